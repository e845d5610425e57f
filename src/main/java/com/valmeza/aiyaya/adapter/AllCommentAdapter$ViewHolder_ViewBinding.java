/*
 * Fills and clears the five @BindView fields of AllCommentAdapter.ViewHolder. The constructor
 * finds each id in the row and casts it to its declared type, and throws with the quoted field
 * name when a view is missing or has the wrong type. unbind sets those fields back to null and
 * clears target last, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;

public class AllCommentAdapter$ViewHolder_ViewBinding<T extends AllCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_username_community = Utils.findRequiredViewAsType(source, R.id.tv_username_community, "field 'tv_username_community'", TextView.class);
    target.tv_commentcontent_community = Utils.findRequiredViewAsType(source, R.id.tv_commentcontent_community, "field 'tv_commentcontent_community'", TextView.class);
    target.tv_commenttime_community = Utils.findRequiredViewAsType(source, R.id.tv_commenttime_community, "field 'tv_commenttime_community'", TextView.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", CircleImageView.class);
    // text_delect is bound like the other views, and AllCommentAdapter decides for each row
    // whether it is visible.
    target.text_delect = Utils.findRequiredViewAsType(source, R.id.text_delect, "field 'text_delect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_username_community = null;
    target.tv_commentcontent_community = null;
    target.tv_commenttime_community = null;
    target.user_icon = null;
    target.text_delect = null;

    this.target = null;
  }
}
