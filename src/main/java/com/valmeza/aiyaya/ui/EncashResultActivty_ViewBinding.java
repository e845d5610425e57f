/*
 * Binds the two TextViews of EncashResultActivty by id from source. unbind sets them and the
 * stored target back to null.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class EncashResultActivty_ViewBinding<T extends EncashResultActivty> implements Unbinder {
  protected T target;

  @UiThread
  public EncashResultActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_aliid_encashresult = Utils.findRequiredViewAsType(source, R.id.tv_aliid_encashresult, "field 'tv_aliid_encashresult'", TextView.class);
    target.tv_money_encashresult = Utils.findRequiredViewAsType(source, R.id.tv_money_encashresult, "field 'tv_money_encashresult'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_aliid_encashresult = null;
    target.tv_money_encashresult = null;

    this.target = null;
  }
}
