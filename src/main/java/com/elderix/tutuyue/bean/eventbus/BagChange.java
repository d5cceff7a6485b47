/*
 * Holds a change notice in one of two shapes, chosen by constructor: a type plus one giftList
 * string, or a type plus a gift id and a count kept as text.
 */
package com.elderix.tutuyue.bean.eventbus;

public class BagChange {
    private int type;
    private String giftId;
    private String num;
    private String giftList;

    public String getGiftList() {
        return giftList;
    }

    public void setGiftList(String giftList) {
        this.giftList = giftList;
    }

    public BagChange(int type,String data){
        this.type = type;
        this.giftList = data;
    }

    /**
     * Leaves giftList null, so getGiftList returns null unless setGiftList is called later.
     */
    public BagChange(int type,String giftId, String num) {
        this.type = type;
        this.giftId = giftId;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
