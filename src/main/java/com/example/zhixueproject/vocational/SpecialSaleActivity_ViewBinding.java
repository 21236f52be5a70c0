/*
 * Binds SpecialSaleActivity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. Each lookup fails if the view is missing or has another type.
 */
package com.example.zhixueproject.vocational;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;

public class SpecialSaleActivity_ViewBinding implements Unbinder {
  private SpecialSaleActivity target;

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target, View source) {
    this.target = target;

    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.ivAppIconShare = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_share, "field 'ivAppIconShare'", ImageView.class);
    target.rlMineResume = Utils.findRequiredViewAsType(source, R.id.rl_mine_resume, "field 'rlMineResume'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_particulars, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSaleActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped first, so this binding stops holding it and any
    // later unbind call fails at the check above.
    this.target = null;

    target.ivAppBarBack = null;
    target.tvAppBarTitle = null;
    target.ivAppIconShare = null;
    target.rlMineResume = null;
    target.recyclerView = null;
  }
}
