/*
 * Butter Knife binding for ActDetailH5Fragment. The constructor finds wv_act_detail_h5 in the
 * source view and stores it in the fragment's field, and it throws if the view is missing. unbind
 * clears that field and then the target.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ActDetailH5Fragment_ViewBinding<T extends ActDetailH5Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActDetailH5Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wv_act_detail_h5 = Utils.findRequiredViewAsType(source, R.id.wv_act_detail_h5, "field 'wv_act_detail_h5'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_act_detail_h5 = null;

    this.target = null;
  }
}
