/*
 * Lists sale groups, one row per entry in arrayList, showing price, title, picture and summary.
 * Tapping a row opens SpecialSaleActivity with that row's sale id. The last row also reveals a
 * nested list of hot courses, drawn by a CourseHotAdapter built over dataBeanList, plus a link
 * that opens ClassifyDetailsNewActivity.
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
import com.example.zhixueproject.details.ClassifyDetailsNewActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class SpecialSaleAdapter extends RecyclerView.Adapter<SpecialSaleAdapter.MyViewHolder> {
    /**
     * Sale entries, one per row; getItemCount returns its size, so it must not be null.
     */
    private ArrayList<SpecialSaleBean.DataBeanX.DataBean> arrayList;
    /**
     * Hot courses, shown only under the last row.
     */
    private ArrayList<CourseHotBean.DataBean> dataBeanList;
    private Context context;
    /**
     * Nested adapter for the hot courses. It is replaced each time a row view is created, and the
     * last row binds whichever one was built most recently.
     */
    private CourseHotAdapter adapter;

    public SpecialSaleAdapter(ArrayList<SpecialSaleBean.DataBeanX.DataBean> arrayList, ArrayList<CourseHotBean.DataBean> dataBeanList, Context context) {
        this.arrayList = arrayList;
        this.dataBeanList = dataBeanList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.already_course_adapter, parent, false));
        // Building it here guarantees it exists before any bind, since the last-row branch of
        // onBindViewHolder attaches it.
        adapter = new CourseHotAdapter(dataBeanList, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A null entry leaves the row's text, picture and click listener as they were from the
        // holder's previous use; the last-row check below still runs.
        if (arrayList.get(position) != null) {
            // The price is shown after a yuan sign, so pay_money 99 displays as "¥99".
            holder.tvAlreadyCourseIntro.setText("¥" + arrayList.get(position).getPay_money());
            holder.tvAlreadyCourseName.setText(arrayList.get(position).getTitle());
            // The picture path from the server is relative and is appended to a fixed base
            // address.
            Glide.with(context).load("http://www.courses.example/" + arrayList.get(position).getSale().getApp_pic()).into(holder.rivAlreadyCourse);
            holder.tvFalseBuyCount.setText(arrayList.get(position).getSale().getSummary());
            // Copied into a local so the listener sends this row's id, not the id of whatever
            // position the holder is later reused for.
            int groupId = arrayList.get(position).getSale_id();
            holder.llAlreadyCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpecialSaleActivity.class);
                    // Concatenating with "" turns the int id into the string that
                    // SpecialSaleActivity reads back with getString.
                    intent.putExtra("groupId", "" + groupId);
                    context.startActivity(intent);
                }
            });
        }
        // The last item also shows the hot course list
        if (arrayList.size() == (position + 1)) {
            // With three entries, position 2 is the last row because 3 == 2 + 1.
            holder.rlMineResume.setVisibility(View.GONE);
            holder.llAlreadyCourseA.setVisibility(View.VISIBLE);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(adapter);
            holder.tvHomePoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // Holders are reused, so rows other than the last must hide the hot course block
            // explicitly. Otherwise a holder that once showed the last row would keep showing it.
            holder.rlMineResume.setVisibility(View.GONE);
            holder.llAlreadyCourseA.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty arrayList gives no rows, so the hot course list is not shown at all.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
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
