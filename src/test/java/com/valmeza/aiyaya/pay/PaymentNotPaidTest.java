/*
 * Checks that neither payment path reports a recharge it did not get: the WeChat pay call returns
 * false, and WXPayEntryActivity posts a RechargeEvent on the default EventBus only for an ERR_OK
 * response, which Recharges collects.
 */
package com.valmeza.aiyaya.pay;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.pay.wxpay.WXPayBean;
import com.valmeza.aiyaya.pay.wxpay.WXPayUtils;
import com.valmeza.aiyaya.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying here never succeeds: WeChat pay is not sent without WeChat, and a cancelled WeChat
 * payment tells no screen that it was paid (only ERR_OK does).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentNotPaidTest {

    @Test
    public void wechatPayIsNotSentWithoutWechat() {
        WXPayBean order = new WXPayBean();
        // The order carries an empty Data, so nothing about a real order is needed for pay to
        // refuse.
        order.setData(new WXPayBean.Data());
        assertFalse(WXPayUtils.pay(WXPayUtils.createWXAPI(RuntimeEnvironment.getApplication()), order));
    }

    @Test
    public void onlyASuccessfulWechatPaymentIsReported() {
        Recharges recharges = new Recharges();
        // Registered before the activity is built so no post is missed, and unregistered at the
        // end so the shared default bus keeps no subscriber into later tests.
        EventBus.getDefault().register(recharges);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        entry.onResp(resp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(recharges.events.isEmpty());
        assertTrue(entry.isFinishing());
        // The same finishing activity is reused; only the error code differs from the cancelled
        // case.
        entry.onResp(resp(BaseResp.ErrCode.ERR_OK));
        assertFalse(recharges.events.isEmpty());
        EventBus.getDefault().unregister(recharges);
    }

    private static PayResp resp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    /**
     * Greenrobot EventBus 2 finds the public onEvent method by name and calls it on the posting
     * thread, so events are listed by the time onResp returns.
     */
    public static class Recharges {
        final List<RechargeEvent> events = new ArrayList<>();

        public void onEvent(RechargeEvent event) {
            events.add(event);
        }
    }
}
