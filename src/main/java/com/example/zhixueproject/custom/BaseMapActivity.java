package com.example.zhixueproject.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

/**
 * 带状态栏颜色和页面跳转的基类 Activity。它不调用 setContentView，布局由子类设置。
 */
public class BaseMapActivity extends MyProgressBaseActivity {

    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before a subclass's onCreate continues, because MyBaseRecedeActivity inflates with it.
        mInflater = LayoutInflater.from(this);
    }

    /**
     * 改变状态栏颜色，参数为颜色资源名，例如 "colorFF"
     */
    protected void onTheFirstLayout(String colourName) {
        setStatusBarColour(getWindow(), colourName);
    }

    /**
     * Shared with BaseFragment: looks the colour up by resource name and paints the status bar
     * with it. An unknown name leaves the status bar unchanged.
     */
    static void setStatusBarColour(Window window, String colourName) {
        int colourId = window.getContext().getResources().getIdentifier(colourName, "color", window.getContext().getPackageName());
        if (colourId == 0) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(window.getContext().getResources().getColor(colourId));
    }

    /**
     * 跳转页面
     */
    protected void enterActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 带参数跳转页面，bundle 作为 extras 传给目标页面
     */
    protected void enterActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
