/*
 * Connects MyFreeCourseListActivity's four annotated view fields to views in the inflated layout
 * and routes back-button clicks to the activity's onClick. The constructor needs the layout
 * already inflated, because each required lookup throws if its id is missing or the view has the
 * wrong type. unbind reverses everything, and calling it a second time throws
 * IllegalStateException.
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

public class MyFreeCourseListActivity_ViewBinding<T extends MyFreeCourseListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View rlBackMusicTypeClickView;

  @UiThread
  public MyFreeCourseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_music_type, "field 'rl_back_music_type' and method 'onClick'");
    target.rl_back_music_type = Utils.castView(view, R.id.rl_back_music_type, "field 'rl_back_music_type'", ImageView.class);
    rlBackMusicTypeClickView = view;
    // The listener captures target, so the view refers to the activity until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_music_type = null;
    target.error_new_layout = null;
    target.error_text = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the view's reference to the activity.
    rlBackMusicTypeClickView.setOnClickListener(null);
    rlBackMusicTypeClickView = null;

    this.target = null;
  }
}
