/*
 * Drives swiping of the card stack for ItemTouchHelper. Swiping is allowed only under
 * CardLayoutManager, and automatic swiping is switched off, so a swipe starts only when that
 * manager calls startSwipe. While a card moves it tilts by up to 15 degrees and the listener gets
 * the signed ratio. Once a card is swiped, its item is taken out of the shared list and the
 * adapter is refreshed.
 */
package com.elderix.tutuyue.widget.cardswipelayout;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lets the top card be swiped left or right. A swiped card's item leaves the list (the same list
 * the adapter shows) and the listener is told; cards tilt while dragged.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private static final float MAX_ROTATION = 15f;
    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        // Any other layout manager gets no swipe directions, so nothing can be swiped there.
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Drops the swiped view's touch listener so it stops starting swipes; CardLayoutManager
        // sets it again on whichever view becomes the top card.
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        // An out-of-range position leaves the list untouched and tells the listener nothing.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T remove = dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            // Any direction other than LEFT is reported as RIGHT. onSwipedClear follows only when
            // a listener is set and the adapter has no items left.
            mListener.onSwiped(viewHolder, remove, direction == ItemTouchHelper.LEFT ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
            if (adapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // dX is measured against the threshold distance: with width 1000 and a threshold of 0.5,
        // dX −250 gives ratio −0.5 and a tilt of −7.5 degrees. The ratio is capped at ±1.
        float ratio = threshold == 0 ? 0 : Math.max(-1f, Math.min(1f, dX / threshold));
        viewHolder.itemView.setRotation(ratio * MAX_ROTATION);
        if (mListener != null) {
            mListener.onSwiping(viewHolder, ratio, dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the tilt so a reused view does not keep it.
        viewHolder.itemView.setRotation(0f);
    }
}
