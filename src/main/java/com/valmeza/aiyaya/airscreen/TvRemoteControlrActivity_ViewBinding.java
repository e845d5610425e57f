/*
 * Wires the remote-control screen's buttons to the activity: play, back, exit, the two sound
 * buttons, fast back, fast forward, the device tips view and refresh all call the same
 * target.onClick, which has to tell them apart by the clicked view. The binding keeps each view in
 * its own field so that unbind can detach the listeners and drop the references once the activity
 * is finished with them.
 */
package com.valmeza.aiyaya.airscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class TvRemoteControlrActivity_ViewBinding<T extends TvRemoteControlrActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one wired view only so that unbind can remove its listener later.
   */
  private View view2131756222;

  private View view2131756211;

  private View view2131756213;

  private View view2131756218;

  private View view2131756219;

  private View view2131756220;

  private View view2131756221;

  private View view2131756224;

  private View view2131756212;

  /**
   * Every view is required: findRequiredView throws, naming the onClick method, if an id is absent
   * from the layout, so binding stops before any listener is set on the views after the missing
   * one.
   */
  @UiThread
  public TvRemoteControlrActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ctl_play, "method 'onClick'");
    view2131756222 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all debounced views:
    // after a click it ignores further clicks until the main thread has handled the first, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131756211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    view2131756213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_add, "method 'onClick'");
    view2131756218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_sub, "method 'onClick'");
    view2131756219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ctl_fast_back, "method 'onClick'");
    view2131756220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ctl_fast_forward, "method 'onClick'");
    view2131756221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_tips, "method 'onClick'");
    view2131756224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view2131756212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first call ends by setting target to null; after the
    // first call, none of the nine views keeps a click listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131756222.setOnClickListener(null);
    view2131756222 = null;
    view2131756211.setOnClickListener(null);
    view2131756211 = null;
    view2131756213.setOnClickListener(null);
    view2131756213 = null;
    view2131756218.setOnClickListener(null);
    view2131756218 = null;
    view2131756219.setOnClickListener(null);
    view2131756219 = null;
    view2131756220.setOnClickListener(null);
    view2131756220 = null;
    view2131756221.setOnClickListener(null);
    view2131756221 = null;
    view2131756224.setOnClickListener(null);
    view2131756224 = null;
    view2131756212.setOnClickListener(null);
    view2131756212 = null;

    this.target = null;
  }
}
