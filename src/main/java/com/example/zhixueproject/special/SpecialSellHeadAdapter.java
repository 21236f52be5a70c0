package com.example.zhixueproject.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows the buyers of a special sale as one row of small round avatars, loaded from each buyer's
 * avatar URL.
 */
public class SpecialSellHeadAdapter extends RecyclerView.Adapter<SpecialSellHeadAdapter.MyViewHolder> {

    private List<SpecialSellBean.DataBean.AvatarBean> listAvatar;
    private Context context;

    public SpecialSellHeadAdapter(List<SpecialSellBean.DataBean.AvatarBean> listAvatar, Context context) {
        // The list is held as given, so later changes to it show only after a notify call.
        this.listAvatar = listAvatar;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.special_sell_head_adapter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The avatar is a full URL, as the WeChat head images are, so it is loaded as given.
        Glide.with(context).load(listAvatar.get(position).getAvatar()).into(holder.civSpecialSellHead);
    }

    @Override
    public int getItemCount() {
        return listAvatar == null ? 0 : listAvatar.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView civSpecialSellHead;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            civSpecialSellHead = itemView.findViewById(R.id.civ_special_sell_head);
        }
    }
}
