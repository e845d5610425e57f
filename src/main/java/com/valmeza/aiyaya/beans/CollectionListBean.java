/*
 * Nests a message, a status and a DataBean. The DataBean holds one user's nickname, picture, id,
 * sign text, share link and counters, plus a list of ListBean video entries. Unlike the inner
 * classes in ChannelInfoBean, DataBean and ListBean are static nested classes, so each can be
 * created on its own with new CollectionListBean.DataBean() or new
 * CollectionListBean.DataBean.ListBean(). Only ListBean adds state beyond stored values: a
 * selection flag that starts false and is changed per entry.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class CollectionListBean  {

    /**
     * This stays null until setData runs, so getData().getList() on a fresh bean throws
     * NullPointerException.
     */
    private DataBean data;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * likecount, collectcount and attentioncount are strings, so arithmetic on them needs
         * parsing first. For example, Integer.parseInt("12") gives 12, while a null or non-numeric
         * value makes parseInt throw NumberFormatException.
         */
        private String likecount;
        private String collectcount;
        private String usernick;
        /**
         * friend is the only int among these counters and flags, and its set of values is not
         * defined here.
         */
        private int friend;
        private String signStr;
        private String shareurl;
        /**
         * userid is a string here, while ListBean keeps userId as an int, so matching the two
         * needs a conversion such as String.valueOf.
         */
        private String userid;
        private String attentioncount;
        /**
         * This field is spelled userPic in camel case, unlike the lower-case names around it, so
         * name-based mapping must use that exact spelling.
         */
        private String userPic;
        private List<ListBean> list;


        public String getLikecount() {
            return likecount;
        }

        public void setLikecount(String likecount) {
            this.likecount = likecount;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(String collectcount) {
            this.collectcount = collectcount;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public int getFriend() {
            return friend;
        }

        public void setFriend(int friend) {
            this.friend = friend;
        }

        public String getSignStr() {
            return signStr;
        }

        public void setSignStr(String signStr) {
            this.signStr = signStr;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getAttentioncount() {
            return attentioncount;
        }

        public void setAttentioncount(String attentioncount) {
            this.attentioncount = attentioncount;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Represents one video entry in the list. season and maxseason are separate ints, and
         * nothing here checks that season stays within maxseason.
         */
        public static class ListBean extends Entity {
            private int season;
            private int maxseason;
            private int videoid;
            private int userId;
            /**
             * publishdate is the only long among these numbers; the ids and counts are ints, and
             * avideoid is a string kept next to the int videoid.
             */
            private long publishdate;
            private int tickId;
            private int playCount;
            private int videotype;
            private int praisecount;
            private String videoName;
            private String auctionName;
            private String videoDescribe;
            private String avideoid;
            /**
             * time is a string while publishdate is a long, and nothing here derives one from the
             * other, so the two can disagree.
             */
            private String time;
            private String videoPic;
            private String videoUrl;
            private String auctionPic;
            /**
             * Each entry has its own shareurl, separate from the one on DataBean, so setting one
             * does not change the other.
             */
            private String shareurl;


            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getAvideoid() {
                return avideoid;
            }

            public void setAvideoid(String avideoid) {
                this.avideoid = avideoid;
            }

            public String getAuctionPic() {
                return auctionPic;
            }

            public void setAuctionPic(String auctionPic) {
                this.auctionPic = auctionPic;
            }


            public int getPraisecount() {
                return praisecount;
            }

            public void setPraisecount(int praisecount) {
                this.praisecount = praisecount;
            }



            public int getVideotype() {
                return videotype;
            }

            public void setVideotype(int videotype) {
                this.videotype = videotype;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getVideoid() {
                return videoid;
            }

            public void setVideoid(int videoid) {
                this.videoid = videoid;
            }







            /**
             * The field is public and non-final, so code may set it directly or through setSelect,
             * and both write the same field. It starts false for every new entry, and because the
             * getter is isSelect(), the JavaBeans property name is select.
             */
            public boolean isSelect=false;

            public int getSeason() {
                return season;
            }

            public void setSeason(int season) {
                this.season = season;
            }

            public int getMaxseason() {
                return maxseason;
            }

            public void setMaxseason(int maxseason) {
                this.maxseason = maxseason;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getAuctionName() {
                return auctionName;
            }

            public void setAuctionName(String auctionName) {
                this.auctionName = auctionName;
            }

            public int getPlayCount() {
                return playCount;
            }

            public void setPlayCount(int playCount) {
                this.playCount = playCount;
            }

            public long getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(long publishdate) {
                this.publishdate = publishdate;
            }

            public int getTickId() {
                return tickId;
            }

            public void setTickId(int tickId) {
                this.tickId = tickId;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getVideoDescribe() {
                return videoDescribe;
            }

            public void setVideoDescribe(String videoDescribe) {
                this.videoDescribe = videoDescribe;
            }

            public String getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(String videoPic) {
                this.videoPic = videoPic;
            }
        }
    }
}
