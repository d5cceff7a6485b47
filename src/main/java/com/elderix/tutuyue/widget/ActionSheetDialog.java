/*
 * Builds a bottom action sheet in three steps: builder inflates the layout and sets up the Dialog,
 * addSheetItem only appends to a list, and show rebuilds the rows from that list and shows the
 * dialog. Items may be added before or after builder, but show needs builder to have run first,
 * since it uses llContent and dialog. Every row dismisses the dialog after calling its listener.
 */
package com.elderix.tutuyue.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderix.tutuyue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet: a column of items over a cancel button at the bottom of the screen.
 * Call builder() before adding items.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout llContent;
    private List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        llContent = (LinearLayout) view.findViewById(R.id.ll_sheet_content);
        // Cancel dismisses without calling any listener.
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width let the layout's own
            // shape span the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * which is the 1-based position of the item in the sheet.
     */
    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Rows are rebuilt on each show, so showing twice does not duplicate them.
        llContent.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // Captured per row, so the third item reports 3.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, llContent, false);
            textView.setText(item.name);
            // The color comes from the enum's string, which is parsed as a color.
            textView.setTextColor(Color.parseColor(item.color.getName()));
            textView.setOnClickListener(v -> {
                // An item with no listener only dismisses the sheet.
                if (item.listener != null) {
                    item.listener.onClick(which);
                }
                dialog.dismiss();
            });
            llContent.addView(textView);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * The stored string is a color, and getName returns it for parsing.
         */
        Black("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
