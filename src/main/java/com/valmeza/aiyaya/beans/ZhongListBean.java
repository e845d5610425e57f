/*
 * Holds a reply made of a status, a message and a Data object. Data holds fzb, a tip text, a goods
 * list and a user list of RewardUserBean entries. Every field is plain state reached through
 * getters and setters.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class ZhongListBean {

    private int status;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Kept as a String, so any arithmetic on it needs parsing first.
         */
        private String fzb;
        /**
         * The list getters return the same references that were set. Both stay null until their
         * setters are called.
         */
        private List<GoodsListBean> goodslist;
        private String tip;
        private List<RewardUserBean> userlist;

        public String getFzb() {
            return fzb;
        }

        public void setFzb(String fzb) {
            this.fzb = fzb;
        }

        public List<GoodsListBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodsListBean> goodslist) {
            this.goodslist = goodslist;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public List<RewardUserBean> getUserlist() {
            return userlist;
        }

        public void setUserlist(List<RewardUserBean> userlist) {
            this.userlist = userlist;
        }
    }
}
