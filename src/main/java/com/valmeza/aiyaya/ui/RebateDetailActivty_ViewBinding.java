/*
 * Binds RebateDetailActivty's title, tab indicator and pager from source into the activity's
 * fields, with no click handling, and unbind() nulls them again. Each lookup throws if its id is
 * missing or the view has another type.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.viewpagerindicator.TabPageIndicator;

public class RebateDetailActivty_ViewBinding<T extends RebateDetailActivty> implements Unbinder {
  protected T target;

  @UiThread
  public RebateDetailActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.rebateTitle = Utils.findRequiredViewAsType(source, R.id.rebate_title, "field 'rebateTitle'", MyAppTitle.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws rather than passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rebateTitle = null;
    target.indicator = null;
    target.pager = null;

    this.target = null;
  }
}
