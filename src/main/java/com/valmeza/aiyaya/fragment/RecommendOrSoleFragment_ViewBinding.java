/*
 * Butter Knife binding for RecommendOrSoleFragment. The constructor fills the pager, three
 * underline views and three tab layouts into the fragment's fields. It routes clicks on five views
 * (the three tabs, record_layout and search_layout) to the fragment's single onClick, which tells
 * them apart by the view it receives. unbind clears the fields, removes every listener and drops
 * the target. It may run only once.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class RecommendOrSoleFragment_ViewBinding<T extends RecommendOrSoleFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners. Two of them
   * have no field in the fragment.
   */
  private View view_rl_rec_recommend;

  private View view_rl_near_recommend;

  private View view_rl_channel_recommend;

  private View view_record_layout;

  private View view_search_layout;

  @UiThread
  public RecommendOrSoleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has the wrong class. The
    // quoted field name shows up in that error.
    target.solePager = Utils.findRequiredViewAsType(source, R.id.sole_pager, "field 'solePager'", ViewPager.class);
    target.v_line_rec_recommend = Utils.findRequiredViewAsType(source, R.id.v_line_rec_recommend, "field 'v_line_rec_recommend'", View.class);
    target.v_line_near_recommend = Utils.findRequiredViewAsType(source, R.id.v_line_near_recommend, "field 'v_line_near_recommend'", View.class);
    target.v_line_channel_recommend = Utils.findRequiredViewAsType(source, R.id.v_line_channel_recommend, "field 'v_line_channel_recommend'", View.class);
    // The three tab layouts are both stored in fields and made clickable. The fragment gets the
    // reference and the click from the same view.
    view = Utils.findRequiredView(source, R.id.rl_rec_recommend, "field 'rl_rec_recommend' and method 'onClick'");
    target.rl_rec_recommend = Utils.castView(view, R.id.rl_rec_recommend, "field 'rl_rec_recommend'", View.class);
    view_rl_rec_recommend = view;
    // The debouncing listener delivers only the first of several clicks made in one main-thread
    // pass, so a fast double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_near_recommend, "field 'rl_near_recommend' and method 'onClick'");
    target.rl_near_recommend = Utils.castView(view, R.id.rl_near_recommend, "field 'rl_near_recommend'", View.class);
    view_rl_near_recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_recommend, "field 'rl_channel_recommend' and method 'onClick'");
    target.rl_channel_recommend = Utils.castView(view, R.id.rl_channel_recommend, "field 'rl_channel_recommend'", View.class);
    view_rl_channel_recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // record_layout and search_layout are bound for their clicks only, so the messages name just
    // the method.
    view = Utils.findRequiredView(source, R.id.record_layout, "method 'onClick'");
    view_record_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    view_search_layout = view;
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

    // Nulling the fields releases the fragment's references to the old view tree.
    target.solePager = null;
    target.v_line_rec_recommend = null;
    target.v_line_near_recommend = null;
    target.v_line_channel_recommend = null;
    target.rl_rec_recommend = null;
    target.rl_near_recommend = null;
    target.rl_channel_recommend = null;

    // Removing the listeners keeps views that outlive the binding from calling onClick on the
    // fragment after unbind.
    view_rl_rec_recommend.setOnClickListener(null);
    view_rl_rec_recommend = null;
    view_rl_near_recommend.setOnClickListener(null);
    view_rl_near_recommend = null;
    view_rl_channel_recommend.setOnClickListener(null);
    view_rl_channel_recommend = null;
    view_record_layout.setOnClickListener(null);
    view_record_layout = null;
    view_search_layout.setOnClickListener(null);
    view_search_layout = null;

    // Clearing the target makes a second unbind throw instead of running again.
    this.target = null;
  }
}
