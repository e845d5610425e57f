/*
 * Looks up each view of TemplateMusicUseHistoryActivity by id in the source view and stores it in
 * the activity's field, and fails when a required view is missing or has the wrong type. The four
 * clickable views get debouncing listeners that all forward to the activity's onClick, which then
 * dispatches by view id. Those four views are also kept here so unbind can detach their listeners.
 * unbind nulls every field and can run only once.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TemplateMusicUseHistoryActivity_ViewBinding<T extends TemplateMusicUseHistoryActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind.
   */
  protected T target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View rl_back_music_type_view;
  private View siv_delete_history_view;
  private View iv_clear_history_view;
  private View siv_do_finish_view;

  @UiThread
  public TemplateMusicUseHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.rl_back_music_type, "field 'rl_back_music_type' and method 'onClick'");
    target.rl_back_music_type = Utils.castView(view, R.id.rl_back_music_type, "field 'rl_back_music_type'", ImageView.class);
    rl_back_music_type_view = view;
    // The debouncing listener filters rapid repeat clicks; each of the four clickable views
    // forwards to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_delete_history, "field 'siv_delete_history' and method 'onClick'");
    target.siv_delete_history = Utils.castView(view, R.id.siv_delete_history, "field 'siv_delete_history'", ImageView.class);
    siv_delete_history_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are found and cast in one step, and no reference is kept for
    // unbind.
    target.all_clear_history = Utils.findRequiredViewAsType(source, R.id.all_clear_history, "field 'all_clear_history'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'iv_clear_history' and method 'onClick'");
    target.iv_clear_history = Utils.castView(view, R.id.iv_clear_history, "field 'iv_clear_history'", TextView.class);
    iv_clear_history_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_do_finish, "field 'siv_do_finish' and method 'onClick'");
    target.siv_do_finish = Utils.castView(view, R.id.siv_do_finish, "field 'siv_do_finish'", ImageView.class);
    siv_do_finish_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_music_type = null;
    target.siv_delete_history = null;
    target.all_clear_history = null;
    target.iv_clear_history = null;
    target.siv_do_finish = null;
    target.error_new_layout = null;
    target.error_text = null;
    target.mRecyclerView = null;

    // Clearing the listeners stops these views from holding on to the activity after unbind.
    rl_back_music_type_view.setOnClickListener(null);
    rl_back_music_type_view = null;
    siv_delete_history_view.setOnClickListener(null);
    siv_delete_history_view = null;
    iv_clear_history_view.setOnClickListener(null);
    iv_clear_history_view = null;
    siv_do_finish_view.setOnClickListener(null);
    siv_do_finish_view = null;

    this.target = null;
  }
}
