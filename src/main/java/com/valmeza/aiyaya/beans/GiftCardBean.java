/*
 * Holds a status code, a message and a DataBean with a rules string and a list of ListBean
 * entries, each giving a goodsid, goodsname and goodspic as plain strings.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class GiftCardBean {

    private DataBean data;
    private int status;
    private String message;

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

        private String rules;
        /**
         * list is null until setList runs, so code that shows the entries should treat null and
         * empty alike.
         */
        private List<ListBean> list;

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * goodsid is a String, so lookups by id compare with equals; none of the three fields is
         * checked or converted.
         */
        public static class ListBean {

            private String goodspic;
            private String goodsname;
            private String goodsid;

            public String getGoodspic() {
                return goodspic;
            }

            public void setGoodspic(String goodspic) {
                this.goodspic = goodspic;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }
        }
    }
}
