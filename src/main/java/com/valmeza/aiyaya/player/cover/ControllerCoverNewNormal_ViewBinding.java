/*
 * Binds a ControllerCoverNewNormal to the views in its layout and later releases them. The
 * constructor finds each required view under source and stores it in the matching field of target.
 * It also gives the four tappable icons a listener that forwards to target.onViewClick. unbind
 * undoes both steps and nulls target, so a second call throws. Both methods are marked for the UI
 * thread.
 */
package com.valmeza.aiyaya.player.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ControllerCoverNewNormal_ViewBinding<T extends ControllerCoverNewNormal> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners: this one
   * the like icon, then the switch-screen, play-state and TV icons.
   */
  private View view2131757338;

  private View view2131757344;

  private View view2131757341;

  private View view2131757337;

  @UiThread
  public ControllerCoverNewNormal_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source, and the typed forms also throw on a
    // view of another class. A layout missing any of these views therefore fails here rather than
    // leaving a null field.
    target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    view2131757341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four icons reach the same onViewClick, so target has to tell them apart by p0, for
        // example by its id. The debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap yields one call.
        target.onViewClick(p0);
      }
    });
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen' and method 'onViewClick'");
    target.mSwitchScreen = Utils.castView(view, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen'", ImageView.class);
    view2131757344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_like_count, "field 'mLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_like_icon, "field 'mLikeIcon' and method 'onViewClick'");
    target.mLikeIcon = Utils.castView(view, R.id.cover_player_controller_like_icon, "field 'mLikeIcon'", ImageView.class);
    view2131757338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_player_controller_tv_icon, "field 'mTvIcon' and method 'onViewClick'");
    target.mTvIcon = Utils.castView(view, R.id.cover_player_controller_tv_icon, "field 'mTvIcon'", ImageView.class);
    view2131757337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cover_player_controller_music_bg = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_music_bg, "field 'cover_player_controller_music_bg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are cleared, target holds no view references, and its code must not use
    // them after unbind.
    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mTopTitle = null;
    target.mStateIcon = null;
    target.mTotalTime = null;
    target.mSwitchScreen = null;
    target.mSeekBar = null;
    target.mLikeCount = null;
    target.mLikeIcon = null;
    target.mTvIcon = null;
    target.cover_player_controller_music_bg = null;

    // Each anonymous listener refers to target, so leaving it on a view would keep target
    // reachable as long as that view lives.
    view2131757341.setOnClickListener(null);
    view2131757341 = null;
    view2131757344.setOnClickListener(null);
    view2131757344 = null;
    view2131757338.setOnClickListener(null);
    view2131757338 = null;
    view2131757337.setOnClickListener(null);
    view2131757337 = null;

    this.target = null;
  }
}
