/*
 * Holds one chat entry as a flat set of fields: a username, uid and userIcon, an int chatType, a
 * txt string, six gift fields and a toNickName and toUserId pair. Nothing here links the fields,
 * so which ones are filled for a given chatType is left entirely to the caller.
 */
package com.valmeza.aiyaya.beans;

public class ChatLiveBean {

    private String username;
    /**
     * The only int field; all others are Strings, so an unset chatType reads 0 while an unset txt
     * or gift field reads null.
     */
    private int chatType;
    private String txt;
    private String giftType;
    /**
     * giftNum and giftPrice are Strings, so a total such as count times price needs both parsed
     * first; a null or non-numeric value fails there, not here.
     */
    private String giftNum;
    private String giftId;
    /**
     * uid and toUserId are both Strings, unlike the long or int userid fields in other holders
     * here.
     */
    private String uid;
    private String giftName;
    private String giftPic;
    private String userIcon;
    private String giftPrice;
    private String toNickName;
    private String toUserId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
