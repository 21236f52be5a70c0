/*
 * Shows a login prompt when no token is saved. Otherwise it builds three child fragments and lets
 * a radio group swap between them inside fl_vocation. initView, onResume and onHiddenChanged all
 * repeat the same token check and build the child list once, then call initViewRadioGroup to wire
 * the group and, until a button is picked, check the special sale button. switchFragment remembers
 * the visible child in tempFragment, hides it when another is shown, and adds a child the first
 * time it appears.
 */
package com.example.zhixueproject.vocational;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import butterknife.Unbinder;

import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseFragment;
import com.example.zhixueproject.custom.MyProgressBaseFragment;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.login.LoginActivity;

import java.util.ArrayList;

public class VocationalFragment extends MyProgressBaseFragment implements View.OnClickListener {

    @BindView(R.id.rb_already_special_sale)
    RadioButton rbAlreadySpecialSale;
    @BindView(R.id.rb_already_collect)
    RadioButton rbAlreadyCollect;
    @BindView(R.id.rb_already_course)
    RadioButton rbAlreadyCourse;
    @BindView(R.id.rg_course_order)
    RadioGroup rgCourseOrder;
    @BindView(R.id.fl_vocation)
    FrameLayout flVocation;
    @BindView(R.id.ll_not_already)
    LinearLayout llNotAlready;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    /**
     * True until a button is picked in the group; after that, initViewRadioGroup opens the last
     * chosen position instead of position 1.
     */
    private Boolean useDefaultTab = true;
    /**
     * The child now shown, which is hidden on the next switch; null before the first switch.
     */
    private Fragment tempFragment;
    /**
     * Children by index: 0 MineAlreadyCourseFragment, 1 MineSpecialSaleFragment, 2
     * MineCollectionCourseFragment. It stays null while no token has been found.
     */
    private ArrayList<BaseFragment> arrayList;
    private Unbinder unbinder;
    /**
     * Index of the last button chosen in the radio group.
     */
    private int position;

    @Override
    @SuppressLint("WrongConstant")
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_vocation, null);
        unbinder = ButterKnife.bind(this, view);
        onTheFirstLayout("color0E");
        llNotAlready.setOnClickListener(this);
        // An empty or missing token counts as logged out and shows the prompt that opens
        // LoginActivity.
        String token = (String) SPUtil.getData(context, "token", "");
        if (TextUtils.isEmpty(token)) {
            llNotAlready.setVisibility(View.VISIBLE);
        } else {
            llNotAlready.setVisibility(View.GONE);
            // The order must match the indices used by the radio listener in initViewRadioGroup.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                arrayList.add(new MineAlreadyCourseFragment());
                arrayList.add(new MineSpecialSaleFragment());
                arrayList.add(new MineCollectionCourseFragment());
            }
            initViewRadioGroup();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible re-runs the check; hiding leaves everything as it was.
        if (!hidden) {
            onTheFirstLayout("color0E");
            String token = (String) SPUtil.getData(context, "token", "");
            if (TextUtils.isEmpty(token)) {
                llNotAlready.setVisibility(View.VISIBLE);
            } else {
                llNotAlready.setVisibility(View.GONE);
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                    arrayList.add(new MineAlreadyCourseFragment());
                    arrayList.add(new MineSpecialSaleFragment());
                    arrayList.add(new MineCollectionCourseFragment());
                }
                initViewRadioGroup();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onTheFirstLayout("color0E");
        String token = (String) SPUtil.getData(context, "token", "");
        if (TextUtils.isEmpty(token)) {
            llNotAlready.setVisibility(View.VISIBLE);
        } else {
            llNotAlready.setVisibility(View.GONE);
            // The children are built once and kept; they reload their lists in their own onResume.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                arrayList.add(new MineAlreadyCourseFragment());
                arrayList.add(new MineSpecialSaleFragment());
                arrayList.add(new MineCollectionCourseFragment());
            }
            initViewRadioGroup();
        }
    }

    protected void initViewRadioGroup() {
        rgCourseOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                BaseFragment baseFragment;
                // Each button maps to its index in arrayList, so rb_already_collect gives 2. Any
                // other id falls back to 1 without clearing useDefaultTab.
                switch (checkId) {
                    case R.id.rb_already_course:
                        position = 0;
                        useDefaultTab = false;
                        break;
                    case R.id.rb_already_special_sale:
                        position = 1;
                        useDefaultTab = false;
                        break;
                    case R.id.rb_already_collect:
                        position = 2;
                        useDefaultTab = false;
                        break;
                    default:
                        position = 1;
                        break;
                }
                baseFragment = getFragment(position);
                switchFragment(tempFragment, baseFragment);
            }
        });
        // The first switch picks child 1 by default, or the last chosen index once a button has
        // been picked.
        if (useDefaultTab) {
            BaseFragment currentFragment = getFragment(1);
            switchFragment(tempFragment, currentFragment);
        } else {
            BaseFragment currentFragment = getFragment(position);
            switchFragment(tempFragment, currentFragment);
        }
        // Until a button is picked the special sale button is checked. That calls the listener
        // only when the checked id changes, which sets position to 1 and useDefaultTab to false;
        // after that the button the user picked stays checked.
        if (useDefaultTab) {
            rgCourseOrder.check(R.id.rb_already_special_sale);
        }
    }

    private BaseFragment getFragment(int position) {
        BaseFragment baseFragment;
        // Returns null when the children were never built, as when logged out; switchFragment then
        // only records the null.
        if (arrayList != null && arrayList.size() > 0) {
            baseFragment = arrayList.get(position);
            return baseFragment;
        }
        return null;
    }

    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {
        // Asking for the child already shown does nothing. Otherwise tempFragment is updated
        // before the transaction, even when nextFragment is null.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // A child not yet in the child fragment manager is added to fl_vocation; one
                // already added is only shown again, keeping its state.
                if (!nextFragment.isAdded()) {
                    if (fromFragment != null) {
                        ft.hide(fromFragment);
                    }
                    ft.add(R.id.fl_vocation, nextFragment).commit();
                } else {
                    if (fromFragment != null) {
                        ft.hide(fromFragment);
                    }
                    ft.show(nextFragment).commit();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The logged-out prompt is the only view registered with this listener.
            case R.id.ll_not_already:
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
