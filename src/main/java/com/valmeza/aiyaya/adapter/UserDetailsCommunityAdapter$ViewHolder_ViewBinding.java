/*
 * Looks up each view of one community list row by id in the row's root view and stores it on the
 * holder's fields, then clears them again on unbind(). The constructor fills the fields and keeps
 * the holder as target. unbind() nulls the same fields and then drops target, so it can succeed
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
import com.valmeza.aiyaya.widget.CircleImageView;

/**
 * T may be ViewHolder or a subclass, because the binding only assigns fields declared on
 * ViewHolder.
 */
public class UserDetailsCommunityAdapter$ViewHolder_ViewBinding<T extends UserDetailsCommunityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsCommunityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the inflated layout or the
    // view is not of the given class. The layout and the holder's field types must therefore stay
    // in step.
    target.civ_avatar_community = Utils.findRequiredViewAsType(source, R.id.civ_avatar_community, "field 'civ_avatar_community'", CircleImageView.class);
    target.tv_nick_community = Utils.findRequiredViewAsType(source, R.id.tv_nick_community, "field 'tv_nick_community'", TextView.class);
    target.tv_time_community = Utils.findRequiredViewAsType(source, R.id.tv_time_community, "field 'tv_time_community'", TextView.class);
    target.iv_video_pic_community = Utils.findRequiredViewAsType(source, R.id.iv_video_pic_community, "field 'iv_video_pic_community'", ImageView.class);
    target.tv_content_community = Utils.findRequiredViewAsType(source, R.id.tv_content_community, "field 'tv_content_community'", TextView.class);
    // This lookup has no type check because the holder declares the field as a plain View; the
    // same holds for the two other findRequiredView calls.
    target.share_layout_community = Utils.findRequiredView(source, R.id.share_layout_community, "field 'share_layout_community'");
    target.rv_commentlist_community = Utils.findRequiredViewAsType(source, R.id.rv_commentlist_community, "field 'rv_commentlist_community'", RecyclerView.class);
    target.tv_morecomment_community = Utils.findRequiredViewAsType(source, R.id.tv_morecomment_community, "field 'tv_morecomment_community'", TextView.class);
    target.ll_root_item_fzh_community = Utils.findRequiredView(source, R.id.ll_root_item_fzh_community, "field 'll_root_item_fzh_community'");
    target.tv_text_content_community = Utils.findRequiredViewAsType(source, R.id.tv_text_content_community, "field 'tv_text_content_community'", TextView.class);
    target.rl_reply_community = Utils.findRequiredView(source, R.id.rl_reply_community, "field 'rl_reply_community'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ_avatar_community = null;
    target.tv_nick_community = null;
    target.tv_time_community = null;
    target.iv_video_pic_community = null;
    target.tv_content_community = null;
    target.share_layout_community = null;
    target.rv_commentlist_community = null;
    target.tv_morecomment_community = null;
    target.ll_root_item_fzh_community = null;
    target.tv_text_content_community = null;
    target.rl_reply_community = null;

    // Clearing target after the fields is what lets the check above catch a repeat call.
    this.target = null;
  }
}
