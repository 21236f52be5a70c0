/*
 * Binds the recommended course list from the index response into cards that repeat without end,
 * using the largest-int count and the modulo wrap in the same way as the course strip. Each card
 * shows the entry's picture and shows its title in both text views. A tap opens
 * SpecialSellActivity with the entry's id.
 */
package com.example.zhixueproject.home;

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
import com.example.zhixueproject.special.SpecialSellActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HotNominateHolderAdapter extends RecyclerView.Adapter<HotNominateHolderAdapter.MyViewHolder> {

    private Context context;
    private List<IndexPostBean.DataBean.RecomCourseBean> listNew;

    public HotNominateHolderAdapter(List<IndexPostBean.DataBean.RecomCourseBean> listNew, Context context) {
        this.listNew = listNew;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so that RecyclerView adds the view
        // itself.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.hot_nominate_adapter, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Wrap the position by list size; an empty list has no items to bind.
        Glide.with(context).load("http://www.course-portal.example/" + listNew.get(position % listNew.size()).getPic()).into(holder.roundedImageView);
        holder.textName.setText(listNew.get(position % listNew.size()).getTitle());
        holder.textShort.setText(listNew.get(position % listNew.size()).getTitle());
        // The id is read at bind time and captured by the listener, so a click uses the item the
        // holder was last bound to. For example, position 5 with 2 items uses item 1's id.
        int groupId = listNew.get(position % listNew.size()).getId();
        holder.llHotNominate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpecialSellActivity.class);
                // Passed as a string extra named groupId, the same key the course strip uses for
                // the video screen.
                intent.putExtra("groupId", groupId + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Paired with the modulo in binding to repeat items without end; none for an empty list.
        return listNew.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView roundedImageView;
        private TextView textName;
        private TextView textShort;
        private LinearLayout llHotNominate;

        /**
         * Each holder finds its four views once, when the adapter creates it.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            roundedImageView = itemView.findViewById(R.id.recommend_course_teacher_image);
            textName = itemView.findViewById(R.id.tv_nominate_name);
            textShort = itemView.findViewById(R.id.tv_nominate_short_name);
            llHotNominate = itemView.findViewById(R.id.ll_hot_nominate);
        }
    }
}
