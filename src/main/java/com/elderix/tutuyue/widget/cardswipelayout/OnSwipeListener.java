package com.elderix.tutuyue.widget.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks of a card stack: while the top card is dragged (ratio -1 to 1, negative to the left),
 * when it has been swiped away, and when no card is left.
 */
public interface OnSwipeListener<T> {

    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
