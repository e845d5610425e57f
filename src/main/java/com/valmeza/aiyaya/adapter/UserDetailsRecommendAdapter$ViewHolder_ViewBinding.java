/*
 * Attaches the five view fields of the recommend adapter's row holder to views in an inflated row,
 * and detaches them again. The constructor runs when that holder calls ButterKnife.bind. It finds
 * each view by resource id under the source view, throws if one is missing, and casts to
 * CircleImageView or TextView where the field needs it. unbind nulls the same fields and then its
 * own target, so a second call fails at the null check.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;

public class UserDetailsRecommendAdapter$ViewHolder_ViewBinding<T extends UserDetailsRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civ_avatar_userdetails_recommend = Utils.findRequiredViewAsType(source, R.id.civ_avatar_userdetails_recommend, "field 'civ_avatar_userdetails_recommend'", CircleImageView.class);
    target.tv_nick_userdetails_recommend = Utils.findRequiredViewAsType(source, R.id.tv_nick_userdetails_recommend, "field 'tv_nick_userdetails_recommend'", TextView.class);
    target.tv_videocount_userdetails_recommend = Utils.findRequiredViewAsType(source, R.id.tv_videocount_userdetails_recommend, "field 'tv_videocount_userdetails_recommend'", TextView.class);
    target.tv_fanscount_userdetails_recommend = Utils.findRequiredViewAsType(source, R.id.tv_fanscount_userdetails_recommend, "field 'tv_fanscount_userdetails_recommend'", TextView.class);
    // The row root is looked up without a type, so it stays a plain View and no cast is made.
    target.ll_fzh_recommend_root = Utils.findRequiredView(source, R.id.ll_fzh_recommend_root, "field 'll_fzh_recommend_root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ_avatar_userdetails_recommend = null;
    target.tv_nick_userdetails_recommend = null;
    target.tv_videocount_userdetails_recommend = null;
    target.tv_fanscount_userdetails_recommend = null;
    target.ll_fzh_recommend_root = null;

    // Clearing the target here is what makes the check above throw on any later unbind call.
    this.target = null;
  }
}
