/*
 * Looks up each view of one video card row by id in the row's root view and stores it on the
 * holder's fields, then clears them on unbind(). The constructor fills the fields, and unbind()
 * nulls them and then drops target. A second unbind() throws IllegalStateException. Each required
 * lookup throws if its id is missing or, for typed lookups, if the view has another class.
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

public class UserDetailsLikeAdapter$ViewHolder_ViewBinding<T extends UserDetailsLikeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsLikeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    // The field iv_video_more is filled from id v_video_more and kept as a plain View, so no type
    // check is made.
    target.iv_video_more = Utils.findRequiredView(source, R.id.v_video_more, "field 'iv_video_more'");
    target.tv_video_des = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'tv_video_des'", TextView.class);
    target.tv_video_playcount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tv_video_playcount'", TextView.class);
    target.tv_video_user_nick = Utils.findRequiredViewAsType(source, R.id.tv_video_user_nick, "field 'tv_video_user_nick'", TextView.class);
    target.ll_fzh_video_root = Utils.findRequiredView(source, R.id.ll_fzh_video_root, "field 'll_fzh_video_root'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_video_cover = null;
    target.iv_video_more = null;
    target.tv_video_des = null;
    target.tv_video_playcount = null;
    target.tv_video_user_nick = null;
    target.ll_fzh_video_root = null;

    // Clearing target last is what makes the null check above catch a repeat call.
    this.target = null;
  }
}
