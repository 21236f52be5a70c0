/*
 * Shows the user's ordered courses in a RecyclerView, one row per entry of the list it is given,
 * using the already_course_adapter layout. Each row fills lecturer, name, cover image and learner
 * count from the entry's course, and tapping it opens VideoParticularsActivity with that course
 * id. The last row also reveals a nested list driven by a CourseHotAdapter over the recommendation
 * list, plus a link to ClassifyDetailsActivity. Both lists are held by reference, so the owning
 * screen changes them in place and then notifies this adapter.
 */
package com.example.zhixueproject.vocational;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.details.ClassifyDetailsActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class AlreadyCourseAdapter extends RecyclerView.Adapter<AlreadyCourseAdapter.MyViewHolder>{

    /**
     * Order entries, one row each; this is the same list object the caller passed in, so its
     * current size decides getItemCount.
     */
    private ArrayList<CourseOrderBean.DataBeanX.DataBean> arrayList;
    private ArrayList<CourseHotBean.DataBean> dataBeanList;
    /**
     * Nested adapter for the recommendation list; it is rebuilt in onCreateViewHolder over
     * dataBeanList and attached only to the last row.
     */
    private CourseHotAdapter adapter;
    private Context context;

    public AlreadyCourseAdapter(ArrayList<CourseOrderBean.DataBeanX.DataBean> arrayList, ArrayList<CourseHotBean.DataBean> dataBeanList, Context context) {
        this.arrayList = arrayList;
        this.dataBeanList = dataBeanList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the row still takes
        // its layout params from parent.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.already_course_adapter,parent,false));
        // Each new holder replaces this adapter with a fresh one over the same dataBeanList
        // reference, so the nested list reads the caller's current recommendation entries.
        adapter = new CourseHotAdapter(dataBeanList,context);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.tvAlreadyCourseIntro.setText("讲师："+arrayList.get(position).getCourse().getLecturer().getLecturer_name());
        holder.tvAlreadyCourseName.setText(arrayList.get(position).getCourse().getName());

        // The cover URL is the fixed host followed by the course's app_pic path.
        Glide.with(context)
                .load("http://www.courses.example/" + arrayList.get(position).getCourse().getApp_pic())
                .into(holder.rivAlreadyCourse);
        holder.tvFalseBuyCount.setText("已有"+arrayList.get(position).getCourse().getFalse_buy_count()+"人学习");

        // Copied into a final local so the click listener keeps this row's id, even after the
        // holder is rebound to another position.
        final int groupId = arrayList.get(position).getCourse().getId();
        holder.llAlreadyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoParticularsActivity.class);
                // The id is sent as a String extra under groupId, made by concatenating it with an
                // empty string.
                intent.putExtra("groupId",""+groupId);
                context.startActivity(intent);
            }
        });

        // The last item also shows the list of recommended courses
        if (arrayList.size() == position +1){
            // rlMineResume is hidden in both branches, so it never shows in this list.
            holder.rlMineResume.setVisibility(View.GONE);

            holder.llAlreadyCourseA.setVisibility(View.VISIBLE);
            //设置布局管理器
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A new LinearLayoutManager is set each time the last row is bound; the adapter set
            // here is the instance held in the field.
            holder.recyclerView.setAdapter(adapter);
            holder.tvHomePoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                    context.startActivity(intent);
                }
            });

        }else {
            // Hiding the nested list here matters because holders are recycled: a holder that last
            // showed the final row would otherwise keep the recommendations when bound to, say,
            // position 0 of a 3-item list.
            holder.rlMineResume.setVisibility(View.GONE);
            holder.llAlreadyCourseA.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // No extra row is added for recommendations, so with an empty order list nothing is shown,
        // the recommendations included.
        return arrayList.size();
    }

    /**
     * Holds the views of one already_course_adapter row, looked up once per holder so binding does
     * not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvAlreadyCourseIntro;
        private TextView tvAlreadyCourseName;
        private RoundedImageView rivAlreadyCourse;
        private LinearLayout llAlreadyCourse;
        private TextView tvFalseBuyCount;

        private RelativeLayout rlMineResume;
        private RecyclerView recyclerView;
        private LinearLayout llAlreadyCourseA;
        private TextView tvHomePoint;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAlreadyCourseIntro = itemView.findViewById(R.id.tv_already_course_intro);
            tvAlreadyCourseName = itemView.findViewById(R.id.tv_already_course_name);
            rivAlreadyCourse = itemView.findViewById(R.id.riv_already_course);
            llAlreadyCourse = itemView.findViewById(R.id.ll_already_course);
            tvFalseBuyCount = itemView.findViewById(R.id.tv_false_buy_count);

            rlMineResume = itemView.findViewById(R.id.rl_mine_resume);
            recyclerView = itemView.findViewById(R.id.rv_already_course_a);
            llAlreadyCourseA = itemView.findViewById(R.id.ll_already_course_a);
            tvHomePoint = itemView.findViewById(R.id.tv_home_point);
        }
    }
}
