package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.SearchVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The search job against the server stand-in: the search screen opened from the main screen shows
 * the server's hot words, searching a seeded title lists that video, and the word is kept in the
 * search history shown when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void hotWordsSearchAndHistory() throws Exception {
        StubServer.startForApp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity search = openSearch(main);

        // The hot words come from the server, the most searched first.
        View hot = search.findViewById(R.id.rv_hot_search_video);
        assertTrue("no hot words", waitFor(() -> find(hot, "儿歌") != null));
        assertEquals("no history yet", null, find(search.findViewById(R.id.rv_history_search_video), "小鸭子学游泳"));

        // Searching a seeded title lists that video on the video tab.
        ((EditText) search.findViewById(R.id.et_name_search_video)).setText("小鸭子学游泳");
        search.findViewById(R.id.ll_search_video).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.video_txt).performClick();
        View pager = search.findViewById(R.id.view_pager);
        assertTrue("video not listed", waitFor(() -> find(pager, "小鸭子学游泳") != null));

        // The word is kept: the search screen opened again lists it in its history.
        Activity again = openSearch(main);
        assertTrue("not in history", waitFor(() -> find(again.findViewById(R.id.rv_history_search_video), "小鸭子学游泳") != null));
    }

    /** Taps the main screen's search entry and opens the screen it starts. */
    private static Activity openSearch(Activity main) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        main.findViewById(R.id.iv_home_tab_search).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchVideoActivity.class, next).setup().get();
    }

    /** The first shown TextView under view with the text, or null. */
    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper while HTTP answers come, until done or about eight seconds. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 320; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }
}
