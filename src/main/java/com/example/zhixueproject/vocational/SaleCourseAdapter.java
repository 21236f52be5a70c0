/*
 * Shows the course entries of a sale order as rows with lecturer, name, short name and cover
 * image, and opens VideoParticularsActivity when a row is tapped. The list given to the
 * constructor is read on every bind and count, so its size is the row count.
 */
package com.example.zhixueproject.vocational;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SaleCourseAdapter extends RecyclerView.Adapter<SaleCourseAdapter.MyViewHolder> {

    private List<SaleOrderDetailBean.DataBean.CourseBean> arrayList;
    private Context context;

    /**
     * Keeps the list it is given; later changes to that list appear only after the adapter is
     * notified.
     */
    public SaleCourseAdapter(List<SaleOrderDetailBean.DataBean.CourseBean> courseBeans, Context context) {
        arrayList = courseBeans;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.sale_course_adapter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The lecturer's name is shown after a fixed label.
        holder.tvAlreadyCourseIntro.setText("讲师："+arrayList.get(position).getLecturer().getLecturer_name());
        holder.tvAlreadyCourseName.setText(arrayList.get(position).getName());
        // The cover path from getApp_pic is appended to a fixed host prefix before Glide loads it
        // into the rounded image.
        Glide.with(context).load("http://www.courses.example/" + arrayList.get(position).getApp_pic()).into(holder.rivAlreadyCourse);
        holder.tvFalseBuyCount.setText(arrayList.get(position).getShort_name());
        // Made final so the click listener can use it; the id is sent as a String extra named
        // groupId.
        final int groupId = arrayList.get(position).getId();
        holder.llAlreadyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoParticularsActivity.class);
                intent.putExtra("groupId", "" + groupId);
                context.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up the five row views once per created row, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAlreadyCourseIntro;
        private TextView tvAlreadyCourseName;
        private RoundedImageView rivAlreadyCourse;
        private LinearLayout llAlreadyCourse;
        private TextView tvFalseBuyCount;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAlreadyCourseIntro = itemView.findViewById(R.id.tv_already_course_intro);
            tvAlreadyCourseName = itemView.findViewById(R.id.tv_already_course_name);
            rivAlreadyCourse = itemView.findViewById(R.id.riv_already_course);
            llAlreadyCourse = itemView.findViewById(R.id.ll_already_course);
            tvFalseBuyCount=itemView.findViewById(R.id.tv_false_buy_count);
        }
    }
}
