package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.LoginAndRegisterPadActivity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.UserInfoActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app run as a TV or a pad (aiyaya.device) against the server stand-in: the TV's main screen
 * shows its system settings button, which opens the system settings (as a phone it is hidden); on a
 * pad a course's cover tapped while logged out opens the pad's login screen on its password form,
 * where a new user registers with the SMS code and, signed out, logs in again, and the cover then
 * opens the course.
 */
@RunWith(RobolectricTestRunner.class)
public class PadFormJobTest {

    @After
    public void phoneAgain() {
        System.clearProperty("aiyaya.device");
    }

    @Test
    public void tvMainScreenOpensSystemSettings() throws Exception {
        StubServer.startForApp();
        Activity phone = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(phone.findViewById(R.id.iv_home_tab_setting).isShown());

        System.setProperty("aiyaya.device", "tv");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_home_tab_setting);
        assertEquals(Settings.ACTION_SETTINGS, Shadows.shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void padRegistersAndLogsInOnItsOwnScreen() throws Exception {
        StubServer.startForApp();
        String phone = "13912340026";
        System.setProperty("aiyaya.device", "pad");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("no course tab", waitFor(() -> find(main.getWindow().getDecorView(), "课程") != null));
        View tab = find(main.getWindow().getDecorView(), "课程");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();

        // Registration, from the password form that a course's cover opens while logged out.
        Activity screen = Robolectric.buildActivity(LoginAndRegisterPadActivity.class, tapCover(main)).setup().get();
        assertEquals("账号密码登录", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        click(screen, R.id.tv_to_register);
        ((EditText) screen.findViewById(R.id.login_mobile_num_register)).setText(phone);
        click(screen, R.id.login_get_code_register);
        assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(phone) != null));
        ((EditText) screen.findViewById(R.id.login_password_num_code_register)).setText(StubServer.smsCode(phone));
        ((EditText) screen.findViewById(R.id.login_password_num_register)).setText("pad123");
        click(screen, R.id.login_btn_into_register);
        Intent[] next = new Intent[1];
        assertTrue("not registered", waitFor(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(UserInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(CommonTools.isLogin(main));

        // Signed out, the new account logs in on the same form and the cover then opens the course.
        CommonTools.clearLoginInfo(main);
        Activity login = Robolectric.buildActivity(LoginAndRegisterPadActivity.class, tapCover(main)).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_num)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_num)).setText("pad123");
        click(login, R.id.login_btn_into);
        assertTrue("not logged in", waitFor(login::isFinishing));
        assertEquals(VideoCourseDetailsActivity.class.getName(), tapCover(main).getComponent().getClassName());
    }

    /** Taps the cover of the course tab's first course with episodes; the screen it opens, parcelled. */
    private static Intent tapCover(Activity main) throws Exception {
        View list = main.findViewById(R.id.list_controller);
        assertTrue("no course listed", waitFor(() -> find(list, "2集") != null));
        ((View) find(list, "2集").getParent().getParent()).findViewById(R.id.iv_cover).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return StartApp.parcelled(Shadows.shadowOf(main).getNextStartedActivity());
    }
}
