/*
 * Fills the four view fields of a MaterialCompleteDetailsAdapter row holder from its inflated row
 * and nulls them on unbind. Each required typed lookup throws when its id is missing or belongs to
 * a different view class. After unbind drops the holder, a repeated call throws.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class MaterialCompleteDetailsAdapter$ViewHolder_ViewBinding<T extends MaterialCompleteDetailsAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  protected T target;

  @UiThread
  public MaterialCompleteDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'tvMaterialName'", TextView.class);
    target.tvTimeSize = Utils.findRequiredViewAsType(source, R.id.tv_time_size, "field 'tvTimeSize'", TextView.class);
    target.ivMaterialImg = Utils.findRequiredViewAsType(source, R.id.iv_material_img, "field 'ivMaterialImg'", ImageView.class);
    // This root layout receives the row's click listener in the adapter.
    target.detailsListItem = Utils.findRequiredViewAsType(source, R.id.details_list_item, "field 'detailsListItem'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMaterialName = null;
    target.tvTimeSize = null;
    target.ivMaterialImg = null;
    target.detailsListItem = null;

    // Cleared last so a second unbind fails the null check above.
    this.target = null;
  }
}
