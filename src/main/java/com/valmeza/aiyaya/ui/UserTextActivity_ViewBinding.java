/*
 * Connects UserTextActivity's view fields and back-icon click to views found under a source view,
 * and undoes both on unbind. The constructor looks each id up as a required view, casting it where
 * a type is given. It also keeps the clickable view so unbind can remove its listener. unbind
 * nulls every field the constructor set, then clears target, so a second call throws.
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

public class UserTextActivity_ViewBinding<T extends UserTextActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View view2131755292;

  @UiThread
  public UserTextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_back_detail, "field 'user_back_detail' and method 'onViewClicked'");
    target.user_back_detail = Utils.castView(view, R.id.user_back_detail, "field 'user_back_detail'", SquareImageView.class);
    view2131755292 = view;
    // The listener is debounced, so rapid repeat taps reach onViewClicked once. It forwards the
    // tapped view, which onViewClicked then checks by id.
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
    // top_title_line is declared as a plain View, so this lookup needs no cast.
    target.top_title_line = Utils.findRequiredView(source, R.id.top_title_line, "field 'top_title_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after a completed unbind, so unbinding
    // twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_back_detail = null;
    target.rl_top_user_detail = null;
    target.webview = null;
    target.ad_title = null;
    target.text_layout = null;
    target.adWebview = null;
    target.top_title_line = null;

    view2131755292.setOnClickListener(null);
    view2131755292 = null;

    this.target = null;
  }
}
