package com.example.zhixueproject.course;

import android.content.Context;

import java.util.List;

/**
 * Fills the new-course strip; its rows are the hot-course cards of CourseHotHolderAdapter, and each
 * opens the video details page for that course.
 */
public class WeekCourseHolderAdapter extends CourseHotHolderAdapter {

    public WeekCourseHolderAdapter(List<CoursePostBean.DataBean.HotCourseBean> listNew, Context context) {
        super(listNew, context);
    }
}
