/*
 * Connects VideoCourseCollectionsActivity's annotated fields to views found in a source view. Taps
 * on the back icon go through a debouncing listener to target.onClick. The constructor fails if
 * any required view is missing or has the wrong type, and unbind undoes every assignment.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

public class VideoCourseCollectionsActivity_ViewBinding<T extends VideoCourseCollectionsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon so that unbind can still remove its click listener after the field on the
   * target has been cleared.
   */
  private View view2131755666;

  @UiThread
  public VideoCourseCollectionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_music_type, "field 'rl_back_music_type' and method 'onClick'");
    target.rl_back_music_type = Utils.castView(view, R.id.rl_back_music_type, "field 'rl_back_music_type'", ImageView.class);
    view2131755666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LeftRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_music_type = null;
    target.error_new_layout = null;
    target.error_text = null;
    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the target.
    view2131755666.setOnClickListener(null);
    view2131755666 = null;

    this.target = null;
  }
}
