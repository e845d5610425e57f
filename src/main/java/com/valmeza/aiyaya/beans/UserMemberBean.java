/*
 * The outer class holds nothing; its nested DataType carries one catename string with a getter and
 * setter.
 */
package com.valmeza.aiyaya.beans;

public class UserMemberBean {

    public static class DataType {

        private String catename;

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }
    }
}
