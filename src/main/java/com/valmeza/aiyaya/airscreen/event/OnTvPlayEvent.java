package com.valmeza.aiyaya.airscreen.event;

import com.air.tvplay.entity.RemoteItem;

/**
 * Posted to ask the TV remote control screen to cast an item. The item travels with the event.
 */
public class OnTvPlayEvent {
    public static final int ON_PLAY_TV = 1;

    private int eventcode;
    private RemoteItem tvVideoItem;

    public OnTvPlayEvent(int eventcode) {
        this.eventcode = eventcode;
    }

    public int getEventcode() {
        return eventcode;
    }

    public RemoteItem getTvVideoItem() {
        return tvVideoItem;
    }

    public void setTvVideoItem(RemoteItem tvVideoItem) {
        this.tvVideoItem = tvVideoItem;
    }
}
