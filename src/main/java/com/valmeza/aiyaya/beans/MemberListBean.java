/*
 * Holds one member's id, nick, identity, picture, signature and a checked flag, and plugs into its
 * superclass BaseIndexPinyinBean through getTarget. Like MyItemBean, it is a flat entry with no
 * status or data wrapper.
 */
package com.valmeza.aiyaya.beans;

public class MemberListBean extends BaseIndexPinyinBean {

    private int userid;
    private boolean checked;
    private String usernick;
    private String identity;
    private String userpic;
    private String signature;

    /**
     * Returns usernick as the target string for the superclass. Changing the nick through
     * setUsernick therefore changes what getTarget reports, and a null nick gives a null target.
     */
    @Override
    public String getTarget() {
        return usernick;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
