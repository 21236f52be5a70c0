/*
 * ButterKnife binding for LoginActivity. The constructor looks up each bound view in the given
 * source view and stores it in the activity's fields, and unbind clears them again. Binding
 * happens once before the fields are used, and unbind may be called only once.
 */
package com.example.zhixueproject.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the field types must stay in step.
    target.ivPersonExit = Utils.findRequiredViewAsType(source, R.id.iv_person_exit, "field 'ivPersonExit'", ImageView.class);
    target.etPhoneLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhoneLogin'", EditText.class);
    target.ivLoginConfirm = Utils.findRequiredViewAsType(source, R.id.iv_login_confirm, "field 'ivLoginConfirm'", ImageView.class);
    target.tvLoginWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_login_wei_xin, "field 'tvLoginWeiXin'", TextView.class);
    target.rlPhoneLogin = Utils.findRequiredViewAsType(source, R.id.rl_phone_login, "field 'rlPhoneLogin'", RelativeLayout.class);
    target.tvLoginXieYi = Utils.findRequiredViewAsType(source, R.id.tv_login_xie_yi, "field 'tvLoginXieYi'", TextView.class);
    target.tvLoginClause = Utils.findRequiredViewAsType(source, R.id.tv_login_clause, "field 'tvLoginClause'", TextView.class);
    target.ivLoginImg = Utils.findRequiredViewAsType(source, R.id.iv_login_img, "field 'ivLoginImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.ivPersonExit = null;
    target.etPhoneLogin = null;
    target.ivLoginConfirm = null;
    target.tvLoginWeiXin = null;
    target.rlPhoneLogin = null;
    target.tvLoginXieYi = null;
    target.tvLoginClause = null;
    target.ivLoginImg = null;
  }
}
