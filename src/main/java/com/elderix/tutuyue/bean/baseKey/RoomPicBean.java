/*
 * Holds one room-picture record with two identifiers, a Long _id and an int id, along with the
 * group name and key, two value strings and a check flag for local selection state. Unlike the
 * other records in this package, it has no order, creator or second image field.
 */
package com.elderix.tutuyue.bean.baseKey;

public class RoomPicBean {
    /**
     * A boxed Long, so it can be null, unlike the int id below, which defaults to 0.
     */
    private Long _id;//数据的id
    private int id;//数据的id
    private String group_name;//group 的名称
    private String group_key;//group 键值
    private String group_values;  /**android values值  */
    private String group_values_one;//android  图片等数据
    /**
     * Defaults to false. The constructor does not take it, so only setCheck changes it.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getGroup_values_one() {
        return group_values_one;
    }

    public void setGroup_values_one(String group_values_one) {
        this.group_values_one = group_values_one;
    }

    public String getGroup_values() {
        return group_values;
    }

    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Sets both identifiers independently. Nothing ties _id to id, so the two may hold different
     * values.
     */
    public RoomPicBean(Long _id, int id, String group_name, String group_key, String group_values, String group_values_one) {
        this._id = _id;
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
    }
    public RoomPicBean() {
		super();
	}

}
