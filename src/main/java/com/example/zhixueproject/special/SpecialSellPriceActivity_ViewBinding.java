/*
 * Binds the views of SpecialSellPriceActivity to its annotated fields by id, and clears them
 * again. The one-argument constructor looks the views up in the activity's decor view; unbind sets
 * every field to null and can run only once.
 */
package com.example.zhixueproject.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhixueproject.R;

public class SpecialSellPriceActivity_ViewBinding implements Unbinder {
    private SpecialSellPriceActivity target;

    @UiThread
    public SpecialSellPriceActivity_ViewBinding(SpecialSellPriceActivity target) {
        // Passes the decor view so that the lookups search the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialSellPriceActivity_ViewBinding(SpecialSellPriceActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed: a missing id, or a view of another class, raises an
        // exception naming the field instead of leaving it null.
        target.tvLecturerPhone = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_phone, "field 'tvLecturerPhone'", TextView.class);
        target.llPaymentPrice = Utils.findRequiredViewAsType(source, R.id.ll_payment_price, "field 'llPaymentPrice'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_special_sell, "field 'recyclerView'", RecyclerView.class);
        target.tvPricePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_price, "field 'tvPricePrice'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.tvPlayBestowalZf = Utils.findRequiredViewAsType(source, R.id.tv_play_bestowal_zf, "field 'tvPlayBestowalZf'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SpecialSellPriceActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings are cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLecturerPhone = null;
        target.llPaymentPrice = null;
        target.recyclerView = null;
        target.tvPricePrice = null;
        target.tvPayPrice = null;
        target.tvPlayBestowalZf = null;
    }
}
