/*
 * Holds a status and a Data with one adpicture string and a nested Guide of four strings. Guide
 * values are reached through getData().getGuide(), and both steps return null when never set.
 * Every Guide value is a String, and the class leaves any interpretation of those values to
 * calling code.
 */
package com.valmeza.aiyaya.beans;

public class SplashBean {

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

        private String adpicture;
        /**
         * Independent of adpicture, so a Data may carry either, both or neither.
         */
        private Guide guide;

        public String getAdpicture() {
            return adpicture;
        }

        public void setAdpicture(String adpicture) {
            this.adpicture = adpicture;
        }

        public Guide getGuide() {
            return guide;
        }

        public void setGuide(Guide guide) {
            this.guide = guide;
        }

        public static class Guide {

            private String ebutton;
            private String guideimg;
            private String lbutton;
            /**
             * A String like the other Guide fields. An unset value is null, and any test on it
             * must be a string comparison.
             */
            private String showguide;

            public String getEbutton() {
                return ebutton;
            }

            public void setEbutton(String ebutton) {
                this.ebutton = ebutton;
            }

            public String getGuideimg() {
                return guideimg;
            }

            public void setGuideimg(String guideimg) {
                this.guideimg = guideimg;
            }

            public String getLbutton() {
                return lbutton;
            }

            public void setLbutton(String lbutton) {
                this.lbutton = lbutton;
            }

            public String getShowguide() {
                return showguide;
            }

            public void setShowguide(String showguide) {
                this.showguide = showguide;
            }
        }
    }
}
