/*
 * Carries a user's points totals under a BaseBean parent, as one Data object with monthly, used
 * and current point values, all stored as Strings.
 */
package com.valmeza.aiyaya.beans;

/**
 * 用户积分统计
 */
public class UserPointsCounterBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so it must be created through an enclosing bean, as in
     * bean.new Data(). Its values read null until they are set.
     */
    public class Data{
        private String monthpoints;
        private String usedpoints;
        private String userpoints;

        public String getMonthpoints() {
            return monthpoints;
        }

        public void setMonthpoints(String monthpoints) {
            this.monthpoints = monthpoints;
        }

        public String getUserpoints() {
            return userpoints;
        }

        public void setUserpoints(String userpoints) {
            this.userpoints = userpoints;
        }

        public String getUsedpoints() {
            return usedpoints;
        }

        public void setUsedpoints(String usedpoints) {
            this.usedpoints = usedpoints;
        }
    }
}
