/*
 * Hosts three forms in one layout (code-based quick login, password login and new-user
 * registration) and shows one at a time according to mType, which resetUI applies. Taps arrive
 * through onViewClicked, which flips agreement flags, toggles password visibility, switches forms,
 * or starts network calls through HttpApi. Responses are parsed with fastjson into LoginBean or
 * MobileCodeBean and checked for status 1. A successful login stores the user via UserInfoUtils,
 * flags a course refresh, binds the device to the phone, optionally opens MainActivity and
 * finishes. Requesting a code and logging in with a code both require the matching agreement flag
 * to be set first.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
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
import com.valmeza.aiyaya.setting.AppConfig;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录和注册
 */

public class LoginAndRegisterActivity extends BaseActivity {

    /**
     * ButterKnife binds these fields from activity_login_and_register, so every id here must exist
     * in that layout. The groups below belong to the code-login, password-login and register
     * forms.
     */
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_to_register)
    TextView tv_to_register;
    @BindView(R.id.tv_to_login)
    TextView tv_to_login;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.login_mobile_num)
    EditText loginMobileNum;
    @BindView(R.id.login_cacel)
    ImageView loginCacel;
    @BindView(R.id.login_hide)
    ImageView loginHide;
    @BindView(R.id.login_show)
    ImageView loginShow;
    @BindView(R.id.login_password_num)
    EditText loginPasswordNum;
    @BindView(R.id.login_find_password)
    TextView loginFindPassword;
    @BindView(R.id.login_btn_into)
    Button loginBtnInto;
    @BindView(R.id.login_layout)
    AutoLinearLayout loginLayout;
    @BindView(R.id.login_btn_into_phone)
    TextView login_btn_into_phone;
    @BindView(R.id.login_mobile_num_code)
    EditText login_mobile_num_code;
    @BindView(R.id.login_cacel_code)
    ImageView login_cacel_code;
    @BindView(R.id.login_get_code)
    TextView login_get_code;
    @BindView(R.id.login_password_num_code)
    EditText login_password_num_code;

    /**
     * These three containers are the forms; resetUI keeps exactly one of them visible for the
     * current mType.
     */
    @BindView(R.id.all_login_code)
    AutoLinearLayout all_login_code;
    @BindView(R.id.all_login_password)
    AutoLinearLayout all_login_password;
    @BindView(R.id.all_register)
    AutoLinearLayout all_register;

    @BindView(R.id.login_mobile_num_register)
    EditText login_mobile_num_register;
    @BindView(R.id.register_cacel)
    ImageView register_cacel;
    @BindView(R.id.login_get_code_register)
    TextView login_get_code_register;
    @BindView(R.id.login_password_num_code_register)
    EditText login_password_num_code_register;
    @BindView(R.id.login_show_register)
    ImageView login_show_register;
    @BindView(R.id.login_hide_register)
    ImageView login_hide_register;
    @BindView(R.id.login_password_num_register)
    EditText login_password_num_register;
    @BindView(R.id.login_btn_into_register)
    TextView login_btn_into_register;

    @BindView(R.id.iv_ageement)
    ImageView iv_ageement;//注册用户协议前面的小√
    @BindView(R.id.iv_phone_ageement)
    ImageView iv_phone_ageement;//快速登录用户协议前面的小√

    /**
     * Indexed directly by mType in resetUI, so mType must stay in 0–2 or setText's array access
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String[] mTitles = {"免密快捷登录", "账号密码登录", "新用户注册"};
    /**
     * Current form: 0 is code login, 1 is password login, 2 is registration. It is set from the
     * intent extra, a view tag or the register link.
     */
    private int mType = 0;
    /**
     * Remembers the last login form (0 or 1) so that leaving registration returns there; resetUI
     * only updates it for cases 0 and 1.
     */
    private int mOldLoginType = 0;

    /**
     * Request code handed to EasyPermissions so the permission result can be matched to this
     * request.
     */
    private static final int RC_EXTERNAL_STORAGE = 124;

    private String phone;
    private int back;//为1时跳转到主页面

    /**
     * Both flags start false, so the user must tap the matching check image before registering,
     * requesting a code or logging in by code.
     */
    private boolean isAgreeByRegister = false;//注册时是否同意协议
    private boolean isAgreeByPhoneLogin = false;//快速登录时是否同意协议

    /**
     * initData runs first so the right form is shown before the watcher is attached. The explicit
     * code-login button is hidden, so code login is normally started by the watcher below.
     */
    @Override
    public void initView(View view) throws Exception {
        initData();
        login_btn_into_phone.setVisibility(View.GONE);
        login_password_num_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit once the code field holds at least 4 characters. For
                // example, typing a 6-digit code calls loginByCode at the 4th, 5th and 6th
                // character, and each call passes through the agreement check.
                if (login_password_num_code.getText().length() >= 4) {
                    loginByCode();
                }
            }
        });

    }

    /**
     * Both extras default to 0, so an intent without them opens the code-login form and leaving
     * simply finishes the activity.
     */
    private void initData() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);//0免密快捷登录  1账号登录   2新用户注册
        back= intent.getIntExtra("back",0);
        resetUI();
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it starts the
     * request with RC_EXTERNAL_STORAGE and returns false at once, and the user's answer arrives
     * later through the activity's permission callback.
     */
    public boolean checkStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.dialog_loginandregister_permission_sdcard_message),
                    RC_EXTERNAL_STORAGE, perms);
            return false;
        }
        return true;
    }

    /**
     * 根据类型切换重置UI
     */
    private void resetUI() {
        // Each case shows one container and one of the two links: the "to register" link on login
        // forms, the "to login" link on registration. Case 2 leaves mOldLoginType untouched so the
        // way back is preserved.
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
                mOldLoginType = 1;
                break;
            case 2:
                all_login_password.setVisibility(View.GONE);
                all_register.setVisibility(View.VISIBLE);
                all_login_code.setVisibility(View.GONE);
                tv_to_register.setVisibility(View.GONE);
                tv_to_login.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The title follows mType, e.g. mType 1 shows mTitles[1], the password-login title.
        tv_title.setText(mTitles[mType]);
    }

    @OnClick({R.id.iv_back_user_detail, R.id.tv_to_register, R.id.tv_to_login, R.id.login_cacel_code, R.id.login_get_code,
            R.id.login_btn_into_phone, R.id.login_cacel, R.id.login_show, R.id.login_hide, R.id.tv_change_login_phone,
            R.id.tv_change_login_password, R.id.login_find_password, R.id.login_btn_into, R.id.register_cacel,
            R.id.login_get_code_register, R.id.login_show_register, R.id.login_hide_register, R.id.login_btn_into_register,
            R.id.iv_ageement, R.id.text_register_user_service_book, R.id.text_register_user_privacy,
            R.id.text_into_phone_user_service_book, R.id.text_into_phone_user_privacy, R.id.iv_phone_ageement})
    public void onViewClicked(View view) {
        // The ids handled here are exactly those listed in the @OnClick annotation above; an id
        // added to the switch but not to that list would never be dispatched.
        switch (view.getId()) {

            case R.id.iv_back_user_detail://  返回按钮(快速登录、账号登录)
                // With back == 1, MainActivity is started and this activity stays alive; otherwise
                // it finishes. In both cases the form is reset to the last login mode.
                if (back == 1) {
                    startActivity(new Intent(LoginAndRegisterActivity.this, MainActivity.class));
                } else {
                    finish();
                }
                mType = mOldLoginType;
                resetUI();
                break;
            // Registration returns to whichever login form was last shown, e.g. back to password
            // login if the user came from form 1.
            case R.id.tv_to_login://注册页返回键
                mType = mOldLoginType;
                resetUI();
                break;
            case R.id.login_cacel_code://手机号的叉叉
                login_mobile_num_code.setText("");
                break;
            case R.id.login_get_code://快速登录获取验证码
                loginGetCode();
                break;
            case R.id.login_btn_into_phone:
                //快速登录获取验证码登录app
                loginByCode();
                break;
            case R.id.login_cacel://账号登录的手机号的叉叉
                loginCacel.setVisibility(View.GONE);
                loginMobileNum.setText("");
                break;
            // With a non-empty password and the hide icon gone, the icons swap and the field
            // switches to visible-password input. With an empty field only the icons are reset,
            // leaving the input type as it was.
            case R.id.login_show://账号登录的密码 点击显示密码
                if (loginPasswordNum.length() > 0) {
                    if (loginHide.getVisibility() == View.GONE) {
                        loginHide.setVisibility(View.VISIBLE);
                        loginShow.setVisibility(View.GONE);
                        loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        loginShow.setVisibility(View.VISIBLE);
                        loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    loginShow.setVisibility(View.VISIBLE);
                    loginHide.setVisibility(View.GONE);
                }
                break;
            // Decided by the show icon's visibility: if it is gone, the field goes back to masked
            // password input and the show icon returns; otherwise the icons swap and the text
            // becomes visible.
            case R.id.login_hide://账号登录的密码 点击隐藏密码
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
            // The target form comes from the tapped view's tag, which must hold an integer string
            // such as "0" or "1", since Integer.parseInt throws on anything else and toString
            // throws on a null tag.
            case R.id.tv_change_login_phone:
            case R.id.tv_change_login_password:
                //切换不同的登录方式 快速登录和账号密码登录
                mType = Integer.parseInt(view.getTag().toString());
                resetUI();
                break;
            case R.id.login_find_password://忘记密码
                Intent intent = new Intent(this, ForGetPassWordLoginActivity.class);
                startActivity(intent);
                break;
            // Only numbers accepted by PhoneUtil.isMobileNO are sent. The code argument is empty
            // because this path authenticates with the password, and the device id comes from
            // CommonTools.
            case R.id.login_btn_into://账号密码登录
                phone = loginMobileNum.getText().toString();
                String password = loginPasswordNum.getText().toString();

                if (PhoneUtil.isMobileNO(phone)) {
                    loginWithPassword(phone, CommonTools.getDeviceId(this), "", password);

                } else {
                    Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_cacel://注册页清空按钮
                login_mobile_num_register.setText("");
                break;
            case R.id.login_get_code_register://注册页获取验证码
                registerGetCode();
                break;
            // Same icon-and-input-type toggle as the password-login show button, applied to the
            // registration password field.
            case R.id.login_show_register://注册页  显示密码
                if (login_password_num_register.length() > 0) {
                    if (login_hide_register.getVisibility() == View.GONE) {
                        login_hide_register.setVisibility(View.VISIBLE);
                        login_show_register.setVisibility(View.GONE);
                        login_password_num_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        login_show_register.setVisibility(View.VISIBLE);
                        login_password_num_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    login_show_register.setVisibility(View.VISIBLE);
                    login_hide_register.setVisibility(View.GONE);
                }
                break;
            // Mirrors the password-login hide handler for the registration password field and its
            // icons.
            case R.id.login_hide_register://注册页 隐藏密码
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
                //注册
                register();
                break;
            // The flag flips first, then the image follows its new value: box_selected when
            // agreed, box_select when not.
            case R.id.iv_ageement://注册用户协议前面的小√
                isAgreeByRegister = !isAgreeByRegister;
                if (!isAgreeByRegister) {
                    this.iv_ageement.setImageResource(R.drawable.box_select);
                } else {
                    this.iv_ageement.setImageResource(R.drawable.box_selected);
                }
                break;
            // Both service-agreement links, from the quick-login and register forms, open
            // UserTextActivity with from="about".
            case R.id.text_into_phone_user_service_book:
            case R.id.text_register_user_service_book:
                Intent intent_service_book=new Intent(this,UserTextActivity.class);
                intent_service_book.putExtra("from","about");
                startActivity(intent_service_book);
                break;
            // The privacy links pass from="privacy" plus an explicit title for UserTextActivity.
            case R.id.text_into_phone_user_privacy:
            case R.id.text_register_user_privacy:
                 Intent intent_privacy=new Intent(this,UserTextActivity.class);
                intent_privacy.putExtra("from","privacy");
                intent_privacy.putExtra("title","隐私政策");
                startActivity(intent_privacy);
                break;
            // Switches to registration without touching mOldLoginType, so tv_to_login later
            // returns to the form the user came from.
            case R.id.tv_to_register://免密快捷登录页  没有账号
                mType=2;
                resetUI();
                break;
            // Same flip-then-redraw pattern as the registration agreement box, but for the
            // quick-login flag checked by loginGetCode and loginByCode.
            case R.id.iv_phone_ageement://快速登录用户协议前面的小√
                      this.isAgreeByPhoneLogin = !this.isAgreeByPhoneLogin;
                if (!isAgreeByPhoneLogin) {
                    this.iv_phone_ageement.setImageResource(R.drawable.box_select);
                } else {
                    this.iv_phone_ageement.setImageResource(R.drawable.box_selected);
                }
                break;

        }
    }

    /**
     * Checks the agreement first, then sends trimmed mobile, code and password with the device id.
     * On status 1 the user is stored with type "2" and UserInfoActivity is opened with nick and
     * picture, while this activity stays open. Any other status shows the server's message.
     */
    private void register() {
        if (!isAgreeByRegister) {
            Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", Toast.LENGTH_LONG).show();
            return;
        }
        final String mobile = login_mobile_num_register.getText().toString().trim();
        String code = login_password_num_code_register.getText().toString().trim();
        String pwd = login_password_num_register.getText().toString().trim();
        HttpApi.userRegister(mobile, CommonTools.getDeviceId(this), code, pwd, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                ToastUtil.showToast(LoginAndRegisterActivity.this, "注册失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The course-refresh flag is set on every response, before the body is parsed or
                // its status checked.
                FZApplication.setRefreshCourseInfo();
                hideWaitDialog();
                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                // parseObject returns null, for instance for an empty body, which is reported as a
                // registration failure.
                if (loginBean == null) {
                    ToastUtil.showToast(LoginAndRegisterActivity.this, "注册失败");
                    return;
                }
                if (1 == loginBean.getStatus()) {
                    UserInfoUtils.setUserInfo(LoginAndRegisterActivity.this, loginBean.getData(), "2");
                    String usernick = loginBean.getData().getUsernick();
                    String userpic = loginBean.getData().getUserpic();
                    Intent intent = new Intent(LoginAndRegisterActivity.this, UserInfoActivity.class);
                    intent.putExtra("nick", usernick);
                    intent.putExtra("userpic", userpic);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(loginBean.getMessage());
                }
            }
        });
    }

    /**
     * Reached from both the text watcher and the hidden button. Without agreement each attempt
     * only shows the toast, so auto-triggered attempts do nothing until the box is ticked.
     */
    private void loginByCode() {
        if (!isAgreeByPhoneLogin) {
            Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", Toast.LENGTH_LONG).show();
            return;
        }
        String phone = login_mobile_num_code.getText().toString().trim();
        String code = login_password_num_code.getText().toString().trim();
        loginWithCode(phone, code);

    }

    /**
     * Checks run in order (empty, format, agreement), so an empty number never reaches the
     * agreement message. Type "0" is sent, and the countdown runs on the registration code button.
     */
    private void registerGetCode() {
        String mobile = login_mobile_num_register.getText().toString().trim();
        if (mobile.isEmpty()) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
        } else if (!PhoneUtil.isMobileNO(mobile)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (!isAgreeByRegister) {
                Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", Toast.LENGTH_LONG).show();
                return;
            }
            sendMobileCode(mobile, "0", "", login_get_code_register);
        }

    }

    /**
     * Same checks as registerGetCode, but sends type "1" and binds the countdown to the
     * quick-login code button.
     */
    private void loginGetCode() {
        String mobile = login_mobile_num_code.getText().toString().trim();
        if (mobile.isEmpty()) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
        } else if (!PhoneUtil.isMobileNO(mobile)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (!isAgreeByPhoneLogin) {
                Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", Toast.LENGTH_LONG).show();
                return;
            }
            sendMobileCode(mobile, "1", "", login_get_code);
        }
    }

    /**
     * 密码登录方式
     *
     * @param mobile
     * @param deviceid
     * @param mobile_code
     * @param password
     */
    private void loginWithPassword(final String mobile, String deviceid, String mobile_code, String password) {
        // The wait dialog is shown before the request, and each callback hides it first. If
        // parsing yields null, the dialog closes with no message.
        showFocusWaitDialog("正在登录...");
        HttpApi.login(mobile, deviceid, mobile_code, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(LoginAndRegisterActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                LogUtil.d("QF", "登录返回信息:" + response);
                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                if (loginBean != null) {
                    if (1 == loginBean.getStatus()) {
                        Toast.makeText(LoginAndRegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();


                        // Storing user info is wrapped so that a failure only logs and warns; the
                        // login still completes with the refresh, device binding and finish below.
                        try {
                            UserInfoUtils.setUserInfo(LoginAndRegisterActivity.this, loginBean.getData(), "2");
                        } catch (Exception e) {
                            LogUtil.e("error", e.getMessage());
                            Toast.makeText(LoginAndRegisterActivity.this, "因为您拒绝访问本地缓存，登录后有部分可能无法正常使用！", Toast.LENGTH_LONG).show();
                        }
                        FZApplication.setRefreshCourseInfo();
                        // Device binding and the optional MainActivity launch only run while the
                        // activity is not already finishing.
                        if (LoginAndRegisterActivity.this != null && !LoginAndRegisterActivity.this.isFinishing()) {
                            HttpApi.phoneAndDevice(CommonTools.getDeviceId(LoginAndRegisterActivity.this), mobile);
                            if (back == 1) {
                                Intent intent = new Intent(LoginAndRegisterActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        // finish() runs after every successful login, whether or not MainActivity
                        // was started.
                        finish();
                    } else {
                        Toast.makeText(LoginAndRegisterActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * 验证码登录方式
     *
     * @param mobile
     * @param mobile_code
     */
    private void loginWithCode(String mobile, String mobile_code) {
        // Uses the HttpApi.login overload with an extra "1" argument, passing an empty password
        // because the SMS code is the credential.
        showFocusWaitDialog("正在登录...");
        HttpApi.login(mobile, CommonTools.getDeviceId(this), mobile_code, "", "1", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideWaitDialog();
                        Toast.makeText(LoginAndRegisterActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideWaitDialog();
                        LogUtil.d("QF", "登录返回信息:" + response);
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        if (loginBean != null) {
                            if (1 == loginBean.getStatus()) {
                                Toast.makeText(LoginAndRegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                // After the user is stored, the alias is set from the returned
                                // user id and a LoginEvent("login") is posted so EventBus
                                // subscribers can react to the new session.
                                UserInfoUtils.setUserInfo(LoginAndRegisterActivity.this, loginBean.getData(), "2");

                                setAlias(loginBean.getData().getUserid());

                                EventBus.getDefault().post(new LoginEvent("login"));

                                //登录成功后执行的方法
                                try {
                                    // Wrapped so that an error while logging out of the previous
                                    // chat session cannot stop the refresh, device binding and
                                    // finish that follow.
                                    onSuccessLogin(loginBean);
                                } catch (Exception e) {
                                    Log.e(TAG, "onSuccessLogin()->报错了", e);
                                }

                                FZApplication.setRefreshCourseInfo();
                                if (LoginAndRegisterActivity.this != null && !LoginAndRegisterActivity.this.isFinishing()) {

                                    HttpApi.phoneAndDevice(CommonTools.getDeviceId(LoginAndRegisterActivity.this), mobile);
                                    if (back == 1) {
                                        Intent intent = new Intent(LoginAndRegisterActivity.this, MainActivity.class);
                                        startActivity(intent);
                                    }
                                }
                                finish();
                            } else {
                                Toast.makeText(LoginAndRegisterActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }

        );
    }

    /**
     * tvShow is the button whose text the countdown drives; the caller chooses which form's
     * button. Status 1 starts a CountDownButtonHelper built with 60 and 1, and its finish listener
     * restores the button text. Another status shows the server message, and any exception from
     * that toast is discarded.
     */
    private void sendMobileCode(String mobile, String type, String online_type, final TextView tvShow) {
        HttpApi.sendMobileCode(mobile, type, online_type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginAndRegisterActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                MobileCodeBean mCodeBean = JSON.parseObject(response, MobileCodeBean.class);
                if (mCodeBean == null) {
                    Toast.makeText(LoginAndRegisterActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (1 == mCodeBean.getStatus()) {
                    CountDownButtonHelper helper = new CountDownButtonHelper(tvShow, "验证码", 60, 1, LoginAndRegisterActivity.this);
                    helper.start();
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

                        @Override
                        public void finish() {
                            tvShow.setText("验证码");
                        }
                    });
                } else {
                    try {
                        Toast.makeText(LoginAndRegisterActivity.this, mCodeBean.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }

                }
            }
        });

    }


    /**
     * Left empty because all clicks in this activity go through the ButterKnife onViewClicked
     * handler.
     */
    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }




    @Override
    public int bindLayout() {

        return R.layout.activity_login_and_register;
    }

    /**
     * 登录成功后退出上次登录的IM账号
     *
     * @param loginBean
     */
    private void onSuccessLogin(final LoginBean loginBean) {
        // Returns early when ChatClient has no instance. Otherwise it calls logout(false, ...),
        // and the outcome only reaches the callbacks, which log just in debug mode. Success or
        // failure there does not change the login flow that called this method.
        Log.d(TAG, "onSuccessLogin()->成功退出上次登录的IM账号");

        if (ChatClient.getInstance() == null) {
            return;
        }
        ChatClient.getInstance().logout(false, new Callback() {
            @Override
            public void onSuccess() {
                if (AppConfig.getIsDebugMode()){
                    Log.d(TAG, "onSuccessLogin()->onSuccess(),退出登录成功");
                }
            }

            @Override
            public void onError(int i, String s) {
                if (AppConfig.getIsDebugMode()){
                    Log.d(TAG, "onSuccessLogin()->onError(),退出登录失败，error="+s);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
