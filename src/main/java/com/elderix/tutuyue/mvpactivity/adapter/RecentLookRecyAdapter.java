/*
 * Binds RecentLook items into item_recent_look_news rows by setting the text of the tv_count view.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RecentLook;

import java.util.List;

public class RecentLookRecyAdapter extends BaseQuickAdapter<RecentLook, BaseViewHolder> {

    private Context context;

    public RecentLookRecyAdapter(List<RecentLook> datas, Context c) {
        super(R.layout.item_recent_look_news, datas);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentLook item) {
        TextView tvContent=helper.getView(R.id.tv_count);
        // Html.fromHtml turns the font tags into colored spans, so grey words surround a blue
        // number inside one TextView.
        tvContent.setText(Html.fromHtml(String.format(
                "<font color='#B2B2B2'>已访问</font><font color='#1D9AFF'>103</font><font color='#B2B2B2'>次</font>")));
    }
}
