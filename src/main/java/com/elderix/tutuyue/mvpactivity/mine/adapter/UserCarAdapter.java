/*
 * Binds each ShopUserResponse into an item_shop_user_employ_frame card with an image, a name, a
 * price-per-period line, and a background that marks the checked item.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ShopUserResponse;

import java.util.List;

public class UserCarAdapter extends BaseQuickAdapter<ShopUserResponse, BaseViewHolder> {
    public UserCarAdapter(@Nullable List<ShopUserResponse> data) {
        super(R.layout.item_shop_user_employ_frame,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopUserResponse item) {

        ImageLoader.displayImg(mContext, item.getGroup_values(), helper.getView(R.id.iv_frame));
        helper.setText(R.id.tv_desc,item.getGroup_name());
        // Joins create_sys and group_values_one with a slash and the day unit 天, so 100 and 30
        // show as 100/30天.
        helper.setText(R.id.tv_price,item.getCreate_sys()+"/"+item.getGroup_values_one()+"天");
        // Both branches set the background, so a recycled card never keeps the checked look of
        // another item.
        if (item.isChecked())
            helper.setBackgroundRes(R.id.card_view,R.drawable.shape_bg_shop_item);
        else
            helper.setBackgroundColor(R.id.card_view, ColorUtils.getColor(R.color.app_white));

    }
}
