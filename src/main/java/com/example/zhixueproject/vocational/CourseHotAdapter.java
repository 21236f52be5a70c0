/*
 * Binds recommended courses into course_hot_adapter rows, one per list entry: cover image, short
 * name, name, learner count and price, with a tap opening VideoParticularsActivity for that
 * course. The two course-list adapters nest it inside their last or first row and pass the
 * recommendation list by reference, so it reads whatever the owning screen has put in that list
 * when it binds.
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

import java.util.ArrayList;

public class CourseHotAdapter extends RecyclerView.Adapter<CourseHotAdapter.MyViewHolder> {

    /**
     * Held by reference from the caller; nothing here adds to or removes from it.
     */
    private ArrayList<CourseHotBean.DataBean> arrayList;
    private Context context;

    public CourseHotAdapter(ArrayList<CourseHotBean.DataBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.course_hot_adapter, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Cover URL is the fixed host plus the entry's app_pic path; Glide loads it into the
        // rounded image asynchronously.
        Glide.with(context)
                .load("http://www.courses.example/" + arrayList.get(position).getApp_pic())
                .into(holder.roundedImageView);
        holder.recommendCourseHotName.setText(arrayList.get(position).getShort_name());
        holder.famousTeacherName.setText(arrayList.get(position).getName());
        // The count text is built from the learner count.
        holder.tvFalseBuyCount.setText("已有" + arrayList.get(position).getFalse_buy_count() + "已学习");
        // The price is shown as returned, prefixed with the yen sign, with no formatting of
        // decimals.
        holder.tvPrice.setText("¥" + arrayList.get(position).getPrice());

        // Final local so the listener keeps this row's id; it is sent as a String extra under
        // groupId, as in the other two course lists.
        final int groupId = arrayList.get(position).getId();
        holder.llHotCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoParticularsActivity.class);
                intent.putExtra("groupId",""+groupId);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // An empty recommendation list gives no rows, so the nested section in the parent row is
        // empty.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView roundedImageView;
        private TextView recommendCourseHotName;
        private TextView famousTeacherName;
        private TextView tvFalseBuyCount;
        private TextView tvPrice;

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
