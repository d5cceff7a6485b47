package com.elderix.project.module.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.elderix.bixin.R;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.widget.RecyclerViewNoBugLinearLayoutManager;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.LIveRedPac;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.mvpactivity.live.SetRoomMangerFragment;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.mvpactivity.messages.SimpleAVChatStateObserver;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SoftKeyBoardListener;
import com.elderix.tutuyue.widget.BottomMenuDialog;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MarqueeView;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener {

    //进入房间权限判断
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,  //手机识别
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO, //麦克风
            Manifest.permission.WRITE_EXTERNAL_STORAGE,  //读写sd卡
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    protected boolean isRoomManger;
    private String liveCount = "0";
    List<Micinfo> micAlllist = new ArrayList<>();
    /**
     * Holds the eight seats built in initView; the seat adapter shows this list itself.
     */
    List<Micinfo> miclist = new ArrayList<>(); //显示8个麦位的集合
    @BindView(R.id.relroot)
    ConstraintLayout relroot;
    @BindView(R.id.btn_concern)
    Button btnConcern;
    @BindView(R.id.img_gift)
    ImageView img_gift;
    @BindView(R.id.iv_close_room_audio_switch)
    ImageView ivRoomAudioSwitch;   //开启闭麦开关
    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;   //游戏结束时间

    @BindView(R.id.lin_aiyi)
    LinearLayout lin_aiyi;

    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;   //被翻牌
    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;   //劈
    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;
    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;//翻牌

    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;//别人翻你
    @BindView(R.id.jiaodian_view)
    ConstraintLayout jiaodian_view;//交点

    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;//自己交点倒计时
    @BindView(R.id.someprogress_bar)
    SquareProgressView someprogress_bar;//别人被翻倒计时

    @BindView(R.id.img_shaibg)
    ImageView img_shaibg;

    @BindView(R.id.img_kaipai_state)
    ImageView img_kaipai_state;

    @BindView(R.id.btn_game_history)
    ImageButton ivHistoryBtn;

    @BindView(R.id.lin_bottom)//输入框
            RelativeLayout lin_bottom;
    @BindView(R.id.rel_music)
    RelativeLayout rel_music;//音乐列表

    @BindView(R.id.lin_game_buttons)
    LinearLayout lin_game_buttons;

    @BindView(R.id.timer_packet_count)
    DropFake timer_packet_count; //倒计时

    @BindView(R.id.tv_coin_packet_count)
    DropFake tv_coin_packet_count;

    @BindView(R.id.tv_secrettalk_count)
    DropFake tv_secrettalk_count;

    @BindView(R.id.circle)
    ImageView circle;

    @BindView(R.id.rl_music_action_container)
    ConstraintLayout rl_music_action_container;

    @BindView(R.id.tv_coin_packet_name)
    TextView tv_coin_packet_name;

    @BindView(R.id.lin_packet)
    FrameLayout lin_packet;

    @BindView(R.id.lin_timer_packet)
    Group lin_timer_packet;

    @BindView(R.id.tv_timer_packet)
    TextView tv_timer_packet;

    @BindView(R.id.frame_head)
    FrameLayout flHead;

    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;

    @BindView(R.id.messageListView)
    RecyclerView messageListView;

    @BindView(R.id.img_menu)
    ImageView img_menu;

    @BindView(R.id.music_song_volume_control)
    SeekBar music_song_volume_control;//歌曲音量

    @BindView(R.id.img_mic)
    ImageView ivHuaTong;

    @BindView(R.id.iv_pause_or_play)
    ImageView iv_pause_or_play;

    //游戏
    @BindView(R.id.img_host_head)
    CircleImageView imgHostHead;
    @BindView(R.id.img_member1)
    CircleImageView imgMember1;
    @BindView(R.id.img_member2)
    CircleImageView imgMember2;
    @BindView(R.id.img_member3)
    CircleImageView imgMember3;

    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;

    @BindView(R.id.btn_game_begin)
    Button btn_game_begin;

    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;

    @BindView(R.id.btn_game_begining)
    Button btn_game_begining;

    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;

    @BindView(R.id.btn_game_go)
    Button btn_game_go;

    @BindView(R.id.img_game_begin)
    ImageView img_game_begin;

    @BindView(R.id.img_game_yao)
    ImageView img_game_yao;


    @BindView(R.id.img_game_end)
    ImageView img_game_end;

    @BindView(R.id.img_game_size1)
    ImageView img_game_size1;

    @BindView(R.id.img_game_size2)
    ImageView img_game_size2;

    @BindView(R.id.img_game_size3)
    ImageView img_game_size3;

    @BindView(R.id.img_game_size4)
    ImageView img_game_size4;

    @BindView(R.id.img_game_size5)
    ImageView img_game_size5;

    @BindView(R.id.game_result)
    LinearLayout game_result;

    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;

    @BindView(R.id.img_rule)
    Button imgGameRule;

    @BindView(R.id.img_invite)
    Button img_invite;//邀请

    Group llWaitBg;
    @BindView(R.id.iv_head_frmale)
    ImageView ivHeadFrame; //头像框
    private TextView tv_count;
    private TextView tv_sec;
    ImageView ivLiveBg;
    TextView tvNumTime;
    TextView tv_Redtime;
    private TextView tvFee;
    private TextView tvOpenChat;
    private TextView tvRenqiFee;


    /**
     * Static nested class, so entries do not hold a reference to the activity; each pairs a type
     * with an image resource id.
     */
    static class HuodongEntity {
        private int type;
        private int imgId;

        public HuodongEntity(int type, int imgId) {
            this.type = type;
            this.imgId = imgId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }
    }

    /**
     * 记录当前房间总人数
     */
    private String peopleCount;

    //聊天消息接收器
    private LiveMessagAdapter adapter;

    private int timeSec;


    /**
     * Static, so the song list is shared by every instance of this activity and outlives any one
     * of them.
     */
    public static List<Song> musicData = new ArrayList<>();

    private Disposable gameDisposable;
    private Disposable packetDisposable;
    Disposable subscribe;

    private BottomMenuDialog bottomMenuDialog;
    private BottomSheetBehavior mDialogBehavior;
    private MicAdapter micAdapter;
    private List<MsgBean> datas = new ArrayList<>();
    private List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_meili_count)
    TextView tvMeiliCount;//魅力值
    @BindView(R.id.tv_aiyi_count)
    TextView tv_aiyi_count;//爱意值
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.anchor_iv_head_icon)
    CircleImageView anchorIvHeadIcon;
    //主播头像

    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    //主播昵称
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    //用户昵称

    @BindView(R.id.banner)
    BGABanner mBGABanner;
    @BindView(R.id.tv_id)
    TextView tvUserId;//房间标识ID
    private String myUserId;
    private RoomListResponse roomInfo;

    private LIveRedPac currentCoinlIveRedPac;

    private String currentRequestRedPacID;

    private RedSendPacDetail redSendPacDetail;

    //礼物动画
    private GiftAnimUtil giftAnimUtil;
    private Dialog recGameTipDialog;
    private AnimationDrawable yaoAnimationDrawable;
    private Dialog mResultDialog;
    private Dialog mDrinkDialog;
    Dialog createReddialog;

    private OnlineUserAdapter onlineUserAdapter;
    private Dialog openPacketDialog;


    SvgaGiftAnimView svgaGiftAnimView;

    private GameDetail gameDetail;


    //记录当前选中要对谁操作的用户
    private Micinfo selectMicInfo;//点击麦位，出现别人操作的弹窗

    private BottomSheetDialog bottomSheetDialog;
    ImageView img_open;
    private SetRoomMangerFragment setRoomMangerFragment;
    private LIveRedPac currentRenqilIveRedPac;

    @BindView(R.id.lin_addtime)
    LinearLayout lin_addtime;

    private String connectIp, connectPort, serviceId, roomPsd;


    private AnimationDrawable mAnimationDrawable;

    MsgBean currentMsgbean;
    private MsgBean lastEffectModel;
    private long lastEffectModelSendTime;
    private long currentTime;
    private int currentpos;
    private ShaiziResult currrntShaiziResult;
    private boolean isBeginGame;
    private boolean isConcern;
    private boolean isGameAgree;
    private boolean isKaipai;
    private boolean isNeedFeeToyao;
    private boolean isPrepare;
    private boolean isRedPacTimeout;
    private int isXiaoChuangExit;
    private int mBeishu;
    private boolean mIsTimeOut;
    long serviceTime;
    private int timerPacketSec;
    private double kaiapiDialogSecCur;

    private boolean isFirstRefreshGame = true;
    private int pageId = 1;
    private List<Micinfo> allSendGift = new ArrayList<>();
    private String sendgaobaiContent = "";
    private boolean isOperate = false;
    private long timeShaiziTimeSec = -1L;
    private long meiliRefreshCount = 0L;
    private List<MsgBean> gaobaiBeans = new ArrayList<>();
    private boolean isPlayGaobai = false;
    private int agreeSec = 10;
    long secLeftJiaodian = -1L;
    private float musicVolume = 1.0f;
    private long jiaodianTimesec = 0L;
    private double jiaodianTimesecCur = 0.0;
    private long fanpiDialogSec = 0L;
    private double fanpiDialogSecCur = 0.0;
    private long someoneDialogSec = 0L;
    private double someoneDialogSecCur = 0.0;
    private long kaiapiDialogSec = 0L;
    private long piDialogSec = 0L;
    private double piDialogSecCur = 0.0;
    private String numberZhai = "";
    private String numberPi = "";
    private int curHisPos = 0;
    private int openChat = 1;
    private boolean haveShowShaiziResult = false;
    private String currentShaiCount = "";
    private boolean isQuickSpeak = false;
    private boolean isStopSpeak = false;
    private boolean isJoinSuccess = false;
    private int failJoinCount = 0;
    private boolean isLoadEnd = false;
    List<SocketEvent> rankMembers = new ArrayList<>();
    private boolean isCoin = true;
    private String bxId = "";


    List<HuodongEntity> imgIds = new ArrayList<>();

    int giftType = 1;
    String giftId = "";
    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;
    int minGiftNum1 = 1;
    int minGiftNum2 = 1;
    int minGiftNum3 = 1;


    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.e("handleMessage: " + msg.what);
            // Every message refreshes the data, whatever its what value; the value is only logged.
            notifyData();
        }
    }

    /**
     * Handler() binds to the Looper of the thread that creates the activity, which is the main
     * thread, so notifyData runs where views can be touched.
     */
    private MyHandler handler = new MyHandler();

    @Override
    protected void initData() {
        SocketApi.getSmashCnt();
    }


    @Override
    protected void initView() {
        ivLiveBg = findViewById(R.id.iv_live_bg);
        llWaitBg = findViewById(R.id.ll_wait_bg);
        tvNumTime = findViewById(R.id.tv_count_time);
        myUserId = UserManager.getInstance().getUserId();
        //初始化礼物动画
        svgaGiftAnimView = new SvgaGiftAnimView(MyApp.getInstances());
        // addView appends to the end of relroot's children, so the gift animation view draws on
        // top of everything inflated before it.
        relroot.addView(svgaGiftAnimView);


        initPacketTimer();
        initPermission();

        // The screen stays on only while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any earlier room socket is dropped before the new address is read. This happens
            // whenever extras are present, even if they hold no address, and then the socket stays
            // disconnected.
            ChatRoomSocketManger.getInstance().disconnect();
            connectIp = bundle.getString("connectIp", "");
            connectPort = bundle.getString("connectPort", "");
            serviceId = bundle.getString("serviceId", "");
            roomPsd = bundle.getString("roomPassword", "");
            // Connects only when both the IP and the port are non-empty. Missing keys read as ""
            // and never as null, because of the defaults passed to getString.
            if (ObjectUtils.isNotEmpty(connectIp) && ObjectUtils.isNotEmpty(connectPort)) {
                ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
                ChatRoomSocketManger.getInstance().connect();
            }

        }

        giftAnimUtil = new GiftAnimUtil(this, relroot);

        //mic
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Four columns turn the eight seats into two rows of four.
        recycleMic.setLayoutManager(manager);
        recycleMic.setHasFixedSize(true);

        // Builds exactly eight seats, and the seat number is one more than the loop index: i = 1
        // gives seat "2" and i = 8 gives seat "9", so no seat "1" is ever created here.
        for (int i = 1; i < 9; i++) {
            Micinfo micinfo = new Micinfo();
            micinfo.setIsboss(false);//默认是false 是麦上人员

            micinfo.setState("0");  //初始化未上麦
            // 麦位编号从 2 开始
            micinfo.setWeizi((i + 1) + "");
            micinfo.setMacsound("1");
            micinfo.setMeiliCount(0);
            miclist.add(micinfo);
        }


        AppLog.e("列表刷新2");
        // The adapter is given the miclist object itself, so changing a Micinfo in miclist changes
        // what the adapter shows once it is refreshed.
        micAdapter = new MicAdapter(miclist);

        recycleMic.setAdapter(micAdapter);

        micAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                //我点击了我的游戏准备
                if (view.getId() == R.id.btn_go) {
                    showSocketLoading();
                    // The flag is set before the socket request is sent, so it reflects what the
                    // user asked for, not what the server confirmed.
                    isPrepare = true;
                    ChatRoomSocketApi.prepareGame(true);
                } else if (view.getId() == R.id.btn_exit_game) {//准备好了点击取消
                    showSocketLoading();
                    isPrepare = false;
                    ChatRoomSocketApi.prepareGame(false);
                } else if (view.getId() == R.id.btn_look_shai) {//准备好了，去开启别人的结果显示

                    if (currrntShaiziResult != null) {
                        // The result is attached only when a result has arrived and the current
                        // user is on a seat. Otherwise the tap does nothing and
                        // haveShowShaiziResult stays unchanged.
                        Micinfo micinfo = isinMic(myUserId);
                        if (micinfo != null) {
                            haveShowShaiziResult = true;
                            micinfo.setShowGameResult(true);
                            micinfo.setShaiziResult(currrntShaiziResult);
                            AppLog.e("列表刷新1");
                            // Re-sets the whole seat list so the seat with the changed Micinfo is
                            // redrawn with its result showing.
                            micAdapter.setNewData(miclist);
                        }
                    }
                } else if (view.getId() == R.id.btn_add_10s) {//增加10秒时间
                    showAdd10sFeeAlert();
                }
            }
        });


        micAdapter.setOnItemClickListener(this);

        ViewGroup.LayoutParams layoutParams = messageListView.getLayoutParams();
        // The message list takes two thirds of the screen width; on a 1080 px wide screen that is
        // 720 px.
        layoutParams.width = ScreenUtils.getScreenWidth() * 2 / 3;
        messageListView.setLayoutParams(layoutParams);

        RecyclerViewNoBugLinearLayoutManager manager1 = new RecyclerViewNoBugLinearLayoutManager(this);
        messageListView.setLayoutManager(manager1);
        // Safe only because the list width is fixed above and incoming messages do not change the
        // RecyclerView's own size.
        messageListView.setHasFixedSize(true);
        messageListView.requestDisallowInterceptTouchEvent(true);
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new LiveMessagAdapter(datas, this);
        messageListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TCChatMsgListAdapter.OnitemClickListener() {
            @Override
            public void click(MsgBean msgBean) {
            }
        });


        music_song_volume_control.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns the bar position into a 0..1 volume when the bar's maximum is 100;
                // progress 50 gives 0.5. The 1.0f keeps the division in float, since int division
                // would give 0 for every value below 100.
                musicVolume = progress * 1.0f / 100;
                // The same level is used for local playback and for the mixed audio sent to the
                // room, so the user hears what others hear.
                AVChatManager.getInstance().setAudioMixingPlaybackVolume(musicVolume);
                AVChatManager.getInstance().setAudioMixingSendVolume(musicVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        timer_packet_count.setText("12");//设置倒计时个数

        // Both countdown bars get the same rounded corners and colour, so one player's countdown
        // looks like another's.
        quareProgress.setRoundedCorners(true, 10f);
        quareProgress.setColor(Color.parseColor("#B4FD07"));

        someprogress_bar.setRoundedCorners(true, 10f);
        someprogress_bar.setColor(Color.parseColor("#B4FD07"));

    }

    @Override
    protected void initListener() {
        //设置竖屏时布局容器高度为屏幕高度
        final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The background is sized to the full display, not to its parent, so it covers the whole
        // screen.
        params.width = ScreenUtil.getDisplayWidth();
        params.height = ScreenUtil.getDisplayHeight();
        // ivLiveBg comes from findViewById and may be null when the layout lacks that id, so it is
        // checked before use.
        if (ivLiveBg != null) {
            ivLiveBg.setLayoutParams(params);
        }
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up, the input bar is 45 dp tall and pinned 8 dp above the
                // bottom of relroot.
                final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(45f));
                params.bottomToBottom = R.id.relroot;
                params.bottomMargin = ScreenUtil.dip2px(8f);
                // Guarded so the listener does nothing if the view is gone when the callback
                // fires.
                if (lin_bottom != null) {
                    lin_bottom.setLayoutParams(params);
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });

    }

    boolean isPacketTimeout = false;


    protected AVChatStateObserver stateObserver = new SimpleAVChatStateObserver(MyApp.getAppContext()) {
        @Override
        public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
            super.onReportSpeaker(speakers, mixedEnergy);
            // Every speaker report is forwarded, so seat volume indicators follow the SDK's
            // reporting rate.
            onAudioVolume(speakers);
        }

        @Override
        public void onAudioMixingEvent(final int type) {
            super.onAudioMixingEvent(type);
            // Only two mixing event codes are acted on. Every other code is passed to the base
            // observer and otherwise ignored.
            switch (type) {
                case 3104:
                    // Moves playback on to the next song when this event code arrives.
                    playNextMusic();
                    break;
                case 3102:

                    ToastUtils.showShort("播放出错");
                    break;

            }
        }
    };

}
