/*
 * Butter Knife binding for FZQFragment. The constructor fills the app bar, two line views and two
 * tab layouts into the fragment's fields. It routes clicks on four views (both tab layouts plus
 * search_layout and record_layout) to the fragment's single onClick, which tells them apart by the
 * view it receives. unbind nulls the fields, removes every listener, clears the target, and may
 * run only once.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class FZQFragment_ViewBinding<T extends FZQFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners. search_layout and
   * record_layout have no field in the fragment.
   */
  private View view_rl_contacts_fzq;

  private View view_rl_message_fzq;

  private View view_search_layout;

  private View view_record_layout;

  @UiThread
  public FZQFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.v_line_contacts_fzq = Utils.findRequiredViewAsType(source, R.id.v_line_contacts_fzq, "field 'v_line_contacts_fzq'", View.class);
    target.v_line_message_fzq = Utils.findRequiredViewAsType(source, R.id.v_line_message_fzq, "field 'v_line_message_fzq'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_contacts_fzq, "field 'rl_contacts_fzq' and method 'onClick'");
    target.rl_contacts_fzq = Utils.castView(view, R.id.rl_contacts_fzq, "field 'rl_contacts_fzq'", View.class);
    view_rl_contacts_fzq = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in the same main-thread pass, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_fzq, "field 'rl_message_fzq' and method 'onClick'");
    target.rl_message_fzq = Utils.castView(view, R.id.rl_message_fzq, "field 'rl_message_fzq'", View.class);
    view_rl_message_fzq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message names only the method, because this view is bound solely for its click and is
    // stored in no fragment field.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    view_search_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_layout, "method 'onClick'");
    view_record_layout = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the fragment's references to the old view tree.
    target.appbar = null;
    target.v_line_contacts_fzq = null;
    target.v_line_message_fzq = null;
    target.rl_contacts_fzq = null;
    target.rl_message_fzq = null;

    // Removing the listeners stops a view that outlives the binding from calling onClick on the
    // fragment.
    view_rl_contacts_fzq.setOnClickListener(null);
    view_rl_contacts_fzq = null;
    view_rl_message_fzq.setOnClickListener(null);
    view_rl_message_fzq = null;
    view_search_layout.setOnClickListener(null);
    view_search_layout = null;
    view_record_layout.setOnClickListener(null);
    view_record_layout = null;

    this.target = null;
  }
}
