/*
 * Attaches the activity's nine @BindView fields to views found under a source view, and detaches
 * them again. The constructor looks up each view by id with Utils.findRequiredViewAsType, which
 * fails with the quoted field description when a view is missing or has the wrong type. unbind
 * nulls every field and then the stored target.
 */
package com.valmeza.aiyaya.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MaterialDetailsActivity_ViewBinding<T extends MaterialDetailsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public MaterialDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", AutoRelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.list1_layout = Utils.findRequiredViewAsType(source, R.id.list1_layout, "field 'list1_layout'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ErrorLayout.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.tag_layout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tag_layout'", AutoLinearLayout.class);
    target.iv_process = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'iv_process'", ImageView.class);
    target.ll_notpass = Utils.findRequiredViewAsType(source, R.id.ll_notpass, "field 'll_notpass'", AutoLinearLayout.class);
    target.tv_notpass_content = Utils.findRequiredViewAsType(source, R.id.tv_notpass_content, "field 'tv_notpass_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottom_layout = null;
    target.mRecyclerView = null;
    target.list1_layout = null;
    target.mErrorLayout = null;
    target.tv_bottom = null;
    target.tag_layout = null;
    target.iv_process = null;
    target.ll_notpass = null;
    target.tv_notpass_content = null;

    // Cleared last, so the field nulling above still has a live reference to work through.
    this.target = null;
  }
}
