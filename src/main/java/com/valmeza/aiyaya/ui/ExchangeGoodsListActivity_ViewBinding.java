/*
 * Connects ExchangeGoodsListActivity's annotated fields to views found under source and wires the
 * back button to onViewClicked. Each lookup is required, so a layout that lacks any of these ids
 * fails at bind time, and the failure names the field given in the description. unbind nulls every
 * bound field, detaches the click listener, and may run only once.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 积分页面绑定
 */
public class ExchangeGoodsListActivity_ViewBinding<T extends ExchangeGoodsListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-button view so unbind can remove its listener.
   */
  private View view2131755298;

  @UiThread
  public ExchangeGoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks and passes the clicked view on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
    target.tv_all_points = Utils.findRequiredViewAsType(source, R.id.tv_all_points, "field 'tv_all_points'", TextView.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.textTitle = null;
    target.rlTopUserDetail = null;
    target.tv_all_points = null;
    target.error_text = null;
    target.error_new_layout = null;

    // Detaching the listener stops a later click from calling onViewClicked on a target whose
    // fields are now null.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;

    this.target = null;
  }
}
