/*
 * Shows a short toast. A null context is ignored, because some adapters pass a context field that
 * is never set.
 */
package com.example.zhixueproject.custom;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
