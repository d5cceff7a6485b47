/*
 * Contract through which a delegate reports enabled view types, the type count and the holder
 * class for each position.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

public interface TAdapterDelegate {
    boolean enabled(int viewType);
    int getViewTypeCount();
    Class<? extends TViewHolder> viewHolderAtPosition(int position);
}
