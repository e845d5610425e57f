// Stand-in for the TV casting (DLNA) library (com.air.tvplay.entity): a TV's playback state, position and length.
package com.air.tvplay.entity;

public class AVTransportInfo {
    private String state;
    private String mediaDuration;
    private String timePosition;

    public String getState() { return state; }
    public String getMediaDuration() { return mediaDuration; }
    public String getTimePosition() { return timePosition; }
}
