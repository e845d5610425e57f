package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.RewardActivity;
import com.valmeza.aiyaya.ui.RewardListActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rewarding a video and the reward ranking against the server stand-in: no amount gets the
 * screen's message; an amount makes a reward order whose payment stays unpaid, which the screen
 * shows; the ranking of a user (opened as the reward dialog opens it) lists their givers.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardJobTest {

    @Test
    public void rewardStaysUnpaidAndRankingLists() throws Exception {
        StubServer.startForApp();
        Activity login = open(LoginAndRegisterActivity.class, new Intent().putExtra("type", 0));
        login.findViewById(R.id.tv_change_login_password).performClick();
        waitFor(() -> true);
        ((EditText) login.findViewById(R.id.login_mobile_num)).setText("13800000051");
        ((EditText) login.findViewById(R.id.login_password_num)).setText("tang051");
        login.findViewById(R.id.login_btn_into).performClick();
        assertTrue("login", waitFor(() -> CommonTools.isLogin(login)));

        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        Activity reward = open(RewardActivity.class, new Intent().putExtra("videoid", "101"));
        reward.findViewById(R.id.rl_pay_ali).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        ((EditText) reward.findViewById(R.id.et_money_reward)).setText("8");
        reward.findViewById(R.id.rl_pay_ali).performClick();
        assertTrue("unpaid", waitFor(() -> "打赏失败".equals(ShadowToast.getTextOfLatestToast())));

        Activity rank = open(RewardListActivity.class, new Intent().putExtra("type", 1).putExtra("otherid", "10001"));
        assertTrue("givers", waitFor(() -> texts(rank).contains("豆豆妈妈")));
    }

    private static List<String> texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
    }
}
