/*
 * Binds MyPraiseActivity's recycler view, error layout and title from source, and makes a click on
 * the title call target.onClick() with no arguments. unbind() nulls the three fields, removes the
 * title's listener and clears target.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.widget.MyAppTitle;

public class MyPraiseActivity_ViewBinding<T extends MyPraiseActivity> implements Unbinder {
  protected T target;

  private View view_title;

  @UiThread
  public MyPraiseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", LRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ErrorLayout.class);
    // The clicked view p0 is dropped because this onClick takes no parameters. The title is also
    // kept in view_title so unbind can remove the listener after target.title is nulled.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", MyAppTitle.class);
    view_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.title = null;

    view_title.setOnClickListener(null);
    view_title = null;

    this.target = null;
  }
}
