// Stand-in for the TV casting (DLNA) library (com.air.tvplay.manager): keeps the item to cast; a device search finds no device.
package com.air.tvplay.manager;

import com.air.tvplay.entity.RemoteItem;
import org.fourthline.cling.support.model.item.Item;

public class DLNAManager {
    private static final DLNAManager INSTANCE = new DLNAManager();

    private Item localItem;
    private RemoteItem remoteItem;

    public static DLNAManager getInstance() {
        return INSTANCE;
    }

    public Item getLocalItem() {
        return localItem;
    }

    public RemoteItem getRemoteItem() {
        return remoteItem;
    }

    public void setRemoteItem(RemoteItem remoteItem) {
        this.remoteItem = remoteItem;
    }

    public void refreshDevice() {
    }
}
