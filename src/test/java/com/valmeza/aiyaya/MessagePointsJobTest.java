package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.eventtype.SysMessageEvent;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.ui.MineDaySignActivity;
import com.valmeza.aiyaya.ui.PointRanklistActivity;
import com.valmeza.aiyaya.ui.SystemMessageDetailActivity;
import com.valmeza.aiyaya.ui.SystemMessageListActivity;
import com.valmeza.aiyaya.ui.UserPointDetailsActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.text;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * System messages, the daily sign-in and points against the server stand-in: a logged-in user
 * sees their messages and opens them (the unread count of the start-up answer, which the app
 * posts as a SysMessageEvent when the messages close, goes from 2 to 0); signs in for the day
 * (points rise; a second sign-in the same day is refused by the server), is on the month's points
 * ranking, and the points records list the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePointsJobTest {

    @Test
    public void messagesSignInAndPoints() throws Exception {
        logIn("13800000041", "sign041");
        Unread unread = new Unread();
        EventBus.getDefault().register(unread);
        click(open(SystemMessageListActivity.class, new Intent()), R.id.iv_back_user_detail);
        assertTrue("unread", waitFor(() -> unread.count == 2));

        // The messages, newest first; the first opened shows its content.
        Activity list = open(SystemMessageListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue("messages", waitFor(() -> StartApp.texts(laidOut(rows)).contains("欢迎加入")));
        assertTrue(StartApp.texts(rows).indexOf("积分规则更新") < StartApp.texts(rows).indexOf("欢迎加入"));
        View row = rows.findViewById(R.id.arl_item);
        row.performClick();
        Activity detail = open(SystemMessageDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        TextView content = detail.findViewById(R.id.tv_msgcontent);
        assertTrue("detail", waitFor(() -> content.getText().toString().startsWith("连续签到七天")));
        assertEquals("积分规则更新", text(detail, R.id.text_title));
        ((View) find(rows, "欢迎加入").getParent()).performClick();
        Activity other = open(SystemMessageDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        assertTrue("other", waitFor(() -> text(other, R.id.tv_msgcontent).startsWith("欢迎来到这里")));
        click(list, R.id.iv_back_user_detail);
        assertTrue("all read", waitFor(() -> unread.count == 0));
        EventBus.getDefault().unregister(unread);

        // Sign in from 我的: 5 points, and the sign page shows them.
        Activity mine = open(MineActivity.class, new Intent());
        assertTrue("details", waitFor(() -> text(mine, R.id.me_file_attention).endsWith("关注")));
        click(mine, R.id.btn_me_sign);
        // Among the dialogs shown: a 我的 that an earlier test left open (not logged in) hears the
        // points event too, and its reload shows the login timeout.
        assertTrue("sign tip", waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> StartApp.texts(d.getWindow().getDecorView()).contains("+5积分"))));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity sign = open(MineDaySignActivity.class, Shadows.shadowOf(mine).getNextStartedActivity());
        assertTrue("points", waitFor(() -> "我的积分：35".equals(text(sign, R.id.text_title))));
        assertEquals("1", text(sign, R.id.txt_days));
        sign.findViewById(R.id.btn_integral_month).performClick();
        Activity rank = open(PointRanklistActivity.class, Shadows.shadowOf(sign).getNextStartedActivity());
        RecyclerView ranked = rank.findViewById(R.id.list);
        assertTrue("ranking", waitFor(() -> StartApp.texts(laidOut(ranked)).contains("乐乐爸爸")));

        // Again the same day, as from a device with no record of it: the server refuses.
        ACache cache = ACache.get(mine);
        cache.remove(cache.getAsString("phone") + "_" + CommonTools.getCurrentDateTimeYMD() + "_signstatus");
        click(mine, R.id.btn_me_sign);
        assertTrue("refused", waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast())));

        // The points records: the one sign-in, and the points held.
        click(mine, R.id.all_point_details);
        Activity points = open(UserPointDetailsActivity.class, Shadows.shadowOf(mine).getNextStartedActivity());
        RecyclerView records = points.findViewById(R.id.list);
        assertTrue("records", waitFor(() -> StartApp.texts(laidOut(records)).contains("每日签到")));
        assertEquals(1, StartApp.texts(records).stream().filter("每日签到"::equals).count());
        assertTrue(StartApp.texts(records).contains("+5"));
        assertTrue("held", waitFor(() -> "累计积分:35".equals(text(points, R.id.tv_userpoints))));
    }

    /** Hears the unread count the app posts. */
    public static class Unread {
        volatile int count = -1;

        public void onEvent(SysMessageEvent event) {
            count = event.getMsgCount();
        }
    }
}
