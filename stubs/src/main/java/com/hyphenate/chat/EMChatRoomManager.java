// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate.chat): chat rooms, kept in this process. A join succeeds
// with the room, a joined room can be fetched, and leaving forgets it; a room never joined fails to
// fetch with NETWORK_ERROR. The signed-in user's join and leave reach the change listeners registered
// before and not removed (those of the other screens in the room).
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatRoomManager {
    private final List<EMChatRoomChangeListener> listeners = new ArrayList<>();
    private final Map<String, EMChatRoom> joined = new HashMap<>();

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room = joined.get(roomId);
        if (room == null) joined.put(roomId, room = new EMChatRoom(roomId));
        String user = EMClient.getInstance().getCurrentUser();
        for (EMChatRoomChangeListener listener : new ArrayList<>(listeners)) {
            if (user != null) listener.onMemberJoined(roomId, user);
        }
        if (callback != null) callback.onSuccess(room);
    }

    public void leaveChatRoom(String roomId) {
        joined.remove(roomId);
        String user = EMClient.getInstance().getCurrentUser();
        for (EMChatRoomChangeListener listener : new ArrayList<>(listeners)) {
            if (user != null) listener.onMemberExited(roomId, roomId, user);
        }
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId, boolean fetchMembers) throws HyphenateException {
        EMChatRoom room = joined.get(roomId);
        if (room == null) throw new HyphenateException(EMClient.NETWORK_ERROR, EMClient.NOT_CONNECTED);
        return room;
    }
}
