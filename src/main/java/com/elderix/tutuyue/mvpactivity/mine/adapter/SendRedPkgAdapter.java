/*
 * Binds each SendPkgData into an item_recevice_red_pkg row with its type name, its creation time
 * as month-day hour:minute, and the total amount shown with a minus sign in a fixed dark colour.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SendPkgData;
import com.elderix.tutuyue.utils.TimeUtil;

import java.util.List;

public class SendRedPkgAdapter extends BaseQuickAdapter<SendPkgData, BaseViewHolder> {

    public SendRedPkgAdapter(@Nullable List<SendPkgData> data) {
        super(R.layout.item_recevice_red_pkg, data);
    }

    @Override
    protected void convert(BaseViewHolder h, SendPkgData t) {
        h.setText(R.id.tv_desc, t.getTypename());
        // createtime is in seconds; the 1000L literal makes the product a long of milliseconds, so
        // a value like 1,700,000,000 does not overflow int.
        h.setText(R.id.tv_time, TimeUtil.getDateTimeString(t.getCreatetime() * 1000L, "MM-dd HH:mm"));
        h.setTextColor(R.id.tv_money, ColorUtils.getColor(R.color.color_333333));
        h.setText(R.id.tv_money, "-" + t.getMoney_all());
    }
}
