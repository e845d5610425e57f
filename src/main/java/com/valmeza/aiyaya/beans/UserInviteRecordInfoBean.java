/*
 * Models an invite-record response made of an envelope (status, message, and untyped content and
 * type) around a DataBean of five strings. Those strings hold a QR-code tip, two QR-code values
 * and two total texts. Only DataBean is declared Serializable, so it can go through Java
 * serialization apart from the envelope. The two toString methods nest, so one call on the
 * envelope describes both levels.
 */
package com.valmeza.aiyaya.beans;

import java.io.Serializable;

public class UserInviteRecordInfoBean {

    private Object content;
    private Object type;
    private String message;
    private DataBean data;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Expands data through DataBean.toString, so a set DataBean appears inline, as in
     * "data=DataBean{qrcodetip='x', ...}, status=0". If data was never set it prints data=null,
     * and a null message prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserInviteRecordInfoBean{" +
                "content=" + content +
                ", type=" + type +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", status=" + status +
                '}';
    }

    /**
     * DataBean is a static nested class and Serializable. All five of its fields are Strings,
     * which are serializable themselves.
     */
    public static class DataBean implements Serializable {

        private String qrcodetip;
        private String inviteqrcode;
        private String rtotaltext;
        private String ptotaltext;
        private String invitefreeqrcode;

        public String getQrcodetip() {
            return qrcodetip;
        }

        public void setQrcodetip(String qrcodetip) {
            this.qrcodetip = qrcodetip;
        }

        public String getInviteqrcode() {
            return inviteqrcode;
        }

        public void setInviteqrcode(String inviteqrcode) {
            this.inviteqrcode = inviteqrcode;
        }

        public String getRtotaltext() {
            return rtotaltext;
        }

        public void setRtotaltext(String rtotaltext) {
            this.rtotaltext = rtotaltext;
        }

        public String getPtotaltext() {
            return ptotaltext;
        }

        public void setPtotaltext(String ptotaltext) {
            this.ptotaltext = ptotaltext;
        }

        public String getInvitefreeqrcode() {
            return invitefreeqrcode;
        }

        public void setInvitefreeqrcode(String invitefreeqrcode) {
            this.invitefreeqrcode = invitefreeqrcode;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "qrcodetip='" + qrcodetip + '\'' +
                    ", inviteqrcode='" + inviteqrcode + '\'' +
                    ", rtotaltext='" + rtotaltext + '\'' +
                    ", ptotaltext='" + ptotaltext + '\'' +
                    ", invitefreeqrcode='" + invitefreeqrcode + '\'' +
                    '}';
        }
    }
}
