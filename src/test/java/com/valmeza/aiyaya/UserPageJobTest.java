package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.fragment.UserDetailFragment;
import com.valmeza.aiyaya.ui.AttentionActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The user-page job against the server stand-in: the author's avatar on a feed video opens their
 * page with their nick and videos; a logged-in user follows them and the follow is kept (their
 * attention list shows the author with one fan more); unfollow takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageJobTest {

    @Test
    public void openUserPageFollowAndUnfollow() throws Exception {
        // Log in as a seed user through the password login.
        logIn("13800000001", "duck123");

        // The author's avatar on a feed video opens the author's page: nick and videos.
        Activity main = StartApp.open(null, null, 6);
        View row = find(main.getWindow().getDecorView(), "拍手儿歌");
        assertNotNull("video not in the feed", row);
        while (row.findViewById(R.id.civ_avatar_item_recommend) == null) row = (View) row.getParent();
        row.findViewById(R.id.civ_avatar_item_recommend).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(UserDetailsActivity.class, next).setup().get();
        assertTrue("nick", waitFor(() -> find(page.getWindow().getDecorView(), "豆豆妈妈") != null));
        assertTrue("videos", waitFor(() -> find(page.getWindow().getDecorView(), "拍手儿歌") != null));
        assertTrue("video list shown", page.findViewById(R.id.fl_container_user_detail).getHeight() > 0);
        TextView follow = page.findViewById(R.id.tv_attention_user_detail);
        assertEquals("关注", follow.getText().toString());

        // Follow: kept on the server, the attention list shows the author with their one fan.
        follow.performClick();
        assertTrue("followed", waitFor(() -> "已关注".contentEquals(follow.getText())));
        Activity list = attentionList();
        assertTrue("listed", waitFor(() -> find(list.getWindow().getDecorView(), "豆豆妈妈") != null));
        assertNotNull("fan count", find(list.getWindow().getDecorView(), "1粉丝"));

        // Unfollow: off the list.
        waitFor(() -> false);
        follow.performClick();
        assertTrue("unfollowed", waitFor(() -> "关注".contentEquals(follow.getText())));
        Activity again = attentionList();
        assertTrue("list empty", waitFor(() -> again.findViewById(R.id.list_layout).getVisibility() == View.GONE));
        assertNull("still listed", find(again.getWindow().getDecorView(), "豆豆妈妈"));
    }

    @Test
    public void videoListRetryLoadsTheFailedPageOnce() throws Exception {
        // The page's videos: a next page that fails and is retried from its footer comes once.
        List<Object> videos = moreVideos(6);
        try {
            LRecyclerView list = videoList("10001");
            List<?> rows = ((ListBaseAdapter<?>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getDataList();
            assertTrue("first page", waitFor(() -> rows.size() == 8));
            String host = System.getProperty("aiyaya.host");
            System.setProperty("aiyaya.host", "http://127.0.0.1:9/kids/app/"); // the network is down
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            frames(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 7);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitFor(() -> false);
            System.setProperty("aiyaya.host", host);
            ((LRecyclerViewAdapter) list.getAdapter()).getFooterView().performClick();
            waitFor(() -> false);
            assertEquals(9, rows.size());
        } finally {
            videos.removeIf(v -> ((Map<?, ?>) v).get("videoid").toString().startsWith("90"));
        }
    }

    @Test
    public void videoListRefreshedEmptyShowsNone() throws Exception {
        // The page's videos: refreshed once its author has none left, it shows none.
        List<Object> videos = moreVideos(0);
        List<Object> kept = new ArrayList<>(videos);
        try {
            LRecyclerView list = videoList("10001");
            List<?> rows = ((ListBaseAdapter<?>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getDataList();
            assertTrue("shown", waitFor(() -> rows.size() == 3));
            videos.removeIf(v -> "10001".equals(((Map<?, ?>) v).get("userid")));
            list.forceToRefresh();
            assertTrue("emptied", waitFor(rows::isEmpty));
        } finally {
            videos.clear();
            videos.addAll(kept);
        }
    }

    /** The server's videos, with count more of user 10001 (ids 900 on, older than the seed's). */
    private static List<Object> moreVideos(int count) throws Exception {
        StubServer.startForApp();
        List<Object> videos = StubServer.videos();
        for (int i = 0; i < count; i++) {
            JSONObject v = ((JSONObject) videos.get(0)).clone();
            v.put("videoid", 900 + i);
            v.put("publishdate", 1500000000000L - i);
            videos.add(v);
        }
        return videos;
    }

    /** The video list of the user page of userId. */
    private static LRecyclerView videoList(String userId) {
        AppCompatActivity page = (AppCompatActivity) open(UserDetailsActivity.class, new Intent().putExtra("userId", userId));
        return page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserDetailFragment)
                .findFirst().get().getView().findViewById(R.id.list);
    }

    private static Activity attentionList() {
        return Robolectric.buildActivity(AttentionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AttentionActivity.class).putExtra("type", 1)).setup().get();
    }
}
