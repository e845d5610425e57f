// Stand-in for playerbase's IReceiverGroup (com.kk.taurus.playerbase, not served): receivers by key,
// sharing one GroupValue.
package com.kk.taurus.playerbase.receiver;

public interface IReceiverGroup {
    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    <T extends IReceiver> T getReceiver(String key);

    Iterable<IReceiver> getReceivers();

    GroupValue getGroupValue();

    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
