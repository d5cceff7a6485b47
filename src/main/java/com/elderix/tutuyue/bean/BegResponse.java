/*
 * Holds one record made of a boxed Long id, several String fields, an int gift_money and a String
 * number. The nine-argument constructor fills every field except number. The no-argument
 * constructor leaves all object fields null and gift_money at 0, and getters and setters copy
 * values through unchanged.
 */
package com.elderix.tutuyue.bean;

public class BegResponse {
    /**
     * id is a boxed Long, so it can be null, and unboxing a null id into a long throws
     * NullPointerException. Compare ids with equals, because == on Long objects only reliably
     * matches within the cached range -128 to 127.
     */
    private Long id;
    private String gift_id;
    private String gift_name;
    private String price_number;
    /**
     * gift_money is the only int field, while price_number is a String; the class never converts
     * between them or checks that they agree.
     */
    private int gift_money;
    private String gfit_pic;
    private String gift_iocn;
    private String gift_effects;
    private String gift_describe;
    /**
     * number is not a constructor parameter, so it stays null after either constructor until
     * setNumber is called.
     */
    private String number;

    public BegResponse(Long id, String gift_id, String gift_name, String price_number, int gift_money, String gfit_pic, String gift_iocn, String gift_effects, String gift_describe) {
        this.id = id;
        this.gift_id = gift_id;
        this.gift_name = gift_name;
        this.price_number = price_number;
        this.gift_money = gift_money;
        this.gfit_pic = gfit_pic;
        this.gift_iocn = gift_iocn;
        this.gift_effects = gift_effects;
        this.gift_describe = gift_describe;
    }

    public BegResponse() {
    }

    public String getGift_describe() {
        return gift_describe;
    }

    public void setGift_describe(String gift_describe) {
        this.gift_describe = gift_describe;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getPrice_number() {
        return price_number;
    }

    public void setPrice_number(String price_number) {
        this.price_number = price_number;
    }

    public int getGift_money() {
        return gift_money;
    }

    public void setGift_money(int gift_money) {
        this.gift_money = gift_money;
    }

    public String getGfit_pic() {
        return gfit_pic;
    }

    public void setGfit_pic(String gfit_pic) {
        this.gfit_pic = gfit_pic;
    }

    public String getGift_iocn() {
        return gift_iocn;
    }

    public void setGift_iocn(String gift_iocn) {
        this.gift_iocn = gift_iocn;
    }

    public String getGift_effects() {
        return gift_effects;
    }

    public void setGift_effects(String gift_effects) {
        this.gift_effects = gift_effects;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
