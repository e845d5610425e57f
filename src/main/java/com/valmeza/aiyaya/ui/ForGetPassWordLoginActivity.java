/*
 * Drives a two-step phone check. A tap on yan_finish validates the typed number and requests an
 * SMS code. A tap on reg_btn_into sends the number and code to HttpApi.passwordCheck, and a reply
 * with status 1 opens FixPassWordActivity with both as extras. Code requests go through
 * sendMobileCode, which may ask for an image code in a dialog and then call itself again with the
 * entered text. The phone and code fields are shared between the click handler and these
 * callbacks, and are re-read from the inputs on each tap.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.beans.UserRegisterCheckBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class ForGetPassWordLoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {


    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.reg_mobile_num)
    EditText regMobileNum;
    @BindView(R.id.reg_cacel)
    ImageView regCacel;
    @BindView(R.id.yan_num)
    EditText yanNum;
    @BindView(R.id.yan_finish)
    TextView yanFinish;
    @BindView(R.id.reg_btn_into)
    Button regBtnInto;

    /**
     * Overwritten from the inputs on every relevant tap. The passwordCheck callback reads these
     * fields when its reply arrives, so a tap in between changes what is forwarded.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // onViewClicked re-reads both inputs before any request, so these values are replaced at
        // the first tap that uses them.
        phone = regMobileNum.getText().toString().trim();
        code = yanNum.getText().toString().trim();
    }

    @Override
    public void widgetClick(View view) {
    }

    @OnClick({R.id.iv_back_user_detail, R.id.reg_cacel, R.id.yan_finish, R.id.reg_btn_into})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.reg_btn_into:
                phone = regMobileNum.getText().toString().trim();
                code = yanNum.getText().toString().trim();
                HttpApi.passwordCheck(phone,code, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(ForGetPassWordLoginActivity.this, "校验失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A status of 1 moves on to FixPassWordActivity with the current phone and
                        // code fields; any other status shows the server's message.
                        UserRegisterCheckBean userRegisterCheckBean = JSON.parseObject(response,UserRegisterCheckBean.class);
                        if (1 == userRegisterCheckBean.getStatus()) {
                            Intent intent = new Intent(ForGetPassWordLoginActivity.this, FixPassWordActivity.class);
                            intent.putExtra("phone",phone);
                            intent.putExtra("code",code);
                            startActivity(intent);
                        }else {
                            ToastUtil.showToast(ForGetPassWordLoginActivity.this , userRegisterCheckBean.getMessage());
                        }
                    }
                });
                break;
            case R.id.yan_finish:
                phone = regMobileNum.getText().toString().trim();
                code = yanNum.getText().toString().trim();
                // Only a non-empty number that passes PhoneUtil.isMobileNO triggers a request, and
                // this first request carries an empty image code.
                if (phone.equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtil.isMobileNO(phone)) {
                    Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
                } else {
                    sendMobileCode(phone, "");
                }
                break;
        }
    }


    /**
     * Requests a code for phone with the fixed argument "2" and an optional image code textCode.
     * Status 1 starts a countdown on yanFinish built with 60 and 1, and sets its text to "重新发送"
     * when the helper finishes. Status 2 shows an image-code dialog, and any other status toasts
     * the returned message.
     */
    private void sendMobileCode(final String phone, String textCode){
        HttpApi.sendMobileCode(phone, "2", textCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ForGetPassWordLoginActivity.this,"获取验证码错误",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                final MobileCodeBean codeBean = JSON.parseObject(response,MobileCodeBean.class);
                if(1 == codeBean.getStatus()){
                    CountDownButtonHelper helper = new CountDownButtonHelper(yanFinish, "验证码", 60, 1,ForGetPassWordLoginActivity.this);
                    helper.start();
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            yanFinish.setText("重新发送");
                        }
                    });

                } else if (2 == codeBean.getStatus()) {
                    // The dialog's image is loaded from the host name joined with the returned
                    // message path, and the phone is passed along with it.
                    final MyAlertDialog myAlertDialog = new MyAlertDialog(ForGetPassWordLoginActivity.this)
                            .builder()
                            .setTitle("请输入图片中的内容")
                            .setEditText("请输入4位验证码")
                            .setImageUrlAndPhone(phone, AddressApi.getHostName() + codeBean.getData().getMessage())
                            .setImgUrl()
                            .setNegativeButton("取消",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                    myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Confirming re-runs the request with the typed text, so another
                            // status 2 reply opens a new dialog, repeating until a different
                            // status comes back.
                            sendMobileCode(phone ,  myAlertDialog.getResult());
                        }
                    });
                    myAlertDialog.show();

                }else{
                    // Reading data or its message can throw, for example when data is absent, and
                    // in that case a generic network toast is shown instead.
                    try {
                        Toast.makeText(ForGetPassWordLoginActivity.this, codeBean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        Toast.makeText(ForGetPassWordLoginActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }


    /**
     * The PlatformActionListener callbacks have empty bodies, so platform results are ignored.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Returning false tells the Handler that this callback did not consume the message.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }


}
