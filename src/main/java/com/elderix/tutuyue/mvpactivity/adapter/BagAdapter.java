/*
 * Binds each bag gift to one item_bag_gift row: picture, name and held count.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.BegResponse;

import java.util.List;

/**
 * The gifts in my bag: picture, name and how many are held.
 */
public class BagAdapter extends BaseQuickAdapter<BegResponse, BaseViewHolder> {

    public BagAdapter(@Nullable List<BegResponse> data) {
        super(R.layout.item_bag_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BegResponse item) {
        // Picture loading goes through ImageLoader with the adapter's context.
        ImageLoader.displayImg(mContext, item.getGfit_pic(), (ImageView) helper.getView(R.id.iv_bag_gift));
        helper.setText(R.id.tv_bag_gift_name, item.getGift_name());
        // The held count comes from price_number with an x prefix, e.g. 3 shows as x3.
        helper.setText(R.id.tv_bag_gift_num, "x" + item.getPrice_number());
    }
}
