/*
 * Binds ShowTemplateActivity's view fields to the views in a layout, and later releases them. The
 * constructor looks up each field by resource id in the given source view and stores it in the
 * target activity. unbind nulls those same fields and forgets the target. No click listeners are
 * registered, so the only state held here is the target reference, which the constructor sets and
 * unbind clears; each binding can therefore be unbound once.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ShowTemplateActivity_ViewBinding<T extends ShowTemplateActivity> implements Unbinder {
  /**
   * Held so that unbind can reach the same activity. It is null after unbind, which is how a
   * second unbind call is detected.
   */
  protected T target;

  @UiThread
  public ShowTemplateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws IllegalStateException naming the quoted field when
    // the id is absent from source, so a layout missing any of these ids fails here instead of
    // leaving a null field. Plain View fields use findRequiredView. Typed fields use
    // findRequiredViewAsType, which also fails when the found view is not of the given class.
    target.iv_join_show_template = Utils.findRequiredView(source, R.id.iv_join_show_template, "field 'iv_join_show_template'");
    target.iv_bg_cover_show_template = Utils.findRequiredViewAsType(source, R.id.iv_bg_cover_show_template, "field 'iv_bg_cover_show_template'", ImageView.class);
    target.iv_cover_show_template = Utils.findRequiredViewAsType(source, R.id.iv_cover_show_template, "field 'iv_cover_show_template'", ImageView.class);
    target.ll_back_show_template = Utils.findRequiredView(source, R.id.ll_back_show_template, "field 'll_back_show_template'");
    target.tv_title_show_template = Utils.findRequiredViewAsType(source, R.id.tv_title_show_template, "field 'tv_title_show_template'", TextView.class);
    target.tv_participate_count_show_template = Utils.findRequiredViewAsType(source, R.id.tv_participate_count_show_template, "field 'tv_participate_count_show_template'", TextView.class);
    target.tv_play_count_show_template = Utils.findRequiredViewAsType(source, R.id.tv_play_count_show_template, "field 'tv_play_count_show_template'", TextView.class);
    target.iv_share_show_template = Utils.findRequiredViewAsType(source, R.id.iv_share_show_template, "field 'iv_share_show_template'", ImageView.class);
    target.iv_collect_show_template = Utils.findRequiredViewAsType(source, R.id.iv_collect_show_template, "field 'iv_collect_show_template'", ImageView.class);
    target.rl_new_show_template = Utils.findRequiredView(source, R.id.rl_new_show_template, "field 'rl_new_show_template'");
    target.tv_new_show_template = Utils.findRequiredViewAsType(source, R.id.tv_new_show_template, "field 'tv_new_show_template'", TextView.class);
    target.v_line_new_show_template = Utils.findRequiredView(source, R.id.v_line_new_show_template, "field 'v_line_new_show_template'");
    target.rl_hot_show_template = Utils.findRequiredView(source, R.id.rl_hot_show_template, "field 'rl_hot_show_template'");
    target.tv_hot_show_template = Utils.findRequiredViewAsType(source, R.id.tv_hot_show_template, "field 'tv_hot_show_template'", TextView.class);
    target.v_line_hot_show_template = Utils.findRequiredView(source, R.id.v_line_hot_show_template, "field 'v_line_hot_show_template'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field means the activity no longer points into the view tree once it
    // unbinds.
    target.iv_join_show_template = null;
    target.iv_bg_cover_show_template = null;
    target.iv_cover_show_template = null;
    target.ll_back_show_template = null;
    target.tv_title_show_template = null;
    target.tv_participate_count_show_template = null;
    target.tv_play_count_show_template = null;
    target.iv_share_show_template = null;
    target.iv_collect_show_template = null;
    target.rl_new_show_template = null;
    target.tv_new_show_template = null;
    target.v_line_new_show_template = null;
    target.rl_hot_show_template = null;
    target.tv_hot_show_template = null;
    target.v_line_hot_show_template = null;

    this.target = null;
  }
}
