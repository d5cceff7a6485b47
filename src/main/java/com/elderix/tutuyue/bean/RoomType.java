/*
 * Holds a room type as a key, three value strings, an int type_id and a boxed Long id, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. id is neither written nor read, so a copy rebuilt
 * from a Parcel always has a null id, whatever the sender held.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomType implements Parcelable {
    private Long id;
    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    private int type_id;

    /**
     * Reads four strings and then one int, exactly the order writeToParcel writes them. Reordering
     * either side shifts each value into the wrong field, and a type mismatch can throw or return
     * junk.
     */
    protected RoomType(Parcel in) {
        group_key = in.readString();
        group_values = in.readString();
        group_values_one = in.readString();
        group_values_two = in.readString();
        type_id = in.readInt();
    }

    /**
     * Sets every field, including id, which only this constructor and setId can fill.
     */
    public RoomType(Long id, String group_key, String group_values,
            String group_values_one, String group_values_two, int type_id) {
        this.id = id;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.type_id = type_id;
    }

    /**
     * Leaves the strings and id null and type_id 0.
     */
    public RoomType() {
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

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(group_key);
        parcel.writeString(group_values);
        parcel.writeString(group_values_one);
        parcel.writeString(group_values_two);
        parcel.writeInt(type_id);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Android finds this creator by the exact name CREATOR through reflection, so it must stay
     * public static final. newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<RoomType> CREATOR = new Creator<RoomType>() {
        @Override
        public RoomType createFromParcel(Parcel in) {
            return new RoomType(in);
        }

        @Override
        public RoomType[] newArray(int size) {
            return new RoomType[size];
        }
    };
}
