/*
 * Models a response envelope in which status, message and two untyped Object fields sit beside one
 * DataBean holding a single video item. DataBean combines video details (name, URL, picture, type,
 * play count, publish date) with goods and auction details (ids, names, price strings, SKU). It
 * also holds episode values (season, maxseason, number) and int flags named collectFlag, likeFlag
 * and attentionFlag. Its pushList reuses the PushListBean type nested in UserVideoBean, so both
 * beans share one element shape. All state is plain fields behind getters and setters, with no
 * checks.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class TeleplayBean {

    /**
     * content and type are declared as Object, so a stored value comes back uncast. Callers must
     * check its runtime type before they use it.
     */
    private Object content;
    private DataBean data;
    private Object type;
    /**
     * status is an int that reads 0 when it was never set, which looks the same as an explicit 0.
     */
    private int status;
    private String message;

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
     * DataBean is a static nested class, so it can be created without an outer TeleplayBean.
     * Number-like values are split by type: ids, counts and flags are ints that default to 0,
     * while prices, sale count and periods are Strings that default to null.
     */
    public static class DataBean {

        private int activityid;
        private int auctionid;
        private String auctionname;
        /**
         * collectFlag, likeFlag and attentionFlag are ints. Which values mean on or off is decided
         * outside this class.
         */
        private int collectFlag;
        private String defaultimage;
        private String goodsid;
        private String goodsname;
        /**
         * marketprice and price are Strings, so comparing them as text gives wrong orderings. For
         * example, "10".compareTo("9") is negative, which puts "10" before "9", so parse them
         * before comparing or doing arithmetic.
         */
        private String marketprice;
        private String periods;
        private int playcount;
        private String salecount;
        private String sku;
        private int teleplayid;
        private int totalnum;
        private int videoid;
        private String videoname;
        private String videodescribe;
        private String videopic;
        private int videotype;
        private String videourl;
        private String voteflag;
        private String account;
        private String price;

        /**
         * publishdate is a long while time is a separate String. Nothing here derives one from the
         * other or keeps the two consistent.
         */
        private long publishdate;
        private String time;
        private int praisecount;
        private int treadcount;

        /**
         * The element type is UserVideoBean.DataBean.PushListBean, so a change to that nested
         * class also changes what this list holds. The field is null until set, and the getter
         * returns the stored list itself, so edits made through the returned list change this
         * bean.
         */
        private List<UserVideoBean.DataBean.PushListBean> pushList;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getVoteflag() {
            return voteflag;
        }

        public void setVoteflag(String voteflag) {
            this.voteflag = voteflag;
        }

        public int getActivityid() {
            return activityid;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }

        public List<UserVideoBean.DataBean.PushListBean> getPushList() {
            return pushList;
        }

        public void setPushList(List<UserVideoBean.DataBean.PushListBean> pushList) {
            this.pushList = pushList;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getDefaultimage() {
            return defaultimage;
        }

        public void setDefaultimage(String defaultimage) {
            this.defaultimage = defaultimage;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }

        public String getSalecount() {
            return salecount;
        }

        public void setSalecount(String salecount) {
            this.salecount = salecount;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public int getVideoid() {
            return videoid;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }

        public int getAuctionid() {
            return auctionid;
        }

        public void setAuctionid(int auctionid) {
            this.auctionid = auctionid;
        }

        public String getVideoname() {
            return videoname;
        }

        public void setVideoname(String videoname) {
            this.videoname = videoname;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getPraisecount() {
            return praisecount;
        }

        public void setPraisecount(int praisecount) {
            this.praisecount = praisecount;
        }

        public int getTreadcount() {
            return treadcount;
        }

        public void setTreadcount(int treadcount) {
            this.treadcount = treadcount;
        }

        public String getVideodescribe() {
            return videodescribe;
        }

        public void setVideodescribe(String videodescribe) {
            this.videodescribe = videodescribe;
        }

        public String getVideopic() {
            return videopic;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
            this.videotype = videotype;
        }

        public String getAuctionname() {
            return auctionname;
        }

        public void setAuctionname(String auctionname) {
            this.auctionname = auctionname;
        }

        public int getTeleplayid() {
            return teleplayid;
        }

        public void setTeleplayid(int teleplayid) {
            this.teleplayid = teleplayid;
        }

        public int getCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(int collectFlag) {
            this.collectFlag = collectFlag;
        }

        /**
         * Fields from here down are declared between accessors instead of with the others, and
         * that placement has no effect on behavior.
         */
        private int likeFlag;

        public int getLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(int likeFlag) {
            this.likeFlag = likeFlag;
        }

        private int attentionFlag;

        public int getAttentionFlag() {
            return attentionFlag;
        }

        public void setAttentionFlag(int attentionFlag) {
            this.attentionFlag = attentionFlag;
        }

        /**
         * season is an int while maxseason is a String. To compare season 3 with maxseason "10",
         * first turn the string into a number with Integer.parseInt, which throws
         * NumberFormatException if the string is null or not numeric.
         */
        private int season;

        public int getSeason() {
            return season;
        }

        public void setSeason(int season) {
            this.season = season;
        }

        private String maxseason;

        public String getMaxseason() {
            return maxseason;
        }

        public void setMaxseason(String maxseason) {
            this.maxseason = maxseason;
        }

        private String auctionPic;

        public String getAuctionPic() {
            return auctionPic;
        }

        public void setAuctionPic(String auctionPic) {
            this.auctionPic = auctionPic;
        }

        /**
         * number is an int that reads 0 until it is set.
         */
        private int number;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
