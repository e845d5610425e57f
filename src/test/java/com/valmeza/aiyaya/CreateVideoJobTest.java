package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.demo.editor.TranslucentEditorActivity;
import com.aliyun.demo.recorder.AliyunThemeVideoRecorder;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.valmeza.aiyaya.ui.ImportActivity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.TemplateMusicTypeActivity;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.ui.record.PreviewFullRecordActivity;
import com.valmeza.aiyaya.ui.release.ReleaseVideoActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.MusicManager;
import com.aliyun.demo.editor.VideoResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.idle;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Creating a video against the server stand-in and the short-video SDK's stand-ins, each to the
 * release screen with the video's length: an activity's template composed; edited with music
 * chosen and cut; recorded in two parts with chosen music; a host clip and photo imported in the free shoot.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoJobTest {

    @Before
    public void setUp() throws Exception {
        MusicManager.getInstance().release(); // as in a new process: nothing plays from a test before in this sandbox
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        logIn("13800000002", "goose456");
    }

    @Test
    public void composeAnActivityTemplate() throws Exception {
        Activity editor = editActivityTemplate();
        editor.findViewById(R.id.tv_next_translucent_editor).performClick();
        Activity release = next(editor, ReleaseVideoActivity.class);
        VideoResultBean video = (VideoResultBean) release.getIntent().getSerializableExtra("video_info");
        assertEquals(201, video.getActIdFromActDetail());
        assertEquals((3000 + 3000) * 1000000L, video.getDuration()); // the template's head and tail, 3 s each
    }

    @Test
    public void editWithCutMusic() throws Exception {
        // The editor's add-music hands back a music played in the list; its menu offers the cut.
        Activity editor = editActivityTemplate();
        editor.findViewById(R.id.tv_add_music_translucent_editor).performClick();
        Activity music = next(editor, TemplateMusicTypeActivity.class);
        assertTrue("music listed", frames(() -> find(music.getWindow().getDecorView(), "小兔子乖乖") != null));
        View row = row(find(music.getWindow().getDecorView(), "小兔子乖乖"), R.id.ll_record_music);
        row.findViewById(R.id.ll_top_music).performClick();
        assertTrue("music plays", frames(() -> MusicManager.getInstance().isPlaying()));
        row.findViewById(R.id.ll_record_music).performClick();
        assertTrue("music chosen", frames(() -> editor.findViewById(R.id.ll_music_menu_translucent_editor).getVisibility() == View.VISIBLE));
        assertEquals("00:15", ((TextView) editor.findViewById(R.id.tv_right_time)).getText().toString());

        // The cut starts at half the music: 确定 cuts it (the crop stand-in copies it) and 完成 composes.
        editor.findViewById(R.id.iv_crop_music_translucent_editor).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_crop_music_translucent_editor).getVisibility());
        ((SeekBar) editor.findViewById(R.id.sb_editor)).setProgress(50);
        editor.findViewById(R.id.tv_next_translucent_editor).performClick();
        File[][] cut = new File[1][];
        assertTrue("cut", frames(() -> (cut[0] = editor.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("2or3mcrop_"))).length == 1));
        assertEquals("placeholder 小兔子乖乖: 15000 ms\n", read(cut[0][0].getPath()));
        assertEquals("完成", ((TextView) editor.findViewById(R.id.tv_next_translucent_editor)).getText().toString());
        editor.findViewById(R.id.tv_next_translucent_editor).performClick();
        next(editor, ReleaseVideoActivity.class);
    }

    /** An activity's join downloads its template (head, music, tail) into composing; 完成 composes them into the editor. */
    private Activity editActivityTemplate() throws Exception {
        Activity act = Robolectric.buildActivity(ActDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActDetailsActivity.class)
                .putExtra("activityid", 201).putExtra("subjectid", 301).putExtra("activityname", "亲子绘本月")).setup().get();
        act.findViewById(R.id.tv_join_act_detail).performClick();
        Activity compose = next(act, ComposeActivity.class);
        assertEquals("亲子绘本月", ((TextView) compose.findViewById(R.id.tv_title)).getText().toString());
        StartApp.click(compose, R.id.siv_tip_compose); // the template's tip tells how its cells are filled
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_compose_tip_dialog)).getText().toString().contains("点击完成"));
        ShadowDialog.getLatestDialog().dismiss();
        compose.findViewById(R.id.tv_complete_compose).performClick();
        return next(compose, TranslucentEditorActivity.class);
    }

    @Test
    public void recordWithChosenMusic() throws Exception {
        // Composing's add-music lists the music of a label; a tap plays one, its record button opens the recorder with it.
        Activity compose = Robolectric.buildActivity(ComposeActivity.class, StartApp.parcelled(new Intent(RuntimeEnvironment.getApplication(),
                ComposeActivity.class).putExtra("themetitle", "自由拍").putExtra("isfree", true).putExtra("bgmratio", 100))).setup().get();
        Shadows.shadowOf(compose).getNextStartedActivity(); // the free recorder, left at once
        compose.findViewById(R.id.ll_add_music_compose).performClick();
        Activity music = next(compose, TemplateMusicTypeActivity.class);
        assertTrue("music listed", frames(() -> find(music.getWindow().getDecorView(), "小兔子乖乖") != null));
        View row = row(find(music.getWindow().getDecorView(), "小兔子乖乖"), R.id.ll_record_music);
        row.findViewById(R.id.ll_top_music).performClick();
        assertTrue("music plays", frames(() -> MusicManager.getInstance().isPlaying()));
        row.findViewById(R.id.ll_record_music).performClick();
        Activity recorder = next(music, AliyunThemeVideoRecorder.class);
        assertTrue(recorder.getIntent().getStringExtra("musicFilePath").endsWith("music_311.mp3"));

        // Beauty shows its sliders over the hidden controls (the licence refused, they only keep their values).
        recorder.findViewById(R.id.aliyun_switch_beauty).performClick();
        Dialog beauty = ShadowDialog.getLatestDialog();
        assertTrue(beauty.isShowing() && beauty.findViewById(R.id.sb_white_beauty) != null);
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.aliyun_record_btn).getVisibility());
        beauty.dismiss();
        // The filters are the asset folders copied out, 无 first; one chosen shows its name and marks the clip.
        assertTrue("filters", frames(() -> recorder.findViewById(R.id.aliyun_btn_filter).performClick() && ShadowDialog.getLatestDialog() != beauty));
        RecyclerView filters = ShadowDialog.getLatestDialog().findViewById(R.id.rv_filter);
        assertEquals(29, filters.getAdapter().getItemCount());
        assertTrue("filters shown", frames(() -> filters.getChildCount() > 1));
        filters.getChildAt(1).performClick();
        assertEquals("日系", ((TextView) recorder.findViewById(R.id.aliyun_filter_txt)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.aliyun_record_btn).getVisibility());

        // A tap counts down and records until the next tap: two parts, then complete joins them and opens the editor.
        recorder.findViewById(R.id.aliyun_record_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        recorder.findViewById(R.id.aliyun_record_btn).performClick();
        idle();
        recorder.findViewById(R.id.aliyun_record_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        recorder.findViewById(R.id.aliyun_record_btn).performClick();
        idle();
        recorder.findViewById(R.id.aliyun_complete_btn).performClick();
        Activity editor = next(recorder, TranslucentEditorActivity.class);
        editor.findViewById(R.id.tv_next_translucent_editor).performClick();
        Activity release = next(editor, ReleaseVideoActivity.class);
        // Its length: the two parts' time after their countdown.
        assertEquals((6970 + 4970) * 1000000L, ((VideoResultBean) release.getIntent().getSerializableExtra("video_info")).getDuration());
    }

    @Test
    public void importFromTheFreeShoot() throws Exception {
        // The home's free shoot downloads its template and opens composing, which opens the recorder with its gallery.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_home_free_btn).performClick();
        Activity compose = next(main, ComposeActivity.class);
        Intent recording = Shadows.shadowOf(compose).getNextStartedActivity();
        Activity recorder = Robolectric.buildActivity(AliyunVideoRecorder.class, StartApp.parcelled(recording)).setup().get();

        // The gallery lists the host's media; the clip picked is copied by the crop stand-in and handed back to composing.
        recorder.findViewById(R.id.aliyun_icon_default).performClick();
        Activity gallery = next(recorder, ImportActivity.class);
        RecyclerView media = gallery.findViewById(R.id.rv_media_import);
        assertTrue("host media listed", frames(() -> media.getChildCount() == 2));
        media.getChildAt(0).findViewById(R.id.iv_thumb_item_local_media).performClick();
        gallery.findViewById(R.id.ll_folder_import).performClick(); // and a photo from the pictures
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_image_select_folder_dialog).performClick();
        assertTrue("host photos listed", frames(() -> media.getChildCount() == 2 && find(gallery.getWindow().getDecorView(), "图片") != null));
        media.getChildAt(0).findViewById(R.id.iv_thumb_item_local_media).performClick();
        gallery.findViewById(R.id.tv_next_import).performClick();
        assertTrue("imported", frames(gallery::isFinishing));
        Shadows.shadowOf(recorder).receiveResult(Shadows.shadowOf(recorder).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(gallery).getResultCode(), Shadows.shadowOf(gallery).getResultIntent());
        assertTrue(recorder.isFinishing());
        Shadows.shadowOf(compose).receiveResult(recording, Shadows.shadowOf(recorder).getResultCode(), Shadows.shadowOf(recorder).getResultIntent());

        // 完成 composes the imported clip (the free shoot's way), the editor's 完成 hands it to release.
        compose.findViewById(R.id.tv_complete_compose).performClick();
        Activity editor = next(compose, TranslucentEditorActivity.class);
        editor.findViewById(R.id.tv_next_translucent_editor).performClick();
        Activity release = next(editor, ReleaseVideoActivity.class);
        VideoResultBean video = (VideoResultBean) release.getIntent().getSerializableExtra("video_info");
        assertTrue(video.isFree());
        assertEquals((HostMedia.VIDEO_MS + 3000) * 1000000L, video.getDuration()); // the host clip and the photo's 3 s
    }

    @Test
    public void releaseAHostClip() throws Exception {
        // The user page's 上传视频 opens the host's videos (no extras); a tap hands one to the main screen's release.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity local = Robolectric.buildActivity(PreviewFullRecordActivity.class).setup().get();
        RecyclerView videos = local.findViewById(R.id.rv_localvideo_previewfullrecord);
        assertTrue("host videos listed", frames(() -> videos.getChildCount() == 2));
        assertEquals("0:40", ((TextView) videos.getChildAt(1).findViewById(R.id.tv_videotime_itemlocalvideo)).getText().toString());
        videos.getChildAt(1).findViewById(R.id.iv_thumbimg_itemlocalvideo).performClick();
        VideoResultBean video = (VideoResultBean) next(main, ReleaseVideoActivity.class).getIntent().getSerializableExtra("video_info");
        assertTrue(video.isDirectUpload());
        assertEquals(HostMedia.VIDEO_MS * 1000000L, video.getDuration());
        assertTrue(video.getVideo_path().endsWith("Camera/VID_0002.mp4"));
    }

    /** The nearest ancestor of view holding a view of id (a list row). */
    static View row(View view, int id) {
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view;
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
}
