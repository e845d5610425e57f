/*
 * Attaches the list view and the empty-state view of UserDetailsFragmentRecommend by id from an
 * inflated layout, and detaches both in unbind.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserDetailsFragmentRecommend_ViewBinding<T extends UserDetailsFragmentRecommend> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsFragmentRecommend_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails at once if either id is missing from the layout or the list id is not an
    // LRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_details_recommend, "field 'mRecyclerView'", LRecyclerView.class);
    target.tv_nodata_fzh_recommend = Utils.findRequiredView(source, R.id.tv_nodata_fzh_recommend, "field 'tv_nodata_fzh_recommend'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since the first unbind nulls target, calling unbind again throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_nodata_fzh_recommend = null;

    this.target = null;
  }
}
