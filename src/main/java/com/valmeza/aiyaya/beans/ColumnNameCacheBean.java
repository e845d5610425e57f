/*
 * Pairs a column name with a millisecond timestamp and prints both through toString.
 */
package com.valmeza.aiyaya.beans;

/**
 * 缓存数据的实体类
 */

public class ColumnNameCacheBean {

    /**
     * This defaults to 0 when the no-argument constructor is used.
     */
    private long updateTimeInMillis;

    public ColumnNameCacheBean() {
    }

    public ColumnNameCacheBean(long updateTimeInMillis, String columnName) {
        this.updateTimeInMillis = updateTimeInMillis;
        this.columnName = columnName;
    }

    public long getUpdateTimeInMillis() {
        return updateTimeInMillis;
    }

    public void setUpdateTimeInMillis(long updateTimeInMillis) {
        this.updateTimeInMillis = updateTimeInMillis;
    }

    private String columnName;


    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        // For example, new ColumnNameCacheBean(1000L, "news") prints {updateTimeInMillis:1000,
        // columnName:'news'}. A null name prints null inside the single quotes.
        return "{" +
                "updateTimeInMillis:" + updateTimeInMillis +
                ", columnName:'" + columnName + '\'' +
                '}';
    }
}
