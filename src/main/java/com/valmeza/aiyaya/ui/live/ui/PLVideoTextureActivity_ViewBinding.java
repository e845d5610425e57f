/*
 * Fills the four player-screen fields of a PLVideoTextureActivity from the given source view. It
 * routes taps on the back button, through a debounced listener, to onViewClicked. unbind clears
 * the fields and that listener, and may run only once.
 */
package com.valmeza.aiyaya.ui.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.valmeza.aiyaya.R;

public class PLVideoTextureActivity_ViewBinding<T extends PLVideoTextureActivity> implements Unbinder {
  protected T target;

  /**
   * The back button has no field in the activity, so this is the only reference to it; unbind uses
   * it to remove the listener.
   */
  private View view_iv_back_pl_video;

  /**
   * target is final because the anonymous click listener captures it.
   */
  @UiThread
  public PLVideoTextureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPLVideoTextureView = Utils.findRequiredViewAsType(source, R.id.plvtv_player, "field 'mPLVideoTextureView'", PLVideoTextureView.class);
    target.iv_cover_pl_video = Utils.findRequiredViewAsType(source, R.id.iv_cover_pl_video, "field 'iv_cover_pl_video'", ImageView.class);
    target.tv_title_pl_video = Utils.findRequiredViewAsType(source, R.id.tv_title_pl_video, "field 'tv_title_pl_video'", TextView.class);
    target.tv_flowmark_pl_video = Utils.findRequiredViewAsType(source, R.id.tv_flowmark_pl_video, "field 'tv_flowmark_pl_video'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_pl_video, "method 'onViewClicked'");
    view_iv_back_pl_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPLVideoTextureView = null;
    target.iv_cover_pl_video = null;
    target.tv_title_pl_video = null;
    target.tv_flowmark_pl_video = null;

    view_iv_back_pl_video.setOnClickListener(null);
    view_iv_back_pl_video = null;

    this.target = null;
  }
}
