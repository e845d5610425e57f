/*
 * Binds the four text views and the divider view of a point-record row to the holder's fields, and
 * nulls them again on unbind.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class UserPointDetailsAdapter$ViewUserTypeHolder_ViewBinding<T extends UserPointDetailsAdapter.ViewUserTypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserPointDetailsAdapter$ViewUserTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The divider is looked up as a plain View, so no type check applies to it. Like the others,
    // the lookup still throws if the id is absent.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. The target is nulled at the end, so a later call lands on this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tv_type = null;
    target.vLine = null;

    this.target = null;
  }
}
