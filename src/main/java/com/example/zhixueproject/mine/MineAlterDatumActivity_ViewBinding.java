/*
 * Butter Knife binding for MineAlterDatumActivity. The constructor looks up each @BindView id in a
 * root view and assigns the match to the activity's package-visible field. unbind clears those
 * fields and can succeed only once.
 */
package com.example.zhixueproject.mine;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class MineAlterDatumActivity_ViewBinding implements Unbinder {
  private MineAlterDatumActivity target;

  @UiThread
  public MineAlterDatumActivity_ViewBinding(MineAlterDatumActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAlterDatumActivity_ViewBinding(MineAlterDatumActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the field
    // description string names the field in that error.
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    target.tvAppAccomplish = Utils.findRequiredViewAsType(source, R.id.tv_app_accomplish, "field 'tvAppAccomplish'", TextView.class);
    target.rivDatumPhoto = Utils.findRequiredViewAsType(source, R.id.riv_datum_photo, "field 'rivDatumPhoto'", RoundedImageView.class);
    target.rlDatumPhoto = Utils.findRequiredViewAsType(source, R.id.rl_datum_photo, "field 'rlDatumPhoto'", RelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.rlAlterName = Utils.findRequiredViewAsType(source, R.id.rl_alter_name, "field 'rlAlterName'", RelativeLayout.class);
    target.tvAlterSex = Utils.findRequiredViewAsType(source, R.id.tv_alter_sex, "field 'tvAlterSex'", TextView.class);
    target.rlAlterSex = Utils.findRequiredViewAsType(source, R.id.rl_alter_sex, "field 'rlAlterSex'", RelativeLayout.class);
    target.tvAlterBirthday = Utils.findRequiredViewAsType(source, R.id.tv_alter_birthday, "field 'tvAlterBirthday'", TextView.class);
    target.rlAlterBirthday = Utils.findRequiredViewAsType(source, R.id.rl_alter_birthday, "field 'rlAlterBirthday'", RelativeLayout.class);
    target.etMotto = Utils.findRequiredViewAsType(source, R.id.et_motto, "field 'etMotto'", EditText.class);
  }

  /**
   * Clears every bound field so the views can be released. It throws if called a second time,
   * because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineAlterDatumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later call hits the check above.
    this.target = null;

    target.ivAppBarBack = null;
    target.tvAppAccomplish = null;
    target.rivDatumPhoto = null;
    target.rlDatumPhoto = null;
    target.editSearch = null;
    target.rlAlterName = null;
    target.tvAlterSex = null;
    target.rlAlterSex = null;
    target.tvAlterBirthday = null;
    target.rlAlterBirthday = null;
    target.etMotto = null;
  }
}
