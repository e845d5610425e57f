package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmeza.aiyaya.fragment.ThemeDetailHotFragment;
import com.valmeza.aiyaya.fragment.ThemeDetailNewFragment;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.ui.ActListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import stubserver.StubServer;

import static com.valmeza.aiyaya.ChannelMemberJobTest.find;
import static com.valmeza.aiyaya.ChannelMemberJobTest.layout;
import static com.valmeza.aiyaya.ChannelMemberJobTest.open;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The activity job against the server stand-in: the activity list opens an activity, whose hot
 * list has its videos most watched first and whose new list has them newest first (here the same
 * order).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobTest {

    @Test
    public void activityListOpensItsHotAndNewVideos() throws Exception {
        StubServer.startForApp();
        Activity acts = open(ActListActivity.class, new Intent());
        View list = acts.findViewById(R.id.fl_container_act_list);
        assertTrue("listed", waitFor(() -> texts(layout(list)).contains("亲子绘本月")));
        View row = find(list, "亲子绘本月");
        while (row.findViewById(R.id.rl_root_subject) == null) row = (View) row.getParent();
        row.findViewById(R.id.rl_root_subject).performClick();

        Activity details = open(ActDetailsActivity.class, Shadows.shadowOf(acts).getNextStartedActivity());
        // Page 0 hot, page 1 new (ViewPager keeps both).
        List<android.support.v4.app.Fragment> pages = ((android.support.v7.app.AppCompatActivity) details).getSupportFragmentManager().getFragments();
        View hot = page(pages, ThemeDetailHotFragment.class), fresh = page(pages, ThemeDetailNewFragment.class);
        assertTrue("hot", waitFor(() -> titles(hot).size() == 2));
        assertEquals(List.of("晚安故事：月亮船", "豆豆的第一幅画"), titles(hot));
        assertTrue("new", waitFor(() -> titles(fresh).size() == 2));
        assertEquals(List.of("晚安故事：月亮船", "豆豆的第一幅画"), titles(fresh));
        assertFalse("another activity's", titles(hot).contains("拍手儿歌"));
    }

    private static View page(List<android.support.v4.app.Fragment> pages, Class<?> type) {
        return pages.stream().filter(type::isInstance).findFirst().get().getView().findViewById(R.id.list);
    }

    /** The video titles a list shows, in order: it scrolls sideways, a video a screen. */
    private static List<String> titles(View list) {
        RecyclerView rows = (RecyclerView) list;
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            texts(layout(rows)).stream().filter(t -> t.startsWith("晚安故事") || t.startsWith("豆豆的") || t.startsWith("拍手"))
                    .filter(t -> !titles.contains(t)).forEach(titles::add);
        }
        return titles;
    }
}
