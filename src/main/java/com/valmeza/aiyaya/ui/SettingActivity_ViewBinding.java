/*
 * Butter Knife binding for SettingActivity: the constructor fills its four view fields and
 * attaches a debouncing click listener to five views, each forwarding to widgetClick. The push and
 * music icons are both fields and click targets, so one lookup serves both. The three row layouts
 * are click targets only. unbind clears the fields and detaches every listener.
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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so unbind can remove their listeners.
   */
  private View ivTongzhiView;

  private View iv_bg_music_settingView;

  private View rlZnxiatuView;

  private View rlQlhuancunView;

  private View rlGuanyuView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvXiatu = Utils.findRequiredViewAsType(source, R.id.tv_xiatu, "field 'tvXiatu'", TextView.class);
    target.tvHuancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tvHuancun'", TextView.class);
    // One lookup is reused both for the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_tongzhi, "field 'ivTongzhi' and method 'widgetClick'");
    target.ivTongzhi = Utils.castView(view, R.id.iv_tongzhi, "field 'ivTongzhi'", ImageView.class);
    ivTongzhiView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg_music_setting, "field 'iv_bg_music_setting' and method 'widgetClick'");
    target.iv_bg_music_setting = Utils.castView(view, R.id.iv_bg_music_setting, "field 'iv_bg_music_setting'", ImageView.class);
    iv_bg_music_settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // This row is only a click target; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_znxiatu, "method 'widgetClick'");
    rlZnxiatuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qlhuancun, "method 'widgetClick'");
    rlQlhuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanyu, "method 'widgetClick'");
    rlGuanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvXiatu = null;
    target.tvHuancun = null;
    target.ivTongzhi = null;
    target.iv_bg_music_setting = null;

    // Detaching the listeners stops the views from keeping the activity alive through target.
    ivTongzhiView.setOnClickListener(null);
    ivTongzhiView = null;
    iv_bg_music_settingView.setOnClickListener(null);
    iv_bg_music_settingView = null;
    rlZnxiatuView.setOnClickListener(null);
    rlZnxiatuView = null;
    rlQlhuancunView.setOnClickListener(null);
    rlQlhuancunView = null;
    rlGuanyuView.setOnClickListener(null);
    rlGuanyuView = null;

    this.target = null;
  }
}
