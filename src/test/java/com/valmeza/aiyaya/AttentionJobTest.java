package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valmeza.aiyaya.ui.AttentionActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Followed users' videos against the server stand-in: a user followed from their page has their
 * videos listed in 我关注的 (the my page's followed videos).
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionJobTest {

    /** The followed videos' and users' lists have their view made again, as a pager does. */
    @Test
    public void listsOutliveTheirViewMadeAgain() throws Exception {
        for (int type = 0; type < 2; type++) {
            FragmentManager fm = ((AppCompatActivity) open(AttentionActivity.class, new Intent().putExtra("type", type))).getSupportFragmentManager();
            Fragment list = fm.getFragments().get(0);
            fm.beginTransaction().detach(list).commitNow();
            fm.beginTransaction().attach(list).commitNow();
            assertNotNull("type " + type, list.getView());
        }
    }

    @Test
    public void followedUsersVideosAreListed() throws Exception {
        logIn("13800000051", "tang051");

        Activity page = open(UserDetailsActivity.class, new Intent().putExtra("userId", "10001").putExtra("isType", "0"));
        TextView follow = page.findViewById(R.id.tv_attention_user_detail);
        assertTrue("page", waitFor(() -> "关注".contentEquals(follow.getText())));
        // Tapped again while the screens' click guard may still hold the login's tap back.
        assertTrue("followed", waitFor(() -> "已关注".contentEquals(follow.getText()) || follow.performClick() && false));

        Activity videos = open(AttentionActivity.class, new Intent().putExtra("type", 0));
        assertTrue("their videos", waitFor(() -> texts(videos).contains("晚安故事：月亮船")));
        assertTrue(texts(videos).contains("小鸭老师"));
        // A pull to refresh shows the list once.
        LRecyclerView list = videos.findViewById(R.id.list_layout);
        RecyclerView.Adapter<?> rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        int shown = rows.getItemCount();
        list.forceToRefresh();
        waitFor(() -> false);
        assertEquals(shown, rows.getItemCount());
    }
}
