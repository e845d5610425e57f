/*
 * Holds one rank entry as four Strings, each with a plain getter and setter; RanklistBean uses
 * this type both for its list and for a single entry.
 */
package com.valmeza.aiyaya.beans;

public class RankItemBean {

    private String rankbody;
    /**
     * rankno is a String, so sorting by it as text would put "10" before "9".
     */
    private String rankno;
    private String rankpoints;
    private String userid;

    public String getRankbody() {
        return rankbody;
    }

    public void setRankbody(String rankbody) {
        this.rankbody = rankbody;
    }

    public String getRankno() {
        return rankno;
    }

    public void setRankno(String rankno) {
        this.rankno = rankno;
    }

    public String getRankpoints() {
        return rankpoints;
    }

    public void setRankpoints(String rankpoints) {
        this.rankpoints = rankpoints;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
