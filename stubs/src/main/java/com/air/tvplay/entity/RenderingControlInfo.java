// Stand-in for the TV casting (DLNA) library (com.air.tvplay.entity): a TV's volume and mute.
package com.air.tvplay.entity;

public class RenderingControlInfo {
    private boolean mute;
    private int volume;

    public boolean isMute() { return mute; }
    public int getVolume() { return volume; }
}
