/*
 * Holds one room type: an int id, a group_key string and a select flag.
 */
package com.elderix.tutuyue.bean.baseKey;

public class RoomTypeBean {

    private int id;
    private String group_key;
    /**
     * Neither constructor sets this, so it starts false; setSelect and isSelect reach it under
     * names without the field's is prefix.
     */
    private boolean isSelect;

    public RoomTypeBean(int id, String group_key) {
        this.id = id;
        this.group_key = group_key;
    }

    public RoomTypeBean() {
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_key() {
        return this.group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
