/*
 * Holds a login response: an int status, a message, untyped content and type values, and a data
 * part of fifteen String fields describing the user. Those fields include ids, a nick, a picture,
 * sex, birthday, mobile, level and a logintoken. The outer shape matches HotAutherListBean and
 * LiveRoomInfoBean, but this class extends nothing. Every member is a plain getter or setter, so
 * values are stored and returned unchanged, and unset ones read null, or 0 for status.
 */
package com.valmeza.aiyaya.beans;

public class LoginBean {

    private Object content;
    private DataBean data;
    /**
     * A primitive int, so a missing status reads as 0, the same as an explicit 0.
     */
    private int status;
    private String message;
    private Object type;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean {

        private String usersex;
        private String userstatus;
        private String userpic;
        private String signature;
        private String usernick;
        /**
         * Held as a plain String with no expiry or validation in this class, so any code that
         * stores or sends it works from the exact value returned by getLogintoken.
         */
        private String logintoken;
        /**
         * A second message inside data, separate from the outer message field. Setting one leaves
         * the other unchanged, so callers must choose which one they read.
         */
        private String message;
        private String userid;
        private String userispush;
        /**
         * userbirthday and userregisttime are Strings, not date types, so any date arithmetic
         * needs the caller to parse them in the format the source uses.
         */
        private String userbirthday;
        private String userregisttime;
        private String isreg;
        private String usermobile;
        private String usernumber;
        /**
         * userlevel, like userstatus, isreg and userispush, is a String. Numeric comparisons need
         * Integer.parseInt, which throws NumberFormatException on non-numeric text or null.
         */
        private String userlevel;

        public String getUsersex() {
            return usersex;
        }

        public void setUsersex(String usersex) {
            this.usersex = usersex;
        }

        public String getUserstatus() {
            return userstatus;
        }

        public void setUserstatus(String userstatus) {
            this.userstatus = userstatus;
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

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getLogintoken() {
            return logintoken;
        }

        public void setLogintoken(String logintoken) {
            this.logintoken = logintoken;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserispush() {
            return userispush;
        }

        public void setUserispush(String userispush) {
            this.userispush = userispush;
        }

        public String getUserbirthday() {
            return userbirthday;
        }

        public void setUserbirthday(String userbirthday) {
            this.userbirthday = userbirthday;
        }

        public String getUserregisttime() {
            return userregisttime;
        }

        public void setUserregisttime(String userregisttime) {
            this.userregisttime = userregisttime;
        }

        public String getIsreg() {
            return isreg;
        }

        public void setIsreg(String isreg) {
            this.isreg = isreg;
        }

        public String getUsermobile() {
            return usermobile;
        }

        public void setUsermobile(String usermobile) {
            this.usermobile = usermobile;
        }

        public String getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(String usernumber) {
            this.usernumber = usernumber;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }
    }
}
