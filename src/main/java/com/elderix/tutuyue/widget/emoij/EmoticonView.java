/*
 * Shows sticker categories loaded from the local database as one continuous ViewPager, where each
 * category's gift_value items are cut into pages of STICKER_PER_PAGE and the categories' pages
 * follow each other. getPagerInfo maps a pager position to a category and a page within it,
 * writing into the shared pagerIndexInfo array, so every caller reads that array right after
 * calling it. The adapter builds a GridView per page backed by StickerAdapter, while setCurPage
 * keeps the indicator dots in pageNumberLayout in step with the page inside the current category.
 * Data is loaded once by initData and cached until setCategoryDataReloadFlag clears the flag;
 * sticker taps are passed to the IEmoticonSelectedListener.
 */
package com.elderix.tutuyue.widget.emoij;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.widget.input.IEmoticonCategoryChanged;

import java.util.ArrayList;
import java.util.List;

public class EmoticonView {

    public static final int EMOJI_PER_PAGE = 27;
    /**
     * Stickers shown per grid page; it sets both the page count per category and the start offset
     * of each page, and the grid uses 5 columns, so a full page has two rows.
     */
    public static final int STICKER_PER_PAGE = 10;


    private Context context;

    private ViewPager emotPager;
    private LinearLayout pageNumberLayout;

    /**
     * Created with the field and attached to the pager in the constructor, so the pager has an
     * adapter before any data is loaded.
     */
    private EmoticonViewPaperAdapter pagerAdapter = new EmoticonViewPaperAdapter();

    /**
     * Parallel lists: categoryPageNumberList.get(i) holds the page count of
     * categoryDataList.get(i), and both are refilled together in initData.
     */
    private List<TalkFaceBean> categoryDataList;
    private List<Integer> categoryPageNumberList;

    private IEmoticonSelectedListener listener;

    /**
     * Category requested by showStickers; getPagerInfo also falls back to it when a position lies
     * past every category's pages.
     */
    private int categoryIndex;
    /**
     * Sum of all category page counts; it stays 0 until a non-empty load, and the adapter then
     * reports one placeholder page.
     */
    private int pageCount;

    private boolean isDataInitialized = false;

    /**
     * Shared output of getPagerInfo: [0] is the category index and [1] the page inside that
     * category; each call overwrites it.
     */
    private int[] pagerIndexInfo = new int[2];

    /**
     * Maps a tapped grid cell to its item index inside the category, e.g. cell 3 on the category's
     * third page (page 2) gives 3 + 2 * 10 = 23; an index beyond the item list is logged and
     * ignored.
     */
    private AdapterView.OnItemClickListener stickerListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int currentPosition = emotPager.getCurrentItem();
            getPagerInfo(currentPosition);
            int categoryIndex = pagerIndexInfo[0];
            int page = pagerIndexInfo[1];

            TalkFaceBean categoryData = categoryDataList.get(categoryIndex);

            int index = position + page * STICKER_PER_PAGE;

            if (index >= categoryData.getGift_value().size()) {
                Log.i("sticker", "index " + index + " larger than size " + categoryData.getGift_value().size());
                return;
            }

            if (listener != null) {
                TalkFaceBean.GiftValueBean giftValueBean = categoryData.getGift_value().get(index);
                listener.onStickerSelected(giftValueBean);
            }
        }
    };

    private IEmoticonCategoryChanged categoryChangedCallback;


    public EmoticonView(Context context, IEmoticonSelectedListener listener, ViewPager emotPager, LinearLayout pageNumberLayout) {
        // The application context is also used to create indicator ImageViews and page GridViews.
        this.context = context.getApplicationContext();
        this.listener = listener;

        this.pageNumberLayout = pageNumberLayout;

        this.emotPager = emotPager;
        this.emotPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // categoryDataList is non-null only after initData has run, so this branch picks
                // sticker mode; setCurStickerPage fills pagerIndexInfo, which supplies the
                // category passed to the callback.
                if (categoryDataList != null) {
                    setCurStickerPage(position);
                    if (categoryChangedCallback != null) {
                        int cateogryIndex = pagerIndexInfo[0];
                        categoryChangedCallback.onCategoryChanged(cateogryIndex);
                    }
                } else {
                    setCurEmotionPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.emotPager.setAdapter(pagerAdapter);
        this.emotPager.setOffscreenPageLimit(1);
    }

    /**
     * Makes the next showStickers call reload categories from the database.
     */
    public void setCategoryDataReloadFlag() {
        isDataInitialized = false;
    }

    public void showStickers(int categoryIndex) {

        // Skips rebuilding when data is loaded and the pager already sits on the first page of the
        // requested category; the getPagerInfo call refreshes pagerIndexInfo for the comparison.
        if (isDataInitialized && getPagerInfo(this.emotPager.getCurrentItem()) != null
                && this.pagerIndexInfo[0] == categoryIndex && this.pagerIndexInfo[1] == 0) {
            return;
        } else {
            this.categoryIndex = categoryIndex;
            showStickerGridView();
        }
    }

    public void showEmojis() {
        showEmojiGridView();
    }

    /**
     * Pages needed for a category, rounded up: 23 items give ceil(2.3) = 3, 20 give 2, an empty
     * list gives 0, and a null category counts as 1.
     */
    private int getCategoryPageCount(TalkFaceBean categoryData) {
        if (categoryData == null) return 1;
        int ret = (int) Math.ceil(categoryData.getGift_value().size() / (STICKER_PER_PAGE * 1.0f));
        return ret;
    }

    // set current page is 'pagerIndex', totalPage is 'pageNum'
    private void setCurPage(int pagerIndex, int pageNum) {
        // Reuses existing indicator children and adds new ones only when more are needed, e.g. 5
        // children and 3 pages hide children 3 and 4, while 2 children and 4 pages create two
        // more; 0 pages hides all.
        int count = pageNumberLayout.getChildCount();
        int max = Math.max(count, pageNum);

        for (int i = 0; i < max; i++) {
            ImageView view;
            if (pageNum <= count) {
                if (i >= pageNum) {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                } else {
                    view = (ImageView) pageNumberLayout.getChildAt(i);
                }
            } else {
                if (i < count) {
                    view = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    view = new ImageView(context);
                    view.setBackgroundResource(R.drawable.nim_view_pager_indicator_selector);
                    pageNumberLayout.addView(view);
                }
            }
            // The id becomes the dot's index, and only the dot at pagerIndex is marked selected.
            view.setId(i);
            view.setSelected(i == pagerIndex);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the indicator and the pager to the first page without a scroll animation.
     */
    private void resetEmotionPager() {
        setCurEmotionPage(0);
        emotPager.setCurrentItem(0, false);
    }

    private void setCurEmotionPage(int pagerIndex) {
        setCurPage(pagerIndex, pageCount);
    }

    private void showStickerGridView() {
        initData();

        // Because getItemPosition returns POSITION_NONE, this discards and rebuilds every page
        // from the freshly loaded lists.
        pagerAdapter.notifyDataSetChanged();

        // Adds the pages of all categories before categoryIndex to find its first pager position,
        // e.g. page counts [3, 2, 4] and category 2 give 5; an index past the list gives the total
        // page count.
        int targetCategoryIndex = 0;
        for (int i = 0; i < this.categoryPageNumberList.size() && i != categoryIndex; i++) {
            targetCategoryIndex += this.categoryPageNumberList.get(i);
        }
        setCurStickerPage(targetCategoryIndex);
        emotPager.setCurrentItem(targetCategoryIndex, false);
    }

    private void initData() {
        // If the database returned nothing, the flag stays false and the lists stay empty, so the
        // next call retries the load.
        if (this.isDataInitialized) return;

        if (categoryDataList == null) {
            this.categoryDataList = new ArrayList<>();
        }
        if (categoryPageNumberList == null) {
            this.categoryPageNumberList = new ArrayList<>();
        }
        this.categoryDataList.clear();
        this.categoryPageNumberList.clear();
        List<TalkFaceBean>  list = DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().loadAll();
        if (list != null && list.size() > 0) {
            this.categoryDataList.addAll(list);
            for (TalkFaceBean e : list) {
                categoryPageNumberList.add(getCategoryPageCount(e));
            }
            this.pageCount = 0;
            for (Integer e : categoryPageNumberList) {
                this.pageCount += e.intValue();
            }
            this.isDataInitialized = true;
        }
    }

    /**
     * Walks cumulative page ranges, e.g. counts [3, 2, 4] and position 4: range 0..2 misses, range
     * 3..4 matches, giving category 1, page 1. A position past all ranges keeps categoryIndex and
     * yields position minus the total pages.
     */
    private int[] getPagerInfo(int position) {
        if (categoryDataList == null || categoryPageNumberList == null) return pagerIndexInfo;
        int cIndex = this.categoryIndex;
        int startPage = 0;
        for (int i = 0; i < categoryPageNumberList.size(); i++) {
            int endPage = startPage + categoryPageNumberList.get(i);
            if (position < endPage) {
                cIndex = i;
                break;
            }
            startPage = endPage;
        }
        pagerIndexInfo[0] = cIndex;
        pagerIndexInfo[1] = position - startPage;
        return pagerIndexInfo;
    }

    private void setCurStickerPage(int pageIndex) {
        getPagerInfo(pageIndex);
        int categoryIndex = this.pagerIndexInfo[0];
        int pageIndexOfCategory = this.pagerIndexInfo[1];
        // With no categories loaded the page count falls to 0, which hides every indicator dot.
        setCurPage(pageIndexOfCategory, categoryIndex < categoryPageNumberList.size() ? categoryPageNumberList.get(categoryIndex) : 0);
    }


    private void showEmojiGridView() {
    }

    public void setCategoryChangCheckedCallback(IEmoticonCategoryChanged categoryChangedCallback) {
        this.categoryChangedCallback = categoryChangedCallback;
    }

    private class EmoticonViewPaperAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports one page when nothing is loaded, so the pager still has a single empty page.
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Without data the grid gets a null category, which StickerAdapter shows as zero
            // items.
            TalkFaceBean categoryData = null;
            int indexInPage = position;

            if (categoryDataList != null && categoryDataList.size() > 0 &&
                    categoryPageNumberList != null && categoryPageNumberList.size() > 0) {
                getPagerInfo(position);
                int cIndex = pagerIndexInfo[0];
                int pIndex = pagerIndexInfo[1];


                categoryData = categoryDataList.get(cIndex);
                indexInPage = pIndex;
            }

            pageNumberLayout.setVisibility(View.VISIBLE);
            GridView gridview = new GridView(context);
            gridview.setPadding(10, 0, 10, 0);
            gridview.setOnItemClickListener(stickerListener);
            // The adapter starts at the first item of this page, e.g. page 2 of a category starts
            // at item 20.
            gridview.setAdapter(new StickerAdapter(context, categoryData, indexInPage * STICKER_PER_PAGE));

            gridview.setNumColumns(5);
            gridview.setHorizontalSpacing(5);
            gridview.setGravity(Gravity.CENTER);
            container.addView(gridview);
            return gridview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that every existing page is stale, so notifyDataSetChanged recreates
            // all of them.
            return POSITION_NONE;
        }
    }

}
