/*
 * Connects UserDetailsActivity's view fields and click handling to an inflated layout. The
 * constructor looks up each view by id, stores it in the target's field, and gives the four
 * clickable views a listener that forwards to target.onClick. Those four views are also kept here
 * so that unbind can detach their listeners. unbind clears every field and works only once; a
 * second call throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;

public class UserDetailsActivity_ViewBinding<T extends UserDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131755298;

  private View view2131756260;

  private View view2131755674;

  private View view2131756259;

  /**
   * findRequiredView throws if an id is not present in source, and the description string appears
   * in that error. The follow and search views are both fields and click sources, so each is
   * looked up once and then cast.
   */
  @UiThread
  public UserDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_nick_user_detail = Utils.findRequiredViewAsType(source, R.id.tv_nick_user_detail, "field 'tv_nick_user_detail'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_attention_user_detail, "field 'tv_attention_user_detail' and method 'onClick'");
    target.tv_attention_user_detail = Utils.castView(view, R.id.tv_attention_user_detail, "field 'tv_attention_user_detail'", TextView.class);
    view2131756260 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on a later main-thread
    // pass, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_id_user_detail = Utils.findRequiredViewAsType(source, R.id.tv_id_user_detail, "field 'tv_id_user_detail'", TextView.class);
    target.siv_gender_user_detail = Utils.findRequiredViewAsType(source, R.id.siv_gender_user_detail, "field 'siv_gender_user_detail'", ImageView.class);
    target.civ_avatar_user_detail = Utils.findRequiredViewAsType(source, R.id.civ_avatar_user_detail, "field 'civ_avatar_user_detail'", CircleImageView.class);
    target.fl_container_user_detail = Utils.findRequiredViewAsType(source, R.id.fl_container_user_detail, "field 'fl_container_user_detail'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_search, "field 'iv_user_search' and method 'onClick'");
    target.iv_user_search = Utils.castView(view, R.id.iv_user_search, "field 'iv_user_search'", SquareImageView.class);
    view2131756259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_level = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tv_user_level'", TextView.class);
    // The back and more views get click listeners but are not fields on the target, so only this
    // class holds them.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "method 'onClick'");
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_more_user_detail, "method 'onClick'");
    view2131755674 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nick_user_detail = null;
    target.tv_attention_user_detail = null;
    target.tv_id_user_detail = null;
    target.siv_gender_user_detail = null;
    target.civ_avatar_user_detail = null;
    target.fl_container_user_detail = null;
    target.iv_user_search = null;
    target.tv_user_level = null;

    // Removing the listeners breaks their link to the target activity through the forwarding
    // lambdas.
    view2131756260.setOnClickListener(null);
    view2131756260 = null;
    view2131756259.setOnClickListener(null);
    view2131756259 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755674.setOnClickListener(null);
    view2131755674 = null;

    // Marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
