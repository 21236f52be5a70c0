/*
 * Asks the given IWXAPI whether the WeChat client is installed.
 */
package com.example.zhixueproject.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信工具类
 */
public class WXHelper {

    /**
     * 是否安装了微信客户端
     */
    public static boolean isWxAppInstalled(Context context, IWXAPI api) {
        // A null api throws here.
        return api.isWXAppInstalled();
    }
}
