/*
 * Holds a status code, a message and a DataBean of six strings describing one item: name, price
 * text, content, picture, rules and price. No field is derived from another, and none is checked
 * when set.
 */
package com.valmeza.aiyaya.beans;

public class GiftCardDetailBean {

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

        private String goodsname;
        /**
         * pricetext and goodsprice are independent, so setting one never updates the other, and
         * code that changes a price must set both.
         */
        private String pricetext;
        private String content;
        private String goodspic;
        private String rules;
        /**
         * goodsprice is a String, so numeric use needs parsing, and ordering prices as text
         * misplaces them: "9.9" sorts after "10".
         */
        private String goodsprice;

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getPricetext() {
            return pricetext;
        }

        public void setPricetext(String pricetext) {
            this.pricetext = pricetext;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGoodspic() {
            return goodspic;
        }

        public void setGoodspic(String goodspic) {
            this.goodspic = goodspic;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public void setGoodsprice(String goodsprice) {
            this.goodsprice = goodsprice;
        }
    }
}
