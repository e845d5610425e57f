/*
 * Fills the six view fields of a MaterialAdapter row holder from its inflated row, and nulls them
 * again on unbind. Each lookup is required and typed, so an id that is absent from the row layout,
 * or that belongs to another view class, throws when the holder is built. The holder reference is
 * dropped at the end of unbind, after which a second unbind throws.
 */
package com.valmeza.aiyaya.ui.material.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MaterialAdapter$ViewHolder_ViewBinding<T extends MaterialAdapter.ViewHolder> implements Unbinder {
  /**
   * The row holder being filled; null once unbind has run.
   */
  protected T target;

  @UiThread
  public MaterialAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMaterialStatus = Utils.findRequiredViewAsType(source, R.id.tv_material_status, "field 'tvMaterialStatus'", TextView.class);
    target.ivVariousCover = Utils.findRequiredViewAsType(source, R.id.iv_various_cover, "field 'ivVariousCover'", ImageView.class);
    target.tvVariousVideocount = Utils.findRequiredViewAsType(source, R.id.tv_various_videocount, "field 'tvVariousVideocount'", TextView.class);
    target.tvVariousName = Utils.findRequiredViewAsType(source, R.id.tv_various_name, "field 'tvVariousName'", TextView.class);
    target.tvVariousUpdatetime = Utils.findRequiredViewAsType(source, R.id.tv_various_updatetime, "field 'tvVariousUpdatetime'", TextView.class);
    // This root layout is the view that MaterialAdapter gives each row's click listener.
    target.llFzhVariousRoot = Utils.findRequiredViewAsType(source, R.id.ll_fzh_various_root, "field 'llFzhVariousRoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMaterialStatus = null;
    target.ivVariousCover = null;
    target.tvVariousVideocount = null;
    target.tvVariousName = null;
    target.tvVariousUpdatetime = null;
    target.llFzhVariousRoot = null;

    // Dropping the holder here is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
