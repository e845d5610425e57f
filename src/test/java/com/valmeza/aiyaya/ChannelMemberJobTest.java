/*
 * Drives the member-side channel screens against the stub server: each test starts it, and all but
 * the first log in a seed user before hosting a fragment with StartApp.host or opening an activity
 * with StartApp.open. Server replies arrive asynchronously, so results are polled with waitFor on
 * the texts of views first laid out with laidOut. The join test spans two logins, sending the
 * request as one user and reading it back as the channel owner. Chosen records the list
 * SelectChannelActivity posts on the default EventBus and is unregistered in a finally block.
 */
package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.beans.ChannelBean;
import com.valmeza.aiyaya.fragment.ChannelFragment;
import com.valmeza.aiyaya.fragment.SearchChannelFragment;
import com.valmeza.aiyaya.ui.ChannelDetailActivity;
import com.valmeza.aiyaya.ui.ChannelInfoActivity;
import com.valmeza.aiyaya.ui.ChannelMessageActivity;
import com.valmeza.aiyaya.ui.SelectChannelActivity;
import com.valmeza.aiyaya.ui.UserChannelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.host;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The channel jobs of a member against the server stand-in: searching channels, asking to join one
 * (the request reaches the owner), leaving one, a member's posts in a channel, choosing channels.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelMemberJobTest {

    @Test
    public void searchFindsChannelsByName() throws Exception {
        StubServer.startForApp();
        SearchChannelFragment search = new SearchChannelFragment();
        View screen = host(search);
        // The search is started on the fragment directly rather than through a typed query.
        search.startSearch("画画");
        assertTrue("found", waitFor(() -> texts(laidOut(screen)).contains("豆豆画画班")));
        assertFalse(texts(screen).contains("小鸭亲子乐园"));
        // A second search with no match must show the empty message and drop the earlier result
        // rows.
        search.startSearch("恐龙");
        assertTrue("none", waitFor(() -> texts(laidOut(screen)).contains("暂无搜索结果")));
        assertFalse(texts(screen).contains("豆豆画画班"));
    }

    @Test
    public void searchRowOfAnotherChannelOpensNoEarlierOne() throws Exception {
        StubServer.startForApp();
        logIn("13800000051", "tang051");
        SearchChannelFragment search = new SearchChannelFragment();
        View screen = host(search);
        // She is a member of the channel this first search finds; the second search then rebinds
        // that same row to a channel she has not joined.
        search.startSearch("绘本");
        assertTrue("joined one", waitFor(() -> texts(laidOut(screen)).contains("乐乐绘本屋")));
        search.startSearch("亲子");
        assertTrue("found", waitFor(() -> texts(laidOut(screen)).contains("小鸭亲子乐园")));
        // The row reused for a channel she is not in opens no channel, and shows its visitor entry.
        screen.findViewById(R.id.ll_root_search_channel).performClick();
        // Null means the click started no screen, so the joined state from the row's earlier
        // binding did not carry over.
        assertNull(Shadows.shadowOf(search.getActivity()).getNextStartedActivity());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_tourist_search_channel).getVisibility());
    }

    @Test
    public void joinRequestReachesTheOwner() throws Exception {
        StubServer.startForApp();
        logIn("13800000051", "tang051");
        SearchChannelFragment search = new SearchChannelFragment();
        View screen = host(search);
        search.startSearch("亲子");
        assertTrue("found", waitFor(() -> texts(laidOut(screen)).contains("小鸭亲子乐园")));
        // findViewById returns the first join button on the screen, which belongs to the only row
        // this search shows.
        screen.findViewById(R.id.ll_join_search_channel).performClick();
        assertTrue("asked", waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("申请已发送，请等待频道主审核")));

        // Logging in as the owner replaces the member's session; the request list must then name
        // the sender and the channel asked for.
        logIn("13800000001", "duck123");
        Activity requests = Robolectric.buildActivity(ChannelMessageActivity.class).setup().get();
        assertTrue("listed", waitFor(() -> texts(requests.getWindow().getDecorView()).contains("糖糖妈妈")));
        assertTrue(texts(requests.getWindow().getDecorView()).contains("申请加入频道：小鸭亲子乐园"));
    }

    @Test
    public void exitLeavesTheChannelList() throws Exception {
        StubServer.startForApp();
        logIn("13800000051", "tang051");
        View mine = host(new ChannelFragment());
        assertTrue("in list", waitFor(() -> texts(laidOut(mine)).contains("乐乐绘本屋")));

        Activity info = open(ChannelInfoActivity.class, new Intent().putExtra("cid", "303"));
        TextView members = info.findViewById(R.id.tv_member_count_channel_info);
        // The member count filling in marks the information as loaded before the exit is tapped.
        assertTrue("info", waitFor(() -> members.getText().length() > 0));
        info.findViewById(R.id.tv_exit_channel_info).performClick();
        assertTrue("left", waitFor(info::isFinishing));

        View again = host(new ChannelFragment());
        // Either outcome, the empty view or a listed name, shows the list has loaded, so the
        // absence checked next is not just an unloaded list.
        assertTrue("loaded", waitFor(() -> again.findViewById(R.id.ll_empty_channel).getVisibility() == View.VISIBLE
                || again.findViewById(R.id.tv_name_search_channel) != null));
        assertFalse(texts(laidOut(again)).contains("乐乐绘本屋"));
    }

    @Test
    public void memberPageListsTheirPostsInTheChannel() throws Exception {
        StubServer.startForApp();
        logIn("13800000001", "duck123");
        ChannelBean channel = new ChannelBean();
        channel.setCid(302);
        channel.setUserid(10002);
        channel.setCname("豆豆画画班");
        // The bean is wrapped in a Bundle and that Bundle is put under the same key, the shape in
        // which the detail screen is expected to read it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelbean", channel);
        Activity detail = open(ChannelDetailActivity.class, new Intent().putExtra("channelbean", bundle));
        View posts = detail.findViewById(R.id.rv_channel_detail);
        assertTrue("posts", waitFor(() -> texts(laidOut(posts)).contains("豆豆的第一幅画")));
        View row = find(posts, "豆豆的第一幅画");
        while (row.findViewById(R.id.civ_avatar_channel_detail_item) == null) row = (View) row.getParent();
        row.findViewById(R.id.civ_avatar_channel_detail_item).performClick();

        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(UserChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity page = open(UserChannelDetailActivity.class, next);
        View hers = page.findViewById(R.id.rv_channel_detail);
        assertTrue("her posts", waitFor(() -> texts(laidOut(hers)).containsAll(List.of("豆豆的第一幅画", "拍手儿歌"))));
        // The member page lists only that member's posts, so a post by another member must be
        // absent.
        assertFalse("another member's post", texts(hers).contains("十以内的加法"));
    }

    @Test
    public void chosenChannelsAreHandedOn() throws Exception {
        StubServer.startForApp();
        logIn("13800000001", "duck123");
        Chosen receiver = new Chosen();
        EventBus.getDefault().register(receiver);
        try {
            Activity select = open(SelectChannelActivity.class, new Intent());
            View list = select.findViewById(R.id.rv_list_select_channel);
            assertTrue("listed", waitFor(() -> texts(laidOut(list)).containsAll(List.of("小鸭亲子乐园", "豆豆画画班"))));
            View row = find(list, "豆豆画画班");
            while (row.findViewById(R.id.ll_root_select_channel) == null) row = (View) row.getParent();
            row.findViewById(R.id.ll_root_select_channel).performClick();
            select.findViewById(R.id.tv_next_select_channel).performClick();
            assertTrue(select.isFinishing());
            assertEquals(List.of("豆豆画画班"), receiver.names);
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    /** Takes the list of channels that the screen hands on. */
    public static class Chosen {
        final List<String> names = new ArrayList<>();

        /**
         * Because of erasure EventBus sees only ArrayList, so any ArrayList posted while this is
         * registered arrives here.
         */
        public void onEvent(ArrayList<ChannelBean> list) {
            for (ChannelBean c : list) names.add(c.getCname());
        }
    }
}
