/*
 * Binds the six view fields of a LiveHourRankDialog to views found under a given root view, and
 * clears those fields again on unbind. The constructor expects the layout to be inflated already,
 * and each binding may be unbound only once.
 */
package com.valmeza.aiyaya.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class LiveHourRankDialog_ViewBinding<T extends LiveHourRankDialog> implements Unbinder {
  /**
   * Holds the bound dialog until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public LiveHourRankDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if source lacks the id or the view has another type, so
    // a layout missing any of these six views fails here at once.
    target.userRank = Utils.findRequiredViewAsType(source, R.id.user_rank, "field 'userRank'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.loveValue = Utils.findRequiredViewAsType(source, R.id.love_value, "field 'loveValue'", TextView.class);
    target.rankStatus = Utils.findRequiredViewAsType(source, R.id.rank_status, "field 'rankStatus'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userRank = null;
    target.userHead = null;
    target.userName = null;
    target.loveValue = null;
    target.rankStatus = null;
    target.layoutBottom = null;

    this.target = null;
  }
}
