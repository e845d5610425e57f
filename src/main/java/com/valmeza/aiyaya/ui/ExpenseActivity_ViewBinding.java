/*
 * Binds ExpenseActivity's back button, title, header layout and pager fields to views found under
 * source. Back-button clicks are routed through a debouncing listener to onViewClicked. Each view
 * is required, so a missing id fails at bind time. unbind clears these fields and the listener,
 * and throws if it is called again.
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
import com.valmeza.aiyaya.widget.NoScrollViewPager;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ExpenseActivity_ViewBinding<T extends ExpenseActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View view2131755298;

  @UiThread
  public ExpenseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
    // The pager must be bound here, because ExpenseActivity.initView uses it to disable scrolling
    // and set the adapter.
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.textTitle = null;
    target.rlTopUserDetail = null;
    target.vp_fragment = null;

    // Removing the listener stops a late click from calling onViewClicked on a target whose fields
    // are now null.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;

    this.target = null;
  }
}
