/*
 * Connects a SearchMusicActivity to its layout. The constructor finds each view in source, stores
 * it in the matching field of target, and gives the three clickable views a debounced listener
 * that forwards to target.onClick. unbind reverses this by clearing those fields and listeners. It
 * can run only once: a second call finds target null and throws IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class SearchMusicActivity_ViewBinding<T extends SearchMusicActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131756092;

  private View view2131756081;

  private View view2131756083;

  @UiThread
  public SearchMusicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups throw if a view with the id is absent from source; the text argument names the
    // field or method in that error.
    target.et_name_search_music = Utils.findRequiredViewAsType(source, R.id.et_name_search_music, "field 'et_name_search_music'", EditText.class);
    target.tv_right_search_music = Utils.findRequiredViewAsType(source, R.id.tv_right_search_music, "field 'tv_right_search_music'", TextView.class);
    target.fl_container_search_music = Utils.findRequiredViewAsType(source, R.id.fl_container_search_music, "field 'fl_container_search_music'", FrameLayout.class);
    target.tv_history_empty_search_music = Utils.findRequiredView(source, R.id.tv_history_empty_search_music, "field 'tv_history_empty_search_music'");
    target.ll_history_search_music = Utils.findRequiredView(source, R.id.ll_history_search_music, "field 'll_history_search_music'");
    target.rv_history_search_music = Utils.findRequiredViewAsType(source, R.id.rv_history_search_music, "field 'rv_history_search_music'", RecyclerView.class);
    target.rv_hot_search_music = Utils.findRequiredViewAsType(source, R.id.rv_hot_search_music, "field 'rv_hot_search_music'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast to TextView and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.tv_clear_history_search_music, "field 'tv_clear_history_search_music' and method 'onClick'");
    target.tv_clear_history_search_music = Utils.castView(view, R.id.tv_clear_history_search_music, "field 'tv_clear_history_search_music'", TextView.class);
    view2131756092 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_search_music, "method 'onClick'");
    view2131756081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_music, "method 'onClick'");
    view2131756083 = view;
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
    // Reads target into a local so the null check and the clearing use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name_search_music = null;
    target.tv_right_search_music = null;
    target.fl_container_search_music = null;
    target.tv_history_empty_search_music = null;
    target.ll_history_search_music = null;
    target.rv_history_search_music = null;
    target.rv_hot_search_music = null;
    target.tv_clear_history_search_music = null;

    view2131756092.setOnClickListener(null);
    view2131756092 = null;
    view2131756081.setOnClickListener(null);
    view2131756081 = null;
    view2131756083.setOnClickListener(null);
    view2131756083 = null;

    // Clearing target last is what makes a repeated unbind call throw.
    this.target = null;
  }
}
