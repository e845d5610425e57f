package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.ui.LoadingActivity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.MenuSetActivity;
import com.valmeza.aiyaya.ui.MiddleActivity;
import com.microquation.linkedme.android.util.LinkProperties;
import com.valmeza.aiyaya.ui.UriSchemeProcessActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.ui.VideoDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A shared link opens the app: the video details' share to a platform hands on a link; opened as
 * Android opens it, it reaches the scheme's activity, the app starts, the deep-link service hands
 * its parameters to MiddleActivity, which opens the video's details. A link that hands on a session
 * logs in only with one the server knows; a link naming a screen opens only one other apps may open.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedLinkJobTest {

    @Test
    public void sharedLinkOpensTheVideo() throws Exception {
        StubServer.startForApp();
        Context app = RuntimeEnvironment.getApplication();
        Activity details = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent(app, VideoDetailsActivity.class).putExtra("videoid", 102)).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue("details", waitFor(() -> details.findViewById(R.id.siv_more_video_detail).performClick()
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        Thread.sleep(1000); // the dialog ignores taps in its first second
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.share_recylerview);
        platforms.measure(0, 0);
        platforms.layout(0, 0, 1000, 200);
        platforms.getChildAt(0).performClick();
        String link = app.getSharedPreferences("sharesdk_shares", Context.MODE_PRIVATE).getString("url", null);
        while (Shadows.shadowOf(details).getNextStartedActivity() != null) ;

        Intent view = StartApp.resolved(app, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertEquals(UriSchemeProcessActivity.class.getName(), view.getComponent().getClassName());
        Activity top = Robolectric.buildActivity(UriSchemeProcessActivity.class, view).setup().get();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 150 && !(top instanceof VideoDetailsActivity); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(top).getNextStartedActivity();
            if (next != null) {
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                        StartApp.parcelled(next)).setup().get();
                opened.add(top.getClass().getSimpleName());
            }
        }
        // Handed once: the main screen opened after MiddleActivity finds the session cleared.
        assertTrue(opened.toString(), java.util.Collections.frequency(opened, MiddleActivity.class.getSimpleName()) == 1
                && top instanceof VideoDetailsActivity);
        assertEquals(102, top.getIntent().getIntExtra("videoid", 0));
    }

    /** A link of ViewId 3 (a share of a user's video list) opens the user's page. */
    @Test
    public void userLinkOpensTheUserPage() throws Exception {
        LinkProperties properties = new LinkProperties().addControlParameter("ViewId", "3").addControlParameter("userId", "10001");
        Activity middle = Robolectric.buildActivity(MiddleActivity.class, StartApp.parcelled(new Intent(RuntimeEnvironment.getApplication(),
                MiddleActivity.class).putExtra("lmLinkProperties", properties))).setup().get();
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = Shadows.shadowOf(middle).getNextStartedActivity()) != null; ) started.add(next);
        assertEquals(2, started.size());
        Intent user = started.get(started.get(0).getComponent().getClassName().equals(UserDetailsActivity.class.getName()) ? 0 : 1);
        assertEquals(UserDetailsActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("10001", user.getStringExtra("userId"));
    }

    /** A video link (ViewId 1) without its ids, opened while the app runs, opens nothing. */
    @Test
    public void videoLinkWithoutIdsOpensNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class); // the app's screen on top
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        LinkProperties properties = new LinkProperties().addControlParameter("ViewId", "1");
        Activity middle = Robolectric.buildActivity(MiddleActivity.class, StartApp.parcelled(new Intent(app,
                MiddleActivity.class).putExtra("lmLinkProperties", properties))).setup().get();
        assertTrue(middle.isFinishing());
        assertEquals(null, Shadows.shadowOf(middle).getNextStartedActivity());
    }

    /** A link that hands on a user's session (a web login) logs in while the server knows it, and not once it ended. */
    @Test
    public void loginLinkLogsInWithALiveSession() throws Exception {
        StubServer.startForApp();
        Context app = RuntimeEnvironment.getApplication();
        String host = System.getProperty("aiyaya.host");
        String token = JSON.parseObject(new String(StartApp.get(host + "user/mobilelogin.json?phone=13800000002&password=goose456"),
                StandardCharsets.UTF_8)).getJSONObject("data").getString("logintoken");
        LinkProperties properties = new LinkProperties().addControlParameter("UserId", "10002").addControlParameter("logintoken", token)
                .addControlParameter("phone", "13800000002").addControlParameter("channelCode", "web");
        Activity middle = middle(properties);
        assertTrue("logged in", waitFor(() -> CommonTools.isLogin(app)));
        assertEquals("10002", UserInfoUtils.getUid(app));

        CommonTools.clearLoginInfo(middle);
        StartApp.get(host + "user/logout.json?logintoken=" + token);
        middle(properties);
        assertFalse("logged in with an ended session", waitFor(() -> CommonTools.isLogin(app)));
    }

    /** A link naming a screen opens one that other apps may open (the launcher), not one inside the app. */
    @Test
    public void pageLinkOpensOnlyAnOpenScreen() throws Exception {
        Activity middle = middle(new LinkProperties().addControlParameter("ViewId", "1").addControlParameter("android_page_class", LoadingActivity.class.getName()));
        assertEquals(LoadingActivity.class.getName(), Shadows.shadowOf(middle).getNextStartedActivity().getComponent().getClassName());
        middle = middle(new LinkProperties().addControlParameter("ViewId", "1").addControlParameter("android_page_class", MenuSetActivity.class.getName()));
        assertEquals(null, Shadows.shadowOf(middle).getNextStartedActivity());
    }

    private static Activity middle(LinkProperties properties) {
        return Robolectric.buildActivity(MiddleActivity.class, StartApp.parcelled(new Intent(RuntimeEnvironment.getApplication(),
                MiddleActivity.class).putExtra("lmLinkProperties", properties))).setup().get();
    }
}
