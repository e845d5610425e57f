/*
 * Signs a user in either with a phone number and SMS code or through QQ, WeChat or Weibo via
 * ShareSDK. The phone path validates the number and requests a code. On success it starts a
 * countdown; when the server answers status 2, it shows an image-captcha dialog. It then posts
 * number, device id and code to HttpApi.login. The social path clears the platform's stored
 * account, asks the platform for user info, and on completion sends its id, token, name, icon and
 * unionid to HttpApi.otherlogin. Both paths save the returned user, call setAlias, post a
 * LoginEvent and leave the screen.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.GuanZhuMoreBean;
import com.valmeza.aiyaya.beans.LoginBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.beans.NoPassBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.mob.tools.utils.UIHandler;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * PlatformActionListener receives ShareSDK's authorization results. Handler.Callback lets messages
 * sent through UIHandler with this as target reach handleMessage.
 */
public class NoPassWordLoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    /**
     * Message codes passed to UIHandler and switched on in handleMessage.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private EditText shouji_edittext;
    private EditText mima_edittext;
    private ImageView qq_login;
    private ImageView weibo_login;
    private ImageView weixin_login;
    private TextView login_btn;
    private TextView liangsan_text;
    private TextView getCodeTextView; //获取验证码
    private NoPassBean noPassBean;
    private GuanZhuMoreBean securityBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is published here and cleared in onDestroy only if it still points to this
        // object. A newer screen created before an older one is destroyed therefore keeps its
        // reference.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    /**
     * 初始化
     * @param view
     */
    @Override
    public void initView(View view) {
        view.findViewById(R.id.login_type_layout).setOnClickListener(this);
        view.findViewById(R.id.back_layout).setOnClickListener(this);
        getCodeTextView=(TextView) view.findViewById(R.id.getyanzhan_btn);
        getCodeTextView.setOnClickListener(this);
        liangsan_text=(TextView) view.findViewById(R.id.liangsan_text);
        liangsan_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        liangsan_text.getPaint().setAntiAlias(true);

        shouji_edittext=(EditText) findViewById(R.id.shouji_edittext);
        mima_edittext=(EditText)findViewById(R.id.mima_edittext);

        login_btn=(TextView)findViewById(R.id.login_btn);
        weibo_login=(ImageView)findViewById(R.id.weibo_login);
        weixin_login=(ImageView)findViewById(R.id.weixin_login);
        qq_login=(ImageView)findViewById(R.id.qq_login);
        view.findViewById(R.id.liangsan_text).setOnClickListener(this);
        login_btn.setOnClickListener(this);
        weibo_login.setOnClickListener(this);
        weixin_login.setOnClickListener(this);
        qq_login.setOnClickListener(this);
    }

    /**
     * Static handle to the most recently created screen. It becomes null once that screen is
     * destroyed.
     */
    public static NoPassWordLoginActivity instance=null;


    /**
     * 控件点击事件
     *
     * @param v
     */
    @Override
    public void widgetClick(View v) {
        switch(v.getId()){
            case R.id.getyanzhan_btn:
                // The checks run in order: first an empty number, then PhoneUtil.isMobileNO. The
                // first code request always carries an empty image code.
                if(shouji_edittext.getText().toString().equals("")){
                    Toast.makeText(NoPassWordLoginActivity.this,"手机号为空",Toast.LENGTH_SHORT).show();
                }
                else if(!PhoneUtil.isMobileNO(shouji_edittext.getText().toString())){
                    Toast.makeText(NoPassWordLoginActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }
                else{
                    sendMobileCode(shouji_edittext.getText().toString(), "");
                }
                break;
            case R.id.login_btn:
                String shouji=shouji_edittext.getText().toString();
                String mima=mima_edittext.getText().toString();
                // The login button acts only with a non-empty code and a valid number. Otherwise
                // it returns without any message.
                if(!mima.equals("")&PhoneUtil.isMobileNO(shouji)){
                    // The typed code travels as vercode, the device id as sbid, and the image code
                    // is left empty.
                    login(shouji,CommonTools.getDeviceId(NoPassWordLoginActivity.this),mima,"");
                }
                break;
            case R.id.qq_login:
                authorize(new QQ(this));
                break;
            case R.id.weixin_login:
                authorize(new Wechat(this));
                break;
            case R.id.weibo_login:
                authorize(new SinaWeibo(this));
                break;
            case R.id.back_layout:
                this.finish();
                break;
            case R.id.liangsan_text:
                Intent intent=new Intent(this, AboutUsActivity.class);
                intent.putExtra("from", "about");
                startActivity(intent);
                break;
            case R.id.login_type_layout:
                Intent intent2=new Intent(this,LoginAndRegisterActivity.class);
                intent2.putExtra("type",0);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Shows a blocking wait dialog, then posts the phone login. Both callbacks touch the dialog
     * only while the activity is not finishing.
     */
    private void login(String mobile,String sbid,String vercode,String imgcode) {
        if(!isFinishing())
            showFocusWaitDialog("正在登录...");
        HttpApi.login(mobile, sbid, vercode, imgcode,new StringCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                if(!isFinishing()){
                    hideWaitDialog();
                    Toast.makeText(NoPassWordLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onResponse(String response,int id) {
                if(!isFinishing())
                hideWaitDialog();
                LoginBean bean = JSON.parseObject(response, LoginBean.class);
                // Status 1 stores the user with login type "1" and calls setAlias with the
                // returned user id. It then reports phone and device through
                // HttpApi.phoneAndDevice and posts LoginEvent("login") for bus subscribers before
                // going back. Any other status shows the server message, and the user stays here
                // to retry.
                if (1 == bean.getStatus()) {
                    Toast.makeText(NoPassWordLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    UserInfoUtils.setUserInfo(NoPassWordLoginActivity.this, bean.getData(), "1");
                    setAlias(bean.getData().getUserid());
                    HttpApi.phoneAndDevice(CommonTools.getDeviceId(NoPassWordLoginActivity.this), mobile);
                    EventBus.getDefault().post(new LoginEvent("login"));
                    if(!isFinishing())
                        onBackPressed();
                } else {
                    Toast.makeText(NoPassWordLoginActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param mobile
     */
    private void sendMobileCode(final String mobile, final String imgCode) {
        // Every request sends "1" as the second argument. imgCode is empty on the first try and
        // holds the captcha text on a retry.
        HttpApi.sendMobileCode(mobile,"1", imgCode,new StringCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                Toast.makeText(NoPassWordLoginActivity.this, "获取验证码错误", Toast.LENGTH_SHORT)
                        .show();
            }
            @Override
            public void onResponse(String response,int id) {
                MobileCodeBean bean=JSON.parseObject(response,MobileCodeBean.class);
                if(bean==null)
                    return;
                // Status 1 starts a CountDownButtonHelper on the code button with its label, 60
                // and 1.
                if (1 == bean.getStatus()) {
                    new CountDownButtonHelper(getCodeTextView, "获取验证码",
                            60, 1, NoPassWordLoginActivity.this).start();
                } else if (2 == bean.getStatus()) {
                    final MyAlertDialog dialog = new MyAlertDialog(NoPassWordLoginActivity.this)
                            .builder()
                            .setTitle("请输入图片中的内容")
                            .setEditText("请输入4位验证码")
                            .setImageUrlAndPhone(
                                    mobile,
                                    AddressApi.getHostName()+"common/"+bean
                                            .getData().getMessage())
                            .setImgUrl()
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendMobileCode(mobile,dialog.getResult());
                        }
                    });
                    dialog.show();
                } else {
                    // Other statuses show data.message when data exists, otherwise a generic retry
                    // toast.
                    if(bean.getData()!=null)
                        Toast.makeText(NoPassWordLoginActivity.this,  bean.getData().getMessage()
                                , Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(NoPassWordLoginActivity.this, "网络故障，请重试"
                                , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Overload used on the social path. It only queues MSG_LOGIN with the platform name and does
     * not read userId or userInfo. The server call itself happens in otherlogin.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }


    // 执行授权,获取用户信息
    public void authorize(Platform plat) {
        // The stored account is removed before the validity check. The early return runs only if
        // the platform still reports a valid session with a non-empty user id. In that case it
        // only toasts and queues MSG_LOGIN, and otherlogin is not called.
        plat.removeAccount();//删除登入信息
        if(plat.isValid()){
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        // The listener must be in place before showUser, or onComplete, onError and onCancel would
        // not reach this activity.
        plat.setPlatformActionListener(this); //监听回调
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }




    /**
     * Every completed action reaches otherlogin, not only ACTION_USER_INFOR. For user-info
     * results, MSG_AUTH_COMPLETE and MSG_LOGIN are queued first.
     */
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);

            login(platform.getName(), platform.getDb().getUserId(), res);

        }
        otherlogin(platform, res);
    }


    /**
     * 第三方登录
     * @param platform
     * @param res
     */
    private void otherlogin(final Platform platform,
                            final HashMap<String, Object> res) {
        // Returns without feedback when either the platform or the result map is null.
        if(platform==null|res==null)
            return;
        // Reached from the platform listener, so the dialog and request are moved onto the UI
        // thread before any view is touched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(!isFinishing())
                showFocusWaitDialog("正在登录...");
                // Sends the login type mapped from the platform name, the platform's id, token,
                // name and icon, the device id and the "unionid" entry of res. That entry is null
                // when res lacks the key.
                HttpApi.otherlogin(CommonTools.getOtherLoginType(platform.getName()), platform.getDb().getUserId(), platform.getDb().getToken(), platform.getDb().getUserName(),
                        platform.getDb().getUserIcon(), CommonTools.getDeviceId(NoPassWordLoginActivity.this), (String) res.get("unionid"),new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e,int id) {
                                if(!isFinishing()){
                                    hideWaitDialog();
                                    Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                                }
                                // The platform account is removed after both failure and response,
                                // so credentials from this attempt are not kept.
                                platform.removeAccount();
                            }

                            @Override
                            public void onResponse(String response,int id) {
                                if(!isFinishing())
                                hideWaitDialog();
                                platform.removeAccount();
                                LoginBean bean = JSON.parseObject(response, LoginBean.class);
                                // A null bean means the body could not be parsed into a LoginBean.
                                // The user sees the retry toast and stays on the screen.
                                if(bean==null) {
                                    Toast.makeText(getApplicationContext(), "获取异常，请重试！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if(1==bean.getStatus()) {
                                    Toast.makeText(NoPassWordLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    // The stored login type comes from getOtherLoginTypeNative
                                    // instead of the "1" used by phone login. The screen then
                                    // closes with finish() rather than onBackPressed.
                                    UserInfoUtils.setUserInfo(NoPassWordLoginActivity.this, bean.getData(), CommonTools.getOtherLoginTypeNative(platform.getName()));
                                    setAlias(bean.getData().getUserid());
                                    EventBus.getDefault().post(new LoginEvent("login"));
                                    finish();
                                }else{
                                    Toast.makeText(NoPassWordLoginActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }


    /**
     * Only user-info failures produce the failure toast through MSG_AUTH_ERROR. The stack trace is
     * printed for every action.
     */
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    /**
     * Only a cancelled user-info request queues MSG_AUTH_CANCEL. Other cancellations pass
     * silently.
     */
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }

    }

    /**
     * Maps queued codes to toasts. MSG_LOGIN only prints a separator line. Codes without a case,
     * such as MSG_AUTH_COMPLETE, do nothing, and the method returns false for every message.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND:
            {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN:
            {
                System.out.println("---------------");
            }
            break;
            case MSG_AUTH_CANCEL:
            {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR:
            {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_nopassword_login;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
