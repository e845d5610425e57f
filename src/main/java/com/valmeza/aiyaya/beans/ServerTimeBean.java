/*
 * Holds a status and a nested Data with two long values and one String. hotRepairTime and
 * serverTime are primitive longs, so when never set they read as 0 rather than null, and callers
 * cannot tell absence from zero.
 */
package com.valmeza.aiyaya.beans;

public class ServerTimeBean {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private long hotRepairTime;
        /**
         * The field and its accessors keep the all-caps name SLOGEN, giving getSLOGEN and
         * setSLOGEN.
         */
        private String SLOGEN;
        private long serverTime;

        public long getHotRepairTime() {
            return hotRepairTime;
        }

        public void setHotRepairTime(long hotRepairTime) {
            this.hotRepairTime = hotRepairTime;
        }

        public String getSLOGEN() {
            return SLOGEN;
        }

        public void setSLOGEN(String SLOGEN) {
            this.SLOGEN = SLOGEN;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }
    }
}
