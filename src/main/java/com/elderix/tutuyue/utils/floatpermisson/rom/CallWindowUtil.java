/*
 * Singleton that reports whether the call's floating window view is on screen.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.view.View;

/**
 * The floating window of a call in progress.
 */
public class CallWindowUtil {

    private static final CallWindowUtil INSTANCE = new CallWindowUtil();

    private View windowView;

    public static CallWindowUtil getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        // A view that is still referenced but detached from its window counts as not showing.
        return windowView != null && windowView.isAttachedToWindow();
    }
}
