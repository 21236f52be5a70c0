/*
 * Finds each bound view of VideoParticularsActivity by id, casts it to the field's type and
 * assigns it to that field; unbind clears them again. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root view. Each lookup passes
 * the field name as its description, so a view that is missing or has the wrong type causes a
 * failure that names the field.
 */
package com.example.zhixueproject.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;

public class VideoParticularsActivity_ViewBinding implements Unbinder {
  private VideoParticularsActivity target;

  @UiThread
  public VideoParticularsActivity_ViewBinding(VideoParticularsActivity target) {
    // Searching from the decor view means binding must happen after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoParticularsActivity_ViewBinding(VideoParticularsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_particulars, "field 'recyclerView'", RecyclerView.class);
    target.tvPlayBestowalZf = Utils.findRequiredViewAsType(source, R.id.tv_play_bestowal_zf, "field 'tvPlayBestowalZf'", TextView.class);
    target.tvPlayCollect = Utils.findRequiredViewAsType(source, R.id.tv_play_collect, "field 'tvPlayCollect'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFalseBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_false_buy_count, "field 'tvFalseBuyCount'", TextView.class);
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    target.ivAppIconShare = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_share, "field 'ivAppIconShare'", ImageView.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoParticularsActivity target = this.target;
    // A second unbind throws, because the first call cleared target. Setting the fields to null
    // afterwards drops the activity's references to these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPlayBestowalZf = null;
    target.tvPlayCollect = null;
    target.tvPrice = null;
    target.tvFalseBuyCount = null;
    target.ivAppBarBack = null;
    target.ivAppIconShare = null;
    target.tvAppBarTitle = null;
  }
}
