/*
 * Holds a status code, a message and a DataBean with fzbsum and usernumber strings plus a list of
 * GoodsListBean entries.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class RechargeBean {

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
         * Shares its name with the field in MyWalletBean's Data, but the two classes are separate
         * and hold their own values.
         */
        private String fzbsum;
        private String usernumber;
        /**
         * Stored by reference exactly as passed, and stays null until setList is called.
         */
        private List<GoodsListBean> list;

        public String getFzbsum() {
            return fzbsum;
        }

        public void setFzbsum(String fzbsum) {
            this.fzbsum = fzbsum;
        }

        public String getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(String usernumber) {
            this.usernumber = usernumber;
        }

        public List<GoodsListBean> getList() {
            return list;
        }

        public void setList(List<GoodsListBean> list) {
            this.list = list;
        }
    }
}
