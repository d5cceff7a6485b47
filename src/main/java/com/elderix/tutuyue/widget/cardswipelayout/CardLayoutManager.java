/*
 * Lays out at most three cards from adapter positions 0 to 2, all centred, and scales and shifts
 * the lower ones so they peek out below the top card. Only the top card's view carries the touch
 * listener, which hands the down event to the ItemTouchHelper to begin a swipe.
 */
package com.elderix.tutuyue.widget.cardswipelayout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks the first cards of the adapter in the middle of the list, each lower one a little
 * smaller and further down; touching the top card starts its swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private static final int SHOW_COUNT = 3;
    private static final float SCALE_GAP = 0.1f;
    private static final int TRANS_Y_GAP_DP = 14;
    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout starts from scratch: all views are scrapped and the first cards are added
        // again, so after an item is removed the next ones move up.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        int shown = Math.min(itemCount, SHOW_COUNT);
        float gap = TRANS_Y_GAP_DP * mRecyclerView.getResources().getDisplayMetrics().density;
        // The lowest card is added first so the top card (position 0) is drawn last.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // The free space is halved on each side to centre the card; a card wider than the list
            // gets negative space and hangs over both edges equally.
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            // Position 1 is scaled to 0.9 and moved down 14 dp, and position 2 to 0.8 and 28 dp.
            view.setScaleX(1 - SCALE_GAP * position);
            view.setScaleY(1 - SCALE_GAP * position);
            view.setTranslationY(gap * position);
            if (position == 0) {
                view.setOnTouchListener(mOnTouchListener);
            } else {
                // Views are recycled between positions, so a lower card must lose any listener it
                // had as the top card.
                view.setOnTouchListener(null);
            }
        }
    }

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(v);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mItemTouchHelper.startSwipe(childViewHolder);
            }
            // Returning false does not consume the event, so the view still handles it.
            return false;
        }
    };
}
