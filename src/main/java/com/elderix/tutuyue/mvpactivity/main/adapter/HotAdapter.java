/*
 * Fills cards in a two-column feed of IndexDataResponse items. Each card has a cover sized to the
 * item's scale, a description, the author's avatar and nickname, a view count, up to three user
 * tag icons, and a skill block with a price and an order button. Every bind resets each view it
 * may change, because BaseQuickAdapter reuses rows across items. Clicks on the order button, the
 * skill block and the avatar are registered as child clicks, so the host handles them through the
 * adapter's item child click listener.
 */
package com.elderix.tutuyue.mvpactivity.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<IndexDataResponse, BaseViewHolder> {

    // Width of one of two columns
    private int width = (UiUtil.getScreenWidth() - UiUtil.dip2px(16)) / 2;

    public HotAdapter(@Nullable List<IndexDataResponse> data) {
        super(R.layout.layout_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDataResponse item) {

        // Height is the item's scale times the column width. With a width of 516 and a scale of
        // 1.5, the cover is 774 pixels tall, and the same size is passed to the image loader.
        double height = item.getScale() * width;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) height);
        helper.getView(R.id.iv_skill_cover).setLayoutParams(layoutParams);
        // When skill_vod_sound is set, the skill picture is used. Otherwise the video picture is
        // preferred, with the skill picture as the fallback when that is empty too.
        if (!TextUtils.isEmpty(item.getSkill_vod_sound())) {
            ImageLoader.displayImg(mContext, item.getSkill_pic(), ((ImageView) helper.getView(R.id.iv_skill_cover)),
                    R.drawable.icon_default_cover, R.drawable.icon_default_cover, width, (int) height);
        } else if (!TextUtils.isEmpty(item.getVideo_pic())) {
            ImageLoader.displayImg(mContext, item.getVideo_pic(), ((ImageView) helper.getView(R.id.iv_skill_cover)),
                    R.drawable.icon_default_cover, R.drawable.icon_default_cover, width, (int) height);
        } else {
            ImageLoader.displayImg(mContext, item.getSkill_pic(), ((ImageView) helper.getView(R.id.iv_skill_cover)),
                    R.drawable.icon_default_cover, R.drawable.icon_default_cover, width, (int) height);
        }

        // setGone with false removes the description and its space, so cards without text
        // collapse.
        if (TextUtils.isEmpty(item.getSkill_body())) {
            helper.setGone(R.id.tv_desc, false);
        } else {
            helper.setGone(R.id.tv_desc, true);
            helper.setText(R.id.tv_desc, item.getSkill_body());
        }

        helper.setText(R.id.tv_nick, item.getName_nick());
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), ((ImageView) helper.getView(R.id.iv_head)), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_look_num, String.valueOf(item.getLook_number()));

        ((ImageView) helper.getView(R.id.iv_tag1)).setImageDrawable(null);
        ((ImageView) helper.getView(R.id.iv_tag2)).setImageDrawable(null);
        ((ImageView) helper.getView(R.id.iv_tag3)).setImageDrawable(null);
        // All three tag icons are cleared just above, so a recycled row shows no stale tags. Then
        // only the first three tags are loaded, in order, and any tags past the third are ignored.
        if (item.getUser_tag().size() >= 3) {
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), ((ImageView) helper.getView(R.id.iv_tag1)));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), ((ImageView) helper.getView(R.id.iv_tag2)));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(2).getTag_url(), ((ImageView) helper.getView(R.id.iv_tag3)));
        } else if (item.getUser_tag().size() == 2) {
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), ((ImageView) helper.getView(R.id.iv_tag1)));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), ((ImageView) helper.getView(R.id.iv_tag2)));
        } else if (item.getUser_tag().size() == 1) {
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), ((ImageView) helper.getView(R.id.iv_tag1)));
        }
        // A missing skill_base_id, or one equal to "0", means there is no skill block: the type
        // row is removed and the order button is hidden.
        if (TextUtils.isEmpty(item.getSkill_base_id()) || item.getSkill_base_id().equals("0")) {
            helper.setGone(R.id.ll_type, false);
            helper.setVisible(R.id.iv_order, false);
        } else {
            helper.setVisible(R.id.ll_type, true);
            helper.setText(R.id.tv_skill_exp, item.getSkill_exp());
            // The price text is the skill price followed by a per-30-minute coin label.
            helper.setText(R.id.tv_price, item.getSkill_price() + "币/30分钟");
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), ((ImageView) helper.getView(R.id.iv_sex)));
            // The order button is hidden when the item's user id, as a string, matches the
            // "user_ID" stored in SpUtils, so users never see it on their own cards.
            if (String.valueOf(item.getUser_all_id()).equals(SpUtils.getString("user_ID", ""))) {
                helper.setVisible(R.id.iv_order, false);
            } else {
                helper.setVisible(R.id.iv_order, true);
            }
        }
        // Listeners are added on every bind, and the host tells the views apart by id.
        helper.addOnClickListener(R.id.iv_order);
        helper.addOnClickListener(R.id.ll_type);
        helper.addOnClickListener(R.id.iv_head);
    }
}
