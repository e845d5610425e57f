/*
 * Connects the views of one MaterialDetailsAdapter row to its ViewHolder fields. The constructor
 * looks up each of the four views by id and assigns it to the matching field, and
 * Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind() nulls
 * those fields and the target, so it can succeed only once per binding.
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

public class MaterialDetailsAdapter$ViewHolder_ViewBinding<T extends MaterialDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'tvMaterialName'", TextView.class);
    target.tvTimeSize = Utils.findRequiredViewAsType(source, R.id.tv_time_size, "field 'tvTimeSize'", TextView.class);
    target.ivMaterialImg = Utils.findRequiredViewAsType(source, R.id.iv_material_img, "field 'ivMaterialImg'", ImageView.class);
    target.detailsListItem = Utils.findRequiredViewAsType(source, R.id.details_list_item, "field 'detailsListItem'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call reaches this throw instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMaterialName = null;
    target.tvTimeSize = null;
    target.ivMaterialImg = null;
    target.detailsListItem = null;

    this.target = null;
  }
}
