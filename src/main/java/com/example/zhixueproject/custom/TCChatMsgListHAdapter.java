/*
 * Chat message adapter for the anchor screens; the rows are those of TCChatMsgListAdapter.
 */
package com.example.zhixueproject.custom;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

public class TCChatMsgListHAdapter extends TCChatMsgListAdapter {

    public TCChatMsgListHAdapter(Context context, ListView listView, ArrayList<TCChatEntity> objects) {
        super(context, listView, objects);
    }
}
