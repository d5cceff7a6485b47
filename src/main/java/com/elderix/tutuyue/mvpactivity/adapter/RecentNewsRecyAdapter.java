package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RecentConnectNews;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.widget.drop.DropFake;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one RecentConnectNews row: name colour, message preview, time, unread badge, head, frame,
 * honour image and up to four tip icons.
 */
public class RecentNewsRecyAdapter extends BaseQuickAdapter<RecentConnectNews, BaseViewHolder> {
    private Context context;

    public RecentNewsRecyAdapter(List<RecentConnectNews> datas, Context c) {
        super(R.layout.item_recent_news, datas);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentConnectNews item) {
        helper.setText(R.id.tv_nickname, item.getUserName());
        // Only the exact string "1" gives app_color. Null or any other value gives black.
        if ("1".equals(item.getIsRedName())) {
            helper.setTextColor(R.id.tv_nickname, mContext.getResources().getColor(R.color.app_color));
        } else {
            helper.setTextColor(R.id.tv_nickname, mContext.getResources().getColor(R.color.black));
        }
        // Only W1 shows the real message text. W9, W2 and W24 show fixed labels, and any other
        // command, including null, shows "[新消息]".
        if ("W1".equals(item.getCmd())) {
            helper.setText(R.id.tv_message, item.getLatestSendContent());
        } else if ("W9".equals(item.getCmd())) {
            helper.setText(R.id.tv_message, "礼物消息");
        }else if ("W2".equals(item.getCmd())) {
            helper.setText(R.id.tv_message, "[图片]");
        } else if ("W24".equals(item.getCmd())) {
            helper.setText(R.id.tv_message, "[红包消息]");
        } else {
            helper.setText(R.id.tv_message, "[新消息]");
        }
        // The time is in seconds and is multiplied by 1000 for milliseconds, so "12" becomes
        // 12000. Non-numeric text throws. A null time leaves tv_date_time as it was.
        if (item.getLatestSendTime() != null) {
            helper.setText(R.id.tv_date_time, TimeUtil.getTimeShowString(Long.parseLong(item.getLatestSendTime()) * 1000l, true));
        }
        // A count of zero hides the badge and anything above 99 is clamped, so 150 shows "99+" and
        // 7 shows "7".
        if (item.getUnReadCount() == 0) {
            helper.setGone(R.id.unread_number_tip, false);
        } else {
            if (item.getUnReadCount() > 99) {
                DropFake msg = helper.getView(R.id.unread_number_tip);
                msg.setText("99+");
            } else {
                DropFake msg = helper.getView(R.id.unread_number_tip);
                msg.setText(item.getUnReadCount() + "");
            }
            helper.setGone(R.id.unread_number_tip, true);
        }
        helper.setText(R.id.tv_nickname, item.getUserName());

        ImageLoader.displayImg(context, item.getHeadUrl(), helper.getView(R.id.img_head), R.drawable.ic_default_head, R.drawable.ic_default_head);

        // An empty URL hides the view, so a recycled row cannot keep showing an earlier row's
        // image.
        if (!TextUtils.isEmpty(item.getHonourableUrl())) {
            helper.setGone(R.id.im_hor, true);
            ImageLoader.displayImg(context, item.getHonourableUrl(), helper.getView(R.id.im_hor));
        } else {
            helper.setGone(R.id.im_hor, false);
        }
        if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
            helper.setGone(R.id.img_head_frame, true);
            ImageLoader.displayImg(context, item.getHeadFrameUrl(), helper.getView(R.id.img_head_frame));
        } else {
            helper.setGone(R.id.img_head_frame, false);
        }


        if (!TextUtils.isEmpty(item.getOtherTip())) {
            List<String> iconList = new ArrayList<>();
            iconList.clear();
            //用户性别,用户等级,魅力等级,财富等级
            String ids[] = item.getOtherTip().split(",");
            for (int i = 0; i < ids.length; i++) {
                if (!TextUtils.isEmpty(ids[i]) && (ids[i].startsWith("http") || ids[i].startsWith("https"))) {
                    iconList.add(ids[i]);
                }
            }


            // Icons fill the slots in order: sex, user level, charm level, treasure level. With 1
            // to 4 icons that many leading slots are shown. Zero or more than four hides all of
            // them.
            if (iconList.size() == 4) {
                helper.setGone(R.id.iv_user_sex, true);
                helper.setGone(R.id.iv_user_lev, true);
                helper.setGone(R.id.iv_charm_lev, true);
                helper.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(context, iconList.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                ImageLoader.displayImg(context, iconList.get(1), (ImageView) helper.getView(R.id.iv_user_lev));
                ImageLoader.displayImg(context, iconList.get(2), (ImageView) helper.getView(R.id.iv_charm_lev));
                ImageLoader.displayImg(context, iconList.get(3), (ImageView) helper.getView(R.id.iv_treasure_lev));
            } else if (iconList.size() == 3) {
                helper.setGone(R.id.iv_user_sex, true);
                helper.setGone(R.id.iv_user_lev, true);
                helper.setGone(R.id.iv_charm_lev, true);
                helper.setGone(R.id.iv_treasure_lev, false);
                ImageLoader.displayImg(context, iconList.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                ImageLoader.displayImg(context, iconList.get(1), (ImageView) helper.getView(R.id.iv_user_lev));
                ImageLoader.displayImg(context, iconList.get(2), (ImageView) helper.getView(R.id.iv_charm_lev));
            } else if (iconList.size() == 2) {
                helper.setGone(R.id.iv_user_sex, true);
                helper.setGone(R.id.iv_user_lev, true);
                helper.setGone(R.id.iv_charm_lev, false);
                helper.setGone(R.id.iv_treasure_lev, false);
                ImageLoader.displayImg(context, iconList.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                ImageLoader.displayImg(context, iconList.get(1), (ImageView) helper.getView(R.id.iv_user_lev));
            } else if (iconList.size() == 1) {
                helper.setGone(R.id.iv_user_sex, true);
                helper.setGone(R.id.iv_user_lev, false);
                helper.setGone(R.id.iv_charm_lev, false);
                helper.setGone(R.id.iv_treasure_lev, false);
                ImageLoader.displayImg(context, iconList.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
            }else {
                helper.setGone(R.id.iv_user_sex, false);
                helper.setGone(R.id.iv_user_lev, false);
                helper.setGone(R.id.iv_charm_lev, false);
                helper.setGone(R.id.iv_treasure_lev, false);
            }
        }else{
            helper.setGone(R.id.iv_user_sex, false);
            helper.setGone(R.id.iv_user_lev, false);
            helper.setGone(R.id.iv_charm_lev, false);
            helper.setGone(R.id.iv_treasure_lev, false);
        }


    }
}
