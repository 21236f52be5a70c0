/*
 * Text-input dialog of the anchor screens; everything, including the nested OnTextSendListener,
 * comes from TCInputTextMsgDialog.
 */
package com.example.zhixueproject.custom;

import android.content.Context;

public class TCInputTextMsgADialog extends TCInputTextMsgDialog {

    public TCInputTextMsgADialog(Context context, int theme, String groupId) {
        super(context, theme, groupId);
    }
}
