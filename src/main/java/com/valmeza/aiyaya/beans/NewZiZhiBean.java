/*
 * Declares a chain of static nested holder classes: DataBean contains ListBeanX, which contains
 * ListBean, which contains LabelsBean. Only ListBean and LabelsBean declare fields; the outer
 * classes hold no state and serve as enclosing scopes for the nested types. Each ListBean
 * describes one video entry with its name, picture, url, type and a list of labels. Each label
 * carries a color, a name and a position.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class NewZiZhiBean {

    /**
     * Has no fields or accessors, so an instance carries no data; it only encloses ListBeanX.
     */
    public static class DataBean {

        /**
         * Also has no fields; code outside names the inner type by its full path,
         * NewZiZhiBean.DataBean.ListBeanX.ListBean.
         */
        public static class ListBeanX {

            public static class ListBean {

                private String auctionname;
                /**
                 * Null until setLabels is called; the setter stores the given list reference as
                 * is, so later changes to that list show through getLabels.
                 */
                private List<LabelsBean> labels;
                private String season;
                /**
                 * The int fields videoid and videotype default to 0 when never set, so 0 cannot be
                 * told apart from a missing value.
                 */
                private int videoid;
                private String videoname;
                private String videopic;
                private int videotype;
                private String videourl;

                public String getAuctionname() {
                    return auctionname;
                }

                public void setAuctionname(String auctionname) {
                    this.auctionname = auctionname;
                }

                public List<LabelsBean> getLabels() {
                    return labels;
                }

                public void setLabels(List<LabelsBean> labels) {
                    this.labels = labels;
                }

                public String getSeason() {
                    return season;
                }

                public void setSeason(String season) {
                    this.season = season;
                }

                public int getVideoid() {
                    return videoid;
                }

                public void setVideoid(int videoid) {
                    this.videoid = videoid;
                }

                public String getVideoname() {
                    return videoname;
                }

                public void setVideoname(String videoname) {
                    this.videoname = videoname;
                }

                public String getVideopic() {
                    return videopic;
                }

                public void setVideopic(String videopic) {
                    this.videopic = videopic;
                }

                public int getVideotype() {
                    return videotype;
                }

                public void setVideotype(int videotype) {
                    this.videotype = videotype;
                }

                public String getVideourl() {
                    return videourl;
                }

                public void setVideourl(String videourl) {
                    this.videourl = videourl;
                }

                public static class LabelsBean {

                    /**
                     * The color is kept as an unparsed String.
                     */
                    private String color;
                    private String labelname;
                    /**
                     * A plain int with no range check; the class does not interpret positions.
                     */
                    private int labelposition;

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getLabelname() {
                        return labelname;
                    }

                    public void setLabelname(String labelname) {
                        this.labelname = labelname;
                    }

                    public int getLabelposition() {
                        return labelposition;
                    }

                    public void setLabelposition(int labelposition) {
                        this.labelposition = labelposition;
                    }
                }
            }
        }
    }
}
