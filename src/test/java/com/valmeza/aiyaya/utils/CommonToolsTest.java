package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * CommonTools rules the screens rest on: counts shown under videos and live rooms, the login type
 * sent for a third-party sign-in and stored for it, and whether a user counts as signed in (until signing out clears it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonToolsTest {

    @Test
    public void countsFromTenThousandShowInUnitsOfTenThousand() {
        assertEquals("9999", CommonTools.formatNum(9999));
        assertEquals("1.2w", CommonTools.formatNum(12345));
        assertEquals("2.0w", CommonTools.formatNum(19999));
    }

    @Test
    public void thirdPartyLoginTypes() {
        assertEquals("2", CommonTools.getOtherLoginType("QQ"));
        assertEquals("3", CommonTools.getOtherLoginType("SinaWeibo"));
        assertEquals("1", CommonTools.getOtherLoginType("Wechat"));
        assertEquals("4", CommonTools.getOtherLoginTypeNative("QQ"));
        assertEquals("5", CommonTools.getOtherLoginTypeNative("SinaWeibo"));
        assertEquals("3", CommonTools.getOtherLoginTypeNative("Wechat"));
    }

    @Test
    public void signedInUntilLoginInfoIsCleared() {
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        assertFalse(CommonTools.isLogin(screen));
        ACache.get(screen).put("login_type", "1");
        assertTrue(CommonTools.isLogin(screen));
        CommonTools.clearLoginInfo(screen);
        assertFalse(CommonTools.isLogin(screen));
    }
}
