package com.valmeza.aiyaya.eventtype;

/**
 * Posted when a payment comes back; carries the pay type to query the order with.
 */
public class BuyGiftCardEvent {

    private String mPayType;

    public BuyGiftCardEvent(String payType) {
        mPayType = payType;
    }

    public String getPayType() {
        return mPayType;
    }
}
