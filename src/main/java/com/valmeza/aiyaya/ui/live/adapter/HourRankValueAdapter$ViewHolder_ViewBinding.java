/*
 * Binds the six views of one ranking-list row to the fields of a HourRankValueAdapter.ViewHolder
 * and clears them on unbind; the ViewHolder constructor triggers it through ButterKnife.bind.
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

public class HourRankValueAdapter$ViewHolder_ViewBinding<T extends HourRankValueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HourRankValueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the inflated row lacks one of these ids or
    // holds another view class there, so the row layout and the ViewHolder fields must change
    // together.
    target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'ivRankIcon'", ImageView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvIvUserName = Utils.findRequiredViewAsType(source, R.id.tv_iv_user_name, "field 'tvIvUserName'", TextView.class);
    target.tvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_love_count, "field 'tvLoveCount'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; the target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRankIcon = null;
    target.tvRankNum = null;
    target.ivUserIcon = null;
    target.tvIvUserName = null;
    target.tvLoveCount = null;
    target.otherLayout = null;

    this.target = null;
  }
}
