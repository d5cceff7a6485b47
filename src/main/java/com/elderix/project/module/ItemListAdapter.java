/*
 * Binds one RecyclerView list that mixes many row kinds: visitor and follower entries, invite,
 * recharge, expense, income and exchange records, call records, live-room cards with a banner and
 * ranking rows, a post detail head, its comments and an end-of-list footer. The constructor maps
 * each TYPE_ constant to a layout through a delegate that asks each entity for its own
 * getItemType(). onCreateDefViewHolder inflates the layout for a view type, and convert switches
 * on the same number and, after an instanceof check, passes the row to one private bind method.
 * Each bind method writes only into the holder it is given and loads images with the adapter's
 * mContext.
 */
package com.elderix.project.module;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.BannerData;
import com.elderix.project.model.CallRecordData;
import com.elderix.project.model.CharmData;
import com.elderix.project.model.DynamicDetailData;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.bean.AttentionResponse;
import com.elderix.tutuyue.bean.BrowseResponse;
import com.elderix.tutuyue.bean.DynamicCommentBean;
import com.elderix.tutuyue.bean.ExchangeMoneyResponse;
import com.elderix.tutuyue.bean.ExpensesRecordResponse;
import com.elderix.tutuyue.bean.IncomeRecordResponse;
import com.elderix.tutuyue.bean.InviteRecordData;
import com.elderix.tutuyue.bean.RechargeRecordResponse;
import com.elderix.tutuyue.bean.RoomAd;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.utils.AppBannerUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.StarBar;

/**
 * Items must implement MultiItemEntity, and the number each returns from getItemType() selects
 * both the inflated layout and the bind method.
 */
public class ItemListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys shared by the delegate registration in the constructor and the switch in
     * convert; an entity must report one of these numbers, or convert binds nothing for it.
     */
    public final static int TYPE_BROWSE = 1;
    public final static int TYPE_FANS = 2;
    public final static int TYPE_INVITE_RECORD = 3;
    public final static int TYPE_RECHARGE_RECORD = 4;
    public final static int TYPE_EXPENSES_RECORD = 5;
    public final static int TYPE_INCOME_RECORD = 6;
    public final static int TYPE_EXCHANGE_MONEY = 7;
    public final static int TYPE_LIVE_BANNER = 8;
    /**
     * Registered with a layout in the constructor, but convert has no case for it, so such a row
     * shows its layout as inflated.
     */
    public final static int TYPE_LIVE_TYPE = 9;
    public final static int TYPE_LIVE_ITEM = 10;
    public final static int TYPE_ITEM_LIVE_RANK = 11;
    /**
     * Footer row with no entity data; convert only toggles its three child views.
     */
    public final static int TYPE_BOTTOM = 12;
    public final static int TYPE_CALL_RECORD = 13;
    public final static int TYPE_DYNAMIC_DETAIL_HEAD = 14;
    public final static int TYPE_DYNAMIC_CONMMENT = 15;
    /**
     * The delegate and layout table must be in place before any view holder is created, which is
     * why they are set up here in the constructor.
     */
    public ItemListAdapter() {
        // Passes no initial list, so the adapter holds no rows until data is supplied through the
        // base adapter.
        super(null);
        // The delegate reads the type straight from each entity, so a row's layout follows its
        // getItemType() value rather than its Java class.
        MultiTypeDelegate<MultiItemEntity> multiTypeDelegate = new MultiTypeDelegate<MultiItemEntity>() {
            @Override
            protected int getItemType(MultiItemEntity entity) {
                return entity.getItemType();
            }
        };
        // Each registration pairs one TYPE_ key with one layout; registering the same key twice
        // keeps only one layout for it, so keys must stay distinct.
        multiTypeDelegate.registerItemType(TYPE_BROWSE, R.layout.layout_browse);
        multiTypeDelegate.registerItemType(TYPE_FANS, R.layout.layout_attention);
        multiTypeDelegate.registerItemType(TYPE_INVITE_RECORD, R.layout.item_invite_record);
        multiTypeDelegate.registerItemType(TYPE_RECHARGE_RECORD, R.layout.item_recharge_record);
        multiTypeDelegate.registerItemType(TYPE_EXPENSES_RECORD, R.layout.item_expenses_record);
        multiTypeDelegate.registerItemType(TYPE_INCOME_RECORD, R.layout.item_income_record);
        multiTypeDelegate.registerItemType(TYPE_EXCHANGE_MONEY, R.layout.item_exchange_money);
        multiTypeDelegate.registerItemType(TYPE_LIVE_BANNER, R.layout.item_live_banner);
        multiTypeDelegate.registerItemType(TYPE_LIVE_TYPE, R.layout.layout_type);
        multiTypeDelegate.registerItemType(TYPE_LIVE_ITEM, R.layout.item_live_room);
        multiTypeDelegate.registerItemType(TYPE_ITEM_LIVE_RANK, R.layout.layout_contribution);
        multiTypeDelegate.registerItemType(TYPE_BOTTOM, R.layout.layout_load_more_view);
        multiTypeDelegate.registerItemType(TYPE_CALL_RECORD, R.layout.item_call_record);
        multiTypeDelegate.registerItemType(TYPE_DYNAMIC_DETAIL_HEAD, R.layout.item_dynamic_detail_head);
        multiTypeDelegate.registerItemType(TYPE_DYNAMIC_CONMMENT, R.layout.item_dynamic_comment);
        // Until this call the base adapter cannot resolve any view type to a layout.
        setMultiTypeDelegate(multiTypeDelegate);
    }

    /**
     * Inflates the layout the delegate registered for viewType, keeping view creation in step with
     * the table built in the constructor; this class makes no addItemType registrations.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        // A view type with no registration reaches here with whatever layout id the delegate
        // returns for a missing key.
        int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
        View view = getItemView(layoutId, viewGroup);
        return new BaseViewHolder(view);
    }

    /**
     * Called for each row the list shows, including rows on recycled holders, so every bind method
     * must reset any view whose state depends on the row.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity recyclerViewItem) {
        // Dispatch uses the type number first and the class second; an item whose number and class
        // disagree fails the instanceof test and is left unbound, showing its inflated or
        // previously bound content.
        switch (recyclerViewItem.getItemType()) {
            case TYPE_BROWSE:
                // The instanceof guard keeps a mislabelled entity from throwing ClassCastException
                // during binding.
                if (recyclerViewItem instanceof BrowseResponse) {
                    bindBrowseViewHolder(baseViewHolder, (BrowseResponse) recyclerViewItem);
                }
                break;
            case TYPE_FANS:
                if (recyclerViewItem instanceof AttentionResponse) {
                    bindAttentionViewholder(baseViewHolder, (AttentionResponse) recyclerViewItem);
                }
                break;
            case TYPE_INVITE_RECORD:
                if (recyclerViewItem instanceof InviteRecordData) {
                    bindInviteRecordViewHolder(baseViewHolder, (InviteRecordData) recyclerViewItem);
                }
                break;
            case TYPE_RECHARGE_RECORD:
                if (recyclerViewItem instanceof RechargeRecordResponse) {
                    bindRechargeRecordViewHolder(baseViewHolder, (RechargeRecordResponse) recyclerViewItem);
                }
                break;
            case TYPE_EXPENSES_RECORD:
                if (recyclerViewItem instanceof ExpensesRecordResponse) {
                    bindExpensesRecordViewHolder(baseViewHolder, (ExpensesRecordResponse) recyclerViewItem);
                }
                break;
            case TYPE_INCOME_RECORD:
                if (recyclerViewItem instanceof IncomeRecordResponse) {
                    bindIncomeRecordViewHolder(baseViewHolder, (IncomeRecordResponse) recyclerViewItem);
                }
                break;
            case TYPE_EXCHANGE_MONEY:
                if (recyclerViewItem instanceof ExchangeMoneyResponse) {
                    bindExchangeMoneyViewHolder(baseViewHolder, (ExchangeMoneyResponse) recyclerViewItem);
                }
                break;
            case TYPE_LIVE_BANNER:
                if (recyclerViewItem instanceof BannerData) {
                    bindLiveBannerViewHolder(baseViewHolder, (BannerData) recyclerViewItem);
                }
                break;
            case TYPE_LIVE_ITEM:
                if (recyclerViewItem instanceof RoomListResponse) {
                    bindLiveRoomItemViewHolder(baseViewHolder, (RoomListResponse) recyclerViewItem);
                }
                break;
            case TYPE_ITEM_LIVE_RANK:
                if (recyclerViewItem instanceof CharmData) {
                    bindLiveRankViewHolder(baseViewHolder, (CharmData) recyclerViewItem);
                }
                break;
            // The footer always shows the end view and hides the failure and loading views, for
            // example as a last row after the final page has loaded.
            case TYPE_BOTTOM:
                baseViewHolder.setVisible(R.id.load_more_load_end_view, true);
                baseViewHolder.setVisible(R.id.load_more_load_fail_view, false);
                baseViewHolder.setVisible(R.id.load_more_loading_view, false);
                break;
            case TYPE_CALL_RECORD:
                if (recyclerViewItem instanceof CallRecordData) {
                    bindCallRecordViewHolder(baseViewHolder, (CallRecordData) recyclerViewItem);
                }
                break;
            case TYPE_DYNAMIC_DETAIL_HEAD:
                if (recyclerViewItem instanceof DynamicDetailData) {
                    bindDynamicDetailHolder(baseViewHolder, (DynamicDetailData) recyclerViewItem);
                }
                break;
            case TYPE_DYNAMIC_CONMMENT:
                if (recyclerViewItem instanceof DynamicCommentBean) {
                    bindDynamicCommentHolder(baseViewHolder, (DynamicCommentBean) recyclerViewItem);
                }
                break;
            // TYPE_LIVE_TYPE and any unregistered number end up here and receive no binding.
            default:
                break;
        }
    }

    /**
     * Fills one comment row: avatar with a default head image, nickname, four badge images, a
     * fixed five-star rating bar, the comment text and how long ago it was posted.
     */
    private void bindDynamicCommentHolder(BaseViewHolder baseViewHolder, DynamicCommentBean data) {
        ImageLoader.displayImg(mContext, data.getUser_pic(), (ImageView) baseViewHolder.getView(R.id.img_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        baseViewHolder.setText(R.id.tv_name, data.getName_nike());
        ImageLoader.displayImg(mContext, data.getUser_sex_addres(), (ImageView) baseViewHolder.getView(R.id.img_sex));
        ImageLoader.displayImg(mContext, data.getUser_vip_pic_addres(), (ImageView) baseViewHolder.getView(R.id.img_vip_lev));
        ImageLoader.displayImg(mContext, data.getUser_charm_lev_addres(), (ImageView) baseViewHolder.getView(R.id.img_charm_lev));
        ImageLoader.displayImg(mContext, data.getUser_treasure_lev_addres(), (ImageView) baseViewHolder.getView(R.id.img_treasure_lev));
        // The star bar is made read-only and sized to five stars on every bind, so recycled
        // holders cannot keep an older setting.
        StarBar starBar = baseViewHolder.getView(R.id.star);
        starBar.setClickAble(false);
        starBar.setStarCount(5);
        // An empty or null grade_sum leaves the score at 0; otherwise Integer.parseInt must
        // succeed, and a value such as "4.5" throws NumberFormatException.
        int starCount = 0;
        if (!TextUtils.isEmpty(data.getGrade_sum())) {
            starCount = Integer.parseInt(data.getGrade_sum());
        }
        starBar.setStarMark(starCount);
        // The score label is built from the integer, so a grade of "4" reads "4.0" and an empty
        // grade reads "0.0".
        baseViewHolder.setText(R.id.tv_score, starCount + ".0");
        baseViewHolder.setText(R.id.tv_content, data.getComment_body_cont());
        // createtime is a string of epoch seconds; it is parsed as a long and multiplied by 1000
        // to milliseconds, for example "1700000000" becomes 1700000000000 before the relative-time
        // text is produced.
        baseViewHolder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(Long.parseLong(data.getCreatetime()) * 1000L));
    }

    /**
     * Lays out the post head: it sizes the media card from the post's aspect value, picks voice,
     * video cover or picture mode, and then fills the nickname, description, skill price, time and
     * audit mark.
     */
    private void bindDynamicDetailHolder(BaseViewHolder baseViewHolder, DynamicDetailData data) {
        // Available card width is the screen width less 83dp; on a 1080px screen at density 3 that
        // is 1080 - 249 = 831px.
        int imgCardWidth = UiUtil.getScreenWidth() - UiUtil.dip2px(83);
        double imgScale;
        double imgW;
        double imgH;
        baseViewHolder.setText(R.id.tv_nick, data.getName_nick());
        FrameLayout.LayoutParams frameParentParam;
        // The card is resized only when the post has no voice clip; a voice post leaves
        // relativelayout's params as they were and passes zero sizes on.
        if (TextUtils.isEmpty(data.getSkill_vod_sound())) {
            // Scale is treated as height divided by width: values strictly between 0 and 1 give a
            // wide image, values above 1 a tall one, and 0, exactly 1 or a negative value fall
            // through to a square.
            if (data.getScale() < 1 && data.getScale() > 0) {
                //宽图
                imgScale = data.getScale();
                imgW = imgCardWidth;
                // Wide case keeps full width and derives height, for example width 831 and scale
                // 0.5 give 831 * 0.5 + 1 = 416.5, truncated to 416 by the int cast.
                imgH = imgW * imgScale + 1;
                frameParentParam = new FrameLayout.LayoutParams(imgCardWidth, (int) imgH);
            } else if (data.getScale() > 1) {
                //高图
                imgScale = data.getScale();
                // Tall case keeps full height and shrinks width, for example width 831 and scale 2
                // give a 415 by 831 card.
                imgW = imgCardWidth / imgScale;
                imgH = imgCardWidth;
                frameParentParam = new FrameLayout.LayoutParams((int) imgW, (int) imgH);
            } else {
                // Square case uses the full card width for both sides and also feeds those sizes
                // to the image load below.
                imgH = imgW = imgCardWidth;
                //正方形
                frameParentParam = new FrameLayout.LayoutParams(imgCardWidth, imgCardWidth);
            }
            // FrameLayout params are used, so relativelayout must sit inside a FrameLayout for
            // this to take effect.
            baseViewHolder.getView(R.id.relativelayout).setLayoutParams(frameParentParam);
        } else {
            // Zero sizes are set here so imgW and imgH are definitely assigned; the voice branch
            // below does not load a cover with them.
            imgW = 0;
            imgH = 0;
        }

        // setGone(id, true) shows a view and setGone(id, false) removes it from layout; a voice
        // clip takes priority over a video cover, which takes priority over a plain picture.
        if (!TextUtils.isEmpty(data.getSkill_vod_sound())) {
            baseViewHolder.setGone(R.id.card_view, false);
            baseViewHolder.setGone(R.id.iv_play, false);
            baseViewHolder.setGone(R.id.lin_voice, true);
            baseViewHolder.setText(R.id.tv_voice_desc, CommonUtils.getMp3Len(data.getMp3_len()));
        } else if (!TextUtils.isEmpty(data.getVideo_pic())) {
            baseViewHolder.setGone(R.id.card_view, true);
            baseViewHolder.setGone(R.id.iv_play, true);
            baseViewHolder.setGone(R.id.lin_voice, false);
            ImageLoader.displayImg(mContext, data.getVideo_pic(), (ImageView) baseViewHolder.getView(R.id.iv_cover), R.drawable.nim_image_default, R.drawable.nim_image_default, (int) imgW, (int) imgH);
        } else {
            // Plain picture mode shows the card without the play icon and loads skill_pic at the
            // computed card size.
            baseViewHolder.setGone(R.id.card_view, true);
            baseViewHolder.setGone(R.id.iv_play, false);
            baseViewHolder.setGone(R.id.lin_voice, false);
            ImageLoader.displayImg(mContext, data.getSkill_pic(), (ImageView) baseViewHolder.getView(R.id.iv_cover), R.drawable.nim_image_default, R.drawable.nim_image_default, (int) imgW, (int) imgH);
        }
        // The avatar is loaded as a circle with no placeholder, so a recycled holder may show the
        // previous avatar until the new one arrives.
        ImageLoader.displayCircleImg(mContext, data.getUser_pic(), (ImageView) baseViewHolder.getView(R.id.iv_head));
        // An empty description removes tv_desc entirely rather than leaving an empty line.
        if (TextUtils.isEmpty(data.getSkill_body())) {
            baseViewHolder.setGone(R.id.tv_desc, false);

        } else {
            baseViewHolder.setGone(R.id.tv_desc, true);
            baseViewHolder.setText(R.id.tv_desc, data.getSkill_body());
        }
        // A name_color of 0 uses the default text color; any other value, positive or negative,
        // uses the highlighted name color.
        if (data.getName_color() == 0) {
            baseViewHolder.setTextColor(R.id.tv_nick, ColorUtils.getColor(R.color.color_333333));
        } else {
            baseViewHolder.setTextColor(R.id.tv_nick, ColorUtils.getColor(R.color.color_name));
        }
        // A missing or "0" price hides the skill block with setVisible(false), which keeps its
        // space in the layout; otherwise the price reads as coins per 30 minutes.
        if (ObjectUtils.isEmpty(data.getSkill_price()) || data.getSkill_price().equals("0")) {
            baseViewHolder.setVisible(R.id.ll_skill, false);
        } else {
            baseViewHolder.setVisible(R.id.ll_skill, true);
            baseViewHolder.setText(R.id.tv_skill_name, data.getSkill_exp());
            baseViewHolder.setText(R.id.tv_price, data.getSkill_price() + "币/30分钟");
        }
        // Creation time is epoch seconds; multiplying by 1000L makes it milliseconds in long
        // arithmetic.
        baseViewHolder.setText(R.id.tv_create_time, TimeUtils.getFriendlyTimeSpanByNow(data.getCreate_time() * 1000L));
        // getAudi_state() must not be null, since equals is called on it; "0" shows the audit mark
        // and any other value removes it.
        if (data.getAudi_state().equals("0"))
            baseViewHolder.setGone(R.id.iv_dy_sh, true);
        else baseViewHolder.setGone(R.id.iv_dy_sh, false);
        // These children report taps through the adapter's child-click listener, which receives
        // the view id and row position.
        baseViewHolder.addOnClickListener(R.id.ll_skill);
        baseViewHolder.addOnClickListener(R.id.iv_head);
        baseViewHolder.addOnClickListener(R.id.lin_voice);
        baseViewHolder.addOnClickListener(R.id.iv_cover);
    }

    /**
     * Binds one call record from the point of view of the signed-in user: if that user is
     * userid_see, the row describes the other party through the Accpet_ fields; otherwise it
     * describes the sender through the Send_ fields.
     */
    private void bindCallRecordViewHolder(BaseViewHolder baseViewHolder, CallRecordData data) {

        // getUserid_see() must not be null; the comparison is by string equality with the id held
        // by UserManager.
        if (data.getUserid_see().equals(UserManager.getInstance().getUserId())) {
            // Avatar here comes from getUser_pic while name and badges come from the Accpet_
            // fields; each badge is removed when its address is empty and loaded otherwise.
            ImageLoader.displayCircleImg(mContext, data.getUser_pic(), (ImageView) baseViewHolder.getView(R.id.iv_head));
            baseViewHolder.setText(R.id.tv_nick, data.getAccpet_name_nike());
            if (ObjectUtils.isEmpty(data.getAccpet_user_sex_addres())) {
                baseViewHolder.setGone(R.id.iv_user_sex, false);
            } else {
                baseViewHolder.setGone(R.id.iv_user_sex, true);
                ImageLoader.displayImg(mContext, data.getAccpet_user_sex_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_sex));
            }
            if (ObjectUtils.isEmpty(data.getAccpet_user_vip_pic_addres())) {
                baseViewHolder.setGone(R.id.iv_user_lev, false);
            } else {
                baseViewHolder.setGone(R.id.iv_user_lev, true);
                ImageLoader.displayImg(mContext, data.getAccpet_user_vip_pic_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_lev));
            }
            if (ObjectUtils.isEmpty(data.getAccpet_user_charm_lev_addres())) {
                baseViewHolder.setGone(R.id.iv_charm_lev, false);
            } else {
                baseViewHolder.setGone(R.id.iv_charm_lev, true);
                ImageLoader.displayImg(mContext, data.getAccpet_user_charm_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_charm_lev));
            }
            if (ObjectUtils.isEmpty(data.getAccpet_user_treasure_lev_addres())) {
                baseViewHolder.setGone(R.id.iv_treasure_lev, false);
            } else {
                baseViewHolder.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(mContext, data.getAccpet_user_treasure_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_treasure_lev));
            }
            // For an answered call the label shows the call_time duration formatted by
            // TimeUtils.generateTime; otherwise it reads not connected.
            if (data.isCall_state()) {
                baseViewHolder.setText(R.id.tv_call_state, "已拨打" + "  " + TimeUtils.generateTime(data.getCall_time()));
            } else {
                baseViewHolder.setText(R.id.tv_call_state, "未接通");
            }
            // Type 4 rows offer a rating action that turns into a finished state once rated; other
            // rows offer a redial that turns into do-not-disturb when the other side's service
            // state is set.
            if (data.getType() == 4) {
                baseViewHolder.setGone(R.id.tv_state, true);
                if (data.isGrate_bit()) {
                    //已评价
                    baseViewHolder.setText(R.id.tv_state, "已评价");
                    baseViewHolder.setBackgroundRes(R.id.tv_state, R.drawable.shape_f5f4f9);
                    baseViewHolder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.color_333333));
                    // Clearing the listener matters because a recycled holder may still carry the
                    // click listener added for a clickable state, which would leave the finished
                    // label tappable.
                    baseViewHolder.getView(R.id.tv_state).setOnClickListener(null);
                } else {
                    //去评价
                    baseViewHolder.setText(R.id.tv_state, "去评价");
                    baseViewHolder.setBackgroundRes(R.id.tv_state, R.drawable.shape_33e0ff);
                    baseViewHolder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.white));
                    baseViewHolder.addOnClickListener(R.id.tv_state);
                }
            } else {
                // Non-type-4 rows always show the state button; its text, background and
                // clickability then follow the other side's service state.
                baseViewHolder.setGone(R.id.tv_state, true);
                if (data.isAccept_user_service_state()) {
                    //请勿打扰
                    baseViewHolder.setText(R.id.tv_state, "请勿打扰");
                    baseViewHolder.setBackgroundRes(R.id.tv_state, R.drawable.shape_f5f4f9);
                    baseViewHolder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.color_333333));
                    baseViewHolder.getView(R.id.tv_state).setOnClickListener(null);
                } else {
                    //重新拨打
                    baseViewHolder.setText(R.id.tv_state, "重新拨打");
                    baseViewHolder.setBackgroundRes(R.id.tv_state, R.drawable.shape_33e0ff);
                    baseViewHolder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.white));
                    baseViewHolder.addOnClickListener(R.id.tv_state);
                }
            }
        } else {
            // Sender view of the same record: avatar, name and badges come from the Send_ fields,
            // and empty badge addresses remove their image views.
            ImageLoader.displayCircleImg(mContext, data.getSend_user_pic(), (ImageView) baseViewHolder.getView(R.id.iv_head));
            baseViewHolder.setText(R.id.tv_nick, data.getSend_name_nike());
            if (ObjectUtils.isEmpty(data.getSend_user_sex_addres())) {
                baseViewHolder.setGone(R.id.iv_user_sex, false);
            } else {
                baseViewHolder.setGone(R.id.iv_user_sex, true);
                ImageLoader.displayImg(mContext, data.getSend_user_sex_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_sex));
            }
            if (ObjectUtils.isEmpty(data.getSend_user_vip_pic_addres())) {
                baseViewHolder.setGone(R.id.iv_user_lev, false);
            } else {
                baseViewHolder.setGone(R.id.iv_user_lev, true);
                ImageLoader.displayImg(mContext, data.getSend_user_vip_pic_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_lev));
            }
            if (ObjectUtils.isEmpty(data.getSend_user_charm_lev_addres())) {
                baseViewHolder.setGone(R.id.iv_charm_lev, false);
            } else {
                baseViewHolder.setGone(R.id.iv_charm_lev, true);
                ImageLoader.displayImg(mContext, data.getSend_user_charm_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_charm_lev));
            }
            if (ObjectUtils.isEmpty(data.getSend_user_treasure_lev_addres())) {
                baseViewHolder.setGone(R.id.iv_treasure_lev, false);
            } else {
                baseViewHolder.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(mContext, data.getSend_user_treasure_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_treasure_lev));
            }
            // The receiving side shows the duration from sound_call_time, not call_time as on the
            // calling side.
            if (data.isCall_state()) {
                baseViewHolder.setText(R.id.tv_call_state, "已接听" + "  " + TimeUtils.generateTime(data.getSound_call_time()));
            } else {
                baseViewHolder.setText(R.id.tv_call_state, "未接通");
            }
            // On the receiving side, type 4 rows show no action button; other rows offer to call
            // the caller back, or read do-not-disturb, depending on the caller's service state.
            if (data.getType() == 4) {
                baseViewHolder.setGone(R.id.tv_state, false);
            } else {
                baseViewHolder.setGone(R.id.tv_state, true);
                if (data.isSend_user_service_state()) {
                    baseViewHolder.setText(R.id.tv_state, "请勿打扰");
                    baseViewHolder.setBackgroundRes(R.id.tv_state, R.drawable.shape_f5f4f9);
                    baseViewHolder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.color_333333));
                    baseViewHolder.getView(R.id.tv_state).setOnClickListener(null);
                } else {
                    baseViewHolder.setText(R.id.tv_state, "重新拨打");
                    baseViewHolder.setBackgroundRes(R.id.tv_state, R.drawable.shape_33e0ff);
                    baseViewHolder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.white));
                    baseViewHolder.addOnClickListener(R.id.tv_state);
                }
            }
        }
        // Every branch ends with the creation time, epoch seconds multiplied by 1000L, shown
        // relative to now.
        baseViewHolder.setText(R.id.tv_call_time, TimeUtils.getFriendlyTimeSpanByNow(data.getCreatetime_number() * 1000L));
    }

    /**
     * Binds one contribution-ranking row with position label, avatar with frame, nickname, badges
     * and a wealth-index line.
     */
    private void bindLiveRankViewHolder(BaseViewHolder baseViewHolder, CharmData data) {
        // The label is the adapter position plus 4, so the row at position 0 shows "4" and the row
        // at position 5 shows "9".
        baseViewHolder.setText(R.id.tv_pos, "" + (baseViewHolder.getAdapterPosition() + 4));
        ImageLoader.displayCircleImg(mContext, data.getSend_user_pic(), (ImageView) baseViewHolder.getView(R.id.iv_head));
        ImageLoader.displayImg(mContext, data.getSend_user_employ_frame(), (ImageView) baseViewHolder.getView(R.id.iv_frame));
        baseViewHolder.setText(R.id.tv_nick, data.getSend_name_nike());
        if (ObjectUtils.isEmpty(data.getSend_user_sex_addres())) {
            baseViewHolder.setGone(R.id.iv_user_sex, false);
        } else {
            baseViewHolder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, data.getSend_user_sex_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_sex));
        }
        if (ObjectUtils.isEmpty(data.getSend_user_vip_pic_addres())) {
            baseViewHolder.setGone(R.id.iv_user_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, data.getSend_user_vip_pic_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_lev));
        }
        if (ObjectUtils.isEmpty(data.getSend_user_charm_lev_addres())) {
            baseViewHolder.setGone(R.id.iv_charm_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, data.getSend_user_charm_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_charm_lev));
        }
        if (ObjectUtils.isEmpty(data.getSend_user_treasure_lev_addres())) {
            baseViewHolder.setGone(R.id.iv_treasure_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, data.getSend_user_treasure_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_treasure_lev));
        }
        baseViewHolder.setText(R.id.tv_signature, "财富指数:" + data.getSend_user_treasure());
    }

    /**
     * Binds one live-room card in a two-column grid, sizing the cover square from the screen
     * width.
     */
    private void bindLiveRoomItemViewHolder(BaseViewHolder baseViewHolder, RoomListResponse data) {
        // Per the existing note, 48dp covers the three horizontal gaps of a two-column row,
        // leaving the rest split into two cells.
        final int screenW = UiUtil.getScreenWidth();
        //三个横向间隔
        int padding = UiUtil.dip2px(48);
        // On a 1080px screen at density 3, 48dp is 144px, so each cover is (1080 - 144) / 2 =
        // 468px square.
        int px = (screenW - padding) / 2;
        // Any exception inside this block is swallowed, so a failure part-way leaves the views set
        // before it and skips the rest of the card.
        try {
            // RelativeLayout params are used, so iv_skill_cover must be a child of a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(px, px);
            baseViewHolder.getView(R.id.iv_skill_cover).setLayoutParams(layoutParams);
            ImageLoader.displayImg(mContext, data.getRoom_pic(), (ImageView) baseViewHolder.getView(R.id.iv_skill_cover), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
            ImageLoader.displayImg(mContext, data.getRoom_type(), (ImageView) baseViewHolder.getView(R.id.iv_biaoqian));
            baseViewHolder.setText(R.id.tv_desc, data.getRoom_name());
            baseViewHolder.setText(R.id.tv_nick, data.getSend_name_nike());
            // An empty or null count shows "0" instead of a blank label.
            if (TextUtils.isEmpty(data.getRoot_service_number_id())) {
                baseViewHolder.setText(R.id.tv_live_people, "0");
            } else {
                baseViewHolder.setText(R.id.tv_live_people, data.getRoot_service_number_id());
            }
            // A password value of "0" hides the lock icon while keeping its space; a null value
            // throws here and the exception is caught above.
            if (data.getRoom_passwrod().equals("0")) {
                baseViewHolder.setVisible(R.id.iv_psd, false);
            } else {
                baseViewHolder.setVisible(R.id.iv_psd, true);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Sizes the banner to the screen, sets how each ad image is loaded and routes taps to the ad's
     * jump link.
     */
    private void bindLiveBannerViewHolder(BaseViewHolder baseViewHolder, BannerData data) {
        // With no ads the method returns before touching the banner, so a recycled banner keeps
        // its previous size, data and tap handler.
        if (ObjectUtils.isEmpty(data.getRoomAdList())) {
            return;
        }
        //设置高度
        BGABanner bgaBanner = baseViewHolder.getView(R.id.banner);
        // Banner width is the screen width less 32dp, and height keeps a 688:267 ratio.
        int screenW = UiUtil.getScreenWidth() - UiUtil.dip2px(32);
        // The cast needs the banner's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgaBanner.getLayoutParams();
        layoutParams.width = screenW;
        // screenW * 267 is computed in int and then divided by 688.0, for example width 1000 gives
        // 267000 / 688.0 = 388.08, stored as 388.
        layoutParams.height = (int) (screenW * 267 / 688.0);
        bgaBanner.setLayoutParams(layoutParams);
        // The adapter is set on every bind; each page's model is cast to RoomAd and its title_pic
        // is loaded into the page view.
        bgaBanner.setAdapter((banner, itemView, model, position) -> {
            ImageLoader.displayImg(mContext, ((RoomAd) model).getTitle_pic(), (ImageView) itemView);
        });
        if (data.getRoomAdList().size() > 0) {
            bgaBanner.setData(data.getRoomAdList(), null);
        } else {
            bgaBanner.setVisibility(View.GONE);
        }
        // The tap handler captures this row's data, so it is replaced on each bind and reads the
        // ad at the tapped page index.
        bgaBanner.setDelegate((banner, itemView, model, position) -> {
            if (ObjectUtils.isNotEmpty(data.getRoomAdList())) {
                // The message id is converted with String.valueOf before being passed with the
                // jump link, and false is passed as the last argument.
                AppBannerUtils.linkActive(data.getRoomAdList().get(position).getJump_http(), String.valueOf(data.getRoomAdList().get(position).getMessage_id()), false);
            }
        });
    }

    /**
     * Exchange rows show the creation time as month-day hour:minute and the amount as given.
     */
    private void bindExchangeMoneyViewHolder(BaseViewHolder baseViewHolder, ExchangeMoneyResponse data) {
        // createtime is epoch seconds, multiplied by 1000L to milliseconds before formatting with
        // the "MM-dd HH:mm" pattern.
        baseViewHolder.setText(R.id.tv_time, TimeUtil.getDateTimeString(data.getCreatetime() * 1000L, "MM-dd HH:mm"));
        baseViewHolder.setText(R.id.tv_count, data.getMoneyall());
    }

    /**
     * Income rows share the time and amount format of the other money records and pick their title
     * and icon from the money type.
     */
    private void bindIncomeRecordViewHolder(BaseViewHolder baseViewHolder, IncomeRecordResponse data) {
        baseViewHolder.setText(R.id.tv_time, TimeUtil.getDateTimeString(data.getCreatetime() * 1000L, "MM-dd HH:mm"));
        baseViewHolder.setText(R.id.tv_count, data.getMoneyall());
        // Money type 0 is labelled gold-coin income with the coin icon; every other value is
        // labelled diamond income.
        if (data.getTypemoney() == 0) {
            baseViewHolder.setText(R.id.tv_title, "金币收益");
            baseViewHolder.setImageResource(R.id.iv_view, R.drawable.icon_gift_jinbi);
        } else {
            baseViewHolder.setText(R.id.tv_title, "钻石收益");
            baseViewHolder.setImageResource(R.id.iv_view, R.drawable.icon_zuanshi);
        }
    }

    /**
     * Expense rows always carry the same gift-giving title, whatever the record holds.
     */
    private void bindExpensesRecordViewHolder(BaseViewHolder baseViewHolder, ExpensesRecordResponse data) {
        baseViewHolder.setText(R.id.tv_time, TimeUtil.getDateTimeString(data.getCreatetime() * 1000L, "MM-dd HH:mm"));
        baseViewHolder.setText(R.id.tv_count, data.getMoneyall());
        baseViewHolder.setText(R.id.tv_title, "赠送礼物");
    }

    /**
     * Recharge rows show the paid amount with a yuan sign and a derived count ten times that
     * amount.
     */
    private void bindRechargeRecordViewHolder(BaseViewHolder baseViewHolder, RechargeRecordResponse data) {
        // A failure in this block is caught silently; since the time and amount are set first, a
        // bad amount leaves only tv_count unset or holding a recycled value.
        try {
            baseViewHolder.setText(R.id.tv_time, TimeUtil.getDateTimeString(data.getCreatetime() * 1000L, "MM-dd HH:mm"));
            baseViewHolder.setText(R.id.tv_money, "￥" + data.getMoneyall());
            // moneyall is parsed as a double and multiplied by 10, so "6" shows "60.0" and "0.5"
            // shows "5.0"; a non-numeric or null value throws and is caught.
            baseViewHolder.setText(R.id.tv_count, String.valueOf(Double.parseDouble(data.getMoneyall()) * 10));
        } catch (Exception e) {
        }
    }

    /**
     * Binds one invite reward row: reward amount, avatar with a frame, nickname, badges and
     * signature.
     */
    private void bindInviteRecordViewHolder(BaseViewHolder baseViewHolder, InviteRecordData data) {
        // The reward reads as a plus sign, the ref_money value and the coin unit, for example
        // "+10金币".
        baseViewHolder.setText(R.id.tv_jinbi, "+" + data.getRef_money() + "金币");
        ImageLoader.displayCircleImg(mContext, data.getUser_pic(), (ImageView) baseViewHolder.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        ImageLoader.displayImg(mContext, data.getUser_employ_frame(), (ImageView) baseViewHolder.getView(R.id.iv_frame));
        baseViewHolder.setText(R.id.tv_nick, data.getName_nike());
        if (TextUtils.isEmpty(data.getUser_sex_addres())) {
            baseViewHolder.setGone(R.id.iv_user_sex, false);
        } else {
            baseViewHolder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, data.getUser_sex_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_sex));
        }
        if (TextUtils.isEmpty(data.getUser_vip_pic_addres())) {
            baseViewHolder.setGone(R.id.iv_user_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_vip_pic_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_lev));
        }
        if (TextUtils.isEmpty(data.getUser_charm_lev_addres())) {
            baseViewHolder.setGone(R.id.iv_charm_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_charm_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_charm_lev));
        }
        if (TextUtils.isEmpty(data.getUser_treasure_lev_addres())) {
            baseViewHolder.setGone(R.id.iv_treasure_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_treasure_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_treasure_lev));
        }
        // An empty or null signature is replaced with a fixed placeholder line.
        if (TextUtils.isEmpty(data.getUser_Signature())) {
            baseViewHolder.setText(R.id.tv_signature, "什么都没留下~");
        } else {
            baseViewHolder.setText(R.id.tv_signature, data.getUser_Signature());
        }
    }

    /**
     * Binds one follower row: avatar, nickname, badges, online status, follower count and
     * signature.
     */
    private void bindAttentionViewholder(BaseViewHolder baseViewHolder, AttentionResponse data) {
        ImageLoader.displayCircleImg(mContext, data.getUser_pic(), (ImageView) baseViewHolder.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        baseViewHolder.setText(R.id.tv_nick, data.getName_nike());
        if (TextUtils.isEmpty(data.getUser_sex_addres())) {
            baseViewHolder.setGone(R.id.iv_user_sex, false);
        } else {
            baseViewHolder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, data.getUser_sex_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_sex));
        }
        if (TextUtils.isEmpty(data.getUser_vip_pic_addres())) {
            baseViewHolder.setGone(R.id.iv_user_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_vip_pic_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_lev));
        }
        if (TextUtils.isEmpty(data.getUser_charm_lev_addres())) {
            baseViewHolder.setGone(R.id.iv_charm_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_charm_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_charm_lev));
        }
        if (TextUtils.isEmpty(data.getUser_treasure_lev_addres())) {
            baseViewHolder.setGone(R.id.iv_treasure_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_treasure_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_treasure_lev));
        }
        // An empty login state removes the status label; the offline text set here only shows if
        // another path makes the label visible again.
        if (TextUtils.isEmpty(data.getUser_login_state())) {
            baseViewHolder.setGone(R.id.tv_status, false);
            baseViewHolder.setText(R.id.tv_status, "离线");
        } else {
            baseViewHolder.setGone(R.id.tv_status, true);
            baseViewHolder.setText(R.id.tv_status, data.getUser_login_state());
        }
        // The follower count is appended as-is after a fixed prefix, so a null count shows as
        // "null".
        baseViewHolder.setText(R.id.tv_fans_num, "粉丝数:" + data.getFans_number());
        if (TextUtils.isEmpty(data.getUser_Signature())) {
            baseViewHolder.setText(R.id.tv_signature, "什么都没留下~");
        } else {
            baseViewHolder.setText(R.id.tv_signature, data.getUser_Signature());
        }
    }

    /**
     * Binds one profile-visit row: avatar, nickname, badges, visit time and a line saying who
     * visited whom.
     */
    private void bindBrowseViewHolder(BaseViewHolder baseViewHolder, BrowseResponse data) {
        ImageLoader.displayCircleImg(mContext, data.getUser_pic(), (ImageView) baseViewHolder.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        baseViewHolder.setText(R.id.tv_nick, data.getName_nike());
        if (TextUtils.isEmpty(data.getUser_sex_addres())) {
            baseViewHolder.setGone(R.id.iv_user_sex, false);
        } else {
            baseViewHolder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, data.getUser_sex_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_sex));
        }
        if (TextUtils.isEmpty(data.getUser_vip_pic_addres())) {
            baseViewHolder.setGone(R.id.iv_user_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_vip_pic_addres(), (ImageView) baseViewHolder.getView(R.id.iv_user_lev));
        }
        if (TextUtils.isEmpty(data.getUser_charm_lev_addres())) {
            baseViewHolder.setGone(R.id.iv_charm_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_charm_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_charm_lev));
        }
        if (TextUtils.isEmpty(data.getUser_treasure_lev_addres())) {
            baseViewHolder.setGone(R.id.iv_treasure_lev, false);
        } else {
            baseViewHolder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, data.getUser_treasure_lev_addres(), (ImageView) baseViewHolder.getView(R.id.iv_treasure_lev));
        }
        // createtime is a string of epoch seconds, parsed as a long and multiplied by 1000 in long
        // arithmetic; a null or non-numeric value throws NumberFormatException.
        baseViewHolder.setText(R.id.tv_time, TimeUtil.getTimeShowString(Long.parseLong(data.getCreatetime()) * 1000, false));
        // Type 0 means the other user visited the signed-in user's page; any other value means the
        // signed-in user visited theirs.
        if (data.getType() == 0) {
            baseViewHolder.setText(R.id.tv_desc, "他访问了你的主页");
        } else {
            baseViewHolder.setText(R.id.tv_desc, "你访问了他的主页");
        }
    }
}
