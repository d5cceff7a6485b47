package com.elderix.project.module.live;

import android.Manifest;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MarqueeView;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base screen for a live chat room. A one-second timer first watches the join and then drives the
 * room countdowns. A separate 200 ms timer drives the square progress bars.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Requested together in initPermission.
     */
    String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WAKE_LOCK, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MicAdapter micAdapter;
    List<Micinfo> miclist = new ArrayList<>();

    ImageView img_open;

    TextView tvNumTime;
    TextView tv_Redtime;
    private TextView tv_sec;

    private String connectIp, connectPort;
    private int timeSec;

    /**
     * Handle of the one-second room timer.
     */
    private Disposable packetDisposable;//红包倒计时
    private boolean isPlayGaobai;
    private List<MsgBean> gaobaiBeans=new ArrayList<>();
    /**
     * agreeSec counts down the game tip dialog from 10 seconds.
     */
    private int agreeSec = 10, timerPacketSec;
    private MyHandler handler = new MyHandler();
    /**
     * -1 means no dice countdown is running.
     */
    private long timeShaiziTimeSec = -1;
    private String myUserId;
    private long meiliRefreshCount = 0;

    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;
    @BindView(R.id.lin_addtime)
    LinearLayout lin_addtime;
    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;
    /**
     * -1 means no countdown is running for the mic time.
     */
    long secLeftJiaodian = -1;

    @BindView(R.id.img_gift)
    ImageView img_gift;

    /**
     * Each *Sec is a countdown total in seconds, and 0 means inactive. Its *Cur partner is the
     * elapsed time in seconds, advanced by the 200 ms timer.
     */
    private long jiaodianTimesec = 0;
    private double jiaodianTimesecCur = 0;
    private long fanpiDialogSec = 0;
    private double fanpiDialogSecCur = 0;

    private long someoneDialogSec = 0;
    private double someoneDialogSecCur = 0;

    private long kaiapiDialogSec = 0;
    private double kaiapiDialogSecCur;

    private long piDialogSec = 0;
    private double piDialogSecCur = 0;

    /**
     * Chooses the timeout variant of the red packet detail.
     */
    private boolean isRedPacTimeout;//红包是否超时
    @BindView(R.id.someprogress_bar)
    SquareProgressView someprogress_bar;


    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;
    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;
    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;
    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;

    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;

    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    private boolean isJoinSuccess;


    Disposable subscribe;

    private void initPacketTimer() {
        // Each tick runs on the main thread. Until the join succeeds it counts join attempts;
        // after that it runs the per-second room countdowns.
        Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so the join check can stop this timer when the socket is not
                        // connected.
                        packetDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (!isJoinSuccess) {
                            dealConnectTask();
                        } else {
                            dealPacketTimerTask();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void dealPacketTimerTask() {
        if (!isPlayGaobai){
            startScrool();
        }
            //获取魅力值
            if (meiliRefreshCount==60){
                ChatRoomSocketApi.getMeili();
                meiliRefreshCount=0;
            }
            meiliRefreshCount++;
        timerPacketSec--;
        agreeSec--;
        timeShaiziTimeSec--;
        secLeftJiaodian--;

        // The -1 start means no countdown is running. Views are hidden only when a counter hits
        // exactly 0, so hiding runs once and negative values do nothing.
        if (timeShaiziTimeSec <= 0) {
            if (timeShaiziTimeSec == 0) {
                if (tv_shai_time != null) {
                    tv_shai_time.setVisibility(View.GONE);
                }
            }
        } else {
            if (tv_shai_time != null) {
                tv_shai_time.updateNumber("" + timeShaiziTimeSec);
            }

        }
        if (secLeftJiaodian <= 0) {//交电倒计时结束时候
            if (secLeftJiaodian == 0) {
                if (rel_jiaopai_view != null) {
                    rel_jiaopai_view.setVisibility(View.GONE);
                }
                if (lin_addtime != null) {
                    lin_addtime.setVisibility(View.GONE);
                }
                //更新当前的
                Micinfo micinfo = isinMic(myUserId);
                if (micinfo != null && micAdapter != null) {
                    micinfo.setAddTime(false);
                    micAdapter.setNewData(miclist);
                }

            }
        } else {
            if (tv_time_left_sec != null) {
                tv_time_left_sec.setText(secLeftJiaodian + "");
            }
            int isinAllMicPos = isinAllMicPos(myUserId);
            // A position above zero is used as one-based, so the adapter index is one less. The
            // row's own countdown label is updated only while that row is laid out.
            if (isinAllMicPos > 0) {//找出自己的View,更新倒计时

                if (recycleMic != null) {
                    RecyclerView.LayoutManager layoutManager = recycleMic.getLayoutManager();
                    View childAtPosition = layoutManager.findViewByPosition(isinAllMicPos - 1);
                    if (childAtPosition != null) {
                        TextView tv_time_left_sec = childAtPosition.findViewById(R.id.tv_time_left_sec);
                        if (tv_time_left_sec != null) {
                            tv_time_left_sec.setText(secLeftJiaodian + "");
                        }
                    }
                }
            }

        }
        // The red packet labels and the open button are updated only when the tv_timer_packet
        // label is bound.
        if (tv_timer_packet != null) {
            if (timerPacketSec > 0) {
                if (tv_Redtime != null) {
                    tv_Redtime.setText(CommonUtils.secondsToTime(timerPacketSec));
                }

                tv_timer_packet.setText(CommonUtils.secondsToTime(timerPacketSec));

            } else {
                if (tv_Redtime != null) {
                    tv_Redtime.setText("00:00");
                }
                if (img_open != null) {
                    img_open.setVisibility(View.VISIBLE);
                }

                tv_timer_packet.setText("00:00");
            }
        }

        // Shows seconds down to 0 and closes the game tip dialog at 0. Once it goes negative,
        // nothing else happens.
        if (agreeSec >= 0) {
            if (tv_sec != null) {
                tv_sec.setText(agreeSec + "s");
            }
            if (agreeSec == 0) {
                if (recGameTipDialog != null && recGameTipDialog.isShowing()) {
                    recGameTipDialog.dismiss();
                }
            }
        }

    }

    /**
     * Returns the first non-null entry whose user id matches, or null. myUserId must not be null.
     */
    protected Micinfo isinMic(String myUserId) {
        for (Micinfo micinfo : miclist) {
            if (micinfo != null && myUserId.equals(micinfo.getUserid())) {
                return micinfo;
            }
        }
        return null;

    }




    /**
     * Plays the oldest queued confession banner. Each tick calls this while none is playing, so
     * the queue drains one item per 12 seconds.
     */
    private void startScrool() {
        try {
            if (marqueeView==null){
                return;
            }
            if (ObjectUtils.isEmpty(gaobaiBeans)){
                return;
            }
            // Set before building the view so later ticks do not start a second banner. Only the
            // delayed stop clears it.
            isPlayGaobai=true;
            MsgBean msgBean = gaobaiBeans.get(0);

            marqueeView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = marqueeView.getLayoutParams();
            layoutParams.width= UiUtil.getScreenWidth()-ScreenUtil.dip2px(40);
            // Banner height keeps a 726:129 ratio to screen width. For example, 1080 px gives
            // 1080*129/726 = 191 px after integer division.
            layoutParams.height=UiUtil.getScreenWidth()*129/726;
            marqueeView.requestLayout();
            View scrolView = View.inflate(this, R.layout.item_gaobai_danmu, null);
            LinearLayout lin_scrool = scrolView.findViewById(R.id.lin_scrool);
            ViewGroup.LayoutParams scroollayoutParams = lin_scrool.getLayoutParams();
            // The scrolling row is 150 dp wider than the screen, so it can run fully across the 40
            // dp narrower banner.
            scroollayoutParams.width = UiUtil.getScreenWidth() + ScreenUtil.dip2px(150);
            scroollayoutParams.height = UiUtil.getScreenWidth() * 129 / 726;
            lin_scrool.setLayoutParams(scroollayoutParams);
            TextView tvContent = scrolView.findViewById(R.id.tv_content);
            TextView tv_send_name = scrolView.findViewById(R.id.tv_send_name);
            ImageView img_icon = scrolView.findViewById(R.id.img_gift);
            CircleImageView img_head = scrolView.findViewById(R.id.img_head);//自己的头像
            CircleImageView img_rec_head = scrolView.findViewById(R.id.img_accept_head);//被赠送人头像
            TextView tv_gaobaiyu = scrolView.findViewById(R.id.tv_gaobaiyu);
            TextView tv_rec_name = scrolView.findViewById(R.id.tv_rec_name);
            TextView gift_count = scrolView.findViewById(R.id.gift_count);
            TextView gift_name = scrolView.findViewById(R.id.gift_name);
            ImageLoader.displayImg(this, msgBean.getHeadUrl(), img_head);
            ImageLoader.displayImg(this, msgBean.getRecHeadUrl(), img_rec_head);
            ImageLoader.displayImg(this, msgBean.getGiftPic(), img_icon);

            if (ObjectUtils.isEmpty(msgBean.getContent())) {
                tv_gaobaiyu.setVisibility(View.GONE);
            } else {
                tv_gaobaiyu.setVisibility(View.VISIBLE);
            }
            tvContent.setText(msgBean.getContent());
            tv_send_name.setText(msgBean.getUserName());
            tv_rec_name.setText(msgBean.getGiftRecName());
            gift_count.setText("X" + msgBean.getGiftCount());
            gift_name.setText(msgBean.getGiftName());
            marqueeView.addViewInQueue(scrolView);
            marqueeView.setScrollSpeed(10);
            marqueeView.setScrollDirection(2);
            marqueeView.setViewMargin(15);
            marqueeView.startScroll();
            // After 12 s the banner is stopped and hidden, and the head of the queue is removed.
            // This happens only while marqueeView is still bound.
            handler.postDelayed(() -> {
                if (marqueeView != null) {
                    marqueeView.stopScroll();
                    marqueeView.removeViewInQueue();
                    marqueeView.setVisibility(View.GONE);
                    isPlayGaobai=false;
                    gaobaiBeans.remove(0);

                }
            }, 12 * 1000);
        }catch (Exception e){

        }

    }


    @BindView(R.id.tv_timer_packet)
    TextView tv_timer_packet;

    private Dialog recGameTipDialog;

    private void dealConnectTask() {
        try{
            timeSec++;
            AppLog.e("timeSec = " + timeSec);
            // On the 4th tick without a join, a connected socket is reconnected with the stored IP
            // and port. Otherwise the timer is stopped and a notice closes the room.
            if (timeSec == 4) {

                if (ChatRoomSocketManger.getInstance().getLocalSocketClient().isConnected()) {//连接可用重连--
                    ChatRoomSocketManger.getInstance().disconnect();
                    ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
                    ChatRoomSocketManger.getInstance().connect();
                } else {
                    ChatRoomSocketManger.getInstance().disconnect();
                    if (packetDisposable != null && !packetDisposable.isDisposed()) {
                        packetDisposable.dispose();
                    }
                    DialogPlus dialog = DialogUtils.getDialog40(this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    TextView tv_content = dialog.getHolderView().findViewById(R.id.tv_content);
                    tv_content.setText("加入房间失败，请刷新列表后重试");
                    dialog.show();
                }
            } else {
                // Past 10 ticks (from the 11th on) the join is abandoned and the screen finishes.
                // This only runs while the timer is still going, which the reconnect branch leaves
                // running.
                if (timeSec > 10) {
                    ChatRoomSocketManger.getInstance().disconnect();

                    ToastUtils.showShort("加入房间失败");
                    finish();

                }
            }
            if (tvNumTime != null) {
                tvNumTime.setText(timeSec + "");
            }

        }catch (Exception e){

        }
    }

    private Disposable gameDisposable;

    private void initGameTimer() {
        // The first tick comes after about 1.2 s: 200 ms from the interval plus the 1 s delay.
        // After that it ticks every 200 ms.
        Observable.interval(200, TimeUnit.MILLISECONDS)
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        gameDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        dealGameTimerTask();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every *Cur counter advances 0.2 per tick, even while its total is 0. Starting a countdown
     * therefore needs its Cur reset at the same time, or it starts part way done. Repeated 0.2
     * additions in double can land just under a whole number, so a countdown may end one tick
     * late.
     */
    private void dealGameTimerTask() {
        someoneDialogSecCur += 0.2;
        piDialogSecCur += 0.2;

        fanpiDialogSecCur += 0.2;
        jiaodianTimesecCur += 0.2;
        kaiapiDialogSecCur += 0.2;
        if (someoneDialogSec > 0) {
            if (someoneDialogSecCur >= someoneDialogSec) {
                someoneDialogSecCur = 0;
                someoneDialogSec = 0;
                if (quareProgress != null) {
                    quareProgress.setVisibility(View.GONE);
                }

            } else {
                if (someprogress_bar != null) {
                    // Remaining share as a percentage. For example, a total of 5 with 1.0 elapsed
                    // gives (5-1)*100/5 = 80.
                    someprogress_bar.setProgress((someoneDialogSec - someoneDialogSecCur) * 100 / someoneDialogSec);

                }
            }
        }
        if (jiaodianTimesec > 0) {
            if (jiaodianTimesecCur >= jiaodianTimesec) {
                jiaodianTimesecCur = 0;
                jiaodianTimesec = 0;
                if (quareProgress != null) {
                    quareProgress.setVisibility(View.GONE);
                }

            } else {
                if (quareProgress != null) {
                    quareProgress.setProgress((jiaodianTimesec - jiaodianTimesecCur) * 100 / jiaodianTimesec);
                }
            }
        }
        if (kaiapiDialogSec > 0) {
            if (kaiapiDialogSecCur >= kaiapiDialogSec) {
                kaiapiDialogSec = 0;
                kaiapiDialogSecCur = 0;
                if (kaipai_view != null) {
                    quareProgress.setVisibility(View.GONE);
                }

            } else {
                if (quareProgress != null) {
                    quareProgress.setProgress((kaiapiDialogSec - kaiapiDialogSecCur) * 100 / kaiapiDialogSec);
                }
            }
        }
        if (piDialogSec > 0) {
            if (piDialogSecCur >= piDialogSec) {
                piDialogSecCur = 0;
                piDialogSec = 0;
                if (pi_view != null) {
                    quareProgress.setVisibility(View.GONE);
                }

            } else {
                if (quareProgress != null) {
                    quareProgress.setProgress((piDialogSec - piDialogSecCur) * 100 / piDialogSec);
                }
            }
        }

        if (fanpiDialogSec > 0) {
            if (fanpiDialogSecCur >= fanpiDialogSec) {
                fanpiDialogSecCur = 0;
                fanpiDialogSec = 0;
                if (fanpi_view != null) {
                    quareProgress.setVisibility(View.GONE);
                }

            } else {
                if (quareProgress != null) {
                    quareProgress.setProgress((fanpiDialogSec - fanpiDialogSecCur) * 100 / fanpiDialogSec);
                }
            }
        }


    }


    private void initPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Only the first denied permission is logged. Granted permissions need no action
                // here.
                AppLog.e("onRequestPermissionFailure", permissions.get(0));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                AppLog.e("onRequestPermissionFailure", permissions.get(0));
            }
        }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), permissions);
    }

    @Override
    public void receviceChaiRedPkgResult(SocketEvent socketEvent) {
        super.receviceChaiRedPkgResult(socketEvent);
        String statusCode = socketEvent.getStatusCode();
        hideLoading();
        // Any result ends the wait, whatever the status code.
        mIsTimeOut = false;
        if ("200".equals(statusCode)) {//拆包成功
            // Clearing the flag sends the next packet detail to the normal detail dialog.
            isRedPacTimeout = false;

        } else if ("201".equals(statusCode)) { //格式错误
            toast("格式错误");
        } else if ("202".equals(statusCode)) { //红包已过期
            toast("红包已过期");
        }
    }

    private boolean mIsTimeOut;

    @Override
    public void receviceRedSendPkgDetail(SocketEvent socketEvent) {
        super.receviceRedSendPkgDetail(socketEvent);
        String msg = socketEvent.getMsg();
        // A message of 6 characters or fewer is treated as having no detail to parse.
        if(msg.length()>6){
            //解析json
            final RedSendPacDetail redPackge = new Gson().fromJson(msg, RedSendPacDetail.class);
            if (redPackge != null) {
                // isRedPacTimeout picks which dialog shows the detail.
                if (isRedPacTimeout) {//超时详情处理
                   showTimeoutPacketDetail(redPackge);
                } else {
                    showSecPacketDetail(redPackge);
                }

            }
        }

    }
    /**
     * Full-width dialog that is 150 dp shorter than the screen. It closes on the close icon, a
     * touch outside or back.
     */
    private void showSecPacketDetail(RedSendPacDetail redPackge) {
        final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.singlepacket_detail_view);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CircleImageView img_head = dialog.findViewById(R.id.img_head);
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        TextView tv_desc = dialog.findViewById(R.id.tv_desc);
        TextView tv_coin = dialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, redPackge.getSenduser_pic(), img_head);
        tv_name.setText(redPackge.getSendusername());
        tv_desc.setText(redPackge.getRed_bag_exp());
        tv_coin.setText("" + redPackge.getSend_money());
        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams l = dialogWindow.getAttributes();
        l.width = ScreenUtil.screenWidth;
        l.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);

        dialogWindow.setAttributes(l);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

}
