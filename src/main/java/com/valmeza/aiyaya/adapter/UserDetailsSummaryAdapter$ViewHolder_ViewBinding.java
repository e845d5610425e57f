package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;

public class UserDetailsSummaryAdapter$ViewHolder_ViewBinding<T extends UserDetailsSummaryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsSummaryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civ_avatar_userdetails_recommend = Utils.findRequiredViewAsType(source, R.id.civ_avatar_userdetails_recommend, "field 'civ_avatar_userdetails_recommend'", CircleImageView.class);
    target.tv_nick_userdetails_recommend = Utils.findRequiredViewAsType(source, R.id.tv_nick_userdetails_recommend, "field 'tv_nick_userdetails_recommend'", TextView.class);
    target.tv_videocount_userdetails_recommend = Utils.findRequiredViewAsType(source, R.id.tv_videocount_userdetails_recommend, "field 'tv_videocount_userdetails_recommend'", TextView.class);
    target.tv_fanscount_userdetails_recommend = Utils.findRequiredViewAsType(source, R.id.tv_fanscount_userdetails_recommend, "field 'tv_fanscount_userdetails_recommend'", TextView.class);
    // The row root needs no cast, so it is found without a type and kept as a View.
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

    // With the target cleared, the null check above rejects any repeated unbind.
    this.target = null;
  }
}
