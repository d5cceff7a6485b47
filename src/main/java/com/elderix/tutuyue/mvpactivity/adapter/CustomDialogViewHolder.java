/*
 * Binds one dialog list row: getResId supplies the layout, inflate caches its text view, and
 * refresh fills it from a Pair of text and a color resource id.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.util.Pair;
import android.widget.TextView;

import com.elderix.tutuyue.R;

public class CustomDialogViewHolder extends TViewHolder{

    private TextView itemView;

    @Override
    protected void inflate() {
        itemView = (TextView) view.findViewById(R.id.custom_dialog_text_view);
    }

    @Override
    protected void refresh(Object item) {
        // Items that are not a Pair are skipped, so the row keeps whatever it last showed.
        if (item instanceof Pair) {
            Pair pair = (Pair) item ;
            itemView.setText((CharSequence) pair.first);
            itemView.setTextColor(context.getResources().getColor((Integer) pair.second));
        }
    }

    @Override
    protected int getResId() {
        return R.layout.nim_custom_dialog_list_item;
    }
}
