/*
 * Pairs a name with a choiced flag; the constructor sets only the name, so choiced stays false
 * until setChoiced(true) is called.
 */
package com.valmeza.aiyaya.beans;

public class DropBean {

    private String name;
    private boolean choiced;

    public DropBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getChoiced() {
        return choiced;
    }

    public void setChoiced(boolean choiced) {
        this.choiced = choiced;
    }
}
