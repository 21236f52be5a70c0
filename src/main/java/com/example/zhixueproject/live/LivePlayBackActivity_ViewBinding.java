/*
 * Connects a LivePlayBackActivity's view fields to the views in its layout and releases them
 * again. The constructor looks up each id in a source view, checks the view's type and stores it
 * in the matching field. unbind clears every one of those fields and drops the target, so it can
 * run only once per binding. Binding has to follow setting the content view, because the lookups
 * search the view tree that already exists.
 */
package com.example.zhixueproject.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.NoScrollListView;

public class LivePlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as spent.
   */
  private LivePlayBackActivity target;

  @UiThread
  public LivePlayBackActivity_ViewBinding(LivePlayBackActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayBackActivity_ViewBinding(LivePlayBackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.ivAppIconShare = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_share, "field 'ivAppIconShare'", ImageView.class);
    target.rlMineResume = Utils.findRequiredViewAsType(source, R.id.rl_mine_resume, "field 'rlMineResume'", RelativeLayout.class);
    // The player is typed as JZVideoPlayerStandard, so the view at anchor_video_view must be that
    // class or a subclass.
    target.jzPlayerStandard = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'jzPlayerStandard'", JZVideoPlayerStandard.class);
    target.ivLivePic = Utils.findRequiredViewAsType(source, R.id.iv_live_pic, "field 'ivLivePic'", ImageView.class);
    target.tvPlayNo = Utils.findRequiredViewAsType(source, R.id.tv_play_no, "field 'tvPlayNo'", TextView.class);
    target.tvLiveNotStart = Utils.findRequiredViewAsType(source, R.id.tv_live_not_start, "field 'tvLiveNotStart'", TextView.class);
    // The cast follows each field's declared type, not its prefix: tvIconAlarm is read as an
    // ImageView and rvLiveRemind as a RelativeLayout.
    target.tvIconAlarm = Utils.findRequiredViewAsType(source, R.id.tv_icon_alarm, "field 'tvIconAlarm'", ImageView.class);
    target.tvLiveRemind = Utils.findRequiredViewAsType(source, R.id.tv_live_remind, "field 'tvLiveRemind'", TextView.class);
    target.rvLiveRemind = Utils.findRequiredViewAsType(source, R.id.rv_live_remind, "field 'rvLiveRemind'", RelativeLayout.class);
    target.rlPlayNo = Utils.findRequiredViewAsType(source, R.id.rl_play_no, "field 'rlPlayNo'", RelativeLayout.class);
    target.tvChitchatOption = Utils.findRequiredViewAsType(source, R.id.tv_chitchat_option, "field 'tvChitchatOption'", TextView.class);
    target.tvChitchatOptionXz = Utils.findRequiredViewAsType(source, R.id.tv_chitchat_option_xz, "field 'tvChitchatOptionXz'", TextView.class);
    target.llChitchatOption = Utils.findRequiredViewAsType(source, R.id.ll_chitchat_option, "field 'llChitchatOption'", LinearLayout.class);
    target.tvLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_live_introduce, "field 'tvLiveIntroduce'", TextView.class);
    target.tvLiveIntroduceXz = Utils.findRequiredViewAsType(source, R.id.tv_live_introduce_xz, "field 'tvLiveIntroduceXz'", TextView.class);
    target.llLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_live_introduce, "field 'llLiveIntroduce'", LinearLayout.class);
    target.tvPptOption = Utils.findRequiredViewAsType(source, R.id.tv_ppt_option, "field 'tvPptOption'", TextView.class);
    target.tvPptOptionXz = Utils.findRequiredViewAsType(source, R.id.tv_ppt_option_xz, "field 'tvPptOptionXz'", TextView.class);
    target.llPptOption = Utils.findRequiredViewAsType(source, R.id.ll_ppt_option, "field 'llPptOption'", LinearLayout.class);
    target.llInterfaceSelect = Utils.findRequiredViewAsType(source, R.id.ll_interface_select, "field 'llInterfaceSelect'", LinearLayout.class);
    target.tvPptShade = Utils.findRequiredViewAsType(source, R.id.tv_ppt_shade, "field 'tvPptShade'", TextView.class);
    // Only references are assigned here; no adapter or layout manager is attached to these
    // RecyclerViews in this class.
    target.rvInterfaceLive = Utils.findRequiredViewAsType(source, R.id.rv_interface_live, "field 'rvInterfaceLive'", RecyclerView.class);
    target.rvInterfaceSale = Utils.findRequiredViewAsType(source, R.id.rv_interface_sale, "field 'rvInterfaceSale'", RecyclerView.class);
    target.interfaceScrollView = Utils.findRequiredViewAsType(source, R.id.interface_scrollView, "field 'interfaceScrollView'", ScrollView.class);
    target.llLiveIntroduceView = Utils.findRequiredViewAsType(source, R.id.ll_live_introduce_view, "field 'llLiveIntroduceView'", LinearLayout.class);
    // Only the views are stored; no click or text listener is set on any of them here.
    target.tvWxShare = Utils.findRequiredViewAsType(source, R.id.tv_wx_share, "field 'tvWxShare'", TextView.class);
    target.tvHelperHint = Utils.findRequiredViewAsType(source, R.id.tv_helper_hint, "field 'tvHelperHint'", TextView.class);
    // NoScrollListView is the app's own class, so the view at this id must be exactly that class
    // or a subclass.
    target.imMsgListview = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'imMsgListview'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    target.llChitchat = Utils.findRequiredViewAsType(source, R.id.ll_chitchat, "field 'llChitchat'", LinearLayout.class);
    target.rvPptDownload = Utils.findRequiredViewAsType(source, R.id.rv_ppt_download, "field 'rvPptDownload'", RecyclerView.class);
    target.tvPpt = Utils.findRequiredViewAsType(source, R.id.tv_ppt, "field 'tvPpt'", TextView.class);
    target.llPptNull = Utils.findRequiredViewAsType(source, R.id.ll_ppt_null, "field 'llPptNull'", LinearLayout.class);
    target.llPpt = Utils.findRequiredViewAsType(source, R.id.ll_ppt, "field 'llPpt'", LinearLayout.class);
    // Each lookup is independent of the others, so their order has no effect on the result.
    target.tvLiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_number, "field 'tvLiveNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the view fields are cleared.
    LivePlayBackActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds these
    // views and reading one afterwards yields null.
    target.ivAppBarBack = null;
    target.tvAppBarTitle = null;
    target.ivAppIconShare = null;
    target.rlMineResume = null;
    target.jzPlayerStandard = null;
    target.ivLivePic = null;
    target.tvPlayNo = null;
    target.tvLiveNotStart = null;
    target.tvIconAlarm = null;
    target.tvLiveRemind = null;
    target.rvLiveRemind = null;
    target.rlPlayNo = null;
    target.tvChitchatOption = null;
    target.tvChitchatOptionXz = null;
    target.llChitchatOption = null;
    target.tvLiveIntroduce = null;
    target.tvLiveIntroduceXz = null;
    target.llLiveIntroduce = null;
    target.tvPptOption = null;
    target.tvPptOptionXz = null;
    target.llPptOption = null;
    target.llInterfaceSelect = null;
    target.tvPptShade = null;
    target.rvInterfaceLive = null;
    target.rvInterfaceSale = null;
    target.interfaceScrollView = null;
    target.llLiveIntroduceView = null;
    target.tvWxShare = null;
    target.tvHelperHint = null;
    target.imMsgListview = null;
    target.scrollView = null;
    target.etMessage = null;
    target.tvSendMessage = null;
    target.llChitchat = null;
    target.rvPptDownload = null;
    target.tvPpt = null;
    target.llPptNull = null;
    target.llPpt = null;
    target.tvLiveNumber = null;
  }
}
