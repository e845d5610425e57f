package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.fragment.NewMyFragment;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.MenuSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The update check against the server stand-in: the app shows its version; at the start, the
 * newer version the stand-in holds is offered with its notes and downloaded from the stand-in when
 * accepted; once that version is installed, the user's check on the my page finds none newer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckJobTest {

    @Test
    public void newerVersionIsOfferedAndDownloadedThenNoneIsNewer() throws Exception {
        StubServer.startForApp();
        Activity settings = Robolectric.buildActivity(MenuSetActivity.class, new Intent()).setup().get();
        assertEquals("版本号1.0", ((TextView) settings.findViewById(R.id.set_version_num)).getText().toString());

        FZApplication.mGuide = null; // a new process: no splash answer (its guide) kept from an earlier test
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Among the dialogs shown (the full-screen ad may show too).
        AlertDialog[] shown = new AlertDialog[1];
        assertTrue("no update dialog", waitFor(() -> (shown[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && d.isShowing() && Shadows.shadowOf((AlertDialog) d).getTitle() != null).findFirst().orElse(null)) != null));
        AlertDialog dialog = shown[0];
        assertEquals("是否升级到1.1版本？", Shadows.shadowOf(dialog).getTitle().toString());
        assertTrue(Shadows.shadowOf(dialog).getMessage().toString().contains("课程支持收藏"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        assertTrue("no install", waitFor(() -> (install[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null));
        File apk = new File(install[0].getData().getPath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("placeholder aiyaya-1.1.apk"));

        // Version 1.1 installed (the host's part): the my page's 版本号 row finds none newer.
        PackageInfo info = Shadows.shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        info.versionName = "1.1";
        NewMyFragment my = new NewMyFragment();
        ((MainActivity) main).getSupportFragmentManager().beginTransaction().add(my, "my").commitNow();
        ShadowToast.reset();
        my.getView().findViewById(R.id.rl_version_my).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }
}
