/*
 * Connects LiveAreaFragment's two bound fields to their views. The constructor looks up
 * error_layout and error_text by id in the source view and casts them, failing if either is
 * missing. unbind clears both fields together with the stored target.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LiveAreaFragment_ViewBinding<T extends  LiveAreaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveAreaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", AutoRelativeLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.error_layout = null;
    target.error_text = null;

    this.target = null;
  }
}
