package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.GeRenXinxiActivity;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.ui.MyMessageFileActivity;
import com.valmeza.aiyaya.ui.UserInfoActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.get;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.register;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The avatar upload job: on the profile screen a photo picked from the gallery is uploaded through
 * the OSS SDK to the server stand-in's storage, the server keeps its address as the user's picture,
 * and after logging in anew the profile shows the picture loaded back from that address.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the process's one OSS client (OssManager) is built by the first upload,
// here with the stand-in's configuration.
@Config(instrumentedPackages = "com.valmeza.aiyaya.utils.OssManager")
public class AvatarUploadJobTest {

    @Test
    public void pickUploadAndSeeAfterLogin() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        String phone = "13912340023";
        Activity login = register(phone, "bear123");

        // 我的 → profile → 更换头像 → 从相册上传: the gallery gives its newest photo, cut square.
        Activity profile = profile();
        click(profile, R.id.my_img);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册上传").performClick();
        assertNotNull("no gallery asked", HostMedia.pick(profile));
        File picked = new File(profile.getExternalFilesDir(null), "2or3m").listFiles()[0];
        assertTrue(waitFor(() -> ((ImageView) profile.findViewById(R.id.my_iv)).getDrawable() instanceof BitmapDrawable));

        // 保存: the photo goes to the storage, its address to the server.
        click(profile, R.id.recorg_more_user_detail);
        assertTrue("uploaded", waitFor(() -> String.valueOf(UserInfoUtils.getUserIcon(profile)).startsWith("http://images.localhost:")));
        String url = UserInfoUtils.getUserIcon(profile);
        assertTrue(url, url.contains("/head/"));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), get(url));

        // Logged in anew (the picture no longer held here): the server's is the uploaded one, and the
        // profile loads it from there.
        ACache.get(login).remove("user_icon");
        logIn(phone, "bear123");
        assertEquals(url, UserInfoUtils.getUserIcon(login));
        Activity again = profile();
        ImageView avatar = again.findViewById(R.id.my_iv);
        assertTrue("avatar shown", waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void profileSetUpWithoutAPictureKeepsNone() throws Exception {
        StubServer.startForApp();
        StartApp.host(RuntimeEnvironment.getApplication());
        Activity login = register("13912344040", "bear123");
        Intent next = StartApp.started(login);
        Robolectric.buildActivity(MineActivity.class).setup();
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));

        // The profile set up after registering, with a nickname and no picture chosen.
        Activity setUp = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        StartApp.type(setUp, R.id.my_nickName, "小熊");
        click(setUp, R.id.login_btn_into);
        assertNotNull(StartApp.started(setUp));
        assertFalse("picture kept", waitFor(() -> !TextUtils.isEmpty(UserInfoUtils.getUserIcon(setUp))));
        assertTrue(new String(get(System.getProperty("aiyaya.host") + "user/info.json?logintoken=" + UserInfoUtils.getToken(setUp)),
                StandardCharsets.UTF_8).contains("\"userpic\":\"\""));
    }

    @Test
    public void avatarRefusedOnTheUserInfoIsNotKept() throws Exception {
        String icon = loggedInWithStorage();

        // The session ended elsewhere (logged out on another device): the photo is uploaded, but
        // the server refuses its address.
        Activity info = Robolectric.buildActivity(GeRenXinxiActivity.class).setup().get();
        get(System.getProperty("aiyaya.host") + "user/logout.json?logintoken=" + UserInfoUtils.getToken(info));
        assertEquals("登录超时，请重新登录", pickedAndAnswered(info));
        assertEquals(icon, UserInfoUtils.getUserIcon(info));
    }

    @Test
    // A sandbox of its own, so that this upload builds the OSS client, with the endpoint set below.
    @Config(instrumentedPackages = "com.valmeza.aiyaya.ui.GeRenXinxiActivity")
    public void avatarTheStorageFailsIsToldAndNotKept() throws Exception {
        String icon = loggedInWithStorage();

        // The storage can't be reached (nothing answers at its address, as the app keeps it): the
        // photo is not uploaded.
        ACache config = ACache.get(RuntimeEnvironment.getApplication());
        config.put("localConfig", config.getAsString("localConfig").replace(AddressApi.OSS_ENDPOINT, "http://localhost:9"));
        AddressApi.OSS_ENDPOINT = "http://localhost:9";
        Activity info = Robolectric.buildActivity(GeRenXinxiActivity.class).setup().get();
        assertEquals("网络出错", pickedAndAnswered(info));
        assertEquals(icon, UserInfoUtils.getUserIcon(info));
    }

    /** The seed user 13800000001 logged in and 我的 opened, which loads the storage's configuration; the user's picture. */
    private static String loggedInWithStorage() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        String icon = UserInfoUtils.getUserIcon(logIn("13800000001", "duck123"));
        Robolectric.buildActivity(MineActivity.class).setup();
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));
        return icon;
    }

    /** 更换头像 → 从相册上传 on the user info, the gallery's newest photo picked; the message that answers it. */
    private static String pickedAndAnswered(Activity info) throws Exception {
        ShadowToast.reset();
        click(info, R.id.ll_touxiang);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册上传").performClick();
        assertNotNull("no gallery asked", HostMedia.pick(info));
        assertTrue("answered", waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    /** 我的 (which loads the configuration, the OSS endpoint, as the app's start does) → profile. */
    private static Activity profile() throws InterruptedException {
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));
        click(mine, R.id.me_file_message);
        Intent next = Shadows.shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(MyMessageFileActivity.class, next).setup().get();
    }
}
