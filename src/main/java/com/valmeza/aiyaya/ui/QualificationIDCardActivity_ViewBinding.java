/*
 * Connects QualificationIDCardActivity's four view fields to views in a layout, and clears them
 * again on unbind. The constructor looks up each id in source and casts the title and image-item
 * views to their widget types. Utils.findRequired* throws if an id is missing. unbind nulls the
 * same fields and then target, so a second unbind call throws IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.ItemQualificationViewPerson;
import com.valmeza.aiyaya.widget.MyAppTitle;

public class QualificationIDCardActivity_ViewBinding<T extends QualificationIDCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QualificationIDCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.apptitle_qualification_idcard = Utils.findRequiredViewAsType(source, R.id.apptitle_qualification_idcard, "field 'apptitle_qualification_idcard'", MyAppTitle.class);
    target.iqv_idcard_hand = Utils.findRequiredViewAsType(source, R.id.iqv_idcard_hand, "field 'iqv_idcard_hand'", ItemQualificationViewPerson.class);
    target.all_root = Utils.findRequiredView(source, R.id.all_root, "field 'all_root'");
    target.btn_submit_pager_person_qual = Utils.findRequiredView(source, R.id.btn_submit_pager_person_qual, "field 'btn_submit_pager_person_qual'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.apptitle_qualification_idcard = null;
    target.iqv_idcard_hand = null;
    target.all_root = null;
    target.btn_submit_pager_person_qual = null;

    this.target = null;
  }
}
