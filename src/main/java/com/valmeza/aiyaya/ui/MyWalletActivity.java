/*
 * Shows the user's wallet totals and routes to recharge, withdrawal and record screens. loadData
 * fills the three amount fields, and it runs from initView and again on each onRestart, so
 * returning from a child screen refreshes them. An UpdateFzbEvent arriving on the EventBus updates
 * the balance text directly. A tap on withdraw first asks the server for permission.
 * mIsCheckingEncashPermission lets only one such request run at a time, and the reply decides
 * between BindAliPayActivity and EncashActivity. An account response with status 2 clears the
 * stored login and shows the off-site login dialog.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.EncashPermissionBean;
import com.valmeza.aiyaya.beans.MyAccountBean;
import com.valmeza.aiyaya.eventtype.UpdateFzbEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.GerenLinearLayout;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 功  能:我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_fz_balance)
    TextView tvFzBalance;
    @BindView(R.id.tv_withdraw_count)
    TextView tvWithdrawCount;
    @BindView(R.id.tv_withdraw_all_count)
    TextView tvWithdrawAllCount;
    @BindView(R.id.gl_earnings)
    GerenLinearLayout glEarnings;
    @BindView(R.id.gl_expense)
    GerenLinearLayout glExpense;
    @BindView(R.id.gl_withdraw)
    GerenLinearLayout glWithdraw;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    /**
     * True while a permission request is in flight. Both callbacks reset it first, so an error or
     * any response allows the next tap to try again.
     */
    private boolean mIsCheckingEncashPermission = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle(view);
        initInfo();
        loadData();

    }

    public void setMyAppTitle(View view) {
        MyAppTitle title = (MyAppTitle) view.findViewById(R.id.title);
        title.setBackArrowImage(false);
        title.initViewsVisible(true, true, false, true, true, "#ffffff");
        title.setAppTitle("我的账户");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets up three record rows. Two of them open EarningsAndExpenseActivity, and the "from" extra
     * picks the list: 0 for earnings and 1 for expenses. The withdrawal row opens
     * RechargeAndWithdrawActivity with from 0. Each right title is a single space, not empty text.
     */
    private void initInfo() {
        glEarnings.setLeftTitle("收益明细");
        glEarnings.setRightTitle(" ");
        glEarnings.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                Intent intent = new Intent(MyWalletActivity.this, EarningsAndExpenseActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });
        glExpense.setLeftTitle("消费记录");
        glExpense.setRightTitle(" ");
        glExpense.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                Intent intent = new Intent(MyWalletActivity.this, EarningsAndExpenseActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
        glWithdraw.setLeftTitle("提现记录");
        glWithdraw.setRightTitle(" ");
        glWithdraw.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                Intent intent = new Intent(MyWalletActivity.this, RechargeAndWithdrawActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        // The request is made with the stored token. On failure only a toast appears, and the
        // amount fields keep their previous text.
        HttpApi.getMyAccount(UserInfoUtils.getToken(FZApplication.getContext()),new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常");
            }

            @Override
            public void onResponse(final String response, int id) {
                final MyAccountBean bean = JSONObject.parseObject(response,MyAccountBean.class);
                // Status 1 copies the three amounts from the response straight into the text
                // views.
                if (bean.getStatus() == 1){
                    tvFzBalance.setText(bean.getData().getFzbsum());
                    tvWithdrawCount.setText(bean.getData().getActualmoney());
                    tvWithdrawAllCount.setText(bean.getData().getAllgain());
                }else if(bean.getStatus() == 2){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonTools.clearLoginInfo(MyWalletActivity.this);
                            CommonTools.showOffSiteLoginDialog(MyWalletActivity.this, true);
                        }
                    });
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the toast when the activity is already finishing.
                            if (MyWalletActivity.this != null && !MyWalletActivity.this.isFinishing())
                            CommonTools.showToast(MyWalletActivity.this, bean.getMessage());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods, then registers with the EventBus so
        // onEventMainThread receives UpdateFzbEvent.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick({R.id.tv_recharge, R.id.tv_withdraw})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_withdraw:
                // Withdrawal opens no screen directly: the permission reply decides where to go.
                checkEncashPermission();
                break;
        }
    }

    private void checkEncashPermission() {
        // A tap while a check is pending is ignored.
        if(!mIsCheckingEncashPermission){
            mIsCheckingEncashPermission=true;
            HttpApi.checkEncashPermission(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsCheckingEncashPermission=false;
                    showToast("网络异常");
                }

                @Override
                public void onResponse(String s, int i) {
                    LogUtil.d("zhqw","MyWalletActivity checkEncashPermission onResponse : " + s);
                    mIsCheckingEncashPermission=false;
                    // An empty response body is reported the same way as a network failure.
                    if(!TextUtils.isEmpty(s)){
                        EncashPermissionBean encashPermissionBean= JSON.parseObject(s, EncashPermissionBean.class);
                        if(encashPermissionBean != null){
                            // Only status 1 with non-null data goes on to navigation. Any other
                            // status shows the server's message.
                            if(1 == encashPermissionBean.getStatus()){
                                EncashPermissionBean.Data date = encashPermissionBean.getData();
                                if(date != null){
                                    String boundflag=date.getBoundflag();
                                    String operatorid=date.getOperatorid();
                                    String operatorname=date.getOperatorname();
                                    String withdrawMin=date.getWithdrawMin();
                                    String alipayaccount=date.getAlipayaccount();
                                    // boundflag "0" opens BindAliPayActivity and "1" opens
                                    // EncashActivity. Any other value, including null, does
                                    // nothing.
                                    if("0".equals(boundflag)){
                                        if (MyWalletActivity.this != null && !isFinishing()) {
                                            Intent intent=new Intent(MyWalletActivity.this,BindAliPayActivity.class);
                                            // The amount passed on is the trimmed text shown in
                                            // tvWithdrawCount, so it is whatever the last
                                            // successful loadData displayed.
                                            intent.putExtra("money",tvWithdrawCount.getText().toString().trim());
                                            intent.putExtra("operatorid",operatorid);
                                            intent.putExtra("operatorname",operatorname);
                                            intent.putExtra("WithdrawMin",withdrawMin);
                                            startActivity(intent);
                                        }
                                    }else if("1".equals(boundflag)){
                                        // No screen is started if the activity is finishing.
                                        if (MyWalletActivity.this == null || isFinishing()) {
                                            return;
                                        }
                                        Intent intent=new Intent(MyWalletActivity.this,EncashActivity.class);
                                        intent.putExtra("money",tvWithdrawCount.getText().toString().trim());
                                        intent.putExtra("operatorid",operatorid);
                                        intent.putExtra("operatorname",operatorname);
                                        intent.putExtra("WithdrawMin",withdrawMin);
                                        // Only this path also passes the alipayaccount value from
                                        // the reply.
                                        intent.putExtra("alipayaccount",alipayaccount);
                                        startActivity(intent);
                                    }
                                }
                            }else{
                                showToast(encashPermissionBean.getMessage());
                            }
                        }
                    }else{
                        showToast("网络异常");
                    }
                }
            });
        }
    }

    /**
     * Posts the toast to the UI thread unless the activity is finishing. A null or empty message
     * shows nothing.
     */
    private void showToast(final String msg) {
        if(!isFinishing())runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(msg)){
                    CommonTools.showToast(MyWalletActivity.this,msg);
                }
            }
        });
    }

    /**
     * With EventBus, a method named onEventMainThread is delivered on the main thread. The null
     * check covers a view that is not bound.
     */
    public void onEventMainThread(UpdateFzbEvent event) {
        if (tvFzBalance != null)
            tvFzBalance.setText(event.getFzbsum());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the amounts each time the activity comes back to the foreground after being
        // stopped.
        loadData();
    }
}
