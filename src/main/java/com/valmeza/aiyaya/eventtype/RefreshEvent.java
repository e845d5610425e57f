package com.valmeza.aiyaya.eventtype;

/**
 * Asks the attention lists to reload. Subscribers react to the event type only.
 */
public class RefreshEvent {

    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }
}
