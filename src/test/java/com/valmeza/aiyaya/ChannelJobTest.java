package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.fragment.ChannelFragment;
import com.valmeza.aiyaya.ui.ChannelDetailActivity;
import com.valmeza.aiyaya.ui.ChannelInfoActivity;
import com.valmeza.aiyaya.ui.ChannelMessageActivity;
import com.valmeza.aiyaya.ui.EditChannelNoticeActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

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
        assertTrue("no channel listed", waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return find(list, "豆豆画画班") != null;
        }));
        View row = find(list, "小鸭亲子乐园");
        while (row.getId() != R.id.ll_root_search_channel) row = (View) row.getParent();
        row.performClick();

        // Its details: the channel and its posts, the top one first.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ChannelDetailActivity.class, next).setup().get();
        assertEquals("小鸭亲子乐园", ((TextView) detail.findViewById(R.id.tv_channel_name_channel_detail)).getText().toString());
        View posts = detail.findViewById(R.id.rv_channel_detail);
        assertTrue("no posts", waitFor(() -> {
            posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            posts.layout(0, 0, 1080, 8000);
            return find(posts, "晚安故事：月亮船") != null && find(posts, "小鸭子学游泳") != null;
        }));

        // The channel's information: notice and members; the owner edits the notice.
        detail.findViewById(R.id.iv_double_user_channel_detail).performClick();
        Intent infoIntent = Shadows.shadowOf(detail).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(ChannelInfoActivity.class, infoIntent).setup().get();
        TextView notice = info.findViewById(R.id.tv_notice_channel_info);
        assertTrue(waitFor(() -> "每周六晚上八点更新新的亲子视频，欢迎大家来看".contentEquals(notice.getText())));
        assertEquals("1", ((TextView) info.findViewById(R.id.tv_member_count_channel_info)).getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.rl_edit_notice_channel_info).performClick();
        Intent editIntent = Shadows.shadowOf(info).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(EditChannelNoticeActivity.class, editIntent).setup().get();
        String text = "本周六停更一次，下周六晚上八点准时和大家见面";
        ((EditText) edit.findViewById(R.id.et_notice_edit_channel_notice)).setText(text);
        edit.findViewById(R.id.tv_complete_edit_channel_notice).performClick();
        assertTrue("not saved", waitFor(edit::isFinishing));
        assertEquals(2000, Shadows.shadowOf(edit).getResultCode());

        // Opened again, the channel shows the notice the server kept.
        Activity again = Robolectric.buildActivity(ChannelInfoActivity.class, infoIntent).setup().get();
        TextView kept = again.findViewById(R.id.tv_notice_channel_info);
        assertTrue(waitFor(() -> kept.getText().length() > 0));
        assertEquals(text, kept.getText().toString());
    }

    /** Logs in on the app's password login screen. */
    private static void logIn(String phone, String password) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class);
        intent.putExtra("type", 0);
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class, intent).setup().get();
        login.findViewById(R.id.tv_change_login_password).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        ((EditText) login.findViewById(R.id.login_mobile_num)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_num)).setText(password);
        login.findViewById(R.id.login_btn_into).performClick();
        assertTrue("not logged in", waitFor(login::isFinishing));
    }

    /** The first TextView under view with the text, or null. */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper while HTTP answers come, until done or about eight seconds. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 320; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }
}
