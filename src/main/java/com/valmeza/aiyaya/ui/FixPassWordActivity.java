/*
 * Handles the final step of a password reset. The phone number and verification code come from the
 * launching intent, and the new password is typed into one field. On the button click, all three
 * go to HttpApi.passwordFind. A status of 1 opens the login screen with the back and type extras
 * set. Any other status shows the server's message, and a request error shows a fixed toast.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.UserRegisterCheckBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FixPassWordActivity extends BaseActivity {


    /**
     * phone and code are read once in initView and are null if the extras were not supplied.
     */
    private String phone;
    private String code;
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    /**
     * The text of this field is what gets sent as the new password.
     */
    @BindView(R.id.reg_mobile_num)
    EditText regMobileNum;
    @BindView(R.id.reg_btn_into)
    Button regBtnInto;
    private String passnum;

    @Override
    public int bindLayout() {
        return R.layout.activity_fix_password;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;

    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");

    }

    @Override
    public void widgetClick(View v) {
    }
    public void setMyAppTitle(View view) {
        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.initViewsVisible(true, true, false, false, false, "");
        myAppTitle.setAppTitle("修改密码");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
        myAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
            }
        });
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and hooks onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back_user_detail, R.id.reg_btn_into})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.reg_btn_into:
                // The text is trimmed, and no length or empty check is made before sending.
                String password = regMobileNum.getText().toString().trim();

                HttpApi.passwordFind(phone, code, password, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(FixPassWordActivity.this, "校验失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserRegisterCheckBean bean = JSON.parseObject(response, UserRegisterCheckBean.class);
                        // Only status 1 counts as success. This screen stays in the back stack
                        // after the login screen opens.
                        if(1 == bean.getStatus()){
                            Intent intent = new Intent(FixPassWordActivity.this, LoginAndRegisterActivity.class);
                            intent.putExtra("back", 1);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                        }else{
                            ToastUtil.showToast(FixPassWordActivity.this, bean.getMessage());
                        }
                    }
                });

        }
    }
}
