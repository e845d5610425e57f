// Stand-in for playerbase's OnReceiverEventListener (com.kk.taurus.playerbase, not served): events
// that receivers (covers) send out.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
