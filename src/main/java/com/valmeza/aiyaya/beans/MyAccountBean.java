/*
 * Holds a status code, a message and a DataBean with three String values: fzbsum, actualmoney and
 * allgain. All three are text, not numbers, so any arithmetic or comparison on them needs parsing
 * first. Parsing fails on null or non-numeric text, and each unset value reads null.
 */
package com.valmeza.aiyaya.beans;

public class MyAccountBean {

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

        /**
         * Each of these three Strings is stored and returned unchanged; nothing here derives one
         * from the others.
         */
        private String fzbsum;
        private String actualmoney;
        private String allgain;

        public String getFzbsum() {
            return fzbsum;
        }

        public void setFzbsum(String fzbsum) {
            this.fzbsum = fzbsum;
        }

        public String getActualmoney() {
            return actualmoney;
        }

        public void setActualmoney(String actualmoney) {
            this.actualmoney = actualmoney;
        }

        public String getAllgain() {
            return allgain;
        }

        public void setAllgain(String allgain) {
            this.allgain = allgain;
        }
    }
}
