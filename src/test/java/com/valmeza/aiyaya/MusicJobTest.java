package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aliyun.demo.editor.FreesEvent;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.RecommendMusicActivity;
import com.valmeza.aiyaya.ui.SearchMusicActivity;
import com.valmeza.aiyaya.ui.TemplateMusicTypeActivity;
import com.valmeza.aiyaya.ui.TemplateMusicUseHistoryActivity;
import com.valmeza.aiyaya.utils.MusicManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.CreateVideoJobTest.row;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Music against the server stand-in: a music used from its label's list shows in the use history, until cleared;
 * the history's use of a music asks for its own preview first and then hands on that music;
 * the search finds music by its words and, finding none, offers to recommend one, which is kept; a free template's
 * use asks for the music's preview first; labels that fail to load say so.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {

    @Test
    public void historyUseHandsOnThatRowsMusic() throws Exception {
        // After previewing one music of the use history, using another asks for its own preview first and
        // stays; previewed, its use hands composing its title with its own file, never the first previewed file.
        loggedIn();
        int[] used = {0};
        for (String[] music : new String[][]{{"311", "71"}, {"312", "72"}}) {
            HttpApi.usedRecordAdd(music[0], music[1], "3", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    used[0]++;
                }
            });
        }
        assertTrue("used", frames(() -> used[0] == 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateMusicUseHistoryActivity.class).putExtra("Type", true);
        Activity history = Robolectric.buildActivity(TemplateMusicUseHistoryActivity.class, intent).setup().get();
        View decor = history.getWindow().getDecorView();
        assertTrue("in history", frames(() -> find(decor, "小兔子乖乖") != null && find(decor, "摇篮曲") != null));
        row(find(decor, "小兔子乖乖"), R.id.ll_top_music).findViewById(R.id.ll_top_music).performClick();
        assertTrue("plays", frames(() -> MusicManager.getInstance().isPlaying()));
        asksForItsPreviewThenHandsItOn(history, "摇篮曲", "music_312.mp3");
    }

    @Test
    public void historyFilledByRefreshOffersDelete() throws Exception {
        // A use history empty when opened and filled by a pull-to-refresh shows its delete icon (edit mode).
        loggedIn();
        int[] done = {0};
        StringCallback counted = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                done[0]++;
            }
        };
        HttpApi.clearMusicHistory(counted);
        assertTrue("cleared", frames(() -> done[0] == 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateMusicUseHistoryActivity.class).putExtra("Type", true);
        Activity history = Robolectric.buildActivity(TemplateMusicUseHistoryActivity.class, intent).setup().get();
        assertTrue("empty", frames(() -> history.findViewById(R.id.error_new_layout).getVisibility() == View.VISIBLE));
        HttpApi.usedRecordAdd("311", "71", "3", counted);
        assertTrue("used", frames(() -> done[0] == 2));
        ((LRecyclerView) history.findViewById(R.id.list)).forceToRefresh();
        assertTrue("refreshed", frames(() -> find(history.getWindow().getDecorView(), "小兔子乖乖") != null));
        assertEquals(View.VISIBLE, history.findViewById(R.id.siv_delete_history).getVisibility());
    }

    @Test
    public void freeUseAsksForThePreviewFirst() throws Exception {
        // Opened for a free template (no record type): using a music not yet previewed asks for its
        // preview and stays; previewed, its use hands composing that music's own file.
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateMusicTypeActivity.class).putExtra("isFree", true);
        Activity music = Robolectric.buildActivity(TemplateMusicTypeActivity.class, intent).setup().get();
        assertTrue("listed", frames(() -> find(music.getWindow().getDecorView(), "小兔子乖乖") != null));
        asksForItsPreviewThenHandsItOn(music, "小兔子乖乖", "music_311.mp3");
    }

    @Test
    public void labelsThatFailSaySo() throws Exception {
        // Opened while the network is down, the music screen's labels fail and the user is told.
        StubServer.startForApp();
        String host = System.getProperty("aiyaya.host");
        System.setProperty("aiyaya.host", "http://127.0.0.1:9/kids/app/");
        try {
            Robolectric.buildActivity(TemplateMusicTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TemplateMusicTypeActivity.class)).setup();
            assertTrue("told", frames(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty("aiyaya.host", host);
        }
    }

    @Test
    public void labelsThatComeAfterLeavingAreDropped() throws Exception {
        // Left before its labels come, the music screen takes their answer without a crash.
        StubServer.startForApp();
        Robolectric.buildActivity(TemplateMusicTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TemplateMusicTypeActivity.class))
                .create().start().resume().pause().stop().destroy();
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        assertTrue("answered", frames(() -> calls.runningCallsCount() == 0));
        StartApp.idle();
    }

    /** Releases the player (as in a new process), starts the stand-in, hosts the app and logs in. */
    private static void loggedIn() throws Exception {
        MusicManager.getInstance().release();
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        logIn("13800000002", "goose456");
    }

    /** On screen, using name's music asks for its preview and stays; previewed, its use hands composing that music's own file. */
    private static void asksForItsPreviewThenHandsItOn(Activity screen, String name, String file) throws Exception {
        View decor = screen.getWindow().getDecorView();
        FreesListener listener = new FreesListener();
        EventBus.getDefault().register(listener);
        try {
            Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last (the login's)
            row(find(decor, name), R.id.ll_record_music).findViewById(R.id.ll_record_music).performClick();
            assertTrue("asked", frames(() -> "请先试听该音乐".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(screen.isFinishing());
            row(find(decor, name), R.id.ll_top_music).findViewById(R.id.ll_top_music).performClick();
            assertTrue("plays its own", frames(() -> MusicManager.getInstance().isPlaying()
                    && MusicManager.getInstance().getCurrentPlayingPath().endsWith(file)));
            row(find(decor, name), R.id.ll_record_music).findViewById(R.id.ll_record_music).performClick();
            assertTrue("used", frames(screen::isFinishing));
            assertEquals(1, listener.events.size());
            assertEquals(name, listener.events.get(0).getMusic_name());
            assertTrue(listener.events.get(0).getMusic_path(), listener.events.get(0).getMusic_path().endsWith(file));
        } finally {
            EventBus.getDefault().unregister(listener);
            MusicManager.getInstance().release();
        }
    }

    public static class FreesListener {
        final List<FreesEvent> events = new ArrayList<>();

        public void onEvent(FreesEvent event) {
            events.add(event);
        }
    }

    @Test
    public void useSearchAndRecommendMusic() throws Exception {
        loggedIn(); // as in a new process: nothing plays from a test before in this sandbox

        // The music of the first label, as composing's add-music opens it: 摇篮曲 is used (played, then its record button).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateMusicTypeActivity.class).putExtra("isFree", true).putExtra("Type", true);
        Activity music = Robolectric.buildActivity(TemplateMusicTypeActivity.class, intent).setup().get();
        assertTrue("listed", frames(() -> find(music.getWindow().getDecorView(), "小兔子乖乖") != null));
        assertNull("another label's", find(music.getWindow().getDecorView(), "摇篮曲"));
        View row = row(find(music.getWindow().getDecorView(), "小兔子乖乖"), R.id.ll_record_music);
        row.findViewById(R.id.ll_top_music).performClick();
        assertTrue("plays", frames(() -> MusicManager.getInstance().isPlaying()));
        row.findViewById(R.id.ll_record_music).performClick();
        assertTrue("used", frames(music::isFinishing));

        // The use history lists it.
        Activity again = Robolectric.buildActivity(TemplateMusicTypeActivity.class, intent).setup().get();
        again.findViewById(R.id.ll_music_history).performClick();
        Activity history = next(again, TemplateMusicUseHistoryActivity.class);
        assertTrue("in history", frames(() -> find(history.getWindow().getDecorView(), "小兔子乖乖") != null));
        // Cleared (the edit mode's 清空), it leaves the history.
        history.findViewById(R.id.siv_delete_history).performClick();
        StartApp.idle(); // ButterKnife takes the next click a frame later
        history.findViewById(R.id.iv_clear_history).performClick();
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空").performClick();
        assertTrue("cleared", frames(() -> find(history.getWindow().getDecorView(), "小兔子乖乖") == null));

        // The search shows the hot words, finds 摇篮曲 by a word of it, and for a word of none offers the recommendation.
        again.findViewById(R.id.ll_search_music_type).performClick();
        Activity search = next(again, SearchMusicActivity.class);
        assertTrue("hot words", frames(() -> find(search.getWindow().getDecorView(), "摇篮曲") != null));
        ((EditText) search.findViewById(R.id.et_name_search_music)).setText("摇篮");
        search.findViewById(R.id.ll_search_music).performClick();
        View found = search.findViewById(R.id.fl_container_search_music);
        assertTrue("found", frames(() -> find(found, "小鸭乐队") != null));
        ((EditText) search.findViewById(R.id.et_name_search_music)).setText("火车");
        search.findViewById(R.id.ll_search_music).performClick();
        assertTrue("none", frames(() -> search.findViewById(R.id.ll_recommend_music).getVisibility() == View.VISIBLE
                && find(found, "小鸭乐队") == null));

        // Recommending: without a link the form's message; with one, the stand-in keeps it and the form closes.
        search.findViewById(R.id.recomend_music).performClick();
        Activity recommend = next(search, RecommendMusicActivity.class);
        ((EditText) recommend.findViewById(R.id.et_music_name_recommend_music)).setText("火车开啦");
        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last (the login's)
        recommend.findViewById(R.id.tv_complete_recommend_music).performClick();
        assertEquals("请填写曲名或链接", ShadowToast.getTextOfLatestToast());
        ((EditText) recommend.findViewById(R.id.et_music_link_recommend_music)).setText("http://music.example/train.mp3");
        Thread.sleep(1100); // BaseActivity takes a click a second
        recommend.findViewById(R.id.tv_complete_recommend_music).performClick();
        assertTrue("recommended", frames(recommend::isFinishing));
    }
}
