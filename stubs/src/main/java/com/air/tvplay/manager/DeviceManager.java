// Stand-in for the TV casting (DLNA) library (com.air.tvplay.manager): the TV chosen for casting; none unless one is set.
package com.air.tvplay.manager;

import com.air.tvplay.entity.TvDevice;

import java.util.Collection;
import java.util.Collections;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    private TvDevice currTvDevice;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** The TVs found; none is ever found here. */
    public Collection<TvDevice> getTvDeviceList() {
        return Collections.emptyList();
    }

    public TvDevice getCurrTvDevice() {
        return currTvDevice;
    }

    public void setCurrTvDevice(TvDevice tvDevice) {
        currTvDevice = tvDevice;
    }
}
