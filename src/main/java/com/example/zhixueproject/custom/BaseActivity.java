package com.example.zhixueproject.custom;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 所有 Activity 的基类
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * The activity itself, for the many calls that take a Context.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }
}
