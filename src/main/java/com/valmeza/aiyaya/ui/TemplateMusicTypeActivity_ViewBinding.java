/*
 * Wires three views of TemplateMusicTypeActivity's layout to target.onClick without storing any of
 * them on the activity. The binding keeps each view itself, and unbind() uses those references to
 * remove the listeners before clearing target.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class TemplateMusicTypeActivity_ViewBinding<T extends TemplateMusicTypeActivity> implements Unbinder {
  protected T target;

  private View view2131755666;

  private View view_ll_search_music_type;

  private View view_ll_music_history;

  @UiThread
  public TemplateMusicTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each view is found by R.id only for its click. The description names just the method, so a
    // missing view's error mentions onClick rather than a field.
    view = Utils.findRequiredView(source, R.id.rl_back_music_type, "method 'onClick'");
    view2131755666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_music_type, "method 'onClick'");
    view_ll_search_music_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_history, "method 'onClick'");
    view_ll_music_history = view;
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
    // There are no target fields to clear, so after this check unbind only removes listeners; a
    // repeated call still throws because target is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131755666.setOnClickListener(null);
    view2131755666 = null;
    view_ll_search_music_type.setOnClickListener(null);
    view_ll_search_music_type = null;
    view_ll_music_history.setOnClickListener(null);
    view_ll_music_history = null;

    this.target = null;
  }
}
