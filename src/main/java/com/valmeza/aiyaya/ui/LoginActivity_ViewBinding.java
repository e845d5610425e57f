/*
 * Wires a login screen's views into a `LoginActivity`. The constructor looks up each view by id in
 * `source` and stores it in the target's fields. Seven clickable views also get a debounced
 * listener that forwards the clicked view to `target.onViewClicked`. Those seven views are kept in
 * private fields so that `unbind` can detach the listeners after clearing the target's fields. The
 * constructor must run before `unbind`, and `unbind` can succeed only once.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of `unbind`; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Each `...View` field holds a view that has a click listener attached, so `unbind` can remove
   * that listener.
   */
  private View ivBackUserDetailView;

  private View loginCacelView;

  private View loginShowView;

  private View loginFindPasswordView;

  private View loginBtnIntoView;

  private View loginHideView;

  private View loginBtnRegisterView;

  /**
   * Must run on the UI thread. The lookup fails if any required id is absent from `source` or has
   * the wrong view type.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    ivBackUserDetailView = view;
    // Every listener calls the same `onViewClicked`, so the target must tell the clicks apart by
    // the clicked view's id. The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views need no click handling, so lookup and cast happen in one call and no reference
    // is kept here.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.loginMobileNum = Utils.findRequiredViewAsType(source, R.id.login_mobile_num, "field 'loginMobileNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_cacel, "field 'loginCacel' and method 'onViewClicked'");
    target.loginCacel = Utils.castView(view, R.id.login_cacel, "field 'loginCacel'", ImageView.class);
    loginCacelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginPasswordNum = Utils.findRequiredViewAsType(source, R.id.login_password_num, "field 'loginPasswordNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_show, "field 'loginShow' and method 'onViewClicked'");
    target.loginShow = Utils.castView(view, R.id.login_show, "field 'loginShow'", ImageView.class);
    loginShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_password, "field 'loginFindPassword' and method 'onViewClicked'");
    target.loginFindPassword = Utils.castView(view, R.id.login_find_password, "field 'loginFindPassword'", TextView.class);
    loginFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn_into, "field 'loginBtnInto' and method 'onViewClicked'");
    target.loginBtnInto = Utils.castView(view, R.id.login_btn_into, "field 'loginBtnInto'", Button.class);
    loginBtnIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_hide, "field 'loginHide' and method 'onViewClicked'");
    target.loginHide = Utils.castView(view, R.id.login_hide, "field 'loginHide'", ImageView.class);
    loginHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The register button is bound only for its click, so the target gets no field for it and
    // `unbind` has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.login_btn_register, "method 'onViewClicked'");
    loginBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears all target fields and detaches every listener, so the activity's views no longer point
   * back to the target through these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set `this.target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.text = null;
    target.loginMobileNum = null;
    target.loginCacel = null;
    target.loginPasswordNum = null;
    target.loginShow = null;
    target.loginFindPassword = null;
    target.loginLayout = null;
    target.loginBtnInto = null;
    target.loginHide = null;

    // Each listener is removed before its view reference is dropped; once the reference is null,
    // the view can no longer be reached to clear it.
    ivBackUserDetailView.setOnClickListener(null);
    ivBackUserDetailView = null;
    loginCacelView.setOnClickListener(null);
    loginCacelView = null;
    loginShowView.setOnClickListener(null);
    loginShowView = null;
    loginFindPasswordView.setOnClickListener(null);
    loginFindPasswordView = null;
    loginBtnIntoView.setOnClickListener(null);
    loginBtnIntoView = null;
    loginHideView.setOnClickListener(null);
    loginHideView = null;
    loginBtnRegisterView.setOnClickListener(null);
    loginBtnRegisterView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
