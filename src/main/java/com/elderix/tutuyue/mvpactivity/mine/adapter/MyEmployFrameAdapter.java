/*
 * Binds each MyUserFrameResponse to the same item_my_shop layout used for MyCarResponse, with the
 * same fields and flags: frame image, name, day count, a checked background and a selected marker.
 * The layout is shared, so changing a view id there affects both adapters.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MyUserFrameResponse;

import java.util.List;

public class MyEmployFrameAdapter extends BaseQuickAdapter<MyUserFrameResponse, BaseViewHolder> {

    public MyEmployFrameAdapter(@Nullable List<MyUserFrameResponse> data) {
        super(R.layout.item_my_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUserFrameResponse item) {
        ImageLoader.displayImg(mContext, item.getFrameUrl(), (ImageView) helper.getView(R.id.iv_frame));
        helper.setText(R.id.tv_desc, item.getFrameName());
        // A getDay() of 30 gives "有限期：30天", and a null value would print "null".
        helper.setText(R.id.tv_price, "有限期：" + item.getDay() + "天");

        // The background is set in both branches, which clears a recycled card's earlier checked
        // style.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.card_view, R.drawable.shape_bg_shop_item);
        } else {
            helper.setBackgroundColor(R.id.card_view, ColorUtils.getColor(R.color.app_white));
        }

        if (item.isSelected()) {
            helper.setGone(R.id.iv_zhuangban, true);
        } else {
            helper.setGone(R.id.iv_zhuangban, false);
        }
    }
}
