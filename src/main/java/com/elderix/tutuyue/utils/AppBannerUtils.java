/*
 * Turns a banner's jump value into a screen. Empty values do nothing, and the first-recharge value
 * opens RechargeActivity. Every other value opens LotteryActivity with a URL and a visible title.
 * The "is_live" flag goes into both bundles, and RechargeActivity uses it to close after a
 * successful recharge.
 */
package com.elderix.tutuyue.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.web.LotteryActivity;

/**
 * Follows the link of a banner or activity icon. "typejump1" is the month card page,
 * "typejump2" the first-recharge offer; anything else is a web page.
 */
public class AppBannerUtils {

    public static final String TYPE_MONTH_CARD = "typejump1";
    public static final String TYPE_FIRST_RECHARGE = "typejump2";

    private static final String MONTH_CARD_URL = "http://apk.example:8001/Api/Yueka/index.html?userid=";

    public static void linkActive(String jumpHttp, String messageId, boolean isLive) {
        if (TextUtils.isEmpty(jumpHttp)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_live", isLive);
        if (TYPE_FIRST_RECHARGE.equals(jumpHttp)) {
            ActivityUtils.startActivity(bundle, RechargeActivity.class);
            return;
        }
        // The month card page gets the logged-in user id appended as the userid query value. Any
        // other value is used as the URL unchanged.
        String url = TYPE_MONTH_CARD.equals(jumpHttp)
                ? MONTH_CARD_URL + SpUtils.getString("user_ID", "") : jumpHttp;
        bundle.putString("web_url", url);
        bundle.putBoolean("showTitle", true);
        ActivityUtils.startActivity(bundle, LotteryActivity.class);
    }
}
