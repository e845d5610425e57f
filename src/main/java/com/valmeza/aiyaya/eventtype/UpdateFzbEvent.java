/*
 * Event carrying a sum as a string, set in the constructor and replaceable with setFzbsum.
 */
package com.valmeza.aiyaya.eventtype;

public class UpdateFzbEvent {
    private String fzbsum;

    public UpdateFzbEvent(String fzbsum) {
        this.fzbsum = fzbsum;
    }

    public String getFzbsum() {
        return fzbsum;
    }

    public void setFzbsum(String fzbsum) {
        this.fzbsum = fzbsum;
    }
}
