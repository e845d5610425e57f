/*
 * Holds a status integer and a DataBean with one list of strings named hotSearch. The getter
 * returns the stored list itself, so it is null until set and any edits by a caller change the
 * bean.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class HotSearchBean {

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

        private List<String> hotSearch;

        public List<String> getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(List<String> hotSearch) {
            this.hotSearch = hotSearch;
        }
    }
}
