/*
 * Holds a status code, a message and a DataBean that carries three strings, one RankItemBean in
 * rankme and a list of RankItemBean in ranklist. The single entry and the list entries share one
 * type, so both have the same four fields.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class RanklistBean {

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

        private String indexme;
        private String rankprize;
        private String ranktip;
        /**
         * Null until setRankme is called, independent of whether ranklist has been set.
         */
        private RankItemBean rankme;
        /**
         * Stored by reference as passed; the class neither sorts the list nor checks that rankme
         * appears in it.
         */
        private List<RankItemBean> ranklist;

        public String getIndexme() {
            return indexme;
        }

        public void setIndexme(String indexme) {
            this.indexme = indexme;
        }

        public String getRankprize() {
            return rankprize;
        }

        public void setRankprize(String rankprize) {
            this.rankprize = rankprize;
        }

        public String getRanktip() {
            return ranktip;
        }

        public void setRanktip(String ranktip) {
            this.ranktip = ranktip;
        }

        public RankItemBean getRankme() {
            return rankme;
        }

        public void setRankme(RankItemBean rankme) {
            this.rankme = rankme;
        }

        public List<RankItemBean> getRanklist() {
            return ranklist;
        }

        public void setRanklist(List<RankItemBean> ranklist) {
            this.ranklist = ranklist;
        }
    }
}
