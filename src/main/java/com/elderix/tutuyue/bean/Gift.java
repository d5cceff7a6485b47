/*
 * Describes one group of gifts: a Long id, a group id, a type name, a display value and the gifts
 * in that group as nested GiftValueBean entries. There is no logic. The full constructor copies
 * its five arguments, the empty one leaves every field null, and setters and getters store and
 * return values as given. Prices, money, draw numbers and order are held as Strings, so sorting or
 * summing them needs parsing; sorting a String order field by text would place 10 before 9.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class Gift {

    /**
     * _id is a boxed Long, so it can be null, for example after the no-argument constructor.
     */
    private Long _id;
    private String gift_group_id;
    private String gift_type_name;
    private String gift_show;
    private List<GiftValueBean> gift_value;

    /**
     * Keeps the list reference passed in rather than copying it, so the caller and this object
     * share one list.
     */
    public Gift(Long _id, String gift_group_id, String gift_type_name, String gift_show, List<GiftValueBean> gift_value) {
        this._id = _id;
        this.gift_group_id = gift_group_id;
        this.gift_type_name = gift_type_name;
        this.gift_show = gift_show;
        this.gift_value = gift_value;
    }

    /**
     * Leaves every field null, so the setters are then the only way to fill the object.
     */
    public Gift() {
    }

    public String getGift_group_id() {
        return gift_group_id;
    }

    public void setGift_group_id(String gift_group_id) {
        this.gift_group_id = gift_group_id;
    }

    public String getGift_type_name() {
        return gift_type_name;
    }

    public void setGift_type_name(String gift_type_name) {
        this.gift_type_name = gift_type_name;
    }

    public String getGift_show() {
        return gift_show;
    }

    public void setGift_show(String gift_show) {
        this.gift_show = gift_show;
    }

    /**
     * Returns the shared list itself, so changes made through it alter this group.
     */
    public List<GiftValueBean> getGift_value() {
        return gift_value;
    }

    public void setGift_value(List<GiftValueBean> gift_value) {
        this.gift_value = gift_value;
    }


    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * One gift within a group. It is static, so it can be built on its own without a Gift
     * instance.
     */
    public static class GiftValueBean {

        /**
         * id is an int and reads 0 until set, while gift_id is a separate String field, and the
         * two are not linked here.
         */
        private int id;
        private String gift_id;
        private String gift_name;
        private String gfit_pic;
        private String gift_iocn;
        private String gift_money;
        private String gift_hint;
        private String gift_describe;
        private String gift_effects;
        private String gift_type;
        private String price_number;
        private String gift_divide;
        private String gift_order;
        /**
         * base_number and Draw_probability_one are ints, unlike the String money and price fields,
         * so they can be used in arithmetic directly and read 0 when unset.
         */
        private int base_number;
        private int Draw_probability_one;
        private String gift_Draw_number;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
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

        public String getGift_hint() {
            return gift_hint;
        }

        public void setGift_hint(String gift_hint) {
            this.gift_hint = gift_hint;
        }

        public String getGift_describe() {
            return gift_describe;
        }

        public void setGift_describe(String gift_describe) {
            this.gift_describe = gift_describe;
        }

        public String getGift_effects() {
            return gift_effects;
        }

        public void setGift_effects(String gift_effects) {
            this.gift_effects = gift_effects;
        }

        public String getPrice_number() {
            return price_number;
        }

        public void setPrice_number(String price_number) {
            this.price_number = price_number;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_money() {
            return gift_money;
        }

        public void setGift_money(String gift_money) {
            this.gift_money = gift_money;
        }

        public String getGift_type() {
            return gift_type;
        }

        public void setGift_type(String gift_type) {
            this.gift_type = gift_type;
        }

        public String getGift_divide() {
            return gift_divide;
        }

        public void setGift_divide(String gift_divide) {
            this.gift_divide = gift_divide;
        }

        public String getGift_order() {
            return gift_order;
        }

        public void setGift_order(String gift_order) {
            this.gift_order = gift_order;
        }

        public int getBase_number() {
            return base_number;
        }

        public void setBase_number(int base_number) {
            this.base_number = base_number;
        }

        public int getDraw_probability_one() {
            return Draw_probability_one;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the plain
         * assignment already targets the field and needs no this prefix.
         */
        public void setDraw_probability_one(int draw_probability_one) {
            Draw_probability_one = draw_probability_one;
        }

        public String getGift_Draw_number() {
            return gift_Draw_number;
        }

        public void setGift_Draw_number(String gift_Draw_number) {
            this.gift_Draw_number = gift_Draw_number;
        }
    }
}
