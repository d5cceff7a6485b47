/*
 * Shows another user's profile page, or the viewer's own. initData relies on userId from initView,
 * fetches the profile over HTTP and hands it to refereshDatas, which fills the header, a media
 * pager and three tab pages. Follow, call and block actions go out through SocketApi. Replies come
 * back as EventBus events, which update isConcern and drive the call flow. A click on the call row
 * checks the balance and sends canCall; the reply arrives as CallReCoredEnity and, on success,
 * starts the call. One MediaPlayer is shared by the voice-intro loader, the voice click and
 * onDestroy.
 */
package com.elderix.project.module.common.person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.project.model.PersonDynamicFragment;
import com.elderix.project.model.PersonalCenterData;
import com.elderix.project.model.VideoPicData;
import com.elderix.project.module.mine.AutoPicFragment;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.LookPersonCmd;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.personpage.PersonalSkillFragment;
import com.elderix.tutuyue.mvpactivity.personpage.ReportActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.widget.AVChatKit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonCenterActivity extends BaseActivity {
    @BindView(R.id.viewpager2)
    ViewPager mVpContent;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_caifu_count)
    TextView tvCharmCount;
    @BindView(R.id.tv_meili_count)
    TextView tvTreasureCount;
    @BindView(R.id.tabLayout)
    XTabLayout mXTabLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.img_sex)
    ImageView ivSex;
    @BindView(R.id.img_vip_lev)
    ImageView ivUserVipLev;
    @BindView(R.id.img_charm_lev)
    ImageView ivCharmLev;
    @BindView(R.id.img_treasure_lev)
    ImageView ivTreasureLev;
    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;
    @BindView(R.id.lin_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_voice_desc)
    TextView tvVoiceDura;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.tv_call_fee)
    TextView tvCallFee;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_person)
    Toolbar detailToolbar;
    @BindView(R.id.iv_add_concern)
    ImageView ivAddConcern;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_concern)
    LinearLayout llConcern;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Read from the "use_id" extra. It is the request target, the socket target for follow, block
     * and report, and is compared with the logged-in id to tell whether this is the viewer's own
     * page.
     */
    private String userId;
    private String userName = "";
    /**
     * Stays null until the first successful fetch; the chat, call and copy-ID clicks check it
     * before use.
     */
    private PersonalCenterData mPersonalCenterData;
    /**
     * Starts false and changes only in the three follow-reply handlers below. A click reads it to
     * choose between concern and cancelConcern.
     */
    private boolean isConcern;
    /**
     * The array length sets the tab count, and index order must match the switch in the content
     * pager's getItem: 0 info, 1 dynamics, 2 skills.
     */
    private String[] titles = {"资料", "动态", "技能"};
    /**
     * Empty until data loads; the toolbar shows it only once the header is more than half
     * collapsed.
     */
    private String mTitle = "";

    @Override
    protected void initView() {
        // detailToolbar becomes the action bar, with a white back arrow and no built-in title;
        // setToolBar then swaps icon and title as the header scrolls.
        setSupportActionBar(detailToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_base_back_white));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setToolBar();
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent, userId stays null.
            userId = intent.getStringExtra("use_id");
        }
    }

    private void setToolBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and goes negative as the bar collapses,
                // so the magnitude measures progress.
                int absOffset = Math.abs(verticalOffset);
                // Background alpha rises linearly with collapse. With a range of 400 and an offset
                // of -100, the fraction is 0.25, so white gets alpha 63 (255 × 0.25 = 63.75,
                // truncated).
                detailToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white),
                        Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));


                // The collapse is split at half the range, with integer division. In the first
                // half the light icons fade out; in the second, dark icons and the title fade in.
                // At exactly half neither branch runs, so the previous state stays.
                if (absOffset < (appBarLayout.getTotalScrollRange() / 2)) {
                    detailToolbar.setTitle("");
                    // Range 400 gives half 200; an abs offset of 50 gives (200 − 50) / 200 = 0.75
                    // alpha, reaching 0 at the midpoint.
                    detailToolbar.setAlpha(((appBarLayout.getTotalScrollRange() / 2) - absOffset * 1.0f)/(appBarLayout.getTotalScrollRange() / 2));
                    ivMore.setAlpha(((appBarLayout.getTotalScrollRange() / 2) - absOffset * 1.0f)/(appBarLayout.getTotalScrollRange() / 2));
                    detailToolbar.setNavigationIcon(R.drawable.ic_base_back_white);
                    ivMore.setImageResource(R.drawable.more);
                } else if (absOffset > (appBarLayout.getTotalScrollRange() / 2)) {
                    // An abs offset of 300 with half 200 gives (300 − 200) / 200 = 0.5; full
                    // collapse at 400 gives 1.
                    float alpha = (absOffset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);
                    detailToolbar.setTitle(mTitle);
                    detailToolbar.setAlpha(alpha);
                    ivMore.setAlpha(alpha);
                    ivMore.setImageResource(R.drawable.icon_more);
                    detailToolbar.setNavigationIcon(R.drawable.icon_base_back);
                }
            }
        });
    }

    /**
     * Keeps the RGB channels and scales the existing alpha by fraction, truncating. A fraction of
     * 0 gives fully transparent; 1 leaves the color unchanged.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newAlpha = (int) (Color.alpha(color)*fraction);
        return Color.argb(newAlpha, red, green, blue);
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        // Asks the base class for no toolbar of its own, since detailToolbar serves that role
        // here. It also enables EventBus, which the @Subscribe handlers below need.
        activityConfig.setToolbar(false);
        activityConfig.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Makes the status bar transparent so the header draws behind it, then pushes the toolbar
        // down by the status-bar height so it stays tappable.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
        BarUtils.addMarginTopEqualStatusBarHeight(detailToolbar);
    }

    @Override
    protected void initData() {
        // Shows the loading state first; the callback then switches to content on success or to
        // retry on error.
        showLoading();
        Map<String, String> map = new HashMap<>();
        // browuserid is the viewer and userid the viewed person. The sign is computed while the
        // map holds only these two entries, before "sign" is added.
        map.put("browuserid", UserManager.getInstance().getUserId());
        map.put("userid", userId);
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/personal.aspx")
                .params(map)
                .lifeCycle(this.<PersonalCenterData>bindUntilDestroy())
                .execute(new HttpCallBack<PersonalCenterData>() {
                    @Override
                    public void onError(HttpException e) {
                        // Error code "304" triggers a socket refresh of the person instead of a
                        // toast. Both paths still end in the retry state.
                        if (e.getCode().equals("304")) {
                            SocketApi.refreshPerson(userId);
                        } else {
                            ToastUtils.showShort(e.getMessage());
                        }
                        showRetry();
                    }

                    @Override
                    public void onSuccess(PersonalCenterData personalCenterData) {
                        // Fills the views before showContent reveals them.
                        refereshDatas(personalCenterData);
                        showContent();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void onRetry() {
        // A retry repeats the whole profile request.
        super.onRetry();
        initData();
    }

    /**
     * Stores the data, then reports the view over the socket. The viewer id here comes from
     * SpUtils "user_ID", not from UserManager. The rest runs inside one try, so an exception at
     * any step leaves the later views untouched.
     */
    private void refereshDatas(PersonalCenterData personalCenterData) {
        mPersonalCenterData = personalCenterData;
        SocketApi.lookPerson(
                new LookPersonCmd(
                        (String) SpUtils.get("user_ID", ""), userId
                )
        );
        try {
            mTitle = personalCenterData.getName_nick() + "的主页";
            // On the viewer's own page, the follow, more, call and chat controls are all hidden.
            if (userId.equals(UserManager.getInstance().getUserId())) {
                llConcern.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                llCall.setVisibility(View.GONE);
                llChat.setVisibility(View.GONE);
            } else {
                llConcern.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.VISIBLE);
                // Asks the server for the follow state; the answer arrives later as ConcernEvent.
                SocketApi.isConcern(userId);
                //显示是否支持语音聊天相关
                if (ObjectUtils.isNotEmpty(personalCenterData.getSound_user_bit())) {
                    //支持语音聊天
                    if (personalCenterData.getSound_user_bit().equals("1")) {
                        // The call row appears only when sound_user_bit is exactly "1", showing
                        // the per-minute price; an empty or other value hides it. The
                        // overlay-permission check runs only on this path.
                        llCall.setVisibility(View.VISIBLE);
                        tvCallFee.setText(personalCenterData.getPrice_sound_call() + "金币/分钟");
                        //检查悬浮窗权限
                        showPermissionDialog();
                    } else {
                        llCall.setVisibility(View.GONE);
                    }
                } else {
                    llCall.setVisibility(View.GONE);
                }
            }
            // userName and the name label both take the nickname.
            userName = personalCenterData.getName_nick();
            tvName.setText(personalCenterData.getName_nick());
            //设置名字颜色
            if (personalCenterData.getName_color() == 0) {
                //原始颜色
                tvName.setTextColor(ColorUtils.getColor(R.color.color_333333));
            } else {
                // Any nonzero name_color uses color_name; 0 keeps the default dark text.
                tvName.setTextColor(ColorUtils.getColor(R.color.color_name));
            }
            ImageLoader.displayImg(this, personalCenterData.getUser_sex_addres(), ivSex);
            // The VIP badge is hidden when its image address is empty.
            if (ObjectUtils.isEmpty(personalCenterData.getUser_vip_pic_addres())) {
                ivUserVipLev.setVisibility(View.GONE);
            } else {
                ivUserVipLev.setVisibility(View.VISIBLE);
                //设置VIP等级
                ImageLoader.displayImg(this, personalCenterData.getUser_vip_pic_addres(), ivUserVipLev);
            }

            ImageLoader.displayImg(this, personalCenterData.getUser_charm_lev_addres(), ivCharmLev);
            ImageLoader.displayImg(this, personalCenterData.getUser_treasure_lev_addres(), ivTreasureLev);
            //设置ID
            if (CommonUtils.isLianghao(personalCenterData.getUserloginid())) {
                // A login id that CommonUtils.isLianghao accepts is shown with its badge;
                // otherwise the numeric userid is shown. The copy-on-click handler always copies
                // the numeric userid.
                ivLianghao.setVisibility(View.VISIBLE);
                tvUserId.setText(String.format("ID号：%s", personalCenterData.getUserloginid()));
            } else {
                tvUserId.setText(String.format("ID号：%s", personalCenterData.getUserid()));
                ivLianghao.setVisibility(View.GONE);
            }

            //设置财富 魅力
            if (!TextUtils.isEmpty(personalCenterData.getUser_treasure())) {
                // An empty count displays as 0 rather than as an empty label.
                tvCharmCount.setText(String.format("财富 %s", personalCenterData.getUser_treasure()));
            } else {
                tvCharmCount.setText("财富 0");
            }
            if (!TextUtils.isEmpty(personalCenterData.getUser_charm())) {
                tvTreasureCount.setText(String.format("魅力 %s", personalCenterData.getUser_charm()));
            } else {
                tvTreasureCount.setText("魅力 0");
            }
            //设置粉丝数
            tvFansCount.setText(String.format("粉丝 %s", personalCenterData.getAttention()));
            // With no voice intro the row is hidden. Otherwise it becomes visible only after
            // musicPlayOnly prepares the file and emits a duration.
            if (TextUtils.isEmpty(personalCenterData.getUser_Sig_sound())) {
                llVoice.setVisibility(View.GONE);
            } else {
                musicPlayOnly(personalCenterData.getUser_Sig_sound());
            }

            //设置相册
            //列举相册
            List<VideoPicData> videos = new ArrayList<>();
            // The intro video, if any, goes first as type 0 with user_pic as its cover; each
            // detail picture follows as type 1. One video and three pictures give four pages.
            if (ObjectUtils.isNotEmpty(personalCenterData.getUser_Sig_void())) {
                VideoPicData videoPicData = new VideoPicData();
                videoPicData.setType(0);
                videoPicData.setVideoUrl(personalCenterData.getUser_Sig_void());
                videoPicData.setPicUrl(personalCenterData.getUser_pic());
                videos.add(videoPicData);
            }


            List<PersonalCenterData.UserDetailBean> user_detail = personalCenterData.getUser_detail();
            for (int i = 0; i < user_detail.size(); i++) {
                VideoPicData videoPicData = new VideoPicData();
                videoPicData.setType(1);
                videoPicData.setPicUrl(user_detail.get(i).getDetail_addres());
                videos.add(videoPicData);
            }
            // This is the header media pager, looked up separately from the tab pager bound as
            // viewpager2. When the layout lacks it, the media section is skipped.
            ViewPager viewPager = findViewById(R.id.viewpager);
            if (viewPager != null) {
                if (ObjectUtils.isNotEmpty(videos)) {
                    tvCount.setVisibility(View.VISIBLE);
                    // The counter starts at the first page; four items show "1/4". An empty list
                    // hides it.
                    tvCount.setText("1/" + videos.size());
                } else {
                    tvCount.setVisibility(View.GONE);
                }
                // Each page is an AutoPicFragment built from its item's type, picture URL and
                // video URL. Picture items carry no video URL. The list is captured by the adapter
                // and is not changed after this point.
                viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @NonNull
                    @Override
                    public Fragment getItem(int position) {
                        return AutoPicFragment.getInstance(videos.get(position).getType(),
                                videos.get(position).getPicUrl(),
                                videos.get(position).getVideoUrl());
                    }

                    @Override
                    public int getCount() {
                        return videos.size();
                    }
                });
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (ObjectUtils.isNotEmpty(videos)) {
                            // Positions are 0-based, so the counter adds one: page index 2 of 4
                            // shows "3/4".
                            tvCount.setText((position + 1) + "/" + videos.size());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
            mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    switch (position) {
                        case 0:
                            // The info tab gets the whole profile object; the other two get only
                            // the user id. Any position past 1 falls to the skill page.
                            return InfoFragment.getInstance(personalCenterData);
                        case 1:
                            return PersonDynamicFragment.getInstance(personalCenterData.getUserid());
                        default:
                            return PersonalSkillFragment.getInstance(personalCenterData.getUserid());
                    }
                }

                @Override
                public int getCount() {
                    return titles.length;
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];
                }
            });
            // Tab labels come from getPageTitle, so they follow the titles array.
            mXTabLayout.setupWithViewPager(mVpContent);
        } catch (Exception e) {
        }

    }

    @OnClick({R.id.iv_more, R.id.ll_call, R.id.lin_voice, R.id.ll_concern, R.id.ll_chat, R.id.tv_user_id})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.ll_chat://私聊
                // Chat opens only once profile data has loaded, using its nickname and avatar.
                if (mPersonalCenterData != null) {
                    AppUtils.startChat(this, userId,
                            mPersonalCenterData.getName_nick(), mPersonalCenterData.getUser_pic());
                }
                break;
            case R.id.lin_voice:
                // Plays the shared player that musicPlayOnly prepared; this row becomes visible
                // only after that prepare has emitted.
                mediaPlayer.start();
                break;
            case R.id.ll_concern://关注
                // The request follows the current isConcern but does not flip it. The flag changes
                // only when ConcernSuccEvent or CancelConcernEvent reports code "200".
                if (!isConcern) {
                    SocketApi.concern(new ConcernCmd(UserManager.getInstance().getUserId(), userId));
                } else {
                    SocketApi.cancelConcern(new ConcernCmd(UserManager.getInstance().getUserId(), userId));
                }
                break;
            case R.id.ll_call://通话
                try {
                    if (mPersonalCenterData == null) {
                        return;
                    }
                    // When the "isFuli" preference is true, the balance check is skipped and the
                    // server is asked directly.
                    if (SPUtils.getInstance().getBoolean("isFuli", false)) {
                        SocketApi.canCall(mPersonalCenterData.getUserid());
                        return;
                    }
                    // A call needs a balance strictly above one minute's price. A balance of 10 at
                    // price 10 opens the recharge dialog; 10.5 proceeds. A non-numeric value
                    // throws inside the try, and nothing happens.
                    if (Double.parseDouble(SpUtils.getString("goldTotal", "0")) <= Double.parseDouble(mPersonalCenterData.getPrice_sound_call())) {
                        //余额不足以弹充值的
                        showRechargeDialog();
                        return;
                    }
                    // The server's answer arrives as CallReCoredEnity in onReceiveCallotherEvent.
                    SocketApi.canCall(mPersonalCenterData.getUserid());
                } catch (Exception e) {
                }
                break;
            case R.id.iv_more://更多
                showReportAndBlack();
                break;
            case R.id.tv_user_id:
                try {
                    if (mPersonalCenterData != null) {
                        // Copies the numeric userid, even when a lianghao login id is the one on
                        // display.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将ID内容放入剪贴板
                        ClipData mClipData = ClipData.newPlainText("Label", mPersonalCenterData.getUserid());
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort("ID复制成功");
                    }
                } catch (Exception e) {
                }
                break;
        }
    }


    /**
     * Handles the canCall reply on the main thread. Codes 200 and 205 start the call, 204 opens
     * the recharge dialog, the others show a toast, and unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity callReCoredEnity) {
        switch (callReCoredEnity.getStautsCode()) {
            case "200": //可以通话
            case "205": //可以通话

                // Relies on mPersonalCenterData having been set by a successful fetch, since
                // canCall is sent only after that.
                startAudioVideoCall();
                break;
            case "201": //格式错误
                ToastUtils.showShort("格式错误");
                break;
            case "202": //对方未认证声优
                ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                break;
            case "203": //请勿打扰
                ToastUtils.showShort("对方开起了请匆打扰");
                break;
            case "204": //您的余额不足
                showRechargeDialog();
                break;
            case "206": //正在通话中
                ToastUtils.showShort("用户正在通话中");
                break;
            default:
                break;
        }
    }

    /**
     * OK opens RechargeActivity; cancel only closes the dialog.
     */
    private void showRechargeDialog() {
        String title = "余额不足";
        String message = "当前拨打余额不足1分钟，请先充值";
        String okTitle = "前往";
        String cancelTitle = "取消";
        final boolean showCancel = true;
        EasyAlertDialogHelper.createOkCancelDiolag(this, title, message, okTitle, cancelTitle, showCancel, new EasyAlertDialogHelper.OnDialogActionListener() {
            public void doCancelAction() {

            }

            public void doOkAction() {
                ActivityUtils.startActivity(RechargeActivity.class);
            }
        }).show();
    }


    /**
     * Places an outgoing audio call using the viewed user's id, nickname, avatar and per-minute
     * price. The caller's own nickname and avatar fall back to empty strings when UserManager has
     * no user data.
     */
    public void startAudioVideoCall() {
        UserData userData = UserManager.getInstance().getUserData();
        AVChatKit.outgoingCall(PersonCenterActivity.this, mPersonalCenterData.getUserid(),
                mPersonalCenterData.getName_nick(), mPersonalCenterData.getUser_pic(),AVChatType.AUDIO.getValue(), 1
                , userData != null ? CommonUtils.isNull(userData.getName_nike()) : "",
                userData != null ? CommonUtils.isNull(userData.getUser_pic()) : "",
                mPersonalCenterData.getPrice_sound_call()
        );
    }

    /**
     * Created with the activity and shared by musicPlayOnly, which runs on an io thread, the voice
     * click and onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Releasing the player makes a still-running preparation on the io thread throw
            // IllegalStateException, which musicPlayOnly catches.
            mediaPlayer.release();
        }

    }

    /**
     * Preparing a remote source blocks, so it runs on the io scheduler. The duration is emitted in
     * whole seconds: 5999 ms becomes 5. On IOException, or IllegalStateException once onDestroy
     * has released the player, nothing is emitted and the voice row keeps its current visibility.
     */
    private void musicPlayOnly(String path) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // reset returns the player to idle, so a second load after a retry can set a
                    // new data source.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    emitter.onNext(mediaPlayer.getDuration() / 1000);
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                llVoice.setVisibility(View.VISIBLE);
                // Durations are formatted as mm:ss with a seconds mark. 7 gives "00:07 ″", 45
                // gives "00:45″", 125 gives "02:05 ″" and 754 gives "12:34″". Branches with
                // single-digit seconds put a space before the mark.
                if (integer < 10) {
                    tvVoiceDura.setText("00:0" + integer + " ″");
                } else if (integer < 60) {
                    tvVoiceDura.setText("00:" + integer + "″");
                } else if (integer < 600) {
                    int max = integer / 60;
                    if (integer % 60 < 10) {
                        tvVoiceDura.setText("0" + max + ":0" + (integer % 60) + " ″");
                    } else {
                        tvVoiceDura.setText("0" + max + ":" + (integer % 60) + "″");
                    }
                } else {
                    int max = integer / 60;
                    if (integer % 60 < 10) {
                        tvVoiceDura.setText(max + ":0" + (integer % 60) + " ″");
                    } else {
                        tvVoiceDura.setText(max + ":" + (integer % 60) + "″");
                    }
                }
            }
        }, throwable -> {
        });


    }

    /**
     * Opens a bottom sheet with three actions: block, report and cancel. show runs before the
     * listeners are set, but both happen on the main thread before any click can be handled.
     */
    private void showReportAndBlack() {
        final DialogPlus dialogReport = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_report_black))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();

        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        holderView.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens first, then the sheet closes.
                showBlackDialog();
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A userId of "0" does nothing here and leaves the sheet open.
                if (userId.equals("0")) {
                    return;
                }
                Intent intent = new Intent(PersonCenterActivity.this, ReportActivity.class);
                // The report screen receives a fixed reportId and the viewed user's id.
                intent.putExtra("reportId", "46");
                intent.putExtra("reportUserId", userId);
                startActivity(intent);
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dialogReport.dismiss();
        });
    }

    /**
     * Asks for confirmation before blocking; cancel does nothing.
     */
    private void showBlackDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "您确认要拉黑吗?", "拉黑将会取消你们的关注关系且无法私信",
                        true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {
                            }

                            @Override
                            public void doOkAction() {
                                // Sends the block with the viewer id from SpUtils "user_ID". The
                                // success toast shows right away, without waiting for a server
                                // reply.
                                SocketApi.blcakPerson(new BlackPersonCmd((String) SpUtils.get("user_ID", ""), userId + ""));
                                ToastUtils.showShort("拉黑成功");
                            }
                        }).show();
    }

    @Subscribe
    public void onEventManThread(ConcernEvent concernEvent) {
        try {
            if (concernEvent.getCode().equals("0")) {
                isConcern = false;
                ivAddConcern.setImageResource(R.drawable.ic_add_concern);
                tvGuanzhu.setVisibility(View.VISIBLE);
            } else {
                isConcern = true;
                tvGuanzhu.setVisibility(View.GONE);
                ivAddConcern.setImageResource(R.drawable.icon_concerned);
            }
        } catch (Exception e) {

        }

    }

    @Subscribe
    public void onEventManThread(CancelConcernEvent concernEvent) {
        AppLog.e("CancelConcernEvent");
        if (concernEvent.getCode().equals("200")) {
            isConcern = false;
            ivAddConcern.setImageResource(R.drawable.ic_add_concern);
            ToastUtils.showShort("取消关注成功");
            tvGuanzhu.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventManThread(ConcernSuccEvent concernSuccEvent) {
        AppLog.e("ConcernSuccEvent");
        if (concernSuccEvent.getCode().equals("200")) {
            isConcern = true;
            ivAddConcern.setImageResource(R.drawable.icon_concerned);
            ToastUtils.showShort("关注成功");
            tvGuanzhu.setVisibility(View.GONE);
        }
    }

    //检查悬浮窗权限设置
    private void showPermissionDialog() {
        // Requests the overlay permission only when it is not already granted; declining does
        // nothing here.
        if (!FloatWindowManager.checkPermission(this)) {
            FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                @Override
                public void cancel() {

                }
            });
        }
    }
}
