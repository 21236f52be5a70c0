/*
 * Binds the live-room screen's toolbar, video view, tab headers, introduction, chat and slide
 * panels to the fields of a LiveInterfaceActivity, and clears them again on unbind. The
 * constructor looks up every view under one root view and stores it straight into the activity's
 * fields, so the activity can use them only after this object is built. unbind() is the matching
 * teardown and may run once per binding object.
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

import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.NoScrollListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The object keeps the activity it filled, so unbind() can find the same fields later and can tell
 * whether it has already run.
 */
public class LiveInterfaceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs; a null value marks the binding as released.
   */
  private LiveInterfaceActivity target;

  @UiThread
  public LiveInterfaceActivity_ViewBinding(LiveInterfaceActivity target) {
    // The window's decor view is used as the lookup root, so the layout must already be set on the
    // activity; otherwise the first lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveInterfaceActivity_ViewBinding(LiveInterfaceActivity target, View source) {
    // Stored before any lookup, so unbind() on this object always has a target even if the
    // activity is later reused.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; ButterKnife
    // throws if the id is missing or the view has another type, and the quoted text names the
    // field in that error message.
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.ivAppIconShare = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_share, "field 'ivAppIconShare'", ImageView.class);
    target.rlMineResume = Utils.findRequiredViewAsType(source, R.id.rl_mine_resume, "field 'rlMineResume'", RelativeLayout.class);
    // The video surface is a Tencent TXCloudVideoView, so the layout must declare that exact type
    // for this id or the cast fails.
    target.anchorVideoView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'anchorVideoView'", TXCloudVideoView.class);
    target.tvPlayNo = Utils.findRequiredViewAsType(source, R.id.tv_play_no, "field 'tvPlayNo'", TextView.class);
    target.tvLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_live_introduce, "field 'tvLiveIntroduce'", TextView.class);
    target.tvLiveIntroduceXz = Utils.findRequiredViewAsType(source, R.id.tv_live_introduce_xz, "field 'tvLiveIntroduceXz'", TextView.class);
    target.llLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_live_introduce, "field 'llLiveIntroduce'", LinearLayout.class);
    target.tvChitchatOption = Utils.findRequiredViewAsType(source, R.id.tv_chitchat_option, "field 'tvChitchatOption'", TextView.class);
    target.tvChitchatOptionXz = Utils.findRequiredViewAsType(source, R.id.tv_chitchat_option_xz, "field 'tvChitchatOptionXz'", TextView.class);
    target.llChitchatOption = Utils.findRequiredViewAsType(source, R.id.ll_chitchat_option, "field 'llChitchatOption'", LinearLayout.class);
    target.tvPptOption = Utils.findRequiredViewAsType(source, R.id.tv_ppt_option, "field 'tvPptOption'", TextView.class);
    target.tvPptOptionXz = Utils.findRequiredViewAsType(source, R.id.tv_ppt_option_xz, "field 'tvPptOptionXz'", TextView.class);
    target.llPptOption = Utils.findRequiredViewAsType(source, R.id.ll_ppt_option, "field 'llPptOption'", LinearLayout.class);
    target.llInterfaceSelect = Utils.findRequiredViewAsType(source, R.id.ll_interface_select, "field 'llInterfaceSelect'", LinearLayout.class);
    target.tvPptShade = Utils.findRequiredViewAsType(source, R.id.tv_ppt_shade, "field 'tvPptShade'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    // A RoundedImageView from the makeramen library, so a plain ImageView under this id would fail
    // the type check.
    target.rivDatumPhoto = Utils.findRequiredViewAsType(source, R.id.riv_datum_photo, "field 'rivDatumPhoto'", RoundedImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvLiveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_live_start_time, "field 'tvLiveStartTime'", TextView.class);
    target.tvViewer = Utils.findRequiredViewAsType(source, R.id.tv_viewer, "field 'tvViewer'", TextView.class);
    target.rvInterfaceLive = Utils.findRequiredViewAsType(source, R.id.rv_interface_live, "field 'rvInterfaceLive'", RecyclerView.class);
    target.rvInterfaceSale = Utils.findRequiredViewAsType(source, R.id.rv_interface_sale, "field 'rvInterfaceSale'", RecyclerView.class);
    target.interfaceScrollView = Utils.findRequiredViewAsType(source, R.id.interface_scrollView, "field 'interfaceScrollView'", ScrollView.class);
    target.llLiveIntroduceView = Utils.findRequiredViewAsType(source, R.id.ll_live_introduce_view, "field 'llLiveIntroduceView'", LinearLayout.class);
    target.tvWxShare = Utils.findRequiredViewAsType(source, R.id.tv_wx_share, "field 'tvWxShare'", TextView.class);
    target.tvHelperHint = Utils.findRequiredViewAsType(source, R.id.tv_helper_hint, "field 'tvHelperHint'", TextView.class);
    // The chat list uses the project's own NoScrollListView, and the declared view class in the
    // layout must match it.
    target.imMsgListview = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'imMsgListview'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    target.llChitchat = Utils.findRequiredViewAsType(source, R.id.ll_chitchat, "field 'llChitchat'", LinearLayout.class);
    target.rvPptDownload = Utils.findRequiredViewAsType(source, R.id.rv_ppt_download, "field 'rvPptDownload'", RecyclerView.class);
    target.tvPpt = Utils.findRequiredViewAsType(source, R.id.tv_ppt, "field 'tvPpt'", TextView.class);
    target.llPptNull = Utils.findRequiredViewAsType(source, R.id.ll_ppt_null, "field 'llPptNull'", LinearLayout.class);
    target.llPpt = Utils.findRequiredViewAsType(source, R.id.ll_ppt, "field 'llPpt'", LinearLayout.class);
    target.ivLivePic = Utils.findRequiredViewAsType(source, R.id.iv_live_pic, "field 'ivLivePic'", ImageView.class);
    target.tvLiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_number, "field 'tvLiveNumber'", TextView.class);
    // The last of the 40 required lookups; if any one throws, the fields after it stay unset and
    // the activity receives no half-finished binding object.
    target.llOnlineNumber = Utils.findRequiredViewAsType(source, R.id.ll_online_number, "field 'llOnlineNumber'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first and still be used to clear the activity's
    // views.
    LiveInterfaceActivity target = this.target;
    // A second unbind() call finds the field already null and fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the activity reference here lets it be garbage-collected even while this binding
    // object is still referenced.
    this.target = null;

    // Every field set in the constructor is nulled in the same order, so the activity keeps no
    // view references after unbinding.
    target.ivAppBarBack = null;
    target.tvAppBarTitle = null;
    target.ivAppIconShare = null;
    target.rlMineResume = null;
    target.anchorVideoView = null;
    target.tvPlayNo = null;
    target.tvLiveIntroduce = null;
    target.tvLiveIntroduceXz = null;
    target.llLiveIntroduce = null;
    target.tvChitchatOption = null;
    target.tvChitchatOptionXz = null;
    target.llChitchatOption = null;
    target.tvPptOption = null;
    target.tvPptOptionXz = null;
    target.llPptOption = null;
    target.llInterfaceSelect = null;
    target.tvPptShade = null;
    target.tvLiveTitle = null;
    target.rivDatumPhoto = null;
    target.tvTeacherName = null;
    target.tvLiveStartTime = null;
    target.tvViewer = null;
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
    target.ivLivePic = null;
    target.tvLiveNumber = null;
    // @CallSuper above means any subclass that overrides unbind() must call this version, or these
    // fields stay set.
    target.llOnlineNumber = null;
  }
}
