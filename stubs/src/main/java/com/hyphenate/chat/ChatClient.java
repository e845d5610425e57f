// Stand-in for the Easemob customer-service (helpdesk) SDK (com.hyphenate.chat.ChatClient): not
// connected, so a logout answers error NETWORK_ERROR, 'not connected'.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void logout(boolean unbindDeviceToken, Callback callback) {
        if (callback != null) {
            callback.onError(EMClient.NETWORK_ERROR, EMClient.NOT_CONNECTED);
        }
    }
}
