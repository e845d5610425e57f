/*
 * Connects the views of one earnings/expense row to the fields of its holder. The constructor
 * looks up each view by its id in `source` and stores it in the holder. `unbind` sets the same
 * fields back to null and drops the holder, and calling it twice throws.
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
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class EarningsAndExpenseAdapter$ViewUserTypeHolder_ViewBinding<T extends EarningsAndExpenseAdapter.ViewUserTypeHolder> implements Unbinder {
  /**
   * The holder being filled in. It is null after `unbind`, and that is how a second `unbind` call
   * is detected.
   */
  protected T target;

  @UiThread
  public EarningsAndExpenseAdapter$ViewUserTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's `findRequiredViewAsType` finds the id under `source` and casts it to the given
    // class. If the view is missing or has the wrong type it throws, and the quoted field name
    // goes into the error message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", AutoRelativeLayout.class);
    target.iv_video_pic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'iv_video_pic'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_reward_des_earns_exp = Utils.findRequiredViewAsType(source, R.id.tv_reward_des_earns_exp, "field 'tv_reward_des_earns_exp'", TextView.class);
    // These three are looked up as plain `View`s with no type check, to match their `View` field
    // declarations.
    target.tv_parentheses_earns_exp = Utils.findRequiredView(source, R.id.tv_parentheses_earns_exp, "field 'tv_parentheses_earns_exp'");
    target.iv_diamond_first_earns_exp = Utils.findRequiredView(source, R.id.iv_diamond_first_earns_exp, "field 'iv_diamond_first_earns_exp'");
    target.iv_diamond_second_earns_exp = Utils.findRequiredView(source, R.id.iv_diamond_second_earns_exp, "field 'iv_diamond_second_earns_exp'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because `target` was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserIcon = null;
    target.tv_name = null;
    target.tv_num = null;
    target.otherLayout = null;
    target.iv_video_pic = null;
    target.tvTime = null;
    target.tv_reward_des_earns_exp = null;
    target.tv_parentheses_earns_exp = null;
    target.iv_diamond_first_earns_exp = null;
    target.iv_diamond_second_earns_exp = null;

    // Clearing `target` releases the holder and makes any later `unbind` throw.
    this.target = null;
  }
}
