/*
 * Binds each WithdrawResponse into an item_withdraw_record row showing when it was created, the
 * amount, and the status text.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.WithdrawResponse;
import com.elderix.tutuyue.utils.TimeUtil;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawResponse, BaseViewHolder> {

    public WithdrawRecordAdapter(@Nullable List<WithdrawResponse> data) {
        super(R.layout.item_withdraw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawResponse item) {
        // createtime holds seconds; multiplying by 1000L gives milliseconds as a long before
        // formatting to month-day hour:minute.
        String dateTimeString = TimeUtil.getDateTimeString(item.getCreatetime() * 1000L, "MM-dd HH:mm");

        helper.setText(R.id.tv_time,dateTimeString);
        helper.setText(R.id.tv_count,item.getMoneyall());
        helper.setText(R.id.tv_status,item.getDate_state());
    }
}
