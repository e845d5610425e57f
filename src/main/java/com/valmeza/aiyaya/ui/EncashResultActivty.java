/*
 * Result page shown after a successful withdrawal. initView displays the Alipay account and amount
 * extras that EncashActivity sends. Both the title's left button and the tv_know_encash_result
 * button call onBackPressed to leave the page.
 */
package com.valmeza.aiyaya.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.widget.MyAppTitle;

/**
 * 提现结果页
 */
public class EncashResultActivty extends BaseActivity{

    @BindView(R.id.tv_aliid_encashresult)
    TextView tv_aliid_encashresult;

    @BindView(R.id.tv_money_encashresult)
    TextView tv_money_encashresult;

    @Override
    public int bindLayout() {
        return R.layout.activity_encash_result;
    }

    @Override
    public void initView(View view) {
        String aliId=getIntent().getStringExtra("alipayaccount");
        String encahsMoney=getIntent().getStringExtra("encashmoney");
        tv_aliid_encashresult.setText(aliId);
        // If the extra is missing, string concatenation shows "null元".
        tv_money_encashresult.setText(encahsMoney+"元");
        setMyAppTitle(view);
        // This button is not a bound field. It is looked up here and handled in widgetClick.
        findViewById(R.id.tv_know_encash_result).setOnClickListener(this);
    }

    private void setMyAppTitle(View root){
        MyAppTitle app_title=((MyAppTitle)root.findViewById(R.id.title));
        app_title.setBackArrowImage(false);
        app_title.initViewsVisible(true,true,false,true,true,"#ffffff");
        app_title.setAppTitle("提现结果");
        app_title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_know_encash_result:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


}
