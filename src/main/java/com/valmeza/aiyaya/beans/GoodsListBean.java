/*
 * Flat holder for one goods item: a select flag plus seven string properties, each stored and
 * returned as given with no conversion. A new instance has select false and every string null.
 */
package com.valmeza.aiyaya.beans;

public class GoodsListBean {

    /**
     * Mutable selection state that defaults to false.
     */
    private boolean select;
    private String price;
    private String goodsname;
    /**
     * ratio and number are strings, so any numeric use needs the caller to parse them.
     */
    private String ratio;
    private String number;
    private String goodsid;
    private String content;
    private String goodspic;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoodspic() {
        return goodspic;
    }

    public void setGoodspic(String goodspic) {
        this.goodspic = goodspic;
    }
}
