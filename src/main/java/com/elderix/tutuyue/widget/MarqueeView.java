package com.elderix.tutuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Scrolls a row of queued views across itself without a scroll bar. Direction 1 moves the row
 * to the right, 2 to the left; the speed is in pixels per frame of about 16 ms. The row wraps
 * round once it has left the view.
 */
public class MarqueeView extends HorizontalScrollView {
    private static final int FRAME_MS = 16;
    private final LinearLayout container;
    private int scrollSpeed = 2;
    private int scrollDirection = 2;
    private int viewMargin;
    private boolean scrolling;
    private int offset;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            int range = container.getWidth() + getWidth();
            if (range > 0) {
                offset = (offset + scrollSpeed) % range;
                // The row starts just off the entering edge and leaves by the other one.
                int left = scrollDirection == 1 ? offset - container.getWidth() : getWidth() - offset;
                container.setTranslationX(left);
            }
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addViewInQueue(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = viewMargin;
        container.addView(view, lp);
    }

    /**
     * Removes every queued view.
     */
    public void removeViewInQueue() {
        container.removeAllViews();
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = Math.max(1, scrollSpeed);
    }

    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    public void setViewMargin(int viewMargin) {
        this.viewMargin = viewMargin;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) container.getChildAt(i).getLayoutParams()).leftMargin = viewMargin;
        }
        container.requestLayout();
    }

    public void startScroll() {
        if (scrolling) {
            return;
        }
        scrolling = true;
        offset = 0;
        post(scrollRunnable);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
