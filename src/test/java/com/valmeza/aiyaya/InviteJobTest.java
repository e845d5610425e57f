package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.ExperienceQrCodeActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.UserInvitedRecordActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.Test;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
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
        Activity register = loginScreen();
        register.findViewById(R.id.tv_to_register).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) register.findViewById(R.id.login_mobile_num_register)).setText(phone);
        register.findViewById(R.id.iv_ageement).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
        register.findViewById(R.id.login_get_code_register).performClick();
        assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(phone) != null));
        ((EditText) register.findViewById(R.id.login_password_num_code_register)).setText(StubServer.smsCode(phone));
        ((EditText) register.findViewById(R.id.login_password_num_register)).setText("abc123");
        register.findViewById(R.id.login_btn_into_register).performClick();
        assertTrue("not registered", waitFor(() -> CommonTools.isLogin(register)));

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
        Activity inviter = loginScreen();
        inviter.findViewById(R.id.tv_change_login_password).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) inviter.findViewById(R.id.login_mobile_num)).setText("13800000001");
        ((EditText) inviter.findViewById(R.id.login_password_num)).setText("duck123");
        inviter.findViewById(R.id.login_btn_into).performClick();
        assertTrue(waitFor(inviter::isFinishing));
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

    /** Whether the screen shows the text, once a frame has laid it out. */
    private static boolean shows(Activity screen, String text) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    private static Activity loginScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class);
        intent.putExtra("type", 0);
        return Robolectric.buildActivity(LoginAndRegisterActivity.class, intent).setup().get();
    }

    private static Activity openCourse() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCourseDetailsActivity.class);
        intent.putExtra("courseId", 601);
        Activity details = Robolectric.buildActivity(VideoCourseDetailsActivity.class, intent).setup().get();
        assertTrue("no VIP button", waitFor(() -> details.findViewById(R.id.tv_opening_member).isShown()));
        return details;
    }
}
