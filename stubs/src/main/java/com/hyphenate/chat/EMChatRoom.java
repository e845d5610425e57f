// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate.chat): a chat room.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;

    public EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
