/*
 * Looks up the nickname and phone text views in an invitee row and assigns them to the details
 * holder. unbind clears both fields and drops the target, so a second unbind throws.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class UserInviteRecordDetailsCommonAdapter$ViewUserTypeHolder_ViewBinding<T extends UserInviteRecordDetailsCommonAdapter.ViewUserTypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserInviteRecordDetailsCommonAdapter$ViewUserTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nick_name = null;
    target.tv_phone = null;

    this.target = null;
  }
}
