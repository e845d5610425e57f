/*
 * Binds ActDetailsActivity's fields to views in its layout and sends clicks on six views to its
 * single onClick method. The first seven lookups only fill fields. Four more views are both fields
 * and click targets, and two, iv_back_act_detail and rl_detail_act_detail, are click targets with
 * no field. Every click target is also kept in a private field here, so unbind can detach its
 * listener after clearing the activity's fields.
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

public class ActDetailsActivity_ViewBinding<T extends ActDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The six View fields below hold the click targets only so unbind can call
   * setOnClickListener(null) on each. They are the only references left to the two views that have
   * no field on the activity.
   */
  private View view_riv_banner_act_detail;

  private View view_rl_hot_act_detail;

  private View view_rl_new_act_detail;

  private View view_tv_join_act_detail;

  private View view_iv_back_act_detail;

  private View view_rl_detail_act_detail;

  @UiThread
  public ActDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The hot, new and detail text/line pairs are plain fields with no listener. Clicks come from
    // the rl_* views instead, so onClick must branch on the view id.
    target.tv_hot_act_detail = Utils.findRequiredViewAsType(source, R.id.tv_hot_act_detail, "field 'tv_hot_act_detail'", TextView.class);
    target.v_line_hot_act_detail = Utils.findRequiredViewAsType(source, R.id.v_line_hot_act_detail, "field 'v_line_hot_act_detail'", View.class);
    target.tv_new_act_detail = Utils.findRequiredViewAsType(source, R.id.tv_new_act_detail, "field 'tv_new_act_detail'", TextView.class);
    target.v_line_new_act_detail = Utils.findRequiredViewAsType(source, R.id.v_line_new_act_detail, "field 'v_line_new_act_detail'", View.class);
    target.tv_detail_act_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail_act_detail, "field 'tv_detail_act_detail'", TextView.class);
    target.v_line_detail_act_detail = Utils.findRequiredViewAsType(source, R.id.v_line_detail_act_detail, "field 'v_line_detail_act_detail'", View.class);
    target.rtvBannerActDetail = Utils.findRequiredViewAsType(source, R.id.rtv_banner_act_detail, "field 'rtvBannerActDetail'", TextView.class);
    // findRequiredView followed by castView is used where one view is both a field and a click
    // target: the untyped view gets the listener, and the checked cast goes into the field.
    view = Utils.findRequiredView(source, R.id.riv_banner_act_detail, "field 'riv_banner_act_detail' and method 'onClick'");
    target.riv_banner_act_detail = Utils.castView(view, R.id.riv_banner_act_detail, "field 'riv_banner_act_detail'", ImageView.class);
    view_riv_banner_act_detail = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs the re-enable task it posts after a click, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot_act_detail, "field 'rl_hot_act_detail' and method 'onClick'");
    target.rl_hot_act_detail = Utils.castView(view, R.id.rl_hot_act_detail, "field 'rl_hot_act_detail'", View.class);
    view_rl_hot_act_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_act_detail, "field 'rl_new_act_detail' and method 'onClick'");
    target.rl_new_act_detail = Utils.castView(view, R.id.rl_new_act_detail, "field 'rl_new_act_detail'", View.class);
    view_rl_new_act_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_act_detail, "field 'tv_join_act_detail' and method 'onClick'");
    target.tv_join_act_detail = Utils.castView(view, R.id.tv_join_act_detail, "field 'tv_join_act_detail'", View.class);
    view_tv_join_act_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound by method only: no activity field receives this view, so unbind has nothing to clear
    // on the target for it.
    view = Utils.findRequiredView(source, R.id.iv_back_act_detail, "method 'onClick'");
    view_iv_back_act_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail_act_detail, "method 'onClick'");
    view_rl_detail_act_detail = view;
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
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_hot_act_detail = null;
    target.v_line_hot_act_detail = null;
    target.tv_new_act_detail = null;
    target.v_line_new_act_detail = null;
    target.tv_detail_act_detail = null;
    target.v_line_detail_act_detail = null;
    target.rtvBannerActDetail = null;
    target.riv_banner_act_detail = null;
    target.rl_hot_act_detail = null;
    target.rl_new_act_detail = null;
    target.tv_join_act_detail = null;

    // Without this step, each anonymous listener would still hold the activity through its
    // captured target after unbind.
    view_riv_banner_act_detail.setOnClickListener(null);
    view_riv_banner_act_detail = null;
    view_rl_hot_act_detail.setOnClickListener(null);
    view_rl_hot_act_detail = null;
    view_rl_new_act_detail.setOnClickListener(null);
    view_rl_new_act_detail = null;
    view_tv_join_act_detail.setOnClickListener(null);
    view_tv_join_act_detail = null;
    view_iv_back_act_detail.setOnClickListener(null);
    view_iv_back_act_detail = null;
    view_rl_detail_act_detail.setOnClickListener(null);
    view_rl_detail_act_detail = null;

    this.target = null;
  }
}
