/*
 * Holds an int id and a String searchTxt, each read and written through a plain getter and setter
 * pair.
 */
package com.valmeza.aiyaya.beans;

public class SearchUserHistoryVideoBean {

    private int id;
    private String searchTxt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchTxt() {
        return searchTxt;
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
    }
}
