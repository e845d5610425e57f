/*
 * Connects the views of one system message row to the fields of a
 * SystemMessageAdapter.ViewUserTypeHolder, and later releases them. The constructor looks up each
 * required view by id in the row and assigns it to the holder, failing if one is missing. unbind
 * nulls those fields and may run only once.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SystemMessageAdapter$ViewUserTypeHolder_ViewBinding<T extends SystemMessageAdapter.ViewUserTypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMessageAdapter$ViewUserTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_msgtitle = Utils.findRequiredViewAsType(source, R.id.tv_msgtitle, "field 'tv_msgtitle'", TextView.class);
    target.tv_msgtime = Utils.findRequiredViewAsType(source, R.id.tv_msgtime, "field 'tv_msgtime'", TextView.class);
    target.tv_readtext = Utils.findRequiredViewAsType(source, R.id.tv_readtext, "field 'tv_readtext'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.arl_item = Utils.findRequiredViewAsType(source, R.id.arl_item, "field 'arl_item'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_msgtitle = null;
    target.tv_msgtime = null;
    target.tv_readtext = null;
    target.vLine = null;
    target.arl_item = null;

    this.target = null;
  }
}
