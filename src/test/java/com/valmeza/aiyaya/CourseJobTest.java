package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The course job against the server stand-in: the course tab lists a seeded course, its details
 * screen shows its episodes, and buying it with Alipay is not paid, so it stays unbought.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobTest {

    @Test
    public void courseTabDetailsAndUnpaidPurchase() throws Exception {
        StubServer.startForApp();
        Thread.sleep(2000); // ToastUtils drops a toast within 2 s of the last: let a previous test's pass
        logIn("13800000001", "duck123");

        // The course tab of the main screen shows the seeded course (2 episodes).
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("no course tab", frames(() -> find(main.getWindow().getDecorView(), "课程") != null));
        View tab = find(main.getWindow().getDecorView(), "课程");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        View list = main.findViewById(R.id.list_controller);
        assertTrue("no course listed", frames(() -> find(list, "2集") != null));

        // Its cover opens the details screen with its episodes and the buy button.
        View cover = ((View) find(list, "2集").getParent().getParent()).findViewById(R.id.iv_cover);
        cover.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(VideoCourseDetailsActivity.class, next).setup().get();
        assertTrue("no title", frames(() -> find(details.getWindow().getDecorView(), "Hello 你好") != null));
        TextView buy = details.findViewById(R.id.siv_gift_video_detail);
        assertTrue(frames(() -> buy.isShown() && "购买课程 ¥9.90".contentEquals(buy.getText())));

        // Buying: the confirmation, then Alipay, which answers not paid.
        Dialog before = ShadowDialog.getLatestDialog();
        buy.performClick();
        assertTrue("no buy dialog", frames(() -> ShadowDialog.getLatestDialog() != before));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("课程：宝宝英语启蒙课", ((TextView) confirm.findViewById(R.id.tv_course_name)).getText().toString());
        confirm.findViewById(R.id.tv_buy_ok).performClick();
        assertTrue("no pay choice", frames(() -> ShadowDialog.getLatestDialog() != confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay).performClick();
        assertTrue("not refused", frames(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast())));

        // The course stays unbought: opened again, it still offers to buy.
        Activity again = Robolectric.buildActivity(VideoCourseDetailsActivity.class, next).setup().get();
        TextView buyAgain = again.findViewById(R.id.siv_gift_video_detail);
        assertTrue(frames(() -> find(again.getWindow().getDecorView(), "Hello 你好") != null));
        assertTrue(buyAgain.isShown());
        assertEquals("购买课程 ¥9.90", buyAgain.getText().toString());
    }
}
