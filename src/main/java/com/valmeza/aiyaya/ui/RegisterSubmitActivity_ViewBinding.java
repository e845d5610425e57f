/*
 * Wires RegisterSubmitActivity to its layout. The constructor finds seven views by id and assigns
 * them to the activity's bound fields. Four of them (the back image, resend text, next button and
 * register button) also get click listeners that forward to onViewClicked. Those four views are
 * kept in private fields so unbind can remove their listeners and null the activity's view fields.
 * unbind then clears target, so calling it again throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class RegisterSubmitActivity_ViewBinding<T extends RegisterSubmitActivity> implements Unbinder {
  /**
   * The activity being bound. It is cleared by unbind, which makes a second unbind fail.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view, kept only so unbind can detach its listener.
   */
  private View view2131755298;

  private View view2131755615;

  private View view2131756018;

  private View view2131755612;

  @UiThread
  public RegisterSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the quoted field and method names, so layout
    // mismatches surface at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // All four listeners call the same onViewClicked, which switches on p0's id. The debouncing
    // base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text, regMobileNum and yanNum are bound without listeners. regMobileNum is typed TextView
    // here to match the activity field, so its layout view must be a TextView or a subclass.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.regMobileNum = Utils.findRequiredViewAsType(source, R.id.reg_mobile_num, "field 'regMobileNum'", TextView.class);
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
    // reg_btn_next forwards its clicks like the others. onViewClicked has no case for its id, so
    // those clicks end there.
    view = Utils.findRequiredView(source, R.id.reg_btn_next, "field 'regBtnNext' and method 'onViewClicked'");
    target.regBtnNext = Utils.castView(view, R.id.reg_btn_next, "field 'regBtnNext'", Button.class);
    view2131756018 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled before the stored views lose their listeners. After this,
    // neither side holds the other through these bindings.
    target.ivBackUserDetail = null;
    target.text = null;
    target.regMobileNum = null;
    target.yanNum = null;
    target.yanFinish = null;
    target.regBtnNext = null;
    target.regBtnInto = null;

    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755615.setOnClickListener(null);
    view2131755615 = null;
    view2131756018.setOnClickListener(null);
    view2131756018 = null;
    view2131755612.setOnClickListener(null);
    view2131755612 = null;

    // Clearing target marks the binding as released for the null check at the top of unbind.
    this.target = null;
  }
}
