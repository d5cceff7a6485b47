/*
 * Binds each MyCarResponse to an item_my_shop row showing the frame image, its name and its
 * validity in days. Two independent flags drive the row: isChecked switches the card background
 * between a drawable and plain white, and isSelected shows or removes the iv_zhuangban marker.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MyCarResponse;

import java.util.List;

public class MyCarAdapter extends BaseQuickAdapter<MyCarResponse, BaseViewHolder> {

    public MyCarAdapter(@Nullable List<MyCarResponse> data) {
        super(R.layout.item_my_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarResponse item) {
        ImageLoader.displayImg(mContext, item.getFrameUrl(), (ImageView) helper.getView(R.id.iv_frame));
        helper.setText(R.id.tv_desc, item.getFrameName());
        // A getDay() of 7 yields "有效期：7天".
        helper.setText(R.id.tv_price, "有效期：" + item.getDay() + "天");

        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.card_view, R.drawable.shape_bg_shop_item);
        } else {
            helper.setBackgroundColor(R.id.card_view, ColorUtils.getColor(R.color.app_white));
        }

        // setGone(..., false) removes the marker entirely (GONE) rather than leaving a blank
        // space.
        if (item.isSelected()) {
            helper.setGone(R.id.iv_zhuangban, true);
        } else {
            helper.setGone(R.id.iv_zhuangban, false);
        }
    }
}
