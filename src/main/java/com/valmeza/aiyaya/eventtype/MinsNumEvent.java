/*
 * Event pairing a message string with a user list bean. Both come from the constructor, and each
 * has a setter, so either can be replaced after the event is built.
 */
package com.valmeza.aiyaya.eventtype;

import com.valmeza.aiyaya.beans.UserListBean;

/**
 * 接受下降之前关注数
 */
public class MinsNumEvent {
    private String mMsg;
    private UserListBean userListBean;
    public MinsNumEvent(String msg, UserListBean mUserListBean) {
        mMsg = msg;
        userListBean=mUserListBean;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public UserListBean getUserListBean() {
        return userListBean;
    }

    public void setUserListBean(UserListBean userListBean) {
        this.userListBean = userListBean;
    }
}
