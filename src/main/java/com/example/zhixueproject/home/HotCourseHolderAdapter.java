/*
 * Binds the vocational course list from the index response into cards that repeat without end. The
 * item count is the largest int, and each position is wrapped onto the list by modulo. A card
 * shows the course image, the name, a free label or a yen price, and a watcher count. Tapping a
 * card checks for a stored login token: with one it opens VideoParticularsActivity with the course
 * id, and without one it opens LoginActivity.
 */
package com.example.zhixueproject.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.login.LoginActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HotCourseHolderAdapter extends RecyclerView.Adapter<HotCourseHolderAdapter.MyViewHolder> {

    private Context context;
    private List<IndexPostBean.DataBean.VocatCourseBean> listNew;
    private String luUrl;

    public HotCourseHolderAdapter(List<IndexPostBean.DataBean.VocatCourseBean> listNew, Context context) {
        this.listNew = listNew;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.hot_course_adapter, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position modulo the list size maps the huge item count back onto real items, e.g.
        // position 7 with 3 courses shows course 1. An empty list has no items to bind.
        Glide.with(context).load("http://www.course-portal.example/" + listNew.get(position % listNew.size()).getApp_pic()).into(holder.roundedImageView);
        holder.textName.setText(listNew.get(position % listNew.size()).getName());
        // An exact price of 0.00 shows the free label. Any other value, for example 19.9, is shown
        // after a yen sign as 19.9.
        if (listNew.get(position % listNew.size()).getPrice() == 0.00) {
            holder.textPrice.setText("免费");
        } else {
            holder.textPrice.setText("¥ " + listNew.get(position % listNew.size()).getPrice());
        }
        // Shows the entry's false_buy_count value followed by a watched suffix.
        holder.textBuy.setText(listNew.get(position % listNew.size()).getFalse_buy_count() + "人观看");
        holder.ll_course_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read when the card is tapped, not when it is bound, so a login made
                // after binding takes effect on the next tap.
                String token = (String) SPUtil.getData(context, "token", "");
                // A missing token reads as the empty default, and an empty token sends the user to
                // the login screen.
                if (!TextUtils.isEmpty(token)) {
                    // Sent as a string extra named groupId; for example, id 42 becomes "42".
                    int groupId = listNew.get(position % listNew.size()).getId();
                    Intent intent = new Intent(context, VideoParticularsActivity.class);
                    intent.putExtra("groupId", groupId + "");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning the maximum int makes the strip look endless; it relies on the modulo in
        // binding, so an empty list shows no items.
        return listNew.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView roundedImageView;
        private TextView textName;
        private TextView textPrice;
        private TextView textBuy;
        private TextView tvSignUpNow;
        private LinearLayout ll_course_hot;
        private TextView courseSignUp;


        /**
         * Each holder looks up its views once, so a bind only sets their content.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            roundedImageView = itemView.findViewById(R.id.riv_course);
            textName = itemView.findViewById(R.id.recommend_course_course_name);
            textPrice = itemView.findViewById(R.id.recommend_course_price);
            textBuy = itemView.findViewById(R.id.recommend_course_people_count);
            tvSignUpNow = itemView.findViewById(R.id.recommend_course_sign_up_now);
            ll_course_hot = itemView.findViewById(R.id.ll_course_hot);
            courseSignUp = itemView.findViewById(R.id.recommend_course_sign_up_now);
        }
    }
}
