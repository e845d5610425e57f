package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.ui.MyMessageFileActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
        Activity login = login(phone, true);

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
        login(phone, false);
        assertEquals(url, UserInfoUtils.getUserIcon(login));
        Activity again = profile();
        ImageView avatar = again.findViewById(R.id.my_iv);
        assertTrue("avatar shown", waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable));
    }

    /** Registers phone (first) or logs in with its password. */
    private static Activity login(String phone, boolean register) throws Exception {
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginAndRegisterActivity.class).putExtra("type", 0)).setup().get();
        if (register) {
            click(login, R.id.tv_to_register);
            type(login, R.id.login_mobile_num_register, phone);
            click(login, R.id.iv_ageement);
            click(login, R.id.login_get_code_register);
            assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(phone) != null));
            type(login, R.id.login_password_num_register, "bear123");
            type(login, R.id.login_password_num_code_register, StubServer.smsCode(phone));
            click(login, R.id.login_btn_into_register);
        } else {
            click(login, R.id.tv_change_login_password);
            type(login, R.id.login_mobile_num, phone);
            type(login, R.id.login_password_num, "bear123");
            click(login, R.id.login_btn_into);
        }
        assertTrue("logged in", waitFor(() -> CommonTools.isLogin(login)));
        return login;
    }

    /** 我的 (which loads the configuration, the OSS endpoint, as the app's start does) → profile. */
    private static Activity profile() throws InterruptedException {
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));
        click(mine, R.id.me_file_message);
        Intent next = Shadows.shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(MyMessageFileActivity.class, next).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
