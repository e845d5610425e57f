/*
 * Connects a RewardListAdapter.ViewHolder to its row view. The constructor looks up each of the
 * eight views by id, checks its type and stores it in the matching holder field, failing if a view
 * is missing. unbind nulls those fields and then the target, so a second call throws
 * IllegalStateException at the null check.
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

public class RewardListAdapter$ViewHolder_ViewBinding<T extends RewardListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread, where view lookups belong.
   */
  @UiThread
  public RewardListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent or the view
    // has another type.
    target.iv_rank_icon_reward = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon_reward, "field 'iv_rank_icon_reward'", ImageView.class);
    target.iv_rank_reward = Utils.findRequiredViewAsType(source, R.id.iv_rank_reward, "field 'iv_rank_reward'", ImageView.class);
    target.civ_avatar_reward = Utils.findRequiredViewAsType(source, R.id.civ_avatar_reward, "field 'civ_avatar_reward'", CircleImageView.class);
    target.iv_rank_hat_reward = Utils.findRequiredViewAsType(source, R.id.iv_rank_hat_reward, "field 'iv_rank_hat_reward'", ImageView.class);
    target.iv_verify_reward = Utils.findRequiredViewAsType(source, R.id.iv_verify_reward, "field 'iv_verify_reward'", ImageView.class);
    target.tv_rank_reward = Utils.findRequiredViewAsType(source, R.id.tv_rank_reward, "field 'tv_rank_reward'", TextView.class);
    target.tv_name_reward = Utils.findRequiredViewAsType(source, R.id.tv_name_reward, "field 'tv_name_reward'", TextView.class);
    target.tv_money_reward = Utils.findRequiredViewAsType(source, R.id.tv_money_reward, "field 'tv_money_reward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so the fields can be cleared before this.target itself is
    // set to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_rank_icon_reward = null;
    target.iv_rank_reward = null;
    target.civ_avatar_reward = null;
    target.iv_rank_hat_reward = null;
    target.iv_verify_reward = null;
    target.tv_rank_reward = null;
    target.tv_name_reward = null;
    target.tv_money_reward = null;

    this.target = null;
  }
}
