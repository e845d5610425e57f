/*
 * Generic holder whose DataBean wraps a List of T, so one class can carry any element type; it has
 * no status or message fields.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class BaseEntity<T> {

    private DataBean<T> data;

    public DataBean<T> getData() {
        return data;
    }

    public void setData(DataBean<T> data) {
        this.data = data;
    }

    public static class DataBean<T> {

        private List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
