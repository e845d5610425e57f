package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：发送EventBus广播 刷新 打赏界面
 */

public class RewardPayRefreshEvent {

    /**
     * Has no payload. Subscribers react to the event type only.
     */
    public RewardPayRefreshEvent() {

    }
}
