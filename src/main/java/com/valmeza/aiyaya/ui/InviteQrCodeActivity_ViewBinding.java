/*
 * Connects InviteQrCodeActivity's six view fields to the views found under a source View and
 * clears them again later. The constructor keeps the target and looks up each id, requiring it to
 * exist with the field's type; unbind nulls every field and the target, so it can succeed only
 * once per binding.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class InviteQrCodeActivity_ViewBinding<T extends InviteQrCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InviteQrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is put into that error.
    target.iv_integral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'iv_integral'", ImageView.class);
    target.sv_image = Utils.findRequiredViewAsType(source, R.id.sv_image, "field 'sv_image'", ScrollView.class);
    target.iv_back_user_detail = Utils.findRequiredViewAsType(source, R.id.iv_back_user_detail, "field 'iv_back_user_detail'", SquareImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of a first unbind, so a second call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_integral = null;
    target.sv_image = null;
    target.iv_back_user_detail = null;
    target.iv_share = null;
    target.iv_tip = null;
    target.text_title = null;

    this.target = null;
  }
}
