/*
 * Butter Knife binding for ChooiseFriendActivity: the constructor looks up each view by id,
 * assigns it to the matching activity field and routes both title buttons' clicks to
 * onViewClicked. unbind nulls those fields and detaches the two listeners. A second unbind throws,
 * because target is cleared at the end of the first.
 */
package com.valmeza.aiyaya.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooiseFriendActivity_ViewBinding<T extends ChooiseFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the cancel button's listener; view2131755473 does the same for
   * confirm.
   */
  private View view2131755472;

  private View view2131755473;

  @UiThread
  public ChooiseFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description in its message, if the layout lacks the id,
    // so the layout must contain both buttons.
    view = Utils.findRequiredView(source, R.id.cancel_chooise_friend, "field 'cancelChooiseFriend' and method 'onViewClicked'");
    target.cancelChooiseFriend = Utils.castView(view, R.id.cancel_chooise_friend, "field 'cancelChooiseFriend'", TextView.class);
    view2131755472 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_chooise_friend, "field 'confirmChooiseFriend' and method 'onViewClicked'");
    target.confirmChooiseFriend = Utils.castView(view, R.id.confirm_chooise_friend, "field 'confirmChooiseFriend'", TextView.class);
    view2131755473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", AutoLinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", AutoLinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelChooiseFriend = null;
    target.confirmChooiseFriend = null;
    target.titleLayout = null;
    target.searchEdit = null;
    target.searchLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;

    // Listeners are cleared before the references are dropped so the views no longer call back
    // into the target.
    view2131755472.setOnClickListener(null);
    view2131755472 = null;
    view2131755473.setOnClickListener(null);
    view2131755473 = null;

    this.target = null;
  }
}
