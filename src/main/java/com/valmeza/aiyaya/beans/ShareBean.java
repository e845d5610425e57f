/*
 * Nests three levels: the outer bean holds status, message and Data; Data holds a url string and a
 * Share; Share holds image, subtitle, user and video values. Reading a Share value means going
 * through getData() and getShare(), and either returns null if never set, so each step needs a
 * null check. Every setter assigns its argument directly and does no validation.
 */
package com.valmeza.aiyaya.beans;

public class ShareBean {

    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Null until setShare runs. url and share are set independently, so one may be present
         * without the other.
         */
        private Share share;
        private String url;

        public Share getShare() {
            return share;
        }

        public void setShare(Share share) {
            this.share = share;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Static, nested inside the static Data, so it can be built as new ShareBean.Data.Share()
         * with no enclosing instances.
         */
        public static class Share {

            private String imageurl;
            private String subtitle;
            private String usernick;
            private String userpic;
            /**
             * The only numeric field in Share. As a primitive int it reads 0 when never set, while
             * every String field reads null.
             */
            private int videoid;
            private String videopic;

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public int getVideoid() {
                return videoid;
            }

            public void setVideoid(int videoid) {
                this.videoid = videoid;
            }

            public String getVideopic() {
                return videopic;
            }

            public void setVideopic(String videopic) {
                this.videopic = videopic;
            }
        }
    }
}
