/*
 * Connects SubmitExchangeOrderActivity's fields to its layout and routes clicks on the back image
 * and the submit button to onViewClicked. The constructor resolves each id in the source view,
 * casts the result to the field's type and stores it in the target. The two clickable views are
 * also kept in this binding so unbind can detach their listeners. unbind reverses every step and
 * may be called only once.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class SubmitExchangeOrderActivity_ViewBinding<T extends SubmitExchangeOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View ivBackUserDetailView;

  private View btnSubmitOrderView;

  @UiThread
  public SubmitExchangeOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the field value and as the click source, so the field and
    // the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    ivBackUserDetailView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks posted in quick succession,
    // which limits double taps on the back and submit views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exchange_order_mobile = Utils.findRequiredViewAsType(source, R.id.exchange_order_mobile, "field 'exchange_order_mobile'", EditText.class);
    target.exchange_order_user_name = Utils.findRequiredViewAsType(source, R.id.exchange_order_user_name, "field 'exchange_order_user_name'", EditText.class);
    target.exchange_order_address = Utils.findRequiredViewAsType(source, R.id.exchange_order_address, "field 'exchange_order_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_order, "field 'btn_submit_order' and method 'onViewClicked'");
    target.btn_submit_order = Utils.castView(view, R.id.btn_submit_order, "field 'btn_submit_order'", Button.class);
    btnSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arl_address = Utils.findRequiredViewAsType(source, R.id.arl_address, "field 'arl_address'", AutoRelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.exchange_order_mobile = null;
    target.exchange_order_user_name = null;
    target.exchange_order_address = null;
    target.btn_submit_order = null;
    target.arl_address = null;

    // The anonymous listeners hold the target, so removing them stops the views from calling into
    // an unbound activity.
    ivBackUserDetailView.setOnClickListener(null);
    ivBackUserDetailView = null;
    btnSubmitOrderView.setOnClickListener(null);
    btnSubmitOrderView = null;

    this.target = null;
  }
}
