package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.ui.BindAliPayActivity;
import com.valmeza.aiyaya.ui.EncashActivity;
import com.valmeza.aiyaya.ui.EncashResultActivty;
import com.valmeza.aiyaya.ui.MyWalletActivity;
import com.valmeza.aiyaya.ui.RechargeActivity;
import com.valmeza.aiyaya.ui.RechargeAndWithdrawActivity;
import com.valmeza.aiyaya.ui.RechargeMaterialActivity;
import com.valmeza.aiyaya.ui.RechargeZhongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.started;
import static com.valmeza.aiyaya.StartApp.text;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.type;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wallet's other jobs against the server stand-in: recharging by amount and the material
 * amounts, whose orders stay unpaid; binding and changing the Alipay account and withdrawing with
 * an SMS code, which leaves the balance; the withdrawals the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountJobTest {

    @Test
    public void rechargeOrderStaysUnpaid() throws Exception {
        logIn("13800000001", "duck123");
        Activity recharge = open(RechargeActivity.class, new Intent());
        RecyclerView goods = recharge.findViewById(R.id.money_list);
        assertTrue(waitFor(() -> goods.getAdapter().getItemCount() == 3));
        assertEquals("300", text(recharge, R.id.tv_fz_balance).toString());
        assertTrue(texts(laidOut(recharge)).contains("60分钟币\n¥6"));

        // Alipay answers unpaid; the server, asked about the order, says it is not paid.
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        goods.getChildAt(0).findViewById(R.id.tv_recharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay).performClick();
        assertTrue(waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(2100);
        EventBus.getDefault().post(new RechargeEvent(RechargeActivity.PAY_TYPE_ALIPAY));
        assertTrue(waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));

        // The recharge records, as the other recharge screen opens them: the one paid before, not the new order.
        Activity zhong = open(RechargeZhongActivity.class, new Intent());
        zhong.findViewById(R.id.recorg_more_user_detail).performClick();
        Activity records = open(RechargeAndWithdrawActivity.class, started(zhong));
        assertTrue(waitFor(() -> texts(laidOut(records)).contains("+300分钟币")));
        assertEquals(1, texts(laidOut(records)).stream().filter(t -> t.startsWith("+")).count());
        Activity again = open(RechargeActivity.class, new Intent());
        assertTrue(waitFor(() -> "300".contentEquals(text(again, R.id.tv_fz_balance))));
    }

    @Test
    public void materialPeriodStaysUnpaidAndOneMustBeChosen() throws Exception {
        logIn("13800000031", "gift031");
        Activity material = open(RechargeMaterialActivity.class, new Intent());
        RecyclerView periods = material.findViewById(R.id.rv_material_list);
        assertTrue(waitFor(() -> periods.getAdapter().getItemCount() == 2));
        assertTrue(texts(laidOut(material)).contains("¥30/素材3个月"));
        Thread.sleep(2100);
        material.findViewById(R.id.rl_pay_ali).performClick();
        assertEquals("请选择充值期数", ShadowToast.getTextOfLatestToast());

        periods.getChildAt(1).findViewById(R.id.tv_recharge).performClick();
        Thread.sleep(2100);
        material.findViewById(R.id.rl_pay_ali).performClick();
        assertTrue(waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(material.isFinishing());
    }

    @Test
    public void withdrawToTheBoundAlipayAccountLeavesTheBalance() throws Exception {
        logIn("13800000001", "duck123");
        Activity wallet = open(MyWalletActivity.class, new Intent());
        assertTrue(waitFor(() -> "88.00".contentEquals(text(wallet, R.id.tv_withdraw_count))));
        Thread.sleep(1100);
        wallet.findViewById(R.id.tv_withdraw).performClick();

        // No account bound yet: binding one opens the withdraw screen, where it is changed.
        Activity bind = open(BindAliPayActivity.class, started(wallet));
        type(bind, R.id.et_aliid_bind_alipay, "duck@example.com");
        bind.findViewById(R.id.tv_submit_bind_alipay).performClick();
        Activity first = open(EncashActivity.class, started(bind));
        assertEquals("duck@example.com", text(first, R.id.tv_aliid_encash).toString());
        first.findViewById(R.id.tv_change_alipay_account_encash).performClick();
        Activity change = open(BindAliPayActivity.class, started(first));
        type(change, R.id.et_aliid_bind_alipay, "duck2@example.com");
        change.findViewById(R.id.tv_submit_bind_alipay).performClick();
        Activity encash = open(EncashActivity.class, started(change));
        assertTrue(first.isFinishing());
        assertEquals("duck2@example.com", text(encash, R.id.tv_aliid_encash).toString());

        // More than the balance: the code's message. Then the SMS code and an amount it holds.
        type(encash, R.id.et_encashmoney_encash, "100");
        Thread.sleep(2100);
        encash.findViewById(R.id.tv_encash_encash).performClick();
        assertEquals("最多88.00元", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        encash.findViewById(R.id.tv_verificationcode_encash).performClick();
        assertTrue(waitFor(() -> text(encash, R.id.tv_verificationcode_encash).toString().endsWith("秒")));
        type(encash, R.id.et_encashmoney_encash, "20");
        type(encash, R.id.et_verificationcode_encash, StubServer.smsCode("13800000001"));
        Thread.sleep(2100);
        encash.findViewById(R.id.tv_encash_encash).performClick();
        Activity result = open(EncashResultActivty.class, started(encash));
        assertEquals("20元", text(result, R.id.tv_money_encashresult).toString());

        // The server's balance and the withdraw records.
        Activity after = open(MyWalletActivity.class, new Intent());
        assertTrue(waitFor(() -> "68.00".contentEquals(text(after, R.id.tv_withdraw_count))));
        Activity records = open(RechargeAndWithdrawActivity.class, tapRow(after, R.id.gl_withdraw));
        assertTrue(waitFor(() -> texts(laidOut(records)).contains("-20.00元")));
    }

    @Test
    public void withdrawIsRefusedWithoutABoundAccountOrBeyondTheBalance() throws Exception {
        logIn("13800000051", "tang051");
        Activity encash = open(EncashActivity.class, new Intent().putExtra("money", "50")
                .putExtra("WithdrawMin", "10").putExtra("alipayaccount", "tang@example.com"));
        type(encash, R.id.et_encashmoney_encash, "20");
        type(encash, R.id.et_verificationcode_encash, "123456");
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        encash.findViewById(R.id.tv_encash_encash).performClick();
        assertTrue(waitFor(() -> "请先绑定支付宝".equals(ShadowToast.getTextOfLatestToast())));

        // Bound now (from the wallet, as a user with no real name on file), with the right code, but
        // the amount the screen was handed is more than the server holds.
        Activity wallet = open(MyWalletActivity.class, new Intent());
        assertTrue(waitFor(() -> "0.00".contentEquals(text(wallet, R.id.tv_withdraw_count))));
        wallet.findViewById(R.id.tv_withdraw).performClick();
        Activity bind = open(BindAliPayActivity.class, started(wallet));
        type(bind, R.id.et_aliid_bind_alipay, "tang@example.com");
        bind.findViewById(R.id.tv_submit_bind_alipay).performClick();
        started(bind);
        Thread.sleep(1100); // BaseActivity takes a click a second
        encash.findViewById(R.id.tv_verificationcode_encash).performClick();
        assertTrue(waitFor(() -> text(encash, R.id.tv_verificationcode_encash).toString().endsWith("秒")));
        type(encash, R.id.et_verificationcode_encash, StubServer.smsCode("13800000051"));
        Thread.sleep(2100);
        encash.findViewById(R.id.tv_encash_encash).performClick();
        assertTrue(waitFor(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(encash.isFinishing());
    }

    /** Taps a GerenLinearLayout row of screen; the intent of the screen it opens. */
    static Intent tapRow(Activity screen, int row) throws InterruptedException {
        Thread.sleep(1100); // BaseActivity drops a second tap within a second
        screen.findViewById(row).findViewById(R.id.ll_xiangqing).performClick();
        return started(screen);
    }
}
