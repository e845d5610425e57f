/*
 * Binds CollectActivity's views from a source view: each required view is looked up by id, cast to
 * its type and stored in a field of target. Four of them also get debouncing click listeners that
 * all forward to target.onViewClicked. Those four views are kept in fields so unbind can detach
 * their listeners. unbind nulls the target's fields and this binding's references; a second call
 * throws IllegalStateException.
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

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of the four view fields holds one clickable view found in the constructor, so unbind can
   * remove its listener.
   */
  private View view2131755865;

  private View view2131755867;

  private View view2131755868;

  private View view2131755869;

  @UiThread
  public CollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing and puts the quoted description in the error.
    view = Utils.findRequiredView(source, R.id.iv_back_video_detail, "field 'iv_back_video_detail' and method 'onViewClicked'");
    // castView checks that the view is a SquareImageView before it is assigned.
    target.iv_back_video_detail = Utils.castView(view, R.id.iv_back_video_detail, "field 'iv_back_video_detail'", SquareImageView.class);
    view2131755865 = view;
    // A debouncing listener ignores repeat clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four clickable views share onViewClicked, which must tell them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.iv_delete_video_detail, "field 'iv_delete_video_detail' and method 'onViewClicked'");
    target.iv_delete_video_detail = Utils.castView(view, R.id.iv_delete_video_detail, "field 'iv_delete_video_detail'", SquareImageView.class);
    view2131755867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_checkmark_detail, "field 'iv_delete_checkmark_detail' and method 'onViewClicked'");
    target.iv_delete_checkmark_detail = Utils.castView(view, R.id.iv_delete_checkmark_detail, "field 'iv_delete_checkmark_detail'", SquareImageView.class);
    view2131755868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_video_detail, "field 'tv_clean_video_detail' and method 'onViewClicked'");
    target.tv_clean_video_detail = Utils.castView(view, R.id.tv_clean_video_detail, "field 'tv_clean_video_detail'", TextView.class);
    view2131755869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Has no click listener, so it is not kept in a field here.
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back_video_detail = null;
    target.iv_delete_video_detail = null;
    target.iv_delete_checkmark_detail = null;
    target.tv_clean_video_detail = null;
    target.error_text = null;
    target.error_new_layout = null;

    // Removing the listeners drops their reference to target.
    view2131755865.setOnClickListener(null);
    view2131755865 = null;
    view2131755867.setOnClickListener(null);
    view2131755867 = null;
    view2131755868.setOnClickListener(null);
    view2131755868 = null;
    view2131755869.setOnClickListener(null);
    view2131755869 = null;

    this.target = null;
  }
}
