/*
 * Describes one entry with a user picture, nickname, id and content text, each exposed through a
 * plain getter and setter.
 */
package com.valmeza.aiyaya.beans;

public class ChannelDetailEvaluateBean {

    private String userpic;
    private String usernick;
    /**
     * A long here, while AllNewUserAttentionBean stores userid as an int.
     */
    private long userid;
    private String content;

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
