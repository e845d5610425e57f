/*
 * Event holding a list of live-chat message beans for the anchor side. The list is stored as given
 * and can be replaced with setBeen.
 */
package com.valmeza.aiyaya.eventtype;

import com.valmeza.aiyaya.beans.ChatLiveBean;

import java.util.List;

/**
 * 功    能：直播间刷新消息
 */

public class LiveAnchorMessageRefreshEvent {

    private List<ChatLiveBean> been;

    public LiveAnchorMessageRefreshEvent(List<ChatLiveBean> been) {
        this.been = been;
    }

    public List<ChatLiveBean> getBeen() {
        return been;
    }

    public void setBeen(List<ChatLiveBean> been) {
        this.been = been;
    }
}
