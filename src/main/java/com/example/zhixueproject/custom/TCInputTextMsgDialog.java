/*
 * Dialog that shows the text-input layout and keeps a listener for sending and receiving room
 * messages. It stores the context and listener but adds nothing of its own when shown or
 * dismissed.
 */
package com.example.zhixueproject.custom;

import android.app.Dialog;
import android.content.Context;

import com.example.zhixueproject.R;

public class TCInputTextMsgDialog extends Dialog{
    private final static String TAG = TCInputTextMsgDialog.class.getSimpleName();
    private Context mContext;

    private OnTextSendListener mOnTextSendListener;
    private int                mLastDiff = 0;

    /**
     * The theme goes straight to the Dialog superclass. The content view is set here, so the
     * layout exists before show is first called.
     */
    public TCInputTextMsgDialog(Context context, int theme, String groupId) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.dialog_input_text);
    }

    public void setmOnTextSendListener(OnTextSendListener mOnTextSendListener) {
        this.mOnTextSendListener = mOnTextSendListener;
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Callbacks a caller registers: one for outgoing text, with the isDanmu flag, and two for
     * incoming plain and custom room messages.
     */
    public interface OnTextSendListener{
        void onTextSend(String msg, boolean isDanmu);
        void onRecvRoomTextMsg(String roomid, String userid ,String avatar, String nickname, String msg);
        void onRecvRoomCustomMsg(String roomid, String userid ,String avatar, String nickname,String cmd, String msg);
    }
}
