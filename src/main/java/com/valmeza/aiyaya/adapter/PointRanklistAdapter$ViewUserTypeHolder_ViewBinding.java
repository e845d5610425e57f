/*
 * Binds four views of a ranking row holder to the holder's fields by resource ID and clears them
 * again on unbind. The constructor fills the fields and unbind sets them to null. After that the
 * binding keeps no target.
 */
package com.valmeza.aiyaya.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class PointRanklistAdapter$ViewUserTypeHolder_ViewBinding<T extends PointRanklistAdapter.ViewUserTypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PointRanklistAdapter$ViewUserTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw an IllegalStateException if the layout lacks the ID or
    // the view has the wrong type, and the given field name appears in that message.
    target.tv_rankno = Utils.findRequiredViewAsType(source, R.id.tv_rankno, "field 'tv_rankno'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_rankpoints = Utils.findRequiredViewAsType(source, R.id.tv_rankpoints, "field 'tv_rankpoints'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the target is dropped at the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_rankno = null;
    target.tv_user = null;
    target.tv_rankpoints = null;
    target.vLine = null;

    this.target = null;
  }
}
