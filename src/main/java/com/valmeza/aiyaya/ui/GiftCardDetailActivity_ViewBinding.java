/*
 * Binds the views of a gift card detail screen onto fields of the activity passed in, and routes
 * taps on six of them to that activity's onClick. Those six are the back icon, buy button, plus,
 * number field, minus and info icon. The constructor looks up each view by id under the source
 * view and casts it to its field type, and it also keeps the clickable ones in private fields.
 * unbind nulls the activity's fields, detaches each stored listener and drops the target, and a
 * second call throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class GiftCardDetailActivity_ViewBinding<T extends GiftCardDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is held here so that unbind can remove its listener even though the
   * activity's own field is nulled first.
   */
  private View rlBackView;
  private View tvBtnBuyView;
  private View ivBuyPlusView;
  private View etBuyNumberView;
  private View ivBuySubView;
  private View ivGiftCardInfoView;

  @UiThread
  public GiftCardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the message text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the field name otherwise.
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", ImageView.class);
    rlBackView = view;
    // The debouncing listener drops further taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and need no stored
    // reference here.
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", AutoRelativeLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tv_btn_buy' and method 'onClick'");
    target.tv_btn_buy = Utils.castView(view, R.id.tv_btn_buy, "field 'tv_btn_buy'", TextView.class);
    tvBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_plus, "field 'iv_buy_plus' and method 'onClick'");
    target.iv_buy_plus = Utils.castView(view, R.id.iv_buy_plus, "field 'iv_buy_plus'", ImageView.class);
    ivBuyPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The number entry field is given a click listener too, so a tap on it reaches the same
    // onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.et_buy_number, "field 'et_buy_number' and method 'onClick'");
    target.et_buy_number = Utils.castView(view, R.id.et_buy_number, "field 'et_buy_number'", EditText.class);
    etBuyNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_sub, "field 'iv_buy_sub' and method 'onClick'");
    target.iv_buy_sub = Utils.castView(view, R.id.iv_buy_sub, "field 'iv_buy_sub'", ImageView.class);
    ivBuySubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Reads the target into a local so that the null check and all the field resets use the same
    // value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.error_layout = null;
    target.error_text = null;
    target.tv_title = null;
    target.iv_cover = null;
    target.tv_price = null;
    target.tv_content = null;
    target.tv_btn_buy = null;
    target.iv_buy_plus = null;
    target.et_buy_number = null;
    target.iv_buy_sub = null;
    target.iv_gift_card_info = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvBtnBuyView.setOnClickListener(null);
    tvBtnBuyView = null;
    ivBuyPlusView.setOnClickListener(null);
    ivBuyPlusView = null;
    etBuyNumberView.setOnClickListener(null);
    etBuyNumberView = null;
    ivBuySubView.setOnClickListener(null);
    ivBuySubView = null;
    ivGiftCardInfoView.setOnClickListener(null);
    ivGiftCardInfoView = null;

    // Clearing the target last makes any later unbind call throw instead of running a second time.
    this.target = null;
  }
}
