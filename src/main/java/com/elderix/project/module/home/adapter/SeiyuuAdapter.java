/*
 * Binds each SeiyuuData entry to one item_seiyuu row: a square cover, name, age, sex badge, price,
 * an online status shown as either an image or text, a signature, an audio length and a label
 * image. Taps on the lin_voice child go to the adapter's child-click listener.
 */
package com.elderix.project.module.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.SeiyuuData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.List;

/**
 * 功能描述:声优的adapter
 */
public class SeiyuuAdapter extends BaseQuickAdapter<SeiyuuData, BaseViewHolder> {

    /**
     * Cover side in pixels, computed once per adapter: with a 1080-pixel screen and dip2px(24)
     * returning 72 it is (1080 - 72) / 2 = 504.
     */
    private int width;

    public SeiyuuAdapter(@Nullable List<SeiyuuData> data) {
        super(R.layout.item_seiyuu, data);
        width = (UiUtil.getScreenWidth() - UiUtil.dip2px(24)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, SeiyuuData item) {

        // Any exception, such as a null getOnline_exp() reaching startsWith, is logged, and views
        // not yet reached keep what the recycled row last showed.
        try {

            // New params of width by width make the cover square and replace the params the layout
            // gave this view.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            holder.getView(R.id.iv_skill_cover).setLayoutParams(layoutParams);
            ImageLoader.displayImg(mContext, item.getSound_pic(), (ImageView) holder.getView(R.id.iv_skill_cover), R.drawable.icon_default_cover, R.drawable.icon_default_cover);

            holder.setText(R.id.tv_nick, item.getUsername());
            holder.setText(R.id.tv_age, item.getUser_age());
            if (item.isUser_sex()) {
                //男
                holder.setImageResource(R.id.iv_sex, R.drawable.ic_male_sex);
                holder.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_male_bg);
            } else {
                //女
                holder.setImageResource(R.id.iv_sex, R.drawable.ic_female_sex);
                holder.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_female_bg);
            }
            holder.setText(R.id.tv_price, item.getPrice_sound_call());
            // A value starting with "http" is loaded as a status image URL; anything else is shown
            // as text.
            if (item.getOnline_exp().startsWith("http") || item.getOnline_exp().startsWith("https")) {
                //状态图片
                holder.setGone(R.id.ll_status, false);
                holder.setGone(R.id.iv_status, true);
                ImageLoader.displayImg(mContext, item.getOnline_exp(), (ImageView) holder.getView(R.id.iv_status));
            } else {
                holder.setGone(R.id.ll_status, true);
                holder.setGone(R.id.iv_status, false);
                holder.setText(R.id.tv_login_state, item.getOnline_exp());
                if (item.getOnline_exp().equals("在线")) {
                    holder.setImageResource(R.id.iv_online_state, R.drawable.ic_online_left);
                } else {
                    holder.setImageResource(R.id.iv_online_state, R.drawable.ic_offline_left);
                }
            }
            //个性签名
            holder.setText(R.id.tv_sign, item.getSound_gx_sing());
            holder.setText(R.id.tv_voice_desc, CommonUtils.getMp3Len(item.getSound_len_mp3()));
            // isNotEmpty is false for null or an empty string, and both fall back to
            // getUser_lab_text().
            if (ObjectUtils.isNotEmpty(item.getLab_text())) {
                ImageLoader.displayImg(mContext, item.getLab_text(), (ImageView) holder.getView(R.id.iv_label));
            } else {
                ImageLoader.displayImg(mContext, item.getUser_lab_text(), (ImageView) holder.getView(R.id.iv_label));
            }

            // This is registered again on every bind, so taps on lin_voice reach the
            // OnItemChildClickListener rather than the row click.
            holder.addOnClickListener(R.id.lin_voice);
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }
}
