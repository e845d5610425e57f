package com.valmeza.aiyaya;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.fragment.CitywideFragment;
import com.valmeza.aiyaya.fragment.RecommendFragment;
import com.valmeza.aiyaya.ui.MineDaySignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home tabs against the server stand-in: a pull to refresh of the recommended feed shows the
 * first page once, however often it is pulled, and loading on to the end of the list keeps it as
 * it is; the city tab, chosen in the top bar, lists the videos that have a place, newest first,
 * and reloads when the app comes back and a newer one is there.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

    @Test
    public void refreshShowsTheListOnce() throws Exception {
        Activity main = StartApp.open(null, null, 6);
        LRecyclerView list = null;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) list = f.getView().findViewById(R.id.list);
        }
        RecyclerView.Adapter<?> rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        int shown = rows.getItemCount();
        for (int i = 0; i < 3; i++) {
            list.forceToRefresh();
            waitFor(() -> false);
            assertEquals("after refresh " + (i + 1), shown, rows.getItemCount());
        }
        // Scrolled to the end it loads the next page; the page after the last one is empty and
        // the list stays.
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitFor(() -> false);
        }
        assertEquals(5, rows.getItemCount());
    }

    @Test
    public void cityTabListsVideosWithAPlace() throws Exception {
        Activity main = StartApp.open(null, null, 6);
        View tab = find(main.findViewById(R.id.horizontal_navigation), "同城");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        CitywideFragment city = null;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CitywideFragment) city = (CitywideFragment) f;
        }
        Fragment shown = city;
        RecyclerView list = city.getView().findViewById(R.id.list);
        ListBaseAdapter<?> rows = (ListBaseAdapter<?>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertTrue("shown", waitFor(() -> shown.getUserVisibleHint() && rows.getDataList().size() == 4));
        List<String> names = rows.getDataList().stream().map(v -> ((VideoTypeListBean.DataBean.ListBean) v).getVideoname())
                .collect(Collectors.toList());
        assertEquals("[拍手儿歌, 豆豆的第一幅画, 十以内的加法, 小鸭子学游泳]", names.toString());

        // Another user publishes a video with a place; back in the app, the tab reloads with it on top.
        JSONObject near = JSON.parseObject("{\"videoid\":199,\"videoname\":\"公园放风筝\",\"videopic\":\"/img/video_199.png\",\"time\":\"00:30\","
                + "\"userid\":\"10002\",\"cateid\":1,\"playcount\":0,\"praisecount\":0,\"lng\":116.4,\"lat\":39.9}");
        near.put("publishdate", System.currentTimeMillis());
        StubServer.videos().add(near);
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
            assertTrue("reloaded", waitFor(() -> rows.getDataList().size() == 5));
            assertEquals("公园放风筝", ((VideoTypeListBean.DataBean.ListBean) rows.getDataList().get(0)).getVideoname());
        } finally {
            StubServer.videos().remove(near);
        }
    }

    /** Signed in on the city tab, the user leaves the home screen while the points tip still shows. */
    @Test
    public void citySignInThenLeavingCloses() throws Exception {
        StartApp.logIn("13800000002", "goose456");
        Activity main = StartApp.open(null, null, 6);
        city(main).getView().findViewById(R.id.iv_btn_sign).performClick();
        assertTrue("no tip", waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_success_sign_title) != null));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The city tab's view made again, as the pager does when the tabs are loaded anew: its sign button still signs in. */
    @Test
    public void cityTabSignsInFromItsViewMadeAgain() throws Exception {
        StartApp.logIn("13800000002", "goose456");
        Activity main = StartApp.open(null, null, 6);
        CitywideFragment city = city(main);
        city.getFragmentManager().beginTransaction().detach(city).commitNow();
        city.getFragmentManager().beginTransaction().attach(city).commitNow();
        View sign = city.getView().findViewById(R.id.iv_btn_sign);
        assertNotNull("no sign button", sign);
        sign.performClick();
        StartApp.next(main, MineDaySignActivity.class);
    }

    /** The city tab among the home screen's fragments. */
    private static CitywideFragment city(Activity main) {
        CitywideFragment city = null;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CitywideFragment) city = (CitywideFragment) f;
        }
        return city;
    }
}
