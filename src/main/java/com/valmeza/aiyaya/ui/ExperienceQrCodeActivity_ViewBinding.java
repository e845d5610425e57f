/*
 * Links the five view fields of an ExperienceQrCodeActivity to views found by id in the given
 * source view. Each lookup fails when the id is missing or the view has the wrong type. unbind
 * nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class ExperienceQrCodeActivity_ViewBinding<T extends ExperienceQrCodeActivity>
    implements Unbinder {
  /**
   * A non-null value means the bindings are live. unbind sets it to null.
   */
  protected T target;

  @UiThread
  public ExperienceQrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_integral
        = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'iv_integral'", ImageView.class);
    target.sv_image
        = Utils.findRequiredViewAsType(source, R.id.sv_image, "field 'sv_image'", ScrollView.class);

    target.iv_back_user_detail = Utils.findRequiredViewAsType(source, R.id.iv_back_user_detail, "field 'iv_back_user_detail'", SquareImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_integral = null;
    target.sv_image = null;
    target.iv_back_user_detail = null;
    target.iv_share = null;
    target.iv_tip = null;

    this.target = null;
  }
}
