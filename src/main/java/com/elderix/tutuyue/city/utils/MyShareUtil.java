/*
 * Reads strings from the private preferences file "lg", which is opened once from the first
 * context passed in and then reused.
 */
package com.elderix.tutuyue.city.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyShareUtil {

    private static Context mContext;

    private static SharedPreferences sp;

    /**
     * Only the first call stores a context; any later context is ignored.
     */
    private static void initContext(Context context){
        if(mContext == null){
            mContext = context;
            sp = mContext.getSharedPreferences("lg", Context.MODE_PRIVATE);
        }
    }


    public static String getSharedString(Context context, String key) {
        initContext(context);
        // A missing key yields an empty string.
        return sp.getString(key, "");
    }



}
