/*
 * Butter Knife binding for LiveListFragment. The constructor fills the ViewPager, a text view and
 * two image views into the fragment's fields. It routes clicks from five views (the two images,
 * search_layout, record_layout and islogin) to the fragment's one onClick, which tells them apart
 * by the view it receives. unbind nulls the fields, removes each listener, clears the target, and
 * throws if called again.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class LiveListFragment_ViewBinding<T extends LiveListFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so that unbind can remove its listener. Three of them have no
   * fragment field.
   */
  private View view_hot_index;

  private View view_sinPlay_index;

  private View view_search_layout;

  private View view_record_layout;

  private View view_islogin;

  @UiThread
  public LiveListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name is what appears in that error.
    target.vp_scroll = Utils.findRequiredViewAsType(source, R.id.vp_scroll, "field 'vp_scroll'", ViewPager.class);
    target.video_txt = Utils.findRequiredViewAsType(source, R.id.video_txt, "field 'video_txt'", TextView.class);
    // The id is hot_index, but the field is hotIndex. The message uses the field name, so an error
    // points at the fragment's member.
    view = Utils.findRequiredView(source, R.id.hot_index, "field 'hotIndex' and method 'onClick'");
    target.hotIndex = Utils.castView(view, R.id.hot_index, "field 'hotIndex'", ImageView.class);
    view_hot_index = view;
    // The debouncing listener lets through only the first of several clicks in one main-thread
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sinPlay_index, "field 'sinPlayIndex' and method 'onClick'");
    target.sinPlayIndex = Utils.castView(view, R.id.sinPlay_index, "field 'sinPlayIndex'", ImageView.class);
    view_sinPlay_index = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    view_search_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_layout, "method 'onClick'");
    view_record_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // islogin is bound for its click only, so the fragment keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.islogin, "method 'onClick'");
    view_islogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_scroll = null;
    target.video_txt = null;
    target.hotIndex = null;
    target.sinPlayIndex = null;

    // Removing the listeners keeps views that outlive the binding from calling back into the
    // fragment.
    view_hot_index.setOnClickListener(null);
    view_hot_index = null;
    view_sinPlay_index.setOnClickListener(null);
    view_sinPlay_index = null;
    view_search_layout.setOnClickListener(null);
    view_search_layout = null;
    view_record_layout.setOnClickListener(null);
    view_record_layout = null;
    view_islogin.setOnClickListener(null);
    view_islogin = null;

    this.target = null;
  }
}
