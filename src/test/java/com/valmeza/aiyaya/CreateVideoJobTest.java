package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.demo.editor.TranslucentEditorActivity;
import com.aliyun.demo.recorder.AliyunThemeVideoRecorder;
import com.valmeza.aiyaya.ui.TemplateMusicTypeActivity;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.release.ReleaseVideoActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MusicManager;
import com.aliyun.demo.editor.VideoResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Creating a video against the server stand-in and the short-video SDK's stand-ins: a template
 * joined from an activity is downloaded and composed, edited and handed to the release screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoJobTest {

    @Before
    public void setUp() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class).putExtra("type", 0)).setup().get();
        login.findViewById(R.id.tv_change_login_password).performClick();
        waitFor(() -> true);
        ((EditText) login.findViewById(R.id.login_mobile_num)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password_num)).setText("goose456");
        login.findViewById(R.id.login_btn_into).performClick();
        assertTrue("login", waitFor(() -> CommonTools.isLogin(login)));
    }

    @Test
    public void composeAnActivityTemplate() throws Exception {
        // The activity's join downloads its template (head, music, tail) and opens composing with it.
        Activity act = Robolectric.buildActivity(ActDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActDetailsActivity.class)
                .putExtra("activityid", 201).putExtra("subjectid", 301).putExtra("activityname", "亲子绘本月")).setup().get();
        act.findViewById(R.id.tv_join_act_detail).performClick();
        Activity compose = next(act, ComposeActivity.class);
        assertEquals("亲子绘本月", ((android.widget.TextView) compose.findViewById(R.id.tv_title)).getText().toString());

        // 完成 composes the template's clips into an editor project; the editor's 完成 writes the video.
        compose.findViewById(R.id.tv_complete_compose).performClick();
        Activity editor = next(compose, TranslucentEditorActivity.class);
        editor.findViewById(R.id.tv_next_translucent_editor).performClick();
        Activity release = next(editor, ReleaseVideoActivity.class);
        VideoResultBean video = (VideoResultBean) release.getIntent().getSerializableExtra("video_info");
        assertEquals(201, video.getActIdFromActDetail());
        assertEquals("placeholder 绘本片头: 3000 ms\n", read(video.getVideo_path()));
    }

    @Test
    public void recordWithChosenMusic() throws Exception {
        // Composing's add-music lists the music of a label; a tap plays one, its record button opens the recorder with it.
        Activity compose = Robolectric.buildActivity(ComposeActivity.class, StartApp.parcelled(new Intent(RuntimeEnvironment.getApplication(),
                ComposeActivity.class).putExtra("themetitle", "自由拍").putExtra("isfree", true).putExtra("bgmratio", 100))).setup().get();
        Shadows.shadowOf(compose).getNextStartedActivity(); // the free recorder, left at once
        compose.findViewById(R.id.ll_add_music_compose).performClick();
        Activity music = next(compose, TemplateMusicTypeActivity.class);
        assertTrue("music listed", waitFor(() -> find(music.getWindow().getDecorView(), "小兔子乖乖") != null));
        View row = row(find(music.getWindow().getDecorView(), "小兔子乖乖"), R.id.ll_record_music);
        row.findViewById(R.id.ll_top_music).performClick();
        assertTrue("music plays", waitFor(() -> MusicManager.getInstance().isPlaying()));
        row.findViewById(R.id.ll_record_music).performClick();
        Activity recorder = next(music, AliyunThemeVideoRecorder.class);
        assertTrue(recorder.getIntent().getStringExtra("musicFilePath").endsWith("music_311.mp3"));

        // A tap counts down and records; 4 s later a tap stops the part; complete joins it and opens the editor.
        recorder.findViewById(R.id.aliyun_record_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        recorder.findViewById(R.id.aliyun_record_btn).performClick();
        idle();
        recorder.findViewById(R.id.aliyun_complete_btn).performClick();
        Activity editor = next(recorder, TranslucentEditorActivity.class);
        editor.findViewById(R.id.tv_next_translucent_editor).performClick();
        Activity release = next(editor, ReleaseVideoActivity.class);
        String video = read(((VideoResultBean) release.getIntent().getSerializableExtra("video_info")).getVideo_path());
        assertTrue(video, video.matches("placeholder clip: \\d+ ms, camera FRONT, 720x1280, music .*music_311.mp3\n"));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The nearest ancestor of view holding a view of id (a list row). */
    static View row(View view, int id) {
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view;
    }

    /** Runs the main looper until from starts an activity (explicit or by action), opens it and checks its class. */
    static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent[] started = new Intent[1];
        assertTrue("no screen opened after " + from.getClass().getSimpleName(),
                waitFor(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null));
        Intent intent = StartApp.resolved(from, started[0]);
        assertNotNull("nothing declares " + intent.getAction(), intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, StartApp.parcelled(intent)).setup().get();
    }

    /** Runs the main looper, its clock going on (layout frames, delayed steps), while the HTTP answers come, until done or about five seconds. */
    static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
