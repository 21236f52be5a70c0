/*
 * Thin wrapper over android.util.Log.
 */
package com.example.zhixueproject.custom;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        // Logs at error level in every build; nothing filters it.
        Log.e(tag, msg);
    }
}
