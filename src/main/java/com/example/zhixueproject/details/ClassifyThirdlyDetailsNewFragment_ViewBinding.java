/*
 * Connects ClassifyThirdlyDetailsNewFragment's three annotated fields to views in its inflated
 * layout and disconnects them later. Each view is found by id through findRequiredViewAsType,
 * which throws if the view is missing or of the wrong type; unbind nulls the fields and drops the
 * stored target.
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

public class ClassifyThirdlyDetailsNewFragment_ViewBinding implements Unbinder {
  private ClassifyThirdlyDetailsNewFragment target;

  @UiThread
  public ClassifyThirdlyDetailsNewFragment_ViewBinding(ClassifyThirdlyDetailsNewFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view_details, "field 'recyclerView'", RecyclerView.class);
    target.tvViewNot = Utils.findRequiredViewAsType(source, R.id.tv_view_not, "field 'tvViewNot'", TextView.class);
    target.llDetailsAll = Utils.findRequiredViewAsType(source, R.id.ll_details_all, "field 'llDetailsAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyThirdlyDetailsNewFragment target = this.target;
    // Clearing target first means a repeated unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvViewNot = null;
    target.llDetailsAll = null;
  }
}
