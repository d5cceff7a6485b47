/*
 * Binds each ReceivcePkgData record to an item_recevice_red_pkg row showing its type name,
 * creation time and an amount with a plus sign.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ReceivcePkgData;
import com.elderix.tutuyue.utils.TimeUtil;

import java.util.List;

public class ReceviceRedPkgAdapter extends BaseQuickAdapter<ReceivcePkgData, BaseViewHolder> {

    public ReceviceRedPkgAdapter(@Nullable List<ReceivcePkgData> data) {
        super(R.layout.item_recevice_red_pkg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceivcePkgData item) {
        helper.setText(R.id.tv_desc, item.getTypename());
        // createtime is treated as seconds and scaled to milliseconds before it is formatted as
        // month-day hour:minute; 60, for example, becomes 60000 ms. The long literal keeps the
        // multiplication in long arithmetic.
        helper.setText(R.id.tv_time, TimeUtil.getDateTimeString(item.getCreatetime() * 1000L, "MM-dd HH:mm"));
        // The "+" is prepended as text, so an amount of 5 prints "+5".
        helper.setText(R.id.tv_money, "+" + item.getOne_number());
    }
}
