/*
 * Holds a single int status, which reads 0 until setStatus is called.
 */
package com.valmeza.aiyaya.beans;

public class OpenInstallBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
