package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.fragment.RecommendFragment;
import com.valmeza.aiyaya.ui.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The short-video job against the server stand-in: a video tapped in the home recommend list opens
 * its details with its title and like count; a logged-in user's comment is listed in the comment
 * panel; a like counts on the server (seen when the video is opened again).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {

    @Test
    public void openCommentAndLikeAVideo() throws Exception {
        // Log in as a seed user through the password login.
        logIn("13800000002", "goose456");

        // The feed lists the video (scrolled back to its start); a tap on its cover opens the details.
        Activity main = StartApp.open(null, null, 6);
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) ((RecyclerView) f.getView().findViewById(R.id.list)).scrollToPosition(0);
        }
        waitFor(() -> true);
        View title = find(main.getWindow().getDecorView(), "晚安故事：月亮船");
        assertNotNull("video not in the feed", title);
        ((View) title.getParent()).findViewById(R.id.iv_cover_item_recommend).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(VideoDetailsActivity.class, next).setup().get();
        assertTrue("title", waitFor(() -> find(details.getWindow().getDecorView(), "晚安故事：月亮船") != null));
        assertEquals("3", ((TextView) details.findViewById(R.id.tv_user_level)).getText().toString());
        assertEquals("33", likeCount(details));

        // Comment: the panel lists it after posting.
        details.findViewById(R.id.siv_comment_video_detail).performClick();
        View panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.et_content_comment_pop).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content_comment_dialog)).setText("月亮船真好看");
        input.findViewById(R.id.tv_send_comment_dialog).performClick();
        assertTrue("comment listed", waitFor(() -> find(panel, "月亮船真好看") != null));
        assertNotNull("by the user logged in", find(panel, "豆豆妈妈"));
        assertEquals("全部评论(1)", ((TextView) panel.findViewById(R.id.tv_total_count_comment_pop)).getText().toString());
        panel.findViewById(R.id.iv_close_comment_pop).performClick();

        // Like (after the panel's close animation): the count goes up, and the server keeps it.
        waitFor(() -> false);
        details.findViewById(R.id.cover_player_controller_like_icon).performClick();
        assertEquals("34", likeCount(details));
        waitFor(() -> false); // the like request on its way
        Activity again = Robolectric.buildActivity(VideoDetailsActivity.class, next).setup().get();
        assertTrue("like counted", waitFor(() -> "34".equals(likeCount(again))));
    }

    @Test
    public void giftTappedWhileTheCommentPanelIsOpenClosesThePanel() throws Exception {
        logIn("13800000002", "goose456");
        Activity details = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoDetailsActivity.class).putExtra("videoid", 102)).setup().get();
        assertTrue("details", waitFor(() -> find(details.getWindow().getDecorView(), "十以内的加法") != null));

        details.findViewById(R.id.siv_comment_video_detail).performClick();
        android.widget.PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("comment panel", panel.isShowing());
        waitFor(() -> false); // the panel's open animation
        details.findViewById(R.id.siv_gift_video_detail).performClick();
        assertTrue("comment panel still open", waitFor(() -> !panel.isShowing()));
    }

    private static String likeCount(Activity details) {
        return ((TextView) details.findViewById(R.id.cover_player_controller_text_like_count)).getText().toString();
    }
}
