/*
 * Connects the four views of an exchange-goods row to the fields of its holder. The constructor
 * looks up and type-checks each view by id, and `unbind` sets the fields to null and drops the
 * holder. A second `unbind` throws.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ExchangeGoodsListAdapter$ExchangeGoodsViewHolder_ViewBinding<T extends ExchangeGoodsListAdapter.ExchangeGoodsViewHolder> implements Unbinder {
  /**
   * This is null once `unbind` has run, which is what the check in `unbind` relies on.
   */
  protected T target;

  @UiThread
  public ExchangeGoodsListAdapter$ExchangeGoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under `source` or the view is not of the given
    // class.
    target.btn_go_exchange = Utils.findRequiredViewAsType(source, R.id.btn_go_exchange, "field 'btn_go_exchange'", Button.class);
    target.points_text = Utils.findRequiredViewAsType(source, R.id.tv_points_text, "field 'points_text'", TextView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goods_name'", TextView.class);
    target.goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'goods_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_go_exchange = null;
    target.points_text = null;
    target.goods_name = null;
    target.goods_pic = null;

    this.target = null;
  }
}
