/*
 * Connects SystemMessageDetailActivity's fields to its layout and routes clicks on the back image
 * and the clear image to onViewClicked. The constructor resolves each id in the source view and
 * stores the typed result in the target. The two clickable views are kept here so that unbind can
 * detach their listeners. The clear view gets a listener but no field, because the activity
 * declares no field for it.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class SystemMessageDetailActivity_ViewBinding<T extends SystemMessageDetailActivity> implements Unbinder {
  protected T target;

  private View ivBackUserDetailView;

  /**
   * This is the only reference to the clear view, since the activity holds none; without it,
   * unbind could not remove that view's listener.
   */
  private View ivClearView;

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    ivBackUserDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
    target.tv_usernick = Utils.findRequiredViewAsType(source, R.id.tv_usernick, "field 'tv_usernick'", TextView.class);
    target.tv_msgtime = Utils.findRequiredViewAsType(source, R.id.tv_msgtime, "field 'tv_msgtime'", TextView.class);
    target.tv_msgcontent = Utils.findRequiredViewAsType(source, R.id.tv_msgcontent, "field 'tv_msgcontent'", TextView.class);
    target.iv_userpic = Utils.findRequiredViewAsType(source, R.id.iv_userpic, "field 'iv_userpic'", CircleImageView.class);
    // Its description names only the method, so a missing iv_clear id is reported against
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind call from working on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackUserDetail = null;
    target.textTitle = null;
    target.rlTopUserDetail = null;
    target.tv_usernick = null;
    target.tv_msgtime = null;
    target.tv_msgcontent = null;
    target.iv_userpic = null;

    // Removing both listeners ends the routing to target.onViewClicked, which would otherwise
    // still reach the activity after unbind.
    ivBackUserDetailView.setOnClickListener(null);
    ivBackUserDetailView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;

    this.target = null;
  }
}
