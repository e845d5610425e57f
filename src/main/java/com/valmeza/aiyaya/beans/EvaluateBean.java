/*
 * Holds a status code and a DataBean with a list of top-level evaluations and a separately stored
 * evaluateCount. Each ListBean entry can carry its own sonlist of replies, and SonlistBean adds
 * nothing to SonBean. Unlike most of these beans, it has no message field. The count is never
 * derived from the list's size.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class EvaluateBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * evaluateCount is a String set independently of list, so it can disagree with
         * list.size(): a count of "12" may arrive with a list of 10 entries, and display code must
         * choose which to trust.
         */
        private String evaluateCount;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(String evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        /**
         * One top-level evaluation; userid and videoevaluateid are ints here but Strings in
         * SonBean, so matching a reply to its parent means converting one side, as in
         * String.valueOf(5).equals("5").
         */
        public static class ListBean {

            private int userid;
            private int videoevaluateid;
            private String usernick;
            private String evaluateContent;
            /**
             * evaluateTime is a long, so entries can be sorted numerically; this class does not
             * fix its unit.
             */
            private long evaluateTime;
            private String userPic;
            /**
             * sonlist is null until setSonlist runs, so an evaluation without replies may have
             * either null or an empty list, and iteration should check for null first.
             */
            private List<SonlistBean> sonlist;

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public int getVideoevaluateid() {
                return videoevaluateid;
            }

            public void setVideoevaluateid(int videoevaluateid) {
                this.videoevaluateid = videoevaluateid;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public long getEvaluateTime() {
                return evaluateTime;
            }

            public void setEvaluateTime(long evaluateTime) {
                this.evaluateTime = evaluateTime;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public List<SonlistBean> getSonlist() {
                return sonlist;
            }

            public void setSonlist(List<SonlistBean> sonlist) {
                this.sonlist = sonlist;
            }

            /**
             * Fields of one reply; unlike ListBean, its ids are text and it adds commenttype and
             * replayname, none of which is checked here.
             */
            public static class SonBean {

                private String userid;
                private String usernick;
                private String userPic;
                private long evaluateTime;
                private String evaluateContent;
                /**
                 * commenttype reads 0 when never set, so 0 cannot be told apart from a missing
                 * value.
                 */
                private int commenttype;
                private String replayname;
                /**
                 * Same name as ListBean's field but typed String, so comparing the two needs a
                 * conversion.
                 */
                private String videoevaluateid;

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public String getUsernick() {
                    return usernick;
                }

                public void setUsernick(String usernick) {
                    this.usernick = usernick;
                }

                public String getUserPic() {
                    return userPic;
                }

                public void setUserPic(String userPic) {
                    this.userPic = userPic;
                }

                public long getEvaluateTime() {
                    return evaluateTime;
                }

                public void setEvaluateTime(long evaluateTime) {
                    this.evaluateTime = evaluateTime;
                }

                public String getEvaluateContent() {
                    return evaluateContent;
                }

                public void setEvaluateContent(String evaluateContent) {
                    this.evaluateContent = evaluateContent;
                }

                public int getCommenttype() {
                    return commenttype;
                }

                public void setCommenttype(int commenttype) {
                    this.commenttype = commenttype;
                }

                public String getReplayname() {
                    return replayname;
                }

                public void setReplayname(String replayname) {
                    this.replayname = replayname;
                }

                public String getVideoevaluateid() {
                    return videoevaluateid;
                }

                public void setVideoevaluateid(String videoevaluateid) {
                    this.videoevaluateid = videoevaluateid;
                }
            }

            // An entry of sonlist is a reply with the same fields as SonBean.
            public static class SonlistBean extends SonBean {
            }
        }
    }
}
