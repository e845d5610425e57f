// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate.chat): messages and conversations. There is no chat server:
// chat rooms live in this process. A sent message is stamped with the signed-in user and the time and
// delivered, on the main thread, to the message listeners of the other screens (a screen that sends
// doesn't receive its own message, as the sender's device doesn't). It holds no conversation.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new ArrayList<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void sendMessage(EMMessage message) {
        message.stamp(EMClient.getInstance().getCurrentUser(), System.currentTimeMillis());
        // The sending screen is the outer class of a caller on this thread's stack.
        Set<String> senders = new HashSet<>();
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            senders.add(outer(frame.getClassName()));
        }
        for (final EMMessageListener listener : new ArrayList<>(listeners)) {
            if (senders.contains(outer(listener.getClass().getName()))) continue;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) listener.onMessageReceived(Collections.singletonList(message));
                }
            });
        }
    }

    private static String outer(String className) {
        int inner = className.indexOf('$');
        return inner < 0 ? className : className.substring(0, inner);
    }
}
