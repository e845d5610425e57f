/*
 * Fills AttentionActivity's title text, ViewPager and back icon from the layout and forwards
 * back-icon clicks to onViewClicked. unbind clears those three fields and the listener, and it
 * throws if called again.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class AttentionActivity_ViewBinding<T extends AttentionActivity> implements Unbinder {
  protected T target;

  /**
   * view2131755865 holds the back icon only so that unbind can remove its listener.
   */
  private View view2131755865;

  @UiThread
  public AttentionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title_video_detail = Utils.findRequiredViewAsType(source, R.id.tv_title_video_detail, "field 'tv_title_video_detail'", TextView.class);
    target.vp_template_variety = Utils.findRequiredViewAsType(source, R.id.vp_template_variety, "field 'vp_template_variety'", ViewPager.class);
    // Both this lookup and the cast that follows throw IllegalStateException with the quoted
    // description if the id is absent or the view is not a SquareImageView.
    view = Utils.findRequiredView(source, R.id.iv_back_video_detail, "field 'iv_back_video_detail' and method 'onViewClicked'");
    target.iv_back_video_detail = Utils.castView(view, R.id.iv_back_video_detail, "field 'iv_back_video_detail'", SquareImageView.class);
    view2131755865 = view;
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

    target.tv_title_video_detail = null;
    target.vp_template_variety = null;
    target.iv_back_video_detail = null;

    // Removing the listener drops the listener's captured reference to the activity.
    view2131755865.setOnClickListener(null);
    view2131755865 = null;

    this.target = null;
  }
}
