/*
 * Links MineSpecialSaleFragment's empty-state panel and list fields to the views with those ids in
 * the given layout, and undoes the link on unbind. Each lookup asks for a required view of the
 * stated type; unbind sets both fields and the stored target to null.
 */
package com.example.zhixueproject.vocational;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineSpecialSaleFragment_ViewBinding implements Unbinder {
  private MineSpecialSaleFragment target;

  @UiThread
  public MineSpecialSaleFragment_ViewBinding(MineSpecialSaleFragment target, View source) {
    this.target = target;

    target.llTaskNoneMessage = Utils.findRequiredViewAsType(source, R.id.ll_task_none_message, "field 'llTaskNoneMessage'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_already_course, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSpecialSaleFragment target = this.target;
    // With target already cleared, a repeated unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTaskNoneMessage = null;
    target.recyclerView = null;
  }
}
