/*
 * Binds the activity's three @BindView fields to views found in a source view and routes clicks on
 * the back view to onViewClicked. The constructor does all lookups and attaches the listener.
 * unbind nulls the fields, detaches the listener and clears target, so a second call to unbind
 * throws IllegalStateException.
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

public class RechargeAndWithdrawActivity_ViewBinding<T extends RechargeAndWithdrawActivity> implements Unbinder {
  protected T target;

  private View ivBackUserDetailView;

  @UiThread
  public RechargeAndWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and its message names both the field and the
    // method so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    ivBackUserDetailView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.textTitle = null;
    target.rlTopUserDetail = null;

    // The listener is removed through the saved view reference, which is kept separately because
    // the target's field was already nulled above.
    ivBackUserDetailView.setOnClickListener(null);
    ivBackUserDetailView = null;

    this.target = null;
  }
}
