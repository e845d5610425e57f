/*
 * Binds the QualificationActivity's pager, radio group and both radio buttons to its fields and
 * sends clicks on the back area to its onClick. The back area is looked up only for its listener,
 * so it fills no field in the activity. view2131755952 keeps it so unbind can detach that
 * listener.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class QualificationActivity_ViewBinding<T extends QualificationActivity> implements Unbinder {
  protected T target;

  private View view2131755952;

  @UiThread
  public QualificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vp_qualification = Utils.findRequiredViewAsType(source, R.id.vp_qualification, "field 'vp_qualification'", ViewPager.class);
    target.rg_qual = Utils.findRequiredViewAsType(source, R.id.rg_qual, "field 'rg_qual'", RadioGroup.class);
    target.rbtn_person_qual = Utils.findRequiredViewAsType(source, R.id.rbtn_person_qual, "field 'rbtn_person_qual'", RadioButton.class);
    target.rbtn_help_qual = Utils.findRequiredViewAsType(source, R.id.rbtn_help_qual, "field 'rbtn_help_qual'", RadioButton.class);
    // The lookup message names only the method, because this view fills no field.
    view = Utils.findRequiredView(source, R.id.ll_back_qualification, "method 'onClick'");
    view2131755952 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_qualification = null;
    target.rg_qual = null;
    target.rbtn_person_qual = null;
    target.rbtn_help_qual = null;

    view2131755952.setOnClickListener(null);
    view2131755952 = null;

    this.target = null;
  }
}
