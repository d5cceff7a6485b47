/*
 * Holds one skill entry from a search: the owning user's id, a skill base id, a picture, a
 * description and a group key, with no logic.
 */
package com.elderix.tutuyue.bean;

public class SearchGood {
    /**
     * skill_arec 技能描述
     * skill_base_id
     * skill_pic
     */
    private int user_all_id;
    private String skill_pic;
    private String skill_arec;
    private int skill_base_id;
    private String group_key;

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public void setUser_all_id(int user_all_id) {
        this.user_all_id = user_all_id;
    }

    public int getUser_all_id() {
        return user_all_id;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_arec(String skill_arec) {
        this.skill_arec = skill_arec;
    }

    public String getSkill_arec() {
        return skill_arec;
    }

    public void setSkill_base_id(int skill_base_id) {
        this.skill_base_id = skill_base_id;
    }

    public int getSkill_base_id() {
        return skill_base_id;
    }
}
