/*
 * Logs the action of each broadcast it receives under the tag "zxn" and does nothing else with it.
 */
package com.valmeza.aiyaya.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmeza.aiyaya.utils.LogUtil;

public class AutoRunReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("zxn","=========开机自启动=========="+intent.getAction());
    }
}
