package com.valmeza.aiyaya.utils;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * ACache, where the app keeps the signed-in user and its settings: values read back as stored,
 * also from a new instance; a value with a save time reads null once that time has passed; a
 * null value removes the key.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumenting ACache makes its System.currentTimeMillis follow the looper's clock.
@Config(application = Application.class, instrumentedPackages = "com.valmeza.aiyaya.utils.ACache")
public class ACacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesReadBackFromANewInstance() {
        ACache.get(context).put("login_type", "用户1");
        ACache.get(context).put("history", new ArrayList<>(Arrays.asList("a", "b")));

        assertEquals("用户1", ACache.get(context).getAsString("login_type"));
        assertEquals(Arrays.asList("a", "b"), ACache.get(context).getAsObject("history"));
        assertNull(ACache.get(context).getAsString("never_stored"));
    }

    @Test
    public void valueWithSaveTimeExpires() {
        ACache cache = ACache.get(context);
        cache.put("code", "1234", 60);
        advance(59_000);
        assertEquals("1234", cache.getAsString("code"));
        advance(2_000);
        assertNull(cache.getAsString("code"));
    }

    @Test
    public void nullValueRemovesTheKey() {
        ACache cache = ACache.get(context);
        cache.put("userid", "42");
        cache.put("userid", (String) null);
        assertNull(cache.getAsString("userid"));
    }

    private static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
