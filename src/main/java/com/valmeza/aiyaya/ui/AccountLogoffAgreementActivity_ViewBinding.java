/*
 * Connects AccountLogoffAgreementActivity's annotated fields to views found by id in the given
 * root, and forwards clicks on the back icon and the agree text to its onViewClicked. The
 * constructor does every lookup at once and unbind reverses them. unbind may run only once: a
 * second call finds target null and throws.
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

public class AccountLogoffAgreementActivity_ViewBinding<T extends AccountLogoffAgreementActivity> implements Unbinder {
  protected T target;

  private View view2131755298;

  private View view_tv_agree_logoff_agreement;

  @UiThread
  public AccountLogoffAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the layout or the view has another class, so a layout change fails here rather than as a
    // later null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // The listener captures the constructor's final target, not this.target, so it keeps the
    // activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_logoff_agreement, "field 'tv_agree_logoff_agreement' and method 'onViewClicked'");
    target.tv_agree_logoff_agreement = Utils.castView(view, R.id.tv_agree_logoff_agreement, "field 'tv_agree_logoff_agreement'", TextView.class);
    view_tv_agree_logoff_agreement = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.webview = null;
    target.ivBackUserDetail = null;
    target.tv_agree_logoff_agreement = null;

    // Listeners are detached only after the activity's fields are cleared, and the stored view
    // reference is dropped right after.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view_tv_agree_logoff_agreement.setOnClickListener(null);
    view_tv_agree_logoff_agreement = null;

    this.target = null;
  }
}
