/*
 * Looks up cached gift, shop user, shop frame and icon records by id, using the shared DbHelper
 * session. Each lookup loads the entire table and scans it linearly, returning the first match or
 * null when nothing matches.
 */
package com.elderix.project.common.manager;

import com.elderix.project.model.McvIconData;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;

import java.util.List;

public class DbDadaManage {

    public static Gift.GiftValueBean queryGiftById(String id) {

        // Gifts are nested: each Gift holds a list of value beans, and the match is made on the
        // inner bean, not on the Gift.
        List<Gift> list = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
        for (Gift g : list) {
            for (Gift.GiftValueBean gvb : g.getGift_value()) {
                // The bean's id is turned into a string before comparison, so a numeric id 12
                // matches "12". A null id throws here.
                if (id.equals(gvb.getId() + "")) {
                    return gvb;
                }
            }
        }
        return null;
    }

    public static ShopUserResponse queryShopUserById(String id) {
        List<ShopUserResponse> list = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().loadAll();
        for (ShopUserResponse g : list) {
            // The order is id.equals(...), so a null id throws rather than just returning null.
            if (id.equals(g.getId())) {
                return g;
            }
        }
        return null;
    }

    public static ShopUserFrameResponse queryShopFrameById(String id) {
        List<ShopUserFrameResponse> list = DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().loadAll();
        for (ShopUserFrameResponse g : list) {
            if (id.equals(g.getId())) {
                return g;
            }
        }
        return null;
    }

    public static McvIconData queryMcvIconById(String id) {
        List<McvIconData> list = DbHelper.getInstance().getDaoSession().getMcvIconDataDao().loadAll();
        for (McvIconData g : list) {
            // Here the stored id is the receiver, so a null argument simply fails to match, while
            // a record with a null id would throw.
            if (g.getId().equals(id)) {
                return g;
            }
        }
        return null;
    }
}
