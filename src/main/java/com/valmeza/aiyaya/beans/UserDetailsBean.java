/*
 * Models a user-profile response: an int status and a message around a DataBean that carries the
 * profile itself. Every profile value except usersign is stored as a String, including counts,
 * points and level values, so any arithmetic or numeric comparison must parse them at the caller.
 * The classes only hold and hand back references and perform no checks or copies, so missing
 * values read as null and a missing status as 0.
 */
package com.valmeza.aiyaya.beans;

public class UserDetailsBean {

    private int status;
    private String message;
    private DataBean data;

    /**
     * Reads 0 when the status was never set, which cannot be told apart from a status that really
     * is 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile payload of twenty-five fields, each with one getter and one setter and no logic
     * between them.
     */
    public static class DataBean {

        /**
         * Held as text, not a number, so a value such as "12" must be parsed before it can be
         * compared or summed; a value that is not numeric only fails at that parse.
         */
        private String attentioncount;
        private String calllevel;
        private String expiretext;
        /**
         * Same textual form as attentioncount; null here means the value was never set, not zero.
         */
        private String fanscount;
        private String grade;
        private String invitefreeqrcode;
        private String invitepayqrcode;
        private String powerinvite;
        private String qrcodetip;
        /**
         * Kept as a String rather than a boolean, like vipstatus and powerinvite, so a caller has
         * to compare its text and be ready for null or an unexpected value.
         */
        private String showexpire;
        private String signature;
        private String textcolor;
        private String tip;
        private String userdescription;
        /**
         * The user id is a String here, while UserDetailsVideoBean list entries keep userid as an
         * int, so matching the two needs a conversion.
         */
        private String userid;
        private String userlevel;
        private String usermobile;
        private String usernick;
        private String usernumber;
        private String userpic;
        /**
         * Points are text too; changing the value means parsing it, computing, and storing the
         * result back as text through setUserpoints.
         */
        private String userpoints;
        /**
         * The only nested object in the profile; it stays null until set, so code reading through
         * getUsersign must check for null first.
         */
        private UserSignBean usersign;
        private String usertype;
        private String vipstatus;
        private String viptext;

        public String getAttentioncount() {
            return attentioncount;
        }

        public void setAttentioncount(String attentioncount) {
            this.attentioncount = attentioncount;
        }

        public String getCalllevel() {
            return calllevel;
        }

        public void setCalllevel(String calllevel) {
            this.calllevel = calllevel;
        }

        public String getExpiretext() {
            return expiretext;
        }

        public void setExpiretext(String expiretext) {
            this.expiretext = expiretext;
        }

        public String getFanscount() {
            return fanscount;
        }

        public void setFanscount(String fanscount) {
            this.fanscount = fanscount;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getInvitefreeqrcode() {
            return invitefreeqrcode;
        }

        public void setInvitefreeqrcode(String invitefreeqrcode) {
            this.invitefreeqrcode = invitefreeqrcode;
        }

        public String getInvitepayqrcode() {
            return invitepayqrcode;
        }

        public void setInvitepayqrcode(String invitepayqrcode) {
            this.invitepayqrcode = invitepayqrcode;
        }

        public String getPowerinvite() {
            return powerinvite;
        }

        public void setPowerinvite(String powerinvite) {
            this.powerinvite = powerinvite;
        }

        public String getQrcodetip() {
            return qrcodetip;
        }

        public void setQrcodetip(String qrcodetip) {
            this.qrcodetip = qrcodetip;
        }

        public String getShowexpire() {
            return showexpire;
        }

        public void setShowexpire(String showexpire) {
            this.showexpire = showexpire;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getTextcolor() {
            return textcolor;
        }

        public void setTextcolor(String textcolor) {
            this.textcolor = textcolor;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getUserdescription() {
            return userdescription;
        }

        public void setUserdescription(String userdescription) {
            this.userdescription = userdescription;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        public String getUsermobile() {
            return usermobile;
        }

        public void setUsermobile(String usermobile) {
            this.usermobile = usermobile;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(String usernumber) {
            this.usernumber = usernumber;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getUserpoints() {
            return userpoints;
        }

        public void setUserpoints(String userpoints) {
            this.userpoints = userpoints;
        }

        public UserSignBean getUsersign() {
            return usersign;
        }

        public void setUsersign(UserSignBean usersign) {
            this.usersign = usersign;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getVipstatus() {
            return vipstatus;
        }

        public void setVipstatus(String vipstatus) {
            this.vipstatus = vipstatus;
        }

        public String getViptext() {
            return viptext;
        }

        public void setViptext(String viptext) {
            this.viptext = viptext;
        }
    }
}
