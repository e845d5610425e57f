/*
 * Models a response listing videos: an int status and a message around a DataBean whose list holds
 * ListBean entries, one per video. Each entry mixes int ids and counts, a long publish value and
 * String names, links and pictures, and may itself hold a list of PasteradBean items. All members
 * are plain accessors over stored references, so lists can be null when unset and a missing int
 * field reads as 0.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class UserDetailsVideoBean {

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
         * Null until set; the getter hands out the stored list itself, so changes made through it
         * are seen by every later getList call on this DataBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One video entry; ids, counts, ordering and type are ints, while avideoid, definition and
         * isslot are text.
         */
        public static class ListBean {

            private int activityid;
            private String activityname;
            /**
             * Unlike videoid, this id is kept as a String, so the two cannot be compared without
             * converting one of them.
             */
            private String avideoid;
            private String definition;
            private String isslot;
            /**
             * The only nested collection of an entry; null when not set, so iterating it needs a
             * null check.
             */
            private List<PasteradBean> pasteradlist;
            private int playcount;
            /**
             * The only long in the entry, so values past the int limit of 2,147,483,647 fit;
             * nothing in this class fixes its unit.
             */
            private long publishdate;
            /**
             * Stored as given; this class never sorts the list by it, so any ordering is done by
             * the caller or by whatever filled the list.
             */
            private int sortorder;
            private int userid;
            private String usernick;
            private String userpic;
            private int videoid;
            /**
             * An int rather than a boolean; code that treats it as a flag has to pick which values
             * mean true, since any int is accepted.
             */
            private int videoisdel;
            private String videoname;
            private String videopic;
            /**
             * Any int is accepted; no set of allowed values is enforced here.
             */
            private int videotype;
            private String videourl;

            public int getActivityid() {
                return activityid;
            }

            public void setActivityid(int activityid) {
                this.activityid = activityid;
            }

            public String getActivityname() {
                return activityname;
            }

            public void setActivityname(String activityname) {
                this.activityname = activityname;
            }

            public String getAvideoid() {
                return avideoid;
            }

            public void setAvideoid(String avideoid) {
                this.avideoid = avideoid;
            }

            public String getDefinition() {
                return definition;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public String getIsslot() {
                return isslot;
            }

            public void setIsslot(String isslot) {
                this.isslot = isslot;
            }

            public List<PasteradBean> getPasteradlist() {
                return pasteradlist;
            }

            public void setPasteradlist(List<PasteradBean> pasteradlist) {
                this.pasteradlist = pasteradlist;
            }

            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public long getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(long publishdate) {
                this.publishdate = publishdate;
            }

            public int getSortorder() {
                return sortorder;
            }

            public void setSortorder(int sortorder) {
                this.sortorder = sortorder;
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

            public int getVideoisdel() {
                return videoisdel;
            }

            public void setVideoisdel(int videoisdel) {
                this.videoisdel = videoisdel;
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

            public int getVideotype() {
                return videotype;
            }

            public void setVideotype(int videotype) {
                this.videotype = videotype;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }
        }
    }
}
