package com.valmeza.aiyaya.airscreen.event;

/**
 * Posted by the TV remote control screen when the cast video has played to its end.
 */
public class OnTvStopEvent {
    public static final int ON_STOP_TV = 1;

    private int eventcode;

    public OnTvStopEvent(int eventcode) {
        this.eventcode = eventcode;
    }

    public int getEventcode() {
        return eventcode;
    }
}
