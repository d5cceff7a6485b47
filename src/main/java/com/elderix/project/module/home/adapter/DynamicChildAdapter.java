/*
 * Binds feed entries to list rows. Each row shows a voice clip, a video cover or a picture, plus
 * the author's avatar, badges, an optional skill price, counters and a relative time. For picture
 * and video rows, the cover container is sized from the item's scale against a width derived from
 * the screen, and that same size is passed to the image loader. Clicks on the skill row, avatar,
 * voice area, cover, like area and comment area are registered as child clicks for the hosting
 * screen to handle.
 */
package com.elderix.project.module.home.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

public class DynamicChildAdapter extends BaseQuickAdapter<IndexDataResponse, BaseViewHolder> {

    /**
     * Largest cover edge in pixels: the screen width minus 83dp, fixed when the adapter is
     * constructed.
     */
    private int width;

    public DynamicChildAdapter(@Nullable List<IndexDataResponse> data) {
        super(R.layout.item_dynamic_child1, data);
        width = UiUtil.getScreenWidth() - UiUtil.dip2px(83);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDataResponse item) {
        helper.setText(R.id.tv_nick, item.getName_nick());
        // Target size for the image loader. It stays 0×0 for voice rows, where no cover image is
        // loaded.
        int w_h = 0;
        int h_h = 0;
        // Only non-voice rows resize the cover container.
        if (TextUtils.isEmpty(item.getSkill_vod_sound())) {
            FrameLayout.LayoutParams layoutParams;
            // A scale below 1 gives a wide box: full width, and height of scale × width + 1.
            // Example with width 1000 and scale 0.5: 1000×501.
            if (item.getScale() < 1.0 && item.getScale() > 0) {
                // 设置宽度
                w_h = width;
                h_h = (int) (item.getScale() * width + 1);
                layoutParams = new FrameLayout.LayoutParams(width, (int) (item.getScale() * width + 1));
            } else if (item.getScale() > 1) {
                // A scale above 1 keeps the height at width and narrows the width. Example with
                // width 1000 and scale 2: 500×1000.
                layoutParams = new FrameLayout.LayoutParams((int) (width / item.getScale()), (int) (width));
                w_h = (int) (width / item.getScale());
                h_h = (int) (width);
            } else {
                // A scale of exactly 1, or of zero or below, falls here and gets a square box of
                // the full width.
                int viewWidth = width;
                // 设置宽度
                w_h = viewWidth;
                h_h = viewWidth;
                int viewHeight = width;
                layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
            }
            helper.getView(R.id.relativelayout).setLayoutParams(layoutParams);

        }
        // Voice rows hide the cover card and show the voice area with the formatted clip length.
        // Video rows show the cover with a play icon, and other rows show the skill picture
        // without one.
        if (!TextUtils.isEmpty(item.getSkill_vod_sound())) {
            helper.setGone(R.id.card_view, false);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.lin_voice, true);
            helper.setText(R.id.tv_voice_desc, CommonUtils.getMp3Len(item.getMp3_len()));
        } else if (!TextUtils.isEmpty(item.getVideo_pic())) {
            helper.setGone(R.id.card_view, true);
            helper.setGone(R.id.iv_play, true);
            helper.setGone(R.id.lin_voice, false);
            ImageLoader.displayImg(mContext, item.getVideo_pic(), (ImageView) helper.getView(R.id.iv_cover), R.drawable.nim_image_default, R.drawable.nim_image_default, w_h, h_h);
        } else {
            helper.setGone(R.id.card_view, true);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.lin_voice, false);
            ImageLoader.displayImg(mContext, item.getSkill_pic(), (ImageView) helper.getView(R.id.iv_cover), R.drawable.nim_image_default, R.drawable.nim_image_default, w_h, h_h);
        }
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.iv_head));
        if (TextUtils.isEmpty(item.getSkill_body())) {
            helper.setGone(R.id.tv_desc, false);
        } else {
            helper.setGone(R.id.tv_desc, true);
            helper.setText(R.id.tv_desc, item.getSkill_body());
        }
        ImageLoader.displayImg(mContext, item.getUser_sex_addres(), (ImageView) helper.getView(R.id.iv_user_sex));

        // Each badge is hidden when its image address is empty, so a recycled row does not keep
        // the previous item's badge.
        if (ObjectUtils.isEmpty(item.getUser_vip_pic_addres())) {
            helper.setGone(R.id.iv_user_lev, false);
        } else {
            helper.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), (ImageView) helper.getView(R.id.iv_user_lev));
        }

        if (ObjectUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, false);
        } else {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) helper.getView(R.id.iv_charm_lev));
        }
        if (ObjectUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, false);
        } else {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        }
        // A missing price or a price of "0" hides the skill row with setVisible, which keeps its
        // space in the layout, unlike the gone calls above.
        if (ObjectUtils.isEmpty(item.getSkill_price()) || item.getSkill_price().equals("0")) {
            helper.setVisible(R.id.ll_skill, false);
        } else {
            helper.setVisible(R.id.ll_skill, true);
            helper.setText(R.id.tv_skill_name, item.getSkill_exp());
            helper.setText(R.id.tv_price, item.getSkill_price() + "币/30分钟");
        }
        // A name color flag of 0 uses the plain color; any other value uses the highlight color.
        if (item.getName_color() == 0) {
            helper.setTextColor(R.id.tv_nick, ColorUtils.getColor(R.color.color_333333));
        } else {
            helper.setTextColor(R.id.tv_nick, ColorUtils.getColor(R.color.color_name));
        }
        helper.setText(R.id.tv_comment_num, item.getSum_comment());
        helper.setText(R.id.tv_dianzan_num, item.getPraise_number());
        helper.setText(R.id.tv_views_num, item.getLook_number());
        // The like icon uses the checked drawable for any nonzero praise flag.
        if (item.getBool_praise() == 0) {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_dianzan);
        } else {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_dianzan_check);
        }
        // The creation time is in seconds. Multiplying by 1000L converts it to milliseconds in
        // long arithmetic, so a value such as 1,700,000,000 does not overflow int.
        helper.setText(R.id.tv_create_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time() * 1000L));
        // These registrations let the adapter's child-click listener receive taps, identified by
        // view id.
        helper.addOnClickListener(R.id.ll_skill);
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.lin_voice);
        helper.addOnClickListener(R.id.iv_cover);
        helper.addOnClickListener(R.id.ll_zan);
        helper.addOnClickListener(R.id.ll_comment);
    }
}
