package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.AttentionActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.logIn;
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

    private static Activity attentionList() {
        return Robolectric.buildActivity(AttentionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AttentionActivity.class).putExtra("type", 1)).setup().get();
    }
}
