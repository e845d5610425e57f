/*
 * Withdrawal form: initView reads the balance, Alipay account, operator id and name, and minimum
 * amount from the Intent extras, shows them, and wires the click targets to widgetClick. The code
 * button calls sendMobileCode. When the server answers with status 2, a picture-code dialog calls
 * sendMobileCode again with what the user typed. The withdraw button checks the amount and the
 * code, then calls encash, and the mIsEncashing flag drops repeat submits while a request is open.
 * On success encash opens EncashResultActivty and finishes. A RefreshEncashPageAliPayIDBean
 * arriving through EventBus also finishes the page.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.eventtype.RefreshEncashPageAliPayIDBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CountDownButtonHelper;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 提现页
 */
public class EncashActivity extends BaseActivity {

    @BindView(R.id.tv_verificationcode_encash)
    TextView tv_verificationcode_encash;

    @BindView(R.id.tv_phone_encash)
    TextView tv_phone_encash;

    @BindView(R.id.tv_totalmoney_encash)
    TextView tv_totalmoney_encash;

    @BindView(R.id.tv_aliid_encash)
    TextView tv_aliid_encash;

    @BindView(R.id.et_encashmoney_encash)
    EditText et_encashmoney_encash;

    @BindView(R.id.et_verificationcode_encash)
    EditText et_verificationcode_encash;

    @BindView(R.id.tv_encash_encash)
    View tv_encash_encash;

    @BindView(R.id.tv_change_alipay_account_encash)
    View tv_change_alipay_account_encash;

    /**
     * Lower bound for a withdrawal and the number shown in the amount hint. It stays 100 unless
     * initView parses a positive WithdrawMin extra.
     */
    private double mMinEncashMoney=100;

    private String mAliPayAccout="";

    /**
     * Balance exactly as received in the "money" extra. It is shown with "元" and parsed only at
     * submit time to serve as the upper bound.
     */
    private String mTotatlMoney="";

    /**
     * Operator id and name are not used here except to be forwarded to BindAliPayActivity.
     */
    private String operatorid = "";

    private String operatorname = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_encash;
    }

    @Override
    public void initView(View view) {
        // Registers so that onEventMainThread is called when a RefreshEncashPageAliPayIDBean is
        // posted.
        EventBus.getDefault().register(this);
        mTotatlMoney=getIntent().getStringExtra("money");
        mAliPayAccout=getIntent().getStringExtra("alipayaccount");
        operatorid = getIntent().getStringExtra("operatorid");
        operatorname = getIntent().getStringExtra("operatorname");
        // A missing extra (parseDouble(null) throws) or a non-numeric one is swallowed, and so is
        // a value of zero or less. In each of these cases the default of 100 is kept.
        try{
            double minEncashMoney=Double.parseDouble(getIntent().getStringExtra("WithdrawMin"));
            if(minEncashMoney>0)
             mMinEncashMoney=minEncashMoney;
        }catch (Exception e){

        }
        tv_totalmoney_encash.setText(mTotatlMoney+"元");
        tv_aliid_encash.setText(mAliPayAccout);
        et_encashmoney_encash.setHint("最少"+mMinEncashMoney);
        setInputMoneyWatcher();//监控金额输入
        setMyAppTitle(view);
        tv_phone_encash.setText(UserInfoUtils.getPhone(this));
        tv_verificationcode_encash.setOnClickListener(this);
        tv_encash_encash.setOnClickListener(this);
        tv_change_alipay_account_encash.setOnClickListener(this);
    }

    private void setInputMoneyWatcher(){
        // Keeps at most two digits after the first point. Any edit made to s inside
        // afterTextChanged fires the watcher again, so a longer paste is trimmed one digit per
        // pass.
        et_encashmoney_encash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String moneyStr=s.toString();
                // Input without a point is left alone. A leading point gets a "0" inserted in
                // front of it.
                int indexPoint=moneyStr.indexOf(".");
                if(indexPoint<0){
                    return;
                }else if(indexPoint==0){
                    // For example ".5" becomes "0.5". The next pass finds the point at index 1 and
                    // goes on to the digit check.
                    s.insert(0, "0");
                    return;
                }

                // For "12.345" the point is at 2 and 6-2-1=3 digits follow, so delete(5,6) removes
                // the "5" and leaves "12.34".
                if(moneyStr.length()-indexPoint-1>2)
                    s.delete(indexPoint + 3, indexPoint + 4);
            }
        });
    }

    private void setMyAppTitle(View root){
        MyAppTitle app_title=((MyAppTitle)root.findViewById(R.id.title));
        app_title.setBackArrowImage(false);
        app_title.initViewsVisible(true,true,false,true,true,"#ffffff");
        app_title.setAppTitle("提现");
        app_title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Both fields are read on every click, even though only the withdraw case uses them.
        String encashMoney=et_encashmoney_encash.getText().toString().trim();
        String verificationcode=et_verificationcode_encash.getText().toString().trim();
        switch (v.getId()){
            case R.id.tv_verificationcode_encash:
                // The first request sends an empty picture code. Only the status-2 dialog supplies
                // a real one.
                sendMobileCode(UserInfoUtils.getPhone(FZApplication.getContext()),"");
                break;
            case R.id.tv_encash_encash:
                if(TextUtils.isEmpty(encashMoney)){
                    CommonTools.showToast(this,"请输入金额");
                }else{
                    // A malformed amount such as "1.2.3" fails parsing and ends in "金额有误". So does
                    // a null or non-numeric balance, because parsing it throws inside the same
                    // try.
                    try {
                        Double encashMoneyNum = Double.parseDouble(encashMoney);
                        // The checks run in order: minimum, balance, code present, code length.
                        // With a minimum of 100 and a balance of "250.5", typing "300" shows
                        // "最多250.5元", and typing "99" shows "最少100.0元".
                        if(encashMoneyNum<mMinEncashMoney){
                            CommonTools.showToast(this, "最少" + mMinEncashMoney + "元");
                        }else if(encashMoneyNum>Double.parseDouble(mTotatlMoney)){
                            CommonTools.showToast(this,"最多"+mTotatlMoney+"元");
                        }else if(TextUtils.isEmpty(verificationcode)){
                            CommonTools.showToast(this,"请输入验证码");
                        }else if(verificationcode.length()<4){
                            CommonTools.showToast(this,"验证码有误,请重新输入");
                        }else{
                            encash(encashMoney,verificationcode);
                        }
                    }catch (Exception e){
                        CommonTools.showToast(this,"金额有误");
                    }
                }
                break;
            case R.id.tv_change_alipay_account_encash:
                // Sends TYPE_UPDATE_ALI_ACCOUT plus this page's own extras under the keys initView
                // reads. The minimum goes as String.valueOf, e.g. "100.0", which parses back.
                Intent intents = new Intent(this, BindAliPayActivity.class);
                intents.putExtra("type",BindAliPayActivity.TYPE_UPDATE_ALI_ACCOUT);
                intents.putExtra("operatorid",operatorid);
                intents.putExtra("operatorname",operatorname);
                intents.putExtra("alipayaccount",mAliPayAccout);
                intents.putExtra("WithdrawMin",String.valueOf(mMinEncashMoney));
                intents.putExtra("money",mTotatlMoney);
                startActivity(intents);

                break;
        }
    }

    private void    sendMobileCode(final String phone, String validateCode){

        HttpApi.sendMobileCode(phone, "1", validateCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EncashActivity.this.showToast("获取验证码错误");
            }

            @Override
            public void onResponse(String response, int id) {
                // If the parsed result is null, the callback ends without showing anything.
                MobileCodeBean baseBean= JSON.parseObject(response, MobileCodeBean.class);
                if(baseBean==null){
                    return;
                }
                // On status 1 a CountDownButtonHelper is started on the code button with the label
                // 获取验证码.
                if(1==baseBean.getStatus()){
                    new CountDownButtonHelper(tv_verificationcode_encash, "获取验证码", 60, 1,
                            EncashActivity.this, 100).start();
                    return;
                }else if(2==baseBean.getStatus()){
                    // Status 2 asks for a picture code. The image URL is the host name plus
                    // "common/" plus data.message. Confirming the dialog calls sendMobileCode
                    // again with the typed value, so the dialog comes back each time the server
                    // answers 2 again.
                    final MyAlertDialog dialog=new MyAlertDialog(EncashActivity.this).builder().setTitle("请输入图片中的内容").setEditText("请输入4位验证码")
                            .setImageUrlAndPhone(phone, AddressApi.getHostName()+"common/"+baseBean.getData().getMessage()).setImgUrl()
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendMobileCode(phone, dialog.getResult());
                        }
                    });
                    dialog.show();
                }else if (baseBean != null) {
                    // Any other status shows the server's data message, if there is one.
                    MobileCodeBean.DataBean data=baseBean.getData();
                    if (data != null) {
                        EncashActivity.this.showToast(data.getMessage());
                    }
                }

            }
        });

    }

    private void showToast(final String message){
        // Empty messages are skipped, as are toasts while the activity is finishing. runOnUiThread
        // lets the callbacks call this from any thread.
        if(!TextUtils.isEmpty(message)&&!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showToast(EncashActivity.this, message);
                }
            });

        }
    }

    /**
     * Set before the request is sent and cleared in both callbacks. Clicks made in between are
     * ignored without any message.
     */
    private boolean mIsEncashing=false;
    private void encash(final String money,String verificationCode){
        if(!mIsEncashing){
            mIsEncashing=true;
            // The amount is sent as the trimmed text the user typed, not as the parsed double.
            HttpApi.encash(mAliPayAccout, money, verificationCode, UserInfoUtils.getPhone(EncashActivity.this), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsEncashing=false;
                    showToast("网络异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    mIsEncashing=false;
                    // An empty response only clears the flag and shows nothing.
                    if(!TextUtils.isEmpty(response)){
                        BaseBean baseBean=JSON.parseObject(response, BaseBean.class);
                        if(baseBean!=null){
                            // The server's message is shown whatever the status. Only status 1
                            // goes on to the result page.
                            showToast(baseBean.getMessage());
                            if(1==baseBean.getStatus()){
                                if(EncashActivity.this!=null&&!EncashActivity.this.isFinishing()){
                                    Intent intent = new Intent(EncashActivity.this,EncashResultActivty.class);
                                    intent.putExtra("alipayaccount",mAliPayAccout);
                                    intent.putExtra("encashmoney",money);
                                    startActivity(intent);
                                    // Finishing after starting the result page means going back
                                    // from that page does not return to this form.
                                    finish();
                                }
                            }
                        }else{
                            showToast("网络异常");
                        }

                    }
                }
            });
        }
    }



    /**
     * 收到支付宝账号刷新事件后关闭本页
     */
    public void onEventMainThread(RefreshEncashPageAliPayIDBean bean) {
        finish();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
