/*
 * Carries one grouped key/value entry (group_key, three value strings and an integer type_id) and
 * can be passed between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor form a pair: both handle the four strings in the same order and then the int.
 * CREATOR calls that constructor when unparceling. A field added on one side must be added at the
 * same position on the other, or later reads shift onto the wrong fields.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopBean implements Parcelable {
    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    private int type_id;


    /**
     * Reads in exactly the order writeToParcel writes; a string that was null when written comes
     * back as null.
     */
    protected TopBean(Parcel in) {
        group_key = in.readString();
        group_values = in.readString();
        group_values_one = in.readString();
        group_values_two = in.readString();
        type_id = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a TopBean from a Parcel and to
     * allocate arrays of it.
     */
    public static final Creator<TopBean> CREATOR = new Creator<TopBean>() {
        @Override
        public TopBean createFromParcel(Parcel in) {
            return new TopBean(in);
        }

        @Override
        public TopBean[] newArray(int size) {
            return new TopBean[size];
        }
    };

    public TopBean(String group_key, String group_values, String group_values_one, String group_values_two, int type_id) {
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.type_id = type_id;
    }

    public TopBean() {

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
    public String toString() {
        return "TopBean{" +
                "group_key='" + group_key + '\'' +
                ", group_values='" + group_values + '\'' +
                ", group_values_one='" + group_values_one + '\'' +
                ", group_values_two='" + group_values_two + '\'' +
                ", type_id=" + type_id +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(group_key);
        dest.writeString(group_values);
        dest.writeString(group_values_one);
        dest.writeString(group_values_two);
        dest.writeInt(type_id);
    }
}
