/*
 * Main screen and launcher. It hosts the four tab fragments in fl_home and switches between them
 * with the bottom RadioGroup, using add/show/hide so every fragment keeps its state (each one
 * re-applies its status bar colour in onHiddenChanged). Tabs are known by index: 0 HomeFragment,
 * 1 CourseFragment, 2 MineFragment, 3 VocationalFragment. Callers elsewhere switch tabs through
 * GlobalParams.sChangeFragment.change(index); index 3, the "我的学习" tab, is the one they ask
 * for. The tab bar shows 首页, 课程, 我的学习, 我的 from left to right.
 */
package com.example.zhixueproject;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.zhixueproject.course.CourseFragment;
import com.example.zhixueproject.custom.BaseMapActivity;
import com.example.zhixueproject.custom.ParamConstant;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.home.HomeFragment;
import com.example.zhixueproject.mine.MineFragment;
import com.example.zhixueproject.vocational.VocationalFragment;

public class HomeActivity extends BaseMapActivity {

    /**
     * Tab buttons by index; fragments[i] belongs to the button tabIds[i].
     */
    private final int[] tabIds = {R.id.rb_home, R.id.rb_course, R.id.rb_mine, R.id.rb_vocational};
    private final Fragment[] fragments = new Fragment[4];
    /**
     * The fragment now shown, hidden on the next switch.
     */
    private Fragment currentFragment;
    private RadioGroup rgHome;
    private FrameLayout flHome;
    /**
     * What GlobalParams.sChangeFragment points to. (HomeActivity cannot implement its own nested
     * interface: javac rejects that as cyclic inheritance.)
     */
    private final ChangeFragment changeFragment = new ChangeFragment() {
        @Override
        public void change(int index) {
            // Checking the button runs the listener, which shows the fragment.
            rgHome.check(tabIds[index]);
        }
    };

    /**
     * 全局参数：供其他页面切换首页的 tab
     */
    public static class GlobalParams {
        public static ChangeFragment sChangeFragment;
    }

    /**
     * 切换 tab，index 见 HomeActivity 顶部说明
     */
    public interface ChangeFragment {
        void change(int index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        GlobalParams.sChangeFragment = changeFragment;
        rgHome = findViewById(R.id.rg_home);
        flHome = findViewById(R.id.fl_home);

        // After a re-creation the fragment manager already holds the old tabs; reuse them by tag
        // instead of adding a second set.
        FragmentManager fm = getSupportFragmentManager();
        fragments[0] = fm.findFragmentByTag("0") != null ? fm.findFragmentByTag("0") : new HomeFragment();
        fragments[1] = fm.findFragmentByTag("1") != null ? fm.findFragmentByTag("1") : new CourseFragment();
        fragments[2] = fm.findFragmentByTag("2") != null ? fm.findFragmentByTag("2") : new MineFragment();
        fragments[3] = fm.findFragmentByTag("3") != null ? fm.findFragmentByTag("3") : new VocationalFragment();

        rgHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        switchFragment(i);
                    }
                }
            }
        });
        int selected = 0;
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].isAdded() && !fragments[i].isHidden()) {
                selected = i;
            }
        }
        rgHome.check(tabIds[selected]);

        // 首次启动弹出隐私声明
        String statement = (String) SPUtil.getData(this, ParamConstant.Statement, "");
        if (!"YES".equals(statement)) {
            // Posted so it runs once the window is attached (the popup needs its token) and the
            // HomeFragment transaction has been executed.
            flHome.post(new Runnable() {
                @Override
                public void run() {
                    showStatement();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With more than one HomeActivity in the task, the one in front receives the switches.
        GlobalParams.sChangeFragment = changeFragment;
    }

    private void switchFragment(int index) {
        Fragment next = fragments[index];
        if (next == currentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every other tab is hidden, which also covers tabs restored after a re-creation.
        for (Fragment fragment : fragments) {
            if (fragment != next && fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        if (next.isAdded()) {
            ft.show(next);
        } else {
            ft.add(R.id.fl_home, next, String.valueOf(index));
        }
        ft.commit();
        currentFragment = next;
    }

    /**
     * HomeFragment.onStatement shows the consent popup (agree saves Statement = "YES", disagree
     * quits).
     */
    private void showStatement() {
        HomeFragment homeFragment = (HomeFragment) fragments[0];
        if (homeFragment.isAdded()) {
            homeFragment.onStatement();
        }
    }
}
