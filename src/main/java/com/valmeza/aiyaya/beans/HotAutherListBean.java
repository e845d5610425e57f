/*
 * Holds a response made of an int status, a message, untyped content and type values, and a data
 * part whose only field is a list of auction entries. Each entry carries String ids, a name, a
 * picture, a signature and an attention flag, several untyped values and an int type. Every member
 * is a plain getter or setter with no checks, so nothing is computed here and nulls pass through
 * unchanged. Callers reach the entries through getData().getAuctionlist(), and either step returns
 * null until the matching setter has run.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class HotAutherListBean  {

    /**
     * Typed as Object, so whatever value is put here is kept as is, and callers must check or cast
     * its runtime type before use.
     */
    private Object content;
    private DataBean data;
    /**
     * A primitive int, so a response without this value leaves it at 0, which cannot be told apart
     * from an explicit 0.
     */
    private int status;
    private String message;
    private Object type;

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

    public static class DataBean {
        /**
         * getAuctionlist hands back this same list reference, so edits made through it change the
         * bean's contents; it is null until setAuctionlist runs.
         */
        private List<AuctionlistBean> auctionlist;

        public List<AuctionlistBean> getAuctionlist() {
            return auctionlist;
        }

        public void setAuctionlist(List<AuctionlistBean> auctionlist) {
            this.auctionlist = auctionlist;
        }

        /**
         * Each entry extends Entity, so it carries whatever that base type adds on top of the
         * fields declared here.
         */
        public static class AuctionlistBean extends Entity{

            private String auctionid;
            private Object auctionisdel;
            private String auctionname;
            private String auctionpic;
            private String signature;
            private Object ifrecommend;
            private Object account;
            private Object premiere;
            private Object auctiontime;
            private String index_name;
            /**
             * Held as a String rather than a boolean, so any flag test is a string comparison made
             * by the caller.
             */
            private String isAttention;

            /**
             * This int belongs to each entry and is separate from the outer Object type field; it
             * reads 0 when never set.
             */
            private int type;

            public String getAuctionid() {
                return auctionid;
            }

            public void setAuctionid(String auctionid) {
                this.auctionid = auctionid;
            }

            public Object getAuctionisdel() {
                return auctionisdel;
            }

            public void setAuctionisdel(Object auctionisdel) {
                this.auctionisdel = auctionisdel;
            }

            public String getAuctionname() {
                return auctionname;
            }

            public void setAuctionname(String auctionname) {
                this.auctionname = auctionname;
            }

            public String getAuctionpic() {
                return auctionpic;
            }

            public void setAuctionpic(String auctionpic) {
                this.auctionpic = auctionpic;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public Object getIfrecommend() {
                return ifrecommend;
            }

            public void setIfrecommend(Object ifrecommend) {
                this.ifrecommend = ifrecommend;
            }

            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public Object getPremiere() {
                return premiere;
            }

            public void setPremiere(Object premiere) {
                this.premiere = premiere;
            }

            public Object getAuctiontime() {
                return auctiontime;
            }

            public void setAuctiontime(Object auctiontime) {
                this.auctiontime = auctiontime;
            }

            public String getIndex_name() {
                return index_name;
            }

            public void setIndex_name(String index_name) {
                this.index_name = index_name;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
