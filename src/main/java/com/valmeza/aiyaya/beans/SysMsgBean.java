/*
 * Holds a status, a message and a DataBean whose single field is a List of SysMsgItemBean.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class SysMsgBean {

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
         * Null until setList runs. The setter and getter share the same list object rather than
         * copying it.
         */
        private List<SysMsgItemBean> list;

        public List<SysMsgItemBean> getList() {
            return list;
        }

        public void setList(List<SysMsgItemBean> list) {
            this.list = list;
        }
    }
}
