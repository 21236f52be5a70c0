/*
 * Tabbed category screen like ClassifyDetailsActivity, but fed by another endpoint and bean. Each
 * top-level entry in the response becomes one tab named after it, and the entries' p_categories
 * lists are collected for the pages. onCreate reads groupId and keeps the fragment manager.
 * initView posts the request and, on a non-empty response, fills mTitles and cateBeansAA before
 * attaching the adapter and the vertical tab layout. Pages are ClassifyThirdlyDetailsNewFragment
 * instances given the whole list and their own position.
 */
package com.example.zhixueproject.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.MyBaseRecedeActivity;
import com.example.zhixueproject.custom.MyProgressBaseActivity;
import com.example.zhixueproject.custom.VerticalTabLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * 分类详情
 */
public class ClassifyDetailsNewActivity extends MyBaseRecedeActivity {
    @BindView(R.id.vp_classify_details)
    ViewPager vpClassifyDetails;
    @BindView(R.id.tab_classify_details)
    VerticalTabLayout tabClassifyDetails;
    /**
     * Index of the tab to show first, used directly as a page position.
     */
    private int groupId;
    private ArrayList<String> mTitles;
    /**
     * Lists taken from the response's p_categories fields; each page fragment picks its data from
     * this list by position.
     */
    private ArrayList<List<ClassifyDetailsNewBean.DataBean.PCategoriesBean>> cateBeansAA = new ArrayList<>();
    private FragmentManager fragmentManager;

    @SuppressLint({"WrongConstant", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Integer.parseInt needs a decimal string such as "2"; without extras the first tab is
        // shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String groupIdString = bundle.getString("groupId");
            groupId = Integer.parseInt(groupIdString);
        } else {
            groupId = Integer.parseInt("0");
        }
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initView() {
        requestPost("/v2/course/cate", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // An empty response leaves the pager without an adapter, so no tabs are shown.
                if (!TextUtils.isEmpty(data)) {
                    ClassifyDetailsNewBean classifyDetailsBean = JSON.parseObject(data, ClassifyDetailsNewBean.class);
                    List<ClassifyDetailsNewBean.DataBean> specialAllDataBeanData = classifyDetailsBean.getData();
                    mTitles = new ArrayList<>();
                    for (int i = 0; i < specialAllDataBeanData.size(); i++) {
                        // One title per top-level entry, so three entries in data give three tabs
                        // and three pages.
                        mTitles.add(specialAllDataBeanData.get(i).getName());
                        for (int j = 0; j < specialAllDataBeanData.size(); j++) {
                            cateBeansAA.add(specialAllDataBeanData.get(j).getP_categories());
                        }
                    }
                    new ITabView.TabTitle.Builder().setTextColor(R.color.color6ed183, R.color.color6ed183);
                    MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragmentManager);
                    vpClassifyDetails.setAdapter(adapter);
                    tabClassifyDetails.setupWithViewPager(vpClassifyDetails);
                    // ViewPager clamps the index, so a groupId beyond the last tab opens the last
                    // page.
                    vpClassifyDetails.setCurrentItem(groupId);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.classify_details_activity;
    }

    @Override
    protected String getAppBarTitle() {
        return "分类详情";
    }

    @Override
    protected String getAppBarTitleRight() {
        return "";
    }

    /**
     * getCount depends on mTitles, which exists only after onSuccess, so this adapter is created
     * and attached there.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The fragment gets the full list and its position rather than a single sublist.
            // FragmentPagerAdapter keeps the fragment it creates for reuse.
            return new ClassifyThirdlyDetailsNewFragment(cateBeansAA, position);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
