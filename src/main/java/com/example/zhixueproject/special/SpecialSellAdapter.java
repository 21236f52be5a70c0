/*
 * Lists the courses of a special-topic order. Each row shows a course's category name, course
 * name, a lecturer photo loaded by Glide from a path the server returns, and the lecturer's name,
 * with a divider under every row except the last. The order screen builds it with the parsed
 * course list and a context, which is used both for inflating rows and for loading images.
 */
package com.example.zhixueproject.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 专题订单课程列表的适配器
 */
public class SpecialSellAdapter extends RecyclerView.Adapter<SpecialSellAdapter.MyViewHolder> {
    /**
     * Held as given, not copied; its size is the item count and each position indexes straight
     * into it.
     */
    private List<SpecialSellPriceBean.DataBean.CourseBean> arrayList;
    private Context context;

    public SpecialSellAdapter(List<SpecialSellPriceBean.DataBean.CourseBean> listNew, Context context) {
        this.arrayList = listNew;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.special_sell_adapter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_to_category_name.setText(arrayList.get(position).getTo_category().getName());
        holder.tv_name.setText(arrayList.get(position).getName());
        // The server returns a relative picture path, so the host prefix is prepended before Glide
        // loads it into the rounded image.
        Glide.with(context).load("http://www.lesson-host.example/" + arrayList.get(position).getLecturer().getLecturer_pic()).into(holder.riv_lecturer_pic);
        holder.tv_lecturer_name.setText("讲师：" + arrayList.get(position).getLecturer().getLecturer_name());
        // Hides the divider on the last row only: with three courses, position 2 gives 2 + 1 == 3,
        // so that row's divider goes. Rows 0 and 1 set it visible again, which matters because a
        // recycled holder keeps whatever visibility it was last given.
        if (arrayList.size() == (position+1)){
            holder.viewSellSpecial.setVisibility(View.GONE);
        }else {
            holder.viewSellSpecial.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_to_category_name;
        private TextView tv_name;
        private RoundedImageView riv_lecturer_pic;
        private TextView tv_lecturer_name;
        private TextView tv_price;
        private View viewSellSpecial;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_to_category_name = itemView.findViewById(R.id.tv_to_category_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            riv_lecturer_pic = itemView.findViewById(R.id.riv_lecturer_pic);
            tv_lecturer_name = itemView.findViewById(R.id.tv_lecturer_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            viewSellSpecial = itemView.findViewById(R.id.view_sell_special);
        }
    }
}
