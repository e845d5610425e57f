/*
 * Holds a status integer, a message string and a DataBean with a tablist of HomoePageNavBean tab
 * entries and an index string. Each tab is five plain strings: catename, cateid, catepic, layout
 * and darkpic. No accessor validates or converts anything.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class HomeNavTabBean {

    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Shared by reference, and null until set.
         */
        private List<HomoePageNavBean> tablist;
        /**
         * Kept as text, so any numeric use needs parsing, and nothing here relates it to the size
         * of tablist.
         */
        private String index;

        public List<HomoePageNavBean> getTablist() {
            return tablist;
        }

        public void setTablist(List<HomoePageNavBean> tablist) {
            this.tablist = tablist;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public static class HomoePageNavBean {

            private String catename;
            private String cateid;
            /**
             * catepic and darkpic are two separate picture strings per tab, and neither falls back
             * to the other when null.
             */
            private String catepic;
            private String layout;
            private String darkpic;

            public String getCatename() {
                return catename;
            }

            public void setCatename(String catename) {
                this.catename = catename;
            }

            public String getCateid() {
                return cateid;
            }

            public void setCateid(String cateid) {
                this.cateid = cateid;
            }

            public String getCatepic() {
                return catepic;
            }

            public void setCatepic(String catepic) {
                this.catepic = catepic;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }

            public String getDarkpic() {
                return darkpic;
            }

            public void setDarkpic(String darkpic) {
                this.darkpic = darkpic;
            }
        }
    }
}
