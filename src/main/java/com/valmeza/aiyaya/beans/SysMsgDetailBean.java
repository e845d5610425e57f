/*
 * Holds a status and a DataBean of five strings: msgcontent, msgtime, msgtitle, usernick and
 * userpic. Unlike the list-style beans, it carries no message field at the top level, and the
 * DataBean is null until setData runs.
 */
package com.valmeza.aiyaya.beans;

public class SysMsgDetailBean {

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

        private String msgcontent;
        /**
         * A String, unlike the long evaluateTime in SonCommentBean. It is kept as the text given,
         * so any date handling happens in calling code.
         */
        private String msgtime;
        private String msgtitle;
        private String usernick;
        private String userpic;

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public String getMsgtime() {
            return msgtime;
        }

        public void setMsgtime(String msgtime) {
            this.msgtime = msgtime;
        }

        public String getMsgtitle() {
            return msgtitle;
        }

        public void setMsgtitle(String msgtitle) {
            this.msgtitle = msgtitle;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }
}
