/*
 * Gives lazily created singleton access to the logged-in user. The id is read from shared
 * preferences, and the profile comes from the single UserData row in the database. isSeiyu derives
 * a flag from that profile.
 */
package com.elderix.project.common.manager;

import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.SpUtils;

public class UserManager {

    private static class Holder {
        private static final UserManager USER_MANAGER = new UserManager();
    }

    private UserManager() {

    }

    public static UserManager getInstance() {
        return Holder.USER_MANAGER;
    }

    public String getUserId() {
        // An empty string means no stored id.
        return SpUtils.getString("user_ID", "");
    }

    public UserData getUserData() {

        // unique() expects at most one row in the table; when there are none, the result is null.
        UserData userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        return userData;
    }

    public void setUserData(UserData userData) {
        // update changes an existing row and does not insert one, so the row must already be
        // there.
        DbHelper.getInstance().getDaoSession().getUserDataDao().update(userData);
    }

    /**
     * 是不是声优
     */
    public boolean isSeiyu() {
        boolean flag = false;
        try {
            // Any failure, such as no stored user or a null field, leaves the flag false; only the
            // exact value "2" gives true.
            flag = getUserData().getSound_audi().equals("2");
        } catch (Exception e) {
        }

        return flag;
    }
}
