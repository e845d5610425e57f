/*
 * Drives LoginAndRegisterActivity under Robolectric against StubServer, switching the one screen
 * between its register and password views by tapping its own links. The first test registers,
 * signs out with CommonTools.clearLoginInfo and reopens the screen, so the password steps start
 * logged out; the second checks that the show and hide buttons leave the password field masked.
 */
package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.UserInfoActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.started;
import static com.valmeza.aiyaya.StartApp.type;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The account job through the app's own login and registration screen against the server
 * stand-in: a phone number registered there with its SMS code can log in with its password, and a
 * wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void registeredPhoneLogsInAndWrongPasswordIsRefused() throws Exception {
        StubServer.startForApp();
        String phone = "13912340009";

        // Registration, reached from the quick login screen the way MainActivity opens it.
        Activity screen = open(LoginAndRegisterActivity.class, new Intent().putExtra("type", 0));
        click(screen, R.id.tv_to_register);
        type(screen, R.id.login_mobile_num_register, phone);
        // The agreement tick is set before the code is requested, in the order a user would take.
        click(screen, R.id.iv_ageement);
        click(screen, R.id.login_get_code_register);
        // waitFor polls until StubServer has a code for the phone; on timeout code stays null and
        // the next assert fails with its message.
        String code = waitFor(() -> StubServer.smsCode(phone) != null) ? StubServer.smsCode(phone) : null;
        assertNotNull("no SMS code", code);
        type(screen, R.id.login_password_num_code_register, code);
        type(screen, R.id.login_password_num_register, "abc123");
        click(screen, R.id.login_btn_into_register);
        // Registering opens UserInfoActivity and leaves the user logged in.
        Intent next = started(screen);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(CommonTools.isLogin(screen));

        // Signed out, the password login with a wrong password refuses and stays.
        CommonTools.clearLoginInfo(screen);
        screen = open(LoginAndRegisterActivity.class, new Intent().putExtra("type", 0));
        click(screen, R.id.tv_change_login_password);
        type(screen, R.id.login_mobile_num, phone);
        // abc124 differs from the registered abc123 only in its last character.
        type(screen, R.id.login_password_num, "abc124");
        click(screen, R.id.login_btn_into);
        // The refusal shows only as a toast, so the test waits for its text, then checks the
        // screen stays open and no login was saved.
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        assertFalse(CommonTools.isLogin(screen));

        // The right password logs in and closes the screen.
        type(screen, R.id.login_password_num, "abc123");
        click(screen, R.id.login_btn_into);
        // The lambda needs an effectively final local, because screen was reassigned above.
        Activity s = screen;
        assertTrue(waitFor(s::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CommonTools.isLogin(screen));
    }

    @Test
    public void passwordHidesAgainAfterShowHideShowHide() throws Exception {
        StubServer.startForApp();
        Activity screen = open(LoginAndRegisterActivity.class, new Intent().putExtra("type", 0));
        click(screen, R.id.tv_change_login_password);
        type(screen, R.id.login_password_num, "abc123");
        // Two show and hide rounds catch a toggle that works only the first time; after the last
        // hide the field must be masked again and the hide button gone.
        for (int i = 0; i < 2; i++) {
            click(screen, R.id.login_show);
            click(screen, R.id.login_hide);
        }
        EditText password = screen.findViewById(R.id.login_password_num);
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD is 1 | 128 = 129, the masked text input
        // type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(View.GONE, screen.findViewById(R.id.login_hide).getVisibility());
    }
}
