/*
 * Connects VideoCourseDetailsActivity to its layout. The constructor looks up 39 views by id and
 * stores each one, cast to its declared type, in a field of the activity. It then finds 30 more
 * views and gives each a debounced click listener that passes the clicked view to the activity's
 * onClick. These 30 clickable views are kept in this class's own fields so that unbind() can
 * remove every listener it set. unbind() clears the activity fields, detaches the listeners and
 * drops the target, in that order, and it can run only once per binding.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.view.RoundImageView;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The type parameter lets one binding serve VideoCourseDetailsActivity or any subclass, because
 * every field it writes is reached through T.
 */
public class VideoCourseDetailsActivity_ViewBinding<T extends VideoCourseDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind(); unbind() uses a null value
   * here to detect that it has already run.
   */
  protected T target;

  /**
   * Each of these 30 fields holds one view that got a click listener, and only unbind() reads it,
   * to detach that listener. The digits in most names match the integer literal passed to
   * findRequiredView for that view, and view2131755865 holds the view found by
   * R.id.iv_back_video_detail.
   */
  private View view2131755865;

  private View view2131756303;

  private View view2131756305;

  private View view2131756318;

  private View view2131756312;

  private View view2131756306;

  private View view2131756302;

  private View view2131756296;

  private View view2131756308;

  private View view2131756301;

  private View view2131756300;

  private View view2131755803;

  private View view2131756304;

  private View view2131755764;

  private View view2131755767;

  private View view2131755770;

  private View view2131755773;

  private View view2131755776;

  private View view2131755779;

  private View view2131755762;

  private View view2131755765;

  private View view2131755768;

  private View view2131755771;

  private View view2131755774;

  private View view2131755777;

  private View view2131755780;

  private View view2131756317;

  private View view2131756320;

  private View view2131756316;

  private View view2131756319;

  /**
   * Runs on the UI thread, as the annotation requires, because it touches views. source is the
   * root searched for every id and target receives the results; target is final so the anonymous
   * listeners below can capture it.
   */
  @UiThread
  public VideoCourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view; each view is copied into a field before
    // the next lookup overwrites it.
    View view;
    // Each lookup throws IllegalStateException, with the quoted description in its message, if no
    // view has the id or the view is not of the requested class. A layout missing any of these
    // views therefore fails here instead of leaving a null field.
    target.fl_play_container_video_detail = Utils.findRequiredViewAsType(source, R.id.fl_play_container_video_detail, "field 'fl_play_container_video_detail'", FrameLayout.class);
    target.fl_play_container_move_video_detail = Utils.findRequiredViewAsType(source, R.id.fl_play_container_move_video_detail, "field 'fl_play_container_move_video_detail'", FrameLayout.class);
    target.fl_play_container_move_video_detail_image = Utils.findRequiredViewAsType(source, R.id.fl_play_container_move_video_detail_image, "field 'fl_play_container_move_video_detail_image'", ImageView.class);
    target.fl_play_container_full_video_detail = Utils.findRequiredViewAsType(source, R.id.fl_play_container_full_video_detail, "field 'fl_play_container_full_video_detail'", FrameLayout.class);
    target.iv_cover_video_detail = Utils.findRequiredViewAsType(source, R.id.iv_cover_video_detail, "field 'iv_cover_video_detail'", ImageView.class);
    // Custom classes such as RoundImageView, CircleImageView, SquareImageView and AutoLinearLayout
    // are checked the same way: the layout's view must be an instance of the named class or of a
    // subclass.
    target.iv_cover_video_detail_activity = Utils.findRequiredViewAsType(source, R.id.iv_cover_video_detail_activity, "field 'iv_cover_video_detail_activity'", RoundImageView.class);
    target.civ_avatar_video_detail = Utils.findRequiredViewAsType(source, R.id.civ_avatar_video_detail, "field 'civ_avatar_video_detail'", CircleImageView.class);
    target.rv_video_detail = Utils.findRequiredViewAsType(source, R.id.rv_video_detail, "field 'rv_video_detail'", RecyclerView.class);
    target.siv_attention_video_detail = Utils.findRequiredViewAsType(source, R.id.siv_attention_video_detail, "field 'siv_attention_video_detail'", ImageView.class);
    // The field sivGiftVideoDetail is filled from id siv_gift_video_detail as a TextView; the
    // field and the id are spelled differently, and the description string uses the field name.
    target.sivGiftVideoDetail = Utils.findRequiredViewAsType(source, R.id.siv_gift_video_detail, "field 'sivGiftVideoDetail'", TextView.class);
    // Requesting View.class accepts any view under this id, so this lookup checks only that the
    // view exists.
    target.v_move_container_bg = Utils.findRequiredViewAsType(source, R.id.v_move_container_bg, "field 'v_move_container_bg'", View.class);
    target.siv_comment_video_detail = Utils.findRequiredViewAsType(source, R.id.siv_comment_video_detail, "field 'siv_comment_video_detail'", ImageView.class);
    target.siv_more_video_detail = Utils.findRequiredViewAsType(source, R.id.siv_more_video_detail, "field 'siv_more_video_detail'", ImageView.class);
    target.tv_user_level = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tv_user_level'", TextView.class);
    target.siv_comment_video_change_play_type = Utils.findRequiredViewAsType(source, R.id.siv_comment_video_change_play_type, "field 'siv_comment_video_change_play_type'", SquareImageView.class);
    target.all_buy_course_over_layer = Utils.findRequiredViewAsType(source, R.id.all_buy_course_over_layer, "field 'all_buy_course_over_layer'", LinearLayout.class);
    target.tv_buy_course = Utils.findRequiredViewAsType(source, R.id.tv_buy_course, "field 'tv_buy_course'", TextView.class);
    target.tv_go_forward_course = Utils.findRequiredViewAsType(source, R.id.tv_go_forward_course, "field 'tv_go_forward_course'", TextView.class);
    target.tv_opening_member = Utils.findRequiredViewAsType(source, R.id.tv_opening_member, "field 'tv_opening_member'", TextView.class);
    target.siv_btn_follow = Utils.findRequiredViewAsType(source, R.id.siv_btn_follow, "field 'siv_btn_follow'", ImageView.class);
    target.tv_opening_member_remark = Utils.findRequiredViewAsType(source, R.id.tv_opening_member_remark, "field 'tv_opening_member_remark'", TextView.class);
    // The field allLayout comes from id all_layout, so renaming either one must keep this pairing.
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
    target.iv_year_card_open = Utils.findRequiredViewAsType(source, R.id.iv_year_card_open, "field 'iv_year_card_open'", ImageView.class);
    target.siv_btn_play_order = Utils.findRequiredViewAsType(source, R.id.siv_btn_play_order, "field 'siv_btn_play_order'", ImageView.class);
    target.all_set_exit_time = Utils.findRequiredViewAsType(source, R.id.all_set_exit_time, "field 'all_set_exit_time'", AutoLinearLayout.class);
    target.iv_show_time_no = Utils.findRequiredViewAsType(source, R.id.iv_show_time_no, "field 'iv_show_time_no'", ImageView.class);
    // The time options come in pairs, an ImageView and a TextView for each of 10, 20, 30, 60 and
    // 90, while iv_show_time_no has no text partner. Each member of a pair is bound separately, so
    // both ids must exist in the layout.
    target.iv_show_time_10 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_10, "field 'iv_show_time_10'", ImageView.class);
    target.tv_show_time_10 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_10, "field 'tv_show_time_10'", TextView.class);
    target.iv_show_time_20 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_20, "field 'iv_show_time_20'", ImageView.class);
    target.tv_show_time_20 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_20, "field 'tv_show_time_20'", TextView.class);
    target.iv_show_time_30 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_30, "field 'iv_show_time_30'", ImageView.class);
    target.tv_show_time_30 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_30, "field 'tv_show_time_30'", TextView.class);
    target.iv_show_time_60 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_60, "field 'iv_show_time_60'", ImageView.class);
    target.tv_show_time_60 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_60, "field 'tv_show_time_60'", TextView.class);
    target.iv_show_time_90 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_90, "field 'iv_show_time_90'", ImageView.class);
    target.tv_show_time_90 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_90, "field 'tv_show_time_90'", TextView.class);
    target.tv_auto_exit = Utils.findRequiredViewAsType(source, R.id.tv_auto_exit, "field 'tv_auto_exit'", TextView.class);
    target.tv_toast_to_buy = Utils.findRequiredViewAsType(source, R.id.tv_toast_to_buy, "field 'tv_toast_to_buy'", TextView.class);
    target.txt_floating = Utils.findRequiredViewAsType(source, R.id.txt_floating, "field 'txt_floating'", TextView.class);
    // Only this clickable view is found by an R.id name; the ones below use integer literals. The
    // description names the method because no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.iv_back_video_detail, "method 'onClick'");
    view2131755865 = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // being handled. Quick repeated taps on one or several of these views therefore produce a
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, so onClick must tell these 30 sources apart from the
        // view it receives.
        target.onClick(p0);
      }
    });
    // A literal id matches only while it equals the id of a view inside source. Otherwise
    // findRequiredView throws and construction stops at this point, with the earlier listeners
    // already attached.
    view = Utils.findRequiredView(source, 2131756303, "method 'onClick'");
    view2131756303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756305, "method 'onClick'");
    view2131756305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756318, "method 'onClick'");
    view2131756318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756312, "method 'onClick'");
    view2131756312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756306, "method 'onClick'");
    view2131756306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756302, "method 'onClick'");
    view2131756302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in the order written, not in the numeric order of the ids; the order matters
    // only because a failing lookup leaves every later view without a listener.
    view = Utils.findRequiredView(source, 2131756296, "method 'onClick'");
    view2131756296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756308, "method 'onClick'");
    view2131756308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756301, "method 'onClick'");
    view2131756301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756300, "method 'onClick'");
    view2131756300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755803, "method 'onClick'");
    view2131755803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756304, "method 'onClick'");
    view2131756304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each listener object is new and holds a reference to target; setting the listener to null in
    // unbind() releases that reference.
    view = Utils.findRequiredView(source, 2131755764, "method 'onClick'");
    view2131755764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755767, "method 'onClick'");
    view2131755767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755770, "method 'onClick'");
    view2131755770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755773, "method 'onClick'");
    view2131755773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755776, "method 'onClick'");
    view2131755776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755779, "method 'onClick'");
    view2131755779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each block stores the view in its own field before the next lookup replaces the local
    // variable; without that copy, unbind() could not reach the view.
    view = Utils.findRequiredView(source, 2131755762, "method 'onClick'");
    view2131755762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755765, "method 'onClick'");
    view2131755765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755768, "method 'onClick'");
    view2131755768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755771, "method 'onClick'");
    view2131755771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755774, "method 'onClick'");
    view2131755774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755777, "method 'onClick'");
    view2131755777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755780, "method 'onClick'");
    view2131755780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Adding another clickable view takes three changes: a field above, a block in this
    // constructor and a matching pair of lines in unbind().
    view = Utils.findRequiredView(source, 2131756317, "method 'onClick'");
    view2131756317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756320, "method 'onClick'");
    view2131756320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756316, "method 'onClick'");
    view2131756316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the final block; once it returns, all 30 listeners are attached and the binding
    // holds 30 view references plus target.
    view = Utils.findRequiredView(source, 2131756319, "method 'onClick'");
    view2131756319 = view;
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
    // target is read once into a local so that the guard and all the clears below use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines every bound field on the activity is null, so activity code that reads
    // them after unbind() gets a NullPointerException.
    target.fl_play_container_video_detail = null;
    target.fl_play_container_move_video_detail = null;
    target.fl_play_container_move_video_detail_image = null;
    target.fl_play_container_full_video_detail = null;
    target.iv_cover_video_detail = null;
    target.iv_cover_video_detail_activity = null;
    target.civ_avatar_video_detail = null;
    target.rv_video_detail = null;
    target.siv_attention_video_detail = null;
    target.sivGiftVideoDetail = null;
    target.v_move_container_bg = null;
    target.siv_comment_video_detail = null;
    target.siv_more_video_detail = null;
    target.tv_user_level = null;
    target.siv_comment_video_change_play_type = null;
    target.all_buy_course_over_layer = null;
    target.tv_buy_course = null;
    target.tv_go_forward_course = null;
    target.tv_opening_member = null;
    target.siv_btn_follow = null;
    target.tv_opening_member_remark = null;
    target.allLayout = null;
    target.iv_year_card_open = null;
    target.siv_btn_play_order = null;
    target.all_set_exit_time = null;
    target.iv_show_time_no = null;
    target.iv_show_time_10 = null;
    target.tv_show_time_10 = null;
    target.iv_show_time_20 = null;
    target.tv_show_time_20 = null;
    target.iv_show_time_30 = null;
    target.tv_show_time_30 = null;
    target.iv_show_time_60 = null;
    target.tv_show_time_60 = null;
    target.iv_show_time_90 = null;
    target.tv_show_time_90 = null;
    target.tv_auto_exit = null;
    target.tv_toast_to_buy = null;
    target.txt_floating = null;

    // Removing the listener breaks the chain from the view to the listener and on to target; the
    // field is then nulled so this binding no longer holds the view either.
    view2131755865.setOnClickListener(null);
    view2131755865 = null;
    // A field missed here would keep its view and its listener, and through the listener the
    // activity, alive after unbind().
    view2131756303.setOnClickListener(null);
    view2131756303 = null;
    view2131756305.setOnClickListener(null);
    view2131756305 = null;
    view2131756318.setOnClickListener(null);
    view2131756318 = null;
    view2131756312.setOnClickListener(null);
    view2131756312 = null;
    view2131756306.setOnClickListener(null);
    view2131756306 = null;
    view2131756302.setOnClickListener(null);
    view2131756302 = null;
    view2131756296.setOnClickListener(null);
    view2131756296 = null;
    view2131756308.setOnClickListener(null);
    view2131756308 = null;
    view2131756301.setOnClickListener(null);
    view2131756301 = null;
    view2131756300.setOnClickListener(null);
    view2131756300 = null;
    view2131755803.setOnClickListener(null);
    view2131755803 = null;
    view2131756304.setOnClickListener(null);
    view2131756304 = null;
    view2131755764.setOnClickListener(null);
    view2131755764 = null;
    view2131755767.setOnClickListener(null);
    view2131755767 = null;
    view2131755770.setOnClickListener(null);
    view2131755770 = null;
    view2131755773.setOnClickListener(null);
    view2131755773 = null;
    view2131755776.setOnClickListener(null);
    view2131755776 = null;
    view2131755779.setOnClickListener(null);
    view2131755779 = null;
    view2131755762.setOnClickListener(null);
    view2131755762 = null;
    view2131755765.setOnClickListener(null);
    view2131755765 = null;
    view2131755768.setOnClickListener(null);
    view2131755768 = null;
    view2131755771.setOnClickListener(null);
    view2131755771 = null;
    view2131755774.setOnClickListener(null);
    view2131755774 = null;
    view2131755777.setOnClickListener(null);
    view2131755777 = null;
    view2131755780.setOnClickListener(null);
    view2131755780 = null;
    view2131756317.setOnClickListener(null);
    view2131756317 = null;
    view2131756320.setOnClickListener(null);
    view2131756320 = null;
    view2131756316.setOnClickListener(null);
    view2131756316 = null;
    // This is the last pair. These fields are used without null checks, which holds because the
    // constructor either set all 30 of them or threw before the binding existed.
    view2131756319.setOnClickListener(null);
    view2131756319 = null;

    // target is cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
