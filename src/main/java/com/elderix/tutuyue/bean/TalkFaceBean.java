/*
 * Groups a list of value entries under one named type, with a Long key. The outer bean stores the
 * list reference it is given and hands the same list back, so changes made through the getter show
 * in the bean. Each entry is a nested bean of ids, strings and an int order, filled through
 * setters.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class TalkFaceBean {

    private Long _id;
    private String face_type_name;

    /**
     * Null after the no-arg constructor until it is set; in that case the getter returns null
     * rather than an empty list.
     */
    private List<GiftValueBean> gift_value;

    public TalkFaceBean(Long _id, String face_type_name, List<GiftValueBean> gift_value) {
        this._id = _id;
        this.face_type_name = face_type_name;
        this.gift_value = gift_value;
    }

    public TalkFaceBean() {
    }

    public String getFace_type_name() {
        return face_type_name;
    }

    public void setFace_type_name(String face_type_name) {
        this.face_type_name = face_type_name;
    }

    public List<GiftValueBean> getGift_value() {
        return gift_value;
    }

    public void setGift_value(List<GiftValueBean> gift_value) {
        this.gift_value = gift_value;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Static, so entries can be created without a TalkFaceBean instance; it has only the implicit
     * no-arg constructor, so its fields are filled by setters.
     */
    public static class GiftValueBean {

        private int id;
        private String group_key;
        private String group_values;
        private String group_values_one;
        private String group_values_two;
        /**
         * An int here, unlike the String group_order in ShopUserResponse, so values cannot move
         * between the two without parsing.
         */
        private int group_order;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGroup_key() {
            return group_key;
        }

        public void setGroup_key(String group_key) {
            this.group_key = group_key;
        }

        public String getGroup_values() {
            return group_values;
        }

        public void setGroup_values(String group_values) {
            this.group_values = group_values;
        }

        public String getGroup_values_one() {
            return group_values_one;
        }

        public void setGroup_values_one(String group_values_one) {
            this.group_values_one = group_values_one;
        }

        public String getGroup_values_two() {
            return group_values_two;
        }

        public void setGroup_values_two(String group_values_two) {
            this.group_values_two = group_values_two;
        }

        public int getGroup_order() {
            return group_order;
        }

        public void setGroup_order(int group_order) {
            this.group_order = group_order;
        }
    }
}
