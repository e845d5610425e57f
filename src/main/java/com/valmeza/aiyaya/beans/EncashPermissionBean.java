/*
 * Carries a status code, a message and a Data record of five strings, each stored exactly as set,
 * with no checks or conversions.
 */
package com.valmeza.aiyaya.beans;

public class EncashPermissionBean {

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

        /**
         * boundflag is a String, not a boolean, so testing it means comparing text with equals,
         * and a null value must be allowed for.
         */
        private String boundflag;
        private String operatorid;
        private String operatorname;
        /**
         * withdrawMin is text, so checking an amount against it needs parsing; comparing the
         * strings directly misorders values, since "100".compareTo("20") is negative.
         */
        private String withdrawMin;
        /**
         * alipayaccount is kept as given, with no format check.
         */
        private String alipayaccount;

        public String getBoundflag() {
            return boundflag;
        }

        public void setBoundflag(String boundflag) {
            this.boundflag = boundflag;
        }

        public String getOperatorid() {
            return operatorid;
        }

        public void setOperatorid(String operatorid) {
            this.operatorid = operatorid;
        }

        public String getOperatorname() {
            return operatorname;
        }

        public void setOperatorname(String operatorname) {
            this.operatorname = operatorname;
        }

        public String getWithdrawMin() {
            return withdrawMin;
        }

        public void setWithdrawMin(String withdrawMin) {
            this.withdrawMin = withdrawMin;
        }

        public String getAlipayaccount() {
            return alipayaccount;
        }

        public void setAlipayaccount(String alipayaccount) {
            this.alipayaccount = alipayaccount;
        }
    }
}
