/*
 * Connects the activity's annotated fields to views found in a given layout and routes clicks on
 * the back icon and the three tab labels to onViewClicked. The constructor looks up each view by
 * id, failing if one is absent or of the wrong type, and keeps the four clickable views in fields.
 * unbind later nulls the activity's fields and detaches those listeners, and a second unbind call
 * throws.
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

public class UserPointDetailsActivity_ViewBinding<T extends UserPointDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the views that got click listeners, so unbind can detach the listeners
   * without looking the views up again.
   */
  private View view2131755298;

  private View view2131756266;

  private View view2131756268;

  private View view2131756267;

  @UiThread
  public UserPointDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error raised when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a quick
    // double tap on a tab calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_userpoints, "field 'tv_userpoints' and method 'onViewClicked'");
    target.tv_userpoints = Utils.castView(view, R.id.tv_userpoints, "field 'tv_userpoints'", TextView.class);
    view2131756266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usedpoints, "field 'tv_usedpoints' and method 'onViewClicked'");
    target.tv_usedpoints = Utils.castView(view, R.id.tv_usedpoints, "field 'tv_usedpoints'", TextView.class);
    view2131756268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monthpoints, "field 'tv_monthpoints' and method 'onViewClicked'");
    target.tv_monthpoints = Utils.castView(view, R.id.tv_monthpoints, "field 'tv_monthpoints'", TextView.class);
    view2131756267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as plain View, matching these fields' type; the activity only changes their
    // visibility.
    target.tv_userpoints_line = Utils.findRequiredView(source, R.id.tv_userpoints_line, "field 'tv_userpoints_line'");
    target.tv_monthpoints_line = Utils.findRequiredView(source, R.id.tv_monthpoints_line, "field 'tv_monthpoints_line'");
    target.tv_usedpoints_line = Utils.findRequiredView(source, R.id.tv_usedpoints_line, "field 'tv_usedpoints_line'");
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.btn_exchange_points = Utils.findRequiredView(source, R.id.bg_btn_exchange_points, "field 'btn_exchange_points'");
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checking target first and clearing it last makes a second unbind throw instead of
    // dereferencing the already nulled view fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.textTitle = null;
    target.rlTopUserDetail = null;
    target.tv_userpoints = null;
    target.tv_usedpoints = null;
    target.tv_monthpoints = null;
    target.tv_userpoints_line = null;
    target.tv_monthpoints_line = null;
    target.tv_usedpoints_line = null;
    target.error_text = null;
    target.btn_exchange_points = null;
    target.error_new_layout = null;

    // Detaching the listeners removes, from the views, the anonymous listeners that hold
    // references to target.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131756266.setOnClickListener(null);
    view2131756266 = null;
    view2131756268.setOnClickListener(null);
    view2131756268 = null;
    view2131756267.setOnClickListener(null);
    view2131756267 = null;

    this.target = null;
  }
}
