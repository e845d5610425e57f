/*
 * Binds BindingPhoneActivity's two edit texts and the code button from the source view. It
 * attaches debouncing click listeners to the code button and the bind button, and each listener
 * forwards to widgetClick. The bind button gets no field, but both clickable views are kept so
 * unbind can detach their listeners.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class BindingPhoneActivity_ViewBinding<T extends BindingPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener after the activity fields are cleared.
   */
  private View getyanzhanBtnView;

  private View loginBtnView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.shoujiEdittext = Utils.findRequiredViewAsType(source, R.id.shouji_edittext, "field 'shoujiEdittext'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.getyanzhan_btn, "field 'getyanzhanBtn' and method 'widgetClick'");
    target.getyanzhanBtn = Utils.castView(view, R.id.getyanzhan_btn, "field 'getyanzhanBtn'", TextView.class);
    getyanzhanBtnView = view;
    // DebouncingOnClickListener drops further clicks until its queued re-enable runs, so a rapid
    // double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    target.mimaEdittext = Utils.findRequiredViewAsType(source, R.id.mima_edittext, "field 'mimaEdittext'", EditText.class);
    // Bound only for its click; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'widgetClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoujiEdittext = null;
    target.getyanzhanBtn = null;
    target.mimaEdittext = null;

    // Removing the listeners drops the views' references to the listener objects that call into
    // the activity.
    getyanzhanBtnView.setOnClickListener(null);
    getyanzhanBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
