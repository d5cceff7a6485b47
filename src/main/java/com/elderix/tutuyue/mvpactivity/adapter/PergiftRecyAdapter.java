/*
 * Binds each gift entry from PersonalCenterData into an item_per_gift row with its name, count and
 * icon.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.PersonalCenterData;
import com.elderix.tutuyue.R;

import java.util.List;

public class PergiftRecyAdapter extends BaseQuickAdapter<PersonalCenterData.UserGiftBean, BaseViewHolder> {
    private Context context;

    /**
     * 个人信息界面里面的礼物适配器
     *
     * @param list
     * @param context
     */
    public PergiftRecyAdapter(List<PersonalCenterData.UserGiftBean> list, Context context) {
        super(R.layout.item_per_gift, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterData.UserGiftBean item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getGift_name());
        // The count is prefixed with X, so a gift number of 3 displays as X3.
        helper.setText(R.id.tv_count, "X" + item.getGift_number());
        // The icon is loaded with the context passed to the constructor, and ic_placeholder is
        // given for both trailing drawable arguments.
        ImageLoader.displayImg(context, item.getGift_iocn(), (ImageView) helper.getView(R.id.gift_icon),
                R.drawable.ic_placeholder, R.drawable.ic_placeholder);
    }
}
