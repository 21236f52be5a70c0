/*
 * Shows a list of hot courses as course_hot_adapter rows. Each row gets a Glide image loaded from
 * a fixed host plus the item's picture path, the short name, the teacher name, a learner-count
 * line and a price. Tapping a row opens VideoParticularsActivity with the item's id passed as the
 * string extra "groupId". The caller supplies the list and context, and the row count is the list
 * size.
 */
package com.example.zhixueproject.course;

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

public class CourseHotHolderAdapter extends RecyclerView.Adapter<CourseHotHolderAdapter.MyViewHolder> {

    /**
     * Kept by reference; getItemCount reads its size, so a null list would throw there.
     */
    private List<CoursePostBean.DataBean.HotCourseBean> listNew;
    private Context context;

    public CourseHotHolderAdapter(List<CoursePostBean.DataBean.HotCourseBean> listNew, Context context) {

        this.listNew = listNew;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the row keeps its XML layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.course_hot_adapter, parent, false));

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //准备数据
        Glide.with(context).load("http://www.course-site.example/" + listNew.get(position).getApp_pic()).into(holder.roundedImageView);
        holder.recommendCourseHotName.setText(listNew.get(position).getShort_name());
        holder.famousTeacherName.setText(listNew.get(position).getName());
        // A count of 120 gives the text "已有120已学习".
        holder.tvFalseBuyCount.setText("已有" + listNew.get(position).getFalse_buy_count() + "已学习");
        holder.tvPrice.setText("¥" + listNew.get(position).getPrice());


        // Captured for the click listener; an id of 57 is sent as the string "57".
        int groupId = listNew.get(position).getId();


        // A new listener is set on every bind, replacing the old one, so a recycled row opens the
        // course it now shows.
        holder.llHotCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, VideoParticularsActivity.class);
                intent.putExtra("groupId", groupId + "");
                context.startActivity(intent);


            }
        });


    }


    @Override
    public int getItemCount() {
        return listNew.size();
    }

    /**
     * Caches the row's six child views once, so binding does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView roundedImageView;
        private TextView famousTeacherName, recommendCourseHotName, tvFalseBuyCount, tvPrice;
        private LinearLayout llHotCourse;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            roundedImageView = itemView.findViewById(R.id.riv_course_hot);
            recommendCourseHotName = itemView.findViewById(R.id.recommend_course_hot_name);
            famousTeacherName = itemView.findViewById(R.id.famous_teacher_name);
            tvFalseBuyCount = itemView.findViewById(R.id.tv_false_buy_count);
            tvPrice = itemView.findViewById(R.id.tv_price);
            llHotCourse = itemView.findViewById(R.id.ll_hot_course);
        }
    }


}
