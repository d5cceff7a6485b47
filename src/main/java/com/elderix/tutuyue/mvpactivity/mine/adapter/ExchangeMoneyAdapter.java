/*
 * Supplies item_exchange_money rows for a list of ExchangeMoneyResponse items. convert sets
 * nothing, so every row shows the layout as inflated, whatever the item holds.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ExchangeMoneyResponse;

import java.util.List;

public class ExchangeMoneyAdapter extends BaseQuickAdapter<ExchangeMoneyResponse, BaseViewHolder> {

    public ExchangeMoneyAdapter(@Nullable List<ExchangeMoneyResponse> data) {
        super(R.layout.item_exchange_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeMoneyResponse item) {
    }
}
