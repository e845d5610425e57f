/*
 * Binds an ErrorCover's error text and retry views, routes retry taps to target.onViewClick
 * through a debouncing listener, and undoes both in unbind, which throws if called twice.
 */
package com.valmeza.aiyaya.player.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ErrorCover_ViewBinding<T extends ErrorCover> implements Unbinder {
  protected T target;

  private View view2131757349;

  @UiThread
  public ErrorCover_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing under source or the view is not a TextView.
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", TextView.class);
    view2131757349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfo = null;
    target.mRetry = null;

    // Removing the listener drops the retry view's link back to target through the anonymous
    // listener.
    view2131757349.setOnClickListener(null);
    view2131757349 = null;

    this.target = null;
  }
}
