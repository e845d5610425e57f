package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valmeza.aiyaya.ui.AttentionActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Followed users' videos against the server stand-in: a user followed from their page has their
 * videos listed in 我关注的 (the my page's followed videos).
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionJobTest {

    @Test
    public void followedUsersVideosAreListed() throws Exception {
        StubServer.startForApp();
        Activity login = open(LoginAndRegisterActivity.class, new Intent().putExtra("type", 0));
        login.findViewById(R.id.tv_change_login_password).performClick();
        waitFor(() -> true);
        ((EditText) login.findViewById(R.id.login_mobile_num)).setText("13800000051");
        ((EditText) login.findViewById(R.id.login_password_num)).setText("tang051");
        login.findViewById(R.id.login_btn_into).performClick();
        assertTrue("login", waitFor(() -> CommonTools.isLogin(login)));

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

    private static List<String> texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
    }
}
