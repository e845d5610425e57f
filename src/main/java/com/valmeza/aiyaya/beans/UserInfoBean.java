/*
 * Models a user-profile response made of an envelope (status, message, and untyped content and
 * type) around a DataBean. The DataBean holds a play-count string and a nested UserInfoVoBean
 * containing the profile. Reaching a profile value takes the chain
 * getData().getUserInfoVo().getX(), and either link is null if that level was never set. Profile
 * fields mix ints (ids and counts) with Strings (flags, nickname, picture, levels), and the grade
 * is kept as a separate UserGrade object.
 */
package com.valmeza.aiyaya.beans;

public class UserInfoBean {

    /**
     * content and type are declared as Object, so a stored value comes back uncast and the caller
     * must check its type.
     */
    private Object content;
    private DataBean data;
    /**
     * status is an int that reads 0 when it was never set, which cannot be told apart from an
     * explicit 0.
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

    /**
     * DataBean is a static nested class, and so is UserInfoVoBean inside it, so each can be
     * created without an enclosing instance.
     */
    public static class DataBean {

        /**
         * sumplaycount is a String, unlike the int counts in the profile, so summing or comparing
         * it needs parsing first.
         */
        private String sumplaycount;
        private UserInfoVoBean userInfoVo;

        public String getSumplaycount() {
            return sumplaycount;
        }

        public void setSumplaycount(String sumplaycount) {
            this.sumplaycount = sumplaycount;
        }

        public UserInfoVoBean getUserInfoVo() {
            return userInfoVo;
        }

        public void setUserInfoVo(UserInfoVoBean userInfoVo) {
            this.userInfoVo = userInfoVo;
        }

        public static class UserInfoVoBean {

            /**
             * Counts and ids (forwardcount, isadmin, videocount, userid, attentioncount,
             * fanscount) are ints that read 0 when never set. Text and flag values are Strings
             * that read null.
             */
            private String calllevel;
            private int forwardcount;
            private int isadmin;
            /**
             * isorno, uaflag, usersex and usertype are Strings whose allowed values are not
             * checked here. Whatever was set is returned unchanged.
             */
            private String isorno;
            private String shareurl;
            private String signature;
            private String uaflag;
            private String userdescription;
            private String usernick;
            private String userpic;
            private String usersex;
            private String usertype;
            private int videocount;
            /**
             * zazsum is a String, unlike the int counts around it, so it must be parsed before any
             * arithmetic.
             */
            private String zazsum;
            /**
             * usernumber is a String while userid is an int. They are independent fields, and
             * nothing here keeps them in step.
             */
            private String usernumber;
            private int userid;
            private int attentioncount;
            private int fanscount;
            private String userlevel;

            public String getUaflag() {
                return uaflag;
            }

            public void setUaflag(String uaflag) {
                this.uaflag = uaflag;
            }

            public int getIsadmin() {
                return isadmin;
            }

            public void setIsadmin(int isadmin) {
                this.isadmin = isadmin;
            }

            public String getZazsum() {
                return zazsum;
            }

            public void setZazsum(String zazsum) {
                this.zazsum = zazsum;
            }

            public String getUserdescription() {
                return userdescription;
            }

            public void setUserdescription(String userdescription) {
                this.userdescription = userdescription;
            }

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public String getUsernumber() {
                return usernumber;
            }

            public void setUsernumber(String usernumber) {
                this.usernumber = usernumber;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public int getAttentioncount() {
                return attentioncount;
            }

            public void setAttentioncount(int attentioncount) {
                this.attentioncount = attentioncount;
            }

            public int getFanscount() {
                return fanscount;
            }

            public void setFanscount(int fanscount) {
                this.fanscount = fanscount;
            }

            public int getVideocount() {
                return videocount;
            }

            public void setVideocount(int videocount) {
                this.videocount = videocount;
            }

            public int getForwardcount() {
                return forwardcount;
            }

            public void setForwardcount(int forwardcount) {
                this.forwardcount = forwardcount;
            }

            public String getIsorno() {
                return isorno;
            }

            public void setIsorno(String isorno) {
                this.isorno = isorno;
            }

            public String getCalllevel() {
                return calllevel;
            }

            public void setCalllevel(String calllevel) {
                this.calllevel = calllevel;
            }

            public String getUsersex() {
                return usersex;
            }

            public void setUsersex(String usersex) {
                this.usersex = usersex;
            }


            /**
             * grade is a UserGrade object held next to the String fields userlevel and calllevel.
             * Nothing here derives any of these from the others.
             */
            private UserGrade grade;

            public UserGrade getGrade() {
                return grade;
            }

            public void setGrade(UserGrade grade) {
                this.grade = grade;
            }

            public String getUserlevel() {
                return userlevel;
            }

            public void setUserlevel(String userlevel) {
                this.userlevel = userlevel;
            }
        }
    }
}
