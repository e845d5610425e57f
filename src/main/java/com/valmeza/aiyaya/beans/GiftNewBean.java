/*
 * Holds a status integer and a DataBean whose goodslist holds GoodslistBean items, alongside one
 * fzb string. Values pass through getters and setters unchanged. Unset references read null and
 * status reads 0.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class GiftNewBean {

    private int status;
    private DataBean data;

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

    public static class DataBean {

        /**
         * Stored and returned by reference with no copy, and an unset list is null rather than
         * empty.
         */
        private List<GoodslistBean> goodslist;
        private String fzb;

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        public String getFzb() {
            return fzb;
        }

        public void setFzb(String fzb) {
            this.fzb = fzb;
        }

        public static class GoodslistBean {

            /**
             * Starts false for every new item and changes only through setSelect, so each item
             * keeps its own selection state beside its other fields.
             */
            private boolean select;
            private String goodsid;
            /**
             * Kept as a String, so parse it before comparing or summing, since "10" sorts before
             * "9" as text.
             */
            private String price;
            private String goodsname;
            private String goodspic;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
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
        }
    }
}
