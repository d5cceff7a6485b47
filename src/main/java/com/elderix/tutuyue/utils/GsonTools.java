/*
 * Returns the Gson instance that CommonUtils.getGson supplies, nothing more.
 */
package com.elderix.tutuyue.utils;

import com.google.gson.Gson;

public class GsonTools {

    public static Gson getGson() {
        return CommonUtils.getGson();
    }
}
