package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valmeza.aiyaya.ui.CollectActivity;
import com.valmeza.aiyaya.ui.MyCollectionActivity;
import com.valmeza.aiyaya.ui.VariousActivity;
import com.valmeza.aiyaya.ui.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch history, collected videos and collections (合辑) against the server stand-in: a video
 * watched to its end in the details' player is in the history and a deletion takes it off; a video collected from the share
 * dialog is in 我的收藏; a collection made from a video, named (an empty name gets the screen's
 * message), is in the list of collections and, opened, lists the video.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryCollectJobTest {

    @Before
    public void logIn() throws Exception {
        StartApp.logIn("13800000051", "tang051");
    }

    @Test
    public void historyListsAndDeletes() throws Exception {
        StartApp.host(RuntimeEnvironment.getApplication());
        Activity details = open(VideoDetailsActivity.class, new Intent().putExtra("videoid", 104));
        View player = details.findViewById(R.id.fl_play_container_video_detail);
        assertTrue("playing", waitFor(() -> StartApp.texts(player).contains("晚安故事：月亮船")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(321)); // watched to its end (05:20)
        waitFor(() -> false); // the watch record on its way

        Activity history = open(CollectActivity.class, new Intent().putExtra("from", 0));
        assertTrue("watched", waitFor(() -> texts(history).contains("晚安故事：月亮船")));
        history.findViewById(R.id.iv_delete_video_detail).performClick();
        RecyclerView rows = history.findViewById(R.id.list);
        waitFor(() -> true);
        View delete = rows.findViewById(R.id.iv_delete_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitFor(() -> false); // the deletion on its way

        Activity again = open(CollectActivity.class, new Intent().putExtra("from", 0));
        assertTrue("gone", waitFor(() -> texts(again).contains("您还未观看任何视频")));
    }

    @Test
    public void collectAndMakeACollection() throws Exception {
        Activity details = open(VideoDetailsActivity.class, new Intent().putExtra("videoid", 102));
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue("share", waitFor(() -> details.findViewById(R.id.siv_more_video_detail).performClick()
                && ShadowDialog.getLatestDialog() != before));
        Dialog share = ShadowDialog.getLatestDialog();
        Thread.sleep(2100); // the dialog ignores taps in its first second; ToastUtils one toast per two seconds
        RecyclerView slots = share.findViewById(R.id.bottom_recylerview);
        slots.scrollToPosition(3);
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 200);
        slots.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue("collected", waitFor(() -> !share.isShowing()));
        Activity collected = open(MyCollectionActivity.class, new Intent());
        assertTrue("listed", waitFor(() -> texts(collected).contains("十以内的加法")));

        Activity various = open(VariousActivity.class, new Intent().putExtra("videoid", "102"));
        View confirm = various.findViewById(R.id.title).findViewById(R.id.llRight);
        confirm.performClick();
        assertEquals("合辑名字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) various.findViewById(R.id.feedback_address)).setText("数学启蒙");
        confirm.performClick();
        assertTrue("made", waitFor(various::isFinishing));
        Activity list = open(CollectActivity.class, new Intent().putExtra("from", 1));
        assertTrue("in the list", waitFor(() -> texts(list).contains("数学启蒙")));
        assertFalse(texts(list).contains("暂无数据"));
        // Opened, the collection lists the video it was made from.
        StartApp.laidOut(list).findViewById(R.id.ll_fzh_various_root).performClick();
        Activity videos = StartApp.next(list, CollectActivity.class);
        assertTrue("its video", waitFor(() -> texts(videos).contains("十以内的加法")));
    }
}
