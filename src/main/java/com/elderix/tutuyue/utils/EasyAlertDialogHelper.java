/*
 * Builds EasyAlertDialog instances with a title, a message and buttons. createOkCancelDiolag
 * returns a two-button dialog for the caller to show. showOneButtonDiolag shows its dialog at once
 * and tracks it in a static field, so disMissDialog can close it later; the field is cleared when
 * that dialog is dismissed.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.view.View;

import com.elderix.tutuyue.widget.EasyAlertDialog;

/**
 * Builds the app's alert dialogs. Each button closes its dialog and then tells the listener.
 */
public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /**
     * Holds the tracked one-button dialog, or null, and keeps its Context reachable until it is
     * cleared.
     */
    private static EasyAlertDialog oneButtonDialog;

    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, OnDialogActionListener listener) {
        // Supplies the Chinese OK and Cancel labels as defaults.
        return createOkCancelDiolag(context, title, message, "确定", "取消", cancelable, listener);
    }

    /**
     * The dialog is returned unshown.
     */
    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       CharSequence okStr, CharSequence cancelStr, boolean cancelable,
                                                       final OnDialogActionListener listener) {
        final EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // cancelable also decides whether back or an outside touch closes the dialog; closing it
        // that way calls neither listener method.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.addPositiveButton(okStr, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.doOkAction();
            }
        });
        dialog.addNegativeButton(cancelStr, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.doCancelAction();
            }
        });
        return dialog;
    }

    /**
     * Shows a dialog with one button; only the newest one is kept for disMissDialog.
     */
    public static EasyAlertDialog showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                      CharSequence btnStr, boolean cancelable,
                                                      final View.OnClickListener listener) {
        // A dialog shown earlier this way is closed first, so two never stack.
        disMissDialog();
        final EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.addPositiveButton(btnStr, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        dialog.setOnDismissListener(d -> {
            // The identity check stops a late dismiss of an older dialog from clearing the newer
            // one's reference.
            if (oneButtonDialog == dialog) {
                oneButtonDialog = null;
            }
        });
        oneButtonDialog = dialog;
        dialog.show();
        return dialog;
    }

    public static void disMissDialog() {
        // The field is cleared before dismiss, so the dismiss listener already finds it null.
        EasyAlertDialog dialog = oneButtonDialog;
        oneButtonDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
