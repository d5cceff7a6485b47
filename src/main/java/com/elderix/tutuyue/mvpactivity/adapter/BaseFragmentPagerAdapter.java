/*
 * Pages a list of items, making one fragment per item through generateFragment and caching it by
 * position until setData replaces the items.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment per data item, made by generateFragment. setData followed by notifyDataSetChanged
 * rebuilds the pages; getItem returns the fragment that is in use for a page.
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {
    protected final Context mContext;
    private List<T> mData = new ArrayList<>();
    /**
     * Maps page position to its fragment so each page is generated once per data set.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public BaseFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
    }

    public void setData(List<T> data) {
        // Keeps the caller's list itself, not a copy, so later changes to it change getCount; null
        // becomes an empty list.
        mData = data == null ? new ArrayList<>() : data;
        // Drops the cached fragments so the next getItem calls build new ones from the new data.
        mFragments.clear();
    }

    public abstract Fragment generateFragment(int position, T item);

    public abstract CharSequence getPageTitle(int position, T item);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = generateFragment(position, mData.get(position));
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as gone, so after notifyDataSetChanged the pager removes all pages and
        // asks getItem again instead of keeping the old fragments.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageTitle(position, mData.get(position));
    }
}
