/*
 * Binds each followed-user record to one row of layout_attention: a circular avatar, a nickname,
 * up to four optional badge images, an online-status label, a fan count and a signature. The
 * adapter base class calls convert once for each row it binds. Rows are recycled, so every
 * optional view is set in both branches.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.AttentionResponse;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<AttentionResponse, BaseViewHolder> {

    public AttentionAdapter(@Nullable List<AttentionResponse> data) {
        super(R.layout.layout_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionResponse item) {
        // The placeholder and the error image are both the default head drawable, so a missing or
        // failing avatar URL still shows a head.
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.iv_head),
                R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_nick, item.getName_nike());
        // setGone(id, false) makes the view GONE, so the badge row closes up, while true makes it
        // VISIBLE before the image loads; the VIP, charm and treasure badges below follow the same
        // pattern.
        if (TextUtils.isEmpty(item.getUser_sex_addres())) {
            helper.setGone(R.id.iv_user_sex, false);
        } else {
            helper.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), helper.getView(R.id.iv_user_sex));
        }
        if (TextUtils.isEmpty(item.getUser_vip_pic_addres())) {
            helper.setGone(R.id.iv_user_lev, false);
        } else {
            helper.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), helper.getView(R.id.iv_user_lev));
        }
        if (TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, false);
        } else {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), helper.getView(R.id.iv_charm_lev));
        }
        if (TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, false);
        } else {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), helper.getView(R.id.iv_treasure_lev));
        }
        // The status label is shown in both branches. An empty or null state falls back to the
        // offline text, so a recycled row never keeps the previous row's status.
        if (TextUtils.isEmpty(item.getUser_login_state())) {
            helper.setGone(R.id.tv_status, true);
            helper.setText(R.id.tv_status, "离线");
        } else {
            helper.setGone(R.id.tv_status, true);
            helper.setText(R.id.tv_status, item.getUser_login_state());
        }
        // The fan count is concatenated as is, so 12 gives "粉丝数:12", and a null value would print
        // "null".
        helper.setText(R.id.tv_fans_num, "粉丝数:" + item.getFans_number());
        // An empty or null signature shows a fixed placeholder line instead.
        if (TextUtils.isEmpty(item.getUser_Signature())) {
            helper.setText(R.id.tv_signature, "什么都没留下~");
        } else {
            helper.setText(R.id.tv_signature, item.getUser_Signature());
        }
    }
}
