/*
 * Declares only the empty nested classes DataBean and PushListBean, with no fields or methods.
 */
package com.valmeza.aiyaya.beans;

public class UserVideoBean {

    public static class DataBean {

        public static class PushListBean {
        }
    }
}
