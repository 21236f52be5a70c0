/*
 * Binds the payment activity's views by id and clears them again. The constructor looks up each
 * required view inside source, which by default is the window's decor view. It casts each view to
 * its type and stores it in the matching field of the activity. unbind sets those same fields to
 * null, and it may run only once.
 */
package com.example.zhixueproject.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 支付科目
 */

public class PaymentPriceActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound. unbind sets it to null to mark the bindings as cleared.
     */
    private PaymentPriceActivity target;

    @UiThread
    public PaymentPriceActivity_ViewBinding(PaymentPriceActivity target) {
        // Searches the whole window, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentPriceActivity_ViewBinding(PaymentPriceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has another type.
        target.tvLecturerPhone = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_phone, "field 'tvLecturerPhone'", TextView.class);
        target.tvToCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_to_category_name, "field 'tvToCategoryName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rivLecturerPic = Utils.findRequiredViewAsType(source, R.id.riv_lecturer_pic, "field 'rivLecturerPic'", RoundedImageView.class);
        target.tvLecturerName = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_name, "field 'tvLecturerName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPricePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_price, "field 'tvPricePrice'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.tvPlayBestowalZf = Utils.findRequiredViewAsType(source, R.id.tv_play_bestowal_zf, "field 'tvPlayBestowalZf'", TextView.class);
        target.llPaymentPrice = Utils.findRequiredViewAsType(source, R.id.ll_payment_price, "field 'llPaymentPrice'", LinearLayout.class);
        target.tvPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'tvPaymentPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentPriceActivity target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the check above catches repeat calls.
        this.target = null;

        // Setting each field to null removes the activity's references to its views.
        target.tvLecturerPhone = null;
        target.tvToCategoryName = null;
        target.tvName = null;
        target.rivLecturerPic = null;
        target.tvLecturerName = null;
        target.tvPrice = null;
        target.tvPricePrice = null;
        target.tvPayPrice = null;
        target.tvPlayBestowalZf = null;
        target.llPaymentPrice = null;
        target.tvPaymentPrice = null;
    }
}
