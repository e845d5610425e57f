/*
 * Drives the comment screens with Robolectric against StubServer after a login: one test builds
 * CommentDetailsActivity straight from its ids, the other reaches it from TextTopicDetailsActivity
 * by tapping a comment row and building the started intent by hand. Both find rows in R.id.list by
 * their shown text, climb to the nearest clickable ancestor, then type into the latest dialog and
 * wait for the new row. Each test starts the server itself.
 */
package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.CommentDetailsActivity;
import com.valmeza.aiyaya.ui.TextTopicDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comment details against the server stand-in: a text topic lists its comment; tapped, the
 * comment's details show it with its reply; an empty reply gets the code's message, and a reply
 * posted there is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailsJobTest {

    /** A reply to a user shows its text as typed, a "<" in it included. */
    @Test
    public void replyToAUserShowsItsTextAsTyped() throws Exception {
        StubServer.startForApp();
        logIn("13800000002", "goose456");
        // Both extras are put as ints, and the topic screen is skipped entirely.
        Activity details = Robolectric.buildActivity(CommentDetailsActivity.class, new Intent()
                .putExtra("comment_id", 503).putExtra("gambit_id", 801)).setup().get();
        View replies = details.findViewById(R.id.list);
        // The details list loads over the network, so waitFor polls until the seeded reply shows.
        assertTrue("no reply", waitFor(() -> find(laidOut(replies), "好的，试试看") != null));
        // The matched view is the text itself; the climb stops at the first ancestor with a click
        // listener, which is the row.
        View row = find(replies, "好的，试试看");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Tapping a reply row opens the input dialog, which is then the most recently shown
        // dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content_comment_dialog)).setText("a<b 就是 a 比 b 小");
        input.findViewById(R.id.tv_send_comment_dialog).performClick();
        // The expected text puts "回复 " and the replied user's nick with a full-width colon ahead
        // of the typed text, whose "<" must stay as typed.
        assertTrue("reply not shown as typed", waitFor(() -> find(laidOut(replies), "回复 豆豆妈妈：a<b 就是 a 比 b 小") != null));
    }

    @Test
    public void commentWithRepliesTakesAReply() throws Exception {
        StubServer.startForApp();
        // The sleep comes before the login so that the empty-comment toast checked later is the
        // one shown.
        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last
        logIn("13800000002", "goose456");

        // The topic arrives as a JSON string under "GambitJson"; its gambitid 801 matches the
        // gambit_id given to the details in the other test.
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), TextTopicDetailsActivity.class).putExtra("GambitJson",
                "{\"gambitid\":801,\"userid\":10002,\"usernick\":\"豆豆妈妈\",\"userpic\":\"\",\"content\":\"宝宝两岁了，怎么开始学英语？\",\"addtime\":1600025000000}");
        Activity topicScreen = Robolectric.buildActivity(TextTopicDetailsActivity.class, topic).setup().get();
        View comments = topicScreen.findViewById(R.id.list);
        assertTrue("no comment", waitFor(() -> find(laidOut(comments), "可以先从绘本开始") != null));
        View row = find(comments, "可以先从绘本开始");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Robolectric records the started intent without starting anything, so the test checks its
        // target and builds the next screen from it.
        Intent next = Shadows.shadowOf(topicScreen).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), next.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(CommentDetailsActivity.class, StartApp.parcelled(next)).setup().get();
        View replies = details.findViewById(R.id.list);
        assertTrue("no reply", waitFor(() -> find(laidOut(replies), "好的，试试看") != null));
        // The details header repeats the tapped comment's text.
        assertEquals("可以先从绘本开始", ((TextView) details.findViewById(R.id.tv_content_community)).getText().toString());

        // The same dialog stays open after the empty send, so it is filled and sent again.
        details.findViewById(R.id.pinglin_all_layout).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.tv_send_comment_dialog).performClick();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_content_comment_dialog)).setText("谢谢，绘本很好用");
        input.findViewById(R.id.tv_send_comment_dialog).performClick();
        assertTrue("reply not listed", waitFor(() -> find(laidOut(replies), "谢谢，绘本很好用") != null));
    }
}
