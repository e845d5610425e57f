/*
 * Models a list response. The outer object holds a message, a DataBean and two loosely typed
 * Object slots, and DataBean holds a page size, an ad id, a SysAdBean and the list of ListBean
 * items. Each ListBean flattens one item's video, ad, auction, activity and author values together
 * with its PasteradBean and TagListBean lists. No method computes anything; each accessor just
 * reads or writes its own field. Nested objects and lists are null until set, so callers go from
 * getData to getList to each item, checking for null at every step.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

/**
 * Besides extending Entity, this class declares its own message field; since getMessage and
 * setMessage below are overrides, calls through an Entity reference also reach that local field
 * rather than whatever Entity's own versions use.
 */
public class VideoAttentionTypeListBean extends Entity {

    /**
     * content and type are declared as Object, so any value can be stored and callers must check
     * its runtime type before casting; this class imposes no shape on them.
     */
    private Object content;
    /**
     * Null until setData is called; it is the only path to the item list and the ad settings.
     */
    private DataBean data;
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

    /**
     * Overriding both accessors keeps reads and writes of the message on the same local field,
     * whichever static type the caller holds.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so a DataBean can be created on its own without an outer instance; it groups
     * the values that apply to the whole list rather than to one item.
     */
    public static class DataBean {
        /**
         * A primitive int, so an unset id reads as 0 and cannot be told apart from an explicit 0.
         */
        private int advertisementID;
        /**
         * pagesize is held as a String; a caller that needs it as a number must parse it, for
         * example "20" into 20.
         */
        private String pagesize;
        /**
         * Stored and returned as given; nothing in this class looks inside it.
         */
        private SysAdBean sysAd;
        /**
         * Items keep the order of the list passed to setList, and getList returns that same list
         * object, so edits through it change this DataBean.
         */
        private List<ListBean> list;

        public int getAdvertisementID() {
            return advertisementID;
        }

        /**
         * Accepts any int, negatives included; no range is checked.
         */
        public void setAdvertisementID(int advertisementID) {
            this.advertisementID = advertisementID;
        }

        public String getPagesize() {
            return pagesize;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }

        public SysAdBean getSysAd() {
            return sysAd;
        }

        public void setSysAd(SysAdBean sysAd) {
            this.sysAd = sysAd;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given reference as is, so a later change to that list by the caller is seen
         * here; null is accepted.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested item type that also extends Entity. One flat shape carries video, ad,
         * auction, activity, tag and author fields, and which of them hold values is decided by
         * the data, not here. Unset int and long fields read 0; unset String and Object fields
         * read null.
         */
        public static class ListBean extends Entity {

            private int activityid;
            private String activitylabel;
            private String activityname;
            /**
             * adddate is a long, while publishdate, datestr, time and bigtime are Strings; no
             * conversion between these forms happens in this class.
             */
            private long adddate;
            private int adid;
            private String adpicture;
            private String adtitle;
            private int adtype;
            private String adurl;
            private int advertisementType;
            private String auctionPic;
            private int auctionid;
            private String auctionname;
            private String bigtime;
            /**
             * cateid, musicid and watermark are plain Object, whereas VideoBean declares cateid as
             * int, so values are not interchangeable without a check and conversion by the caller.
             */
            private Object cateid;
            private String datestr;
            private String definition;
            private String dimensionality;
            private int evaluatecount;
            private int goodsid;
            /**
             * high and width are Strings, not numbers; any arithmetic on them needs parsing by the
             * caller.
             */
            private String high;
            private int label;
            /**
             * likeflag and uaflag are Strings rather than booleans; this class gives no meaning to
             * their values and compares them to nothing.
             */
            private String likeflag;
            private String longitude;
            private Object musicid;
            private int playcount;
            private int praisecount;
            private String publishdate;
            private int publishtype;
            private String shareurl;
            private String signature;
            /**
             * sorthot3, sorthot7, sortorder and sortvideo are only stored; nothing in this class
             * orders items by them, so any sorting happens wherever the list is used.
             */
            private int sorthot3;
            private int sorthot7;
            private int sortorder;
            private int sortvideo;
            private String subjectcover;
            private int subjectid;
            private String time;
            private int treadcount;
            private String uaflag;
            private int userid;
            private String userpic;
            private String videodescribe;
            private int videoid;
            private int videoisdel;
            private int videoishot;
            private String videoname;
            private String videopic;
            private int videosource;
            private int videotype;
            private String videourl;
            private Object watermark;
            private String width;
            private String publishuserpic;//发布者头像
            private String publishusernick;//发布者昵称
            /**
             * pasteradlist and tagList start as null rather than empty lists, so iterating them
             * needs a null check first.
             */
            private List<PasteradBean> pasteradlist;
            private List<TagListBean> tagList;

            /**
             * publishuserpic and publishusernick are stored apart from userpic; this class does
             * not fall back from one to the other.
             */
            public String getPublishuserpic() {
                return publishuserpic;
            }

            public void setPublishuserpic(String publishuserpic) {
                this.publishuserpic = publishuserpic;
            }

            public String getPublishusernick() {
                return publishusernick;
            }

            public void setPublishusernick(String publishusernick) {
                this.publishusernick = publishusernick;
            }

            public String getActivitylabel() {
                return activitylabel;
            }

            public void setActivitylabel(String activitylabel) {
                this.activitylabel = activitylabel;
            }


            public String getSubjectcover() {
                return subjectcover;
            }

            public void setSubjectcover(String subjectcover) {
                this.subjectcover = subjectcover;
            }

            public String getActivityname() {
                return activityname;
            }

            public void setActivityname(String activityname) {
                this.activityname = activityname;
            }

            /**
             * This setter sits apart from getActivityid further down, but both use the same
             * activityid field.
             */
            public void setActivityid(int activityid) {
                this.activityid = activityid;
            }

            public int getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(int subjectid) {
                this.subjectid = subjectid;
            }

            public String getUaflag() {
                return uaflag;
            }

            public void setUaflag(String uaflag) {
                this.uaflag = uaflag;
            }

            public String getLikeflag() {
                return likeflag;
            }

            public void setLikeflag(String likeflag) {
                this.likeflag = likeflag;
            }

            public String getAdpicture() {
                return adpicture;
            }

            public void setAdpicture(String adpicture) {
                this.adpicture = adpicture;
            }

            /**
             * adid belongs to this item and is separate from DataBean.advertisementID; nothing
             * here links or compares the two.
             */
            public int getAdid() {
                return adid;
            }

            public void setAdid(int adid) {
                this.adid = adid;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public String getAdurl() {
                return adurl;
            }

            public void setAdurl(String adurl) {
                this.adurl = adurl;
            }

            public String getAdtitle() {
                return adtitle;
            }

            public void setAdtitle(String adtitle) {
                this.adtitle = adtitle;
            }

            public int getAdvertisementType() {
                return advertisementType;
            }

            public void setAdvertisementType(int advertisementType) {
                this.advertisementType = advertisementType;
            }

            /**
             * Returns the stored list object itself, so adding or removing through it alters this
             * item.
             */
            public List<PasteradBean> getPasteradlist() {
                return pasteradlist;
            }

            public void setPasteradlist(List<PasteradBean> pasteradlist) {
                this.pasteradlist = pasteradlist;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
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

            /**
             * Counts such as playcount, praisecount, treadcount and evaluatecount are plain ints
             * with no bounds check, so negative values pass through unchanged.
             */
            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public String getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(String publishdate) {
                this.publishdate = publishdate;
            }

            /**
             * videoisdel and videoishot are int values that this class only stores; no item is
             * filtered or flagged here based on them.
             */
            public int getVideoisdel() {
                return videoisdel;
            }

            public void setVideoisdel(int videoisdel) {
                this.videoisdel = videoisdel;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDefinition() {
                return definition;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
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

            public int getEvaluatecount() {
                return evaluatecount;
            }

            public void setEvaluatecount(int evaluatecount) {
                this.evaluatecount = evaluatecount;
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

            /**
             * Returns whatever object was set, or null; the caller must test its type before use.
             */
            public Object getWatermark() {
                return watermark;
            }

            public void setWatermark(Object watermark) {
                this.watermark = watermark;
            }

            public int getVideoishot() {
                return videoishot;
            }

            public void setVideoishot(int videoishot) {
                this.videoishot = videoishot;
            }

            public int getVideosource() {
                return videosource;
            }

            public void setVideosource(int videosource) {
                this.videosource = videosource;
            }

            public int getVideotype() {
                return videotype;
            }

            public void setVideotype(int videotype) {
                this.videotype = videotype;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getDimensionality() {
                return dimensionality;
            }

            public void setDimensionality(String dimensionality) {
                this.dimensionality = dimensionality;
            }

            public int getPublishtype() {
                return publishtype;
            }

            public void setPublishtype(int publishtype) {
                this.publishtype = publishtype;
            }

            /**
             * Like watermark and cateid, musicid comes back as Object and may be null.
             */
            public Object getMusicid() {
                return musicid;
            }

            public void setMusicid(Object musicid) {
                this.musicid = musicid;
            }

            public int getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(int goodsid) {
                this.goodsid = goodsid;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHigh() {
                return high;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public Object getCateid() {
                return cateid;
            }

            public void setCateid(Object cateid) {
                this.cateid = cateid;
            }

            /**
             * Reads 0 when setActivityid was never called, since the field is a primitive int.
             */
            public int getActivityid() {
                return activityid;
            }

            /**
             * Returns the raw long as stored, or 0 if never set; turning it into a date is left to
             * the caller.
             */
            public long getAdddate() {
                return adddate;
            }

            /**
             * Being a long, it holds values beyond the int range that the other numeric fields
             * use.
             */
            public void setAdddate(long adddate) {
                this.adddate = adddate;
            }

            public int getSortorder() {
                return sortorder;
            }

            public void setSortorder(int sortorder) {
                this.sortorder = sortorder;
            }

            public int getSorthot3() {
                return sorthot3;
            }

            public void setSorthot3(int sorthot3) {
                this.sorthot3 = sorthot3;
            }

            public int getSorthot7() {
                return sorthot7;
            }

            public void setSorthot7(int sorthot7) {
                this.sorthot7 = sorthot7;
            }

            public String getAuctionname() {
                return auctionname;
            }

            public void setAuctionname(String auctionname) {
                this.auctionname = auctionname;
            }

            public String getAuctionPic() {
                return auctionPic;
            }

            public void setAuctionPic(String auctionPic) {
                this.auctionPic = auctionPic;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            /**
             * label is an int here, while activitylabel is a String; the two are independent
             * fields.
             */
            public int getLabel() {
                return label;
            }

            public void setLabel(int label) {
                this.label = label;
            }

            /**
             * datestr is kept as given; no formatting of adddate feeds it in this class.
             */
            public String getDatestr() {
                return datestr;
            }

            public void setDatestr(String datestr) {
                this.datestr = datestr;
            }

            public int getSortvideo() {
                return sortvideo;
            }

            public void setSortvideo(int sortvideo) {
                this.sortvideo = sortvideo;
            }

            public String getBigtime() {
                return bigtime;
            }

            public void setBigtime(String bigtime) {
                this.bigtime = bigtime;
            }

            /**
             * Returns the same tag list object held by this item, or null if setTagList was never
             * called.
             */
            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }

            /**
             * Static nested type for one tag shown on an item. Its own videoid is stored
             * independently, so nothing here checks that it matches the owning ListBean's videoid.
             */
            public static class TagListBean {

                private int tagid;
                private int videoid;
                private String tagname;
                private int tagposition;
                private String tagbackcolor;
                private String tagfontcolor;
                /**
                 * tagtype and tagstatus are ints whose values this class neither limits nor
                 * interprets.
                 */
                private int tagtype;
                private int tagstatus;
                /**
                 * addtime is a long, 0 until set; isDel and sortOrder below are Object, so they
                 * may be null where the int fields cannot be.
                 */
                private long addtime;
                private Object isDel;
                private Object sortOrder;

                public int getTagid() {
                    return tagid;
                }

                /**
                 * tagid is a primitive int; an unset tag id reads 0.
                 */
                public void setTagid(int tagid) {
                    this.tagid = tagid;
                }

                public int getVideoid() {
                    return videoid;
                }

                public void setVideoid(int videoid) {
                    this.videoid = videoid;
                }

                public String getTagname() {
                    return tagname;
                }

                public void setTagname(String tagname) {
                    this.tagname = tagname;
                }

                public int getTagposition() {
                    return tagposition;
                }

                public void setTagposition(int tagposition) {
                    this.tagposition = tagposition;
                }

                public String getTagbackcolor() {
                    return tagbackcolor;
                }

                public void setTagbackcolor(String tagbackcolor) {
                    this.tagbackcolor = tagbackcolor;
                }

                public String getTagfontcolor() {
                    return tagfontcolor;
                }

                public void setTagfontcolor(String tagfontcolor) {
                    this.tagfontcolor = tagfontcolor;
                }

                public int getTagtype() {
                    return tagtype;
                }

                public void setTagtype(int tagtype) {
                    this.tagtype = tagtype;
                }

                public int getTagstatus() {
                    return tagstatus;
                }

                public void setTagstatus(int tagstatus) {
                    this.tagstatus = tagstatus;
                }

                public long getAddtime() {
                    return addtime;
                }

                public void setAddtime(long addtime) {
                    this.addtime = addtime;
                }

                /**
                 * Unlike ListBean's int sortorder, this returns an Object that may be null, so
                 * callers check before unboxing or casting.
                 */
                public Object getSortOrder() {
                    return sortOrder;
                }

                /**
                 * Accepts any object or null; no type is enforced here.
                 */
                public void setSortOrder(Object sortOrder) {
                    this.sortOrder = sortOrder;
                }

                /**
                 * Returns isDel as stored, with no conversion to a boolean; an unset value reads
                 * null.
                 */
                public Object getIsDel() {
                    return isDel;
                }

                public void setIsDel(Object isDel) {
                    this.isDel = isDel;
                }
            }
        }
    }
}
