/*
 * Binds GiftExpBean rows, each showing its draw number in the count view and its draw exp text in
 * the name view.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.baseKey.GiftExpBean;

import java.util.List;

public class GiftCountListAdapter extends BaseQuickAdapter<GiftExpBean, BaseViewHolder> {

    /**
     * Data may be null; BaseQuickAdapter then starts with an empty list.
     */
    public GiftCountListAdapter( @Nullable List<GiftExpBean> data) {
        super(R.layout.gift_count_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftExpBean item) {
        helper.setText(R.id.tv_count,item.getDraw_number());
        helper.setText(R.id.tv_name,item.getDraw_Exp());
    }


}
