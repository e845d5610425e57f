/*
 * Holds a result made of a status code, a message, two Object-typed values and one DataBean of
 * product and price text, as plain mutable fields with getters and setters and no logic. Nothing
 * is validated or copied: setters store what they receive and getters return it.
 */
package com.valmeza.aiyaya.beans;

import java.io.Serializable;

/**
 * Implementing Serializable means Java serialization also writes content, type and data. Each
 * non-null value must itself be Serializable at runtime or writeObject throws
 * NotSerializableException. DataBean below implements Serializable.
 */
public class VipFreeBean implements Serializable {

    /**
     * content and type are typed Object, so callers must check the actual type before casting.
     */
    private Object content;
    private Object type;
    private DataBean data;
    /**
     * status is a primitive int, so an instance that never had setStatus called reports 0 rather
     * than null, and that cannot be told apart from a real status of 0.
     */
    private int status;
    private String message;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Static nested class, so serializing it writes only its own fields and never pulls in an
     * enclosing VipFreeBean; all its fields are String or int, which serialize without extra work.
     */
    public static class DataBean implements Serializable {

        private String productid;
        private String fzbtext;
        private String fzb;
        private String goodsname;
        /**
         * paytype and goodsid are ints and read 0 when unset, while the remaining fields are text
         * and read null; rmb, fzb and yyd are kept as strings, so any numeric use needs parsing
         * and a null check.
         */
        private int paytype;
        private String rmbtext;
        private String rmb;
        private int goodsid;
        private String yydtext;
        private String yyd;
        private String codetitle;
        private String codeinput;


        public String getYydtext() {
            return yydtext;
        }

        public void setYydtext(String yydtext) {
            this.yydtext = yydtext;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getYyd() {
            return yyd;
        }

        public void setYyd(String yyd) {
            this.yyd = yyd;
        }

        public String getRmbtext() {
            return rmbtext;
        }

        public void setRmbtext(String rmbtext) {
            this.rmbtext = rmbtext;
        }

        public int getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(int goodsid) {
            this.goodsid = goodsid;
        }

        public String getRmb() {
            return rmb;
        }

        public void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getFzbtext() {
            return fzbtext;
        }

        public void setFzbtext(String fzbtext) {
            this.fzbtext = fzbtext;
        }

        public String getFzb() {
            return fzb;
        }

        public void setFzb(String fzb) {
            this.fzb = fzb;
        }

        public String getCodetitle() {
            return codetitle;
        }

        public void setCodetitle(String codetitle) {
            this.codetitle = codetitle;
        }

        public String getCodeinput() {
            return codeinput;
        }

        public void setCodeinput(String codeinput) {
            this.codeinput = codeinput;
        }
    }
}
