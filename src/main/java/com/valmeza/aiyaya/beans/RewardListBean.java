/*
 * Holds a status code, a message and a DataBean with one InfoBean and a list of RewardUserBean
 * entries. InfoBean repeats most RewardUserBean fields but has no updownflag, so the two types are
 * not interchangeable even though their shapes overlap.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class RewardListBean {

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
         * Null until setInfo is called, independent of the list.
         */
        private InfoBean info;
        /**
         * Stored by reference as passed; the class does not check that info matches any entry in
         * the list.
         */
        private List<RewardUserBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<RewardUserBean> getList() {
            return list;
        }

        public void setList(List<RewardUserBean> list) {
            this.list = list;
        }

        public static class InfoBean {

            /**
             * money is a String, so amounts keep whatever text they are given; no rounding or
             * parsing happens here.
             */
            private String money;
            /**
             * rownum, userid and usertype are ints and read 0 when never set.
             */
            private int rownum;
            private int userid;
            private String usernick;
            private String userpic;
            private int usertype;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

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

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }
        }
    }
}
