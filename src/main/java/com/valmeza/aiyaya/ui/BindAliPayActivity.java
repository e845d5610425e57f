/*
 * Collects an Alipay account and submits it, either to bind a new account or, when the "type"
 * extra equals TYPE_UPDATE_ALI_ACCOUT, to change an existing one. Name, ID card, balance and
 * withdrawal minimum arrive as intent extras. The name and ID card are displayed and sent with a
 * bind request, while the other two are only passed on. Both request paths share one in-flight
 * flag. On server status 1 they open EncashActivity with the typed account and finish this screen;
 * the update path first posts RefreshEncashPageAliPayIDBean on EventBus.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.eventtype.RefreshEncashPageAliPayIDBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 绑定支付宝页面
 */

public class BindAliPayActivity extends BaseActivity {

    /**
     * Value of the "type" extra that switches submission from binding to updating.
     */
    public static final int TYPE_UPDATE_ALI_ACCOUT = 100;

    /**
     * Any of these defaults is replaced by null when initView runs and the matching extra is
     * missing, because getStringExtra returns null for an absent key.
     */
    private String mName = "";
    private String mIDCard = "";
    private String mWithdrawMin = "";
    private String mMoney = "";
    /**
     * Shared by boundAliPay and updateAliPayAccout: it is set before a request and cleared in both
     * callbacks, so extra taps while any request is pending are ignored.
     */
    private boolean mIsBoundingAliPay = false; //是否正在绑定支付宝
    private int mType  = 0; //标识修改支付宝信息

    @BindView(R.id.tv_name_bind_alipay)
    TextView tv_name_bind_alipay;
    @BindView(R.id.tv_idcard_bind_alipay)
    TextView tv_idcard_bind_alipay;
    @BindView(R.id.et_aliid_bind_alipay)
    EditText et_aliid_bind_alipay;
    @BindView(R.id.tv_submit_bind_alipay)
    View tv_submit_bind_alipay;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bind_ali_pay;
    }

    @Override
    public void initView(View view) {
        mName = getIntent().getStringExtra("operatorname");
        mIDCard = getIntent().getStringExtra("operatorid");
        mWithdrawMin = getIntent().getStringExtra("WithdrawMin");
        mMoney = getIntent().getStringExtra("money");
        mType = getIntent().getIntExtra("type",0);
        // In update mode, the current account is shown only as a hint, so the field is still empty
        // and a new account must be typed before submitting.
        if (mType == TYPE_UPDATE_ALI_ACCOUT){ //如果是修改支付宝
            String alipayaccount = getIntent().getStringExtra("alipayaccount");
            et_aliid_bind_alipay.setHint(alipayaccount);
        }
        // Routes submit taps to widgetClick through this activity's listener.
        tv_submit_bind_alipay.setOnClickListener(this);
        setMyAppTitle(view);
    }

    private void setMyAppTitle(View view) {

        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(false);
        myAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        myAppTitle.setAppTitle("绑定支付宝");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
        tv_name_bind_alipay.setText(mName);
        tv_idcard_bind_alipay.setText(mIDCard);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_bind_alipay://提交

               // Trimming makes whitespace-only input count as empty, so it triggers the prompt
               // toast instead of a request.
               String ali_id = et_aliid_bind_alipay.getText().toString().trim();
               if (!TextUtils.isEmpty(ali_id)){
                   if (mType == TYPE_UPDATE_ALI_ACCOUT){ //如果是修改支付宝
                       updateAliPayAccout(ali_id);
                   }else {
                       boundAliPay(ali_id);
                   }
               }else {
                   CommonTools.showToast(this,"请输入支付宝账号");
               }
                break;
            default:
                break;
        }
    }

    //支付宝绑定的网络请求
    private void boundAliPay(final String ali_id) {
        if (!mIsBoundingAliPay){
            mIsBoundingAliPay = true;
            HttpApi.boundAliPay(mName,ali_id,mIDCard, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    mIsBoundingAliPay = false;
                    showToast("网络异常");
                }

                @Override
                public void onResponse(String response, int i) {
                    // The flag is cleared before the body is inspected, so every outcome,
                    // including a parse failure, allows another submit.
                    mIsBoundingAliPay = false;
                    if (!TextUtils.isEmpty(response)){
                        BaseBean baseBean = parseBaseBean(response);
                        if (baseBean != null){
                            // Only status 1 counts as success. Any other status shows the server's
                            // message, and an empty or unparseable body shows the generic network
                            // toast.
                            if (1 == baseBean.getStatus()){//成功
                                if (BindAliPayActivity.this == null || isFinishing()) {
                                    return;
                                }
                                Intent intent = new Intent(BindAliPayActivity.this, EncashActivity.class);
                                intent.putExtra("money", mMoney);
                                intent.putExtra("WithdrawMin", mWithdrawMin);
                                intent.putExtra("alipayaccount", ali_id);
                                // Finishing after the start means back navigation from
                                // EncashActivity does not return to this form.
                                startActivity(intent);
                                finish();
                            } else {
                                showToast(baseBean.getMessage());
                            }
                        }else {
                            showToast("网络异常");
                        }
                    }else {
                        showToast("网络异常");
                    }
                }
            });
        }
    }

    //修改支付宝账号
    private void updateAliPayAccout(final String ali_id) {
        if (!mIsBoundingAliPay){
            mIsBoundingAliPay = true;
            HttpApi.updateAliPayAccount(ali_id,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    mIsBoundingAliPay = false;
                    showToast("网络异常");
                }

                @Override
                public void onResponse(String response, int i) {
                    mIsBoundingAliPay = false;
                    if (!TextUtils.isEmpty(response)){
                        BaseBean baseBean = parseBaseBean(response);
                        if (baseBean != null){
                            if (1 == baseBean.getStatus()){//成功
                                 if (BindAliPayActivity.this == null || isFinishing()) {
                                     return;
                                 }
                                // The event is posted before the new EncashActivity starts, so any
                                // existing subscriber can refresh its account; the new instance
                                // receives the account through the extra instead.
                                EventBus.getDefault().post(new RefreshEncashPageAliPayIDBean());
                                Intent intent = new Intent(BindAliPayActivity.this, EncashActivity.class);
                                intent.putExtra("money", mMoney);
                                intent.putExtra("WithdrawMin", mWithdrawMin);
                                intent.putExtra("alipayaccount", ali_id);
                                startActivity(intent);
                                finish();
                            } else {
                                showToast(baseBean.getMessage());
                            }
                        }else {
                            showToast("网络异常");
                        }
                    }else {
                        showToast("网络异常");
                    }
                }
            });
        }
    }

    //解析响应，无法解析时返回null
    private BaseBean parseBaseBean(String response) {
        try {
            // Any parse exception becomes null, which both callers treat the same as an empty
            // response.
            return JSON.parseObject(response, BaseBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    //显示toast
    private void showToast(final String msg) {
        // A null or empty message shows nothing, for example when the server returns no message.
        // The toast is posted to the UI thread, so this can be called from any callback thread.
        if (!TextUtils.isEmpty(msg) && !isFinishing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showToast(BindAliPayActivity.this,msg);
                }
            });
        }
    }
}
