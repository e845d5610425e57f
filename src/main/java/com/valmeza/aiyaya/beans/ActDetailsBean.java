/*
 * Holds one item of activity details as plain fields with getters and setters and no logic. Only
 * the innermost ListBean carries data: the item's type and address, its video (id, url, cover
 * picture, type), its praise count, and the user's nickname and picture. The outer classes declare
 * no fields and only serve as names that scope it.
 */
package com.valmeza.aiyaya.beans;

public class ActDetailsBean {


    public static class DataBean {


        /**
         * Static, so a ListBean can be created without any ActDetailsBean or DataBean instance.
         */
        public static class ListBean {

            private String type;
            private String address;
            /**
             * The int fields start at 0 and the String fields at null until their setters are
             * called.
             */
            private int praisecount;
            private String videopic;
            private String userpic;
            private String usernick;
            private int videoid;
            private String videourl;
            private int videotype;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getPraisecount() {
                return praisecount;
            }

            public void setPraisecount(int praisecount) {
                this.praisecount = praisecount;
            }

            public String getVideopic() {
                return videopic;
            }

            public void setVideopic(String videopic) {
                this.videopic = videopic;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public int getVideoid() {
                return videoid;
            }

            public void setVideoid(int videoid) {
                this.videoid = videoid;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public int getVideotype() {
                return videotype;
            }

            public void setVideotype(int videotype) {
                this.videotype = videotype;
            }
        }
    }
}
