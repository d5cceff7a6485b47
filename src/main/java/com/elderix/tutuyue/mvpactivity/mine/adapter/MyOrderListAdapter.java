/*
 * Binds each OrderListResponse to an item_my_order_list row for one order between two users. The
 * row shows two circular avatars and nicknames, sex, VIP, charm and treasure badges for each side,
 * a cover image, and the order id, price, time range, quantity, total and status text. Each
 * optional badge is hidden when its URL is empty and loaded otherwise. Visibility is set in both
 * branches, so recycled rows never keep another order's badges.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.OrderListResponse;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderListResponse, BaseViewHolder> {

    public MyOrderListAdapter(@Nullable List<OrderListResponse> data) {
        super(R.layout.item_my_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse item) {
        // The accpet_-prefixed fields fill the views named user (iv_user_head, tv_user_nick and
        // the user badges), while the unprefixed fields fill the views named accept_user. The same
        // pairing runs through every field below.
        ImageLoader.displayCircleImg(mContext, item.getAccpet_user_pic(),
                (ImageView) helper.getView(R.id.iv_user_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(),
                (ImageView) helper.getView(R.id.iv_accept_user_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        // The cover uses the cover placeholder rather than the head drawable, both while loading
        // and on error.
        ImageLoader.displayImg(mContext, item.getSkill_pic(),
                (ImageView) helper.getView(R.id.img_cover), R.drawable.icon_default_cover, R.drawable.icon_default_cover);

        helper.setText(R.id.tv_user_nick, item.getAccpet_name_nike());
        helper.setText(R.id.tv_accept_user_nick, item.getName_nike());

        // The user-side badges use setGone, so an empty URL removes the view (GONE) and the
        // neighbouring views close up.
        if (TextUtils.isEmpty(item.getAccpet_user_sex_addres())) {
            helper.setGone(R.id.iv_user_sex, false);
        } else {
            helper.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getAccpet_user_sex_addres(), helper.getView(R.id.iv_user_sex));
        }

        if (TextUtils.isEmpty(item.getUser_sex_addres())) {
            helper.setGone(R.id.iv_accept_user_sex, false);
        } else {
            helper.setGone(R.id.iv_accept_user_sex, true);
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), helper.getView(R.id.iv_accept_user_sex));
        }

        if (TextUtils.isEmpty(item.getAccpet_user_vip_pic_addres())) {
            helper.setGone(R.id.iv_user_vip_lev, false);
        } else {
            helper.setGone(R.id.iv_user_vip_lev, true);
            ImageLoader.displayImg(mContext, item.getAccpet_user_vip_pic_addres(), helper.getView(R.id.iv_user_vip_lev));
        }

        // The accept-side VIP, charm and treasure badges use setVisible instead, so an empty URL
        // leaves the view INVISIBLE and it still takes its space in the row.
        if (TextUtils.isEmpty(item.getUser_vip_pic_addres())) {
            helper.setVisible(R.id.iv_accept_user_vip_lev, false);
        } else {
            helper.setVisible(R.id.iv_accept_user_vip_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), helper.getView(R.id.iv_accept_user_vip_lev));
        }

        if (TextUtils.isEmpty(item.getAccpet_user_charm_lev_addres())) {
            helper.setGone(R.id.iv_user_charm_lev, false);
        } else {
            helper.setGone(R.id.iv_user_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getAccpet_user_charm_lev_addres(), helper.getView(R.id.iv_user_charm_lev));
        }

        if (TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setVisible(R.id.iv_accept_user_charm_lev, false);
        } else {
            helper.setVisible(R.id.iv_accept_user_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), helper.getView(R.id.iv_accept_user_charm_lev));
        }

        if (TextUtils.isEmpty(item.getAccpet_user_treasure_lev_addres())) {
            helper.setGone(R.id.iv_user_treasure_lev, false);
        } else {
            helper.setGone(R.id.iv_user_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getAccpet_user_treasure_lev_addres(), helper.getView(R.id.iv_user_treasure_lev));
        }

        if (TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setVisible(R.id.iv_accept_user_treasure_lev, false);
        } else {
            helper.setVisible(R.id.iv_accept_user_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), helper.getView(R.id.iv_accept_user_treasure_lev));
        }

        helper.setText(R.id.tv_game_name, item.getSkill_base_id_exp());
        helper.setText(R.id.tv_order_id, "订单号：" + item.getOrder_id());
        // The unit price per 30 minutes is shown as supplied; a skill_price of 20 prints
        // "20币/30分钟".
        helper.setText(R.id.tv_price, item.getSkill_price() + "币/30分钟");
        // The start and stop times are joined into one range string and are not formatted here.
        helper.setText(R.id.tv_time, "预约时间：" + item.getSkill_time() + "至" + item.getStop_time());
        helper.setText(R.id.tv_num, "数量x" + item.getSkill_number());
        // The total comes from all_price rather than being computed from price and quantity. With
        // price 20 and quantity 2, the row prints whatever all_price holds, such as "合计：40金币".
        helper.setText(R.id.tv_total_price, "合计：" + item.getAll_price() + "金币");
        helper.setText(R.id.tv_status, item.getOrder_state_exp());

    }
}
