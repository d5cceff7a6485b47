/*
 * Groups one search result as two lists, skills as SearchGood and users as SearUser, each null
 * until set.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class SearchDataList {
    /**
     * Package-private with capitalized names, so code in the same package can read them without
     * the getters.
     */
    List<com.elderix.tutuyue.bean.SearchGood> SkillList;
    List<com.elderix.tutuyue.bean.SearUser> UserList;

    public List<com.elderix.tutuyue.bean.SearchGood> getSkillList() {
        return SkillList;
    }

    /**
     * Stores the given reference rather than a copy.
     */
    public void setSkillList(List<com.elderix.tutuyue.bean.SearchGood> skillList) {
        SkillList = skillList;
    }

    public List<com.elderix.tutuyue.bean.SearUser> getUserList() {
        return UserList;
    }

    public void setUserList(List<com.elderix.tutuyue.bean.SearUser> userList) {
        UserList = userList;
    }
}
