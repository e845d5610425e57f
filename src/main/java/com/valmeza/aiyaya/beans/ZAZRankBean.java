/*
 * Holds a rank list reply: a status code and a DataBean that pairs one InfoBean with a list of
 * ListBean rows. Each row has a rownum, a user id, a nick, a picture and a zazsum. InfoBean has
 * the same kind of entry without a user id but with a remark. Every class is plain state behind
 * getters and setters, and nothing here sorts, checks or copies the data.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class ZAZRankBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the single InfoBean entry with the row list. Either one stays null until its setter
     * is called.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * getList returns the same list reference that setList stored. A caller that changes it
         * changes this bean's data.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Kept exactly as received. Nothing here orders the list by this value or checks that
             * the values are unique.
             */
            private int rownum;
            private int userid;
            private String usernick;
            private String userpic;
            /**
             * Stored as an int, the same type as InfoBean's zazsum, so the two can be compared
             * directly.
             */
            private int zazsum;

            public int getRownum() {
                return rownum;
            }

            public void setRownum(int rownum) {
                this.rownum = rownum;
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

            public int getZazsum() {
                return zazsum;
            }

            public void setZazsum(int zazsum) {
                this.zazsum = zazsum;
            }
        }

        /**
         * Has the same shape as a list row, but without userid and with an extra remark text.
         */
        public static class InfoBean {

            /**
             * Only InfoBean has this field. ListBean has no remark.
             */
            private String remark;
            private int rownum;
            private String usernick;
            private String userpic;
            private int zazsum;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getRownum() {
                return rownum;
            }

            public void setRownum(int rownum) {
                this.rownum = rownum;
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

            public int getZazsum() {
                return zazsum;
            }

            public void setZazsum(int zazsum) {
                this.zazsum = zazsum;
            }
        }
    }
}
