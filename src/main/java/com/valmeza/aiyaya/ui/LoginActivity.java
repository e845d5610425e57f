/*
 * Handles sign-in by phone and password, and by QQ, WeChat or Weibo through ShareSDK. The password
 * path validates both inputs, calls HttpApi.login, and on status 1 stores the user, calls setAlias
 * with the user id, posts a LoginEvent, marks course data for refresh, reports phone and device,
 * and finishes. The social path clears the platform's stored account, requests the user profile,
 * and in onComplete hands the result to otherlogin; QQ first fetches a unionid from graph.qq.com,
 * the others read it from the profile, and HttpApi.otherlogin then runs with the same success
 * steps but no refresh or device report. A "back" extra of 1 sends the user on to MainActivity.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.LoginBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.mob.tools.utils.UIHandler;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * ShareSDK reports authorization results through the PlatformActionListener methods, and messages
 * sent with UIHandler and this activity come back through handleMessage.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.login_cacel)
    ImageView loginCacel;
    @BindView(R.id.login_mobile_num)
    EditText loginMobileNum;
    @BindView(R.id.login_show)
    ImageView loginShow;
    @BindView(R.id.login_hide)
    ImageView loginHide;
    @BindView(R.id.login_password_num)
    EditText loginPasswordNum;
    @BindView(R.id.login_find_password)
    TextView loginFindPassword;
    @BindView(R.id.login_btn_into)
    Button loginBtnInto;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.login_layout)
    AutoLinearLayout loginLayout;
    /**
     * Set when the login button is pressed and read again in the login response to report phone
     * and device.
     */
    private String phone;
    private String pwd;
    /**
     * Defaults to -1 when the extra is absent; only the value 1 changes behaviour, on the back
     * button and after a password login.
     */
    private int back;

    /**
     * Set in onCreate and cleared in onDestroy; a later-created LoginActivity replaces the
     * reference, and whichever instance is destroyed sets it to null.
     */
    public static LoginActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login_n;
    }

    @Override
    public void initView(View view) {
        loginMobileNum.addTextChangedListener(editClick);
        // The password starts masked; the show and hide icons switch it between masked and visible
        // input types.
        loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        back = getIntent().getIntExtra("back", -1);
        view.findViewById(R.id.qq_login).setOnClickListener(this);
        view.findViewById(R.id.weixin_login).setOnClickListener(this);
        view.findViewById(R.id.weibo_login).setOnClickListener(this);
    }

    //通过监听的方式，用户在进行输入字符时，如果输入框有数字，出现删除图标，反之不出来
    private TextWatcher editClick = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also runs on programmatic setText, so clearing the field in onResume or through the
            // clear icon hides the icon again.
            if (loginMobileNum.length() == 0) {
                loginCacel.setVisibility(View.GONE);
            } else {
                loginCacel.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.qq_login:
                authorize(new QQ(this));
                break;
            case R.id.weixin_login:
                authorize(new Wechat(this));
                break;
            case R.id.weibo_login:
                authorize(new SinaWeibo(this));
                break;
        }
    }

    @OnClick({R.id.iv_back_user_detail, R.id.login_cacel, R.id.login_show, R.id.login_hide, R.id.login_find_password, R.id.login_btn_into, R.id.login_btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                // With back equal to 1 MainActivity is started and this screen is not finished;
                // any other value just finishes.
                if (back == 1) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.login_cacel:
                loginCacel.setVisibility(View.GONE);
                loginMobileNum.setText("");
                break;

            case R.id.login_show:
                // With an empty password only the icons are reset to show-visible/hide-gone and
                // the input type is left as it is.
                if (loginPasswordNum.length() <= 0) {
                    loginShow.setVisibility(View.VISIBLE);
                    loginHide.setVisibility(View.GONE);
                } else {
                    // With the hide icon gone, the icons swap and the text is revealed; if the
                    // hide icon is already visible, the show icon is made visible too and the text
                    // stays revealed.
                    if (loginHide.getVisibility() == View.GONE) {
                        loginHide.setVisibility(View.VISIBLE);
                        loginShow.setVisibility(View.GONE);
                        loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        loginShow.setVisibility(View.VISIBLE);
                        loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                }
                break;

            case R.id.login_hide:
                // Toggles: with the show icon gone the text is masked and show becomes visible,
                // otherwise the text is revealed and hide becomes visible.
                if (loginShow.getVisibility() == View.GONE) {
                    loginShow.setVisibility(View.VISIBLE);
                    loginHide.setVisibility(View.GONE);
                    loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    loginShow.setVisibility(View.GONE);
                    loginHide.setVisibility(View.VISIBLE);
                    loginPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;

            case R.id.login_find_password:
                startActivity(new Intent(LoginActivity.this, ForGetPassWordLoginActivity.class));
                break;

            case R.id.login_btn_into:
                phone = loginMobileNum.getText().toString();
                String password = loginPasswordNum.getText().toString();
                // The phone is checked first, so the password message appears only for a valid
                // phone number.
                if (PhoneUtil.isMobileNO(phone)) {
                    if (PhoneUtil.isPassword(password)) {
                        // This path passes an empty string for the extra argument.
                        login(phone, CommonTools.getDeviceId(this), "", password);
                    } else {
                        Toast.makeText(this,"密码必须由6-18位字母或数字组成",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.login_btn_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
        }
    }

    private void login(String phone, String deviceId, String extra, String password) {
        // The wait dialog is hidden in both onError and onResponse.
        showFocusWaitDialog("正在登录...");
        HttpApi.login(phone, deviceId, extra, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                LogUtil.d("QF", "登录返回信息:" + response);
                LoginBean bean = JSON.parseObject(response, LoginBean.class);
                // An unparsable body leaves the screen open with no message; any status other than
                // 1 shows the server's message.
                if (bean != null){
                    if (1 == bean.getStatus()) {
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        //保存用户信息到缓存
                        UserInfoUtils.setUserInfo(LoginActivity.this, bean.getData(), "2");
                        //用户id设为别名
                        setAlias(bean.getData().getUserid());
                        //通知页面刷新
                        EventBus.getDefault().post(new LoginEvent("login"));
                        //标记需要刷新课程信息
                        FZApplication.setRefreshCourseInfo();

                        // When the activity is already finishing, the phone-and-device report and
                        // the MainActivity launch are skipped, yet finish still runs below.
                        if (LoginActivity.this != null && LoginActivity.this.isFinishing() == false) {
                            //登录成功之后走这里
                            HttpApi.phoneAndDevice(CommonTools.getDeviceId(LoginActivity.this), phone);
                            if (back == 1) {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }

                        finish();

                    } else {
                        Toast.makeText(LoginActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });

    }

    /**
     * handleMessage acts only on MSG_USERID_FOUND, MSG_AUTH_CANCEL and MSG_AUTH_ERROR; the other
     * codes show nothing.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    private long lastSearchTime;
    private String mPhone;

    /**
     * Only the account name goes into the MSG_LOGIN message; userId and userInfo are not read
     * here.
     */
    private void login(String account, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = account;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * removeAccount runs first, so the cached-user branch applies only if the platform still
     * reports valid afterwards; otherwise showUser starts authorization and a profile fetch,
     * answered through onComplete, onError or onCancel.
     */
    public void authorize(Platform plat) {
        plat.removeAccount();
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // otherlogin runs below for every action, not just ACTION_USER_INFOR.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
        }
        otherlogin(platform, res);

    }

    private void otherlogin(Platform platform, HashMap<String, Object> res) {
        // Only QQ needs a second request for the unionid; the other platforms pass null here and
        // read "unionid" from the profile map later.
        if ("QQ".equals(platform.getName())) {
            getQQUnionId(platform, res);
        } else {
            otherLoginNext(platform, res, null);
        }
    }

    private void otherLoginNext(final Platform platform, final HashMap<String, Object> res, final String unionid) {
        // With a null platform or profile map nothing happens: no dialog and no request.
        if (platform != null && res != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFocusWaitDialog("正在登录...");
                    // The unionid argument is the parsed value for QQ; for other platforms it is
                    // res.get("unionid"), which is null when the map has no such key.
                    HttpApi.otherlogin(CommonTools.getOtherLoginType(platform.getName()), platform.getDb().getUserId(),
                            platform.getDb().getToken(), platform.getDb().getUserName(), platform.getDb().getUserIcon(), CommonTools.getDeviceId(LoginActivity.this), "QQ".equals(platform.getName()) ? unionid : (String) res.get("unionid"), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    hideWaitDialog();
                                    platform.removeAccount();
                                    Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // The stored authorization is removed after every response as
                                    // well as on error, so the next social login authorizes again.
                                    platform.removeAccount();
                                    hideWaitDialog();
                                    LoginBean bean = JSON.parseObject(response, LoginBean.class);
                                    if (bean == null) {
                                        Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (1 == bean.getStatus()) {
                                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                        //保存用户信息到缓存
                                        UserInfoUtils.setUserInfo(LoginActivity.this, bean.getData(), CommonTools.getOtherLoginTypeNative(platform.getName()));
                                        //用户id设为别名
                                        setAlias(bean.getData().getUserid());
                                        //通知页面刷新
                                        EventBus.getDefault().post(new LoginEvent("login"));
                                        // Unlike the password path, this success neither marks
                                        // course data for refresh nor routes to MainActivity when
                                        // back is 1.
                                        finish();

                                    } else {
                                        Toast.makeText(LoginActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
    }

    private void getQQUnionId(final Platform platform, final HashMap<String, Object> res) {
        // unionid=1 asks the endpoint to include the unionid in its reply.
        String url = "https://graph.qq.com/oauth2.0/me?access_token=" + platform.getDb().getToken() + "&unionid=1";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                platform.removeAccount();
                Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                //callback({"client_id":"YOUR_CLIENT_ID","openid":"OPENID","unionid":"UNIONID"});
                String strri[] = response.split(":");
                String strri2[] = strri[strri.length - 1].split("\"");
                // Fewer than two pieces means there was no quoted value after the last colon, so
                // the login is abandoned and the account cleared.
                if (strri2.length < 2) {
                    platform.removeAccount();
                    Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                otherLoginNext(platform, res, strri2[1]);
            }
        });
    }

    /**
     * Only ACTION_USER_INFOR errors post MSG_AUTH_ERROR, and handleMessage shows a toast for it.
     */
    public void onError(Platform plat, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    /**
     * Only a cancelled user-info request posts MSG_AUTH_CANCEL; cancels of other actions show
     * nothing.
     */
    public void onCancel(Platform plat, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {

                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();

            }
            break;
            case MSG_AUTH_CANCEL: {

                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {

                Toast.makeText(this, "授权失败，请重试！", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        instance = null;
    }

    @Override
    protected void onResume() {
        // Both fields are cleared on every resume, including a return from the register or
        // forgot-password pages.
        super.onResume();
        loginMobileNum.setText("");
        loginPasswordNum.setText("");
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
