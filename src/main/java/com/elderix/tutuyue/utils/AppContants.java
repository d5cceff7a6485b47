package com.elderix.tutuyue.utils;

import android.content.Context;
import android.os.Environment;

import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.tutuyue.MyApp;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppContants {

    /**
     * Host of the main socket (port 7070): the elderix.host setting when given, else the
     * backend's own host name.
     */
    public static String REMOTE_IP = GlobalConfig.hostOverride() != null
            ? GlobalConfig.hostOverride() : "api.example";

    /**
     * Joined audio rooms: room sdk id of the seat list -> room sdk id. Empty when in no room.
     */
    public static Map<String, String> roomNames = new LinkedHashMap<>();

    /**
     * Folder of downloaded pictures (splash, shares), named by the MD5 of their url.
     */
    public static String imgFile = imgDir();

    public static final String recentGuanfangTipCount = "recentGuanfangTipCount";
    public static final String recentOrdersTipCount = "recentOrdersTipCount";

    /**
     * Voice recording bounds, in seconds.
     */
    public static final int minRecord = 10;
    public static final int maxRecord = 15;

    /**
     * Chat messages closer than this many seconds share one time header.
     */
    public static final long displayMsgTimeWithInterval = 300;

    private static String imgDir() {
        Context context = MyApp.getAppContext();
        File base = context != null ? context.getExternalFilesDir(null) : null;
        if (base == null) {
            base = context != null ? context.getFilesDir() : Environment.getExternalStorageDirectory();
        }
        return new File(base, "img").getAbsolutePath();
    }
}
