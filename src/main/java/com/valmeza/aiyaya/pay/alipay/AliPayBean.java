/*
 * Plain holder for a server reply about an Alipay order: a status code, a message, and a nested
 * Data with an order string and an order number.
 */
package com.valmeza.aiyaya.pay.alipay;

public class AliPayBean {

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

    /**
     * Payload of the reply; its fields stay null unless set.
     */
    public static class Data {

        private String orderString;
        private String orderno;

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }
    }
}
