/*
 * Builds DialogPlus dialogs from a layout resource. The public overloads differ only in the side
 * margin, either 0 or 40dp, and in whether a dismiss listener is passed. All of them funnel into
 * build, and the caller shows the result.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * DialogPlus dialogs around a layout; clicks on its views reach the OnClickListener. They are
 * returned unshown.
 */
public class DialogUtils {

    public static DialogPlus getDialog(Context context, int layoutId, int gravity, boolean cancelable,
                                       OnClickListener onClickListener) {
        // Both short overloads pass a null dismiss listener.
        return getDialog(context, layoutId, gravity, cancelable, onClickListener, null);
    }

    public static DialogPlus getDialog(Context context, int layoutId, int gravity, boolean cancelable,
                                       OnClickListener onClickListener, OnDismissListener onDismissListener) {
        return build(context, layoutId, gravity, cancelable, 0, onClickListener, onDismissListener);
    }

    /**
     * Like getDialog, with 40dp side margins.
     */
    public static DialogPlus getDialog40(Context context, int layoutId, int gravity, boolean cancelable,
                                         OnClickListener onClickListener) {
        return getDialog40(context, layoutId, gravity, cancelable, onClickListener, null);
    }

    public static DialogPlus getDialog40(Context context, int layoutId, int gravity, boolean cancelable,
                                         OnClickListener onClickListener, OnDismissListener onDismissListener) {
        // setMargin takes pixels, so ScreenUtil.dip2px converts the 40dp first.
        return build(context, layoutId, gravity, cancelable, ScreenUtil.dip2px(40), onClickListener,
                onDismissListener);
    }

    private static DialogPlus build(Context context, int layoutId, int gravity, boolean cancelable, int sideMargin,
                                    OnClickListener onClickListener, OnDismissListener onDismissListener) {
        return DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(layoutId))
                .setGravity(gravity)
                .setCancelable(cancelable)
                .setMargin(sideMargin, 0, sideMargin, 0)
                .setContentBackgroundResource(android.R.color.transparent)
                .setOnClickListener(onClickListener)
                .setOnDismissListener(onDismissListener)
                .create();
    }
}
