/*
 * Butter Knife binding for SelectChannelActivity: the constructor finds the list and error layout
 * in source and stores them in the activity's fields, and unbind clears them so the activity drops
 * its view references.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SelectChannelActivity_ViewBinding<T extends SelectChannelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectChannelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookup fails at bind time if the id is missing from the layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_select_channel, "field 'mRecyclerView'", LRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mErrorLayout = null;

    this.target = null;
  }
}
