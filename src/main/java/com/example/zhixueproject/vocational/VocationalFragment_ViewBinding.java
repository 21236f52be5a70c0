/*
 * Wires fields of a VocationalFragment to views found under a given root, and later releases them.
 * Construction needs the inflated root view, and unbind may be called only once per binding.
 */
package com.example.zhixueproject.vocational;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;

/**
 * Binds the seven views of VocationalFragment and clears them in unbind.
 */
public class VocationalFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value afterwards marks the binding as
   * spent.
   */
  private VocationalFragment target;

  @UiThread
  public VocationalFragment_ViewBinding(VocationalFragment target, View source) {
    // The fields are written straight into the fragment, so it must declare them non-private, with
    // exactly these names and types.
    this.target = target;

    // Each lookup throws if the id is missing or of another type.
    target.rbAlreadySpecialSale = Utils.findRequiredViewAsType(source, R.id.rb_already_special_sale, "field 'rbAlreadySpecialSale'", RadioButton.class);
    target.rbAlreadyCollect = Utils.findRequiredViewAsType(source, R.id.rb_already_collect, "field 'rbAlreadyCollect'", RadioButton.class);
    target.rbAlreadyCourse = Utils.findRequiredViewAsType(source, R.id.rb_already_course, "field 'rbAlreadyCourse'", RadioButton.class);
    target.rgCourseOrder = Utils.findRequiredViewAsType(source, R.id.rg_course_order, "field 'rgCourseOrder'", RadioGroup.class);
    target.flVocation = Utils.findRequiredViewAsType(source, R.id.fl_vocation, "field 'flVocation'", FrameLayout.class);
    target.llNotAlready = Utils.findRequiredViewAsType(source, R.id.ll_not_already, "field 'llNotAlready'", LinearLayout.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocationalFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    // Dropping each reference means the fragment no longer holds these views after unbind.
    target.rbAlreadySpecialSale = null;
    target.rbAlreadyCollect = null;
    target.rbAlreadyCourse = null;
    target.rgCourseOrder = null;
    target.flVocation = null;
    target.llNotAlready = null;
    target.tvGoLogin = null;
  }
}
