/*
 * Shows the user's balance and a three-column grid of recharge goods fetched from the server, and
 * runs a WeChat Pay or Alipay purchase for a chosen item. initView registers the WeChat API and
 * the Alipay result listener, builds the grid and then calls loadData. prepareWXOrder and
 * prepareAliOrder ask the server to create an order and store its number in mOrderNo. WeChat is
 * launched through mHandler, while Alipay is started directly from the order callback. A
 * RechargeEvent from EventBus or an Alipay success calls getOrderInfo, which checks mOrderNo with
 * the server, reloads the goods and posts a wallet-refresh event. Network callbacks report back
 * through mHandler messages, and onDestroy drops any that are still queued.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnPopWindowDismissListen;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RechargeZhongAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.FZBListBean;
import com.valmeza.aiyaya.beans.GoodsListBean;
import com.valmeza.aiyaya.beans.OrderInfoBean;
import com.valmeza.aiyaya.beans.RechargeRecordBean;
import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.pay.alipay.AliPayBean;
import com.valmeza.aiyaya.pay.alipay.AliPayUtils;
import com.valmeza.aiyaya.pay.alipay.PayResult;
import com.valmeza.aiyaya.pay.wxpay.WXPayBean;
import com.valmeza.aiyaya.pay.wxpay.WXPayUtils;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.ChongzhiPopWindow;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * mOrderNo is shared between the order-creation callbacks and getOrderInfo, so only the most
 * recently created order is ever verified; implementing OnPopWindowDismissListen lets a pop-up
 * restore the dimmed window when it closes.
 */
public class RechargeZhongActivity extends BaseActivity implements OnPopWindowDismissListen {

    @BindView(R.id.tv_bottom) TextView tvBottom;
    @BindView(R.id.money_list) RecyclerView moneyList;
    @BindView(R.id.iv_back_user_detail) SquareImageView ivBackUserDetail;
    @BindView(R.id.recorg_more_user_detail) TextView recorgMoreUserDetail;
    @BindView(R.id.rl_top_user_detail) AutoRelativeLayout rlTopUserDetail;
    @BindView(R.id.rl_layout) AutoRelativeLayout rlLayout;
    @BindView(R.id.tv_fz_balance) TextView tv_fz_balance;

    private RechargeZhongAdapter mDataAdapter = null;
    private GridLayoutManager layoutManager;
    private ErrorLayout mErrorLayout;
    private ChongzhiPopWindow myPopWindow;
    private RechargeRecordBean rechargeRecordBean;
    /**
     * These are the payType strings sent to getRechargeOrderInfo; the Alipay listener passes
     * PAY_TYPE_ALIPAY, while a RechargeEvent supplies its own value.
     */
    public static final String PAY_TYPE_WX = "0";
    public static final String PAY_TYPE_ALIPAY = "1";



    // 平台资源
    private IWXAPI mIWXAPI;

    /**
     * The message codes for mHandler; each network callback posts one, so toasts and the WeChat
     * launch run on the thread that created the handler, the activity's main thread.
     */
    private final int CALL_OPEN_WX = 1000;
    private final int ORDER_FAILED_WX = 1001;
    private final int ORDER_FAILED_ALIPAY = 1002;
    private final int NETWORK_ERROR = 1003;
    private final int PAY_PROCESS_COMPLETE = 1004;

    /**
     * An empty order number makes getOrderInfo return without sending any request or showing the
     * wait dialog.
     */
    private String mOrderNo = "";
    private String mTip = "";

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public void initView(View view) {
        // The WeChat API and the Alipay listener must be in place before any order is prepared;
        // initInfo must run before loadData because the response writes into mDataAdapter.
        mIWXAPI = WXPayUtils.createWXAPI(this);
        WXPayUtils.registerApp(mIWXAPI);
        AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);

        initInfo();
        loadData();
    }

    /**
     * 向服务端请求数据
     */
    private void loadData() {
        // On status 1 the balance text is updated, and the adapter's contents are replaced only
        // when the new goods list is non-empty, so an empty list leaves the old items on screen;
        // other statuses toast the server message, and a failed request posts NETWORK_ERROR.
        String url = AddressApi.fzbList();
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }

                    @Override
                    public void onResponse(String filePathResult, int id) {
                        LogUtil.d("zhqw", "RechargeZhongActivity response : " + filePathResult);
                        // The response can arrive after the activity has finished, so views are
                        // not touched then; an empty body is dropped without any toast.
                        if (null == RechargeZhongActivity.this || RechargeZhongActivity.this.isFinishing() || TextUtils.isEmpty(filePathResult)) {
                            return;
                        }
                        FZBListBean fzbListBean = JSON.parseObject(filePathResult, FZBListBean.class);
                        if (fzbListBean != null) {
                            if (1 == fzbListBean.getStatus()) {
                                FZBListBean.Data data = fzbListBean.getData();
                                if (data != null) {
                                    mTip = data.getTip();
                                    tv_fz_balance.setText(data.getFzb());
                                    List<GoodsListBean> listBeen = data.getGoodslist();
                                    if (listBeen != null && listBeen.size() > 0) {
                                        // Clearing before addAll makes repeated loads, such as the
                                        // reload after a successful recharge, replace the items
                                        // instead of appending duplicates.
                                        if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
                                            mDataAdapter.clear();
                                        }
                                        mDataAdapter.addAll(data.getGoodslist());
                                    }

                                }
                            } else {
                                CommonTools.showToast(RechargeZhongActivity.this, fzbListBean.getMessage());
                            }
                        }
                    }
                });
    }

    private void initInfo() {
        mDataAdapter = new RechargeZhongAdapter(this);
        moneyList.setAdapter(mDataAdapter);
        // Three columns laid out vertically, so for example six goods form two rows.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        moneyList.setLayoutManager(layoutManager);
    }

    /**
     * 高亮显示
     */
    public String formatNickColor(String text) {
        // Wraps the text in a FONT tag with a fixed red colour: "100" becomes <FONT
        // COLOR="#fa5a5a">100</FONT>; the caller must parse it as HTML to see the colour.
        StringBuilder builder = new StringBuilder();
        builder.append("<FONT COLOR=\"");
        builder.append("#fa5a5a");
        builder.append("\">");
        builder.append(text);
        builder.append("</FONT>");
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EventBus registration is what lets onEventMainThread receive RechargeEvent.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * 调起微信支付
     */
    public void prepareWXOrder(String goodsid, String goodsnum, String price) {
        // With no network it posts NETWORK_ERROR at once; otherwise it requests an order for the
        // goods id, count and price. Status 1 hands the whole bean to mHandler to launch WeChat,
        // and other statuses post ORDER_FAILED_WX with the server message. An empty body posts
        // NETWORK_ERROR, and a null parsed bean posts nothing.
        if (NetworkUtils.isNetAvailable(this)) {
            HttpApi.wxPay(goodsid, goodsnum, price, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String filePathResult, int id) {
                    LogUtil.d("zhqw", "RechargeZhongActivity WX order response : " + filePathResult);
                    if (!TextUtils.isEmpty(filePathResult)) {
                        WXPayBean wxPayBean = JSON.parseObject(filePathResult, WXPayBean.class);
                        if (wxPayBean != null) {
                            if (1 == wxPayBean.getStatus()) {
                                if (null != wxPayBean.getData()) {
                                    // The order number is saved before WeChat opens so that
                                    // getOrderInfo can verify it later; missing data leaves it
                                    // empty, and verification is then skipped.
                                    mOrderNo = wxPayBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                Message message = Message.obtain();
                                message.what = CALL_OPEN_WX;
                                message.obj = wxPayBean;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_WX;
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
     * 调起支付宝支付
     */
    public void prepareAliOrder(String goodsid, String goodsnum, String price) {
        // Works like prepareWXOrder, except that on status 1 the Alipay SDK is called straight
        // from this callback instead of through mHandler.
        if (NetworkUtils.isNetAvailable(this)) {
            HttpApi.aliPay(goodsid, goodsnum, price, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String filePathResult, int id) {
                    LogUtil.d("zhqw", "RechargeZhongActivity AliPay order response : " + filePathResult);
                    if (!TextUtils.isEmpty(filePathResult)) {
                        AliPayBean aliPayBean = JSON.parseObject(filePathResult, AliPayBean.class);
                        if (aliPayBean != null) {
                            if (1 == aliPayBean.getStatus()) {
                                AliPayBean.Data data = aliPayBean.getData();
                                if (null != data) {
                                    String tempOrder = data.getOrderString();
                                    // With an empty order string no payment starts, yet mOrderNo
                                    // is still set from the response below.
                                    if (!TextUtils.isEmpty(tempOrder)) {
                                        // The outcome comes back through mOnPayResultListener,
                                        // which was registered in initView.
                                        AliPayUtils.getInstance().pay(RechargeZhongActivity.this, tempOrder);
                                    }
                                    mOrderNo = data.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }

                            } else {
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
     * EventBus picks this method by its name and calls it on the main thread; it forwards the
     * event's pay type to the server check.
     */
    public void onEventMainThread(RechargeEvent event) {
        getOrderInfo(event.getPayType());
    }

    /**
     * 获取充值订单详细
     */
    private void getOrderInfo(String payType) {
        // The network check uses the application context; with no network only a toast is shown,
        // and nothing is requested.
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            if (!TextUtils.isEmpty(mOrderNo)) {
                // Every branch of the callback below ends in PAY_PROCESS_COMPLETE, whose handler
                // hides this dialog.
                showWaitDialog(0);
                HttpApi.getRechargeOrderInfo(mOrderNo, payType,  new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;
                        message.obj = "网络异常";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String filePathResult, int id) {
                        LogUtil.d("zhqw", "RechargeZhongActivity response : " + filePathResult);
                        // Exactly one PAY_PROCESS_COMPLETE is sent per response, and its obj
                        // carries the toast text: the success text, the server message, or the
                        // fixed network-error text when the body is empty or does not parse.
                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;
                        if (!TextUtils.isEmpty(filePathResult)) {
                            OrderInfoBean orderinfo = JSON.parseObject(filePathResult, OrderInfoBean.class);
                            if (null != orderinfo) {
                                if (1 == orderinfo.getStatus()) {
                                    message.obj = "充值成功";
                                    // A verified recharge reloads the goods and balance here and
                                    // broadcasts a plain string event so the wallet screen
                                    // refreshes too.
                                    loadData();
                                    //刷新我的钱包
                                    EventBus.getDefault().post("MyWalletZhongActivityRefreshData");
                                } else {
                                    message.obj = orderinfo.getMessage();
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

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // The toast branches check whether the activity is finishing before showing anything;
            // PAY_PROCESS_COMPLETE hides the dialog before that check, so it is dismissed even
            // while the activity is closing.
            switch (msg.what) {


                case CALL_OPEN_WX: {
                    //调起微信支付
                    WXPayBean wxPayBean = (WXPayBean) msg.obj;
                    // The return value is only logged; payment completion is handled later by
                    // onEventMainThread, not here.
                    boolean isSuccess = WXPayUtils.pay(mIWXAPI, wxPayBean);
                    LogUtil.d("zhqw", "RechargeActivity call wx success = " + isSuccess);
                }
                    break;
                case ORDER_FAILED_WX: {
                    //微信支付发送失败
                    if (null == RechargeZhongActivity.this || RechargeZhongActivity.this.isFinishing()) {
                        return;
                    }
                    CommonTools.showToast(RechargeZhongActivity.this, (String) msg.obj);
                }
                    break;
                case ORDER_FAILED_ALIPAY:
                    if (null == RechargeZhongActivity.this || RechargeZhongActivity.this.isFinishing()) {
                        return;
                    }
                    CommonTools.showToast(RechargeZhongActivity.this, (String) msg.obj);
                    break;
                case NETWORK_ERROR:
                    if (null == RechargeZhongActivity.this || RechargeZhongActivity.this.isFinishing()) {
                        return;
                    }
                    CommonTools.showToast(RechargeZhongActivity.this, "网络异常");
                    break;
                case PAY_PROCESS_COMPLETE:
                    hideWaitDialog();
                    if (null == RechargeZhongActivity.this || RechargeZhongActivity.this.isFinishing()) {
                        return;
                    }
                    CommonTools.showToast(RechargeZhongActivity.this, (String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Success starts a server check with PAY_TYPE_ALIPAY; failure only toasts and leaves mOrderNo
     * unchanged.
     */
    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {
        @Override
        public void onPaySuccess(PayResult payResult) {
            getOrderInfo(PAY_TYPE_ALIPAY);
        }

        @Override
        public void onPayFailed(PayResult payResult) {
            CommonTools.showToast(RechargeZhongActivity.this, "充值失败");
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued messages so a pending toast or WeChat launch does not run after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_back_user_detail, R.id.recorg_more_user_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            // Opens the record screen with the extra "from" set to 2.
            case R.id.recorg_more_user_detail:
                Intent intent = new Intent(RechargeZhongActivity.this, RechargeAndWithdrawActivity.class);
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 外观变暗
     */
    private void lightOff() {
        // Dims the whole window to 30% opacity; popWindowOffListen sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void popWindowOffListen() {
        // myPopWindow must have been assigned before this callback fires, because it is dismissed
        // before the alpha is restored.
        myPopWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * The page number sent by loadDataChong, starting at 1.
     */
    private int currentPage = 1;

    /**
     * 向服务端请求数据
     */
    private void loadDataChong() {
        // Fetches recharge records. NODATA with "暂无数据" is shown only when both the response
        // and the adapter are empty. A non-1 status sets NETWORK_ERROR and shows the server
        // message.
        String url = AddressApi.getMyRechargeRecord(UserInfoUtils.getUid(this), String.valueOf(currentPage));
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String filePathResult, int id) {
                        rechargeRecordBean = JSON.parseObject(filePathResult, RechargeRecordBean.class);
                        if (rechargeRecordBean.getStatus() == 1) {
                            if (rechargeRecordBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无数据");
                            }
                            // Any non-empty page triggers requestData, even when the empty-data
                            // state above was not set.
                            if (rechargeRecordBean.getData().getList().size() != 0) {
                                requestData();
                            }
                        } else {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            Toast.makeText(RechargeZhongActivity.this, rechargeRecordBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void requestData() {
        // Checks the network off the main thread, then posts -1 if it is available and -3 if not
        // to mHandler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(RechargeZhongActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_recharge;
    }
}
