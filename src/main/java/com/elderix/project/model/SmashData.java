/*
 * Mutable record of one egg slot: its index, details of the goods inside (id, type, title,
 * description, image URL, group_values_one) and two display flags.
 */
package com.elderix.project.model;

/**
 * 砸金蛋的一个蛋位，showEgg 为 true 表示未砸开
 */
public class SmashData {

    /**
     * Plain int, so a slot that is never given an index reads 0.
     */
    private int indexnumber;
    private String goodsId;
    private String goodsType;
    private String goodsTitle;
    private String goodsDesc;
    private String goodsImgUrl;
    private String group_values_one;
    /**
     * Starts true, so every new slot shows its egg until setShowEgg(false) is called.
     */
    private boolean showEgg = true;
    /**
     * False by default; in this class it is only read by isChui and written by setChui.
     */
    private boolean chui;

    public int getIndexnumber() {
        return indexnumber;
    }

    public void setIndexnumber(int indexnumber) {
        this.indexnumber = indexnumber;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * The goods fields stay null until their setters run, and the getters return them unchanged.
     */
    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public void setGroup_values_one(String group_values_one) {
        this.group_values_one = group_values_one;
    }

    public boolean isShowEgg() {
        return showEgg;
    }

    public void setShowEgg(boolean showEgg) {
        this.showEgg = showEgg;
    }

    public boolean isChui() {
        return chui;
    }

    public void setChui(boolean chui) {
        this.chui = chui;
    }
}
