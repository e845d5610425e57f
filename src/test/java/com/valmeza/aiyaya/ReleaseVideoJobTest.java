package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.aliyun.demo.editor.VideoResultBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.ui.release.ReleaseVideoActivity;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.register;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The release job: the editor's video_info opens the release screen; a name too short gets the
 * code's message; released, the cover and the video go to the stand-in's storage, the video is
 * published with its activity and subject and shared to the chosen platform, MainActivity shows
 * the upload-success dialog, and the video is among the user's works (with its length) and its activity's videos;
 * released again and cancelled while its cover uploads, it is not published. A draft opened from the
 * drafts box is published with the video it already uploaded. Back during an upload asks once
 * whether to leave and keeps the screen open, also after the user switched apps and came back.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the release screen's uploader (OSSResumableUploadUtils) is one a process.
@Config(instrumentedPackages = "com.valmeza.aiyaya.utils.OSSResumableUploadUtils")
public class ReleaseVideoJobTest {

    @Test
    public void releaseAVideo() throws Exception {
        registeredWithStorage("13912340024");

        // What the editor hands on after composing: the clip, a photo as its first part, activity and subject.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        VideoResultBean info = new VideoResultBean();
        info.setVideo_path(new File(camera, "VID_0001.mp4").getAbsolutePath());
        info.setDuration((3000 + HostMedia.VIDEO_MS) * 1000000L);
        info.setVideo_w(720);
        info.setVideo_h(1280);
        info.setFirstTempVideoPath(new File(camera, "IMG_0001.jpg").getAbsolutePath());
        info.setActIdFromActDetail(201);
        info.setThemeId("301");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseVideoActivity.class).putExtra("video_info", info);
        Activity release = Robolectric.buildActivity(ReleaseVideoActivity.class, StartApp.parcelled(intent)).setup().get();
        assertEquals(View.GONE, release.findViewById(R.id.upload_progress_layout).getVisibility());

        EditText name = release.findViewById(R.id.comment_edittext);
        name.setText("绘本");
        click(release, R.id.release_btn_layout);
        assertEquals("视频名称不能少于5五个字", ShadowToast.getTextOfLatestToast());

        name.setText("我和宝宝读绘本");
        click(release, R.id.image_release_wechat);
        click(release, R.id.release_btn_layout);
        assertTrue("published", waitFor(() -> {
            Intent next = Shadows.shadowOf(release).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // The link shared to WeChat opens the stand-in's share page.
        String link = release.getSharedPreferences("sharesdk_shares", Context.MODE_PRIVATE).getString("url", null);
        assertEquals(200, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());
        Activity after = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(release).getNextStartedActivity()).setup().get();
        assertTrue("upload-success dialog", ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_know_upload_success_dialog) != null));

        // The user's works: the new video.
        Activity works = Robolectric.buildActivity(UserDetailsActivity.class, new Intent(after, UserDetailsActivity.class)
                .putExtra("userId", UserInfoUtils.getUid(after)).putExtra("isType", "0")).setup().get();
        assertTrue("in the works", waitFor(() -> find(works.getWindow().getDecorView(), "我和宝宝读绘本") != null));
        View row = CreateVideoJobTest.row(find(works.getWindow().getDecorView(), "我和宝宝读绘本"), R.id.tv_duration_item_recommend);
        assertEquals("00:43", ((TextView) row.findViewById(R.id.tv_duration_item_recommend)).getText().toString()); // its length
        // And with its activity: among the activity's videos.
        Activity act = Robolectric.buildActivity(ActDetailsActivity.class, new Intent(after, ActDetailsActivity.class)
                .putExtra("activityid", 201).putExtra("activityname", "亲子绘本月")).setup().get();
        assertTrue("in the activity", waitFor(() -> StartApp.find(StartApp.laidOut(act), "我和宝宝读绘本") != null));

        // Released again and cancelled while the cover uploads: the video is neither uploaded nor published.
        Activity again = Robolectric.buildActivity(ReleaseVideoActivity.class, StartApp.parcelled(intent)).setup().get();
        while (Shadows.shadowOf(again).getNextStartedActivity() != null) ; // those the works and activity opened
        ((EditText) again.findViewById(R.id.comment_edittext)).setText("宝宝的第二本绘本");
        click(again, R.id.release_btn_layout);
        assertTrue("uploading", waitFor(() -> again.findViewById(R.id.upload_progress_layout).isShown()));
        click(again, R.id.upload_close);
        assertFalse("published after the cancel", waitFor(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null));
        assertFalse(StubServer.videos().toString().contains("宝宝的第二本绘本"));
    }

    @Test
    public void releaseADraft() throws Exception {
        registeredWithStorage("13912340025");

        // A draft: its video is in the storage but not published; the works list opens it with these extras.
        new OSSClient(RuntimeEnvironment.getApplication(), AddressApi.OSS_ENDPOINT, new OSSPlainTextAKSKCredentialProvider(AddressApi.OSS_KEYID,
                AddressApi.OSS_KEYSECRET)).putObject(new PutObjectRequest(AddressApi.OSS_IN_BUCKET, "draft/1.mp4", new byte[16]));
        String url = "http://" + AddressApi.OSS_IN_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7) + "/draft/1.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseVideoActivity.class).putExtra("draft_url", url)
                .putExtra("draft_url_mp4", url).putExtra("draft_cover", "").putExtra("draft_videoid", "150")
                .putExtra("draft_activityid", "201").putExtra("draft_videoname", "宝宝读绘本的草稿");
        Activity release = Robolectric.buildActivity(ReleaseVideoActivity.class, StartApp.parcelled(intent)).setup().get();
        click(release, R.id.release_btn_layout);
        assertTrue("published", waitFor(() -> StubServer.videos().toString().contains("宝宝读绘本的草稿")));
    }

    @Test
    public void backWhileUploading() throws Exception {
        Activity release = uploading("13912340026").get();
        // Back pressed and held: one confirmation, and the screen stays.
        release.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        release.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        release.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("left without confirming", release.isFinishing());
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && find(d.getWindow().getDecorView(), "视频正在上传中，是否退出？") != null).count());
    }

    @Test
    public void switchAppsWhileUploading() throws Exception {
        ActivityController<ReleaseVideoActivity> release = uploading("13912340027");
        // Another app in front and back again: the upload still runs, so back still asks.
        release.pause().stop().restart().resume();
        release.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("left without confirming", release.get().isFinishing());
    }

    /** A new user (phone) logged in on a device with the host's media, the main screen having loaded the storage's configuration. */
    private static void registeredWithStorage(String phone) throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        register(phone, "bear123");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));
    }

    /** The release screen of a new user (phone) whose publish was tapped: its video is uploading. */
    private static ActivityController<ReleaseVideoActivity> uploading(String phone) throws Exception {
        registeredWithStorage(phone);
        VideoResultBean info = new VideoResultBean();
        info.setVideo_path(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/VID_0001.mp4").getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseVideoActivity.class).putExtra("video_info", info);
        ActivityController<ReleaseVideoActivity> release = Robolectric.buildActivity(ReleaseVideoActivity.class, StartApp.parcelled(intent)).setup();
        ((EditText) release.get().findViewById(R.id.comment_edittext)).setText("宝宝的绘本时间");
        click(release.get(), R.id.release_btn_layout);
        assertTrue("uploading", waitFor(() -> release.get().findViewById(R.id.upload_progress_layout).isShown()));
        return release;
    }
}
