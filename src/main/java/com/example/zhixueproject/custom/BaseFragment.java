/*
 * Base fragment that keeps its host activity as a Context from onAttach on, builds its view
 * through the subclass's initView, and lets subclasses paint the status bar through the colour
 * lookup shared with BaseMapActivity.
 */
package com.example.zhixueproject.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 所有 Fragment 的基类：子类在 initView 中创建并返回自己的布局
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach, so it is ready before onCreate.
     */
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView gets none of the inflater, container or saved state.
        return initView();
    }

    /**
     * 创建布局
     */
    public abstract View initView();

    /**
     * 改变状态栏颜色，参数为颜色资源名，例如 "color0E"
     */
    protected void onTheFirstLayout(String colourName) {
        FragmentActivity activity = getActivity();
        // Null when the fragment is detached; in that case the call does nothing.
        if (activity != null) {
            BaseMapActivity.setStatusBarColour(activity.getWindow(), colourName);
        }
    }
}
