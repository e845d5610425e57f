/*
 * Event with no constructor input. mMsg is never set, so getMsg returns null.
 */
package com.valmeza.aiyaya.eventtype;

public class RefreshMaterialEvent {
    private String mMsg;

    public RefreshMaterialEvent() {

    }

    public String getMsg() {
        return mMsg;
    }

}
