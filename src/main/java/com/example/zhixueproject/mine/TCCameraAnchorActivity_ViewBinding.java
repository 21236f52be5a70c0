/*
 * Connects each view field of TCCameraAnchorActivity to its view in the layout by id, and clears
 * those fields again on unbind. The one-argument constructor looks the views up under the activity
 * window's decor view, and the two-argument one searches the given root. Each lookup is required
 * and checked against the field's type, so a missing id or a different view class stops binding
 * with an exception. unbind can run once: it drops the target reference first, and a second call
 * throws IllegalStateException.
 */
package com.example.zhixueproject.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 摄像主播端
 */

public class TCCameraAnchorActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what makes a second unbind throw.
   */
  private TCCameraAnchorActivity target;

  @UiThread
  public TCCameraAnchorActivity_ViewBinding(TCCameraAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCCameraAnchorActivity_ViewBinding(TCCameraAnchorActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the view is absent or of
    // another type.
    target.anchorVideoView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'anchorVideoView'", TXCloudVideoView.class);
    target.anchorTvMemberCounts = Utils.findRequiredViewAsType(source, R.id.anchor_tv_member_counts, "field 'anchorTvMemberCounts'", TextView.class);
    target.anchorRlControllLayer = Utils.findRequiredViewAsType(source, R.id.anchor_rl_controllLayer, "field 'anchorRlControllLayer'", RelativeLayout.class);
    target.rvCourseOrderAll = Utils.findRequiredViewAsType(source, R.id.rv_course_order_all, "field 'rvCourseOrderAll'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llAnchorRecommend = Utils.findRequiredViewAsType(source, R.id.ll_anchor_recommend, "field 'llAnchorRecommend'", LinearLayout.class);
    target.tvCancelPopup = Utils.findRequiredViewAsType(source, R.id.tv_cancel_popup, "field 'tvCancelPopup'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.anchorIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon'", CircleImageView.class);
    target.ivLecturerExit = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_exit_b, "field 'ivLecturerExit'", ImageView.class);
    target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btnCourse'", ImageView.class);
    target.ivLecturerShare = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_share, "field 'ivLecturerShare'", ImageView.class);
    target.imMsgListview = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'imMsgListview'", RecyclerView.class);
    target.switchCam = Utils.findRequiredViewAsType(source, R.id.switch_cam, "field 'switchCam'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCCameraAnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled, so the activity keeps no view references after unbind.
    target.anchorVideoView = null;
    target.anchorTvMemberCounts = null;
    target.anchorRlControllLayer = null;
    target.rvCourseOrderAll = null;
    target.rlRoot = null;
    target.llAnchorRecommend = null;
    target.tvCancelPopup = null;
    target.tvLiveName = null;
    target.anchorIvHeadIcon = null;
    target.ivLecturerExit = null;
    target.btnCourse = null;
    target.ivLecturerShare = null;
    target.imMsgListview = null;
    target.switchCam = null;
  }
}
