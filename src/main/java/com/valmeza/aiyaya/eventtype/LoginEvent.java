/*
 * Event carrying a single message string, fixed at construction and read with getMsg.
 */
package com.valmeza.aiyaya.eventtype;

public class LoginEvent {

    private String mMsg;

    public LoginEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
