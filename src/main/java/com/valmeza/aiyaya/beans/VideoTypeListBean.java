/*
 * Holds a nested result as plain mutable objects with no logic of their own. The outer object
 * keeps a message, two Object-typed values (content and type) and one DataBean. DataBean holds an
 * advertisement id, a page size kept as text, one SysAdBean and a list of ListBean entries. Each
 * ListBean carries several dozen independent fields plus an optional AdBean, a list of TagListBean
 * and a list of PasteradBean. Every getter returns the stored reference, and every setter stores
 * what it gets with no check, copy or default beyond Java's own (0 for numbers, null for objects).
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

/**
 * Subclass of Entity that keeps its own message field below and routes both message accessors to
 * it.
 */
public class VideoTypeListBean extends Entity {

    /**
     * content and type are declared as Object, so they hold whatever value was assigned, including
     * null; a caller must check with instanceof before casting or risk a ClassCastException.
     */
    private Object content;
    private Object type;
    /**
     * Null until setData is called, so a caller reading getData().getList() must check both levels
     * for null.
     */
    private DataBean data;
    private String message;

    /**
     * Overrides Entity's accessor, so every call lands here and reads this class's message field.
     * That includes calls made through an Entity reference or from Entity's own methods.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Assigns only this class's field and makes no call to super, so any message state Entity may
     * hold is left as it was.
     */
    @Override
    public void setMessage(String message) {
        this.message = message;
    }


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
     * Static nested class, so an instance has no link to an enclosing VideoTypeListBean and can be
     * created on its own; unlike ListBean it does not extend Entity.
     */
    public static class DataBean {

        /**
         * advertisementID is an int and reads 0 when never set, while pagesize is text, so code
         * needing the page size as a number must parse it and handle null or non-numeric values.
         */
        private int advertisementID;
        private String pagesize;
        private SysAdBean sysAd;
        /**
         * Stays null until setList is called; an empty list and a missing list are different
         * states that readers must handle separately.
         */
        private List<ListBean> list;

        public int getAdvertisementID() {
            return advertisementID;
        }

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

        /**
         * Returns the stored list itself, not a copy, so adding, removing or reordering through
         * the result changes what every other holder of this DataBean sees.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list; it also extends Entity. Its fields are declared throughout the
         * class body, some after the methods that use them, which Java allows, so the full set
         * runs from here down to the TagListBean class.
         */
        public static class ListBean extends Entity {

            /**
             * activityid and the other int fields default to 0, so for any of them 0 is also what
             * an entry reports when the value was never set.
             */
            private int activityid;
            private Object watermark;
            /**
             * adddate and publishdate are long rather than int, so values beyond the int range fit
             * without overflow; both read 0 when unset.
             */
            private long adddate;
            private int sortorder;
            private int sorthot3;
            private int sorthot7;
            private int auctionid;
            private int videoid;
            private int goodsid;
            private String videoname;
            private String videodescribe;
            private String videopic;
            private String videourl;
            private int videoishot;
            private int videosource;
            private int videotype;
            private int playcount;
            private long publishdate;
            private int publishtype;
            private int praisecount;
            private int treadcount;
            private int evaluatecount;
            /**
             * musicid is typed Object, unlike the int ids around it, so it may be null or any
             * type; compare it with equals, not ==.
             */
            private Object musicid;
            private String definition;
            /**
             * width, high and time are kept as text, not numbers, so any arithmetic on them needs
             * parsing first and must cope with null.
             */
            private String width;
            private String high;
            private String time;
            private int videoisdel;
            private int userid;
            private String usernick;
            private String signature;
            private String userpic;
            private String auctionPic;
            private String auctionname;
            /**
             * Held by reference and printed in toString through UserGrade's own toString.
             */
            private UserGrade grade;
            private String likeflag;
            private String uaflag;
            private int cateid;
            private String activityname;
            private int subjectid;
            private String subjectcover;
            private String activitylabel;


            private String shareurl;  //分享链接

            /**
             * The explicit 0 matches what Java gives an int field anyway, so an entry built
             * without setCourseid reports 0.
             */
            private int courseid = 0;//课程id

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

         /**
          * distance is text and stays null until set.
          */
         private String distance;

            /**
             * rowNum is declared a few lines below; the getter and setter work on that field
             * whatever the declaration order.
             */
            public String getRowNum() {
                return rowNum;
            }

            public void setRowNum(String rowNum) {
                this.rowNum = rowNum;
            }

            private String rowNum;


            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }



            /**
             * pasteradlist, like tagList, is null until set and is returned by reference from its
             * getter, not copied.
             */
            private List<PasteradBean> pasteradlist;


            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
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
             * setActivityid sits here while getActivityid is declared further down; the pair still
             * reads and writes the same field.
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

            /**
             * adpicture, adid, adtype, adurl and adtitle live directly on the entry and are
             * separate from the same-named fields inside the nested AdBean held in ad. Setting one
             * group never updates the other, so code reading ad data must read from the group that
             * was filled.
             */
            public String getAdpicture() {
                return adpicture;
            }

            public void setAdpicture(String adpicture) {
                this.adpicture = adpicture;
            }

            private String adpicture;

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

            private int adid;
            private int adtype;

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

            private String adurl;
            private String adtitle;


            /**
             * advertisementType is a separate int from adtype and from datatype; each reads 0
             * unless set, so 0 cannot be told apart from a missing value.
             */
            private int advertisementType;

            public int getAdvertisementType() {
                return advertisementType;
            }

            public void setAdvertisementType(int advertisementType) {
                this.advertisementType = advertisementType;
            }

            public String getBigtime() {
                return bigtime;
            }

            public void setBigtime(String bigtime) {
                this.bigtime = bigtime;
            }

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

            public Object getWatermark() {
                return watermark;
            }

            public void setWatermark(Object watermark) {
                this.watermark = watermark;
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

            /**
             * Returns the raw stored long with no conversion or formatting; 0 when never set.
             */
            public long getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(long publishdate) {
                this.publishdate = publishdate;
            }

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

            public int getCateid() {
                return cateid;
            }

            public void setCateid(int cateid) {
                this.cateid = cateid;
            }

            public int getActivityid() {
                return activityid;
            }

            public long getAdddate() {
                return adddate;
            }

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
             * label is an int while activitylabel is a String; they are unrelated fields with
             * separate accessors.
             */
            private int label;

            public int getLabel() {
                return label;
            }

            public void setLabel(int label) {
                this.label = label;
            }

            private String datestr;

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

            /**
             * sortvideo, bigtime and tagList are declared here, after their accessors above.
             */
            private int sortvideo;
            private String bigtime;
            /**
             * Each TagListBean carries its own videoid, stored independently of this entry's
             * videoid; nothing keeps the two equal.
             */
            private List<TagListBean> tagList;

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }



            public String getActivitylabel() {
                return activitylabel;
            }

            public void setActivitylabel(String activitylabel) {
                this.activitylabel = activitylabel;
            }






            /**
             * datatype reads 0 unless set; as an int it cannot use null to signal absence.
             */
            public int getDatatype() {
                return datatype;
            }

            public void setDatatype(int datatype) {
                this.datatype = datatype;
            }

            /**
             * Returns the nested AdBean by reference, so changes made through it affect this
             * entry; null when never set.
             */
            public AdBean getAd() {
                return ad;
            }

            public void setAd(AdBean ad) {
                this.ad = ad;
            }

            private int datatype;

            private AdBean ad;  //广告

            public UserGrade getGrade() {
                return grade;
            }

            public void setGrade(UserGrade grade) {
                this.grade = grade;
            }

            /**
             * userlevel is stored alongside grade; the two are set separately, and nothing derives
             * one from the other.
             */
            private String userlevel;

            public String getUserlevel() {
                return userlevel;
            }

            public void setUserlevel(String userlevel) {
                this.userlevel = userlevel;
            }

            /**
             * invokeflag is text and stays null until set, like the other String flags on the
             * entry.
             */
            private String invokeflag;

            public String getInvokeflag() {
                return invokeflag;
            }

            public void setInvokeflag(String invokeflag) {
                this.invokeflag = invokeflag;
            }

            /**
             * Builds a one-line description by string concatenation. Text fields are wrapped in
             * single quotes and numbers are printed as they are. Every object or list becomes text
             * through String.valueOf, so a null prints as the word null instead of throwing.
             */
            @Override
            public String toString() {
                // Fields appear in this chain's fixed order, not declaration order, and a field
                // shows up only if it is named here. AdBean and TagListBean declare no toString,
                // so ad and each tag print as the class name, an @ and a hash code. For example,
                // an entry with courseid 5 and a null distance starts ListBean{courseid=5,
                // distance='null', and so on. longitude and dimensionality are declared further
                // down but are read here without issue.
                return "ListBean{" +
                        "courseid=" + courseid +
                        ", distance='" + distance + '\'' +
                        ", usernick='" + usernick + '\'' +
                        ", videoid=" + videoid +
                        ", auctionid=" + auctionid +
                        ", videoname='" + videoname + '\'' +
                        ", playcount=" + playcount +
                        ", publishdate=" + publishdate +
                        ", videoisdel=" + videoisdel +
                        ", time='" + time + '\'' +
                        ", definition='" + definition + '\'' +
                        ", praisecount=" + praisecount +
                        ", treadcount=" + treadcount +
                        ", evaluatecount=" + evaluatecount +
                        ", videodescribe='" + videodescribe + '\'' +
                        ", videopic='" + videopic + '\'' +
                        ", videourl='" + videourl + '\'' +
                        ", watermark=" + watermark +
                        ", videoishot=" + videoishot +
                        ", videosource=" + videosource +
                        ", videotype=" + videotype +
                        ", userid=" + userid +
                        ", longitude='" + longitude + '\'' +
                        ", dimensionality='" + dimensionality + '\'' +
                        ", publishtype=" + publishtype +
                        ", musicid=" + musicid +
                        ", goodsid=" + goodsid +
                        ", width='" + width + '\'' +
                        ", high='" + high + '\'' +
                        ", adddate=" + adddate +
                        ", sortorder=" + sortorder +
                        ", sorthot3=" + sorthot3 +
                        ", sorthot7=" + sorthot7 +
                        ", auctionname='" + auctionname + '\'' +
                        ", auctionPic='" + auctionPic + '\'' +
                        ", signature='" + signature + '\'' +
                        ", label=" + label +
                        ", datestr='" + datestr + '\'' +
                        ", sortvideo=" + sortvideo +
                        ", bigtime='" + bigtime + '\'' +
                        ", shareurl='" + shareurl + '\'' +
                        ", tagList=" + tagList +
                        ", pasteradlist=" + pasteradlist +
                        ", rowNum='" + rowNum + '\'' +
                        ", advertisementType=" + advertisementType +
                        ", adpicture='" + adpicture + '\'' +
                        ", adid=" + adid +
                        ", userpic='" + userpic + '\'' +
                        ", adtype=" + adtype +
                        ", adurl='" + adurl + '\'' +
                        ", adtitle='" + adtitle + '\'' +
                        ", activityname='" + activityname + '\'' +
                        ", activityid=" + activityid +
                        ", subjectid=" + subjectid +
                        ", uaflag='" + uaflag + '\'' +
                        ", likeflag='" + likeflag + '\'' +
                        ", subjectcover='" + subjectcover + '\'' +
                        ", activitylabel='" + activitylabel + '\'' +
                        ", datatype=" + datatype +
                        ", cateid=" + cateid +
                        ", invokeflag='" + invokeflag + '\'' +
                        ", ad=" + ad +
                        ", grade=" + grade +
                        '}';
            }

            /**
             * Static nested holder for one advertisement; it has no link to an enclosing ListBean
             * and does not extend Entity.
             */
            public static class AdBean {
                private int adid;
                private int adtype;
                private String adtitle;
                private String adpicture;
                private String adurl;
                /**
                 * expandurl exists only here; the flat ad fields on ListBean have no counterpart
                 * for it.
                 */
                private String expandurl;

                public int getAdid() {
                    return adid;
                }

                public void setAdid(int adid) {
                    this.adid = adid;
                }

                public int getAdtype() {
                    return adtype;
                }

                public void setAdtype(int adtype) {
                    this.adtype = adtype;
                }

                public String getAdtitle() {
                    return adtitle;
                }

                public void setAdtitle(String adtitle) {
                    this.adtitle = adtitle;
                }

                public String getAdpicture() {
                    return adpicture;
                }

                public void setAdpicture(String adpicture) {
                    this.adpicture = adpicture;
                }

                public String getAdurl() {
                    return adurl;
                }

                public void setAdurl(String adurl) {
                    this.adurl = adurl;
                }

                public String getExpandurl() {
                    return expandurl;
                }

                public void setExpandurl(String expandurl) {
                    this.expandurl = expandurl;
                }
            }

            /**
             * longitude and dimensionality are text; as with width and high, numeric use requires
             * parsing and a null check.
             */
            private String longitude;
            private String dimensionality;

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
             * Static nested holder for one tag of an entry. Like AdBean it does not extend Entity
             * and declares no equals or hashCode, so two tags with equal fields are still distinct
             * objects in a set or as map keys.
             */
            public static class TagListBean {

                private int tagid;
                private int videoid;
                private String tagname;
                private int tagposition;
                private String tagbackcolor;
                private String tagfontcolor;

                private int tagtype;
                private int tagstatus;

                /**
                 * addtime is long, like the entry's date fields, and reads 0 when never set.
                 */
                private long addtime;

                public int getTagid() {
                    return tagid;
                }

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
                 * isDel and sortOrder are typed Object, unlike the int tagstatus and tagposition
                 * above, so they can be null or any type; a caller must check the type before
                 * casting.
                 */
                private Object isDel;
                private Object sortOrder;

                public Object getSortOrder() {
                    return sortOrder;
                }

                public void setSortOrder(Object sortOrder) {
                    this.sortOrder = sortOrder;
                }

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
