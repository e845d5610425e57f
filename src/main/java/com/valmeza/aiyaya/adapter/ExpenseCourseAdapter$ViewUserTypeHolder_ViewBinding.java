/*
 * Connects each view field of an ExpenseCourseAdapter row holder to its view in the row layout,
 * and releases those references again on unbind. The constructor does every lookup at once against
 * the given source view. unbind may run only once: it clears target, so a second call finds it
 * null and throws.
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

public class ExpenseCourseAdapter$ViewUserTypeHolder_ViewBinding<T extends ExpenseCourseAdapter.ViewUserTypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExpenseCourseAdapter$ViewUserTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so Butter Knife's Utils throws if the id is absent from source, and
    // the quoted field name appears in that error. The AsType variants also check the view's
    // class.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", AutoRelativeLayout.class);
    target.iv_video_pic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'iv_video_pic'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_reward_des_earns_exp = Utils.findRequiredViewAsType(source, R.id.tv_reward_des_earns_exp, "field 'tv_reward_des_earns_exp'", TextView.class);
    // These three fields are plain View, so only presence is checked, not type.
    target.tv_parentheses_earns_exp = Utils.findRequiredView(source, R.id.tv_parentheses_earns_exp, "field 'tv_parentheses_earns_exp'");
    target.iv_diamond_first_earns_exp = Utils.findRequiredView(source, R.id.iv_diamond_first_earns_exp, "field 'iv_diamond_first_earns_exp'");
    target.iv_diamond_second_earns_exp = Utils.findRequiredView(source, R.id.iv_diamond_second_earns_exp, "field 'iv_diamond_second_earns_exp'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second unbind fails loudly instead of passing
    // silently.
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

    // Dropping target last means the check above catches any later call.
    this.target = null;
  }
}
