package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMChatRoomManager;
import com.hyphenate.chat.EMClient;
import com.valmeza.aiyaya.fragment.FZQFragment;
import com.valmeza.aiyaya.fragment.LiveAreaFragment;
import com.valmeza.aiyaya.fragment.LiveFragment;
import com.valmeza.aiyaya.ui.FZQActivity;
import com.valmeza.aiyaya.ui.SystemMessageListActivity;
import com.valmeza.aiyaya.ui.live.ui.AnchorLiveActivity;
import com.valmeza.aiyaya.ui.live.ui.PLVideoTextureActivity;
import com.valmeza.aiyaya.ui.live.ui.WatchLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.time.Duration;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.get;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The live jobs against the server stand-in: the live tab opens the player of a room on air and
 * refuses one not started; an anchor goes on air, a viewer enters, sends a gift paid from the wallet
 * and chats with the anchor, and the anchor's end reaches the viewer; a viewer shares the room, and the
 * anchor follows, makes admin, mutes and puts out a viewer from their card; a user not verified is sent
 * to the real-name check; the friend picker hands back follows.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the process's one OSS client (OssManager) is built by the first upload.
@Config(instrumentedPackages = "com.valmeza.aiyaya.utils.OssManager")
public class LiveJobTest {

    @Test
    public void liveTabOpensRoomOnAirAndRefusesOneNotStarted() throws Exception {
        StubServer.startForApp();
        AppCompatActivity host = Robolectric.buildActivity(SystemMessageListActivity.class).setup().get();
        LiveAreaFragment area = new LiveAreaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, area).commitNow();
        assertTrue("no rooms", waitFor(() -> find(laidOut(host), "周末手工课") != null));

        cover(host, "周末手工课").performClick();
        assertTrue(waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null));
        Intent player = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PLVideoTextureActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("videoPath").endsWith("/live/401.flv"));
        assertEquals("周末手工课", player.getStringExtra("title"));

        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last
        android.support.v7.widget.RecyclerView list = area.getView().findViewById(R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> find(laidOut(host), "宝宝英语启蒙") != null));
        cover(host, "宝宝英语启蒙").performClick();
        assertTrue(waitFor(() -> "直播未开始".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, Shadows.shadowOf(host).getNextStartedActivity());
    }

    /** A sign-in from the live tab whose screen is closed before its tip goes opens no sign page and does not crash. */
    @Test
    public void signInClosedBeforeItsTipEndsOpensNothing() throws Exception {
        StubServer.startForApp();
        logIn("13800000002", "goose456");
        ActivityController<SystemMessageListActivity> screen = Robolectric.buildActivity(SystemMessageListActivity.class).setup();
        LiveAreaFragment area = new LiveAreaFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, area).commitNow();
        area.getView().findViewById(R.id.iv_btn_sign).performClick();
        assertTrue("no tip", waitFor(() -> ShadowDialog.getLatestDialog() != null));
        screen.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(null, Shadows.shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void anchorGoesOnAirViewerGivesGiftAndChats() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        logIn("13800000001", "duck123");
        Robolectric.buildActivity(com.valmeza.aiyaya.ui.MineActivity.class).setup(); // loads the configuration, as the start does
        assertTrue("configuration", waitFor(() -> com.valmeza.aiyaya.setting.AddressApi.OSS_ENDPOINT.contains("localhost")));

        // Going on air: the record button, the dialog's live choice, the ready check, the anchor screen.
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, readyToGoOnAir()).setup().get();
        ((EditText) anchor.findViewById(R.id.edit_steam_headline)).setText("亲子手工直播");
        anchor.findViewById(R.id.image_stream_cover).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册上传").performClick();
        assertNotNull("no gallery asked", HostMedia.pick(anchor));
        Thread.sleep(1100); // BaseActivity takes one click a second
        anchor.findViewById(R.id.btn_start_live).performClick();
        assertTrue("not on air", waitFor(() -> anchor.findViewById(R.id.preview_layout).getVisibility() == View.GONE));
        // The cover went to the storage, and the room on air shows it from there.
        com.alibaba.fastjson.JSONObject room = com.alibaba.fastjson.JSON.parseObject(new String(get(System.getProperty("aiyaya.host")
                + "live/liveinfo/getLiveList.json"), java.nio.charset.StandardCharsets.UTF_8)).getJSONArray("data").stream()
                .map(o -> (com.alibaba.fastjson.JSONObject) o).filter(o -> "亲子手工直播".equals(o.getString("title"))).findFirst().get();
        assertTrue(room.getString("livepic"), room.getString("livepic").startsWith("http://images.localhost:"));
        assertTrue(get(room.getString("livepic")).length > 0);

        // A viewer finds the room among those on air and enters it.
        logIn("13800000002", "goose456");
        WatchLiveActivity watch = Robolectric.buildActivity(WatchLiveActivity.class, StartApp.parcelled(enter("亲子手工直播"))).setup().get();
        assertTrue("no room", waitFor(() -> "小鸭老师".contentEquals(((TextView) watch.findViewById(R.id.text_live_nickname)).getText())));

        // A gift of 10 leaves the balance of 60 and shows as love value on both screens; the castle costs more than is left.
        watch.findViewById(R.id.live_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> ((ViewPager) gifts.findViewById(R.id.viewpager)).getAdapter() != null));
        long left = 3600000 - System.currentTimeMillis() % 3600000; // the hour ranking below counts this clock hour's gifts
        if (left < 60000) Thread.sleep(left);
        gift(gifts, 1);
        assertTrue("not paid", waitFor(() -> "余额 50".contentEquals(((TextView) gifts.findViewById(R.id.money_text)).getText())));
        assertTrue(waitFor(() -> "10".contentEquals(((TextView) anchor.findViewById(R.id.tv_love_count)).getText())));
        assertEquals("10", ((TextView) watch.findViewById(R.id.tv_love_count)).getText().toString());
        Thread.sleep(2100);
        gift(gifts, 2);
        assertTrue(waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));

        // The viewer is first in this live's love-value ranking, and the anchor first in the hour ranking.
        Thread.sleep(1100); // BaseActivity takes one click a second
        watch.findViewById(R.id.love_num_layout).performClick();
        Activity love = Robolectric.buildActivity(com.valmeza.aiyaya.ui.live.LoveValueListActivity.class,
                StartApp.parcelled(Shadows.shadowOf(watch).getNextStartedActivity())).setup().get();
        assertTrue("no love ranking", waitFor(() -> find(laidOut(love), "第一名") != null));
        Thread.sleep(1100);
        watch.findViewById(R.id.tv_hour_rank).performClick();
        Dialog hour = ShadowDialog.getLatestDialog();
        assertTrue("no hour ranking", waitFor(() -> find(hour.getWindow().getDecorView(), "第一名") != null));
        assertNotNull(find(hour.getWindow().getDecorView(), "小鸭老师"));
        hour.dismiss();

        // A chat message of the viewer shows on the anchor's screen; the anchor's end reaches the viewer.
        watch.findViewById(R.id.live_message).performClick();
        ((EditText) watch.findViewById(R.id.pinglun_edittext)).setText("老师好");
        Thread.sleep(1100); // BaseActivity takes one click a second
        watch.findViewById(R.id.confirm).performClick();
        com.valmeza.aiyaya.base.ListBaseAdapter<?> chat = (com.valmeza.aiyaya.base.ListBaseAdapter<?>)
                ((android.support.v7.widget.RecyclerView) anchor.findViewById(R.id.live_message_list)).getAdapter();
        assertTrue("no chat", waitFor(() -> chat.getDataList().stream().anyMatch(m -> "老师好".equals(((com.valmeza.aiyaya.beans.ChatLiveBean) m).getTxt()))));
        logIn("13800000001", "duck123");
        anchor.findViewById(R.id.live_close).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue("no end figures", waitFor(() -> "10".contentEquals(((TextView) anchor.findViewById(R.id.tv_zaz_anchor_live_end)).getText())));
        assertEquals("1", ((TextView) anchor.findViewById(R.id.tv_audiencecount_anchor_live_end)).getText().toString());
        assertTrue("viewer not told", waitFor(() -> watch.findViewById(R.id.rl_live_end_watch).getVisibility() == View.VISIBLE));
        // The viewer leaves: the room's audience no longer holds them.
        String audience = System.getProperty("aiyaya.host") + "live/liveinfo/getAudienceList.json?liveid=" + watch.getIntent().getStringExtra("liveid");
        assertTrue(new String(get(audience), java.nio.charset.StandardCharsets.UTF_8).contains("\"userid\":10002"));
        logIn("13800000002", "goose456");
        watch.onBackPressed();
        assertTrue("not left", waitFor(() -> !new String(get(audience), java.nio.charset.StandardCharsets.UTF_8).contains("\"userid\":10002")));
    }

    /** The chat room can't be joined while the network is down: the anchor still goes on air, and joins once it is back. */
    @Test
    public void anchorJoinsTheChatRoomOnceTheNetworkIsBack() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        logIn("13800000001", "duck123");
        boolean[] down = {true}, joined = {false};
        java.lang.reflect.Field rooms = EMClient.class.getDeclaredField("chatroomManager");
        rooms.setAccessible(true);
        EMChatRoomManager before = EMClient.getInstance().chatroomManager();
        rooms.set(EMClient.getInstance(), new EMChatRoomManager() {
            @Override
            public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
                if (down[0]) {
                    callback.onError(EMClient.NETWORK_ERROR, "not connected");
                } else {
                    joined[0] = true;
                    before.joinChatRoom(roomId, callback);
                }
            }
        });
        try {
            AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, readyToGoOnAir()).setup().get();
            ((EditText) anchor.findViewById(R.id.edit_steam_headline)).setText("断网也开播");
            Thread.sleep(1100); // BaseActivity takes one click a second
            anchor.findViewById(R.id.btn_start_live).performClick();
            assertTrue("not on air", waitFor(() -> anchor.findViewById(R.id.preview_layout).getVisibility() == View.GONE));
            down[0] = false;
            assertTrue("not joined", frames(() -> joined[0]));
        } finally {
            rooms.set(EMClient.getInstance(), before);
        }
    }

    @Test
    public void giftsShowTheBalanceLeftWhenTheViewerComesBack() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        logIn("13800000001", "duck123");
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, readyToGoOnAir()).setup().get();
        ((EditText) anchor.findViewById(R.id.edit_steam_headline)).setText("睡前故事");
        Thread.sleep(1100); // BaseActivity takes one click a second
        anchor.findViewById(R.id.btn_start_live).performClick();
        assertTrue("not on air", waitFor(() -> anchor.findViewById(R.id.preview_layout).getVisibility() == View.GONE));

        logIn("13800000002", "goose456");
        Intent enter = StartApp.parcelled(enter("睡前故事"));
        WatchLiveActivity watch = Robolectric.buildActivity(WatchLiveActivity.class, enter).setup().get();
        watch.findViewById(R.id.live_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        TextView money = gifts.findViewById(R.id.money_text);
        assertTrue(waitFor(() -> ((ViewPager) gifts.findViewById(R.id.viewpager)).getAdapter() != null));
        String before = money.getText().toString();
        gift(gifts, 1);
        assertTrue("not paid", waitFor(() -> !before.contentEquals(money.getText())));
        watch.onBackPressed();

        // Back from the same list, the gifts show what is left, not the balance the list was loaded with.
        WatchLiveActivity again = Robolectric.buildActivity(WatchLiveActivity.class, enter).setup().get();
        again.findViewById(R.id.live_gift).performClick();
        Dialog giftsAgain = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> ((ViewPager) giftsAgain.findViewById(R.id.viewpager)).getAdapter() != null));
        assertEquals(money.getText().toString(), ((TextView) giftsAgain.findViewById(R.id.money_text)).getText().toString());
    }

    @Test
    public void anchorMakesAViewerAdminAndPutsThemOut() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        logIn("13800000001", "duck123");
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, readyToGoOnAir()).setup().get();
        ((EditText) anchor.findViewById(R.id.edit_steam_headline)).setText("家长答疑");
        Thread.sleep(1100); // BaseActivity takes one click a second
        anchor.findViewById(R.id.btn_start_live).performClick();
        assertTrue("not on air", waitFor(() -> anchor.findViewById(R.id.preview_layout).getVisibility() == View.GONE));

        // The viewer comes in and shares the room (the copy slot copies its page).
        logIn("13800000002", "goose456");
        Intent enter = StartApp.parcelled(enter("家长答疑"));
        WatchLiveActivity watch = Robolectric.buildActivity(WatchLiveActivity.class, enter).setup().get();
        assertTrue("no room", waitFor(() -> "小鸭老师".contentEquals(((TextView) watch.findViewById(R.id.text_live_nickname)).getText())));
        watch.findViewById(R.id.live_share).performClick();
        assertTrue("no share", waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bottom_recylerview) != null));
        Thread.sleep(1000); // the share dialog ignores taps in its first second
        android.support.v7.widget.RecyclerView slots = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_recylerview);
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 200);
        slots.getChildAt(0).performClick();
        assertEquals(enter.getStringExtra("ShareUrl"), ((android.content.ClipboardManager) watch.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());

        // The anchor opens the viewer's card from their avatar among the audience and follows them.
        logIn("13800000001", "duck123");
        android.support.v7.widget.RecyclerView audience = anchor.findViewById(R.id.rv_room_member);
        assertTrue("no audience", waitFor(() -> laidOut(anchor) != null && audience.getChildCount() == 1));
        assertEquals("1人", ((TextView) anchor.findViewById(R.id.online_count_text)).getText().toString());
        audience.getChildAt(0).findViewById(R.id.id_index_gallery_item_image).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue("no card", waitFor(() -> "关注".contentEquals(((TextView) card.findViewById(R.id.tv_attention_btn)).getText())));
        assertEquals("豆豆妈妈", ((TextView) card.findViewById(R.id.user_name)).getText().toString());
        card.findViewById(R.id.tv_attention_btn).performClick();
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tv_attention_btn)).getText().toString());

        // Made an admin, the viewer is told and the anchor's admin list shows them; muted, they can't chat;
        // put out, they can't come back.
        logIn("13800000002", "goose456"); // the viewer's device receives what follows
        card.findViewById(R.id.tv_setting).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为场控").performClick();
        assertTrue("not admin", waitFor(watch::isAdmin));
        anchor.findViewById(R.id.live_gift).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_setting).performClick();
        Dialog admins = ShadowDialog.getLatestDialog();
        assertTrue("not listed", waitFor(() -> find(laidOut(admins.getWindow().getDecorView()), "豆豆妈妈") != null));
        card.findViewById(R.id.tv_setting).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁言").performClick();
        StartApp.idle(); // the message reaches the viewer
        watch.findViewById(R.id.live_message).performClick();
        ((EditText) watch.findViewById(R.id.pinglun_edittext)).setText("老师好");
        Thread.sleep(1100); // BaseActivity takes one click a second
        watch.findViewById(R.id.confirm).performClick();
        assertEquals("您已经被禁言了！", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.tv_setting).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "踢人").performClick();
        assertTrue("not put out", waitFor(() -> watch.isFinishing() && "你被主播踢出直播间！".equals(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last
        WatchLiveActivity again = Robolectric.buildActivity(WatchLiveActivity.class, enter).setup().get();
        assertTrue("let back in", waitFor(() -> again.isFinishing() && "你已被主播踢出直播间".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("not followed", new String(get(System.getProperty("aiyaya.host") + "user/attention/attentionlist.json?type=0&userid=10001"),
                java.nio.charset.StandardCharsets.UTF_8).contains("豆豆妈妈"));
    }

    @Test
    public void unverifiedUserIsSentToTheCheckAndPicksFollowsToInvite() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        logIn("13800000002", "goose456");
        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last
        Intent next = readyToGoOnAir();
        assertEquals(com.valmeza.aiyaya.ui.QualificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("开播前请先完成实名认证", ShadowToast.getTextOfLatestToast());

        // Inviting friends: the picker lists the user's follows and hands the chosen ones back.
        Activity friends = Robolectric.buildActivity(com.valmeza.aiyaya.ui.live.ChooiseFriendActivity.class,
                new Intent().putExtra("data", new java.util.ArrayList<java.util.HashMap<String, String>>())).setup().get();
        assertTrue("no follows", waitFor(() -> find(laidOut(friends), "小鸭老师") != null));
        View row = find(friends.getWindow().getDecorView(), "小鸭老师");
        while (row.getId() != R.id.chooise_layout) row = (View) row.getParent();
        row.performClick();
        friends.findViewById(R.id.confirm_chooise_friend).performClick();
        StartApp.idle(); // ButterKnife takes the next click (next tests' too) a frame later
        assertEquals(99, Shadows.shadowOf(friends).getResultCode());
        assertEquals("[{name=小鸭老师, userid=10001}]", Shadows.shadowOf(friends).getResultIntent().getSerializableExtra("data").toString());
    }

    /** The fans' circle as a tab (the record button's screen) has its view made again, as a pager does. */
    @Test
    public void fansCircleOutlivesItsViewMadeAgain() throws Exception {
        StubServer.startForApp();
        FZQFragment circle = new FZQFragment();
        StartApp.host(circle);
        FragmentManager manager = circle.getFragmentManager();
        manager.beginTransaction().detach(circle).commitNow();
        manager.beginTransaction().attach(circle).commitNow();
        assertNotNull(circle.getView());
        manager.beginTransaction().remove(circle).commitNow();
    }

    /** The start-live choice from the record button: the intent of the screen the ready check opens. */
    private static Intent readyToGoOnAir() throws InterruptedException {
        Activity fzq = Robolectric.buildActivity(FZQActivity.class, new Intent().putExtra("from", 1)).setup().get();
        fzq.findViewById(R.id.record_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.release_live).performClick();
        return StartApp.started(fzq);
    }

    /** The intent of the watch screen that a tap on the room with the title among those on air opens. */
    private static Intent enter(String title) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(SystemMessageListActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
        assertTrue("not listed", waitFor(() -> find(laidOut(host), title) != null));
        View row = find(host.getWindow().getDecorView(), title);
        while (row.getId() != R.id.item_layout) row = (View) row.getParent();
        row.performClick();
        return StartApp.started(host);
    }

    /** Picks gift number index in the gifts dialog and sends it. */
    private static void gift(Dialog gifts, int index) {
        GridView grid = (GridView) ((ViewPager) gifts.findViewById(R.id.viewpager)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        gifts.findViewById(R.id.send_gitf).performClick();
    }

    /** The cover of the live area's room with the title. */
    private static View cover(Activity host, String title) {
        View row = find(host.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.iv_cover) == null) row = (View) row.getParent();
        return row.findViewById(R.id.iv_cover);
    }
}
