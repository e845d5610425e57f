/*
 * Carries a status code, a message and a CoursePayData record of plain properties; nothing here
 * computes, totals or compares a price, so callers do that.
 */
package com.valmeza.aiyaya.beans;

public class CoursePayInfoBean {

    private int status;
    private CoursePayData data;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CoursePayData getData() {
        return data;
    }

    public void setData(CoursePayData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * paytype and courseid are ints that default to 0, while price, cprice, fzb and fzbsum are
     * Strings kept exactly as set.
     */
    public static class CoursePayData {

        private int paytype;
        private String goodsid;
        /**
         * price and cprice are separate fields with no link between them, so setting one never
         * updates the other.
         */
        private String price;
        private int courseid;
        private String cname;
        private String cprice;
        /**
         * fzbsum is not derived from fzb here; a caller that changes one must set the other
         * itself, and any numeric use of either needs parsing first.
         */
        private String fzb;
        private String fzbsum;

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCprice() {
            return cprice;
        }

        public void setCprice(String cprice) {
            this.cprice = cprice;
        }

        public String getFzb() {
            return fzb;
        }

        public void setFzb(String fzb) {
            this.fzb = fzb;
        }

        public String getFzbsum() {
            return fzbsum;
        }

        public void setFzbsum(String fzbsum) {
            this.fzbsum = fzbsum;
        }
    }
}
