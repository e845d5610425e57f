/*
 * Binds the views of EncashActivity. The constructor finds each required view by id in source and
 * writes it into the activity's fields, giving the typed lookup to fields declared as TextView or
 * EditText. unbind sets those fields and the stored target back to null.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class EncashActivity_ViewBinding<T extends EncashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EncashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the class passed in. The string names the field for the
    // error raised when the view is missing.
    target.tv_verificationcode_encash = Utils.findRequiredViewAsType(source, R.id.tv_verificationcode_encash, "field 'tv_verificationcode_encash'", TextView.class);
    target.tv_phone_encash = Utils.findRequiredViewAsType(source, R.id.tv_phone_encash, "field 'tv_phone_encash'", TextView.class);
    target.tv_totalmoney_encash = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney_encash, "field 'tv_totalmoney_encash'", TextView.class);
    target.tv_aliid_encash = Utils.findRequiredViewAsType(source, R.id.tv_aliid_encash, "field 'tv_aliid_encash'", TextView.class);
    target.et_encashmoney_encash = Utils.findRequiredViewAsType(source, R.id.et_encashmoney_encash, "field 'et_encashmoney_encash'", EditText.class);
    target.et_verificationcode_encash = Utils.findRequiredViewAsType(source, R.id.et_verificationcode_encash, "field 'et_verificationcode_encash'", EditText.class);
    // These two fields are declared as plain View, so no cast is needed.
    target.tv_encash_encash = Utils.findRequiredView(source, R.id.tv_encash_encash, "field 'tv_encash_encash'");
    target.tv_change_alipay_account_encash = Utils.findRequiredView(source, R.id.tv_change_alipay_account_encash, "field 'tv_change_alipay_account_encash'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_verificationcode_encash = null;
    target.tv_phone_encash = null;
    target.tv_totalmoney_encash = null;
    target.tv_aliid_encash = null;
    target.et_encashmoney_encash = null;
    target.et_verificationcode_encash = null;
    target.tv_encash_encash = null;
    target.tv_change_alipay_account_encash = null;

    this.target = null;
  }
}
