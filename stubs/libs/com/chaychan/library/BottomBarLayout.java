// Stand-in for chaychan's BottomBarLayout: a row of BottomBarItem children; a tap selects one and reports it.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no link to a ViewPager, which the library's layout can follow and drive, so the selection
 * changes only on a tap or on setCurrentItem.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectItems();
    }

    private void collectItems() {
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final BottomBarItem item = (BottomBarItem) child;
                items.add(item);
                item.setOnClickListener(v -> onItemTapped(items.indexOf(item)));
            }
        }
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        updateStatus();
    }

    private void onItemTapped(int position) {
        if (position < 0) {
            return;
        }
        int previous = currentItem;
        currentItem = position;
        updateStatus();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(items.get(position), previous, position);
        }
    }

    private void updateStatus() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == currentItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int currentItem) {
        if (currentItem < 0 || currentItem >= items.size()) {
            return;
        }
        this.currentItem = currentItem;
        updateStatus();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        removeView(items.get(position));
        collectItems();
    }

    public void setUnread(int position, int unreadNum) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setUnreadNum(unreadNum);
        }
    }

    public void setMsg(int position, String msg) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setMsg(msg);
        }
    }

    public void hideNotify(int position) {
        if (position >= 0 && position < items.size()) {
            items.get(position).hideNotify();
        }
    }
}
