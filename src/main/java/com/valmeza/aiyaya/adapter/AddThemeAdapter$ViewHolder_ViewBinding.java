/*
 * Fills and clears the five @BindView fields of AddThemeAdapter.ViewHolder. The constructor looks
 * up each id in the inflated row and casts it to the field's declared type, and fails with the
 * quoted field name if a view is missing or has the wrong type. unbind sets the same fields back
 * to null so the holder drops its view references.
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

public class AddThemeAdapter$ViewHolder_ViewBinding<T extends AddThemeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddThemeAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Kept so that unbind can clear the same holder later. Setting it to null afterwards makes a
    // second unbind call throw IllegalStateException.
    this.target = target;

    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvThemeName = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tvThemeName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvThemeContent = Utils.findRequiredViewAsType(source, R.id.tv_theme_content, "field 'tvThemeContent'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTag = null;
    target.tvThemeName = null;
    target.tvCount = null;
    target.tvThemeContent = null;
    target.item_layout = null;

    this.target = null;
  }
}
