// Stand-in for the TV casting (DLNA) library (com.air.tvplay.entity): a TV found on the network. None is ever found here.
package com.air.tvplay.entity;

public class TvDevice {
    private String name;

    public String getName() {
        return name;
    }
}
