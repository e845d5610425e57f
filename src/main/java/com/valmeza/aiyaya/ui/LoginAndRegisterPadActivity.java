/*
 * Android screen that holds three forms in one layout (SMS-code login, password login and new-user
 * registration) and shows one at a time by toggling visibilities from mType in resetUI. The
 * opener's "type" extra picks the first form, and its "back" extra decides whether leaving or
 * logging in also opens MainActivity. Taps go through onViewClicked to small helpers that check
 * input and call HttpApi, whose StringCallback results are parsed with fastjson into LoginBean or
 * MobileCodeBean. A successful login stores the user data, posts a LoginEvent on EventBus and
 * finishes. mType and mOldLoginType are shared state: resetUI reads the first and records the
 * second, so returning from registration restores the last login form.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.LoginBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class LoginAndRegisterPadActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_to_login)
    TextView tv_to_login;
    @BindView(R.id.tv_to_register)
    TextView tv_to_register;
    @BindView(R.id.tv_change_login_phone)
    TextView tv_change_login_phone;
    @BindView(R.id.all_login_code)
    AutoLinearLayout all_login_code;
    @BindView(R.id.all_login_password)
    AutoLinearLayout all_login_password;
    @BindView(R.id.all_register)
    AutoLinearLayout all_register;
    @BindView(R.id.login_layout)
    AutoLinearLayout loginLayout;
    @BindView(R.id.login_find_password)
    TextView loginFindPassword;
    @BindView(R.id.login_mobile_num)
    EditText loginMobileNum;
    @BindView(R.id.login_cacel)
    ImageView loginCacel;
    @BindView(R.id.login_password_num)
    EditText loginPasswordNum;
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.login_hide)
    ImageView loginHide;
    @BindView(R.id.login_show)
    ImageView loginShow;
    @BindView(R.id.login_btn_into)
    Button loginBtnInto;
    @BindView(R.id.login_mobile_num_code)
    EditText login_mobile_num_code;
    @BindView(R.id.login_cacel_code)
    ImageView login_cacel_code;
    @BindView(R.id.login_get_code)
    TextView login_get_code;
    @BindView(R.id.login_password_num_code)
    EditText login_password_num_code;
    @BindView(R.id.login_btn_into_phone)
    TextView login_btn_into_phone;
    @BindView(R.id.login_mobile_num_register)
    EditText login_mobile_num_register;
    @BindView(R.id.login_password_num_register)
    EditText login_password_num_register;
    @BindView(R.id.register_cacel)
    ImageView register_cacel;
    @BindView(R.id.login_show_register)
    ImageView login_show_register;
    @BindView(R.id.login_hide_register)
    ImageView login_hide_register;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.login_get_code_register)
    TextView login_get_code_register;
    @BindView(R.id.login_btn_into_register)
    TextView login_btn_into_register;
    /**
     * Written when the password login button is tapped. Inside the login callbacks, `phone` means
     * the method parameter of the same name, not this field.
     */
    private String phone;
    /**
     * Taken from the "back" extra, defaulting to 0. When it is 1, the back button opens
     * MainActivity instead of finishing, and a successful login opens MainActivity before
     * finishing.
     */
    private int back;
    /**
     * Selects the visible form and indexes mTitles: 0 is code login, 1 is password login, 2 is
     * registration. Any other value matches no case in resetUI and makes mTitles[mType] throw
     * ArrayIndexOutOfBoundsException.
     */
    private int mType = 0;
    /**
     * Only cases 0 and 1 of resetUI write this. Visiting the registration form (2) therefore keeps
     * the last login mode, which tv_to_login and the back button restore.
     */
    private int mOldLoginType = 0;

    /**
     * The order must match the mType cases in resetUI, because the title is read by index.
     */
    private static String[] mTitles = {"免密快捷登录", "账号密码登录", "新用户注册"};
    @BindView(R.id.login_password_num_code_register)
    EditText login_password_num_code_register;

    @Override
    public void initView(View view) throws Exception {
        // Runs first so the right form and title are in place before the code watcher is attached.
        initData();
        // The code form has no visible submit button, so the watcher below submits it. The
        // button's case in onViewClicked still calls loginByCode if the view is ever shown.
        login_btn_into_phone.setVisibility(View.GONE);

        login_password_num_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submits automatically once the code field holds 4 or more characters. Because
                // afterTextChanged fires on every edit, typing "1234" sends one request, and
                // typing a fifth character or deleting from 6 down to 5 sends another.
                if (login_password_num_code.getText().length() >= 4) {
                    loginByCode();
                }
            }
        });
    }

    /**
     * The screen opens on the form its opener names (type). resetUI() runs last so the visibilities
     * and title match the mode set here.
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0, so the screen opens on code login.
        mType = intent.getIntExtra("type", 0);
        back = intent.getIntExtra("back", 0);
        // Without this call the layout's default visibilities and title would show, whatever type
        // was requested.
        resetUI();
    }

    private void resetUI() {
        // Each case shows exactly one of the three form containers and exactly one of the two
        // switch links (to register or back to login).
        switch (mType) {
            case 0:
                all_login_password.setVisibility(View.GONE);
                all_register.setVisibility(View.GONE);
                all_login_code.setVisibility(View.VISIBLE);
                tv_to_register.setVisibility(View.VISIBLE);
                tv_to_login.setVisibility(View.GONE);
                mOldLoginType = 0;
                break;
            case 1:
                all_login_password.setVisibility(View.VISIBLE);
                all_register.setVisibility(View.GONE);
                all_login_code.setVisibility(View.GONE);
                tv_to_register.setVisibility(View.VISIBLE);
                tv_to_login.setVisibility(View.GONE);
                // Case 0 does not touch these two views. Once case 1 has hidden them, they stay
                // hidden after switching back to code login.
                tv_change_login_phone.setVisibility(View.GONE);
                loginFindPassword.setVisibility(View.GONE);
                mOldLoginType = 1;
                break;
            // mOldLoginType is left as it was, so leaving registration returns to the previous
            // login form.
            case 2:
                all_login_password.setVisibility(View.GONE);
                all_register.setVisibility(View.VISIBLE);
                all_login_code.setVisibility(View.GONE);
                tv_to_register.setVisibility(View.GONE);
                tv_to_login.setVisibility(View.VISIBLE);
                break;
        }
        // Example: mType 1 picks mTitles[1], the password-login title.
        tv_title.setText(mTitles[mType]);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login_and_register_pad;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick({R.id.iv_back_user_detail, R.id.tv_to_login, R.id.login_cacel_code,
            R.id.login_get_code, R.id.login_btn_into_phone, R.id.login_cacel,
            R.id.login_show, R.id.login_hide, R.id.tv_change_login_phone,
            R.id.tv_change_login_password, R.id.login_find_password, R.id.login_btn_into,
            R.id.register_cacel, R.id.login_get_code_register, R.id.login_show_register,
            R.id.login_hide_register, R.id.login_btn_into_register, R.id.text_register_user_service_book,
            R.id.text_into_phone_user_service_book, R.id.tv_to_register})
    public void onViewClicked(View view) {
        // Each case handles one of the ids listed in @OnClick. Ids with no case are ignored.
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                // Either branch then resets the form to the last login mode. If the activity is
                // still on the back stack after MainActivity opens, it is on a login form when the
                // user comes back.
                if (back == 1) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    finish();
                }
                mType = mOldLoginType;
                resetUI();
                break;
            case R.id.tv_to_login:
                mType = mOldLoginType;
                resetUI();
                break;
            case R.id.tv_change_login_phone:
            case R.id.tv_change_login_password:
                // the view's tag holds the login type to switch to
                mType = Integer.parseInt(view.getTag().toString());
                resetUI();
                break;
            case R.id.login_cacel_code:
                login_mobile_num_code.setText("");
                break;
            case R.id.login_get_code:
                loginGetCode();
                break;
            case R.id.login_btn_into_phone:
                loginByCode();
                break;
            case R.id.login_cacel:
                // Clearing the number also hides its clear icon. The code and register clear
                // buttons leave their icons alone.
                loginCacel.setVisibility(View.GONE);
                loginMobileNum.setText("");
                break;
            case R.id.login_show:
                // With an empty password the show icon stays and the input type is not changed.
                // Otherwise, if the hide icon was gone, the icons swap and the text becomes
                // readable through the visible-password variation.
                if (loginPasswordNum.length() <= 0) {
                    loginShow.setVisibility(View.VISIBLE);
                    loginHide.setVisibility(View.GONE);
                } else {
                    if (loginHide.getVisibility() == View.GONE) {
                        loginHide.setVisibility(View.VISIBLE);
                        loginShow.setVisibility(View.GONE);
                        loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        loginShow.setVisibility(View.VISIBLE);
                        loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                }
                break;
            case R.id.login_hide:
                // Swaps the two icons. Only the branch that brings the show icon back masks the
                // text with TYPE_TEXT_VARIATION_PASSWORD. TYPE_CLASS_TEXT is combined in because a
                // variation only has meaning inside its input class.
                if (loginShow.getVisibility() == View.GONE) {
                    loginShow.setVisibility(View.VISIBLE);
                    loginHide.setVisibility(View.GONE);
                    loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    loginShow.setVisibility(View.GONE);
                    loginHide.setVisibility(View.VISIBLE);
                    loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.login_find_password:
                startActivity(new Intent(this, ForGetPassWordLoginActivity.class));
                break;
            case R.id.login_btn_into:
                phone = loginMobileNum.getText().toString();
                String password = loginPasswordNum.getText().toString();
                // The request is sent only when PhoneUtil.isEelevenNO accepts the number. The code
                // argument is empty because this form collects only a password.
                if (PhoneUtil.isEelevenNO(phone)) {
                    loginWithPassword(phone, CommonTools.getDeviceId(this), "", password);
                } else {
                    Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_cacel:
                login_mobile_num_register.setText("");
                break;
            case R.id.login_get_code_register:
                registerGetCode();
                break;
            case R.id.login_show_register:
                // Same toggle logic as login_show, applied to the registration password field and
                // its icons.
                if (login_password_num_register.length() <= 0) {
                    login_show_register.setVisibility(View.VISIBLE);
                    login_hide_register.setVisibility(View.GONE);
                } else {
                    if (login_hide_register.getVisibility() == View.GONE) {
                        login_hide_register.setVisibility(View.VISIBLE);
                        login_show_register.setVisibility(View.GONE);
                        login_password_num_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        login_show_register.setVisibility(View.VISIBLE);
                        login_password_num_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                }
                break;
            case R.id.login_hide_register:
                if (login_show_register.getVisibility() == View.GONE) {
                    login_show_register.setVisibility(View.VISIBLE);
                    login_hide_register.setVisibility(View.GONE);
                    login_password_num_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    login_show_register.setVisibility(View.GONE);
                    login_hide_register.setVisibility(View.VISIBLE);
                    login_password_num_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.login_btn_into_register:
                // No local check is made here; empty or malformed fields go straight to the
                // server.
                register();
                break;
            case R.id.text_register_user_service_book:
            case R.id.text_into_phone_user_service_book:
                // Both agreement links open the same screen with the extra from="about".
                Intent intent = new Intent(this, UserTextActivity.class);
                intent.putExtra("from", "about");
                startActivity(intent);
                break;
            case R.id.tv_to_register:
                // mOldLoginType is not changed here, which is what lets tv_to_login return to the
                // previous login form.
                mType = 2;
                resetUI();
                break;
        }
    }

    /**
     * Sends the trimmed number, code and password with the device id. On status 1 it stores the
     * user data with flag "2" and opens UserInfoActivity with the nick and picture. Any other
     * status shows the server's message. Unlike login, this activity is not finished.
     */
    private void register() {
        String mobile = login_mobile_num_register.getText().toString().trim();
        String code = login_password_num_code_register.getText().toString().trim();
        String password = login_password_num_register.getText().toString().trim();
        HttpApi.userRegister(mobile, CommonTools.getDeviceId(this), code, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                ToastUtil.showToast(LoginAndRegisterPadActivity.this, "注册失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Called before parsing, so the course refresh is flagged for every server
                // response, including failures.
                FZApplication.setRefreshCourseInfo();
                hideWaitDialog();
                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                // A null parse result is reported as a failed registration, and nothing is stored.
                if (loginBean == null) {
                    ToastUtil.showToast(LoginAndRegisterPadActivity.this, "注册失败");
                    return;
                }
                if (1 == loginBean.getStatus()) {
                    UserInfoUtils.setUserInfo(LoginAndRegisterPadActivity.this, loginBean.getData(), "2");
                    String nick = loginBean.getData().getUsernick();
                    String pic = loginBean.getData().getUserpic();
                    Intent intent = new Intent(LoginAndRegisterPadActivity.this, UserInfoActivity.class);
                    intent.putExtra("nick", nick);
                    intent.putExtra("userpic", pic);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(loginBean.getMessage());
                }
            }
        });
    }

    /**
     * Unlike loginGetCode, this checks neither the number's format nor emptiness. Both the text
     * watcher and the hidden button end up here.
     */
    private void loginByCode() {
        String mobile = login_mobile_num_code.getText().toString().trim();
        String code = login_password_num_code.getText().toString().trim();
        loginWithCode(mobile, code);
    }

    /**
     * Checks for an empty number first, then the format via PhoneUtil.isMobileNO, each with its
     * own toast. It requests a code of type "0" and runs the countdown on the registration label.
     */
    private void registerGetCode() {
        String mobile = login_mobile_num_register.getText().toString().trim();
        if (mobile.isEmpty()) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneUtil.isMobileNO(mobile)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMobileCode(mobile, "0", "", login_get_code_register);
    }

    private void loginGetCode() {
        // Same checks as registerGetCode, but the request type is "1" and the countdown runs on
        // the login form's label.
        String mobile = login_mobile_num_code.getText().toString().trim();
        if (mobile.isEmpty()) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneUtil.isMobileNO(mobile)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMobileCode(mobile, "1", "", login_get_code);
    }

    /**
     * Sends a password login. Apart from the HttpApi.login overload used and its arguments, the
     * response handling matches loginWithCode.
     */
    private void loginWithPassword(String phone, String deviceId, String code, String password) {
        // The dialog is shown before the request, and both callbacks hide it first, so it is
        // dismissed on success, failure or an unparsable reply.
        showFocusWaitDialog("正在登录...");
        HttpApi.login(phone, deviceId, code, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(LoginAndRegisterPadActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                LogUtil.d("QF", "登录返回信息:" + response);
                LoginBean bean = JSON.parseObject(response, LoginBean.class);
                // A null bean hides the dialog and shows no message.
                if (bean != null) {
                    if (1 == bean.getStatus()) {
                        Toast.makeText(LoginAndRegisterPadActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        // Stores the user data with flag "2" and sets the user id as alias via
                        // setAlias. Only then are LoginEvent("login") posted on the default
                        // EventBus and the course refresh flagged.
                        UserInfoUtils.setUserInfo(LoginAndRegisterPadActivity.this, bean.getData(), "2");
                        setAlias(bean.getData().getUserid());
                        EventBus.getDefault().post(new LoginEvent("login"));
                        FZApplication.setRefreshCourseInfo();
                        // The phone-and-device report and the MainActivity jump happen only while
                        // the activity is not finishing. finish() below runs in every success
                        // case.
                        if (LoginAndRegisterPadActivity.this != null && !LoginAndRegisterPadActivity.this.isFinishing()) {
                            HttpApi.phoneAndDevice(CommonTools.getDeviceId(LoginAndRegisterPadActivity.this), phone);
                            if (back == 1) {
                                Intent intent = new Intent(LoginAndRegisterPadActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        finish();
                    } else {
                        Toast.makeText(LoginAndRegisterPadActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Passes an empty password and the extra argument "1" to the five-argument HttpApi.login
     * overload. The phone reported by phoneAndDevice is this parameter, the number from the code
     * form.
     */
    private void loginWithCode(String phone, String code) {
        showFocusWaitDialog("正在登录...");
        HttpApi.login(phone, CommonTools.getDeviceId(this), code, "", "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(LoginAndRegisterPadActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                LogUtil.d("QF", "登录返回信息:" + response);
                LoginBean bean = JSON.parseObject(response, LoginBean.class);
                if (bean != null) {
                    if (1 == bean.getStatus()) {
                        Toast.makeText(LoginAndRegisterPadActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        UserInfoUtils.setUserInfo(LoginAndRegisterPadActivity.this, bean.getData(), "2");
                        setAlias(bean.getData().getUserid());
                        EventBus.getDefault().post(new LoginEvent("login"));
                        FZApplication.setRefreshCourseInfo();
                        if (LoginAndRegisterPadActivity.this != null && !LoginAndRegisterPadActivity.this.isFinishing()) {
                            HttpApi.phoneAndDevice(CommonTools.getDeviceId(LoginAndRegisterPadActivity.this), phone);
                            if (back == 1) {
                                Intent intent = new Intent(LoginAndRegisterPadActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        finish();
                    } else {
                        Toast.makeText(LoginAndRegisterPadActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The type comes from the caller ("0" for registration, "1" for login), and both callers pass
     * an empty code. Every request creates a new CountDownButtonHelper bound to tvShow with the
     * label "验证码", 60 and 1. When it finishes, the label text is restored.
     */
    private void sendMobileCode(String phone, String type, String code, final TextView tvShow) {
        HttpApi.sendMobileCode(phone, type, code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginAndRegisterPadActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                MobileCodeBean bean = JSON.parseObject(response, MobileCodeBean.class);
                // A null parse result gets the same error toast as a network failure.
                if (bean == null) {
                    Toast.makeText(LoginAndRegisterPadActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (1 == bean.getStatus()) {
                    CountDownButtonHelper timeButtonHelper = new CountDownButtonHelper(tvShow, "验证码", 60, 1, LoginAndRegisterPadActivity.this);
                    timeButtonHelper.start();
                    timeButtonHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            tvShow.setText("验证码");
                        }
                    });
                } else {
                    // The message is read through bean.getData(). Any exception there, such as
                    // from absent data, is caught, and no toast is shown.
                    try {
                        Toast.makeText(LoginAndRegisterPadActivity.this, bean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }
}
