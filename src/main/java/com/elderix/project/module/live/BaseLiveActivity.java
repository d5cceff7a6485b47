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
import android.view.Gravity;
import android.view.Window;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SpUtils;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import android.view.Display;
import butterknife.OnClick;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.eventbus.SecretMsgEnity;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.mvpactivity.live.ContributionRankActivity;
import com.elderix.tutuyue.utils.SoundManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.widget.NewLotteryDialog;
import com.elderix.tutuyue.widget.emoij.EmoticonPickerView;
import com.elderix.tutuyue.widget.emoij.IEmoticonSelectedListener;
import com.blankj.utilcode.util.SizeUtils;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.widget.GiftShopDialog;
import android.widget.EditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.LiveEndActivity;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.bralaren.gen.ShopUserResponseDao;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.blankj.utilcode.util.TimeUtils;
import com.elderix.tutuyue.bean.eventbus.Songpos;
import com.elderix.tutuyue.mvpactivity.adapter.GameInviteAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.GameResultRecyAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.DialogInterface;
import android.widget.CheckBox;
import com.elderix.tutuyue.mvpactivity.live.LiveBgActivity;
import com.elderix.tutuyue.mvpactivity.live.MusicListFragment;
import com.elderix.tutuyue.mvpactivity.mine.ShareCenterActivity;
import com.elderix.tutuyue.widget.BottomCommentDialog;
import com.elderix.tutuyue.bean.AllPacketBean;
import com.elderix.tutuyue.mvpactivity.adapter.PacketDetailAdapter;
import com.elderix.tutuyue.bean.Baoxiang;
import com.elderix.tutuyue.mvpactivity.adapter.MiclineUserAdapter;
import com.elderix.tutuyue.bean.baseKey.GameGift;
import android.util.Log;
import com.elderix.tutuyue.bean.ShaiSelectCount;
import com.elderix.tutuyue.mvpactivity.adapter.ShaiCountAdapter;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.bralaren.gen.BaoxiangDao;
import com.bralaren.gen.BegResponseDao;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import com.blankj.utilcode.util.SpanUtils;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.tutuyue.bean.GaobaiInfo;
import com.elderix.tutuyue.mvpactivity.adapter.BaoxiangResultAdapter;
import com.elderix.tutuyue.utils.AppBannerUtils;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Build;
import android.view.KeyEvent;
import com.elderix.tutuyue.bean.eventbus.CloseRoomEnity;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowService;

/**
 * Base screen for a live chat room. A one-second timer first watches the join and then drives the
 * room countdowns. A separate 200 ms timer drives the square progress bars.
 *
 * Live room screen that reacts to chat room socket events: joining, bans and kicks, mutes, notices
 * and room info. It also drives the speaking rings on mic seats from volume samples.
 *
 * Shared base for live audio rooms: joins the audio room, sets up the room socket queries, and
 * renders the host seat, guest seats and message list from socket events.
 *
 * 直播间
 *
 * Base for live room screens. It reacts to dice game socket events, builds dice result chat
 * messages, handles status replies from room chat sends, and opens the gift shop with its send
 * rules.
 *
 * Base screen for a live room. It handles socket replies for gifts, mic control, the public chat
 * switch and the background, and releases room state in onDestroy.
 *
 * Abstract base for a live room screen. It reacts to chat-room socket events (kicks, counters, mic
 * seats, joins, dissolution) and handles clicks on the mic-seat list.
 *
 * Abstract base for live room screens. It handles the jiaopai socket replies, background music
 * mixed through AVChatManager, and the game invite and game history dialogs. Item click handling
 * is left to subclasses.
 *
 * Base screen for a live room: the room menu, the dice-game rule picker, the red packet dialog and
 * sending public chat messages; subclasses fill in the room, user and packet state these dialogs
 * read.
 *
 * Base for live rooms: builds the red packet create, help and detail dialogs and reacts to the
 * socket replies for sending messages and claiming packets.
 *
 * Base screen for a live room. It overrides the socket callbacks from BaseActivity for red packets
 * and the dice game, and every override calls super before doing its own work. Several callbacks
 * read views and fields such as micAdapter and myUserId that are never assigned here, so the null
 * checks on them matter.
 *
 * Base for live-room screens that draw the dice game overlay and the mic seat list from socket
 * updates.
 *
 * Base screen for the live dice room's bidding flow: a count-and-face bid panel, an open-or-not
 * panel, a "pi" response panel and a panel showing the current bidder. Socket replies come back
 * through the overridden receive callbacks.
 *
 * Base for live-room screens that handles the socket results for game gifts, boxes and lottery
 * draws. Subclasses supply the item click handling.
 *
 * 功能描述:聊天室基界面
 */
public abstract class BaseLiveActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Requested together in initPermission.
     */
    //进入房间权限判断
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,  //手机识别
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO, //麦克风
            Manifest.permission.WRITE_EXTERNAL_STORAGE,  //读写sd卡
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    //房管
    /**
     * Updated from socket manager-list events; it controls whether the manager button is shown.
     */
    protected boolean isRoomManger;
    private String liveCount = "0";
    /**
     * Index i holds mic number i + 1, as used in onRecBlockMic.
     */
    //麦上数据
    /**
     * 存放所有的麦位用户
     */
    /**
     * Index 0 of micAlllist backs the host avatar; miclist feeds micAdapter.
     */
    List<Micinfo> micAlllist=new ArrayList<>();
    /**
     * Holds the eight seats built in initView; the seat adapter shows this list itself.
     */
    /**
     * The mic adapter is refreshed from this list. micAlllist is what the gift shop receives and
     * what "all" sends scan.
     */
    List<Micinfo> miclist = new ArrayList<>();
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
//叫牌
    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;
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
    FrameLayout       flHead;

    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;//麦位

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
     * type selects the click action in the banner delegate, and imgId is the drawable shown for
     * the entry.
     */
    /**
     * Pairs an activity type with its image resource id.
     */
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
    //messageView
    private LiveMessagAdapter adapter;//适配器

    private int timeSec;


    /**
     * Static, so the playlist is shared by every instance of this screen.
     */
    /**
     * Static, so the song list is shared by every instance of this activity and outlives any one
     * of them.
     */
    public static List<Song> musicData = new ArrayList<>();

    private Disposable gameDisposable;

    /**
     * Handle of the one-second room timer.
     */
    private Disposable packetDisposable;//红包倒计时
    Disposable subscribe;

    private BottomMenuDialog bottomMenuDialog;
    private BottomSheetBehavior mDialogBehavior;
    //麦位列表适配器
    private MicAdapter micAdapter;
    private List<MsgBean>         datas       = new ArrayList<>();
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
    //当前用户id
    /**
     * Compared with each player's userid to find whether this user lost.
     */
    private String myUserId;
    private RoomListResponse roomInfo;

    private LIveRedPac currentCoinlIveRedPac;

    private String currentRequestRedPacID;

    private RedSendPacDetail redSendPacDetail;

    //礼物动画
    private GiftAnimUtil giftAnimUtil;
    private Dialog recGameTipDialog;
    //摇色子动画
    private AnimationDrawable yaoAnimationDrawable;

    /**
     * 显示游戏结算界面
     */
    private Dialog mResultDialog;
    private Dialog mDrinkDialog;
    Dialog createReddialog;

    private OnlineUserAdapter onlineUserAdapter;
    private Dialog openPacketDialog;


    SvgaGiftAnimView svgaGiftAnimView;//礼物特效动画

    private GameDetail gameDetail; //游戏详情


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
    private long lastEffectModelSendTime;//时间
    private long    currentTime;
    private int currentpos;
    private ShaiziResult currrntShaiziResult;
    private boolean isBeginGame;
    private boolean isConcern;
    /**
     * 游戏本人同意
     */
    private boolean isGameAgree;
    private boolean isKaipai;
    //余额不足状态
    private boolean isNeedFeeToyao;
    private boolean isPrepare;

    /**
     * Chooses the timeout variant of the red packet detail.
     */
    private boolean isRedPacTimeout;//红包是否超时
    /**
     * 小窗口退出
     */
    /**
     * Picks what happens after the RTC room is left. 2 finishes and opens MainActivity with
     * isFromLive. 1 disconnects the socket, shows LiveEndActivity to the host of a room whose
     * room_time_long is "1", then finishes. 0 does neither and only runs the shared cleanup.
     */
    private int isXiaoChuangExit;
    /**
     * The send multiplier, which the drink and baoxiang dialogs already apply to their counts.
     */
    private int mBeishu;
    private boolean mIsTimeOut;//标记是否超时
    // offset between server clock and local clock, in milliseconds
    /**
     * A millisecond offset subtracted, along with the current time, from the game deadline.
     */
    /**
     * Subtracted from every server deadline, together with the local clock, to get the seconds
     * remaining.
     */
    long serviceTime;
    private int timerPacketSec;
    private double kaiapiDialogSecCur;

    private boolean isFirstRefreshGame = true;
    /**
     * Paging is 1-based and advances only after a non-empty page.
     */
    private int pageId = 1;
    private List<Micinfo> allSendGift = new ArrayList<>();//队列礼物连发


    private String sendgaobaiContent = "";//全麦高摆专用

    /**
     * Set just before a chat message goes out so a second send is refused with a toast; cleared
     * here only when the socket send returns null.
     */
    private boolean isOperate = false;//是否正忙
    /**
     * -1 means no dice countdown is running.
     */
    /**
     * Starts at -1; the "1" shake response sets it to 0.
     */
    /**
     * Starts at -1. It is set to 0 when a dice reply carries status "1".
     */
    /**
     * -1 until a shaking countdown is set. After that it holds whole seconds, and it is set to 0
     * in stages "4" and "5".
     */
    private long timeShaiziTimeSec = -1;
    private long meiliRefreshCount = 0L;
    private List<MsgBean> gaobaiBeans = new ArrayList<>();
    private boolean isPlayGaobai = false;
    private int agreeSec = 10;
    /**
     * -1 means no countdown is running for the mic time.
     */
    long secLeftJiaodian = -1;
    private float musicVolume = 1.0f;

    /**
     * Each *Sec is a countdown total in seconds, and 0 means inactive. Its *Cur partner is the
     * elapsed time in seconds, advanced by the 200 ms timer.
     */
    private long jiaodianTimesec = 0;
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
    /**
     * 1 means public chat is open: the menu then offers "关闭公屏聊天", any other value offers "开启公屏聊天".
     */
    private int openChat = 1;
    /**
     * Cleared whenever a new dice result arrives, so each round's result counts as not yet shown.
     */
    private boolean haveShowShaiziResult = false;
    private String currentShaiCount = "";
    private boolean                isQuickSpeak = false;
    private boolean isStopSpeak = false;
    /**
     * Chooses between minimising and finishing when back is pressed.
     */
    private boolean isJoinSuccess = false;
    private int failJoinCount = 0;
    private boolean isLoadEnd = false;
    List<SocketEvent> rankMembers = new ArrayList<>();
    private boolean isCoin = true;
    private String bxId = "";


    List<HuodongEntity> imgIds = new ArrayList<>();
    /**
     * Picks which of gift1Num, gift2Num or gift3Num is sent. Only 1 to 3 have an effect.
     */
    /**
     * Gift row currently selected, 1 to 3. It is reset to 1 each time the box dialog opens.
     */
    int giftType = 1;
    String giftId = "";
    /**
     * Per-row counts, raised by plus up to 10 and lowered by minus down to the matching
     * minGiftNum.
     */
    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;
    int minGiftNum1 = 1;
    int minGiftNum2 = 1;
    int minGiftNum3 = 1;


    /**
     * Every message refreshes the data, whatever its what value is.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.e("handleMessage: " + msg.what);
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




    /**
     * Shows the expired red packet with "claimed 0 of N" and the total coins. The dialog spans the
     * full screen width, and its height is the screen height minus 150dp.
     */
    private void showTimeoutPacketDetail(RedSendPacDetail redSendPacDetail) {
        final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.timeoutpacket_detail_view);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        CircleImageView img_head = dialog.findViewById(R.id.img_head);
        TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tv_coin = (TextView) dialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, redSendPacDetail.getSenduser_pic(), img_head);
        tv_name.setText(redSendPacDetail.getSendusername());
        tv_desc.setText(redSendPacDetail.getRed_bag_exp());
        tv_coin.setText("该红包已过期，已领取0/" + redSendPacDetail.getBag_number() + "共" + redSendPacDetail.getSend_money() + "金币");
        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.screenWidth; // 宽度
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150); // 高度
        dialogWindow.setAttributes(lp);
        // Tapping outside, pressing back, or tapping the close icon all dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected void recChatRoomLoginMsg(SocketEvent socketEvent) {
        // Code 200 continues with the room join. Every other handled code disconnects before
        // showing its notice.
        switch (socketEvent.getStatusCode()) {
            case "200":// 通过验证，成功加入聊天室
                ChatRoomSocketApi.joinScokRoom(serviceId, roomPsd);
                break;
            case "222":
            case "223":
                ChatRoomSocketManger.getInstance().disconnect();
                DialogPlus dialog40 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the confirm button finishes the activity. Any other click just
                        // closes the notice.
                        if (view.getId() == R.id.tv_sure) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                TextView tv_content = (TextView) dialog40.getHolderView().findViewById(R.id.tv_content);
                tv_content.setText("您帐号被封,无法加入聊天室");
                dialog40.show();
                break;
            case "224":
                ChatRoomSocketManger.getInstance().disconnect();
                DialogPlus dialog41 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_sure) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                TextView tv_content1 = (TextView) dialog41.getHolderView().findViewById(R.id.tv_content);
                tv_content1.setText("您设备被封,无法加入聊天室");
                dialog41.show();
                break;
            case "225":
                ChatRoomSocketManger.getInstance().disconnect();
                DialogPlus dialog42 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_sure) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                TextView tv_content2 = (TextView) dialog42.getHolderView().findViewById(R.id.tv_content);
                tv_content2.setText("您帐号已被注销,无法加入聊天室");
                dialog42.show();
                break;
            case "220":

                ChatRoomSocketManger.getInstance().disconnect();
                DialogPlus dialog43 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_sure) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                TextView tv_content3 = (TextView) dialog43.getHolderView().findViewById(R.id.tv_content);
                tv_content3.setText("您已经被踢出房间,如果疑问，请联系管理员");
                dialog43.show();

                break;
            default:

                break;
        }
    }





    /**
     * Any reply clears mIsTimeOut, whatever its code.
     */
    @Override
    protected void recJoinRoomRsponse(SocketEvent eventbusEntity) {
        mIsTimeOut = false;
        switch (eventbusEntity.getStatusCode()) {
            // On success, the room info is requested, and the room is built in receviceSingleRoom.
            case "200": // 成功加入聊天室
                ChatRoomSocketApi.getSingleRoomInfo();
                break;
            case "201":// 聊天室人数过满
                ToastUtils.showShort("聊天室人员已满");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "202":// 密码错误
                ToastUtils.showShort("密码错误");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();

                break;
            case "203":// 聊天室ID无效
                ToastUtils.showShort("聊天室ID不存在");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();

                break;
            case "204":// 房间未开启

                ToastUtils.showShort("聊天室未开播");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "205":// 房间主持人不在线
                ToastUtils.showShort("聊天室没有主持人");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "206":// 房间下播
                ToastUtils.showShort("聊天室已下播");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            // Codes 207 and 208 leave both the socket and the activity open. Code 209 disconnects
            // but does not finish.
            case "207":
                toast("无时间戳或密码少于2个参数");
                break;
            case "208":// 重复进入聊天室
                ToastUtils.showShort("重复进入聊天室");
                break;
            case "209":// 未加入聊天室
                ToastUtils.showShort("未加入聊天室");
                ChatRoomSocketManger.getInstance().disconnect();
                break;
        }
    }

    @Override
    public void onRecJinya(SocketEvent socketEvent) {
        super.onRecJinya(socketEvent);
        if (socketEvent == null) return;
        // Messages longer than 6 characters are broadcast payloads. Shorter ones are status codes
        // answering this client's own request, and are handled in the else branch.
        if (socketEvent.getMsg().length() > 6) {
            String[] split = socketEvent.getMsg().split("-");
            // Payload entries are separated by "-" and each splits on "β". Only entries tagged
            // "W1" that carry a value become a system line.
            for (String str : split) {
                String[] split1 = str.split("β");
                if ("W1".equals(split1[0])) {
                    if (split1.length > 1) {
                        notifySysdats(CommonUtils.isNull(split1[1]));
                    }
                }
            }
            // The user name field is split on "-" too. The prompt shows only when its second part
            // equals myUserId.
            String[] split1 = socketEvent.getUserName().split("-");
            if (split1.length > 1 && (split1[1].equals(myUserId))) {
                EasyAlertDialogHelper.showOneButtonDiolag(this, "", "您已经被禁言", "知道了", false, (v -> {

                }));
            }
        } else {
            hideSocketLoading();
            switch (socketEvent.getMsg()) {
                case "200":
                    toast("禁言成功");
                    break;
                case "201":
                    toast("参数错误");
                    toast("格式错误");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    toast("无权限禁言");
                    break;
                case "204":
                    toast("不能操作管理员");
                    break;
                default:

                    break;
            }
        }
    }
    /**
     * Adds a system line with news type 16 and refreshes the list.
     */
    protected void notifySysdats(String msg) {
        MsgBean msgBean = new MsgBean();
        msgBean.setNewsType(16);
        msgBean.setContent(msg);
        datas.add(msgBean);
        notifyMessageList();
    }

    @Override
    protected void recviceMsgResponce(SocketEvent mSocketEvent) {
      super.recviceMsgResponce(mSocketEvent);
        // The unread count comes from shared preferences, not from this event. A value of 0 hides
        // the badge.
        int newsCount = (int) SpUtils.get("secret_news_unread_count", 0);
        if (tv_secrettalk_count != null) {
            if (newsCount == 0) {
                tv_secrettalk_count.setVisibility(View.GONE);
            } else {
                tv_secrettalk_count.setVisibility(View.VISIBLE);
                // The display is capped at 99, so 150 shows as "99".
                newsCount = newsCount > 99 ? 99 : newsCount;
                tv_secrettalk_count.setText(newsCount + "");
            }
        }

    }

    @Override
    public void onRecY12Result(SocketEvent mSocketEvent) {
        super.onRecY12Result(mSocketEvent);
        try {
            MsgBean msgBean = new MsgBean();
            // Notices from Y12 and Y2 share news type 18 and the same content prefix. OtherTip
            // records which one sent the notice.
            msgBean.setNewsType(18);
            msgBean.setOtherTip("Y12");
            msgBean.setContent("β系统公告:γ" + mSocketEvent.getMsg());
            datas.add(msgBean);
            notifyMessageList();
        } catch (Exception e) {
        }
    }

    @Override
    public void recviceY2MsgResponce(SocketEvent mSocketEvent) {
        super.recviceY2MsgResponce(mSocketEvent);
        try {
            AppLog.e("收到Y12"+mSocketEvent.getMsg());
            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(18);
            msgBean.setOtherTip("Y2");
            msgBean.setContent("β系统公告:γ" + mSocketEvent.getMsg());
            datas.add(msgBean);
            notifyMessageList();
        } catch (Exception e) {
        }
    }


    /**
     * Slot 0 of micAlllist drives the head ring in `circle`. Every slot whose user is in
     * `speakers` also updates its ring in the mic list through updateStatus. Any exception ends
     * the loop, so later slots are not updated in that callback.
     */
    private void onAudioVolume(Map<String, Integer> speakers) {
        try {
            for (int i = 0; i < micAlllist.size(); i++) {
                Micinfo micAllinfo = micAlllist.get(i);
                if (speakers.containsKey(micAllinfo.getUserid()) && (i == 0)) {
                    mAnimationDrawable = (AnimationDrawable) circle.getBackground();
                    if (roomInfo != null && findVolumeStep(speakers.get(micAllinfo.getUserid())) == 0) {
                        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.stop();
                            mAnimationDrawable.selectDrawable(0);
                        }
                    } else {
                        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.start();
                            mAnimationDrawable.setVisible(true, true);
                        }
                    }
                } else {
                    if (i == 0) {
                        mAnimationDrawable = (AnimationDrawable) circle.getBackground();
                        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.stop();
                            mAnimationDrawable.selectDrawable(0);
                        }
                    }
                }
                // A slot whose getMacsound() is not "1" always gets step 0, so its ring stops even
                // while the user is heard.
                if (speakers.containsKey(micAllinfo.getUserid())) {
                    if (micAllinfo.getMacsound().equals("1"))
                        updateStatus(findVolumeStep(speakers.get(micAllinfo.getUserid())), micAllinfo);
                    else updateStatus(0, micAllinfo);
                }
                if (speakers.containsKey(micAllinfo.getUserid()) && micAllinfo.getUserid().equals(myUserId)) {
                    // Throttles the own-voice report to at most once every 2500 ms. currentTime is
                    // reset even when the step is 0, so a silent sample also starts a new 2500 ms
                    // window.
                    if ((System.currentTimeMillis() - currentTime) >= 2500) {
                        currentTime = System.currentTimeMillis();
                        if (findVolumeStep(speakers.get(micAllinfo.getUserid())) > 0) {
                            if (!isQuickSpeak) {
                                isQuickSpeak = true;

                                isQuickSpeak = false;
                                isStopSpeak = false;

                                // Reports the current slot index i, which is the position in
                                // micAlllist, not in miclist.
                                ChatRoomSocketApi.sendMicVoice(i, true);
                            }
                        } else {
                            if (!isStopSpeak) {
                                isStopSpeak = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    private void updateStatus(int volume, Micinfo micinfo) {
        try {

            if (miclist != null) {
                int i = 0;
                for (Micinfo chairInfo : miclist) {
                    if (micinfo.getUserid().equals(chairInfo.getUserid())) {
                        // The counter i must stay in step with miclist order, because it is used
                        // as the adapter position. findViewByPosition returns null for rows that
                        // are not laid out. The resulting exception is caught, so those rows are
                        // skipped.
                        View view = recycleMic.getLayoutManager().findViewByPosition(i);
                        ImageView imageView = view.findViewById(R.id.circle);
                        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                        if (volume == 0) {
                            if (animationDrawable != null && animationDrawable.isRunning()) {
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                            }
                        } else {
                            if (animationDrawable != null && !animationDrawable.isRunning()) {
                                animationDrawable.start();
                                animationDrawable.setVisible(true, true);
                            }
                        }
                        // Only the first seat held by this user is animated.
                        break;
                    }
                    i++;
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Maps a raw speaker volume to a step from 0 to 8 by dividing by 40 and counting halvings,
     * which is floor(log2(v / 40)) + 1. For example, 39 gives 0, 40 gives 1, 320 gives 4
     * (8→4→2→1), and 5120 or more is capped at 8. Zero or negative input gives 0.
     */
    private int findVolumeStep(int realVolume) {
        int logVolume = realVolume / 40;
        int volume = 0;
        while (logVolume > 0) {
            logVolume /= 2;
            volume++;
        }
        return volume > 8 ? 8 : volume;
    }


    //获取房间属性
    @Override
    public void receviceSingleRoom(SocketEvent eventbusEntity) {
        // An empty message is ignored, and the current room state is kept.
        if (!ObjectUtils.isEmpty(eventbusEntity.getMsg())) {
            Gson gson = new Gson();
            roomInfo = gson.fromJson(eventbusEntity.getMsg(), RoomListResponse.class);
            // A null parse result disconnects and finishes before any view or audio setup.
            if (ObjectUtils.isEmpty(roomInfo)) {
                ToastUtils.showShort("获取房间信息失败");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                return;
            }
            // The room views are set up before joinAudioRoom, and both happen before the mic list
            // visibility is decided.
            initRoomView(roomInfo);
            joinAudioRoom();

            // Only when the value is "9" are the mic list and head shown. Otherwise the head is
            // INVISIBLE rather than GONE, so it keeps its layout space.
            if (ObjectUtils.equals(roomInfo.getRoom_number_pop(), "9")) {
                recycleMic.setVisibility(View.VISIBLE);
                flHead.setVisibility(View.VISIBLE);
            } else {
                recycleMic.setVisibility(View.GONE);
                flHead.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Only the emptiness check reads the argument; everything else reads the roomInfo field, which
     * must already be set.
     */
    private void initRoomView(RoomListResponse mRoomListResponse){
        if (!ObjectUtils.isEmpty(mRoomListResponse.getRoot_service_number_id())) {
            tvRenqi.setText(String.format("人气：%s", this.roomInfo.getRoot_service_number_id()));
        }
        ImageLoader.displayImg(this, this.roomInfo.getSend_user_pic(), this.anchorIvHeadIcon);
        this.tvNickName.setText(this.roomInfo.getSend_name_nike());


        // An empty login id or "0" shows the compere id instead.
        if (!TextUtils.isEmpty(this.roomInfo.getUserloginid()) && !"0".equals(this.roomInfo.getUserloginid())) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
            this.tvUserId.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            this.tvUserId.setCompoundDrawablePadding(3);
            this.tvUserId.setText(this.roomInfo.getUserloginid());
        } else {
            this.tvUserId.setText("ID " + this.roomInfo.getRoom_compere());
        }
        if (TextUtils.isEmpty(this.roomInfo.getSend_user_charm())) {
            tvMeiliCount.setText("热度：0");
        } else {
            tvMeiliCount.setText("热度：" + this.roomInfo.getSend_user_charm());
        }

        if (this.roomInfo.getRoom_compere().equals(myUserId)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            this.btnConcern.setVisibility(View.INVISIBLE);
        } else {
            this.btnConcern.setVisibility(View.VISIBLE);
        }
        ImageLoader.displayImg(this, this.roomInfo.getRoom_bg_pic(), this.ivLiveBg,
                R.drawable.ic_avchat_call_bg, R.drawable.ic_avchat_call_bg);


        // Two fixed entries start the message list: the host notice (type 9) and the server-wide
        // notice (type 16).
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadUrl(this.roomInfo.getSend_user_pic());
        msgBean.setUserName(this.roomInfo.getSend_name_nike());
        msgBean.setNewsType(9);
        msgBean.setContent("主播公告:" + this.roomInfo.getRoom_notice());
        this.datas.add(msgBean);

        MsgBean gg = new MsgBean();
        gg.setNewsType(16);
        gg.setContent(" 全服公告:PP官方提倡绿色健康交友体验，任何传播违法、低俗、色情、政治等不良信息都将被封停账号。网警24小时在线巡查！同时请警惕上当受骗！任何软件上的问题请联系官方客服。");
        this.datas.add(gg);
        this.adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new TCChatMsgListAdapter.OnitemClickListener() {
            @Override
            public void click(MsgBean msgBean) {
                // Type 19 messages switch rooms, but only when they point to a different room than
                // the current one. Other types open the sender's profile when a sender id is
                // present.
                if (msgBean.getNewsType() == 19) {
                    if (!ObjectUtils.equals(roomInfo.getService_id(), msgBean.getRoomId())) {
                        requestRoomInfo(msgBean.getRoomId(),msgBean.getUserSendId());
                    }
                } else {
                    if (!TextUtils.isEmpty(msgBean.getUserSendId())) {
                        showUserInfoDialog(msgBean.getUserSendId(),false);
                    }
                }
            }
        });
    }

    private void requestRoomInfo(String roomId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("roomid", roomId);
        // The sign is computed over userid and roomid before the sign key itself is added.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getRoomKey(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<RoomListResponse>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(RoomListResponse data) {
                        // On success the room socket is closed and this screen finishes before the
                        // new room is posted on EventBus.
                        if (data != null) {
                            ChatRoomSocketManger.getInstance().disconnect();
                            finish();
                            EventBus.getDefault().post(data);
                        }else{
                            toast("获取失败");
                        }
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }
                });
    }

    private void joinAudioRoom() {
        // 进入房间
        try {
            // A current chat id equal to the first SDK room id means this room is already joined,
            // so only the socket setup runs.
            long chatId = AVChatManager.getInstance().getCurrentChatId();
            if (ObjectUtils.equals(String.valueOf(chatId), roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())) {
                initSock();
                return;
            }
            // Zero means no room is currently joined. The leave request is not awaited, so
            // joinRoom2 below runs before it finishes.
            if (chatId != 0) {
                String room_sdk_id = AppContants.roomNames.get(String.valueOf(chatId));
                //退出之前加入的房间
                AVChatManager.getInstance().leaveRoom2(room_sdk_id, new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        AppContants.roomNames.remove(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id());
                        AppLog.e("退出之前房间成功");
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        AppContants.roomNames.remove(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id());

                    }
                });
            }
            // The RTC parameters and the state observer are applied only when enableRtc returns
            // true. The join is attempted either way.
            boolean enableRtc = AVChatManager.getInstance().enableRtc();
            AppLog.e("enableRtc = " + enableRtc + "，   "
                    + "microphoneMute = " + AVChatManager.getInstance().isMicrophoneMute());
            if (enableRtc) {
                //自定义Rtc参数
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
                AVChatManager.getInstance().setChannelProfile(0);

                // 设置自定义参数
                AVChatManager.getInstance().setParameters(getRtcParameters());
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);
                AVChatManager.getInstance().observeAVChatState(stateObserver, true);
            }
            AVChatManager.getInstance().joinRoom2(roomInfo.getRoom_sdk_id(), AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData aVChatData) {
                    if (AppContants.roomNames != null) {
                        // Records the first SDK room id against the room_sdk_id used to join, so a
                        // later join can look up which room to leave by chat id.
                        AppContants.roomNames.put(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id(), roomInfo.getRoom_sdk_id());

                    }
                    initSock();
                    AppLog.e("加入房间成功 room_sdk_id = " + roomInfo.getRoom_sdk_id());
                    AVChatManager.getInstance().setSpeaker(true);
                    // When room_time_long is "1" and the current user is the compere, the user
                    // goes on seat 1 right after joining.
                    if (roomInfo.getRoom_time_long().equals("1")) {
                        if (myUserId.equals(roomInfo.getRoom_compere())) {
                            ChatRoomSocketApi.upOrDownMic(1);
                        }
                    }

                    SocketApi.sendHandlerCall(1);
                    // A successful join resets the 404 retry count.
                    failJoinCount = 0;

                }

                @Override
                public void onFailed(int code) {
                    // 408 forces a full sign-out: both sockets are closed, stored data and room
                    // mappings are cleared, the float window is dismissed, and login opens.
                    if (code == 408) {
                        SocketManger.getInstance().disconnect();
                        ChatRoomSocketManger.getInstance().disconnect();
                        CActivityManager.getInstance().clearAll();
                        SpUtils.clear();
                        AppContants.roomNames.clear();
                        WindowUtil.getInstance().dismissWindow(true);
                        ActivityUtils.finishAllActivities();
                        ActivityUtils.startActivity(LoginActivity2.class);
                    } else if (code == 404) {
                        AppLog.e("加入音频房间失败， code = " + code);
                        // The count goes up before the check, so failures 1 to 4 retry and the
                        // fifth and later ones show a toast. Only rooms whose room_time_long is
                        // not "0" also close the screen.
                        failJoinCount++;
                        if (roomInfo != null && ObjectUtils.equals(roomInfo.getRoom_time_long(), "0")) {
                            if (failJoinCount < 5) {
                                ChatRoomSocketApi.createRoom();
                            } else {
                                ToastUtils.showShort("加入音频房间失败， code = " + code);
                            }
                        } else {
                            if (failJoinCount < 5) {
                                // The compere recreates the room, and other users re-query the
                                // room info.
                                if (roomInfo != null && myUserId.equals(roomInfo.getRoom_compere())) {
                                    ChatRoomSocketApi.createRoom();
                                } else {
                                    ChatRoomSocketApi.getSingleRoomInfo();
                                }
                            } else {
                                ToastUtils.showShort("加入音频房间失败， code = " + code);
                                finish();
                            }
                        }

                        LogE("joinAudioRoom + onFailed code = " + code);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    ToastUtils.showShort("加入音频房间失败 , e =" + throwable.getMessage());
                    finish();
                    LogE("joinAudioRoom + onException = " + throwable.getMessage());

                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Runs once the audio room is joined. It marks the join as done, fires the room state queries
     * and hides the waiting overlay.
     */
    private void initSock() {
        isJoinSuccess = true;
        ChatRoomSocketApi.getMicDeitail();
        ChatRoomSocketApi.getMeili();
        ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());

        SocketApi.getRechargeMoney();
        ChatRoomSocketApi.getLiveManageList();
        ChatRoomSocketApi.getLiveCount();
        ChatRoomSocketApi.sendShowAiyi();
        ChatRoomSocketApi.getThreeRank();
        ChatRoomSocketApi.getMaxManagePeople();
        // Follow state is queried only for other users' rooms.
        if (!ObjectUtils.equals(roomInfo.getRoom_compere(), myUserId)) {
            SocketApi.isConcern(roomInfo.getRoom_compere());
        }
        llWaitBg.setVisibility(View.GONE);
    }


    @Override
    public void recMicResponce(SocketEvent event) {
        if (ObjectUtils.isNotEmpty(event.getMsg())) {
            int length = StringUtils.length(event.getMsg());
            // A message longer than 6 characters is a seat-change notice and triggers a seat
            // reload. Shorter messages are result codes.
            if (length > 6) {
                String userId = event.getUserName().split("-")[0];
                ChatRoomSocketApi.getMicDeitail();
            } else {
                hideSocketLoading();
                // 200 and 203 pass silently, and codes not listed here are ignored.
                switch (event.getMsg()) {
                    case "200":
                        break;
                    case "201":
                    case "202":
                        ToastUtils.showShort("格式错误");
                        break;
                    case "203":
                        break;
                    case "204":
                        ToastUtils.showShort("麦上有人，不能上麦");
                        break;
                    case "205":
                        ToastUtils.showShort("用户不在线");
                        break;
                    case "206":
                        ToastUtils.showShort("当前位置只有房主和管理员才能上哦！");
                        break;
                    case "207":
                        ToastUtils.showShort("游戏中，不能切麦");
                        break;
                    case "208":
                        ToastUtils.showShort("游戏结束才能上该麦位");
                        break;
                    case "209":
                        ToastUtils.showShort("麦位已锁定，无法上麦");
                        break;

                }
            }
        }
    }


    @Override
    public void recMicDetail(SocketEvent event) {
        int length = StringUtils.length(event.getMsg());
        if (length > 6) {
            List<Micinfo> list = GsonUtils.fromJson(event.getMsg(), new TypeToken<List<Micinfo>>() {
            }.getType());
            // A payload of exactly 9 seats is the full layout: index 0 is the host seat and
            // indexes 1 to 8 are the guest seats. Any other non-empty size is copied into both
            // lists unchanged, with no host-seat handling.
            if (list.size() == 9) {
                micAlllist.clear();
                micAlllist.addAll(list);
                //麦报信息
                Micinfo micinfo = isinAllMic(myUserId);
                if (micinfo != null) {
                    if (micinfo.getMacsound().equals("0")) {
                        ivHuaTong.setVisibility(View.GONE);
                    } else {
                        ivHuaTong.setVisibility(View.VISIBLE);
                        ivHuaTong.setSelected(ivHuaTong.isSelected());
                    }
                    // updateRole gets true when macsound ends with "0", and also gets true when
                    // the current user is on no seat.
                    updateRole(micinfo.getMacsound().endsWith("0"));
                } else {
                    ivHuaTong.setVisibility(View.GONE);
                    updateRole(true);
                }
                switch (list.get(0).getState()) {
                    case "1":
                        ImageLoader.displayImg(this, list.get(0).getUserpic(),
                                imgHostHead);
                        tvHostName.setText(list.get(0).getUsernmae());
                        if (!TextUtils.isEmpty(list.get(0).getUser_employ_frame())) {
                            ivHeadFrame.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(this, list.get(0).getUser_employ_frame(), ivHeadFrame);
                        } else {
                            ivHeadFrame.setVisibility(View.GONE);
                        }
                        break;
                    case "0":
                        imgHostHead.setImageResource(R.drawable.empty_mic);
                        ivHeadFrame.setVisibility(View.GONE);
                        tvHostName.setText("主持人");
                        break;
                    case "2":
                        tvHostName.setText("主持人");
                        imgHostHead.setImageResource(R.drawable.mic_lock);
                        break;
                    case "3":
                        tvHostName.setText("主持人");
                        ImageLoader.displayImg(this, list.get(0).getUserpic(),
                                imgHostHead, R.drawable.empty_mic,R.drawable.empty_mic);
                        break;
                }
                // The love counter shows only when the "show_aiyi" preference is on (default true)
                // and the host seat state is "1".
                if (!SPUtils.getInstance().getBoolean("show_aiyi",true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    if(list.get(0).getState().equals("1")){
                        lin_aiyi.setVisibility(View.VISIBLE);
                        tv_aiyi_count.setText("" + list.get(0).getLove_int());
                    } else {
                        lin_aiyi.setVisibility(View.GONE);
                    }
                }
                // Dropping the host entry leaves only guest seats in miclist, so a full payload
                // gives 8 guest seats at indexes 0 to 7.
                list.remove(0);
                miclist.clear();
                miclist.addAll(list);
                // In rooms whose room_time_long is "0", the last guest seat (index 7) is flagged
                // as the boss seat.
                if (roomInfo != null && ObjectUtils.equals(roomInfo.getRoom_time_long(), "0") && miclist.size() == 8) {
                    miclist.get(7).setIsboss(true);
                }

                // The first full seat refresh always asks for game details. Later refreshes ask
                // again only when a game detail is held; otherwise the seat list goes straight to
                // the adapter.
                if (isFirstRefreshGame) {
                    ChatRoomSocketApi.getGameDetail();
                    isFirstRefreshGame = false;
                } else {
                    if (gameDetail != null) {
                        ChatRoomSocketApi.getGameDetail();
                    } else {
                        AppLog.e("列表刷新4");
                        micAdapter.setNewData(miclist);
                    }
                }
            } else if (ObjectUtils.isNotEmpty(list)) {
                micAlllist.clear();
                micAlllist.addAll(list);

                miclist.clear();
                miclist.addAll(list);

            }
        }
        showGiftHelpTip();

    }

    /**
     * Returns the first seat held by the user, or null when the user is on no seat. Every seat's
     * user id must be non-null, since equals is called on it.
     */
    protected Micinfo isinAllMic(String userId) {
        for (Micinfo micinfo : micAlllist) {
            if (micinfo.getUserid().equals(userId)) {
                return micinfo;
            }
        }
        return null;
    }

    //私有化的 Rtc 参数设置
    protected AVChatParameters getRtcParameters() {
        // Protected so subclasses can supply their own RTC parameters.
        AVChatParameters parameters = new AVChatParameters();
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
        return parameters;
    }
    @Override
    public void recevicePrepareGame(SocketEvent event) {
        // The superclass handles the event first. Status "200" needs nothing more here, and
        // unknown codes are ignored.
        super.recevicePrepareGame(event);
        hideSocketLoading();
        if (event!=null){
            switch (event.getStatusCode()){
                case "200":

                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    toast("游戏没有数据");
                    break;
            }
        }
    }

    private void updateRole(boolean isAudience) {
        // The role is applied only when enableRtc returns true. Role 1 marks an audience member
        // and 0 a speaker.
        if (AVChatManager.getInstance().enableRtc()) {
            AVChatParameters parameters = new AVChatParameters();
            parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE,
                    isAudience ? 1 : 0);
            AVChatManager.getInstance().setParameters(parameters);
        }
    }


    @Override
    public void recviceCreateRoomResponce(SocketEvent event) {
        hideSocketLoading();
        if (ObjectUtils.isNotEmpty(event)) {
            // A created room comes back as a JSON body, while failures are short codes such as
            // "202" (3 characters). The length check tells them apart before parsing.
            if (StringUtils.length(event.getMsg())>6) {//本次创建成功
                roomInfo = new Gson().fromJson(event.getMsg(), RoomListResponse.class);
                joinAudioRoom();
            }else{
                // Status "202" closes the room socket and leaves the screen. Status "203" only
                // fetches the existing room info; any other code keeps the screen open.
                if (event.getMsg().equals("202")){
                    ToastUtils.showShort("创建时间太短，请稍后重试");
                    ChatRoomSocketManger.getInstance().disconnect();
                    finish();
                }else if (event.getMsg().equals("203")){
                    ChatRoomSocketApi.getSingleRoomInfo();
                }else{
                    ToastUtils.showShort("创建房间失败");
                }

            }

        }

    }


    /**
     * A single handler serves every bound view and dispatches on the view id.
     */
    @OnClick({R.id.img_game_yao,R.id.iv_pause_or_play, R.id.iv_next, R.id.tv_close_audio, R.id.view_music_root, R.id.view_pac, R.id.more_member,R.id.img_gift,R.id.tv_secrettalk, R.id.img_exit, R.id.img_share, R.id.img_invite, R.id.img_rule, R.id.img_menu,R.id.lin_text, R.id.anchor_iv_head_icon, R.id.img_host_head, R.id.ll_online_count,R.id.img_mic,R.id.btn_baoxiang_call,
            R.id.btn_game_go,R.id.btn_exit_game,R.id.btn_look_shai,R.id.btn_concern,R.id.btn_add_10s,R.id.btn_game_history
    ,R.id.iv_close_room_audio_switch,R.id.iv_more_action,R.id.lin_packet,R.id.img_game_begin,R.id.img_game_end})
    public void onClickViewed(View v) {
        // Every click is ignored until roomInfo has been set by the create-room response.
        if (ObjectUtils.isEmpty(roomInfo)){
            return;
        }
        switch (v.getId()) {
            case R.id.btn_add_10s:
                showAdd10sFeeAlert();
                break;
            case R.id.btn_concern:
                if (!isConcern){
                    SocketApi.concern(new ConcernCmd(myUserId,roomInfo.getRoom_compere()));
                }else{
                    SocketApi.cancelConcern(new ConcernCmd(myUserId,roomInfo.getRoom_compere()));
                }
                break;
            case R.id.iv_close_room_audio_switch:
                // The selected state of the switch stands for "room audio muted". The view and the
                // mute call are flipped together so they stay in step.
                boolean isClosed = ivRoomAudioSwitch.isSelected();
                ivRoomAudioSwitch.setSelected(!isClosed);
                muteRoomAudio(!isClosed);
                break;

            case R.id.img_game_yao:
                // When isinAllMicPos reports 0, the dice animation plays on img_shaibg. Otherwise
                // the user's own seat entry is flagged and the whole seat list is reloaded so the
                // seat shows the animation.
                if (isinAllMicPos(myUserId)==0){
                    // The cast throws if img_shaibg's background is not an AnimationDrawable.
                    yaoAnimationDrawable=(AnimationDrawable) img_shaibg.getBackground();
                    if(yaoAnimationDrawable!=null && !yaoAnimationDrawable.isRunning()){
                        yaoAnimationDrawable.start();
                        yaoAnimationDrawable.setVisible(true,true);
                    }
                }else{
                    Micinfo micinfo=isinMic(myUserId);
                    if (micinfo!=null){
                        micinfo.setShowYaoanim(true);
                    }
                    AppLog.e("列表刷新3");
                    micAdapter.setNewData(miclist);
                }
                // The loading indicator is hidden again in receviceYaoshaiziResult.
                showSocketLoading();
                SoundManager.getInstance(this).playShaiziSound();
                // isNeedFeeToyao turns true only on a "205" response and nothing here resets it.
                // After that, every shake from this button uses the paid request.
                if (isNeedFeeToyao){
                    ChatRoomSocketApi.feeYaoShaizi(true);
                }else{
                    ChatRoomSocketApi.yaoShaizi(true);
                }

                break;
            case R.id.btn_game_go:
                // isPrepare is set before the server answers, so it reflects the request rather
                // than the confirmed state.
                isPrepare=true;
                ChatRoomSocketApi.prepareGame(true);
                showSocketLoading();
                break;
            case R.id.btn_exit_game:
                isPrepare=false;
                ChatRoomSocketApi.prepareGame(false);
                showSocketLoading();
                break;
            case R.id.btn_look_shai:
                if (ObjectUtils.isNotEmpty(micAlllist)){
                    // The result faces are shown only when the seat list is non-empty and a result
                    // is held. haveShowShaiziResult records that they were revealed.
                    if (currrntShaiziResult!=null){
                        game_result.setVisibility(View.VISIBLE);
                        lin_game_view.setVisibility(View.INVISIBLE);
                        img_game_size1.setImageResource(getShaiziDrawable(currrntShaiziResult.getOne()));
                        img_game_size2.setImageResource(getShaiziDrawable(currrntShaiziResult.getTwo()));
                        img_game_size3.setImageResource(getShaiziDrawable(currrntShaiziResult.getThree()));
                        img_game_size4.setImageResource(getShaiziDrawable(currrntShaiziResult.getFour()));
                        img_game_size5.setImageResource(getShaiziDrawable(currrntShaiziResult.getFive()));
                        haveShowShaiziResult=true;
                    }
                }
                break;
            case R.id.img_game_begin:
                isBeginGame=true;
                ChatRoomSocketApi.beginGame(true);
                showSocketLoading();
                break;
            case R.id.img_game_end:
                ChatRoomSocketApi.beginGame(false);
                isBeginGame=false;
                showSocketLoading();
                break;
            case R.id.btn_baoxiang_call: {
                // The r parameter changes on every click so the page is not served from cache.
                String url="http://lottery.example:8001/Api/Prize/Prize.html?r="+System.currentTimeMillis();
                NewLotteryDialog newLotteryDialog=new NewLotteryDialog();
                Bundle bundle=new Bundle();
                bundle.putString("web_url",url);
                newLotteryDialog.setArguments(bundle);
                newLotteryDialog.show(getSupportFragmentManager(),null);
                break;
            }
            case R.id.btn_game_history:
                getGameHistoryList();
                break;
            case R.id.img_mic:
                muteSelfAudio();
                // muteSelfAudio has already toggled the microphone, so this check reads the new
                // state. The icon at 272 is flipped separately and is not read back from the SDK.
                if (AVChatManager.getInstance().isMicrophoneMute()) {
                    ToastUtils.showShort("话筒已关闭");
                } else {
                    ToastUtils.showShort("话筒已打开");
                }
                ivHuaTong.setSelected(!ivHuaTong.isSelected());
                break;
            case R.id.anchor_iv_head_icon://点击房主
                if (roomInfo != null && roomInfo.getRoom_compere() != null) {
                    showUserInfoDialog(roomInfo.getRoom_compere(), false);
                }
                break;
            case R.id.img_host_head:
                if (ObjectUtils.isNotEmpty(micAlllist)){
                    // Seat 0 backs the host avatar. In state "1" the occupant's info opens, as the
                    // owner view for oneself. In state "0" a request to go on mic is sent unless
                    // the seat already holds this user; states "2" and "3" do nothing.
                    switch (micAlllist.get(0).getState()){
                        case "1":
                            if (micAlllist.get(0).getUserid().equals(myUserId)){
                                showUserInfoDialog(micAlllist.get(0).getUserid(),true);
                            }else{
                                showUserInfoDialog(micAlllist.get(0).getUserid(),false);
                            }
                            break;
                        case "0"://空闲状态去上麦
                            if (micAlllist.get(0).getUserid().equals(myUserId)){
                                showUserInfoDialog(micAlllist.get(0).getUserid(),true);
                            }else{
                                ChatRoomSocketApi.upOrDownMic(1);
                            }
                            break;
                        case "3":
                            break;
                        case "2":

                            break;
                    }
                }
                break;
            case R.id.img_gift://打开礼物
                // A missing key counts as true, so the extra gift query runs by default.
                if(SPUtils.getInstance().getBoolean("show_baiobai_gift",true)){
                    ChatRoomSocketApi.getCanSendOneGift();
                }
                showGiftDialog();
                break;
            case R.id.ll_online_count:
                if (ObjectUtils.isEmpty(roomInfo.getService_id())) {
                    ToastUtils.showShort("获取失败！");
                    // This return leaves the whole click handler, not just the switch.
                    return;
                }
                // The list and page counter are reset before loading so paging restarts from page
                // 1 each time the dialog opens.
                onlineUserBeanList.clear();
                pageId = 1;
                showOnlineuserDialog(false, 0);
                loadOnlineUser(roomInfo.getService_id());
                break;
            case R.id.img_menu://点击更多信息
                showMenuDialog();
                break;
            case R.id.img_invite:
                showGameInviteDialog();
                break;
            case R.id.lin_text:
                showMsgDialog("");
                break;
            case R.id.img_share:
                showEmoticDialog();
                break;
            case R.id.img_rule:
                showGameRule();
                break;
            case R.id.lin_packet:
                showOpenPacketDialog(false);
                break;
            case R.id.view_pac:
                showOpenPacketDialog(true);
                break;
            case R.id.img_exit:
                showSmallWindow();
                break;
            case R.id.more_member:
                if (roomInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomUserId", roomInfo.getRoom_compere());
                    ActivityUtils.startActivity(bundle, ContributionRankActivity.class);
                }
                break;
            case R.id.tv_secrettalk:
                // The unread badge is hidden before the permission check, whether or not the
                // private chat then opens.
                tv_secrettalk_count.setVisibility(View.GONE);
                try {
                    boolean permission = FloatWindowManager.checkPermission(BaseLiveActivity.this);
                    if(permission){
                        windowDeal(true);
                        EventBus.getDefault().post(new SecretMsgEnity());
                    }else{
                        FloatWindowManager.applyPermission(BaseLiveActivity.this,new FloatWindowManager.NotopemFloat(){
                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }catch (Exception e){

                }
                break;
            case R.id.view_music_root:
                rl_music_action_container.setVisibility(View.GONE);
                break;
            case R.id.iv_more_action:
                rl_music_action_container.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_pause_or_play:
                playOrPauseMusic();
                break;
            case R.id.iv_next:
                playNextMusic();
                break;
            case R.id.tv_close_audio:
                // Stopping the mix also hides both music panels; iv_more_action reopens only the
                // action container.
                AVChatManager.getInstance().stopAudioMixing();
                rl_music_action_container.setVisibility(View.GONE);
                rel_music.setVisibility(View.GONE);
                break;

        }
    }
    protected void muteSelfAudio() {
        // This toggles the microphone; calling it twice restores the original state.
        AVChatManager.getInstance().setMicrophoneMute(!AVChatManager.getInstance().isMicrophoneMute());
    }
    private void showAdd10sFeeAlert(){
        EasyAlertDialogHelper.createOkCancelDiolag(BaseLiveActivity.this,null, "每次加时间都要支付10金币",true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                showSocketLoading();
                // The loading indicator is shown before the request so the response handler can
                // dismiss it.
                ChatRoomSocketApi.delayJiaoDian();
            }

            @Override
            public void doCancelAction() {
            }
        }).show();
    }
    private void showEmoticDialog(){
        final Dialog dialog = new Dialog(BaseLiveActivity.this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_emotion);
        EmoticonPickerView emoticonPickerView=(EmoticonPickerView)dialog.findViewById(R.id.emoticon_picker_view);
        emoticonPickerView.show(new IEmoticonSelectedListener() {
            @Override
            public void onStickerSelected(TalkFaceBean.GiftValueBean info) {
                // The sticker's group value is sent as the message text, and the picker closes
                // only after a sticker is chosen.
                sendPicMessage(info.getGroup_values());
                dialog.dismiss();
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The dialog spans the full display width and sits at the bottom.
        lp.width = (int) display.getWidth();
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }
    private void sendPicMessage(String index){
        // Only one send may be in flight. isOperate is cleared when send returns null, and by the
        // 5-second timer below while mIsTimeOut is still true.
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return ;
        }
        isOperate = true;

        ChatRoomMsgSendData sendData = new ChatRoomMsgSendData();
        sendData.setCmdType("W2");
        // escape characters that clash with the socket message format
        String content = index;
        // replaceAll takes a regular expression, so the pipe at 443 must be escaped; a bare "|"
        // would match the empty string everywhere. None of the replacement characters is itself a
        // source, so reordering these lines gives the same result. For example, "a-b|c" becomes
        // "aηbζc".
        content = content.replaceAll("α", "δ");
        content = content.replaceAll("β", "ε");
        content = content.replaceAll("\\|", "ζ");
        content = content.replaceAll("-", "η");
        content = content.replaceAll("γ", "θ");
        sendData.setContent(content);

        sendData.setSendUserId(myUserId);
        sendData.setRecUserId("0");
        sendData.setUid(CommonUtils.convertStringN(System.currentTimeMillis()));
        mIsTimeOut = true;
        // The Handler binds to the calling thread's looper. This method runs from a dialog
        // callback, so the timeout runs on the main thread and may touch the UI.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    ToastUtils.showShort("发送消息超时");
                    hideLoading();
                    mIsTimeOut = true;
                    isOperate = false;
                }
            }
        }, 5000);
        if (ChatRoomSocketManger.getInstance().send(sendData.toString()) == null) {
            isOperate = false;
        }
    }
    @Override
    public void receviceYaoshaiziResult(SocketEvent msg) {
        super.receviceYaoshaiziResult(msg);
        hideSocketLoading();
        // The button switches to the "shake again" image before the status is read, even when msg
        // is null or reports an error.
        img_game_yao.setImageResource(R.drawable.yao_again);
        if (msg!=null){
            switch (msg.getStatusCode()){
                case "200":
                    if (isinAllMicPos(myUserId)==0){
                        lin_game_view.setVisibility(View.VISIBLE);
                        lin_game_buttons.setVisibility(View.VISIBLE);
                        btn_game_go.setVisibility(View.GONE);
                        btn_exit_game.setVisibility(View.GONE);
                        btn_game_begining.setVisibility(View.GONE);
                        btn_game_begin.setVisibility(View.GONE);
                        btn_look_shai.setVisibility(View.VISIBLE);
                    }else{
                        Micinfo micinfo=isinMic(myUserId);
                        if (micinfo!=null){
                            // Game state 3 with the result cleared shows the seat as shaken
                            // without revealing the dice until a result is attached.
                            micinfo.setGameState(3);
                            micinfo.setShaiziResult(null);
                            micinfo.setShowGameResult(false);
                        }
                        AppLog.e("列表刷新9");
                        micAdapter.setNewData(miclist);
                    }
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    toast("现在不是摇骰子时间");
                    break;
                case "204":
                    toast("游戏状态不对");
                    break;
                case "205":
                    isNeedFeeToyao=true;
                    showYaishaziFeeAlert();
                    break;
                case "206":
                    showRechargeDialog();
                    break;
                case "1":
                    img_game_yao.setVisibility(View.GONE);
                    tv_shai_time.setVisibility(View.GONE);
                    // Status "1" hides the shake button and the countdown and zeroes the stored
                    // seconds.
                    timeShaiziTimeSec = 0;
                    break;
                case "0":
                    break;
                case "207":
                    // Status "207" resends the free shake immediately, with no new animation or
                    // loading indicator.
                    ChatRoomSocketApi.yaoShaizi(true);
                    break;
                case "208":
                    ToastUtils.showShort("重摇超出次数");
                    break;
            }
        }
    }
    private void showYaishaziFeeAlert(){
        // Confirming sends the paid shake directly. isNeedFeeToyao is already true by the time
        // this alert appears.
        EasyAlertDialogHelper.createOkCancelDiolag(BaseLiveActivity.this,null, "确认花费10金币重摇吗?最多摇3次）",true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                showSocketLoading();
                ChatRoomSocketApi.feeYaoShaizi(true);
            }

            @Override
            public void doCancelAction() {
            }
        }).show();
    }
    @Override
    public void receviceBeginjiao(SocketEvent socketEvent) {
        super.receviceBeginjiao(socketEvent);
        if(someone_jiaopai_view!=null){
            someone_jiaopai_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void receviceListShaiziResult(SocketEvent event) {
        super.receviceListShaiziResult(event);
        if(event!=null){
            try {
                // The user name is the part of otherTip before the first comma, e.g. "Tom,12"
                // gives "Tom". If anything here throws, the message is not added to the list.
                String otherTip=event.getNewsBean().getOtherTip().split(",")[0];
                //新消息逻辑
                MsgBean baseMessage=new MsgBean();
                baseMessage.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                baseMessage.setUserName(otherTip);
                baseMessage.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                baseMessage.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                baseMessage.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                baseMessage.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                baseMessage.setCurrentUserId(myUserId);
                baseMessage.setIsRead(false);
                baseMessage.setIsSelf(false);
                baseMessage.setContent(event.getNewsBean().getContent());
                baseMessage.setNewsType(22);
                baseMessage.setSendTime(event.getNewsBean().getTime());
                baseMessage.setUid(event.getNewsBean().getUid());
                // The sender id is the part of the event user name before the first "-", e.g.
                // "1001-xx" gives "1001".
                baseMessage.setUserSendId(event.getUserName().split("-")[0]);
                baseMessage.setCurrentUserId(myUserId);
                baseMessage.setShaiziCount(event.getNewsBean().getShaiziCount());
                datas.add(baseMessage);
                notifyMessageList();

            }catch (Exception e){
            }
        }
    }

    @Override
    public void receviceShaiziResult(SocketEvent event) {
        super.receviceShaiziResult(event);
        if (event != null && !TextUtils.isEmpty(event.getMsg())) {
            // A payload longer than 6 characters is parsed as a ShaiziResult JSON. Anything
            // shorter is treated as a wrong-state reply.
            if (event.getMsg().length() > 6) {
                currrntShaiziResult = new Gson().fromJson(event.getMsg(), ShaiziResult.class);
                haveShowShaiziResult=false;
                // When isinAllMicPos returns 0, the result goes to the game panel views. Otherwise
                // it goes to this user's mic entry in the list.
                if (isinAllMicPos(myUserId) == 0) {
                    lin_game_view.setVisibility(View.VISIBLE);
                    game_result.setVisibility(View.GONE);
                    lin_game_buttons.setVisibility(View.VISIBLE);
                    btn_game_go.setVisibility(View.GONE);
                    btn_exit_game.setVisibility(View.GONE);
                    btn_game_begining.setVisibility(View.GONE);
                    btn_game_begin.setVisibility(View.GONE);
                    btn_look_shai.setVisibility(View.VISIBLE);
                    if(yaoAnimationDrawable!=null){
                        // The shake animation stops 1000 ms later and rests on frame 0. The field
                        // is read again when the delayed task runs.
                        handler.postDelayed(()->{
                            if (yaoAnimationDrawable.isRunning()) {
                                yaoAnimationDrawable.stop();
                                yaoAnimationDrawable.selectDrawable(0); // 停在第一帧
                            }
                        },1000);
                    }
                } else {
                    // After 1000 ms this user's mic entry moves to game state 4 and holds the
                    // result, with the animation and result display off. The list is refreshed
                    // even when the user is not on a mic.
                    handler.postDelayed(()->{
                        Micinfo micinfo1 = isinMic(myUserId);
                        if (micinfo1 != null) {
                            micinfo1.setGameState(4);
                            micinfo1.setShowYaoanim(false);
                            micinfo1.setShaiziResult(currrntShaiziResult);
                            micinfo1.setShowGameResult(false);
                        }
                        AppLog.e( "列表刷新11");
                        micAdapter.setNewData(miclist);
                    },1000);
                }
            } else {
                toast("游戏状态不对");
            }
        }
    }

    @Override
    public void receviceTiGameResult(SocketEvent socketEvent) {
        super.receviceTiGameResult(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            // Status codes not listed here are ignored without a message.
            switch (socketEvent.getStatusCode()) {
                case "200":
                    toast("踢出游戏成功");
                    break;
                case "201":
                    toast("无权限操作");
                    break;
                case "202":
                    toast("不在游戏中");
                    break;
                case "203":
                    toast("格式错误");
                    break;
            }
        }
    }

    @Override
    public void receviceFeeYaoshaiziResult(SocketEvent event) {
        super.receviceFeeYaoshaiziResult(event);
        hideSocketLoading();
        if(event!=null){
            switch (event.getStatusCode()) {
                case "200":
                    toast("开始摇色子");
                    if (isinAllMicPos(myUserId) == 0) {
                        lin_game_view.setVisibility(View.VISIBLE);
                        lin_game_buttons.setVisibility(View.VISIBLE);
                        btn_game_go.setVisibility(View.GONE);
                        btn_exit_game.setVisibility(View.GONE);
                        btn_game_begining.setVisibility(View.GONE);
                        btn_game_begin.setVisibility(View.GONE);
                        btn_look_shai.setVisibility(View.VISIBLE);
                    } else {
                        Micinfo micinfo1 = isinMic(myUserId);
                        if(micinfo1!=null){
                            // State 3 marks a fresh roll, so any earlier result on the entry is
                            // cleared.
                            micinfo1.setGameState(3);
                            micinfo1.setShaiziResult(null);
                            micinfo1.setShowGameResult(false);
                        }
                        AppLog.e( "列表刷新10");
                        micAdapter.setNewData(miclist);
                    }
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    toast("现在不是摇骰子时间");
                    break;
                case "204":
                    toast("游戏状态不对");
                    break;
                case "205":
                    toast("已超过摇色子次数");
                    if(img_game_yao!=null){
                        img_game_yao.setVisibility(View.GONE);
                    }
                    break;
                case "206":
                    showRechargeDialog();
                    break;
                case "207":
                    // 返回207，先遮罩，然后发送再摇一次
                    showSocketLoading();
                    ChatRoomSocketApi.yaoShaizi(true);
                    break;
                case "208":
                    toast("已超过次数");
                    if(img_game_yao!=null){
                        img_game_yao.setVisibility(View.GONE);
                    }
                    break;
                // Status "1" hides the dice button and its countdown and sets the countdown
                // seconds to 0.
                case "1":
                    img_game_yao.setVisibility(View.GONE);
                    tv_shai_time.setVisibility(View.GONE);
                    timeShaiziTimeSec=0;
                    break;
            }
        }
    }

    @Override
    protected void sendChatRoomResponce(SocketEvent socketEvent) {
        // The parent handles the raw status code before it is split below.
        super.sendChatRoomResponce(socketEvent);
        try {
            hideSocketLoading();
            // Loading is hidden first, so an empty status still clears the overlay.
            if (ObjectUtils.isEmpty(socketEvent.getStatusCode())) {
                return;
            }
            // A code like "309-5" is rewritten on the event to "309", with "5" stored as the top
            // count. A code without "-" is left as it is.
            String[] statusSp = socketEvent.getStatusCode().split("-");
            if (statusSp.length > 0) {
                socketEvent.setStatusCode(statusSp[0]);
            }
            if (statusSp.length > 1) {
                socketEvent.setTopCount(statusSp[1]);
            }
            switch (socketEvent.getStatusCode()) {
                case "302":
                    ToastUtils.showShort("失败时间戳不存在");
                    break;
                case "311": {
                    toast("您被禁言了！");
                }
                break;
                case "312": {
                    toast("公屏已关闭，无法发言！");
                }
                break;
                case "313":
                    showOpenVipDialog("开通VIP才能发送此表情哦！");
                    break;
                case "309": {
                    showRechargeDialog();
                }
                break;
            }
        } catch (Exception e) {

        }
    }
    private void showRechargeDialog(){
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                Bundle b=new Bundle();
                // Tells the recharge screen it was opened from a live room.
                b.putBoolean("is_live",true);
                ActivityUtils.startActivity(b, RechargeActivity.class);
            }
        }).show();
    }

    private void showOpenVipDialog(String tip){

        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示",tip, "去开通", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                Bundle b=new Bundle();
                b.putBoolean("is_live",true);
                ActivityUtils.startActivity(b, MyVipActivity.class);
            }
        }).show();
    }

    protected void showGiftDialog() {
        // The network check comes before the fast-click guard, so an offline tap shows the toast
        // and is not counted as a click.
        if(!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        if(CommonUtils.isFastClick()){
            return;
        }
        GiftShopDialog fragment = new GiftShopDialog();
        Bundle args = new Bundle();
        args.putString("head_url", "");
        args.putString("nick_name",  "");
        args.putBoolean("is_hai_talk", false);
        args.putBoolean("is_live",true);
        fragment.setArguments(args);
        fragment.setMicList(micAlllist);
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void onShowDialog() {
                //仅首次显示时提示
                if(SPUtils.getInstance().getBoolean("First_show_dialog_tip",true)){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.getInstance().put("First_show_dialog_tip",false);
                            showGiftShowDialogTip();
                        }
                    },500);
                }

            }

            @Override
            public void onGiftSendClicked(GiftShopDialog dialogFragment, Gift.GiftValueBean gift, String count, String userid, String username, boolean isBagshow) {
                if(TextUtils.isEmpty(userid)){
                    ToastUtils.showShort("请选择要送给的人");
                    return;
                }
                if(ObjectUtils.equals(userid,myUserId)){
                    ToastUtils.showShort("不能送自己");
                    return;
                }
                // Gifts with draw_probability_one or base_number equal to 1 go through the edit
                // dialog instead of being sent here. Only base_number 1 also closes the shop.
                if (gift.getDraw_probability_one() == 1 || gift.getBase_number() == 1) {
                    showEditGaobaoDialog(gift, count, userid, username, isBagshow, false, "");
                    if (gift.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                } else {
                    // For "all", every mic entry in state "1" except this user gets the gift
                    // fields and is appended to allSendGift. Only the head of that list is sent
                    // here.
                    if(ObjectUtils.equals(userid,"all")){
                        for (int i = 0; i < micAlllist.size(); i++) {
                            if(micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId) ){
                                micAlllist.get(i).setGiftStr(gift);
                                micAlllist.get(i).setGiftNum(count);
                                micAlllist.get(i).setBagshow(isBagshow);
                                allSendGift.add(micAlllist.get(i));
                            }
                        }
                        if(allSendGift.size()>0){
                            sendAllmicGift(allSendGift.get(0).getGiftStr(),allSendGift.get(0).getGiftNum(),allSendGift.get(0).getUserid(),allSendGift.get(0).getUsernmae(),allSendGift.get(0).isBagshow());
                        }

                    }else{
                        // The send time comes from the current clock at the moment of the click.
                        String sendtime = CommonUtils.convertStringN(System.currentTimeMillis());
                        // 礼物赠送指令
                        SocketApi.sendRoomGiftCmd(new RoomGiftSendData(myUserId, userid, sendtime, TextUtils.isEmpty(gift.getGift_id())?gift.getId()+"":gift.getGift_id()+"", Integer.valueOf(count), isBagshow?4:1));
                    }
                    if (gift.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                }
            }

            @Override
            public void onGiftDisMiss() {

            }

            @Override
            public void charge() {
                Bundle b=new Bundle();
                b.putBoolean("is_live",true);
                ActivityUtils.startActivity(b, RechargeActivity.class);
            }
        });
        fragment.show(getSupportFragmentManager(), null);

    }
    /**
     * One-time hint overlay over the gift shop. Tapping anywhere on its root closes it.
     */
    private void showGiftShowDialogTip(){
        try {
            Dialog pickDialog2 = new Dialog(this,R.style.Theme_dialog);
                pickDialog2.setContentView(R.layout.view_giftdialog_tip);
                pickDialog2.findViewById(R.id.lin_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickDialog2.dismiss();
                    }
                });
                Display d = getWindowManager().getDefaultDisplay();
                Window dialogWindow = pickDialog2.getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.BOTTOM);
                p.width = d.getWidth();
                // Alpha applies to the whole dialog window, so the hint shows through at 70%.
                p.alpha = 0.7f;
                pickDialog2.getWindow().setAttributes(p);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin= SizeUtils.dp2px(180);
                // Integer division makes this half the screen width, rounded down to a multiple of
                // 2. For example 1080/4*2 = 540 and 1081/4*2 = 540.
                lp.rightMargin=ScreenUtils.getScreenWidth()/4*2;
                ((LinearLayout)pickDialog2.findViewById(R.id.ll_gift_tip)).setLayoutParams(lp);
                pickDialog2.setCanceledOnTouchOutside(true);
                pickDialog2.setCancelable(true);
                pickDialog2.show();
        }catch (Exception e){

        }
    }

    /**
     * Shows a text dialog for a confession gift. If isOnePer is set, the gift goes straight to
     * recuserID; otherwise sendGiftUserId is used, where "all" means every other member on a mic.
     */
    private void showEditGaobaoDialog(Gift.GiftValueBean giftStr, String giftNum, String sendGiftUserId, String extraStr, boolean isBagshow, boolean isOnePer, String recuserID) {
        final Dialog pickDialog2 = new Dialog(BaseLiveActivity.this, R.style.Custom_Progress2);
        pickDialog2.setContentView(R.layout.edit_gaobai_view);
        EditText etit = (EditText) pickDialog2.findViewById(R.id.etit_gaobai);

        pickDialog2.findViewById(R.id.easy_dialog_negative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog2.dismiss();
            }
        });

        pickDialog2.findViewById(R.id.easy_dialog_positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is raised before sending. If it is still set 10000 ms later, the
                // loading indicator is hidden, so it cannot stay up when no reply arrives.
                if (isOnePer) {
                    mIsTimeOut = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 10000);
                    String createTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    AppLog.e("内容3 = " + etit.getText().toString());
                    // The gift id comes from getGift_id when that is non-empty, otherwise from
                    // getId. The last argument is 4 for a gift sent from the bag and 1 otherwise.
                    SocketApi.sendGaobaiGiftCmd(etit.getText().toString(), myUserId, recuserID,
                            createTime, TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : (giftStr.getGift_id() + ""), giftNum
                            , isBagshow ? 4 : 1);

                    pickDialog2.dismiss();

                } else {
                    // "all" targets every member on a mic except the sender. Matches are appended
                    // to allSendGift, which is not cleared here, and only its first entry is sent
                    // from this handler.
                    if (ObjectUtils.equals(sendGiftUserId, "all")) {
                        for (int i = 0; i < micAlllist.size(); i++) {
                            //上麦的人员并去掉自己
                            if (micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId)) {
                                micAlllist.get(i).setGiftStr(giftStr);
                                micAlllist.get(i).setGiftNum(giftNum);
                                micAlllist.get(i).setBagshow(isBagshow);                       //是否是从背包送出
                                allSendGift.add(micAlllist.get(i));
                            }
                        }

                        // If no other member is on a mic, nothing is sent, but the dialog is still
                        // dismissed.
                        if (allSendGift.size() > 0) {
                            // The text is stored in a field so it outlives this dialog.
                            sendgaobaiContent = etit.getText().toString();
                            sendGaobaiAllmicGift(sendgaobaiContent, allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());

                        }

                    } else {
                        String createTime = CommonUtils.convertStringN(System.currentTimeMillis());
                        AppLog.e("内容2 = " + etit.getText().toString());
                        SocketApi.sendGaobaiGiftCmd(etit.getText().toString(), myUserId, sendGiftUserId,
                                createTime, TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : (giftStr.getGift_id() + ""), giftNum
                                , isBagshow ? 4 : 1);

                    }
                    pickDialog2.dismiss();

                }
            }
        });
        Display display = getWindowManager().getDefaultDisplay();  //获取屏幕宽高用
        Window window = pickDialog2.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        // The dialog spans the full display width.
        lp.width = display.getWidth(); //设置宽度

        pickDialog2.getWindow().setAttributes(lp);
        // Tapping outside does not close the dialog, but the back key still does.
        pickDialog2.setCanceledOnTouchOutside(false);
        pickDialog2.setCancelable(true);

        pickDialog2.show();
    }

    /**
     * Shows online users in a bottom sheet. Each call builds a new adapter over the shared
     * onlineUserBeanList.
     */
    private void showOnlineuserDialog(boolean isCompere, int micFrom) {
        View fragemnt_online_user_main_content_view_root = View.inflate(this, R.layout.online_user_fragment, null);

        tv_count = fragemnt_online_user_main_content_view_root.findViewById(R.id.tv_count);
        SwipeRefreshLayout srl = fragemnt_online_user_main_content_view_root.findViewById(R.id.refresh);
        srl.setRefreshing(false);
        srl.setEnabled(false);

        RecyclerView recyclerView = fragemnt_online_user_main_content_view_root.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));

        // roomInfo must already be set, because it is read here without a null check.
        onlineUserAdapter = new OnlineUserAdapter(onlineUserBeanList, this, isCompere,roomInfo.getRoom_compere());
        recyclerView.setAdapter(onlineUserAdapter);

        onlineUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_baomic) {
                    bottomSheetDialog.dismiss();
                    // The mic index sent is micFrom plus 2, as a string; for example, micFrom 3
                    // sends "5".
                    ChatRoomSocketApi.inviteMic((micFrom + 2) + "", onlineUserBeanList.get(position).getUserid());
                }
            }
        });

        onlineUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The first load-more request fetches once more and sets isLoadEnd. Every later
                // request while the flag stays true just ends loading.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadOnlineUser(roomInfo.getService_id());
                } else {
                    onlineUserAdapter.loadMoreEnd();
                }

            }
        }, recyclerView);

        recyclerView.setNestedScrollingEnabled(false);

        bottomSheetDialog = new BottomSheetDialog(this, R.style.dialogSheet);
        bottomSheetDialog.setContentView(fragemnt_online_user_main_content_view_root);
        mDialogBehavior = BottomSheetBehavior.from((View) fragemnt_online_user_main_content_view_root.getParent());
        // The peek height is the screen height minus 200dp. On a 1920px-high screen at density 3,
        // that is 1920 − 600 = 1320px.
        mDialogBehavior.setPeekHeight(com.luck.picture.lib.tools.ScreenUtils.getScreenHeight(this) - ScreenUtil.dip2px(200));
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet away dismisses the dialog and puts the behavior back to
                // collapsed, so it is not left in the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        onlineUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception, such as a position outside the list, is swallowed and the tap is
                // ignored.
                try {
                    if (onlineUserBeanList != null && onlineUserBeanList.size() > 0) {
                        bottomSheetDialog.dismiss();
                        showUserInfoDialog(onlineUserBeanList.get(position).getUserid(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

        bottomSheetDialog.show();
    }

    @Override
    public void recSetLiveBg(SocketEvent event) {
        super.recSetLiveBg(event);
        try {
            // The expected shape is "<x>β<url>-<rest>", and the URL is the part after the first
            // "β" of the first "-" segment. A message without "β" throws, and the catch below
            // drops it silently.
            String[] s = event.getMsg().split("-");
            String bgUrl = s[0].split("β")[1];

            // Only .png, .jpg and .gif URLs are displayed. If the first segment is exactly "203",
            // the change was refused for lack of permission.
            if (!TextUtils.isEmpty(bgUrl)&&(bgUrl.endsWith(".png") ||bgUrl.endsWith(".jpg")||bgUrl.endsWith(".gif"))) {
                AppLog.e("接收到的背景图片：" + bgUrl);
                ImageLoader.displayImg(this, bgUrl, ivLiveBg,R.drawable.ic_avchat_call_bg,R.drawable.ic_avchat_call_bg);
                // Keeps roomInfo in step, so later reads of the room background get the new URL.
                if (roomInfo!=null){
                    roomInfo.setRoom_bg_pic(bgUrl);
                }
            }else if (s[0].equals("203")){
                ToastUtils.showShort("您没有权限更换背景哦");
            }
        } catch (Exception e) {
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogE("onDestroy()");
        // rankMembers becomes null, so onReceiveThreeRank ignores rank events that arrive after
        // destroy.
        if (rankMembers != null) {
            rankMembers.clear();
            rankMembers = null;
        }
        isJoinSuccess = false;
        if (packetDisposable != null && !packetDisposable.isDisposed()) {
            packetDisposable.dispose();
        }

        if (gameDisposable != null && !gameDisposable.isDisposed()) {
            gameDisposable.dispose();
        }

        if (giftAnimUtil != null) {
            giftAnimUtil.clear();
            giftAnimUtil = null;
        }

        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
            svgaGiftAnimView = null;
        }
        if (!ObjectUtils.isEmpty(subscribe)) {
            removeDisposable(subscribe);
        }

        try {
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
        } catch (Exception e) {

        }
        meiliRefreshCount = 0;
        // These lists are cleared and nulled only when non-empty; an empty list keeps its
        // reference.
        if (ObjectUtils.isNotEmpty(datas)) {
            datas.clear();
            datas = null;
        }
        if (ObjectUtils.isNotEmpty(micAlllist)) {
            micAlllist.clear();
            micAlllist = null;
        }

        if (ObjectUtils.isNotEmpty(miclist)) {
            miclist.clear();
            miclist = null;
        }
        // musicData is static and shared by every instance, so it is emptied but never set to null
        // here.
        if (musicData != null) {
            musicData.clear();
        }
        kaipai_view = null;
        someone_jiaopai_view = null;
        pi_view = null;
        fanpi_view = null;
        // This must run before stateObserver is nulled, so the registered observer can still be
        // passed for removal.
        AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        stateObserver = null;
        isXiaoChuangExit = 0;
        // leaveRoom runs last, after local room state has been released.
        leaveRoom();
    }

    @Override
    public void onReceiveThreeRank(SocketEvent event) {
        super.onReceiveThreeRank(event);
        if (event == null || event.getNewsBean() == null){
            return;
        }
        // Avatars fill slots 1 to 3 in arrival order. From the fourth event on, entries are still
        // recorded but no slot changes.
        if (rankMembers != null){
            if (rankMembers.size() == 0){
                imgMember1.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,event.getNewsBean().getHeadUrl(),imgMember1);
            }else if (rankMembers.size() == 1){
                imgMember2.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,event.getNewsBean().getHeadUrl(),imgMember2);
            }else if (rankMembers.size() == 2){
                imgMember3.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,event.getNewsBean().getHeadUrl(),imgMember3);
            }
            rankMembers.add(event);
        }
    }

    @Override
    protected void recRoomBagRsponse(SocketEvent event) {
        super.recRoomBagRsponse(event);
        hideSocketLoading();
        // isOperate is reset for every response code. "300" and unlisted codes show no message.
        isOperate = false;
        switch (event.getStatusCode()) {
            case "300":
                break;
            case "302":
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "308":
                ToastUtils.showShort("背包无此礼物");
                break;
            case "307":
                ToastUtils.showShort("背包余额不足");
                break;
        }
    }

    @Override
    public void onReceiveOpenChat(SocketEvent event) {
        super.onReceiveOpenChat(event);
        if (event.getCmId().equals("A38")) {
            // Status "200" and unlisted codes show no message.
            if (!event.getStatusCode().equals("200")) {
                if (event.getStatusCode().equals("201")) {
                    ToastUtils.showShort("格式错误");
                } else if (event.getStatusCode().equals("202")) {
                    ToastUtils.showShort("您没有权限更改哦~");
                }
            }
        } else if (event.getCmId().equals("A39")) {
            // Status "0" sets openChat to 0 and the label to the open action. Any other status
            // sets openChat to 1 and the label to the close action, as the menu sets it. The
            // menu's view exists only once the menu has been opened.
            if (event.getStatusCode().equals("0")) {
                openChat = 0;
                if (tvOpenChat != null) {
                    tvOpenChat.setText("开启公屏聊天");
                }
            } else {
                openChat = 1;
                if (tvOpenChat != null) {
                    tvOpenChat.setText("关闭公屏聊天");
                }
            }
        } else if (event.getCmId().equals("A40")) {
        }
    }

    @Override
    public void onReceiveInviteBaoMic(SocketEvent event) {
        super.onReceiveInviteBaoMic(event);
        hideSocketLoading();
        switch (event.getStatusCode()) {
            case "200":
                toast("邀请成功，等待同意");
                break;
            case "201":
            case "202":
                toast("数据错误");
                break;
            case "203":
                toast("无权限");
                break;
            case "204":
                toast("麦上有人不能操作");
                break;
            case "205":
                toast("用户不在线");
                break;
            case "206":
                toast("不是管理员或房主");
                break;
        }
    }

    @Override
    public void onRecLockMic(SocketEvent event) {
        super.onRecLockMic(event);
        // Every lock notice re-fetches mic details, so the seats reflect the new lock state.
        ChatRoomSocketApi.getMicDeitail();
    }

    @Override
    public void onLockMicResponce(SocketEvent event) {
        super.onLockMicResponce(event);
        hideSocketLoading();
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    toast("操作成功");
                    // Only success re-fetches mic details; failure codes leave the seats as they
                    // are.
                    ChatRoomSocketApi.getMicDeitail();
                    break;
                case "201":
                case "202":
                    toast("数据错误");
                    break;
                case "203":
                    toast("无权限");
                    break;
                case "204":
                    toast("麦上有人不能操作");
                    break;
            }
        }
    }

    @Override
    public void onForceMicResponce(SocketEvent event) {
        super.onForceMicResponce(event);
        hideSocketLoading();
        if (event != null) {
            // A message longer than six characters is read as a broadcast payload of "-"-separated
            // segments; anything shorter is read as a bare status code such as "200".
            if (event.getMsg().length() > 6) {
                String msg = event.getMsg();
                String[] split1 = msg.split("-");
                for (String subStr : split1) {
                    String[] split2 = subStr.split("β");
                    // Only segments of the form "W1β<text>" are forwarded. split always returns at
                    // least one element, so reading index 0 before the length check is safe.
                    if ("W1".equals(split2[0]) && split2.length > 1) {
                        notifySysdats(CommonUtils.isNull(split2[1]));
                    }
                }
                // Mic details are requested for every broadcast. When the second "-" part of the
                // user name equals myUserId, one extra request is sent before the general one.
                String[] strings = event.getUserName().split("-");
                if (strings.length > 1 && strings[1].equals(myUserId)) {
                    ChatRoomSocketApi.getMicDeitail();
                }
                ChatRoomSocketApi.getMicDeitail();
            } else {
                switch (event.getMsg()) {
                    case "200":
                        AppLog.e("强制下麦成功");
                        ChatRoomSocketApi.getMicDeitail();
                        break;
                    case "201":
                    case "202":
                        toast("数据错误");
                        break;
                    case "203":
                        toast("无权限");
                        break;
                    case "204":
                        toast("不能操作主持人");
                        break;
                    case "205":
                        toast("不在麦上");
                        break;
                    case "206":
                        ToastUtils.showShort("游戏中，不能强制下麦");

                        break;
                }
            }
        }
    }

    /**
     * Loading is hidden before the status is checked, so it is cleared even for codes that show no
     * toast.
     */
    @Override
    public void onBlockMicResponce(SocketEvent socketEvent) {
        super.onBlockMicResponce(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                // Only a successful block or unblock refreshes the mic details. 201 and 202 share
                // one message.
                case "200":
                    toast("操作成功");
                    ChatRoomSocketApi.getMicDeitail();
                    break;
                case "201":
                case "202":
                    toast("数据错误");
                    break;
                case "203":
                    toast("无权限");
                    break;
            }
        }

    }

    @Override
    public void onRecBlockMic(SocketEvent socketEvent) {
        super.onRecBlockMic(socketEvent);
        // The mic detail refresh is requested before parsing, so it is sent even when the message
        // is malformed.
        ChatRoomSocketApi.getMicDeitail();
        try {
            String msg = socketEvent.getMsg();
            // The message is expected as "mic-action", for example "3-1" for mic 3, action 1.
            // Anything without a dash is ignored after the refresh above.
            String[] split = msg.split("-");
            if (split.length > 1) {
                String mic = split[0];
                String action = split[1];
                // Mic numbers are 1-based, so mic "3" reads micAlllist index 2. A non-numeric mic,
                // an index outside the list or a null user id throws, and the empty catch below
                // drops the whole message.
                if (micAlllist.get(Integer.valueOf(mic) - 1).getUserid().equals(myUserId)) {//该麦位上是自己
                    // Only this device's own role changes. Action "1" sets multi-mode role 0; any
                    // other action sets role 1.
                    if (action.equals("1")) { //取消屏蔽
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
                        AVChatManager.getInstance().setParameters(parameters);
                    } else {//屏蔽某麦位
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
                        AVChatManager.getInstance().setParameters(parameters);
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onRecRoomMangerList(SocketEvent socketEvent) {
        super.onRecRoomMangerList(socketEvent);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.onRecRoomMangerList(socketEvent);
        }
        // Only a list message longer than 6 characters updates isRoomManger. Shorter messages
        // leave the flag as it was.
        if (socketEvent.getMsg().length() > 6) {
            try {
                // The flag is set by comparing the event's user name with myUserId. A null user
                // name throws, and the catch keeps the previous value.
                if (socketEvent.getUserName().equals(myUserId)) {
                    isRoomManger = true;
                } else {
                    isRoomManger = false;
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    protected void recChatRoomList(SocketEvent socketEvent) {
        super.recChatRoomList(socketEvent);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.recChatRoomList(socketEvent);
        }
    }

    @Override
    public void onDelRoomMangerResponce(SocketEvent socketEvent) {
        super.onDelRoomMangerResponce(socketEvent);

        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.onDelRoomMangerResponce(socketEvent);

        }
    }

    @Override
    public void onSetRoomMangerResponce(SocketEvent socketEvent) {
        super.onSetRoomMangerResponce(socketEvent);
        // Codes outside 200–205 show no message.
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    toast("设置管理员成功");
                    break;
                case "201":
                    toast("无权限设置管理员");
                    break;
                case "202":
                    toast("管理员数量已满");
                    break;
                case "203":
                    toast("格式错误");
                    break;
                case "204":
                    toast("此人不在线");
                    break;
                case "205":
                    toast("重复设置");
                    break;
            }
        }
    }

    @Override
    public void onRecRoomMangeChange(SocketEvent socketEvent) {
        super.onRecRoomMangeChange(socketEvent);
        // Any manager change clears the flag first and re-requests the list. The reply goes
        // through onRecRoomMangerList, which decides again whether this user is a manager.
        ChatRoomSocketApi.getLiveManageList();
        isRoomManger = false;
    }

    private void showMangerDialog(final String userid) {
        Bundle bundle = new Bundle();
        final BottomMenuDialog menuDialog = new BottomMenuDialog();
        ArrayList<String> strmenulist = new ArrayList<>();
        // The mic entries are added only when the user is on a mic. micinfo is captured here, so
        // the block action uses the mic as it was when the menu opened.
        final Micinfo micinfo = isinMic(userid);
        if (micinfo != null) {
            strmenulist.add("将TA踢下麦位");
            strmenulist.add("屏蔽麦位");
        }
        strmenulist.add("禁言");
        strmenulist.add("踢出房间");
        strmenulist.add("踢出游戏");
        bundle.putStringArrayList("bottommenus", strmenulist);
        menuDialog.setArguments(bundle);

        // Items are matched by their display text. A label changed above must also be changed in
        // these case lines, or that item does nothing.
        menuDialog.setItemClickListener((menuList, position) -> {
            switch ((String) menuList.get(position)) {
                case "将TA踢下麦位":
                    showSocketLoading();
                    ChatRoomSocketApi.foceDownMic(userid);//下麦
                    break;
                case "屏蔽麦位":
                    if (micinfo != null) {
                        // Blocking sends the mic position as a string, with true meaning block.
                        // Unlike the other actions, it shows no loading.
                        ChatRoomSocketApi.blockMic("" + micinfo.getWeizi(), true);//true 屏蔽
                    }
                    break;
                case "禁言":
                    showSocketLoading();
                    ChatRoomSocketApi.Jinyan(userid);//禁言
                    break;
                case "踢出房间":
                    showSocketLoading();
                    ChatRoomSocketApi.tiExitRoom(userid);//踢出房间
                    break;
                case "踢出游戏":
                    showSocketLoading();
                    ChatRoomSocketApi.tiGame(userid);//踢出游戏
                    break;
            }
            // Dismiss runs only while the dialog is visible.
            if (menuDialog.isVisible()) {
                menuDialog.dismiss();
            }
        });


        menuDialog.show(getSupportFragmentManager(), menuDialog.TAG);
    }

    protected void showUserInfoDialog(final String userId, boolean show_xiamai) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        // The sign is computed over the map before the "sign" key is added. Every other parameter
        // must be put above this line or it is not covered by the signature.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getUseEditall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(final UserData userData) {

                        if (userData == null) {
                            return;

                        }


                        // All view binding runs inside this try. Any exception here silently skips
                        // dialog.show().
                        try {
                            final DialogPlus dialog = DialogUtils.getDialog(BaseLiveActivity.this, R.layout.layout_user_info, Gravity.CENTER, true, new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    switch (view.getId()) {
                                        case R.id.iv_head_frmale:
                                        case R.id.per_main_page:
                                            // A user id of "0" stands for an anonymous user, whose
                                            // main page cannot be opened.
                                            if (ObjectUtils.equals(userData.getUserid(), "0")) {
                                                ToastUtils.showShort("无法查看匿名用户哦~");
                                                return;
                                            }
                                            CommonUtils.goPersonMain(BaseLiveActivity.this, userData.getUserid());
                                            dialog.dismiss();
                                            break;
                                        case com.daasuu.ei.R.id.message:
                                            // The fast-click guard keeps a double tap from opening
                                            // two chat screens.
                                            if (CommonUtils.isFastClick()) {
                                                return;
                                            }
                                            Intent intent = new Intent(BaseLiveActivity.this,
                                                    SingleMessageActivity.class);
                                            intent.putExtra("send_user_id", userData.getUserid());
                                            intent.putExtra("send_user_name", userData.getName_nike());
                                            intent.putExtra("send_user_headurl", userData.getUser_pic());
                                            intent.putExtra("is_live", true);
                                            ActivityUtils.startActivity(intent);
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_gift:
                                            showGiftDialog(userData);
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_user_manger://管理员
                                            showMangerDialog(userData.getUserid());
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_user_aite://@他
                                            showMsgDialog("@" + userData.getName_nike() + "  ");
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_xiamai://下麦
                                            // The mic leave runs 250 ms later, after the dismiss
                                            // below has already been called.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    xiamic();
                                                }
                                            }, 250);
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_id://ID
                                            try {
                                                if (userData != null) {
                                                    //获取剪贴板管理器：
                                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                                                    ClipData mClipData = ClipData.newPlainText("Label", userData.getUserid());
                                                    // 将ClipData内容放到系统剪贴板里。
                                                    cm.setPrimaryClip(mClipData);
                                                    ToastUtils.showShort("ID复制成功");
                                                }
                                            } catch (Exception e) {
                                            }
                                            break;
                                    }
                                }
                            });

                            final View holderView = dialog.getHolderView();
                            ImageView imgProfile = (ImageView) holderView
                                    .findViewById(R.id.img_host_head);// 头像ImageView
                            TextView tv_name = (TextView) holderView
                                    .findViewById(R.id.tv_name);
                            ImageView iv_sex = (ImageView) holderView.findViewById(R.id.iv_user_sex);
                            ImageView iv_user_lev = (ImageView) holderView.findViewById(R.id.iv_user_lev);
                            ImageView iv_meili_lev = (ImageView) holderView.findViewById(R.id.iv_charm_lev);
                            ImageView iv_caifu_lev = (ImageView) holderView.findViewById(R.id.iv_treasure_lev);
                            TextView tv_xh = (TextView) holderView.findViewById(R.id.tv_id);
                            TextView tv_sign = (TextView) holderView.findViewById(R.id.tv_sign);
                            TextView tv_meili_count = (TextView) holderView.findViewById(R.id.tv_meili_count);
                            TextView tv_caifu_count = (TextView) holderView.findViewById(R.id.tv_caifu_count);
                            TextView tv_fans_count = (TextView) holderView.findViewById(R.id.tv_fans_count);
                            TextView user_mang = (TextView) holderView.findViewById(R.id.tv_user_manger);
                            TextView message = (TextView) holderView.findViewById(com.daasuu.ei.R.id.message);
                            TextView tv_main_page = (TextView) holderView.findViewById(R.id.per_main_page);
                            TextView tv_send_gift = (TextView) holderView.findViewById(R.id.tv_gift);
                            ImageView iv_liangHao = (ImageView) holderView.findViewById(R.id.iv_lianghao);
                            ImageView iv_head_frmale = (ImageView) holderView.findViewById(R.id.iv_head_frmale);
                            TextView tv_xiamai = (TextView) holderView.findViewById(R.id.tv_xiamai);
                            TextView tv_aite = (TextView) holderView.findViewById(R.id.tv_user_aite);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_pic(), imgProfile);
                            tv_name.setText(userData.getName_nike());
                            // The login id is shown with the icon only when it is non-empty and
                            // not "0". Otherwise the plain user id is shown and the icon is
                            // hidden.
                            if (!TextUtils.isEmpty(userData.getUserloginid()) && !userData.getUserloginid().equals("0")) {
                                iv_liangHao.setVisibility(View.VISIBLE);
                                tv_xh.setText("ID号：" + userData.getUserloginid());
                            } else {
                                tv_xh.setText("ID号：" + userData.getUserid());
                                iv_liangHao.setVisibility(View.GONE);
                            }
                            tv_sign.setText(userData.getUser_Signature());
                            tv_meili_count.setText(CommonUtils.stringToWan(userData.getUser_charm()));
                            tv_caifu_count.setText(CommonUtils.stringToWan(userData.getUser_treasure()));
                            tv_fans_count.setText(userData.getFans() + "");

                            if (!TextUtils.isEmpty(userData.getUser_sex_addres())) {
                                iv_sex.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_sex_addres(), iv_sex);
                            }
                            if (!TextUtils.isEmpty(userData.getUser_vip_pic_addres())) {
                                iv_user_lev.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_vip_pic_addres(), iv_user_lev);
                            }
                            if (!TextUtils.isEmpty(userData.getUser_charm_lev_addres())) {
                                iv_meili_lev.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_charm_lev_addres(), iv_meili_lev);
                            }
                            if (!TextUtils.isEmpty(userData.getUser_treasure_lev_addres())) {
                                iv_caifu_lev.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_treasure_lev_addres(), iv_caifu_lev);
                            }
                            if (show_xiamai) {
                                tv_xiamai.setVisibility(View.VISIBLE);
                            } else {
                                tv_xiamai.setVisibility(View.GONE);
                            }
                            // On the user's own card the manager, message, gift and @ buttons are
                            // hidden, so these actions never target oneself.
                            if (userData.getUserid().equals(myUserId)) {//自己 取消操作底部按钮
                                user_mang.setVisibility(View.GONE);
                                message.setVisibility(View.GONE);
                                tv_send_gift.setVisibility(View.GONE);
                                tv_aite.setVisibility(View.GONE);
                            } else {//别人的
                                message.setVisibility(View.VISIBLE);
                                tv_send_gift.setVisibility(View.VISIBLE);
                                // Other users get the manager button when this user is a room
                                // manager or the room's compere. If roomInfo is null this throws,
                                // and the catch below means the dialog is never shown.
                                if (isRoomManger || roomInfo.getRoom_compere().equals(myUserId)) {//是主播 或者是管理员 显示管理员按钮
                                    user_mang.setVisibility(View.VISIBLE);
                                } else {
                                    user_mang.setVisibility(View.GONE);
                                }
                            }
                            if (!TextUtils.isEmpty(userData.getUser_employ_frame())) {
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_employ_frame(), iv_head_frmale);
                            }
                            dialog.show();
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errNo, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * 显示礼物
     */
    protected void showGiftDialog(UserData userData) {
        // Without a network the dialog is not opened and a toast explains why.
        if (!NetworkUtil.isNetworkAvailable(this)) {//无网络
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        // Repeated fast taps do not open a second gift shop.
        if (CommonUtils.isFastClick()) {
            return;
        }
        final GiftShopDialog fragment = new GiftShopDialog();
        Bundle bundle = new Bundle();
        bundle.putString("head_url", userData.getUser_pic());
        bundle.putString("nick_name", userData.getName_nike());
        fragment.setArguments(bundle);
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void onShowDialog() {
            }

            @Override
            public void onGiftDisMiss() {
            }

            @Override
            public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean giftStr, String giftNum, final String sendGiftUserId,
                                          String giftExtra, boolean is_zuoji) {
                // Gifts with draw_probability_one or base_number equal to 1 take the edit dialog
                // path instead of the direct socket send. In both paths the shop closes only when
                // base_number is 1.
                if (giftStr.getDraw_probability_one() == 1 || giftStr.getBase_number() == 1) {
                    showEditGaobaoDialog(giftStr, giftNum, sendGiftUserId, giftExtra, is_zuoji, true, userData.getUserid());//高爆
                    if (giftStr.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                } else {
                    // This arms a 10-second (10 * 1000 ms) check: if mIsTimeOut is still true by
                    // then, the loading indicator is hidden.
                    mIsTimeOut = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 10 * 1000);
                    String sendTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    String sendUserId = myUserId;
                    String recUserId = userData.getUserid();
                    // The gift id comes from getGift_id, falling back to getId when that is empty.
                    String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : giftStr.getGift_id() + "";
                    // giftNum must be a decimal integer string. Integer.valueOf throws otherwise,
                    // and nothing here catches it.
                    int number = Integer.valueOf(giftNum);
                    // Type 4 marks a zuoji gift; every other gift is sent as type 1.
                    int type = is_zuoji ? 4 : 1;
                    RoomGiftSendData giftData = new RoomGiftSendData(sendUserId, recUserId, sendTime, giftId,
                            number, type);
                    SocketApi.sendRoomGiftCmd(giftData);
                    if (giftStr.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                }
            }

            @Override
            public void charge() {
                Intent intent = new Intent(BaseLiveActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", true);
                // CLEAR_TOP lets the recharge screen reuse an existing instance in the task
                // instead of stacking another copy.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }

    protected void loadOnlineUser(String roomId) {
        Map<String, String> map = new HashMap<>();
        map.put("roomid", roomId);
        // pageId goes into the signed map, so it must be set before the sign line below.
        map.put("pageid", pageId + "");
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getRoomOnlineUser(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<OnlineUserBean>>(MyApp.getAppContext()) {


                    @Override
                    protected void onSuccess(List<OnlineUserBean> onlineUserBeenList) {
        // An empty page ends paging only when isLoadEnd is set. It does not advance pageId, so the
        // next call asks for the same page again.
        if (onlineUserBeenList.size() == 0) {
            if (isLoadEnd) {
                onlineUserAdapter.loadMoreEnd();
            }
        } else {
            if (isLoadEnd) {
                onlineUserAdapter.loadMoreComplete();
                isLoadEnd = false;
            }
            // Pages are appended to one list and the whole list is handed to the adapter. pageId
            // goes up only after a non-empty page, for example page 1, then 2, and so on.
            onlineUserBeanList.addAll(onlineUserBeenList);
            pageId++;
            onlineUserAdapter.setNewData(onlineUserBeanList);
            if (tv_count!=null){
                tv_count.setText("在线" + liveCount + "人");
            }
        }



                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errNo, String msg) {

                    }

                    @Override
                    protected void onFinish() {
                        // Loading is hidden on every outcome, including errors, which are
                        // otherwise ignored.
                        hideLoading();
            }
        });

    }

    /**
     * 静音或恢复所有远端音频
     */
    protected void muteRoomAudio(boolean isMute) {
        // This affects only remote audio playback; the local microphone is not touched.
        AVChatManager.getInstance().muteAllRemoteAudio(isMute);
    }


    private void showExitDialog() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {

            @Override
            public void doOkAction() {
                // The flag is set before leaving the room so that it is already 1 when the leave
                // completes.
                isXiaoChuangExit = 1;
                ChatRoomSocketApi.leaveRoom();
            }

            @Override
            public void doCancelAction() {

            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "退出直播间", "退出直播间将停止直播,是否要确认退出?", true,
                listener).show();
    }

    @Override
    public void onRecTiExitRoom(SocketEvent ti) {
        super.onRecTiExitRoom(ti);

        if (ti != null) {
            // Messages longer than 6 chars are kick broadcasts. Shorter ones are result codes for
            // a kick this client asked for. Broadcast parts are split by "-", and each part is
            // "key β value". Only "W1" parts that have a value are shown as notices.
            if (ti.getMsg().length() > 6) {//踢人
                String[] msgs = ti.getMsg().split("-");
                for (String msg : msgs) {
                    String[] value = msg.split("β");
                    if ("W1".equals(value[0])) {//通知消息
                        if (value.length > 1) {
                            notifySysdats(CommonUtils.isNull(value[1]));
                        }

                    }
                }

                // The user name carries the kicked user's id as its second "-" field, so only the
                // kicked client tears down. It tells the server it is exiting, clears stored room
                // messages, leaves RTC, then drops the socket. It finishes only when the dialog
                // button is tapped.
                if (ti.getUserName().split("-").length > 1) {//收到踢人消息
                    if (ti.getUserName().split("-")[1].equals(myUserId)) { //被踢人的id
                        ExitChatRoomSendData data = new ExitChatRoomSendData(myUserId);
                        ChatRoomSocketManger.getInstance().send(data.toString());
                        DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().deleteAll();
                        leaveRoom();
                        isXiaoChuangExit = 0;
                        ChatRoomSocketManger.getInstance().disconnect();
                        EasyAlertDialogHelper.showOneButtonDiolag(this, "", "您已经被踢出房间", "知道了", false, new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }


            } else {
                // Result codes answer this client's own kick request, so the loading shown for
                // that request is hidden here.
                hideSocketLoading();
                switch (ti.getMsg()) {
                    case "200":
                        toast("踢人成功");
                        break;
                    case "201":
                        toast("格式错误");
                        toast("无权限");
                        break;
                    case "203":
                        toast("无权限");
                        break;
                    case "205"://不能操作管理员
                        toast("不能操作管理员");
                        break;
                    case "206"://不能操作主持人
                        toast("不能操作主持人");
                        break;


                }

            }
        }

    }

    @Override
    public void onRecLiveCount(SocketEvent event) {
        super.onRecLiveCount(event);
        try {
            // The view may be unbound when this arrives. liveCount keeps the last value, and any
            // exception is swallowed.
            if (tvRenqi != null) {
                liveCount = event.getMsg();
                tvRenqi.setText("人气：" + event.getMsg());
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onRecMeili(SocketEvent meili) {
        super.onRecMeili(meili);

        try {
            tvMeiliCount.setText("热度：" + meili.getMsg());
        } catch (Exception e) {

        }
    }

    /**
     * The loading indicator stays until recXiamic gets the server's reply.
     */
    public void xiamic() {
        showSocketLoading();
        ChatRoomSocketApi.xiaMic();
    }

    /**
     * 离开房间
     */
    private void leaveRoom() {
        // Muting and disabling RTC come before the null check, so media stops even without room
        // data. With a null roomInfo no callback runs, so there is no finish or navigation.
        AVChatManager.getInstance().setMicrophoneMute(true);
        AVChatManager.getInstance().disableRtc();
        if (roomInfo == null) {
            return;
        }
        AVChatManager.getInstance().leaveRoom2(roomInfo.getRoom_sdk_id(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {


                AppLog.e("退出房间成功" + roomInfo.getRoom_sdk_id());
                if (isXiaoChuangExit == 2) {

                    ChatRoomSocketManger.getInstance().disconnect();
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(BaseLiveActivity.this, MainActivity.class);
                    intent.putExtra("isFromLive", true);
                    ActivityUtils.startActivityForResult(BaseLiveActivity.this, intent, 18, R.anim.push_left_in, R.anim.push_right_out);
                } else if (isXiaoChuangExit == 1) {
                    ChatRoomSocketManger.getInstance().disconnect();
                    if (ObjectUtils.isNotEmpty(roomInfo) && ObjectUtils.equals(roomInfo.getRoom_time_long(), "1")) {
                        if (roomInfo.getRoom_compere().equals(myUserId)) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("createTime", roomInfo.getRoot_time());
                            bundle.putString("headUrl", roomInfo.getSend_user_pic());
                            bundle.putString("nick", roomInfo.getSend_name_nike());
                            bundle.putString("roomId", roomInfo.getService_id());
                            ActivityUtils.startActivity(bundle, LiveEndActivity.class);
                        }

                    }
                    finish();
                }
                // Both callbacks run the same cleanup. roomInfo is cleared last because the
                // branches above still read it.
                SocketApi.sendHandlerCall(0);
                if (AppContants.roomNames != null && ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())) {
                    AppContants.roomNames.remove(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id());
                }
                roomInfo = null;
            }

            // A failure only shows a toast. The activity stays open and roomInfo is kept, so
            // leaving can be tried again.
            @Override
            public void onFailed(int i) {
                ToastUtils.showShort("退出失败" + " code = " + i);
            }

            @Override
            public void onException(Throwable throwable) {
                AppLog.e("exception = " + throwable.getMessage());
                if (isXiaoChuangExit == 2) {
                    ChatRoomSocketManger.getInstance().disconnect();
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(BaseLiveActivity.this, MainActivity.class);
                    intent.putExtra("isFromLive", true);
                    ActivityUtils.startActivityForResult(BaseLiveActivity.this, intent, 18, R.anim.push_left_in, R.anim.push_right_out);
                } else if (isXiaoChuangExit == 1) {
                    ChatRoomSocketManger.getInstance().disconnect();

                    if (ObjectUtils.isNotEmpty(roomInfo) && ObjectUtils.equals(roomInfo.getRoom_time_long(), "1")) {
                        if (roomInfo.getRoom_compere().equals(myUserId)) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("createTime", roomInfo.getRoot_time());
                            bundle.putString("headUrl", roomInfo.getSend_user_pic());
                            bundle.putString("nick", roomInfo.getSend_name_nike());
                            bundle.putString("roomId", roomInfo.getService_id());
                            ActivityUtils.startActivity(bundle, LiveEndActivity.class);
                        }
                    }
                    finish();
                }
                SocketApi.sendHandlerCall(0);
                if (roomInfo != null && AppContants.roomNames != null && ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())) {
                    AppContants.roomNames.remove(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id());
                }

                roomInfo = null;
            }
        });
    }

    /**
     * The guides are chained: removing the gift guide triggers the mic-seat guide.
     */
    private void showGiftHelpTip() {

        NewbieGuide.with(this)
                .setLabel("first_enter_live_gift")
                .addGuidePage(GuidePage.newInstance().addHighLight(img_gift).setLayoutRes(R.layout.view_gift_tip))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        showLiveListHelpTip();
                    }
                }).show();
    }

    private void showLiveListHelpTip() {

        // This is posted so the RecyclerView has laid out its children. getChildAt counts attached
        // views, not adapter positions, so index 7 is the eighth visible seat. It runs only when
        // there are more than 7 seats.
        recycleMic.post(new Runnable() {
            @Override
            public void run() {
                if (miclist != null && miclist.size() > 7) {
                    View viewByPosition = recycleMic.getChildAt(7);
                    HighlightOptions options = new HighlightOptions.Builder()
                            .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                                @Override
                                public void onHighlightDrew(Canvas canvas, RectF rectF) {
                                    // The highlight is a white dashed border, 10 px wide, drawn as
                                    // 20 px on and 20 px off.
                                    Paint paint = new Paint();
                                    paint.setColor(Color.WHITE);
                                    paint.setStyle(Paint.Style.STROKE);
                                    paint.setStrokeWidth(10);
                                    paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                                    canvas.drawRect(rectF, paint);
                                }
                            })
                            .build();

                    NewbieGuide.with(BaseLiveActivity.this)
                            .setLabel("live_mic")
                            .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(viewByPosition, options).setLayoutRes(R.layout.miclist_tip))
                            .show();
                }

            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        try {
            if (ObjectUtils.isEmpty(miclist)) {
                return;
            }
            // Clicks are handled only with exactly 8 seats. The server numbers seats as position +
            // 2, so position 0 sends "2" and position 7 sends "9".
            if (miclist.size() != 8) {
                return;
            }
            if (ObjectUtils.isEmpty(roomInfo) || ObjectUtils.isEmpty(roomInfo.getRoom_compere())) {
                return;
            }
            final Micinfo item = miclist.get(position);
            // State "0" is an empty seat, "1" is occupied, "2" is locked. Managers and the host
            // get a control menu. Other users take an empty seat directly or get a toast for a
            // locked one. Any other state is ignored.
            switch (item.getState()) {

                case "0":
                    if (isRoomManger || roomInfo.getRoom_compere().equals(myUserId)) {
                        showForbidMicDialog(0, position, item);
                    } else {
                        ChatRoomSocketApi.upOrDownMic(position + 2);
                    }

                    break;
                case "1":
                    showUserInfoDialog(item.getUserid(), item.getUserid().equals(myUserId));
                    break;
                case "2":
                    if (isRoomManger || roomInfo.getRoom_compere().equals(myUserId)) {
                        showForbidMicDialog(3, position, item);
                    } else {
                        ToastUtils.showShort("当前麦位已锁定");
                    }

                    break;
            }
        } catch (Exception e) {
        }

    }

    /**
     * type 0 means an empty seat, 1 an occupied seat, 3 a locked seat. Menu entries are matched by
     * their exact text in the click listener below, so labels must stay identical in both places.
     */
    private void showForbidMicDialog(int type, int position, Micinfo item) {
        //显示禁麦对话框
        Bundle bundle = new Bundle();
        bottomMenuDialog = new BottomMenuDialog();
        ArrayList<String> bottommenus = new ArrayList<>();
        if (type == 0) {// 没人
            bottommenus.add("邀请上麦");
            bottommenus.add("锁定麦位");
            // A macsound of "1" means the seat can still be blocked, so "block" is offered. Any
            // other value offers "open".
            if (item.getMacsound().equals("1")) {
                bottommenus.add("屏蔽麦位");
            } else {
                bottommenus.add("打开麦位");
            }
            // The host is not offered "上麦" unless room_time_long is "0". Everyone else who reaches
            // this menu always gets it.
            if (roomInfo.getRoom_time_long().equals("0") || (!roomInfo.getRoom_compere().equals(myUserId))) {
                bottommenus.add("上麦");
            }


        } else if (type == 1) {
            if (item.getUserid().equals(myUserId)) {
                bottommenus.add("下麦");
            } else {
                bottommenus.add("将TA踢下麦位");
                if (item.getMacsound().equals("1")) {
                    bottommenus.add("屏蔽麦位");
                } else {
                    bottommenus.add("打开麦位");
                }
            }
        }
        if (type == 3) {//上锁状态
            bottommenus.add("解锁麦位");
        }
        if (isIntheGame(item.getUserid())) {
            bottommenus.add("将TA踢出游戏");
        }

        bundle.putStringArrayList("bottommenus", bottommenus);
        bottomMenuDialog.setArguments(bundle);
        // The kick actions target the user the menu was opened for.
        bottomMenuDialog.setItemClickListener((datas, position1) -> {
            switch ((String) datas.get(position1)) {
                case "将TA踢出游戏":
                    ChatRoomSocketApi.tiGame(item.getUserid());
                    break;
                case "上麦":

                    ChatRoomSocketApi.upOrDownMic(position + 2);

                    break;
                case "下麦":
                    xiamic();
                    break;
                case "将TA踢下麦位":
                    ChatRoomSocketApi.foceDownMic(item.getUserid());
                    break;
                case "邀请上麦":
                    // The list and paging are reset to page 1 before the dialog opens and the
                    // first page loads.
                    onlineUserBeanList.clear();
                    pageId = 1;
                    showOnlineuserDialog(true, position);
                    loadOnlineUser(roomInfo.getService_id());
                    break;
                case "锁定麦位":
                    ChatRoomSocketApi.lockMic("" + (position + 2), true);
                    break;
                case "解锁麦位":
                    ChatRoomSocketApi.lockMic("" + (position + 2), false);
                    break;

                case "屏蔽麦位":
                    ChatRoomSocketApi.blockMic("" + (position + 2), true);
                    break;
                case "打开麦位":
                    ChatRoomSocketApi.blockMic("" + (position + 2), false);
                    break;
            }
            if (bottomMenuDialog.isVisible()) {
                bottomMenuDialog.dismiss();
            }
        });
        bottomMenuDialog.show(getSupportFragmentManager(), bottomMenuDialog.TAG);


    }

    @Override
    protected void exitChatRoomResponce(SocketEvent exitResultMsg) {
        try {
            // Only "300" leaves the room. Any exception, such as a null message, leaves,
            // disconnects and finishes at once.
            if (exitResultMsg.getMsg().equals("300")) {
                leaveRoom();
            }
        } catch (Exception e) {
            leaveRoom();
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }

    }

    @Override
    protected void recRoomJiesanRsponse(SocketEvent jiesan) {
        AppLog.e("recRoomJiesanRsponse");
        // Set to 0 so the leave callback neither navigates nor finishes. The dialog's own button
        // finishes instead.
        isXiaoChuangExit = 0;
        try {
            // A notice is shown only when room_time_long is "1". A null roomInfo throws and simply
            // finishes.
            if (ObjectUtils.equals(roomInfo.getRoom_time_long(), "1")) {
                DialogPlus dialog40 = DialogUtils.getDialog40(this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, android.view.View view) {
                        dialog.dismiss();
                        leaveRoom();
                        ChatRoomSocketManger.getInstance().disconnect();
                        finish();
                    }
                });
                TextView viewById = dialog40.getHolderView().findViewById(R.id.tv_content);
                viewById.setText("本次直播已结束");
                dialog40.show();
            }
        } catch (Exception e) {
            AppLog.e(e.getMessage());
            finish();
        }

    }


    @Override
    public void recXiamic(SocketEvent xiamic) {
        // Messages longer than 6 chars report a seat change and trigger a refresh of seat details.
        // Shorter ones are reply codes to this client's own step-down request.
        if (ObjectUtils.isNotEmpty(xiamic.getMsg()!=null) && StringUtils.length(xiamic.getMsg()) > 6) {
            ChatRoomSocketApi.getMicDeitail();
        } else if (ObjectUtils.equals("203", xiamic.getMsg())) {
            hideSocketLoading();
            ToastUtils.showShort("游戏中，不能下麦");
        } else if (ObjectUtils.equals("200", xiamic.getMsg())) {
            hideSocketLoading();
        } else {
            hideSocketLoading();
            ToastUtils.showShort("下麦失败" + " code = " + xiamic.getMsg());
        }

    }

    @Override
    protected void joinChatRoom(SocketEvent joinMsg) {
        // Fields split by "-": [1] user id, [2] name, [3] mount, and [4]–[7] optional image URLs.
        // For example "a-123-Tom-0" has mount "0" and adds "Tom 来了" to the message list.
        String[] msgs = joinMsg.getMsg().split("-");
        if (msgs.length > 3) {
            MsgBean myMsgBean = new MsgBean();
            myMsgBean.setNewsType(16);

            myMsgBean.setUserSendId(msgs[1]);

            final String zuojia = msgs[3];
            // A non-zero mount plays an entrance animation instead of adding a text message. For
            // this client's own join, the animation is delayed by 1500 ms.
            if (!zuojia.equals("0")) {
                myMsgBean.setUserName(msgs[2]);
                if (msgs.length > 4) {
                    myMsgBean.setHeadUrl(msgs[4]);
                }
                if (msgs.length > 5) {
                    myMsgBean.setHonourableUrl(msgs[5]);
                }
                if (msgs.length > 6) {
                    myMsgBean.setHeadFrameUrl(msgs[6]);
                }
                if (msgs.length > 7) {
                    myMsgBean.setRecHeadUrl(msgs[7]);

                }
                //入场动画
                if (msgs[1].equals(myUserId)) {
                    handler.postDelayed(() -> playZuojiaAnim(zuojia, myMsgBean), 1500);
                } else {
                    playZuojiaAnim(zuojia, myMsgBean);
                }

            } else {
                myMsgBean.setContent(msgs[2] + " 来了");

                //加入消息列表
                datas.add(myMsgBean);
                notifyMessageList();
            }

        }


    }


    private void getGameHistoryList() {
        Map<String,String> map = new HashMap<>();
        map.put("roomsdkid",roomInfo.getRoom_id());
        // The sign is computed over the parameters before "sign" itself is put, so it does not
        // cover itself.
        map.put("sign",CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .gameDahuasai(map)
                .compose(CommonTransformer.<List<GameResult>>compose())
                .subscribe(new BaseObserver<List<GameResult>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<GameResult> datas) {
                        // An empty or null history shows nothing.
                        if (datas!=null && datas.size()>0){
                            showGameHistory(datas);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }


    /**
     * The database lookup runs on the io thread and the result is handled on the main thread. A
     * missing record emits an empty ShopUserResponse, so the subscriber's empty check on
     * group_values_two skips it without a separate path.
     */
    private void playZuojiaAnim(String id, MsgBean msgBean){
        subscribe = Observable.create(new ObservableOnSubscribe<ShopUserResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ShopUserResponse> emitter) throws Exception {
                List<ShopUserResponse> list = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().queryBuilder().where(ShopUserResponseDao.Properties.Id.eq(id)).list();
                if (ObjectUtils.isNotEmpty(list)){
                    ShopUserResponse shopUserResponse = list.get(0);
                    emitter.onNext(shopUserResponse);
                }else {
                    emitter.onNext(new ShopUserResponse());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShopUserResponse>() {
                    @Override
                    public void accept(ShopUserResponse shopUserResponse) throws Exception {
                        if (!TextUtils.isEmpty(shopUserResponse.getGroup_values_two())) {
                            MsgBean msgiftBean = new MsgBean();
                            msgiftBean.setGiftEffect(shopUserResponse.getGroup_values_two());
                            svgaGiftAnimView.showAnim(msgiftBean);

                            // The entry message is added to the list only when the vehicle has an
                            // effect.
                            msgBean.setContent( msgBean.getUserName() + " 驾驶" + shopUserResponse.getGroup_name() + "进入直播间");
                            datas.add(msgBean);
                            notifyMessageList();

                            msgiftBean.setUserName(msgBean.getUserName());
                            msgiftBean.setGiftRecName(shopUserResponse.getGroup_name());
                            msgiftBean.setRecHeadUrl(msgBean.getRecHeadUrl());
                            msgiftBean.setHonourableUrl(msgBean.getHonourableUrl());
                            msgiftBean.setHeadFrameUrl(msgBean.getHeadFrameUrl());
                            msgiftBean.setHeadUrl(msgBean.getHeadUrl());
                            giftAnimUtil.loadJoinRomm(msgiftBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        bindDisposable(subscribe);
    }

    /**
     * 广播消息
     *
     * @param event
     */
    @Override
    protected void recviceAdminMsgResponce(final SocketEvent event) {
        // Broadcasts are shown 2s after they arrive. Messages of type 0 are dropped; every other
        // type is shown as type 17.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //做非空处理，防止播通知导致crash
                    MsgBean msgBean = CommonUtils.Y2ToBean(event);
                    if (msgBean == null) return;
                    if (msgBean.getNewsType() != 0) {
                        msgBean.setNewsType(17);
                        datas.add(msgBean);
                        notifyMessageList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 2000);

    }

    /**
     * 用于接收创建房间的结果提示
     *
     * @param event
     */
    @Override
    protected void recCreatRoom(SocketEvent event) {
        super.recCreatRoom(event);
        // Status codes other than these three are ignored here.
        switch (event.getStatusCode()) {
            case "208":
                ChatRoomSocketApi.getSingleRoomInfo();
                break;
            case "211":
                ToastUtils.showShort("接口数据创建不成功");
                break;
            case "214":
                ChatRoomSocketApi.getSingleRoomInfo();
                ToastUtils.showShort("前面有人在创建,请等待20秒。");
                break;
        }
    }

    /**
     * 用于接收聊天消息数据
     *
     * @param event
     */
    @Override
    protected void recChatRoom(SocketEvent event) {
        super.recChatRoom(event);
        String senduserId;
        try {
            //先看是否是红包消息
            if (ObjectUtils.isNotEmpty(event.getNewsBean().getRedPacID())) {
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
                return;
            }

            String otherTip = event.getNewsBean().getOtherTip();
            // The user name is the first comma-separated field of otherTip. A null otherTip
            // throws, and the catch drops the whole message.
            String realTip = otherTip.split(",")[0];
            final MsgBean messageModel = new MsgBean();


            messageModel.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
            messageModel.setUserName(realTip);
            messageModel.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
            messageModel.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));   /*设置头像會框url*/
            messageModel.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));    /*设置霸气值url*/
            messageModel.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));    /*设置是否红名*/
            messageModel.setCurrentUserId(myUserId);
            messageModel.setIsRead(false);
            messageModel.setIsSelf(false);

            messageModel.setResult(CommonUtils.isNull(event.getNewsBean().getResult()));

            messageModel.setContent(event.getNewsBean().getContent());
            if ("W1".equals(event.getNewsBean().getCmd())) {    /*消息的命令*/
                messageModel.setNewsType(0);                /*0 表示是聊天消息*/
            } else if ("W2".equals(event.getNewsBean().getCmd())) {
                messageModel.setNewsType(1);

                // The sender id is the part of the event user name before the first "-".
                int posin = isinAllMicPos(event.getUserName().split("-")[0]);
                if (posin != -1) {//判断发送表情的人是否在麦上，显示麦上表情提示
                    showGifInMic(posin, messageModel);
                }
                // Only emojis that carry a result and a known type restart the timer. Removing any
                // pending message 0 first means a burst sends a single message to handler, 2s
                // after the last one.
                if (!TextUtils.isEmpty(CommonUtils.isNull(event.getNewsBean().getResult())) && !TextUtils.isEmpty(CommonUtils.getTypeByPicUrl(messageModel.getContent()))) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            }
            if ("W9".equals(event.getNewsBean().getCmd())) {
                messageModel.setNewsType(7);
                // The break only leaves the inner loop. If the id appears in several gift groups,
                // the last matching group wins.
                List<Gift> giftlist = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

                for (int i = 0; i < giftlist.size(); i++) {
                    for (int j = 0; j < giftlist.get(i).getGift_value().size(); j++) {
                        // Ids are compared as strings, because the event carries the gift id as
                        // text.
                        if (("" + giftlist.get(i).getGift_value().get(j).getId()).equals(event.getNewsBean().getGiftId())) {
                            messageModel.setGiftName(giftlist.get(i).getGift_value().get(j).getGift_name());
                            messageModel.setGiftPic(giftlist.get(i).getGift_value().get(j).getGift_iocn());
                            messageModel.setGiftEffect(giftlist.get(i).getGift_value().get(j).getGift_effects());

                            break;
                        }
                    }
                }
            }


            messageModel.setSendTime(event.getNewsBean().getTime());       //设置时间
            messageModel.setUid(event.getNewsBean().getUid());            //设置用户Id
            senduserId = event.getUserName().split("-")[0];
            messageModel.setUserSendId(senduserId);                       //设置发送者的ID
            messageModel.setCurrentUserId(myUserId);                    //设置当前的用户Id
            messageModel.setGiftCount(event.getNewsBean().getGiftCount());//送礼物数目

            if (event.getNewsBean().getRecName() != null) {
                messageModel.setGiftRecName(event.getNewsBean().getRecName());
            }

            // Once the list passes 900 messages, the oldest are dropped from the head until 800
            // remain. For example, 901 messages lose the first 101. The gap means trimming runs
            // about once per 100 messages rather than on every new one.
            if (datas.size() > 900) {
                while (true) {
                    if (datas.size() > 800) {
                        datas.remove(0);
                    } else {
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(messageModel.getGiftName())) {//特效礼物
                if (!TextUtils.isEmpty(messageModel.getGiftEffect())) {
                    datas.add(messageModel);
                    notifyMessageList();
                    // lastEffectModel and its time are updated after every effect gift, including
                    // suppressed ones. The same gift from the same sender, arriving each time
                    // within 3s of the previous one, keeps its effect from replaying.
                    if (!compare(messageModel)) {//比较本次礼物和上次礼物是否相等
                        svgaGiftAnimView.showAnim(messageModel);//界面显示

                    } else {
                        //相等时 3秒内不重复播放特效
                        if (System.currentTimeMillis() - lastEffectModelSendTime > 3000) {
                            svgaGiftAnimView.showAnim(messageModel);
                        }
                    }

                    lastEffectModel = messageModel;
                    lastEffectModelSendTime = System.currentTimeMillis();


                    // A gift count that is not a number throws here. The outer catch ends
                    // handling, after the message was already added to the list.
                    messageModel.setMulti_amount(Integer.valueOf(messageModel.getGiftCount()));
                    giftAnimUtil.addComboData(messageModel);

                } else {//普通礼物

                    //普通礼物也需要显示连创
                    messageModel.setMulti_amount(Integer.valueOf(messageModel.getGiftCount()));
                    giftAnimUtil.addComboData(messageModel);
                }
                // Every incoming gift message sends the head of the all-mic queue, and the send
                // removes that head. The queue therefore drains one entry per gift message
                // received. Entries whose gift has draw_probability_one == 1 go through the gaobai
                // variant with sendgaobaiContent.
                if (null != allSendGift && allSendGift.size() > 0) {
                    if (allSendGift.get(0).getGiftStr().getDraw_probability_one() == 1) {
                        sendGaobaiAllmicGift(sendgaobaiContent, allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                    } else {
                        sendAllmicGift(allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                    }
                }
            } else {
                datas.add(messageModel);
                notifyMessageList();
            }
        } catch (Exception e) {

        }
    }

    private void showGifInMic(int posin, final MsgBean messageModel) {
        try {
            // 58dp popup; the 29dp used in the offsets below is half of it.
            int dp58 = ScreenUtil.dip2px(58);
            ImageView giftimg = new ImageView(BaseLiveActivity.this);
            ImageLoader.displayImg(BaseLiveActivity.this, messageModel.getContent(), giftimg);
            final PopupWindow mPopWindow = new PopupWindow(giftimg, dp58, dp58);
            mPopWindow.setOutsideTouchable(false);
            Drawable bg = getResources().getDrawable(R.drawable.transparent_bg);
            mPopWindow.setBackgroundDrawable(bg);

            final String typeByPicUrl = CommonUtils.getTypeByPicUrl(messageModel.getContent());
            if (!TextUtils.isEmpty(typeByPicUrl)) {
                // Emojis with a type show their animated image for 2s. The image is then replaced
                // by the asset "ani_emoji/<type>_<result>.png" and the popup closes 1s later, so
                // both branches close after 3s in total.
                new Handler().postDelayed(() -> {
                    Bitmap imageFromAssetsFile = CommonUtils.getImageFromAssetsFile(BaseLiveActivity.this, "ani_emoji/" + typeByPicUrl + "_" + messageModel.getResult() + ".png");
                    giftimg.setImageBitmap(imageFromAssetsFile);
                    new Handler().postDelayed(() -> {
                        if (mPopWindow != null) {
                            mPopWindow.dismiss();
                        }
                    }, 1000);
                }, 2000);
            } else {
                new Handler().postDelayed(() -> {
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                }, 3000);
            }
            if (posin == 0) {
                mPopWindow.showAsDropDown(imgHostHead, ScreenUtil.dip2px(-3), ScreenUtil.dip2px(-60));
            } else if (posin <= 4) {
                // First row of mic seats, positions 1 to 4. screenWidth / 8 * (2p - 1) is the
                // centre of column p in a row of four: 1/8, 3/8, 5/8 or 7/8 of the width.
                // Subtracting 29dp, half the 58dp popup, centres the popup on that seat.
                mPopWindow.showAsDropDown(recycleMic, ScreenUtil.screenWidth / 8 * (posin * 2 - 1) - ScreenUtil.dip2px(29), ScreenUtil.dip2px(-185));
            } else {
                // Second row, positions 5 to 8. (2p - 9) maps 5 to 8 back onto the same column
                // centres, 1/8 to 7/8. The smaller upward offset of -85dp, against -185dp for the
                // first row, places it one row lower.
                mPopWindow.showAsDropDown(recycleMic, ScreenUtil.screenWidth / 8 * (posin * 2 - 9) - ScreenUtil.dip2px(29), ScreenUtil.dip2px(-85));
            }
        } catch (Exception e) {

        }
    }


    /**
     * Assumes the message was appended at the end of datas. It does nothing until adapter is set.
     */
    private void notifyMessageList() {
        if (adapter != null) {
            adapter.notifyItemInserted(datas.size() - 1);
            messageListView.scrollToPosition(datas.size() - 1);
        }
    }

    private void notifyData() {
        // An empty list leaves the adapter untouched.
        if (datas != null && datas.size() > 0){
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setIsShow(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 比较两个礼物是否相同
     *
     * @param messageModel
     * @return
     */
    private boolean compare(MsgBean messageModel) {
        // Two gifts count as the same only when both gift name and sender id match.
        if (messageModel == null) {
            return false;
        }
        if (lastEffectModel == null) { // 从来没有播放过礼物,肯定会和上次发的不一样
            return false;
        }
        String first = lastEffectModel.getGiftName();
        String second = messageModel.getGiftName();
        String first_sender = lastEffectModel.getUserSendId();
        String second_sender = messageModel.getUserSendId();
        boolean ret;

        ret = first.equals(second) && first_sender.equals(second_sender);
        return ret;
    }

    /**
     * 判断用户id是否在麦上
     */

    protected int isinAllMicPos(String id) {
        // Returns the index of the first seat holding this user, or -1. Index 0 is the host seat,
        // see showGifInMic.
        int position = -1;
        for (int i = 0; i < micAlllist.size(); i++) {
            Micinfo micbity = micAlllist.get(i);
            if (micbity.getUserid().equals(id)) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * 高摆麦上所有人送礼物
     */
    private void sendGaobaiAllmicGift(String sendgaobaiContent, Gift.GiftValueBean gift, String giftCount, String userSendId, String usernmae, boolean bagshow) {
        String timeStr = CommonUtils.convertStringN(System.currentTimeMillis());
        // The gift id is gift_id when present, otherwise id. The last argument is 4 when bagshow
        // is set, otherwise 1.
        SocketApi.sendGaobaiGiftCmd(sendgaobaiContent, myUserId, userSendId, timeStr,
                TextUtils.isEmpty(gift.getGift_id()) ? gift.getId() + "" : gift.getGift_id() + "", giftCount, bagshow ? 4 : 1);
        if (allSendGift.size() > 0) {
            allSendGift.remove(0);
        }
    }

    /**
     * 麦上所有人送礼物，每次发送队列中的第一个
     */
    private void sendAllmicGift(Gift.GiftValueBean gift, String giftCount, String userSendId, String usernmae, boolean bagshow) {
        String timeStr = CommonUtils.convertStringN(System.currentTimeMillis());
        RoomGiftSendData giftSendData = new RoomGiftSendData(
                myUserId,
                userSendId,
                timeStr,
                TextUtils.isEmpty(gift.getGift_id()) ? gift.getId() + "" : gift.getGift_id() + "",
                Integer.valueOf(giftCount),
                bagshow ? 4 : 1
        );
        SocketApi.sendRoomGiftCmd(giftSendData);
        if (allSendGift.size() > 0) {
            allSendGift.remove(0);
        }
    }

    /**
     * 显示给socket服务器发消息的loading
     */
    protected void showSocketLoading() {
        // hideSocketLoading clears mIsTimeOut, which turns the pending 5s timeout into a no-op.
        mIsTimeOut = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    hideLoading();
                    isOperate=false;
                    mIsTimeOut = false;
                }
            }
        }, 5000);
        // Without room info the loading is still shown and the timeout still hides it, but no
        // reconnect is made.
        if (roomInfo == null) {
            return;
        }
        ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
        ChatRoomSocketManger.getInstance().connect();
    }

    /**
     * 消除给socket服务器发消息的loading
     */
    protected void hideSocketLoading() {
        hideLoading();
        isOperate=false;
        mIsTimeOut = false;
    }


    @Override
    public void receviceJiaoPaiResponce(SocketEvent socketEvent) {
        super.receviceJiaoPaiResponce(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    rel_jiaopai_view.setVisibility(View.GONE);
                    lin_addtime.setVisibility(View.GONE);
                    // Only the caller's own mic entry loses its add-time mark, and only if they
                    // are on a mic.
                    Micinfo micalltemp = isinMic(myUserId);
                    if (micalltemp != null) {
                        micalltemp.setAddTime(false);
                        AppLog.e("列表刷新12");
                        micAdapter.setNewData(miclist);
                    }
                    break;
                case "204":
                    toast("没有轮到你叫牌");
                    break;
                case "203":
                    toast("小于上家，规则不对");
                    break;
                case "206":
                    toast("飞（破斋）个数不够");
                    break;
                case "207":
                    toast("当前无斋，不能飞");
                    break;
                case "205":
                    toast("没有开启斋的规则");
                    break;
                case "208":
                    toast("当前叫的为1，必须为斋");
                    break;
                case "209":
                    toast("当前状态不能叫牌");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "210":
                    toast("超出叫牌个数了");
                    break;
                case "211":
                    toast("叫的数量，最小数不能少于2");
                    break;
            }
        }

    }

    @Override
    public void receviceDelayJiaoPaiResponce(SocketEvent socketEvent) {
        super.receviceDelayJiaoPaiResponce(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    toast("延时成功");
                    // Ten extra seconds per successful delay. Starting from the initial -1, this
                    // gives 9.
                    secLeftJiaodian += 10;
                    rel_jiaopai_view.setVisibility(View.VISIBLE);
                    // When isinAllMicPos gives 0, the countdown shows in lin_addtime. Otherwise
                    // the caller's mic entry is marked and the mic list redrawn.
                    if (isinAllMicPos(myUserId) == 0) {
                        lin_addtime.setVisibility(View.VISIBLE);
                        tv_time_left_sec.setText("" + secLeftJiaodian);
                    } else {
                        Micinfo micalltemp = isinMic(myUserId);
                        if (micalltemp != null) {
                            micalltemp.setAddTime(true);
                            AppLog.e("列表刷新13");
                            micAdapter.setNewData(miclist);
                        }
                    }
                    break;
                case "203":
                    toast("不是叫牌状态");
                    break;
                case "205":
                    toast("余额不足");
                    break;
                case "208":
                    toast("超出次数");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "204":
                    toast("没有轮到你叫牌");
                    break;
            }
        }

    }

    /**
     * Bottom sheet listing mic users whose state is "1". Users already in the current game are
     * left out.
     */
    private void showGameInviteDialog() {
        final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_invite);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        List<Micinfo> micinfos = new ArrayList<Micinfo>();
        for (Micinfo micinfo : micAlllist
        ) {
            if (micinfo.getState().equals("1")) {
                if (gameDetail != null) {
                    if (isIntheGame(micinfo.getUserid(), gameDetail.getDa_game_all())) {
                        continue;
                    }
                    // The same Micinfo objects as in micAlllist are added, so this reset also
                    // clears their invite flag there.
                    micinfo.setInvite(false);
                    micinfos.add(micinfo);
                } else {
                    micinfo.setInvite(false);
                    micinfos.add(micinfo);
                }
            }
        }
        GameInviteAdapter gameInviteAdapter = new GameInviteAdapter(micinfos);
        rv.setAdapter(gameInviteAdapter);
        gameInviteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invite:
                        // Each user can be invited only once while the dialog is open. The flag is
                        // set right after sending and the list redrawn to show it.
                        if (ObjectUtils.isNotEmpty(micinfos) && !micinfos.get(position).isInvite()) {
                            if (gameDetail != null) {
                                // The current game's numbers take priority. The numberZhai and
                                // numberPi fields are used only when there is no gameDetail.
                                ChatRoomSocketApi.inviteGame(micinfos.get(position).getUserid(), "1", gameDetail.getNumber_zhai(), gameDetail.getNumber_pi());
                            } else {
                                ChatRoomSocketApi.inviteGame(micinfos.get(position).getUserid(), "1", numberZhai, numberPi);
                            }
                            micinfos.get(position).setInvite(true);
                            gameInviteAdapter.setNewData(micinfos);
                        }
                        break;
                }
            }
        });

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = defaultDisplay.getWidth();
        // Full width and half the display height. On a 1920-pixel-tall display the dialog is 960
        // pixels high.
        layoutParams.height = defaultDisplay.getHeight() / 2;
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Runs on the main thread because it touches views and the play button state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSongEvent(Songpos songpos) {
        if (rel_music.getVisibility() == View.VISIBLE) {
            // One less than the chosen position, because playNextMusic adds one before playing.
            // Pos 4 becomes 3 here and 4 again there. Pos 0 gives -1, which wraps to 0.
            currentpos = songpos.getPos() - 1;
            playNextMusic();
        } else {
            // Only on the path that opens the music panel, local playback and sent volume are both
            // set to half before anything starts.
            AVChatManager.getInstance().setAudioMixingPlaybackVolume(0.5f);
            AVChatManager.getInstance().setAudioMixingSendVolume(0.5f);
            if (musicData != null) {
                try {
                    // The panel is shown before the start is attempted, so it stays visible even
                    // if the start throws.
                    rel_music.setVisibility(View.VISIBLE);
                    // Used as is, not minus one, because playOrPauseMusic does not advance the
                    // index.
                    currentpos = songpos.getPos();
                    resetForNextPlay();
                    playOrPauseMusic();
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Stops whatever is mixing so the next start does not overlap it.
     */
    private void resetForNextPlay() {
        AVChatManager.getInstance().stopAudioMixing();
    }

    protected void playNextMusic() {
        try {
            if (musicData == null || musicData.size() == 0) {
                return;
            }
            resetForNextPlay();
            // Wraps around the list. With 3 songs, currentpos 2 becomes 0. The empty check above
            // keeps the modulo from dividing by zero.
            currentpos = (currentpos + 1) % musicData.size();
            boolean result = AVChatManager.getInstance().startAudioMixing(musicData.get(currentpos).path, true, false, 0, musicVolume);
            if (!result) {
                ToastUtils.showShort("播放下一首失败");
                return;
            }
            // Stores the playing path so the next playOrPauseMusic call resumes instead of
            // starting anew.
            iv_pause_or_play.setTag(musicData.get(currentpos).path);
            // Selected means playing. playOrPauseMusic reads this flag to choose between pause and
            // play.
            iv_pause_or_play.setSelected(true);
            updateMusicPlayUI();
        } catch (Exception e) {
        }
    }


    protected void playOrPauseMusic() {
        // The wanted state is the opposite of the current selected flag.
        boolean play = !iv_pause_or_play.isSelected();
        // a set tag means a track was already started, so resume it instead of starting anew
        if (!play) {
            AVChatManager.getInstance().pauseAudioMixing();
        } else if (TextUtils.isEmpty((String) iv_pause_or_play.getTag())) {
            boolean result = AVChatManager.getInstance().startAudioMixing(musicData.get(currentpos).path, false, false, 0, musicVolume);
            if (!result) {
                ToastUtils.showShort("播放失败");
                return;
            }
            iv_pause_or_play.setTag(musicData.get(currentpos).path);
        } else {
            AVChatManager.getInstance().resumeAudioMixing();

        }
        // Reached only if nothing above returned early. A failed start leaves both the selected
        // flag and the tag unchanged.
        iv_pause_or_play.setSelected(play);
        updateMusicPlayUI();
    }

    /**
     * Full-screen pager over past games, always opening at index 0. The adapter reads
     * datas.get(0), so a null or empty list throws. The catch then logs it and no dialog is shown.
     */
    private void showGameHistory(List<GameResult> datas) {
        try {
            curHisPos = 0;
            final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
            dialog.setContentView(R.layout.game_history_dialog);
            ImageView imgClose = dialog.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button last_game = dialog.findViewById(R.id.last_game);
            Button next_game = dialog.findViewById(R.id.next_game);
            final TextView tv_game_create_time = dialog.findViewById(R.id.tv_game_create_time);
            RecyclerView recycle_view = dialog.findViewById(R.id.recycle_view);
            CircleImageView iv_jiaopai_pic=dialog.findViewById(R.id.iv_jiaopai_pic);
            TextView tv_jiaopai_nick=dialog.findViewById(R.id.tv_jiaopai_nick);
            ImageView iv_lianghao=dialog.findViewById(R.id.iv_lianghao);
            TextView tv_userid=dialog.findViewById(R.id.tv_userid);
            TextView tv_jiaopai_count=dialog.findViewById(R.id.tv_jiaopai_count);
            ImageView tv_jiaopai_shai=dialog.findViewById(R.id.tv_jiaopai_shai);
            TextView tv_zhai=dialog.findViewById(R.id.tv_zhai);
            recycle_view.setHasFixedSize(true);
            //设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            recycle_view.setLayoutManager(layoutManager);
            //设置adapter
            final GameResultRecyAdapter gameResultRecyAdapter = new GameResultRecyAdapter(datas.get(0).getDa_game_all(), datas.get(0));

            recycle_view.setAdapter(gameResultRecyAdapter);
            last_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 is the first game, so going back stops there.
                    if(curHisPos==0){
                        toast("没有了哦");
                    }else{
                        curHisPos--;
                        if (!ObjectUtils.isEmpty(datas)) {
                            // create_time must be a decimal count of milliseconds for parseLong.
                            tv_game_create_time.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));
                                GameResult gameResult;
                                gameResult = datas.get(curHisPos);
                                if (ObjectUtils.isNotEmpty(gameResult)) {
                                    for (GameResult.DaGameAllBean daGameAllBean : gameResult.getDa_game_all()
                                    ) {
                                        // The header shows the entry whose userid equals
                                        // getUserid_jiaopai. If no entry matches, the header keeps
                                        // the previous game's values.
                                        if (daGameAllBean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                                            ImageLoader.displayImg(BaseLiveActivity.this,daGameAllBean.getUser_pic(),iv_jiaopai_pic);
                                            tv_jiaopai_nick.setText(daGameAllBean.getUsername());
                                            // userloginid is shown, along with iv_lianghao, only
                                            // when it is non-empty and not "0". Otherwise the
                                            // plain userid is shown.
                                            if(!ObjectUtils.isEmpty(daGameAllBean.getUserloginid())&& !ObjectUtils.equals("0", daGameAllBean.getUserloginid())){
                                                iv_lianghao.setVisibility(View.VISIBLE);
                                                tv_userid.setText("ID："+daGameAllBean.getUserloginid());
                                            }else{
                                                iv_lianghao.setVisibility(View.GONE);
                                                tv_userid.setText("ID："+daGameAllBean.getUserid());
                                            }
                                            tv_jiaopai_count.setText(gameResult.getNumber_sum()+"个");
                                            tv_jiaopai_shai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                                            // 0 clears the label, and 1 and 2 set their own
                                            // labels. Any other value leaves the previous text.
                                            if (gameResult.getGame_state_zhai()==0){
                                                tv_zhai.setText("");
                                            }else if(gameResult.getGame_state_zhai()==1){
                                                tv_zhai.setText("斋");
                                            }else if(gameResult.getGame_state_zhai()==2){
                                                tv_zhai.setText("破斋");
                                            }
                                        }
                                    }
                            }
                        }
                        // The list is refreshed even if the header was not, so rows always follow
                        // curHisPos.
                        gameResultRecyAdapter.setNewData(datas.get(curHisPos).getDa_game_all());
                    }




                }
            });
            next_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last valid index is size - 1. With 3 games, next stops at index 2.
                    if(curHisPos+1>=datas.size()){
                        toast("没有了哦");
                    }else{
                        curHisPos++;
                        if (!ObjectUtils.isEmpty(datas)) {
                            tv_game_create_time.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));
                                GameResult gameResult;
                                gameResult = datas.get(curHisPos);
                                if (ObjectUtils.isNotEmpty(gameResult)) {
                                    for (GameResult.DaGameAllBean daGameAllBean : gameResult.getDa_game_all()
                                    ) {
                                        if (daGameAllBean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                                            ImageLoader.displayImg(BaseLiveActivity.this,daGameAllBean.getUser_pic(),iv_jiaopai_pic);
                                            tv_jiaopai_nick.setText(daGameAllBean.getUsername());
                                            if(!ObjectUtils.isEmpty(daGameAllBean.getUserloginid())&& !ObjectUtils.equals("0", daGameAllBean.getUserloginid())){
                                                iv_lianghao.setVisibility(View.VISIBLE);
                                                tv_userid.setText("ID："+daGameAllBean.getUserloginid());
                                            }else{
                                                iv_lianghao.setVisibility(View.GONE);
                                                tv_userid.setText("ID："+daGameAllBean.getUserid());
                                            }
                                            tv_jiaopai_count.setText(gameResult.getNumber_sum()+"个");
                                            tv_jiaopai_shai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                                            if (gameResult.getGame_state_zhai()==0){
                                                tv_zhai.setText("");
                                            }else if(gameResult.getGame_state_zhai()==1){
                                                tv_zhai.setText("斋");
                                            }else if(gameResult.getGame_state_zhai()==2){
                                                tv_zhai.setText("破斋");
                                            }
                                        }
                                    }
                            }
                        }
                        gameResultRecyAdapter.setNewData(datas.get(curHisPos).getDa_game_all());
                    }




                }
            });

            // Fills the header for the first game, matching the work the two buttons do on each
            // page turn.
            if (!ObjectUtils.isEmpty(datas) && datas.size()>0) {
                tv_game_create_time.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));
                GameResult gameResult;
                gameResult = datas.get(curHisPos);
                if (ObjectUtils.isNotEmpty(gameResult)) {
                    for (GameResult.DaGameAllBean daGameAllBean : gameResult.getDa_game_all()
                    ) {
                        if (daGameAllBean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                            ImageLoader.displayImg(this,daGameAllBean.getUser_pic(),iv_jiaopai_pic);
                            tv_jiaopai_nick.setText(daGameAllBean.getUsername());
                            if(!ObjectUtils.isEmpty(daGameAllBean.getUserloginid())&& !ObjectUtils.equals("0", daGameAllBean.getUserloginid())){
                                iv_lianghao.setVisibility(View.VISIBLE);
                                tv_userid.setText("ID："+daGameAllBean.getUserloginid());
                            }else{
                                iv_lianghao.setVisibility(View.GONE);
                                tv_userid.setText("ID："+daGameAllBean.getUserid());
                            }
                            tv_jiaopai_count.setText(gameResult.getNumber_sum()+"个");
                            tv_jiaopai_shai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                            if (gameResult.getGame_state_zhai()==0){
                                tv_zhai.setText("");
                            }else if(gameResult.getGame_state_zhai()==1){
                                tv_zhai.setText("斋");
                            }else if(gameResult.getGame_state_zhai()==2){
                                tv_zhai.setText("破斋");
                            }
                        }
                    }
                }
            }
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = defaultDisplay.getWidth();
            // Unlike the invite dialog, this one covers the whole display and is centred.
            layoutParams.height = defaultDisplay.getHeight();
            window.setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }

    }
    /**
     * Matches the field myUserId against each entry's user id by string equality; an empty list
     * gives false.
     */
    private boolean isIntheGame(List<GameDetail.DaGameall> list){
        for (GameDetail.DaGameall daGameall : list){
            if(daGameall.getUserid().equals(myUserId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Same check, but the parameter myUserId hides the field, so the caller chooses whose id to
     * look for.
     */
    private boolean isIntheGame(String myUserId,List<GameDetail.DaGameall> list){
        for (GameDetail.DaGameall daGameall : list){
            if(daGameall.getUserid().equals(myUserId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the current gameDetail; gives false when no game detail or player list is set.
     */
    public boolean isIntheGame(String myUserId){
        if(gameDetail != null && gameDetail.getDa_game_all() != null){
            for (GameDetail.DaGameall daGameall : gameDetail.getDa_game_all()){
                if(daGameall.getUserid().equals(myUserId)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Bottom sheet menu, stretched to the full display width; it stays open after the red packet
     * and share items.
     */
    private void showMenuDialog(){
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress2);
        pickDialog.setContentView(R.layout.dialog_menu);
        Display d = this.getWindowManager().getDefaultDisplay();
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth();
        pickDialog.getWindow().setAttributes(lp);
        pickDialog.findViewById(R.id.lin_paidui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a room manager or the room's compere may change room settings; everyone
                // else gets a toast and nothing happens.
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomInfo",roomInfo);
                bundle.putBoolean("is_live",true);
                ActivityUtils.startActivity(bundle,UpdateRoomConfigActivity.class);
                pickDialog.dismiss();
            }
        });

        pickDialog.findViewById(R.id.ll_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                // Sends the opposite of the current openChat; openChat is not changed here, so the
                // label keeps the value it had when the menu opened.
                ChatRoomSocketApi.setOpenChat("A38", openChat == 1 ? 0 : 1);
                pickDialog.dismiss();
            }
        });
        pickDialog.findViewById(R.id.lin_shaizi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dice game may start only when getRoom_number_pop() is "9"; any other room
                // gets the single-host toast, even a manager.
                if(roomInfo.getRoom_number_pop().equals("9")){
                    if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                        ToastUtils.showShort("你不是主播或管理");
                        return;
                    }
                    showGameShaiziDialog();
                    pickDialog.dismiss();
                }else {
                    ToastUtils.showShort("单人直播间无法开启此游戏");
                }

            }
        });

        // Red packet and share have no role check, so every user can reach them.
        pickDialog.findViewById(R.id.icon_red_packet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRedPacketDialog();
            }
        });

        pickDialog.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("roomUserId",roomInfo.getRoom_compere());
                ActivityUtils.startActivity(bundle, ShareCenterActivity.class);
            }
        });

        pickDialog.findViewById(R.id.icon_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                MusicListFragment musicListFragment = new MusicListFragment();
                musicListFragment.show(getSupportFragmentManager(),"");
                pickDialog.dismiss();
            }
        });

        pickDialog.findViewById(R.id.icon_change_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                goActivity(LiveBgActivity.class);
                pickDialog.dismiss();
            }
        });

        pickDialog.findViewById(R.id.icon_set_manger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                setRoomMangerFragment = new SetRoomMangerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId",roomInfo.getRoom_sdk_id());
                bundle.putString("people",peopleCount);
                setRoomMangerFragment.setArguments(bundle);
                setRoomMangerFragment.show(getSupportFragmentManager(),"");
                pickDialog.dismiss();
            }
        });

        TextView tv_paimai_type = pickDialog.findViewById(R.id.tv_paimai_type);
        tvOpenChat = pickDialog.findViewById(R.id.tv_open_chat);
        LinearLayout icon_set_manger = pickDialog.findViewById(R.id.icon_set_manger);
        LinearLayout lin_shaizi = pickDialog.findViewById(R.id.lin_shaizi);
        if(openChat == 1){
            tvOpenChat.setText("关闭公屏聊天");
        }else {
            tvOpenChat.setText("开启公屏聊天");
        }
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);
        pickDialog.show();
    }


    /**
     * istimer picks the renqi packet (countdown) over the coin packet (open button at once).
     */
    private void showOpenPacketDialog(boolean istimer) {
        openPacketDialog = new Dialog(this, R.style.Custom_Progress);
        openPacketDialog.setContentView(R.layout.open_packet_view);

        ( openPacketDialog.findViewById(R.id.img_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPacketDialog.dismiss();
            }
        });
        ((RelativeLayout) openPacketDialog.findViewById(R.id.frm_kai)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentRequestRedPacID records which packet id the grab request was sent for.
                if(istimer){
                    currentRequestRedPacID = currentRenqilIveRedPac.getRed_id();
                    ChatRoomSocketApi.getRedPkg(currentRenqilIveRedPac.getRed_id());
                }else {
                    currentRequestRedPacID = currentCoinlIveRedPac.getRed_id();
                    ChatRoomSocketApi.getRedPkg(currentCoinlIveRedPac.getRed_id());
                }

            }
        });
        img_open = openPacketDialog.findViewById(R.id.img_open);
        tv_Redtime = openPacketDialog.findViewById(R.id.tv_time);
        img_open.setVisibility(istimer ? View.GONE: View.VISIBLE);
        tv_Redtime.setVisibility(istimer ? View.VISIBLE: View.GONE);
        // A timer that has already run out (0 or less) shows the open button in place of the
        // countdown, whatever istimer says.
        if(timerPacketSec <= 0){
            img_open.setVisibility(View.VISIBLE);
            tv_Redtime.setVisibility(View.GONE);
        }

        CircleImageView img_head = openPacketDialog.findViewById(R.id.img_head);
        TextView tv_name = openPacketDialog.findViewById(R.id.tv_name);
        TextView tv_desc = openPacketDialog.findViewById(R.id.tv_desc);
        // If the chosen packet is null, the sender head, name and text keep their layout defaults.
        if(istimer){
            if(currentRenqilIveRedPac != null){
                ImageLoader.displayImg(this,currentRenqilIveRedPac.getSenduser_pic(), img_head);
                tv_name.setText(currentRenqilIveRedPac.getSendusername());
                tv_desc.setText(currentRenqilIveRedPac.getRed_bag_exp());
            }
        }else {
            if(currentCoinlIveRedPac != null){
                ImageLoader.displayImg(this,currentCoinlIveRedPac.getSenduser_pic(), img_head);
                tv_name.setText(currentCoinlIveRedPac.getSendusername());
                tv_desc.setText(currentCoinlIveRedPac.getRed_bag_exp());
            }
        }


        Display d = this.getWindowManager().getDefaultDisplay();
        Window dialogWindow = openPacketDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog size is the screen size with 40 dp taken off the width and 150 dp off the height.
        lp.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(40);
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(lp);
        openPacketDialog.setCanceledOnTouchOutside(true);
        openPacketDialog.setCancelable(true);
        openPacketDialog.show();
    }
    private void showGameShaiziDialog() {
        final Dialog ruleDialog = new Dialog(this, R.style.Custom_Progress);
        ruleDialog.setContentView(R.layout.dialog_set_rule);
        TextView tv_skip = ruleDialog.findViewById(R.id.tv_skip);
        Button btn_ok = ruleDialog.findViewById(R.id.btn_ok);
        final CheckBox cb_zhai = ruleDialog.findViewById(R.id.cb_zhai);
        final CheckBox cb_pi = ruleDialog.findViewById(R.id.cb_pi);
        //跳过：不选规则直接开局
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
                showSocketLoading();
                // Skipping creates the game with both rules off, so both flags are stored as "0".
                ChatRoomSocketApi.createGame("1", false, false);
                numberPi = "0";
                numberZhai = "0";
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
                showSocketLoading();
                // The flags stored below are read from the same checkboxes that are sent, so they
                // always match the request.
                ChatRoomSocketApi.createGame("1", cb_zhai.isChecked(), cb_pi.isChecked());
                numberPi = cb_pi.isChecked() ? "1" : "0";
                numberZhai = cb_zhai.isChecked() ? "1" : "0";
            }
        });
        this.getWindowManager().getDefaultDisplay();
        Window dialogWindow = ruleDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        ruleDialog.setCanceledOnTouchOutside(true);
        ruleDialog.setCancelable(true);
        ruleDialog.show();
    }



    /**
     * content is passed through to BottomCommentDialog; a picture pick ignores the chosen face and
     * opens the red packet dialog.
     */
    protected void showMsgDialog(String content){
        BottomCommentDialog bottomCommentDialog = new BottomCommentDialog(this, false, true, true, "来聊聊天..", content, new BottomCommentDialog.SendListener() {
            @Override
            public void send(String msg) {

                sendMessage(msg);

            }

            @Override
            public void sendPic(TalkFaceBean.GiftValueBean giftValueBean) {
                showRedPacketDialog();
            }
        });
        bottomCommentDialog.show();
        bottomCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    private void sendMessage(String s) {
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }

        currentMsgbean = new MsgBean();
        ChatRoomMsgSendData chatRoomMsgSendData = new ChatRoomMsgSendData();
        chatRoomMsgSendData.setCmdType("W1");
        // Each replaceAll runs on the output of the previous one and takes a regex, which is why
        // the pipe is escaped; the substituted text is what is sent and also what is kept in
        // currentMsgbean.
        String msg = s.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ");
        chatRoomMsgSendData.setContent(msg);
        chatRoomMsgSendData.setType(0);
        chatRoomMsgSendData.setSendUserId(myUserId);
        chatRoomMsgSendData.setRecUserId("0");
        // The same uid goes into the outgoing packet and into currentMsgbean, tying the local copy
        // to the message sent.
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        chatRoomMsgSendData.setUid(uid);

        currentMsgbean.setContent(msg);
        // Send time is in whole seconds: 12345678 ms becomes "12345".
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(0);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setCurrentUserId(myUserId);
        currentMsgbean.setUid(uid);
        currentMsgbean.setGiftRecName("");
        // Loading is shown and the busy flag set before sending, so a null result must clear the
        // flag or every later send would be refused.
        showSocketLoading();
        isOperate = true;
        com.vilyever.socketclient.helper.SocketPacket putMsg = ChatRoomSocketManger.getInstance().send(chatRoomMsgSendData.toString());
        if (null == putMsg) {//发送失败
            isOperate = false;
        }

    }


    private void showRedPacketDialog() {
        // Each new dialog starts in coin mode; the help button and the send check both read this
        // flag.
        isCoin = true;
        createReddialog = new Dialog(this, R.style.Custom_Progress);
        createReddialog.setContentView(R.layout.send_red_packet);
        ImageView img_help = createReddialog.findViewById(R.id.img_help);
        ImageView img_back = createReddialog.findViewById(R.id.img_back);
        TextView send = createReddialog.findViewById(R.id.tv_send);
        TextView tv_coin = createReddialog.findViewById(R.id.tv_coin);

        // Balance comes from the stored "goldTotal" value, shown as 0 when nothing is stored.
        tv_coin.setText("金币余额: " + SpUtils.getString("goldTotal", "0"));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createReddialog.dismiss();
            }
        });
        img_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpDialog(isCoin);
            }
        });
        View.OnClickListener onClickListener;
        TextView tv_renqi_tip= createReddialog.findViewById(R.id.tv_renqi_tip);
        TextView tv_coin_packet = createReddialog.findViewById(R.id.tv_coin_packet);
        TextView tv_renqi_packet = createReddialog.findViewById(R.id.tv_renqi_packet);
        EditText edit_coin_count = createReddialog.findViewById(R.id.edit_coin_count);
        EditText edit_packet_count = createReddialog.findViewById(R.id.edit_packet_count);
        EditText edit_packet_name = createReddialog.findViewById(R.id.edit_packet_name);
        tv_coin_packet.setOnClickListener(onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于100金币");
                edit_packet_count.setHint("不低于1个不大于100个");
                tv_renqi_tip.setVisibility(View.GONE);
                isCoin = true;
            }
        });
        tv_renqi_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于500金币");
                edit_packet_count.setHint("不低于5个不大于100个");
                tv_renqi_tip.setVisibility(View.VISIBLE);
                isCoin = false;

            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(edit_coin_count.getText())) {
                    int count = Integer.valueOf(edit_coin_count.getText().toString());
                    // Coin packets need at least 100 coins and 1 to 50 packets; renqi packets need
                    // at least 500 coins and 5 to 100 packets.
                    if (isCoin) {
                        if (count < 100) {
                            toast("金币数不得小于100");
                            return;
                        }
                    } else {
                        if (count < 500) {
                            toast("金币数不得小于500");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(edit_packet_count.getText())) {
                        int packet_count = Integer.valueOf(edit_packet_count.getText().toString());
                        if (isCoin) {
                            if (packet_count < 1 || packet_count > 50) {
                                toast("红包数不得小于1或者大于50");
                                return;
                            }
                        } else {
                            if (packet_count < 5 || packet_count > 100) {
                                toast("红包数不得小于5或者大于100");
                                return;
                            }
                        }

                    } else {
                        toast("请填写后红包个数");
                        return;
                    }
                    // The description is checked last, after both counts pass.
                    if (!TextUtils.isEmpty(edit_packet_name.getText())) {
                        // Type code 2 means a coin packet and 1 a renqi packet; the three fields
                        // are sent as trimmed strings.
                        ChatRoomSocketApi.createRedPkg(isCoin ? 2 : 1, edit_packet_name.getText().toString().trim(), edit_packet_count.getText().toString().trim()
                                , edit_coin_count.getText().toString().trim());
                        // The loading indicator is shown only when a create request was actually
                        // sent.
                        showSocketLoading();
                    } else {
                        toast("请填写后红包描述");
                        return;
                    }
                } else {
                    toast("请填写金币数");
                }
            }
        });
        this.getWindowManager().getDefaultDisplay();
        Window window = createReddialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The create dialog covers the whole screen size held by ScreenUtil.
        lp.width = ScreenUtil.screenWidth; // 设置宽度
        lp.height = ScreenUtil.screenHeight; // 设置高度
        window.setAttributes(lp);
        createReddialog.setCanceledOnTouchOutside(true);
        createReddialog.setCancelable(true);
        createReddialog.show();

    }

    private void showPacketDetail(List<AllPacketBean> allPacketBeans) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.packet_detail_view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the detail view re-queries the room's packets, so roomInfo must be set
                // before this dialog is shown.
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
            }
        });
        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ImageView img_head = dialog.findViewById(R.id.img_head);
        ImageLoader.displayImg(this,redSendPacDetail.getSenduser_pic(),img_head);

        TextView tv_name = dialog.findViewById(R.id.tv_name);
        tv_name.setText(redSendPacDetail.getSendusername());

        TextView tv_lin_count = dialog.findViewById(R.id.tv_lin_count);
        // Example: 3 claims of bag_number 10 with send_money 500 gives "己领取3/10个共500金币".
        tv_lin_count.setText("己领取" + allPacketBeans.size() + "/" + redSendPacDetail.getBag_number() + "个共"
                + redSendPacDetail.getSend_money() + "金币");

        TextView tv_desc = dialog.findViewById(R.id.tv_desc);
        // Safe to index because the only caller passes a list already checked with
        // ObjectUtils.isNotEmpty.
        tv_desc.setText(allPacketBeans.get(0).getRed_bag_expl());

        TextView tv_coin = dialog.findViewById(R.id.tv_coin);
        TextView tv_man = dialog.findViewById(R.id.tv_man);
        if (isPacketTimeout) {
            tv_man.setVisibility(View.VISIBLE);
            tv_coin.setVisibility(View.GONE);

        } else {
            tv_man.setVisibility(View.GONE);
            tv_coin.setVisibility(View.VISIBLE);

        }

        // tv_coin keeps its layout text when the current user is not among the claimers.
        for (AllPacketBean bean : allPacketBeans) {
            if (bean.getAccpetuserid().equals(myUserId)) {
                tv_coin.setText(bean.getOne_number() + "");
                break;
            }
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, R.color.white));

        PacketDetailAdapter mAdapter = new PacketDetailAdapter(allPacketBeans);
        recyclerView.setAdapter(mAdapter);

        this.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.screenWidth; // 设置宽度
        // The detail dialog is 150 dp shorter than the screen height.
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150.0F); // 设置高度
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void showHelpDialog(boolean isCoinPacket) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        // Coin and renqi packets each use their own help layout.
        if (isCoinPacket)
            dialog.setContentView(R.layout.help_dialog);
        else {
            dialog.setContentView(R.layout.help_renqidialog);
        }
        ImageView img_close = dialog.findViewById(R.id.img_close);
        // Reassigned on each call, so these fields always point at the views of the latest help
        // dialog.
        tvFee = dialog.findViewById(R.id.tv_fee);
        tvRenqiFee = dialog.findViewById(R.id.tv_renqi_fee);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The fee request is sent every time the help dialog opens.
        SocketApi.getPayRedFee();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        window.setGravity(Gravity.CENTER);
        p.width = (int) (d.getWidth()); //宽度设置为屏幕宽度
        window.setAttributes(p); //设置生效
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 收到红包领取列表后显示红包详情
     *
     * @param event
     */
    @Override
    public void receviceRedPacDetail(SocketEvent event) {
        super.receviceRedPacDetail(event);
        String newEvent = event.getMsg();
        // A list that arrives before any sender details is dropped.
        if (!TextUtils.isEmpty(newEvent) && redSendPacDetail != null) {
            // Messages of six characters or fewer are ignored.
            if (newEvent.length() > 6) {

                // The open-packet dialog is closed first so the detail dialog does not stack on
                // top of it.
                if (openPacketDialog != null && openPacketDialog.isShowing()) {
                    openPacketDialog.dismiss();
                }
                List<AllPacketBean> allPacketBeans = GsonUtils.fromJson(newEvent, new TypeToken<List<AllPacketBean>>() {
                }.getType());
                if (ObjectUtils.isNotEmpty(allPacketBeans)) {
                    showPacketDetail(allPacketBeans);
                }
            }
        }
    }

    @Override
    public void receviceZhiboRedSendPkgDetail(SocketEvent event) {
        super.receviceZhiboRedSendPkgDetail(event);
        String newEvent = event.getMsg();
        if (newEvent.length() > 6) {
            redSendPacDetail = new Gson().fromJson(newEvent, RedSendPacDetail.class);
            if (redSendPacDetail != null) {
                // The packet list request is sent only after the sender details are parsed,
                // because receviceRedPacDetail ignores lists while redSendPacDetail is null and
                // showPacketDetail reads it for the header.
                ChatRoomSocketApi.getRedPkgDetail(currentRequestRedPacID);
            }
        }
    }

    /**
     *    发送消息返回
     * @param event
     */
    @Override
    public void recSendMsgResponce(SocketEvent event) {
        super.recSendMsgResponce(event);
        try {
            // isOperate is cleared only for 311 and unknown codes; 300 does nothing and the other
            // listed codes keep its current value.
            switch (event.getStatusCode()) {

                case "300":
                    break;
                case "301":
                    toast("用户已不存在");
                    break;
                case "302":
                    toast("失败时间戳不存在");
                    break;
                case "303":
                    toast("消息UID不存在");
                    break;
                case "304":
                    toast("对方已开启消息免打扰");
                    break;
                case "307":
                    // 307 opens the recharge dialog instead of showing a toast.
                    showRechargeDialog();
                    break;
                case "308":
                    toast("礼物ID错误");
                    break;
                case "309":
                    toast("礼物数量错误");
                    break;
                case "310":

                    // 310 uses the OK/Cancel VIP prompt, while 312 uses showOpenVipDialog with its
                    // own message.
                    showNoVip();
                    break;
                case "311":
                    isOperate = false;
                    toast("无此礼物信息");
                    break;
                case "312":
                    showOpenVipDialog("需要开通VIP哦");
                    break;
                default:
                    isOperate = false;
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void showNoVip() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                Bundle data = new Bundle();
                // Tells MyVipActivity it was opened from a live room.
                data.putBoolean("is_live", true);
                ActivityUtils.startActivity(data, MyVipActivity.class);
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "权限不足", "开通VIP才能发送此礼物哦",
                "确定", "取消", true, listener).show();
    }

    /**
     * 领取红包之后
     * @param event
     */
    @Override
    public void receviceZhiboChaiResult(SocketEvent event) {
        super.receviceZhiboChaiResult(event);
        String statusCode = event.getStatusCode();
        // Only 200 and 202 go on to fetch details; 201 and 203 to 205 just show a toast, and other
        // codes are ignored.
        if ("200".equals(statusCode)) {
            isPacketTimeout = false;
            //领取成功
            ChatRoomSocketApi.getRedPkgSendDetail(currentRequestRedPacID);
        } else if ("201".equals(statusCode)) {
            toast("格式错误");
        } else if ("202".equals(statusCode)) {
            toast("红包已过期");
            // Set before requesting details so the detail dialog shows tv_man instead of the
            // claimed amount; the 200 branch clears it again.
            isPacketTimeout=true;
            ChatRoomSocketApi.getRedPkgSendDetail(currentRequestRedPacID);

        } else if ("203".equals(statusCode)) {
            toast("时间未到");
        } else if ("204".equals(statusCode)) {
            toast("不能自己抢自己的红包");
        } else if ("205".equals(statusCode)) {
            toast("已领取过红包了");
        }
    }

    /**
     * Shows a bottom dialog for sending up to three box gifts, read from the local Baoxiang table,
     * to the winner or to every seated user. If the table is empty, nothing is shown. Any
     * exception thrown while building the dialog is caught and ignored, and the dialog is then not
     * shown.
     */
    private void showSendBaoxiangDialog(String winid, int rewardType, int beishu) {
        try {
            final List<Baoxiang> gameGifts = DbHelper.getInstance().getDaoSession().getBaoxiangDao().loadAll();
            if (ObjectUtils.isEmpty(gameGifts)) {
                return;
            }
            // Each count starts at the multiplier when it is positive, else 1, and the same value
            // becomes that row's floor. With beishu 3, every row opens at 3, minus stops at 3 and
            // plus stops at 10.
            giftType = 1;
            gift1Num = beishu > 0 ? beishu : 1;
            gift2Num = beishu > 0 ? beishu : 1;
            gift3Num = beishu > 0 ? beishu : 1;
            minGiftNum1 = beishu > 0 ? beishu : 1;
            minGiftNum2 = beishu > 0 ? beishu : 1;
            minGiftNum3 = beishu > 0 ? beishu : 1;
            mDrinkDialog = new Dialog(this, R.style.Custom_Progress);
            mDrinkDialog.setContentView(R.layout.baoxiang_dialog);
            FrameLayout frm_gift3 = (FrameLayout) mDrinkDialog.findViewById(R.id.frm_gift3);
            FrameLayout frm_gift2 = (FrameLayout) mDrinkDialog.findViewById(R.id.frm_gift2);
            FrameLayout frm_gift1 = (FrameLayout) mDrinkDialog.findViewById(R.id.frm_gift1);
            LinearLayout lin2 = (LinearLayout) mDrinkDialog.findViewById(R.id.lin2);
            LinearLayout lin3 = (LinearLayout) mDrinkDialog.findViewById(R.id.lin3);
            ImageView img_close = (ImageView) mDrinkDialog.findViewById(R.id.img_close);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing goes back to the punishment choice with the same arguments. Back and
                    // outside taps are disabled, so this is the only way out without sending.
                    mDrinkDialog.dismiss();
                    showPunishmentDialog(winid, rewardType, beishu);
                }
            });

            // Rows 2 and 3 are shown only when that many gifts are stored. Later steps index
            // gameGifts the same way, up to size.
            if (gameGifts.size() >= 3) {
                lin2.setVisibility(View.VISIBLE);
                lin3.setVisibility(View.VISIBLE);
            } else if (gameGifts.size() == 2) {
                lin2.setVisibility(View.VISIBLE);
                lin3.setVisibility(View.GONE);
            } else {
                lin2.setVisibility(View.GONE);
                lin3.setVisibility(View.GONE);
            }
            // A tap highlights only this frame and sets giftType to 3, which the send button uses
            // to pick the gift.
            frm_gift3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift3.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift2.setBackgroundResource(0);
                    frm_gift1.setBackgroundResource(0);
                    giftType = 3;
                }
            });

            frm_gift2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift2.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift3.setBackgroundResource(0);
                    frm_gift1.setBackgroundResource(0);
                    giftType = 2;
                }
            });

            frm_gift1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift1.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift3.setBackgroundResource(0);
                    frm_gift2.setBackgroundResource(0);
                    giftType = 1;
                }
            });

            RecyclerView recyclerView = (RecyclerView) mDrinkDialog.findViewById(R.id.anchor_rv_avatar);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);

            // Occupied mic seats other than the current user
            List<Micinfo> datas = new ArrayList<>();
            // Only occupied seats (state "1") that are not the current user are listed. The
            // winner's seat is preselected and becomes selectMicInfo.
            for (int i = 0; i < micAlllist.size(); i++) {
                if (micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId)) {
                    if (winid.equals(micAlllist.get(i).getUserid())) {
                        micAlllist.get(i).setSelect(true);
                        selectMicInfo = micAlllist.get(i);
                    } else {
                        micAlllist.get(i).setSelect(false);
                    }
                    datas.add(micAlllist.get(i));
                }
            }

            // The all-mic row is put first only when at least one other user is seated. Its userid
            // "all" is the value the send handler checks for.
            if (datas.size() > 0) {
                Micinfo micinfo = new Micinfo();
                micinfo.setUsernmae("全麦");
                micinfo.setWeizi("-1");
                micinfo.setUserid("all");
                micinfo.setSelect(false);
                datas.add(0, micinfo);
            }

            MiclineUserAdapter adapter = new MiclineUserAdapter(datas, this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Tapping the all-mic row marks every row selected. Tapping the winner clears
                    // all marks before selecting it. Any other row is refused with a toast, and
                    // the selection does not change.
                    if (datas.get(position).getUserid().equals("all")) {
                        for (Micinfo micinfo : datas) {
                            micinfo.setSelect(true);
                        }
                    } else {
                        if (datas.get(position).getUserid().equals(winid) || datas.get(position).getUserid().equals("all")) {
                            for (Micinfo micinfo : datas) {
                                micinfo.setSelect(false);
                            }
                        } else {
                            ToastUtils.showShort("只能送给赢家或者全麦");
                            return;
                        }
                    }
                    datas.get(position).setSelect(true);
                    selectMicInfo = datas.get(position);
                    adapter.setNewData(datas);
                }
            });

            Button btn_send = (Button) mDrinkDialog.findViewById(R.id.btn_send);
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending needs a selected receiver and at least one non-zero count.
                    if (selectMicInfo == null) {
                        return;
                    }
                    if (gift1Num == 0 && gift2Num == 0 && gift3Num == 0) {
                        return;
                    }

                    // Receiver ids joined with "-"
                    String winSendlist = "";
                    // The all-mic choice rebuilds the receivers from micAlllist, not from the
                    // adapter rows. It takes every seat with state "1" except the current user and
                    // joins the ids with "-". The trailing dash is then cut, so "12-34-" becomes
                    // "12-34".
                    if (selectMicInfo.getUserid().equals("all")) {
                        for (Micinfo micinfo : micAlllist) {
                            if (micinfo.getState().equals("1") && !myUserId.equals(micinfo.getUserid())) {
                                winSendlist += micinfo.getUserid();
                                winSendlist += "-";
                            }
                        }
                        if (!TextUtils.isEmpty(winSendlist)) {
                            winSendlist = winSendlist.substring(0, winSendlist.length() - 1);
                        }
                    } else {
                        if ("".equals(myUserId)) {
                            ToastUtils.showShort("不能送给自己");
                            return;
                        }
                        winSendlist += selectMicInfo.getUserid();
                    }
                    // Nothing is sent when no other seat is occupied.
                    if (TextUtils.isEmpty(winSendlist.toString())) {
                        return;
                    }

                    // giftType 1, 2 or 3 picks gameGifts index 0, 1 or 2 and that row's count,
                    // both sent as strings. The dialog stays open after sending.
                    if (giftType == 1) {
                        giftId = gameGifts.get(0).getId() + "";
                        ChatRoomSocketApi.sendBaoxiangList(giftId, gift1Num + "", winSendlist.toString());
                    }
                    if (giftType == 2) {
                        giftId = gameGifts.get(1).getId() + "";
                        ChatRoomSocketApi.sendBaoxiangList(giftId, gift2Num + "", winSendlist.toString());
                    }
                    if (giftType == 3) {
                        giftId = gameGifts.get(2).getId() + "";
                        ChatRoomSocketApi.sendBaoxiangList(giftId, gift3Num + "", winSendlist.toString());
                    }
                }
            });

            final TextView tv_coin1 = (TextView) mDrinkDialog.findViewById(R.id.tv_coin1);
            final TextView tv_coin2 = (TextView) mDrinkDialog.findViewById(R.id.tv_coin2);
            final TextView tv_coin3 = (TextView) mDrinkDialog.findViewById(R.id.tv_coin3);
            TextView tv_desc1 = (TextView) mDrinkDialog.findViewById(R.id.tv_desc1);
            TextView tv_add1 = (TextView) mDrinkDialog.findViewById(R.id.tv_add1);
            TextView tv_desc2 = (TextView) mDrinkDialog.findViewById(R.id.tv_desc2);
            TextView tv_add2 = (TextView) mDrinkDialog.findViewById(R.id.tv_add2);
            TextView tv_desc3 = (TextView) mDrinkDialog.findViewById(R.id.tv_desc3);
            TextView tv_add3 = (TextView) mDrinkDialog.findViewById(R.id.tv_add3);

            final EditText edit_count1 = (EditText) mDrinkDialog.findViewById(R.id.edit_count1);
            final EditText edit_count2 = (EditText) mDrinkDialog.findViewById(R.id.edit_count2);
            final EditText edit_count3 = (EditText) mDrinkDialog.findViewById(R.id.edit_count3);

            TextView tv_gift_name3 = (TextView) mDrinkDialog.findViewById(R.id.tv_gift_name3);
            TextView tv_gift_name2 = (TextView) mDrinkDialog.findViewById(R.id.tv_gift_name2);
            TextView tv_gift_name1 = (TextView) mDrinkDialog.findViewById(R.id.tv_gift_name1);

            ImageView img_gift3 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift3);
            ImageView img_gift2 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift2);
            ImageView img_gift1 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift1);

            // The shown price is group_order times the count. For example, group_order 20 with
            // count 3 shows 60.
            tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
            edit_count1.setText(String.valueOf(gift1Num));

            // Rows 2 and 3 are filled only when that gift exists, matching the visibility set
            // above.
            if (gameGifts.size() > 1) {
                tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                edit_count2.setText(String.valueOf(gift2Num));
            }

            if (gameGifts.size() > 2) {
                tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                edit_count3.setText(String.valueOf(gift3Num));
            }


            tv_gift_name1.setText(gameGifts.get(0).getGroup_name());
            ImageLoader.displayImg(this, gameGifts.get(0).getGroup_values_one(), img_gift1);

            if (gameGifts.size() > 1) {
                tv_gift_name2.setText(gameGifts.get(1).getGroup_name());
                ImageLoader.displayImg(this, gameGifts.get(1).getGroup_values_one(), img_gift2);
            }

            if (gameGifts.size() > 2) {
                tv_gift_name3.setText(gameGifts.get(2).getGroup_name());
                ImageLoader.displayImg(this, gameGifts.get(2).getGroup_values_one(), img_gift3);
            }


            // Minus never goes below the row's starting floor, but the labels are redrawn on every
            // tap.
            tv_desc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift1Num > minGiftNum1) {
                        gift1Num -= 1;
                    }

                    tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                    edit_count1.setText(String.valueOf(gift1Num));
                }
            });

            tv_add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus stops at 10, and the labels change only when the count changes.
                    if (gift1Num < 10) {
                        gift1Num += 1;
                        tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                        edit_count1.setText(String.valueOf(gift1Num));
                    }
                }
            });

            tv_desc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift2Num > minGiftNum2) {
                        gift2Num -= 1;
                    }
                    tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                    edit_count2.setText(String.valueOf(gift2Num));
                }
            });

            tv_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift2Num < 10) {
                        gift2Num += 1;
                        tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                        edit_count2.setText(String.valueOf(gift2Num));
                    }
                }
            });

            tv_desc3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift3Num > minGiftNum3) {
                        gift3Num -= 1;
                    }
                    tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));

                    edit_count3.setText(String.valueOf(gift3Num));
                }
            });

            tv_add3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift3Num < 10) {
                        gift3Num += 1;
                        tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                        edit_count3.setText(String.valueOf(gift3Num));
                    }
                }
            });


            // The dialog spans the full display width and sits at the bottom. It cannot be
            // cancelled by back or by an outside touch.
            Display d = getWindowManager().getDefaultDisplay();
            Window dialogWindow = mDrinkDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.getWidth();
            dialogWindow.setAttributes(lp);
            mDrinkDialog.setCanceledOnTouchOutside(false);
            mDrinkDialog.setCancelable(false);
            mDrinkDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Offers the loser two ways out. The first button shows the drink image when rewardType is 1,
     * else the box image. It leads to the drink dialog or the box-gift dialog. The second button
     * shows the socket loading state and calls damaoxian.
     */
    private void showPunishmentDialog(final String winId, final int rewardType, final int beishu) {
        final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_punishment);
        Button btn_drink = (Button) dialog.findViewById(R.id.btn_drink);
        Button btn_maoxian = (Button) dialog.findViewById(R.id.btn_maoxian);
        if (rewardType == 1) {
            btn_drink.setBackground(getResources().getDrawable(R.drawable.drink));
        } else {
            btn_drink.setBackground(getResources().getDrawable(R.drawable.img_sengbao));
        }
        btn_drink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The multiplier is kept in mBeishu before the chosen dialog opens with it.
                mBeishu = beishu;
                if (rewardType == 1) {
                    showDrinkDialog(winId, rewardType, mBeishu);
                } else {
                    showSendBaoxiangDialog(winId, rewardType, mBeishu);
                }
            }
        });

        btn_maoxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSocketLoading();
                ChatRoomSocketApi.damaoxian();
            }
        });

        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        // Back and outside taps are disabled, so one of the two buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds and shows the gift dialog using up to three game gifts from the local database. It
     * returns without showing anything if there are none, and any exception also leaves the dialog
     * unshown.
     */
    private void showDrinkDialog(String winid, int rewardType, int beishu) {

        try {
            List<GameGift> gameGifts = DbHelper.getInstance().getDaoSession().getGameGiftDao().loadAll();
            if (ObjectUtils.isEmpty(gameGifts)) {
                return;
            }
            // The gift choice is reset to the first gift on each opening, because giftType is a
            // field that outlives the previous dialog.
            giftType = 1;
            mDrinkDialog = new Dialog(this, R.style.Custom_Progress);
            mDrinkDialog.setContentView(R.layout.drink_dialog);
            final FrameLayout frm_gift3 = mDrinkDialog.findViewById(R.id.frm_gift3);
            final FrameLayout frm_gift2 = mDrinkDialog.findViewById(R.id.frm_gift2);
            final FrameLayout frm_gift1 = mDrinkDialog.findViewById(R.id.frm_gift1);
            final LinearLayout layout3 = mDrinkDialog.findViewById(R.id.lin2);
            final LinearLayout layout4 = mDrinkDialog.findViewById(R.id.lin3);
            // Closing always moves on to the punishment dialog with the same winner, reward type
            // and multiplier.
            mDrinkDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrinkDialog.dismiss();
                    showPunishmentDialog(winid, rewardType, beishu);
                }
            });
            // lin2 is shown when there are two or more gifts, and lin3 only when there are three
            // or more. With a single gift, only the first slot stays visible.
            if (gameGifts.size() >= 3) {
                layout3.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.VISIBLE);
            } else if (gameGifts.size() == 2) {
                layout3.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.GONE);
            } else {
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
            }
            // Minimum count is group_values times beishu, with a beishu of zero or less counted as
            // 1. For example, "5" with beishu 3 gives 15, and with beishu 0 gives 5. A non-numeric
            // value throws here, and the catch below means the dialog never appears.
            minGiftNum1 =Integer.valueOf(gameGifts.get(0).getGroup_values())*(beishu > 0 ? beishu : 1);

            gift1Num = minGiftNum1;
            if (gameGifts.size() > 1) {
                minGiftNum2 = Integer.valueOf(gameGifts.get(1).getGroup_values())*(beishu > 0 ? beishu : 1);
                gift2Num =minGiftNum2;
            }
            if (gameGifts.size() > 2) {
                minGiftNum3 = Integer.valueOf(gameGifts.get(2).getGroup_values())*(beishu > 0 ? beishu : 1);
                gift3Num = minGiftNum3;
            }

            frm_gift3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift3.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift2.setBackgroundResource(0);
                    frm_gift1.setBackgroundResource(0);
                    giftType = 3;
                }
            });
            frm_gift2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift2.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift3.setBackgroundResource(0);
                    frm_gift1.setBackgroundResource(0);
                    giftType = 2;
                }
            });
            frm_gift1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift1.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift3.setBackgroundResource(0);
                    frm_gift2.setBackgroundResource(0);
                    giftType = 1;
                }
            });
            RecyclerView recyclerView = mDrinkDialog.findViewById(R.id.anchor_rv_avatar);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            final List<Micinfo> datas = new ArrayList<>();
            // Only occupied seats (state "1") other than the current user are offered. The seat
            // whose user id equals winid is preselected and becomes the default recipient. The
            // select flags are written onto the shared micAlllist objects, so they persist after
            // the dialog closes.
            for (int i1 = 0; i1 < micAlllist.size(); i1++) {
                if (micAlllist.get(i1).getState().equals("1") && !micAlllist.get(i1).getUserid().equals(myUserId)) {
                    if (winid.equals(micAlllist.get(i1).getUserid())) {
                        micAlllist.get(i1).setSelect(true);
                        selectMicInfo = micAlllist.get(i1);
                    } else {
                        micAlllist.get(i1).setSelect(false);
                    }
                    datas.add(micAlllist.get(i1));
                }
            }
            // The "all" entry is added at the front only when at least one other user is seated.
            // The click handler recognises it by the user id "all".
            if (datas.size() > 0) {
                Micinfo micinfo1 = new Micinfo();
                micinfo1.setUsernmae("全麦");
                micinfo1.setWeizi("-1");
                micinfo1.setUserid("all");
                micinfo1.setSelect(false);
                datas.add(0, micinfo1);
            }
            final MiclineUserAdapter adapter = new MiclineUserAdapter(datas, this);
            recyclerView.setAdapter(adapter);
            // Tapping the "all" entry selects every entry. Tapping the winner clears all others
            // and selects only the winner. Tapping anyone else shows a toast and changes nothing.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (datas.get(i).getUserid().equals("all")) {
                        for (Micinfo micinfo1 : datas
                        ) {
                            micinfo1.setSelect(true);
                        }
                    } else {
                        if (datas.get(i).getUserid().equals(winid) || datas.get(i).getUserid().equals("all")) {
                            for (Micinfo micinfo1 : datas
                            ) {
                                micinfo1.setSelect(false);
                            }
                        } else {
                            ToastUtils.showShort("只能送给赢家或者全麦");
                            return;
                        }
                    }
                    datas.get(i).setSelect(true);
                    selectMicInfo = datas.get(i);
                    baseQuickAdapter.setNewData(datas);
                }
            });
            Button button = mDrinkDialog.findViewById(R.id.btn_send);
            // Sending needs a selected recipient and at least one non-zero count. giftType chooses
            // which gift key and count go out. It only ever holds 1 to 3, and it matches the frame
            // last tapped, or 1 by default.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMicInfo == null) {
                        return;
                    }
                    if (gift1Num == 0 && gift2Num == 0 && gift3Num == 0) {
                        return;
                    }
                    if (giftType == 1) {
                        giftId = gameGifts.get(0).getGroup_key();
                        ChatRoomSocketApi.sendGiftList(giftId, gift1Num + "");
                    }
                    if (giftType == 2) {
                        giftId = gameGifts.get(1).getGroup_key();
                        ChatRoomSocketApi.sendGiftList(giftId, gift2Num + "");
                    }
                    if (giftType == 3) {
                        giftId = gameGifts.get(2).getGroup_key();
                        ChatRoomSocketApi.sendGiftList(giftId, gift3Num + "");
                    }
                }
            });
            final TextView tv_coin1 = mDrinkDialog.findViewById(R.id.tv_coin1);
            final TextView tv_coin2 = mDrinkDialog.findViewById(R.id.tv_coin2);
            final TextView tv_coin3 = mDrinkDialog.findViewById(R.id.tv_coin3);
            final TextView tv_desc1 = mDrinkDialog.findViewById(R.id.tv_desc1);
            TextView tv_add1 = mDrinkDialog.findViewById(R.id.tv_add1);
            final TextView tv_desc2 = mDrinkDialog.findViewById(R.id.tv_desc2);
            final TextView tv_add2 = mDrinkDialog.findViewById(R.id.tv_add2);
            final TextView tv_desc3 = mDrinkDialog.findViewById(R.id.tv_desc3);
            final TextView tv_add3 = mDrinkDialog.findViewById(R.id.tv_add3);
            final EditText edit_count1 = mDrinkDialog.findViewById(R.id.edit_count1);
            final EditText edit_count2 = mDrinkDialog.findViewById(R.id.edit_count2);
            final EditText edit_count3 = mDrinkDialog.findViewById(R.id.edit_count3);

            final TextView tv_gift_name3 = mDrinkDialog.findViewById(R.id.tv_gift_name3);
            final TextView tv_gift_name2 = mDrinkDialog.findViewById(R.id.tv_gift_name2);
            final TextView tv_gift_name1 = mDrinkDialog.findViewById(R.id.tv_gift_name1);
            final ImageView img_gift3 = mDrinkDialog.findViewById(R.id.img_gift3);
            final ImageView img_gift2 = mDrinkDialog.findViewById(R.id.img_gift2);
            final ImageView img_gift1 = mDrinkDialog.findViewById(R.id.img_gift1);
            // The first price shown is group_values_one per unit times the starting count.
            tv_coin1.setText(String.valueOf(Integer.parseInt(gameGifts.get(0).getGroup_values_one()) * gift1Num));
            edit_count1.setText(String.valueOf(gift1Num));
            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            Gift.GiftValueBean giftValueBean = getGiftValueByid(gameGifts.get(0).getGroup_key(), gifts);
            if (giftValueBean != null) {
                tv_gift_name1.setText(giftValueBean.getGift_name());
                ImageLoader.displayImg(this, giftValueBean.getGfit_pic(), img_gift1);
            }
            if (gameGifts.size() > 1) {
                tv_coin2.setText(String.valueOf(Integer.parseInt(gameGifts.get(1).getGroup_values_one()) * gift2Num));
                edit_count2.setText(gift2Num + "");
                Gift.GiftValueBean giftValueBean1 = getGiftValueByid(gameGifts.get(1).getGroup_key(), gifts);
                if (giftValueBean1 != null) {
                    tv_gift_name2.setText(giftValueBean1.getGift_name());
                    ImageLoader.displayImg(this, giftValueBean1.getGfit_pic(), img_gift2);
                }
            }
            if (gameGifts.size() > 2) {
                tv_coin3.setText(String.valueOf(Integer.parseInt(gameGifts.get(2).getGroup_values_one()) * gift3Num));
                edit_count3.setText(String.valueOf(gift3Num));
                Gift.GiftValueBean giftValueBean1 = getGiftValueByid(gameGifts.get(2).getGroup_key(), gifts);
                if (giftValueBean1 != null) {
                    tv_gift_name3.setText(giftValueBean1.getGift_name());
                    ImageLoader.displayImg(this, giftValueBean1.getGfit_pic(), img_gift3);
                }
            }
            tv_desc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrementing stops at the minimum, so the count never drops below the
                    // starting value. Incrementing has no upper bound.
                    if (gift1Num > minGiftNum1) {
                        gift1Num--;
                    }
                    // After a step, the price shown is group_order times the count. For example,
                    // group_order 10 and count 3 shows 30.
                    tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                    edit_count1.setText(gift1Num + "");
                }
            });
            tv_add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift1Num++;
                    tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                    edit_count1.setText(gift1Num + "");
                }
            });
            tv_desc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gift2Num > minGiftNum2) {
                        gift2Num--;
                    }
                    tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                    edit_count2.setText(gift2Num + "");
                }
            });
            tv_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift2Num++;
                    tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                    edit_count2.setText(gift2Num + "");
                }
            });
            tv_desc3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gift3Num > minGiftNum3) {
                        gift3Num--;
                    }
                    tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                    edit_count3.setText(gift3Num + "");
                }
            });
            tv_add3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift3Num++;
                    tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                    edit_count3.setText(gift3Num + "");
                }
            });
            // The dialog sits at the bottom at full display width. Touching outside it and
            // pressing back are both disabled, so the close button is the only way to dismiss it.
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Window window = mDrinkDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = defaultDisplay.getWidth();
            window.setAttributes(lp);
            mDrinkDialog.setCanceledOnTouchOutside(false);
            mDrinkDialog.setCancelable(false);
            mDrinkDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Searches every gift's nested value list and returns the first entry whose gift_id equals id.
     * Returns null for a null or empty list, or when nothing matches.
     */
    private Gift.GiftValueBean getGiftValueByid(String id, List<Gift> gifts) {
        if (ObjectUtils.isNotEmpty(gifts)) {
            for (Gift gift : gifts
            ) {
                for (Gift.GiftValueBean giftValueBean : gift.getGift_value()
                ) {
                    if (id.equals(giftValueBean.getGift_id())) {
                        return giftValueBean;
                    }
                }
            }
        }
        return null;
    }



    /**
     * The invite message is "game_type-userid-money-level". Fewer than four parts is ignored, and
     * any extra parts are unused.
     */
    @Override
    public void receviceOtherInviteResponse(SocketEvent socketEvent) {
        super.receviceOtherInviteResponse(socketEvent);
        if (socketEvent != null && !TextUtils.isEmpty(socketEvent.getMsg())) {
            String cont = socketEvent.getMsg();
            String strs[] = cont.split("-");
            if (strs.length > 3) {
                String game_type = strs[0];
                String userid = strs[1];
                String moneyBean = strs[2];
                String level = strs[3];
                // When the event names the current user, the game is accepted without asking.
                // Anyone else gets a prompt.
                if (socketEvent.getUserName().equals(myUserId)) {
                    //自己同意并且加入游戏
                    ChatRoomSocketApi.responseGame(game_type, true);
                } else {
                    //弹出一个弹框 选择是否加入这个游戏
                    showRecGameTip(game_type, userid, moneyBean, level);
                }
            }
        }
    }

    /**
     * Code 200 only acts if the current user agreed to the game. A user not on a seat gets the
     * game view. A seated user has their seat marked with game state 1 and the seat list is
     * refreshed. Both cases then send the timer request. Codes not listed here are ignored.
     */
    @Override
    public void receviceGameAgreeResponse(SocketEvent socketEvent) {
        super.receviceGameAgreeResponse(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200"://游戏开始
                    if (isGameAgree) {
                        if (isinAllMicPos(myUserId) == 0) {
                            lin_game_view.setVisibility(View.VISIBLE);
                        } else {
                            //设置状态
                            isinMic(myUserId).setGameState(1);
                            AppLog.e("列表刷新6");
                            micAdapter.setNewData(miclist);

                        }
                        ChatRoomSocketApi.sendTime();
                    }
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "203":
                    toast("不在麦位上");
                    break;
                case "202":
                    toast("游戏不存在");
                    break;
                case "204":
                    toast("已加入游戏，不能重复加入");
                    break;
            }
        }
    }

    /**
     * Keeps the last non-empty count. An empty message leaves the previous value in place.
     */
    @Override
    public void receviceMaxManagePeople(SocketEvent socketEvent) {
        super.receviceMaxManagePeople(socketEvent);
        if (!TextUtils.isEmpty(socketEvent.getMsg())) {
            peopleCount = socketEvent.getMsg();
        }
    }

    /**
     * The message is "name-ip-port-room-sender" and needs at least five parts. A name that itself
     * contains "-" shifts every later field.
     */
    @Override
    public void receviceZhiboPacket(SocketEvent socketEvent) {
        super.receviceZhiboPacket(socketEvent);
        if (socketEvent.getMsg() != null) {
            try {
                String s = socketEvent.getMsg();
                String strs[] = s.split("-");
                if (strs.length > 4) {
                    String nickName = strs[0];
                    // The nickname is the text before the first "[" with "<" and ">" removed,
                    // followed by the text after the first "]". For example, "<Ann>[x]y" becomes
                    // "Anny". With no "[", indexOf gives -1, substring throws, and the catch drops
                    // the message.
                    int start = nickName.indexOf("[");
                    nickName = nickName.substring(0, start);
                    nickName = nickName.replaceAll("<", "");
                    nickName = nickName.replaceAll(">", "");
                    String mmm = strs[0].substring(strs[0].indexOf("]") + 1);
                    nickName = nickName + mmm;
                    MsgBean msgBean = new MsgBean();
                    msgBean.setNewsType(19);
                    msgBean.setContent(nickName);
                    msgBean.setIp(strs[1]);
                    msgBean.setPort(strs[2]);
                    msgBean.setRoomId(strs[3]);
                    msgBean.setUserSendId(strs[4]);
                    // The message is only kept while the message adapter exists. Otherwise it is
                    // discarded, not queued.
                    if (adapter != null) {
                        datas.add(msgBean);
                        notifyMessageList();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The message is "start-nick" and needs at least two parts. Only the second part is shown, as
     * message type 16.
     */
    @Override
    public void receviceChaiZhiboPacket(SocketEvent socketEvent) {
        if (!TextUtils.isEmpty(socketEvent.getMsg())) {
            String s = socketEvent.getMsg();
            String strs[] = s.split("-");
            if (strs.length > 1) {
                String startName = strs[0];
                String nickName = strs[1];
                MsgBean msgBean = new MsgBean();
                msgBean.setNewsType(16);
                msgBean.setContent(nickName);
                datas.add(msgBean);
                notifyMessageList();
            }
        }
    }

    /**
     * The status is "code-redpkgid". Only 200 reads the second part. On success the create dialog
     * is closed, the red packet is announced with the current time, and the room's packets are
     * queried again. Codes without a branch, such as 201 or 207, produce no feedback.
     */
    @Override
    public void receviceZhiboCreatePacket(SocketEvent socketEvent) {
        super.receviceZhiboCreatePacket(socketEvent);
        hideSocketLoading();
        String resultStatus = socketEvent.getStatusCode();
        String strs[] = resultStatus.split("-");
        String code = strs[0];
        if (code.equals("200")) {
            String redpkgid = strs[1];
            if (createReddialog != null) {
                createReddialog.dismiss();
            }
            ChatRoomSocketApi.sendRedPkgMgs(CommonUtils.convertStringN(System.currentTimeMillis()), "红包来了", redpkgid);
            ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
        } else if (code.equals("202")) {
            // 202 opens the recharge dialog instead of showing a toast.
            showRechargeDialog();
        } else if (code.equals("203")) {
            ToastUtils.showShort("发送失败，接收者不正确");
        } else if (code.equals("204")) {
            ToastUtils.showShort("红包个数不正确");
        } else if (code.equals("205")) {
            ToastUtils.showShort("红包类型错误");
        } else if (code.equals("206")) {
            ToastUtils.showShort("文字说明过长");
        } else if (code.equals("208")) {
            ToastUtils.showShort("服务器错误");
        }
    }
    @Override
    public void receviceQryPacResult(SocketEvent event) {
        super.receviceQryPacResult(event);
        try{
            if(!TextUtils.isEmpty(event.getMsg())){
                // A non-empty message of six characters or fewer counts as having no packets, so
                // both packet views are hidden. Anything longer is parsed as a JSON list.
                if(event.getMsg().length()>6){
                    List<LIveRedPac> lIveRedPac=GsonUtils.fromJson(event.getMsg(), new TypeToken<List<LIveRedPac>>() {}.getType());
                    // A list that parses to null or empty leaves both packet views exactly as they
                    // were. Only the branches below hide them.
                    if(ObjectUtils.isNotEmpty(lIveRedPac)){
                        int coinSize=0;
                        boolean isSetCoinPack=false;
                        int timeSize=0;
                        boolean isSetTimePack=false;
                        // Any exception in this block is swallowed, so a bad entry can leave the
                        // views half updated. A null typeid or a non-numeric createtime would do
                        // this.
                        for (int i=0;i<lIveRedPac.size();i++){
                            LIveRedPac pac=lIveRedPac.get(i);
                            // Typeid "1" is a timed packet, and every other typeid is counted as a
                            // coin packet. Only the first packet of each kind is kept as current
                            // and shown, but all of them are counted.
                            if(pac.getTypeid().equals("1")){
                                timeSize++;
                                if(!isSetTimePack){
                                    currentRenqilIveRedPac=pac;
                                    lin_timer_packet.setVisibility(View.VISIBLE);
                                    isSetTimePack=true;
                                    // The timed packet expires 300 * 1000 ms (five minutes) after
                                    // createtime, which is read as epoch milliseconds. For
                                    // example, createtime 1,000,000 gives a limit of 1,300,000. If
                                    // now is 1,180,000, then sec = 120.
                                    long limits=Long.valueOf(pac.getCreatetime())+300 * 1000;
                                    // Integer division truncates, so a remaining time of 999 ms
                                    // gives 0 and falls through to "00:00".
                                    int sec= (int) ((limits-System.currentTimeMillis())/1000);
                                    if(sec>0){
                                        // timerPacketSec is only written when time remains. An
                                        // expired packet leaves the previous value in place.
                                        timerPacketSec=sec;
                                        tv_timer_packet.setText(CommonUtils.secondsToTime(sec));
                                    }else {
                                        tv_timer_packet.setText("00:00");
                                    }
                                }

                            }else {
                                coinSize++;
                                if(!isSetCoinPack){
                                    isSetCoinPack=true;
                                    currentCoinlIveRedPac=pac;
                                    lin_packet.setVisibility(View.VISIBLE);
                                    tv_coin_packet_name.setText(pac.getSendusername()+ "\u7684\u7ea2\u5305");
                                }
                            }
                        }
                        // Final visibility is decided here from the totals, overriding whatever
                        // the loop set. The counts are shown as text on the DropFake badges.
                        timer_packet_count.setText(""+timeSize);
                        tv_coin_packet_count.setText(""+coinSize);
                        if( timeSize<=0){
                            lin_timer_packet.setVisibility(View.GONE);
                        }else {
                            lin_timer_packet.setVisibility(View.VISIBLE);
                        }
                        if(coinSize<=0){
                            lin_packet.setVisibility(View.GONE);
                        }else {
                            lin_packet.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    lin_packet.setVisibility(View.GONE);
                    lin_timer_packet.setVisibility(View.GONE);
                }
            }else {
                lin_packet.setVisibility(View.GONE);
                lin_timer_packet.setVisibility(View.GONE);
            }

        }catch (Exception e){

        }
    }

    @Override
    public void receviceCreateGameResponse(SocketEvent event) {
        super.receviceCreateGameResponse(event);
        hideSocketLoading();
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    //开启大话骰游戏成功
                    break;
                case "201":
                    toast("\u683c\u5f0f\u9519\u8bef");
                    break;
                case "202":
                    toast("\u65e0\u6743\u9650\u5f00\u542f\u6e38\u620f");
                    break;
                case "203":
                    toast("\u6e38\u620f\u4e0d\u5b58\u5728");
                    break;
                case "204":
                    toast("\u9ea6\u4f4d\u4e0a\u5c11\u4e8e2\u4eba\uff0c\u65e0\u6cd5\u5f00\u542f\u6e38\u620f");
                    break;
                case "205":
                    toast("\u6e38\u620f\u5df2\u5f00\u542f\uff0c\u8bf7\u52ff\u91cd\u590d\u5f00\u542f");
                    break;

            }
        }
    }

    /**
     * Builds a new dialog on every call and resets agreeSec to 10. The flags must be non-null,
     * because equals is called on them. Only "1" checks a box.
     */
    private void showRecGameTip(final String gameType, String zhaiFlag, String piFlag, String userName) {
        recGameTipDialog = new Dialog(this, R.style.Custom_Progress);
        recGameTipDialog.setContentView(R.layout.dialog_rec_game_invite);
        agreeSec = 10;
        TextView tv_desc = recGameTipDialog.findViewById(R.id.tv_desc);
        tv_sec = recGameTipDialog.findViewById(R.id.tv_sec);
        Button btn_ok = recGameTipDialog.findViewById(R.id.btn_ok);
        Button btn_refuse = recGameTipDialog.findViewById(R.id.btn_refuse);
        CheckBox cb_zhai = recGameTipDialog.findViewById(R.id.cb_zhai);
        CheckBox cb_pi = recGameTipDialog.findViewById(R.id.cb_pi);
        cb_pi.setChecked(piFlag.equals("1") ? true : false);
        cb_zhai.setChecked(zhaiFlag.equals("1") ? true : false);
        tv_desc.setText(userName + "\u5f00\u542f\u4e86\u5927\u8bdd\u9ab0\u6e38\u620f\u662f\u5426\u52a0\u5165\uff1f");
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed and the loading indicator shown before the answer is sent.
                // isGameAgree records the choice after the send.
                recGameTipDialog.dismiss();
                showSocketLoading();
                ChatRoomSocketApi.responseGame(gameType, false);
                isGameAgree = false;
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recGameTipDialog.dismiss();
                showSocketLoading();
                ChatRoomSocketApi.responseGame(gameType, true);
                isGameAgree = true;
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        Window window;
        window = recGameTipDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        recGameTipDialog.setCanceledOnTouchOutside(true);
        recGameTipDialog.setCancelable(true);
        recGameTipDialog.show();
    }



    @Override
    public void receviceDamaoxianResponce(SocketEvent event) {
        super.receviceDamaoxianResponce(event);
        hideSocketLoading();
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("\u683c\u5f0f\u9519\u8bef");
                    break;
                case "202":
                    toast("\u6e38\u620f\u8fd8\u672a\u7ed3\u675f");
                    break;
                case "206":
                    ToastUtils.showShort("\u5df2\u53d1\u9001");
                    break;
            }
        }

    }

    @Override
    public void receviceDamaoxianList(SocketEvent event) {
        super.receviceDamaoxianList(event);
        if (event != null) {
            String money = event.getMsg();
            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(16);
            msgBean.setContent(money);
            datas.add(msgBean);
            notifyMessageList();
        }

    }


    @Override
    public void receviceFaileList(SocketEvent event) {
        super.receviceFaileList(event);
        if (event != null) {
            String money = event.getMsg();
            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(24);
            msgBean.setContent(money);
            datas.add(msgBean);
            notifyMessageList();
        }

    }

    @Override
    public void recevicePiResponce(SocketEvent event) {
        super.recevicePiResponce(event);
        //劈的回复
        hideSocketLoading();
        // The call panel is hidden whatever the result code is, and even when event is null.
        if (kaipai_view != null) {
            kaipai_view.setVisibility(View.GONE);
        }
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("\u683c\u5f0f\u9519\u8bef");
                    break;
                case "202":
                    toast("\u53eb\u724c\u4eba\u4e0d\u5141\u8bb8\u5288");
                    break;
                case "203":
                    toast("\u81ea\u5df1\u7684\u9ea6\u4f4d\u7d22\u5f15\u4e0d\u5bf9");
                    break;
                case "204":
                    toast("\u88ab\u5288\u4eba\u7d22\u5f15\u4e0d\u5bf9");
                    break;
                case "205":
                    toast("\u5df2\u6709\u4eba\u5360\u7528\u5288");
                    break;
                case "206":
                    toast("\u53cd\u5288\u53ea\u5141\u8bb8\u5f53\u524d\u53eb\u724c\u4eba\u64cd\u4f5c");
                    break;
                case "209":
                    toast("\u5f53\u524d\u72b6\u4e0d\u5141\u8bb8\u6b64\u64cd\u4f5c");
                    break;
            }
        }
    }


    @Override
    public void receviceFanPiResponce(SocketEvent event) {
        super.receviceFanPiResponce(event);
        hideSocketLoading();
        //反劈的回复
        if (pi_view != null) {
            pi_view.setVisibility(View.GONE);
        }

        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("\u683c\u5f0f\u9519\u8bef");
                    break;
                case "202":
                    toast("\u53eb\u724c\u4eba\u4e0d\u5141\u8bb8\u5288");
                    break;
                case "203":
                    toast("\u81ea\u5df1\u7684\u9ea6\u4f4d\u7d22\u5f15\u4e0d\u5bf9");
                    break;
                case "204":
                    toast("\u88ab\u5288\u4eba\u7d22\u5f15\u4e0d\u5bf9");
                    break;
                case "205":
                    toast("\u5df2\u6709\u4eba\u5360\u7528\u5288");
                    break;
                case "206":
                    toast("\u53cd\u5288\u53ea\u5141\u8bb8\u5f53\u524d\u53eb\u724c\u4eba\u64cd\u4f5c");
                    break;
                case "209":
                    toast("\u5f53\u524d\u72b6\u4e0d\u5141\u8bb8\u6b64\u64cd\u4f5c");
                    break;
            }
        }

    }

    @Override
    public void receviceAgreePiResponce(SocketEvent event) {
        super.receviceAgreePiResponce(event);
        hideSocketLoading();
        if (pi_view != null) {
            pi_view.setVisibility(View.GONE);
        }
        if (event != null) {
            // This reply, and the agree-fanpi reply, switch on getMsg() rather than
            // getStatusCode(). A null message would throw from the switch.
            switch (event.getMsg()) {
                case "200":
                    break;
                case "201":
                    toast("\u683c\u5f0f\u9519\u8bef");
                    break;
                case "202":
                    toast("\u4e0d\u662f\u88ab\u5288\u4eba\uff0c\u4e0d\u80fd\u56de\u590d");
                    break;
                case "203":
                    toast("\u72b6\u6001\u4e0d\u5bf9");
                    break;
            }
        }

    }

    @Override
    public void receviceGameState(SocketEvent event) {
        super.receviceGameState(event);
        ChatRoomSocketApi.getGameDetail();
    }

    @Override
    public void receviceGameBeginResult(SocketEvent event) {
        super.receviceGameBeginResult(event);
        hideSocketLoading();
        //状态码 200 成功 201 格式错误 202 有玩家没有准备 203 玩家数量少于2 204 无权限操作
        if (event != null) {
            String statusCode = event.getStatusCode();
            switch (statusCode) {
                case "200":
                    //游戏开始
                    img_game_begin.setVisibility(View.GONE);
                    img_invite.setVisibility(View.GONE);
                    img_game_end.setVisibility(View.GONE);
                    // INVISIBLE keeps the game area's layout space, while the result panel is
                    // removed with GONE.
                    lin_game_view.setVisibility(View.INVISIBLE);
                    game_result.setVisibility(View.GONE);
                    // Mic game states are reset to 0 only if the game is not already marked as
                    // begun. They are then pushed to the adapter so every seat redraws.
                    if (micAdapter != null&&isBeginGame==false) {
                        for (Micinfo micinfo : miclist) {
                            micinfo.setGameState(0);
                        }
                        AppLog.e("\u5217\u8868\u5237\u65b07");
                        micAdapter.setNewData(miclist);
                    }
                    break;
                // The running state only hides the control buttons. The game area and mic states
                // are left untouched.
                case "1":
                    img_game_begin.setVisibility(View.GONE);
                    img_invite.setVisibility(View.GONE);
                    img_game_end.setVisibility(View.GONE);
                    break;
                // Stopping always resets every mic's game state, whatever isBeginGame says.
                case "0":
                    //停止游戏
                    imgGameRule.setVisibility(View.GONE);
                    toast("\u6e38\u620f\u505c\u6b62");
                    img_invite.setVisibility(View.GONE);
                    img_game_begin.setVisibility(View.GONE);
                    img_game_end.setVisibility(View.GONE);
                    lin_game_view.setVisibility(View.INVISIBLE);
                    game_result.setVisibility(View.GONE);
                    if (micAdapter != null) {
                        for (Micinfo micinfo : miclist) {
                            micinfo.setGameState(0);
                        }
                        AppLog.e("\u5217\u8868\u5237\u65b08");
                        micAdapter.setNewData(miclist);
                    }
                    break;
                case "202":
                    toast("\u6709\u73a9\u5bb6\u6ca1\u6709\u51c6\u5907");
                    break;
                case "203":
                    toast("\u73a9\u5bb6\u6570\u91cf\u5c11\u4e8e2");
                    break;
                case "204":
                    toast("\u65e0\u6743\u9650\u64cd\u4f5c");
                    break;
                case "201":
                    toast("\u683c\u5f0f\u9519\u8bef");
                    break;
            }
        }
    }

    @Override
    public void receviceAgreeFanPiResponce(SocketEvent event) {
        super.receviceAgreeFanPiResponce(event);
        hideSocketLoading();
        if (fanpi_view != null) {
            fanpi_view.setVisibility(View.GONE);
        }
        if (event != null) {
            switch (event.getMsg()) {
                case "200":
                    break;
                case "201":
                    toast("\u683c\u5f0f\u9519\u8bef");
                    break;
                case "202":
                    toast("\u4e0d\u662f\u53cd\u5288\u4eba\uff0c\u4e0d\u80fd\u56de\u590d");
                    break;
                case "203":
                    toast("\u72b6\u6001\u4e0d\u5bf9");
                    break;

            }
        }

    }

    @Override
    public void receviceGameDetail(SocketEvent event) {
        super.receviceGameDetail(event);
        dealGameDetail(event);
    }

    @Override
    public void receviceBeipi(SocketEvent event) {
        super.receviceBeipi(event);
        if (event != null) {
            if (this == null || event == null) {
                return;
            }
            try {
                // The sender name is the text before the first comma in otherTip. With no comma it
                // is the whole string, and a null otherTip throws.
                String sender = event.getNewsBean().getOtherTip().split(",")[0];
                MsgBean msgBean = new MsgBean();
                msgBean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                msgBean.setUserName(sender);
                msgBean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                msgBean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                msgBean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                msgBean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                msgBean.setCurrentUserId(myUserId);
                msgBean.setIsRead(false);
                msgBean.setIsSelf(false);
                msgBean.setContent(event.getNewsBean().getContent());
                msgBean.setNewsType(23);
                msgBean.setSendTime(event.getNewsBean().getTime());
                msgBean.setUid(event.getNewsBean().getUid());
                // The sender id is the part of the event user name before the first "-". For
                // example, "123-abc" gives "123".
                String sendId = event.getUserName().split("-")[0];
                msgBean.setUserSendId(sendId);
                msgBean.setCurrentUserId(myUserId);
                msgBean.setShaiziCount(event.getNewsBean().getShaiziCount());
                datas.add(msgBean);
                notifyMessageList();
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void receviceBeiFanpi(SocketEvent event) {
        super.receviceBeiFanpi(event);
        if (event != null) {
            if (this == null || event == null) {
                return;
            }
            try {
                String sender = event.getNewsBean().getOtherTip().split(",")[0];
                MsgBean msgBean = new MsgBean();
                msgBean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                msgBean.setUserName(sender);
                msgBean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                msgBean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                msgBean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                msgBean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                msgBean.setCurrentUserId(myUserId);
                msgBean.setIsRead(false);
                msgBean.setIsSelf(false);
                msgBean.setContent(event.getNewsBean().getContent());
                msgBean.setNewsType(23);
                msgBean.setSendTime(event.getNewsBean().getTime());
                msgBean.setUid(event.getNewsBean().getUid());
                String sendId = event.getUserName().split("-")[0];
                msgBean.setUserSendId(sendId);
                msgBean.setCurrentUserId(myUserId);
                msgBean.setShaiziCount(event.getNewsBean().getShaiziCount());
                datas.add(msgBean);
                notifyMessageList();
            } catch (Exception e) {

            }
        }

    }

    /**
     * @param roomSocketEvent
     * @return void
     * @description 处理收到的游戏进度
     */
    private void dealGameDetail(final SocketEvent roomSocketEvent) {
        // Applies one game update from the socket to the overlay views and the mic list. Any
        // exception, including a JSON parse error or a ClassCastException from the animation cast,
        // ends processing at the empty catch. Views changed before that point keep their new
        // state.
        try {
            if (roomSocketEvent == null || TextUtils.isEmpty(roomSocketEvent.getMsg())) {
                return;
            }
            // Messages longer than six characters are parsed as GameDetail JSON. Shorter ones are
            // status codes such as "201" and take the else branch at the end.
            if (roomSocketEvent.getMsg().length() > 6) {
                // The game timer is created only while gameDisposable is null. Stage "9" and every
                // short status message dispose it and set it back to null, so the next detail
                // starts a fresh one.
                if (gameDisposable == null) {
                    initGameTimer();
                }
                imgGameRule.setVisibility(View.VISIBLE);
                if (isIntheGame(myUserId)) {
                    ivHistoryBtn.setVisibility(View.VISIBLE);
                } else {
                    ivHistoryBtn.setVisibility(View.GONE);
                }
                gameDetail = new Gson().fromJson(roomSocketEvent.getMsg(), GameDetail.class);
                if (gameDetail == null) {
                    return;
                }
                List<GameDetail.DaGameall> da_game_all = gameDetail.getDa_game_all();
                GameDetail.DaGameall gameall;
                // game_runing is compared as a string. Values not listed here change nothing in
                // the switch, but they still reach the per-player pass below and are handled by
                // its final waiting branch, as are "0" to "2" and "9".
                switch (gameDetail.getGame_runing()) {
                    case "0":
                    case "1":
                    case "2":
                        // Only the room host (room_compere) or a room manager sees the begin,
                        // invite and end controls.
                        if (roomInfo.getRoom_compere().equals(myUserId) || isRoomManger) {
                            img_game_begin.setVisibility(View.VISIBLE);
                            img_invite.setVisibility(View.VISIBLE);
                            img_game_end.setVisibility(View.VISIBLE);
                        } else {
                            img_game_begin.setVisibility(View.GONE);
                            img_invite.setVisibility(View.GONE);
                            img_game_end.setVisibility(View.GONE);
                        }
                        game_result.setVisibility(View.GONE);
                        // Drops the previous round's dice and the shown flag, so the next result
                        // starts hidden behind the look button.
                        currrntShaiziResult = null;
                        haveShowShaiziResult = false;
                        jiaodian_view.setVisibility(View.GONE);
                        break;
                    case "3":
                        img_game_end.setVisibility(View.GONE);
                        img_game_begin.setVisibility(View.GONE);
                        img_invite.setVisibility(View.GONE);
                        if (ObjectUtils.isNotEmpty(da_game_all) && isIntheGame(da_game_all)) {
                            // Seconds left in the shaking countdown: the server deadline minus
                            // local time minus serviceTime, truncated by integer division. With a
                            // deadline of 1,000,030,000 ms, a local time of 1,000,000,000 ms and
                            // serviceTime 5,000, this gives (30,000 - 5,000) / 1000 = 25. Anything
                            // under one full second gives 0, and 0 or less shows nothing.
                            long time = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
                            if (time > 0) {
                                img_game_yao.setVisibility(View.VISIBLE);
                                tv_shai_time.setVisibility(View.VISIBLE);
                                timeShaiziTimeSec = time;
                            }
                        }
                        break;
                    case "4":
                        if (kaipai_view != null) {
                            kaipai_view.setVisibility(View.GONE);
                        }
                        img_kaipai_state.setVisibility(View.GONE);
                        img_game_yao.setVisibility(View.GONE);
                        tv_shai_time.setVisibility(View.GONE);
                        // Zeroed, rather than left at the initial -1, once the shaking stage is
                        // over. Stage "5" does the same.
                        timeShaiziTimeSec = 0;
                        if (gameDetail.getUserid_jiaopai().equals(myUserId)) {
                            // Only acts while the calling panel is still hidden. Repeated updates
                            // in stage "4" therefore neither restart secLeftJiaodian nor open the
                            // calling dialog again.
                            if (rel_jiaopai_view.getVisibility() != View.VISIBLE) {
                                // Same deadline arithmetic as stage "3". A remaining time of 0 or
                                // less leaves the panel hidden.
                                long time = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
                                if (time > 0) {
                                    secLeftJiaodian = time;
                                    // isinAllMicPos returning 0 selects the player drawn in the
                                    // separate game panel (lin_game_view, lin_addtime). Any other
                                    // result is shown through the player's Micinfo entry and
                                    // refreshed by the adapter.
                                    if (isinAllMicPos(myUserId) == 0) {
                                        lin_addtime.setVisibility(View.VISIBLE);
                                        tv_time_left_sec.setText("" + secLeftJiaodian);
                                    } else {
                                        Micinfo micinfo = isinMic(myUserId);
                                        if (micinfo != null) {
                                            micinfo.setAddTime(true);
                                        }
                                    }
                                    rel_jiaopai_view.setVisibility(View.VISIBLE);
                                    jiaodian_view.setVisibility(View.GONE);
                                    showJiaoPaiDialog();
                                }
                            }
                        } else {
                            if (ObjectUtils.isNotEmpty(da_game_all)) {
                                for (GameDetail.DaGameall item : da_game_all) {
                                    if (item.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                        gameall = item;
                                        // A number_shu that is set and not "0" means the call has
                                        // been made, so the result view replaces the calling view.
                                        // An empty value or "0" shows the call as still in
                                        // progress.
                                        if (!TextUtils.isEmpty(gameDetail.getNumber_shu()) && !gameDetail.getNumber_shu().equals("0")) {
                                            someone_jiaopai_view.setVisibility(View.GONE);
                                            showSomeOneJiaodianView(gameall, false, false, false);
                                        } else {
                                            jiaodian_view.setVisibility(View.GONE);
                                            showSomeoneJiaopai(gameall);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case "5":
                        someone_jiaopai_view.setVisibility(View.GONE);
                        img_game_yao.setVisibility(View.GONE);
                        tv_shai_time.setVisibility(View.GONE);
                        timeShaiziTimeSec = 0;
                        rel_jiaopai_view.setVisibility(View.GONE);
                        if (ObjectUtils.isNotEmpty(da_game_all)) {
                            for (GameDetail.DaGameall item : da_game_all) {
                                // The first loop skips the calling player and maps each server
                                // kai_pai_state onto the mic entry: 1 becomes 2 (not opening), 0
                                // becomes 1 (opening in progress), and any other value becomes 0
                                // (nothing shown). The player at position 0 gets the same meaning
                                // through the bukai and kaipai_ing images instead.
                                if (!gameDetail.getUserid_jiaopai().equals(item.getUserid())) {
                                    if (isinAllMicPos(item.getUserid()) == 0) {
                                        if (item.getKai_pai_state() == 1) {
                                            img_kaipai_state.setImageResource(R.drawable.bukai);
                                            img_kaipai_state.setVisibility(View.VISIBLE);
                                        } else if (item.getKai_pai_state() == 0) {
                                            img_kaipai_state.setImageResource(R.drawable.kaipai_ing);
                                            img_kaipai_state.setVisibility(View.VISIBLE);
                                        } else {
                                            img_kaipai_state.setVisibility(View.GONE);
                                        }
                                    } else {
                                        Micinfo micinfo = isinMic(item.getUserid());
                                        if (micinfo != null) {
                                            if (item.getKai_pai_state() == 1) {
                                                micinfo.setKaiPaiState(2);
                                            } else if (item.getKai_pai_state() == 0) {
                                                micinfo.setKaiPaiState(1);
                                            } else {
                                                micinfo.setKaiPaiState(0);
                                            }
                                        }
                                    }
                                }
                            }
                            // The second loop has no break, so both checks run for every entry.
                            // The open dialog is offered only to this user, only when they are not
                            // the caller and only while their kai_pai_state is 0.
                            for (GameDetail.DaGameall item : da_game_all) {
                                if (item.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                    showSomeOneJiaodianView(item, true, false, false);
                                }
                                if (item.getUserid().equals(myUserId)) {
                                    if (item.getKai_pai_state() == 0 && !gameDetail.getUserid_jiaopai().equals(myUserId)) {
                                        if (kaipai_view != null) {
                                            kaipai_view.setVisibility(View.GONE);
                                        }
                                        showKaiPaiDialog();
                                    }
                                }
                            }
                        }
                        break;
                    case "6":
                        img_kaipai_state.setVisibility(View.GONE);
                        if (someone_jiaopai_view != null) {
                            someone_jiaopai_view.setVisibility(View.GONE);
                        }
                        if (rel_jiaopai_view != null) {
                            rel_jiaopai_view.setVisibility(View.GONE);
                        }
                        img_kaipai_state.setVisibility(View.GONE);
                        for (GameDetail.DaGameall item : da_game_all) {
                            if (item.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                showSomeOneJiaodianView(item, false, true, false);
                            }
                            // The pi dialog goes only to this user, only when they are the caller
                            // and only while their kai_pai_state is 0.
                            if (item.getUserid().equals(myUserId) && item.getUserid().equals(gameDetail.getUserid_jiaopai()) && item.getKai_pai_state() == 0) {
                                showPiDialog();
                            }
                        }
                        break;
                    case "7":
                        img_kaipai_state.setVisibility(View.GONE);
                        if (someone_jiaopai_view != null) {
                            someone_jiaopai_view.setVisibility(View.GONE);
                        }
                        img_kaipai_state.setVisibility(View.GONE);
                        for (GameDetail.DaGameall item : da_game_all) {
                            if (item.getUserid().equals(gameDetail.getUserid_jiaopai())) {/*交点动画*/
                                showSomeOneJiaodianView(item, false, false, true);
                            }
                            // Unlike stage "6", the dialog here is tied to kaipai_userid rather
                            // than the caller. The caller still gets the animated view above.
                            if (item.getUserid().equals(myUserId) && item.getUserid().equals(gameDetail.getKaipai_userid()) && item.getKai_pai_state() == 0) {
                                showFaPiDialog();
                            }
                        }
                        break;
                    case "9":
                        img_kaipai_state.setVisibility(View.GONE);
                        if (roomInfo.getRoom_compere().equals(myUserId) || isRoomManger) {/*房主显示开始按钮*/
                            img_game_begin.setVisibility(View.VISIBLE);
                            img_invite.setVisibility(View.VISIBLE);
                            img_game_end.setVisibility(View.VISIBLE);
                        } else {
                            img_game_begin.setVisibility(View.GONE);
                            img_invite.setVisibility(View.GONE);
                            img_game_end.setVisibility(View.GONE);
                        }
                        if (jiaodian_view != null) {
                            jiaodian_view.setVisibility(View.GONE);
                        }
                        lin_game_view.setVisibility(View.INVISIBLE);
                        game_result.setVisibility(View.GONE);
                        currrntShaiziResult = null;
                        haveShowShaiziResult = false;
                        if (someone_jiaopai_view != null) {
                            someone_jiaopai_view.setVisibility(View.GONE);
                        }
                        if (kaipai_view != null) {
                            kaipai_view.setVisibility(View.GONE);
                        }
                        if (jiaodian_view != null) {
                            jiaodian_view.setVisibility(View.GONE);
                        }

                        if (fanpi_view != null) {
                            fanpi_view.setVisibility(View.GONE);
                        }

                        if (pi_view != null) {
                            pi_view.setVisibility(View.GONE);
                        }

                        // Ends the timer for the finished round and clears the field, so the check
                        // at the top creates a new one on the next detail.
                        if (gameDisposable != null && !gameDisposable.isDisposed()) {
                            gameDisposable.dispose();
                            gameDisposable = null;
                        }
                        // With no players left, this is the only place mic state is cleared. When
                        // players remain, the per-player pass below resets and redraws them.
                        if (ObjectUtils.isEmpty(da_game_all) && micAdapter != null) {
                            for (Micinfo micinfo : miclist) {
                                micinfo.setGameState(0);
                                micinfo.setAddTime(false);
                            }
                            micAdapter.setNewData(miclist);
                        }
                        break;
                }
                // Per-player pass. Every mic entry is first reset to game state 0. Kai pai state
                // is also reset, except in stage "5", so the values the switch just set there
                // survive. Shake animation is also reset, except in stage "3". This reset has to
                // run after the switch and before the loop.
                if (ObjectUtils.isNotEmpty(da_game_all)) {
                    for (Micinfo micinfo : miclist) {
                        if (!gameDetail.getGame_runing().equals("5")) {
                            micinfo.setKaiPaiState(0);
                        }
                        if (!gameDetail.getGame_runing().equals("3")) {
                            micinfo.setShowYaoanim(false);
                        }
                        micinfo.setGameState(0);
                    }
                    // The panel starts hidden. It becomes visible only when a player holds
                    // position 0.
                    lin_game_view.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < da_game_all.size(); i++) {
                        gameall = da_game_all.get(i);
                        if (gameDetail.getGame_runing().equals("3")) {
                            if (gameall.getUserid().equals(myUserId)) {
                                if (isinAllMic(gameall.getUserid()) == null) {
                                    // This user is listed in the game but not on any mic, so
                                    // upOrDownMic is sent with their seat. The same step repeats
                                    // in stages "4" to "7".
                                    ChatRoomSocketApi.upOrDownMic(gameall.getWeizi());
                                }
                                // After three shakes the shake button is hidden for the rest of
                                // the stage.
                                if (gameall.getNumber_yao() >= 3) {
                                    //摇到三次自动隐藏
                                    img_game_yao.setVisibility(View.GONE);
                                }
                            }
                            if (isinAllMicPos(gameall.getUserid()) == 0) {
                                if (gameall.getUserid().equals(myUserId)) {
                                    // A first die of 0 means no dice have been rolled yet, so the
                                    // panel is shown without buttons or faces.
                                    if (gameall.getOne() == 0) {
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.INVISIBLE);
                                        game_result.setVisibility(View.GONE);
                                    } else {//显示色子
                                        // haveShowShaiziResult decides between drawing the five
                                        // faces directly and offering the look button first. It is
                                        // cleared only when a round resets.
                                        if (haveShowShaiziResult) {
                                            btn_look_shai.setVisibility(View.GONE);
                                            game_result.setVisibility(View.VISIBLE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            lin_game_view.setVisibility(View.INVISIBLE);
                                            img_game_size1.setImageResource(getShaiziDrawable(gameall.getOne()));
                                            img_game_size2.setImageResource(getShaiziDrawable(gameall.getTwo()));
                                            img_game_size3.setImageResource(getShaiziDrawable(gameall.getThree()));
                                            img_game_size4.setImageResource(getShaiziDrawable(gameall.getFour()));
                                            img_game_size5.setImageResource(getShaiziDrawable(gameall.getFive()));
                                        } else {
                                            lin_game_view.setVisibility(View.VISIBLE);
                                            lin_game_buttons.setVisibility(View.VISIBLE);
                                            game_result.setVisibility(View.GONE);
                                            btn_game_go.setVisibility(View.GONE);
                                            btn_exit_game.setVisibility(View.GONE);
                                            btn_game_begining.setVisibility(View.GONE);
                                            btn_game_begin.setVisibility(View.GONE);
                                            btn_look_shai.setVisibility(View.VISIBLE);
                                        }
                                        // The dice are kept whether or not they are shown, so the
                                        // look button can reveal them later.
                                        currrntShaiziResult = new ShaiziResult();
                                        currrntShaiziResult.setOne(gameall.getOne());
                                        currrntShaiziResult.setTwo(gameall.getTwo());
                                        currrntShaiziResult.setThree(gameall.getThree());
                                        currrntShaiziResult.setFour(gameall.getFour());
                                        currrntShaiziResult.setFive(gameall.getFive());
                                    }
                                } else {
                                    lin_game_view.setVisibility(View.VISIBLE);
                                    lin_game_buttons.setVisibility(View.INVISIBLE);
                                    game_result.setVisibility(View.GONE);
                                }
                                if (!gameall.getUserid().equals(myUserId)) {
                                    // The background must be an AnimationDrawable, or the cast
                                    // throws. The isRunning check stops repeated updates from
                                    // restarting the animation at its first frame.
                                    yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                                    if (yaoAnimationDrawable != null) {
                                        if (!yaoAnimationDrawable.isRunning()) {
                                            yaoAnimationDrawable.start();
                                            yaoAnimationDrawable.setVisible(true, false);
                                        }
                                    }
                                }
                            } else {
                                if (ObjectUtils.isNotEmpty(miclist)) {
                                    // Converts a seat number (weizi) to a miclist index by
                                    // subtracting 2, so weizi 2 is index 0 and weizi 5 is index 3.
                                    // Seats below 2 never touch miclist.
                                    if (gameall.getWeizi() - 2 >= 0) {
                                        final Micinfo micinfo = miclist.get(gameall.getWeizi() - 2);
                                        micinfo.setGameState(3);
                                        if (gameall.getUserid().equals(myUserId)) {
                                            if (gameall.getState_se() == 3) {
                                                currrntShaiziResult = new ShaiziResult();
                                                currrntShaiziResult.setOne(gameall.getOne());
                                                currrntShaiziResult.setTwo(gameall.getTwo());
                                                currrntShaiziResult.setThree(gameall.getThree());
                                                currrntShaiziResult.setFour(gameall.getFour());
                                                currrntShaiziResult.setFive(gameall.getFive());
                                            }
                                            // In stage "3" the result is refreshed only when
                                            // state_se is 3. Otherwise the entry gets whatever
                                            // currrntShaiziResult already holds, which may be null
                                            // after a reset.
                                            micinfo.setShaiziResult(currrntShaiziResult);
                                            micinfo.setShowGameResult(haveShowShaiziResult);
                                        } else {
                                            micinfo.setShaiziResult(null);
                                            micinfo.setShowGameResult(false);
                                        }
                                        if (!gameall.getUserid().equals(myUserId)) {
                                            micinfo.setShowYaoanim(true);
                                        }
                                    }
                                }
                            }
                        } else if (gameDetail.getGame_runing().equals("4")) {
                            if (gameall.getUserid().equals(myUserId)) {
                                if (isinAllMic(gameall.getUserid()) == null) {
                                    ChatRoomSocketApi.upOrDownMic(gameall.getWeizi());
                                }
                            }
                            if (isinAllMicPos(gameall.getUserid()) == 0) {
                                lin_game_view.setVisibility(View.VISIBLE);
                                lin_game_buttons.setVisibility(View.INVISIBLE);
                                if (gameall.getState_se() == 3) {
                                    lin_game_buttons.setVisibility(View.VISIBLE);
                                    btn_game_go.setVisibility(View.GONE);
                                    btn_exit_game.setVisibility(View.GONE);
                                    btn_game_begining.setVisibility(View.GONE);
                                    btn_game_begin.setVisibility(View.GONE);
                                    if (gameall.getUserid().equals(myUserId)) {
                                        currrntShaiziResult = new ShaiziResult();
                                        currrntShaiziResult.setOne(gameall.getOne());
                                        currrntShaiziResult.setTwo(gameall.getTwo());
                                        currrntShaiziResult.setThree(gameall.getThree());
                                        currrntShaiziResult.setFour(gameall.getFour());
                                        currrntShaiziResult.setFive(gameall.getFive());
                                        if (haveShowShaiziResult) {
                                            btn_look_shai.setVisibility(View.GONE);
                                            game_result.setVisibility(View.VISIBLE);
                                            lin_game_view.setVisibility(View.INVISIBLE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            img_game_size1.setImageResource(getShaiziDrawable(gameall.getOne()));
                                            img_game_size2.setImageResource(getShaiziDrawable(gameall.getTwo()));
                                            img_game_size3.setImageResource(getShaiziDrawable(gameall.getThree()));
                                            img_game_size4.setImageResource(getShaiziDrawable(gameall.getFour()));
                                            img_game_size5.setImageResource(getShaiziDrawable(gameall.getFive()));
                                        } else {
                                            btn_look_shai.setVisibility(View.VISIBLE);
                                            game_result.setVisibility(View.GONE);
                                            lin_game_buttons.setVisibility(View.VISIBLE);
                                            lin_game_view.setVisibility(View.VISIBLE);
                                            btn_game_go.setVisibility(View.GONE);
                                            btn_exit_game.setVisibility(View.GONE);
                                            btn_game_begining.setVisibility(View.GONE);
                                            btn_game_begin.setVisibility(View.GONE);
                                        }
                                    } else {
                                        game_result.setVisibility(View.GONE);
                                        lin_game_buttons.setVisibility(View.INVISIBLE);
                                        lin_game_view.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Runs for the position-0 player in stage "4". It stops the
                                // shaking animation and rewinds it to frame 0, so it starts
                                // cleanly next round.
                                yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                                if (yaoAnimationDrawable != null) {
                                    if (yaoAnimationDrawable.isRunning()) {
                                        yaoAnimationDrawable.stop();
                                        yaoAnimationDrawable.selectDrawable(0);
                                    }
                                }
                            } else {
                                if (ObjectUtils.isNotEmpty(miclist)) {
                                    if (gameall.getWeizi() - 2 >= 0) {
                                        final Micinfo micinfo = miclist.get(gameall.getWeizi() - 2);
                                        micinfo.setShowYaoanim(false);
                                        micinfo.setGameState(4);
                                        // Only a state_se of 3 updates the result fields. Other
                                        // values keep the entry's previous result.
                                        if (gameall.getState_se() == 3) {
                                            if (gameall.getUserid().equals(myUserId)) {
                                                micinfo.setShowGameResult(haveShowShaiziResult);
                                                currrntShaiziResult = new ShaiziResult();
                                                currrntShaiziResult.setOne(gameall.getOne());
                                                currrntShaiziResult.setTwo(gameall.getTwo());
                                                currrntShaiziResult.setThree(gameall.getThree());
                                                currrntShaiziResult.setFour(gameall.getFour());
                                                currrntShaiziResult.setFive(gameall.getFive());
                                                micinfo.setShaiziResult(currrntShaiziResult);
                                            } else {
                                                micinfo.setShowGameResult(false);
                                                micinfo.setShaiziResult(null);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (gameDetail.getGame_runing().equals("5") || gameDetail.getGame_runing().equals("6") || gameDetail.getGame_runing().equals("7")) {
                            if (gameall.getUserid().equals(myUserId)) {
                                if (isinAllMic(gameall.getUserid()) == null) {
                                    ChatRoomSocketApi.upOrDownMic(gameall.getWeizi());
                                }
                            }
                            if (isinAllMicPos(gameall.getUserid()) == 0) {
                                lin_game_buttons.setVisibility(View.VISIBLE);
                                btn_game_go.setVisibility(View.GONE);
                                btn_exit_game.setVisibility(View.GONE);
                                btn_game_begining.setVisibility(View.GONE);
                                btn_game_begin.setVisibility(View.GONE);
                                game_result.setVisibility(View.GONE);
                                if (gameall.getUserid().equals(myUserId)) {
                                    currrntShaiziResult = new ShaiziResult();
                                    currrntShaiziResult.setOne(gameall.getOne());
                                    currrntShaiziResult.setTwo(gameall.getTwo());
                                    currrntShaiziResult.setThree(gameall.getThree());
                                    currrntShaiziResult.setFour(gameall.getFour());
                                    currrntShaiziResult.setFive(gameall.getFive());
                                    if (haveShowShaiziResult) {
                                        btn_look_shai.setVisibility(View.GONE);
                                        game_result.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.INVISIBLE);
                                        lin_game_view.setVisibility(View.INVISIBLE);
                                        img_game_size1.setImageResource(getShaiziDrawable(gameall.getOne()));
                                        img_game_size2.setImageResource(getShaiziDrawable(gameall.getTwo()));
                                        img_game_size3.setImageResource(getShaiziDrawable(gameall.getThree()));
                                        img_game_size4.setImageResource(getShaiziDrawable(gameall.getFour()));
                                        img_game_size5.setImageResource(getShaiziDrawable(gameall.getFive()));
                                    } else {
                                        btn_look_shai.setVisibility(View.VISIBLE);
                                        game_result.setVisibility(View.GONE);
                                        lin_game_buttons.setVisibility(View.VISIBLE);
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        btn_game_go.setVisibility(View.GONE);
                                        btn_exit_game.setVisibility(View.GONE);
                                        btn_game_begining.setVisibility(View.GONE);
                                        btn_game_begin.setVisibility(View.GONE);
                                    }
                                } else {
                                    game_result.setVisibility(View.GONE);
                                    lin_game_buttons.setVisibility(View.INVISIBLE);
                                    lin_game_view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (ObjectUtils.isNotEmpty(miclist)) {
                                    if (gameall.getWeizi() - 2 >= 0) {
                                        final Micinfo micinfo = miclist.get(gameall.getWeizi() - 2);
                                        micinfo.setShowYaoanim(false);
                                        micinfo.setGameState(5);
                                        if (gameall.getUserid().equals(myUserId)) {
                                            currrntShaiziResult = new ShaiziResult();
                                            currrntShaiziResult.setOne(gameall.getOne());
                                            currrntShaiziResult.setTwo(gameall.getTwo());
                                            currrntShaiziResult.setThree(gameall.getThree());
                                            currrntShaiziResult.setFour(gameall.getFour());
                                            currrntShaiziResult.setFive(gameall.getFive());
                                            micinfo.setShaiziResult(currrntShaiziResult);
                                            micinfo.setShowGameResult(haveShowShaiziResult);
                                        } else {
                                            micinfo.setShaiziResult(null);
                                            micinfo.setShowGameResult(false);
                                        }
                                    }
                                }
                            }
                        } else {//等待开始
                            // Waiting branch. It clears the low-balance flag, restores the normal
                            // shake image and hides the add-time row before any seat-specific
                            // changes.
                            isNeedFeeToyao = false;
                            btn_look_shai.setVisibility(View.GONE);
                            img_game_yao.setImageResource(R.drawable.yao);
                            lin_addtime.setVisibility(View.GONE);
                            if (isinAllMicPos(gameall.getUserid()) == 0) {
                                // Clears the result on the first entry of the full mic list, the
                                // one matched by position 0.
                                micAlllist.get(0).setShaiziResult(null);
                                // state_se 0 means waiting and 1 means playing. Any other value
                                // leaves the buttons as they were.
                                if (gameall.getState_se() == 0) {//等待开始
                                    lin_game_view.setVisibility(View.VISIBLE);
                                    lin_game_buttons.setVisibility(View.VISIBLE);
                                    if (gameall.getUserid().equals(myUserId)) {
                                        btn_game_go.setVisibility(View.VISIBLE);
                                        btn_exit_game.setVisibility(View.VISIBLE);
                                        btn_game_begining.setVisibility(View.GONE);
                                        btn_game_begin.setVisibility(View.GONE);
                                    } else {
                                        btn_game_go.setVisibility(View.GONE);
                                        btn_exit_game.setVisibility(View.GONE);
                                        btn_game_begining.setVisibility(View.GONE);
                                        btn_game_begin.setVisibility(View.VISIBLE);
                                    }
                                } else if (gameall.getState_se() == 1) {//游戏中
                                    lin_game_view.setVisibility(View.VISIBLE);
                                    lin_game_buttons.setVisibility(View.VISIBLE);
                                    btn_game_go.setVisibility(View.GONE);
                                    btn_exit_game.setVisibility(View.GONE);
                                    btn_game_begining.setVisibility(View.VISIBLE);
                                    btn_game_begin.setVisibility(View.GONE);
                                }
                            } else {
                                if (ObjectUtils.isNotEmpty(miclist)) {
                                    if (gameall.getWeizi() - 2 >= 0) {
                                        final Micinfo micinfo = miclist.get(gameall.getWeizi() - 2);
                                        micinfo.setShaiziResult(null);
                                        micinfo.setAddTime(false);
                                        // Mic game states used in this method: 0 not in game, 1
                                        // waiting (state_se 0), 2 in game (state_se 1), 3 stage
                                        // "3", 4 stage "4", 5 stages "5" to "7". Other state_se
                                        // values leave the entry at 0 from the reset above.
                                        if (gameall.getState_se() == 0) {
                                            micinfo.setGameState(1);
                                        } else if (gameall.getState_se() == 1) {
                                            micinfo.setGameState(2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The adapter is refreshed once, after every player has been applied.
                    AppLog.e("列表刷新14");
                    micAdapter.setNewData(miclist);
                }
            } else {
                // "201" clears the whole game overlay, resets every mic entry to state 0 and hides
                // the rule button.
                if (roomSocketEvent.getMsg().equals("201")) {
                    if (img_invite != null) {
                        img_invite.setVisibility(View.GONE);
                    }
                    img_game_begin.setVisibility(View.GONE);
                    img_game_end.setVisibility(View.GONE);
                    jiaodian_view.setVisibility(View.GONE);
                    someone_jiaopai_view.setVisibility(View.GONE);
                    rel_jiaopai_view.setVisibility(View.GONE);
                    kaipai_view.setVisibility(View.GONE);
                    pi_view.setVisibility(View.GONE);
                    fanpi_view.setVisibility(View.GONE);
                    lin_game_view.setVisibility(View.INVISIBLE);
                    game_result.setVisibility(View.GONE);
                    if (micAdapter != null) {
                        for (int i = 0; i < miclist.size(); i++) {
                            Micinfo micinfo = miclist.get(i);
                            micinfo.setGameState(0);
                        }
                        AppLog.e("列表刷新15");
                        micAdapter.setNewData(miclist);
                    }
                    imgGameRule.setVisibility(View.GONE);
                } else {
                    // Any other short message only redraws the mic list with its current state.
                    if (micAdapter != null) {
                        micAdapter.setNewData(miclist);
                    }
                }
                // Every short status message ends the running game timer.
                if (gameDisposable != null && !gameDisposable.isDisposed()) {
                    gameDisposable.dispose();
                    gameDisposable = null;
                }
            }
        } catch (Exception e) {
        }
    }



    private void showJiaoPaiDialog() {
        // Cleared so that a count picked in an earlier round cannot be sent. Each face tap is
        // refused until a count is chosen again.
        this.currentShaiCount = "";

        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        ImageView img6 = findViewById(R.id.img6);

        CheckBox cb_zhai = findViewById(R.id.cb_zhai);

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "1");

            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "2");
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "3");
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "4");
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "5");
            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "6");
            }
        });


        Group lin_top = findViewById(R.id.lin_top);
        Group frm_bottom = findViewById(R.id.frm_bottom);
        if (gameDetail != null) {

            // The zhai row appears only when number_zhai is "1". When zhai is already active
            // (state "1"), the checkbox offers to break it.
            if (gameDetail.getNumber_zhai().equals("1")) {

                if (gameDetail.getGame_state_zhai().equals("1")) {
                    cb_zhai.setText("破斋");
                } else {
                    cb_zhai.setText("斋");
                }


            } else {
                frm_bottom.setVisibility(View.GONE);
            }

        }


        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycle_view);

        LinearLayoutManager manager = new LinearLayoutManager(BaseLiveActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager);


        List<ShaiSelectCount> shaiSelectCounts = new ArrayList<>();

        // Needs gameDetail and its player list to be non-null here.
        int personSize = gameDetail.getDa_game_all().size();


        int minDei = 0;
        if (!TextUtils.isEmpty(gameDetail.getNumber_sum())) {
            minDei = Integer.valueOf(gameDetail.getNumber_sum());
        }

        // The lowest selectable count is at least the number of players. For example, 4 players
        // with number_sum "6" give counts 6 to 20, and with number_sum "2" they give 4 to 20. A
        // number_sum above five per player leaves the list empty.
        if (minDei <= personSize) {
            minDei = personSize;
        }


        // selectable counts run from the current bid (at least one per player) up to five per player
        for (int i = minDei; i < personSize * 5 + 1; i++) {
            shaiSelectCounts.add(new ShaiSelectCount(i + "", false));
        }

        ShaiCountAdapter shaiCountAdapter = new ShaiCountAdapter(shaiSelectCounts, BaseLiveActivity.this);
        shaiCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The face row appears only after a count is picked.
                lin_top.setVisibility(View.VISIBLE);

                // Clears every flag before setting one, so exactly one count is marked.
                for (ShaiSelectCount shaiSelectCount : shaiSelectCounts) {
                    shaiSelectCount.setSelect(false);
                }

                shaiSelectCounts.get(position).setSelect(true);


                adapter.setNewData(shaiSelectCounts);

                currentShaiCount = shaiSelectCounts.get(position).getCount();


            }
        });


        recycleView.setAdapter(shaiCountAdapter);


    }


    private void showKaiPaiDialog() {
        kaiapiDialogSecCur = 0;
        // Remaining time is the deadline minus the current server time (local time plus
        // serviceTime). For example, a deadline of 100000, a local time of 40000 and an offset of
        // 10000 give 50000 ms, which is 50 s. getDaojishi_time must be a decimal millisecond
        // value, or Long.valueOf throws.
        long daoji = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
        // Integer division truncates toward zero, so anything from -999 to 0 ms becomes 0 and
        // passes the negative check below.
        this.kaiapiDialogSec = (daoji / 1000);

        AppLog.e("开牌倒计时 = " + kaiapiDialogSec);
        // When the deadline has already passed, the panel is not shown and its buttons keep their
        // earlier listeners.
        if (kaiapiDialogSec < 0) {
            Log.e("zs", "开牌倒计时小于0");
            return;
        }
        Log.e("zs", "开牌倒计时" + kaiapiDialogSec);

        this.kaiapiDialogSecCur = 0;

        ImageView img_kai = (ImageView) kaipai_view.findViewById(R.id.img_kai);
        ImageView img_notkai = (ImageView) kaipai_view.findViewById(R.id.img_notkai);
        ImageView img_pi = (ImageView) kaipai_view.findViewById(R.id.img_pi);

        quareProgress.setVisibility(View.VISIBLE);
        quareProgress.setProgress(99);

        if (gameDetail.getNumber_pi().equals("1")) {
            img_pi.setVisibility(View.VISIBLE);
        } else {
            img_pi.setVisibility(View.GONE);
        }


        img_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.kaipai(true);
                // Remembers which choice was sent so the reply handler can tell an open from a
                // decline.
                isKaipai = true;
            }
        });
        img_notkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.kaipai(false);
                isKaipai = false;
            }
        });
        img_pi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.sendPi();
            }
        });
        kaipai_view.setVisibility(View.VISIBLE);

    }

    @Override
    public void receviceKaipaiResponce(SocketEvent event) {
        super.receviceKaipaiResponce(event);
        hideSocketLoading();
        // The panel closes on every reply, including error codes. Codes not listed below close it
        // without a toast.
        if (kaipai_view != null) kaipai_view.setVisibility(View.GONE);
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    if(isKaipai){

                    }
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("当前为叫牌人，不能开牌");
                    break;
                case "203":
                    toast("被开参数错误");
                    break;
                case "204":
                    toast("已有开牌人");
                    break;
                case "209":
                    toast("不是开牌状态");
                    break;
            }

        }
    }

    @Override
    public void receviceSomeoneKaipai(SocketEvent event) {
        super.receviceSomeoneKaipai(event);
        if (event != null) {
            try {
                // The sender's display name is the part of otherTip before the first comma. The
                // full otherTip is still stored below.
                String userName = event.getNewsBean().getOtherTip().split(",")[0];


                MsgBean msgBean = new MsgBean();
                msgBean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                msgBean.setUserName(userName);
                msgBean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                msgBean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                msgBean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                msgBean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                msgBean.setCurrentUserId(myUserId);
                msgBean.setIsRead(false);
                msgBean.setIsSelf(false);
                msgBean.setContent(event.getNewsBean().getContent());
                msgBean.setNewsType(23);
                msgBean.setSendTime(event.getNewsBean().getTime());
                msgBean.setUid(event.getNewsBean().getUid());
                // The sender id is the part of the event's user name before the first '-'.
                msgBean.setUserSendId(event.getUserName().split("-")[0]);
                msgBean.setCurrentUserId(myUserId);
                msgBean.setShaiziCount(event.getNewsBean().getShaiziCount());

                datas.add(msgBean);
                notifyMessageList();
            } catch (Exception e) {

            }
        }
    }

    private void showPiDialog() {
        this.piDialogSecCur = 0;
        // Same server-adjusted countdown as the open panel. A negative value leaves pi_view
        // hidden.
        long daoji = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
        this.piDialogSec = (daoji / 1000);
        if (piDialogSec < 0) {
            Log.e("zs", "劈牌倒计时小于0");
            return;
        }
        Log.e("zs", "劈牌倒计时" + piDialogSec);

        // These views use the same ids as the open panel, looked up inside pi_view. Here kai and
        // notkai answer a pi, and pi sends a counter-pi.
        ImageView img_kai = (ImageView) pi_view.findViewById(R.id.img_kai);
        ImageView img_notkai = (ImageView) pi_view.findViewById(R.id.img_notkai);
        ImageView img_pi = (ImageView) pi_view.findViewById(R.id.img_pi);
        quareProgress.setVisibility(View.VISIBLE);

        this.piDialogSecCur = 0;
        quareProgress.setProgress(99);

        img_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreePi(true);
            }
        });
        img_notkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreePi(false);
            }
        });
        img_pi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.sendFanPi();
            }
        });
        pi_view.setVisibility(View.VISIBLE);

    }


    private void jiaodian(CheckBox cb_zhai, String count) {

        if (gameDetail != null) {
            showSocketLoading();

            String zhaiSatus;

            // Maps the checkbox to the zhai value sent. It is always "0" when zhai is off for the
            // game. In state "1", checked sends "2" and unchecked sends "1". In any other state,
            // checked sends "1" and unchecked sends "0".
            if (gameDetail.getNumber_zhai().equals("0")) {
                zhaiSatus = "0";
            } else {
                if (gameDetail.getGame_state_zhai().equals("1")) {
                    zhaiSatus = cb_zhai.isChecked() ? "2" : "1";
                } else if (gameDetail.getGame_state_zhai().equals("2")) {
                    zhaiSatus = cb_zhai.isChecked() ? "1" : "0";
                } else {
                    zhaiSatus = cb_zhai.isChecked() ? "1" : "0";
                }
            }


            // The chosen count goes first and the tapped face (a value from "1" to "6") goes
            // second.
            ChatRoomSocketApi.jiaoDian(currentShaiCount, count, zhaiSatus);
        }

    }


    @Override
    public void receviceServiceTime(SocketEvent event) {
        super.receviceServiceTime(event);
        try {


            // Stores server minus local time. For example, a server time of 1,000,500 read at
            // local time 1,000,000 gives 500. If the message is not a number, the offset becomes 0
            // and countdowns fall back to the local clock.
            serviceTime = Long.parseLong(event.getMsg()) - System.currentTimeMillis();

        } catch (Exception e) {
            serviceTime = 0;
        }

    }

    private void showSomeOneJiaodianView(GameDetail.DaGameall dagame, boolean isInputText, boolean isPu, boolean isPiFan) {


        if (ObjectUtils.isNotEmpty(gameDetail)) {

            jiaodian_view.setVisibility(View.VISIBLE);

            CircleImageView img_head = jiaodian_view.findViewById(R.id.img_head);
            TextView tv_name = jiaodian_view.findViewById(R.id.tv_name);
            TextView tv_id = jiaodian_view.findViewById(R.id.tv_id);
            TextView tv_count = jiaodian_view.findViewById(R.id.tv_count);
            ImageView img_result = jiaodian_view.findViewById(R.id.img_result);
            TextView tv_desc = jiaodian_view.findViewById(R.id.tv_desc);


            TextView tv_zhai = jiaodian_view.findViewById(R.id.tv_zhai);
            TextView tv_pi_desc = jiaodian_view.findViewById(R.id.tv_pi_desc);


            TextView tv_beishu = jiaodian_view.findViewById(R.id.tv_beishu);




            long daoji = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
            this.jiaodianTimesec = (daoji / 1000);
            jiaodianTimesecCur = 0;
            // An expired countdown only hides the progress bar. The bidder panel is still filled
            // in below.
            if (jiaodianTimesec < 0) {
                quareProgress.setVisibility(View.GONE);
                Log.e("zs", "叫点倒计时0");

            } else {
                quareProgress.setVisibility(View.VISIBLE);
                quareProgress.setProgress(99);

                jiaodianTimesecCur = 0;


                Log.e("zs", "叫点倒计时" + jiaodianTimesec);

            }


            // isInputText shows a finished bid (face image and count). Otherwise it shows that the
            // player is still bidding.
            if (isInputText) {

                img_result.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(gameDetail.getNumber_shu()));
                tv_name.setText(dagame.getUsername());
                ImageLoader.displayImg(this, dagame.getUser_pic(), img_head);

                // A login id that is present and not "0" is shown with the icon_lianghao icon.
                // Otherwise the numeric user id is shown with an "ID:" prefix.
                if (!TextUtils.isEmpty(dagame.getUserloginid()) && !"0".equals(dagame.getUserloginid())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
                    tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_id.setCompoundDrawablePadding(3);
                    tv_id.setText(dagame.getUserloginid());
                } else {
                    tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_id.setText("ID:" + dagame.getUserid());
                }


                tv_count.setText(gameDetail.getNumber_sum() + "个");


                tv_desc.setVisibility(View.GONE);
            } else {

                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(dagame.getUsername() + "正在叫牌中...");

            }
            // Zhai states other than "0", "1" and "2" leave the label unchanged.
            if (gameDetail.getGame_state_zhai().equals("0")) {
                tv_zhai.setText("");
            } else if (gameDetail.getGame_state_zhai().equals("1")) {
                tv_zhai.setText("斋");
            } else if (gameDetail.getGame_state_zhai().equals("2")) {
                tv_zhai.setText("破斋");
            }



            // For a pi or a counter-pi, the name, id and avatar set above are replaced with those
            // of the player whose user id matches userid_jiaopai.
            if (isPu || isPiFan) {

                List<GameDetail.DaGameall> da_game_all = gameDetail.getDa_game_all();

                if (ObjectUtils.isNotEmpty(da_game_all)) {
                    for (GameDetail.DaGameall daGameall : da_game_all) {

                        if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {

                            tv_name.setText(daGameall.getUsername());


                            if (!TextUtils.isEmpty(daGameall.getUserloginid()) && !"0".equals(daGameall.getUserloginid())) {
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
                                tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tv_id.setCompoundDrawablePadding(3);
                                tv_id.setText(daGameall.getUserloginid());
                            } else {
                                tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                tv_id.setText("ID:" + daGameall.getUserid());
                            }

                            ImageLoader.displayImg(this, daGameall.getUser_pic(), img_head);

                            // With no username_zhangyou, the loop stops here, so the multiplier
                            // and pi texts keep whatever visibility they had before.
                            if(TextUtils.isEmpty(gameDetail.getUsername_zhangyou())) break;

                            tv_beishu.setVisibility(View.VISIBLE);

                            if (isPu) {
                                tv_desc.setVisibility(View.GONE);
                                tv_pi_desc.setVisibility(View.VISIBLE);
                                tv_pi_desc.setText(gameDetail.getUsername_zhangyou() + "”劈”的" + daGameall.getUsername());

                            }
                            // This check runs after the isPu block. If both flags are set, the
                            // counter-pi text and visibility win.
                            if (isPiFan) {
                                tv_desc.setVisibility(View.VISIBLE);
                                tv_pi_desc.setVisibility(View.GONE);
                                tv_desc.setText(dagame.getUsername() + "”反劈”的" + gameDetail.getUsername_zhangyou());
                            }


                            tv_beishu.setText("X" + gameDetail.getChenng_beishu() + "倍");

                            break;
                        }
                    }
                }
            } else {
                tv_pi_desc.setVisibility(View.GONE);
                tv_beishu.setVisibility(View.GONE);
            }

        }

    }

    //显示其他人叫牌
    private void showSomeoneJiaopai(GameDetail.DaGameall daGameall) {
        // Seconds left on the shared deadline: (deadline ms − now − serviceTime) / 1000,
        // truncated. For example, a deadline of 1000060000, a now of 1000000000 and a serviceTime
        // of 0 give 60. A non-numeric deadline throws NumberFormatException. A negative result
        // returns before the view is shown.
        someoneDialogSec = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
        if (someoneDialogSec < 0) {
            Log.e("zs","其他人叫点倒计时0");
            return;
        }
        Log.e("zs","其他人叫点倒计时"+someoneDialogSec);
        someoneDialogSecCur = 0;
        // The bar restarts from 99 and the elapsed counter from 0 each time the view is shown.
        someprogress_bar.setVisibility(View.VISIBLE);
        someprogress_bar.setProgress(99);

        CircleImageView imgHead = (CircleImageView) someone_jiaopai_view.findViewById(R.id.img_head);
        TextView tvName = (TextView) someone_jiaopai_view.findViewById(R.id.tv_name);
        TextView tvId = (TextView) someone_jiaopai_view.findViewById(R.id.tv_id);
        TextView tvDesc = (TextView) someone_jiaopai_view.findViewById(R.id.tv_desc);

        ImageLoader.displayImg(this, daGameall.getUser_pic(), imgHead);
        tvName.setText(daGameall.getUsername());
        // An empty login id or "0" means no special id, so the numeric user id is shown without
        // the badge icon.
        if (TextUtils.isEmpty(daGameall.getUserloginid()) || "0".equals(daGameall.getUserloginid())) {
            tvId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvId.setText("ID:" + daGameall.getUserid());
        } else {
            tvId.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_lianghao), null, null, null);
            tvId.setCompoundDrawablePadding(3);
            tvId.setText(daGameall.getUserloginid());
        }
        tvDesc.setText(daGameall.getUsername() + "正在叫牌中...");
        someone_jiaopai_view.setVisibility(View.VISIBLE);
    }

    private void showFaPiDialog() {
        fanpiDialogSecCur = 0;
        // Same countdown formula as the other player's bid view. A negative value leaves
        // fanpi_view hidden and installs no click handlers.
        fanpiDialogSec = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
        if (fanpiDialogSec < 0) {
            Log.e("zs","反吊牌倒计时小于0");
            return;
        }
        Log.e("zs","反吊牌倒计时"+fanpiDialogSec);

        ImageView imgKai = (ImageView) fanpi_view.findViewById(R.id.img_kai);
        ImageView imgNotKai = (ImageView) fanpi_view.findViewById(R.id.img_notkai);

        quareProgress.setVisibility(View.VISIBLE);
        fanpiDialogSecCur = 0;
        quareProgress.setProgress(99);

        imgKai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator stays up until the server's reply arrives over the socket.
                showSocketLoading();
                ChatRoomSocketApi.agreeFanPi(true);
            }
        });
        imgNotKai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreeFanPi(false);
            }
        });
        fanpi_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void receviceSendBaoxiang(SocketEvent msg) {
        super.receviceSendBaoxiang(msg);
        // Any failure while building the result dialog is swallowed, so a bad message shows
        // nothing.
        try {
            showBaoxiangResultDialog(this, msg.getMsg());
        } catch (Exception e) {
        }
    }

    private void showBaoxiangResultDialog(Context mContext, String msg) {
        try {
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.dismiss();
                mResultDialog = null;
            }
            Dialog resultDialog = new Dialog(mContext, R.style.Theme_dialog);
            resultDialog.setContentView(R.layout.dialog_baoxiang_result);
            Display display = getWindowManager().getDefaultDisplay();
            Window window = resultDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = display.getWidth(); //设置宽度
            resultDialog.getWindow().setAttributes(lp);
            ImageView mIvBaoxiang = resultDialog.findViewById(R.id.iv_baoxiang);
            TextView mTvBaoxiang = resultDialog.findViewById(R.id.tv_baoxiang_name);
            //100-11
            String[] split = msg.split("-");
            // Kept in a field because receviceOpenBaoxiang later looks up the effect by this id. A
            // newer result overwrites it, so only the last box's effect can play.
            bxId = split[0];
            String num = split[1];
            List<Baoxiang> list = daoSession.getBaoxiangDao().queryBuilder().build().list();
            for (Baoxiang b : list
            ) {
                // There is no break, so if several rows match, the last one sets the image and
                // name.
                if (String.valueOf(b.getId()).equals(bxId)) {
                    ImageLoader.displayImg(this, b.getGroup_values_one(), mIvBaoxiang);
                    mTvBaoxiang.setText(b.getGroup_name() + " x" + num);
                }
            }
            // The whole "id-count" message goes back unchanged to open the box. Since the dialog
            // cannot be cancelled, this click is the only way to close it.
            mIvBaoxiang.setOnClickListener(v -> {
                resultDialog.dismiss();
                ChatRoomSocketApi.openBaoxiang(msg);
            });
            resultDialog.setCanceledOnTouchOutside(false);
            resultDialog.setCancelable(false);
            resultDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void receviceEndGameGift(SocketEvent msg) {
        super.receviceEndGameGift(msg);
        // Codes not listed in the switch are ignored without a message.
        switch (msg.getMsg()) {
            case "200": //游戏礼物发送成功
                if (mDrinkDialog != null && mDrinkDialog.isShowing()) {
                    mDrinkDialog.dismiss();
                }
                // "all" sends to every occupied seat (state "1") except the current user. The same
                // Micinfo objects are updated in place and queued in allSendGift.
                if (selectMicInfo.getUserid().equals("all")) {//全麦
                    for (int i = 0; i < micAlllist.size(); i++) {
                        if (micAlllist.get(i).getState().equals("1")) {
                            if (!micAlllist.get(i).getUserid().equals(myUserId)) {
                                if (giftType == 1) {
                                    Gift.GiftValueBean giftValueBean = new Gift.GiftValueBean();
                                    giftValueBean.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(giftValueBean);
                                    // The dialog's count already holds the multiplier.
                                    micAlllist.get(i).setGiftNum(gift1Num + "");
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                                if (giftType == 2) {
                                    Gift.GiftValueBean giftValueBean = new Gift.GiftValueBean();
                                    giftValueBean.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(giftValueBean);
                                    micAlllist.get(i).setGiftNum(gift2Num + "");
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                                if (giftType == 3) {
                                    Gift.GiftValueBean giftValueBean = new Gift.GiftValueBean();
                                    giftValueBean.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(giftValueBean);
                                    micAlllist.get(i).setGiftNum(gift3Num + "");
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                            }
                        }
                    }
                    if (allSendGift.size() > 0) {
                        // Only the first queued seat is passed on here.
                        sendAllmicGift(allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), false);
                    }
                } else {
                    // A time-based flag is made fresh for each send.
                    String gfitFlg = CommonUtils.convertStringN(System.currentTimeMillis());
                    // Only giftType 1, 2 or 3 sends anything. Any other value sends nothing.
                    if (giftType == 1) {
                        RoomGiftSendData roomGiftSendData = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), gfitFlg, giftId, gift1Num, 1);
                        SocketApi.sendRoomGiftCmd(roomGiftSendData);
                    }
                    if (giftType == 2) {
                        RoomGiftSendData roomGiftSendData = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), gfitFlg, giftId, gift2Num, 1);
                        SocketApi.sendRoomGiftCmd(roomGiftSendData);
                    }
                    if (giftType == 3) {
                        RoomGiftSendData roomGiftSendData = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), gfitFlg, giftId, gift3Num, 1);
                        SocketApi.sendRoomGiftCmd(roomGiftSendData);
                    }
                }
                break;
            case "203": //余额不足
                showRechargeDialog();
                break;
            case "201":
                ToastUtils.showShort("格式出错");
                break;
            case "202":
                ToastUtils.showShort("参数错误");
                break;
            case "204":
                ToastUtils.showShort("游戏未结束");
                break;
            case "205":
                ToastUtils.showShort("礼物不存在");
                break;
            case "206":
                ToastUtils.showShort("重复发送");
                break;
        }
    }

    @Override
    public void receviceEndBaoxiang(SocketEvent msg) {
        super.receviceEndBaoxiang(msg);
        // The same codes as the gift result, except that 205 and 206 refer to boxes. Only 200
        // closes the drink dialog.
        switch (msg.getMsg()) {
            case "200": //发送成功
                if (mDrinkDialog != null && mDrinkDialog.isShowing()) {
                    mDrinkDialog.dismiss();
                }
                break;
            case "203": //余额不足
                showRechargeDialog();
                break;
            case "201":
                ToastUtils.showShort("格式出错");
                break;
            case "202":
                ToastUtils.showShort("参数错误");
                break;
            case "204":
                ToastUtils.showShort("游戏未结束");
                break;
            case "205":
                ToastUtils.showShort("宝箱不存在");
                break;
            case "206":
                ToastUtils.showShort("已发送过礼物了");
                break;
        }
    }

    @Override
    public void receviceBaoxiangList(SocketEvent msg) {
        super.receviceBaoxiangList(msg);
        if (msg != null) {
            String msg2 = msg.getMsg();

            MsgBean msgBean = new MsgBean();
            // Type 24 marks the entry as a box-list message, with the raw socket text as its
            // content. A null event is ignored.
            msgBean.setNewsType(24);
            msgBean.setContent(msg2);
            datas.add(msgBean);
            notifyMessageList();
        }
    }

    @Override
    public void receviceOpenBaoxiang(SocketEvent msg) {
        super.receviceOpenBaoxiang(msg);
        switch (msg.getMsg()) {
            case "200":
                //播放宝箱特效
                Baoxiang gift = DbHelper.getInstance().getDaoSession().getBaoxiangDao().queryBuilder().where(BaoxiangDao.Properties.Id.eq(bxId)).unique();
                if (ObjectUtils.isNotEmpty(gift)) {
                    MsgBean m = new MsgBean();
                    // Plays group_values_two here, while the result dialog shows group_values_one
                    // as the image.
                    m.setGiftEffect(gift.getGroup_values_two());
                    if (svgaGiftAnimView != null){
                        svgaGiftAnimView.showAnim(m);
                    }
                }
                break;
            case "201":
                AppLog.e("格式错误");
                break;
            case "202":
                AppLog.e("参数错误");
                break;
            case "203":
                AppLog.e("宝箱个数错误");
                break;
            case "204":
                AppLog.e("游戏状态不对");
                break;
            case "207":
                AppLog.e("没有收到宝箱，或宝箱数据错误");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange bagChange) {
        if (bagChange.getType() == 3) {
            String giftList = bagChange.getGiftList();
            Log.e("zs", "onReceiveVersionEvent背包发生变化");
            // The result is handled 3000 ms after the event. The gift list is captured now, so
            // later events do not change it.
            handler.postDelayed(() -> {
                endDraw(giftList);
            }, 3000);
        }
    }

    /**
     * 展示抽奖获得的礼物并更新本地背包
     */
    public void endDraw(String giftList) {
        try {
            // Clears the operation flag before parsing, so it is reset even if parsing later
            // fails.
            isOperate = false;
            AppLog.e("endDraw" + giftList);
            List<BegResponse> beglist = new ArrayList<>();
            // The gift list is "id:num" or "id:num,id:num". For example, "12:3,15:1" gives two
            // entries. An entry without ':' throws, and the catch below skips the dialog.
            if (!giftList.contains(",")) {
                String[] split = giftList.split(":");
                String giftId = split[0];
                String giftNum = split[1];

                List<Gift> body = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                BegResponse begResponse = new BegResponse();
                for (Gift gift : body) {
                    List<Gift.GiftValueBean> gift_value = gift.getGift_value();
                    for (Gift.GiftValueBean bean : gift_value) {
                        // Matching uses the value bean's id, not its gift_id. An id with no match
                        // adds nothing to the dialog list, but the bag is still updated below.
                        if (("" + bean.getId()).equals(giftId)) {
                            begResponse.setGift_id(bean.getGift_id());
                            begResponse.setPrice_number(bean.getPrice_number());
                            begResponse.setGfit_pic(bean.getGfit_pic());
                            begResponse.setGift_effects(bean.getGift_effects());
                            begResponse.setGift_iocn(bean.getGift_iocn());
                            // A non-numeric gift_money throws and ends the whole draw. Entries
                            // already written to the bag stay written.
                            begResponse.setGift_money(Integer.parseInt(bean.getGift_money()));
                            begResponse.setGift_name(bean.getGift_name());
                            begResponse.setNumber(giftNum);
                            beglist.add(begResponse);
                            break;
                        }
                    }
                }
                //更新本地背包数据
                BagChange bagChange = new BagChange(3, giftId, giftNum);
                changeBeg(bagChange);
            } else {
                String[] split = giftList.split(",");
                for (int i = 0; i < split.length; i++) {
                    String[] split2 = split[i].split(":");
                    String giftId = split2[0];
                    String giftNum = split2[1];

                    List<Gift> body = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    BegResponse begResponse = new BegResponse();
                    for (Gift gift : body) {
                        List<Gift.GiftValueBean> gift_value = gift.getGift_value();
                        for (Gift.GiftValueBean bean : gift_value) {
                            if (("" + bean.getId()).equals(giftId)) {
                                begResponse.setGift_id(bean.getGift_id());
                                begResponse.setPrice_number(bean.getPrice_number());
                                begResponse.setGfit_pic(bean.getGfit_pic());
                                begResponse.setGift_effects(bean.getGift_effects());
                                begResponse.setGift_iocn(bean.getGift_iocn());
                                begResponse.setGift_money(Integer.parseInt(bean.getGift_money()));
                                begResponse.setGift_name(bean.getGift_name());
                                begResponse.setNumber(giftNum);
                                beglist.add(begResponse);
                                break;
                            }
                        }
                    }
                    //更新本地背包数据
                    BagChange bagChange = new BagChange(3, giftId, giftNum);
                    changeBeg(bagChange);
                }
            }

            // Shown only when every entry parsed. One bad entry hides the dialog for all of them.
            showLotteryResultDialog(this, beglist);
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * 更新数据库中背包中数据
     *
     * @param bagChange 背包变化
     */
    private void changeBeg(BagChange bagChange) {
        // The bag row is looked up by the raw id from the change. New rows below store
        // bean.getId() as gift_id so that this lookup finds them again.
        BegResponse beg = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
        if (beg != null) {
            try {
                // An empty stored count counts as 0. When the sum is 0 or less the row is deleted;
                // otherwise the sum is stored. For example, stored "2" with change "-3" deletes
                // the row, and "2" with "3" stores "5".
                if (Integer.parseInt(TextUtils.isEmpty(beg.getPrice_number()) ? "0" : beg.getPrice_number()) + Integer.parseInt(bagChange.getNum()) <= 0) {//背包数量≤0时，直接删除这条背包
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(beg);
                } else {
                    beg.setPrice_number(String.valueOf(Integer.parseInt(bagChange.getNum()) + Integer.parseInt(TextUtils.isEmpty(beg.getPrice_number()) ? "0" : beg.getPrice_number())));
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(beg);
                }
            } catch (Exception e) {
            }
        } else {//如果没有就添加
            // A row is inserted only when the id is found among the value beans. An unknown id
            // leaves the bag unchanged.
            List<Gift> body = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            BegResponse begResponse = new BegResponse();
            for (Gift gift : body) {
                List<Gift.GiftValueBean> gift_value = gift.getGift_value();
                for (Gift.GiftValueBean bean : gift_value) {
                    if (("" + bean.getId()).equals(bagChange.getGiftId())) {
                        begResponse.setGift_id(bean.getId() + "");
                        begResponse.setPrice_number(bagChange.getNum());
                        begResponse.setGfit_pic(bean.getGfit_pic());
                        begResponse.setGift_effects(bean.getGift_effects());
                        begResponse.setGift_iocn(bean.getGift_iocn());
                        // A non-numeric gift_money throws out of this method before the insert.
                        begResponse.setGift_money(Integer.parseInt(bean.getGift_money()));
                        begResponse.setGift_name(bean.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(begResponse);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Any exception while building the dialog is swallowed and no dialog is shown. Tapping ll_view
     * or outside the dialog closes it.
     */
    private void showLotteryResultDialog(final Context context, List<BegResponse> myBags) {
        final Dialog dialog;
        try {
            dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display d = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The dialog spans the full display width.
            lp.width = d.getWidth();
            dialog.getWindow().setAttributes(lp);
            RecyclerView recycle_view = (RecyclerView) dialog.findViewById(R.id.recycle_view);
            LinearLayout ll_view = (LinearLayout) dialog.findViewById(R.id.ll_view);
            ImageView iv_anim = (ImageView) dialog.findViewById(R.id.iv_anim);
            try {
                // The background must be an AnimationDrawable. Stopping before starting restarts
                // it from the first frame, and any failure here is swallowed so the dialog still
                // shows.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
                animationDrawable.stop();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } catch (Exception e) {

            }
            recycle_view.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutMamager = null;
            // The column count follows the number of results: 1 uses a single list, 2 or 4 use two
            // columns, 3, 5, 6 or 9 use three, and 7, 8, 10, 11 or 12 use four.
            if (myBags.size() == 1) {
                mLayoutMamager = new LinearLayoutManager(context);
            } else if (myBags.size() == 2 || myBags.size() == 4) {
                mLayoutMamager = new GridLayoutManager(context, 2);
            } else if (myBags.size() == 3 || myBags.size() == 9 || myBags.size() == 6 || myBags.size() == 5) {
                mLayoutMamager = new GridLayoutManager(context, 3);
            } else if (myBags.size() == 7 || myBags.size() == 11 || myBags.size() == 8 || myBags.size() == 12 || myBags.size() == 10) {
                mLayoutMamager = new GridLayoutManager(context, 4);
            }
            recycle_view.setLayoutManager(mLayoutMamager);

            BaoxiangResultAdapter chargegridAdapter = new BaoxiangResultAdapter(myBags);

            recycle_view.setAdapter(chargegridAdapter);
            ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {

        }
    }


    @Override
    public void receviceGetRechargeMoney(SocketEvent event) {
        super.receviceGetRechargeMoney(event);
        // The list is rebuilt on every event, so clearing it first keeps entries from piling up.
        imgIds.clear();
        try {
            int flag = Integer.parseInt(event.getMsg());
            // The first-recharge banner entry depends on the flag. Below 6 it gets type 1, from 6
            // to 97 type 2, and 98 or more adds no entry. For example "50" gives three entries and
            // "98" gives two. A non-numeric message throws before anything is added, so the banner
            // keeps its previous data.
            if (flag >= 6 && flag < 98) {
                imgIds.add(new HuodongEntity(2, R.drawable.icon_shouchong));
            } else if (flag < 6) {
                imgIds.add(new HuodongEntity(1, R.drawable.icon_shouchong));
            }
            imgIds.add(new HuodongEntity(3, R.drawable.icon_yueka));
            imgIds.add(new HuodongEntity(4, R.drawable.ic_zadan));
            if (imgIds != null && imgIds.size() > 0) {
                mBGABanner.setAdapter((BGABanner.Adapter<ImageView, HuodongEntity>) (banner, itemView, model, position) -> itemView.setImageResource(model.getImgId()));
                mBGABanner.setData(imgIds, null);
                mBGABanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner bgaBanner, View view, Object o, int i) {
                        // Index i follows the order of imgIds because the banner was given this
                        // same list. Types 1 and 2 open the same link, type 3 opens the other, and
                        // type 4 asks the socket for smash data.
                        if (imgIds.get(i).getType() == 1) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                AppBannerUtils.linkActive("typejump2", "", true);
                            }
                        } else if (imgIds.get(i).getType() == 2) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                AppBannerUtils.linkActive("typejump2", "", true);
                            }
                        } else if (imgIds.get(i).getType() == 3) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                AppBannerUtils.linkActive("typejump1", "", true);
                            }
                        } else if (imgIds.get(i).getType() == 4) {
                            SocketApi.getSmashCnt();
                            SocketApi.getSmashData(1);
                        }
                    }
                });
            }


        } catch (Exception e) {

        }
    }


    private void showGameRule() {
        DialogPlus dialog40 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_rule_game, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Only the cancel view closes the rule dialog.
                if (view.getId() == R.id.tv_cancel) {
                    dialog.dismiss();
                }
            }
        });
        TextView tv_content = (TextView) dialog40.getHolderView().findViewById(R.id.tv_content);
        SpanUtils.with(tv_content)
                .append("【开启游戏】：房主或者管理可在底部菜单“☰”点击大话色按钮开启，游戏分为普通、斋、劈三种玩法，勾选斋或者劈为开启对应的玩法，不勾选为普通规则玩法。\n")
                .append("【加入游戏】：玩家上麦，房主或者管理邀请后方可加入游戏\n")
                .append("【叫点】 ：加入游戏的玩家轮流叫点，需要在上家叫的骰子个数或者骰子点数的基础上往上加。\n")
                .append("【斋】：“ ").appendImage(zoomImage(R.drawable.sezi1, SizeUtils.dp2px(20), SizeUtils.dp2px(20)), 2).append("”不可以当任何数字使用。\n")
                .append("【飞】：在斋的时候，可以通过飞去掉斋。需要叫双倍或以上的骰子数。赠送加倍数量的宝箱。\n")
                .append("【开】：当判断上一名叫点玩家所叫的骰子数不足全场实际拥有的骰子数时，即可开骰。\n")
                .append("【劈】：无视叫骰顺序直接劈指定的一名玩家，劈将会双倍结算赠送宝箱的数量。\n")
                .append("【反劈】：当被劈的时候，可以选择反劈回去，输家赠送的宝箱再加倍，即4倍。\n")
                .append("【重摇】：摇骰子的时候觉得点数不好可以花费10金币进行重摇，每局游戏可以重摇3次。\n")
                .append("【受】：被其他玩家劈后，选择受表示接受开骰子，输家将需要赠送2倍数量的宝箱。\n")
                .append("【不受】：被其他玩家劈后，选择受即表示认输只需要赠送1倍数量的宝箱给对方即可。\n")
                .create();
        dialog40.show();
    }

    /**
     * The bitmap is decoded at full size, then scaled to exactly newWidth by newHeight with
     * filtering, so the aspect ratio is not kept. For example 20dp at density 3 gives 60 by 60
     * pixels.
     */
    public Drawable zoomImage(int resource, int newWidth, int newHeight) {
        Resources res = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, resource);
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        BitmapDrawable bd = new BitmapDrawable(res, bitmap2);
        return bd;
    }

    /**
     * roomInfo must be set before this runs, since the notice takes its avatar and name from it.
     * News type 9 marks the entry as a host notice.
     */
    @Override
    public void receviceZhuboNotice(SocketEvent event) {
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadUrl(roomInfo.getSend_user_pic());
        msgBean.setUserName(roomInfo.getSend_name_nike());
        msgBean.setNewsType(9);
        msgBean.setContent("主播公告:" + event.getMsg());
        datas.add(msgBean);
        notifyMessageList();
    }

    @Override
    public void receviceGaobai(SocketEvent event) {
        super.receviceGaobai(event);
        if (event != null && !TextUtils.isEmpty(event.getMsg())) {
            try {
                Gson gson = new Gson();
                GaobaiInfo goodGiftInfo = gson.fromJson(event.getMsg(), new TypeToken<GaobaiInfo>() {
                }.getType());
                if (goodGiftInfo != null) {
                    MsgBean msgBean = new MsgBean();
                    msgBean.setType(1);
                    msgBean.setGiftPic(goodGiftInfo.getGift_pic());
                    msgBean.setHeadUrl(goodGiftInfo.getSend_user_pic());
                    msgBean.setContent(goodGiftInfo.getBody());
                    msgBean.setUserName(goodGiftInfo.getSend_username());
                    msgBean.setGiftRecName(goodGiftInfo.getAccpet_username());
                    msgBean.setGiftCount("1");
                    msgBean.setRecHeadUrl(goodGiftInfo.getAccpet_user_pic());
                    msgBean.setGiftName(goodGiftInfo.getGift_name());
                    gaobaiBeans.add(msgBean);
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * The message must hold at least three parts split on "-": part 1 is the mic position and part
     * 2 the new count. For example "x-3-120" gives micpos "3" and count 120. Messages with no "-"
     * or fewer than three parts are ignored, and a non-numeric count is swallowed by the catch.
     */
    @Override
    public void receviceLoveChange(SocketEvent event) {
        super.receviceLoveChange(event);
        try {
            if (ObjectUtils.isEmpty(event.getMsg())) {
                return;
            }
            String micpos = "";
            int count = 0;
            if (event.getMsg().contains("-")) {
                String[] spolit = event.getMsg().split("-");
                if (spolit.length > 2) {
                    micpos = spolit[1];
                    count = Integer.valueOf(spolit[2]);
                } else {
                    return;
                }
            } else {
                return;
            }
            // A result of 0 updates the first entry of micAlllist and the separate lin_aiyi
            // counter. A positive result maps to adapter position posint - 1 in recycleMic.
            // Negative results change nothing.
            int posint = isinAllMicPos(micpos);
            if (posint == 0) {
                if (ObjectUtils.isNotEmpty(micAlllist)) {
                    micAlllist.get(0).setLove_int(count);
                }
                // "show_aiyi" counts as true until a room config or show-aiyi message writes it.
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    lin_aiyi.setVisibility(View.VISIBLE);
                    tv_aiyi_count.setText(count + "");
                }
            } else if (posint > 0) {
                // findViewByPosition returns null for a seat that is not laid out, so the update
                // for an off-screen seat ends in the catch and is dropped.
                RecyclerView.LayoutManager llmManager = recycleMic.getLayoutManager();
                View hourView = llmManager.findViewByPosition(posint - 1);
                LinearLayout lin_meili = (LinearLayout) hourView.findViewById(R.id.lin_meili);
                TextView tv_meili_count = (TextView) recycleMic.getLayoutManager().findViewByPosition(posint - 1).findViewById(R.id.tv_meili_count1);
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_meili.setVisibility(View.GONE);
                } else {
                    lin_meili.setVisibility(View.VISIBLE);
                    tv_meili_count.setText(count + "");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The message must be a JSON object with room_notice, room_pic and love_show_bit. getString
     * throws if one is missing, and fields set before that point stay applied. roomInfo must be
     * non-null here.
     */
    @Override
    public void receviceUpdateRoomConfig(SocketEvent event) {
        String msg = event.getMsg();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            roomInfo.setRoom_notice(jsonObject.getString("room_notice"));
            roomInfo.setRoom_pic(jsonObject.getString("room_pic"));
            // Only the exact value "1" turns the love counter on; any other value turns it off.
            if (jsonObject.getString("love_show_bit").equals("1")) {
                SPUtils.getInstance().put("show_aiyi", true);
            } else {
                SPUtils.getInstance().put("show_aiyi", false);
            }
            if (ObjectUtils.isNotEmpty(micAlllist)) {
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    lin_aiyi.setVisibility(View.VISIBLE);
                    tv_aiyi_count.setText(micAlllist.get(0).getLove_int() + "");
                }
            }
            // The seat list is refreshed so its items pick up the new "show_aiyi" setting.
            if (micAdapter != null) {
                micAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receviceShowAiyi(SocketEvent event) {
        try {
            if (ObjectUtils.isNotEmpty(event.getMsg())) {
                // "1" shows the counter and any other non-empty value hides it. The count is shown
                // only when micAlllist has an entry to read.
                if (event.getMsg().equals("1")) {
                    SPUtils.getInstance().put("show_aiyi", true);
                    if (ObjectUtils.isNotEmpty(micAlllist)) {
                        lin_aiyi.setVisibility(View.VISIBLE);
                        tv_aiyi_count.setText(micAlllist.get(0).getLove_int() + "");
                    }
                } else {
                    SPUtils.getInstance().put("show_aiyi", false);
                    lin_aiyi.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (roomInfo != null) {
            // The host avatar is saved under "user_room_pic" each time the activity stops.
            SPUtils.getInstance().put("user_room_pic", roomInfo.getSend_user_pic());
        }
        LogE("onStop()");
    }

    @Override
    public void receviceForbidLive(SocketEvent event) {
        // The room is left and the socket closed before the prompt appears. The prompt cannot be
        // dismissed without its button, which finishes the activity.
        isXiaoChuangExit = 0;
        leaveRoom();
        ChatRoomSocketManger.getInstance().disconnect();
        try {
            EasyAlertDialogHelper.showOneButtonDiolag(this, "温馨提示", "当前聊天室已被巡查关闭。如有问题，请联系客服。", "确定", false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            // If the prompt cannot be shown, the activity still disconnects and finishes, so it
            // does not stay in a closed room.
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Returning to the full room removes the floating window, and failures are ignored.
            WindowUtil.getInstance().dismissWindow(true);
        } catch (Exception e) {

        }
        LogE("onResume()");
    }

    @Subscribe
    public void recConcernRsponse(final ConcernSuccEvent event) {
        // Only code "200" counts as success. The button is hidden once following.
        if (event.getCode().equals("200")) {
            isConcern = true;
            btnConcern.setText("已关注");
            btnConcern.setVisibility(View.GONE);
            toast("关注成功");
        }
    }

    @Subscribe
    public void onEventManThread(CancelConcernEvent event) {
        if (event.getCode().equals("200")) {
            isConcern = false;
            btnConcern.setText("关注");
            toast("取消关注成功");
        }
    }

    @Subscribe
    public void onEventManThread(ConcernEvent event) {
        try {
            // Code "0" means not following, and any other code is treated as following. A null
            // code ends in the catch.
            if (event.getCode().equals("0")) {
                isConcern = false;
                btnConcern.setText("关注");
            } else {
                isConcern = true;
                btnConcern.setText("已关注");
                btnConcern.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onReceiveBaoMic(SocketEvent event) {
        super.onReceiveBaoMic(event);
        try {
            if (event.getMsg() != null) {
                // Part 0 is the seat position and part 1 the inviter name shown in the prompt.
                // Messages containing "W1β" or with no "-" get no prompt.
                String[] spolit = event.getMsg().split("-");
                if (!event.getMsg().contains("W1β") && spolit.length > 1) {
                    String pos = spolit[0];
                    EasyAlertDialogHelper.OnDialogActionListener onDialogActionListener = new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doOkAction() {
                            showSocketLoading();
                            // The loading state is shown before the mic request is sent.
                            ChatRoomSocketApi.upOrDownMic(Integer.valueOf(pos));
                        }

                        @Override
                        public void doCancelAction() {

                        }
                    };
                    EasyAlertDialogHelper.createOkCancelDiolag(this, null, spolit[1] + ",邀请您上麦,是否同意?", true, onDialogActionListener).show();
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void receviceGameResult(SocketEvent event) {
        super.receviceGameResult(event);
        try {
            // Only messages longer than 6 characters are parsed as a result. Malformed JSON throws
            // inside the try and is dropped without showing anything.
            if (event != null && !TextUtils.isEmpty(event.getMsg()) && event.getMsg().length() > 6) {
                GameResult gameResult = new Gson().fromJson(event.getMsg(), GameResult.class);
                if (gameResult != null) {
                    showGameResultDialog(gameResult);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 获取获胜的userId
     */
    private String getWinId(GameResult gameResult) {
        for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
            // Returns the first winner found, or "" when nobody has the win result.
            if (bean.getJieguo().equals("胜利")) {
                return bean.getUserid();
            }
        }
        return "";
    }

    /**
     * 游戏结算界面
     *
     * @param gameResult
     */
    private void showGameResultDialog(GameResult gameResult) {
        try {
            // A result still on screen is dismissed first. Its own dismiss listener runs, so a
            // loser of the earlier game may still get that game's punishment dialog.
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.dismiss();
                mResultDialog = null;
            }
            mResultDialog = new Dialog(this, R.style.Custom_Progress);
            mResultDialog.setContentView(R.layout.game_result_dialog);
            ImageView imgClose = mResultDialog.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mResultDialog.dismiss();
                }
            });
            // Every way of closing the dialog ends here: the close icon, an outside touch or back.
            // The punishment dialog opens only when the current user is listed as a loser, and at
            // most once because of the break.
            mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
                        if (bean.getJieguo().equals("失败") && bean.getUserid().equals(myUserId)) {
                            showPunishmentDialog(getWinId(gameResult), gameResult.getReward_type(), gameResult.getChenng_beishu());
                            break;
                        }
                    }
                }
            });
            TextView tv_left = mResultDialog.findViewById(R.id.tv_left);
            TextView tv_right = mResultDialog.findViewById(R.id.tv_right);
            ImageView tv_shai = mResultDialog.findViewById(R.id.tv_shai);
            TextView tvCreateTime = mResultDialog.findViewById(R.id.tv_game_create_time);
            CircleImageView iv_jiaopai_pic = mResultDialog.findViewById(R.id.iv_jiaopai_pic);
            TextView tv_jiaopai_nick = mResultDialog.findViewById(R.id.tv_jiaopai_nick);
            ImageView iv_lianghao = mResultDialog.findViewById(R.id.iv_lianghao);
            TextView tv_userid = mResultDialog.findViewById(R.id.tv_userid);
            TextView tv_jiaopai_count = mResultDialog.findViewById(R.id.tv_jiaopai_count);
            ImageView tv_jiaopai_shai = mResultDialog.findViewById(R.id.tv_jiaopai_shai);
            TextView tv_zhai = mResultDialog.findViewById(R.id.tv_zhai);
            //给摇色子控制权用户相关信息赋值
            if (ObjectUtils.isNotEmpty(gameResult)) {
                List<GameResult.DaGameAllBean> dogGameAllArray = gameResult.getDa_game_all();
                for (GameResult.DaGameAllBean bean : dogGameAllArray) {
                    // Only the player whose userid equals userid_jiaopai fills the header views.
                    if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                        ImageLoader.displayImg(this, bean.getUser_pic(), iv_jiaopai_pic);
                        tv_jiaopai_nick.setText(bean.getUsername());
                        // An empty login id or "0" means there is no special id. The badge is
                        // hidden and the plain userid is shown instead.
                        if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                            iv_lianghao.setVisibility(View.GONE);
                            tv_userid.setText("ID：" + bean.getUserid());
                        } else {
                            iv_lianghao.setVisibility(View.VISIBLE);
                            tv_userid.setText("ID：" + bean.getUserloginid());
                        }
                        tv_jiaopai_count.setText(gameResult.getNumber_sum() + "个");
                        // The point count is passed as a string because the adapter's lookup takes
                        // a string.
                        tv_jiaopai_shai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                        //设置状态吧
                        if (gameResult.getGame_state_zhai() == 0) {
                            tv_zhai.setText("");
                        } else if (gameResult.getGame_state_zhai() == 1) {
                            tv_zhai.setText("斋");
                        } else if (gameResult.getGame_state_zhai() == 2) {
                            tv_zhai.setText("破斋");
                        }
                    }
                }
            }
            // create_time must be a decimal millisecond string. Anything else throws here, before
            // show(), so no dialog appears.
            tvCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(gameResult.getCreate_time())));
            String s = gameResult.getNumber_all_exp();
            // Only the first "[" and the first "]" are used. For "abc[3]def" the left text is
            // "abc", the die shows 3 and the right text is "def". A non-numeric middle part
            // throws, so the dialog is not shown.
            if (s.contains("[") && s.contains("]")) {
                String qian = s.substring(0, s.indexOf("["));
                String hou = s.substring(s.indexOf("]") + 1);
                String zhong = s.substring(s.indexOf("[") + 1, s.indexOf("]"));
                tv_left.setText(qian);
                tv_right.setText(hou);
                tv_shai.setImageResource(getShaiziDrawable(Integer.valueOf(zhong)));
            } else {
                tv_left.setText(s);
                tv_shai.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
            }
            RecyclerView recy = mResultDialog.findViewById(R.id.recycle_view);
            recy.setHasFixedSize(true);
            recy.setLayoutManager(new LinearLayoutManager(this));
            GameResultRecyAdapter adapter = new GameResultRecyAdapter(gameResult.getDa_game_all(), gameResult);
            recy.setAdapter(adapter);
            // The window is stretched to the full display size.
            Display d = getWindowManager().getDefaultDisplay();
            Window window = mResultDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = d.getWidth();
            lp.height = d.getHeight();
            window.setAttributes(lp);
            mResultDialog.setCanceledOnTouchOutside(true); // 外部点击取消
            mResultDialog.setCancelable(true);
            mResultDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 重写onKeyDown，处理返回按钮事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the room is joined, back shrinks it to a floating window instead of finishing. The
        // key event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isJoinSuccess) {
                showSmallWindow();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回时缩小为悬浮小窗口
     */
    private void showSmallWindow() {
        try {
            if (FloatWindowManager.checkPermission(this)) {
                windowDeal(false);
            } else {
                // If the overlay permission is declined, the room is left instead of minimised.
                FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                    @Override
                    public void cancel() {
                        isXiaoChuangExit = 1;
                        ChatRoomSocketApi.leaveRoom();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure on the floating-window path falls back to the exit dialog.
            LogE(String.valueOf(e.getMessage()));
            showExitDialog();
        }
    }

    /**
     * 缩小窗口
     */
    private void windowDeal(boolean isGoMessage) {
        Intent server = new Intent(this, FloatWindowService.class);
        server.putExtra("room_info", roomInfo);
        // From Android O on, a service started this way must go through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(server);
        } else {
            startService(server);
        }
        Intent main = new Intent();
        main.setClass(this, MainActivity.class);
        main.putExtra("isFromLive", true);
        main.putExtra("isGoMessage", isGoMessage);
        // Request code 18. onActivityResult only logs it.
        ActivityUtils.startActivityForResult(this, main, 18, R.anim.push_left_in, R.anim.push_right_out);
    }


    /**
     * 关闭直播间
     *
     * @param enity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCloseRoomTip(CloseRoomEnity enity) {
        //关闭房间
        isXiaoChuangExit = 1;
        // The flag is set before leaving, the same as when the overlay permission is declined.
        ChatRoomSocketApi.leaveRoom();
    }

    @Override
    public void recevicePayRedFee(SocketEvent event) {
        super.recevicePayRedFee(event);
        try {
            // Either view may still be null when the fee message arrives, so each one is checked.
            if (tvFee != null) {
                // The socket message is inserted as the bare percentage number.
                tvFee.setText("1.金币红包可以在好友私信、直播间赠送，用户领取随机分配金额，" + "系统抽取" + event.getMsg() + "%手续费。");
            }
            if (tvRenqiFee != null) {
                tvRenqiFee.setText("4." + "系统抽取" + event.getMsg() + "%佣金");
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.e("requestCode = " + requestCode);
    }


    /**
     * 根据点数获取骰子图片
     */
    public static int getShaiziDrawable(int shaizi) {
        // Only points 1 to 6 have a die image. Any other value gets the unknown image.
        int shaiResource = R.drawable.shai_unknow;
        switch (shaizi) {
            case 1:
                shaiResource = R.drawable.sezi1;
                break;
            case 2:
                shaiResource = R.drawable.sezi2;
                break;
            case 3:
                shaiResource = R.drawable.sezi3;
                break;
            case 4:
                shaiResource = R.drawable.sezi4;
                break;
            case 5:
                shaiResource = R.drawable.sezi5;
                break;
            case 6:
                shaiResource = R.drawable.sezi6;
                break;
        }
        return shaiResource;
    }


    /**
     * 更新音乐播放界面
     */
    private void updateMusicPlayUI() {

    }
}
