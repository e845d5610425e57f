// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate.chat): a chat message with its attributes, stamped with
// its sender and time when it is sent.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;
import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType { Chat, GroupChat, ChatRoom }

    /** Easemob's error code for an attribute the message does not hold. */
    public static final int ATTRIBUTE_NOT_FOUND = 500;

    private final Map<String, String> attributes = new HashMap<>();
    private final EMMessageBody body;
    private String from;
    private final String to;
    private long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;

    private EMMessage(EMMessageBody body, String from, String to) {
        this.body = body;
        this.from = from;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), null, to);
    }

    void stamp(String from, long msgTime) {
        this.from = from;
        this.msgTime = msgTime;
    }

    public void setChatType(ChatType chatType) { this.chatType = chatType; }
    public EMMessageBody getBody() { return body; }
    public String getFrom() { return from; }
    public long getMsgTime() { return msgTime; }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        if (!attributes.containsKey(key)) {
            throw new HyphenateException(ATTRIBUTE_NOT_FOUND, "attribute not found: " + key);
        }
        return attributes.get(key);
    }
}
