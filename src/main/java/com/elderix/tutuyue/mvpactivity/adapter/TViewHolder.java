package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Holder of a ListView row: inflates getResId(), lets inflate() find the views and refresh()
 * bind an item.
 */
public abstract class TViewHolder {
    protected Context context;
    protected View view;

    public View getView(LayoutInflater inflater) {
        context = inflater.getContext();
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);
}
