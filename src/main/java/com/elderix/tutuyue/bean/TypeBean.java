/*
 * Carries one grouped key/value entry like TopBean, and also holds a database-style id, a checked
 * flag and an audit_state int. It is Parcelable through a writeToParcel and Parcel-constructor
 * pair that handle the same four strings and type_id in the same order. The other three values are
 * set only through constructors or setters and do not cross a parcel. Keep the write order and the
 * read order identical whenever either one changes.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeBean implements Parcelable {
    /**
     * id is not written to the parcel, so a TypeBean rebuilt from a Parcel has a null id.
     */
    private Long id;
    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    private int type_id;

    /**
     * isChecked and audit_state are also left out of the parcel and of toString, so after
     * unparceling they read false and 0.
     */
    private boolean isChecked;

    private int audit_state;

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    /**
     * Mirrors writeToParcel field for field; reading in any other order would put one string's
     * value into another field.
     */
    protected TypeBean(Parcel in) {
        group_key = in.readString();
        group_values = in.readString();
        group_values_one = in.readString();
        group_values_two = in.readString();
        type_id = in.readInt();
    }

    public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
        @Override
        public TypeBean createFromParcel(Parcel in) {
            return new TypeBean(in);
        }

        @Override
        public TypeBean[] newArray(int size) {
            return new TypeBean[size];
        }
    };

    /**
     * Sets neither isChecked nor audit_state; they stay false and 0 until their setters run.
     */
    public TypeBean(Long id, String group_key, String group_values, String group_values_one, String group_values_two, int type_id) {
        this.id = id;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.type_id = type_id;
    }

    public TypeBean() {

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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "TypeBean{" +
                "group_key='" + group_key + '\'' +
                ", group_values='" + group_values + '\'' +
                ", group_values_one='" + group_values_one + '\'' +
                ", group_values_two='" + group_values_two + '\'' +
                ", type_id=" + type_id +
                '}';
    }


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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
