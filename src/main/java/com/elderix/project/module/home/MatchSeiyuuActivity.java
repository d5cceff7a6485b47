/*
 * Runs a matching screen. On start it reads matchId, plays a staged avatar animation over a
 * SolarSystemView that keeps redrawing, starts a one-second tick counter and calls
 * SocketApi.sendMatch. Results arrive through EventBus handlers. Codes 201 or 202 stop the counter
 * and show a retry dialog, and closing that dialog restarts both the counter and the request. A
 * CallToSeiyuuEvent stops the counter, parses the callee and calls SocketApi.canCall. A
 * CallReCoredEnity status then starts an audio call, shows a message or offers recharge. After 60
 * ticks the match is exited and the screen closes.
 */
package com.elderix.project.module.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.CallToSeiyuuEvent;
import com.elderix.project.event.MatchResultEvent;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.AVChatKit;
import com.elderix.tutuyue.widget.SolarSystemView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 匹配声优
 */

public class MatchSeiyuuActivity extends BaseActivity {


    @BindView(R.id.solarSystemView)
    SolarSystemView solarSystemView;
    @BindView(R.id.frm_image)
    FrameLayout frmImage;
    @BindView(R.id.img_mine_head)
    ImageView imgMineHead;
    /**
     * These five avatars are not bound from the layout; initSolView creates them, adds them to
     * frmImage and animates them.
     */
    ImageView topLeftImage;
    ImageView topRightImage;
    ImageView bottomRightImage;
    ImageView bottomLeftImage;
    ImageView centerImage;
    @BindView(R.id.exit)
    ImageView exit;
    /**
     * Read from the intent extra "matchId" in initView and sent again with every match request;
     * stays null when the intent has no extras.
     */
    private String matchId;
    /**
     * Subscription of the current tick counter; each initPacketTimer call replaces it, and every
     * stop path checks isDisposed before disposing it.
     */
    private Disposable packetDisposable;
    /**
     * Ticks counted by the current counter; reaching 60 ends the search, and it goes back to 0
     * then, or when a 201/202 result stops a running counter.
     */
    private int timeSec;

    /**
     * Callee fields filled from a CallToSeiyuuEvent message and read later by startAudioVideoCall.
     */
    private String userId;
    private String nickName;
    private String headUrl;
    private String price;

    @Override
    protected int getLayout() {
        return R.layout.activity_match_seiyuu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the exit click through
        // MatchSeiyuuActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // No toolbar, and the event bus option turned on for the @Subscribe handlers below.
        config.setToolbar(false);
        config.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        // Colours the status bar and moves the exit button down by the status bar height so it is
        // not drawn under the bar.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_A833FF));
        BarUtils.addMarginTopEqualStatusBarHeight(exit);
    }

    @Override
    protected void initView() {
        // Without extras matchId stays null, and that null is still passed to sendMatch below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchId = bundle.getString("matchId");
        }
        // A failure while building the animation is only logged, so the counter and the match
        // request below still start.
        try {
            initSolView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The counter starts before the request, so the 60-tick limit covers the whole wait.
        initPacketTimer();
        SocketApi.sendMatch(matchId);
    }

    private void initSolView() {

        ImageLoader.displayImg(this, UserManager.getInstance().getUserData().getUser_pic(), imgMineHead);
        topLeftImage = new ImageView(this);
        // Avatars sit around the horizontal centre: x is half the screen width plus or minus a dp
        // offset, and y is 40 dp for the top pair, 190 dp for the bottom pair and 250 dp for the
        // centre one; each is 35 by 35 dp. For a 1080 px wide screen, the centre avatar's left
        // edge is at 540 px.
        topLeftImage.setX(UiUtil.getScreenWidth() / 2 - UiUtil.dip2px(75));
        topLeftImage.setY(UiUtil.dip2px(40));
        frmImage.addView(topLeftImage, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
        // All five avatars show the current user's own picture from UserManager.
        ImageLoader.displayImg(this, UserManager.getInstance().getUserData().getUser_pic(), topLeftImage);

        topRightImage = new ImageView(this);
        topRightImage.setX(UiUtil.getScreenWidth() / 2 + UiUtil.dip2px(75));
        topRightImage.setY(UiUtil.dip2px(40));
        frmImage.addView(topRightImage, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
        ImageLoader.displayImg(this, UserManager.getInstance().getUserData().getUser_pic(), topRightImage);

        bottomRightImage = new ImageView(this);
        bottomRightImage.setX(UiUtil.getScreenWidth() / 2 + UiUtil.dip2px(75));
        bottomRightImage.setY(UiUtil.dip2px(190));
        frmImage.addView(bottomRightImage, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
        ImageLoader.displayImg(this, UserManager.getInstance().getUserData().getUser_pic(), bottomRightImage);

        bottomLeftImage = new ImageView(this);
        bottomLeftImage.setX(UiUtil.getScreenWidth() / 2 - UiUtil.dip2px(95));
        bottomLeftImage.setY(UiUtil.dip2px(190));
        frmImage.addView(bottomLeftImage, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
        ImageLoader.displayImg(this, UserManager.getInstance().getUserData().getUser_pic(), bottomLeftImage);

        centerImage = new ImageView(this);
        centerImage.setX(UiUtil.getScreenWidth() / 2);
        centerImage.setY(UiUtil.dip2px(250));
        frmImage.addView(centerImage, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
        ImageLoader.displayImg(this, UserManager.getInstance().getUserData().getUser_pic(), centerImage);

        // Only the top-left and centre avatars are visible in the first phase; the other three
        // stay hidden until it ends.
        topRightImage.setVisibility(View.INVISIBLE);
        bottomRightImage.setVisibility(View.INVISIBLE);
        bottomLeftImage.setVisibility(View.INVISIBLE);

        // Phase one: the top-left and centre avatars grow from 0 to full scale and fade in
        // together over 3000 ms.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(topLeftImage, "scaleX", 0f, 1f)).
                with(ObjectAnimator.ofFloat(topLeftImage, "scaleY", 0f, 1f)).
                with(ObjectAnimator.ofFloat(topLeftImage, "alpha", 0f, 1f)).
                with(ObjectAnimator.ofFloat(centerImage, "scaleX", 0f, 1f)).
                with(ObjectAnimator.ofFloat(centerImage, "scaleY", 0f, 1f)).
                with(ObjectAnimator.ofFloat(centerImage, "alpha", 0f, 1f));
        set.setDuration(3000);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animatorSet) {
            }

            @Override
            public void onAnimationEnd(Animator animatorSet) {
                // Phase two starts when phase one ends: the other three become visible and grow
                // and fade in the same way over 3000 ms.
                topRightImage.setVisibility(View.VISIBLE);
                bottomRightImage.setVisibility(View.VISIBLE);
                bottomLeftImage.setVisibility(View.VISIBLE);
                AnimatorSet set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(bottomRightImage, "scaleX", 0f, 1f)).
                        with(ObjectAnimator.ofFloat(bottomRightImage, "scaleY", 0f, 1f)).
                        with(ObjectAnimator.ofFloat(bottomRightImage, "alpha", 0f, 1f)).
                        with(ObjectAnimator.ofFloat(bottomLeftImage, "scaleX", 0f, 1f)).
                        with(ObjectAnimator.ofFloat(bottomLeftImage, "scaleY", 0f, 1f)).
                        with(ObjectAnimator.ofFloat(bottomLeftImage, "alpha", 0f, 1f)).
                        with(ObjectAnimator.ofFloat(topRightImage, "scaleX", 0f, 1f)).
                        with(ObjectAnimator.ofFloat(topRightImage, "scaleY", 0f, 1f)).
                        with(ObjectAnimator.ofFloat(topRightImage, "alpha", 0f, 1f));
                set.setDuration(3000);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Phase three hides all five avatars and shrinks the whole frmImage to
                        // half size over 3000 ms, so the full sequence lasts about 9 seconds.
                        topLeftImage.setVisibility(View.INVISIBLE);
                        topRightImage.setVisibility(View.INVISIBLE);
                        bottomRightImage.setVisibility(View.INVISIBLE);
                        centerImage.setVisibility(View.INVISIBLE);
                        bottomLeftImage.setVisibility(View.INVISIBLE);
                        AnimatorSet set = new AnimatorSet();
                        set.play(ObjectAnimator.ofFloat(frmImage, "scaleX", 1f, 0.5f)).
                                with(ObjectAnimator.ofFloat(frmImage, "scaleY", 1f, 0.5f));
                        set.setDuration(3000);
                        set.setInterpolator(new DecelerateInterpolator());
                        set.start();

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set.setInterpolator(new DecelerateInterpolator());
                set.start();

            }

            @Override
            public void onAnimationCancel(Animator animatorSet) {
            }

            @Override
            public void onAnimationRepeat(Animator animatorSet) {
            }
        });
        set.start();


        // Redraw the solar system view periodically
        final SolarSystemView solView = findViewById(R.id.solarSystemView);
        // The runnable posts itself again after each invalidate, which is what makes this single
        // delayed post repeat.
        solView.postDelayed(new Runnable() {

            @Override
            public void run() {
                solView.invalidate();
                solView.postDelayed(this, SolarSystemView.time_gap);
            }
        }, SolarSystemView.time_gap);


    }

    private void requestPushuser() {
        Map<String, String> parms = new HashMap<>();
        parms.put("userid", SpUtils.getString("user_ID", ""));
        parms.put("pageid", "1");
        // The sign is computed over the two parameters already in the map, so it must be added
        // after them.
        parms.put("sign", CommonUtils.signAfterMd5(parms));
        Http.getHttpService().pushuserid(parms)
                .compose(CommonTransformer.<List<TalkFaceBean>>compose())
                .subscribe(new BaseObserver<List<TalkFaceBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<TalkFaceBean> data) {
                        if (data != null) {
                            data.size();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errno, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * 匹配结果
     *
     * @param matchResultEvent
     */
    @Subscribe
    public void onEventManThread(MatchResultEvent matchResultEvent) {
        // Only codes "201" and "202" count as no result; any other code, or an empty one, is
        // ignored and the search goes on.
        if (ObjectUtils.isNotEmpty(matchResultEvent.getCode()) && (matchResultEvent.getCode().equals("201") || matchResultEvent.getCode().equals("202"))) {
            // Stopping the counter first keeps the 60-tick timeout from closing the screen while
            // the dialog is up.
            if (packetDisposable != null && !packetDisposable.isDisposed()) {
                packetDisposable.dispose();
                timeSec = 0;
            }
            SocketApi.exitMatch();
            showNoResultDialog();
        }
    }

    private void showNoResultDialog() {
        // Any click inside the dialog dismisses it, and every dismissal restarts the counter and
        // resends matchId. The search therefore repeats until a callee is found, the timeout ends
        // it or the user exits.
        final DialogPlus dialog = DialogUtils.getDialog40(this, R.layout.dialog_notice, 17, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                view.getId();
                dialog.dismiss();
            }
        }, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                initPacketTimer();
                SocketApi.sendMatch(matchId);
            }
        });
        TextView tvContent = dialog.getHolderView().findViewById(R.id.tv_content);
        tvContent.setText("没能匹配到符合的声优，请稍后重试");
        dialog.show();
    }

    /**
     * Counts one tick every 1000 ms on the main thread. It starts with each match request.
     */
    private void initPacketTimer() {
        // Ticks are delivered on the main thread, so timeSec and finish run there. For example, at
        // the 60th tick, about 60 seconds after subscribing, the counter is disposed and the
        // screen closes.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Saved before the first tick so the stop paths can dispose this
                        // subscription.
                        packetDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        timeSec ++;
                        if (timeSec == 60) {
                            timeSec = 0;
                            // The isDisposed check lets only one pass through here exit the match,
                            // show the toast and close the screen.
                            if (packetDisposable != null && !packetDisposable.isDisposed()) {
                                packetDisposable.dispose();
                                SocketApi.exitMatch();
                                ToastUtils.showShort("没能匹配到符合的声优，请稍后重试");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (packetDisposable != null && !packetDisposable.isDisposed()) {
            packetDisposable.dispose();
        }
        // exitMatch runs here even when a timeout or a no-result reply has already called it.
        SocketApi.exitMatch();
    }

    @Subscribe
    public void onEventManThread(CallToSeiyuuEvent callToSeiyuuEvent) {
        // Stops the timeout once a callee arrives, so the screen is not closed at 60 ticks while
        // the call is being set up.
        if (packetDisposable != null && !packetDisposable.isDisposed()) {
            packetDisposable.dispose();
        }
        // Message format: userId-nickName-headUrl-price
        String msg = callToSeiyuuEvent.getSocketEvent().getMsg();
        // The limit -1 keeps trailing empty fields, so the last element is always the text after
        // the final '-', even when it is empty.
        String[] userMsg = msg.split("-", -1);
        // The id and the price are numbers, so they are the first and the last field. Between
        // them, the nickname ends at the last '-' before the picture address's "://" (or at the
        // last '-' when there is no address), since either may hold a '-'. For example,
        // "7-Amy-Lee-http://h/a-b.png-30" gives "7", "Amy-Lee", "http://h/a-b.png", "30".
        userId = userMsg[0];
        price = userMsg[userMsg.length - 1];
        String middle = msg.substring(userId.length() + 1, msg.length() - price.length() - 1);
        int cut = middle.lastIndexOf('-', middle.contains("://") ? middle.indexOf("://") : middle.length());
        nickName = middle.substring(0, cut);
        headUrl = middle.substring(cut + 1);
        // startAudioVideoCall, reached from onReceiveCallotherEvent on status 200 or 205, reads
        // the fields set here.
        SocketApi.canCall(userId);
    }

    /**
     * Runs on the main thread under EventBus ThreadMode.MAIN, unlike the two handlers above, which
     * use the default posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity callotherEvent) {
        // Codes 200 and 205 both start the call, 204 offers recharge, and 201, 202, 203 and 206
        // show a message; any other code does nothing.
        switch (callotherEvent.getStautsCode()) {
            case "200":
            case "205":
                startAudioVideoCall();
                break;
            case "201":
                ToastUtils.showShort("格式错误");
                break;
            case "202":
                ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                break;
            case "203":
                ToastUtils.showShort("对方开起了请匆打扰");
                break;
            case "204":
                showRechargeDialog();
                break;
            case "206":
                ToastUtils.showShort("用户正在通话中");
                break;
        }
    }

    public void startAudioVideoCall() {
        try {
            UserData userData = UserManager.getInstance().getUserData();
            // Places an audio call to the parsed callee with its price. The caller's own name and
            // picture go through CommonUtils.isNull, or are empty strings when no user data is
            // loaded. Any exception is caught and dropped, so a failed start leaves the screen as
            // it is.
            AVChatKit.outgoingCall(MatchSeiyuuActivity.this, userId, nickName, headUrl, AVChatType.AUDIO.getValue(),
                    1, userData != null ? CommonUtils.isNull(userData.getName_nike()) : "", userData != null ? CommonUtils.isNull(userData.getUser_pic()) : "",
                    price);
        } catch (Exception e) {

        }
    }

    private void showRechargeDialog() {
        // Shown for status 204; confirming opens RechargeActivity, and cancelling only closes the
        // dialog.
        EasyAlertDialogHelper.createOkCancelDiolag(MatchSeiyuuActivity.this, "余额不足", "当前拨打余额不足1分钟，请先充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }

    @OnClick(R.id.exit)
    public void onViewClicked() {
        // Closing the screen leads to onDestroy, which stops the counter and exits the match.
        finish();
    }
}
