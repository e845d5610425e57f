package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.LoginAndRegisterPadActivity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app run as a pad (aiyaya.device=pad) against the server stand-in: the main screen shows its
 * system settings button, a course's cover tapped while logged out opens the pad's login screen
 * on its password form, and logging in there logs the user in; as a phone the button is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class PadFormJobTest {

    @After
    public void phoneAgain() {
        System.clearProperty("aiyaya.device");
    }

    @Test
    public void padLogsInOnItsOwnScreen() throws Exception {
        StubServer.startForApp();
        Activity phone = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(phone.findViewById(R.id.iv_home_tab_setting).isShown());

        System.setProperty("aiyaya.device", "pad");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.iv_home_tab_setting).isShown());
        assertTrue("no course tab", waitFor(() -> find(main.getWindow().getDecorView(), "课程") != null));
        View tab = find(main.getWindow().getDecorView(), "课程");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        View list = main.findViewById(R.id.list_controller);
        assertTrue("no course listed", waitFor(() -> find(list, "2集") != null));
        ((View) find(list, "2集").getParent().getParent()).findViewById(R.id.iv_cover).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAndRegisterPadActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginAndRegisterPadActivity.class, StartApp.parcelled(next)).setup().get();
        assertEquals("账号密码登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) login.findViewById(R.id.login_mobile_num)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_num)).setText("duck123");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_btn_into).performClick();
        assertTrue("not logged in", waitFor(login::isFinishing));
        assertTrue(CommonTools.isLogin(main));
    }

    /** The first shown TextView under view with the text, or null. */
    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
