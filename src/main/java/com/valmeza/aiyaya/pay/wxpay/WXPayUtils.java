package com.valmeza.aiyaya.pay.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务端下好的单交给微信，支付结果由WXPayEntryActivity收到后以事件发出。
 */
public class WXPayUtils {

    /**
     * Same app id as WXPayEntryActivity.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI createWXAPI(Context context) {
        return WXAPIFactory.createWXAPI(context, APP_ID);
    }

    public static void registerApp(IWXAPI api) {
        api.registerApp(APP_ID);
    }

    /**
     * @return whether WeChat accepted the request; false when WeChat is missing or the order has
     * no data
     */
    public static boolean pay(IWXAPI api, WXPayBean bean) {
        if (api == null || bean == null || bean.getData() == null) {
            return false;
        }
        WXPayBean.Data data = bean.getData();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageValue();
        req.sign = data.getSign();
        return api.sendReq(req);
    }
}
