package com.valmeza.aiyaya.utils;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registration and phone change: which numbers and passwords the screens accept, and the "get
 * code" button, which stays disabled and counts down the seconds, then is usable again.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: threads left by the job tests in the shared one can move its clock.
@Config(application = Application.class, instrumentedPackages = "com.valmeza.aiyaya.utils.CountDownButtonHelper")
public class PhoneCodeInputTest {

    @Test
    public void mainlandMobileNumbersAndPasswords() {
        assertTrue(PhoneUtil.isMobileNO("13912340001"));
        assertFalse(PhoneUtil.isMobileNO("12912340001"));
        assertFalse(PhoneUtil.isMobileNO("1391234000"));
        assertTrue(PhoneUtil.isPassword("abc123"));
        assertFalse(PhoneUtil.isPassword("abc12"));
        assertFalse(PhoneUtil.isPassword("abc 123"));
    }

    @Test
    public void codeButtonCountsDownThenIsUsableAgain() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        final boolean[] finished = new boolean[1];
        CountDownButtonHelper helper = new CountDownButtonHelper(button, "获取验证码", 60, 1, button.getContext());
        helper.start();
        helper.setOnFinishListener(() -> finished[0] = true);

        advance(0);
        assertEquals("60秒", button.getText().toString());
        assertFalse(button.isEnabled());
        advance(30_000);
        assertEquals("30秒", button.getText().toString());
        assertFalse(button.isEnabled());
        advance(30_000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertTrue(finished[0]);
    }

    private static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
