package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.ui.MyWalletZhongActivity;
import com.valmeza.aiyaya.ui.RechargeZhongActivity;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wallet job against the server stand-in: a logged-in user's wallet shows the balance the
 * server keeps, the recharge screen lists the recharge goods, and a recharge stays unpaid, so the
 * balance is unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Test
    public void walletShowsBalanceAndRechargeStaysUnpaid() throws Exception {
        logIn("13800000001", "duck123");

        // The wallet as MineActivity.jumpToMyWallet opens it: the seed wallet of this user.
        TextView fzb = openWallet().findViewById(R.id.tv_fzb_my_wallet_zhong);
        assertTrue(waitFor(() -> "300".equals(fzb.getText().toString())));

        RechargeZhongActivity recharge = Robolectric.buildActivity(RechargeZhongActivity.class).setup().get();
        RecyclerView goods = recharge.findViewById(R.id.money_list);
        assertTrue(waitFor(() -> goods.getAdapter().getItemCount() == 3));
        TextView balance = recharge.findViewById(R.id.tv_fz_balance);
        assertEquals("300", balance.getText().toString());
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        TextView second = goods.getChildAt(1).findViewById(R.id.tv_recharge);
        assertEquals("300分钟币\n¥30", second.getText().toString());

        // Alipay answers unpaid; the server, asked about the order, says it is not paid.
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        second.performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.ali_pay).performClick();
        assertTrue(waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(2100);
        EventBus.getDefault().post(new RechargeEvent(RechargeZhongActivity.PAY_TYPE_ALIPAY));
        assertTrue(waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));

        TextView after = openWallet().findViewById(R.id.tv_fzb_my_wallet_zhong);
        assertTrue(waitFor(() -> after.getText().length() > 0));
        assertEquals("300", after.getText().toString());
    }

    private static Activity openWallet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWalletZhongActivity.class);
        intent.putExtra("userId", UserInfoUtils.getUid(RuntimeEnvironment.getApplication()));
        return Robolectric.buildActivity(MyWalletZhongActivity.class, intent).setup().get();
    }
}
