// Stand-in for the TV casting (DLNA) library (com.air.tvplay.event): a TV's state, posted on the event bus. None is posted here.
package com.air.tvplay.event;

import com.air.tvplay.entity.AVTransportInfo;
import com.air.tvplay.entity.RenderingControlInfo;

public class ControlEvent {
    private AVTransportInfo avtInfo;
    private RenderingControlInfo rcInfo;

    public AVTransportInfo getAvtInfo() { return avtInfo; }
    public RenderingControlInfo getRcInfo() { return rcInfo; }
}
