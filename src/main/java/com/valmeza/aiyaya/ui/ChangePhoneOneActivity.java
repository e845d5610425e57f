/*
 * First step of changing the bound phone number: the user types the current number and the new
 * one. The second step, ChangePhoneActivity, is started with both numbers as extras only when both
 * look like mobile numbers and the current one equals the number stored for the logged-in user.
 * This screen stays open underneath and publishes itself through the static instance, so the
 * second step can close it after a successful change.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.utils.PhoneUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;

public class ChangePhoneOneActivity extends BaseActivity {
     /**
      * Set in onCreate and cleared in onDestroy; ChangePhoneActivity reads it to finish this
      * screen after a successful change.
      */
     public static ChangePhoneOneActivity instance;
    private TextView login_btn;
    private String phone;
    private EditText tv_old;
    private EditText tv_new;

    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone_one;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points at this object, so destroying an older
        // copy cannot wipe a newer copy that has already replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void initView(View view) {
        setMyAppTitle(view);
        tv_old = (EditText) findViewById(R.id.tv_old);
        tv_new = (EditText) findViewById(R.id.tv_new);
        login_btn = (TextView) findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);




    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.login_btn:

                // The format check comes first, and the stored-number comparison runs only when
                // both formats pass. For example, a well-formed old number that differs from
                // UserInfoUtils.getPhone gets the toast saying the bound number is wrong.
                if (PhoneUtil.isMobileNO(tv_old.getText().toString()) & PhoneUtil.isMobileNO(tv_new.getText().toString()) ){

                    if (tv_old.getText().toString().equals(UserInfoUtils.getPhone(ChangePhoneOneActivity.this))){
                        Intent intent = new Intent(this, ChangePhoneActivity.class);
                        // ChangePhoneActivity.initView reads these extras under the same keys,
                        // newphone and oldphone.
                        intent.putExtra("newphone", tv_new.getText().toString());
                        intent.putExtra("oldphone", tv_old.getText().toString());
                        startActivity(intent);
                    }else
                        Toast.makeText(this,"当前绑定的手机号不正确",Toast.LENGTH_SHORT).show();

                }else
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();

                break;
        }

    }
    public void setMyAppTitle(View view) {
        MyAppTitle title = (MyAppTitle) view.findViewById(R.id.title);
        title.initViewsVisible(true, true, false, false,false,"#ffffff");
        title.setAppTitle("更换手机号");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
        title.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
