/*
 * Connects an ImportActivity to the views of its inflated layout. The constructor stores the grid,
 * the next button, the folder label and the folder row on the target. It also gives the next
 * button, the folder row and the back image debounced click listeners that all call the target's
 * onClick. unbind nulls the four fields, detaches all three listeners and drops the target; a
 * second call throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ImportActivity_ViewBinding<T extends ImportActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the views that carry click listeners, so unbind can detach them.
   */
  private View view2131755697;

  private View view2131755695;

  private View view2131755694;

  @UiThread
  public ImportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv_media_import = Utils.findRequiredViewAsType(source, R.id.rv_media_import, "field 'rv_media_import'", RecyclerView.class);
    // tv_next_import is both a bound field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_next_import, "field 'tv_next_import' and method 'onClick'");
    target.tv_next_import = Utils.castView(view, R.id.tv_next_import, "field 'tv_next_import'", TextView.class);
    view2131755697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_folder_name_import = Utils.findRequiredViewAsType(source, R.id.tv_folder_name_import, "field 'tv_folder_name_import'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_folder_import, "field 'll_folder_import' and method 'onClick'");
    // ll_folder_import is stored as a plain View, so no cast is needed.
    target.ll_folder_import = view;
    view2131755695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image only gets a listener and no field, so unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_back_import, "method 'onClick'");
    view2131755694 = view;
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
    // Once target is cleared at the end of unbind, a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_media_import = null;
    target.tv_next_import = null;
    target.tv_folder_name_import = null;
    target.ll_folder_import = null;

    // Each listener is removed so a later click cannot reach onClick after the activity's fields
    // are null.
    view2131755697.setOnClickListener(null);
    view2131755697 = null;
    view2131755695.setOnClickListener(null);
    view2131755695 = null;
    view2131755694.setOnClickListener(null);
    view2131755694 = null;

    this.target = null;
  }
}
