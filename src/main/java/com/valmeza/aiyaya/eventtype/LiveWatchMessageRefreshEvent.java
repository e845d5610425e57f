/*
 * Event holding a list of live-chat message beans. The list is kept as passed to the constructor
 * and can be replaced with setBeen.
 */
package com.valmeza.aiyaya.eventtype;

import com.valmeza.aiyaya.beans.ChatLiveBean;

import java.util.List;

public class LiveWatchMessageRefreshEvent {

    private List<ChatLiveBean> been;

    public LiveWatchMessageRefreshEvent(List<ChatLiveBean> been) {
        this.been = been;
    }

    public List<ChatLiveBean> getBeen() {
        return been;
    }

    public void setBeen(List<ChatLiveBean> been) {
        this.been = been;
    }
}
