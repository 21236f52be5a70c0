/*
 * Finds the eleven views marked with BindView in SpecialSellActivity by id, writes them into the
 * activity's fields, and nulls them on unbind. The activity's ButterKnife.bind(this) call, made
 * right after setContentView in onCreate, leads to the one-argument constructor, which searches
 * the window's decor view. Each lookup throws when its id is missing or the view there has another
 * type, so the layout and the field declarations must change together.
 */
package com.example.zhixueproject.special;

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

/**
 * Class: SpecialSellActivity_ViewBinding
 */
public class SpecialSellActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there rejects a second call.
   */
  private SpecialSellActivity target;

  @UiThread
  public SpecialSellActivity_ViewBinding(SpecialSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSellActivity_ViewBinding(SpecialSellActivity target, View source) {
    this.target = target;

    // The quoted string names the field, so a failed lookup reports which field could not be
    // bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_particulars, "field 'recyclerView'", RecyclerView.class);
    target.tvPlayBestowalZf = Utils.findRequiredViewAsType(source, R.id.tv_play_bestowal_zf, "field 'tvPlayBestowalZf'", TextView.class);
    target.tvPlayCollect = Utils.findRequiredViewAsType(source, R.id.tv_play_collect, "field 'tvPlayCollect'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFalseBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_false_buy_count, "field 'tvFalseBuyCount'", TextView.class);
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    target.ivAppIconShare = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_share, "field 'ivAppIconShare'", ImageView.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
    target.tvPlayBestowal = Utils.findRequiredViewAsType(source, R.id.tv_play_bestowal, "field 'tvPlayBestowal'", TextView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    // The activity's click handling and detail callback use several of these fields, so none of
    // them may run after unbind.
    target.recyclerView = null;
    target.tvPlayBestowalZf = null;
    target.tvPlayCollect = null;
    target.tvPrice = null;
    target.tvFalseBuyCount = null;
    target.ivAppBarBack = null;
    target.ivAppIconShare = null;
    target.tvAppBarTitle = null;
    target.tvVideoPrice = null;
    target.tvPlayBestowal = null;
    target.rlVideo = null;
  }
}
