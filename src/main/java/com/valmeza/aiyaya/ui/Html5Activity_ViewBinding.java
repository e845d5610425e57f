/*
 * Connects an Html5Activity to the views of its inflated layout. The constructor looks up each
 * required view under source, casts it to the field's type and stores it on the target; the back
 * image also gets a debounced click listener that calls onViewClicked. unbind undoes this: it
 * nulls every field, detaches that listener and drops the target, so the binding can be used only
 * once.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class Html5Activity_ViewBinding<T extends Html5Activity> implements Unbinder {
  protected T target;

  /**
   * Keeps the view that carries the click listener, so unbind can detach it after the target's
   * fields are nulled.
   */
  private View view2131755292;

  @UiThread
  public Html5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same lookup feeds both the user_back_detail field and the click wiring, so the view is
    // found once and then cast to SquareImageView.
    view = Utils.findRequiredView(source, R.id.user_back_detail, "field 'user_back_detail' and method 'onViewClicked'");
    target.user_back_detail = Utils.castView(view, R.id.user_back_detail, "field 'user_back_detail'", SquareImageView.class);
    view2131755292 = view;
    // Each click that gets past the debounce is passed to the target's onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_top_user_detail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rl_top_user_detail'", AutoRelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ad_title = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'ad_title'", TextView.class);
    target.text_layout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'text_layout'", AutoRelativeLayout.class);
    target.adWebview = Utils.findRequiredViewAsType(source, R.id.adWebview, "field 'adWebview'", WebView.class);
    // top_title_line is stored as a plain View, so no cast is done for it.
    target.top_title_line = Utils.findRequiredView(source, R.id.top_title_line, "field 'top_title_line'");
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", AutoRelativeLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_back_detail = null;
    target.rl_top_user_detail = null;
    target.webview = null;
    target.ad_title = null;
    target.text_layout = null;
    target.adWebview = null;
    target.top_title_line = null;
    target.error_layout = null;
    target.error_text = null;

    // Removing the listener stops a later click from calling into an activity whose fields are
    // already null.
    view2131755292.setOnClickListener(null);
    view2131755292 = null;

    this.target = null;
  }
}
