/*
 * Binds a user's own feed entries to rows. Each row shows a voice clip, a video cover or a
 * picture, the author's avatar and badges, counters, a relative time and a review marker. Covers
 * use half of the screen width less 16dp: video covers take their height from the item's scale,
 * and pictures are square. Only the voice area and the cover are registered as child clicks.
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
import com.elderix.project.model.DynamicData;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

public class PersonalDynamicAdapter extends BaseQuickAdapter<DynamicData, BaseViewHolder> {

    /**
     * Cover width is (screen width − 16dp) / 2 with integer division. Example: a 1080px screen
     * where 16dp is 48px gives 516.
     */
    private int width;

    public PersonalDynamicAdapter(@Nullable List<DynamicData> data) {
        super(R.layout.item_dynamic_child, data);
        width = (UiUtil.getScreenWidth() - UiUtil.dip2px(16)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicData item) {
        helper.setText(R.id.tv_nick, item.getUser_nick());
        // Voice rows hide the cover card and set no layout params, so the container keeps whatever
        // size it already had.
        if (!TextUtils.isEmpty(item.getSkill_vod_sound())) {
            helper.setGone(R.id.card_view, false);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.lin_voice, true);
            helper.setText(R.id.tv_voice_desc, CommonUtils.getMp3Len(item.getMp3_len()));
        } else if (!TextUtils.isEmpty(item.getVideo_pic())) {
            // The height is scale × width, truncated to an int. Example: width 516 and scale 1.5
            // gives 774.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, (int) (item.getScale() * width));
            helper.getView(R.id.relativelayout).setLayoutParams(layoutParams);
            helper.setGone(R.id.card_view, true);
            helper.setGone(R.id.iv_play, true);
            helper.setGone(R.id.lin_voice, false);
            ImageLoader.displayImg(mContext, item.getVideo_pic(), (ImageView) helper.getView(R.id.iv_cover), R.drawable.nim_image_default, R.drawable.nim_image_default);
        } else {
            // Picture rows use a square box with sides equal to the cover width.
            int viewWidth = width;
            int viewHeight = width;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
            helper.getView(R.id.relativelayout).setLayoutParams(layoutParams);
            helper.setGone(R.id.card_view, true);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.lin_voice, false);
            ImageLoader.displayImg(mContext, item.getSkill_pic(), (ImageView) helper.getView(R.id.iv_cover), R.drawable.nim_image_default, R.drawable.nim_image_default);
        }
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.iv_head));
        if (TextUtils.isEmpty(item.getSkill_body())) {
            helper.setGone(R.id.tv_desc, false);
        } else {
            helper.setGone(R.id.tv_desc, true);
            helper.setText(R.id.tv_desc, item.getSkill_body());
        }

        // Each badge image is hidden when its address is empty, so a recycled row does not show
        // the previous item's image.
        if (ObjectUtils.isEmpty(item.getUser_sex_addres())) {
            helper.setGone(R.id.iv_user_sex, false);
        } else {
            helper.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), (ImageView) helper.getView(R.id.iv_user_sex));
        }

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
        // The creation time in seconds is converted to milliseconds with long arithmetic before
        // being formatted relative to now.
        helper.setText(R.id.tv_create_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time() * 1000L));
        helper.addOnClickListener(R.id.lin_voice);
        helper.addOnClickListener(R.id.iv_cover);

        // The review marker is shown only when the audit state is the string "0" and is hidden for
        // every other value.
        if (item.getAudi_state().equals("0")) {
            helper.setGone(R.id.iv_dy_sh, true);
        }else {
            helper.setGone(R.id.iv_dy_sh, false);
        }
    }
}
