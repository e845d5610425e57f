/*
 * Connects AccountLogoffActivity to its inflated layout. The constructor looks up 29 views and
 * stores them in the activity's fields, then gives 18 views a click listener that forwards to
 * onViewClicked, which must therefore tell the taps apart by view id. Only the back view is both a
 * field and a click source; the other 17 listened views are kept by this object alone. unbind
 * clears the fields, detaches every listener and then clears target, in that order, and a second
 * call throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * T lets the same binding serve AccountLogoffActivity or a subclass of it. The constructor needs
 * every listed id to be present under source, since each lookup is required.
 */
public class AccountLogoffActivity_ViewBinding<T extends AccountLogoffActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings are already cleared;
   * unbind checks this first.
   */
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener; the activity's own ivBackUserDetail
   * field is nulled separately.
   */
  private View view2131755298;

  /**
   * From here on, each field keeps one view found by a literal id, only so that unbind can set its
   * listener to null; the activity has no field for these views.
   */
  private View view2131755312;

  private View view2131755315;

  private View view2131755319;

  private View view2131755320;

  private View view2131755316;

  private View view2131755300;

  private View view2131755301;

  private View view2131755318;

  private View view2131755308;

  private View view2131755327;

  private View view2131755309;

  private View view2131755332;

  private View view2131755305;

  private View view2131755324;

  private View view2131755330;

  private View view2131755331;

  private View view2131755335;

  /**
   * source is the view the ids are searched under; it is read only here and not kept.
   */
  @UiThread
  public AccountLogoffActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every lookup that also gets a click listener.
    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view is not of the given class. A throw stops the constructor, leaving only the fields
    // before it already set.
    target.tv_go_to_logoff = Utils.findRequiredViewAsType(source, R.id.tv_go_to_logoff, "field 'tv_go_to_logoff'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", AutoLinearLayout.class);
    target.loginMobileNum = Utils.findRequiredViewAsType(source, R.id.login_mobile_num, "field 'loginMobileNum'", EditText.class);
    target.loginCacel = Utils.findRequiredViewAsType(source, R.id.login_cacel, "field 'loginCacel'", ImageView.class);
    target.loginPasswordNum = Utils.findRequiredViewAsType(source, R.id.login_password_num, "field 'loginPasswordNum'", EditText.class);
    target.loginShow = Utils.findRequiredViewAsType(source, R.id.login_show, "field 'loginShow'", ImageView.class);
    target.loginHide = Utils.findRequiredViewAsType(source, R.id.login_hide, "field 'loginHide'", ImageView.class);
    target.tv_to_login = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tv_to_login'", TextView.class);
    target.loginFindPassword = Utils.findRequiredViewAsType(source, R.id.login_find_password, "field 'loginFindPassword'", TextView.class);
    target.loginBtnInto = Utils.findRequiredViewAsType(source, R.id.login_btn_into, "field 'loginBtnInto'", Button.class);
    target.login_mobile_num_code = Utils.findRequiredViewAsType(source, R.id.login_mobile_num_code, "field 'login_mobile_num_code'", EditText.class);
    target.login_cacel_code = Utils.findRequiredViewAsType(source, R.id.login_cacel_code, "field 'login_cacel_code'", ImageView.class);
    target.login_password_num_code = Utils.findRequiredViewAsType(source, R.id.login_password_num_code, "field 'login_password_num_code'", EditText.class);
    target.login_get_code = Utils.findRequiredViewAsType(source, R.id.login_get_code, "field 'login_get_code'", TextView.class);
    target.login_btn_into_phone = Utils.findRequiredViewAsType(source, R.id.login_btn_into_phone, "field 'login_btn_into_phone'", TextView.class);
    target.login_mobile_num_register = Utils.findRequiredViewAsType(source, R.id.login_mobile_num_register, "field 'login_mobile_num_register'", EditText.class);
    target.register_cacel = Utils.findRequiredViewAsType(source, R.id.register_cacel, "field 'register_cacel'", ImageView.class);
    target.login_password_num_code_register = Utils.findRequiredViewAsType(source, R.id.login_password_num_code_register, "field 'login_password_num_code_register'", EditText.class);
    target.login_get_code_register = Utils.findRequiredViewAsType(source, R.id.login_get_code_register, "field 'login_get_code_register'", TextView.class);
    target.login_password_num_register = Utils.findRequiredViewAsType(source, R.id.login_password_num_register, "field 'login_password_num_register'", EditText.class);
    target.login_show_register = Utils.findRequiredViewAsType(source, R.id.login_show_register, "field 'login_show_register'", ImageView.class);
    target.login_hide_register = Utils.findRequiredViewAsType(source, R.id.login_hide_register, "field 'login_hide_register'", ImageView.class);
    target.login_btn_into_register = Utils.findRequiredViewAsType(source, R.id.login_btn_into_register, "field 'login_btn_into_register'", TextView.class);
    target.all_login_code = Utils.findRequiredViewAsType(source, R.id.all_login_code, "field 'all_login_code'", AutoLinearLayout.class);
    target.all_login_password = Utils.findRequiredViewAsType(source, R.id.all_login_password, "field 'all_login_password'", AutoLinearLayout.class);
    target.all_register = Utils.findRequiredViewAsType(source, R.id.all_register, "field 'all_register'", AutoLinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The description names both the field and the method, since this one view feeds
    // ivBackUserDetail and also forwards taps.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    // castView checks the class of the view already found instead of searching for it again.
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    view2131755298 = view;
    // Each listener captures the final target. The debouncing base drops a tap while an earlier
    // one is still pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the following lookups use a bare numeric id in place of an R constant. The number
    // must equal the id of a view in the inflated layout; otherwise findRequiredView throws with
    // the quoted "method 'onViewClicked'" text.
    view = Utils.findRequiredView(source, 2131755312, "method 'onViewClicked'");
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755315, "method 'onViewClicked'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755319, "method 'onViewClicked'");
    view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755320, "method 'onViewClicked'");
    view2131755320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755316, "method 'onViewClicked'");
    view2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups do not depend on one another. Their order only decides which fields and
    // listeners are already in place when one of them throws.
    view = Utils.findRequiredView(source, 2131755300, "method 'onViewClicked'");
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755301, "method 'onViewClicked'");
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755318, "method 'onViewClicked'");
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755308, "method 'onViewClicked'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755327, "method 'onViewClicked'");
    view2131755327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755309, "method 'onViewClicked'");
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755332, "method 'onViewClicked'");
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755305, "method 'onViewClicked'");
    view2131755305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755324, "method 'onViewClicked'");
    view2131755324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755330, "method 'onViewClicked'");
    view2131755330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755331, "method 'onViewClicked'");
    view2131755331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // After this last lookup all 18 listeners are set, and every tap on them arrives in the same
    // onViewClicked.
    view = Utils.findRequiredView(source, 2131755335, "method 'onViewClicked'");
    view2131755335 = view;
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
    // target is null only after an earlier unbind, so a repeat call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the 29 fields drops the activity's references to the views; any use of them after
    // unbind meets null.
    target.tv_go_to_logoff = null;
    target.tv_title = null;
    target.loginLayout = null;
    target.loginMobileNum = null;
    target.loginCacel = null;
    target.loginPasswordNum = null;
    target.loginShow = null;
    target.loginHide = null;
    target.tv_to_login = null;
    target.loginFindPassword = null;
    target.loginBtnInto = null;
    target.login_mobile_num_code = null;
    target.login_cacel_code = null;
    target.login_password_num_code = null;
    target.login_get_code = null;
    target.login_btn_into_phone = null;
    target.login_mobile_num_register = null;
    target.register_cacel = null;
    target.login_password_num_code_register = null;
    target.login_get_code_register = null;
    target.login_password_num_register = null;
    target.login_show_register = null;
    target.login_hide_register = null;
    target.login_btn_into_register = null;
    target.all_login_code = null;
    target.all_login_password = null;
    target.all_register = null;
    target.text = null;
    target.ivBackUserDetail = null;

    // Each listener holds the activity through target, so it is detached before the stored view
    // reference is dropped; nulling the field first would leave no way to reach the view.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;
    view2131755320.setOnClickListener(null);
    view2131755320 = null;
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
    view2131755324.setOnClickListener(null);
    view2131755324 = null;
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;

    // Clearing target last marks the binding as used up, which the check at the top relies on.
    this.target = null;
  }
}
