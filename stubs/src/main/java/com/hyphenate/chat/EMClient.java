// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate.chat): the chat client. There is no chat server here, so
// sign-in, sign-out and account requests answer error NETWORK_ERROR, 'not connected'; chat rooms and
// their messages stay in this process (EMChatRoomManager, EMChatManager), without a signed-in user.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    /** Easemob's error code for a request made without a connection. */
    public static final int NETWORK_ERROR = 2;
    static final String NOT_CONNECTED = "not connected";

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    /** The signed-in chat user: none, as sign-in doesn't connect. */
    public String getCurrentUser() {
        return null;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (callback != null) {
            callback.onError(NETWORK_ERROR, NOT_CONNECTED);
        }
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        if (callback != null) {
            callback.onError(NETWORK_ERROR, NOT_CONNECTED);
        }
    }

    public void createAccount(String userName, String password) throws HyphenateException {
        throw new HyphenateException(NETWORK_ERROR, NOT_CONNECTED);
    }
}
