/*
 * Lists the user's collected items in a RecyclerView with the same row layout as the
 * ordered-course list, plus a nested list of recommended courses. When collected entries exist
 * there is one row per entry; entries that carry a course show lecturer, name, cover and intro and
 * open VideoParticularsActivity, and the last row also shows the recommendations. When there are
 * none, the row count switches to the size of the recommendation list and only the first row shows
 * anything. getItemCount and onBindViewHolder both branch on whether arrayList is empty, so the
 * two must change together.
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

public class CollectionCourseAdapter extends RecyclerView.Adapter<CollectionCourseAdapter.MyViewHolder>{

    /**
     * Collected entries; an entry's course may be null, which the bind step checks before reading
     * it.
     */
    private ArrayList<CollectListBean.DataBeanX.DataBean> arrayList;
    /**
     * Recommended courses; besides feeding the nested adapter, its size is the row count when
     * arrayList is empty.
     */
    private ArrayList<CourseHotBean.DataBean> dataBeanList;
    private CourseHotAdapter adapter;
    private Context context;

    public CollectionCourseAdapter(ArrayList<CollectListBean.DataBeanX.DataBean> arrayList, ArrayList<CourseHotBean.DataBean> dataBeanList, Context context) {
        this.arrayList = arrayList;
        this.dataBeanList = dataBeanList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.already_course_adapter,parent,false));

        // The nested adapter is recreated per holder over the same dataBeanList reference, so
        // whichever instance the list row attaches reads the caller's current entries.
        adapter = new CourseHotAdapter(dataBeanList,context);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The same emptiness test as getItemCount decides which plan applies; position indexes
        // arrayList only in this branch.
        if (arrayList.size() != 0){
            // Entries without a course (a collected bundle) hide the course part, so a recycled
            // holder shows nothing of its last row; the others show it again.
            holder.llAlreadyCourse.setVisibility(arrayList.get(position).getCourse() != null ? View.VISIBLE : View.GONE);
            // Course fields are read only when a course is present, since every getter chain below
            // starts from getCourse().
            if (arrayList.get(position).getCourse() != null){
                holder.tvAlreadyCourseIntro.setText("讲师："+arrayList.get(position).getCourse().getLecturer().getLecturer_name());
                holder.tvAlreadyCourseName.setText(arrayList.get(position).getCourse().getName());

                Glide.with(context)
                        .load("http://www.courses.example/" + arrayList.get(position).getCourse().getApp_pic())
                        .into(holder.rivAlreadyCourse);
                // Unlike the ordered-course list, this text view shows the course intro instead of
                // a learner count.
                holder.tvFalseBuyCount.setText(arrayList.get(position).getCourse().getIntro());

                // Captured as a final local so the listener opens this row's course even after the
                // holder is rebound.
                final int groupId = arrayList.get(position).getCourse().getId();
                holder.llAlreadyCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoParticularsActivity.class);
                        intent.putExtra("groupId",""+groupId);
                        context.startActivity(intent);
                    }
                });
            }

            // The last item also shows the list of recommended courses
            if (arrayList.size() == position +1){
                // Example: with 4 entries, position 3 is the last row and gets the
                // recommendations; positions 0 to 2 go to the else branch.
                holder.rlMineResume.setVisibility(View.GONE);

                holder.llAlreadyCourseA.setVisibility(View.VISIBLE);
                //设置布局管理器
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The instance held in the field is attached each time the last row is bound, with
                // a fresh layout manager just above.
                holder.recyclerView.setAdapter(adapter);
                holder.tvHomePoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                        context.startActivity(intent);
                    }
                });

            }else {
                holder.rlMineResume.setVisibility(View.GONE);
                // Recycled holders that once showed the final row must hide the nested list here,
                // or it would reappear in the middle of the list.
                holder.llAlreadyCourseA.setVisibility(View.GONE);
            }
        }else {

            // No collected courses: only the first row shows the recommendations
            holder.llAlreadyCourse.setVisibility(View.GONE);
            // With 0 entries and, say, 5 recommendations, getItemCount gives 5 rows: row 0 shows
            // the nested list of all 5 and rows 1 to 4 have both sections hidden.
            if (position == 0){
                holder.rlMineResume.setVisibility(View.GONE);

                holder.llAlreadyCourseA.setVisibility(View.VISIBLE);
                //设置布局管理器
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                holder.recyclerView.setAdapter(adapter);
                holder.tvHomePoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                        context.startActivity(intent);
                    }
                });
            }else {
                // Only the nested list is hidden on these rows; the course section was already
                // hidden above.
                holder.llAlreadyCourseA.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Must stay in step with the emptiness test in onBindViewHolder; if both lists are empty
        // the count is 0 and no row, not even the recommendations link, is shown.
        if (arrayList.size() != 0){
            return arrayList.size();
        }else {
            return dataBeanList.size();
        }
    }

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
