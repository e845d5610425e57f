/*
 * Connects a RegisterActivity instance to its inflated layout. The constructor looks up seven
 * views by resource id and stores them in the activity's fields. Five of those views also get
 * click listeners, and every listener forwards to the activity's single onViewClicked method. The
 * clickable views are kept in private fields so that unbind can detach their listeners later. The
 * constructor must run on the UI thread. unbind may run only once, because target is null after
 * the first call.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view from the layout. It is kept only so unbind
   * can remove the listener that the constructor set.
   */
  private View view2131755298;

  private View view2131755613;

  private View view2131756016;

  private View view2131755612;

  private View view2131756017;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is not found in
    // source. A layout missing any of these views therefore fails at bind time rather than with a
    // null later.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // Every listener here calls the same onViewClicked, so the activity must tell the clicked
    // views apart by p0's id. The debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // regMobileNum and regPasswordNum are only looked up and typed as EditText. They get no
    // listener, so unbind only nulls their fields.
    target.regMobileNum = Utils.findRequiredViewAsType(source, R.id.reg_mobile_num, "field 'regMobileNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_cacel, "field 'regCacel' and method 'onViewClicked'");
    target.regCacel = Utils.castView(view, R.id.reg_cacel, "field 'regCacel'", ImageView.class);
    view2131755613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.regPasswordNum = Utils.findRequiredViewAsType(source, R.id.reg_password_num, "field 'regPasswordNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_show, "field 'regShow' and method 'onViewClicked'");
    target.regShow = Utils.castView(view, R.id.reg_show, "field 'regShow'", ImageView.class);
    view2131756016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_btn_into, "field 'regBtnInto' and method 'onViewClicked'");
    target.regBtnInto = Utils.castView(view, R.id.reg_btn_into, "field 'regBtnInto'", Button.class);
    view2131755612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_hide, "field 'regHide' and method 'onViewClicked'");
    target.regHide = Utils.castView(view, R.id.reg_hide, "field 'regHide'", ImageView.class);
    view2131756017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared first. The listeners are then removed from the stored
    // views, so the anonymous listeners, which hold target, are no longer reachable through them.
    target.ivBackUserDetail = null;
    target.regMobileNum = null;
    target.regCacel = null;
    target.regPasswordNum = null;
    target.regShow = null;
    target.regBtnInto = null;
    target.regHide = null;

    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755613.setOnClickListener(null);
    view2131755613 = null;
    view2131756016.setOnClickListener(null);
    view2131756016 = null;
    view2131755612.setOnClickListener(null);
    view2131755612 = null;
    view2131756017.setOnClickListener(null);
    view2131756017 = null;

    this.target = null;
  }
}
