package com.valmeza.aiyaya.base;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

/**
 * BaseActivity.onClick lets a click through to widgetClick only when more than 1000 ms have
 * passed since the last accepted click; a dropped click does not move the window.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumenting the app's package makes its System.currentTimeMillis follow the looper's clock.
@Config(application = Application.class, instrumentedPackages = "com.valmeza.aiyaya.base.BaseActivity")
public class BaseActivityClickTest {

    @Test
    public void clicksWithinOneSecondOfTheLastAcceptedOneAreDropped() {
        final int[] clicks = new int[1];
        BaseActivity screen = new BaseActivity() {
            @Override
            protected int getFragmentContentId() {
                return 0;
            }

            @Override
            public int bindLayout() {
                return 0;
            }

            @Override
            public void initView(View view) {
            }

            @Override
            public void widgetClick(View view) {
                clicks[0]++;
            }
        };
        View button = new View(RuntimeEnvironment.getApplication());
        advance(2000);  // the looper's clock starts near 0, a real one never does

        screen.onClick(button);
        assertEquals(1, clicks[0]);
        advance(800);
        screen.onClick(button);
        assertEquals(1, clicks[0]);
        advance(201);   // 1001 ms after the accepted click, 201 ms after the dropped one
        screen.onClick(button);
        assertEquals(2, clicks[0]);
    }

    private static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
