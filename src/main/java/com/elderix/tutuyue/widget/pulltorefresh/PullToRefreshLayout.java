/*
 * Vertical LinearLayout holding a header above a PullToRefreshRecyclerView. The header is hidden
 * by a negative top margin that setHeaderOffset shrinks as it is uncovered. onInterceptTouchEvent
 * claims a gesture once the list is at its top and the finger has moved down past the touch slop,
 * after which onTouchEvent drives the header. refreshing and pullEnabled both block new pulls
 * through canPull until refreshComplete clears the first; setPullGone clears pullEnabled.
 */
package com.elderix.tutuyue.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A list under a hidden header. Pulling down while the list is at its top uncovers the header;
 * letting go past the header's height asks the notifier for older rows and keeps the header
 * showing until refreshComplete(). setPullGone() ends pulling when there is nothing older.
 */
public class PullToRefreshLayout extends LinearLayout {
    /**
     * Added in the constructor; setSlideView puts the header before it at index 0.
     */
    private final PullToRefreshRecyclerView list;
    private final int touchSlop;
    private View slideView;
    private int headerHeight;
    private pulltorefreshNotifier notifier;
    private boolean pullEnabled = true;
    /**
     * True from a successful pull until refreshComplete or setPullGone, keeping the header fully
     * shown.
     */
    private boolean refreshing;
    /**
     * Set only when onInterceptTouchEvent takes over a gesture; it decides whether onTouchEvent
     * moves the header.
     */
    private boolean dragging;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        list = new PullToRefreshRecyclerView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSlideView(View view) {
        if (slideView != null) {
            removeView(slideView);
        }
        slideView = view;
        // Measured with no limits to learn the header's natural height.
        slideView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // At least 1px, so the release test shown >= headerHeight always needs some pull.
        headerHeight = Math.max(1, slideView.getMeasuredHeight());
        addView(slideView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Starts hidden.
        setHeaderOffset(0);
    }

    /**
     * Gives callers the inner list so they can set its adapter and layout manager.
     */
    public View returnMylist() {
        return list;
    }

    public void setpulltorefreshNotifier(pulltorefreshNotifier notifier) {
        this.notifier = notifier;
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderOffset(0);
    }

    public void setPullGone() {
        pullEnabled = false;
        refreshing = false;
        setHeaderOffset(0);
    }

    /**
     * shown is how much of the header is uncovered, 0 to its full height.
     */
    private void setHeaderOffset(int shown) {
        if (slideView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) slideView.getLayoutParams();
        // E.g. a 120px header with 60px shown gets topMargin -60; shown 0 hides it all at -120.
        lp.topMargin = Math.min(0, shown - headerHeight);
        slideView.setLayoutParams(lp);
    }

    private boolean canPull() {
        return pullEnabled && !refreshing && slideView != null && list.isAtTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward moves past the slop are claimed; later events of the gesture then
                // come to onTouchEvent.
                if (canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // The header follows the finger at half speed.
        int shown = (int) Math.max(0, (event.getY() - downY) / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header never shows more than its own height while dragging.
                setHeaderOffset(Math.min(shown, headerHeight));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel never starts a refresh, even past the threshold; e.g. with a 120px
                // header, a 240px pull released gives shown 120 and refreshes.
                if (shown >= headerHeight && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    setHeaderOffset(headerHeight);
                    if (notifier != null) {
                        notifier.onPull();
                    }
                } else {
                    setHeaderOffset(0);
                }
                break;
        }
        return true;
    }

    /**
     * Told when a pull is released past the header's height.
     */
    public interface pulltorefreshNotifier {
        void onPull();
    }
}
