// Stand-in for the TV casting (DLNA) library (com.air.tvplay.listener): a tap on a device in a list.
package com.air.tvplay.listener;

public interface ItemClickListener {
    void onItemAction(int itemAction, Object object);
}
