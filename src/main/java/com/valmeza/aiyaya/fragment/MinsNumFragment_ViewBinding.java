/*
 * Fills the fragment's @BindView fields from the inflated view and clears them again. The
 * constructor looks up every field by id, failing if a view is absent, and attaches a debounced
 * listener on the search button that calls the fragment's onClick. unbind nulls each field and
 * removes that listener. The fragment's null checks on mins_num_layout rely on this.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.IndexBar;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MinsNumFragment_ViewBinding<T extends MinsNumFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View searchBtnView;

  @UiThread
  public MinsNumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", AutoLinearLayout.class);
    target.mins_num_layout = Utils.findRequiredViewAsType(source, R.id.mins_num_layout, "field 'mins_num_layout'", AutoFrameLayout.class);
    target.nodata_btn = Utils.findRequiredViewAsType(source, R.id.nodata_btn, "field 'nodata_btn'", TextView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    target.nodata_tv2 = Utils.findRequiredViewAsType(source, R.id.nodata_tv2, "field 'nodata_tv2'", TextView.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    View view;
    // The description names the method being bound, so a missing search_btn produces a clear error
    // message.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    searchBtnView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so SearchVideoActivity is not launched
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: the first call sets target to null, so the second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.nodata_layout = null;
    target.mins_num_layout = null;
    target.nodata_btn = null;
    target.nodata_tv = null;
    target.nodata_tv2 = null;
    target.error_text = null;
    target.error_new_layout = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;

    // Removes the listener so the button no longer holds a reference to this binding or to the
    // fragment.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
