/*
 * Looks up nineteen views of a TCCameraVerticalActivity by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. The constructor runs one fixed list
 * of required lookups. Each lookup fails with an exception if the id is absent under the source
 * view or the view there has another type, so a layout change must keep every id and widget class
 * in step with this list. The stored target is the only state: unbind reads it, nulls it and then
 * nulls each field, so an instance supports one bind followed by one unbind.
 */
package com.example.zhixueproject.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Class: TCCameraVerticalActivity_ViewBinding
 */
public class TCCameraVerticalActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private TCCameraVerticalActivity target;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout; the content view must already be set when this runs.
   */
  @UiThread
  public TCCameraVerticalActivity_ViewBinding(TCCameraVerticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so ids are looked up only beneath source; the quoted field name in each
   * call appears in the exception message when a lookup fails.
   */
  @UiThread
  public TCCameraVerticalActivity_ViewBinding(TCCameraVerticalActivity target, View source) {
    this.target = target;

    target.anchorVideoView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'anchorVideoView'", TXCloudVideoView.class);
    target.anchorTvMemberCounts = Utils.findRequiredViewAsType(source, R.id.anchor_tv_member_counts, "field 'anchorTvMemberCounts'", TextView.class);
    target.imMsgListview = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'imMsgListview'", ListView.class);
    target.anchorRlControllLayer = Utils.findRequiredViewAsType(source, R.id.anchor_rl_controllLayer, "field 'anchorRlControllLayer'", RelativeLayout.class);
    target.rvCourseOrderAll = Utils.findRequiredViewAsType(source, R.id.rv_course_order_all, "field 'rvCourseOrderAll'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llAnchorRecommend = Utils.findRequiredViewAsType(source, R.id.ll_anchor_recommend, "field 'llAnchorRecommend'", LinearLayout.class);
    target.tvCancelPopup = Utils.findRequiredViewAsType(source, R.id.tv_cancel_popup, "field 'tvCancelPopup'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    // The layout must declare a CircleImageView at this id; a plain ImageView there would be
    // rejected by the typed lookup.
    target.anchorIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon'", CircleImageView.class);
    target.ivLecturerExit = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_exit, "field 'ivLecturerExit'", ImageView.class);
    target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btnCourse'", ImageView.class);
    target.rvInterfaceSale = Utils.findRequiredViewAsType(source, R.id.rv_interface_sale, "field 'rvInterfaceSale'", RecyclerView.class);
    target.ivLecturerShare = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_share, "field 'ivLecturerShare'", ImageView.class);
    target.tvConfrimBtn = Utils.findRequiredViewAsType(source, R.id.tv_confrim_btn, "field 'tvConfrimBtn'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.interfaceScrollView = Utils.findRequiredViewAsType(source, R.id.interface_scrollView, "field 'interfaceScrollView'", ScrollView.class);
    target.ivLecturerPraise = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_praise, "field 'ivLecturerPraise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCCameraVerticalActivity target = this.target;
    // A second unbind call lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any repeat; the fields are still
    // reached afterwards through the local copy.
    this.target = null;

    // After this point the activity must not use any of these fields, since each one is null.
    target.anchorVideoView = null;
    target.anchorTvMemberCounts = null;
    target.imMsgListview = null;
    target.anchorRlControllLayer = null;
    target.rvCourseOrderAll = null;
    target.rlRoot = null;
    target.llAnchorRecommend = null;
    target.tvCancelPopup = null;
    target.tvLiveName = null;
    target.anchorIvHeadIcon = null;
    target.ivLecturerExit = null;
    target.btnCourse = null;
    target.rvInterfaceSale = null;
    target.ivLecturerShare = null;
    target.tvConfrimBtn = null;
    target.toolBar = null;
    target.etMessage = null;
    target.interfaceScrollView = null;
    target.ivLecturerPraise = null;
  }
}
