/*
 * ButterKnife binding for WebViewPPTActivity: the constructor finds each view by id under a root
 * view and stores it in the activity's matching field, and unbind writes null back into every one
 * of those fields.
 */
package com.example.zhixueproject.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

/**
 * Binds the five views of WebViewPPTActivity and clears them in unbind.
 */
public class WebViewPPTActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private WebViewPPTActivity target;

  @UiThread
  public WebViewPPTActivity_ViewBinding(WebViewPPTActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be set
    // here, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewPPTActivity_ViewBinding(WebViewPPTActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type.
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
    target.remotePdfRoot = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'remotePdfRoot'", RelativeLayout.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewPPTActivity target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any code of the activity that runs
    // after unbind must not touch them.
    target.pdfViewPager = null;
    target.remotePdfRoot = null;
    target.pbBar = null;
    target.ivAppBarBack = null;
    target.tvAppBarTitle = null;
  }
}
