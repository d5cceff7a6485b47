/*
 * Binds gift-history rows, each showing the sender's avatar, name and four badge images, the gift
 * icon with a default image, the gift name after a fixed prefix, and when the gift was sent.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.DynamicGift;
import com.elderix.tutuyue.utils.TimeUtil;

import java.util.List;

/**
 * 送礼列表
 */
public class DynamicGiftRecyAdapter extends BaseQuickAdapter<DynamicGift, BaseViewHolder> {

    private Context context;

    public DynamicGiftRecyAdapter(List<DynamicGift> data, Context context) {
        super(R.layout.item_dynamic_gift, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicGift item) {
        // The default head drawable serves as both placeholder and error image, so a missing or
        // failed avatar still shows a head.
        ImageLoader.displayImg(context, item.getUser_pic(), (ImageView) helper.getView(R.id.img_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_name, item.getName_nike());
        ImageLoader.displayImg(context, item.getUser_sex_addres(), (ImageView) helper.getView(R.id.img_sex));
        ImageLoader.displayImg(context, item.getUser_vip_pic_addres(), (ImageView) helper.getView(R.id.img_vip_lev));
        ImageLoader.displayImg(context, item.getUser_charm_lev_addres(), (ImageView) helper.getView(R.id.img_charm_lev));
        ImageLoader.displayImg(context, item.getUser_treasure_lev_addres(), (ImageView) helper.getView(R.id.img_treasure_lev));
        ImageLoader.displayImg(context, item.getGift_iocn(), (ImageView) helper.getView(R.id.img_gift_icon), R.drawable.nim_image_default, R.drawable.nim_image_default);
        helper.setText(R.id.tv_gift_name, "打赏了" + item.getGift_name());
        // Createtime holds seconds and must parse as a long; multiplying by 1000 gives
        // milliseconds before formatting, e.g. 60 becomes 60000.
        helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(Long.valueOf(item.getCreatetime()) * 1000, false));
    }
}
