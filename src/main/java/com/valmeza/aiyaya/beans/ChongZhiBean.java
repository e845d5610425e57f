/*
 * Holds a status, a message and a DataBean wrapping a list of ListBean rows, each with an fzb
 * string, a moneysum string and a long time.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class ChongZhiBean {

    private int status;
    private DataBean data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String fzb;
            /**
             * A String, so summing rows needs each value parsed; an unset row reads null here
             * rather than 0.
             */
            private String moneysum;
            /**
             * A long that reads 0 when unset; it is stored as given, and nothing in this class
             * converts it or checks its range.
             */
            private long time;

            public String getFzb() {
                return fzb;
            }

            public void setFzb(String fzb) {
                this.fzb = fzb;
            }

            public String getMoneysum() {
                return moneysum;
            }

            public void setMoneysum(String moneysum) {
                this.moneysum = moneysum;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
