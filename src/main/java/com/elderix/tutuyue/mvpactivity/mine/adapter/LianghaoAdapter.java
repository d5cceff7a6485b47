/*
 * Binds each LianghaoResponse to an item_shop_lianghao row showing its number id and price text.
 * Taps on the buy view go to the adapter's child-click listener with the row position.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.LianghaoResponse;

import java.util.List;

public class LianghaoAdapter extends BaseQuickAdapter<LianghaoResponse, BaseViewHolder> {

    public LianghaoAdapter(@Nullable List<LianghaoResponse> data) {
        super(R.layout.item_shop_lianghao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LianghaoResponse item) {
        helper.setText(R.id.tv_lianghao, item.getNumber_id());
        // The price text is shown verbatim, with no unit appended here.
        helper.setText(R.id.tv_money, item.getNumber_money());
        helper.addOnClickListener(R.id.tv_buy);
    }
}
