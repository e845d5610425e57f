// Stand-in for playerbase's ReceiverGroup (com.kk.taurus.playerbase, not served): receivers by key,
// bound to the group on adding and unbound on removing; a listener hears the changes.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiverGroup implements IReceiverGroup {
    private final Map<String, IReceiver> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue;
    private OnReceiverGroupChangeListener mChangeListener;

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue != null ? groupValue : new GroupValue();
    }

    public void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        mChangeListener = listener;
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        removeReceiver(key);
        mReceivers.put(key, receiver);
        receiver.bindGroup(this);
        receiver.onReceiverBind();
        if (mChangeListener != null) mChangeListener.onReceiverAdd(key, receiver);
    }

    @Override
    public void removeReceiver(String key) {
        IReceiver receiver = mReceivers.remove(key);
        if (receiver == null) return;
        if (mChangeListener != null) mChangeListener.onReceiverRemove(key, receiver);
        receiver.onReceiverUnBind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IReceiver> T getReceiver(String key) {
        return (T) mReceivers.get(key);
    }

    @Override
    public Iterable<IReceiver> getReceivers() {
        return new ArrayList<>(mReceivers.values());
    }

    @Override
    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    public interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }
}
