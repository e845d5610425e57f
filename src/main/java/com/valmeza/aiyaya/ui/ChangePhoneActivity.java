/*
 * Second step of changing the account's bound phone number. It receives the new and old numbers
 * from the intent and asks the server to send a verification code to the new number. It then
 * submits the old number, the code, the new number and the user id together. initView must run
 * first, because it reads the extras and the stored user id that both click branches use. On a
 * successful change it closes itself and the first-step screen through
 * ChangePhoneOneActivity.instance.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ChangeBean;
import com.valmeza.aiyaya.beans.GuanZhuMoreBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePhoneActivity extends BaseActivity{
    TextView login_btn;
    private  TextView getCodeTextView;
    private String newphone;
    private  String oldphone;
    TextView getyanzhan_btn;
    TextView shouji_edittext;
    EditText mima_edittext;
    private ChangeBean changeBean;
    private String userid;
    public GuanZhuMoreBean securityBean;


    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView(View view) {
        setMyAppTitle(view);
        // Both extras are put by ChangePhoneOneActivity, and both click branches re-check them
        // with PhoneUtil.isMobileNO before any request is sent.
        newphone = getIntent().getStringExtra("newphone");
        oldphone = getIntent().getStringExtra("oldphone");
        userid = UserInfoUtils.getUid(this);
        // getCodeTextView and getyanzhan_btn are looked up from the same id, so both fields refer
        // to one code button; the countdown helper is given getCodeTextView.
        getCodeTextView = (TextView) view.findViewById(R.id.getyanzhan_btn);
        getCodeTextView.setOnClickListener(this);
        shouji_edittext = (TextView) findViewById(R.id.shouji_edittext);
        mima_edittext = (EditText) findViewById(R.id.mima_edittext);
        getyanzhan_btn = (TextView) findViewById(R.id.getyanzhan_btn);
        login_btn = (TextView) findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
        // The hint names newphone as the target of the code, and its text is set before any code
        // request has been made.
        shouji_edittext.setText("已向手机" + newphone +"发送验证码");


    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.getyanzhan_btn:
                // 1. 判断正确的手机号
                if (PhoneUtil.isMobileNO(newphone)) {
                    shouji_edittext.setVisibility(View.VISIBLE);
                    // 2. 开始倒计时
                    CountDownButtonHelper helper = new CountDownButtonHelper(getCodeTextView, "获取验证码", 60, 1, this);
// 3. 获取验证码接口
                    OkHttpUtils.post().url(AddressApi.getSecurityCode(newphone)).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(ChangePhoneActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            securityBean = JSON.parseObject(response, GuanZhuMoreBean.class);
                            // Status 1 means the code was sent. Any other status shows the
                            // server's message, while the countdown already started keeps running.
                            if (securityBean.getStatus() == 1) {
                            } else {
                                Toast.makeText(ChangePhoneActivity.this, securityBean.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                    helper.start();
                } else {

                    Toast.makeText(this,"手机号错误", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.login_btn:
                // The text of mima_edittext is the verification code, and it is sent as the code
                // parameter.
                String password = mima_edittext.getText().toString();

                // The non-short-circuit & evaluates all three checks. If any one fails, nothing is
                // sent and no message is shown.
                if (!password.equals("") & PhoneUtil.isMobileNO(oldphone) & PhoneUtil.isMobileNO(newphone)) {
                    OkHttpUtils
                            .post()
                            .url(AddressApi.changePhone())
                            .addParams("oldphone", oldphone)
                            .addParams("code", password)
                            .addParams("newphone", newphone)
                            .addParams("userid", userid)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(ChangePhoneActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    changeBean = JSON.parseObject(response, ChangeBean.class);
                                    // The server message is shown for every parsed response,
                                    // whether the change succeeded or not.
                                    Toast.makeText(ChangePhoneActivity.this, changeBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    if (changeBean.getStatus() == 1) {
                                        // On status 1 both screens of the flow are closed, so the
                                        // user returns past the first step.
                                        finish();
                                        ChangePhoneOneActivity.instance.finish();
                                    }
                                }
                            });


                }
                break;
        }

    }



    public void setMyAppTitle(View view) {
        MyAppTitle title = (MyAppTitle) view.findViewById(R.id.title);
        title.initViewsVisible(true, true, false, false,false,"#ffffff");
        // The title bar shows only the left button, which routes to onBackPressed.
        title.setAppTitle("更换手机号");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
