/*
 * Runs an account-deletion screen. The user types a phone number, asks for an SMS code, and
 * submits both to the logoff endpoint. On success, userLogOut signs the user out on the server,
 * overwrites the cached user fields, clears the push alias, returns to MainActivity and broadcasts
 * refresh events. The same click dispatcher also drives password login, code login and
 * registration panels, and each of them treats a parsed status of 1 as success. The activity keeps
 * its state in a few fields: back decides where the back button and a successful login lead, and
 * the two agreement flags gate registration and code login.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.LoginBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.beans.VideoSortBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.setting.AppConfig;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.hyphenate.chat.ChatClient;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 注销账号
 *
 * */
public class AccountLogoffActivity extends BaseActivity {
    /**
     * Each field is filled by ButterKnife from the view with the matching id in the layout
     * returned by bindLayout. A required id that is missing from that layout makes binding fail.
     */
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.tv_go_to_logoff)
    TextView tv_go_to_logoff;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.login_layout)
    AutoLinearLayout loginLayout;
    @BindView(R.id.login_mobile_num)
    EditText loginMobileNum;
    @BindView(R.id.login_cacel)
    ImageView loginCacel;
    @BindView(R.id.login_password_num)
    EditText loginPasswordNum;
    @BindView(R.id.login_show)
    ImageView loginShow;
    @BindView(R.id.login_hide)
    ImageView loginHide;
    @BindView(R.id.tv_to_login)
    TextView tv_to_login;
    @BindView(R.id.login_find_password)
    TextView loginFindPassword;
    @BindView(R.id.login_btn_into)
    Button loginBtnInto;
    @BindView(R.id.login_mobile_num_code)
    EditText login_mobile_num_code;
    @BindView(R.id.login_cacel_code)
    ImageView login_cacel_code;
    @BindView(R.id.login_password_num_code)
    EditText login_password_num_code;
    @BindView(R.id.login_get_code)
    TextView login_get_code;
    @BindView(R.id.login_btn_into_phone)
    TextView login_btn_into_phone;
    @BindView(R.id.login_mobile_num_register)
    EditText login_mobile_num_register;
    @BindView(R.id.register_cacel)
    ImageView register_cacel;
    @BindView(R.id.login_password_num_code_register)
    EditText login_password_num_code_register;
    @BindView(R.id.login_get_code_register)
    TextView login_get_code_register;
    @BindView(R.id.login_password_num_register)
    EditText login_password_num_register;
    @BindView(R.id.login_show_register)
    ImageView login_show_register;
    @BindView(R.id.login_hide_register)
    ImageView login_hide_register;
    @BindView(R.id.login_btn_into_register)
    TextView login_btn_into_register;
    @BindView(R.id.all_login_code)
    AutoLinearLayout all_login_code;
    @BindView(R.id.all_login_password)
    AutoLinearLayout all_login_password;
    @BindView(R.id.all_register)
    AutoLinearLayout all_register;
    @BindView(R.id.text)
    TextView text;
    //手机号
    private String phone;
    /**
     * Selects which panel resetUI shows, and only the value 0 is handled. Nothing in this class
     * assigns it, so the SMS-code panel with the logoff button is the layout in use.
     */
    private int mType = 0;
    private int mOldLoginType = 0;
    /**
     * When it equals 1, the back button and a successful login start MainActivity instead of
     * simply closing this screen. Its default is 0.
     */
    private int back;
    /**
     * Both agreement flags start false. Registration and its code request stop with an agreement
     * toast while isAgreeByRegister is false. Code login stops the same way while
     * isAgreeByPhoneLogin is false.
     */
    private boolean isAgreeByRegister = false;
    private boolean isAgreeByPhoneLogin = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_account_logoff;
    }


    @Override
    protected int getFragmentContentId() {
        // Returns 0 because this screen hosts no fragment container.
        return 0;
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView(View view) throws Exception {
        // Panel visibility is set here, before any click can arrive, so the handlers below always
        // start from the code panel.
        resetUI();
    }

    private void resetUI() {
        // For type 0, only the SMS-code panel and the logoff button stay visible. The password
        // panel, the register panel and the switch-to-login link are hidden.
        if (mType == 0) {
            all_login_password.setVisibility(View.GONE);
            all_register.setVisibility(View.GONE);
            all_login_code.setVisibility(View.VISIBLE);
            tv_go_to_logoff.setVisibility(View.VISIBLE);
            tv_to_login.setVisibility(View.GONE);
            mOldLoginType = 0;
        }
    }


    /**
     * A single handler serves every listed id. A new clickable view needs its id both in this
     * annotation and as a case in the switch, or taps on it are ignored.
     */
    @OnClick({R.id.iv_back_user_detail, R.id.login_cacel, R.id.login_show, R.id.login_find_password, R.id.login_btn_into, R.id.login_hide, R.id.tv_go_to_logoff, R.id.text,
            R.id.tv_to_login, R.id.login_get_code, R.id.login_get_code_register, R.id.login_btn_into_phone, R.id.all_register, R.id.login_cacel_code, R.id.register_cacel, R.id.login_show_register, R.id.login_hide_register,
            R.id.login_btn_into_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                // With back set to 1 this starts MainActivity without calling finish, so this
                // screen stays below it on the stack.
                if (back == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;

            // Submits the phone and code currently typed into the code panel. No code request has
            // to come first in this method, since only emptiness is checked.
            case R.id.tv_go_to_logoff:
                logoffUserAccount();

                break;

            // Only clears the phone field. The password panel's clear button below also hides its
            // own icon.
            case R.id.login_cacel_code:
                login_mobile_num_code.setText("");
                break;

            // Requests the SMS code that logoff uses, and the countdown runs on this same button.
            case R.id.login_get_code:
                logoffGetCode();
                break;

            case R.id.login_btn_into_phone:
                loginByCode();
                break;

            case R.id.login_cacel:
                loginCacel.setVisibility(View.GONE);
                loginMobileNum.setText("");
                break;
            case R.id.login_show: {
                // An empty field only resets the icons to show-visible and hide-gone. With text
                // present, the field's input type is set to the visible-password variation.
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

            }
            break;

            case R.id.login_hide: {
                // The show icon's visibility decides the direction. If it is gone, the text is
                // masked with TYPE_TEXT_VARIATION_PASSWORD and the icons swap; otherwise the text
                // is revealed and the icons swap back.
                if (loginShow.getVisibility() == View.GONE) {
                    loginShow.setVisibility(View.VISIBLE);
                    loginHide.setVisibility(View.GONE);
                    loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    loginShow.setVisibility(View.GONE);
                    loginHide.setVisibility(View.VISIBLE);
                    loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
            break;
            case R.id.login_find_password:
                Intent intent = new Intent(this, ForGetPassWordLoginActivity.class);
                startActivity(intent);
                break;

            case R.id.login_btn_into:
                // The phone is stored in the field as well as passed on. A number rejected by
                // PhoneUtil.isMobileNO ends with a toast and no request, and the extra argument is
                // sent as an empty string.
                phone = loginMobileNum.getText().toString();
                String password = loginPasswordNum.getText().toString();
                if (PhoneUtil.isMobileNO(phone)) {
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

            // Mirrors the password-panel toggle above, applied to the register password field and
            // its two icons.
            case R.id.login_show_register: {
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

            }
            break;

            case R.id.login_hide_register: {
                if (login_show_register.getVisibility() == View.GONE) {
                    login_show_register.setVisibility(View.VISIBLE);
                    login_hide_register.setVisibility(View.GONE);
                    login_password_num_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    login_show_register.setVisibility(View.GONE);
                    login_hide_register.setVisibility(View.VISIBLE);
                    login_password_num_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
            break;
            case R.id.login_btn_into_register:

                register();
                break;

        }
    }

    private void register() {
        // Registration is refused before any input is read unless the agreement flag is true.
        if (!isAgreeByRegister) {
            Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", Toast.LENGTH_LONG).show();
            return;
        }
        String mobile = login_mobile_num_register.getText().toString().trim();
        String code = login_password_num_code_register.getText().toString().trim();
        String password = login_password_num_register.getText().toString().trim();
        // The mobile, code and password values are trimmed before sending, and the device id comes
        // from CommonTools.
        HttpApi.userRegister(mobile, CommonTools.getDeviceId(this), code, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideWaitDialog();
                ToastUtil.showToast(AccountLogoffActivity.this, "注册失败");
            }

            @Override
            public void onResponse(String s, int i) {
                // The course-refresh flag is set before the body is parsed, so it is raised for
                // any response, including a non-1 status.
                FZApplication.setRefreshCourseInfo();
                hideWaitDialog();
                LoginBean loginBean = JSON.parseObject(s, LoginBean.class);
                // On status 1 the user info is stored with type "2", and UserInfoActivity opens
                // with the nick and userpic extras. Any other status shows the server message.
                if (1 == loginBean.getStatus()) {
                    UserInfoUtils.setUserInfo(AccountLogoffActivity.this, loginBean.getData(), "2");
                    String nick = loginBean.getData().getUsernick();
                    String userpic = loginBean.getData().getUserpic();
                    Intent intent = new Intent(AccountLogoffActivity.this, UserInfoActivity.class);
                    intent.putExtra("nick", nick);
                    intent.putExtra("userpic", userpic);
                    AccountLogoffActivity.this.startActivity(intent);

                } else {
                    ToastUtils.showToast(loginBean.getMessage());

                }

            }
        });

    }

    /**
     * 验证码登录
     */
    private void loginByCode() {
        if (!isAgreeByPhoneLogin) {

            Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", Toast.LENGTH_LONG).show();
            return;
        }
        // Both values are trimmed but not format-checked here, unlike the password path, which
        // validates the number first.
        loginWithCode(login_mobile_num_code.getText().toString().trim(), login_password_num_code.getText().toString().trim());
    }

    /*注册获取验证码*/
    private void registerGetCode() {
        // The checks run in order: empty, then format, then agreement. An invalid number therefore
        // gets a format toast even when the agreement is unaccepted.
        String phone = login_mobile_num_register.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
        } else if (!PhoneUtil.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (!isAgreeByRegister) {

                Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", Toast.LENGTH_LONG).show();
                return;
            }
            // Sends type "0" with an empty mid, and the countdown runs on the register panel's
            // code button.
            sendMobileCode(phone, "0", "", login_get_code_register);

        }
    }

    /**
     * 账号注销获取验证码
     * */

    private void logoffGetCode() {
        // Same phone validation as registration, but no agreement check, so a logoff code can be
        // requested directly.
        String phone = login_mobile_num_code.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
        } else if (!PhoneUtil.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            // Sends type "9" with an empty mid. The countdown appears on login_get_code, the
            // button shown next to the logoff form.
            sendMobileCode(phone, "9", "", login_get_code);

        }
    }

    /*
     * @desc 使用密码登录
     */
    private void loginWithPassword(final String phone, final String deviceId, String extra, String password) {
        // The wait dialog blocks input until either callback hides it, which both do first thing.
        showFocusWaitDialog("正在登录...");
        HttpApi.login(phone, deviceId, extra, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                hideWaitDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                hideWaitDialog();
                // A bean that parses to null produces only the log line; no toast is shown and the
                // dialog is already closed.
                LoginBean loginBean = JSON.parseObject(s, LoginBean.class);
                LogUtil.d("QF", "登录返回信息:" + (loginBean != null ? loginBean.getStatus() : null));
                if (loginBean != null) {
                    // Success order matters. User info is saved first so that later readers see
                    // the new account, then the push alias is set, LoginEvent is posted, the
                    // previous IM session is logged out and the course refresh is flagged.
                    if (1 == loginBean.getStatus()) {
                        Toast.makeText(AccountLogoffActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        UserInfoUtils.setUserInfo(AccountLogoffActivity.this, loginBean.getData(), "2");
                        setAlias(loginBean.getData().getUserid());
                        EventBus.getDefault().post(new LoginEvent("login"));
                        onSuccessLogin(loginBean);
                        FZApplication.setRefreshCourseInfo();
                        if (AccountLogoffActivity.this == null || AccountLogoffActivity.this.isFinishing()) {
                        } else {
                            // The phone and device pairing is reported only while the activity is
                            // not finishing, and MainActivity is opened only when back is 1.
                            HttpApi.phoneAndDevice(CommonTools.getDeviceId(AccountLogoffActivity.this), phone);
                            if (back == 1) {
                                Intent intent = new Intent(AccountLogoffActivity.this, MainActivity.class);
                                startActivity(intent);
                            }

                        }

                        // Runs on every successful login, whatever value back holds.
                        finish();
                    } else {
                        Toast.makeText(AccountLogoffActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    /*
     * @desc 使用验证码登录
     */
    private void loginWithCode(final String phone, String password) {
        showFocusWaitDialog("正在登录...");
        // Calls a different HttpApi.login overload: the code goes in the third position, the
        // fourth is empty, and "1" is passed as the fifth argument.
        HttpApi.login(phone, CommonTools.getDeviceId(this), password, "", "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideWaitDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                hideWaitDialog();
                LoginBean loginBean = JSON.parseObject(s, LoginBean.class);
                LogUtil.d("QF", "登录返回信息:" + (loginBean != null ? loginBean.getStatus() : null));
                if (loginBean != null) {
                    // The success handling matches loginWithPassword step for step, so a change to
                    // one path likely belongs in the other too.
                    if (1 == loginBean.getStatus()) {
                        Toast.makeText(AccountLogoffActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        UserInfoUtils.setUserInfo(AccountLogoffActivity.this, loginBean.getData(), "2");
                        setAlias(loginBean.getData().getUserid());
                        EventBus.getDefault().post(new LoginEvent("login"));
                        onSuccessLogin(loginBean);
                        FZApplication.setRefreshCourseInfo();
                        if (AccountLogoffActivity.this == null || AccountLogoffActivity.this.isFinishing()) {
                        } else {
                            HttpApi.phoneAndDevice(CommonTools.getDeviceId(AccountLogoffActivity.this), phone);
                            if (back == 1) {
                                Intent intent = new Intent(AccountLogoffActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }

                        finish();
                    } else {
                        Toast.makeText(AccountLogoffActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }
            }
        });
    }

    /**
     * 发送短信验证码，成功后在 tvShow 上倒计时
     */
    private void sendMobileCode(String phone, String type, String mid, final TextView tvShow) {
        // Only the button passed as tvShow is affected, which lets the register and logoff panels
        // share this method.
        HttpApi.sendMobileCode(phone, type, mid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(AccountLogoffActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                MobileCodeBean mobileCodeBean = JSON.parseObject(s, MobileCodeBean.class);
                // A new countdown helper is created and started on each successful send, and its
                // finish listener resets the button text to the same label passed in.
                if (1 == mobileCodeBean.getStatus()) {
                    CountDownButtonHelper helper = new CountDownButtonHelper(tvShow, "验证码", 60, 1, AccountLogoffActivity.this);
                    helper.start();
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            tvShow.setText("验证码");
                        }
                    });

                } else {
                    // Any exception raised while showing the server message is swallowed, and the
                    // button stays clickable with its label unchanged.
                    try {
                        Toast.makeText(AccountLogoffActivity.this, mobileCodeBean.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }

                }

            }
        });
    }


    /*
     * @desc 注销账户
     */
    private void logoffUserAccount() {
        // Only emptiness is checked. For example, a phone "  " trims to "" and stops at the first
        // toast, while a malformed number with any code is sent as is.
        String phone = login_mobile_num_code.getText().toString().trim();
        String code = login_password_num_code.getText().toString().trim();
        TextView getCode = login_get_code;
        if ("".equals(phone.trim())) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(code.trim())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {

            //提交注销请求
            submmitLogoffAccount(phone, code, getCode);
        }
    }

    private void submmitLogoffAccount(String phone, String code, TextView getCode) {
        // A network failure shows a contact-the-administrator toast and leaves the form intact for
        // a retry.
        HttpApi.logoffAccount(phone, code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(AccountLogoffActivity.this, "注销账号失败，请联系管理员", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                MobileCodeBean mobileCodeBean = JSON.parseObject(s, MobileCodeBean.class);
                // A status of 1 does not close the screen here. Navigation and cleanup happen only
                // after userLogOut's own request succeeds.
                if (1 == mobileCodeBean.getStatus()) {
                    Toast.makeText(AccountLogoffActivity.this, "账号注销成功", Toast.LENGTH_SHORT).show();

                    //清除本地数据 清除userInfo
                    userLogOut();

                } else {
                    try {
                        Toast.makeText(AccountLogoffActivity.this, mobileCodeBean.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }

                }

            }
        });
    }

    private void onSuccessLogin(LoginBean loginBean) {
        //退出上一个IM账号
        Log.d(TAG, "onSuccessLogin()->成功退出上次登录的IM账号");
        // The previous IM session is logged out asynchronously, and both outcomes are only logged,
        // and only in debug mode. Login proceeds without waiting for the result.
        ChatClient.getInstance().logout(false, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                if (AppConfig.getIsDebugMode()) {
                    Log.d(TAG, "onSuccessLogin()->onSuccess(),退出登录成功");
                }
            }


            @Override
            public void onError(int code, String error) {
                if (AppConfig.getIsDebugMode()) {
                    Log.d(TAG, "onSuccessLogin()->onError(),退出登录失败，error=" + error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /*
     * @desc 退出登录
     */
    private void userLogOut() {

        // The uid and token are read before the cache is overwritten, so the server receives the
        // account that was just deleted.
        HttpApi.userLogOut(UserInfoUtils.getUid(this), UserInfoUtils.getToken(this), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                //异常
                AccountLogoffActivity.this.hideWaitDialog();
                Toast.makeText(AccountLogoffActivity.this, "网络异常，请稍后尝试", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(String s, int i) {

                AccountLogoffActivity.this.hideWaitDialog();

                VideoSortBean videoSortBean = JSONObject.parseObject(s, VideoSortBean.class);


                // A non-1 status skips all cleanup and only shows the server message, which leaves
                // the local user data in place.
                if (videoSortBean.getStatus() == 1) {
                    //成功
                    //清除用户数据
                    try {
                        // The cache keys are overwritten rather than removed. The uid and both
                        // tokens fall back to the device values, the profile fields become empty,
                        // and login_type becomes "0". These key names must match the ones the
                        // readers use.
                        ACache aCache = ACache.get(AccountLogoffActivity.this);
                        aCache.put("uid", UserInfoUtils.getDevice(AccountLogoffActivity.this));
                        aCache.put("user_token", UserInfoUtils.getDeviceToken(AccountLogoffActivity.this));
                        aCache.put("client_token", UserInfoUtils.getDeviceToken(AccountLogoffActivity.this));
                        aCache.put("phone", "");
                        aCache.put("user_nick", "");
                        aCache.put("user_icon", "");
                        aCache.put("login_type", "0");
                        aCache.put("userispush", "");
                        aCache.put("signature", "");
                        aCache.put("fenzhongxiujson", "");

                    } catch (Exception e) {
                        //本地缓存异常

                        LogUtil.e("error", e.getMessage());
                        // A cache failure only logs and shows a toast. The code below still
                        // unbinds the alias and navigates away.
                        Toast.makeText(AccountLogoffActivity.this, "由于您不允许访问本地缓存，无法正常退出当前账号", Toast.LENGTH_LONG).show();

                    }

                    // Setting the alias to an empty string unbinds this device from the deleted
                    // user for push delivery.
                    JPushInterface.setAlias(AccountLogoffActivity.this.getApplicationContext(), "", null);//退出后解绑别名
                    Intent intent = new Intent(AccountLogoffActivity.this, MainActivity.class);
                    startActivity(intent);
                    FZApplication.setRefreshCourseInfo();
                    // finish is called before the events are posted. Posting still reaches
                    // subscribers in other screens, since EventBus matches by event type.
                    finish();
                    // Three separate events go out, a LoginEvent, the plain string "login" and a
                    // RefreshMaterialEvent, because subscribers register by parameter type.
                    EventBus.getDefault().post(new LoginEvent("login"));
                    EventBus.getDefault().post("login");
                    EventBus.getDefault().post(new RefreshMaterialEvent());
                } else {
                    Toast.makeText(AccountLogoffActivity.this, videoSortBean.getMessage(), Toast.LENGTH_LONG).show();
                }


            }
        });


    }


}
