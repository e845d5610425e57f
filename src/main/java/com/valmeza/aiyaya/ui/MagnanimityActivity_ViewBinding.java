/*
 * Forwards clicks on two views of the activity's layout to its onViewClicked method. unbind
 * detaches both listeners once.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class MagnanimityActivity_ViewBinding<T extends MagnanimityActivity> implements Unbinder {
  protected T target;

  private View view_iv_back_magnanimity;

  private View view_tv_complete_magnanimity;

  @UiThread
  public MagnanimityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both views are bound only for their click, so the activity gets no fields from this binding.
    view = Utils.findRequiredView(source, R.id.iv_back_magnanimity, "method 'onViewClicked'");
    view_iv_back_magnanimity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_magnanimity, "method 'onViewClicked'");
    view_tv_complete_magnanimity = view;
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
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removes each listener, which captures target, before dropping the view reference.
    view_iv_back_magnanimity.setOnClickListener(null);
    view_iv_back_magnanimity = null;
    view_tv_complete_magnanimity.setOnClickListener(null);
    view_tv_complete_magnanimity = null;

    this.target = null;
  }
}
