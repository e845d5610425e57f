/*
 * Contains only nested classes: DataBean has no members of its own and wraps TaozhuangBean, which
 * pairs a question image and option text with a select flag. The flag is private, starts false for
 * each new object and changes only through setSelect, unlike the public isSelect field in
 * VariousBean.
 */
package com.valmeza.aiyaya.beans;

public class VideoInfoBean {

    public static class DataBean {

        public static class TaozhuangBean {

            private String questionimg;
            private String questionoption;
            private boolean select;

            public String getQuestionimg() {
                return questionimg;
            }

            public void setQuestionimg(String questionimg) {
                this.questionimg = questionimg;
            }

            public String getQuestionoption() {
                return questionoption;
            }

            public void setQuestionoption(String questionoption) {
                this.questionoption = questionoption;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
