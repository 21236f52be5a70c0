/*
 * Shows a live-course list screen whose content depends on whether a login token is stored.
 * Without a token only a login prompt is shown, and tapping it opens LoginActivity. With a token,
 * two list fragments are created and a radio group switches between them inside fl_vocation.
 * Switching hides the current fragment and adds or shows the next one, so each fragment is added
 * once and keeps its state. tempFragment holds the fragment currently shown and is shared by the
 * radio listener and switchFragment.
 */
package com.example.zhixueproject.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseFragment;
import com.example.zhixueproject.custom.MyBaseRecedeActivity;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.login.LoginActivity;

import java.util.ArrayList;

public class LiveParticularsListActivity extends MyBaseRecedeActivity implements View.OnClickListener{
    @BindView(R.id.rb_already_course)
    RadioButton rbAlreadyCourse;
    @BindView(R.id.rb_already_collect)
    RadioButton rbAlreadyCollect;
    @BindView(R.id.rg_course_order)
    RadioGroup rgCourseOrder;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.ll_not_already)
    LinearLayout llNotAlready;
    @BindView(R.id.fl_vocation)
    FrameLayout flVocation;
    /**
     * Index 0 is the live list and index 1 the playback list; it stays null when no token is
     * stored.
     */
    private ArrayList<BaseFragment> arrayList;
    /**
     * Also acts as the "already shown" check: switching to the same fragment does nothing.
     */
    private Fragment tempFragment;// 上一个fragment实例
    /**
     * Starts at 0, so the first fragment shown is the one at index 0.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The token comes from shared preferences with an empty-string default; TextUtils.isEmpty
        // treats both null and "" as logged out.
        String token = (String) SPUtil.getData(mContext, "token", "");
        if (TextUtils.isEmpty(token)) {
            llNotAlready.setVisibility(View.VISIBLE);
        } else {
            llNotAlready.setVisibility(View.GONE);
            arrayList = new ArrayList<>();
            arrayList.add(new LiveParticularsListFragment());
            arrayList.add(new LivePlayBackListFragment());
            initViewRadioGroup();
        }
        // Set in both branches, but the prompt is GONE when logged in, so it can only be tapped
        // while logged out.
        llNotAlready.setOnClickListener(this);
    }

    /**
     * Registers the listener first, shows the fragment at position 0 directly, then checks the
     * first button. If check() fires the listener, it maps to position 0, finds that fragment
     * already in tempFragment, and switchFragment does nothing, so the fragment is not added
     * twice.
     */
    protected void initViewRadioGroup() {
        rgCourseOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id except rb_already_collect maps to 0, including -1, which RadioGroup
                // reports when its selection is cleared.
                switch (checkedId) {
                    case R.id.rb_already_collect:
                        position = 1;
                        break;
                    default:
                        position = 0;
                        break;
                }
                //根据位置取得对应的Fragment
                BaseFragment baseFragment = getFragment(position);
                switchFragment(tempFragment, baseFragment);
            }
        });
        //默认选中初始位置
        BaseFragment fragment = getFragment(position);
        switchFragment(tempFragment, fragment);
        rgCourseOrder.check(R.id.rb_already_course);
    }

    /**
     * 根据位置得到对应的Fragment
     */
    private BaseFragment getFragment(int position) {
        // Returns null when the list was never built (logged out) or is empty; switchFragment then
        // adds nothing. The position must be 0 or 1, which is all the listener produces.
        if (arrayList != null && arrayList.size() > 0) {
            BaseFragment baseFragment = arrayList.get(position);
            return baseFragment;
        }
        return null;
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {
        // The check is against tempFragment rather than fromFragment; every caller passes
        // tempFragment as fromFragment, so the two are the same.
        if (tempFragment != nextFragment) {
            // Updated before the null check, so passing null also clears the record of the shown
            // fragment.
            tempFragment = nextFragment;
            if (nextFragment != null) {
                // Hide and add/show go into one transaction, so the old fragment disappears and
                // the new one appears together.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                //判断nextFragment是否添加
                if (!nextFragment.isAdded()) { //没有添加
                    //隐藏当前的fragment
                    if (fromFragment != null) {
                        // Example: switching from the live list to the playback list the first
                        // time hides fragment 0 and adds fragment 1 to fl_vocation.
                        transaction.hide(fromFragment);
                    }
                    //添加Fragment
                    transaction.add(R.id.fl_vocation, nextFragment).commit();
                } else { //已经添加
                    //隐藏当前的fragment
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    // Example: switching back to the live list finds fragment 0 already added,
                    // hides fragment 1 and shows fragment 0 without recreating it.
                    transaction.show(nextFragment).commit();
                }
            }
        }
    }
    @Override
    protected int getLayoutResId() {
        // This layout must contain every id bound above, including the fl_vocation container the
        // fragments are added to.
        return R.layout.fragment_live;
    }

    @Override
    protected String getAppBarTitle() {
        return "直播列表";
    }

    @Override
    protected String getAppBarTitleRight() {
        // An empty string leaves the right side of the app bar without text.
        return "";
    }

    @Override
    public void onClick(View v) {
        // Only the login prompt is handled; clicks from any other view fall through without
        // effect.
        switch (v.getId()) {
            case R.id.ll_not_already:
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }
}
