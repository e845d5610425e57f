package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.ShowTemplateActivity;
import com.valmeza.aiyaya.ui.TemplateVarietyActivity;
import com.valmeza.aiyaya.ui.TransitionRepositoryActivity;
import com.valmeza.aiyaya.ui.TranslucentDownloadTemplateActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static com.valmeza.aiyaya.CreateVideoJobTest.row;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Templates against the server stand-in: an activity's templates, its own first; a template's page
 * counting and listing the videos made with it; a collected template stays collected and is in the collection; a template
 * downloaded into composing; transitions collected, a custom one set as default and imported.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateJobTest {

    @Test
    public void listShowAndCollectTemplates() throws Exception {
        logIn();

        // The templates of activity 202, its own (儿歌大合唱) listed first.
        Activity variety = Robolectric.buildActivity(TemplateVarietyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TemplateVarietyActivity.class).putExtra("activityid", "202")).setup().get();
        assertTrue("listed", frames(() -> find(variety.getWindow().getDecorView(), "亲子绘本月") != null));
        List<String> texts = StartApp.texts(variety.getWindow().getDecorView());
        assertTrue(texts.indexOf("儿歌大合唱") < texts.indexOf("亲子绘本月"));

        // A template's page, as the home opens it: its counts from the videos made with it, and those videos.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), ShowTemplateActivity.class)
                .putExtra("subjectid", "301").putExtra("activityid", 201).putExtra("activityname", "亲子绘本月");
        Activity template = Robolectric.buildActivity(ShowTemplateActivity.class, show).setup().get();
        assertTrue("shown", frames(() -> "亲子绘本月".contentEquals(((TextView) template.findViewById(R.id.tv_title_show_template)).getText())));
        assertTrue(((TextView) template.findViewById(R.id.tv_participate_count_show_template)).getText().toString().matches("[1-9]\\d*人参与"));
        assertTrue(((TextView) template.findViewById(R.id.tv_play_count_show_template)).getText().toString().matches("[1-9]\\d*次播放"));
        assertTrue("videos listed", frames(() -> find(template.getWindow().getDecorView(), "晚安故事：月亮船") != null));
        // The last row's refresh bar reloads the list.
        RecyclerView list = template.findViewById(R.id.list);
        assertTrue(frames(() -> { // scrolled again while the page's second load may still replace the list
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(template.getWindow().getDecorView(), "刷新") != null;
        }));
        ((View) find(template.getWindow().getDecorView(), "刷新").getParent()).performClick();
        assertTrue("reloaded", frames(() -> find(template.getWindow().getDecorView(), "晚安故事：月亮船") != null));

        // Collected, it shows collected when opened again.
        template.findViewById(R.id.iv_collect_show_template).performClick();
        frames(() -> false);
        Activity again = Robolectric.buildActivity(ShowTemplateActivity.class, show).setup().get();
        ImageView collect = again.findViewById(R.id.iv_collect_show_template);
        assertTrue("collected", frames(() -> Shadows.shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_checked_show_template));
        // The variety's collection tab lists it, and only it.
        variety.findViewById(R.id.tv_right).performClick();
        assertTrue("in the collection", frames(() -> find(variety.getWindow().getDecorView(), "亲子绘本月") != null
                && find(variety.getWindow().getDecorView(), "儿歌大合唱") == null));
    }

    @Test
    public void downloadATemplate() throws Exception {
        // Opened as its openers do, it downloads the template's files from the stand-in, closes its progress and opens composing.
        logIn();
        Activity download = Robolectric.buildActivity(TranslucentDownloadTemplateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TranslucentDownloadTemplateActivity.class).putExtra("subjectid", "301").putExtra("activityid", 201).putExtra("activityname", "亲子绘本月")).setup().get();
        Intent[] started = new Intent[1];
        assertTrue("composing opened", frames(() -> (started[0] = Shadows.shadowOf(download).getNextStartedActivity()) != null));
        assertEquals(ComposeActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(download.isFinishing());
        assertFalse("progress closed", ShadowDialog.getLatestDialog().isShowing());
        List<?> files = (List<?>) StartApp.parcelled(started[0]).getSerializableExtra("resultListJson");
        assertEquals(3, files.size());
        assertEquals("placeholder 绘本片尾: 3000 ms\n", CreateVideoJobTest.read(((SubjectDetailBean) files.get(2)).getLocalPath()));
    }

    @Test
    public void downloadLoggedOutCloses() throws Exception {
        // Opened logged out, it opens the login and closes, never left waiting over it.
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        Activity download = Robolectric.buildActivity(TranslucentDownloadTemplateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TranslucentDownloadTemplateActivity.class).putExtra("subjectid", "301")).setup().get();
        next(download, LoginAndRegisterActivity.class);
        assertTrue("closed", frames(download::isFinishing));
    }

    @Test
    public void chooseCollectAndSetTransitions() throws Exception {
        // Composing's import of a head opens the transition library: the heads (not the interstitial) listed.
        logIn();
        Activity compose = Robolectric.buildActivity(ComposeActivity.class, StartApp.parcelled(new Intent(RuntimeEnvironment.getApplication(),
                ComposeActivity.class).putExtra("themetitle", "自由拍").putExtra("isfree", true).putExtra("bgmratio", 100))).setup().get();
        Shadows.shadowOf(compose).getNextStartedActivity(); // the free recorder, left at once
        compose.findViewById(R.id.tv_import_header_compose).performClick();
        Activity library = next(compose, TransitionRepositoryActivity.class);
        View decor = library.getWindow().getDecorView();
        assertTrue("listed", frames(() -> find(decor, "彩虹片头") != null && find(decor, "星星片头") != null));
        assertNull(find(decor, "翻页中插"));

        // One collected shows alone in the collected tab.
        row(find(decor, "星星片头"), R.id.rl_collection_transition).findViewById(R.id.rl_collection_transition).performClick();
        frames(() -> false);
        library.findViewById(R.id.rl_collect_title).performClick();
        assertTrue("collected", frames(() -> find(decor, "星星片头") != null && find(decor, "彩虹片头") == null));

        // The custom tab: the user's own head set as default, then imported as composing's first part.
        library.findViewById(R.id.ll_custom_transition).performClick();
        assertTrue("custom listed", frames(() -> find(decor, "豆豆家片头") != null));
        View custom = row(find(decor, "豆豆家片头"), R.id.rl_set_custom_repository);
        custom.findViewById(R.id.rl_set_custom_repository).performClick();
        assertTrue("default", frames(() -> find(decor, "默认片头") != null));
        int parts = ((RecyclerView) compose.findViewById(R.id.rv_file_compose)).getAdapter().getItemCount();
        custom.findViewById(R.id.tv_import_custom).performClick();
        assertTrue("imported", frames(library::isFinishing));
        assertEquals(parts + 1, ((RecyclerView) compose.findViewById(R.id.rv_file_compose)).getAdapter().getItemCount());
        assertEquals("placeholder 豆豆家片头: 5000 ms\n", CreateVideoJobTest.read(library.getExternalFilesDir(null) + "/2or3m/transition/custom_6001.mp4"));
    }

    private static void logIn() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        StartApp.logIn("13800000002", "goose456");
    }
}
