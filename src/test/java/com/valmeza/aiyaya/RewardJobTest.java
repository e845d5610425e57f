package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.beans.ChannelBean;
import com.valmeza.aiyaya.ui.ChannelDetailActivity;
import com.valmeza.aiyaya.ui.ShowTemplateActivity;
import com.valmeza.aiyaya.ui.RewardActivity;
import com.valmeza.aiyaya.ui.RewardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.CreateVideoJobTest.row;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.get;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rewarding a video and the reward ranking against the server stand-in: no amount gets the
 * screen's message; an amount whose whole part is deleted keeps its decimals; an amount makes a reward order whose payment stays unpaid, which the screen
 * shows; the ranking of a user (opened as the reward dialog opens it) lists their givers; a gift
 * from a channel post's gift dialog moves minute coins to the author's star diamonds, and one
 * costing more than is left is refused; so does one from a listed video player's 打赏.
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

    @Test
    public void amountKeepsItsDecimalsWhenItsZeroIsDeleted() throws Exception {
        StubServer.startForApp();
        Activity reward = open(RewardActivity.class, new Intent().putExtra("videoid", "101"));
        EditText amount = reward.findViewById(R.id.et_money_reward);
        amount.setText("0.5");
        amount.getText().delete(0, 1);
        assertEquals("0.5", amount.getText().toString());
    }

    @Test
    public void channelPostGiftPaysTheAuthor() throws Exception {
        StubServer.startForApp();
        logIn("13800000002", "goose456");
        int coins = account("10002", "fzbsum"), diamonds = account("10001", "zazsum");
        ChannelBean channel = new ChannelBean();
        channel.setCid(301);
        channel.setUserid(10001);
        channel.setCname("小鸭亲子乐园");
        channel.setRewardstatus("1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelbean", channel);
        Activity detail = open(ChannelDetailActivity.class, new Intent().putExtra("channelbean", bundle));
        View posts = detail.findViewById(R.id.rv_channel_detail);
        assertTrue("posts", waitFor(() -> find(laidOut(posts), "小鸭子学游泳") != null));
        row(find(posts, "小鸭子学游泳"), R.id.rl_comment_channel_detail_item).findViewById(R.id.rl_comment_channel_detail_item).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_reward_channel_detail_dialog).performClick();

        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue("gifts", waitFor(() -> ((ViewPager) gifts.findViewById(R.id.viewpager)).getAdapter() != null));
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        gift(gifts, 1); // 3个钟, one of it
        assertTrue(waitFor(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(coins - 3, account("10002", "fzbsum"));
        assertEquals(diamonds + 3, account("10001", "zazsum"));
        Thread.sleep(2100);
        gift(gifts, 4); // 66个钟: more than is left
        assertTrue(waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(coins - 3, account("10002", "fzbsum"));
    }

    @Test
    public void listedVideoRewardPaysTheAuthor() throws Exception {
        StubServer.startForApp();
        logIn("13800000002", "goose456");
        int coins = account("10002", "fzbsum"), diamonds = account("10001", "zazsum");
        // A template's page lists its videos (RecommendAdapter); 晚安故事：月亮船 is 10001's.
        Activity template = open(ShowTemplateActivity.class, new Intent()
                .putExtra("subjectid", "301").putExtra("activityid", 201).putExtra("activityname", "亲子绘本月"));
        assertTrue("videos", waitFor(() -> find(laidOut(template), "晚安故事：月亮船") != null));
        find(row(find(template.getWindow().getDecorView(), "晚安故事：月亮船"), R.id.jc_video).findViewById(R.id.jc_video), "打赏").performClick();

        assertTrue("gifts", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(texts(gifts.getWindow().getDecorView()).contains("3个钟"));
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        gifts.findViewById(R.id.tv_second_reward_dialog).performClick(); // 3个钟
        gifts.findViewById(R.id.tv_praise_reward_dialog).performClick();
        assertTrue(waitFor(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(coins - 3, account("10002", "fzbsum"));
        assertEquals(diamonds + 3, account("10001", "zazsum"));
    }

    /** A field of the user's wallet as the server stand-in answers it. */
    private static int account(String userid, String field) {
        return JSON.parseObject(new String(get(System.getProperty("aiyaya.host") + "user/account/info.json?userid=" + userid),
                java.nio.charset.StandardCharsets.UTF_8)).getJSONObject("data").getIntValue(field);
    }

    private static void gift(Dialog gifts, int index) {
        GridView grid = (GridView) ((ViewPager) gifts.findViewById(R.id.viewpager)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        gifts.findViewById(R.id.tv_praise_channel_gift_dialog).performClick();
    }
}
