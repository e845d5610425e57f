/*
 * Models an invite-record response: status and message around a DataBean that carries a tip string
 * and a list of ListBean groups. Each group has a date, a count text and a list of InviteDetail
 * items with a mobile and a nickname, giving three nested levels to walk. Every level can be null
 * when unset, so code going from getData down to getInviteDetail needs a check at each step.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class UserInviteRecordBean {

    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String tip;
        private List<ListBean> list;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Date kept as a String, so sorting groups by it compares text, not time.
             */
            private String invitedate;
            /**
             * The count is text, not a number, and nothing ties it to the size of inviteDetail, so
             * the two can disagree.
             */
            private String numstext;
            private List<InviteDetail> inviteDetail;

            public String getInvitedate() {
                return invitedate;
            }

            public void setInvitedate(String invitedate) {
                this.invitedate = invitedate;
            }

            public String getNumstext() {
                return numstext;
            }

            public void setNumstext(String numstext) {
                this.numstext = numstext;
            }

            public List<InviteDetail> getInviteDetail() {
                return inviteDetail;
            }

            public void setInviteDetail(List<InviteDetail> inviteDetail) {
                this.inviteDetail = inviteDetail;
            }

            /**
             * Innermost level: one invited person's mobile and nickname, both as text.
             */
            public static class InviteDetail {

                private String usermobile;
                private String usernick;

                public String getUsermobile() {
                    return usermobile;
                }

                public void setUsermobile(String usermobile) {
                    this.usermobile = usermobile;
                }

                public String getUsernick() {
                    return usernick;
                }

                public void setUsernick(String usernick) {
                    this.usernick = usernick;
                }
            }
        }
    }
}
