/*
 * Attaches the nine view fields of the various adapter's row holder to views in an inflated
 * item_fzh_various row, and clears them again. The constructor runs when that holder calls
 * ButterKnife.bind. Each view is found by resource id under the source view, and a missing one
 * throws. Fields that need a concrete type are cast to ImageView, TextView or AutoRelativeLayout.
 * unbind nulls every field and then its own target, so a second call fails at the null check.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class UserDetailsVariousAdapter$ViewHolder_ViewBinding<T extends UserDetailsVariousAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsVariousAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_various_delete = Utils.findRequiredViewAsType(source, R.id.iv_various_delete, "field 'iv_various_delete'", ImageView.class);
    target.iv_various_cover = Utils.findRequiredViewAsType(source, R.id.iv_various_cover, "field 'iv_various_cover'", ImageView.class);
    target.tv_various_name = Utils.findRequiredViewAsType(source, R.id.tv_various_name, "field 'tv_various_name'", TextView.class);
    target.tv_various_playcount = Utils.findRequiredViewAsType(source, R.id.tv_various_playcount, "field 'tv_various_playcount'", TextView.class);
    target.tv_various_updatetime = Utils.findRequiredViewAsType(source, R.id.tv_various_updatetime, "field 'tv_various_updatetime'", TextView.class);
    target.tv_various_videocount = Utils.findRequiredViewAsType(source, R.id.tv_various_videocount, "field 'tv_various_videocount'", TextView.class);
    // Both the row root and the permission marker are fetched untyped because they are only used
    // as plain Views.
    target.ll_fzh_various_root = Utils.findRequiredView(source, R.id.ll_fzh_various_root, "field 'll_fzh_various_root'");
    // The delete area is cast to AutoRelativeLayout to match the holder's field type.
    target.delect_item_layout = Utils.findRequiredViewAsType(source, R.id.delect_item_layout, "field 'delect_item_layout'", AutoRelativeLayout.class);
    target.ll_various_permission = Utils.findRequiredView(source, R.id.ll_various_permission, "field 'll_various_permission'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_various_delete = null;
    target.iv_various_cover = null;
    target.tv_various_name = null;
    target.tv_various_playcount = null;
    target.tv_various_updatetime = null;
    target.tv_various_videocount = null;
    target.ll_fzh_various_root = null;
    target.delect_item_layout = null;
    target.ll_various_permission = null;

    // Clearing the target makes the check at the top reject a repeated unbind.
    this.target = null;
  }
}
