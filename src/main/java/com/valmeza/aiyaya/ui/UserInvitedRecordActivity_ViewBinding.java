/*
 * Binds the activity's views and click handling. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it on target. It also gives five clickable
 * views a listener that forwards to onViewClicked. Those five views are kept in their own fields
 * so that unbind can detach the listeners after clearing every bound field on the target.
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
import com.valmeza.aiyaya.widget.NoScrollViewPager;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserInvitedRecordActivity_ViewBinding<T extends UserInvitedRecordActivity> implements Unbinder {
  /**
   * unbind sets this to null; a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clickable view, so unbind can remove its listener even
   * after the target's own fields are nulled.
   */
  private View view2131755298;

  private View view2131755920;

  private View view2131755926;

  private View view2131756265;

  private View view2131756264;

  @UiThread
  public UserInvitedRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method from
    // this description string in its error; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled; doClick then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step and are not kept in a field
    // of this class.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.video_txt, "field 'video_txt' and method 'onViewClicked'");
    target.video_txt = Utils.castView(view, R.id.video_txt, "field 'video_txt'", TextView.class);
    view2131755920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tizhu_txt, "field 'tizhu_txt' and method 'onViewClicked'");
    target.tizhu_txt = Utils.castView(view, R.id.tizhu_txt, "field 'tizhu_txt'", TextView.class);
    view2131755926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video_line = Utils.findRequiredView(source, R.id.video_line, "field 'video_line'");
    target.tizhu_line = Utils.findRequiredView(source, R.id.tizhu_line, "field 'tizhu_line'");
    view = Utils.findRequiredView(source, R.id.tv_send_new_invitation, "field 'tv_send_new_invitation' and method 'onViewClicked'");
    target.tv_send_new_invitation = Utils.castView(view, R.id.tv_send_new_invitation, "field 'tv_send_new_invitation'", TextView.class);
    view2131756265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_forward, "field 'tv_go_forward' and method 'onViewClicked'");
    target.tv_go_forward = Utils.castView(view, R.id.tv_go_forward, "field 'tv_go_forward'", TextView.class);
    view2131756264 = view;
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
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackUserDetail = null;
    target.textTitle = null;
    target.rlTopUserDetail = null;
    target.vp_fragment = null;
    target.video_txt = null;
    target.tizhu_txt = null;
    target.video_line = null;
    target.tizhu_line = null;
    target.tv_send_new_invitation = null;
    target.tv_go_forward = null;

    // Listeners are removed through the saved view references, since the target's fields were
    // already set to null above.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755920.setOnClickListener(null);
    view2131755920 = null;
    view2131755926.setOnClickListener(null);
    view2131755926 = null;
    view2131756265.setOnClickListener(null);
    view2131756265 = null;
    view2131756264.setOnClickListener(null);
    view2131756264 = null;
  }
}
