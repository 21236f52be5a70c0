/*
 * Connects MineCollectionCourseFragment's two view fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind. The constructor looks up each required view as
 * its expected type; unbind nulls both fields and drops the stored target.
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

public class MineCollectionCourseFragment_ViewBinding implements Unbinder {
  private MineCollectionCourseFragment target;

  @UiThread
  public MineCollectionCourseFragment_ViewBinding(MineCollectionCourseFragment target, View source) {
    this.target = target;

    target.llTaskNoneMessage = Utils.findRequiredViewAsType(source, R.id.ll_task_none_message, "field 'llTaskNoneMessage'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_already_course, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionCourseFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTaskNoneMessage = null;
    target.recyclerView = null;
  }
}
