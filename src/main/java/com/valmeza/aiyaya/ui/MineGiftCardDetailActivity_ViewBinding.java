/*
 * Butter Knife view binding for the gift card detail screen. The constructor looks up each
 * annotated view in source and stores it in the matching activity field. It also attaches click
 * listeners to the back, save and info views, each forwarding to the activity's onClick. unbind
 * clears all eleven fields, detaches those three listeners and drops the target, so a second
 * unbind throws.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class MineGiftCardDetailActivity_ViewBinding<T extends MineGiftCardDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View rlBackView;

  private View tvBtnSaveView;

  private View ivGiftCardInfoView;

  @UiThread
  public MineGiftCardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id; castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", ImageView.class);
    rlBackView = view;
    // The debouncing listener drops a further click that arrives before handling of the previous
    // one is reset, so one rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", AutoRelativeLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_usedtext = Utils.findRequiredViewAsType(source, R.id.tv_usedtext, "field 'tv_usedtext'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_save, "field 'tv_btn_save' and method 'onClick'");
    target.tv_btn_save = Utils.castView(view, R.id.tv_btn_save, "field 'tv_btn_save'", TextView.class);
    tvBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phonetext = Utils.findRequiredViewAsType(source, R.id.tv_phonetext, "field 'tv_phonetext'", TextView.class);
    target.tv_gcnumber = Utils.findRequiredViewAsType(source, R.id.tv_gcnumber, "field 'tv_gcnumber'", TextView.class);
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
    // target is null only after an earlier unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.error_layout = null;
    target.error_text = null;
    target.tv_title = null;
    target.iv_cover = null;
    target.tv_usedtext = null;
    target.tv_content = null;
    target.tv_btn_save = null;
    target.tv_phonetext = null;
    target.tv_gcnumber = null;
    target.iv_gift_card_info = null;

    // Removing the listeners stops them from holding the activity through target after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvBtnSaveView.setOnClickListener(null);
    tvBtnSaveView = null;
    ivGiftCardInfoView.setOnClickListener(null);
    ivGiftCardInfoView = null;

    this.target = null;
  }
}
