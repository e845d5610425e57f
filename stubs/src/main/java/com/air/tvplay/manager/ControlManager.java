// Stand-in for the TV casting (DLNA) library (com.air.tvplay.manager): cast commands and the cast state. There is no device to
// talk to, so every command answers onError.
package com.air.tvplay.manager;

import com.air.tvplay.callback.ControlCallback;
import com.air.tvplay.entity.RemoteItem;
import org.fourthline.cling.support.model.item.Item;

public class ControlManager {
    public enum CastState { TRANSITIONING, PLAYING, PAUSED, STOPED }

    /** Error code answered when no device can take the command. */
    public static final int ERROR_NO_DEVICE = -1;

    private static final ControlManager INSTANCE = new ControlManager();

    private CastState state = CastState.STOPED;
    private boolean mute;

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public CastState getState() {
        return state;
    }

    public void setState(CastState state) {
        this.state = state;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void initScreenCastCallback() {
    }

    public void unInitScreenCastCallback() {
    }

    public void newPlayCast(Item item, ControlCallback callback) {
        noDevice(callback);
    }

    public void newPlayCast(RemoteItem item, ControlCallback callback) {
        noDevice(callback);
    }

    public void playCast(ControlCallback callback) {
        noDevice(callback);
    }

    public void pauseCast(ControlCallback callback) {
        noDevice(callback);
    }

    public void stopCast(ControlCallback callback) {
        noDevice(callback);
    }

    public void seekCast(String relTime, ControlCallback callback) {
        noDevice(callback);
    }

    public void setVolumeCast(int volume, ControlCallback callback) {
        noDevice(callback);
    }

    private static void noDevice(ControlCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NO_DEVICE, "no device");
        }
    }
}
