/*
 * Sets up the OkGo HTTP client and the Tencent IM SDK once per process, before any activity
 * starts.
 */
package com.example.zhixueproject;

import android.app.Application;

import com.example.zhixueproject.okgo.UrlConstant;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * 初始化网络请求和腾讯云通信，两者都要在任何页面使用之前完成
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
        // Both inits get the Application context, so neither holds on to an activity.
        TIMManager.getInstance().init(this, new TIMSdkConfig(UrlConstant.SDKAPPID));
    }
}
