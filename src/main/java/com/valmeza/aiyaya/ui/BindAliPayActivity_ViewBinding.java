/*
 * Fills BindAliPayActivity's four view fields from the source view by id, using the field name in
 * the failure text when a view is missing or of the wrong type. unbind clears the same fields
 * again, and it can be called only once per binding.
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

public class BindAliPayActivity_ViewBinding<T extends BindAliPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindAliPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_name_bind_alipay = Utils.findRequiredViewAsType(source, R.id.tv_name_bind_alipay, "field 'tv_name_bind_alipay'", TextView.class);
    target.tv_idcard_bind_alipay = Utils.findRequiredViewAsType(source, R.id.tv_idcard_bind_alipay, "field 'tv_idcard_bind_alipay'", TextView.class);
    target.et_aliid_bind_alipay = Utils.findRequiredViewAsType(source, R.id.et_aliid_bind_alipay, "field 'et_aliid_bind_alipay'", EditText.class);
    target.tv_submit_bind_alipay = Utils.findRequiredView(source, R.id.tv_submit_bind_alipay, "field 'tv_submit_bind_alipay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled on the first call; nulling it before
    // clearing the fields marks the binding as used even if a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_bind_alipay = null;
    target.tv_idcard_bind_alipay = null;
    target.et_aliid_bind_alipay = null;
    target.tv_submit_bind_alipay = null;
  }
}
