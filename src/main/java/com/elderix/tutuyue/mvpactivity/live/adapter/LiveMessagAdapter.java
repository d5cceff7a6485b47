/*
 * Shows live-room messages in a RecyclerView, one row per MsgBean, with twelve view types spread
 * over ten holder classes. getItemViewType turns each bean's news-type code into a view-type
 * constant. onCreateViewHolder inflates the matching layout into a nested holder whose fields
 * ButterKnife fills. onBindViewHolder derives the view type again for the same position and copies
 * the bean's text and image URLs into that holder. The adapter keeps the caller's list itself, so
 * after changing that list the caller must send RecyclerView's notify calls. A row tap hands its
 * bean to the listener set with setOnItemClickListener.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveMessagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, stored without a copy. getItemCount treats null as empty, and the other
     * methods read it by position, so it must only change together with a notify call.
     */
    private List<MsgBean> mList;
    private Context mContext;
    /**
     * View-type codes that getItemViewType returns and both onCreateViewHolder and
     * onBindViewHolder switch on. As final ints with constant values they work as case labels, so
     * they must stay distinct, since two equal values would not compile. TYPE_DEFAULT is 4, which
     * sits between TYPE_4 (3) and TYPE_5 (5).
     */
    private final int TYPE_1 = 0;//聊天图片
    private final int TYPE_2 = 1;//礼物
    private final int TYPE_3 = 2;//主播广播
    private final int TYPE_4 = 3;//系统广播
    private final int TYPE_5 = 5;//全服公告带图片背景
    private final int TYPE_6 = 6;//全服公告Y12
    private final int TYPE_7 = 7;//全服公告
    /**
     * Uses the same layout and holder as TYPE_4 and TYPE_7, but onBindViewHolder fills nothing for
     * it.
     */
    private final int TYPE_8 = 8;
    private final int TYPE_9 = 9;//骰子
    private final int TYPE_10 = 10;//开牌
    private final int TYPE_11 = 11;//游戏文件
    private final int TYPE_DEFAULT = 4;//文字

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still
     * receives clicks. While it is null, taps do nothing.
     */
    TCChatMsgListAdapter.OnitemClickListener mListener;

    public void setOnItemClickListener(TCChatMsgListAdapter.OnitemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

    /**
     * The context is used for every inflation, image load and view created during binding.
     */
    public LiveMessagAdapter(List<MsgBean> lists, Context context) {
        this.mList = lists;
        mContext = context;
    }

    /**
     * Maps the bean's news-type code to a view-type constant: 1→TYPE_1, 7→TYPE_2, 9→TYPE_3,
     * 16→TYPE_4, 17→TYPE_5, 18→TYPE_6, 19→TYPE_7, 21→TYPE_8, 22→TYPE_9, 23→TYPE_10, 24→TYPE_11,
     * and anything else→TYPE_DEFAULT. For example, code 9 yields 2, and onCreateViewHolder turns
     * that into the zhubogg layout. onBindViewHolder calls this again, so a position's result must
     * not change between creating and binding its row.
     */
    @Override
    public int getItemViewType(int position) {

        switch (mList.get(position).getNewsType()) {
            case 1:
                return TYPE_1;
            case 7:
                return TYPE_2;
            case 16://系统消息
                return TYPE_4;
            case 17:
                return TYPE_5;
            case 18:
                return TYPE_6;
            case 9:
                return TYPE_3;
            case 19:
                return TYPE_7;
            case 21:
                return TYPE_8;
            case 22://骰子
                return TYPE_9;
            case 23:
                return TYPE_10;
            case 24:
                return TYPE_11;
            default:
                return TYPE_DEFAULT;
        }

    }

    /**
     * Creates a row for one view type. The pairing of constant and holder class here must match
     * onBindViewHolder exactly, because binding casts the holder to the class chosen here and a
     * mismatch throws ClassCastException.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // itemView is declared only in the first case, but Java scopes it to the whole switch
        // block, so later cases reuse it. Each inflate passes parent with attachToRoot false: the
        // row gets layout params from the RecyclerView, and the RecyclerView attaches it itself.
        switch (viewType) {
            case TYPE_1:
                View itemView = inflater.inflate(R.layout.audio_room_pic_adapter, parent, false);
                return new ViewHolderPic(itemView);
            case TYPE_2:
                itemView = inflater.inflate(R.layout.audio_room_gift_adapter, parent, false);
                return new ViewHolderGift(itemView);
            // Three types share the sysgg layout: TYPE_4 here, and TYPE_7 and TYPE_8 below.
            // RecyclerView pools holders by view type, so each of them is still recycled only
            // within its own type.
            case TYPE_4:
                itemView = inflater.inflate(R.layout.audio_room_sysgg_adapter, parent, false);
                return new ViewHolderSysgg(itemView);
            case TYPE_3:
                itemView = inflater.inflate(R.layout.audio_room_zhubogg_adapter, parent, false);
                return new ViewHolderZhuboGG(itemView);
            case TYPE_5:
                itemView = inflater.inflate(R.layout.audio_room_sysy11_adapter, parent, false);
                return new ViewHolderSysY11(itemView);
            case TYPE_6:
                itemView = inflater.inflate(R.layout.audio_room_sysy12_adapter, parent, false);
                return new ViewHolderSysY12(itemView);
            case TYPE_7:
                itemView = inflater.inflate(R.layout.audio_room_sysgg_adapter, parent, false);
                return new ViewHolderSysgg(itemView);
            case TYPE_9:
                itemView = inflater.inflate(R.layout.audio_room_shaizi_adapter, parent, false);
                return new ViewHolderShazi(itemView);
            case TYPE_10:
                itemView = inflater.inflate(R.layout.audio_room_kaipai_adapter, parent, false);
                return new ViewHolderKaipai(itemView);
            case TYPE_11:
                itemView = inflater.inflate(R.layout.audio_room_gamefaile_adapter, parent, false);
                return new ViewHolderFile(itemView);
            case TYPE_8:
                itemView = inflater.inflate(R.layout.audio_room_sysgg_adapter, parent, false);
                return new ViewHolderSysgg(itemView);
            // Catches TYPE_DEFAULT and any value without a case, giving a ViewHolderText.
            default:
                itemView = inflater.inflate(R.layout.audio_room_text_adapter, parent, false);
                return new ViewHolderText(itemView);
        }
    }

    /**
     * Fills a row for one position. It sets the click listener, switches on
     * getItemViewType(position) and casts the holder to the class onCreateViewHolder made for that
     * type. Holders are reused across messages, so the branches set each optional view's
     * visibility both ways; for example, the head frame is shown when the bean has a frame URL and
     * hidden when it has none.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // One catch wraps the whole bind. Any exception, such as null bean text, content without
        // the expected brackets, or a holder of the wrong class, stops binding at that step and is
        // dropped silently. The row then keeps whatever it showed before from that point on.
        try {
            final MsgBean item = mList.get(position);
            // A new listener is set on every bind and captures this bean, replacing the listener
            // from the holder's previous bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.click(item);
                    }
                }
            });
            switch (getItemViewType(position)) {
                case TYPE_1:
                    ViewHolderPic holderPic = (ViewHolderPic) holder;
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderPic.messageItemPortraitLeft);
                    holderPic.tvNickLeft.setText(item.getUserName());
                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderPic.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderPic.imgHeadFrame);
                    } else {
                        holderPic.imgHeadFrame.setVisibility(View.GONE);
                    }
                    // otherTip is read as a comma-separated list of badge image URLs. Tokens that
                    // are empty or do not start with http (which also covers https) are dropped.
                    // For example, httpA,,x,httpsB splits into four tokens and keeps httpA and
                    // httpsB.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> uLevs = new ArrayList<>();
                        uLevs.clear();
                        String[] levs = item.getOtherTip().split(",");
                        for (int i = 0; i < levs.length; i++) {
                            if (!TextUtils.isEmpty(levs[i])) {
                                if (levs[i].startsWith("http") || levs[i].startsWith("https")) {
                                    uLevs.add(levs[i]);
                                }
                            }
                        }
                        // The number of kept URLs decides how many badge views show, filled in a
                        // fixed order: sex, user level, charm level, treasure level. With the two
                        // URLs from the example, the sex and user-level views show and the other
                        // two are gone. Five or more URLs fall to the final else and hide all
                        // four, the same as none.
                        if (uLevs.size() == 4) {
                            holderPic.ivUserSex.setVisibility(View.VISIBLE);
                            holderPic.ivUserLev.setVisibility(View.VISIBLE);
                            holderPic.ivCharmLev.setVisibility(View.VISIBLE);
                            holderPic.ivTreasureLev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderPic.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderPic.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), holderPic.ivCharmLev);
                            ImageLoader.displayImg(mContext, uLevs.get(3), holderPic.ivTreasureLev);
                        } else if (uLevs.size() == 3) {
                            holderPic.ivUserSex.setVisibility(View.VISIBLE);
                            holderPic.ivUserLev.setVisibility(View.VISIBLE);
                            holderPic.ivCharmLev.setVisibility(View.VISIBLE);
                            holderPic.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderPic.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderPic.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), holderPic.ivCharmLev);
                        } else if (uLevs.size() == 2) {
                            holderPic.ivUserSex.setVisibility(View.VISIBLE);
                            holderPic.ivUserLev.setVisibility(View.VISIBLE);
                            holderPic.ivCharmLev.setVisibility(View.GONE);
                            holderPic.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderPic.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderPic.ivUserLev);
                        } else if (uLevs.size() == 1) {
                            holderPic.ivUserSex.setVisibility(View.VISIBLE);
                            holderPic.ivUserLev.setVisibility(View.GONE);
                            holderPic.ivCharmLev.setVisibility(View.GONE);
                            holderPic.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderPic.ivUserSex);
                        } else {
                            holderPic.ivUserSex.setVisibility(View.GONE);
                            holderPic.ivUserLev.setVisibility(View.GONE);
                            holderPic.ivCharmLev.setVisibility(View.GONE);
                            holderPic.ivTreasureLev.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty or null otherTip hides all four badges, so a recycled row never
                        // keeps another sender's badges.
                        holderPic.ivUserSex.setVisibility(View.GONE);
                        holderPic.ivUserLev.setVisibility(View.GONE);
                        holderPic.ivCharmLev.setVisibility(View.GONE);
                        holderPic.ivTreasureLev.setVisibility(View.GONE);
                    }
                    // A picture message shows a bundled asset instead of loading its content URL
                    // when isShow is true and CommonUtils.getTypeByPicUrl returns a non-empty type
                    // for that URL. The type is computed once for the test and again for the path.
                    if (item.getIsShow() && !TextUtils.isEmpty(CommonUtils.getTypeByPicUrl(item.getContent()))) {
                        AppLog.e("isShow");
                        String type = CommonUtils.getTypeByPicUrl(item.getContent());
                        // The asset path joins the type and the bean's result with an underscore.
                        // Type t with result 3 reads ani_emoji/t_3.png from the app's assets.
                        holderPic.ivGif.setImageBitmap(CommonUtils.getImageFromAssetsFile(mContext, "ani_emoji/" + type + "_" + item.getResult() + ".png"));
                    } else {
                        AppLog.e("noShow");
                        ImageLoader.displayImg(mContext, item.getContent(), holderPic.ivGif);
                    }
                    break;
                case TYPE_2:
                    ViewHolderGift holderGift = (ViewHolderGift) holder;
                    // The gift image goes to the right-hand image view, and the sender's portrait
                    // and nickname go to the left, as in the other user rows.
                    ImageLoader.displayImg(mContext, item.getGiftPic(), holderGift.ivGiftRight);
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderGift.messageItemPortraitLeft);
                    holderGift.tvNickLeft.setText(item.getUserName());

                    // tvRecName gets one spanned string: the receiver's name in white, followed
                    // directly by the gift name in color_FFE364, with no separator between them.
                    // create() applies the result to the view.
                    SpanUtils.with(holderGift.tvRecName).append(item.getGiftRecName()).setForegroundColor(ColorUtils.getColor(R.color.white))
                            .append(item.getGiftName()).setForegroundColor(ColorUtils.getColor(R.color.color_FFE364)).create();
                    // Built by string concatenation, so a count of 3 shows as X3.
                    holderGift.tvGiftSum.setText("X" + item.getGiftCount());

                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderGift.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderGift.imgHeadFrame);
                    } else {
                        holderGift.imgHeadFrame.setVisibility(View.GONE);
                    }
                    // Same badge rule as the picture row.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> uLevs = new ArrayList<>();
                        uLevs.clear();
                        String[] levs = item.getOtherTip().split(",");
                        for (int i = 0; i < levs.length; i++) {
                            if (!TextUtils.isEmpty(levs[i])) {
                                if (levs[i].startsWith("http") || levs[i].startsWith("https")) {
                                    uLevs.add(levs[i]);
                                }
                            }
                        }
                        if (uLevs.size() == 4) {
                            holderGift.ivUserSex.setVisibility(View.VISIBLE);
                            holderGift.ivUserLev.setVisibility(View.VISIBLE);
                            holderGift.ivCharmLev.setVisibility(View.VISIBLE);
                            holderGift.ivTreasureLev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderGift.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderGift.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), holderGift.ivCharmLev);
                            ImageLoader.displayImg(mContext, uLevs.get(3), holderGift.ivTreasureLev);
                        } else if (uLevs.size() == 3) {
                            holderGift.ivUserSex.setVisibility(View.VISIBLE);
                            holderGift.ivUserLev.setVisibility(View.VISIBLE);
                            holderGift.ivCharmLev.setVisibility(View.VISIBLE);
                            holderGift.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderGift.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderGift.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), holderGift.ivCharmLev);
                        } else if (uLevs.size() == 2) {
                            holderGift.ivUserSex.setVisibility(View.VISIBLE);
                            holderGift.ivUserLev.setVisibility(View.VISIBLE);
                            holderGift.ivCharmLev.setVisibility(View.GONE);
                            holderGift.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderGift.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderGift.ivUserLev);
                        } else if (uLevs.size() == 1) {
                            holderGift.ivUserSex.setVisibility(View.VISIBLE);
                            holderGift.ivUserLev.setVisibility(View.GONE);
                            holderGift.ivCharmLev.setVisibility(View.GONE);
                            holderGift.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderGift.ivUserSex);
                        } else {
                            holderGift.ivUserSex.setVisibility(View.GONE);
                            holderGift.ivUserLev.setVisibility(View.GONE);
                            holderGift.ivCharmLev.setVisibility(View.GONE);
                            holderGift.ivTreasureLev.setVisibility(View.GONE);
                        }
                    } else {
                        holderGift.ivUserSex.setVisibility(View.GONE);
                        holderGift.ivUserLev.setVisibility(View.GONE);
                        holderGift.ivCharmLev.setVisibility(View.GONE);
                        holderGift.ivTreasureLev.setVisibility(View.GONE);
                    }
                    break;
                // The anchor-broadcast holder has no badge views, so this branch ignores otherTip
                // and fills only the portrait, the optional head frame, the nickname and plain
                // text.
                case TYPE_3://主播
                    ViewHolderZhuboGG holderZhuboGG = (ViewHolderZhuboGG) holder;
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderZhuboGG.messageItemPortraitLeft);
                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderZhuboGG.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderZhuboGG.imgHeadFrame);
                    } else {
                        holderZhuboGG.imgHeadFrame.setVisibility(View.GONE);
                    }
                    holderZhuboGG.tvNickLeft.setText(item.getUserName());
                    holderZhuboGG.nimMessageItemTextBody.setText(item.getContent());
                    break;
                case TYPE_7:
                    ViewHolderSysgg holderSysgg = (ViewHolderSysgg) holder;
                    // replaceAll takes a regular expression. This phrase has no special
                    // characters, so every literal occurrence is removed. A null content throws
                    // here.
                    String st1 = item.getContent().replaceAll("，速度围观", "");
                    // The first span is the fixed prefix plus the trimmed content, in color_F1FB32
                    // at size 13. The second is a fixed phrase in color_FB3232 at size 15. The
                    // true argument makes SpanUtils read both sizes as sp.
                    SpanUtils.with(holderSysgg.nimMessageItemTextBody).append("全服公告：" + st1)
                            .setForegroundColor(ColorUtils.getColor(R.color.color_F1FB32)).setFontSize(13, true)
                            .append("前往查看").setForegroundColor(ColorUtils.getColor(R.color.color_FB3232)).setFontSize(15, true).create();
                    break;
                // default sits in the middle of the switch but still catches only values without a
                // case label. Of the values getItemViewType returns, that is just TYPE_DEFAULT
                // (4). The cases after it are matched normally.
                default:
                    ViewHolderText holderText = (ViewHolderText) holder;
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderText.messageItemPortraitLeft);
                    holderText.tvNickLeft.setText(item.getUserName());
                    holderText.nimMessageItemTextBody.setText(item.getContent());
                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderText.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderText.imgHeadFrame);
                    } else {
                        holderText.imgHeadFrame.setVisibility(View.GONE);
                    }
                    // Same badge rule as the picture row: the kept http URLs fill the sex, user
                    // level, charm and treasure views in order, and none or more than four hide
                    // all of them.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> uLevs = new ArrayList<>();
                        uLevs.clear();
                        String[] levs = item.getOtherTip().split(",");
                        for (int i = 0; i < levs.length; i++) {
                            if (!TextUtils.isEmpty(levs[i])) {
                                if (levs[i].startsWith("http") || levs[i].startsWith("https")) {
                                    uLevs.add(levs[i]);
                                }
                            }
                        }
                        if (uLevs.size() == 4) {
                            holderText.ivUserSex.setVisibility(View.VISIBLE);
                            holderText.ivUserLev.setVisibility(View.VISIBLE);
                            holderText.ivCharmLev.setVisibility(View.VISIBLE);
                            holderText.ivTreasureLev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderText.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderText.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), holderText.ivCharmLev);
                            ImageLoader.displayImg(mContext, uLevs.get(3), holderText.ivTreasureLev);
                        } else if (uLevs.size() == 3) {
                            holderText.ivUserSex.setVisibility(View.VISIBLE);
                            holderText.ivUserLev.setVisibility(View.VISIBLE);
                            holderText.ivCharmLev.setVisibility(View.VISIBLE);
                            holderText.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderText.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderText.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), holderText.ivCharmLev);
                        } else if (uLevs.size() == 2) {
                            holderText.ivUserSex.setVisibility(View.VISIBLE);
                            holderText.ivUserLev.setVisibility(View.VISIBLE);
                            holderText.ivCharmLev.setVisibility(View.GONE);
                            holderText.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderText.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderText.ivUserLev);
                        } else if (uLevs.size() == 1) {
                            holderText.ivUserSex.setVisibility(View.VISIBLE);
                            holderText.ivUserLev.setVisibility(View.GONE);
                            holderText.ivCharmLev.setVisibility(View.GONE);
                            holderText.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderText.ivUserSex);
                        } else {
                            holderText.ivUserSex.setVisibility(View.GONE);
                            holderText.ivUserLev.setVisibility(View.GONE);
                            holderText.ivCharmLev.setVisibility(View.GONE);
                            holderText.ivTreasureLev.setVisibility(View.GONE);
                        }
                    } else {
                        holderText.ivUserSex.setVisibility(View.GONE);
                        holderText.ivUserLev.setVisibility(View.GONE);
                        holderText.ivCharmLev.setVisibility(View.GONE);
                        holderText.ivTreasureLev.setVisibility(View.GONE);
                    }
                    break;
                // A notice with a background image: the bean's head URL supplies the picture, and
                // its user name and content fill the two text lines.
                case TYPE_5://背景
                    ViewHolderSysY11 viewHolderSysY11 = (ViewHolderSysY11) holder;
                    // Angle brackets are stripped, so a user name <abc> shows as abc after the
                    // fixed prefix. A null user name or content throws, and the catch swallows it.
                    String userName = item.getUserName().replaceAll("<", "").replaceAll(">", "");
                    viewHolderSysY11.nimMessageItemBefore.setText("全服公告:" + userName);
                    viewHolderSysY11.nim_message_next.setText(item.getContent().replaceAll("<", "").replaceAll(">", ""));
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), viewHolderSysY11.img_bei);
                    break;
                // Builds the notice from views added at runtime to the flexbox. Each
                // comma-separated segment of the content adds a text view, an image view and a
                // second text view, in that order, so n segments give 3n children.
                case TYPE_6://全服公告Y12
                    ViewHolderSysY12 viewHolderSysY12 = (ViewHolderSysY12) holder;
                    // The holder may be recycled from an earlier notice, so its old children are
                    // removed first. Without this, the segments of every bound message would pile
                    // up.
                    viewHolderSysY12.flex_box_right.removeAllViews();
                    // Each segment must contain a '[' before a ']'. Otherwise indexOf or
                    // lastIndexOf returns -1 and substring throws; the catch then ends binding,
                    // and only the views of earlier segments remain.
                    String[] strings = item.getContent().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        String content = strings[i];
                        // The image URL is the text between the last '[' and the last ']'. For the
                        // segment A[u1]B>C[u2]D the url is u2, so only the last bracket pair in a
                        // segment becomes an image.
                        String url = content.substring(content.lastIndexOf("[") + 1, content.lastIndexOf("]"));
                        String str1, str2 = "", str3;

                        // otherTip decides how the first segment's middle part is cut, and a null
                        // otherTip throws here. Worked for A[u1]B>C[u2]D as segment 0: str1 is A
                        // (before the first '['), str2 is B> (after the first ']' through the last
                        // '>'), and str3 is D (after the last ']').
                        if (item.getOtherTip().equals("Y12")) {
                            if (i == 0) {
                                str1 = content.substring(0, content.indexOf("["));
                                str2 = content.substring(content.indexOf("]") + 1, content.lastIndexOf(">") + 1);
                                str3 = content.substring(content.lastIndexOf("]") + 1);
                            } else {
                                // Later segments take str1 up to and including the first '>' and
                                // leave str2 empty. A segment without '>' gets an empty str1,
                                // because indexOf returns -1 and -1 + 1 is 0.
                                str1 = content.substring(0, content.indexOf(">") + 1);
                                str3 = content.substring(content.lastIndexOf("]") + 1);
                            }
                        } else {
                            if (i == 0) {
                                str1 = content.substring(0, content.indexOf("["));
                                str2 = content.substring(content.indexOf("]") + 1, content.lastIndexOf(">") + 1);
                                // Outside Y12, a str2 that still holds a bracket pair is cut
                                // before its first '['. For segment A[u1]B[u2]C>D, str2 is B[u2]C>
                                // and becomes B.
                                if (str2.contains("[") && str2.contains("]")) {
                                    str2 = str2.substring(0, str2.indexOf("["));
                                }
                                str3 = content.substring(content.lastIndexOf("]") + 1);
                            } else {
                                str1 = content.substring(0, content.indexOf(">") + 1);
                                str3 = content.substring(content.lastIndexOf("]") + 1);
                            }
                        }

                        // The first text view shows str1 + str2. Text size 13 is in sp, the unit
                        // TextView uses by default.
                        TextView textView = new TextView(mContext);
                        textView.setTextSize(13);
                        // Angle brackets are removed first, and then marker characters become font
                        // tags: β opens and γ closes a #1D9AFF span, while 【 opens and 】 closes a
                        // #FE1E29 span. The order matters, because stripping < and > afterwards
                        // would destroy the inserted tags. For example, xβnmγy becomes x<font
                        // color='#1D9AFF'>nm</font>y, which Html.fromHtml renders in colour.
                        String string = (str1 + str2).replaceAll("<", "").replaceAll(">", "")
                                .replaceAll("β", "<font color='#1D9AFF'>").
                                        replaceAll("γ", "</font>")
                                .replaceAll("【", "<font color='#FE1E29'>").
                                        replaceAll("】", "</font>");
                        textView.setText(Html.fromHtml(string));
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setHeight(UiUtil.dip2px(30));
                        textView.setTextColor(ColorUtils.getColor(R.color.color_CD7F5E));
                        viewHolderSysY12.flex_box_right.addView(textView);
                        // The image between the two texts, loaded from this segment's url.
                        ImageView imgView = new ImageView(mContext);
                        imgView.setMaxHeight(UiUtil.dip2px(30));
                        ImageLoader.displayImg(mContext, url, imgView);
                        viewHolderSysY12.flex_box_right.addView(imgView);
                        // The trailing str3 is styled like the first text view but set as plain
                        // text, so any marker characters in it show literally.
                        TextView textView1 = new TextView(mContext);
                        textView1.setTextSize(13);
                        textView1.setGravity(Gravity.CENTER_VERTICAL);
                        textView1.setHeight(UiUtil.dip2px(30));
                        textView1.setTextColor(ColorUtils.getColor(R.color.color_CD7F5E));
                        textView1.setText(str3);
                        viewHolderSysY12.flex_box_right.addView(textView1);
                    }
                    break;
                // Dice row: the sender part matches the text row, but the content goes to tv_count
                // and the right-hand image shows a dice face.
                case TYPE_9:
                    ViewHolderShazi holderShai = (ViewHolderShazi) holder;
                    ImageLoader.displayImg(mContext, item.getGiftPic(), holderShai.ivGiftRight);
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderShai.messageItemPortraitLeft);
                    holderShai.tvNickLeft.setText(item.getUserName());
                    holderShai.tv_count.setText(item.getContent());
                    // Runs after the gift-picture load on the same view and sets the drawable that
                    // TCChatMsgListAdapter.getShaiziDrawable picks for the bean's dice count.
                    holderShai.ivGiftRight.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(item.getShaiziCount()));
                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderShai.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderShai.imgHeadFrame);
                    } else {
                        holderShai.imgHeadFrame.setVisibility(View.GONE);
                    }
                    // Same badge rule as the picture row.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> uLevs = new ArrayList<>();
                        uLevs.clear();
                        String[] levs = item.getOtherTip().split(",");
                        for (int i = 0; i < levs.length; i++) {
                            if (!TextUtils.isEmpty(levs[i])) {
                                if (levs[i].startsWith("http") || levs[i].startsWith("https")) {
                                    uLevs.add(levs[i]);
                                }
                            }
                        }
                        if (uLevs.size() == 4) {
                            holderShai.ivUserSex.setVisibility(View.VISIBLE);
                            holderShai.ivUserLev.setVisibility(View.VISIBLE);
                            holderShai.ivCharmLev.setVisibility(View.VISIBLE);
                            holderShai.ivTreasureLev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderShai.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderShai.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), holderShai.ivCharmLev);
                            ImageLoader.displayImg(mContext, uLevs.get(3), holderShai.ivTreasureLev);
                        } else if (uLevs.size() == 3) {
                            holderShai.ivUserSex.setVisibility(View.VISIBLE);
                            holderShai.ivUserLev.setVisibility(View.VISIBLE);
                            holderShai.ivCharmLev.setVisibility(View.VISIBLE);
                            holderShai.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderShai.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderShai.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), holderShai.ivCharmLev);
                        } else if (uLevs.size() == 2) {
                            holderShai.ivUserSex.setVisibility(View.VISIBLE);
                            holderShai.ivUserLev.setVisibility(View.VISIBLE);
                            holderShai.ivCharmLev.setVisibility(View.GONE);
                            holderShai.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderShai.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), holderShai.ivUserLev);
                        } else if (uLevs.size() == 1) {
                            holderShai.ivUserSex.setVisibility(View.VISIBLE);
                            holderShai.ivUserLev.setVisibility(View.GONE);
                            holderShai.ivCharmLev.setVisibility(View.GONE);
                            holderShai.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), holderShai.ivUserSex);
                        } else {
                            holderShai.ivUserSex.setVisibility(View.GONE);
                            holderShai.ivUserLev.setVisibility(View.GONE);
                            holderShai.ivCharmLev.setVisibility(View.GONE);
                            holderShai.ivTreasureLev.setVisibility(View.GONE);
                        }
                    } else {
                        holderShai.ivUserSex.setVisibility(View.GONE);
                        holderShai.ivUserLev.setVisibility(View.GONE);
                        holderShai.ivCharmLev.setVisibility(View.GONE);
                        holderShai.ivTreasureLev.setVisibility(View.GONE);
                    }
                    break;
                // System broadcast: plain content text only; no sender, image or badges.
                case TYPE_4://系统广播
                    ViewHolderSysgg holderSyst = (ViewHolderSysgg) holder;
                    holderSyst.nimMessageItemTextBody.setText(item.getContent());
                    break;
                // Nothing is bound here, so a TYPE_8 row keeps the sysgg layout's inflated
                // content. Because holders are pooled by view type, it never shows text left over
                // from a TYPE_4 or TYPE_7 row.
                case TYPE_8:
                    break;
                case TYPE_10://开牌
                    ViewHolderKaipai viewHolderKaipai = (ViewHolderKaipai) holder;
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), viewHolderKaipai.messageItemPortraitLeft);
                    viewHolderKaipai.tvNickLeft.setText(item.getUserName());
                    // tv_count gets one spanned text: the content in color_F1FB32 at 13sp,
                    // followed by an inline image of the dice drawable for getShaiziCount.
                    SpanUtils.with(viewHolderKaipai.tv_count).append(item.getContent())
                            .setForegroundColor(ColorUtils.getColor(R.color.color_F1FB32)).setFontSize(13, true)
                            .appendImage(TCChatMsgListAdapter.getShaiziDrawable(item.getShaiziCount())).create();

                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        viewHolderKaipai.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), viewHolderKaipai.imgHeadFrame);
                    } else {
                        viewHolderKaipai.imgHeadFrame.setVisibility(View.GONE);
                    }
                    // Same badge rule as the picture row.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> uLevs = new ArrayList<>();
                        uLevs.clear();
                        String[] levs = item.getOtherTip().split(",");
                        for (int i = 0; i < levs.length; i++) {
                            if (!TextUtils.isEmpty(levs[i])) {
                                if (levs[i].startsWith("http") || levs[i].startsWith("https")) {
                                    uLevs.add(levs[i]);
                                }
                            }
                        }
                        if (uLevs.size() == 4) {
                            viewHolderKaipai.ivUserSex.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivUserLev.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivCharmLev.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivTreasureLev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), viewHolderKaipai.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), viewHolderKaipai.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), viewHolderKaipai.ivCharmLev);
                            ImageLoader.displayImg(mContext, uLevs.get(3), viewHolderKaipai.ivTreasureLev);
                        } else if (uLevs.size() == 3) {
                            viewHolderKaipai.ivUserSex.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivUserLev.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivCharmLev.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), viewHolderKaipai.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), viewHolderKaipai.ivUserLev);
                            ImageLoader.displayImg(mContext, uLevs.get(2), viewHolderKaipai.ivCharmLev);
                        } else if (uLevs.size() == 2) {
                            viewHolderKaipai.ivUserSex.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivUserLev.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivCharmLev.setVisibility(View.GONE);
                            viewHolderKaipai.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), viewHolderKaipai.ivUserSex);
                            ImageLoader.displayImg(mContext, uLevs.get(1), viewHolderKaipai.ivUserLev);
                        } else if (uLevs.size() == 1) {
                            viewHolderKaipai.ivUserSex.setVisibility(View.VISIBLE);
                            viewHolderKaipai.ivUserLev.setVisibility(View.GONE);
                            viewHolderKaipai.ivCharmLev.setVisibility(View.GONE);
                            viewHolderKaipai.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, uLevs.get(0), viewHolderKaipai.ivUserSex);
                        } else {
                            viewHolderKaipai.ivUserSex.setVisibility(View.GONE);
                            viewHolderKaipai.ivUserLev.setVisibility(View.GONE);
                            viewHolderKaipai.ivCharmLev.setVisibility(View.GONE);
                            viewHolderKaipai.ivTreasureLev.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderKaipai.ivUserSex.setVisibility(View.GONE);
                        viewHolderKaipai.ivUserLev.setVisibility(View.GONE);
                        viewHolderKaipai.ivCharmLev.setVisibility(View.GONE);
                        viewHolderKaipai.ivTreasureLev.setVisibility(View.GONE);
                    }
                    break;
                // Game-file row. The content holds leading text, a bracketed url, and trailing
                // text.
                case TYPE_11://游戏文件
                    ViewHolderFile viewHolderFile = (ViewHolderFile) holder;
                    String con = item.getContent();
                    // Worked example: for Hi <nm> won[u]! the url is u, str1 is Hi <nm> won and
                    // str2 is !. Content without '[' or ']' throws at these substrings and leaves
                    // the row's views unchanged.
                    String url = con.substring(con.lastIndexOf("[") + 1, con.lastIndexOf("]"));
                    String str1 = con.substring(0, con.lastIndexOf("["));
                    String str2 = con.substring(con.lastIndexOf("]") + 1);

                    // Each '<' becomes an opening font tag and each '>' a closing one, so the str1
                    // above renders as Hi, then nm in #D91D04, then won.
                    viewHolderFile.nimMessageItemTextBody.setText(Html.fromHtml(
                            str1.replaceAll("<", "<font color='#D91D04'>")
                                    .replaceAll(">", "</font>")));
                    viewHolderFile.tv_right.setText(str2);
                    ImageLoader.displayImg(mContext, url, viewHolderFile.img_gift);
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * A null list counts as zero rows, so RecyclerView never calls the position-based methods on
     * it.
     */
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolderText extends RecyclerView.ViewHolder {
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;

        public ViewHolderText(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field when the holder is created, so
            // onBindViewHolder can use them without lookups. A layout missing one of these ids
            // throws IllegalStateException here, inside onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_1 picture rows. ivGif receives either the asset bitmap or the loaded content
     * image.
     */
    static class ViewHolderPic extends RecyclerView.ViewHolder {
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.iv_gif)
        ImageView ivGif;

        public ViewHolderPic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_2 gift rows. tvRecName, ivGiftRight and tvGiftSum hold the receiver and gift
     * names, the gift image, and the count.
     */
    static class ViewHolderGift extends RecyclerView.ViewHolder {
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.tv_rec_name)
        TextView tvRecName;
        @BindView(R.id.iv_gift_right)
        ImageView ivGiftRight;
        @BindView(R.id.tv_gift_sum)
        TextView tvGiftSum;
        @BindView(R.id.text_layout)
        LinearLayout textLayout;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;

        public ViewHolderGift(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_3 rows. It has no badge views, which is why that branch skips otherTip.
     */
    static class ViewHolderZhuboGG extends RecyclerView.ViewHolder {
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;

        public ViewHolderZhuboGG(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by TYPE_4, TYPE_7 and TYPE_8 rows, all inflated from audio_room_sysgg_adapter.
     */
    static class ViewHolderSysgg extends RecyclerView.ViewHolder {

        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;

        public ViewHolderSysgg(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_5 notices: two text lines over the img_bei background image.
     */
    static class ViewHolderSysY11 extends RecyclerView.ViewHolder {

        @BindView(R.id.nim_message_before)
        TextView nimMessageItemBefore;
        @BindView(R.id.nim_message_next)
        TextView nim_message_next;
        @BindView(R.id.img_bei)
        ImageView img_bei;

        public ViewHolderSysY11(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_6 notices. flex_box_right is emptied and refilled with runtime views on
     * every bind.
     */
    static class ViewHolderSysY12 extends RecyclerView.ViewHolder {
        @BindView(R.id.flex_box_right)
        FlexboxLayout flex_box_right;

        public ViewHolderSysY12(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_9 dice rows from audio_room_shaizi_adapter.
     */
    static class ViewHolderShazi extends RecyclerView.ViewHolder {
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.iv_gift_right)
        ImageView ivGiftRight;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.text_layout)
        LinearLayout textLayout;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;

        public ViewHolderShazi(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_10 rows. tv_count carries both the content text and the inline dice image.
     */
    static class ViewHolderKaipai extends RecyclerView.ViewHolder {
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.text_layout)
        LinearLayout textLayout;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;

        public ViewHolderKaipai(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_11 rows: marked-up text, a middle image from the bracketed url, and trailing
     * text.
     */
    static class ViewHolderFile extends RecyclerView.ViewHolder {


        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;

        @BindView(R.id.img_gift)
        ImageView img_gift;
        @BindView(R.id.tv_right)
        TextView tv_right;

        public ViewHolderFile(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
