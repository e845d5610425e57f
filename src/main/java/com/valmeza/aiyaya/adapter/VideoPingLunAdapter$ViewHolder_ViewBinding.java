/*
 * Connects the comment row holder's view fields to the views in an inflated row and clears them
 * again on unbind; the holder's constructor triggers it through ButterKnife.bind.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;

public class VideoPingLunAdapter$ViewHolder_ViewBinding<T extends VideoPingLunAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses the row's id and throws an exception naming the field if the view is missing
   * or, for the typed lookups, of the wrong class, so the row layout must contain all six ids.
   */
  @UiThread
  public VideoPingLunAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civ_avatar_community = Utils.findRequiredViewAsType(source, R.id.civ_avatar_community, "field 'civ_avatar_community'", CircleImageView.class);
    target.tv_nick_community = Utils.findRequiredViewAsType(source, R.id.tv_nick_community, "field 'tv_nick_community'", TextView.class);
    target.tv_time_community = Utils.findRequiredViewAsType(source, R.id.tv_time_community, "field 'tv_time_community'", TextView.class);
    target.tv_content_community = Utils.findRequiredViewAsType(source, R.id.tv_content_community, "field 'tv_content_community'", TextView.class);
    target.rv_commentlist_community = Utils.findRequiredViewAsType(source, R.id.rv_commentlist_community, "field 'rv_commentlist_community'", RecyclerView.class);
    target.share_layout_community = Utils.findRequiredView(source, R.id.share_layout_community, "field 'share_layout_community'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ_avatar_community = null;
    target.tv_nick_community = null;
    target.tv_time_community = null;
    target.tv_content_community = null;
    target.rv_commentlist_community = null;
    target.share_layout_community = null;

    this.target = null;
  }
}
