/*
 * Binds MineGiftCardListActivity's fields to the views with the matching ids in the layout. Taps
 * on the back and info icons are passed to the activity's onClick through debouncing listeners.
 * unbind reverses all of this: it sets the fields to null, removes both listeners and drops the
 * activity. A second unbind throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MineGiftCardListActivity_ViewBinding<T extends MineGiftCardListActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * activity's fields are set to null.
   */
  private View rlBackMusicTypeView;

  private View ivGiftCardInfoView;

  @UiThread
  public MineGiftCardListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names the field and the method, so a layout without this id fails with a clear
    // reason.
    view = Utils.findRequiredView(source, R.id.rl_back_music_type, "field 'rl_back_music_type' and method 'onClick'");
    target.rl_back_music_type = Utils.castView(view, R.id.rl_back_music_type, "field 'rl_back_music_type'", ImageView.class);
    rlBackMusicTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_layout'", AutoRelativeLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LeftRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_gift_card_info, "field 'iv_gift_card_info' and method 'onClick'");
    target.iv_gift_card_info = Utils.castView(view, R.id.iv_gift_card_info, "field 'iv_gift_card_info'", ImageView.class);
    ivGiftCardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_music_type = null;
    target.error_layout = null;
    target.error_text = null;
    target.mRecyclerView = null;
    target.iv_gift_card_info = null;

    // Removing the listeners stops them from calling back into a target that is no longer bound.
    rlBackMusicTypeView.setOnClickListener(null);
    rlBackMusicTypeView = null;
    ivGiftCardInfoView.setOnClickListener(null);
    ivGiftCardInfoView = null;

    this.target = null;
  }
}
