package com.valmeza.aiyaya;

import android.app.Activity;

import com.valmeza.aiyaya.fragment.RecommendFragment;
import com.valmeza.aiyaya.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app opened as a user opens it (its Application, then the launcher) shows the splash, then
 * the main screen with the home tabs that the server gives, the first tab listing the server's
 * most watched video; a named screen opens with typed extras (a flag, a number, a bean from JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesMainScreenWithServerTabs() throws Exception {
        Activity shown = StartApp.open(null, null, 6);
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).contains("课程"));
        android.support.v4.app.Fragment first = ((MainActivity) shown).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof RecommendFragment).findFirst().get();
        // The page's reload 800 ms in (when the first load is done by then) leaves the list at its footer.
        ((android.support.v7.widget.RecyclerView) first.getView().findViewById(R.id.list)).scrollToPosition(0);
        assertTrue(StartApp.frames(() -> StartApp.texts(first.getView()).contains("晚安故事：月亮船")));
    }

    @Test
    public void namedScreenOpensWithTypedExtras() throws Exception {
        // The free shoot's composing (a flag and a number) opens its recorder with the intent that it made.
        Activity shown = StartApp.open(".ui.videocompose.ComposeActivity", "themetitle=自由拍,isfree:boolean=true,bgmratio:int=100", 2);
        assertEquals(com.aliyun.demo.recorder.AliyunVideoRecorder.class, shown.getClass());
        // A bean from JSON, as the editor hands it to the release screen.
        Activity release = StartApp.open(".ui.release.ReleaseVideoActivity",
                "video_info:com.aliyun.demo.editor.VideoResultBean={\"video_path\":\"clip.mp4\",\"actIdFromActDetail\":201}", 1);
        assertEquals(201, ((com.aliyun.demo.editor.VideoResultBean) release.getIntent().getSerializableExtra("video_info")).getActIdFromActDetail());
    }
}
