/*
 * Two Robolectric tests drive the report flow against the stub server, each reaching the report
 * screen from a different place: a video's comment popup, or a topic row on another user's page.
 * Each opens ReportActivity from the intent that the source screen recorded. It then clicks a
 * reason row and the commit button, with a looper pass between them. Finally it polls
 * StubServer.reports() for the JSON field that the submission should carry.
 */
package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valmeza.aiyaya.fragment.UserDetailsFragmentCommunity;
import com.valmeza.aiyaya.ui.ReportActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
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
        // The comment panel is a PopupWindow rather than part of the activity's views, so it is
        // taken from the application's shadow; its rows fill in later, hence the wait on the next
        // line.
        View panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("comments", waitFor(() -> panel.findViewById(R.id.share_layout_community) != null));
        panel.findViewById(R.id.share_layout_community).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_report_delete_comment_dialog).performClick();

        // Robolectric only records the started intent, so the test builds ReportActivity itself
        // from it and checks first that the sheet really targeted that screen.
        Intent next = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        report.findViewById(R.id.rl_reason_three).performClick();
        // The condition is already true, so this returns at once; its use is the main-looper pass,
        // which lets the reason click settle before the commit click is taken.
        waitFor(() -> true);
        report.findViewById(R.id.tv_commit_report).performClick();
        waitFor(() -> true); // ButterKnife takes clicks again once the main looper has run
        assertTrue(report.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Clicking the third reason row is expected to reach the server as reportreason "2".
        assertTrue("kept", waitFor(() -> StubServer.reports().toString().contains("\"reportreason\":\"2\"")));
    }

    @Test
    public void reportATopicFromTheUserPage() throws Exception {
        StubServer.startForApp();
        StartApp.logIn("13800000001", "duck123");
        // Another user's page, its topics (a fragment the user page's code expects as its host).
        UserDetailsActivity page = (UserDetailsActivity) StartApp.open(UserDetailsActivity.class, new Intent().putExtra("userId", "10002"));
        UserDetailsFragmentCommunity topics = new UserDetailsFragmentCommunity();
        // commitNow attaches the fragment synchronously, so its view and list exist for the lookup
        // just below.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, topics).commitNow();
        View list = topics.getView().findViewById(R.id.rv_user_details_community);
        assertTrue("listed", waitFor(() -> StartApp.find(StartApp.laidOut(list), "宝宝两岁了，怎么开始学英语？") != null));
        // The match is the title's own view; the loop climbs parents until one contains the share
        // button, which is the row that owns it.
        View row = StartApp.find(list, "宝宝两岁了，怎么开始学英语？");
        while (row.findViewById(R.id.share_layout_community) == null) row = (View) row.getParent();
        row.findViewById(R.id.share_layout_community).performClick();
        // The sheet's report item is found by its text instead of an id.
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();

        Activity report = StartApp.open(ReportActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        report.findViewById(R.id.rl_reason_one).performClick();
        waitFor(() -> true);
        report.findViewById(R.id.tv_commit_report).performClick();
        // This path checks only the reported target, the topic's id 801, and not the toast or
        // whether the screen closed.
        assertTrue("kept", waitFor(() -> StubServer.reports().toString().contains("\"targetid\":\"801\"")));
    }
}
