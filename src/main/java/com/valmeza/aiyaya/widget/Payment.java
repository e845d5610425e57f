/*
 * Runs an in-app purchase: it shows a dialog for choosing WeChat Pay or Alipay, asks the server to
 * create an order through HttpApi, and hands the returned order data to the matching payment SDK.
 * When payment completes, it asks the server for the order status and reports the outcome to the
 * caller's Handler as messages using the what codes declared below. mOrderNo is set when the order
 * is created and read by the later status query. Alipay completion arrives through
 * mOnPayResultListener, and WeChat completion arrives as a BuyGiftCardEvent on EventBus. The
 * constructor subscribes to EventBus, so each instance needs a matching onDestroy call.
 */
package com.valmeza.aiyaya.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.OrderInfoBean;
import com.valmeza.aiyaya.eventtype.BuyGiftCardEvent;
import com.valmeza.aiyaya.pay.alipay.AliPayBean;
import com.valmeza.aiyaya.pay.alipay.AliPayUtils;
import com.valmeza.aiyaya.pay.alipay.PayResult;
import com.valmeza.aiyaya.pay.wxpay.WXPayBean;
import com.valmeza.aiyaya.pay.wxpay.WXPayUtils;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.BuyCourseChoosePayDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class Payment {

    /**
     * These are the what codes of messages posted to mHandler. NETWORK_ERROR is sent as an empty
     * message, ORDER_FAILED_WX and ORDER_FAILED_ALIPAY carry the server's message text in obj, and
     * PAY_PROCESS_COMPLETE carries a result text in obj.
     */
    public static final int CALL_OPEN_WX = 1000;
    public static final int ORDER_FAILED_WX = 1001;
    public static final int ORDER_FAILED_ALIPAY = 1002;
    public static final int NETWORK_ERROR = 1003;  // 网络异常
    public static final int PAY_PROCESS_COMPLETE = 1004;  // 支付完成

    /**
     * These pay-type values are passed to the order-status query. The Alipay path passes
     * PAY_TYPE_ALIPAY, and the WeChat path passes whatever pay type the BuyGiftCardEvent carries.
     */
    public static final String PAY_TYPE_WX = "0";
    public static final String PAY_TYPE_ALIPAY = "1";

    /**
     * Holds the order number of the most recently created order. getOrderInfo sends no query while
     * it is empty.
     */
    private String mOrderNo = "";
    private Handler mHandler = null;
    private Activity mContext = null;

    /**
     * Forwarded to both order-creation requests. If it is empty, showRMBPayDialog does nothing.
     */
    String mBuyType = "";

    private IWXAPI mIWXAPI;

    /**
     * Registering with EventBus here lets onEventMainThread receive WeChat results. The WeChat API
     * object is created immediately so it already exists before the user picks a method.
     */
    public Payment(Handler handler, Activity context, String buyType) {
        mHandler = handler;
        mContext = context;
        mBuyType = buyType;
        EventBus.getDefault().register(this);
        initWxPay();
    }

    /**
     * 显示选择支付方式的dialog
     */
    public void showRMBPayDialog(final String price, final String productID, final String buyNumber) {
        LogUtil.d("zxn", "payment.showRMBPayDialog-----03步");
        // With no Activity, Handler or buy type, no dialog is shown and no message is posted.
        if (mContext == null || mHandler == null || "".equals(mBuyType)) {
            return;
        }
        BuyCourseChoosePayDialog buyCourseChoosePayDialog = new BuyCourseChoosePayDialog(mContext, String.valueOf(price), productID, "");
        buyCourseChoosePayDialog.setPayChooseListener(new BuyCourseChoosePayDialog.OnPayChooseListener() {
            @Override
            public void wechatPay(String payPrice, String payProductID, String extra) {
                LogUtil.d("zxn", "payment.showRMBPayDialog.wechatPay-----05步");
                // buyNumber comes from the outer call and not from the dialog, because the dialog
                // only passes back price and product ID.
                getWechatPayInfo(payPrice, payProductID, buyNumber);
            }

            @Override
            public void alipay(String payPrice, String payProductID, String extra) {
                getAliPayInfo(payPrice, payProductID, buyNumber);
            }
        });
        LogUtil.d("zxn", "payment.showRMBPayDialog-----04步");
        buyCourseChoosePayDialog.builder().show();
    }

    /**
     * Lazy and idempotent: after the first call creates and registers the API object, later calls
     * from getWechatPayInfo do nothing.
     */
    private void initWxPay() {
        if (mIWXAPI == null) {
            mIWXAPI = WXPayUtils.createWXAPI(mContext);
            WXPayUtils.registerApp(mIWXAPI);
        }
    }

    private void getWechatPayInfo(String money, String productID, String buyNumber) {
        LogUtil.d("zxn", "payment.showRMBPayDialog.getWechatPayInfo-----06步");
        // Without a network connection this path returns silently, whereas getAliPayInfo posts
        // NETWORK_ERROR in the same case.
        if (NetworkUtils.isNetAvailable(mContext)) {
            initWxPay();
            HttpApi.wxPay(money, productID, mBuyType, buyNumber, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zxn", "payment. WX order response : " + response);
                    LogUtil.d("zxn", "payment.getWechatPayInfo.onResponse-----07步");
                    //解析数据，判断状态
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean wxPayBean = JSON.parseObject(response, WXPayBean.class);
                        LogUtil.d("zxn", "payment.getWechatPayInfo.onResponse-----08步");
                        if (wxPayBean != null) {
                            // Status 1 means the server created the order. Any other status is
                            // passed back to the caller as ORDER_FAILED_WX together with the
                            // server message.
                            if (1 == wxPayBean.getStatus()) {
                                LogUtil.d("zxn", "payment.getWechatPayInfo.onResponse-----09步");
                                if (wxPayBean.getData() != null) {
                                    // The order number is kept so that the status query run after
                                    // the WeChat result event can find this order.
                                    mOrderNo = wxPayBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                Message msg = Message.obtain();
                                msg.what = CALL_OPEN_WX;
                                msg.obj = wxPayBean;
                                LogUtil.d("zxn", "payment.getWechatPayInfo.onResponse-----10步");
                                if (mHandler != null) {
                                    LogUtil.d("zxn", "payment.getWechatPayInfo.onResponse-----11步");
                                }
                                // Launches the WeChat app with the signed order. The boolean
                                // result is only logged; the outcome comes back later as a
                                // BuyGiftCardEvent.
                                boolean result = WXPayUtils.pay(mIWXAPI, wxPayBean);
                                LogUtil.d("zxn", "payment call wx success = " + result);

                            } else {
                                Message msg = Message.obtain();
                                msg.what = ORDER_FAILED_WX;
                                msg.obj = wxPayBean.getMessage();
                                if (mHandler != null) {
                                    mHandler.sendMessage(msg);
                                }
                            }
                        }
                    } else {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(NETWORK_ERROR);
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives the Alipay SDK result. Success starts the status query with PAY_TYPE_ALIPAY, while
     * failure only shows a toast and posts no Handler message.
     */
    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {
        @Override
        public void onPaySuccess(PayResult result) {
            LogUtil.d("QF", "支付宝支付完成");
            getOrderInfo(PAY_TYPE_ALIPAY);
        }

        @Override
        public void onPayFailed(PayResult result) {
            CommonTools.showToast(mContext, "支付失败");
        }
    };

    private void getAliPayInfo(String money, String productID, String buyNumber) {
        if (NetworkUtils.isNetAvailable(mContext)) {
            HttpApi.aliPay(money, productID, mBuyType, buyNumber, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zxn", "payment AliPay order response : " + response);
                    //解析数据，判断状态,获取orderString
                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (aliPayBean != null) {
                            // On status 1, the SDK is launched only when orderString is non-empty.
                            // mOrderNo is still taken from data either way.
                            if (1 == aliPayBean.getStatus()) {
                                AliPayBean.Data data = aliPayBean.getData();
                                if (data != null) {
                                    String orderString = data.getOrderString();
                                    if (!TextUtils.isEmpty(orderString)) {
                                        AliPayUtils.getInstance().pay(mContext, orderString);
                                    }
                                    mOrderNo = data.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                // Points the shared AliPayUtils instance's result callback at this
                                // Payment, so the success or failure is routed to
                                // mOnPayResultListener.
                                AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = ORDER_FAILED_ALIPAY;
                                msg.obj = aliPayBean.getMessage();
                                mHandler.sendMessage(msg);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        }else{
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }
    }

    // 上次查询订单的时间，100ms内的重复查询会被忽略
    private long mStartTime = 0;

    /**
     * 获取订单信息
     */
    private void getOrderInfo(String pay_type) {
        // Worked example: a call at t=1000 ms followed by one at t=1040 ms gives a difference of
        // 40, which is below 100, so the second call returns. The initial value of 0 lets the
        // first call through.
        if ((System.currentTimeMillis() - mStartTime) < 100) {
            return;
        }
        // The time is recorded before the network and order-number checks, so even a call that
        // sends nothing blocks repeats for the next 100 ms.
        mStartTime = System.currentTimeMillis();
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            // With no order number, no request is made and the caller gets no PAY_PROCESS_COMPLETE
            // message.
            if (!TextUtils.isEmpty(mOrderNo)) {
                HttpApi.getRechargeOrderInfo(mOrderNo, pay_type, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures still post PAY_PROCESS_COMPLETE, carrying a
                        // network-error text, so the caller receives a completion message in this
                        // case as well.
                        Message msg = Message.obtain();
                        msg.what = PAY_PROCESS_COMPLETE;
                        msg.obj = "网络异常";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("QF", "获取订单信息____我的 : " + response);
                        // The message text is chosen from the response: status 1 gives the success
                        // text, another status gives the server message, and an empty or
                        // unparseable response gives the network-error text.
                        Message msg = Message.obtain();
                        msg.what = PAY_PROCESS_COMPLETE;
                        //解析数据，判断状态
                        if (!TextUtils.isEmpty(response)) {
                            OrderInfoBean orderInfoBean = JSON.parseObject(response, OrderInfoBean.class);
                            if (orderInfoBean != null) {
                                if (1 == orderInfoBean.getStatus()) {
                                    LogUtil.d("QF", "微信_支付成功_我的");
                                    msg.obj = "支付成功";
                                } else {
                                    msg.obj = orderInfoBean.getMessage();
                                }
                            } else {
                                msg.obj = "网络异常";
                            }
                        } else {
                            msg.obj = "网络异常";
                        }
                        LogUtil.d("QF", "微信_支付成功_发送结果_我的");
                        // The result is posted with a 500 ms delay rather than immediately.
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                });
            }
        } else {
            // When the network is unavailable only a toast is shown, and no message reaches the
            // Handler.
            CommonTools.showToast(mContext, "请检查您的网络设置");
        }
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread method name. The
     * pay type is taken from the event rather than being fixed here.
     */
    public void onEventMainThread(BuyGiftCardEvent event) {
        LogUtil.d("QF", "获取微信支付结果____Payment类");
        getOrderInfo(event.getPayType());
    }

    /**
     * This unregisters from EventBus; until it runs, the bus keeps a reference to this object and,
     * through it, to the Activity.
     */
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
    }


}
