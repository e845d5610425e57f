/*
 * Holds a status code, a message and a DataBean wrapping a list of ListBean records, each with
 * sixteen values. The three user ids and incometype are ints and createtime is a long. Everything
 * else, including income, expend, num and reward, is a String. Setters store and getters return
 * values unchanged, so unset numbers read 0 and unset text reads null.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class MyIncomeRecordBean {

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
         * Null until setList is called. getList returns the stored list itself, so edits made
         * through it change this DataBean.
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
             * createtime is a long while recordtime is a String. They are separate fields, and
             * setting one does not fill in the other.
             */
            private long createtime;
            /**
             * expend and income are separate Strings; nothing here ties them together or derives
             * one from the other. Using either as a number needs parsing, which fails on null or
             * non-numeric text.
             */
            private String expend;
            /**
             * fromuserid, touserid and userid are three separate ints, each reading 0 when unset,
             * so a 0 id cannot be told apart from a missing one.
             */
            private int fromuserid;
            private String goods;
            private String income;
            /**
             * incometype is an int passed through unchecked; setIncometype accepts any value.
             */
            private int incometype;
            private String num;
            private String recordtime;
            private String remark;
            private String reward;
            private int touserid;
            /**
             * tousernick pairs by name with touserid, and usernick with userid, but the bean does
             * not check that each nick matches its id.
             */
            private String tousernick;
            private int userid;
            private String usernick;
            private String userpic;
            private String videopic;

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getExpend() {
                return expend;
            }

            public void setExpend(String expend) {
                this.expend = expend;
            }

            public int getFromuserid() {
                return fromuserid;
            }

            public void setFromuserid(int fromuserid) {
                this.fromuserid = fromuserid;
            }

            public String getGoods() {
                return goods;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public int getIncometype() {
                return incometype;
            }

            public void setIncometype(int incometype) {
                this.incometype = incometype;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getRecordtime() {
                return recordtime;
            }

            public void setRecordtime(String recordtime) {
                this.recordtime = recordtime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public int getTouserid() {
                return touserid;
            }

            public void setTouserid(int touserid) {
                this.touserid = touserid;
            }

            public String getTousernick() {
                return tousernick;
            }

            public void setTousernick(String tousernick) {
                this.tousernick = tousernick;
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

            public String getVideopic() {
                return videopic;
            }

            public void setVideopic(String videopic) {
                this.videopic = videopic;
            }
        }
    }
}
