package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ActivityListBean;
import com.valmeza.aiyaya.fragment.ThemeDetailHotFragment;
import com.valmeza.aiyaya.fragment.ThemeDetailNewFragment;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentCommunity;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.ui.ActListActivity;
import com.valmeza.aiyaya.ui.MyFansActivity;
import com.valmeza.aiyaya.ui.SearchActActivity;
import com.valmeza.aiyaya.ui.SearchThemeActivity;
import com.valmeza.aiyaya.ui.ReleaseSubjectActivity;
import com.valmeza.aiyaya.ui.TextTopicDetailsActivity;
import com.valmeza.aiyaya.ui.ThemeDetailsActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.ui.release.AddThemeActivity;
import com.valmeza.aiyaya.ui.release.ReleaseTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The activity and theme jobs against the server stand-in: a theme started from the add-theme
 * screen's search is listed and opens with its description; the activity list opens an activity, whose hot
 * list has its videos most watched first, ranked, and whose new list has them newest first (here the same
 * order).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobTest {

    @Test
    public void activityListOpensItsHotAndNewVideos() throws Exception {
        StubServer.startForApp();
        Activity acts = open(ActListActivity.class, new Intent());
        View list = acts.findViewById(R.id.fl_container_act_list);
        assertTrue("listed", waitFor(() -> texts(laidOut(list)).contains("亲子绘本月")));
        View row = find(list, "亲子绘本月");
        while (row.findViewById(R.id.rl_root_subject) == null) row = (View) row.getParent();
        row.findViewById(R.id.rl_root_subject).performClick();

        Activity details = open(ActDetailsActivity.class, Shadows.shadowOf(acts).getNextStartedActivity());
        // Page 0 hot, page 1 new (ViewPager keeps both).
        List<android.support.v4.app.Fragment> pages = ((android.support.v7.app.AppCompatActivity) details).getSupportFragmentManager().getFragments();
        View hot = page(pages, ThemeDetailHotFragment.class), fresh = page(pages, ThemeDetailNewFragment.class);
        assertTrue("hot", waitFor(() -> titles(hot).size() == 2));
        assertEquals(List.of("晚安故事：月亮船", "豆豆的第一幅画"), titles(hot));
        ((RecyclerView) hot).scrollToPosition(0);
        assertTrue("ranked", texts(laidOut(hot)).contains("NO.1"));
        assertTrue("new", waitFor(() -> titles(fresh).size() == 2));
        assertEquals(List.of("晚安故事：月亮船", "豆豆的第一幅画"), titles(fresh));
        assertFalse("another activity's", titles(hot).contains("拍手儿歌"));

        // The activity search (nothing opens it; its key extra searches at once) finds the activity.
        Activity search = open(SearchActActivity.class, new Intent().putExtra("key", "绘本"));
        assertTrue("found", waitFor(() -> find(laidOut(search.findViewById(R.id.view_pager)), "亲子绘本月") != null));
    }

    @Test
    public void themeStartedIsListedAndOpens() throws Exception {
        StubServer.startForApp();
        logIn("13800000051", "tang051");

        // Add a theme: a name that no theme has yet is offered to start.
        Activity add = open(AddThemeActivity.class, new Intent());
        RecyclerView list = add.findViewById(R.id.list);
        assertTrue("themes", waitFor(() -> texts(laidOut(list)).contains("亲子绘本月")));
        ((EditText) add.findViewById(R.id.search_key)).setText("手工折纸");
        add.findViewById(R.id.tv_search).performClick();
        assertTrue("offered", waitFor(() -> texts(laidOut(list)).containsAll(List.of("手工折纸", "点击发起"))));
        row(list, "手工折纸").performClick();
        Activity release = open(ReleaseSubjectActivity.class, Shadows.shadowOf(add).getNextStartedActivity());
        assertEquals("手工折纸", ((TextView) release.findViewById(R.id.et_title_release_subject)).getText().toString());
        ((EditText) release.findViewById(R.id.et_description_release_subject)).setText("一起折一架纸飞机");
        release.findViewById(R.id.llRight).performClick();
        assertTrue("started", waitFor(release::isFinishing));

        // Listed among the themes; it opens with its description and who started it.
        Activity again = open(AddThemeActivity.class, new Intent());
        RecyclerView themes = again.findViewById(R.id.list);
        assertTrue("listed", waitFor(() -> texts(laidOut(themes)).contains("手工折纸")));
        List<?> items = ((ListBaseAdapter<?>) ((LRecyclerViewAdapter) themes.getAdapter()).getInnerAdapter()).getDataList();
        int id = items.stream().map(i -> (ActivityListBean.DataBean.ListBean) i).filter(i -> "手工折纸".equals(i.getActivityname()))
                .findFirst().get().getActivityid();
        Activity theme = open(ThemeDetailsActivity.class, new Intent().putExtra("activityid", id));
        TextView description = theme.findViewById(R.id.tv_description_theme_detail);
        assertTrue("opened", waitFor(() -> "一起折一架纸飞机".contentEquals(description.getText().toString())));
        assertEquals("糖糖妈妈", ((TextView) theme.findViewById(R.id.tv_user_nick_theme_detail)).getText().toString());
    }

    /** A theme left at once: its details, come back after the screen closed, land without a crash. */
    @Test
    public void themeLeftBeforeItsDetailsComeBack() throws Exception {
        StubServer.startForApp();
        ActivityController<ThemeDetailsActivity> theme = Robolectric.buildActivity(ThemeDetailsActivity.class,
                new Intent().putExtra("activityid", 201)).create().start().resume();
        theme.pause().stop().destroy();
        TextView description = theme.get().findViewById(R.id.tv_description_theme_detail);
        assertTrue("details", waitFor(() -> "拍下和孩子一起读的绘本".contentEquals(description.getText().toString())));
    }

    @Test
    public void topicReleasedIsListedOpensAndIsDeleted() throws Exception {
        StubServer.startForApp();
        logIn("13800000031", "gift031");

        // 发布话题 (opened directly: nothing in the app opens it): an empty one gets the code's message.
        Activity release = open(ReleaseTopicActivity.class, new Intent());
        release.findViewById(R.id.release_btn_layout).performClick();
        assertEquals("话题内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.feedback_edittext)).setText("周末带娃去哪儿玩？");
        release.findViewById(R.id.release_btn_layout).performClick();
        assertTrue("released", waitFor(release::isFinishing));

        // The user page's topics (a fragment the user page's code expects as its host) list it; it opens.
        UserDetailsActivity page = (UserDetailsActivity) open(UserDetailsActivity.class, new Intent().putExtra("userId", "10031"));
        UserDetailsFragmentCommunity topics = new UserDetailsFragmentCommunity();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, topics).commitNow();
        View list = topics.getView().findViewById(R.id.rv_user_details_community);
        assertTrue("listed", waitFor(() -> find(laidOut(list), "周末带娃去哪儿玩？") != null));
        View row = find(list, "周末带娃去哪儿玩？");
        while (row.getId() != R.id.ll_root_item_fzh_community) row = (View) row.getParent();
        row.performClick();
        Activity topic = open(TextTopicDetailsActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals("周末带娃去哪儿玩？", ((TextView) topic.findViewById(R.id.tv_content_community)).getText().toString());

        // Its writer deletes it: it leaves the list.
        topic.findViewById(R.id.llRight).performClick();
        assertTrue("deleted", waitFor(topic::isFinishing));
        assertTrue("gone", waitFor(() -> find(laidOut(list), "周末带娃去哪儿玩？") == null));
        assertEquals(View.VISIBLE, topics.getView().findViewById(R.id.tv_nodata_fzh_community).getVisibility());
    }

    @Test
    public void aDeviceVotesOnceInAnActivity() throws Exception {
        StubServer.startForApp();
        // 参加活动的人 (opened with its openers' extras: nothing in the app opens it): a vote, confirmed, counts once.
        Activity takers = open(MyFansActivity.class, new Intent().putExtra("from", 2).putExtra("activityId", "201").putExtra("videoId", "103"));
        View list = takers.findViewById(R.id.list);
        assertTrue("takers", waitFor(() -> texts(laidOut(list)).containsAll(List.of("豆豆妈妈", "小鸭老师"))));
        vote(list, "豆豆妈妈");
        assertTrue("counted", waitFor(() -> "投票成功！".equals(ShadowToast.getTextOfLatestToast())));
        vote(list, "小鸭老师");
        assertTrue("once", waitFor(() -> "您已投过票了".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void themeSearchHotWordsAreTheWordsSearchedMost() throws Exception {
        StubServer.startForApp();
        // The theme search (opened directly: nothing in the app opens it) offers the words searched most.
        Activity search = open(SearchThemeActivity.class, new Intent());
        GridView hot = search.findViewById(R.id.hot_list);
        assertTrue("hot words", waitFor(() -> hot.getAdapter() != null));
        assertEquals(List.of("绘本", "儿歌"), words(hot));

        // A hot word tapped is searched and finds its theme; searched twice more, it leads the hot words.
        hot.performItemClick(hot.getAdapter().getView(1, null, hot), 1, 1);
        assertTrue("found", waitFor(() -> find(laidOut(search.findViewById(R.id.view_pager)), "儿歌大合唱") != null));
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1100); // BaseActivity takes a click a second
            search.findViewById(R.id.tvRightComplete).performClick();
            waitFor(() -> false);
        }
        GridView again = open(SearchThemeActivity.class, new Intent()).findViewById(R.id.hot_list);
        assertTrue("hot words", waitFor(() -> again.getAdapter() != null));
        assertEquals(List.of("儿歌", "绘本"), words(again));
    }

    private static List<String> words(GridView hot) {
        List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < hot.getAdapter().getCount(); i++) words.add((String) hot.getAdapter().getItem(i));
        return words;
    }

    private static void vote(View list, String nick) {
        View row = find(laidOut(list), nick);
        while (row.findViewById(R.id.vote_imge) == null) row = (View) row.getParent();
        row.findViewById(R.id.vote_imge).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The row of a list that shows the text. */
    private static View row(View list, String text) {
        View row = find(list, text);
        while (row.findViewById(R.id.item_layout) == null) row = (View) row.getParent();
        return row.findViewById(R.id.item_layout);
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
            texts(laidOut(rows)).stream().filter(t -> t.startsWith("晚安故事") || t.startsWith("豆豆的") || t.startsWith("拍手"))
                    .filter(t -> !titles.contains(t)).forEach(titles::add);
        }
        return titles;
    }
}
