/*
 * Connects the activity's bound fields and its back-button click to views found under the given
 * source view, and unbind reverses all of it. The lookups are required, so a missing id or a view
 * of the wrong type fails here rather than leaving a null field.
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

public class VideoCourseCollectionListActivity_ViewBinding<T extends VideoCourseCollectionListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View rlBackMusicTypeView;

  @UiThread
  public VideoCourseCollectionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_music_type, "field 'rl_back_music_type' and method 'onClick'");
    target.rl_back_music_type = Utils.castView(view, R.id.rl_back_music_type, "field 'rl_back_music_type'", ImageView.class);
    rlBackMusicTypeView = view;
    // The debouncing listener drops a second click that arrives in quick succession, then forwards
    // the click to the activity's onClick.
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
    // Unbinding twice is an error, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_music_type = null;
    target.error_new_layout = null;
    target.error_text = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from holding the target through the anonymous listener.
    rlBackMusicTypeView.setOnClickListener(null);
    rlBackMusicTypeView = null;

    this.target = null;
  }
}
