/*
 * Shows search history entries in item_search_history rows with their content text and a close
 * view.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SearchHistory;

import java.util.List;

public class SearchHistoryRecyAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    private Context context;

    public SearchHistoryRecyAdapter(List<SearchHistory> datas, Context c) {
        super(R.layout.item_search_history, datas);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        helper.setText(R.id.tv_content, item.getContent());
        // Registers the close view for child clicks, so taps on it reach the adapter's item-child
        // click listener rather than the whole-row item click.
        helper.addOnClickListener(R.id.close);
    }
}
