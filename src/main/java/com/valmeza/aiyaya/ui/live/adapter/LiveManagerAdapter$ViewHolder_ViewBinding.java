/*
 * Binds the four views of one manager-list row, including the cancel label tv_cancel_manager, to
 * LiveManagerAdapter.ViewHolder fields, and nulls them again on unbind.
 */
package com.valmeza.aiyaya.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class LiveManagerAdapter$ViewHolder_ViewBinding<T extends LiveManagerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveManagerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or wrong view class throws IllegalStateException naming the field, so the row
    // layout and the ViewHolder must change together.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvIvUserName = Utils.findRequiredViewAsType(source, R.id.tv_iv_user_name, "field 'tvIvUserName'", TextView.class);
    target.tv_cancel_manager = Utils.findRequiredViewAsType(source, R.id.tv_cancel_manager, "field 'tv_cancel_manager'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the last step of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserIcon = null;
    target.tvIvUserName = null;
    target.tv_cancel_manager = null;
    target.otherLayout = null;

    this.target = null;
  }
}
