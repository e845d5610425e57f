/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the Intent to
 * IWXAPI.handleIntent, which calls back onResp, while onReq does nothing. A successful payment
 * posts recharge, gift-card and reward events on the default EventBus for subscribers elsewhere,
 * two failure codes show a toast, and every response ends by finishing the activity.
 */
package com.valmeza.aiyaya.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.eventtype.BuyGiftCardEvent;
import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.eventtype.RewardEventWX;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate before the first handleIntent; onNewIntent assumes it already exists.
     */
    private IWXAPI api;
    private static final String TAG = "zhqw";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");


        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest result Intent rather than the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d(TAG, "onPayFinish errCode=" + resp.errCode);
        LogUtil.d(TAG, "onPayFinish resp=" + resp.toString());


        LogUtil.d(TAG, "WXPayEntryActivity responseByWX " + resp.toString());

        // Only ERR_OK posts events; cancel and every error code just log, so subscribers never
        // hear about a failed or cancelled payment.
        switch (resp.errCode) {
            //正常返回
            case BaseResp.ErrCode.ERR_OK://0
                LogUtil.d(TAG, "WXPayEntryActivity rechargeSuccess " + resp.toString());
                // Each post reaches all current subscribers of that event type, whichever screen
                // started the payment.
                EventBus.getDefault().post(new RechargeEvent("0"));
                EventBus.getDefault().post(new RechargeEvent("0"));
                EventBus.getDefault().post(new RechargeEvent("0"));
                EventBus.getDefault().post(new RechargeEvent("0"));
                EventBus.getDefault().post(new BuyGiftCardEvent("0"));
                EventBus.getDefault().post(new RewardEventWX());
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL://-2
                LogUtil.d(TAG, "WXPayEntryActivity rechargeUserCancel " + resp.toString());
                break;
            // Unsupported and send-failed are the only codes that show a toast, telling the user
            // the WeChat version is too old or the network failed.
            case BaseResp.ErrCode.ERR_UNSUPPORT://-5
                LogUtil.d(TAG, "WXPayEntryActivity rechargeERR_UNSUPPORT " + resp.toString());
                showTip("您的微信版本过低");
                break;

            case BaseResp.ErrCode.ERR_COMM://-1
                LogUtil.d(TAG, "WXPayEntryActivity rechargeERR_COMM " + resp.toString());
                break;

            case BaseResp.ErrCode.ERR_SENT_FAILED://-3
                LogUtil.d(TAG, "WXPayEntryActivity rechargeERR_SENT_FAILED " + resp.toString());
                showTip("网络异常");
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                LogUtil.d(TAG, "WXPayEntryActivity rechargeERR_AUTH_DENIED " + resp.toString());
                break;

            case BaseResp.ErrCode.ERR_BAN://-6
                LogUtil.d(TAG, "WXPayEntryActivity rechargeERR_BAN " + resp.toString());
                break;
            default:
                break;
        }
        // Runs after every branch, default included, so the activity closes after its first
        // response; the toast shown just before is built with this activity as its context.
        finish();
    }

    private void showTip(String s) {
        CommonTools.showToast(WXPayEntryActivity.this, s);
    }
}
