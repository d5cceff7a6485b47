package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base dialog without a title bar and with a clear window background, shown at the bottom unless
 * a gravity is given.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow(-1f, Gravity.BOTTOM);
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow(-1f, Gravity.BOTTOM);
    }

    public RxDialog(Context context) {
        super(context);
        initWindow(-1f, Gravity.BOTTOM);
    }

    public RxDialog(Activity context) {
        super(context);
        initWindow(-1f, Gravity.BOTTOM);
    }

    /**
     * dimAmount from 0 (no dimming) to 1 (black); a negative value keeps the theme's.
     */
    public RxDialog(Context context, float dimAmount, int gravity) {
        super(context);
        initWindow(dimAmount, gravity);
    }

    private void initWindow(float dimAmount, int gravity) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        if (dimAmount >= 0) {
            window.setDimAmount(dimAmount);
        }
    }

    /**
     * Stretches the window over the whole screen width.
     */
    public void setFullScreenWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
