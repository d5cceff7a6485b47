/*
 * A flag set through setNeedScroll decides whether move events may be intercepted. Down and up
 * events still go through the normal logic, so the view keeps its touch state consistent.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that can leave touch moves to its children (setNeedScroll(false)); it
 * still scrolls along with nested-scrolling children.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean isNeedScroll = true;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_MOVE leaves drags with the child under the finger. Nested
        // scroll callbacks are not overridden here, so children can still move this view.
        if (!isNeedScroll && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }
}
