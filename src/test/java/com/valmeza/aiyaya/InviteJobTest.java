package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.ExperienceQrCodeActivity;
import com.valmeza.aiyaya.ui.MenuSetActivity;
import com.valmeza.aiyaya.ui.UserInvitedRecordActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.get;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.openCourse;
import static com.valmeza.aiyaya.StartApp.register;
import static com.valmeza.aiyaya.StartApp.shows;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invite codes: a newly registered user opens the year card with another user's invite code (an
 * unknown code is refused) and the paid course then plays for them; the inviter's records list
 * the new user, and the invite page shows the inviter's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

    @Test
    public void inviteCodeOpensYearCardAndShowsInInvitersRecords() throws Exception {
        StubServer.startForApp();
        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last
        String phone = "13912345016";
        register(phone, "abc123");

        // The course's VIP dialog, then its invite code dialog.
        Activity details = openCourse();
        details.findViewById(R.id.tv_opening_member).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_invite_code) != null));
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.iv_phone_ageement).performClick();
        card.findViewById(R.id.tv_go_invite_code).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        EditText input = code.findViewById(R.id.et_input_invite_code);
        input.setText("77777");
        code.findViewById(R.id.tv_buy_ok).performClick();
        assertTrue(waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(code.isShowing());
        Thread.sleep(2100);
        input.setText("10001");
        code.findViewById(R.id.tv_buy_ok).performClick();
        assertTrue(waitFor(() -> "年卡开通成功".equals(ShadowToast.getTextOfLatestToast())));
        TextView buy = details.findViewById(R.id.siv_gift_video_detail);
        assertTrue("not VIP", waitFor(() -> !buy.isShown() && !details.findViewById(R.id.tv_opening_member).isShown()));

        // The inviter's register records list the new user.
        logIn("13800000001", "duck123");
        Activity records = Robolectric.buildActivity(UserInvitedRecordActivity.class).setup().get();
        assertTrue("no record", waitFor(() -> shows(records, "邀请1人")));
        records.findViewById(R.id.all_arrow).performClick();
        assertTrue("not listed", waitFor(() -> shows(records, "用户5016")));

        // Its new invitation shows the inviter's QR code.
        records.findViewById(R.id.tv_send_new_invitation).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(ExperienceQrCodeActivity.class.getName(), next.getComponent().getClassName());
        ImageView qr = Robolectric.buildActivity(ExperienceQrCodeActivity.class, next).setup().get().findViewById(R.id.iv_integral);
        assertTrue("no QR code", waitFor(() -> qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
    }

    /** Refused (the user has logged out meanwhile), the records screen asks for its details ten times in all, then stops. */
    @Test
    public void refusedRecordsAreAskedForTenTimesAtMost() throws Exception {
        logIn("13800000001", "duck123");
        Activity settings = open(MenuSetActivity.class, new Intent());
        click(settings, R.id.recorg_more_user_detail);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String details = System.getProperty("aiyaya.host") + "user/invite/detail.json";
        assertTrue("logged in", waitFor(() -> new String(get(details), StandardCharsets.UTF_8).contains("请先登录")));

        ShadowLog.clear();
        Robolectric.buildActivity(UserInvitedRecordActivity.class).setup();
        assertFalse("asked again without end", frames(() -> ShadowLog.getLogsForTag("Invite").size() > 10));
        assertEquals(10, ShadowLog.getLogsForTag("Invite").size());
    }

    /** Left while the network is down, the records screen asks for its details no more once it is back. */
    @Test
    public void recordsLeftWhileFailingAreAskedForNoMore() throws Exception {
        StubServer.startForApp();
        String host = System.getProperty("aiyaya.host");
        System.setProperty("aiyaya.host", "http://127.0.0.1:9/kids/app/");
        try {
            Robolectric.buildActivity(UserInvitedRecordActivity.class).create().start().resume().pause().stop().destroy();
            okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            assertTrue("failed", waitFor(() -> calls.runningCallsCount() == 0));
        } finally {
            System.setProperty("aiyaya.host", host);
        }
        ShadowLog.clear();
        assertFalse("asked again", frames(() -> ShadowLog.getLogsForTag("Invite").size() > 0));
    }
}
