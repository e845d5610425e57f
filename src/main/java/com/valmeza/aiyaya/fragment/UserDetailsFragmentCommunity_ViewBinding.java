/*
 * Binds the fragment's list and empty-view fields from the root view by id, failing through Utils
 * if a view is missing or the list has the wrong type. unbind nulls both fields and the target.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserDetailsFragmentCommunity_ViewBinding<T extends UserDetailsFragmentCommunity> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsFragmentCommunity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_details_community, "field 'mRecyclerView'", LRecyclerView.class);
    target.tv_nodata_fzh_community = Utils.findRequiredView(source, R.id.tv_nodata_fzh_community, "field 'tv_nodata_fzh_community'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, since the target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_nodata_fzh_community = null;

    this.target = null;
  }
}
