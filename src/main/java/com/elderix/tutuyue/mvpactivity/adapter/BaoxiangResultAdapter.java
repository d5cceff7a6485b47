/*
 * Binds each gift drawn from a treasure box to one item_baoxiang_result_gift row: picture, name
 * and count.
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
 * The gifts drawn from a treasure box: picture, name and how many.
 */
public class BaoxiangResultAdapter extends BaseQuickAdapter<BegResponse, BaseViewHolder> {

    public BaoxiangResultAdapter(@Nullable List<BegResponse> data) {
        super(R.layout.item_baoxiang_result_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BegResponse item) {
        ImageLoader.displayImg(mContext, item.getGfit_pic(), (ImageView) helper.getView(R.id.iv_bx_result_gift));
        helper.setText(R.id.tv_bx_result_name, item.getGift_name());
        // Reads getNumber, whereas BagAdapter shows getPrice_number for the same BegResponse type,
        // so the two screens take their count from different fields; e.g. a number of 5 shows as
        // x5.
        helper.setText(R.id.tv_bx_result_num, "x" + item.getNumber());
    }
}
