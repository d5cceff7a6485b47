/*
 * Binds each OpenVIPActivity.VipBean plan to an item_open_vip row showing its month label and
 * price. The chosen plan is marked by swapping the ll_bg background between a checked drawable and
 * an unchecked one.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.mine.OpenVIPActivity;

import java.util.List;

public class OpenVipAdapter extends BaseQuickAdapter<OpenVIPActivity.VipBean, BaseViewHolder> {

    public OpenVipAdapter(@Nullable List<OpenVIPActivity.VipBean> data) {
        super(R.layout.item_open_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVIPActivity.VipBean item) {
        helper.setText(R.id.tv_month, item.getMonth());
        // A price of 30 prints "30元".
        helper.setText(R.id.tv_price, item.getPrice() + "元");
        // The background is set in both branches, so a reused row loses an earlier check.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_recharge_item_checked);
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_recharge_item);
        }
    }
}
