/*
 * Binds the two views of a MaterialEvaluteActivity layout to the activity's fields and clears them
 * again on unbind. If a view is missing or has the wrong type, the constructor throws, and the
 * error names the field from the description string.
 */
package com.valmeza.aiyaya.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.MyAppTitle;

public class MaterialEvaluteActivity_ViewBinding<T extends MaterialEvaluteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialEvaluteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MyAppTitle.class);
    target.rbSrat = Utils.findRequiredViewAsType(source, R.id.rb_srat, "field 'rbSrat'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rbSrat = null;

    // Clearing target is what lets the guard above catch a repeated unbind.
    this.target = null;
  }
}
