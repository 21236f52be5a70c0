/*
 * Contract a vertical tab indicator uses to ask for the tab count and for each tab's badge, icon,
 * title and background.
 */
package com.example.zhixueproject.custom;

import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * 竖向导航指示器适配器
 */
public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);//position从0开始

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);
    int getBackground(int position);
}
