/*
 * Registration screen: a phone number and password are checked locally, then by the server, and on
 * success handed to RegisterSubmitActivity. The user can instead sign in through the QQ, Wechat or
 * SinaWeibo platforms via ShareSDK. A third-party login goes authorize, then showUser, then the
 * PlatformActionListener callbacks, then otherlogin. otherlogin posts the platform's credentials
 * to the server and, on success, stores the user, posts a LoginEvent and closes this screen and
 * any open LoginActivity. Progress from those callbacks is also sent as messages through UIHandler
 * to handleMessage, which only toasts or logs. Both input fields are emptied in every onResume.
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
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.FindPwBean;
import com.valmeza.aiyaya.beans.GuanZhuMoreBean;
import com.valmeza.aiyaya.beans.LoginBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.beans.UserRegisterCheckBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.mob.tools.utils.UIHandler;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    private TextView loginBtn, getyanzhanBtn;
    private TextView txtTitle;
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    private EditText shoujiEdittext, mimaEdittext;
    private EditText et_pw;
    private AutoRelativeLayout lineLayout, backLayout, layout, shoujiAllLayout;
    private AutoLinearLayout shoujiLayout, newPassword, otherLoginLayout, shouji1Layout, protocol_layout;
    private TextView getCodeTextView, liangsan_text, liangsanText;
    private String phone, password;
    private AutoRelativeLayout title;
    private FindPwBean findPwBean;
    private GuanZhuMoreBean securityBean;
    private ImageView weixinLogin, weiboLogin, qqLogin;
    /**
     * Message codes handled in handleMessage. Only MSG_USERID_FOUND, MSG_AUTH_CANCEL and
     * MSG_AUTH_ERROR show anything to the user; the others only log.
     */
    private final static int MSG_USERID_FOUND = 1;
    private final static int MSG_LOGIN = 2;
    private final static int MSG_AUTH_CANCEL = 3;
    private final static int MSG_AUTH_ERROR = 4;
    private final static int MSG_AUTH_COMPLETE = 5;
    @BindView(R.id.reg_mobile_num)
    EditText regMobileNum;
    /**
     * Clear button for the phone field; editClick keeps it visible only while the field has text.
     */
    @BindView(R.id.reg_cacel)
    ImageView regCacel;
    @BindView(R.id.reg_password_num)
    EditText regPasswordNum;
    @BindView(R.id.reg_btn_into)
    Button regBtnInto;
    /**
     * regShow and regHide are the two icons of the password visibility toggle; onViewClicked
     * switches their visibility together with the field's input type.
     */
    @BindView(R.id.reg_show)
    ImageView regShow;
    @BindView(R.id.reg_hide)
    ImageView regHide;

    @Override
    public int bindLayout() {
        return R.layout.activity_regest_n;
    }

    @Override
    public void initView(View view) {

        // Registered here so the clear button follows every later edit of the phone field,
        // including the clearing done in onResume.
        regMobileNum.addTextChangedListener(editClick);
        // The password starts masked, which matches the regShow icon being the one offered to the
        // user.
        regPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        weixinLogin = (ImageView) view.findViewById(R.id.weixin_login);
        weiboLogin = (ImageView) view.findViewById(R.id.weibo_login);
        qqLogin = (ImageView) view.findViewById(R.id.qq_login);
        // Taps on the three icons reach widgetClick, which maps each id to its platform.
        weixinLogin.setOnClickListener(this);
        weiboLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
    }


    private TextWatcher editClick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checked after every edit: typing the first digit shows the clear button, and
            // deleting the last one hides it again.
            if (regMobileNum.length() == 0) {
                regCacel.setVisibility(View.GONE);
            } else {
                regCacel.setVisibility(View.VISIBLE);
            }

        }
    };

    @Override
    public void widgetClick(View v) {
        // Each tap builds a fresh platform object bound to this activity, so no state is kept
        // between attempts apart from what the SDK stores.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.iv_back_user_detail, R.id.reg_btn_into, R.id.reg_cacel, R.id.reg_show, R.id.reg_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.reg_btn_into:
                LogUtil.d("hjj", "电饭锅和飞机");
                // The phone is trimmed but the password is taken exactly as typed, so leading or
                // trailing spaces count toward the PhoneUtil.isPassword check.
                phone = regMobileNum.getText().toString().trim();
                password = regPasswordNum.getText().toString();

                if (PhoneUtil.isMobileNO(phone)) {
                    if (PhoneUtil.isPassword(password)) {
                        // After both local checks pass, the server checks the pair. Status 1 opens
                        // RegisterSubmitActivity, any other status shows the server's message, and
                        // a network failure shows a generic toast.
                        HttpApi.userRegisterCheck(phone, password, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(RegisterActivity.this, "校验失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                UserRegisterCheckBean userRegisterCheckBean = JSON.parseObject(response, UserRegisterCheckBean.class);
                                if (1 == userRegisterCheckBean.getStatus()) {
                                    Intent intent2 = new Intent(RegisterActivity.this, RegisterSubmitActivity.class);
                                    // The extras are stored under the keys "moblie" and "password"
                                    // as spelled here; whatever reads them must use the same
                                    // strings.
                                    intent2.putExtra("moblie",phone);
                                    intent2.putExtra("password",password);
                                    startActivity(intent2);
                                } else {
                                    ToastUtil.showToast(RegisterActivity.this, userRegisterCheckBean.getMessage());
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, "密码必须由6-18位字母或数字组成", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.reg_cacel:
                regCacel.setVisibility(View.GONE);
                // Setting empty text also fires editClick, which hides the clear button as well.
                regMobileNum.setText("");
                break;
            case R.id.reg_show:
                // With text present, a tap while regHide is gone reveals the password and swaps
                // the icons. With regHide already shown, it restores the show icon and masks the
                // text. With an empty field it only resets the icons and leaves the input type
                // alone.
                if (regPasswordNum.length() > 0) {
                    if (regHide.getVisibility() == View.GONE) {
                        regHide.setVisibility(View.VISIBLE);
                        regShow.setVisibility(View.GONE);
                        regPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        regShow.setVisibility(View.VISIBLE);
                        regPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                } else {
                    regShow.setVisibility(View.VISIBLE);
                    regHide.setVisibility(View.GONE);
                }
                break;
            case R.id.reg_hide:
                // Mirror of reg_show. When regShow is gone, it brings it back, hides regHide and
                // masks the password; otherwise it hides regShow and makes the text visible.
                if (regShow.getVisibility() == View.GONE) {
                    regShow.setVisibility(View.VISIBLE);
                    regHide.setVisibility(View.GONE);
                    regPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    regShow.setVisibility(View.GONE);
                    regPasswordNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Asks the server for an SMS code for phone, passing result as the second answer. Status 1
     * starts the countdown on getCodeTextView. Status 2 means the server wants an image code
     * first, so a dialog loads the image and retries with what the user typed. Any other status
     * shows the server's message.
     */
    private void sendMobileCode(final String phone, String result) {
        HttpApi.sendMobileCode(phone, "1", result, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(RegisterActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                final MobileCodeBean mobileCodeBean = JSON.parseObject(response, MobileCodeBean.class);
                if (mobileCodeBean == null) {
                    Toast.makeText(RegisterActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (1 == mobileCodeBean.getStatus()) {
                    // CountDownButtonHelper drives getCodeTextView with the arguments 60 and 1;
                    // when it finishes, the label changes to the resend text.
                    CountDownButtonHelper helper = new CountDownButtonHelper(getCodeTextView,
                            "获取验证码", 60, 1, RegisterActivity.this);
                    helper.start();
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            getCodeTextView.setText("重新发送");
                        }
                    });
                } else if (2 == mobileCodeBean.getStatus()) {
                    // The image URL is the host name with the path returned in data.message
                    // appended, and the dialog's edit field takes the typed code.
                    final MyAlertDialog dialog = new MyAlertDialog(RegisterActivity.this).builder()
                            .setTitle("请输入图片中的内容")
                            .setEditText("请输入4位验证码")
                            .setImageUrlAndPhone(phone,
                                    AddressApi.getHostName() + mobileCodeBean.getData().getMessage())
                            .setImgUrl()
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    dialog.setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Re-entering sendMobileCode with the typed code means a wrong answer
                            // that gets status 2 again simply opens a new dialog, so the cycle
                            // repeats until another status arrives.
                            sendMobileCode(phone, dialog.getResult());
                        }
                    });
                    dialog.show();
                } else {
                    // Any exception while reading the message, such as a missing data object, is
                    // caught and no toast is shown.
                    try {
                        Toast.makeText(RegisterActivity.this,
                                mobileCodeBean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 发送登录消息
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        // Posts MSG_LOGIN with the platform name as obj through UIHandler, with this activity as
        // the callback, so handleMessage receives it.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    public void authorize(Platform plat) {
        // 移除授权
        plat.removeAccount();
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        // The listener must be set before showUser, because the result arrives only through
        // onComplete, onError or onCancel.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // Only the user-info action posts MSG_AUTH_COMPLETE and MSG_LOGIN. The server login below
        // runs for any action whose result map is not null.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(plat.getName(), plat.getDb().getUserId(), res);
        }
        LogUtil.d("RegisterActivity", String.valueOf(res));
        if (res != null) {
            otherlogin(plat, res);
        }
    }

    private void otherlogin(final Platform plat, final HashMap<String, Object> res) {
        // ShareSDK may call onComplete off the main thread; wrapping the work in runOnUiThread
        // keeps the wait dialog and the request start on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFocusWaitDialog("正在登录...");
                // Sends the login type derived from the platform name, the platform user id,
                // token, name and icon, this device's id and the "unionid" entry of the result
                // map, which may be null if the platform did not return one.
                HttpApi.otherlogin(CommonTools.getOtherLoginType(plat.getName()), plat.getDb().getUserId(),
                        plat.getDb().getToken(), plat.getDb().getUserName(), plat.getDb().getUserIcon(),
                        CommonTools.getDeviceId(RegisterActivity.this), (String) res.get("unionid"), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                hideWaitDialog();
                                // The platform account is removed on both error and response, so
                                // the next tap goes through full authorization again.
                                plat.removeAccount();
                                Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                plat.removeAccount();
                                hideWaitDialog();
                                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                                if (loginBean == null) {
                                    Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // On status 1 the user is stored with the native login type, the
                                // alias is set from the returned user id and a LoginEvent is
                                // posted before the screen closes.
                                if (1 == loginBean.getStatus()) {
                                    Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    UserInfoUtils.setUserInfo(RegisterActivity.this, loginBean.getData(), CommonTools.getOtherLoginTypeNative(plat.getName()));
                                    setAlias(loginBean.getData().getUserid());
                                    EventBus.getDefault().post(new LoginEvent("login"));
                                    finish();
                                    // LoginActivity.instance is a static reference; it is finished
                                    // and cleared only when it is set and not already finishing.
                                    if (null != LoginActivity.instance && !LoginActivity.instance.isFinishing()) {
                                        LoginActivity.instance.finish();
                                        LoginActivity.instance = null;
                                    }
                                } else {
                                    Toast.makeText(RegisterActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Only failures of the user-info action reach the user as a toast; the stack trace is
        // printed for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // As in onError, only a cancelled user-info request produces a message.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND:
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT)
                        .show();
                break;
            case MSG_LOGIN:
                LogUtil.d("RegisterActivity", "---------------");
                break;
            case MSG_AUTH_CANCEL:
                Toast.makeText(this, R.string.auth_cancel,
                        Toast.LENGTH_SHORT).show();
                LogUtil.d("RegisterActivity", "-------MSG_AUTH_CANCEL--------");
                break;
            case MSG_AUTH_ERROR:
                Toast.makeText(this, "授权失败，请重试！", Toast.LENGTH_SHORT).show();
                LogUtil.d("RegisterActivity", "-------MSG_AUTH_ERROR--------");
                break;
            case MSG_AUTH_COMPLETE:
                LogUtil.d("RegisterActivity", "--------MSG_AUTH_COMPLETE-------");
                break;
        }
        // Returning false from a Handler.Callback lets the handler's own handleMessage run as
        // well.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from RegisterSubmitActivity,
        // so both fields always start empty; clearing the phone field also hides its clear button
        // via editClick.
        regMobileNum.setText("");
        regPasswordNum.setText("");
    }
}
