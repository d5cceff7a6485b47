/*
 * Binds each SystemNews to an item_sys_news row showing its title, content and time. The bottom
 * strip is shown only when the message has a non-empty skip id, and clicks on it go to the
 * adapter's child-click listener.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SystemNews;

import java.util.List;

public class SysNewsRecyAdapter extends BaseQuickAdapter<SystemNews, BaseViewHolder> {

    private Context context;

    public SysNewsRecyAdapter(List<SystemNews> data, Context context) {
        super(R.layout.item_sys_news, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNews item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_title, item.getTitle());
        if (TextUtils.isEmpty(item.getSkipId())) {
            helper.setGone(R.id.lin_bottom, false);
        } else {
            helper.setGone(R.id.lin_bottom, true);
        }
        // The click listener is registered on every row. A row with no skip id has its strip GONE,
        // so that strip receives no clicks.
        helper.addOnClickListener(R.id.lin_bottom);
    }
}
