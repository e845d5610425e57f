/*
 * Finds the six views by id in the source view and assigns each one to the matching field of the
 * fragment. A missing view, or one of the wrong type, fails with that field's name in the message.
 * unbind nulls the same fields and clears the target, so a binding can be unbound only once.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AttentionVideoFragment_ViewBinding<T extends AttentionVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AttentionVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ErrorLayout.class);
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", AutoLinearLayout.class);
    target.nodata_btn = Utils.findRequiredViewAsType(source, R.id.nodata_btn, "field 'nodata_btn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mRecyclerView'", LeftRefreshRecyclerView.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mErrorLayout = null;
    target.nodata_layout = null;
    target.nodata_btn = null;
    target.mRecyclerView = null;
    target.error_text = null;
    target.error_new_layout = null;

    // Clearing target marks this binding as used, which makes any later unbind call throw.
    this.target = null;
  }
}
