/*
 * Shows chat messages one per row: the sender name, a full-width colon, then the message content
 * in white. It reads directly from the list handed to its constructor, so the owner adds messages
 * to that list and then notifies the adapter.
 */
package com.example.zhixueproject.live;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.TCChatEntity;

import java.util.ArrayList;

public class TCChatMsgAdapter extends RecyclerView.Adapter<TCChatMsgAdapter.MyViewHolder> {
    private ArrayList<TCChatEntity> mArrayListChatEntity;
    private Context context;

    public TCChatMsgAdapter(ArrayList<TCChatEntity> mArrayListChatEntity, Context context) {
        this.mArrayListChatEntity = mArrayListChatEntity;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_msg_h_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Escape the user-supplied text so it is shown literally inside the markup
        String nameString = TextUtils.htmlEncode(String.valueOf(mArrayListChatEntity.get(position).getSenderName()));
        String contentString = TextUtils.htmlEncode(String.valueOf(mArrayListChatEntity.get(position).getContent()));
        String chatLineHtml;
        // Example: sender Tom with content hi produces Tom：<font color='#FFFFFF'>hi</font>. Only
        // the content is recoloured, and the name keeps the TextView's own color.
        chatLineHtml = nameString + "：<font color='#FFFFFF'>" + contentString + "</font>";
        holder.tv_name.setText(Html.fromHtml(chatLineHtml));
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so the adapter must be notified after every change
        // to that list.
        return mArrayListChatEntity.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
