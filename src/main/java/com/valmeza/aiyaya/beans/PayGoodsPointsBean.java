/*
 * Holds a status code, a message and a Data object that pairs the user's points string with a list
 * of GoodsPointsItemBean entries. Each item keeps its id, name, picture, points, isreal value and
 * points text, all as Strings. The classes only store and return values; nothing here computes,
 * parses or checks them.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class PayGoodsPointsBean {

    private int status;
    private String message;
    /**
     * Null until setData is called; callers reach the items through getData().getList().
     */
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

    public static class Data {

        /**
         * Kept as a String, like goodspoints on each item; comparing the two numerically would
         * need parsing first, which this class does not do.
         */
        private String userpoints;
        /**
         * Stored by reference as given and null until set, so an empty list and a missing one are
         * distinct states.
         */
        private List<GoodsPointsItemBean> list;

        public String getUserpoints() {
            return userpoints;
        }

        public void setUserpoints(String userpoints) {
            this.userpoints = userpoints;
        }

        public List<GoodsPointsItemBean> getList() {
            return list;
        }

        public void setList(List<GoodsPointsItemBean> list) {
            this.list = list;
        }

        public static class GoodsPointsItemBean {

            private String goodsid;
            private String goodsname;
            private String goodspic;
            private String goodspoints;
            /**
             * A String rather than a boolean; the class gives its values no meaning.
             */
            private String isreal;
            private String pointstext;

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getGoodspic() {
                return goodspic;
            }

            public void setGoodspic(String goodspic) {
                this.goodspic = goodspic;
            }

            public String getGoodspoints() {
                return goodspoints;
            }

            public void setGoodspoints(String goodspoints) {
                this.goodspoints = goodspoints;
            }

            public String getIsreal() {
                return isreal;
            }

            public void setIsreal(String isreal) {
                this.isreal = isreal;
            }

            public String getPointstext() {
                return pointstext;
            }

            public void setPointstext(String pointstext) {
                this.pointstext = pointstext;
            }
        }
    }
}
