/*
 * Binds each BottomData entry to an item_bottom text row, drawing its title dark when the item is
 * checked and grey otherwise. The colour is read only from the item's flag, so it changes only
 * when the row is bound again.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.BottomData;
import com.elderix.tutuyue.R;

import java.util.List;

public class BottomAdapter extends BaseQuickAdapter<BottomData, BaseViewHolder> {

    public BottomAdapter(@Nullable List<BottomData> data) {
        super(R.layout.item_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomData item) {
        // Both branches set a colour, so a recycled row never keeps the previous item's colour.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_switch_child, ColorUtils.getColor(R.color.color_151414));
        } else {
            helper.setTextColor(R.id.tv_switch_child, ColorUtils.getColor(R.color.color_999999));
        }
        helper.setText(R.id.tv_switch_child, item.getTitle());
    }
}
