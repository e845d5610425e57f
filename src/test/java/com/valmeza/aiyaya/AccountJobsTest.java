/*
 * Drives the account screens under Robolectric against StubServer, each test starting it first and
 * reading the SMS codes it records through StubServer.smsCode instead of a real phone. Screens
 * come up through StartApp.open, and where one screen hands off to the next, started(previous) is
 * passed as the next screen's intent, so the steps follow the order the app would show them.
 * Server state that no screen covers, such as registering the first password or checking which
 * password now logs in, is set up and checked through the post helper against the aiyaya.host
 * system property.
 */
package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.valmeza.aiyaya.ui.AccountLogoffActivity;
import com.valmeza.aiyaya.ui.AccountLogoffAgreementActivity;
import com.valmeza.aiyaya.ui.BindingPhoneActivity;
import com.valmeza.aiyaya.ui.ChangePhoneActivity;
import com.valmeza.aiyaya.ui.ChangePhoneOneActivity;
import com.valmeza.aiyaya.ui.FixPassWordActivity;
import com.valmeza.aiyaya.ui.ForGetPassWordLoginActivity;
import com.valmeza.aiyaya.ui.GeRenXinxiActivity;
import com.valmeza.aiyaya.ui.LoginActivity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.MenuSetActivity;
import com.valmeza.aiyaya.ui.NoPassWordLoginActivity;
import com.valmeza.aiyaya.ui.RegisterActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.get;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.started;
import static com.valmeza.aiyaya.StartApp.type;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs through the app's own screens against the server stand-in: sign-in through a
 * platform, resetting a forgotten password, binding and changing the phone, logging off.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void platformSignInMakesOneAccountAndLogsIntoItAgain() throws Exception {
        StubServer.startForApp();
        // Signing in with the WeChat button on the SMS login screen makes the account; its uid is
        // kept so a later WeChat sign-in can be shown to reach the same account.
        String uid = platformSignIn(open(NoPassWordLoginActivity.class, new Intent()), R.id.weixin_login);
        Activity mine = open(MenuSetActivity.class, new Intent());
        // The nickname is checked only by its prefix, since the rest is not fixed by the test.
        assertTrue(UserInfoUtils.getNickName(mine).startsWith("Wechat用户"));
        // Login info is cleared between sign-ins so each login screen starts logged out; the same
        // WeChat sign-in from LoginActivity must then give back the same uid.
        CommonTools.clearLoginInfo(mine);
        // The password login screen and the registration it opens have the platform buttons too.
        assertEquals(uid, platformSignIn(open(LoginActivity.class, new Intent()), R.id.weixin_login));
        CommonTools.clearLoginInfo(mine);
        Activity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_btn_register);
        // QQ is a different platform, so signing in from the registration screen must give a
        // different uid, and the LoginActivity that opened registration is expected to finish with
        // it.
        assertNotEquals(uid, platformSignIn(open(RegisterActivity.class, started(login)), R.id.qq_login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        StubServer.startForApp();
        String phone = "13912340031";
        // The account is registered directly: a code is requested, read back from StubServer and
        // submitted with old123, so the screens below start from an existing phone and password.
        post("common/smscode.json", "phone=" + phone);
        post("register/submit.json", "phone=" + phone + "&password=old123&code=" + StubServer.smsCode(phone));

        Activity forgot = open(ForGetPassWordLoginActivity.class, new Intent());
        type(forgot, R.id.reg_mobile_num, phone);
        click(forgot, R.id.yan_finish);
        // The code is requested asynchronously, so the test polls until StubServer holds one for
        // this phone before typing it.
        assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(phone) != null));
        type(forgot, R.id.yan_num, StubServer.smsCode(phone));
        click(forgot, R.id.reg_btn_into);
        // Confirming the code opens FixPassWordActivity, whose new-password field reuses the id
        // reg_mobile_num.
        Activity fix = open(FixPassWordActivity.class, started(forgot));
        type(fix, R.id.reg_mobile_num, "new456");
        click(fix, R.id.reg_btn_into);
        assertNotNull(started(fix));

        // Both passwords are checked on the server: new456 gets status 1 and old123 gets the
        // wrong-password message.
        assertTrue(post("user/mobilelogin.json", "phone=" + phone + "&password=new456").contains("\"status\":1"));
        assertTrue(post("user/mobilelogin.json", "phone=" + phone + "&password=old123").contains("密码错误"));

        // Logged in with it, the profile changes it again with a code sent to the phone.
        Activity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_mobile_num, phone);
        type(login, R.id.login_password_num, "new456");
        click(login, R.id.login_btn_into);
        assertTrue("logged in", waitFor(() -> CommonTools.isLogin(login)));
        Activity info = open(GeRenXinxiActivity.class, new Intent());
        // Tapping the password row's detail view brings up a confirmation alert before any code is
        // sent.
        info.findViewById(R.id.gl_mima).findViewById(R.id.ll_xiangqing).performClick();
        Dialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The code dialog appears only after the code request answers, so the test waits until the
        // latest dialog is no longer the confirmation.
        assertTrue("no code asked", waitFor(() -> ShadowDialog.getLatestDialog() != ask));
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_input_alertdialog)).setText(StubServer.smsCode(phone));
        code.findViewById(R.id.btn_pos_alertdialog).performClick();
        // The code dialog's button opens FixPassWordActivity from the profile screen, where the
        // second password replaces new456.
        Activity change = open(FixPassWordActivity.class, started(info));
        type(change, R.id.reg_mobile_num, "new789");
        click(change, R.id.reg_btn_into);
        assertNotNull(started(change));
        assertTrue(post("user/mobilelogin.json", "phone=" + phone + "&password=new789").contains("\"status\":1"));
        assertTrue(post("user/mobilelogin.json", "phone=" + phone + "&password=new456").contains("密码错误"));
    }

    @Test
    public void boundPhoneIsChanged() throws Exception {
        StubServer.startForApp();
        // The Weibo sign-in gives the account that the phone is bound to; its uid must survive the
        // phone change below.
        String uid = platformSignIn(open(NoPassWordLoginActivity.class, new Intent()), R.id.weibo_login), phone = "13912340032", newPhone = "13912340033";

        Activity bind = open(BindingPhoneActivity.class, new Intent());
        type(bind, R.id.shouji_edittext, phone);
        click(bind, R.id.getyanzhan_btn);
        assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(phone) != null));
        type(bind, R.id.mima_edittext, StubServer.smsCode(phone));
        click(bind, R.id.login_btn);
        // Binding success shows only as a toast, so the test waits for that toast text.
        assertTrue(waitFor(() -> "绑定手机号成功".equals(ShadowToast.getTextOfLatestToast())));

        // ChangePhoneOneActivity takes the old and new numbers; the code then goes to the new
        // number from ChangePhoneActivity.
        Activity one = open(ChangePhoneOneActivity.class, new Intent());
        type(one, R.id.tv_old, phone);
        type(one, R.id.tv_new, newPhone);
        click(one, R.id.login_btn);
        Activity change = open(ChangePhoneActivity.class, started(one));
        click(change, R.id.getyanzhan_btn);
        assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(newPhone) != null));
        type(change, R.id.mima_edittext, StubServer.smsCode(newPhone));
        // The code tap on this same screen came just before, so the submit tap waits past the
        // window in which it would be dropped.
        pause();
        click(change, R.id.login_btn);
        // Success finishes ChangePhoneActivity and also ChangePhoneOneActivity behind it.
        assertTrue(waitFor(change::isFinishing));
        assertTrue(one.isFinishing());

        // The new phone logs into the account with an SMS code; the old one has no account.
        post("common/smscode.json", "phone=" + newPhone);
        // This login sends a code instead of a password, and the response must carry the uid from
        // the Weibo sign-in.
        String login = post("user/mobilelogin.json", "mode=1&phone=" + newPhone + "&code=" + StubServer.smsCode(newPhone));
        assertTrue(login, login.contains("\"userid\":\"" + uid + "\""));
        // smstype=2 on the old number is answered with the not-registered message, so no account
        // is left under it.
        assertTrue(post("common/smscode.json", "smstype=2&phone=" + phone).contains("该手机号未注册"));
    }

    @Test
    public void accountIsLoggedOff() throws Exception {
        StubServer.startForApp();
        String phone = "13912340034";
        // The phone has not been registered before this SMS-code login, which gives the account
        // that is logged off below.
        Activity login = open(NoPassWordLoginActivity.class, new Intent());
        type(login, R.id.shouji_edittext, phone);
        click(login, R.id.getyanzhan_btn);
        assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(phone) != null));
        type(login, R.id.mima_edittext, StubServer.smsCode(phone));
        pause();
        click(login, R.id.login_btn);
        assertTrue("logged in", waitFor(() -> CommonTools.isLogin(login)));
        // The token is kept so the server can be asked about it after the logoff.
        String token = UserInfoUtils.getToken(login);

        Activity settings = open(MenuSetActivity.class, new Intent());
        click(settings, R.id.logoff_account);
        Activity agreement = open(AccountLogoffAgreementActivity.class, started(settings));
        // The agreement text loads in a WebView, so the URL it last loaded is fetched with
        // StartApp.get to check the page content.
        String page = Shadows.shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(new String(get(page), StandardCharsets.UTF_8).contains("注销协议"));
        click(agreement, R.id.tv_agree_logoff_agreement);
        Activity logoff = open(AccountLogoffActivity.class, started(agreement));
        type(logoff, R.id.login_mobile_num_code, phone);
        click(logoff, R.id.login_get_code);
        assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(phone) != null));
        type(logoff, R.id.login_password_num_code, StubServer.smsCode(phone));
        click(logoff, R.id.tv_go_to_logoff);

        assertTrue(waitFor(logoff::isFinishing));
        // Logging off finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(logoff).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CommonTools.isLogin(logoff));
        assertTrue(post("common/smscode.json", "smstype=2&phone=" + phone).contains("该手机号未注册"));
        // The saved token now gets status 999 from user/info.json, and the phone counts as
        // unregistered.
        assertTrue(new String(get(System.getProperty("aiyaya.host") + "user/info.json?logintoken=" + token), StandardCharsets.UTF_8).contains("\"status\":999"));
    }

    /** Signs in on the login screen given with the platform button given; returns the user id. */
    private static String platformSignIn(Activity screen, int button) throws Exception {
        click(screen, button);
        // The login screen finishes on success; the success toast and the saved uid are then read
        // through that screen's context.
        assertTrue("signed in", waitFor(screen::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        return UserInfoUtils.getUid(screen);
    }

    /** Past BaseActivity's one-second window in which a second tap on the same screen is dropped. */
    private static void pause() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** A form POST straight to the server stand-in (set-up and checks that are not the job's screens). */
    private static String post(String path, String form) throws Exception {
        // Setting doOutput on a plain HttpURLConnection makes the request a POST, and the form is
        // written as UTF-8 bytes.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("aiyaya.host") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Status 400 or above is read from the error stream so its body can still be checked.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
