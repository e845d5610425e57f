/*
 * A lazily created, process-wide singleton that passes a logout call on to the chat SDK client.
 */
package com.valmeza.aiyaya.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 环信聊天的全局帮助类
 */
public class DemoHelper {

    private static DemoHelper instance;

    private DemoHelper() {
    }

    /**
     * synchronized stops two threads from creating two instances at the same time.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 退出环信登录
     *
     * @param unbindDeviceToken 是否解绑推送设备
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // The result comes back later through the callback, not from this call.
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
