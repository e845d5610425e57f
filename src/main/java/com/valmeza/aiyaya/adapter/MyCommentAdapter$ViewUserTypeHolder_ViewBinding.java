/*
 * Binds a MyCommentAdapter.ViewUserTypeHolder to its row layout. The constructor finds seven views
 * by id and writes them into the holder's fields, and unbind sets them back to null. Every lookup
 * uses Utils.findRequiredViewAsType, which throws when the id is missing or the view has a
 * different type.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyCommentAdapter$ViewUserTypeHolder_ViewBinding<T extends MyCommentAdapter.ViewUserTypeHolder> implements Unbinder {
  /**
   * Holder being bound. It is cleared to null by unbind.
   */
  protected T target;

  @UiThread
  public MyCommentAdapter$ViewUserTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'time'", TextView.class);
    target.commentType = Utils.findRequiredViewAsType(source, R.id.comment_type, "field 'commentType'", TextView.class);
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    target.tvVedioScripte = Utils.findRequiredViewAsType(source, R.id.tv_vedio_scripte, "field 'tvVedioScripte'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.commentType = null;
    target.ivVideoPic = null;
    target.tvVedioScripte = null;
    target.tvPlayCount = null;
    target.tvPublishTime = null;
    target.collectLayout = null;

    // Clearing the reference makes any later unbind call hit the check above.
    this.target = null;
  }
}
