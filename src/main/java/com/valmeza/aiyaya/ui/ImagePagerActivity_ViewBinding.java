/*
 * Assigns ImagePagerActivity's pager and counter fields from the layout and clears them in unbind.
 * There are no click bindings, so there are no listeners to detach.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ImagePagerActivity_ViewBinding<T extends ImagePagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImagePagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws IllegalStateException quoting the field if the id is missing or the
    // view has the wrong class.
    target.vp_image_pager = Utils.findRequiredViewAsType(source, R.id.vp_image_pager, "field 'vp_image_pager'", ViewPager.class);
    target.tv_indicator_image_pager = Utils.findRequiredViewAsType(source, R.id.tv_indicator_image_pager, "field 'tv_indicator_image_pager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_image_pager = null;
    target.tv_indicator_image_pager = null;

    this.target = null;
  }
}
