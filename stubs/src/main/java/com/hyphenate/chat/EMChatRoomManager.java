// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate.chat): chat rooms. Not connected: listeners are kept, a room
// fetch fails with NETWORK_ERROR, and a join stays pending, as it does while the SDK waits for a
// connection (its caller retries on every error, so an error answer would loop).
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;
import java.util.ArrayList;
import java.util.List;

public class EMChatRoomManager {
    private final List<EMChatRoomChangeListener> listeners = new ArrayList<>();

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
    }

    public void leaveChatRoom(String roomId) {
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId, boolean fetchMembers) throws HyphenateException {
        throw new HyphenateException(EMClient.NETWORK_ERROR, EMClient.NOT_CONNECTED);
    }
}
