/*
 * Carries one record of three int fields and three String fields. It is built either all at once
 * through the six-argument constructor, or empty and then filled by setters.
 */
package com.elderix.tutuyue.bean;

public class SysGfitBoxBean {
    private int id;
    private String typename;
    private int typeid;
    private int typeint;
    private String gift_box_int;
    private String gift_expiry_date;

    /**
     * Parameter order is id, typename, typeid, typeint, gift_box_int, gift_expiry_date; swapping
     * two of the int arguments still compiles, so check call sites when changing this order.
     */
    public SysGfitBoxBean(int id, String typename, int typeid, int typeint, String gift_box_int, String gift_expiry_date) {
        this.id = id;
        this.typename = typename;
        this.typeid = typeid;
        this.typeint = typeint;
        this.gift_box_int = gift_box_int;
        this.gift_expiry_date = gift_expiry_date;
    }

    /**
     * Leaves the ints at 0 and the strings null; gift_box_int and gift_expiry_date stay Strings,
     * and no parsing happens in this class.
     */
    public SysGfitBoxBean() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getTypeint() {
        return typeint;
    }

    public void setTypeint(int typeint) {
        this.typeint = typeint;
    }

    public String getGift_box_int() {
        return gift_box_int;
    }

    public void setGift_box_int(String gift_box_int) {
        this.gift_box_int = gift_box_int;
    }

    public String getGift_expiry_date() {
        return gift_expiry_date;
    }

    public void setGift_expiry_date(String gift_expiry_date) {
        this.gift_expiry_date = gift_expiry_date;
    }
}
