/*
 * Filters the pager's intercept decision. On down it records the start point. On each move it
 * refuses to intercept once the finger has gone past the touch slop and farther vertically than
 * horizontally, and otherwise ViewPager decides as usual.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that leaves mostly vertical gestures to its parent (the page's scroll view).
 */
public class NoVerticalViewPager extends ViewPager {
    private float startX;
    private float startY;
    private final int touchSlop;

    public NoVerticalViewPager(Context context) {
        this(context, null);
    }

    public NoVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system distance, scaled for the screen, that a finger must move before the motion
        // counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16: dx 10 and dy 20 return false here, while dx 30 and dy 20 go
                // on to ViewPager. Returning here skips super for that move.
                if (dy > touchSlop && dy > dx) {
                    return false;
                }
                break;
        }
        // Down events still reach ViewPager, so it keeps tracking the gesture it may later take.
        return super.onInterceptTouchEvent(ev);
    }
}
