/*
 * ListView adapter for room chat messages: one row per message, the sender name, a full-width
 * colon, then the content in white, as live.TCChatMsgAdapter shows them in a RecyclerView. It reads
 * the list handed to its constructor, so the owner adds messages to that list and then calls
 * notifyDataSetChanged.
 */
package com.example.zhixueproject.custom;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhixueproject.R;

import java.util.ArrayList;

public class TCChatMsgListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TCChatEntity> listMessage;

    /**
     * The ListView argument is the list this adapter is set on; rows need nothing from it.
     */
    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> objects) {
        this.context = context;
        this.listMessage = objects;
    }

    @Override
    public int getCount() {
        return listMessage.size();
    }

    @Override
    public Object getItem(int position) {
        return listMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_msg_h_item, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TCChatEntity item = listMessage.get(position);
        // Escape the user-supplied text so it is shown literally inside the markup
        String nameString = TextUtils.htmlEncode(String.valueOf(item.getSenderName()));
        String contentString = TextUtils.htmlEncode(String.valueOf(item.getContent()));
        String chatLineHtml = nameString + "：<font color='#FFFFFF'>" + contentString + "</font>";
        holder.tv_name.setText(Html.fromHtml(chatLineHtml));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
    }
}
