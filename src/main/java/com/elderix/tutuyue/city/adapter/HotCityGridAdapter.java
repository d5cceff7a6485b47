/*
 * Shows a fixed list of nine hot city names in a grid, inflating a cell only when no recycled view
 * is passed in.
 */
package com.elderix.tutuyue.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elderix.tutuyue.R;

import java.util.Arrays;
import java.util.List;

/**
 * The hot cities offered at the top of the city picker.
 */
public class HotCityGridAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The names are hard-coded; Arrays.asList gives a fixed-size list, so adding or removing a
     * city means editing this line.
     */
    private final List<String> mCities = Arrays.asList("北京", "上海", "广州", "深圳", "杭州", "南京", "天津", "武汉", "重庆");

    public HotCityGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public String getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because the list never changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its inflated layout and only gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_hot_city_name)).setText(getItem(position));
        return convertView;
    }
}
