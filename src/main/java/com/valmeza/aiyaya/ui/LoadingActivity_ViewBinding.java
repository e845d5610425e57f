/*
 * Connects LoadingActivity's five splash-screen view fields to the views found under a source View
 * and clears them again in unbind. Each view must be present in source, and unbind nulls the
 * fields and the target, throwing if it is called again afterwards.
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

import pl.droidsonroids.gif.GifImageView;

public class LoadingActivity_ViewBinding<T extends LoadingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splash_bg = Utils.findRequiredViewAsType(source, R.id.splash_bg, "field 'splash_bg'", ImageView.class);
    target.splash_ad = Utils.findRequiredViewAsType(source, R.id.splash_ad, "field 'splash_ad'", ImageView.class);
    target.giv_splash_ad = Utils.findRequiredViewAsType(source, R.id.giv_splash_ad, "field 'giv_splash_ad'", GifImageView.class);
    target.tv_splash_count_time = Utils.findRequiredViewAsType(source, R.id.tv_splash_count_time, "field 'tv_splash_count_time'", TextView.class);
    // Looked up without a type check, so the field receives the plain View.
    target.rl_splash_count_time = Utils.findRequiredView(source, R.id.rl_splash_count_time, "field 'rl_splash_count_time'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of a first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splash_bg = null;
    target.splash_ad = null;
    target.giv_splash_ad = null;
    target.tv_splash_count_time = null;
    target.rl_splash_count_time = null;

    this.target = null;
  }
}
