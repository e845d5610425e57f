/*
 * Binds the activity's view fields to views looked up by id in a source view, and routes clicks on
 * the back icon and the records link to onViewClicked. The constructor finds each required view
 * and attaches debouncing click listeners, keeping both clickable views so that unbind can detach
 * them. unbind nulls every field and listener, and it may run only once.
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
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class RechargeZhongActivity_ViewBinding<T extends RechargeZhongActivity> implements Unbinder {
  protected T target;

  private View ivBackUserDetailView;

  private View recorgMoreUserDetailView;

  @UiThread
  public RechargeZhongActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Lookup throws if the id is missing or the view has another type; the quoted description is
    // used in that error message.
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.moneyList = Utils.findRequiredViewAsType(source, R.id.money_list, "field 'moneyList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    ivBackUserDetailView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not finish
    // the screen twice or open two record screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recorg_more_user_detail, "field 'recorgMoreUserDetail' and method 'onViewClicked'");
    target.recorgMoreUserDetail = Utils.castView(view, R.id.recorg_more_user_detail, "field 'recorgMoreUserDetail'", TextView.class);
    recorgMoreUserDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", AutoRelativeLayout.class);
    target.tv_fz_balance = Utils.findRequiredViewAsType(source, R.id.tv_fz_balance, "field 'tv_fz_balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBottom = null;
    target.moneyList = null;
    target.ivBackUserDetail = null;
    target.recorgMoreUserDetail = null;
    target.rlTopUserDetail = null;
    target.rlLayout = null;
    target.tv_fz_balance = null;

    // Removing the listeners drops their references to the activity once the bindings are cleared.
    ivBackUserDetailView.setOnClickListener(null);
    ivBackUserDetailView = null;
    recorgMoreUserDetailView.setOnClickListener(null);
    recorgMoreUserDetailView = null;

    this.target = null;
  }
}
