/*
 * Holds one entry of a user's points history as five Strings, with the times, the change amount
 * and the type all kept as text. Each accessor only reads or writes its field, with no parsing or
 * checks.
 */
package com.valmeza.aiyaya.beans;

public class UserPointsRecordItemBean extends Entity {

    private String recordbody;
    //记录时间
    private String recordtime;
    //记录变化值+2
    private String numstext;
    /**
     * recordtype is free text; this class defines no allowed values and does nothing different
     * based on it.
     */
    private String recordtype;
    //记录简短时间-日期
    private String recorddate;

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

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public void setRecorddate(String recorddate) {
        this.recorddate = recorddate;
    }
}
