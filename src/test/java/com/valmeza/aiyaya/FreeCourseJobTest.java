/*
 * Checks, against the app's stub server, that a course forwarded from its details screen appears
 * in the free course list. The test logs in, opens the details of course 604 and waits for its
 * title, taps the more button, and advances the main looper one second. It then opens the
 * invitations screen and captures the intent its forward button starts. Finally it builds the free
 * list from that intent and polls until the course name shows.
 */
package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.aiyaya.ui.MyFreeCourseListActivity;
import com.valmeza.aiyaya.ui.UserInvitedRecordActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My free courses: a course the user forwards from its details shows in the free course list
 * that the invitations screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCourseJobTest {

    @Test
    public void forwardedCourseIsListedAsFree() throws Exception {
        logIn("13800000031", "gift031");

        Intent course = new Intent(RuntimeEnvironment.getApplication(), VideoCourseDetailsActivity.class);
        course.putExtra("courseId", 604);
        Activity details = Robolectric.buildActivity(VideoCourseDetailsActivity.class, course).setup().get();
        // Waiting for the loaded title makes sure the details request has answered before the more
        // button is tapped.
        assertTrue(waitFor(() -> texts(details.getWindow().getDecorView()).contains("ABC歌")));
        details.findViewById(R.id.siv_more_video_detail).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the share's answer

        Activity records = Robolectric.buildActivity(UserInvitedRecordActivity.class).setup().get();
        records.findViewById(R.id.tv_go_forward).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        // The forward button has to start the free course list. The next line builds that activity
        // from this very intent, so whatever the invitations screen put in it reaches the list.
        assertEquals(MyFreeCourseListActivity.class.getName(), next.getComponent().getClassName());
        Activity free = Robolectric.buildActivity(MyFreeCourseListActivity.class, next).setup().get();
        assertTrue("not listed", waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)); // frames lay the rows out
            return texts(free.getWindow().getDecorView()).contains("字母歌ABC");
        }));
    }
}
