/*
 * Holds five int counters named rcrown, crown, sun, moon and star, each with a plain getter and
 * setter. Nothing links the counters or limits their range, so any int, negatives included, is
 * kept as given, and unset ones read 0.
 */
package com.valmeza.aiyaya.beans;

public class UserGrade {

    private int rcrown;
    private int crown;
    private int sun;
    private int moon;
    private int star;

    public int getRcrown() {
        return rcrown;
    }

    public void setRcrown(int rcrown) {
        this.rcrown = rcrown;
    }

    public int getCrown() {
        return crown;
    }

    public void setCrown(int crown) {
        this.crown = crown;
    }

    public int getSun() {
        return sun;
    }

    public void setSun(int sun) {
        this.sun = sun;
    }

    public int getMoon() {
        return moon;
    }

    public void setMoon(int moon) {
        this.moon = moon;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
