/*
 * Binds a ControllerCoverNew to its layout views and later releases them. The constructor fills
 * each view field of target from source and wires the play-state, switch-screen and like icons to
 * target.onViewClick. unbind clears those fields and listeners and then nulls target, so it works
 * only once per instance.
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

public class ControllerCoverNew_ViewBinding<T extends ControllerCoverNew> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views for unbind: the like icon, the switch-screen icon
   * and the play-state icon.
   */
  private View view2131757338;

  private View view2131757344;

  private View view2131757341;

  @UiThread
  public ControllerCoverNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class in the typed lookups, throws at once instead of
    // leaving a null field for later code to trip over.
    target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    view2131757341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three icons share this one handler, so target decides by p0 which was tapped; debouncing
        // turns a rapid double tap into one call.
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
    target.cover_player_controller_music_bg = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_music_bg, "field 'cover_player_controller_music_bg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets target release its views; target must not use them after this.
    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mTopTitle = null;
    target.mStateIcon = null;
    target.mTotalTime = null;
    target.mSwitchScreen = null;
    target.mSeekBar = null;
    target.mLikeCount = null;
    target.mLikeIcon = null;
    target.cover_player_controller_music_bg = null;

    // Listeners capture target, so they are removed to stop views keeping it alive.
    view2131757341.setOnClickListener(null);
    view2131757341 = null;
    view2131757344.setOnClickListener(null);
    view2131757344 = null;
    view2131757338.setOnClickListener(null);
    view2131757338 = null;

    this.target = null;
  }
}
