/*
 * Binds gift cells with price, name, optional quantity suffix, icon and an optional tag, and
 * highlights one selected cell. The selection is a single adapter position held here; callers set
 * it, and each bind compares it with the cell's current position.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.widget.GiftShopDialog;

public class GiftListAdapter extends BaseQuickAdapter<Gift.GiftValueBean, BaseViewHolder> {

    /**
     * Starts at -1 so no cell is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    private GiftShopDialog.GiftShopFragment.GiftPagerFragment fragment;

    public GiftListAdapter(GiftShopDialog.GiftShopFragment.GiftPagerFragment fragment) {
        super(R.layout.list_item_gift);
        this.fragment = fragment;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value; the highlight changes once cells are rebound, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift.GiftValueBean item) {
        helper.setText(R.id.tv_price, String.valueOf(item.getGift_money()));
        // An empty price number leaves the bare name; e.g. name Rose with price number 10 gives
        // "Rose x10".
        if (TextUtils.isEmpty(item.getPrice_number())) {
            helper.setText(R.id.tv_name, item.getGift_name());
        } else {
            helper.setText(R.id.tv_name, item.getGift_name() + " x" + item.getPrice_number());
        }
        ImageView giftIcon = (ImageView) helper.getView(R.id.iv_gift);
        ImageLoader.displayImg(mContext, item.getGift_iocn(), giftIcon
                , R.drawable.icon_default_cover, R.drawable.icon_default_cover);


        // Both branches set the background, so recycled cells drop an old highlight.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundResource(R.drawable.bg_gift_checked);
        } else {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView tv_tag = helper.getView(R.id.iv_tag);
        // The tag shows the draw number when either flag equals 1 and is GONE otherwise.
        if (item.getBase_number() == 1 || item.getDraw_probability_one() == 1) {
            tv_tag.setText(item.getGift_Draw_number());
            tv_tag.setVisibility(View.VISIBLE);
        } else {
            tv_tag.setVisibility(View.GONE);
        }
    }
}
