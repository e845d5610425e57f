/*
 * Plain data holder for one gift message, with chainable setters. The gift ID and sender ID
 * together decide whether two messages are the same combo, and giftCount is rewritten when
 * GiftControl merges queued messages or GiftFrameLayout adds a combo.
 */
package com.valmeza.aiyaya.widget.gift;

/**
 * One gift message to show in a GiftFrameLayout. Setters return this so a model is built in one
 * chain.
 */
public class GiftModel {
    /**
     * Compared null-safely together with sendUserId to match combos.
     */
    private String giftId;
    private String giftName;
    /**
     * Summed by the merge and combo paths, so it can grow after the model has been queued or
     * shown.
     */
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private long sendGiftTime;
    /**
     * 是否已经开始显示
     */
    private boolean currentStart;

    public String getGiftId() {
        return giftId;
    }

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Callers that merge counts write the new total here, so a model held in a queue or banner
     * reflects later combos.
     */
    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public boolean isCurrentStart() {
        return currentStart;
    }

    /**
     * GiftFrameLayout.startGift sets this to true when the model is first shown.
     */
    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }
}
