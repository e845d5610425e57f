/*
 * Binds TestEasyUiActivity's title TextView, message ListView and input EditText to its fields. It
 * also routes clicks on the back and send views through a debounced listener to the activity's
 * onViewClicked. The two clicked views are kept here so unbind() can detach their listeners after
 * it clears the three fields. target is cleared last, so a repeat call throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class TestEasyUiActivity_ViewBinding<T extends TestEasyUiActivity> implements Unbinder {
  protected T target;

  /**
   * These fields are held only so that unbind() can remove the listeners; the activity has no
   * field for either view.
   */
  private View view_iv_back_test_easy_ui;

  private View view_tv_send_test_easy_ui;

  @UiThread
  public TestEasyUiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title_test_easy_ui = Utils.findRequiredViewAsType(source, R.id.tv_title_test_easy_ui, "field 'tv_title_test_easy_ui'", TextView.class);
    target.lv_message_test_easy_ui = Utils.findRequiredViewAsType(source, R.id.lv_message_test_easy_ui, "field 'lv_message_test_easy_ui'", ListView.class);
    target.et_message_test_easy_ui = Utils.findRequiredViewAsType(source, R.id.et_message_test_easy_ui, "field 'et_message_test_easy_ui'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_test_easy_ui, "method 'onViewClicked'");
    view_iv_back_test_easy_ui = view;
    // Both listeners pass the tapped view to onViewClicked, which switches on its id; the
    // debouncing drops a fast second tap on either view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_test_easy_ui, "method 'onViewClicked'");
    view_tv_send_test_easy_ui = view;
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

    target.tv_title_test_easy_ui = null;
    target.lv_message_test_easy_ui = null;
    target.et_message_test_easy_ui = null;

    // Removing the listeners cuts the link from these views to target, so the views no longer keep
    // the activity reachable.
    view_iv_back_test_easy_ui.setOnClickListener(null);
    view_iv_back_test_easy_ui = null;
    view_tv_send_test_easy_ui.setOnClickListener(null);
    view_tv_send_test_easy_ui = null;

    this.target = null;
  }
}
