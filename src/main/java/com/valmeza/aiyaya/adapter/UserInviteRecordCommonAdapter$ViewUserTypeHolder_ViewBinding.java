/*
 * Binds the five row views of an invite-record holder to its fields, and clears them again. The
 * constructor looks up each view by id inside the row's root view and assigns it to the matching
 * holder field. unbind nulls those fields and then drops the holder reference, so unbind can run
 * only once per binding.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UserInviteRecordCommonAdapter$ViewUserTypeHolder_ViewBinding<T extends UserInviteRecordCommonAdapter.ViewUserTypeHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread with source as the inflated row root. Each lookup throws an exception
   * naming the field if the id is absent or the view has a different type.
   */
  @UiThread
  public UserInviteRecordCommonAdapter$ViewUserTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_invite_time = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'tv_invite_time'", TextView.class);
    target.tv_invite_count_text = Utils.findRequiredViewAsType(source, R.id.tv_invite_count_text, "field 'tv_invite_count_text'", TextView.class);
    target.all_arrow = Utils.findRequiredViewAsType(source, R.id.all_arrow, "field 'all_arrow'", AutoLinearLayout.class);
    target.iv_invite_arrow = Utils.findRequiredViewAsType(source, R.id.iv_invite_arrow, "field 'iv_invite_arrow'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_invite_time = null;
    target.tv_invite_count_text = null;
    target.all_arrow = null;
    target.iv_invite_arrow = null;
    target.rv_list = null;

    this.target = null;
  }
}
