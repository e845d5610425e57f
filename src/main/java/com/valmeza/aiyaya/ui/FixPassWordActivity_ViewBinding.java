/*
 * Connects a FixPassWordActivity to its layout. The constructor finds each required view under
 * source, casts it onto the target's field, and hooks the back image and the reg_btn_into button
 * to target.onViewClicked. The two clickable views are also kept here so unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class FixPassWordActivity_ViewBinding<T extends FixPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the iv_back_user_detail view.
   */
  private View view2131755298;

  private View view2131755612;

  @UiThread
  public FixPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // ButterKnife's debouncing listener drops taps arriving in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.regMobileNum = Utils.findRequiredViewAsType(source, R.id.reg_mobile_num, "field 'regMobileNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_btn_into, "field 'regBtnInto' and method 'onViewClicked'");
    target.regBtnInto = Utils.castView(view, R.id.reg_btn_into, "field 'regBtnInto'", Button.class);
    view2131755612 = view;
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
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.regMobileNum = null;
    target.regBtnInto = null;

    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755612.setOnClickListener(null);
    view2131755612 = null;

    this.target = null;
  }
}
