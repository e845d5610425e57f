package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.valmeza.aiyaya.ui.MenuSetActivity;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.ui.MyMessageFileActivity;
import com.valmeza.aiyaya.ui.UserTextActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.get;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.register;
import static com.valmeza.aiyaya.StartApp.text;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The profile and settings job from the 我的 screen against the server stand-in: a nickname edited
 * and a birthday picked on the profile screen are kept by the server (they show again after logging in anew); the settings
 * screen opens the server's about page and logs out, which ends the server session.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsJobTest {

    @Test
    public void editNicknameOpenAboutAndLogOut() throws Exception {
        StubServer.startForApp();
        String phone = "13912340019";
        register(phone, "bear123");

        // 我的 → profile: the nick the server gave; edit it and save.
        Activity mine = open(MineActivity.class, new Intent());
        Activity profile = open(MyMessageFileActivity.class, started(mine, R.id.me_file_message));
        assertEquals("用户0019", text(profile, R.id.my_nickName));
        click(profile, R.id.my_nickName);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content_pinglun_dialog)).setText("小熊爸爸");
        input.findViewById(R.id.tv_confirm_pinglun_dialog).performClick();
        click(profile, R.id.my_brithday);
        confirm();
        String birthday = text(profile, R.id.tv_my_brithday);
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        click(profile, R.id.recorg_more_user_detail);
        assertTrue("saved", waitFor(() -> "小熊爸爸".equals(UserInfoUtils.getNickName(profile))));
        assertEquals("小熊爸爸", text(open(MyMessageFileActivity.class, started(mine, R.id.me_file_message)), R.id.my_nickName));

        // 设置·关于: the cache size shown and cleared; about: the server's about page.
        Files.write(new File(mine.getCacheDir(), "img.0").toPath(), new byte[2048]);
        RecyclerView grid = mine.findViewById(R.id.rv_fun_entrance);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        find(mine.findViewById(R.id.rv_fun_entrance), "设置·关于").performClick();
        Activity settings = open(MenuSetActivity.class, Shadows.shadowOf(mine).getNextStartedActivity());
        assertTrue(text(settings, R.id.tv_clear).endsWith("K"));
        click(settings, R.id.set_clear);
        confirm();
        assertEquals("0M", text(settings, R.id.tv_clear));
        assertEquals(0, mine.getCacheDir().list().length);
        click(settings, R.id.menu_tv_about2);
        Activity about = open(UserTextActivity.class, started(settings, R.id.about_user_text));
        WebView page = about.findViewById(R.id.webview);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertEquals(System.getProperty("aiyaya.web") + "/app/about.html", url);
        assertTrue(new String(get(url), StandardCharsets.UTF_8).contains("用户协议"));

        // Log out: logged out here and the session ends on the server.
        String token = UserInfoUtils.getToken(settings);
        click(settings, R.id.recorg_more_user_detail);
        confirm();
        assertTrue("logged out", waitFor(settings::isFinishing));
        assertFalse(CommonTools.isLogin(settings));
        assertTrue(new String(get(System.getProperty("aiyaya.host") + "user/info.json?logintoken=" + token), StandardCharsets.UTF_8).contains("\"status\":999"));

        // Logged in anew, the profile shows the nick the server kept.
        logIn(phone, "bear123");
        Activity mine2 = open(MineActivity.class, new Intent());
        Activity profile2 = open(MyMessageFileActivity.class, started(mine2, R.id.me_file_message));
        assertEquals("小熊爸爸", text(profile2, R.id.my_nickName));
        assertEquals(birthday, text(profile2, R.id.tv_my_brithday));
    }

    private static Intent started(Activity screen, int id) {
        click(screen, id);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        return next;
    }

    /** Taps 确定 on the dialog shown. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
