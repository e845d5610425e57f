package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valmeza.aiyaya.ui.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Sharing a video against the server stand-in: the details' share button asks the stand-in for the
 * share link and opens the share dialog; its copy slot copies that link, and a platform slot hands
 * the share on (the dialog closes).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void shareAVideo() throws Exception {
        StubServer.startForApp();
        Activity details = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoDetailsActivity.class).putExtra("videoid", 102)).setup().get();
        Dialog share = open(details);
        Thread.sleep(1000); // the dialog ignores taps in its first second
        tap(share, R.id.bottom_recylerview, 0);
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(System.getProperty("aiyaya.web") + "/app/share.html?videoid=102", clip.getText().toString());
        assertFalse(share.isShowing());

        Dialog again = open(details);
        Thread.sleep(1000);
        tap(again, R.id.share_recylerview, 0);
        assertFalse("shared", again.isShowing());
    }

    private static Dialog open(Activity details) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue("details", waitFor(() -> details.findViewById(R.id.siv_more_video_detail).performClick()
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int list, int position) throws InterruptedException {
        RecyclerView rows = dialog.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 200);
        rows.getChildAt(position).performClick();
        waitFor(() -> true);
    }
}
