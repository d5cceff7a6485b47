/*
 * Profile page for the user whose id arrives in the "use_id" intent extra. initView reads that id
 * and the "is_live" flag, and compares the id with the stored own id to hide the follow, chat and
 * room buttons on one's own page. For anyone else it reports the visit over the socket and adds a
 * menu with block and report. initData depends on userId set there: it asks the socket whether the
 * profile is followed and loads the profile over HTTP into personInfoBean. Chat, report and the
 * room button all wait for that bean. EventBus handlers keep isConcern current from socket
 * replies, and lin_order uses it to choose between follow and unfollow.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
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
import com.elderix.tutuyue.bean.PersonInfoBean;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.LookPersonCmd;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.ViewPagerAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.JudgeNestedScrollView;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.StatusBarUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.NoVerticalViewPager;
import com.elderix.tutuyue.widget.TitleLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

/***
 *     个人主页
 * */
@LayoutId(id = R.layout.person_main_page_activity)
public class PersonMainPageActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    /**
     * Overwritten in initView by the "use_id" extra; every later request and command addresses
     * this user.
     */
    private String userId = "";


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;


    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.viewpager)
    NoVerticalViewPager viewpager;
    @BindView(R.id.video_view)
    JzvdStd videoView;
    @BindView(R.id.fl_video_cover)
    FrameLayout flVideoCover;

    @BindView(R.id.img_genf)
    ImageView ivGenf;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.img_vip_lev)
    ImageView imgVipLev;
    @BindView(R.id.img_charm_lev)
    ImageView imgCharmLev;
    @BindView(R.id.img_treasure_lev)
    ImageView imgTreasureLev;
    @BindView(R.id.tv_voice_desc)
    TextView tvVoiceDesc;
    @BindView(R.id.lin_voice)
    LinearLayout linVoice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.tv_dongtai)
    TextView tvDongtai;
    @BindView(R.id.tv_meili_count)
    TextView tvMeiliCount;
    @BindView(R.id.tv_caifu_count)
    TextView tvCaifuCount;
    @BindView(R.id.iv_concern)
    ImageView ivConcern;
    @BindView(R.id.tv_ziliao)
    TextView tvZiliao;
    @BindView(R.id.tv_skill)
    TextView tvSkill;

    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @BindView(R.id.lin_chat)
    LinearLayout linChat;
    @BindView(R.id.lin_order)
    LinearLayout llOrder;

    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;

    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    private ViewPagerAdapter viewPagerAdapter;

    private PersonView infoView;
    private SkillView skillView;

    private boolean isConcern;
    private boolean isLive;
    /**
     * Stays null until the personal request succeeds; every click that needs the profile checks
     * for null first.
     */
    private PersonInfoBean personInfoBean;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Does not return the answer; it arrives later as a ConcernEvent handled below.
        SocketApi.isConcern(userId);
        // The profile (personal.aspx) feeds chat, report and img_genf.
        Map<String, String> params = new HashMap<>();
        // browuserid is the viewer's own stored id, and userid is the owner of the profile being
        // viewed.
        params.put("browuserid", (String) SpUtils.get("user_ID", ""));
        params.put("userid", userId);
        // sign is added last so that it is computed over both ids.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().personal(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<PersonInfoBean>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(PersonInfoBean data) {
                        // Only stored; the chat, report and room handlers read it later.
                        personInfoBean = data;
                    }

                    @Override
                    protected void onFail(int resultCode, String message) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * Reply to SocketApi.isConcern from initData: code "0" means not followed.
     */
    @Subscribe
    public void onEventManThread(ConcernEvent concernEvent) {
        // Any code other than "0", including a null code, counts as followed: "0" gives false,
        // while "1" or null give true.
        isConcern = !"0".equals(concernEvent.getCode());
    }

    @Subscribe
    public void recConcernRsponse(ConcernSuccEvent event) {
        // Only a "200" reply changes the state; any other code leaves isConcern as it was, so a
        // failed follow keeps the follow action on the next tap.
        if ("200".equals(event.getCode())) {
            isConcern = true;
        }
    }

    @Subscribe
    public void onEventManThread(CancelConcernEvent event) {
        if ("200".equals(event.getCode())) {
            // Same rule for unfollow: only "200" sets isConcern back to false.
            isConcern = false;
        }
    }


    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setTranslucentForCoordinatorLayout(this, 0);
        }
        Intent intent = getIntent();
        if (intent!=null){
            userId = intent.getStringExtra("use_id");
            isLive = intent.getBooleanExtra("is_live", false);
            // Viewing one's own page hides the bottom buttons and the img_genf icon; any other id
            // shows them.
            if (userId.equals(SpUtils.getString("user_ID",""))){
                bottomButtonLayout.setVisibility(View.GONE);
                ivGenf.setVisibility(View.GONE);
            }else {
                bottomButtonLayout.setVisibility(View.VISIBLE);
                ivGenf.setVisibility(View.VISIBLE);
            }
            // Sends the view notice on an io thread; the source never emits, so the Consumer below
            // never runs.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    // The check is repeated here, so no view notice is sent when a user opens
                    // their own page.
                    if (!userId.equals(SpUtils.getString("user_ID",""))){
                        LookPersonCmd lookPersonCmd = new LookPersonCmd((String) SpUtils.get("user_ID", ""), userId);
                        SocketApi.lookPerson(lookPersonCmd);
                    }


                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {

                        }
                    });
        }


        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.transparent));
        // Both branches set a transparent divider and a back action; only other users' pages also
        // get the "more" icon that opens the block and report menu.
        if (userId.equals((String) SpUtils.get("user_ID", ""))) {
            titleLayout.setTitleBarDividerColor(R.color.transparent).setLeftTextAndClick(R.string.empty, R.drawable.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            titleLayout.setTitleBarDividerColor(R.color.transparent)
                    .setLeftTextAndClick(R.string.empty, R.drawable.back, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    }).setTitleRightView(R.drawable.more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReportAndBlack();
                }
            });

        }

        scrollView.setNeedScroll(false);


    }

    /**
     * Shows a bottom sheet with block, report and cancel. The holder view is taken from the dialog
     * before show, and its buttons get listeners afterwards.
     */
    private void showReportAndBlack() {
        DialogPlus dialogReport = DialogPlus.newDialog(this)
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
                showBlackDialog();
                dialogReport.dismiss();

            }
        });
        holderView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report stays inactive until the profile has loaded with a nonzero user id; the
                // sheet then stays open.
                if (personInfoBean == null || personInfoBean.getUserid() == 0) return;
                Intent intent = new Intent(PersonMainPageActivity.this, ReportActivity.class);
                intent.putExtra("reportId", "46");
                intent.putExtra("reportUserId", userId);
                startActivity(intent);
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialogReport.dismiss();
        });
    }


    /**
     * Kept as a field so that shareick, which is created separately, can dismiss the share sheet.
     */
    DialogPlus dialogPlus;

    private void showShareDialog() {
        dialogPlus = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_share))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View holderView = dialogPlus.getHolderView();
        //分享
        dialogPlus.show();
        holderView.findViewById(R.id.icon_circle_share).setOnClickListener(shareick);
        holderView.findViewById(R.id.icon_wx_share).setOnClickListener(shareick);
        holderView.findViewById(R.id.icon_qq_share).setOnClickListener(shareick);
        holderView.findViewById(R.id.icon_qq_zone).setOnClickListener(shareick);
        holderView.findViewById(R.id.iv_share_sina).setOnClickListener(shareick);
        holderView.findViewById(R.id.icon_report).setOnClickListener(shareick);
        holderView.findViewById(R.id.icon_black).setOnClickListener(shareick);
    }

    /**
     * Asks for confirmation. Only OK sends a BlackPersonCmd from the own id to userId, and the
     * toast shows as soon as the command is sent.
     */
    private void showBlackDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "您确认要拉黑吗?", "拉黑将会取消你们的关注关系且无法私信", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                SocketApi.blcakPerson(new BlackPersonCmd((String) SpUtils.get("user_ID", ""), userId + ""));
                toast("拉黑成功");
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    /**
     * Shared by every button in the share sheet; only icon_black does anything besides closing the
     * sheet.
     */
    private View.OnClickListener shareick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.icon_black:
                    showBlackDialog();
                    break;
            }
            if (dialogPlus != null) {
                dialogPlus.dismiss();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Reads the id from the class's @LayoutId annotation, which here names
        // person_main_page_activity.
        LayoutId layoutId = getClass().getAnnotation(LayoutId.class);
        return layoutId.id();
    }


    @OnClick({R.id.img_back, R.id.tv_ziliao, R.id.tv_dongtai, R.id.tv_skill, R.id.lin_order, R.id.img_genf, R.id.lin_chat, R.id.lin_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Stops every video player and hides the cover that holds it.
                Jzvd.resetAllVideos();
                flVideoCover.setVisibility(View.GONE);
                break;
            case R.id.img_genf:
                if (personInfoBean != null) {
                    // Uses the user id from the loaded profile rather than userId, and does
                    // nothing until the profile has arrived.
                    SocketApi.sendGenFRoomInfo("" + personInfoBean.getUserid());
                }
                break;
            case R.id.tv_ziliao:
                // The three tabs map to pages 0, 1 and 2 of viewpager.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_dongtai:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_skill:
                viewpager.setCurrentItem(2);
                break;
            case R.id.lin_chat:
                if (personInfoBean!=null) {
                    // Opens the chat with userId, passing the loaded profile's nickname and
                    // picture.
                    AppUtils.startChat(this,userId,personInfoBean.getName_nick(),personInfoBean.getUser_pic());
                }
                break;

            case R.id.lin_order:
                // isConcern, set from the isConcern reply and each follow or unfollow reply,
                // chooses between follow and unfollow. Both send a ConcernCmd built from the
                // current user and userId.
                if (!isConcern){
                    ConcernCmd concernCmd = new ConcernCmd((String) SpUtils.get("user_ID", ""), userId);
                    SocketApi.concern(concernCmd);
                }else {
                    ConcernCmd concernCmd = new ConcernCmd((String) SpUtils.get("user_ID", ""), userId);
                    SocketApi.cancelConcern(concernCmd);
                }
                break;
            case R.id.lin_voice:
                // Starts the page's MediaPlayer only while VoicePlayerManger reports that nothing
                // is playing.
                if (!VoicePlayerManger.getInstance().isPlaying()) {
                    mediaPlayer.start();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open video cover and stops the video; only a second back press,
        // with the cover hidden, finishes the activity.
        if (flVideoCover.getVisibility() == View.VISIBLE) {
            Jzvd.resetAllVideos();
            flVideoCover.setVisibility(View.GONE);
        } else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player that was created with the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops all video players, so none keeps playing in the background.
        Jzvd.resetAllVideos();
    }

    /**
     * Created with the activity, started by lin_voice and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void initListener() {

    }
}
