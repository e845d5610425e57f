// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate.chat): the chat client. There is no chat server here:
// sign-in and sign-out succeed within this process and set the user who stamps the messages sent; chat
// rooms and their messages stay in this process (EMChatRoomManager, EMChatManager); creating an
// account answers error NETWORK_ERROR, 'not connected'.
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

    private String currentUser;

    /** The signed-in chat user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void createAccount(String userName, String password) throws HyphenateException {
        throw new HyphenateException(NETWORK_ERROR, NOT_CONNECTED);
    }
}
