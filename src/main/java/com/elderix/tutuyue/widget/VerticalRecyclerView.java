/*
 * Lets a vertical RecyclerView give up clearly horizontal drags so an enclosing view can take
 * them. On down it records the touch point. On each move it compares horizontal and vertical
 * distance from that point, and once the horizontal distance passes the touch slop and exceeds the
 * vertical one, mIsVpDragger stays true and the list stops intercepting for the rest of the
 * gesture. Up or cancel clears the flag.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {

    private float        startY;
    private float        startX;
    private boolean      mIsVpDragger;
    private final int    mTouchSlop;

    public VerticalRecyclerView(Context context) {
        super(context);
        // Scaled touch slop is the distance in pixels a finger must travel before movement counts
        // as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //保存当前点坐标
                startY = ev.getY();
                startX = ev.getX();
                // Each new gesture starts undecided.
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, every later move returns false without
                // asking RecyclerView.
                if (mIsVpDragger) {
                    return false;
                } else {
                    final float endY = ev.getY();
                    final float dx = Math.abs(ev.getX() - startX);
                    final float dy = Math.abs(endY - startY);

                    // Example: with a slop of 16, dx 20 and dy 10 count as horizontal; dx 20 and
                    // dy 25 fall through to super, which may start a vertical scroll.
                    if (dx > mTouchSlop && dx > dy) {
                        mIsVpDragger = true;
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        // Down, up, cancel and undecided moves go through normal RecyclerView interception.
        return super.onInterceptTouchEvent(ev);
    }
}
