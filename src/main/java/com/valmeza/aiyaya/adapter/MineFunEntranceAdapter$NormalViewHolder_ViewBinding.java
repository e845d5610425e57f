/*
 * Wires a NormalViewHolder's two view fields to the child views of its item layout and clears them
 * again in unbind. The constructor must run first, and unbind works once: it nulls target, so a
 * second call throws IllegalStateException.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class MineFunEntranceAdapter$NormalViewHolder_ViewBinding<T extends MineFunEntranceAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineFunEntranceAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the item layout must hold both ids with these view types.
    target.iv_fun_entrance = Utils.findRequiredViewAsType(source, R.id.iv_fun_entrance, "field 'iv_fun_entrance'", ImageView.class);
    target.tv_fun_title = Utils.findRequiredViewAsType(source, R.id.tv_fun_title, "field 'tv_fun_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_fun_entrance = null;
    target.tv_fun_title = null;

    this.target = null;
  }
}
