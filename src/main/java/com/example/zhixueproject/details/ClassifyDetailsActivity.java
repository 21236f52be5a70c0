/*
 * Category detail screen. It fetches the course category list, turns every second-level category
 * into one vertical tab plus one ViewPager page, and opens on the tab whose index arrived as
 * groupId. onCreate binds views, parses groupId and keeps the fragment manager. initView posts the
 * request, and onSuccess fills mTitles and cateBeansAA in the same loop before attaching the
 * adapter, so both lists share one index per tab. Each page is a ClassifyThirdlyDetailsFragment
 * given the whole list and its own position.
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
public class ClassifyDetailsActivity extends MyBaseRecedeActivity {
    @BindView(R.id.vp_classify_details)
    ViewPager vpClassifyDetails;
    @BindView(R.id.tab_classify_details)
    VerticalTabLayout tabClassifyDetails;
    /**
     * Index of the tab to show first; it is used as a page position, not looked up as an id.
     */
    private int groupId;
    private ArrayList<String> mTitles;
    /**
     * One entry per tab, in the same order as mTitles: the children list of that tab's category.
     */
    private ArrayList<List<ClassifyDetailsBean.DataBean.CateBean.ChildrenBean>> cateBeansAA = new ArrayList<>();
    private FragmentManager fragmentManager;

    @SuppressLint({"WrongConstant", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extra is read with Integer.parseInt, so it must be a decimal string such as "3".
        // Without extras the screen starts on the first tab.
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
        requestPost("/v1/course_category", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // An empty response leaves the adapter unset, so no tabs appear.
                if (!TextUtils.isEmpty(data)) {
                    ClassifyDetailsBean classifyDetailsBean = JSON.parseObject(data, ClassifyDetailsBean.class);
                    List<ClassifyDetailsBean.DataBean> specialAllDataBeanData = classifyDetailsBean.getData();
                    mTitles = new ArrayList<>();
                    // Two groups holding 2 and 3 categories give five tabs, indexed 0 to 4. Each
                    // title and its children list are added in the same iteration, so index k
                    // names the same category in both lists.
                    for (int i = 0; i < specialAllDataBeanData.size(); i++) {
                        for (int j = 0; j < specialAllDataBeanData.get(i).getCate().size(); j++) {
                            mTitles.add(specialAllDataBeanData.get(i).getCate().get(j).getName());
                            cateBeansAA.add(specialAllDataBeanData.get(i).getCate().get(j).getChildren());
                        }
                    }
                    new ITabView.TabTitle.Builder().setTextColor(R.color.color6ed183, R.color.color6ed183);
                    MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragmentManager);
                    vpClassifyDetails.setAdapter(adapter);
                    tabClassifyDetails.setupWithViewPager(vpClassifyDetails);
                    // ViewPager clamps an index past the last page to the last page; with five
                    // tabs and groupId 9, page 4 is shown.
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
     * getCount reads mTitles, which exists only after onSuccess, so this adapter can only be
     * attached there.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // then keeps and reuses that fragment.
            return new ClassifyThirdlyDetailsFragment(cateBeansAA, position);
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
