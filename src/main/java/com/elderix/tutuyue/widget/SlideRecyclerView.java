/*
 * Handles one gesture across intercepting and touch handling. ACTION_DOWN records the row under
 * the finger and closes any other open row. A mostly horizontal move past the touch slop takes the
 * gesture from the list, and later moves scroll that row's content by the finger's movement. On
 * release the row snaps fully open or shut, and openItem remembers it if it is open.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows slide left to uncover a menu: the last child of a row's root, laid
 * out past its right edge. A row opens when dragged over half the menu width, and only one row
 * is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;
    private ViewGroup touchItem;
    private ViewGroup openItem;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Width of the row's last child, or 0 when there is no row or it has fewer than two children;
     * such a row never slides.
     */
    private int menuWidth(ViewGroup item) {
        if (item == null || item.getChildCount() < 2) {
            return 0;
        }
        return item.getChildAt(item.getChildCount() - 1).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                View child = findChildViewUnder(e.getX(), e.getY());
                touchItem = child instanceof ViewGroup ? (ViewGroup) child : null;
                if (openItem != null && openItem != touchItem) {
                    openItem.scrollTo(0, 0);
                    openItem = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                // Only a mostly horizontal move (dx > dy) on a row with a menu is taken; vertical
                // moves fall through to normal list scrolling.
                if (touchItem != null && menuWidth(touchItem) > 0 && dx > touchSlop && dx > dy) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || touchItem == null) {
            return super.onTouchEvent(e);
        }
        int max = menuWidth(touchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX: with scrollX 40, lastX 300 and x 280 the
                // new scroll is 60. It is clamped to 0..max, so the row never slides past its menu
                // or right of its rest place.
                int x = (int) (touchItem.getScrollX() + lastX - e.getX());
                touchItem.scrollTo(Math.max(0, Math.min(max, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer half: with a 120 px menu the row opens only past 60 px, so exactly 60
                // closes it.
                boolean open = touchItem.getScrollX() > max / 2;
                touchItem.scrollTo(open ? max : 0, 0);
                openItem = open ? touchItem : null;
                sliding = false;
                break;
        }
        return true;
    }
}
