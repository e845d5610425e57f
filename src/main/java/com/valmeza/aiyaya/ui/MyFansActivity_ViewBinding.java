/*
 * Binds three views of MyFansActivity by id and forwards back-image clicks to onViewClicked
 * through a debouncing listener. unbind reverses each step and can run only once.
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

public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
  protected T target;

  private View ivBackVideoDetailView;

  @UiThread
  public MyFansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_video_detail, "field 'iv_back_video_detail' and method 'onViewClicked'");
    target.iv_back_video_detail = Utils.castView(view, R.id.iv_back_video_detail, "field 'iv_back_video_detail'", SquareImageView.class);
    // Kept so unbind can remove the click listener.
    ivBackVideoDetailView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back_video_detail = null;
    target.error_text = null;
    target.error_new_layout = null;

    ivBackVideoDetailView.setOnClickListener(null);
    ivBackVideoDetailView = null;

    this.target = null;
  }
}
