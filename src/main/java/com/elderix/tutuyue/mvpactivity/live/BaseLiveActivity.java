package com.elderix.tutuyue.mvpactivity.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.orhanobut.dialogplus.DialogPlus;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.LIveRedPac;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RecentConnectNews;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.MsgRecyAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.mvpactivity.adapter.RecentNewsRecyAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.mvpactivity.messages.SimpleAVChatStateObserver;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MarqueeView;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.elderix.tutuyue.widget.emoij.EmoticonPickerView;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.elderix.tutuyue.widget.input.InputPanel;
import com.elderix.tutuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.elderix.tutuyue.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.elderix.tutuyue.widget.pulltorefresh.WrapContentLinearLayoutManager;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {

    private MyHandler handler = new MyHandler();
    @BindView(R.id.iv_live_bg)
    ImageView ivLiveBg;
    List<MsgBean> datas = new ArrayList<>();
    private MsgRecyAdapter msgRecyAdapter;

    @BindView(R.id.btn_concern)
    Button btnConcern;
    @BindView(R.id.circle)
    ImageView circle;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.relroot)
    ConstraintLayout relroot;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_id)
    TextView tvUserId;

    @BindView(R.id.rel_music)
    RelativeLayout rel_music;
    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;
    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;

    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;
    @BindView(R.id.img_shaibg)
    ImageView img_shaibg;

    @BindView(R.id.img_host_head)
    CircleImageView imgHostHead;

    @BindView(R.id.anchor_iv_head_icon)
    CircleImageView anchorIvHeadIcon;
    @BindView(R.id.frame_head)
    FrameLayout flHead;
    @BindView(R.id.iv_head_frmale)
    ImageView ivHeadFrame;
    @BindView(R.id.tv_meili_count)
    TextView tvMeiliCount;

    @BindView(R.id.iv_more_action)
    ImageView iv_more_action;

    @BindView(R.id.messageListView)
    RecyclerView messageListView;


    @BindView(R.id.music_song_volume_control)
    SeekBar music_song_volume_control;


    @BindView(R.id.iv_pause_or_play)
    ImageView iv_pause_or_play;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.img_rule)
    Button imgGameRule;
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
    
    @BindView(R.id.img_game_begin)
    ImageView img_game_begin;
    @BindView(R.id.img_game_end)
    ImageView img_game_end;
    @BindView(R.id.img_game_yao)
    ImageView img_game_yao;
    ImageView img_open;

    @BindView(R.id.img_invite)
    Button img_invite;
    @BindView(R.id.img_gift)


    ImageView img_gift;
    @BindView(R.id.rel_parent)
    RelativeLayout relParent;

    @BindView(R.id.btn_game_history)
    ImageButton ivHistoryBtn;

    List<Micinfo> miclist = new ArrayList<>();

    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;
    @BindView(R.id.img_mic)
    ImageView ivHuaTong;

    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;

    @BindView(R.id.img_member1)
    CircleImageView imgMember1;
    @BindView(R.id.img_member2)
    CircleImageView imgMember2;
    @BindView(R.id.img_member3)
    CircleImageView imgMember3;



    @BindView(R.id.btn_game_begining)
    Button btn_game_begining;
    @BindView(R.id.img_kaipai_state)
    ImageView img_kaipai_state;

    @BindView(R.id.tv_count_time)
    TextView tvNumTime;
    @BindView(R.id.btn_game_go)
    Button btn_game_go;

    List<Micinfo> micAlllist = new ArrayList<>();

    private int position;
    protected boolean isFromWindow = false;
    @BindView(R.id.ll_wait_bg)
    Group llWaitBg;

    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;
    @BindView(R.id.lin_game_buttons)
    LinearLayout lin_game_buttons;

    @BindView(R.id.imc_mic)
    ImageView imc_mic;

    protected boolean isRoomManger;

    @BindView(R.id.lin_packet)//红包点击
            FrameLayout lin_packet;

    TextView tv_count;
    TextView tv_Redtime;
    private int currentpos;
    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;



    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private long currentTime;
    protected boolean isPush = false;

    List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();

    //主播
    protected boolean isZhubo;
    protected boolean isJingyin = false;
    public String myUserId = "";

    RecentNewsRecyAdapter recentNewsRecyAdapter;


    MsgBean currentMsgbean;



    static class HuodongEntity {

        private int type;
        private int imgId;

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

        public HuodongEntity(int type, int imgId) {
            this.type = type;
            this.imgId = imgId;
        }
    }

    boolean isRedPacTimeout;

    protected boolean isShowMusic;
    LiveMessagAdapter adapter;
    private EmoticonPickerView emoticonPickerView;

    private String currentPacketID;
    long serviceTime;
    MicAdapter micAdapter;
    InputPanel nputPanel;
    protected BottomSheetDialog bottomSheetDialog;
    protected BottomSheetBehavior mDialogBehavior;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    protected int currenClickMicpos;
    GiftAnimUtil giftAnimUtil;
    GameDetail gameDetail;

    ShaiziResult currrntShaiziResult;

    protected int micType = 0;
    protected boolean isIntheMic = false;

  RoomListResponse roomInfo;


    private boolean isGameAgree = false;

    private boolean isPrepare = false;


    private long kaiapiDialogSec=0;
    private double kaiapiDialogSecCur;

    private long piDialogSec=0;
    private double piDialogSecCur;



    private long fanpiDialogSec=0;
    private double fanpiDialogSecCur;



 SetRoomMangerFragment setRoomMangerFragment;



    protected int pageId = 1;

    protected boolean isLoadEnd = false;
    private TextView tvRenqiFee;
    private TextView tvOpenChat;
    private List<Micinfo> allSendGift = new ArrayList<>();
    private int openChat = 1;
    private WrapContentLinearLayoutManager wcLinearLayoutManger;
    List<SocketEvent> rankMembers = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.e("handleMessage: " + msg.what);
            notifyData();

        }
    }

    private MsgBean currentSecretBean;
    private String currentSecretId;
    private String currentSecretHeadUrl;
    private String currentSecretNickName;
    @BindView(R.id.lin_addtime)
    LinearLayout lin_addtime;
    @BindView(R.id.btn_game_begin)
    Button btn_game_begin;

    int timerPacketSec;


    @BindView(R.id.lin_aiyi)
    LinearLayout lin_aiyi;
    @BindView(R.id.tv_aiyi_count)
    TextView tv_aiyi_count;
    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;

    private Disposable gameDisposable;

    private int agreeSec = 10;

    private boolean isCoin = true;
    private Disposable packetDisposable;

    @BindView(R.id.lin_timer_packet)
    Group lin_timer_packet;
    @BindView(R.id.timer_packet_count)
    DropFake timer_packet_count;
    @BindView(R.id.tv_timer_packet)
    TextView tv_timer_packet;

    @BindView(R.id.game_result)
    LinearLayout game_result;



    private boolean haveShowShaiziResult = false;


    private long jiaodianTimesec = 0;
    private double jiaodianTimesecCur = 0;


    private long someoneDialogSec=0;
    private double someoneDialogSecCur=0;

    private String currentShaiCount="";

    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;
    @BindView(R.id.someprogress_bar)
    SquareProgressView someprogress_bar;

    private int curHisPos=0;

    private boolean isNeedFeeToyao = false;

    private int mBeishu;
    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;
    @BindView(R.id.jiaodian_view)
    ConstraintLayout jiaodian_view;
    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;
    private boolean isBeginGame = false;

    List<HuodongEntity> imgIds = new ArrayList<>();

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    private List<MsgBean> gaobaiBeans=new ArrayList<>();
    private boolean isPlayGaobai=false;

    private boolean isNeedFee = false;

    public boolean isDown = false;

    private long page = 0;
    private int pageSize = 10;

private List<RecentConnectNews> recentConnectNews = new ArrayList<>();
private List<MsgBean> secretdatas = new ArrayList<>();
    private List<MsgBean> pagelist = new ArrayList<>();

    PullToRefreshLayout pullList;
    private OnlineUserAdapter onlineUserAdapter;

    protected AVChatStateObserver stateObserver = new SimpleAVChatStateObserver(this) {
        @Override
        public void onReportSpeaker(Map<String, Integer> speakers, int mixedAudioVolume) {
            super.onReportSpeaker(speakers, mixedAudioVolume);
            onAudioVolume(speakers);
        }

        @Override
        public void onAudioEffectPlayEvent(int effectId, int type) {

        }

        @Override
        public void onAudioEffectPreload(int effectId, int result) {

        }

        @Override
        public void onAudioDeviceChanged(int device, Set<Integer> devices, boolean device_unavailable) {

        }

        @Override
        public void onAudioMixingEvent(int reason) {
            super.onAudioMixingEvent(reason);
            if (reason == 3104) {
                playNextMusic();
            }
        }
    };

    Dialog createReddialog;
    LIveRedPac currentCoinlIveRedPac;
    LIveRedPac currentRenqilIveRedPac;
    private String currentRequestRedPacID;
    private Dialog dialog;
    private DialogPlus dialogPlusSecret;
    protected boolean isFirst;
    private boolean isKaipai;
    @BindView(R.id.iv_close_room_audio_switch)
    ImageView ivRoomAudioSwitch;
    private MsgBean lastEffectModel;
    private long lastEffectModelSendTime;
    @BindView(R.id.lin_bottom)
    RelativeLayout lin_bottom;
    private String liveCount;
    private AnimationDrawable mAnimationDrawable;
    @BindView(R.id.banner)
    BGABanner mBGABanner;
    private Dialog mDrinkDialog;
    boolean mIsTimeOut;
    private Dialog mResultDialog;
    private Disposable mTempDatasDisposable;
    private Dialog openPacketDialog;
    private String peopleCount;
    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;
    private Dialog recGameTipDialog;
    private RedSendPacDetail redSendPacDetail;
    @BindView(R.id.rl_music_action_container)
    ConstraintLayout rl_music_action_container;
    private Micinfo selectMicInfo;
    Disposable subscribe;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;
    private int timeSec;
    private TextView tvFee;
    @BindView(R.id.tv_coin_packet_count)
    DropFake tv_coin_packet_count;
    @BindView(R.id.tv_coin_packet_name)
    TextView tv_coin_packet_name;
    private TextView tv_sec;
    @BindView(R.id.tv_secrettalk_count)
    DropFake tv_secrettalk_count;
    private AnimationDrawable yaoAnimationDrawable;
    private boolean isFirstRefreshGame = true;
    private String sendgaobaiContent = "";
    private boolean isJoinSuccess = false;
    private boolean flag = true;
    private int faieJoinWangyiRoomCount = 0;
    private float musicVolume = 1.0F;
    private String numberZhai = "";
    private String numberPi = "";
    private boolean isOperate = false;
    private boolean isQuickSpeak = false;
    private boolean isStopSpeak = false;
    private long timeShaiziTimeSec = -1L;
    private long meiliRefreshCount = 0L;
    boolean isPacketTimeout = false;
    long secLeftJiaodian = -1L;
    int giftType = 1;
    String giftId = "";
    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;
    int minGiftNum1 = 1;
    int minGiftNum2 = 1;
    int minGiftNum3 = 1;
    private String bxId = "";

}
