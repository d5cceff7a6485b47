/*
 * Builds a ViewPager of actions under the given root view and keeps a row of dot indicators in
 * step with the selected page. The page count is read from the adapter once, at setup. The dot row
 * is drawn right away for page 0 and then rebuilt from scratch on every page selection.
 */
package com.elderix.tutuyue.widget.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.BaseAction;

import java.util.List;

public class ActionsPanel {

    static public void init(View rootView, List<BaseAction> data) {
        ViewPager page = (ViewPager) rootView.findViewById(R.id.viewPager);
        ViewGroup indicatorPanel = (ViewGroup) rootView.findViewById(R.id.actions_page_indicator);
        final ActionsPagerAdapter adapter = new ActionsPagerAdapter(page, data);
        page.setAdapter(adapter);
        // The count is captured here and reused by the listener, so the dots do not follow later
        // changes in the adapter's size.
        initPageListener(indicatorPanel, adapter.getCount(), page);
    }

    private static void initPageListener(final ViewGroup indicator, final int count, ViewPager page) {
        page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setIndicator(indicator, count, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Draws the starting state so the dots appear before any page change has been reported.
        setIndicator(indicator, count, 0);
    }

    /**
     * With zero or one page the row is left empty. Otherwise all dots are recreated. For example,
     * count 3 and currIndex 1 gives unselected, selected, unselected.
     */
    private static void setIndicator(ViewGroup indicator, int count, int currIndex) {
        if (count <= 1) {
            indicator.removeAllViews();
        } else {
            indicator.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView cursor = new ImageView(indicator.getContext());
                // Each dot gets its position as its ID.
                cursor.setId(i);
                if (i == currIndex) {
                    cursor.setBackgroundResource(R.drawable.nim_moon_page_selected);
                } else {
                    cursor.setBackgroundResource(R.drawable.nim_moon_page_unselected);
                }
                indicator.addView(cursor);
            }
        }
    }
}
