// Stand-in for LRecyclerView's WeakHandler (com.github.jdsjlzx:LRecyclerView, not served): a main
// thread Handler.
package com.github.jdsjlzx.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler extends Handler {
    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
