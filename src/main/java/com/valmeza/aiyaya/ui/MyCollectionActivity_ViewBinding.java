/*
 * Binds MyCollectionActivity's fields to the views in the layout that have the matching ids. There
 * are four clickable views: back, delete, the delete checkmark and clean. Each one sends its taps
 * to the activity's onViewClicked through a debouncing listener. The error text and the error
 * layout are bound as fields only, without listeners. unbind sets all six fields to null, removes
 * the four listeners and drops the activity. It throws if it is called a second time.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove this view's listener even after the activity's field has been
   * set to null.
   */
  private View ivBackVideoDetailView;

  private View ivDeleteVideoDetailView;

  private View ivDeleteCheckmarkDetailView;

  private View tvCleanVideoDetailView;

  @UiThread
  public MyCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every view is looked up as a required view. A layout without one of these ids stops binding
    // with a message that names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back_video_detail, "field 'iv_back_video_detail' and method 'onViewClicked'");
    target.iv_back_video_detail = Utils.castView(view, R.id.iv_back_video_detail, "field 'iv_back_video_detail'", SquareImageView.class);
    ivBackVideoDetailView = view;
    // The same onViewClicked receives taps from all four views. It tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_video_detail, "field 'iv_delete_video_detail' and method 'onViewClicked'");
    target.iv_delete_video_detail = Utils.castView(view, R.id.iv_delete_video_detail, "field 'iv_delete_video_detail'", SquareImageView.class);
    ivDeleteVideoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_checkmark_detail, "field 'iv_delete_checkmark_detail' and method 'onViewClicked'");
    target.iv_delete_checkmark_detail = Utils.castView(view, R.id.iv_delete_checkmark_detail, "field 'iv_delete_checkmark_detail'", SquareImageView.class);
    ivDeleteCheckmarkDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_video_detail, "field 'tv_clean_video_detail' and method 'onViewClicked'");
    target.tv_clean_video_detail = Utils.castView(view, R.id.tv_clean_video_detail, "field 'tv_clean_video_detail'", TextView.class);
    tvCleanVideoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound as fields only, so the activity can show or hide the error state
    // itself.
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back_video_detail = null;
    target.iv_delete_video_detail = null;
    target.iv_delete_checkmark_detail = null;
    target.tv_clean_video_detail = null;
    target.error_text = null;
    target.error_new_layout = null;

    // The views are kept only for unbinding, so their references are removed along with their
    // listeners.
    ivBackVideoDetailView.setOnClickListener(null);
    ivBackVideoDetailView = null;
    ivDeleteVideoDetailView.setOnClickListener(null);
    ivDeleteVideoDetailView = null;
    ivDeleteCheckmarkDetailView.setOnClickListener(null);
    ivDeleteCheckmarkDetailView = null;
    tvCleanVideoDetailView.setOnClickListener(null);
    tvCleanVideoDetailView = null;

    this.target = null;
  }
}
