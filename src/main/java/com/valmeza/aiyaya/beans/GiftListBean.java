/*
 * Models a gift catalogue. The top level holds a status integer and a Data object, and Data holds
 * a list of Gift entries plus one fzbsum string. Each field is a plain property that its getter
 * and setter read and write with no checks. An unset status reads 0, and unset objects, lists and
 * strings read null.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class GiftListBean {

    private int status;
    /**
     * Null until setData is called, so callers must null-check it before reaching the list.
     */
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * The getter returns this same List reference, so any change a caller makes to it shows up
         * in the bean.
         */
        private List<Gift> list;
        private String fzbsum;

        public List<Gift> getList() {
            return list;
        }

        public void setList(List<Gift> list) {
            this.list = list;
        }

        public String getFzbsum() {
            return fzbsum;
        }

        public void setFzbsum(String fzbsum) {
            this.fzbsum = fzbsum;
        }

        public static class Gift {

            private String giftname;
            /**
             * Held as text, not a number, so any arithmetic needs parsing first, and parsing fails
             * on non-numeric content.
             */
            private String giftprice;
            private String giftpic;
            /**
             * A string rather than a boolean, so its flag values must be compared as text.
             */
            private String isdouble;
            private String giftid;
            private String giftgif;

            public String getGiftname() {
                return giftname;
            }

            public void setGiftname(String giftname) {
                this.giftname = giftname;
            }

            public String getGiftprice() {
                return giftprice;
            }

            public void setGiftprice(String giftprice) {
                this.giftprice = giftprice;
            }

            public String getGiftpic() {
                return giftpic;
            }

            public void setGiftpic(String giftpic) {
                this.giftpic = giftpic;
            }

            public String getIsdouble() {
                return isdouble;
            }

            public void setIsdouble(String isdouble) {
                this.isdouble = isdouble;
            }

            public String getGiftid() {
                return giftid;
            }

            public void setGiftid(String giftid) {
                this.giftid = giftid;
            }

            public String getGiftgif() {
                return giftgif;
            }

            public void setGiftgif(String giftgif) {
                this.giftgif = giftgif;
            }
        }
    }
}
