/*
 * Takes a tip amount for one video and pays it through WeChat Pay or Alipay, then asks the server
 * whether the order went through. A tap on a pay row parses the amount and calls prepareWXOrder or
 * prepareAliOrder, which request an order and keep its number in mOrderNo. WeChat payment is
 * started from mHandler, while Alipay is started straight from the network callback. The result
 * comes back through the Alipay listener or an EventBus RewardEventWX, and both lead to
 * getOrderInfo. Its answer reaches mHandler as PAY_PROCESS_COMPLETE, which closes the screen.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.OrderInfoBean;
import com.valmeza.aiyaya.eventtype.RewardEventWX;
import com.valmeza.aiyaya.eventtype.RewardPayRefreshEvent;
import com.valmeza.aiyaya.pay.alipay.AliPayBean;
import com.valmeza.aiyaya.pay.alipay.AliPayUtils;
import com.valmeza.aiyaya.pay.alipay.PayResult;
import com.valmeza.aiyaya.pay.wxpay.WXPayBean;
import com.valmeza.aiyaya.pay.wxpay.WXPayUtils;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 视频打赏界面
 */

public class RewardActivity extends BaseActivity {

    /**
     * These are the message codes for mHandler, used to carry an order outcome or error from
     * network callbacks to the handler.
     */
    private final int CALL_OPEN_WX = 1000;
    private final int ORDER_FAILED_WX = 1001;
    private final int ORDER_FAILED_ALIPAY = 1002;
    private final int NETWORK_ERROR = 1003;

    /**
     * Only getOrderInfo sends this code, with the text to show in msg.obj.
     */
    private final int PAY_PROCESS_COMPLETE = 1004;

    @BindView(R.id.et_money_reward)
    EditText et_money_reward;
    @BindView(R.id.rl_pay_wechat)
    View rl_pay_wechat;
    @BindView(R.id.rl_pay_ali)
    View rl_pay_ali;

    /**
     * Replaced in initView by the "videoid" intent extra and sent with each order request.
     */
    private String mVideoId = "";
    private IWXAPI mIWXAPI;
    /**
     * Order number from the latest successful order request. getOrderInfo does nothing while it is
     * empty, and a success reply without data resets it to empty.
     */
    private String mOrderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reward;
    }

    @Override
    public void initView(View view) {
        // Registers for RewardEventWX before any payment can start, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mVideoId = getIntent().getStringExtra("videoid");
        initPay();
        setMyAppTitle(view);
        setInputMoneyWatcher();
        // The activity itself is the click listener for both pay rows, since the view binding only
        // assigns the fields.
        rl_pay_wechat.setOnClickListener(this);
        rl_pay_ali.setOnClickListener(this);
    }

    private void initPay() {
        // The WeChat API object is created and registered here, before mHandler can use it for
        // CALL_OPEN_WX. This screen's result listener is set on the shared AliPayUtils instance.
        mIWXAPI = WXPayUtils.createWXAPI(RewardActivity.this);
        WXPayUtils.registerApp(mIWXAPI);
        AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
    }

    private void setMyAppTitle(View view) {
        MyAppTitle title = (MyAppTitle) view.findViewById(R.id.title);
        title.setBackArrowImage(false);
        title.initViewsVisible(true, true, false, true, true, "#ffffff");
        title.setAppTitle("打赏");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setInputMoneyWatcher() {
        et_money_reward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the amount to at most two decimals, and leaves text with no dot alone. A
            // leading dot gets a "0" inserted in front of it. With more than two
            // decimals the third is removed. Changing the Editable runs this watcher again, so a
            // pasted "1.2345" is cut back one character per pass to "1.23".
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 如果第一个字符是. 前面补个0
                int posDot = temp.indexOf(".");
                if (posDot < 0) {
                    return;
                }
                if (posDot == 0) {
                    s.insert(0, "0");
                    return;
                }
                // 小数点后最多保留两位
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // The amount is read at click time. Text that Double.parseDouble rejects shows a toast,
        // and zero or a negative value does nothing at all. Double.toString reformats the amount
        // sent to the server, so "5" becomes "5.0" and "0.50" becomes "0.5".
        String moneyText = et_money_reward.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rl_pay_wechat: //微信支付
                if (!TextUtils.isEmpty(moneyText)) {
                    try {
                        Double moneyNum = Double.parseDouble(moneyText);
                        if (moneyNum > 0) {
                            prepareWXOrder(moneyNum.toString());
                        }
                    } catch (Exception e) {
                        CommonTools.showToast(RewardActivity.this, "金额有误");
                    }
                } else {
                    CommonTools.showToast(RewardActivity.this, "请输入金额");
                }

                break;
            case R.id.rl_pay_ali: //支付宝支付
                if (!TextUtils.isEmpty(moneyText)) {
                    try {
                        Double moneyNum = Double.parseDouble(moneyText);
                        if (moneyNum > 0) {
                            prepareAliOrder(moneyNum.toString());
                        }
                    } catch (Exception e) {
                        CommonTools.showToast(RewardActivity.this, "金额有误");
                    }
                } else {
                    CommonTools.showToast(RewardActivity.this, "请输入金额");
                }
                break;
        }
    }

    public void prepareWXOrder(String money) {
        // Offline, the request is skipped and NETWORK_ERROR shows a toast. Otherwise a wait dialog
        // covers the request, and each callback hides it first.
        if (NetworkUtils.isNetAvailable(RewardActivity.this)) {
            showFocusWaitDialog("加载中");
            HttpApi.rewardWechat(mVideoId, money, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideWaitDialog();
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    hideWaitDialog();
                    LogUtil.d("zhqw", "Reward WX order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean payBean = JSON.parseObject(response, WXPayBean.class);
                        if (payBean != null) {
                            // Status 1 means an order was created, so the order number is saved
                            // and the bean goes to the handler to open WeChat. Any other status
                            // passes the server's message on to be shown as a toast. A response
                            // that parses to null sends nothing.
                            if (1 == payBean.getStatus()) {
                                if (payBean.getData() != null){
                                    mOrderNo = payBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                Message message = Message.obtain();
                                message.what = CALL_OPEN_WX;
                                message.obj = payBean;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_WX;
                                message.obj = payBean.getMessage();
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

    public void prepareAliOrder(String money) {
        if (NetworkUtils.isNetAvailable(RewardActivity.this)) {
            showFocusWaitDialog("加载中");
            HttpApi.rewardAliPay(mVideoId, money, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideWaitDialog();
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    hideWaitDialog();
                    LogUtil.d("zhqw", "Reward AliPay order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean payBean = JSON.parseObject(response, AliPayBean.class);
                        if (payBean != null) {
                            if (1 == payBean.getStatus()) {
                                // Unlike WeChat, Alipay is launched here from the callback, and
                                // the order number is stored after pay returns. A blank
                                // orderString still stores the number but starts no payment.
                                AliPayBean.Data data = payBean.getData();
                                if (data != null) {
                                    String orderString = data.getOrderString();
                                    if (!TextUtils.isEmpty(orderString)) {
                                        AliPayUtils.getInstance().pay(RewardActivity.this, orderString);
                                    }
                                    mOrderNo = data.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_ALIPAY;
                                message.obj = payBean.getMessage();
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
     * Created while the activity is constructed on the main thread, so the toasts, dialog, WeChat
     * launch and finish all run there, whatever thread a callback used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_OPEN_WX: //微信支付的调用
                    WXPayBean wxPayBean = (WXPayBean) msg.obj;
                    WXPayUtils.pay(mIWXAPI, wxPayBean);
                    break;
                case ORDER_FAILED_WX:
                case ORDER_FAILED_ALIPAY:
                    // The toast is skipped once the activity is finishing.
                    if (RewardActivity.this != null && !isFinishing()) {
                        CommonTools.showToast(RewardActivity.this, (String) msg.obj);
                    }
                    break;
                case NETWORK_ERROR:
                    if (RewardActivity.this != null && !isFinishing()) {
                        CommonTools.showToast(RewardActivity.this, "网络异常");
                    }
                    break;
                case PAY_PROCESS_COMPLETE: //支付完成的提示
                    // Hides the dialog opened by getOrderInfo, then posts RewardPayRefreshEvent,
                    // shows the server's verdict and closes the screen. Only hiding the dialog
                    // happens if the activity is already finishing.
                    hideWaitDialog();
                    if (RewardActivity.this != null && !isFinishing()) {
                        EventBus.getDefault().post(new RewardPayRefreshEvent());
                        CommonTools.showToast(RewardActivity.this, (String) msg.obj);
                        finish();
                    }
                    break;
            }
        }
    };

    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {
        @Override
        public void onPaySuccess(PayResult payResult) {
            // Type "1" marks an Alipay check, and onEventMainThread passes "0" for WeChat. Both
            // ask the server for the order's state instead of ending on the SDK result.
            getOrderInfo("1");
            LogUtil.d("zhqw", "RechargeActivity OnPayResultListener onPaySuccess " + payResult.toString());
        }

        @Override
        public void onPayFailed(PayResult payResult) {
            // A failed Alipay result only shows a toast, and the screen stays open so another
            // attempt can be made.
            CommonTools.showToast(RewardActivity.this, "打赏失败");
            LogUtil.d("zhqw", "RechargeActivity OnPayResultListener onPayFailed " + payResult.toString());
        }
    };

    /**
     * EventBus calls this on the main thread when a RewardEventWX is posted, which is how the
     * WeChat result reaches this screen.
     */
    public void onEventMainThread(RewardEventWX rewardEventWX) {
        getOrderInfo("0");
    }

    //支付完成后到服务器获取支付是否成功的信息
    private void getOrderInfo(String type) {
        // With no network only a toast is shown and the screen stays open. With an empty mOrderNo
        // nothing happens, so no dialog is opened.
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            if (!TextUtils.isEmpty(mOrderNo)) {
                showWaitDialog(0);
                HttpApi.getRewardOrderInfo(mOrderNo, type, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("zhqw", "RewardActivity getOrderInfo onError : " + e.getMessage());
                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;
                        message.obj = "网络异常";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("zhqw", "RewardActivity getOrderInfo response : " + response);
                        // Both callbacks send PAY_PROCESS_COMPLETE, so the handler closes the
                        // screen once this request answers. Only status 1 gives the success text,
                        // and otherwise the server's message or a network error text is shown.
                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;
                        if (!TextUtils.isEmpty(response)) {
                            OrderInfoBean orderInfoBean = JSON.parseObject(response, OrderInfoBean.class);
                            if (orderInfoBean != null) {
                                if (1 == orderInfoBean.getStatus()) {
                                    message.obj = "打赏成功";
                                } else {
                                    message.obj = orderInfoBean.getMessage();
                                }
                            } else {
                                message.obj = "网络异常";
                            }
                        } else {
                            message.obj = "网络异常";
                        }
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            CommonTools.showToast(RewardActivity.this, "请检查您的网络设置");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and drops the messages queued so far, so none of them are
        // handled after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }
}
