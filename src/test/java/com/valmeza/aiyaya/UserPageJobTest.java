package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.AttentionActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import stubserver.StubServer;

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
        StubServer.startForApp();
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class).putExtra("type", 0)).setup().get();
        login.findViewById(R.id.tv_change_login_password).performClick();
        waitFor(() -> true);
        ((EditText) login.findViewById(R.id.login_mobile_num)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_num)).setText("duck123");
        login.findViewById(R.id.login_btn_into).performClick();
        assertTrue("login", waitFor(() -> CommonTools.isLogin(login)));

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

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
