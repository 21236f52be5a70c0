/*
 * Shows the zb items as hot_nominate_adapter cards. Each card has a Glide image from a fixed host
 * plus the item's pic path, its short title and a viewer-count line. Tapping any card opens
 * ClassifyDetailsActivity with no extras, so every card leads to the same screen. The caller
 * supplies the list and context, and the item count is the list size.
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
import com.example.zhixueproject.details.ClassifyDetailsActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseTeacherHolderAdapter extends RecyclerView.Adapter<CourseTeacherHolderAdapter.MyViewHolder> {

    /**
     * Kept by reference; a null list would throw in getItemCount.
     */
    private List<CoursePostBean.DataBean.ZbBean> listNew;
    private Context context;

    public CourseTeacherHolderAdapter(List<CoursePostBean.DataBean.ZbBean> listNew, Context context) {

        this.listNew = listNew;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the card keeps its XML layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.hot_nominate_adapter, parent, false));

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //准备数据
        Glide.with(context).load("http://www.course-site.example/" + listNew.get(position).getPic()).into(holder.roundedImageView);
        holder.textName.setText(listNew.get(position).getShort_title());
        // A viewer value of 35 is shown as "35在学习".
        holder.textShort.setText(listNew.get(position).getViewer() + "在学习");

        // Rebound on every bind; no item data is passed, so every card opens the same screen.
        holder.llHotNominate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                context.startActivity(intent);

            }
        });


    }


    @Override
    public int getItemCount() {
        return listNew.size();
    }

    /**
     * Looks up the card's image, two texts and clickable container once per created holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView roundedImageView;
        private TextView textName, textShort;
        private LinearLayout llHotNominate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            roundedImageView = itemView.findViewById(R.id.recommend_course_teacher_image);
            textName = itemView.findViewById(R.id.tv_nominate_name);
            textShort = itemView.findViewById(R.id.tv_nominate_short_name);
            llHotNominate = itemView.findViewById(R.id.ll_hot_nominate);
        }
    }


}
