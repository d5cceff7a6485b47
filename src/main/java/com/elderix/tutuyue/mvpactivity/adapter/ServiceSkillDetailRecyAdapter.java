/*
 * Binds service skills to item_service_skill_detail rows. Each row shows the cover, skill name,
 * price per 30 minutes, score, accepted-order count, three optional level badges and up to three
 * user tag icons. The row button's label depends on whether the skill's owner id equals the
 * "user_ID" string stored through SpUtils. Taps on it reach the host through BaseQuickAdapter's
 * item-child click listener. The library's setGone with true makes a view visible and with false
 * removes it from the layout.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.List;

public class ServiceSkillDetailRecyAdapter extends BaseQuickAdapter<ServiceSkill, BaseViewHolder> {

    private Context context;

    public ServiceSkillDetailRecyAdapter(List<ServiceSkill> list, Context context) {
        super(R.layout.item_service_skill_detail, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSkill item) {
        // Registered on every bind so the host's OnItemChildClickListener receives taps on
        // btn_xiadan. The host has to tell the edit case from the order case by the item itself.
        helper.addOnClickListener(R.id.btn_xiadan);

        // When no id is stored, SpUtils returns "", so the button reads "编辑" (edit) only when the
        // owner id matches the stored user; for everyone else it reads "下单" (place order).
        if (item.getUser_all_id().equals(SpUtils.getString("user_ID", ""))) {
            helper.setText(R.id.btn_xiadan, "编辑");
        } else {
            helper.setText(R.id.btn_xiadan, "下单");
        }

        // Uses the icon_default_cover drawable both as the loading placeholder and as the image
        // shown if loading fails.
        ImageLoader.displayImg(context, item.getSkill_pic(), (ImageView) helper.getView(R.id.iv_head), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        helper.setText(R.id.tv_name, item.getSkill_base_id_exp());

        // Labels are built by plain concatenation; a price of 20 gives "20币/30分钟", and a score of
        // 4.8 gives "评分:4.8".
        helper.setText(R.id.skill_price, item.getSkill_price() + "币/30分钟");
        helper.setText(R.id.tv_score, "评分:" + item.getUser_score());
        helper.setText(R.id.tv_accpet_order, "接单量:" + item.getAccpet_order_number());

        // Each badge is shown only when its URL is non-empty; otherwise it is collapsed so the
        // following icons close up.
        if (!TextUtils.isEmpty(item.getSkill_lev_exp())) {
            helper.setGone(R.id.iv_skill_level, true);
            ImageLoader.displayImg(mContext, item.getSkill_lev_exp(), (ImageView) helper.getView(R.id.iv_skill_level));
        } else {
            helper.setGone(R.id.iv_skill_level, false);
        }

        if (!TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) helper.getView(R.id.iv_charm_lev));
        } else {
            helper.setGone(R.id.iv_charm_lev, false);
        }

        if (!TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        } else {
            helper.setGone(R.id.iv_treasure_lev, false);
        }

        // Only the first three tags are drawn, and any more are ignored. Each branch sets the
        // container and all three icons, so a recycled row never keeps icons from an earlier item.
        // For example, a list of two shows iv_tag1 and iv_tag2 and collapses iv_tag3, while a null
        // or empty list collapses the whole ll_user_tag row.
        if (item.getUser_tag() != null && item.getUser_tag().size() >= 3) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, true);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), (ImageView) helper.getView(R.id.iv_tag2));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(2).getTag_url(), (ImageView) helper.getView(R.id.iv_tag3));
        } else if (item.getUser_tag() != null && item.getUser_tag().size() == 2) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), (ImageView) helper.getView(R.id.iv_tag2));

        } else if (item.getUser_tag() != null && item.getUser_tag().size() == 1) {
            helper.setGone(R.id.ll_user_tag, true);

            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
        } else {
            helper.setGone(R.id.iv_tag1, false);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            helper.setGone(R.id.ll_user_tag, false);
        }
    }
}
