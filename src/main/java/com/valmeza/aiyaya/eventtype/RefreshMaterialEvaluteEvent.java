/*
 * Event with no constructor input. Nothing sets mMsg, so getMsg returns null.
 */
package com.valmeza.aiyaya.eventtype;

public class RefreshMaterialEvaluteEvent {

    private String mMsg;

    public RefreshMaterialEvaluteEvent() {

    }

    public String getMsg() {
        return mMsg;
    }
}
