/*
 * Binds MineDaySignActivity's view fields to its layout in the Butter Knife pattern. The
 * constructor looks up each view by resource id in the given root and stores it in the matching
 * field, and unbind clears those fields again. The activity is held in target between the two
 * calls, so the fields are valid only in that span and unbind works once.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class MineDaySignActivity_ViewBinding<T extends MineDaySignActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding already released.
     */
    protected T target;

    /**
     * Must run on the UI thread; every lookup is required, so a layout missing any of these ids
     * fails here, with the quoted field description in the error, instead of leaving a null field.
     */
    @UiThread
    public MineDaySignActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType also casts the found view to the given class, so an id that
        // belongs to a different widget type fails at bind time.
        target.iv_integral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'iv_integral'",
                ImageView.class);
        target.sv_image = Utils.findRequiredViewAsType(source, R.id.sv_image, "field 'sv_image'", ScrollView.class);
        target.iv_back_user_detail = Utils.findRequiredViewAsType(source, R.id.iv_back_user_detail,
                "field 'iv_back_user_detail'", SquareImageView.class);
        target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.txt_days = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'txt_days'", TextView.class);
        target.txt_sign_tips = Utils.findRequiredViewAsType(source, R.id.txt_sign_tips, "field 'txt_sign_tips'",
                TextView.class);
        // These two fields are plain View, so findRequiredView is used without a cast; the first
        // reads id bg_btn_exchange_points even though the field is named btn_exchange_points.
        target.btn_exchange_points = Utils.findRequiredView(source, R.id.bg_btn_exchange_points,
                "field 'btn_exchange_points'");
        target.btn_integral_month = Utils.findRequiredView(source, R.id.btn_integral_month, "field 'btn_integral_month'");
        target.txt_sign_days_0 = Utils.findRequiredViewAsType(source, R.id.txt_sign_days_0, "field 'txt_sign_days_0'",
                TextView.class);
        target.btn_sign_days_0 = Utils.findRequiredViewAsType(source, R.id.btn_sign_days_0, "field 'btn_sign_days_0'",
                Button.class);
        target.txt_sign_days_1 = Utils.findRequiredViewAsType(source, R.id.txt_sign_days_1, "field 'txt_sign_days_1'",
                TextView.class);
        target.btn_sign_days_1 = Utils.findRequiredViewAsType(source, R.id.btn_sign_days_1, "field 'btn_sign_days_1'",
                Button.class);
        target.txt_sign_days_2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_days_2, "field 'txt_sign_days_2'",
                TextView.class);
        target.btn_sign_days_2 = Utils.findRequiredViewAsType(source, R.id.btn_sign_days_2, "field 'btn_sign_days_2'",
                Button.class);
        target.txt_sign_days_3 = Utils.findRequiredViewAsType(source, R.id.txt_sign_days_3, "field 'txt_sign_days_3'",
                TextView.class);
        target.btn_sign_days_3 = Utils.findRequiredViewAsType(source, R.id.btn_sign_days_3, "field 'btn_sign_days_3'",
                Button.class);
        target.txt_sign_days_4 = Utils.findRequiredViewAsType(source, R.id.txt_sign_days_4, "field 'txt_sign_days_4'",
                TextView.class);
        target.btn_sign_days_4 = Utils.findRequiredViewAsType(source, R.id.btn_sign_days_4, "field 'btn_sign_days_4'",
                Button.class);
        target.txt_sign_days_5 = Utils.findRequiredViewAsType(source, R.id.txt_sign_days_5, "field 'txt_sign_days_5'",
                TextView.class);
        target.btn_sign_days_5 = Utils.findRequiredViewAsType(source, R.id.btn_sign_days_5, "field 'btn_sign_days_5'",
                Button.class);
        target.txt_sign_days_6 = Utils.findRequiredViewAsType(source, R.id.txt_sign_days_6, "field 'txt_sign_days_6'",
                TextView.class);
        target.btn_sign_days_6 = Utils.findRequiredViewAsType(source, R.id.btn_sign_days_6, "field 'btn_sign_days_6'",
                Button.class);
    }

    /**
     * Nulls each bound field so the activity no longer holds its views, then drops target.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_integral = null;
        target.sv_image = null;
        target.iv_back_user_detail = null;
        target.iv_tip = null;
        target.text_title = null;
        target.txt_days = null;
        target.txt_sign_tips = null;
        target.btn_exchange_points = null;
        target.btn_integral_month = null;
        target.txt_sign_days_0 = null;
        target.btn_sign_days_0 = null;
        target.txt_sign_days_1 = null;
        target.btn_sign_days_1 = null;
        target.txt_sign_days_2 = null;
        target.btn_sign_days_2 = null;
        target.txt_sign_days_3 = null;
        target.btn_sign_days_3 = null;
        target.txt_sign_days_4 = null;
        target.btn_sign_days_4 = null;
        target.txt_sign_days_5 = null;
        target.btn_sign_days_5 = null;
        target.txt_sign_days_6 = null;
        target.btn_sign_days_6 = null;

        // Clearing target last is what lets the check above detect a repeated unbind.
        this.target = null;
    }
}
