/*
 * Connects LoginAndRegisterActivity's inputs, AutoLinearLayout containers and buttons to the views
 * in its layout, and routes every click to the activity's one onViewClicked method. The
 * constructor first fills thirteen fields that take no clicks, then eighteen fields that are also
 * click targets, then six views that are click targets only. Each of the twenty-four click targets
 * is also kept in a private field of this class. After nulling the activity's thirty-one fields,
 * unbind uses these to detach the listeners. It works once and throws on a second call.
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

public class LoginAndRegisterActivity_ViewBinding<T extends LoginAndRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These twenty-four fields hold every view given a listener. Six of them, tv_change_login_phone,
   * tv_change_login_password and the four text_*_user_* views, have no activity field and would
   * otherwise be unreachable.
   */
  private View view2131755298;

  private View view_tv_to_register;

  private View view_tv_to_login;

  private View view_login_cacel;

  private View view_login_hide;

  private View view_login_show;

  private View view_login_find_password;

  private View view_login_btn_into;

  private View view_login_btn_into_phone;

  private View view_login_cacel_code;

  private View view_login_get_code;

  private View view_register_cacel;

  private View view_login_get_code_register;

  private View view_login_show_register;

  private View view_login_hide_register;

  private View view_login_btn_into_register;

  private View view_iv_ageement;

  private View view_iv_phone_ageement;

  private View view_tv_change_login_phone;

  private View view_tv_change_login_password;

  private View view_text_register_user_service_book;

  private View view_text_register_user_privacy;

  private View view_text_into_phone_user_service_book;

  private View view_text_into_phone_user_privacy;

  /**
   * Runs on the UI thread with the activity's root view. Any lookup below throws if its id is
   * missing, and by then the views bound before it already carry listeners.
   */
  @UiThread
  public LoginAndRegisterActivity_ViewBinding(final T target, View source) {
    // this.target is set first, but the listeners capture the final parameter, which stays valid
    // even after unbind nulls the field.
    this.target = target;

    View view;
    // The first thirteen lookups fill fields that get no listener: texts, EditTexts and
    // containers. Each view's class is checked, and a mismatch throws IllegalStateException
    // quoting the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.loginMobileNum = Utils.findRequiredViewAsType(source, R.id.login_mobile_num, "field 'loginMobileNum'", EditText.class);
    target.loginPasswordNum = Utils.findRequiredViewAsType(source, R.id.login_password_num, "field 'loginPasswordNum'", EditText.class);
    // loginLayout, all_login_code, all_login_password and all_register must be AutoLinearLayout
    // views in the layout; findRequiredViewAsType rejects a plain LinearLayout with the same id.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", AutoLinearLayout.class);
    target.login_mobile_num_code = Utils.findRequiredViewAsType(source, R.id.login_mobile_num_code, "field 'login_mobile_num_code'", EditText.class);
    target.login_password_num_code = Utils.findRequiredViewAsType(source, R.id.login_password_num_code, "field 'login_password_num_code'", EditText.class);
    target.all_login_code = Utils.findRequiredViewAsType(source, R.id.all_login_code, "field 'all_login_code'", AutoLinearLayout.class);
    target.all_login_password = Utils.findRequiredViewAsType(source, R.id.all_login_password, "field 'all_login_password'", AutoLinearLayout.class);
    target.all_register = Utils.findRequiredViewAsType(source, R.id.all_register, "field 'all_register'", AutoLinearLayout.class);
    target.login_mobile_num_register = Utils.findRequiredViewAsType(source, R.id.login_mobile_num_register, "field 'login_mobile_num_register'", EditText.class);
    target.login_password_num_code_register = Utils.findRequiredViewAsType(source, R.id.login_password_num_code_register, "field 'login_password_num_code_register'", EditText.class);
    target.login_password_num_register = Utils.findRequiredViewAsType(source, R.id.login_password_num_register, "field 'login_password_num_register'", EditText.class);
    // The back icon is the first of eighteen views bound both to a field and to onViewClicked.
    // findRequiredView gets the untyped view for the listener, and castView checks it is a
    // SquareImageView before assigning the field.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    // view2131755298 keeps the same view so unbind can clear its listener after the field is
    // nulled.
    view2131755298 = view;
    // All DebouncingOnClickListeners share one debounce state, so a tap on one view drops any
    // other click until the main thread re-enables clicks. Two buttons pressed together trigger a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_to_register and tv_to_login reach the same onViewClicked as every other click target
    // here, so that method must branch on view.getId() to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tv_to_register' and method 'onViewClicked'");
    target.tv_to_register = Utils.castView(view, R.id.tv_to_register, "field 'tv_to_register'", TextView.class);
    view_tv_to_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tv_to_login' and method 'onViewClicked'");
    target.tv_to_login = Utils.castView(view, R.id.tv_to_login, "field 'tv_to_login'", TextView.class);
    view_tv_to_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_cacel, login_cacel_code and register_cacel are bound as ImageViews; changing one to
    // another view class in the layout makes castView throw during construction.
    view = Utils.findRequiredView(source, R.id.login_cacel, "field 'loginCacel' and method 'onViewClicked'");
    target.loginCacel = Utils.castView(view, R.id.login_cacel, "field 'loginCacel'", ImageView.class);
    view_login_cacel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginHide and loginShow are separate ImageViews with their own listeners. The binding does
    // not link them, so any switch between the two is left to onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_hide, "field 'loginHide' and method 'onViewClicked'");
    target.loginHide = Utils.castView(view, R.id.login_hide, "field 'loginHide'", ImageView.class);
    view_login_hide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_show, "field 'loginShow' and method 'onViewClicked'");
    target.loginShow = Utils.castView(view, R.id.login_show, "field 'loginShow'", ImageView.class);
    view_login_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_password, "field 'loginFindPassword' and method 'onViewClicked'");
    target.loginFindPassword = Utils.castView(view, R.id.login_find_password, "field 'loginFindPassword'", TextView.class);
    view_login_find_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginBtnInto is the only click target cast to Button, while login_btn_into_phone and
    // login_btn_into_register are cast to TextView. A Button in the layout passes a TextView cast,
    // but a TextView fails the Button cast.
    view = Utils.findRequiredView(source, R.id.login_btn_into, "field 'loginBtnInto' and method 'onViewClicked'");
    target.loginBtnInto = Utils.castView(view, R.id.login_btn_into, "field 'loginBtnInto'", Button.class);
    view_login_btn_into = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_into_phone, "field 'login_btn_into_phone' and method 'onViewClicked'");
    target.login_btn_into_phone = Utils.castView(view, R.id.login_btn_into_phone, "field 'login_btn_into_phone'", TextView.class);
    view_login_btn_into_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_cacel_code has its own private view field, so its listener is cleared independently of
    // login_cacel's.
    view = Utils.findRequiredView(source, R.id.login_cacel_code, "field 'login_cacel_code' and method 'onViewClicked'");
    target.login_cacel_code = Utils.castView(view, R.id.login_cacel_code, "field 'login_cacel_code'", ImageView.class);
    view_login_cacel_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_get_code and login_get_code_register are separate TextViews, each with its own
    // listener and private field, and both deliver to onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'login_get_code' and method 'onViewClicked'");
    target.login_get_code = Utils.castView(view, R.id.login_get_code, "field 'login_get_code'", TextView.class);
    view_login_get_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register_cacel follows the same four steps as the others: find, cast into the activity
    // field, remember here, then attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.register_cacel, "field 'register_cacel' and method 'onViewClicked'");
    target.register_cacel = Utils.castView(view, R.id.register_cacel, "field 'register_cacel'", ImageView.class);
    view_register_cacel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_get_code_register, "field 'login_get_code_register' and method 'onViewClicked'");
    target.login_get_code_register = Utils.castView(view, R.id.login_get_code_register, "field 'login_get_code_register'", TextView.class);
    view_login_get_code_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_show_register and login_hide_register mirror the loginShow/loginHide pair as two
    // distinct ImageView click targets.
    view = Utils.findRequiredView(source, R.id.login_show_register, "field 'login_show_register' and method 'onViewClicked'");
    target.login_show_register = Utils.castView(view, R.id.login_show_register, "field 'login_show_register'", ImageView.class);
    view_login_show_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_hide_register, "field 'login_hide_register' and method 'onViewClicked'");
    target.login_hide_register = Utils.castView(view, R.id.login_hide_register, "field 'login_hide_register'", ImageView.class);
    view_login_hide_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field must accept the class passed to castView, here TextView, or this
    // assignment would not compile.
    view = Utils.findRequiredView(source, R.id.login_btn_into_register, "field 'login_btn_into_register' and method 'onViewClicked'");
    target.login_btn_into_register = Utils.castView(view, R.id.login_btn_into_register, "field 'login_btn_into_register'", TextView.class);
    view_login_btn_into_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_ageement and iv_phone_ageement are ImageView click targets the activity can reach through
    // its fields, unlike the six views bound next.
    view = Utils.findRequiredView(source, R.id.iv_ageement, "field 'iv_ageement' and method 'onViewClicked'");
    target.iv_ageement = Utils.castView(view, R.id.iv_ageement, "field 'iv_ageement'", ImageView.class);
    view_iv_ageement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_ageement, "field 'iv_phone_ageement' and method 'onViewClicked'");
    target.iv_phone_ageement = Utils.castView(view, R.id.iv_phone_ageement, "field 'iv_phone_ageement'", ImageView.class);
    view_iv_phone_ageement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the description reads only "method 'onViewClicked'". These six views get a
    // listener and a private field here but nothing on the activity, so onViewClicked sees them
    // only through its View argument.
    view = Utils.findRequiredView(source, R.id.tv_change_login_phone, "method 'onViewClicked'");
    view_tv_change_login_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login_password, "method 'onViewClicked'");
    view_tv_change_login_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text_* views are fetched with findRequiredView and never cast, so they may be any View
    // subclass; only their ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.text_register_user_service_book, "method 'onViewClicked'");
    view_text_register_user_service_book = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_user_privacy, "method 'onViewClicked'");
    view_text_register_user_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_into_phone_user_service_book and text_into_phone_user_privacy mirror the two
    // text_register_user_* ids, and onViewClicked can likewise tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.text_into_phone_user_service_book, "method 'onViewClicked'");
    view_text_into_phone_user_service_book = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_into_phone_user_privacy, "method 'onViewClicked'");
    view_text_into_phone_user_privacy = view;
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
    // Reading this.target into a local lets the null check and the clearing work on one value; a
    // second unbind finds null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirty-one activity fields are nulled before any listener is removed, including the
    // eighteen click targets whose views this class still holds.
    target.tv_title = null;
    target.text = null;
    target.loginMobileNum = null;
    target.loginPasswordNum = null;
    target.loginLayout = null;
    target.login_mobile_num_code = null;
    target.login_password_num_code = null;
    target.all_login_code = null;
    target.all_login_password = null;
    target.all_register = null;
    target.login_mobile_num_register = null;
    target.login_password_num_code_register = null;
    target.login_password_num_register = null;
    target.ivBackUserDetail = null;
    target.tv_to_register = null;
    target.tv_to_login = null;
    target.loginCacel = null;
    target.loginHide = null;
    target.loginShow = null;
    target.loginFindPassword = null;
    target.loginBtnInto = null;
    target.login_btn_into_phone = null;
    target.login_cacel_code = null;
    target.login_get_code = null;
    target.register_cacel = null;
    target.login_get_code_register = null;
    target.login_show_register = null;
    target.login_hide_register = null;
    target.login_btn_into_register = null;
    target.iv_ageement = null;
    target.iv_phone_ageement = null;

    // Each stored view gets setOnClickListener(null), so the anonymous listener, which captured
    // the constructor's final target, no longer refers to the activity; the stored reference is
    // then dropped.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view_tv_to_register.setOnClickListener(null);
    view_tv_to_register = null;
    view_tv_to_login.setOnClickListener(null);
    view_tv_to_login = null;
    view_login_cacel.setOnClickListener(null);
    view_login_cacel = null;
    view_login_hide.setOnClickListener(null);
    view_login_hide = null;
    view_login_show.setOnClickListener(null);
    view_login_show = null;
    view_login_find_password.setOnClickListener(null);
    view_login_find_password = null;
    view_login_btn_into.setOnClickListener(null);
    view_login_btn_into = null;
    view_login_btn_into_phone.setOnClickListener(null);
    view_login_btn_into_phone = null;
    view_login_cacel_code.setOnClickListener(null);
    view_login_cacel_code = null;
    view_login_get_code.setOnClickListener(null);
    view_login_get_code = null;
    view_register_cacel.setOnClickListener(null);
    view_register_cacel = null;
    view_login_get_code_register.setOnClickListener(null);
    view_login_get_code_register = null;
    view_login_show_register.setOnClickListener(null);
    view_login_show_register = null;
    view_login_hide_register.setOnClickListener(null);
    view_login_hide_register = null;
    view_login_btn_into_register.setOnClickListener(null);
    view_login_btn_into_register = null;
    view_iv_ageement.setOnClickListener(null);
    view_iv_ageement = null;
    view_iv_phone_ageement.setOnClickListener(null);
    view_iv_phone_ageement = null;
    // The six click-only views are detached the same way, even though the activity never had
    // fields for them.
    view_tv_change_login_phone.setOnClickListener(null);
    view_tv_change_login_phone = null;
    view_tv_change_login_password.setOnClickListener(null);
    view_tv_change_login_password = null;
    view_text_register_user_service_book.setOnClickListener(null);
    view_text_register_user_service_book = null;
    view_text_register_user_privacy.setOnClickListener(null);
    view_text_register_user_privacy = null;
    view_text_into_phone_user_service_book.setOnClickListener(null);
    view_text_into_phone_user_service_book = null;
    view_text_into_phone_user_privacy.setOnClickListener(null);
    view_text_into_phone_user_privacy = null;

    // Nulling target last is what makes a later unbind throw.
    this.target = null;
  }
}
