/*
 * Binds the gift card list screen's views onto GiftCardListActivity fields and sends taps on the
 * back icon, rules icon and "my gift cards" label to its onClick, which tells them apart by id.
 * Those three views are also stored here so that unbind can detach their listeners, while the
 * recycler view, error layout and text views are only looked up. unbind nulls the fields and the
 * stored views, and a second call throws IllegalStateException.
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

public class GiftCardListActivity_ViewBinding<T extends GiftCardListActivity> implements Unbinder {
  protected T target;

  private View rlBackMusicTypeView;
  private View ivGiftCardInfoView;
  private View myGiftCardView;

  @UiThread
  public GiftCardListActivity_ViewBinding(final T target, View source) {
    // The target is kept so that unbind can later null the same activity's fields.
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_back_music_type, "field 'rl_back_music_type' and method 'onClick'");
    target.rl_back_music_type = Utils.castView(view, R.id.rl_back_music_type, "field 'rl_back_music_type'", ImageView.class);
    rlBackMusicTypeView = view;
    // The debouncing listener lets one tap through and drops further taps until it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The layout id list is bound to the field mRecyclerView, so the error message carries the
    // field name rather than the id.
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
    view = Utils.findRequiredView(source, R.id.tv_my_gift_card, "field 'tv_my_gift_card' and method 'onClick'");
    target.tv_my_gift_card = Utils.castView(view, R.id.tv_my_gift_card, "field 'tv_my_gift_card'", TextView.class);
    myGiftCardView = view;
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
    // target is null only after an earlier unbind, so this guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_music_type = null;
    target.error_new_layout = null;
    target.error_text = null;
    target.tv_title = null;
    target.mRecyclerView = null;
    target.iv_gift_card_info = null;
    target.tv_my_gift_card = null;

    // Detaching the listeners drops the references from the views to the listeners that capture
    // the activity.
    rlBackMusicTypeView.setOnClickListener(null);
    rlBackMusicTypeView = null;
    ivGiftCardInfoView.setOnClickListener(null);
    ivGiftCardInfoView = null;
    myGiftCardView.setOnClickListener(null);
    myGiftCardView = null;

    // Clearing the target last makes any later unbind call throw.
    this.target = null;
  }
}
