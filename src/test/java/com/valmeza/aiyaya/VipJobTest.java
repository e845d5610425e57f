package com.valmeza.aiyaya;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.openCourse;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * VIP: the course details of a user who isn't VIP offer it; the dialog shows the year card, paying
 * it in yaya beans is refused for want of them, in money stays unpaid, and the user stays not VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    @Test
    public void yearCardDialogAndUnpaidPayments() throws Exception {
        StubServer.startForApp();
        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last
        logIn("13800000002", "goose456");

        TextView vip = openCourse().findViewById(R.id.tv_opening_member);
        Dialog before = ShadowDialog.getLatestDialog();
        vip.performClick();
        assertTrue("no VIP dialog", waitFor(() -> ShadowDialog.getLatestDialog() != before));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(texts(card.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "会员年卡", "人民币价格：¥198", "yaya豆价格：1980yaya豆", "yaya豆余额：60yaya豆")));

        card.findViewById(R.id.iv_phone_ageement).performClick();
        card.findViewById(R.id.tv_pay_ya).performClick();
        assertTrue(waitFor(() -> "yaya豆余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(2100);
        card.findViewById(R.id.tv_pay_rmb).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.ali_pay).performClick();
        assertTrue(waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast())));

        TextView again = openCourse().findViewById(R.id.tv_opening_member);
        assertTrue(again.isShown());
        assertEquals("开通会员", again.getText().toString());
    }
}
