// Stand-in for the TV casting (DLNA) library (com.air.tvplay.event): the device list changed. None is posted here.
package com.air.tvplay.event;

public class DeviceEvent {
}
