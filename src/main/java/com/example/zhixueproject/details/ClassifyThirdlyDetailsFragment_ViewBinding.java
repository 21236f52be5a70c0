/*
 * Connects ClassifyThirdlyDetailsFragment's three annotated fields to views in its inflated layout
 * and disconnects them later. The constructor looks each view up by id with
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type; unbind nulls
 * the three fields and the stored target.
 */
package com.example.zhixueproject.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;

public class ClassifyThirdlyDetailsFragment_ViewBinding implements Unbinder {
  private ClassifyThirdlyDetailsFragment target;

  @UiThread
  public ClassifyThirdlyDetailsFragment_ViewBinding(ClassifyThirdlyDetailsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view_details, "field 'recyclerView'", RecyclerView.class);
    target.tvViewNot = Utils.findRequiredViewAsType(source, R.id.tv_view_not, "field 'tvViewNot'", TextView.class);
    target.llDetailsAll = Utils.findRequiredViewAsType(source, R.id.ll_details_all, "field 'llDetailsAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyThirdlyDetailsFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvViewNot = null;
    target.llDetailsAll = null;
  }
}
