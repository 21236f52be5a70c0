/*
 * Binds ClassifyDetailsActivity's pager and vertical tab fields by looking up their ids under a
 * root view, and clears them on unbind. The one-argument constructor uses the window's decor view
 * as that root. A lookup throws if its view is missing or has another type.
 */
package com.example.zhixueproject.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.VerticalTabLayout;

/**
 * 分类详情
 */

public class ClassifyDetailsActivity_ViewBinding implements Unbinder {
  private ClassifyDetailsActivity target;

  @UiThread
  public ClassifyDetailsActivity_ViewBinding(ClassifyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyDetailsActivity_ViewBinding(ClassifyDetailsActivity target, View source) {
    this.target = target;

    target.vpClassifyDetails = Utils.findRequiredViewAsType(source, R.id.vp_classify_details, "field 'vpClassifyDetails'", ViewPager.class);
    target.tabClassifyDetails = Utils.findRequiredViewAsType(source, R.id.tab_classify_details, "field 'tabClassifyDetails'", VerticalTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyDetailsActivity target = this.target;
    // The target reference is cleared before the fields, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpClassifyDetails = null;
    target.tabClassifyDetails = null;
  }
}
