/*
 * Binds FZQActivity's zxText, fzhText and iv_mins_search fields and sends clicks on five views to
 * its onClick. Three of the click targets are also fields, while record_layout and
 * iv_apptitle_back_arrow are reached only through their listeners. The private view fields keep
 * all five so unbind can detach them once the activity's fields are nulled.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class FZQActivity_ViewBinding<T extends FZQActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per click target, including the two with no activity field, because after
   * construction the listeners are the only link to those views.
   */
  private View view_zx_text;

  private View view_fzh_text;

  private View view_iv_mins_search;

  private View view_record_layout;

  private View view_iv_apptitle_back_arrow;

  @UiThread
  public FZQActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // In the layout, zx_text and fzh_text must be TextViews and iv_mins_search a SquareImageView;
    // castView throws IllegalStateException on a mismatch and quotes the field.
    view = Utils.findRequiredView(source, R.id.zx_text, "field 'zxText' and method 'onClick'");
    target.zxText = Utils.castView(view, R.id.zx_text, "field 'zxText'", TextView.class);
    view_zx_text = view;
    // All five listeners call the same onClick, which must tell the views apart by id. Debouncing
    // drops a click that arrives before the main thread has re-enabled clicks after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fzh_text, "field 'fzhText' and method 'onClick'");
    target.fzhText = Utils.castView(view, R.id.fzh_text, "field 'fzhText'", TextView.class);
    view_fzh_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mins_search, "field 'iv_mins_search' and method 'onClick'");
    target.iv_mins_search = Utils.castView(view, R.id.iv_mins_search, "field 'iv_mins_search'", SquareImageView.class);
    view_iv_mins_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_layout, "method 'onClick'");
    view_record_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_apptitle_back_arrow, "method 'onClick'");
    view_iv_apptitle_back_arrow = view;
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
    // Called twice, unbind throws, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zxText = null;
    target.fzhText = null;
    target.iv_mins_search = null;

    view_zx_text.setOnClickListener(null);
    view_zx_text = null;
    view_fzh_text.setOnClickListener(null);
    view_fzh_text = null;
    view_iv_mins_search.setOnClickListener(null);
    view_iv_mins_search = null;
    view_record_layout.setOnClickListener(null);
    view_record_layout = null;
    view_iv_apptitle_back_arrow.setOnClickListener(null);
    view_iv_apptitle_back_arrow = null;

    this.target = null;
  }
}
