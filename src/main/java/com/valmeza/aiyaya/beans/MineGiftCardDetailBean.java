/*
 * Holds a detail record that extends Entity and adds untyped content and type values plus a data
 * part of ten String fields. Among them are a name, an image, a number, content, rules, a status
 * and a qrcode value. All members are plain getters and setters, so nothing is checked or derived
 * and unset values read null. The values are reached through getData(), which stays null until
 * setData runs.
 */
package com.valmeza.aiyaya.beans;

public class MineGiftCardDetailBean extends Entity {

    private Object content;
    private DataBean data;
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

    public static class DataBean {

        private String gcname;
        private String usedtext;
        private String gcimage;
        private String gcnumber;
        /**
         * Kept as a String, and nothing in this class renders or checks it, so whatever the source
         * supplies is returned unchanged.
         */
        private String qrcode;
        private String gccontent;
        private String phonetext;
        private String gcid;
        private String rules;
        /**
         * A String, so any status check is a string comparison made by the caller; null here means
         * the value was never set.
         */
        private String gcstatus;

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

        public String getGcimage() {
            return gcimage;
        }

        public void setGcimage(String gcimage) {
            this.gcimage = gcimage;
        }

        public String getGcnumber() {
            return gcnumber;
        }

        public void setGcnumber(String gcnumber) {
            this.gcnumber = gcnumber;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getGccontent() {
            return gccontent;
        }

        public void setGccontent(String gccontent) {
            this.gccontent = gccontent;
        }

        public String getPhonetext() {
            return phonetext;
        }

        public void setPhonetext(String phonetext) {
            this.phonetext = phonetext;
        }

        public String getGcid() {
            return gcid;
        }

        public void setGcid(String gcid) {
            this.gcid = gcid;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public String getGcstatus() {
            return gcstatus;
        }

        public void setGcstatus(String gcstatus) {
            this.gcstatus = gcstatus;
        }
    }
}
