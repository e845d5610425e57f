/*
 * Connects PreviewFullRecordActivity's annotated fields and its back-button handler to views under
 * a given root view, and undoes this on unbind. The constructor looks up each id and fails with an
 * exception naming the field if the id is missing. Back-button clicks are routed through a
 * debouncing listener to onViewClicked.
 */
package com.valmeza.aiyaya.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class PreviewFullRecordActivity_ViewBinding<T extends PreviewFullRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View ivBackImportView;

  @UiThread
  public PreviewFullRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv_localvideo_previewfullrecord = Utils.findRequiredViewAsType(source, R.id.rv_localvideo_previewfullrecord, "field 'rv_localvideo_previewfullrecord'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_import, "field 'iv_back_import' and method 'onViewClicked'");
    target.iv_back_import = Utils.castView(view, R.id.iv_back_import, "field 'iv_back_import'", SquareImageView.class);
    ivBackImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_localvideo_previewfullrecord = null;
    target.iv_back_import = null;

    ivBackImportView.setOnClickListener(null);
    ivBackImportView = null;

    this.target = null;
  }
}
