/*
 * Binds ComposeActivity's views to the activity using ButterKnife's Unbinder contract. The
 * constructor looks each view up by id in source, stores five of them in the activity's fields,
 * and sends clicks on six views to the activity's single onClick method. Each clickable view is
 * also kept in a private field so that unbind can detach its listener. unbind nulls the activity's
 * fields, clears the listeners, then drops target, so the calls must go constructor first and
 * unbind once.
 */
package com.valmeza.aiyaya.ui.videocompose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ComposeActivity_ViewBinding<T extends ComposeActivity> implements Unbinder {
  protected T target;

  /**
   * The six view_* fields exist only so unbind can remove their click listeners. They are set in
   * the constructor and nulled in unbind.
   */
  private View view_tv_import_header_compose;

  private View view_ll_add_music_compose;

  private View view_rl_process_compose;

  private View view_iv_back_compose;

  private View view_tv_complete_compose;

  private View view_siv_tip_compose;

  @UiThread
  public ComposeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view is not of the requested
    // class, so the layout must hold each of these ids with a matching type.
    target.rv_file_compose = Utils.findRequiredViewAsType(source, R.id.rv_file_compose, "field 'rv_file_compose'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click listener. The message names both uses, so a
    // missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_import_header_compose, "field 'tv_import_header_compose' and method 'onClick'");
    target.tv_import_header_compose = Utils.castView(view, R.id.tv_import_header_compose, "field 'tv_import_header_compose'", TextView.class);
    view_tv_import_header_compose = view;
    // DebouncingOnClickListener ignores a click that comes before its reset runs on the main
    // thread, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick with the clicked view, so p0 is the only
        // thing that tells the six cases apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_music_compose, "field 'll_add_music_compose' and method 'onClick'");
    target.ll_add_music_compose = Utils.castView(view, R.id.ll_add_music_compose, "field 'll_add_music_compose'", View.class);
    view_ll_add_music_compose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_process_compose, "field 'rl_process_compose' and method 'onClick'");
    target.rl_process_compose = Utils.castView(view, R.id.rl_process_compose, "field 'rl_process_compose'", View.class);
    view_rl_process_compose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only get a click listener; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.iv_back_compose, "method 'onClick'");
    view_iv_back_compose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_compose, "method 'onClick'");
    view_tv_complete_compose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_tip_compose, "method 'onClick'");
    view_siv_tip_compose = view;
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
    // target is cleared at the end of unbind, so a second call fails here instead of running on
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity no longer refers to the bound views.
    target.rv_file_compose = null;
    target.tv_title = null;
    target.tv_import_header_compose = null;
    target.ll_add_music_compose = null;
    target.rl_process_compose = null;

    // Removing each anonymous listener drops its captured reference to target.
    view_tv_import_header_compose.setOnClickListener(null);
    view_tv_import_header_compose = null;
    view_ll_add_music_compose.setOnClickListener(null);
    view_ll_add_music_compose = null;
    view_rl_process_compose.setOnClickListener(null);
    view_rl_process_compose = null;
    view_iv_back_compose.setOnClickListener(null);
    view_iv_back_compose = null;
    view_tv_complete_compose.setOnClickListener(null);
    view_tv_complete_compose = null;
    view_siv_tip_compose.setOnClickListener(null);
    view_siv_tip_compose = null;

    // Cleared last so the guard above trips on any later unbind.
    this.target = null;
  }
}
