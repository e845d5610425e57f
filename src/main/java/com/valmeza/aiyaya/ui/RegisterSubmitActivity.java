/*
 * Second step of registration. It receives a mobile number and password through the starting
 * intent and immediately requests a mobile code for that number. It later submits the number,
 * device id, typed code and password through HttpApi.userRegister. sendMobileCode handles three
 * server outcomes: status 1 starts a 60-step countdown on the resend text, status 2 shows an
 * image-captcha dialog and repeats the request with the typed answer, and any other status shows
 * the server's message. On a successful registration the returned user data is saved, and
 * UserInfoActivity is opened with the nick and picture.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.LoginBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterSubmitActivity extends BaseActivity {

    /**
     * moblie and password come from the intent in initView and are reused by every code request
     * and by the register call. code is read from yanNum only when reg_btn_into is clicked.
     */
    private String moblie;
    private String password;
    private String code;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These fields are filled by RegisterSubmitActivity_ViewBinding. Each id must exist in the
     * bound layout, or binding throws.
     */
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.reg_mobile_num)
    TextView regMobileNum;
    @BindView(R.id.yan_num)
    EditText yanNum;
    @BindView(R.id.yan_finish)
    TextView yanFinish;
    @BindView(R.id.reg_btn_next)
    Button regBtnNext;
    @BindView(R.id.reg_btn_into)
    Button regBtnInto;

    @Override
    public void initView(View view) throws Exception {
        Intent intent = getIntent();
        // The extra keys "moblie" and "password" must match what the starting screen puts in.
        // moblie must be non-null, because it is trimmed two lines below.
        moblie = intent.getStringExtra("moblie");
        password = intent.getStringExtra("password");
        // The first code request goes out with an empty image code. Only the captcha dialog path
        // repeats the request with a typed answer.
        sendMobileCode(moblie, "");
        regMobileNum.setText(moblie.trim());
    }

    private void sendMobileCode(final String phone, String imgcode) {
        HttpApi.sendMobileCode(phone, "1", imgcode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(RegisterSubmitActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final String response, int id) {
                MobileCodeBean bean = JSON.parseObject(response, MobileCodeBean.class);
                // With status 1, a new CountDownButtonHelper is built on yanFinish with 60 and 1
                // and started. Its finish listener then replaces the text with the resend label.
                // Each successful request creates a fresh helper.
                if (1 == bean.getStatus()) {
                    CountDownButtonHelper textViewHelper = new CountDownButtonHelper(yanFinish, "获取验证码", 60, 1, RegisterSubmitActivity.this);
                    textViewHelper.start();
                    textViewHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            yanFinish.setText("重新发送");
                        }
                    });
                } else if (2 == bean.getStatus()) {
                    //弹出对话框
                    final MyAlertDialog dialog = new MyAlertDialog(RegisterSubmitActivity.this).builder()
                            .setTitle("请输入图片中的内容")
                            .setEditText("请输入4位验证码")
                            .setImageUrlAndPhone(phone, AddressApi.getHostName() + bean.getData().getMessage())
                            .setImgUrl().setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    // The positive button is set after the builder chain because its listener
                    // needs the dialog variable to read the typed captcha. It calls sendMobileCode
                    // again with that answer, so the retry gets the same three-way handling. The
                    // image shown is addressed by AddressApi.getHostName() joined with the
                    // response's data message.
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendMobileCode(phone, dialog.getResult());
                        }
                    });
                    dialog.show();
                } else {
                    // Any exception while reading the data message, such as a null data object, is
                    // swallowed, and then no toast appears.
                    try {
                        Toast.makeText(RegisterSubmitActivity.this, bean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_register_submit;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @OnClick({R.id.iv_back_user_detail, R.id.yan_finish, R.id.reg_btn_next, R.id.reg_btn_into})
    public void onViewClicked(View view) {
        // All four bound clickable views route here. There is no case for reg_btn_next, so its
        // clicks end without effect.
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.reg_btn_into:
                LogUtil.d("hjj", "啊啊啊啊啊啊");
                // The code is only trimmed before sending. An empty field is still submitted, and
                // the server's reply decides the outcome.
                code = yanNum.getText().toString().trim();
                HttpApi.userRegister(moblie, CommonTools.getDeviceId(this), code, password, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // hideWaitDialog runs in both callbacks, so any wait dialog closes whether
                        // the request fails or returns.
                        hideWaitDialog();
                        ToastUtil.showToast(RegisterSubmitActivity.this, "注册失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideWaitDialog();
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        if (1 == loginBean.getStatus()) {
                            LogUtil.d("hjj", "减肥速度和国际" + loginBean);
                            // The returned user data is stored with "2" before the next screen
                            // starts. The nick and picture are also passed to it as intent extras.
                            UserInfoUtils.setUserInfo(RegisterSubmitActivity.this, loginBean.getData(), "2");
                            String name = loginBean.getData().getUsernick();
                            String userpic = loginBean.getData().getUserpic();
                            Intent intent = new Intent(RegisterSubmitActivity.this, UserInfoActivity.class);
                            intent.putExtra("nick",name);
                            intent.putExtra("userpic",userpic);
                            // This activity is not finished here, so going back from
                            // UserInfoActivity returns to it.
                            startActivity(intent);
                        } else {
                            Toast.makeText(RegisterSubmitActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.yan_finish:
                // A resend click requests a code without an image answer. If the server again
                // answers status 2, the captcha dialog appears again.
                sendMobileCode(moblie, "");
                break;
        }
    }
}
