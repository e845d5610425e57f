/*
 * Connects FreeRecordFragment's two view fields to the layout, routes mask clicks to its onClick,
 * and undoes both in unbind.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class FreeRecordFragment_ViewBinding<T extends FreeRecordFragment> implements Unbinder {
  protected T target;

  private View clickListenerView;

  @UiThread
  public FreeRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing from source.
    target.rv_file_fragment_compose = Utils.findRequiredViewAsType(source, R.id.rv_file_fragment_compose, "field 'rv_file_fragment_compose'", RecyclerView.class);
    // The mask view is also kept here so that unbind can remove its listener.
    clickListenerView = Utils.findRequiredView(source, R.id.rl_process_fragment_compose, "field 'rl_process_fragment_compose' and method 'onClick'");
    target.rl_process_fragment_compose = clickListenerView;
    // A debouncing listener drops rapid repeat clicks.
    clickListenerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_file_fragment_compose = null;
    target.rl_process_fragment_compose = null;

    clickListenerView.setOnClickListener(null);
    clickListenerView = null;

    this.target = null;
  }
}
