/*
 * Binds the five header views of CommentDetailsActivity. The constructor looks each id up in the
 * given view and assigns it, cast to the field's type, to the target's field, and unbind sets
 * those fields back to null. The target is held only between these two calls.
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

public class CommentDetailsActivity_ViewBinding<T extends CommentDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.civAvatarCommunity = Utils.findRequiredViewAsType(source, R.id.civ_avatar_community, "field 'civAvatarCommunity'", CircleImageView.class);
    target.tvNickCommunity = Utils.findRequiredViewAsType(source, R.id.tv_nick_community, "field 'tvNickCommunity'", TextView.class);
    target.tvTimeCommunity = Utils.findRequiredViewAsType(source, R.id.tv_time_community, "field 'tvTimeCommunity'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", AutoRelativeLayout.class);
    target.tvContentCommunity = Utils.findRequiredViewAsType(source, R.id.tv_content_community, "field 'tvContentCommunity'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, after target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civAvatarCommunity = null;
    target.tvNickCommunity = null;
    target.tvTimeCommunity = null;
    target.topLayout = null;
    target.tvContentCommunity = null;

    this.target = null;
  }
}
