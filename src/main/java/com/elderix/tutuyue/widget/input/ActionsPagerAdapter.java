/*
 * Splits a list of input actions into pages for a ViewPager, eight to a page. Each page is a
 * GridView built on demand whose inner adapter reads only that page's slice of the action list. A
 * tap on a cell calls onClick of the action under it. Pages are added to the container when
 * created and removed when the pager destroys them.
 */
package com.elderix.tutuyue.widget.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.BaseAction;

import java.util.List;

/**
 * Pages of the input actions, up to eight per page in four columns. A tap runs the action.
 */
public class ActionsPagerAdapter extends PagerAdapter {
    /**
     * Eight per page fills two rows of the four-column grid.
     */
    private static final int ITEM_COUNT_PER_PAGE = 8;
    private final ViewPager viewPager;
    private final List<BaseAction> actions;
    private final int gridViewCount;

    /**
     * The list is read again each time a page is built, but the page count is fixed here; an empty
     * list gives zero pages.
     */
    public ActionsPagerAdapter(ViewPager viewPager, List<BaseAction> actions) {
        this.viewPager = viewPager;
        this.actions = actions;
        // For example 9 actions give 2 pages.
        this.gridViewCount = (actions.size() + ITEM_COUNT_PER_PAGE - 1) / ITEM_COUNT_PER_PAGE;
    }

    @Override
    public int getCount() {
        return gridViewCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the GridView itself as the page key, so identity is the test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int start = position * ITEM_COUNT_PER_PAGE;
        // The slice for a page, e.g. page 1 of 9 actions runs from 8 to min(16, 9) = 9, one
        // action; subList is a view backed by actions.
        final List<BaseAction> subList = actions.subList(start, Math.min(start + ITEM_COUNT_PER_PAGE, actions.size()));
        GridView gridView = new GridView(viewPager.getContext());
        gridView.setNumColumns(4);
        gridView.setSelector(android.R.color.transparent);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return subList.size();
            }

            @Override
            public Object getItem(int i) {
                return subList.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // Recycled cells are reused and only their icon and title are reset.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_input_action, parent, false);
                }
                BaseAction action = subList.get(i);
                ((ImageView) convertView.findViewById(R.id.iv_action_icon)).setImageResource(action.getIconResId());
                ((TextView) convertView.findViewById(R.id.tv_action_title)).setText(action.getTitleId());
                return convertView;
            }
        });
        // i is the position within this page's slice, not within the whole action list.
        gridView.setOnItemClickListener((parent, view, i, id) -> subList.get(i).onClick());
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the grid that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
