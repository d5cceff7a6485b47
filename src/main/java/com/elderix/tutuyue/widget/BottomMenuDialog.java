/*
 * Shows a bottom sheet menu as a DialogFragment. onCreateView inflates the same sheet layout as
 * ActionSheetDialog and adds one row per string in the arguments. onStart then stretches the
 * dialog window across the bottom of the screen. A row click calls the listener, if any, and
 * dismisses.
 */
package com.elderix.tutuyue.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elderix.tutuyue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom menu built from the "bottommenus" string list in the arguments. A click reports the
 * list and the position, then closes the menu.
 */
public class BottomMenuDialog extends DialogFragment {
    public static final String TAG = "BottomMenuDialog";
    /**
     * Held only in a field, not in the arguments, so a fragment that the system recreates has none
     * and its rows only dismiss.
     */
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and drops only the title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_action_sheet, container, false);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_sheet_content);
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(v -> dismiss());
        // Missing arguments or a missing list give an empty menu that shows only the cancel
        // button.
        final List<String> menus = getArguments() != null && getArguments().getStringArrayList("bottommenus") != null
                ? getArguments().getStringArrayList("bottommenus") : new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            // Positions are 0-based, unlike ActionSheetDialog's, so the first row reports 0.
            final int position = i;
            TextView item = (TextView) inflater.inflate(R.layout.item_action_sheet, llContent, false);
            item.setText(menus.get(i));
            item.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Passes the same list the rows were built from, so menuList.get(position) is
                    // the clicked text.
                    itemClickListener.onItemClick(menus, position);
                }
                dismiss();
            });
            llContent.addView(item);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog and its window exist by then, and getDialog can still
        // be null, for example when the fragment is shown without a dialog.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> menuList, int position);
    }
}
