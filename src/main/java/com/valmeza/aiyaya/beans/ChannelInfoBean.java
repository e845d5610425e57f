/*
 * Wraps one channel's details in three layers. The top level holds a message, a status and a Data
 * holder. Data holds one nested ChannelBean, which carries the channel fields plus a subject list
 * and a member list. Data, the nested ChannelBean and SubjectlistBean are non-static inner
 * classes, so each instance needs an instance of its enclosing class, as in bean.new Data() and
 * then data.new ChannelBean(). No method here does more than read or write its own field.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

/**
 * 频道详情的实体类
 */

public class ChannelInfoBean  {

    private String message;

    private int status;

    /**
     * This stays null until setData is called, so getData().getChannel() on a bean whose data was
     * never set throws NullPointerException.
     */
    private Data data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Data is inner rather than static, so creating it requires an enclosing ChannelInfoBean, and
     * each Data keeps a hidden reference to that outer object.
     */
    public class Data {

        /**
         * Because of that shadowing, setChannel accepts only a Data.ChannelBean, and a top-level
         * ChannelBean instance cannot be passed to it.
         */
        private ChannelBean channel;

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        /**
         * This nested ChannelBean shadows com.valmeza.aiyaya.beans.ChannelBean inside Data,
         * so the plain name here means this class; its fields also differ, for example cnotice,
         * memberNum and the two lists exist only here.
         */
        public class ChannelBean {
            private String identity;
            private String ccover;
            private String cintroduction;

            public String getCnotice() {
                return cnotice;
            }

            public void setCnotice(String cnotice) {
                this.cnotice = cnotice;
            }

            /**
             * The field is declared below its accessors, which Java allows for fields used inside
             * methods, so this order has no effect.
             */
            private String cnotice;         //频道通知
            private String cheadimg;
            private String cname;
            private String rewardstatus;
            /**
             * subjectNum and memberNum are stored counts kept apart from the two lists. Nothing
             * updates them when a list changes, so they can differ from the lists' sizes.
             */
            private int subjectNum;
            private int cid;
            private long memberNum;
            private String channelid;
            private String visitstatus;
            private String validatestatus;
            /**
             * Both lists are held by reference and not copied, so edits to a list passed in show
             * through getSubjectlist and getMemberlist.
             */
            private List<SubjectlistBean> subjectlist;
            private List<MemberListBean> memberlist;

            /**
             * userid is an int, the same type as in the top-level ChannelBean, so values can be
             * copied between the two without conversion.
             */
            private int userid;

            private String cownernotice;


            public String getRewardstatus() {
                return rewardstatus;
            }

            public void setRewardstatus(String rewardstatus) {
                this.rewardstatus = rewardstatus;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getValidatestatus() {
                return validatestatus;
            }

            public void setValidatestatus(String validatestatus) {
                this.validatestatus = validatestatus;
            }

            public int getSubjectNum() {
                return subjectNum;
            }

            public void setSubjectNum(int subjectNum) {
                this.subjectNum = subjectNum;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public long getMemberNum() {
                return memberNum;
            }

            public void setMemberNum(long memberNum) {
                this.memberNum = memberNum;
            }

            public String getChannelid() {
                return channelid;
            }

            public void setChannelid(String channelid) {
                this.channelid = channelid;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getVisitstatus() {
                return visitstatus;
            }

            public void setVisitstatus(String visitstatus) {
                this.visitstatus = visitstatus;
            }

            public String getCheadimg() {
                return cheadimg;
            }

            public void setCheadimg(String cheadimg) {
                this.cheadimg = cheadimg;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public List<SubjectlistBean> getSubjectlist() {
                return subjectlist;
            }

            public void setSubjectlist(List<SubjectlistBean> subjectlist) {
                this.subjectlist = subjectlist;
            }

            public List<MemberListBean> getMemberlist() {
                return memberlist;
            }

            public void setMemberlist(List<MemberListBean> memberlist) {
                this.memberlist = memberlist;
            }

            public String getCcover() {
                return ccover;
            }

            public void setCcover(String ccover) {
                this.ccover = ccover;
            }

            public String getCintroduction() {
                return cintroduction;
            }

            public void setCintroduction(String cintroduction) {
                this.cintroduction = cintroduction;
            }

            public String getCownernotice() {
                return cownernotice;
            }

            public void setCownernotice(String cownernotice) {
                this.cownernotice = cownernotice;
            }

            /**
             * This is a third level of inner class, so an instance needs a Data.ChannelBean, as in
             * channel.new SubjectlistBean(). Its subjectid is an int, while ChannelDetailBean
             * keeps subjectid as a long.
             */
            public class SubjectlistBean {

                private String cover;
                private int subjectid;

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public int getSubjectid() {
                    return subjectid;
                }

                public void setSubjectid(int subjectid) {
                    this.subjectid = subjectid;
                }
            }
        }
    }
}
