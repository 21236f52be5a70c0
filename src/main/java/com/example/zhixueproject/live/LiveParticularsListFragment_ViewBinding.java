/*
 * Looks up the fragment's XRecyclerView by id in the given root view and stores it in the
 * fragment's recyclerView field, and unbind releases it again. One binding serves one target and
 * can be cleared only once.
 */
package com.example.zhixueproject.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the list of LiveParticularsListFragment, and unbind clears it.
 */
public class LiveParticularsListFragment_ViewBinding implements Unbinder {
  private LiveParticularsListFragment target;

  @UiThread
  public LiveParticularsListFragment_ViewBinding(LiveParticularsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_particulars, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveParticularsListFragment target = this.target;
    // The first call nulls target below, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
