/*
 * Base activity that wraps each subclass's layout inside a shared container with an optional title
 * bar, then runs the subclass setup hooks. onCreate builds the root view once, adds the content
 * from getLayoutResId() or, when that is 0, from getLayoutView(), and inflates the title bar only
 * when getAppBarTitle() is non-empty. After setContentView and view binding, the hooks run in a
 * fixed order: initView(), initView(Bundle), initListener(), initData().
 */
package com.example.zhixueproject.custom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zhixueproject.R;

import org.jetbrains.annotations.Nullable;

/**
 * 带返回标题栏的基类 Activity
 */
public abstract class MyBaseRecedeActivity extends BaseMapActivity {

	/**
	 * 根布局view
	 */
	private View mRootView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mRootView == null) {
			// The base layout's root must be a LinearLayout, because it is cast to one when a view
			// is added.
			mRootView = mInflater.inflate(R.layout.activity_my_base, null, false);
			if(getLayoutResId() != 0){
				// attachToRoot is true, so the subclass layout is added straight into the
				// container.
				mInflater.inflate(getLayoutResId(), (ViewGroup) mRootView, true);
			} else {
				View child;
				if ((child = getLayoutView())==null){
					// A layout is required: either a non-zero resource id or a non-null view.
					throw new IllegalStateException("布局不能为空");
				} else {
					((LinearLayout) mRootView).addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
			}
			// 初始化标题
			if (!TextUtils.isEmpty(getAppBarTitle())) {
				this.initTitle(mRootView);
			}

		}
		// Binding must come after setContentView so that ButterKnife can find the inflated views.
		this.setContentView(mRootView);
		//黄油刀绑定
		ButterKnife.bind(this);
		initView();
		initView(savedInstanceState);
		initListener();
		initData();
	}

	/**
	 * 状态栏设置，默认为空实现
	 */
	protected void setStatus() {
	}

	;

	/**
	 * 当有父类时，第二个执行
	 */
	protected void initView(Bundle savedInstanceState) {
	}

	;

	/**
	 * 当有父类时，第三个执行
	 */
	protected void initListener() {
	}

	;

	/**
	 * 当有父类时，第四个执行
	 */
	protected void initData() {
	}

	;

	/**
	 * 当有父类时，第一个执行
	 */
	protected void initView() {
	}

	;

	/**
	 * 添加布局
	 */
	protected abstract int getLayoutResId();


	protected View getLayoutView() { return null; }

	/**
	 * 修改标题栏
	 */
	protected abstract String getAppBarTitle();
	protected abstract String getAppBarTitleRight();

	/**
	 * 是否显示返回按钮
	 */
	protected boolean isBack() {
		return true;
	}

	/**
	 * 改变标题栏背景颜色
	 */
	protected int getAppBarColor() {
		return getResources().getColor(R.color.colorFF);
	}

	/**
	 * 改变标题栏字体颜色
	 */
	protected int getAppBarTitleColor() {
		return getResources().getColor(R.color.color333);
	}

	/**
	 * 初始化标题
	 */
	private void initTitle(View view) {
		ViewStub stub= view.findViewById(R.id.view_stub_base_app_bar);
		View rootAppBar= stub.inflate();
			// Looked up on the root after the stub has been inflated, because these views do not
			// exist before that.
			TextView mTitle = view.findViewById(R.id.tv_app_bar_title);
		ImageView ivBack = view.findViewById(R.id.iv_app_bar_back);


		rootAppBar.setBackgroundColor(getAppBarColor());
		mTitle.setText(getAppBarTitle());

		mTitle.setTextColor(getAppBarTitleColor());

		if (isBack()) {
			ivBack.setVisibility(View.VISIBLE);
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back button only closes this activity.
					MyBaseRecedeActivity.this.finish();
				}
			});
		} else {
			ivBack.setVisibility(View.GONE);
		}
	}

}
