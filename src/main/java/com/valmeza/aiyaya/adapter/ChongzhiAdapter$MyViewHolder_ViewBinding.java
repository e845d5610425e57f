/*
 * Binds the four views of a ChongzhiAdapter row holder by id and clears them on unbind. Each
 * lookup uses Utils.findRequiredViewAsType, which fails, naming the field, if the view is missing
 * or of the wrong type. unbind nulls the fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChongzhiAdapter$MyViewHolder_ViewBinding<T extends ChongzhiAdapter.MyViewHolder> implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ChongzhiAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvIvUserName = Utils.findRequiredViewAsType(source, R.id.tv_iv_user_name, "field 'tvIvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIvUserName = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.otherLayout = null;

    this.target = null;
  }
}
