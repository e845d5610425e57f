// Stand-in for playerbase's OnPlayerEventListener (com.kk.taurus.playerbase, not served), with the
// library's event codes.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Only nine of playerbase's many player event codes are declared here.
 */
public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    int PLAYER_EVENT_ON_SEEK_TO = -99013;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_STATUS_CHANGE = -99031;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
