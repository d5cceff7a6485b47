/*
 * Extends DefaultItemAnimator so an added row, on top of its usual fade-in, slides up from below
 * to its place over the same add duration.
 */
package com.elderix.tutuyue.widget.pulltorefresh.base;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator whose new rows slide up from below the list while they fade in.
 */
public class SlideInOutBottomItemAnimator extends DefaultItemAnimator {
    private final RecyclerView recyclerView;

    public SlideInOutBottomItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // At least a quarter of the list's height, e.g. a 100px row in a 1000px list starts 250px
        // low.
        float distance = Math.max(view.getHeight(), recyclerView.getHeight() / 4f);
        // The base call runs first and queues its own fade; the slide is set up after it.
        boolean result = super.animateAdd(holder);
        view.setTranslationY(distance);
        view.animate().translationY(0).setDuration(getAddDuration()).start();
        return result;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        // Puts the row back in place if the slide did not finish.
        item.itemView.setTranslationY(0);
    }
}
