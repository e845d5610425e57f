package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import com.valmeza.aiyaya.fragment.GiftRecordFragment;
import com.valmeza.aiyaya.ui.EarningsAndExpenseActivity;
import com.valmeza.aiyaya.ui.ExpenseActivity;
import com.valmeza.aiyaya.ui.MyWalletActivity;
import com.valmeza.aiyaya.ui.RechargeActivity;
import com.valmeza.aiyaya.ui.RechargeAndWithdrawActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.host;
import static com.valmeza.aiyaya.StartApp.idle;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.next;
import static com.valmeza.aiyaya.StartApp.shows;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wallet's balances and records: the account's three balances, its earnings, its recharges
 * (from the recharge screen) and, for the user who bought a course, the course record.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsJobTest {

    @Test
    public void balancesEarningsRechargesAndCourseRecords() throws Exception {
        StubServer.startForApp();
        logIn("13800000001", "duck123");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView withdrawable = wallet.findViewById(R.id.tv_withdraw_count);
        assertTrue("no balances", waitFor(() -> withdrawable.getText().length() > 0));
        assertEquals("300", ((TextView) wallet.findViewById(R.id.tv_fz_balance)).getText().toString());
        assertEquals("120.00", ((TextView) wallet.findViewById(R.id.tv_withdraw_all_count)).getText().toString());

        wallet.findViewById(R.id.gl_earnings).findViewById(R.id.ll_xiangqing).performClick();
        Activity earnings = next(wallet, EarningsAndExpenseActivity.class);
        assertTrue("no earnings", waitFor(() -> shows(earnings, "豆豆妈妈")));
        android.support.v7.widget.RecyclerView list = earnings.findViewById(R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the seed's, oldest, last (other tests' gifts come first)
        assertTrue("earnings' dates", waitFor(() -> shows(earnings, "2021-04-02 21:15:00") && shows(earnings, "2021-03-20 10:00:00")));

        wallet.findViewById(R.id.tv_recharge).performClick();
        Activity recharge = next(wallet, RechargeActivity.class);
        recharge.findViewById(R.id.title_recharge).findViewById(R.id.llRight).performClick(); // 充值明细
        Activity recharges = next(recharge, RechargeAndWithdrawActivity.class);
        assertTrue("no recharges", waitFor(() -> shows(recharges, "+300分钟币")));

        // The course record of the user who bought one; none for the teacher.
        Activity mine = expenses("10001");
        assertTrue("no empty state", waitFor(() -> shows(mine, "空空如也，找不到任何数据哦")));
        logIn("13800000031", "gift031");
        Activity bought = expenses("10031");
        assertTrue("no course record", waitFor(() -> shows(bought, "宝宝英语启蒙课")));
    }

    /** Gift records whose pull fails for the network are asked for again by the next pull. */
    @Test
    public void giftRecordsFailedByTheNetworkArePulledAgain() throws Exception {
        StubServer.startForApp();
        LRecyclerView list = host(GiftRecordFragment.getInstance("10099", 0)).findViewById(R.id.list);
        answered();
        String server = System.getProperty("aiyaya.host");
        System.setProperty("aiyaya.host", "http://127.0.0.1:9/kids/app/"); // the network is down
        list.forceToRefresh();
        answered();
        System.setProperty("aiyaya.host", server);
        int toasts = ShadowToast.shownToastCount();
        list.forceToRefresh();
        assertTrue("not asked again", waitFor(() -> ShadowToast.shownToastCount() > toasts)); // the server's refusal
    }

    /** Gift records pulled while the device has no network show their rows on the next pull. */
    @Test
    public void giftRecordsPulledWithoutANetworkArePulledAgain() throws Exception {
        StubServer.startForApp();
        View records = host(GiftRecordFragment.getInstance("10002", 0));
        LRecyclerView list = records.findViewById(R.id.list);
        assertTrue("no records", waitFor(() -> find(laidOut(records), "小鸭老师") != null));
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        ShadowConnectivityManager network = Shadows.shadowOf(cm);
        network.setActiveNetworkInfo(null);
        list.forceToRefresh();
        assertTrue(waitFor(() -> find(laidOut(records), "小鸭老师") == null));
        Thread.sleep(200); // the network check's answer
        idle();
        network.setActiveNetworkInfo(connected);
        list.forceToRefresh();
        assertTrue("not pulled again", waitFor(() -> find(laidOut(records), "小鸭老师") != null));
    }

    /** The gift records of a user the server refuses: each pull to refresh asks again. */
    @Test
    public void refusedGiftRecordsArePulledAgain() throws Exception {
        StubServer.startForApp();
        LRecyclerView list = host(GiftRecordFragment.getInstance("10099", 0)).findViewById(R.id.list);
        list.forceToRefresh();
        answered();
        int toasts = ShadowToast.shownToastCount();
        list.forceToRefresh();
        assertTrue("not asked again", waitFor(() -> ShadowToast.shownToastCount() > toasts));
    }

    /** Gift records pulled while the user had given none are asked for again by the next pull. */
    @Test
    public void giftRecordsPulledEmptyArePulledAgain() throws Exception {
        StubServer.startForApp();
        LRecyclerView list = host(GiftRecordFragment.getInstance("10041", 0)).findViewById(R.id.list); // gave none
        list.forceToRefresh();
        answered();
        String server = System.getProperty("aiyaya.host");
        System.setProperty("aiyaya.host", "http://127.0.0.1:9/kids/app/"); // the next ask fails and says so
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        int toasts = ShadowToast.shownToastCount();
        list.forceToRefresh();
        answered();
        System.setProperty("aiyaya.host", server);
        assertTrue("not asked again", ShadowToast.shownToastCount() > toasts);
    }

    /** Waits until the requests sent are answered and their answers handled. */
    private static void answered() throws InterruptedException {
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    private static Activity expenses(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpenseActivity.class);
        intent.putExtra("from", 3);
        intent.putExtra("userId", userId);
        return Robolectric.buildActivity(ExpenseActivity.class, intent).setup().get();
    }
}
