/*
 * Connects the fragment's two annotated view fields to the views in its inflated layout and
 * releases them on unbind.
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

public class MineAlreadyCourseFragment_ViewBinding implements Unbinder {
  private MineAlreadyCourseFragment target;

  @UiThread
  public MineAlreadyCourseFragment_ViewBinding(MineAlreadyCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is absent or of another type, so the layout must
    // contain both.
    target.llTaskNoneMessage = Utils.findRequiredViewAsType(source, R.id.ll_task_none_message, "field 'llTaskNoneMessage'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_already_course, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAlreadyCourseFragment target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first, then the fields
    // are nulled so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTaskNoneMessage = null;
    target.recyclerView = null;
  }
}
