package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.fragment.ChannelFragment;
import com.valmeza.aiyaya.ui.ChannelDetailActivity;
import com.valmeza.aiyaya.ui.ChannelInfoActivity;
import com.valmeza.aiyaya.ui.ChannelMessageActivity;
import com.valmeza.aiyaya.ui.EditChannelNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The channel job against the server stand-in: the channel list shows the user's channels, one
 * opens with its posts, its details show its notice and members, and the owner's new notice is
 * kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobTest {

    @Test
    public void channelListDetailsAndNoticeEdit() throws Exception {
        StubServer.startForApp();
        logIn("13800000001", "duck123");

        // The channel list (ChannelFragment, which no screen of the app hosts yet) on a plain screen.
        AppCompatActivity host = Robolectric.buildActivity(ChannelMessageActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChannelFragment()).commitNow();
        View list = host.findViewById(R.id.list);
        assertTrue("no channel listed", frames(() -> find(laidOut(list), "豆豆画画班") != null));
        View row = find(list, "小鸭亲子乐园");
        while (row.getId() != R.id.ll_root_search_channel) row = (View) row.getParent();
        row.performClick();

        // Its details: the channel and its posts, the top one first.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ChannelDetailActivity.class, next).setup().get();
        assertEquals("小鸭亲子乐园", ((TextView) detail.findViewById(R.id.tv_channel_name_channel_detail)).getText().toString());
        View posts = detail.findViewById(R.id.rv_channel_detail);
        assertTrue("no posts", frames(() -> find(laidOut(posts), "晚安故事：月亮船") != null && find(posts, "小鸭子学游泳") != null));

        // The channel's information: notice and members; the owner edits the notice.
        detail.findViewById(R.id.iv_double_user_channel_detail).performClick();
        Intent infoIntent = Shadows.shadowOf(detail).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(ChannelInfoActivity.class, infoIntent).setup().get();
        TextView notice = info.findViewById(R.id.tv_notice_channel_info);
        assertTrue(frames(() -> "每周六晚上八点更新新的亲子视频，欢迎大家来看".contentEquals(notice.getText())));
        assertEquals("1", ((TextView) info.findViewById(R.id.tv_member_count_channel_info)).getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.rl_edit_notice_channel_info).performClick();
        Intent editIntent = Shadows.shadowOf(info).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(EditChannelNoticeActivity.class, editIntent).setup().get();
        String text = "本周六停更一次，下周六晚上八点准时和大家见面";
        ((EditText) edit.findViewById(R.id.et_notice_edit_channel_notice)).setText(text);
        edit.findViewById(R.id.tv_complete_edit_channel_notice).performClick();
        assertTrue("not saved", frames(edit::isFinishing));
        assertEquals(2000, Shadows.shadowOf(edit).getResultCode());

        // Opened again, the channel shows the notice the server kept.
        Activity again = Robolectric.buildActivity(ChannelInfoActivity.class, infoIntent).setup().get();
        TextView kept = again.findViewById(R.id.tv_notice_channel_info);
        assertTrue(frames(() -> kept.getText().length() > 0));
        assertEquals(text, kept.getText().toString());
    }
}
