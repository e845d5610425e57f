package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valmeza.aiyaya.ui.ReportActivity;
import com.valmeza.aiyaya.ui.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reporting a comment against the server stand-in: the comment's sheet in a video's comment panel
 * opens the report screen, which sends the chosen reason, kept by the stand-in, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    @Test
    public void reportAComment() throws Exception {
        StubServer.startForApp();
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        Activity details = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoDetailsActivity.class).putExtra("videoid", 101)).setup().get();
        assertTrue("details", waitFor(() -> StartApp.texts(details.getWindow().getDecorView()).contains("小鸭子学游泳")));
        details.findViewById(R.id.siv_comment_video_detail).performClick();
        View panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("comments", waitFor(() -> panel.findViewById(R.id.share_layout_community) != null));
        panel.findViewById(R.id.share_layout_community).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_report_delete_comment_dialog).performClick();

        Intent next = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        report.findViewById(R.id.rl_reason_three).performClick();
        waitFor(() -> true);
        report.findViewById(R.id.tv_commit_report).performClick();
        waitFor(() -> true); // ButterKnife takes clicks again once the main looper has run
        assertTrue(report.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue("kept", waitFor(() -> StubServer.reports().toString().contains("\"reportreason\":\"2\"")));
    }
}
