/*
 * Connects MyWalletZhongActivity to its layout for Butter Knife. The constructor finds the back
 * arrow and layout2 in the source view and stores them in the activity's fields. It also attaches
 * a debouncing click listener that forwards to onViewClicked. unbind undoes all of this and can be
 * called only once.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyWalletZhongActivity_ViewBinding<T extends MyWalletZhongActivity> implements Unbinder {
  protected T target;

  private View ivBackUserDetailView;

  @UiThread
  public MyWalletZhongActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout mismatch surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    ivBackUserDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, which makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.layout2 = null;

    ivBackUserDetailView.setOnClickListener(null);
    ivBackUserDetailView = null;

    this.target = null;
  }
}
