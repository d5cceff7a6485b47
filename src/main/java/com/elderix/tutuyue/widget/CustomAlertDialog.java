/*
 * Builds a bottom sheet in the constructor. It inflates the layout, makes the cancel row dismiss
 * the dialog, and turns the window into a transparent, full-width strip at the bottom. Callers
 * then use setTitle and addItem, and rows appear in the order they are added.
 */
package com.elderix.tutuyue.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderix.tutuyue.R;

/**
 * Bottom list of choices with a cancel row; an empty title hides the title row. Picking an item
 * closes the dialog and runs its listener.
 */
public class CustomAlertDialog extends Dialog {
    private TextView tvTitle;
    private LinearLayout llItems;

    public CustomAlertDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_alert);
        tvTitle = (TextView) findViewById(R.id.tv_alert_title);
        llItems = (LinearLayout) findViewById(R.id.ll_alert_items);
        findViewById(R.id.tv_alert_cancel).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        // getWindow can return null, and in that case the window styling is skipped.
        Window window = getWindow();
        if (window != null) {
            // Replacing the default window background with a transparent one leaves only the
            // inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void addItem(String name, final onSeparateItemClickListener listener) {
        // Inflating against llItems with attachToRoot false gives the row llItems' layout params
        // without adding it yet. The root of item_action_sheet has to be a TextView or the cast
        // fails.
        TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_action_sheet, llItems, false);
        item.setText(name);
        item.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and a null listener only closes
            // the dialog.
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
        llItems.addView(item);
    }

    public interface onSeparateItemClickListener {
        void onClick();
    }
}
