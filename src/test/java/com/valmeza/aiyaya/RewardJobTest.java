package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valmeza.aiyaya.ui.RewardActivity;
import com.valmeza.aiyaya.ui.RewardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.texts;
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
        logIn("13800000051", "tang051");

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
}
