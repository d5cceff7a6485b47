/*
 * Binds a list of MsgBean chat-room messages to a ListView. Each message's news-type code selects
 * one of twelve view types, which share ten distinct layouts. getItemViewType maps the code to a
 * view type, and getView inflates or recycles the matching layout with its ButterKnife holder
 * before binding avatars, badge icons, gift and dice images and parsed announcement text. The
 * adapter registers itself as the list's scroll listener. Outside a touch scroll,
 * notifyDataSetChanged also resizes the ListView to fit up to seven newest rows and jumps to the
 * last row. Helper methods fade rows out over eight seconds, keeping per-position creation times
 * in mAnimatorInfoList and tagging each view with its running AnimatorSet.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as both the adapter and the scroll listener of the same ListView, so the scroll state it
 * records decides whether a data change also resizes the list and whether rows fade or stay
 * opaque.
 */
public class TCChatMsgListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    /**
     * clearFinishItem trims mList to this many newest messages and caps mArray at twice this value
     * (100).
     */
    private final static int MAXITEMCOUNT = 50;
    /**
     * Length in milliseconds of a full fade from opaque to transparent; continueAnimator shortens
     * it by the time already elapsed.
     */
    private final static int ANIMATORDURING = 8000;
    /**
     * continueAnimator animates only rows among this many newest positions.
     */
    private final static int MAXANIMATORCOUNT = 8;
    /**
     * Pixel cap for the measured list height in redrawListViewHeight; the same value is passed as
     * the AT_MOST width spec when each row is measured.
     */
    private final static int MAXLISTVIEWHEIGHT = 450;
    /**
     * redrawListViewHeight measures at most this many newest rows; it is also the base of
     * getViewTypeCount (7 + 5 = 12).
     */
    private final static int ITEM_COUNT = 7;

    private Context mContext;
    /**
     * Holds the list reference passed to the constructor or setNewData, not a copy, so removals in
     * clearFinishItem change the caller's list as well.
     */
    private List<MsgBean> mList;
    private ListView mListView;
    /**
     * Registry of AnimatorSets started by playViewAnimator; stopViewAnimator removes a set when it
     * cancels it.
     */
    private LinkedList<AnimatorSet> mAnimatorSetList;
    /**
     * One creation timestamp per adapter position, where entry i belongs to mList item i;
     * clearFinishItem removes entries from the front in step with mList.
     */
    private LinkedList<AnimatorInfo> mAnimatorInfoList;
    /**
     * Items that already received an AnimatorInfo, matched with equals through contains; capped at
     * 100 entries.
     */
    private ArrayList<MsgBean> mArray = new ArrayList<>();
    private static String TAG = "TCChatMsgListAdapter";
    /**
     * Height last computed by redrawListViewHeight; once it reaches MAXLISTVIEWHEIGHT, later
     * resize calls return at once.
     */
    private int mTotalHeight;
    /**
     * Set by a touch scroll and cleared only when the list goes idle. While it is true,
     * notifyDataSetChanged skips the resize and auto-scroll, and
     * playViewAnimator(View,int,MsgBean) shows rows at full alpha.
     */
    private boolean mScrolling = false;
    /**
     * These constants are the values getItemViewType returns; with TYPE_DEFAULT they cover 0
     * through 11 exactly once each, and ListView requires every type to be below getViewTypeCount.
     */
    private final int TYPE_1 = 0;//图片(表情)
    private final int TYPE_2 = 1;//礼物消息
    private final int TYPE_3 = 2;//主播系统公告
    private final int TYPE_4 = 3;//系统公告
    private final int TYPE_5 = 5;//系统消息类型(Y11),大喇叭喊话
    private final int TYPE_6 = 6;//系统消息类型(Y12),出现在房间进入和退出，表情，出现在大喇叭上面
    private final int TYPE_7 = 7;//分区点金龙，屠龙
    private final int TYPE_8 = 8;//gm礼物全服广播
    private final int TYPE_9 = 9;//骰子类型
    private final int TYPE_10 = 10;//开牌类型
    private final int TYPE_11 = 11;//游戏PK
    /**
     * Fallback type for any news-type code not listed in getItemViewType; it fills the gap at 4
     * between TYPE_4 and TYPE_5.
     */
    private final int TYPE_DEFAULT = 4;//文本

    /**
     * Stores the context, list and data, and registers this adapter as the ListView's scroll
     * listener. This replaces any listener set on that list before, since a ListView keeps only
     * one.
     */
    public TCChatMsgListAdapter(Context context, ListView listView, List<MsgBean> data) {
        mContext = context;
        mListView = listView;
        mList = data;
        mAnimatorSetList = new LinkedList<>();
        mAnimatorInfoList = new LinkedList<>();
        mListView.setOnScrollListener(this);
    }

    public interface OnitemClickListener {
        void click(MsgBean bean);
    }

    /**
     * Null until setOnItemClickListener is called; getView checks it at click time, so it can be
     * set after rows are already bound.
     */
    OnitemClickListener mListener;

    public void setOnItemClickListener(OnitemClickListener l) {
        mListener = l;
    }

    /**
     * Replaces the backing list and goes through the overridden notifyDataSetChanged, so a swap
     * outside a touch scroll also resizes the list and jumps to its last row.
     */
    public void setNewData(List<MsgBean> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when messages are removed from the front.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // 7 + 5 = 12 view types, matching values 0 to 11 from getItemViewType; a smaller count
        // would let ListView receive an out-of-range type.
        return ITEM_COUNT + 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: newsType 22 maps to TYPE_9, and newsType 2 is not listed, so it falls to
        // TYPE_DEFAULT. Codes 16, 19 and 21 share one layout in getView but stay separate view
        // types.
        switch (mList.get(position).getNewsType()) {
            case 1://聊天
                return TYPE_1;
            case 7://礼物
                return TYPE_2;
            case 9://你点亮了全服小喇叭
                return TYPE_3;
            case 16:
                return TYPE_4;
            case 17://大喇叭喊话
                return TYPE_5;
            case 18://表情
                return TYPE_6;
            case 19://分区金龙 屠龙
                return TYPE_7;
            case 21:
                return TYPE_8;
            case 22://骰子类型
                return TYPE_9;
            case 23://开牌
                return TYPE_10;
            case 24://PK
                return TYPE_11;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup arg2) {
        ViewHolderPic holderPic = null;
        ViewHolderGift holderGift = null;
        ViewHolderZhuboGG holderZhuboGG = null;
        ViewHolderShazi holderShazi = null;
        ViewHolderKaipai holderKaipai = null;
        ViewHolderSysgg holderSysgg = null;
        ViewHolderSysY11 holderSysY11 = null;
        ViewHolderFile holderFile = null;
        ViewHolderText holderText = null;
        ViewHolderSysY12 holderSysY12 = null;
        View rootView = null;
        // Declared final so the click listener below can capture it.
        final MsgBean item = mList.get(pos);
        final int type = getItemViewType(pos);
        // No view to recycle: the layout is chosen by type, and its holder, built by ButterKnife,
        // is kept as the view's tag. A layout missing a bound id throws from ButterKnife.bind,
        // which sits outside the try block below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            switch (type) {
                case TYPE_1:
                    rootView = inflater.inflate(R.layout.audio_room_pic_adapter, arg2, false);
                    holderPic = new ViewHolderPic(rootView);
                    rootView.setTag(holderPic);
                    break;
                case TYPE_2:
                    rootView = inflater.inflate(R.layout.audio_room_gift_adapter, arg2, false);
                    holderGift = new ViewHolderGift(rootView);
                    rootView.setTag(holderGift);
                    break;
                case TYPE_3:
                    rootView = inflater.inflate(R.layout.audio_room_zhubogg_adapter, arg2, false);
                    holderZhuboGG = new ViewHolderZhuboGG(rootView);
                    rootView.setTag(holderZhuboGG);
                    break;
                case TYPE_6:
                    rootView = inflater.inflate(R.layout.audio_room_sysy12_adapter, arg2, false);
                    holderSysY12 = new ViewHolderSysY12(rootView);
                    rootView.setTag(holderSysY12);
                    break;
                case TYPE_8:
                // TYPE_8 and TYPE_4 here, and TYPE_7 below, inflate the same layout and holder;
                // because they are distinct view types, ListView never recycles one into another.
                case TYPE_4:
                    rootView = inflater.inflate(R.layout.audio_room_sysgg_adapter, arg2, false);
                    holderSysgg = new ViewHolderSysgg(rootView);
                    rootView.setTag(holderSysgg);
                    break;
                case TYPE_5:
                    rootView = inflater.inflate(R.layout.audio_room_sysy11_adapter, arg2, false);
                    holderSysY11 = new ViewHolderSysY11(rootView);
                    rootView.setTag(holderSysY11);
                    break;
                case TYPE_7:
                    rootView = inflater.inflate(R.layout.audio_room_sysgg_adapter, arg2, false);
                    holderSysgg = new ViewHolderSysgg(rootView);
                    rootView.setTag(holderSysgg);
                    break;
                case TYPE_9://骰子
                    rootView = inflater.inflate(R.layout.audio_room_shaizi_adapter, arg2, false);
                    holderShazi = new ViewHolderShazi(rootView);
                    rootView.setTag(holderShazi);
                    break;
                case TYPE_10:
                    rootView = inflater.inflate(R.layout.audio_room_kaipai_adapter, arg2, false);
                    holderKaipai = new ViewHolderKaipai(rootView);
                    rootView.setTag(holderKaipai);
                    break;
                case TYPE_11:
                    //小游戏
                    rootView = inflater.inflate(R.layout.audio_room_gamefaile_adapter, arg2, false);
                    holderFile = new ViewHolderFile(rootView);
                    rootView.setTag(holderFile);
                    break;
                case TYPE_DEFAULT:
                default:
                    rootView = inflater.inflate(R.layout.audio_room_text_adapter, arg2, false);
                    holderText = new ViewHolderText(rootView);
                    rootView.setTag(holderText);
                    break;

            }
        } else {
            // ListView passes back only a view that was created for the same view type, so the tag
            // cast matches the holder type made in the branch above.
            switch (type) {
                case TYPE_1:
                    holderPic = (ViewHolderPic) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_2:
                    holderGift = (ViewHolderGift) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_3:
                    holderZhuboGG = (ViewHolderZhuboGG) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_6:
                    holderSysY12 = (ViewHolderSysY12) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_8:
                case TYPE_4:
                    holderSysgg = (ViewHolderSysgg) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_5:
                    holderSysY11 = (ViewHolderSysY11) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_7:
                    holderSysgg = (ViewHolderSysgg) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_9:
                    holderShazi = (ViewHolderShazi) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_10:
                    holderKaipai = (ViewHolderKaipai) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_11:
                    holderFile = (ViewHolderFile) convertView.getTag();
                    rootView = convertView;
                    break;
                case TYPE_DEFAULT:
                default:
                    holderText = (ViewHolderText) convertView.getTag();
                    rootView = convertView;
                    break;
            }
        }
        // A new listener is set on every bind so the click reports the item now at this position,
        // not the one the recycled view showed before.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.click(item);
            }
        });


        // The catch discards any exception raised while binding, for example from a substring on
        // malformed content or a call on a null field. The row is still returned, showing whatever
        // was set before the failure.
        try {
            switch (type) {
                case TYPE_1:
                    // TYPE_1 row: avatar, nickname, optional head frame, badge icons and an image
                    // that comes either from a local asset or from a URL.
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderPic.messageItemPortraitLeft);
                    holderPic.tvNickLeft.setText(item.getUserName());
                    // The frame is hidden when there is no URL, so a recycled row does not keep
                    // the previous sender's frame.
                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderPic.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderPic.imgHeadFrame);
                    } else {
                        holderPic.imgHeadFrame.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> tipList = new ArrayList<>();
                        tipList.clear();
                        String[] split = item.getOtherTip().split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i])) {
                                if (split[i].startsWith("http") || split[i].startsWith("https")) {
                                    tipList.add(split[i]);
                                }
                            }
                        }
                        // URLs fill the slots in order: sex, user level, charm, treasure. Every
                        // branch sets all four visibilities because a recycled row carries the
                        // previous item's state. Two URLs show the sex and user-level icons and
                        // hide the other two.
                        if (tipList.size() == 4) {
                            holderPic.ivUserSex.setVisibility(View.VISIBLE);
                            holderPic.ivUserLev.setVisibility(View.VISIBLE);
                            holderPic.ivCharmLev.setVisibility(View.VISIBLE);
                            holderPic.ivTreasureLev.setVisibility(View.VISIBLE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderPic.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderPic.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderPic.ivCharmLev);
                            ImageLoader.displayImg(mContext, tipList.get(3), holderPic.ivTreasureLev);
                        } else if (tipList.size() == 3) {
                            holderPic.ivUserSex.setVisibility(View.VISIBLE);
                            holderPic.ivUserLev.setVisibility(View.VISIBLE);
                            holderPic.ivCharmLev.setVisibility(View.VISIBLE);
                            holderPic.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderPic.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderPic.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderPic.ivCharmLev);
                        } else if (tipList.size() == 2) {
                            holderPic.ivUserSex.setVisibility(View.VISIBLE);
                            holderPic.ivUserLev.setVisibility(View.VISIBLE);
                            holderPic.ivCharmLev.setVisibility(View.GONE);
                            holderPic.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderPic.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderPic.ivUserLev);
                        } else if (tipList.size() == 1) {
                            holderPic.ivUserSex.setVisibility(View.VISIBLE);
                            holderPic.ivUserLev.setVisibility(View.GONE);
                            holderPic.ivCharmLev.setVisibility(View.GONE);
                            holderPic.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, tipList.get(0), holderPic.ivUserSex);
                        } else {
                            holderPic.ivUserSex.setVisibility(View.GONE);
                            holderPic.ivUserLev.setVisibility(View.GONE);
                            holderPic.ivCharmLev.setVisibility(View.GONE);
                            holderPic.ivTreasureLev.setVisibility(View.GONE);
                        }
                    } else {
                        holderPic.ivUserSex.setVisibility(View.GONE);
                        holderPic.ivUserLev.setVisibility(View.GONE);
                        holderPic.ivCharmLev.setVisibility(View.GONE);
                        holderPic.ivTreasureLev.setVisibility(View.GONE);
                    }

                    // When isShow is set and getTypeByPicUrl returns a non-empty type, the image
                    // is read from assets at ani_emoji/<type>_<result>.png. For example, type t
                    // with result 3 gives "ani_emoji/t_3.png". Otherwise the content is loaded as
                    // an image URL through ImageLoader.
                    if (item.getIsShow() && !TextUtils.isEmpty(CommonUtils.getTypeByPicUrl(item.getContent()))) {
                        AppLog.e("isShow");
                        String type1 = CommonUtils.getTypeByPicUrl(item.getContent());
                        Bitmap bitmap = CommonUtils.getImageFromAssetsFile(mContext, "ani_emoji/" + type1 + "_" + item.getResult() + ".png");
                        holderPic.ivGif.setImageBitmap(bitmap);
                    } else {
                        AppLog.e("noShow");
                        ImageLoader.displayImg(mContext, item.getContent(), holderPic.ivGif);
                    }
                    break;
                case TYPE_2:
                    ImageLoader.displayImg(mContext, item.getGiftPic(), holderGift.ivGiftRight);
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderGift.messageItemPortraitLeft);
                    holderGift.tvNickLeft.setText(item.getUserName());
                    // The receiver name and the gift name go into one spannable on tvRecName, each
                    // in its own colour.
                    SpanUtils.with(holderGift.tvRecName)
                            .append(item.getGiftRecName())
                            .setForegroundColor(ColorUtils.getColor(R.color.white))
                            .append(item.getGiftName())
                            .setForegroundColor(ColorUtils.getColor(R.color.color_FFE364))
                            .create();
                    // The count is shown with an "X" prefix, so a count of 3 displays as "X3".
                    holderGift.tvGiftSum.setText("X" + item.getGiftCount());
                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderGift.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderGift.imgHeadFrame);
                    } else {
                        holderGift.imgHeadFrame.setVisibility(View.GONE);
                    }
                    // Badge parsing follows the same rules as in the TYPE_1 branch.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> tipList = new ArrayList<>();
                        tipList.clear();
                        String[] split = item.getOtherTip().split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i])) {
                                if (split[i].startsWith("http") || split[i].startsWith("https")) {
                                    tipList.add(split[i]);
                                }
                            }
                        }
                        if (tipList.size() == 4) {
                            holderGift.ivUserSex.setVisibility(View.VISIBLE);
                            holderGift.ivUserLev.setVisibility(View.VISIBLE);
                            holderGift.ivCharmLev.setVisibility(View.VISIBLE);
                            holderGift.ivTreasureLev.setVisibility(View.VISIBLE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderGift.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderGift.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderGift.ivCharmLev);
                            ImageLoader.displayImg(mContext, tipList.get(3), holderGift.ivTreasureLev);
                        } else if (tipList.size() == 3) {
                            holderGift.ivUserSex.setVisibility(View.VISIBLE);
                            holderGift.ivUserLev.setVisibility(View.VISIBLE);
                            holderGift.ivCharmLev.setVisibility(View.VISIBLE);
                            holderGift.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderGift.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderGift.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderGift.ivCharmLev);
                        } else if (tipList.size() == 2) {
                            holderGift.ivUserSex.setVisibility(View.VISIBLE);
                            holderGift.ivUserLev.setVisibility(View.VISIBLE);
                            holderGift.ivCharmLev.setVisibility(View.GONE);
                            holderGift.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderGift.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderGift.ivUserLev);
                        } else if (tipList.size() == 1) {
                            holderGift.ivUserSex.setVisibility(View.VISIBLE);
                            holderGift.ivUserLev.setVisibility(View.GONE);
                            holderGift.ivCharmLev.setVisibility(View.GONE);
                            holderGift.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, tipList.get(0), holderGift.ivUserSex);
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
                // TYPE_3 binds avatar, optional frame, nickname and the plain content; this layout
                // has no badge icons.
                case TYPE_3:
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
                // TYPE_4 shows only the content text.
                case TYPE_4:
                    holderSysgg.nimMessageItemTextBody.setText(item.getContent());
                    break;
                case TYPE_5:
                    // TYPE_5 removes every angle bracket from the name and the content before
                    // display, so "<Tom>" becomes "Tom". The name follows a fixed announcement
                    // prefix, and headUrl is loaded into img_bei.
                    String tipName = item.getUserName().replaceAll("<", "").replaceAll(">", "");
                    holderSysY11.nimMessageItemBefore.setText("全服公告:" + tipName);
                    holderSysY11.nim_message_next.setText(item.getContent().replaceAll("<", "").replaceAll(">", ""));
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderSysY11.img_bei);
                    break;
                case TYPE_6:
                    // The flexbox is cleared first because a recycled row still holds the children
                    // added by its previous bind.
                    holderSysY12.flex_box_right.removeAllViews();
                    // Content is split on commas; each segment adds three children to the flexbox:
                    // a text, an image and a second text.
                    String[] split = item.getContent().split(",");
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        // The image URL is the text between the last "[" and the last "]". A
                        // segment lacking either bracket throws, which the outer catch absorbs,
                        // leaving the row partly built.
                        String img = s.substring(s.lastIndexOf("[") + 1, s.lastIndexOf("]"));
                        String content1;
                        String second;
                        String content2;
                        // An otherTip of "Y12" selects the first parsing rule; a null otherTip
                        // makes equals throw, which the outer catch absorbs.
                        if (item.getOtherTip().equals("Y12")) {
                            // Trace for the first segment "ab[p]cd>ef[q]gh": img is "q", content1
                            // is "ab", second is "cd>" and content2 is "gh". The row shows "abcd",
                            // then image q, then "gh".
                            if (i == 0) {
                                content1 = s.substring(0, s.indexOf("["));
                                second = s.substring(s.indexOf("]") + 1, s.lastIndexOf(">") + 1);
                                content2 = s.substring(s.lastIndexOf("]") + 1);
                            } else {
                                content1 = s.substring(0, s.indexOf(">") + 1);
                                second = "";
                                content2 = s.substring(s.lastIndexOf("]") + 1);
                            }
                        } else {
                            if (i == 0) {
                                content1 = s.substring(0, s.indexOf("["));
                                second = s.substring(s.indexOf("]") + 1, s.lastIndexOf(">") + 1);
                                // Unlike the Y12 rule, a bracket pair inside second cuts it at its
                                // first "[". For "ab[p]cd[r]e>f[q]g", second is first "cd[r]e>"
                                // and then becomes "cd".
                                if (second.contains("[") && second.contains("]")) {
                                    second = second.substring(0, second.indexOf("["));
                                }
                                content2 = s.substring(s.lastIndexOf("]") + 1);
                            } else {
                                content1 = s.substring(0, s.indexOf(">") + 1);
                                content2 = s.substring(s.lastIndexOf("]") + 1);
                                second = "";
                            }
                        }

                        TextView tv1 = new TextView(mContext);
                        tv1.setTextSize(13);
                        String s1 = content1 + second;
                        // Raw angle brackets are removed first. Then β and γ, and 【 and 】, become
                        // opening and closing font tags in two colours, so only these generated
                        // tags reach Html.fromHtml. For example, "βTomγ" renders Tom in the first
                        // colour.
                        tv1.setText(Html.fromHtml(s1.replaceAll("<", "").replaceAll(">", "")
                                .replaceAll("β", "<font color='#1D9AFF'>").replaceAll("γ", "</font>").
                                        replaceAll("【", "<font color='#FE1E29'>").replaceAll("】", "</font>")
                        ));
                        tv1.setGravity(Gravity.CENTER_VERTICAL);
                        // The 30dp text height and the 30dp image maximum keep every child of a
                        // segment on a common line height inside the flexbox.
                        tv1.setHeight(UiUtil.dip2px(30));
                        tv1.setTextColor(ColorUtils.getColor(R.color.color_CD7F5E));
                        holderSysY12.flex_box_right.addView(tv1);

                        ImageView iv = new ImageView(mContext);
                        iv.setMaxHeight(UiUtil.dip2px(30));
                        ImageLoader.displayImg(mContext, img, iv);
                        holderSysY12.flex_box_right.addView(iv);

                        TextView tv2 = new TextView(mContext);
                        tv2.setTextSize(13);
                        tv2.setGravity(Gravity.CENTER_VERTICAL);
                        tv2.setHeight(UiUtil.dip2px(30));
                        tv2.setTextColor(ColorUtils.getColor(R.color.color_CD7F5E));
                        tv2.setText(content2);
                        holderSysY12.flex_box_right.addView(tv2);
                    }
                    break;
                case TYPE_7:
                    //遮蔽速度围观
                    String tipGong = item.getContent().replaceAll("，速度围观", "");
                    SpanUtils.with(holderSysgg.nimMessageItemTextBody)
                            .append("全服公告：" + tipGong).
                            setForegroundColor(ColorUtils.getColor(R.color.color_F1FB32)).setFontSize(13, true)
                            .append("前往查看")
                            .setForegroundColor(ColorUtils.getColor(R.color.color_FB3232)).setFontSize(15, true)
                            .create();
                    break;
                // Nothing is bound for TYPE_8, so the row shows the inflated layout as it is.
                case TYPE_8:
                    //不显示
                    break;
                case TYPE_11:
                    // For TYPE_11, the image URL lies between the last "[" and the last "]", text1
                    // is everything before that "[", and text2 is everything after that "]". For
                    // example, "<Tom> won [u] x2" gives text1 "<Tom> won " with Tom wrapped in a
                    // font tag, img "u" and text2 " x2".
                    String info = item.getContent();
                    String img = info.substring(info.lastIndexOf("[") + 1, info.lastIndexOf("]"));
                    String text1 = info.substring(0, info.lastIndexOf("["));
                    String text2 = info.substring(info.lastIndexOf("]") + 1);
                    holderFile.nimMessageItemTextBody.setText(Html.fromHtml(text1.replaceAll("<", "<font color='#D91D04'>").
                            replaceAll(">", "</font>")));
                    holderFile.tv_right.setText(text2);
                    ImageLoader.displayImg(mContext,img,holderFile.img_gift);
                    break;
                case TYPE_9://骰子
                    // TYPE_9 row: ivGiftRight gets an ImageLoader request for giftPic and then, a
                    // few lines on, a drawable picked from getShaiziCount.
                    ImageLoader.displayImg(mContext, item.getGiftPic(), holderShazi.ivGiftRight);
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderShazi.messageItemPortraitLeft);
                    holderShazi.tvNickLeft.setText(item.getUserName());
                    holderShazi.tv_count.setText(item.getContent());

                    holderShazi.ivGiftRight.setImageResource(getShaiziDrawable(item.getShaiziCount()));

                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderShazi.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderShazi.imgHeadFrame);
                    } else {
                        holderShazi.imgHeadFrame.setVisibility(View.GONE);
                    }
                    // Badge parsing follows the same rules as in the TYPE_1 branch.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> tipList = new ArrayList<>();
                        tipList.clear();
                        String[] split2 = item.getOtherTip().split(",");
                        for (int i = 0; i < split2.length; i++) {
                            if (!TextUtils.isEmpty(split2[i])) {
                                if (split2[i].startsWith("http") || split2[i].startsWith("https")) {
                                    tipList.add(split2[i]);
                                }
                            }
                        }
                        if (tipList.size() == 4) {
                            holderShazi.ivUserSex.setVisibility(View.VISIBLE);
                            holderShazi.ivUserLev.setVisibility(View.VISIBLE);
                            holderShazi.ivCharmLev.setVisibility(View.VISIBLE);
                            holderShazi.ivTreasureLev.setVisibility(View.VISIBLE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderShazi.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderShazi.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderShazi.ivCharmLev);
                            ImageLoader.displayImg(mContext, tipList.get(3), holderShazi.ivTreasureLev);
                        } else if (tipList.size() == 3) {
                            holderShazi.ivUserSex.setVisibility(View.VISIBLE);
                            holderShazi.ivUserLev.setVisibility(View.VISIBLE);
                            holderShazi.ivCharmLev.setVisibility(View.VISIBLE);
                            holderShazi.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderShazi.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderShazi.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderShazi.ivCharmLev);
                        } else if (tipList.size() == 2) {
                            holderShazi.ivUserSex.setVisibility(View.VISIBLE);
                            holderShazi.ivUserLev.setVisibility(View.VISIBLE);
                            holderShazi.ivCharmLev.setVisibility(View.GONE);
                            holderShazi.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderShazi.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderShazi.ivUserLev);
                        } else if (tipList.size() == 1) {
                            holderShazi.ivUserSex.setVisibility(View.VISIBLE);
                            holderShazi.ivUserLev.setVisibility(View.GONE);
                            holderShazi.ivCharmLev.setVisibility(View.GONE);
                            holderShazi.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, tipList.get(0), holderShazi.ivUserSex);
                        } else {
                            holderShazi.ivUserSex.setVisibility(View.GONE);
                            holderShazi.ivUserLev.setVisibility(View.GONE);
                            holderShazi.ivCharmLev.setVisibility(View.GONE);
                            holderShazi.ivTreasureLev.setVisibility(View.GONE);
                        }
                    } else {
                        holderShazi.ivUserSex.setVisibility(View.GONE);
                        holderShazi.ivUserLev.setVisibility(View.GONE);
                        holderShazi.ivCharmLev.setVisibility(View.GONE);
                        holderShazi.ivTreasureLev.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_10://开牌
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderKaipai.messageItemPortraitLeft);
                    holderKaipai.tvNickLeft.setText(item.getUserName());
                    // For TYPE_10 the content and the dice-face drawable are combined in one
                    // spannable on tv_count, so this layout needs no separate dice view.
                    SpanUtils.with(holderKaipai.tv_count)
                            .append(item.getContent())
                            .setForegroundColor(ColorUtils.getColor(R.color.color_F1FB32)).setFontSize(13, true)
                            .appendImage(getShaiziDrawable(item.getShaiziCount()))
                            .create();

                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderKaipai.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderKaipai.imgHeadFrame);
                    } else {
                        holderKaipai.imgHeadFrame.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> tipList = new ArrayList<>();
                        tipList.clear();
                        String[] split2 = item.getOtherTip().split(",");

                        for (int i = 0; i < split2.length; i++) {
                            if (!TextUtils.isEmpty(split2[i])) {
                                if (split2[i].startsWith("http") || split2[i].startsWith("https")) {
                                    tipList.add(split2[i]);
                                }
                            }
                        }
                        if (tipList.size() == 4) {
                            holderKaipai.ivUserSex.setVisibility(View.VISIBLE);
                            holderKaipai.ivUserLev.setVisibility(View.VISIBLE);
                            holderKaipai.ivCharmLev.setVisibility(View.VISIBLE);
                            holderKaipai.ivTreasureLev.setVisibility(View.VISIBLE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderKaipai.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderKaipai.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderKaipai.ivCharmLev);
                            ImageLoader.displayImg(mContext, tipList.get(3), holderKaipai.ivTreasureLev);
                        } else if (tipList.size() == 3) {
                            holderKaipai.ivUserSex.setVisibility(View.VISIBLE);
                            holderKaipai.ivUserLev.setVisibility(View.VISIBLE);
                            holderKaipai.ivCharmLev.setVisibility(View.VISIBLE);
                            holderKaipai.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderKaipai.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderKaipai.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderKaipai.ivCharmLev);
                        } else if (tipList.size() == 2) {
                            holderKaipai.ivUserSex.setVisibility(View.VISIBLE);
                            holderKaipai.ivUserLev.setVisibility(View.VISIBLE);
                            holderKaipai.ivCharmLev.setVisibility(View.GONE);
                            holderKaipai.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderKaipai.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderKaipai.ivUserLev);
                        } else if (tipList.size() == 1) {
                            holderKaipai.ivUserSex.setVisibility(View.VISIBLE);
                            holderKaipai.ivUserLev.setVisibility(View.GONE);
                            holderKaipai.ivCharmLev.setVisibility(View.GONE);
                            holderKaipai.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, tipList.get(0), holderKaipai.ivUserSex);
                        } else {
                            holderKaipai.ivUserSex.setVisibility(View.GONE);
                            holderKaipai.ivUserLev.setVisibility(View.GONE);
                            holderKaipai.ivCharmLev.setVisibility(View.GONE);
                            holderKaipai.ivTreasureLev.setVisibility(View.GONE);
                        }
                    } else {
                        holderKaipai.ivUserSex.setVisibility(View.GONE);
                        holderKaipai.ivUserLev.setVisibility(View.GONE);
                        holderKaipai.ivCharmLev.setVisibility(View.GONE);
                        holderKaipai.ivTreasureLev.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_DEFAULT:
                default:
                    // Text rows and any unmapped news type: avatar, nickname, plain content, frame
                    // and badges, following the same badge rules as TYPE_1.
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), holderText.messageItemPortraitLeft);
                    holderText.tvNickLeft.setText(item.getUserName());
                    holderText.nimMessageItemTextBody.setText(item.getContent());
                    if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                        holderText.imgHeadFrame.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), holderText.imgHeadFrame);
                    } else {
                        holderText.imgHeadFrame.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> tipList = new ArrayList<>();
                        tipList.clear();
                        String[] split2 = item.getOtherTip().split(",");

                        for (int i = 0; i < split2.length; i++) {
                            if (!TextUtils.isEmpty(split2[i])) {
                                if (split2[i].startsWith("http") || split2[i].startsWith("https")) {
                                    tipList.add(split2[i]);
                                }
                            }
                        }
                        if (tipList.size() == 4) {
                            holderText.ivUserSex.setVisibility(View.VISIBLE);
                            holderText.ivUserLev.setVisibility(View.VISIBLE);
                            holderText.ivCharmLev.setVisibility(View.VISIBLE);
                            holderText.ivTreasureLev.setVisibility(View.VISIBLE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderText.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderText.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderText.ivCharmLev);
                            ImageLoader.displayImg(mContext, tipList.get(3), holderText.ivTreasureLev);
                        } else if (tipList.size() == 3) {
                            holderText.ivUserSex.setVisibility(View.VISIBLE);
                            holderText.ivUserLev.setVisibility(View.VISIBLE);
                            holderText.ivCharmLev.setVisibility(View.VISIBLE);
                            holderText.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderText.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderText.ivUserLev);
                            ImageLoader.displayImg(mContext, tipList.get(2), holderText.ivCharmLev);
                        } else if (tipList.size() == 2) {
                            holderText.ivUserSex.setVisibility(View.VISIBLE);
                            holderText.ivUserLev.setVisibility(View.VISIBLE);
                            holderText.ivCharmLev.setVisibility(View.GONE);
                            holderText.ivTreasureLev.setVisibility(View.GONE);

                            ImageLoader.displayImg(mContext, tipList.get(0), holderText.ivUserSex);
                            ImageLoader.displayImg(mContext, tipList.get(1), holderText.ivUserLev);
                        } else if (tipList.size() == 1) {
                            holderText.ivUserSex.setVisibility(View.VISIBLE);
                            holderText.ivUserLev.setVisibility(View.GONE);
                            holderText.ivCharmLev.setVisibility(View.GONE);
                            holderText.ivTreasureLev.setVisibility(View.GONE);
                            ImageLoader.displayImg(mContext, tipList.get(0), holderText.ivUserSex);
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
            }
        } catch (Exception e) {
        }

        return rootView;
    }

    /**
     * Cancels the fade stored under the tag_second tag, which stops alpha at its current value,
     * and removes the set from the registry. It does nothing when the view has no set.
     */
    private void stopViewAnimator(View view) {
        AnimatorSet set = (AnimatorSet) view.getTag(R.id.tag_second);
        if (set != null) {
            set.cancel();
            mAnimatorSetList.remove(set);
        }
    }

    /**
     * 从指定百分比执行alpha动画
     */
    private void playViewAnimator(View view, float from, long during) {
        // Fades alpha from the given start value to 0 over the given number of milliseconds. The
        // set is kept in the registry and on the view's tag_second tag so stopViewAnimator can
        // find it; continueAnimator calls stopViewAnimator before restarting a fade.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(during);
        set.play(animator);
        set.start();
        mAnimatorSetList.add(set);
        view.setTag(R.id.tag_second, set);
    }


    /**
     * 播放消失动画
     */
    public void playDisappearAnimator(int positon, View view) {
        // The fade starts only when the position is at or after the first visible position. For
        // example, with position 10 first visible, position 9 is skipped.
        if (mListView.getFirstVisiblePosition() <= positon) {
            playViewAnimator(view, 1.0f, ANIMATORDURING);
        }
    }


    /**
     * The body is empty, so calling this has no effect.
     */
    private void continueAllAnimator() {
    }

    private void continueAnimator(View view, int pos, MsgBean item) {
        // Only the newest MAXANIMATORCOUNT rows are animated. With 20 items, positions 12 to 19
        // qualify (20 - 1 - 12 = 7, which is below 8); position 11 gives 8, so it is left at
        // whatever alpha it has.
        if (mList.size() - 1 - pos < MAXANIMATORCOUNT) {
            stopViewAnimator(view);
            long during = ANIMATORDURING;
            float percent = 1.0f;
            int infoSize = mAnimatorInfoList.size();
            // When an AnimatorInfo exists for the position, the fade resumes for the remaining
            // time. For example, if the row was created 2000 ms ago, during becomes 6000 and
            // percent becomes 0.75, so the fade runs from 0.75 to 0 over six seconds.
            if (pos < infoSize) {
                long animatorTime = mAnimatorInfoList.get(pos).getCreateTime();
                during = during - (System.currentTimeMillis() - animatorTime);
                percent = during / (ANIMATORDURING * 1.0f);
                // The fade is already over, so the view is made fully transparent and no animator
                // starts.
                if (during < 0) {
                    view.setAlpha(0);
                    return;
                }
            }
            // Without an AnimatorInfo for the position, during and percent keep their defaults,
            // giving a full 8000 ms fade from opaque.
            playViewAnimator(view, percent, during);
        }
    }

    private void playDisappearAnimator() {
        View view;
        int index = 0;
        // Walks the list's children until getChildAt returns null. Each child's adapter position
        // is the first visible position plus the child index; its timestamp is reset to now and it
        // fades from full. A child without an info entry logs an error but still fades.
        while ((view = mListView.getChildAt(index)) != null) {
            int listViewIndex = mListView.getFirstVisiblePosition() + index;
            if (listViewIndex < mAnimatorInfoList.size()) {
                mAnimatorInfoList.get(listViewIndex).setCreateTime(System.currentTimeMillis());
            } else {
                Log.e(TAG, "playDisappearAnimator->error: " + listViewIndex + "/" + mAnimatorInfoList.size());
            }
            playViewAnimator(view, 1.0f, ANIMATORDURING);
            index++;
        }
    }

    private void playViewAnimator(View view, int position, MsgBean item) {
        // mArray keeps one item from getting a second AnimatorInfo. The new entry is appended at
        // the end, so its index matches the item's position only while both lists grow together.
        if (!mArray.contains(item)) {
            mArray.add(item);
            mAnimatorInfoList.add(new AnimatorInfo(System.currentTimeMillis()));
        }
        // During a touch scroll, rows are shown fully opaque instead of fading.
        if (mScrolling) {
            view.setAlpha(1.0f);
        } else {
            continueAnimator(view, position, item);
        }
    }

    /**
     * 清理超过限制的item
     */
    private void clearFinishItem() {
        // The oldest messages are removed first, together with their timing entries. For example,
        // 53 messages lose the first 3 from both lists.
        while (mList.size() > MAXITEMCOUNT) {
            mList.remove(0);
            if (mAnimatorInfoList.size() > 0) {
                mAnimatorInfoList.remove(0);
            }

        }
        // mArray may hold up to twice MAXITEMCOUNT entries, 100, before its oldest entries are
        // dropped.
        while (mArray.size() > MAXITEMCOUNT * 2) {
            mArray.remove(0);
        }
        // Keeps mAnimatorInfoList strictly shorter than mList. For example, 50 messages with 50
        // entries lose one entry, leaving 49. When both lists are empty, 0 >= 0 holds, so the
        // break ends the loop.
        while (mAnimatorInfoList.size() >= mList.size()) {
            Log.e(TAG, "clearFinishItem->error size: " + mAnimatorInfoList.size() + "/" + mList.size());
            if (mAnimatorInfoList.size() > 0) {
                mAnimatorInfoList.remove(0);
            } else {
                break;
            }
        }
    }

    /**
     * 设置listview的高度
     */
    private void redrawListViewHeight() {

        // An empty list keeps the current height, and once a previous pass reached the cap, no
        // further measuring is done.
        if (mList.size() <= 0) {
            return;
        }
        if (mTotalHeight >= MAXLISTVIEWHEIGHT) {
            return;
        }
        int totalHeight = 0;
        int size = mList.size();
        int startIndex = 0;
        int i = 0;
        // Starts from the newest message and measures at most ITEM_COUNT rows. Each row comes from
        // a fresh getView call with a null convertView and is measured with a width of at most
        // MAXLISTVIEWHEIGHT and an unspecified height.
        for (i = size - 1; i >= 0 && startIndex < ITEM_COUNT; i--, startIndex++) {
            View view = getView(i, null, mListView);
            view.measure(View.MeasureSpec.makeMeasureSpec(MAXLISTVIEWHEIGHT, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += view.getMeasuredHeight();

            // 超出最大高度时按最大高度计算
            if (totalHeight > MAXLISTVIEWHEIGHT) {
                // Example with rows 100 px tall: the fifth row brings the total to 500, which is
                // capped to 450. The break skips that row's startIndex increment, leaving
                // startIndex at 4.
                totalHeight = MAXLISTVIEWHEIGHT;
                break;
            }

        }
        mTotalHeight = totalHeight;
        ViewGroup.LayoutParams linearParams = mListView.getLayoutParams();
        // Adds one divider between each pair of counted rows. For example, three rows of 100 px
        // give 300 plus two divider heights.
        linearParams.height = totalHeight + mListView.getDividerHeight() * (startIndex - 1);
        mListView.setLayoutParams(linearParams);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                mScrolling = false;
                break;
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                mScrolling = true;
                break;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        Log.v(TAG, "notifyDataSetChanged->scroll: " + mScrolling);
        if (mScrolling) {
            super.notifyDataSetChanged();
        } else {
            super.notifyDataSetChanged();
            redrawListViewHeight();
            // Posting delays the selection until after the list has laid out the new rows;
            // getCount() - 1 is the last position.
            mListView.post(new Runnable() {
                public void run() {
                    // Select the last row so it will scroll into view...
                    mListView.setSelection(mListView.getCount() - 1);
                }
            });
        }
    }

    /**
     * Creation timestamp of one row in milliseconds from System.currentTimeMillis, which
     * continueAnimator subtracts from the current time to find how much of the fade remains.
     */
    class AnimatorInfo {
        long createTime;

        public AnimatorInfo(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Faces "1" to "6" map to their own drawables, and any other string maps to the unknown-face
     * drawable. A null argument makes the String switch throw NullPointerException.
     */
    public static int getShaiziDrawable(String shaiDrawable) {
        switch (shaiDrawable) {
            case "1":
                return R.drawable.shai1;
            case "2":
                return R.drawable.shai2;
            case "3":
                return R.drawable.shai3;
            case "4":
                return R.drawable.shai4;
            case "5":
                return R.drawable.shai5;
            case "6":
                return R.drawable.shai6;
        }
        return R.drawable.shai_unknow;
    }

    /**
     * Returns the resource id of the rounded message background drawable.
     */
    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * Holder for the text layout. ButterKnife fills every annotated field from rootView in the
     * constructor; getView keeps it as the view's tag for reuse.
     */
    static
    class ViewHolderText {
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;

        public ViewHolderText(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for TYPE_3 rows: avatar, frame, nickname and text body, without badge icons.
     */
    static
    class ViewHolderZhuboGG {
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;

        public ViewHolderZhuboGG(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder shared by TYPE_4, TYPE_7 and TYPE_8, which use the same layout; only the text body is
     * written.
     */
    static
    class ViewHolderSysgg {
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;

        public ViewHolderSysgg(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for TYPE_2 gift rows, adding the gift image, the receiver and gift text, and the
     * count to the common avatar and badge views.
     */
    static
    class ViewHolderGift {
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_gift_right)
        ImageView ivGiftRight;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.text_layout)
        LinearLayout textLayout;
        @BindView(R.id.tv_gift_sum)
        TextView tvGiftSum;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.tv_rec_name)
        TextView tvRecName;

        public ViewHolderGift(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for TYPE_1 rows; ivGif shows either the asset bitmap or the image loaded from the
     * content URL.
     */
    static
    class ViewHolderPic {
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_gif)
        ImageView ivGif;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;

        public ViewHolderPic(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for TYPE_5 rows: one image and two text views, the first showing the prefixed name
     * and the second the content.
     */
    static
    class ViewHolderSysY11 {
        @BindView(R.id.img_bei)
        ImageView img_bei;
        @BindView(R.id.nim_message_before)
        TextView nimMessageItemBefore;
        @BindView(R.id.nim_message_next)
        TextView nim_message_next;

        public ViewHolderSysY11(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for TYPE_6 rows; the flexbox's children are rebuilt on every bind.
     */
    static
    class ViewHolderSysY12 {
        @BindView(R.id.flex_box_right)
        FlexboxLayout flex_box_right;

        public ViewHolderSysY12(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for TYPE_11 rows: highlighted leading text, an image from the bracketed URL, and
     * trailing text.
     */
    static
    class ViewHolderFile {
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;
        @BindView(R.id.img_gift)
        ImageView img_gift;
        @BindView(R.id.tv_right)
        TextView tv_right;

        public ViewHolderFile(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for TYPE_9 rows; ivGiftRight ends up showing the dice face, and tv_count shows the
     * content.
     */
    static
    class ViewHolderShazi {
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_gift_right)
        ImageView ivGiftRight;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.text_layout)
        LinearLayout textLayout;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;

        public ViewHolderShazi(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for TYPE_10 rows; unlike the TYPE_9 holder it has no separate image view, because the
     * dice face is drawn inside tv_count's spannable.
     */
    static
    class ViewHolderKaipai {
        @BindView(R.id.img_head_frame)
        ImageView imgHeadFrame;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.message_item_body)
        LinearLayout messageItemBody;
        @BindView(R.id.message_item_content)
        FrameLayout messageItemContent;
        @BindView(R.id.message_item_portrait_left)
        CircleImageView messageItemPortraitLeft;
        @BindView(R.id.message_team_item_name_layout)
        RelativeLayout messageTeamItemNameLayout;
        @BindView(R.id.text_layout)
        LinearLayout textLayout;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;

        public ViewHolderKaipai(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
