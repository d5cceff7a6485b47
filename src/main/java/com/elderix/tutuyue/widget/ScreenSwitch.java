/*
 * Starts the given activity for a result from the calling activity, copying any bundle into the
 * intent's extras; a null activity or class makes it do nothing.
 */
package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity for a result, with optional extras.
 */
public class ScreenSwitch {

    public static void switchActivity(Activity context, Class<?> clazz, Bundle bundle, int requestCode) {
        if (context == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }
}
