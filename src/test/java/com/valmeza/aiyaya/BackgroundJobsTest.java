/*
 * Drives the app's settings and background pieces under Robolectric, each test first starting the
 * stub server with StubServer.startForApp. A test opens a screen or builds a service itself, then
 * either moves the main looper's clock with idleFor or polls with waitFor, so that posted timers,
 * dialogs and server replies have run before it asserts. State that outlives a test in the same
 * sandbox is handled where it matters: the privacy answer kept through SPUtils is cleared first,
 * and EventBus subscribers are unregistered in finally blocks. The network helper and the
 * Disconnects subscriber fake connectivity changes and count what the receiver posts.
 */
package com.valmeza.aiyaya;

import com.valmeza.aiyaya.utils.SPUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.eventtype.NetworkDisconnectEvent;
import com.valmeza.aiyaya.service.AutoExitService;
import com.valmeza.aiyaya.service.DownLoadService;
import com.valmeza.aiyaya.service.MusicPlayService;
import com.valmeza.aiyaya.ui.FeedBackActivity;
import com.valmeza.aiyaya.ui.Html5Activity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.MenuSetActivity;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The background and settings jobs: the auto-exit timer chosen in the settings, the agreement
 * asked at the first start with the contact, feedback and officer pages it opens, the background
 * music, the download service and the network receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Test
    public void autoExitTimerShowsItsTimeAndClosesTheApp() throws Exception {
        StubServer.startForApp();
        Activity settings = open(MenuSetActivity.class, new Intent());
        // Ten minutes is chosen here, which is why the label must read 10:00 and why the looper is
        // later moved past 600 seconds.
        click(settings, R.id.all_time_10);
        assertEquals("倒计时：10:00", ((TextView) settings.findViewById(R.id.tv_timing_closure)).getText().toString());
        click(settings, R.id.tv_close_exit_dialog);
        assertFalse(settings.findViewById(R.id.all_set_exit_time).isShown());

        // The settings screen only asks for the service; Robolectric records the intent but runs
        // nothing, so the service is built from that same intent and given a start command by
        // hand.
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AutoExitService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(AutoExitService.class, service).create().startCommand(0, 1);
        // 10 minutes plus 1 second is 601 seconds, one past the countdown, so every runnable the
        // timer posted for that span runs and the notice dialog is shown.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("时间到了，APP即将自动关闭", Shadows.shadowOf(notice).getMessage().toString());
        // Five more seconds of looper time let the close that follows the notice run; after that
        // the settings screen is expected to be finishing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void autoExitServiceStartedAgainWithoutItsIntent() throws Exception {
        StubServer.startForApp();
        // A sticky service that the system starts again after its process was killed gets no intent.
        AutoExitService service = Robolectric.buildService(AutoExitService.class).create().get();
        // Calling onStartCommand directly, not through startCommand, is what lets a null intent be
        // passed; it must neither throw nor return anything other than START_STICKY.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
    }

    @Test
    public void agreementAtFirstStartOpensContactAndFeedbackIsKept() throws Exception {
        StubServer.startForApp();
        // A first start: SPUtils keeps one SharedPreferences for the process, which may still hold
        // the answer of a test before in this sandbox.
        SPUtils.saveString(RuntimeEnvironment.getApplication(), SPUtils.PARAMS_MAIN_ACTIVITY_SHOW_PRIVACY_DIALOG, "");
        Activity main = open(MainActivity.class, new Intent());
        // Three seconds of looper time let the main screen's delayed dialogs appear before they
        // are searched.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Among the dialogs shown (the full-screen ad may show too).
        AlertDialog guide = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "个人信息保护指引".equals(String.valueOf(Shadows.shadowOf((AlertDialog) d).getTitle()))).findFirst().orElse(null);
        assertNotNull("no guide", guide);
        // The neutral button is the one this test expects to record the agreement, checked through
        // FZApplication.getIsAgreement once the looper has run the click's work.
        guide.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FZApplication.getIsAgreement(main));

        Activity mine = open(MineActivity.class, new Intent());
        RecyclerView grid = mine.findViewById(R.id.rv_fun_entrance);
        // Scrolling to the last cell and idling 100 ms lets the grid lay that cell out, so find
        // can reach the 联系客服 entry as a child view.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        find(grid, "联系客服").performClick();
        Intent next = Shadows.shadowOf(mine).getNextStartedActivity();
        Activity feedback = open(FeedBackActivity.class, next);
        ((EditText) feedback.findViewById(R.id.feedback_edittext)).setText("希望多一些绘本课程");
        ((EditText) feedback.findViewById(R.id.feedback_address)).setText("13912340041");
        click(feedback, R.id.release_btn_layout);
        assertTrue(waitFor(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The last entry the stub server kept is the one this submission just added, even if
        // earlier feedback is still in the list.
        JSONObject kept = (JSONObject) StubServer.feedback().get(StubServer.feedback().size() - 1);
        assertEquals("希望多一些绘本课程", kept.getString("content"));
        assertEquals("13912340041", kept.getString("contactway"));

        click(mine, R.id.all_invite_pay);
        // A one-element array lets the lambda store the intent, because getNextStartedActivity
        // hands each intent out only once and the poll must keep the first non-null one.
        Intent[] officer = new Intent[1];
        assertTrue(waitFor(() -> (officer[0] = Shadows.shadowOf(mine).getNextStartedActivity()) != null));
        assertEquals(Html5Activity.class.getName(), officer[0].getComponent().getClassName());
        assertEquals(System.getProperty("aiyaya.web") + "/app/officer.html", officer[0].getStringExtra("url"));
    }

    @Test
    public void backgroundMusicPlaysAndStopsOnItsEvents() throws Exception {
        StubServer.startForApp();
        // The host's part: the media player knows the asset's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created in the sandbox is recorded; the count taken before the service
        // is built makes players.get(before) the service's own player and not one made by the main
        // screen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity main = open(MainActivity.class, new Intent());
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicPlayService.class.getName(), service.getComponent().getClassName());
        int before = players.size();
        Robolectric.buildService(MusicPlayService.class, service).create();
        MediaPlayer player = players.get(before);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        // The posts are checked right after each call, so the service is expected to handle these
        // string events on the posting thread.
        EventBus.getDefault().post("PauseBgMusic");
        assertFalse(player.isPlaying());
        EventBus.getDefault().post("PlayBgMusic");
        assertTrue(player.isPlaying());
        // With IsBackgroundMusicOn stored as false, the same PlayBgMusic event must leave the
        // player stopped.
        ACache.get(main).put("IsBackgroundMusicOn", false);
        EventBus.getDefault().post("PlayBgMusic");
        assertFalse(player.isPlaying());
    }

    @Test
    public void downloadComesFromTheServerAndNetworkChangesReachSubscribers() throws Exception {
        StubServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DownLoadService.class, new Intent(app, DownLoadService.class)).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The download service ends by starting an install activity; the intent's data path is the
        // file it wrote, whose content comes from the stub server.
        assertTrue("no install", waitFor(() -> (install[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null));
        File apk = new File(install[0].getData().getPath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("placeholder aiyaya.apk"));

        // The host's part: the normal permission granted at install, the network's state.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Disconnects subscriber = new Disconnects();
        List<Object> events = subscriber.events;
        EventBus.getDefault().register(subscriber);
        try {
            // Disconnected makes the active network null, and one broadcast must produce exactly
            // one NetworkDisconnectEvent.
            network(cm, NetworkInfo.State.DISCONNECTED);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.size());

            network(cm, NetworkInfo.State.CONNECTED);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // A connected broadcast asks the server for its time, stored as timeDiff in ACache,
            // and must post no further disconnect event, so the count stays 1.
            assertTrue("server time", waitFor(() -> ACache.get(app).getAsObject("timeDiff") != null));
            assertEquals(1, events.size());
        } finally {
            // Unregistering in finally keeps the default EventBus from holding this subscriber
            // into later tests in the same sandbox.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** A subscriber of the network receiver's event, like the live screen. */
    public static class Disconnects {
        final List<Object> events = new ArrayList<>();

        /**
         * De.greenrobot EventBus of this kind finds public methods named onEvent and routes by the
         * parameter type, so no annotation is needed.
         */
        public void onEvent(NetworkDisconnectEvent event) {
            events.add(event);
        }
    }

    /**
     * Wifi and mobile get the same state; the active network is the wifi info when connected and
     * null otherwise, matching what a receiver sees with no connection.
     */
    private static void network(ConnectivityManager cm, NetworkInfo.State state) {
        NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
        Shadows.shadowOf(cm).setActiveNetworkInfo(state == NetworkInfo.State.CONNECTED ? wifi : null);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_MOBILE, 0, true, state));
    }
}
