// Stand-in for playerbase's GroupValue (com.kk.taurus.playerbase, not served): values shared by a
// receiver group; listeners hear updates of the keys they filter for.
package com.kk.taurus.playerbase.receiver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupValue {
    private final Map<String, Object> mValues = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Registering does not report values already held, unlike playerbase, which at once calls
     * onValueUpdate for each stored key the new listener filters for.
     */
    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        putObject(key, value);
    }

    public void putObject(String key, Object value) {
        mValues.put(key, value);
        for (IReceiverGroup.OnGroupValueUpdateListener l : mListeners) {
            String[] keys = l.filterKeys();
            if (keys != null && Arrays.asList(keys).contains(key)) l.onValueUpdate(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mValues.get(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }
}
