/*
 * Connects MainActivity's layout to the activity's view fields and sends every clickable view's
 * click to target.onClick. The constructor finds each view in source by its R.id, casts it to the
 * field's declared type and writes it into the target. For the eleven clickable views it also
 * keeps its own reference and attaches a debouncing listener. unbind() undoes this in order: it
 * nulls the seventeen target fields, detaches each listener through the kept references, then
 * clears target, so it can run only once after construction.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Generic over T so a subclass of MainActivity can be bound by the same code; target is the bound
 * instance, and unbind sets it to null to mark the binding as used up.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each view_ field keeps one clickable view found in the constructor, because unbind must remove
   * that view's listener after the target's own field has already been nulled.
   */
  private View view_civ_avatar_home_bg;

  private View view_civ_avatar_home;

  private View view_iv_home_tab_hot;

  private View view_iv_home_tab_new;

  private View view_iv_home_tab_vip;

  private View view_iv_home_tab_setting;

  private View view_iv_home_tab_search;

  private View view_iv_home_activity_btn;

  private View view_iv_home_free_btn;

  private View view_tv_btn_reload;

  private View view_error_layout_view;

  /**
   * Must run on the UI thread, with source holding every id below. A missing id, or a view that is
   * not the requested class, makes Utils throw IllegalStateException with the quoted description
   * in its message. Fields assigned before the failing lookup stay set on target.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup: it holds the raw View so the same instance can be cast
    // into the field, stored on the binding and given a listener.
    View view;
    // Display-only fields are found and cast in one call; the binding keeps no copy of them, since
    // unbind only has to null the target field.
    target.tv_home_user_level = Utils.findRequiredViewAsType(source, R.id.tv_home_user_level, "field 'tv_home_user_level'", TextView.class);
    target.all_level_parent = Utils.findRequiredViewAsType(source, R.id.all_level_parent, "field 'all_level_parent'", AutoLinearLayout.class);
    target.iv_course_vip_tip = Utils.findRequiredViewAsType(source, R.id.iv_course_vip_tip, "field 'iv_course_vip_tip'", ImageView.class);
    target.iv_guide_tip_buylist = Utils.findRequiredViewAsType(source, R.id.iv_guide_tip_buylist, "field 'iv_guide_tip_buylist'", ImageView.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
    // Clickable views are found first as a plain View and cast afterwards; the description names
    // both the field and onClick, so a failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.civ_avatar_home_bg, "field 'civ_avatar_home_bg' and method 'onClick'");
    target.civ_avatar_home_bg = Utils.castView(view, R.id.civ_avatar_home_bg, "field 'civ_avatar_home_bg'", ImageView.class);
    view_civ_avatar_home_bg = view;
    // DebouncingOnClickListener calls doClick and drops repeat clicks that come before it
    // re-enables itself, so a fast double tap does not reach onClick twice. Every listener here
    // passes along the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_avatar_home, "field 'civ_avatar_home' and method 'onClick'");
    target.civ_avatar_home = Utils.castView(view, R.id.civ_avatar_home, "field 'civ_avatar_home'", CircleImageView.class);
    view_civ_avatar_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five tab views share onClick with the avatars and buttons, and the clicked view is the
    // only thing onClick gets to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_home_tab_hot, "field 'iv_home_tab_hot' and method 'onClick'");
    target.iv_home_tab_hot = Utils.castView(view, R.id.iv_home_tab_hot, "field 'iv_home_tab_hot'", ImageView.class);
    view_iv_home_tab_hot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_tab_new, "field 'iv_home_tab_new' and method 'onClick'");
    target.iv_home_tab_new = Utils.castView(view, R.id.iv_home_tab_new, "field 'iv_home_tab_new'", ImageView.class);
    view_iv_home_tab_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_tab_vip, "field 'iv_home_tab_vip' and method 'onClick'");
    target.iv_home_tab_vip = Utils.castView(view, R.id.iv_home_tab_vip, "field 'iv_home_tab_vip'", ImageView.class);
    view_iv_home_tab_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_tab_setting, "field 'iv_home_tab_setting' and method 'onClick'");
    target.iv_home_tab_setting = Utils.castView(view, R.id.iv_home_tab_setting, "field 'iv_home_tab_setting'", ImageView.class);
    view_iv_home_tab_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_tab_search, "field 'iv_home_tab_search' and method 'onClick'");
    target.iv_home_tab_search = Utils.castView(view, R.id.iv_home_tab_search, "field 'iv_home_tab_search'", ImageView.class);
    view_iv_home_tab_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_activity_btn, "field 'iv_home_activity_btn' and method 'onClick'");
    // Cast to plain View, so any view class declared in the layout passes this check.
    target.iv_home_activity_btn = Utils.castView(view, R.id.iv_home_activity_btn, "field 'iv_home_activity_btn'", View.class);
    view_iv_home_activity_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_free_btn, "field 'iv_home_free_btn' and method 'onClick'");
    target.iv_home_free_btn = Utils.castView(view, R.id.iv_home_free_btn, "field 'iv_home_free_btn'", View.class);
    view_iv_home_free_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_reload, "field 'tv_btn_reload' and method 'onClick'");
    target.tv_btn_reload = Utils.castView(view, R.id.tv_btn_reload, "field 'tv_btn_reload'", TextView.class);
    view_tv_btn_reload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description uses the field name errorLayoutView rather than the id name, so a failure
    // message here names the field.
    view = Utils.findRequiredView(source, R.id.error_layout_view, "field 'errorLayoutView' and method 'onClick'");
    target.errorLayoutView = Utils.castView(view, R.id.error_layout_view, "field 'errorLayoutView'", AutoLinearLayout.class);
    view_error_layout_view = view;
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

    // Drops the activity's references to this layout's views, clickable and display-only alike.
    target.tv_home_user_level = null;
    target.all_level_parent = null;
    target.iv_course_vip_tip = null;
    target.iv_guide_tip_buylist = null;
    target.error_text = null;
    target.vp_home = null;
    target.civ_avatar_home_bg = null;
    target.civ_avatar_home = null;
    target.iv_home_tab_hot = null;
    target.iv_home_tab_new = null;
    target.iv_home_tab_vip = null;
    target.iv_home_tab_setting = null;
    target.iv_home_tab_search = null;
    target.iv_home_activity_btn = null;
    target.iv_home_free_btn = null;
    target.tv_btn_reload = null;
    target.errorLayoutView = null;

    // Removing each listener releases the anonymous class that captures target, so a click
    // arriving after unbind no longer reaches onClick; the kept reference is cleared next.
    view_civ_avatar_home_bg.setOnClickListener(null);
    view_civ_avatar_home_bg = null;
    view_civ_avatar_home.setOnClickListener(null);
    view_civ_avatar_home = null;
    view_iv_home_tab_hot.setOnClickListener(null);
    view_iv_home_tab_hot = null;
    view_iv_home_tab_new.setOnClickListener(null);
    view_iv_home_tab_new = null;
    view_iv_home_tab_vip.setOnClickListener(null);
    view_iv_home_tab_vip = null;
    view_iv_home_tab_setting.setOnClickListener(null);
    view_iv_home_tab_setting = null;
    view_iv_home_tab_search.setOnClickListener(null);
    view_iv_home_tab_search = null;
    view_iv_home_activity_btn.setOnClickListener(null);
    view_iv_home_activity_btn = null;
    view_iv_home_free_btn.setOnClickListener(null);
    view_iv_home_free_btn = null;
    view_tv_btn_reload.setOnClickListener(null);
    view_tv_btn_reload = null;
    view_error_layout_view.setOnClickListener(null);
    view_error_layout_view = null;

    // Clearing target last makes the null check at the start of unbind reject any later call.
    this.target = null;
  }
}
