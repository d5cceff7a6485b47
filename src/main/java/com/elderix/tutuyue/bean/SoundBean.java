/*
 * Carries one user's ids, picture, sound and name strings plus an int type code as a Serializable
 * bean filled only through setters. The type code is the only non-String field.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or renaming fields changes it and makes older serialized forms unreadable.
 */
public class SoundBean implements Serializable {
    private String user_id;
    private String user_pic;
    private String user_sound;
    private String user_name;
    private String skill_id;
    private String skill_base_id;
    private int type;  //0为进入房间 1为下麦  2为召唤

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_sound() {
        return user_sound;
    }

    public void setUser_sound(String user_sound) {
        this.user_sound = user_sound;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_base_id() {
        return skill_base_id;
    }

    public void setSkill_base_id(String skill_base_id) {
        this.skill_base_id = skill_base_id;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; nothing limits it to the codes listed beside the field.
     */
    public void setType(int type) {
        this.type = type;
    }
}
