/*
 * Connects MineActivity's view fields to views in its layout and sends their clicks to the
 * activity's onViewClicked. The constructor finds each view by id in source and casts it to the
 * field's type. For clickable views, it also keeps the view in a private field and attaches a
 * debouncing listener. unbind() reverses this by nulling the activity's fields, detaching those
 * listeners and dropping the target. It may be called only once, because a second call throws
 * IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.valmeza.aiyaya.widget.flowlayout.FlowLayoutNew;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  /**
   * Becomes null after unbind(), which is how unbind() detects a second call.
   */
  protected T target;

  /**
   * These fields hold only views that got a click listener, so unbind() can detach them. Three of
   * them (me_file_message, tv_copy_code, all_point_details) have no activity field and are held
   * only here.
   */
  private View tvOpeningMemberView;

  private View ivBackMineView;

  private View arlNickNameView;

  private View tvMineUserLevelView;

  private View flLayoutView;

  private View tvVipPayView;

  private View allInviteFreeView;

  private View allInvitePayView;

  private View ivExitView;

  private View btnMeSignView;

  private View meFileMessageView;

  private View tvCopyCodeView;

  private View allPointDetailsView;

  /**
   * Lookups throw as soon as an id is missing from source. The description text passed with each
   * lookup names the field or method in that error.
   */
  @UiThread
  public MineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same four steps: find, cast into the activity field,
    // remember here, attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_opening_member, "field 'tv_opening_member' and method 'onViewClicked'");
    target.tv_opening_member = Utils.castView(view, R.id.tv_opening_member, "field 'tv_opening_member'", TextView.class);
    tvOpeningMemberView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen clickable views call the same onViewClicked and pass the clicked view, so
        // the activity must tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and cast in one step, and nothing is kept here to
    // detach later.
    target.iv_vip_identifying = Utils.findRequiredViewAsType(source, R.id.iv_vip_identifying, "field 'iv_vip_identifying'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_mine, "field 'iv_back_mine' and method 'onViewClicked'");
    // castView throws when the view in the layout is not a SquareImageView, so the widget types
    // here must match the layout.
    target.iv_back_mine = Utils.castView(view, R.id.iv_back_mine, "field 'iv_back_mine'", SquareImageView.class);
    ivBackMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.me_common_title = Utils.findRequiredViewAsType(source, R.id.me_common_title, "field 'me_common_title'", TextView.class);
    target.me_file_id = Utils.findRequiredViewAsType(source, R.id.me_file_id, "field 'me_file_id'", TextView.class);
    target.me_file_attention = Utils.findRequiredViewAsType(source, R.id.me_file_attention, "field 'me_file_attention'", TextView.class);
    target.me_file_fan = Utils.findRequiredViewAsType(source, R.id.me_file_fan, "field 'me_file_fan'", TextView.class);
    target.me_image_mine = Utils.findRequiredViewAsType(source, R.id.me_image_mine, "field 'me_image_mine'", CircleImageView.class);
    target.me_common_sex = Utils.findRequiredViewAsType(source, R.id.me_common_sex, "field 'me_common_sex'", ImageView.class);
    target.me_file_staute = Utils.findRequiredViewAsType(source, R.id.me_file_staute, "field 'me_file_staute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arl_nick_name, "field 'arl_nick_name' and method 'onViewClicked'");
    target.arl_nick_name = Utils.castView(view, R.id.arl_nick_name, "field 'arl_nick_name'", AutoRelativeLayout.class);
    arlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_user_level, "field 'tv_mine_user_level' and method 'onViewClicked'");
    target.tv_mine_user_level = Utils.castView(view, R.id.tv_mine_user_level, "field 'tv_mine_user_level'", TextView.class);
    tvMineUserLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_layout, "field 'fl_layout' and method 'onViewClicked'");
    // The FlowLayoutNew container itself takes clicks, not just its children.
    target.fl_layout = Utils.castView(view, R.id.fl_layout, "field 'fl_layout'", FlowLayoutNew.class);
    flLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_time_limit = Utils.findRequiredViewAsType(source, R.id.ll_time_limit, "field 'll_time_limit'", AutoLinearLayout.class);
    target.tv_time_limit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tv_time_limit'", TextView.class);
    target.iv_limit = Utils.findRequiredViewAsType(source, R.id.iv_limit, "field 'iv_limit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_pay, "field 'tv_vip_pay' and method 'onViewClicked'");
    target.tv_vip_pay = Utils.castView(view, R.id.tv_vip_pay, "field 'tv_vip_pay'", TextView.class);
    tvVipPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_fun_entrance = Utils.findRequiredViewAsType(source, R.id.rv_fun_entrance, "field 'rv_fun_entrance'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_invite_free, "field 'all_invite_free' and method 'onViewClicked'");
    target.all_invite_free = Utils.castView(view, R.id.all_invite_free, "field 'all_invite_free'", AutoLinearLayout.class);
    allInviteFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_invite_pay, "field 'all_invite_pay' and method 'onViewClicked'");
    target.all_invite_pay = Utils.castView(view, R.id.all_invite_pay, "field 'all_invite_pay'", AutoLinearLayout.class);
    allInvitePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_code_free = Utils.findRequiredViewAsType(source, R.id.tv_code_free, "field 'tv_code_free'", TextView.class);
    target.tv_code_pay = Utils.findRequiredViewAsType(source, R.id.tv_code_pay, "field 'tv_code_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'iv_exit' and method 'onViewClicked'");
    target.iv_exit = Utils.castView(view, R.id.iv_exit, "field 'iv_exit'", ImageView.class);
    ivExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_me_sign, "field 'btn_me_sign' and method 'onViewClicked'");
    // btn_me_sign is stored as a plain View, with no cast.
    target.btn_me_sign = view;
    btnMeSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // me_file_message, tv_copy_code and all_point_details are bound only for clicks; their
    // description text names just the method.
    view = Utils.findRequiredView(source, R.id.me_file_message, "method 'onViewClicked'");
    meFileMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'onViewClicked'");
    tvCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_point_details, "method 'onViewClicked'");
    allPointDetailsView = view;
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
    // target is cleared at the end of this method, so a second unbind() fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be released with the layout while the activity
    // object lives on.
    target.tv_opening_member = null;
    target.iv_vip_identifying = null;
    target.iv_back_mine = null;
    target.me_common_title = null;
    target.me_file_id = null;
    target.me_file_attention = null;
    target.me_file_fan = null;
    target.me_image_mine = null;
    target.me_common_sex = null;
    target.me_file_staute = null;
    target.arl_nick_name = null;
    target.tv_mine_user_level = null;
    target.fl_layout = null;
    target.ll_time_limit = null;
    target.tv_time_limit = null;
    target.iv_limit = null;
    target.tv_vip_pay = null;
    target.rv_fun_entrance = null;
    target.all_invite_free = null;
    target.all_invite_pay = null;
    target.tv_code_free = null;
    target.tv_code_pay = null;
    target.iv_exit = null;
    target.btn_me_sign = null;

    // Exactly the thirteen views given listeners in the constructor are detached and dropped, in
    // the same order.
    tvOpeningMemberView.setOnClickListener(null);
    tvOpeningMemberView = null;
    ivBackMineView.setOnClickListener(null);
    ivBackMineView = null;
    arlNickNameView.setOnClickListener(null);
    arlNickNameView = null;
    tvMineUserLevelView.setOnClickListener(null);
    tvMineUserLevelView = null;
    flLayoutView.setOnClickListener(null);
    flLayoutView = null;
    tvVipPayView.setOnClickListener(null);
    tvVipPayView = null;
    allInviteFreeView.setOnClickListener(null);
    allInviteFreeView = null;
    allInvitePayView.setOnClickListener(null);
    allInvitePayView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;
    btnMeSignView.setOnClickListener(null);
    btnMeSignView = null;
    meFileMessageView.setOnClickListener(null);
    meFileMessageView = null;
    tvCopyCodeView.setOnClickListener(null);
    tvCopyCodeView = null;
    allPointDetailsView.setOnClickListener(null);
    allPointDetailsView = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
