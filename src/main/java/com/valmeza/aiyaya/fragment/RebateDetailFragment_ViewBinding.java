/*
 * Butter Knife binding for RebateDetailFragment. The constructor stores wv_rebate_detail from the
 * source view in the fragment's field, and it throws if the view is absent. unbind nulls the field
 * and the target.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class RebateDetailFragment_ViewBinding<T extends RebateDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RebateDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wv_rebate_detail = Utils.findRequiredViewAsType(source, R.id.wv_rebate_detail, "field 'wv_rebate_detail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_rebate_detail = null;

    this.target = null;
  }
}
