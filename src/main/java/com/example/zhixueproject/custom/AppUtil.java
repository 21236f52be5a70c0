/*
 * App information read from the PackageManager.
 */
package com.example.zhixueproject.custom;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * 获取当前应用的版本名称，读取失败时返回空字符串
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data; only versionName is read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is only logged, and the method then falls through to the
            // empty-string return.
            e.printStackTrace();
        }
        return "";
    }
}
