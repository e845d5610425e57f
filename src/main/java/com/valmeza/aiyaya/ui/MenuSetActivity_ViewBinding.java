/*
 * Binds MenuSetActivity's layout. Thirty-two views are found by R.id and stored into the
 * activity's fields, and thirty views get a debouncing click listener that forwards to
 * target.onViewClicked. Two of the clickable views are also written to activity fields. The other
 * twenty-eight are found by a literal integer and kept only on this binding. unbind() nulls all
 * thirty-four target fields, removes every listener through the binding's own references and
 * clears target, so it can run only once after construction.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * target is the bound activity; unbind sets it to null, and that null is how a repeated unbind is
 * caught.
 */
public class MenuSetActivity_ViewBinding<T extends MenuSetActivity> implements Unbinder {
  protected T target;

  /**
   * Each field keeps one clickable view so unbind can remove its listener. For twenty-eight of
   * them this is the only reference anywhere in the binding, because the activity has no field for
   * those views.
   */
  private View view2131755298;

  private View view2131755740;

  private View view2131755742;

  private View view2131755743;

  private View view2131755744;

  private View view2131755745;

  private View view2131755746;

  private View view2131755747;

  private View view2131755749;

  private View view2131755750;

  private View view2131755758;

  private View view2131755752;

  private View view2131755764;

  private View view2131755767;

  private View view2131755770;

  private View view2131755773;

  private View view2131755776;

  private View view2131755779;

  private View view2131755762;

  private View view2131755765;

  private View view2131755768;

  private View view2131755771;

  private View view2131755774;

  private View view2131755777;

  private View view2131755780;

  private View view2131755753;

  private View view2131755751;

  private View view2131755759;

  private View view2131755757;

  private View view2131755760;

  /**
   * Must run on the UI thread, with source holding every view below. Each lookup throws
   * IllegalStateException if its id is absent or the view is not the requested class. Views bound
   * before the failing lookup stay assigned on target, and no binding object is returned to unbind
   * them.
   */
  @UiThread
  public MenuSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display fields are found and cast in one step and need no listener, so the binding keeps no
    // copy. The class argument must be the view's actual class or one of its superclasses, or the
    // cast fails.
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
    target.setSelect = Utils.findRequiredViewAsType(source, R.id.set_select, "field 'setSelect'", ImageView.class);
    target.setIcon = Utils.findRequiredViewAsType(source, R.id.set_icon, "field 'setIcon'", ImageView.class);
    // tvClear and setClear are bound separately; unbind nulls both, so neither keeps a view past
    // unbind.
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.setSelectN = Utils.findRequiredViewAsType(source, R.id.set_select_n, "field 'setSelectN'", ImageView.class);
    target.setClear = Utils.findRequiredViewAsType(source, R.id.set_clear, "field 'setClear'", AutoRelativeLayout.class);
    target.setSwitch = Utils.findRequiredViewAsType(source, R.id.set_switch, "field 'setSwitch'", ImageView.class);
    target.setVersionWeb = Utils.findRequiredViewAsType(source, R.id.set_version_web, "field 'setVersionWeb'", TextView.class);
    target.setVersionNum = Utils.findRequiredViewAsType(source, R.id.set_version_num, "field 'setVersionNum'", TextView.class);
    target.aboutUserText = Utils.findRequiredViewAsType(source, R.id.about_user_text, "field 'aboutUserText'", ImageView.class);
    target.setR = Utils.findRequiredViewAsType(source, R.id.set_r, "field 'setR'", AutoRelativeLayout.class);
    // Five ImageView and TextView pairs share the suffixes 10, 20, 30, 60 and 90. iv_show_time_no
    // has no TextView partner in this binding, so adding or removing an option means editing both
    // lists and the matching nulls in unbind.
    target.set_switch_auto_play = Utils.findRequiredViewAsType(source, R.id.set_switch_auto_play, "field 'set_switch_auto_play'", ImageView.class);
    target.iv_show_time_no = Utils.findRequiredViewAsType(source, R.id.iv_show_time_no, "field 'iv_show_time_no'", ImageView.class);
    target.iv_show_time_10 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_10, "field 'iv_show_time_10'", ImageView.class);
    target.iv_show_time_20 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_20, "field 'iv_show_time_20'", ImageView.class);
    target.iv_show_time_30 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_30, "field 'iv_show_time_30'", ImageView.class);
    target.iv_show_time_60 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_60, "field 'iv_show_time_60'", ImageView.class);
    target.iv_show_time_90 = Utils.findRequiredViewAsType(source, R.id.iv_show_time_90, "field 'iv_show_time_90'", ImageView.class);
    target.tv_show_time_10 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_10, "field 'tv_show_time_10'", TextView.class);
    target.tv_show_time_20 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_20, "field 'tv_show_time_20'", TextView.class);
    target.tv_show_time_30 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_30, "field 'tv_show_time_30'", TextView.class);
    target.tv_show_time_60 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_60, "field 'tv_show_time_60'", TextView.class);
    target.tv_show_time_90 = Utils.findRequiredViewAsType(source, R.id.tv_show_time_90, "field 'tv_show_time_90'", TextView.class);
    target.tv_timing_closure = Utils.findRequiredViewAsType(source, R.id.tv_timing_closure, "field 'tv_timing_closure'", TextView.class);
    // These four Buttons get no listener from this binding, so clicks on them do not reach
    // onViewClicked through this code.
    target.menuTvSet = Utils.findRequiredViewAsType(source, R.id.menu_tv_set, "field 'menuTvSet'", Button.class);
    target.menuTvAbout = Utils.findRequiredViewAsType(source, R.id.menu_tv_about, "field 'menuTvAbout'", Button.class);
    target.menuTvSet1 = Utils.findRequiredViewAsType(source, R.id.menu_tv_set1, "field 'menuTvSet1'", Button.class);
    target.menuTvAbout2 = Utils.findRequiredViewAsType(source, R.id.menu_tv_about2, "field 'menuTvAbout2'", Button.class);
    target.setR1 = Utils.findRequiredViewAsType(source, R.id.set_r1, "field 'setR1'", AutoRelativeLayout.class);
    target.setR2 = Utils.findRequiredViewAsType(source, R.id.set_r2, "field 'setR2'", AutoRelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // all_set_exit_time is cast to AutoLinearLayout, unlike the AutoRelativeLayout rows above, so
    // the layout must declare that class for this id.
    target.all_set_exit_time = Utils.findRequiredViewAsType(source, R.id.all_set_exit_time, "field 'all_set_exit_time'", AutoLinearLayout.class);
    // Views that are both fields and click sources are found as a plain View, cast separately,
    // kept on the binding and given a listener. The description names the field and onViewClicked
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // All thirty listeners call the same onViewClicked and pass the clicked view, so that view is
    // how the method tells the controls apart. Each listener captures the final target passed to
    // the constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recorg_more_user_detail, "field 'recorgMoreUserDetail' and method 'onViewClicked'");
    target.recorgMoreUserDetail = Utils.castView(view, R.id.recorg_more_user_detail, "field 'recorgMoreUserDetail'", TextView.class);
    view2131755740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are found by a literal integer instead of an R.id constant and are not
    // stored on target. The description names only onViewClicked, so a missing view's error
    // mentions the method rather than a field.
    view = Utils.findRequiredView(source, 2131755742, "method 'onViewClicked'");
    view2131755742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755743, "method 'onViewClicked'");
    view2131755743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755744, "method 'onViewClicked'");
    view2131755744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755745, "method 'onViewClicked'");
    view2131755745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755746, "method 'onViewClicked'");
    view2131755746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755747, "method 'onViewClicked'");
    view2131755747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755749, "method 'onViewClicked'");
    view2131755749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755750, "method 'onViewClicked'");
    view2131755750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups do not run in ascending numeric order. Since none of them writes to target,
    // the order matters only for which missing view is reported first.
    view = Utils.findRequiredView(source, 2131755758, "method 'onViewClicked'");
    view2131755758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755752, "method 'onViewClicked'");
    view2131755752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755764, "method 'onViewClicked'");
    view2131755764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755767, "method 'onViewClicked'");
    view2131755767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755770, "method 'onViewClicked'");
    view2131755770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755773, "method 'onViewClicked'");
    view2131755773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755776, "method 'onViewClicked'");
    view2131755776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755779, "method 'onViewClicked'");
    view2131755779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755762, "method 'onViewClicked'");
    view2131755762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755765, "method 'onViewClicked'");
    view2131755765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755768, "method 'onViewClicked'");
    view2131755768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755771, "method 'onViewClicked'");
    view2131755771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755774, "method 'onViewClicked'");
    view2131755774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755777, "method 'onViewClicked'");
    view2131755777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755780, "method 'onViewClicked'");
    view2131755780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755753, "method 'onViewClicked'");
    view2131755753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755751, "method 'onViewClicked'");
    view2131755751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755759, "method 'onViewClicked'");
    view2131755759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755757, "method 'onViewClicked'");
    view2131755757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener attached. unbind relies on every binding field being non-null, which holds
    // because a failed lookup aborts the constructor before any binding is handed back.
    view = Utils.findRequiredView(source, 2131755760, "method 'onViewClicked'");
    view2131755760 = view;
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

    // All thirty-four view fields on target are cleared, including the two clickable ones, so the
    // activity holds no view from this layout through these fields afterwards.
    target.rlTopUserDetail = null;
    target.setSelect = null;
    target.setIcon = null;
    target.tvClear = null;
    target.setSelectN = null;
    target.setClear = null;
    target.setSwitch = null;
    target.setVersionWeb = null;
    target.setVersionNum = null;
    target.aboutUserText = null;
    target.setR = null;
    target.set_switch_auto_play = null;
    target.iv_show_time_no = null;
    target.iv_show_time_10 = null;
    target.iv_show_time_20 = null;
    target.iv_show_time_30 = null;
    target.iv_show_time_60 = null;
    target.iv_show_time_90 = null;
    target.tv_show_time_10 = null;
    target.tv_show_time_20 = null;
    target.tv_show_time_30 = null;
    target.tv_show_time_60 = null;
    target.tv_show_time_90 = null;
    target.tv_timing_closure = null;
    target.menuTvSet = null;
    target.menuTvAbout = null;
    target.menuTvSet1 = null;
    target.menuTvAbout2 = null;
    target.setR1 = null;
    target.setR2 = null;
    target.tv_title = null;
    target.all_set_exit_time = null;
    target.ivBackUserDetail = null;
    target.recorgMoreUserDetail = null;

    // Listeners are removed through the binding's own references, not the target fields cleared
    // above. Setting each to null releases the anonymous listener and the target it captured, so a
    // late click cannot reach onViewClicked.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755740.setOnClickListener(null);
    view2131755740 = null;
    // These twenty-eight views have no target field, so this is the only place where their
    // listeners are removed.
    view2131755742.setOnClickListener(null);
    view2131755742 = null;
    view2131755743.setOnClickListener(null);
    view2131755743 = null;
    view2131755744.setOnClickListener(null);
    view2131755744 = null;
    view2131755745.setOnClickListener(null);
    view2131755745 = null;
    view2131755746.setOnClickListener(null);
    view2131755746 = null;
    view2131755747.setOnClickListener(null);
    view2131755747 = null;
    view2131755749.setOnClickListener(null);
    view2131755749 = null;
    view2131755750.setOnClickListener(null);
    view2131755750 = null;
    view2131755758.setOnClickListener(null);
    view2131755758 = null;
    view2131755752.setOnClickListener(null);
    view2131755752 = null;
    view2131755764.setOnClickListener(null);
    view2131755764 = null;
    view2131755767.setOnClickListener(null);
    view2131755767 = null;
    view2131755770.setOnClickListener(null);
    view2131755770 = null;
    view2131755773.setOnClickListener(null);
    view2131755773 = null;
    view2131755776.setOnClickListener(null);
    view2131755776 = null;
    view2131755779.setOnClickListener(null);
    view2131755779 = null;
    view2131755762.setOnClickListener(null);
    view2131755762 = null;
    view2131755765.setOnClickListener(null);
    view2131755765 = null;
    view2131755768.setOnClickListener(null);
    view2131755768 = null;
    view2131755771.setOnClickListener(null);
    view2131755771 = null;
    view2131755774.setOnClickListener(null);
    view2131755774 = null;
    view2131755777.setOnClickListener(null);
    view2131755777 = null;
    view2131755780.setOnClickListener(null);
    view2131755780 = null;
    view2131755753.setOnClickListener(null);
    view2131755753 = null;
    view2131755751.setOnClickListener(null);
    view2131755751 = null;
    view2131755759.setOnClickListener(null);
    view2131755759 = null;
    view2131755757.setOnClickListener(null);
    view2131755757 = null;
    view2131755760.setOnClickListener(null);
    view2131755760 = null;

    // Clearing target last makes the check at the start of unbind reject a repeated call.
    this.target = null;
  }
}
