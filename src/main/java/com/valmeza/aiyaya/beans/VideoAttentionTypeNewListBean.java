/*
 * Models a response listing videos: an int status and a message around a DataBean whose list holds
 * ListBean entries. Each entry keeps ids and counts as ints, while invokeflag, likeflag and uaflag
 * are strings and time is text rather than a number. The classes only store and return values, so
 * an entry changes only when a setter is called, and nothing recomputes counts or flags.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class VideoAttentionTypeNewListBean {

    private int status;
    private String message;
    private DataBean data;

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

    public static class DataBean {

        /**
         * Null until set, and the getter returns that same list, so edits to it are seen by any
         * later getList call.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * courseid and videoid are separate ints; either one reads 0 when absent.
             */
            private int courseid;
            /**
             * The three flag fields are Strings, not booleans, so checks compare text and must
             * handle null.
             */
            private String invokeflag;
            private String likeflag;
            /**
             * Both counts are ints, so values above 2,147,483,647 cannot be held.
             */
            private int playcount;
            private int praisecount;
            /**
             * Stored as given; no link is built or checked here.
             */
            private String shareurl;
            /**
             * Text, unlike the long publishdate of UserDetailsVideoBean entries, so it cannot be
             * ordered as a number without parsing.
             */
            private String time;
            private String uaflag;
            /**
             * An int here, while UserDetailsBean keeps userid as a String, so matching these ids
             * needs a conversion.
             */
            private int userid;
            private String usernick;
            private String userpic;
            private int videoid;
            private String videoname;
            private String videopic;

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public String getInvokeflag() {
                return invokeflag;
            }

            public void setInvokeflag(String invokeflag) {
                this.invokeflag = invokeflag;
            }

            public String getLikeflag() {
                return likeflag;
            }

            public void setLikeflag(String likeflag) {
                this.likeflag = likeflag;
            }

            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public int getPraisecount() {
                return praisecount;
            }

            public void setPraisecount(int praisecount) {
                this.praisecount = praisecount;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUaflag() {
                return uaflag;
            }

            public void setUaflag(String uaflag) {
                this.uaflag = uaflag;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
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

            public int getVideoid() {
                return videoid;
            }

            public void setVideoid(int videoid) {
                this.videoid = videoid;
            }

            public String getVideoname() {
                return videoname;
            }

            public void setVideoname(String videoname) {
                this.videoname = videoname;
            }

            public String getVideopic() {
                return videopic;
            }

            public void setVideopic(String videopic) {
                this.videopic = videopic;
            }
        }
    }
}
