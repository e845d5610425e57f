/*
 * Holds a user id, picture and nickname, built empty or filled by one constructor.
 */
package com.valmeza.aiyaya.beans;

public class ChannelDetailLikeBean {

    private long userid;
    private String userpic;
    private String usernick;

    /**
     * Declaring the three-argument constructor removes the implicit no-argument one, so this keeps
     * new ChannelDetailLikeBean() available.
     */
    public ChannelDetailLikeBean() {
    }

    /**
     * Takes usernick before userpic, the reverse of the field order, so swapped String arguments
     * still compile.
     */
    public ChannelDetailLikeBean(long userid, String usernick, String userpic) {
        this.userid = userid;
        this.usernick = usernick;
        this.userpic = userpic;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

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
}
