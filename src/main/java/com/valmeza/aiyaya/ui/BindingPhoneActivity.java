/*
 * Links a phone number to the current user through an SMS code. Tapping the code button validates
 * the number and calls sendMobileCode. Server status 1 starts a countdown on the button, and
 * status 2 opens an image-code dialog whose answer re-sends the request. Tapping the bind button
 * sends the number, code and user id to insertPhone. On success the number is cached under "phone"
 * and QualificationActivity is started. Analytics events and page timing are reported through
 * MobUtils.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BindingPhoneBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BindingPhoneActivity extends BaseActivity {

    @BindView(R.id.shouji_edittext)
    EditText shoujiEdittext;
    @BindView(R.id.getyanzhan_btn)
    TextView getyanzhanBtn;
    @BindView(R.id.mima_edittext)
    EditText mimaEdittext;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_binding_phone;
    }


    @Override
    public void initView(View view) {
        setMyAppTitle(view);
    }

    public void setMyAppTitle(View view) {
        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(false);
        myAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        myAppTitle.setAppTitle("绑定手机号");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                MobUtils.onEvent(BindingPhoneActivity.this, "b_bind_phone_close");
                onBackPressed();
            }
        });
        // Attached with an empty body, so a right-button tap does nothing.
        myAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {

            @Override
            public void OnRightButtonClick(View v) {
            }
        });
    }

    /**
     * Both ids are routed here by the generated binding, which wraps the calls in debouncing
     * listeners.
     */
    @OnClick({R.id.getyanzhan_btn, R.id.login_btn})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.getyanzhan_btn://获取验证码
                // The empty check runs first so a blank field gets its own message instead of the
                // format error.
                if (shoujiEdittext.getText().toString().equals("")) {
                    Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtil.isMobileNO(shoujiEdittext.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The empty string means no image code on the first attempt; only the dialog
                    // path supplies one.
                    sendMobileCode(shoujiEdittext.getText().toString(), "");
                }
                break;
            case R.id.login_btn://绑定
                MobUtils.onEvent(this, "b_bind_phone_bind");
                String mobile = shoujiEdittext.getText().toString();
                String mobile_code = mimaEdittext.getText().toString();
                // If the code is empty or the number fails PhoneUtil.isMobileNO, nothing happens
                // and no message is shown.
                if (!mobile_code.equals("") & PhoneUtil.isMobileNO(mobile)) {
                    bindingPhone(mobile, mobile_code);
                }
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void bindingPhone(final String mobile, String mobile_code) {
        if (!isFinishing()) {
            // The wait dialog is shown, and later hidden in both callbacks, only while the
            // activity is not finishing.
            showFocusWaitDialog("绑定手机号中...");
        }
        HttpApi.insertPhone(UserInfoUtils.getUid(this), mobile, mobile_code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (!isFinishing()) {
                    hideWaitDialog();
                    Toast.makeText(BindingPhoneActivity.this, "绑定手机号失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                if (!isFinishing()) {
                    hideWaitDialog();
                }
                BindingPhoneBean bindingPhoneBean = JSON.parseObject(response, BindingPhoneBean.class);
                if (1 == bindingPhoneBean.getStatus()) {
                    // The bound number is cached under the "phone" key before the next screen
                    // opens; this activity is not finished, so it stays on the back stack.
                    ACache.get(BindingPhoneActivity.this).put("phone", mobile);
                    Toast.makeText(BindingPhoneActivity.this, "绑定手机号成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(BindingPhoneActivity.this, QualificationActivity.class));
                } else {
                    Toast.makeText(BindingPhoneActivity.this, bindingPhoneBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendMobileCode(final String mobileNumber, String code) {
        // The literal "1" is passed unchanged on every attempt, including re-sends from the
        // image-code dialog.
        HttpApi.sendMobileCode(mobileNumber, "1", code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(BindingPhoneActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int i) {
                if (BindingPhoneActivity.this == null || isFinishing()) {
                    return;
                }
                // A null parse result ends the callback silently, with no toast.
                final MobileCodeBean mobileCodeBean = JSON.parseObject(response, MobileCodeBean.class);
                if (null == mobileCodeBean) {
                    return;
                }
                if (1 == mobileCodeBean.getStatus()) {
                    // The countdown on the code button starts only after status 1, with the
                    // arguments 60 and 1 and the button's original label.
                    new CountDownButtonHelper(getyanzhanBtn, "获取验证码", 60, 1, BindingPhoneActivity.this).start();
                } else if (2 == mobileCodeBean.getStatus()) {
                    // For status 2 the image address is the host name plus "common/" plus the
                    // returned data message; for example, a message "a.png" gives host +
                    // "common/a.png".
                    final MyAlertDialog myAlertDialog = new MyAlertDialog(BindingPhoneActivity.this).builder()
                            .setTitle("请输入图片中的内容")
                            .setEditText("请输入4位验证码")
                            .setImageUrlAndPhone(mobileNumber, AddressApi.getHostName() + "common/" + mobileCodeBean.getData().getMessage())
                            .setImgUrl()
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-sends with the typed image code, so if the server answers 2
                            // again, another dialog opens and the cycle repeats.
                            sendMobileCode(mobileNumber, myAlertDialog.getResult());
                        }
                    });
                    myAlertDialog.show();
                } else {
                    // The error text lives in getData(), so a response without data shows no
                    // message.
                    if (null != mobileCodeBean && null != mobileCodeBean.getData()) {
                        Toast.makeText(BindingPhoneActivity.this, mobileCodeBean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is reported under the same page name in onResume and onPause, so the two
        // calls stay paired.
        MobUtils.onResumeActivityOnly(this, "绑定手机号");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "绑定手机号");
    }
}
