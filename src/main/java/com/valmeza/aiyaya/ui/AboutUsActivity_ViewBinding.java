/*
 * Wires AboutUsActivity's three view fields to the inflated layout and routes taps on the back
 * button to onViewClicked. unbind undoes both and can run only once.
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

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View view2131755292;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ad_title = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'ad_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The back button is both a field and a click source, so it is found once and kept in
    // view2131755292, letting unbind detach its listener later.
    view = Utils.findRequiredView(source, R.id.user_back_detail, "field 'user_back_detail' and method 'onViewClicked'");
    target.user_back_detail = Utils.castView(view, R.id.user_back_detail, "field 'user_back_detail'", SquareImageView.class);
    view2131755292 = view;
    // The debouncing listener drops a tap while an earlier one is still pending, so a quick double
    // tap reaches onViewClicked only once.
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
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ad_title = null;
    target.webview = null;
    target.user_back_detail = null;

    view2131755292.setOnClickListener(null);
    view2131755292 = null;

    this.target = null;
  }
}
