package com.valmeza.aiyaya.eventtype;

/**
 * Posted when a payment comes back; carries the pay type to query the order with.
 */
public class RechargeEvent {

    private String mPayType;

    public RechargeEvent(String payType) {
        mPayType = payType;
    }

    public String getPayType() {
        return mPayType;
    }
}
