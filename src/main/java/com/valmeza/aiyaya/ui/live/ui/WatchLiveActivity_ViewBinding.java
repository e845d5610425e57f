/*
 * Binds twelve views of a WatchLiveActivity from the given source, among them the player, the
 * pager, the heart layout, the gift GIF and a group whose ids end in watch_live_end. No click
 * handling is set up here, so unbind only clears the twelve fields and the target reference.
 */
package com.valmeza.aiyaya.ui.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.randomflowview.HeartLayout;
import pl.droidsonroids.gif.GifImageView;

public class WatchLiveActivity_ViewBinding<T extends WatchLiveActivity> implements Unbinder {
  protected T target;

  /**
   * Unlike the bindings that attach listeners, target is not final here, because no anonymous
   * class captures it.
   */
  @UiThread
  public WatchLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or mismatched view type stops binding with an exception naming the field, so
    // the layout must hold all twelve views.
    target.mPLVideoTextureView = Utils.findRequiredViewAsType(source, R.id.plvtv_player, "field 'mPLVideoTextureView'", PLVideoTextureView.class);
    target.iv_bg_watch_live_end = Utils.findRequiredViewAsType(source, R.id.iv_bg_watch_live_end, "field 'iv_bg_watch_live_end'", ImageView.class);
    target.civ_avatar_watch_live_end = Utils.findRequiredViewAsType(source, R.id.civ_avatar_watch_live_end, "field 'civ_avatar_watch_live_end'", CircleImageView.class);
    // Four of these views are stored as plain View. The activity can change their visibility or
    // set listeners on them, but it cannot make text or image calls through these fields.
    target.tv_userdetails_watch_live_end = Utils.findRequiredViewAsType(source, R.id.tv_userdetails_watch_live_end, "field 'tv_userdetails_watch_live_end'", View.class);
    target.tv_nick_watch_live_end = Utils.findRequiredViewAsType(source, R.id.tv_nick_watch_live_end, "field 'tv_nick_watch_live_end'", TextView.class);
    target.tv_id_watch_live_end = Utils.findRequiredViewAsType(source, R.id.tv_id_watch_live_end, "field 'tv_id_watch_live_end'", TextView.class);
    target.tv_gohome_watch_live_end = Utils.findRequiredViewAsType(source, R.id.tv_gohome_watch_live_end, "field 'tv_gohome_watch_live_end'", View.class);
    target.rl_live_end_watch = Utils.findRequiredViewAsType(source, R.id.rl_live_end_watch, "field 'rl_live_end_watch'", View.class);
    target.gif_gift = Utils.findRequiredViewAsType(source, R.id.gif_gift, "field 'gif_gift'", GifImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.heart_praise = Utils.findRequiredViewAsType(source, R.id.heart_praise, "field 'heart_praise'", HeartLayout.class);
    target.iv_anchorleave_watch = Utils.findRequiredViewAsType(source, R.id.iv_anchorleave_watch, "field 'iv_anchorleave_watch'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPLVideoTextureView = null;
    target.iv_bg_watch_live_end = null;
    target.civ_avatar_watch_live_end = null;
    target.tv_userdetails_watch_live_end = null;
    target.tv_nick_watch_live_end = null;
    target.tv_id_watch_live_end = null;
    target.tv_gohome_watch_live_end = null;
    target.rl_live_end_watch = null;
    target.gif_gift = null;
    target.pager = null;
    target.heart_praise = null;
    target.iv_anchorleave_watch = null;

    // Dropping target last marks the binding as cleared.
    this.target = null;
  }
}
