/*
 * Holds a DataBean, a status code and a message; the order of the field declarations makes no
 * difference to the accessors. DataBean pairs a list of ListBean entries with a single rules
 * string, held once per DataBean beside the list rather than per entry. Each ListBean holds six
 * String values (image, name, used text, status, number and id), stored and returned as given.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class MineGiftCardBean {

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

        /**
         * Null until setList is called, and getList returns this same list object.
         */
        private List<ListBean> list;
        private String rules;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public static class ListBean {

            private String gcimage;
            private String gcname;
            private String usedtext;
            /**
             * gcstatus is a String, so checks on it are string comparisons, and an unset one reads
             * null.
             */
            private String gcstatus;
            /**
             * gcnumber and gcid are two separate Strings, and nothing here keeps them consistent
             * with each other.
             */
            private String gcnumber;
            private String gcid;

            public String getGcimage() {
                return gcimage;
            }

            public void setGcimage(String gcimage) {
                this.gcimage = gcimage;
            }

            public String getGcname() {
                return gcname;
            }

            public void setGcname(String gcname) {
                this.gcname = gcname;
            }

            public String getUsedtext() {
                return usedtext;
            }

            public void setUsedtext(String usedtext) {
                this.usedtext = usedtext;
            }

            public String getGcstatus() {
                return gcstatus;
            }

            public void setGcstatus(String gcstatus) {
                this.gcstatus = gcstatus;
            }

            public String getGcnumber() {
                return gcnumber;
            }

            public void setGcnumber(String gcnumber) {
                this.gcnumber = gcnumber;
            }

            public String getGcid() {
                return gcid;
            }

            public void setGcid(String gcid) {
                this.gcid = gcid;
            }
        }
    }
}
