/*
 * Looks up the six views of the live-list screen under a root view, stores them in the activity's
 * fields, and clears them again in unbind(). The one-argument constructor uses the activity's
 * window decor view as that root.
 */
package com.example.zhixueproject.live;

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

public class LiveParticularsListActivity_ViewBinding implements Unbinder {
  private LiveParticularsListActivity target;

  @UiThread
  public LiveParticularsListActivity_ViewBinding(LiveParticularsListActivity target) {
    // The activity's layout must already be set, or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveParticularsListActivity_ViewBinding(LiveParticularsListActivity target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another class.
    target.rbAlreadyCourse = Utils.findRequiredViewAsType(source, R.id.rb_already_course, "field 'rbAlreadyCourse'", RadioButton.class);
    target.rbAlreadyCollect = Utils.findRequiredViewAsType(source, R.id.rb_already_collect, "field 'rbAlreadyCollect'", RadioButton.class);
    target.rgCourseOrder = Utils.findRequiredViewAsType(source, R.id.rg_course_order, "field 'rgCourseOrder'", RadioGroup.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    target.llNotAlready = Utils.findRequiredViewAsType(source, R.id.ll_not_already, "field 'llNotAlready'", LinearLayout.class);
    target.flVocation = Utils.findRequiredViewAsType(source, R.id.fl_vocation, "field 'flVocation'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the reference into a local, fails if it is already null, then nulls it before clearing
    // the fields, so a second call throws instead of repeating the work.
    LiveParticularsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAlreadyCourse = null;
    target.rbAlreadyCollect = null;
    target.rgCourseOrder = null;
    target.tvGoLogin = null;
    target.llNotAlready = null;
    // After this the activity holds no views from this binding.
    target.flVocation = null;
  }
}
