/*
 * Reacts to network-change broadcasts by reading the mobile and Wi-Fi network state. When no
 * usable link is found, it posts disconnect events on the default EventBus; otherwise it calls
 * CommonTools.updateLocalTime and getServerConfig. Which networks the device reports decides the
 * branch: both, Wi-Fi only, or mobile only. When neither is reported, nothing happens. The same
 * two CommonTools calls also run if anything in the check throws.
 */
package com.valmeza.aiyaya.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valmeza.aiyaya.eventtype.NetworkDisconnectEvent;
import com.valmeza.aiyaya.eventtype.WifiDisconnectEvent;
import com.valmeza.aiyaya.utils.CommonTools;

import de.greenrobot.event.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description: 监听－网络广播。
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // Without ACCESS_NETWORK_STATE the receiver does nothing at all, not even the
            // CommonTools calls.
            if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE)) {

                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (mobNetInfo != null && wifiNetInfo != null) {

                    // Wi-Fi loss is posted on its own even while mobile data keeps the device
                    // online, so listeners can tell losing Wi-Fi from losing every network.
                    if (!wifiNetInfo.isConnected()) {
                        EventBus.getDefault().post(new WifiDisconnectEvent());
                    }

                    if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                        EventBus.getDefault().post(new NetworkDisconnectEvent());
                        //no network
                    } else {
                        CommonTools.updateLocalTime(context);
                        CommonTools.getServerConfig(context);
                    }

                } else if (mobNetInfo == null && wifiNetInfo != null) {//try 判断WiFi是否关闭

                    // A device with no mobile network counts as offline as soon as Wi-Fi is not
                    // connected, and no separate WifiDisconnectEvent is posted in this branch.
                    if (!wifiNetInfo.isConnected()) {
                        EventBus.getDefault().post(new NetworkDisconnectEvent());
                        //no network
                    } else {
                        CommonTools.updateLocalTime(context);
                        CommonTools.getServerConfig(context);
                    }

                } else if (mobNetInfo != null && wifiNetInfo == null) {//try 判断3G是否关闭

                    // A device with no Wi-Fi network counts as offline as soon as mobile data is
                    // not connected.
                    if (!mobNetInfo.isConnected()) {
                        EventBus.getDefault().post(new NetworkDisconnectEvent());
                        //no network
                    } else {
                        CommonTools.updateLocalTime(context);
                        CommonTools.getServerConfig(context);
                    }

                }

            }
        } catch (Exception e) {
            // Any exception during the check falls back to the online path, so the time and config
            // refresh still runs.
            CommonTools.updateLocalTime(context);
            CommonTools.getServerConfig(context);
        }
    }
}
