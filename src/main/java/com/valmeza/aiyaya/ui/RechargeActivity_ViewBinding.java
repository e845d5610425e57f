/*
 * Binds RechargeActivity's view fields from a source view, wires its two clickable views to
 * onViewClicked, and undoes both in unbind. The constructor looks up each id, and each lookup
 * fails with the quoted field name if the view is missing or has another type. The two clickable
 * views are kept in view2131755298 and view2131755740 so unbind can remove their listeners.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  private View view2131755298;

  private View view2131755740;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", MyAppTitle.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tv_fz_balance = Utils.findRequiredViewAsType(source, R.id.tv_fz_balance, "field 'tv_fz_balance'", TextView.class);
    target.moneyList = Utils.findRequiredViewAsType(source, R.id.money_list, "field 'moneyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recorg_more_user_detail, "field 'recorgMoreUserDetail' and method 'onViewClicked'");
    target.recorgMoreUserDetail = Utils.castView(view, R.id.recorg_more_user_detail, "field 'recorgMoreUserDetail'", TextView.class);
    view2131755740 = view;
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
    // A second unbind fails, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and listeners means neither the activity nor the views keep references
    // into each other once unbound.
    target.titleRecharge = null;
    target.tvBottom = null;
    target.tv_fz_balance = null;
    target.moneyList = null;
    target.ivBackUserDetail = null;
    target.recorgMoreUserDetail = null;

    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755740.setOnClickListener(null);
    view2131755740 = null;

    this.target = null;
  }
}
