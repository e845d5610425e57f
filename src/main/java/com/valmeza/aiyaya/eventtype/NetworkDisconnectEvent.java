/*
 * Event with no data; its type alone signals the disconnect.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 网络断开时分发EVENTBUS
 */

public class NetworkDisconnectEvent {
    public NetworkDisconnectEvent(){
        super();
    }
}
