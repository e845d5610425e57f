// Stand-in for playerbase's PLog (com.kk.taurus.playerbase, not served): logs through android Log.
package com.kk.taurus.playerbase.log;

import android.util.Log;

public class PLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
