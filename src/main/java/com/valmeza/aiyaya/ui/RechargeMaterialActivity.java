/*
 * Shows a three-column grid of recharge options loaded from the server and lets the user pay for
 * the selected one through WeChat Pay or Alipay. A pay click sends the selected item's goods id
 * and price to an order endpoint; a WeChat reply is handed to the WeChat SDK through mHandler,
 * while an Alipay reply starts Alipay straight from the network callback. Results return through
 * the Alipay listener or a RewardEventWX posted on EventBus, and both call getOrderInfo, which
 * queries the order stored in mOrderNo. The final handler message posts RefreshMaterialEvent,
 * shows a toast and closes the screen.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RechargeMaterialAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.EditSumListBean;
import com.valmeza.aiyaya.beans.OrderInfoBean;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.eventtype.RewardEventWX;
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

public class RechargeMaterialActivity extends BaseActivity {

    @BindView(R.id.rl_pay_wechat)
    View rl_pay_wechat;
    @BindView(R.id.rl_pay_ali)
    View rl_pay_ali;
    @BindView(R.id.rv_material_list)
    RecyclerView rv_material_list;
    RechargeMaterialAdapter mDataAdapter;
    private IWXAPI mIWXAPI;
    /**
     * Message codes for mHandler; network callbacks post these so that toasts, the WeChat launch
     * and finish() run on the thread that created the handler.
     */
    private final int CALL_OPEN_WX = 1000;
    private final int ORDER_FAILED_WX = 1001;
    private final int ORDER_FAILED_ALIPAY = 1002;
    private final int NETWORK_ERROR = 1003;
    private final int PAY_PROCESS_COMPLETE = 1004;
    /**
     * Order number from the latest successful order reply. Empty means no order is known, and
     * getOrderInfo then does nothing, so it must be set before a payment result arrives.
     */
    private String mOrderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the recharge options; a reply with status 1 appends its goods list to the adapter,
     * any other status shows the server message, and a request error becomes a NETWORK_ERROR
     * toast.
     */
    private void loadData() {
        HttpApi.getEditSumList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(NETWORK_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                EditSumListBean bean = JSON.parseObject(response, EditSumListBean.class);
                if(bean.getStatus() == 1){
                    mDataAdapter.addAll(bean.getData().getGoodslist());
                } else {
                    Toast.makeText(RechargeMaterialActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        // Registration lets onEventMainThread receive RewardEventWX; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Pay setup runs before the click listeners are attached, so the WeChat API object and the
        // Alipay listener exist before any pay button can be pressed.
        initPay();
        setMyAppTitle(view);
        rl_pay_wechat.setOnClickListener(this);
        rl_pay_ali.setOnClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_material_list.setLayoutManager(manager);
        mDataAdapter = new RechargeMaterialAdapter(this);
        rv_material_list.setAdapter(mDataAdapter);
        // Loading starts only after the adapter is attached, because the response callback adds
        // items through mDataAdapter.
        loadData();
    }

    /**
     * 支付初始化
     **/
    private void initPay() {
        mIWXAPI = WXPayUtils.createWXAPI(this);
        WXPayUtils.registerApp(mIWXAPI);
        AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
    }

    /**
     * 设置普通自定义标题
     */
    private void setMyAppTitle(View view) {
        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(false);
        myAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        myAppTitle.setAppTitle("充值");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Both pay buttons share the same guard: the adapter's selected index must not be -1 and must
     * point into its data list.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_wechat:
                if (mDataAdapter.getCurrent_postion() != -1) {
                    // An exception from the list lookup, for example an index outside the list, is
                    // shown as the same 'choose a recharge period' prompt as having no selection.
                    try {
                        prepareWXOrder(mDataAdapter.getDataList().get(mDataAdapter.getCurrent_postion()).getGoodsid(), mDataAdapter.getDataList().get(mDataAdapter.getCurrent_postion()).getPrice());
                    } catch (Exception e) {
                        CommonTools.showToast(this, "请选择充值期数");
                        return;
                    }
                } else {
                    CommonTools.showToast(this, "请选择充值期数");
                }
                break;
            case R.id.rl_pay_ali:
                if (mDataAdapter.getCurrent_postion() != -1) {
                    try {
                        prepareAliOrder(mDataAdapter.getDataList().get(mDataAdapter.getCurrent_postion()).getGoodsid(), mDataAdapter.getDataList().get(mDataAdapter.getCurrent_postion()).getPrice());
                    } catch (Exception e) {
                        CommonTools.showToast(this, "请选择充值期数");
                        return;
                    }
                } else {
                    CommonTools.showToast(this, "请选择充值期数");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信支付
     */
    public void prepareWXOrder(String id, String price) {
        if (NetworkUtils.isNetAvailable(this)) {
            showFocusWaitDialog("加载中");
            HttpApi.wxPay(id, price,"2","1",new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideWaitDialog();
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    hideWaitDialog();
                    LogUtil.d("zhqw", "Reward WX order response : " + response);
                    // An empty reply counts as a network error; a reply that parses to null is
                    // dropped with no message.
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean mWXPayBean = JSON.parseObject(response, WXPayBean.class);
                        if (mWXPayBean != null) {
                            if (1 == mWXPayBean.getStatus()) {
                                if (mWXPayBean.getData() != null) {
                                    // The order number is saved before WeChat is launched, since
                                    // the later RewardEventWX only triggers a query by this
                                    // number.
                                    mOrderNo = mWXPayBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                // The bean travels in message.obj so CALL_OPEN_WX can pass it to
                                // WXPayUtils.pay on the handler's thread.
                                Message message = Message.obtain();
                                message.what = CALL_OPEN_WX;
                                message.obj = mWXPayBean;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_WX;
                                message.obj = mWXPayBean.getMessage();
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
     * 支付宝支付
     */
    public void prepareAliOrder(String id, String price) {
        if (NetworkUtils.isNetAvailable(this)) {
            showFocusWaitDialog("加载中");
            HttpApi.aliPay(id,price,"2","1",new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideWaitDialog();
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    hideWaitDialog();
                    LogUtil.d("zhqw", "Reward AliPay order response : " + response);
                    // Same reply handling as the WeChat path, except that on status 1 Alipay is
                    // started here directly instead of through mHandler.
                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean mAliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (mAliPayBean != null) {
                            if (1 == mAliPayBean.getStatus()) {
                                AliPayBean.Data mCommonOrderData = mAliPayBean.getData();
                                if (mCommonOrderData != null) {
                                    String mOrderString = mCommonOrderData.getOrderString();
                                    // Alipay is started only for a non-empty order string, but the
                                    // order number is stored whenever the data block exists.
                                    if (!TextUtils.isEmpty(mOrderString)) {
                                        AliPayUtils.getInstance().pay(RechargeMaterialActivity.this, mOrderString);
                                    }
                                    mOrderNo = mCommonOrderData.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_ALIPAY;
                                message.obj = mAliPayBean.getMessage();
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
     * Handler bound to the thread that creates the activity; every network callback reports
     * through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj carries the WXPayBean from prepareWXOrder.
                case CALL_OPEN_WX:
                    WXPayBean mWXPayBean = (WXPayBean) msg.obj;
                    WXPayUtils.pay(mIWXAPI, mWXPayBean);
                    break;
                case ORDER_FAILED_WX:
                case ORDER_FAILED_ALIPAY:
                    // Toasts are skipped once the activity is finishing.
                    if (RechargeMaterialActivity.this != null && !RechargeMaterialActivity.this.isFinishing()) {
                        CommonTools.showToast(RechargeMaterialActivity.this, (String) msg.obj);
                    }
                    break;
                // Closes the wait dialog opened by getOrderInfo, posts RefreshMaterialEvent for
                // other subscribers, shows the result text and finishes. It finishes on success
                // and on failure text alike, so any completed order query closes the screen.
                case PAY_PROCESS_COMPLETE:
                    hideWaitDialog();
                    if (RechargeMaterialActivity.this != null && !RechargeMaterialActivity.this.isFinishing()) {
                        EventBus.getDefault().post(new RefreshMaterialEvent());
                        CommonTools.showToast(RechargeMaterialActivity.this, (String) msg.obj);
                        finish();
                    }
                    break;
                case NETWORK_ERROR:
                    if (RechargeMaterialActivity.this != null && !RechargeMaterialActivity.this.isFinishing()) {
                        CommonTools.showToast(RechargeMaterialActivity.this, "网络异常");
                    }
                    break;
            }
        }
    };
    /**
     * Alipay outcome: success queries the order with payStatus "1"; failure shows a toast and does
     * no query, so the screen stays open.
     */
    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {
        @Override
        public void onPaySuccess(PayResult mPayResult) {
            RechargeMaterialActivity.this.getOrderInfo("1");
            LogUtil.d("zhqw", "RechargeActivity OnPayResultListener onPaySuccess " + mPayResult.toString());
        }

        @Override
        public void onPayFailed(PayResult mPayResult) {
            CommonTools.showToast(RechargeMaterialActivity.this, "充值失败");
            LogUtil.d("zhqw", "RechargeActivity OnPayResultListener onPayFailed " + mPayResult.toString());
        }
    };

    /**
     * WeChat outcome arrives as an EventBus event on the main thread and queries the order with
     * payStatus "0".
     */
    public void onEventMainThread(RewardEventWX event) {
        getOrderInfo("0");
    }

    /**
     * Asks the server about mOrderNo. Every outcome (request error, empty reply, unparsed reply,
     * status other than 1) ends as PAY_PROCESS_COMPLETE carrying a message, so the dialog is
     * closed and the screen finishes. With an empty mOrderNo no request is sent and no dialog
     * appears; offline, only a toast is shown.
     */
    private void getOrderInfo(String payStatus) {
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            if (!TextUtils.isEmpty(mOrderNo)) {
                showWaitDialog(0);
                HttpApi.getRewardOrderInfo(mOrderNo, payStatus, new StringCallback() {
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
                        // The message code is fixed up front; only the text in message.obj varies:
                        // 'recharge succeeded' for status 1, the server message otherwise, or
                        // 'network error'.
                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;
                        if (!TextUtils.isEmpty(response)) {
                            OrderInfoBean mOrderInfoBean = JSON.parseObject(response, OrderInfoBean.class);
                            if (mOrderInfoBean != null) {
                                if (1 == mOrderInfoBean.getStatus()) {
                                    message.obj = "充值成功";
                                } else {
                                    message.obj = mOrderInfoBean.getMessage();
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
            CommonTools.showToast(this, "请检查您的网络设置");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView, so no further RewardEventWX events reach
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        // Drops queued messages so that no toast, WeChat launch or finish() runs after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_recharge_material;
    }
}
