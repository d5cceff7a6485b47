/*
 * Classifies each AppBarLayout offset as one of three states and forwards it to onStateChanged.
 */
package com.elderix.tutuyue.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports an AppBarLayout as expanded, collapsed or in between, once per change.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so the first EXPANDED or COLLAPSED offset is always reported.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // EXPANDED and COLLAPSED fire only when they are entered, but IDLE fires on every offset
        // in between. With a scroll range of 300, offsets -100 and -200 each report IDLE, -300
        // reports COLLAPSED once, and later -300 calls stay silent.
        if (state != mCurrentState || state == State.IDLE) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
