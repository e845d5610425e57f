/*
 * Wires a TransitionRepositoryActivity to its layout. The constructor looks up five views by id
 * under the given root and stores them in the activity's fields, then puts click handlers on three
 * more views that all forward to the activity's onClick. unbind reverses this by clearing those
 * fields and listeners, and it may run only once for each binding.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class TransitionRepositoryActivity_ViewBinding<T extends TransitionRepositoryActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; after that it is null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the two view fields below serve the same
   * purpose.
   */
  private View sivBackTransitionView;

  private View llVideoHeadTransitionView;

  private View llCustomTransitionView;

  @UiThread
  public TransitionRepositoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source, and the quoted text names
    // the field or method in the error message.
    target.iv_bg_video_head_transition = Utils.findRequiredView(source, R.id.iv_bg_video_head_transition, "field 'iv_bg_video_head_transition'");
    target.iv_bg_custom_transition = Utils.findRequiredView(source, R.id.iv_bg_custom_transition, "field 'iv_bg_custom_transition'");
    target.tv_custom_transition = Utils.findRequiredViewAsType(source, R.id.tv_custom_transition, "field 'tv_custom_transition'", TextView.class);
    target.tv_video_head_transition = Utils.findRequiredViewAsType(source, R.id.tv_video_head_transition, "field 'tv_video_head_transition'", TextView.class);
    target.vp_transition = Utils.findRequiredViewAsType(source, R.id.vp_transition, "field 'vp_transition'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.siv_back_transition, "method 'onClick'");
    sivBackTransitionView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_head_transition, "method 'onClick'");
    llVideoHeadTransitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_transition, "method 'onClick'");
    llCustomTransitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg_video_head_transition = null;
    target.iv_bg_custom_transition = null;
    target.tv_custom_transition = null;
    target.tv_video_head_transition = null;
    target.vp_transition = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    sivBackTransitionView.setOnClickListener(null);
    sivBackTransitionView = null;
    llVideoHeadTransitionView.setOnClickListener(null);
    llVideoHeadTransitionView = null;
    llCustomTransitionView.setOnClickListener(null);
    llCustomTransitionView = null;

    this.target = null;
  }
}
