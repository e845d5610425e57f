/*
 * Connects TextTopicDetailsActivity's @BindView fields to their views, and ButterKnife.bind
 * creates it from onCreate. The constructor looks up each id in the source view and assigns it,
 * and the required-view helpers fail if a view is missing or has the wrong type. unbind nulls
 * every field and the target, so a second call throws IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class TextTopicDetailsActivity_ViewBinding<T extends TextTopicDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TextTopicDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.civAvatarCommunity = Utils.findRequiredViewAsType(source, R.id.civ_avatar_community, "field 'civAvatarCommunity'", CircleImageView.class);
    target.tvNickCommunity = Utils.findRequiredViewAsType(source, R.id.tv_nick_community, "field 'tvNickCommunity'", TextView.class);
    target.tvTimeCommunity = Utils.findRequiredViewAsType(source, R.id.tv_time_community, "field 'tvTimeCommunity'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", AutoRelativeLayout.class);
    target.tvContentCommunity = Utils.findRequiredViewAsType(source, R.id.tv_content_community, "field 'tvContentCommunity'", TextView.class);
    // This field is declared as a plain View, so the lookup needs no type check.
    target.ll_comment_allcomment = Utils.findRequiredView(source, R.id.ll_comment_allcomment, "field 'll_comment_allcomment'");
    target.tv_comment_commentcount = Utils.findRequiredViewAsType(source, R.id.tv_comment_commentcount, "field 'tv_comment_commentcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civAvatarCommunity = null;
    target.tvNickCommunity = null;
    target.tvTimeCommunity = null;
    target.topLayout = null;
    target.tvContentCommunity = null;
    target.ll_comment_allcomment = null;
    target.tv_comment_commentcount = null;

    this.target = null;
  }
}
