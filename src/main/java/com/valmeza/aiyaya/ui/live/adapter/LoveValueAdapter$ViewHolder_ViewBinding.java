/*
 * Fills and later clears the view fields of one LoveValueAdapter.ViewHolder. The constructor looks
 * up each of the twelve views by resource id under the item's root view, casts it to the field's
 * declared type and keeps the holder. unbind then nulls those same twelve fields and drops the
 * holder, so bindings can be cleared only once.
 */
package com.valmeza.aiyaya.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoveValueAdapter$ViewHolder_ViewBinding<T extends LoveValueAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public LoveValueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type. The quoted field name is used only in that error message, so a layout missing any of
    // these ids fails here, when the holder is created.
    target.ivFirstBg = Utils.findRequiredViewAsType(source, R.id.iv_first_bg, "field 'ivFirstBg'", ImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstLove = Utils.findRequiredViewAsType(source, R.id.tv_first_love, "field 'tvFirstLove'", TextView.class);
    target.ivUserFirstIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_first_icon, "field 'ivUserFirstIcon'", CircleImageView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", AutoRelativeLayout.class);
    target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'ivRankIcon'", ImageView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.ivIconTag = Utils.findRequiredViewAsType(source, R.id.iv_icon_tag, "field 'ivIconTag'", ImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvIvUserName = Utils.findRequiredViewAsType(source, R.id.tv_iv_user_name, "field 'tvIvUserName'", TextView.class);
    target.tvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_love_count, "field 'tvLoveCount'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFirstBg = null;
    target.tvFirstName = null;
    target.tvFirstLove = null;
    target.ivUserFirstIcon = null;
    target.firstLayout = null;
    target.ivRankIcon = null;
    target.tvRankNum = null;
    target.ivIconTag = null;
    target.ivUserIcon = null;
    target.tvIvUserName = null;
    target.tvLoveCount = null;
    target.otherLayout = null;

    // Dropping the reference lets the holder and its views be collected, and it arms the guard
    // above.
    this.target = null;
  }
}
