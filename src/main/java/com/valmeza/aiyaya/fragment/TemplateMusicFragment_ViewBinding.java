/*
 * Butter Knife binding for TemplateMusicFragment. The constructor finds the tab indicator and the
 * pager in the inflated view and stores them in the fragment's fields, and fails if either view is
 * missing or has the wrong type. unbind clears both fields and the target.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.viewpagerindicator.TabPageIndicator;

public class TemplateMusicFragment_ViewBinding<T extends TemplateMusicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateMusicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tpi_music_template = Utils.findRequiredViewAsType(source, R.id.tpi_music_template, "field 'tpi_music_template'", TabPageIndicator.class);
    target.vp_music_template = Utils.findRequiredViewAsType(source, R.id.vp_music_template, "field 'vp_music_template'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tpi_music_template = null;
    target.vp_music_template = null;

    this.target = null;
  }
}
