/*
 * Connects a LoveValueListActivity to its layout. Each required view is looked up by its id in the
 * given source view and stored in the activity's field. The two tab containers get debounced click
 * listeners that call the activity's onViewClicked with the tapped view. unbind undoes all of this
 * once, clearing the fields, the listeners and the link to the activity.
 */
package com.valmeza.aiyaya.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.autolayout.AutoLinearLayout;

public class LoveValueListActivity_ViewBinding<T extends LoveValueListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.layoutThis so that unbind can still remove the listener after it has
   * nulled that field.
   */
  private View view_layout_this;

  private View view_layout_all;

  @UiThread
  public LoveValueListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type, so the layout must contain every one of these ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MyAppTitle.class);
    target.tvThis = Utils.findRequiredViewAsType(source, R.id.tv_this, "field 'tvThis'", TextView.class);
    target.viewThis = Utils.findRequiredViewAsType(source, R.id.view_this, "field 'viewThis'", View.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAll'", View.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", AutoLinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // This view is both a field and a click source, so it is found once and then cast. Both
    // containers call the same target method, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.layout_this, "field 'layoutThis' and method 'onViewClicked'");
    target.layoutThis = Utils.castView(view, R.id.layout_this, "field 'layoutThis'", AutoLinearLayout.class);
    view_layout_this = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_all, "field 'layoutAll' and method 'onViewClicked'");
    target.layoutAll = Utils.castView(view, R.id.layout_all, "field 'layoutAll'", AutoLinearLayout.class);
    view_layout_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvThis = null;
    target.viewThis = null;
    target.tvAll = null;
    target.viewAll = null;
    target.indicator = null;
    target.pager = null;
    target.layoutThis = null;
    target.layoutAll = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reach it.
    view_layout_this.setOnClickListener(null);
    view_layout_this = null;
    view_layout_all.setOnClickListener(null);
    view_layout_all = null;

    this.target = null;
  }
}
