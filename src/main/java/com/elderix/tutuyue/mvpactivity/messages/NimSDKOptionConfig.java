/*
 * Builds the IM SDK options with only the app key filled in, and reads that key from the
 * application's manifest meta-data.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * Start-up options of the IM SDK. The app key comes from the manifest meta-data when it is there.
 */
public class NimSDKOptionConfig {

    private static final String META_APP_KEY = "com.netease.nim.appKey";

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = readAppKey(context);
        return options;
    }

    private static String readAppKey(Context context) {
        try {
            // GET_META_DATA is required here; without it Android leaves metaData null and no key
            // is found.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString(META_APP_KEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when there is no meta-data bundle, no entry under META_APP_KEY, or the lookup
        // threw.
        return null;
    }
}
