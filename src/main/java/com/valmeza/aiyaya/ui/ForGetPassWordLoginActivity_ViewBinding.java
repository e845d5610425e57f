/*
 * Connects a ForGetPassWordLoginActivity to its layout. The constructor finds the six required
 * views under source and casts each to its field type. It sends taps on the back image, reg_cacel,
 * yan_finish and reg_btn_into to target.onViewClicked. Those four clickable views are kept here so
 * unbind can detach their listeners before dropping the target.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class ForGetPassWordLoginActivity_ViewBinding<T extends ForGetPassWordLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable view found in the constructor, so its listener
   * can be cleared in unbind.
   */
  private View view2131755298;

  private View view2131755613;

  private View view2131755615;

  private View view2131755612;

  @UiThread
  public ForGetPassWordLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditTexts take no clicks, so they are found and cast in one step and are not kept
    // for unbind.
    target.regMobileNum = Utils.findRequiredViewAsType(source, R.id.reg_mobile_num, "field 'regMobileNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_cacel, "field 'regCacel' and method 'onViewClicked'");
    target.regCacel = Utils.castView(view, R.id.reg_cacel, "field 'regCacel'", ImageView.class);
    view2131755613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yanNum = Utils.findRequiredViewAsType(source, R.id.yan_num, "field 'yanNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yan_finish, "field 'yanFinish' and method 'onViewClicked'");
    target.yanFinish = Utils.castView(view, R.id.yan_finish, "field 'yanFinish'", TextView.class);
    view2131755615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_btn_into, "field 'regBtnInto' and method 'onViewClicked'");
    target.regBtnInto = Utils.castView(view, R.id.reg_btn_into, "field 'regBtnInto'", Button.class);
    view2131755612 = view;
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
    // unbind works once; the cleared target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.regMobileNum = null;
    target.regCacel = null;
    target.yanNum = null;
    target.yanFinish = null;
    target.regBtnInto = null;

    // Removing the listeners drops the anonymous classes that reference the target, so the views
    // no longer hold the activity.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755613.setOnClickListener(null);
    view2131755613 = null;
    view2131755615.setOnClickListener(null);
    view2131755615 = null;
    view2131755612.setOnClickListener(null);
    view2131755612 = null;

    this.target = null;
  }
}
