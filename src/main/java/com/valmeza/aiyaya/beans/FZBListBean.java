/*
 * Holds a status code, a message and a Data record that combines a tip string, an fzb string and a
 * goodslist of GoodsListBean items; nothing links fzb to the list.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class FZBListBean {

    private int status;
    private Data data;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Data {

        private String tip;
        /**
         * fzb is text, so arithmetic on it, such as checking it against an item's price, needs
         * parsing first.
         */
        private String fzb;
        /**
         * Stored as passed, without a copy, and null until setGoodslist runs.
         */
        private List<GoodsListBean> goodslist;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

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
    }
}
