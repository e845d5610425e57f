/*
 * Checks that the main screen shows a full-screen ad after a log-in and that tapping its image
 * starts the ad page with the expected title and loaded URL. It then checks that nothing shows
 * once the system messages' back has asked again. The ad helper scans the dialogs Robolectric
 * records as shown and returns the first one still showing that holds the ad image, so a dismissed
 * ad or any other dialog does not count. The last step expects waitFor to come back false, meaning
 * no ad dialog showed during its wait.
 */
package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.AdvertisementH5Activity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.SystemMessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen ad against the server stand-in: after a log-in the main screen shows it, a tap
 * opens its page; the system messages' back asks again and, the ad handed once, nothing shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdJobTest {

    @Test
    public void adShownOnceAndItsPageOpens() throws Exception {
        logIn("13800000002", "goose456");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("no ad", waitFor(() -> ad() != null));
        ad().findViewById(R.id.iv_ad_img).performClick();
        // The tap is read back as the next started intent, and the ad page is built from that same
        // intent, so whatever the tap put in it reaches the page.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertisementH5Activity.class.getName(), page.getComponent().getClassName());
        Activity h5 = Robolectric.buildActivity(AdvertisementH5Activity.class, page).setup().get();
        assertEquals("暑期课程上新", ((TextView) h5.findViewById(R.id.ad_title)).getText().toString());
        // The expected URL is built from the "aiyaya.web" system property, so it follows whatever
        // base the test setup puts there.
        assertEquals(System.getProperty("aiyaya.web") + "/app/ad_summer.html",
                shadowOf((android.webkit.WebView) h5.findViewById(R.id.adWebview)).getLastLoadedUrl());

        Activity messages = Robolectric.buildActivity(SystemMessageListActivity.class).setup().get();
        messages.findViewById(R.id.iv_back_user_detail).performClick();
        assertFalse(waitFor(() -> ad() != null));
    }

    /** The full-screen ad dialog while it shows, else null. */
    private static Dialog ad() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_ad_img) != null) return d;
        }
        return null;
    }
}
