// Stand-in for playerbase's BundlePool (com.kk.taurus.playerbase, not served): hands out a fresh
// Bundle for an event.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public class BundlePool {
    public static Bundle obtain() {
        return new Bundle();
    }
}
