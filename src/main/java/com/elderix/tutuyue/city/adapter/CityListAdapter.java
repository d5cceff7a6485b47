/*
 * Feeds a city list view with three row kinds. The constructor inserts a locate entry at position
 * 0 and a hot-city entry at position 1 into the given list. It then indexes where each pinyin
 * first letter starts, and getItemViewType maps 0, 1 and everything else to those kinds.
 * updateLocateState changes the locate state and redraws. The locate row calls getifinCities,
 * which sets the shared ifin flag to choose what name is shown. All clicks are passed to an
 * optional OnCityClickListener.
 */
package com.elderix.tutuyue.city.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.city.CityPickerActivity;
import com.elderix.tutuyue.city.model.City;
import com.elderix.tutuyue.city.utils.MyShareUtil;
import com.elderix.tutuyue.city.utils.PinyinUtils;
import com.elderix.tutuyue.city.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 城市列表数据适配器
 */
public class CityListAdapter extends BaseAdapter {
    private Context mContext;
    private List<City> mCities;
    private String locatedCity;
    /**
     * getView handles only 111, 666 and 888; any other value leaves the located-city text as
     * inflated.
     */
    private int locateState = 111; //默认是定位状态中
    /**
     * Maps a first letter to the position of the row where that letter begins.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Same length as the list; only the slots where a new letter starts hold a letter, all others
     * stay null.
     */
    private String[] sections;
    private OnCityClickListener onCityClickListener;
    private LayoutInflater inflater;
    private static final int VIEW_TYPE_COUNT = 3;
    /**
     * Starts true and is changed only by getifinCities, so it keeps the last computed value until
     * the next call.
     */
    private boolean ifin = true;   //是否开放区域

    public CityListAdapter(Context mContext, List<City> mCities) {
        this.mContext = mContext;
        this.mCities = mCities;
        inflater = LayoutInflater.from(mContext);
        // A null list is replaced so the two header entries can still be inserted; a non-null list
        // is modified in place, so the caller sees the two added entries.
        if (mCities == null) {
            mCities = new ArrayList<>();
            this.mCities = mCities;
        }
        // These two inserts shift every real city by two positions, which is why rows from
        // position 2 on are city rows.
        mCities.add(0, new City("定位", "0"));
        mCities.add(1, new City("热门", "1"));
        int size = mCities.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];
        // Assumes the list is grouped by first letter. For example, if positions 2, 3 and 4 have
        // letters A, A and B, this gives A→2 and B→4, sets sections[2]="A" and sections[4]="B",
        // and leaves sections[3] null. If a letter reappears after a different one, put overwrites
        // it with the later position.
        for (int index = 0; index < size; index++) {
            //得到拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(mCities.get(index).getPinyin());

            String previousLetter = index >= 1 ? PinyinUtils.getFirstLetter(mCities.get(index - 1).getPinyin()) : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;
            }

        }
    }

    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 for a letter with no entry, so callers must check the result before using it as a
     * position.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        // The count includes the two header rows.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 keep their own type and all others share type 2, so VIEW_TYPE_COUNT
        // must stay at least 3.
        return position >= 2 ? 2 : position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0://定位
                // The locate row is inflated anew on every call, ignoring convertView, so it
                // always reflects the current locateState.
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
                ViewGroup layoutLocate = (ViewGroup) convertView.findViewById(R.id.layout_locate);
                TextView tvLocatedCity = (TextView) convertView.findViewById(R.id.tv_located_city);
                SharedPreferences sp = mContext.getSharedPreferences("lg", Context.MODE_PRIVATE);
                String local_city = sp.getString("city", "");
                switch (locateState) {
                    case 111://定位中
                        tvLocatedCity.setText(mContext.getString(R.string.cp_locating));
                        break;
                    case 666://定位失败，可手动点击定位
                        tvLocatedCity.setText(R.string.cp_located_failed);
                        break;
                    case 888://显示定位的城市
                        // Called only for its effect on ifin; the returned list is discarded. If
                        // the saved list is empty or cannot be parsed, ifin keeps its previous
                        // value. A city not found in the list makes the row show a fixed city name
                        // instead.
                        getifinCities(mContext, locatedCity);
                        if (ifin) {
                            tvLocatedCity.setText(locatedCity);
                        } else {
                            tvLocatedCity.setText("深圳");
                        }
                        break;
                    default:
                        break;
                }
                // In state 666 a click asks for a new location; in state 888 it passes the stored
                // locatedCity. In state 111 clicks do nothing.
                layoutLocate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取定位状态
                        if (locateState == 666) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onLocateClick();
                            }
                        } else if (locateState == 888) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(locatedCity);
                            }
                        }
                    }
                });
                break;
            case 1://热门
                // The hot-city row is also rebuilt on each call, each time with a new grid
                // adapter. A grid click passes that adapter's item at the clicked position.
                convertView = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
                WrapHeightGridView hotCityGrid = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                final HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext);
                hotCityGrid.setAdapter(hotCityGridAdapter);
                hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(hotCityGridAdapter.getItem(position));
                        }
                    }
                });
                break;
            case 2:
                CityViewHolder cityViewHolder;
                // Recycled city rows reuse the holder stored in the view tag instead of looking
                // the views up again.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    cityViewHolder = new CityViewHolder();
                    cityViewHolder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    cityViewHolder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(cityViewHolder);
                } else {
                    cityViewHolder = (CityViewHolder) convertView.getTag();
                }
                if (CityPickerActivity.HIDE_ALL_CITY)
                    convertView.setVisibility(View.GONE);
                if (position >= 1) {
                    final String city = mCities.get(position).getName();
                    cityViewHolder.name.setText(city);
                    // Applies the same rule as the constructor, so a letter header shows only on
                    // the first row of each letter group. At position 2 the previous entry
                    // compared is the hot-city header.
                    String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
                    String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "";
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        cityViewHolder.letter.setVisibility(View.VISIBLE);
                        cityViewHolder.letter.setText(currentLetter);
                    } else {
                        cityViewHolder.letter.setVisibility(View.GONE);
                    }
                    // Only the name text is clickable. The final city value is captured at bind
                    // time, so a recycled row gets a new listener each time it is bound.
                    cityViewHolder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(city);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }


    /**
     * 判断城市是否在开放城市中
     *
     * @param context 上下文对象
     * @param city    定位城市
     */
    public List<String> getifinCities(Context context, String city) {
        // Parses the JSON array saved under cityList and adds each entry to the list. At the first
        // entry whose text contains city, it sets ifin to true and stops; entries before it set
        // ifin to false. For example, ["北京市","深圳市"] with city "深圳" returns both entries with ifin
        // true, but with city "北京" only the first entry is returned. A parse error, or a null city
        // (String.contains throws), returns null and leaves ifin unchanged.
        List<String> cities = new ArrayList<String>();
        String str = MyShareUtil.getSharedString(context, "cityList");
        try {
            JSONArray array = new JSONArray(str);
            for (int i = 0; i < array.length(); i++) {
                Object city1 = array.get(i);
                cities.add(array.get(i).toString());
                boolean contains = city1.toString().contains(city);
                if (contains) {
                    ifin = true;
                    break;
                } else {
                    ifin = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cities;
    }

    /**
     * May be null; every click path checks for null before calling it.
     */
    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * onLocateClick asks for a new location attempt, and onCityClick receives the chosen city
     * name.
     */
    public interface OnCityClickListener {
        void onLocateClick();

        void onCityClick(String name);
    }


}
