/*
 * Holds a material's detail response: an int status and a message around a data block. The block
 * has six text fields and two lists, one of material files and one of product files. The classes
 * are getters and setters only, and nothing is validated or converted. Numeric-looking values such
 * as sizes and times stay strings and must be parsed by whoever uses them. Absent fields stay
 * null, or 0 for the ints.
 */
package com.valmeza.aiyaya.ui.material.bean;

import java.util.List;

public class MaterialDetailsBean {

    /**
     * The top-level status is an int, while DataBean.status below is a String, so the two cannot
     * be compared the same way.
     */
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

        /**
         * Every data field is text, including evaluateStatus and status. No set of allowed values
         * is enforced here.
         */
        private String evaluateStatus;
        private String remark;
        private String requirement;
        private String status;
        private String title;
        private String updatetime;
        /**
         * Either list is null when absent, not empty, so a null check is needed before looping.
         */
        private List<MaterialListBean> materialList;
        private List<ProductListBean> productList;

        public String getEvaluateStatus() {
            return evaluateStatus;
        }

        public void setEvaluateStatus(String evaluateStatus) {
            this.evaluateStatus = evaluateStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<MaterialListBean> materialList) {
            this.materialList = materialList;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Describes one material file. materialfileid is its only int field, and an absent id
         * reads as 0, so 0 cannot tell a missing id from a real one.
         */
        public static class MaterialListBean {

            private String coverurl;
            private String filename;
            /**
             * The size is kept as a string. Any sum or sort by size needs parsing first, because
             * in string order 10 comes before 9.
             */
            private String filesize;
            private String filetype;
            private String fileurl;
            private int materialfileid;
            /**
             * time and updatetime are separate strings, and nothing here relates or checks them.
             */
            private String time;
            private String updatetime;

            public String getCoverurl() {
                return coverurl;
            }

            public void setCoverurl(String coverurl) {
                this.coverurl = coverurl;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getFilesize() {
                return filesize;
            }

            public void setFilesize(String filesize) {
                this.filesize = filesize;
            }

            public String getFiletype() {
                return filetype;
            }

            public void setFiletype(String filetype) {
                this.filetype = filetype;
            }

            public String getFileurl() {
                return fileurl;
            }

            public void setFileurl(String fileurl) {
                this.fileurl = fileurl;
            }

            public int getMaterialfileid() {
                return materialfileid;
            }

            public void setMaterialfileid(int materialfileid) {
                this.materialfileid = materialfileid;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }
        }

        /**
         * A product entry carries a subset of the material file fields: no filetype, no numeric id
         * and no time. It cannot be matched to a material file by id.
         */
        public static class ProductListBean {

            private String coverurl;
            private String filename;
            /**
             * Also text, as in MaterialListBean, so the same parsing applies before any
             * arithmetic.
             */
            private String filesize;
            private String fileurl;
            private String updatetime;

            public String getCoverurl() {
                return coverurl;
            }

            public void setCoverurl(String coverurl) {
                this.coverurl = coverurl;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getFilesize() {
                return filesize;
            }

            public void setFilesize(String filesize) {
                this.filesize = filesize;
            }

            public String getFileurl() {
                return fileurl;
            }

            public void setFileurl(String fileurl) {
                this.fileurl = fileurl;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }
        }
    }
}
