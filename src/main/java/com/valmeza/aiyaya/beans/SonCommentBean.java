/*
 * Holds a status and a DataBean pairing one EvaluateVoBean with a List of
 * EvaluateBean.DataBean.ListBean.SonBean, a type reached through EvaluateBean's nested classes.
 * EvaluateVoBean carries content, time, picture, id and nick values. Reading either part requires
 * getData() to be non-null first. The list and evaluateVo are set separately, so either may be
 * null.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class SonCommentBean {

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

        private EvaluateVoBean evaluateVo;
        /**
         * Uses the fully qualified nested name, so any change to that nesting inside EvaluateBean
         * breaks this declaration and both list accessors.
         */
        private List<EvaluateBean.DataBean.ListBean.SonBean> list;

        public EvaluateVoBean getEvaluateVo() {
            return evaluateVo;
        }

        public void setEvaluateVo(EvaluateVoBean evaluateVo) {
            this.evaluateVo = evaluateVo;
        }

        public List<EvaluateBean.DataBean.ListBean.SonBean> getList() {
            return list;
        }

        public void setList(List<EvaluateBean.DataBean.ListBean.SonBean> list) {
            this.list = list;
        }

        public static class EvaluateVoBean {

            private String evaluateContent;
            /**
             * A primitive long, so an unset time reads as 0; userid likewise reads 0 when unset.
             */
            private long evaluateTime;
            private String userPic;
            private int userid;
            private String usernick;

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

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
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
