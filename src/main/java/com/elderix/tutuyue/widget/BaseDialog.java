package com.elderix.tutuyue.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog with the given theme whose content is the given layout, so callers can look up its
 * views right after construction.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
