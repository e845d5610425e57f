package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.valmeza.aiyaya.player.cover.ErrorCover;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;

import org.junit.Test;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a course episode: a free course opened as the course lists open it lists its episodes and
 * the first one plays in the player; a like on it is kept, and the part of it watched (the user's
 * watch record) is where it goes on when the details open again; played to its end, the next one
 * starts by itself; one that fails before it plays is retried from its own start.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayJobTest {

    @Test
    public void freeCourseEpisodesPlayOneAfterAnother() throws Exception {
        logIn("13800000041", "sign041");
        StartApp.host(RuntimeEnvironment.getApplication());
        ActivityController<VideoCourseDetailsActivity> opened = open();
        Activity details = opened.get();
        RecyclerView list = details.findViewById(R.id.rv_video_detail);
        ViewGroup player = details.findViewById(R.id.fl_play_container_video_detail);
        assertTrue("player has no height", player.getHeight() > 0);
        assertTrue("first not playing", waitFor(() -> texts(player).contains("小熊找月亮")));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_current_play).getVisibility());

        // A like on the episode playing; half of it (02:35 of 05:10) watched, the time left shown (in
        // full screen, where it goes after 5 s), then the details close.
        assertEquals("0", likeCount(player));
        player.findViewById(R.id.cover_player_controller_like_icon).performClick();
        assertEquals("1", likeCount(player));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(155));
        String time = ((TextView) details.findViewById(R.id.cover_player_controller_text_view_total_time)).getText().toString();
        assertTrue("time left not shown: " + time, time.matches("-02:3\\d/05:10"));
        opened.pause().stop().destroy();
        waitFor(() -> false); // the like and the watch record on their way

        // Opened again: the like is kept, and the episode goes on 5 s before where it was left
        // (02:30), so it ends after its last 02:40 and the next one starts by itself.
        Activity again = open().get();
        RecyclerView list2 = again.findViewById(R.id.rv_video_detail);
        ViewGroup player2 = again.findViewById(R.id.fl_play_container_video_detail);
        assertTrue("like not kept", waitFor(() -> texts(player2).contains("小熊找月亮") && "1".equals(likeCount(player2))));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(159));
        assertEquals("ended early", View.VISIBLE, list2.getChildAt(0).findViewById(R.id.tv_current_play).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("next not playing", waitFor(() -> texts(player2).contains("小兔子乖乖")));
        assertEquals(View.VISIBLE, list2.getChildAt(1).findViewById(R.id.tv_current_play).getVisibility());
        assertEquals(View.GONE, list2.getChildAt(0).findViewById(R.id.tv_current_play).getVisibility());
    }

    @Test
    public void retryOfAnEpisodeThatFailedAtOnceStartsItFromItsStart() throws Exception {
        logIn("13800000051", "tang051");
        StartApp.host(RuntimeEnvironment.getApplication());
        Activity details = open().get();
        RecyclerView list = details.findViewById(R.id.rv_video_detail);
        ViewGroup player = details.findViewById(R.id.fl_play_container_video_detail);
        assertTrue("first not playing", waitFor(() -> texts(player).contains("小熊找月亮")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The second episode is tapped and fails before it plays; the user taps retry.
        list.getChildAt(1).findViewById(R.id.arl_item_details).performClick();
        assertTrue("second not set", waitFor(() -> texts(player).contains("小兔子乖乖")));
        ReceiverGroup group = ReflectionHelpers.getField(ReflectionHelpers.getField(details, "mPlayLogic"), "mReceiverGroup");
        ((ErrorCover) group.getReceiver("error_cover")).onErrorEvent(-88011, null);
        click(details, R.id.tv_retry);
        DataSource retried = group.getGroupValue().get("data_source");
        assertEquals("小兔子乖乖", retried.getTitle());
        assertEquals("not from its start", 0, retried.getStartPos());
    }

    /** The free course 602's details as the course lists open them, its two episodes listed and laid out. */
    private static ActivityController<VideoCourseDetailsActivity> open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCourseDetailsActivity.class);
        intent.putExtra("courseId", 602);
        ActivityController<VideoCourseDetailsActivity> opened = Robolectric.buildActivity(VideoCourseDetailsActivity.class, intent).setup();
        RecyclerView list = opened.get().findViewById(R.id.rv_video_detail);
        assertTrue("no episodes", waitFor(() -> list.getAdapter().getItemCount() == 2));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the list out
        return opened;
    }

    private static String likeCount(View player) {
        return ((TextView) player.findViewById(R.id.cover_player_controller_text_like_count)).getText().toString();
    }
}
