// Stand-in for playerbase's PlayerStateGetter (com.kk.taurus.playerbase, not served): the player's
// state as receivers see it.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();
}
