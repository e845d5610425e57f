package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.valmeza.aiyaya.fragment.SearchVideoFragment;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.SearchVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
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
        assertTrue("no hot words", frames(() -> find(hot, "儿歌") != null));
        assertEquals("no history yet", null, find(search.findViewById(R.id.rv_history_search_video), "小鸭子学游泳"));

        // Searching a seeded title lists that video on the video tab.
        ((EditText) search.findViewById(R.id.et_name_search_video)).setText("小鸭子学游泳");
        search.findViewById(R.id.ll_search_video).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.video_txt).performClick();
        View pager = search.findViewById(R.id.view_pager);
        assertTrue("video not listed", frames(() -> find(pager, "小鸭子学游泳") != null));

        // The word is kept: the search screen opened again lists it in its history.
        Activity again = openSearch(main);
        assertTrue("not in history", frames(() -> find(again.findViewById(R.id.rv_history_search_video), "小鸭子学游泳") != null));
    }

    @Test
    public void aWordSearchedBeforeTheLastAnswerListsItsOwnVideos() throws Exception {
        // A second search while the first is still loading lists the second word's videos.
        StubServer.startForApp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity search = openSearch(main);
        View hot = search.findViewById(R.id.rv_hot_search_video);
        assertTrue("no hot words", frames(() -> find(hot, "儿歌") != null));

        // A hot word tapped, then at once a title typed and searched.
        find(hot, "儿歌").performClick();
        ((EditText) search.findViewById(R.id.et_name_search_video)).setText("小鸭子学游泳");
        search.findViewById(R.id.ll_search_video).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.video_txt).performClick();
        View videos = ((FragmentActivity) search).getSupportFragmentManager().getFragments().stream()
                .filter(SearchVideoFragment.class::isInstance).findFirst().get().getView();
        assertTrue("typed title not listed", frames(() -> find(videos, "小鸭子学游泳") != null));
        assertEquals("hot word's video listed", null, find(videos, "拍手儿歌"));
    }

    @Test
    public void theWordSearchedLastIsListed() throws Exception {
        StubServer.startForApp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity search = openSearch(main);

        // A second word searched before the first one's answers arrive: the course and user tabs
        // list what the second word finds, not what the first found.
        EditText word = search.findViewById(R.id.et_name_search_video);
        word.setText("小鸭老师");
        search.findViewById(R.id.ll_search_video).performClick();
        Thread.sleep(1100); // BaseActivity takes a click a second
        word.setText("睡前故事");
        search.findViewById(R.id.ll_search_video).performClick();
        View pager = search.findViewById(R.id.view_pager);
        assertTrue("course not listed", frames(() -> find(pager, "睡前故事合集") != null));
        assertTrue("users not searched", frames(() -> find(pager, "没有找到相关用户") != null));
        assertEquals("the first word's user", null, find(pager, "小鸭老师"));
    }

    /** Taps the main screen's search entry and opens the screen it starts. */
    private static Activity openSearch(Activity main) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        main.findViewById(R.id.iv_home_tab_search).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchVideoActivity.class, next).setup().get();
    }
}
