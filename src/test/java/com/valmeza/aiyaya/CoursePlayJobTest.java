package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;

import org.junit.Test;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a course episode: a free course opened as the course lists open it lists its episodes,
 * the first one plays in the player, and tapping the next one plays that one.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayJobTest {

    @Test
    public void freeCourseEpisodesPlayOneAfterAnother() throws Exception {
        StubServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCourseDetailsActivity.class);
        intent.putExtra("courseId", 602);
        Activity details = Robolectric.buildActivity(VideoCourseDetailsActivity.class, intent).setup().get();
        RecyclerView list = details.findViewById(R.id.rv_video_detail);
        ViewGroup player = details.findViewById(R.id.fl_play_container_video_detail);
        assertTrue("no episodes", waitFor(() -> list.getAdapter().getItemCount() == 2));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the list out
        assertTrue("player has no height", player.getHeight() > 0);
        assertTrue("first not playing", waitFor(() -> texts(player).contains("小熊找月亮")));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_current_play).getVisibility());

        list.getChildAt(1).findViewById(R.id.arl_item_details).performClick();
        assertTrue("next not playing", waitFor(() -> texts(player).contains("小兔子乖乖")));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_current_play).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_current_play).getVisibility());
    }
}
