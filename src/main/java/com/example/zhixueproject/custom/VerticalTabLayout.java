/*
 * Vertical strip of text tabs tied to a ViewPager. setupWithViewPager builds one tab per page,
 * titled with the adapter's page title; tapping a tab shows its page, and a page change
 * highlights the matching tab (colour0E bold text on white; the others colour333 on colorF7).
 * The strip scrolls when the tabs are taller than the view.
 */
package com.example.zhixueproject.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.zhixueproject.R;

/**
 * 竖向导航栏
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * The ScrollView's only child. It holds one TextView per page in page order, so a child index
     * is also a page position.
     */
    private LinearLayout tabContainer;
    /**
     * The pager from the last setupWithViewPager call; tab clicks read it when tapped, not when
     * the tab was built.
     */
    private ViewPager viewPager;
    /**
     * Kept so that a later setup can detach it from the previous pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index of the highlighted tab, or -1 when no tab is highlighted; every setup resets it.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        super(context);
        init(context);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 根据 ViewPager 的适配器生成标签，并与页面切换联动
     */
    public void setupWithViewPager(ViewPager pager) {
        // Detaching first stops the old pager from driving the new tabs with its own page
        // positions.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        tabContainer.removeAllViews();
        // Without this reset, setTabSelected would skip the new pager's current page when it
        // matches the old index.
        selectedPosition = -1;
        // A null pager or adapter leaves an empty strip, and no listener is added to any pager.
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        // Tabs are built once from this count, so pages added to the adapter later get no tab
        // until setup runs again.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            tabContainer.addView(createTab(adapter.getPageTitle(i), i));
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        if (count > 0) {
            // Highlights the page the pager already shows, e.g. tab 2 when setCurrentItem(2) ran
            // before setup.
            setTabSelected(pager.getCurrentItem());
        }
    }

    /**
     * The position is captured per tab, so the third tab always asks for page 2.
     */
    private TextView createTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setMaxLines(2);
        int padding = dp2px(8);
        tab.setPadding(padding, 0, padding, 0);
        tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(50)));
        applyStyle(tab, false);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // The page switch comes back through onPageSelected, and that is what
                    // highlights the tab.
                    viewPager.setCurrentItem(position);
                }
            }
        });
        return tab;
    }

    private void setTabSelected(int position) {
        // Out-of-range or repeated positions are ignored: with 5 tabs, 5 and -1 do nothing, and
        // reselecting the current tab does not scroll again.
        if (position < 0 || position >= tabContainer.getChildCount() || position == selectedPosition) {
            return;
        }
        // The old tab is restyled only while its index still exists.
        if (selectedPosition >= 0 && selectedPosition < tabContainer.getChildCount()) {
            applyStyle((TextView) tabContainer.getChildAt(selectedPosition), false);
        }
        selectedPosition = position;
        final TextView tab = (TextView) tabContainer.getChildAt(position);
        applyStyle(tab, true);
        // Bring the selected tab into view, e.g. when the screen opens on a later page.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab. With its top at 300px, its height 137px and a view 600px high,
                // y = 300 - (600 - 137) / 2 = 300 - 231 = 69. Math.max keeps the first tabs from
                // asking for a negative scroll.
                int y = tab.getTop() - (getHeight() - tab.getHeight()) / 2;
                smoothScrollTo(0, Math.max(0, y));
            }
        });
    }

    /**
     * Both branches set the same three properties, so each call fully replaces the other style.
     */
    private void applyStyle(TextView tab, boolean selected) {
        if (selected) {
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color0E));
            tab.setBackgroundColor(Color.WHITE);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color333));
            tab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorF7));
            tab.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Truncates toward zero: at density 2.75, 50dp is 137.5px and becomes 137, and 8dp becomes 22.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
