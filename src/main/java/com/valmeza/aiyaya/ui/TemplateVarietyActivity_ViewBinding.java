/*
 * Binds the ViewPager with id vp_template_variety from the given root view into the activity's
 * field when constructed, and clears that field again in unbind().
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class TemplateVarietyActivity_ViewBinding<T extends TemplateVarietyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateVarietyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp_template_variety = Utils.findRequiredViewAsType(source, R.id.vp_template_variety, "field 'vp_template_variety'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_template_variety = null;

    this.target = null;
  }
}
