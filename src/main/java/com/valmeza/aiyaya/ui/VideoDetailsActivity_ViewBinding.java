/*
 * Connects VideoDetailsActivity to its layout. The constructor binds 15 views to activity fields
 * by id and type, binds 12 more that also get a click listener, and attaches listeners to 8 views
 * that are not stored on the activity. All 20 listeners pass the clicked view to the activity's
 * onClick, and the 20 clickable views are also kept here so that unbind() can remove their
 * listeners. unbind() clears the 27 activity fields, then detaches each listener, then drops
 * target, and it throws if called a second time.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled last in unbind(); unbind() uses a null value here to detect
   * a repeat call.
   */
  protected T target;

  /**
   * Each of these 20 fields keeps one clicked view, and only unbind() uses it, to clear the
   * listener. Most names follow the id the view was found by, and view2131755865 holds the view
   * found by R.id.iv_back_video_detail.
   */
  private View view_civ_avatar_video_detail;

  private View view_siv_attention_video_detail;

  private View view_siv_more_video_detail;

  private View view_siv_gift_video_detail;

  private View view_siv_comment_video_detail;

  private View view_tv_auto_exit;

  private View view_iv_show_time_no;

  private View view_iv_show_time_10;

  private View view_iv_show_time_20;

  private View view_iv_show_time_30;

  private View view_iv_show_time_60;

  private View view_iv_show_time_90;

  private View view_tv_close_exit_dialog;

  private View view2131755865;

  private View view_all_time_10;

  private View view_all_time_20;

  private View view_all_time_30;

  private View view_all_time_60;

  private View view_all_time_90;

  private View view_all_time_no;

  /**
   * The constructor binds plain fields first, then views that are both fields and click sources,
   * then views that are click sources only. A missing id anywhere throws and stops construction at
   * that step.
   */
  @UiThread
  public VideoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view exists and its class; if either check
    // fails, the quoted string goes into the exception message.
    target.rv_video_detail = Utils.findRequiredViewAsType(source, R.id.rv_video_detail, "field 'rv_video_detail'", RecyclerView.class);
    target.iv_cover_video_detail = Utils.findRequiredViewAsType(source, R.id.iv_cover_video_detail, "field 'iv_cover_video_detail'", ImageView.class);
    target.fl_play_container_video_detail = Utils.findRequiredViewAsType(source, R.id.fl_play_container_video_detail, "field 'fl_play_container_video_detail'", FrameLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
    target.tv_user_level = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tv_user_level'", TextView.class);
    target.fl_play_container_full_video_detail = Utils.findRequiredViewAsType(source, R.id.fl_play_container_full_video_detail, "field 'fl_play_container_full_video_detail'", FrameLayout.class);
    target.fl_play_container_move_video_detail = Utils.findRequiredViewAsType(source, R.id.fl_play_container_move_video_detail, "field 'fl_play_container_move_video_detail'", FrameLayout.class);
    // View.class accepts any view under this id, so this lookup checks only that the view exists.
    target.v_move_container_bg = Utils.findRequiredViewAsType(source, R.id.v_move_container_bg, "field 'v_move_container_bg'", View.class);
    target.all_set_exit_time = Utils.findRequiredViewAsType(source, R.id.all_set_exit_time, "field 'all_set_exit_time'", AutoLinearLayout.class);
    target.tv_show_time_10 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_10, "field 'tv_show_time_10'", TextView.class);
    target.tv_show_time_20 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_20, "field 'tv_show_time_20'", TextView.class);
    target.tv_show_time_30 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_30, "field 'tv_show_time_30'", TextView.class);
    target.tv_show_time_60 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_60, "field 'tv_show_time_60'", TextView.class);
    target.tv_show_time_90 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_90, "field 'tv_show_time_90'", TextView.class);
    target.txt_floating = Utils.findRequiredViewAsType(source, R.id.txt_floating, "field 'txt_floating'", TextView.class);
    // For a view that is both a field and a click source, one findRequiredView call finds it and
    // castView then checks its class. The description names both uses so that an error message
    // shows which binding needs the view.
    view = Utils.findRequiredView(source, R.id.civ_avatar_video_detail, "field 'civ_avatar_video_detail' and method 'onClick'");
    // castView throws if the view found is not a CircleImageView, so the listener below is never
    // set on a view of the wrong class.
    target.civ_avatar_video_detail = Utils.castView(view, R.id.civ_avatar_video_detail, "field 'civ_avatar_video_detail'", CircleImageView.class);
    // The uncast view is stored because unbind() needs it only as a View to clear the listener.
    view_civ_avatar_video_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick with the tapped view, so that view is the
        // only thing that tells the 20 sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_attention_video_detail, "field 'siv_attention_video_detail' and method 'onClick'");
    target.siv_attention_video_detail = Utils.castView(view, R.id.siv_attention_video_detail, "field 'siv_attention_video_detail'", ImageView.class);
    view_siv_attention_video_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_more_video_detail, "field 'siv_more_video_detail' and method 'onClick'");
    target.siv_more_video_detail = Utils.castView(view, R.id.siv_more_video_detail, "field 'siv_more_video_detail'", ImageView.class);
    view_siv_more_video_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field sivGiftVideoDetail is filled from id siv_gift_video_detail and must accept a
    // SquareImageView, the class checked here.
    view = Utils.findRequiredView(source, R.id.siv_gift_video_detail, "field 'sivGiftVideoDetail' and method 'onClick'");
    target.sivGiftVideoDetail = Utils.castView(view, R.id.siv_gift_video_detail, "field 'sivGiftVideoDetail'", SquareImageView.class);
    view_siv_gift_video_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_comment_video_detail, "field 'siv_comment_video_detail' and method 'onClick'");
    target.siv_comment_video_detail = Utils.castView(view, R.id.siv_comment_video_detail, "field 'siv_comment_video_detail'", ImageView.class);
    view_siv_comment_video_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_exit, "field 'tv_auto_exit' and method 'onClick'");
    target.tv_auto_exit = Utils.castView(view, R.id.tv_auto_exit, "field 'tv_auto_exit'", TextView.class);
    view_tv_auto_exit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six iv_show_time_* images are each both a field and a click source, while their TextView
    // partners above are bound as fields only and get no listener.
    view = Utils.findRequiredView(source, R.id.iv_show_time_no, "field 'iv_show_time_no' and method 'onClick'");
    target.iv_show_time_no = Utils.castView(view, R.id.iv_show_time_no, "field 'iv_show_time_no'", ImageView.class);
    view_iv_show_time_no = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_time_10, "field 'iv_show_time_10' and method 'onClick'");
    target.iv_show_time_10 = Utils.castView(view, R.id.iv_show_time_10, "field 'iv_show_time_10'", ImageView.class);
    view_iv_show_time_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_time_20, "field 'iv_show_time_20' and method 'onClick'");
    target.iv_show_time_20 = Utils.castView(view, R.id.iv_show_time_20, "field 'iv_show_time_20'", ImageView.class);
    view_iv_show_time_20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_time_30, "field 'iv_show_time_30' and method 'onClick'");
    target.iv_show_time_30 = Utils.castView(view, R.id.iv_show_time_30, "field 'iv_show_time_30'", ImageView.class);
    view_iv_show_time_30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_time_60, "field 'iv_show_time_60' and method 'onClick'");
    target.iv_show_time_60 = Utils.castView(view, R.id.iv_show_time_60, "field 'iv_show_time_60'", ImageView.class);
    view_iv_show_time_60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_time_90, "field 'iv_show_time_90' and method 'onClick'");
    target.iv_show_time_90 = Utils.castView(view, R.id.iv_show_time_90, "field 'iv_show_time_90'", ImageView.class);
    view_iv_show_time_90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click sources only: the description names just the method, and
    // the activity has no field for these views.
    view = Utils.findRequiredView(source, R.id.tv_close_exit_dialog, "method 'onClick'");
    view_tv_close_exit_dialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_video_detail, "method 'onClick'");
    view2131755865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each all_time_* view gets its own listener, in addition to the iv_show_time_* image with the
    // same suffix; both go to the same onClick, which receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.all_time_10, "method 'onClick'");
    view_all_time_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_time_20, "method 'onClick'");
    view_all_time_20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_time_30, "method 'onClick'");
    view_all_time_30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_time_60, "method 'onClick'");
    view_all_time_60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_time_90, "method 'onClick'");
    view_all_time_90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup; once it succeeds, all 20 listeners are attached, each debounced
    // against the others.
    view = Utils.findRequiredView(source, R.id.all_time_no, "method 'onClick'");
    view_all_time_no = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity fields are cleared first; activity code that reads them after unbind() gets a
    // NullPointerException.
    target.rv_video_detail = null;
    target.iv_cover_video_detail = null;
    target.fl_play_container_video_detail = null;
    target.allLayout = null;
    target.tv_user_level = null;
    target.fl_play_container_full_video_detail = null;
    target.fl_play_container_move_video_detail = null;
    target.v_move_container_bg = null;
    target.all_set_exit_time = null;
    target.tv_show_time_10 = null;
    target.tv_show_time_20 = null;
    target.tv_show_time_30 = null;
    target.tv_show_time_60 = null;
    target.tv_show_time_90 = null;
    target.txt_floating = null;
    // The 12 fields that also have listeners are cleared here too. Clearing a field does not
    // remove its listener; that is done below through the views kept in this class.
    target.civ_avatar_video_detail = null;
    target.siv_attention_video_detail = null;
    target.siv_more_video_detail = null;
    target.sivGiftVideoDetail = null;
    target.siv_comment_video_detail = null;
    target.tv_auto_exit = null;
    target.iv_show_time_no = null;
    target.iv_show_time_10 = null;
    target.iv_show_time_20 = null;
    target.iv_show_time_30 = null;
    target.iv_show_time_60 = null;
    target.iv_show_time_90 = null;

    // Setting each listener to null cuts the view's reference to target, and nulling the field
    // then releases the view from this binding.
    view_civ_avatar_video_detail.setOnClickListener(null);
    view_civ_avatar_video_detail = null;
    view_siv_attention_video_detail.setOnClickListener(null);
    view_siv_attention_video_detail = null;
    view_siv_more_video_detail.setOnClickListener(null);
    view_siv_more_video_detail = null;
    view_siv_gift_video_detail.setOnClickListener(null);
    view_siv_gift_video_detail = null;
    view_siv_comment_video_detail.setOnClickListener(null);
    view_siv_comment_video_detail = null;
    view_tv_auto_exit.setOnClickListener(null);
    view_tv_auto_exit = null;
    view_iv_show_time_no.setOnClickListener(null);
    view_iv_show_time_no = null;
    view_iv_show_time_10.setOnClickListener(null);
    view_iv_show_time_10 = null;
    view_iv_show_time_20.setOnClickListener(null);
    view_iv_show_time_20 = null;
    view_iv_show_time_30.setOnClickListener(null);
    view_iv_show_time_30 = null;
    view_iv_show_time_60.setOnClickListener(null);
    view_iv_show_time_60 = null;
    view_iv_show_time_90.setOnClickListener(null);
    view_iv_show_time_90 = null;
    view_tv_close_exit_dialog.setOnClickListener(null);
    view_tv_close_exit_dialog = null;
    view2131755865.setOnClickListener(null);
    view2131755865 = null;
    view_all_time_10.setOnClickListener(null);
    view_all_time_10 = null;
    view_all_time_20.setOnClickListener(null);
    view_all_time_20 = null;
    view_all_time_30.setOnClickListener(null);
    view_all_time_30 = null;
    view_all_time_60.setOnClickListener(null);
    view_all_time_60 = null;
    view_all_time_90.setOnClickListener(null);
    view_all_time_90 = null;
    view_all_time_no.setOnClickListener(null);
    view_all_time_no = null;

    // target is cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
