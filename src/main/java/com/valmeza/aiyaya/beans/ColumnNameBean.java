/*
 * Holds a status code, a message and a nested Data record of three strings named title, min and
 * max, stored exactly as the setters receive them.
 */
package com.valmeza.aiyaya.beans;

public class ColumnNameBean {

    private int status;
    private Data data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * min and max are strings, so a numeric comparison between them needs parsing first, and
     * nothing here keeps min at or below max.
     */
    public static class Data {

        private String title;
        private String min;
        private String max;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }
}
