/*
 * Wraps a sign-in detail payload: the outer class adds a single data field to BaseBean, and the
 * inner Data carries eight String values and a list of UserSignBean entries. Every value, counts
 * and points included, is kept as text, so callers parse anything they need as a number.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class UserSignDetailBean extends BaseBean {


    /**
     * Null until setData is called, so readers must check it before reaching any inner value.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner, non-static class, so each instance belongs to an enclosing
     * UserSignDetailBean, and code elsewhere must create it through one, as in outer.new Data().
     */
    public class Data {

        private String pointsrule;
        private String signtext;
        private String signqrcode;
        private String signbgimg;
        private String userpoints;
        private String signcount;
        private String pointstext;
        private String signtips;
        /**
         * getSignlist returns this same list object, so changes made through it show up here; it
         * stays null until setSignlist is called.
         */
        private List<UserSignBean> signlist;

        public List<UserSignBean> getSignlist() {
            return signlist;
        }

        public void setSignlist(List<UserSignBean> signlist) {
            this.signlist = signlist;
        }

        public String getPointsrule() {
            return pointsrule;
        }

        public void setPointsrule(String pointsrule) {
            this.pointsrule = pointsrule;
        }

        public String getSigntext() {
            return signtext;
        }

        public void setSigntext(String signtext) {
            this.signtext = signtext;
        }

        public String getSignqrcode() {
            return signqrcode;
        }

        public void setSignqrcode(String signqrcode) {
            this.signqrcode = signqrcode;
        }

        public String getSignbgimg() {
            return signbgimg;
        }

        public void setSignbgimg(String signbgimg) {
            this.signbgimg = signbgimg;
        }

        public String getUserpoints() {
            return userpoints;
        }

        public void setUserpoints(String userpoints) {
            this.userpoints = userpoints;
        }

        public String getSigncount() {
            return signcount;
        }

        public void setSigncount(String signcount) {
            this.signcount = signcount;
        }

        public String getPointstext() {
            return pointstext;
        }

        public void setPointstext(String pointstext) {
            this.pointstext = pointstext;
        }

        public String getSigntips() {
            return signtips;
        }

        public void setSigntips(String signtips) {
            this.signtips = signtips;
        }
    }
}
