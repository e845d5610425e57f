/*
 * Connects the fields of an adapter row holder to the views of an inflated row layout, and later
 * clears them. The constructor finds each view by resource id in source and stores it on the
 * target holder. It fails at once if a required view is missing or has the wrong class. unbind
 * nulls every field and then drops the target, so it may run only once after construction.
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
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserDetailsVideoAdapter$ViewHolder_ViewBinding<T extends UserDetailsVideoAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled. The constructor sets it and unbind nulls it; a null value is
   * how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public UserDetailsVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequired call throws if source has no view with that id, and the message names the
    // field. The AsType variants also cast, so a layout view of another class fails here rather
    // than at first use.
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    // The field named iv_video_more is bound to R.id.v_video_more and kept as a plain View, so no
    // cast is needed.
    target.iv_video_more = Utils.findRequiredView(source, R.id.v_video_more, "field 'iv_video_more'");
    target.tv_video_des = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'tv_video_des'", TextView.class);
    target.tv_video_playcount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tv_video_playcount'", TextView.class);
    target.tv_video_user_nick = Utils.findRequiredViewAsType(source, R.id.tv_video_user_nick, "field 'tv_video_user_nick'", TextView.class);
    target.ll_fzh_video_root = Utils.findRequiredView(source, R.id.ll_fzh_video_root, "field 'll_fzh_video_root'");
    target.tv_video_delete = Utils.findRequiredView(source, R.id.tv_video_delete, "field 'tv_video_delete'");
    target.sortorder_layout = Utils.findRequiredViewAsType(source, R.id.sortorder_layout, "field 'sortorder_layout'", AutoLinearLayout.class);
    target.other_layout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'other_layout'", AutoLinearLayout.class);
    target.tv_video_sort_delete = Utils.findRequiredView(source, R.id.tv_video_sort_delete, "field 'tv_video_sort_delete'");
    target.tizhu_name = Utils.findRequiredViewAsType(source, R.id.tizhu_name, "field 'tizhu_name'", TextView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", AutoRelativeLayout.class);
    target.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", AutoFrameLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", CircleImageView.class);
    target.tv_video_upload_time = Utils.findRequiredViewAsType(source, R.id.tv_video_upload_time, "field 'tv_video_upload_time'", TextView.class);
    target.iv_video_play = Utils.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play'");
    target.iv_slot_video = Utils.findRequiredView(source, R.id.iv_slot_video, "field 'iv_slot_video'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_video_cover = null;
    target.iv_video_more = null;
    target.tv_video_des = null;
    target.tv_video_playcount = null;
    target.tv_video_user_nick = null;
    target.ll_fzh_video_root = null;
    target.tv_video_delete = null;
    target.sortorder_layout = null;
    target.other_layout = null;
    target.tv_video_sort_delete = null;
    target.tizhu_name = null;
    target.share_layout = null;
    target.video_img = null;
    target.video_name = null;
    target.item_layout = null;
    target.user_icon = null;
    target.tv_video_upload_time = null;
    target.iv_video_play = null;
    target.iv_slot_video = null;

    // The target is cleared only after all its fields, so the guard above catches any later call.
    this.target = null;
  }
}
