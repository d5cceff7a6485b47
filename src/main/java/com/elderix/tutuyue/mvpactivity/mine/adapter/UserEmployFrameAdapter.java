/*
 * Binds each ShopUserFrameResponse into the same item_shop_user_employ_frame card layout that
 * UserCarAdapter uses, showing the frame image, its name, its price per period, and a highlight
 * for the checked entry.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;

import java.util.List;

public class UserEmployFrameAdapter extends BaseQuickAdapter<ShopUserFrameResponse, BaseViewHolder> {
    public UserEmployFrameAdapter(@Nullable List<ShopUserFrameResponse> data) {
        super(R.layout.item_shop_user_employ_frame,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopUserFrameResponse item) {

        ImageLoader.displayImg(mContext, item.getGroup_values(), helper.getView(R.id.iv_frame));
        helper.setText(R.id.tv_desc,item.getGroup_name());
        // The price text is create_sys, a slash, group_values_one and 天; values 50 and 7 give
        // 50/7天.
        helper.setText(R.id.tv_price,item.getCreate_sys()+"/"+item.getGroup_values_one()+"天");
        // The unchecked branch resets the card to white, so recycled cards lose an earlier
        // highlight.
        if (item.isChecked())
            helper.setBackgroundRes(R.id.card_view,R.drawable.shape_bg_shop_item);
        else
            helper.setBackgroundColor(R.id.card_view, ColorUtils.getColor(R.color.app_white));

    }
}
