/*
 * Shows the user's balance and a horizontal two-row grid of recharge options, and drives a
 * recharge through either WeChat Pay or Alipay. loadData fetches the option list and balance;
 * callers use prepareWXOrder or prepareAliOrder to ask the server for an order, which stores its
 * number in mOrderNo and starts the matching payment SDK. When a payment reports back (through the
 * Alipay listener or a RechargeEvent received over EventBus), getOrderInfo confirms mOrderNo with
 * the server and reloads the data on success. Results and errors from the network callbacks are
 * sent to mHandler, which shows toasts or opens WeChat.
 */
package com.valmeza.aiyaya.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RechargeAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.OrderInfoBean;
import com.valmeza.aiyaya.beans.RechargeBean;
import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.eventtype.UpdateFzbEvent;
import com.valmeza.aiyaya.pay.alipay.AliPayBean;
import com.valmeza.aiyaya.pay.alipay.AliPayUtils;
import com.valmeza.aiyaya.pay.alipay.PayResult;
import com.valmeza.aiyaya.pay.wxpay.WXPayBean;
import com.valmeza.aiyaya.pay.wxpay.WXPayUtils;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.title_recharge)
    MyAppTitle titleRecharge;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Created in initInfo before loadData runs, so the loadData response always has an adapter to
     * clear and refill.
     */
    private RechargeAdapter mDataAdapter = null;
    /**
     * Holds the latest parsed option response; each loadData call overwrites it.
     */
    private RechargeBean rechargeBean;
    @BindView(R.id.tv_fz_balance)
    TextView tv_fz_balance;
    private GridLayoutManager layoutManager;
    @BindView(R.id.money_list)
    RecyclerView moneyList;
    @BindView(R.id.recorg_more_user_detail)
    TextView recorgMoreUserDetail;

    @Override
    public void initView(View view) {
        // The WeChat API handle must exist before a CALL_OPEN_WX message reaches the handler, and
        // the Alipay listener must be set before prepareAliOrder starts a payment, so both are set
        // up first.
        mIWXAPI = WXPayUtils.createWXAPI(this);
        WXPayUtils.registerApp(mIWXAPI);
        AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
        setMyAppTitle();
        // initInfo must run before loadData, because the loadData response writes into
        // mDataAdapter.
        initInfo();
        loadData();
    }

    private void setMyAppTitle() {
        titleRecharge.initViewsVisible(true, true, false, true, true, "#ffffff");
        titleRecharge.setBackArrowImage(false);
        titleRecharge.setAppTitle("充值");
        titleRecharge.setRightTitle("充值明细");
        titleRecharge.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                Intent intent = new Intent(RechargeActivity.this, RechargeAndWithdrawActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
        titleRecharge.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }

    private void loadData() {
        // Fetches the options and balance for the current uid; both a request error and a response
        // that parses to null end in the generic network-error toast.
        HttpApi.getRechargeCategory(UserInfoUtils.getUid(this), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(NETWORK_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                rechargeBean = JSON.parseObject(response, RechargeBean.class);
                if (rechargeBean == null) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                } else if (rechargeBean.getStatus() == 1) {
                    RechargeBean.DataBean data = rechargeBean.getData();
                    if (data != null) {
                        final String fzbsum = data.getFzbsum();
                        final String usernumber = data.getUsernumber();
                        // The balance is posted as an UpdateFzbEvent so other subscribers can
                        // refresh, and the local label is set on the UI thread.
                        EventBus.getDefault().post(new UpdateFzbEvent(fzbsum));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_fz_balance.setText(fzbsum);
                            }
                        });
                        // Only a non-empty list replaces the adapter contents; an empty list keeps
                        // whatever options were shown before.
                        if (data.getList().size() > 0) {
                            mDataAdapter.clear();
                            mDataAdapter.addAll(rechargeBean.getData().getList());
                        }
                    }
                } else {
                    Toast.makeText(RechargeActivity.this, rechargeBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initInfo() {
        mDataAdapter = new RechargeAdapter(this);
        moneyList.setAdapter(mDataAdapter);
        // Two rows laid out horizontally, so items fill column by column and scroll sideways; for
        // example, six options form three columns of two.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        moneyList.setLayoutManager(layoutManager);
    }


    /**
     * Wraps the text in an HTML font tag coloured #fa5a5a for an HTML-aware text setter; for
     * example, "abc" becomes <FONT COLOR="#fa5a5a">abc</FONT>.
     */
    public String formatNickColor(String nickName) {
        return "<FONT COLOR=\"#fa5a5a\">" + nickName + "</FONT>";
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers the activity so EventBus delivers RechargeEvent to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View view) {

    }

    /**
     * Pay-type codes sent to the order-info endpoint; the Alipay success path passes
     * PAY_TYPE_ALIPAY directly.
     */
    public static final String PAY_TYPE_WX  = "0";//微信支付
    public static final String PAY_TYPE_ALIPAY = "1";//支付宝支付

    /**
     * Message codes for mHandler; each network callback picks one, and the handler switches on it.
     */
    private final int CALL_OPEN_WX           = 1000;
    private final int ORDER_FAILED_WX        = 1001;
    private final int ORDER_FAILED_ALIPAY    = 1002;
    private final int NETWORK_ERROR          = 1003;
    private final int PAY_PROCESS_COMPLETE = 1004;

    private IWXAPI mIWXAPI;
    /**
     * Order number from the latest order request, shared between the prepare methods and
     * getOrderInfo. getOrderInfo does nothing while it is empty, and it is reset to empty when the
     * server returns no data block.
     */
    private String mOrderNo = "";

    /**
     * 微信支付订单
     *
     * @param money  金额
     * @param channelids  //渠道id
     * @param remarks //备注
     */
    public void prepareWXOrder(String money, String channelids,String remarks){
        if (NetworkUtils.isNetAvailable(this)) {
            // The URL carries the uid, amount, channel and remarks, and is sent as a POST.
            OkHttpUtils.post().url(AddressApi.getWXRecharge(UserInfoUtils.getUid(this), money, channelids,remarks)).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mHandler.sendEmptyMessage(NETWORK_ERROR);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d("zhqw", "RechargeActivity WX order response : " + response);
                            // An empty body counts as a network error; a body that parses to null
                            // sends no message, so nothing is shown.
                            if (!TextUtils.isEmpty(response)) {
                                WXPayBean wxPayBean = JSON.parseObject(response, WXPayBean.class);
                                if (wxPayBean != null) {
                                    if (1 == wxPayBean.getStatus()) {
                                        //充值订单生成成功
                                        if (wxPayBean.getData()!=null){
                                            // Kept so that getOrderInfo can confirm this order
                                            // after WeChat reports a result.
                                            mOrderNo = wxPayBean.getData().getOrderno();
                                        }else {
                                            mOrderNo = "";
                                        }
                                        // The whole bean goes to the handler, which passes it with
                                        // mIWXAPI to WXPayUtils.pay on the main thread.
                                        Message message = Message.obtain();
                                        message.what = CALL_OPEN_WX;
                                        message.obj = wxPayBean;
                                        mHandler.sendMessage(message);
                                    } else {
                                        //充值订单生成失败
                                        Message message = Message.obtain();
                                        message.what = ORDER_FAILED_WX;
                                        // The server's failure text becomes the toast shown by the
                                        // handler.
                                        message.obj = wxPayBean.getMessage();
                                        mHandler.sendMessage(message);
                                    }
                                }
                            } else {
                                mHandler.sendEmptyMessage(NETWORK_ERROR);
                            }
                        }
                    });
        } else {
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }



    }

    /**
     * 支付宝支付订单
     *
     * @param money  金额
     * @param channelids  //渠道id
     * @param remarks //备注
     */
    public void prepareAliOrder(String money, String channelids,String remarks) {

        if (NetworkUtils.isNetAvailable(this)) {
            OkHttpUtils.post().url(AddressApi.getAliPayRecharge(UserInfoUtils.getUid(this), money, channelids,remarks)).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mHandler.sendEmptyMessage(NETWORK_ERROR);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d("zhqw", "RechargeActivity AliPay order response : " + response);
                            if (!TextUtils.isEmpty(response)) {
                                AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                                if (aliPayBean != null) {
                                    if (1 == aliPayBean.getStatus()) {
                                        //充值订单生成成功
                                        AliPayBean.Data dataBean = aliPayBean.getData();
                                        if (dataBean != null) {
                                            String orderStr = dataBean.getOrderString();
                                            if (!TextUtils.isEmpty(orderStr)) {
                                                // Unlike WeChat, Alipay is launched straight from
                                                // this callback, and only when an order string is
                                                // present; its outcome arrives in
                                                // mOnPayResultListener.
                                                AliPayUtils.getInstance().pay(RechargeActivity.this, orderStr);
                                            }
                                            mOrderNo = dataBean.getOrderno();
                                        } else {
                                            mOrderNo = "";
                                        }
                                    } else {
                                        //充值订单生成失败
                                        Message message = Message.obtain();
                                        message.what = ORDER_FAILED_ALIPAY;
                                        message.obj = aliPayBean.getMessage();
                                        mHandler.sendMessage(message);
                                    }
                                }
                            } else {
                                mHandler.sendEmptyMessage(NETWORK_ERROR);
                            }
                        }
                    });
        } else {
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }
    }

    /**
     * Built during activity construction with no looper argument, so it runs on the activity's
     * thread. It turns the codes sent by the network callbacks into UI actions.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_OPEN_WX:
                    //调起微信支付
                    WXPayBean wxPayBean = (WXPayBean) msg.obj;
                    // The boolean from WXPayUtils.pay is only logged; the payment result itself
                    // comes back later through RechargeEvent.
                    LogUtil.d("zhqw", "RechargeActivity call wx success = " + WXPayUtils.pay(mIWXAPI, wxPayBean));
                    break;
                case ORDER_FAILED_WX:
                case ORDER_FAILED_ALIPAY:
                    //微信订单或者支付宝订单生成错误
                    if (RechargeActivity.this != null && !RechargeActivity.this.isFinishing()) {
                        CommonTools.showToast(RechargeActivity.this, (String) msg.obj);
                    }
                    break;
                case NETWORK_ERROR:
                    //网络错误
                    if (RechargeActivity.this != null && !RechargeActivity.this.isFinishing()) {
                        CommonTools.showToast(RechargeActivity.this, "网络异常");
                    }
                    break;
                case PAY_PROCESS_COMPLETE:
                    //支付流程完成
                    hideWaitDialog();
                    if (RechargeActivity.this != null && !RechargeActivity.this.isFinishing()) {
                        CommonTools.showToast(RechargeActivity.this, (String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付结果回调
     */
    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {

        @Override
        public void onPaySuccess(PayResult result) {
            // A success from the SDK is not shown directly; it starts a server-side check of
            // mOrderNo, which produces the final toast.
            getOrderInfo(PAY_TYPE_ALIPAY);
            LogUtil.d("zhqw", "RechargeActivity OnPayResultListener onPaySuccess " + result.toString());
        }

        @Override
        public void onPayFailed(PayResult result) {
            // Failure is reported locally, without querying the server.
            CommonTools.showToast(RechargeActivity.this, "充值失败");
            LogUtil.d("zhqw", "RechargeActivity OnPayResultListener onPayFailed " + result.toString());
        }
    };

    /**
     * 支付回调
     */
    public void onEventMainThread(RechargeEvent event) {
        //支付结果
        getOrderInfo(event.getPayType());
    }

    /**
     * 获取订单信息
     *
     * @param payStyle 支付方式 0微信 1支付宝
     */
    private void getOrderInfo(String payStyle) {
        // Needs a connection and a stored order number. With no order number it returns silently,
        // with no dialog or toast.
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            if (!TextUtils.isEmpty(mOrderNo)) {
               showWaitDialog(0);
                OkHttpUtils.post().url(AddressApi.getOrderInfo(UserInfoUtils.getUid(this), mOrderNo, payStyle)).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Message message = Message.obtain();
                                message.what = PAY_PROCESS_COMPLETE;
                                message.obj = "网络异常";
                                mHandler.sendMessage(message);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Message message = Message.obtain();
                                message.what = PAY_PROCESS_COMPLETE;
                                if (!TextUtils.isEmpty(response)) {
                                    OrderInfoBean orderInfoBean = JSON.parseObject(response, OrderInfoBean.class);
                                    if (orderInfoBean != null) {
                                        if (1 == orderInfoBean.getStatus()) {
                                            message.obj = "充值成功";
                                            // A confirmed order reloads the options and balance,
                                            // so the new balance is displayed and broadcast
                                            // through UpdateFzbEvent.
                                            loadData();
                                        } else {
                                            message.obj = orderInfoBean.getMessage();
                                        }
                                    } else {
                                        message.obj = "网络异常";
                                    }
                                } else {
                                    message.obj = "网络异常";
                                }
                                // Every response path, including empty or unparsable bodies, sends
                                // PAY_PROCESS_COMPLETE, so the wait dialog is always closed.
                                mHandler.sendMessage(message);
                            }
                        });
            }
        } else {
            CommonTools.showToast(this, "请检查您的网络设置");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that no toast or WeChat launch runs after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * The back image finishes the screen. The details text only shows a toast, while the title's
     * right button opens the history screen.
     */
    @OnClick({R.id.iv_back_user_detail, R.id.recorg_more_user_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.recorg_more_user_detail:
                ToastUtil.showToast(this, "充值明细");
                break;
        }
    }
}
