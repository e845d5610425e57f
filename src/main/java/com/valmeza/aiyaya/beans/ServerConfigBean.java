/*
 * Holds a status code and a nested Data block of string settings (bucket names, endpoints,
 * locations, directories and several short values), plus one int flag and one boxed Long. Values
 * go in only through setters and come out through getters, and nothing is validated, converted or
 * derived. toString renders the whole object, nested Data included, as a JSON string through
 * fastjson. fastjson finds properties through getter methods, so a field added without a getter
 * will not appear in that output.
 */
package com.valmeza.aiyaya.beans;

import com.alibaba.fastjson.JSON;

public class ServerConfigBean {

    /**
     * Defaults to 0 when never set; the class gives no meaning to any particular value.
     */
    private int status;
    /**
     * Stays null until setData runs, so callers must check it before reading any nested setting.
     */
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

    /**
     * Serializes this bean with fastjson's JSON.toJSONString, walking getStatus and getData and
     * then every getter of Data. Under fastjson's default settings, null-valued properties are
     * left out. A bean with status 0 and no Data yields only "status":0. A Data whose only set
     * value is code adds a data object holding code and isUpdate 0, because a primitive int is
     * always written. Whatever prints or logs this string receives every set value of Data.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Static nested class, so it can be created on its own without a ServerConfigBean instance.
     * Every field starts as null except isUpdate, which starts at 0 as a primitive int.
     */
    public static class Data {

        /**
         * accessKeyId and accessKeySecret are plain strings, returned unchanged by their getters
         * and included in the outer bean's toString output.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String authImgLocation;
        private String ccoverLocation;
        private String cheadimgLocation;
        private String code;
        private String customEndpoint;
        private String customInEndpoint;
        /**
         * endPoint, customEndpoint and customInEndpoint are three separate fields. Nothing here
         * links them or picks one over another, so any choice among them happens in calling code.
         */
        private String endPoint;
        /**
         * eye, face, jaw, red, smooth and white are stored as text exactly as set, like the other
         * settings; this class does no parsing or range checking on them.
         */
        private String eye;
        private String face;
        private String headImgLocation;
        private String imageBucket;
        private String inBucket;
        /**
         * Primitive int, so an absent value cannot be told apart from an explicit 0.
         */
        private int isUpdate;
        private String jaw;
        private String lessFlowDir;
        private String materialBucket;
        private String materialLocation;
        private String mediumFlowDir;
        /**
         * Spelled outbucket, and the accessor pair follows that spelling, so callers use
         * getOutbucket and setOutbucket.
         */
        private String outbucket;
        private String red;
        /**
         * Boxed Long, unlike the int isUpdate, so it can hold null. Unboxing it into a long while
         * it is null throws NullPointerException.
         */
        private Long signatureTime;
        /**
         * smallFlowDir, lessFlowDir, mediumFlowDir and topFlowDir are independent strings, and no
         * ordering or relation among them is enforced here.
         */
        private String smallFlowDir;
        private String smooth;
        private String topFlowDir;
        private String videoimgLocation;
        private String white;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getAuthImgLocation() {
            return authImgLocation;
        }

        public void setAuthImgLocation(String authImgLocation) {
            this.authImgLocation = authImgLocation;
        }

        public String getCcoverLocation() {
            return ccoverLocation;
        }

        public void setCcoverLocation(String ccoverLocation) {
            this.ccoverLocation = ccoverLocation;
        }

        public String getCheadimgLocation() {
            return cheadimgLocation;
        }

        public void setCheadimgLocation(String cheadimgLocation) {
            this.cheadimgLocation = cheadimgLocation;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCustomEndpoint() {
            return customEndpoint;
        }

        public void setCustomEndpoint(String customEndpoint) {
            this.customEndpoint = customEndpoint;
        }

        public String getCustomInEndpoint() {
            return customInEndpoint;
        }

        public void setCustomInEndpoint(String customInEndpoint) {
            this.customInEndpoint = customInEndpoint;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public String getEye() {
            return eye;
        }

        public void setEye(String eye) {
            this.eye = eye;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getHeadImgLocation() {
            return headImgLocation;
        }

        public void setHeadImgLocation(String headImgLocation) {
            this.headImgLocation = headImgLocation;
        }

        public String getImageBucket() {
            return imageBucket;
        }

        public void setImageBucket(String imageBucket) {
            this.imageBucket = imageBucket;
        }

        public String getInBucket() {
            return inBucket;
        }

        public void setInBucket(String inBucket) {
            this.inBucket = inBucket;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getJaw() {
            return jaw;
        }

        public void setJaw(String jaw) {
            this.jaw = jaw;
        }

        public String getLessFlowDir() {
            return lessFlowDir;
        }

        public void setLessFlowDir(String lessFlowDir) {
            this.lessFlowDir = lessFlowDir;
        }

        public String getMaterialBucket() {
            return materialBucket;
        }

        public void setMaterialBucket(String materialBucket) {
            this.materialBucket = materialBucket;
        }

        public String getMaterialLocation() {
            return materialLocation;
        }

        public void setMaterialLocation(String materialLocation) {
            this.materialLocation = materialLocation;
        }

        public String getMediumFlowDir() {
            return mediumFlowDir;
        }

        public void setMediumFlowDir(String mediumFlowDir) {
            this.mediumFlowDir = mediumFlowDir;
        }

        public String getOutbucket() {
            return outbucket;
        }

        public void setOutbucket(String outbucket) {
            this.outbucket = outbucket;
        }

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

        public Long getSignatureTime() {
            return signatureTime;
        }

        public void setSignatureTime(Long signatureTime) {
            this.signatureTime = signatureTime;
        }

        public String getSmallFlowDir() {
            return smallFlowDir;
        }

        public void setSmallFlowDir(String smallFlowDir) {
            this.smallFlowDir = smallFlowDir;
        }

        public String getSmooth() {
            return smooth;
        }

        public void setSmooth(String smooth) {
            this.smooth = smooth;
        }

        public String getTopFlowDir() {
            return topFlowDir;
        }

        public void setTopFlowDir(String topFlowDir) {
            this.topFlowDir = topFlowDir;
        }

        public String getVideoimgLocation() {
            return videoimgLocation;
        }

        public void setVideoimgLocation(String videoimgLocation) {
            this.videoimgLocation = videoimgLocation;
        }

        public String getWhite() {
            return white;
        }

        public void setWhite(String white) {
            this.white = white;
        }
    }
}
