/*
 * Models a points-history response made of an envelope (status, message, and untyped content and
 * type) around a DataBean. The DataBean holds a list of PointDetails records, each with a record
 * id, body, time and amount text. The three toString methods chain: the envelope prints data,
 * DataBean prints its list, and the list prints each record. One call on the envelope therefore
 * logs the whole tree.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class UserPointDetailsBean {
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

    @Override
    public String toString() {
        return "UserPointDetailsBean{" +
                "content=" + content +
                ", type=" + type +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", status=" + status +
                '}';
    }

    public static class DataBean {

        private List<PointDetails> list;

        public List<PointDetails> getList() {
            return list;
        }

        public void setList(List<PointDetails> list) {
            this.list = list;
        }

        /**
         * Relies on the list's own toString. For standard JDK lists this wraps the records in
         * brackets, as in "list=[PointDetails{recordid='1', ...}]", and an unset list prints
         * list=null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "list=" + list +
                    '}';
        }

        /**
         * PointDetails is an inner (non-static) class that extends Entity, so each instance is
         * tied to an enclosing DataBean. Java code must create it as dataBean.new PointDetails().
         */
        public class PointDetails extends Entity{

            /**
             * recordid is a String here, while SubjectDetailBean keeps its recordid as an int.
             */
            private String recordid;
            private String recordbody;
            private String recordtime;
            /**
             * numstext is text rather than a number, so any sign or unit inside it is exactly what
             * was set.
             */
            private String numstext;

            public String getRecordid() {
                return recordid;
            }

            public void setRecordid(String recordid) {
                this.recordid = recordid;
            }

            public String getRecordbody() {
                return recordbody;
            }

            public void setRecordbody(String recordbody) {
                this.recordbody = recordbody;
            }

            public String getRecordtime() {
                return recordtime;
            }

            public void setRecordtime(String recordtime) {
                this.recordtime = recordtime;
            }

            public String getNumstext() {
                return numstext;
            }

            public void setNumstext(String numstext) {
                this.numstext = numstext;
            }

            @Override
            public String toString() {
                return "PointDetails{" +
                        "recordid='" + recordid + '\'' +
                        ", recordbody='" + recordbody + '\'' +
                        ", recordtime='" + recordtime + '\'' +
                        ", numstext='" + numstext + '\'' +
                        '}';
            }
        }
    }
}
