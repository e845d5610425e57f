package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.airscreen.TvRemoteControlrActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Casting a course video to a TV: the player's TV button opens the remote control, where no TV is
 * found (the device stand-in finds none): playing asks for a device, and refreshing the device
 * list says so and shows no device row.
 */
@RunWith(RobolectricTestRunner.class)
public class TvCastJobTest {

    @Test
    public void castFindsNoTv() throws Exception {
        StubServer.startForApp();
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCourseDetailsActivity.class).putExtra("courseId", 602);
        Activity details = Robolectric.buildActivity(VideoCourseDetailsActivity.class, intent).setup().get();
        View player = details.findViewById(R.id.fl_play_container_video_detail);
        assertTrue("playing", waitFor(() -> player.findViewById(R.id.cover_player_controller_tv_icon) != null
                && StartApp.texts(player).contains("小熊找月亮")));
        player.findViewById(R.id.cover_player_controller_tv_icon).performClick();
        Intent next = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(TvRemoteControlrActivity.class.getName(), next.getComponent().getClassName());

        Activity remote = Robolectric.buildActivity(TvRemoteControlrActivity.class, next).setup().get();
        remote.findViewById(R.id.tv_ctl_play).performClick();
        assertEquals("请选择要投屏的设备", ((TextView) remote.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> true);
        remote.findViewById(R.id.btn_refresh).performClick();
        assertTrue("refreshed", waitFor(() -> "设备列表已更新".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((RecyclerView) StartApp.laidOut(remote).findViewById(R.id.list)).getChildCount());
    }
}
