/*
 * Abstract base that adds a single string field, pyCity, with plain get and set accessors.
 */
package com.valmeza.aiyaya.beans;

public abstract class BaseIndexPinyinBean extends BaseIndexTagBean implements IIndexTargetInterface {

    /**
     * 汉字转换成拼音
     */
    private String pyCity;


    public String getPyCity() {
        return pyCity;
    }

    public void setPyCity(String pyCity) {
        this.pyCity = pyCity;
    }
}
