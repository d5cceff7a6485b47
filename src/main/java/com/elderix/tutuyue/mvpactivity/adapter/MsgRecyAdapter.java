/*
 * Binds chat messages to rows of one shared item layout, placing each message on the left when it
 * comes from someone else and on the right when it is the sender's own, then switching views on or
 * off by news type: 0 text, 1 image, 7 gift, 19 red packet, 20 centred tip. Whether a row shows a
 * timestamp is decided ahead of binding: updateShowTimeItem walks the whole list and records the
 * ids of messages that get a time in timedItems, and convert only reads that set through
 * needShowTime. Because rows are recycled, every bind has to set the visibility of each view it
 * touches.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MsgThumbImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MsgRecyAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    /**
     * Ids of messages whose time header is shown. It is filled by setShowTime during
     * updateShowTimeItem and read by needShowTime; messages with the same id share one flag.
     */
    private Set<Long> timedItems = new HashSet<>();
    /**
     * Last message that was given a time header during the current updateShowTimeItem pass; later
     * messages are measured against it.
     */
    private MsgBean lastMsgBean;
    /**
     * Used for image loading, while resources and new views use the base class's mContext.
     */
    private Context context;

    public MsgRecyAdapter(List<MsgBean> data , Context context) {
        super(R.layout.item_message, data);
        this.context = context;
    }

    /**
     * Fills one row: the time header, then the sender side and its content by news type, then the
     * badges, and last the type-20 tip override, which runs after the side branches so it can hide
     * their frames.
     */
    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        FrameLayout content_layout = helper.getView(R.id.message_item_content);
        TextView bodyTextView = helper.getView(R.id.nim_message_item_text_body);

        //头像
        CircleImageView avatar_left = helper.getView(R.id.message_item_portrait_left);
        CircleImageView avatar_right = helper.getView(R.id.message_item_portrait_right);

        //礼物
        CircleImageView img_gift_rec = helper.getView(R.id.img_gift_rec);
        ImageView img_gift_right = helper.getView(R.id.iv_gift_right);

        //图片
        MsgThumbImageView thumb_thumbnail = helper.getView(R.id.message_item_thumb_thumbnail);
        // Taps on these child views go to the adapter's item-child click listener rather than the
        // row click.
        helper.addOnClickListener(R.id.message_item_thumb_thumbnail);
        helper.addOnClickListener(R.id.message_item_portrait_left);
        helper.addOnClickListener(R.id.message_item_portrait_right);
        helper.addOnClickListener(R.id.left_pac_bg);

        LinearLayout message_item_body = helper.getView(R.id.message_item_body);

        // The header appears only if updateShowTimeItem has already flagged this message; calling
        // convert first leaves it hidden.
        if (needShowTime(item)) {
            helper.setGone(R.id.message_item_time, true);
            if(TextUtils.isEmpty(item.getSendTime())){
                helper.setText(R.id.message_item_time,
                        TimeUtil.getTimeShowString(System.currentTimeMillis(), false));
            }else{
                // sendTime is in seconds and TimeUtil takes milliseconds, hence the factor of
                // 1000; a non-numeric value makes parseLong throw.
                helper.setText(R.id.message_item_time,
                        TimeUtil.getTimeShowString(Long.parseLong(item.getSendTime()) * 1000, false));
            }

        } else {
            helper.setGone(R.id.message_item_time, false);
        }

        FlexboxLayout flex_box_right = helper.getView(R.id.flex_box_right);
        // The own-message branch adds badge ImageViews to this box on every bind, so a recycled
        // row must be emptied first or its badges would pile up.
        flex_box_right.removeAllViews();
        //对方发送的
        if (!item.isSelf()) {
            //头像
            ImageLoader.displayImg(context, item.getHeadUrl(), avatar_left, R.drawable.ic_default_head, R.drawable.ic_default_head);
            helper.setText(R.id.tv_nick_left, item.getUserName());
            helper.setText(R.id.tv_nick_right, "");
            //显示左边头像
            helper.setGone(R.id.message_item_portrait_left, true);
            helper.setGone(R.id.message_item_portrait_right, false);
            helper.setGone(R.id.fr_l, true);
            helper.setGone(R.id.fr_r, false);
            helper.setGone(R.id.ll_info_right, false);
            helper.setGone(R.id.ll_info_left, true);
            helper.setTextColor(R.id.tv_gift_sum,
                    mContext.getResources().getColor(R.color.text_gray));
            helper.setTextColor(R.id.tv_title,
                    mContext.getResources().getColor(R.color.black));
            //显示内容
            setGravity(message_item_body, Gravity.LEFT);
            // Text message: shows the text bubble with the left-side background and padding, and
            // hides the image, gift and red packet views.
            if (item.getNewsType() == 0) {
                bodyTextView.setVisibility(View.VISIBLE);
                helper.setGone(R.id.left_pac_bg, false);
                bodyTextView.setBackgroundResource(R.drawable
                        .nim_message_item_left_selector);
                bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8),
                        ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
                bodyTextView.setTextColor(Color.BLACK);
                bodyTextView.setText(item.getContent());
                helper.setGone(R.id.message_item_thumb_thumbnail, false);
                helper.setGone(R.id.message_item_content, true);
                helper.setGone(R.id.lin_gift, false);
            } else if (item.getNewsType() == 1) {
                bodyTextView.setVisibility(View.GONE);

                helper.setGone(R.id.left_pac_bg, false);

                helper.setGone(R.id.message_item_thumb_thumbnail, true);
                helper.setGone(R.id.message_item_content, false);

                // The type tag comes from the content URL; together with isShow and result it
                // picks between a bundled asset and loading the content path.
                String getTypeByPicUrl = CommonUtils.getTypeByPicUrl(item.getContent());

                ViewGroup.LayoutParams imagePara = thumb_thumbnail.getLayoutParams();
                // The thumbnail is a square whose side is getImageMaxEdge, set before loading so
                // the loaded image has a fixed box.
                imagePara.width = getImageMaxEdge();
                imagePara.height = getImageMaxEdge();
                thumb_thumbnail.setLayoutParams(imagePara);
                if (!TextUtils.isEmpty(getTypeByPicUrl) && item.getIsShow() && !TextUtils.isEmpty(item.getResult())) {
                    // With tag X and result 3 this reads ani_emoji/X_3.png from assets instead of
                    // loading the URL.
                    Bitmap bitmap = CommonUtils.getImageFromAssetsFile(mContext, "ani_emoji/" + getTypeByPicUrl + "_" + item.getResult() + ".png");
                    thumb_thumbnail.setImageBitmap(bitmap);
                } else {
                    thumb_thumbnail.loadAsPath(item.getContent(), getImageMaxEdge(), getImageMaxEdge(), maskBg());
                }

                helper.setGone(R.id.lin_gift, false);
            } else if (item.getNewsType() == 7) {
                bodyTextView.setVisibility(View.GONE);
                helper.setGone(R.id.left_pac_bg, false);
                helper.setBackgroundRes(R.id.lin_gift, R.drawable
                        .nim_message_item_left_selector);
                helper.setGone(R.id.message_item_thumb_thumbnail, false);
                helper.setGone(R.id.message_item_content, true);
                helper.setText(R.id.tv_title, "送给 " + item.getGiftRecName());
                helper.setText(R.id.tv_gift_sum, item.getGiftName() + " x" + item.getGiftCount());
                ImageLoader.displayImg(context, item.getHeadUrl(), img_gift_rec, R.drawable.ic_default_head, R.drawable.ic_default_head);
                ImageLoader.displayImg(context, item.getGiftPic(), img_gift_right);
                helper.setGone(R.id.lin_gift, true);
            }else if(item.getNewsType() == 19){//红包类型
                bodyTextView.setVisibility(View.GONE);
                helper.setGone(R.id.message_item_thumb_thumbnail, false);
                helper.setGone(R.id.left_pac_bg, true);
                helper.setGone(R.id.message_item_content, false);
                helper.setText(R.id.tv_redpac_desc, item.getRedPacDesc());
                // State 0 shows the claim text on the active background; 1 and every other value
                // share the grey background and differ only in the text.
                if(item.getRedPacketState() == 0){//可领取
                    helper.setBackgroundRes(R.id.left_pac_bg, R.drawable.pac_bg);
                    helper.setText(R.id.tv_redpac_state, "领取红包");
                }else if(item.getRedPacketState() == 1){//已领取
                    helper.setText(R.id.tv_redpac_state, "红包已领取");
                    helper.setBackgroundRes(R.id.left_pac_bg, R.drawable.timeout_red_bg);
                }else{//已过期
                    helper.setText(R.id.tv_redpac_state, "红包已过期");
                    helper.setBackgroundRes(R.id.left_pac_bg, R.drawable.timeout_red_bg);
                }
                helper.setGone(R.id.lin_gift, false);
            }

            //佩戴的勋章
            if(!TextUtils.isEmpty(item.getHonourableUrl())){
                helper.setGone(R.id.im_hor_left, true);
                ImageLoader.displayImg(context, item.getHonourableUrl(), (ImageView) helper.getView(R.id.im_hor_left));
            }else{
                helper.setGone(R.id.im_hor_left, false);
            }
            //头像框
            if(!TextUtils.isEmpty(item.getHeadFrameUrl())){
                helper.setGone(R.id.img_head_frame, true);
                ImageLoader.displayImg(context, item.getHeadFrameUrl(), (ImageView) helper.getView(R.id.img_head_frame));
            }else{
                helper.setGone(R.id.img_head_frame, false);
            }
            helper.setGone(R.id.im_hor_right, false);
            //获取勋章url
            if(!TextUtils.isEmpty(item.getOtherTip())){
                // Collects, in order, the comma-separated parts that start with "http"; empty
                // parts and other text are dropped.
                List<String> data = new ArrayList<>();
                data.clear();
                String[] tips= item.getOtherTip().split(",");
                for(int i = 0; i < tips.length; i++){
                    if(!TextUtils.isEmpty(tips[i])){
                        if(tips[i].startsWith("http") || tips[i].startsWith("https")){
                            data.add(tips[i]);
                        }
                    }
                }

                if(data.size() == 4){//性别，等级，魅力，宝藏
                    helper.setGone(R.id.iv_user_sex, true);
                    helper.setGone(R.id.iv_user_lev, true);
                    helper.setGone(R.id.iv_charm_lev, true);
                    helper.setGone(R.id.iv_treasure_lev, true);

                    ImageLoader.displayImg(context, data.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                    ImageLoader.displayImg(context, data.get(1), (ImageView) helper.getView(R.id.iv_user_lev));
                    ImageLoader.displayImg(context, data.get(2), (ImageView) helper.getView(R.id.iv_charm_lev));
                    ImageLoader.displayImg(context, data.get(3), (ImageView) helper.getView(R.id.iv_treasure_lev));
                }else if(data.size() == 3){
                    helper.setGone(R.id.iv_user_sex, true);
                    helper.setGone(R.id.iv_user_lev, true);
                    helper.setGone(R.id.iv_charm_lev, true);
                    helper.setGone(R.id.iv_treasure_lev, false);

                    ImageLoader.displayImg(context, data.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                    ImageLoader.displayImg(context, data.get(1), (ImageView) helper.getView(R.id.iv_user_lev));
                    ImageLoader.displayImg(context, data.get(2), (ImageView) helper.getView(R.id.iv_charm_lev));

                }else if(data.size() == 2){
                    helper.setGone(R.id.iv_user_sex, true);
                    helper.setGone(R.id.iv_user_lev, true);
                    helper.setGone(R.id.iv_charm_lev, false);
                    helper.setGone(R.id.iv_treasure_lev, false);
                    ImageLoader.displayImg(context, data.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                    ImageLoader.displayImg(context, data.get(1), (ImageView) helper.getView(R.id.iv_user_lev));

                }else if(data.size() == 1){
                    helper.setGone(R.id.iv_user_sex, true);
                    helper.setGone(R.id.iv_user_lev, false);
                    helper.setGone(R.id.iv_charm_lev, false);
                    helper.setGone(R.id.iv_treasure_lev, false);
                    ImageLoader.displayImg(context, data.get(0), (ImageView) helper.getView(R.id.iv_user_sex));

                }else{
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

        } else {
            //自己发送的
            ImageLoader.displayImg(context, item.getHeadUrl(), avatar_right, R.drawable.ic_default_head, R.drawable.ic_default_head);
            helper.setText(R.id.tv_nick_right, item.getUserName());
            helper.setText(R.id.tv_nick_left, "");
            helper.setGone(R.id.message_item_portrait_left, false);
            helper.setGone(R.id.message_item_portrait_right, true);
            helper.setGone(R.id.fr_l, false);
            helper.setGone(R.id.fr_r, true);
            helper.setGone(R.id.ll_info_right, true);
            helper.setGone(R.id.ll_info_left, false);
            helper.setTextColor(R.id.tv_gift_sum,
                    mContext.getResources().getColor(R.color.color_f2));
            helper.setTextColor(R.id.tv_title,
                    mContext.getResources().getColor(R.color.color_f2));
            // Own messages use the right-side selector, mirrored padding and white text in the
            // branches below.
            setGravity(message_item_body, Gravity.RIGHT);
            if (item.getNewsType() == 0) {
                bodyTextView.setVisibility(View.VISIBLE);
                bodyTextView.setBackgroundResource(R.drawable.nim_message_item_right_selector);
                bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8),
                        ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
                bodyTextView.setTextColor(Color.WHITE);
                bodyTextView.setText(item.getContent());
                helper.setGone(R.id.message_item_thumb_thumbnail, false);
                helper.setGone(R.id.message_item_content, true);
                helper.setGone(R.id.lin_gift, false);
                helper.setGone(R.id.left_pac_bg, false);
            } else if (item.getNewsType() == 1) {
                bodyTextView.setVisibility(View.GONE);

                helper.setGone(R.id.message_item_thumb_thumbnail, true);
                helper.setGone(R.id.message_item_content, false);
                helper.setGone(R.id.lin_gift, false);
                helper.setGone(R.id.left_pac_bg, false);
                String getTypeByPicUrl = CommonUtils.getTypeByPicUrl(item.getContent());

                ViewGroup.LayoutParams imagePara = thumb_thumbnail.getLayoutParams();
                imagePara.width = getImageMaxEdge();
                imagePara.height = getImageMaxEdge();
                thumb_thumbnail.setLayoutParams(imagePara);
                if (!TextUtils.isEmpty(getTypeByPicUrl) && item.getIsShow() && !TextUtils.isEmpty(item.getResult())) {
                    Bitmap bitmap = CommonUtils.getImageFromAssetsFile(mContext, "ani_emoji/" + getTypeByPicUrl + "_" + item.getResult() + ".png");
                    thumb_thumbnail.setImageBitmap(bitmap);
                } else {
                    // maskBg supplies the rounded background drawable that loadAsPath uses as its
                    // mask.
                    thumb_thumbnail.loadAsPath(item.getContent(), getImageMaxEdge(), getImageMaxEdge(), maskBg());
                }
            } else if (item.getNewsType() == 7) {
                //礼物
                bodyTextView.setVisibility(View.GONE);
                // Gift message on the own side; it uses the same views as the other side but the
                // right-side background.
                helper.setGone(R.id.left_pac_bg, false);
                helper.setBackgroundRes(R.id.lin_gift, R.drawable
                        .nim_message_item_right_selector);
                helper.setGone(R.id.message_item_thumb_thumbnail, false);
                helper.setGone(R.id.message_item_content, true);
                helper.setText(R.id.tv_title, "送给 " + item.getGiftRecName());
                AppLog.e("送给对象为 = " + item.getGiftRecName());
                helper.setText(R.id.tv_gift_sum, item.getGiftName() + " x" + item.getGiftCount());
                ImageLoader.displayImg(context, item.getHeadUrl(), img_gift_rec, R.drawable.ic_default_head, R.drawable.ic_default_head);
                ImageLoader.displayImg(context, item.getGiftPic(), img_gift_right);
                helper.setGone(R.id.lin_gift, true);
            }else if(item.getNewsType() == 19){//红包类型
                bodyTextView.setVisibility(View.GONE);
                helper.setGone(R.id.message_item_thumb_thumbnail, false);
                helper.setGone(R.id.message_item_content, false);
                helper.setGone(R.id.lin_gift, false);
                helper.setGone(R.id.left_pac_bg, true);
                helper.setText(R.id.tv_redpac_desc, item.getRedPacDesc());
                if(item.getRedPacketState() == 0){//可领取
                    helper.setBackgroundRes(R.id.left_pac_bg, R.drawable.pac_bg);
                    helper.setText(R.id.tv_redpac_state, "领取红包");
                }else if(item.getRedPacketState() == 1){
                    helper.setBackgroundRes(R.id.left_pac_bg, R.drawable.timeout_red_bg);
                    helper.setText(R.id.tv_redpac_state, "红包已领取");
                }else{
                    helper.setBackgroundRes(R.id.left_pac_bg, R.drawable.timeout_red_bg);
                    helper.setText(R.id.tv_redpac_state, "红包已过期");
                }
            }

            //佩戴的勋章
            if(!TextUtils.isEmpty(item.getHonourableUrl())){
                helper.setGone(R.id.im_hor_right, true);
                ImageLoader.displayImg(context, item.getHonourableUrl(), (ImageView) helper.getView(R.id.im_hor_right));
            }else{
                helper.setGone(R.id.im_hor_right, false);
            }
            helper.setGone(R.id.im_hor_left, false);
            //获取勋章url
            if(!TextUtils.isEmpty(item.getOtherTip())){
                // Own messages show badges in the flexbox rather than the four fixed slots, so any
                // number of "http" parts is shown, one ImageView each, in order.
                String[] tips= item.getOtherTip().split(",");
                for(int i = 0; i < tips.length; i++){
                    if(!TextUtils.isEmpty(tips[i])){
                        if(tips[i].startsWith("http") || tips[i].startsWith("https")){
                            ImageView imageView = new ImageView(mContext);
                            // Each badge is 21dp tall and as wide as its loaded image.
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    UiUtil.dip2px(21)));
                            ImageLoader.displayImg(context, tips[i], imageView);
                            flex_box_right.addView(imageView);
                        }
                    }
                }
            }
        }

        // Type 20 is a centred tip: its content goes into the tip view, and the bubble frame, both
        // portrait frames and the name layout are hidden whichever side the message came from.
        if(item.getNewsType() == 20){
            helper.setGone(R.id.message_item_tip, true);
            helper.setText(R.id.message_item_tip, item.getContent());
            helper.setGone(R.id.fr_message, false);
            helper.setGone(R.id.fr_l, false);
            helper.setGone(R.id.fr_r, false);
            helper.setGone(R.id.message_team_item_name_layout, false);
        }else{
            helper.setGone(R.id.message_item_tip, false);
            helper.setGone(R.id.fr_message, true);
            // For every other type both fr_l and fr_r are made visible here, which replaces the
            // one-sided values set in the side branches above.
            helper.setGone(R.id.fr_l, true);
            helper.setGone(R.id.fr_r, true);
            helper.setGone(R.id.message_team_item_name_layout, true);
        }
    }

    /**
     * Changes the gravity inside the existing params object without calling setLayoutParams. The
     * view's parent must be a FrameLayout, or the cast throws ClassCastException.
     */
    protected final void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
    }

    /**
     * Drawable resource passed to MsgThumbImageView.loadAsPath for image messages.
     */
    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * Side of the image square, truncated to int; for a 1080 px screen width, 0.34375 × 1080 =
     * 371.25, which gives 371.
     */
    public static int getImageMaxEdge() {
        return (int) (0.34375 * ScreenUtil.screenWidth);
    }

    /**
     * Only reads the flags that updateShowTimeItem set; it never computes the time gap itself.
     */
    public boolean needShowTime(MsgBean item) {
        return timedItems.contains(item.get_id());
    }

    /**
     * Must run over the list in display order before binding. The first message always gets a
     * time, and every later one is compared with the last message that got one, not with its
     * direct neighbour.
     */
    public void updateShowTimeItem(List<MsgBean> items) {
        // An exception from parsing a sendTime ends the pass; flags already set stay as they are.
        try {
            lastMsgBean = null;
            for(MsgBean item: items) {
                // Only messages that got a header become the new anchor, so a series of messages
                // close together is measured from its first one.
                if (setShowTimeFlag(item, lastMsgBean)) {
                    lastMsgBean = item;
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * **********************************
     * 内部逻辑
     **********************************
     */

    private boolean setShowTimeFlag(MsgBean msg, MsgBean lastShowTimeMsg) {
        // The return value tells the caller whether msg got a header and should become the new
        // anchor.
        boolean result = true;
        // No anchor yet means msg is the first in the pass, so it always shows the time.
        if (lastShowTimeMsg == null) {
            setShowTime(msg, true);
        } else {
            long lastTime = 0;
            if(TextUtils.isEmpty(lastShowTimeMsg.getSendTime())){   //无发送时间时用当前时间
                // A missing sendTime counts as the current time in seconds, the same unit as
                // stored send times.
                lastTime = Long.parseLong(System.currentTimeMillis()/1000+"");
            }else{
                lastTime = Long.parseLong(lastShowTimeMsg.getSendTime());
            }

            long curTime = 0;
            if(TextUtils.isEmpty(msg.getSendTime())){
                curTime = Long.parseLong(System.currentTimeMillis()/1000+"");
            }else{
                curTime = Long.parseLong(msg.getSendTime());
            }

            // With an interval of 300 seconds, times 1000, 1200 and 1350 give shown, hidden (200 <
            // 300) and shown (350 ≥ 300), because the third is compared with 1000.
            long time = curTime - lastTime;
            boolean thinkItTimeInterval = time < AppContants.displayMsgTimeWithInterval;
            if(thinkItTimeInterval)
            {
                setShowTime(msg, false);
                result = false;
            }
            else
            {
                setShowTime(msg, true);
            }
        }
        return result;
    }

    /**
     * Adds or removes the id so that a message flagged earlier can be unflagged by a later pass.
     */
    private void setShowTime(MsgBean item, boolean show) {
        if (show) {
            timedItems.add(item.get_id());
        } else {
            timedItems.remove(item.get_id());
        }
    }
}
