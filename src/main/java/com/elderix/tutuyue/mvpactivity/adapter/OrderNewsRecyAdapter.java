/*
 * Binds each OrderNews item to an item_order_news row, writing its content, status and time into
 * three text views.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.OrderNews;

import java.util.List;

public class OrderNewsRecyAdapter extends BaseQuickAdapter<OrderNews, BaseViewHolder> {
    private Context context;

    public OrderNewsRecyAdapter(List<OrderNews> datas, Context c) {
        super(R.layout.item_order_news, datas);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderNews item) {

        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_state, item.getOrderStatus());
        // The time is appended after a fixed label text, so a null time shows as the label
        // followed by null.
        helper.setText(R.id.tv_reason, "消息时间" + item.getTime());

    }
}
