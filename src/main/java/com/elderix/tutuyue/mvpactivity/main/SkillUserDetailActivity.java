/*
 * Shows one user's skill listing (profile, badges, price, rating, tags, comments and an optional
 * voice sample) and lets the viewer order, chat, follow or send gifts. initData reads the ids from
 * the launching Intent, hides the action bar and follow control when the listing belongs to the
 * signed-in user, then requests the detail over HTTP and asks the socket layer for the follow
 * state. A successful response is kept in skillUserDetailBean and drawn by refreshData; a failed
 * one closes the screen. Follow results and gift-send results come back asynchronously through
 * @Subscribe methods and base-class overrides. currentMsgbean is filled when a gift is sent and
 * read when the server confirms it, to pick and play the gift animation.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.SkillUserDetailBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.GetCoinCmd;
import com.elderix.tutuyue.bean.socket.GiftSendData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.adapter.CommentAdapter;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppBarStateChangeListener;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.JudgeNestedScrollView;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.StatusBarUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.BiaoqianView2;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.GiftShopDialog;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.StarBar;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe:技能详情
 */
@LayoutId(id = R.layout.skill_user_detail_activity)
public class SkillUserDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_skill_level)
    ImageView ivSkillLevel;
    @BindView(R.id.iv_charm_lev)
    ImageView ivCharmLev;
    @BindView(R.id.iv_treasure_lev)
    ImageView ivTreasureLev;
    @BindView(R.id.tv_Id)
    TextView tvId;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_skill_name)
    TextView tvSkillName;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.star)
    StarBar star;
    @BindView(R.id.tv_skill_price)
    TextView tvSkillPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.lin_voice)
    LinearLayout linVoice;
    @BindView(R.id.tv_voice_long)
    TextView tvVoiceLong;
    @BindView(R.id.flex_box)
    FlexboxLayout flexBox;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.comment_recycle_view)
    RecyclerView commentRecycleView;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Bottom bar with the order, chat and gift buttons; initData hides it when the viewer is
     * looking at their own listing.
     */
    @BindView(R.id.bottom_button_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.rel_parent)
    RelativeLayout parent;

    /**
     * Follow state for the viewed user. It starts false and is changed only by the three concern
     * event handlers below, and the lin_concern click reads it to decide whether to send a follow
     * or an unfollow command.
     */
    private boolean isConcern;

    @BindView(R.id.lin_concern)
    LinearLayout mLlConcern;
    /**
     * Plays full-screen gift effects for gifts that carry an effect; onDestroy clears it.
     */
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;


    /**
     * Comment list shared with commentAdapter, which is built on this same list in initView;
     * refreshData appends the server comments to it and hands it back to the adapter.
     */
    List<SkillUserDetailBean.UserComment> commentBeans = new ArrayList<>();
    CommentAdapter commentAdapter;

    /**
     * Null until a successful detail response arrives. The order, gift and chat click paths check
     * it before use, so taps made while loading do nothing or show a toast.
     */
    private SkillUserDetailBean skillUserDetailBean;
    /**
     * The three ids are overwritten from Intent extras in initData; getStringExtra returns null
     * for a missing extra, so the "" defaults last only when there is no Intent.
     */
    private String skill_id = "";
    private String user_id = "";
    private String skill_base_id = "";
    private GiftAnimUtil giftAnimUtil;
    /**
     * One reused message object: each gift send overwrites its fields, and a success response
     * reads them back. A second send made before the first is answered replaces the data the first
     * answer will animate.
     */
    MsgBean currentMsgbean = new MsgBean();
    /**
     * Created with the activity, reset and prepared again by musicPlayOnly, started from the voice
     * row, and released in onDestroy. After release it can no longer be used.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Holds the voice-preparation subscription so onDestroy can stop it from touching views after
     * the screen is gone.
     */
    private Disposable voiceDisposable;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            skill_id = intent.getStringExtra("skill_id");
            user_id = intent.getStringExtra("user_id");
            skill_base_id = intent.getStringExtra("skill_base_id");
            // Matching the stored signed-in id means the viewer opened their own listing, so
            // ordering, chatting, gifting and following are hidden; any other id shows them.
            if (user_id.equals(SpUtils.getString("user_ID", ""))) {//自己
                mLinearLayout.setVisibility(View.GONE);
                mLlConcern.setVisibility(View.GONE);
            } else {
                mLinearLayout.setVisibility(View.VISIBLE);
                mLlConcern.setVisibility(View.VISIBLE);
            }
        }
        // These calls run even when there is no Intent, in which case they use the empty default
        // ids. The follow-state answer to isConcern arrives later as a ConcernEvent.
        requestDatas(user_id, skill_id);
        SocketApi.isConcern(user_id);
    }


    /**
     * Loads the listing detail for userId and skill_Id. The loading indicator shown here is hidden
     * in onFinish.
     */
    private void requestDatas(String userId, String skill_Id) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userid", (String) SpUtils.get("user_ID", ""));
        params.put("browuserid", userId);
        params.put("skill_id", skill_Id);
        // The signature is computed over the three entries already in the map and only then added,
        // so "sign" never feeds into its own value.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().typeskill(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<SkillUserDetailBean>(MyApp.getAppContext()) {
                    @Override
                    protected void onError(ApiException e) {
                        // Both an exception and a server-reported failure close the screen, so the
                        // user never sees an empty detail page.
                        finish();
                    }

                    @Override
                    protected void onSuccess(SkillUserDetailBean response) {
                        try {
                            // A null body or a user_all_id of "0" counts as "not found": content
                            // is hidden and the screen closes. Any exception thrown while
                            // checking, for example a null id, takes the same path through the
                            // catch below.
                            if (response == null || response.getUser_all_id().equals("0")) {
                                toast("获取失败");
                                if (coordinatorLayout != null) {
                                    coordinatorLayout.setVisibility(View.GONE);
                                }
                                finish();
                            } else {
                                // Stored before refreshData because refreshData reads the field,
                                // not the response.
                                skillUserDetailBean = response;
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                refreshData();
                            }
                        } catch (Exception e) {
                            toast("获取失败");
                            if (coordinatorLayout != null) {
                                coordinatorLayout.setVisibility(View.GONE);
                            }
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(int code, String errorMsg) {
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });

    }

    private void refreshData() {
        // Any exception aborts the rest of the rendering but is only printed. Views set before the
        // failing line keep their new values, and later ones keep their layout defaults.
        try {

            titleLayout.setTitle(skillUserDetailBean.getSkill_base_id_exp());
            ImageLoader.displayImg(this, skillUserDetailBean.getUser_pic(), imgHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
            ImageLoader.displayImg(this, skillUserDetailBean.getSkill_pic(), img_cover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);
            tvName.setText(skillUserDetailBean.getName_nick());
            // Each badge is shown only when its image address is non-empty. Otherwise the view
            // keeps the visibility set in the layout.
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_sex_addres())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getUser_sex_addres(), ivSex);
                ivSex.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_vip_pic_addres())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getUser_vip_pic_addres(), ivSkillLevel);
                ivSkillLevel.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_charm_lev_addres())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getUser_charm_lev_addres(), ivCharmLev);
                ivCharmLev.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_treasure_lev_addres())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getUser_treasure_lev_addres(), ivTreasureLev);
                ivTreasureLev.setVisibility(View.VISIBLE);
            }
            tvId.setText("ID号:" + skillUserDetailBean.getUser_all_id());
            tvAbout.setText(skillUserDetailBean.getUser_Signature());
            // login_time is parsed as seconds and scaled to milliseconds, so "120" becomes 120000
            // ms. A non-numeric value makes Long.valueOf throw, which skips every later line of
            // this method.
            tvState.setText(skillUserDetailBean.getUser_login_state_exp() + "|" + TimeUtil.getTimeShowString(Long.valueOf(skillUserDetailBean.getLogin_time()) * 1000, false));
            tvSkillName.setText(skillUserDetailBean.getSkill_base_id_exp());
            if (!TextUtils.isEmpty(skillUserDetailBean.getSkill_lev_exp())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getSkill_lev_exp(), imgLevel);
            }
            tvOrderCount.setText("接单" + skillUserDetailBean.getAccpet_order_number() + "次");

            // The score is cast to int, which truncates toward zero: 4.7 gives 4 stars, 0.9 gives
            // none.
            int level = (int) skillUserDetailBean.getUser_score();//评级
            star.setClickAble(false);
            star.setStarCount(5);
            star.setRating(level);
            tvSkillPrice.setText(skillUserDetailBean.getSkill_price() + "金币/小时");
            tvDesc.setText(skillUserDetailBean.getSkill_name());
            tvServiceTime.setText("周一至周日｜" + skillUserDetailBean.getService_time() + "可接单");
            // The voice row becomes visible only after musicPlayOnly has prepared the audio and
            // emitted its length.
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_Sig_sound())) {
                musicPlayOnly(skillUserDetailBean.getUser_Sig_sound());
            }

            // Tags are appended to the flex box without clearing it first.
            for (SkillUserDetailBean.UserTagBean userTagBean : skillUserDetailBean.getUser_tag()) {
                BiaoqianView2 biaoqianView = new BiaoqianView2(this, userTagBean.getTag_url(), userTagBean.getTag_number());
                flexBox.addView(biaoqianView);
            }
            tvCommentCount.setText("评论 (" + skillUserDetailBean.getUser_comment().size() + ")");
            commentBeans.addAll(skillUserDetailBean.getUser_comment());
            // commentBeans is the same list the adapter was built with, so it holds the server
            // comments after the addAll.
            commentAdapter.setNewData(commentBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Prepares the voice sample on an IO thread, because prepare() blocks while the source loads,
     * then formats its length on the main thread. Playback starts only when the voice row is
     * tapped.
     */
    private void musicPlayOnly(final String path) {
        voiceDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();//准备播放
                    // Duration is emitted in whole seconds. If preparation throws, nothing is
                    // emitted, so the voice row is never made visible.
                    emitter.onNext(mediaPlayer.getDuration() / 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        linVoice.setVisibility(View.VISIBLE);
                        // Seconds are formatted as mm:ss. 7 gives "00:07 ″", 45 gives "00:45″",
                        // 125 gives 2 minutes and 5 seconds, "02:05 ″", 130 gives "02:10″", and
                        // 754 gives "12:34″". The space before the mark appears only in the
                        // branches that pad the seconds with a zero.
                        if (integer < 10) {
                            tvVoiceLong.setText("00:0" + integer + " ″");
                        } else if (integer < 60) {
                            tvVoiceLong.setText("00:" + integer + "″");
                        } else if (integer < 600) {
                            int temp = integer / 60;
                            if (integer % 60 < 10) {
                                tvVoiceLong.setText("0" + temp + ":0" + (integer % 60) + " ″");
                            } else {
                                tvVoiceLong.setText("0" + temp + ":" + (integer % 60) + "″");
                            }

                        } else {
                            int temp = integer / 60;
                            if (integer % 60 < 10) {
                                tvVoiceLong.setText(temp + ":0" + (integer % 60) + " ″");
                            } else {
                                tvVoiceLong.setText(temp + ":" + (integer % 60) + "″");
                            }

                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is disposed before the player is released, so a late emission cannot
        // update views after destruction.
        if (voiceDisposable != null) {
            voiceDisposable.dispose();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
        }
    }

    @Override
    protected void initListener() {
        // Only the fully collapsed state gets the white title bar with dark text and icon.
        // Expanded and in-between states both keep the transparent style, so the bar turns opaque
        // only once the cover image is hidden.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {

                if (state == State.EXPANDED) {
                    //展开状态
                    setTitleState(false);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    setTitleState(true);
                } else {
                    //中间状态

                    setTitleState(false);
                }

            }


        });
    }

    /**
     * true applies the collapsed style (dark back icon, dark title, white background); false
     * applies the light-on-transparent style used over the cover image.
     */
    private void setTitleState(boolean state) {
        titleLayout.setLeftIcon(!state ? R.drawable.back : R.drawable.icon_back);
        titleLayout.setTitleTextColor(!state ? R.color.white : R.color.color_333333);
        titleLayout.setBackgroundResource(!state ? R.color.transparent : R.color.white);
    }

    @Override
    protected void initView() {
        // The translucent status bar lets the cover image draw under it on API 21 and above; older
        // versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setTranslucentForCoordinatorLayout(this, 0);
        }
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.transparent));
        // The title here is a placeholder; refreshData replaces it with the skill name once the
        // detail loads.
        titleLayout.setTitleBarDividerColor(R.color.transparent).setTitle("和平精英")
                .setTitleTextColor(R.color.white)
                .setLeftTextAndClick(R.string.empty, R.drawable.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        //禁止parent的touch事件
        scrollView.setNeedScroll(false);
        // The adapter is attached to the shared empty list before any data arrives, so the later
        // setNewData only has to fill it.
        commentRecycleView.setHasFixedSize(true);
        commentRecycleView.setLayoutManager(new LinearLayoutManager(this));
        commentRecycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));

        commentAdapter = new CommentAdapter(commentBeans, this);
        commentRecycleView.setAdapter(commentAdapter);
        // Animates gifts without a special effect inside the root RelativeLayout.
        giftAnimUtil = new GiftAnimUtil(this, parent);

    }

    @Override
    protected BasePresenter loadPresenter() {
        // The screen does its own network and socket calls, so it uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // getAnnotation returns null when the class carries no @LayoutId, so every class that runs
        // this method needs the annotation.
        LayoutId layoutId = getClass().getAnnotation(LayoutId.class);
        return layoutId.id();
    }

    @OnClick({R.id.btn_order, R.id.btn_send_gift, R.id.img_head, R.id.btn_chat, R.id.lin_concern, R.id.lin_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order:
                //下单
                if (skillUserDetailBean != null && skillUserDetailBean.isStart_bit()) {
                    Intent intent = new Intent(this, XiadanActivity.class);
                    intent.putExtra("userId", user_id);
                    intent.putExtra("skill_type", skillUserDetailBean.getSkill_base_id_exp());
                    intent.putExtra("skill_price", skillUserDetailBean.getSkill_price());
                    // Concatenating with "" turns a null skill_base_id into the string "null"
                    // rather than leaving it null.
                    intent.putExtra("skillTypeBaseId", skill_base_id + "");
                    intent.putExtra("skill_cover", skillUserDetailBean.getSkill_pic());
                    startActivity(intent);
                } else {
                    toast("该技能已下架");
                }
                break;
            case R.id.btn_send_gift:
                //送礼物
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    toast("网络连接异常，请检查您的网络状态");
                } else {
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    if (skillUserDetailBean == null) {
                        return;
                    }
                    // A new dialog is built on each tap and kept in the fragment field.
                    fragment = new GiftShopDialog();
                    //用Bundle给Fragment数据
                    Bundle bundle = new Bundle();
                    bundle.putString("head_url", skillUserDetailBean.getUser_pic());
                    bundle.putString("nick_name", skillUserDetailBean.getName_nick());
                    fragment.setArguments(bundle);
                    GiftShopDialog.GiftDialogListener listener = new GiftShopDialog.GiftDialogListener() {
                        @Override
                        public void onGiftDisMiss() {

                        }

                        @Override
                        public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean giftValueBean, String count, String userId, String type, boolean isDouble) {
                            //发送礼物
                            String timeEdit = CommonUtils.convertStringN(System.currentTimeMillis());
                            // The 12-second delayed task hides the loading indicator only if no
                            // send response has cleared mIsTimeOut first, so a lost reply cannot
                            // leave the spinner up.
                            showLoading();
                            mIsTimeOut = true;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (mIsTimeOut) {
                                        hideLoading();
                                        mIsTimeOut = true;
                                    }
                                }
                            }, 12000);
                            // The sender's name, avatar and id come from getUser_2, while the
                            // receiver's name comes from the loaded detail. All of them go into
                            // currentMsgbean for the animation shown on success.
                            final UserData user2 = getUser_2();
                            currentMsgbean.setGiftRecName(skillUserDetailBean.getName_nick());
                            currentMsgbean.setGiftEffect(giftValueBean.getGift_effects());
                            currentMsgbean.setGiftCount(count);
                            currentMsgbean.setGiftName(giftValueBean.getGift_name());
                            currentMsgbean.setGiftPic(giftValueBean.getGfit_pic());
                            currentMsgbean.setHeadUrl(user2.getUser_pic());
                            currentMsgbean.setUserName(user2.getName_nike());
                            currentMsgbean.setUserSendId(user2.getUserid());

                            // The gift id falls back to getId() when gift_id is empty. isDouble
                            // picks 4, otherwise 2, for the fourth argument, and the command is
                            // sent from the stored signed-in id to the viewed user.
                            SocketApi.sendGiftCmd(new GiftSendData((String) SpUtils.get("user_ID", ""), user_id, timeEdit, isDouble ? 4 : 2, TextUtils.isEmpty(giftValueBean.getGift_id()) ? (giftValueBean.getId() + "") : (giftValueBean.getGift_id() + ""), 1));

                        }

                        @Override
                        public void charge() {
                            // Opens the recharge screen with is_live set to false and
                            // FLAG_ACTIVITY_CLEAR_TOP.
                            Intent intent = new Intent(SkillUserDetailActivity.this, RechargeActivity.class);
                            intent.putExtra("is_live", false);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }

                        @Override
                        public void onShowDialog() {

                        }
                    };
                    fragment.setGiftDialogListener(listener);
                    fragment.show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.img_head:
                //跳转个人中心
                CommonUtils.goPersonMain(this, user_id);
                break;

            case R.id.btn_chat:
                //私聊
                if (skillUserDetailBean != null) {
                    Intent intent = new Intent(this, SingleMessageActivity.class);
                    intent.putExtra("send_user_id", user_id);
                    intent.putExtra("send_user_name", skillUserDetailBean.getName_nick());
                    intent.putExtra("send_user_headurl", skillUserDetailBean.getUser_pic());
                    startActivity(intent);
                }
                break;
            case R.id.lin_concern:
                // The command sent is the opposite of the current state, and the label changes
                // only when the server's reply event arrives, so repeated taps before a reply send
                // the same command again.
                if (!isConcern) {
                    SocketApi.concern(new ConcernCmd((String) SpUtils.get("user_ID", ""), user_id));
                } else {
                    SocketApi.cancelConcern(new ConcernCmd((String) SpUtils.get("user_ID", ""), user_id));
                }
                break;
            case R.id.lin_voice:
                //播放
                mediaPlayer.start();
                break;
            default:
                break;
        }

    }

    /**
     * The most recently opened gift dialog. The listener it carries is what sends the gift.
     */
    GiftShopDialog fragment;

    @Subscribe
    public void recConcernRsponse(ConcernSuccEvent event) {
        // Only code "200" changes the state. Any other code is ignored and leaves the label as it
        // was.
        if (event.getCode().equals("200")) {
            isConcern = true;
            tvConcern.setText("已关注");
            toast("关注成功");
        }

    }


    @Subscribe
    public void onEventManThread(CancelConcernEvent cancelConcernEvent) {
        // Same rule as for following: only "200" clears the state and resets the label.
        if (cancelConcernEvent.getCode().equals("200")) {
            isConcern = false;
            tvConcern.setText("+关注");
            toast("取消关注成功");
        }

    }

    @Subscribe
    public void onEventManThread(ConcernEvent concernEvent) {
        try {
            // Code "0" means not following, and any other code means following. An exception such
            // as a null code is swallowed, leaving the previous state.
            if (concernEvent.getCode().equals("0")) {
                //未关注
                isConcern = false;
                tvConcern.setText("+关注");
            } else {
                isConcern = true;
                tvConcern.setText("已关注");
            }
        } catch (Exception e) {

        }

    }

    /**
     * Handles the server's reply to a gift sent with coins. The status code is first mapped to an
     * index, then the index picks the action. Any code not listed still hides the loading
     * indicator and clears the timeout flag, but does nothing else.
     */
    @Override
    protected void recSendMsgResponce(SocketEvent event) {
        super.recSendMsgResponce(event);
        hideLoading();
        mIsTimeOut = false;
        String statusCode = event.getStatusCode();
        int whichType = -1;
        switch (statusCode) {
            case "300"://成功 通知服务器去更新余额，跟着礼物特效
                whichType = 0;
                break;
            case "301"://用户已不存在
                whichType = 1;
                break;
            case "307"://余额不足
                whichType = 2;
                break;
            case "308"://礼物ID错误
                whichType = 3;
                break;
            case "309"://礼物数量错误
                whichType = 4;
                break;
            case "311"://无此礼物信息
                whichType = 5;
                break;
            default:
                break;
        }
        switch (whichType) {
            case 0:
                //余额更新
                SocketApi.getCoinCmd(new GetCoinCmd(SpUtils.getString("user_ID", ""), "0"));
                if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                    svgaGiftAnimView.showAnim(currentMsgbean);
                    Log.e("zs", "礼物特效" + currentMsgbean.getGiftEffect());
                } else {
                    giftAnimUtil.addCommonData(currentMsgbean);
                }
                break;
            case 1:
                toast("用户已不存在");
                break;
            case 2:
                toast("余额不足,请充值");
                break;
            case 3:
                toast("礼物ID错误");
                break;
            case 4:
                toast("礼物数量错误");
                break;
            case 5:
                toast("无此礼物信息");
                break;

            default:
                break;
        }

    }


    /**
     * True while a gift send awaits its reply. The send path sets it, both response handlers clear
     * it, and the delayed timeout task reads it.
     */
    private boolean mIsTimeOut;

    /**
     * Same flow as recSendMsgResponce for gifts sent from the backpack. Only the toast texts for
     * 307 and 308 differ, and the same currentMsgbean drives the animation.
     */
    @Override
    protected void recBagSendMsgResponce(SocketEvent event) {
        super.recBagSendMsgResponce(event);
        hideLoading();
        mIsTimeOut = false;
        String statusCode = event.getStatusCode();
        int whichType = -1;
        switch (statusCode) {
            case "300"://成功 通知服务器去更新余额，跟着礼物特效
                whichType = 0;
                break;
            case "301"://用户已不存在
                whichType = 1;
                break;
            case "307"://背包余额不足
                whichType = 2;
                break;
            case "308"://背包无此礼物
                whichType = 3;
                break;
            case "309"://礼物数量错误
                whichType = 4;
                break;
            case "311"://无此礼物信息
                whichType = 5;
                break;
            default:
                break;
        }
        switch (whichType) {
            case 0:
                //余额更新
                SocketApi.getCoinCmd(new GetCoinCmd(SpUtils.getString("user_ID", ""), "0"));
                if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                    svgaGiftAnimView.showAnim(currentMsgbean);
                    Log.e("zs", "礼物特效" + currentMsgbean.getGiftEffect());
                } else {
                    giftAnimUtil.addCommonData(currentMsgbean);
                }
                break;
            case 1:
                toast("用户已不存在");
                break;
            case 2:
                toast("背包余额不足");
                break;
            case 3:
                toast("背包无此礼物");
                break;
            case 4:
                toast("礼物数量错误");
                break;
            case 5:
                toast("无此礼物信息");
                break;

            default:
                break;
        }

    }
}
