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
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.widget.RecyclerViewNoBugLinearLayoutManager;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.TempLiveMessage;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import butterknife.OnClick;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.tutuyue.bean.eventbus.SecretMsgEnity;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SoftKeyBoardListener;
import com.elderix.tutuyue.utils.SoundManager;
import com.elderix.tutuyue.widget.NewLotteryDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.elderix.project.module.live.UpdateRoomConfigActivity;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.eventbus.Songpos;
import com.elderix.tutuyue.mvpactivity.adapter.GameInviteAdapter;
import com.elderix.tutuyue.widget.BottomCommentDialog;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.emoij.IEmoticonSelectedListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.elderix.tutuyue.bean.AllPacketBean;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.mvpactivity.adapter.PacketDetailAdapter;
import com.bralaren.gen.MsgBeanDao;
import com.google.gson.Gson;
import com.elderix.tutuyue.bean.JoinRoomSendData;
import com.elderix.tutuyue.bean.MsgSendData;
import com.elderix.tutuyue.utils.BaseAction;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.widget.input.ImageAction;
import com.bralaren.gen.RecentConnectNewsDao;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.bralaren.gen.ShopUserResponseDao;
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
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.widget.GiftShopDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.elderix.tutuyue.bean.UserData;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.widget.BottomMenuDialog;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.utils.UiUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import java.io.File;
import java.util.Hashtable;
import android.util.Log;
import com.elderix.tutuyue.bean.ShaiSelectCount;
import com.elderix.tutuyue.mvpactivity.adapter.ShaiCountAdapter;
import com.blankj.utilcode.util.TimeUtils;
import com.elderix.tutuyue.mvpactivity.adapter.GameResultRecyAdapter;
import com.elderix.tutuyue.bean.baseKey.GameGift;
import com.elderix.tutuyue.mvpactivity.adapter.MiclineUserAdapter;
import com.elderix.tutuyue.bean.Baoxiang;
import android.content.Context;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.mvpactivity.adapter.BaoxiangResultAdapter;
import com.bralaren.gen.BaoxiangDao;
import com.bralaren.gen.BegResponseDao;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import com.blankj.utilcode.util.SpanUtils;
import com.elderix.tutuyue.bean.GaobaiInfo;
import com.elderix.tutuyue.utils.AppBannerUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen for live voice rooms.
 *
 * Abstract base for the live room screen. It builds the bottom-sheet dialogs, the game-invite list
 * and the red-packet dialog, and drives background music through AVChatManager audio mixing. It is
 * also the click listener for the share dialog's radio buttons.
 *
 * Abstract base for live-room screens. It holds the red-packet create, detail and help dialogs,
 * the online-user bottom sheet and chat sending. Subclasses supply roomInfo and react to socket
 * replies.
 *
 * Base screen for a live chat room. It handles chat-room login and join replies, red packet detail
 * replies, and the paged private-message list stored in the local database.
 *
 * Base screen for a live room: it keeps the seat lists in step with socket replies, toggles the
 * mic button, and sends gifts from the gift dialog.
 *
 * 房间页面的基类
 *
 * Abstract base for the live-room screens. It reacts to chat-room socket events for mic control,
 * room managers, kicks and the popularity count, and shows the user card.
 *
 * Base for live room screens. Each handler below calls the BaseActivity version first, then
 * updates the game views from the event's status code.
 *
 * Base activity for the dice-call game shown in the live room. It builds the calling, open-or-not
 * and countdown views from gameDetail and handles the server replies to calls and delays.
 *
 * Shared base for live room screens. It turns socket game events into chat entries, a result
 * dialog, a punishment dialog and a history browser.
 *
 * 房间相关接口
 *
 * Shared live-room handling of 劈 and 反劈 socket replies, the two countdown panels, and the clock
 * offset their countdowns depend on.
 *
 * Base screen for a live room that also hosts a dice game. It keeps the game views and per-round
 * state, and turns each game update into panel visibility on the main screen and per-seat state on
 * the mic list.
 *
 * Base for live-room screens that reacts to socket replies about end-of-game gifts and treasure
 * boxes, and to bag changes from lottery draws.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handler() binds to the looper of the thread constructing the activity, so queued work runs
     * on that thread.
     */
    MyHandler handler = new MyHandler();
    @BindView(R.id.iv_live_bg)
    ImageView ivLiveBg;
    // 显示的消息列表
    /**
     * Chat messages appended by the socket handlers. notifyMessageList is called after each
     * append.
     */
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
    ConstraintLayout pi_view;//劈牌

    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;//开牌UI
    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;//叫点弹出UI
    @BindView(R.id.img_shaibg)
    ImageView img_shaibg;

    /**
     * 房主头像
     */
    @BindView(R.id.img_host_head)
    CircleImageView imgHostHead;
    @BindView(R.id.anchor_iv_head_icon)
    CircleImageView anchorIvHeadIcon;//主播头像
    @BindView(R.id.frame_head)
    FrameLayout flHead;
    @BindView(R.id.iv_head_frmale)
    ImageView ivHeadFrame;
    @BindView(R.id.tv_meili_count)
    TextView tvMeiliCount;  //魅力值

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
    // 在麦上用户的信息集合
    /**
     * Mic entries for seats 2 and up, indexed by weizi - 2.
     */
    List<Micinfo> miclist = new ArrayList<>();

    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;
    /**
     * 开启关麦
     */
    @BindView(R.id.img_mic)
    ImageView ivHuaTong;
    /**
     * 麦序
     */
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
    // 在所有坑位上的信息
    /**
     * Its first entry's result is cleared when a seat-0 player is in a waiting state.
     */
    /**
     * Only seats whose state is "1" receive an all-seat gift, and never the current user's own
     * seat.
     */
    /**
     * Entries with state "1" are on mic. The dialog reads this list when it is built and again
     * when send is pressed.
     */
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
    protected boolean isRoomManger; // 是否是管理员

    @BindView(R.id.lin_packet)//红包点击
            FrameLayout lin_packet;

    TextView tv_count;
    TextView tv_Redtime;
    private int currentpos;
    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;//查看骰子结果按钮



    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private long currentTime;
    protected boolean isPush = false;
    /**
     * Holds every online-user page loaded so far, in arrival order. It is shared with each
     * OnlineUserAdapter and never cleared in this class, so entries that arrive again are appended
     * again.
     */
    List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();

    //主播
    protected boolean isZhubo;
    protected boolean isJingyin = false;//跳转进来是否禁麦
    //当前用户id
    public String myUserId = "";

    RecentNewsRecyAdapter recentNewsRecyAdapter;


    MsgBean currentMsgbean;

    /**
     * The type decides where a banner click leads: 1 and 2 go to one target, 3 to the other.
     */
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

    protected boolean isShowMusic; //跳转进来是否打开音乐dialog
    //语音聊天室内容
    LiveMessagAdapter adapter;
    private EmoticonPickerView emoticonPickerView;

    private String currentPacketID;
    /**
     * All three countdowns subtract this same value, so changing it shifts them all by the same
     * amount.
     */
    /**
     * Server clock minus local clock, in ms. Zero means the local clock is used as is.
     */
    /**
     * Offset in milliseconds subtracted from every countdown. Remaining time is always
     * daojishi_time - System.currentTimeMillis() - serviceTime.
     */
    long serviceTime;
    MicAdapter micAdapter;
    InputPanel nputPanel;
    protected BottomSheetDialog bottomSheetDialog;
    protected BottomSheetBehavior mDialogBehavior;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    protected int currenClickMicpos;
    GiftAnimUtil giftAnimUtil;//礼物动画控制类
    GameDetail gameDetail;//游戏对象

    //------掷骰子----
    /**
     * My five dice values, rebuilt from each update in states 3-7. Set to null in states 0-2 and
     * 9.
     */
    ShaiziResult currrntShaiziResult;
    
    protected int micType = 0; // 自由上下麦(1)  锁麦(0)，根据socket回调进行改变
    protected boolean isIntheMic = false;

  RoomListResponse roomInfo;

    // ///////////////////////////////////////////游戏////////////////////////////////////////////////////
    private boolean isGameAgree;

    private boolean isPrepare = false;
    private long kaiapiDialogSec = 0;
    private double kaiapiDialogSecCur;
    
    private long piDialogSec = 0;//劈牌倒计时
    private double piDialogSecCur = 0;//劈牌倒计时当前进度


    private long fanpiDialogSec = 0;//反劈倒计时
    private double fanpiDialogSecCur = 0;//反劈倒计时当前进度

    /**
     * May be null. While it is set, the manager-list, manager-removal and room-list events are
     * forwarded to it.
     */
    SetRoomMangerFragment setRoomMangerFragment;


    /**
     * Next page to ask for. It starts at 1 and advances only after a non-empty page arrives.
     */
    protected int pageId = 1;
    /**
     * True while a load-more request is in flight. A second load-more trigger during that time
     * ends paging instead of sending another request.
     */
    protected boolean isLoadEnd = false;
    // 人气抽佣比例
    private TextView tvRenqiFee;
    private TextView tvOpenChat;
    
    /**
     * Queue of seats waiting to receive an "all" gift; index 0 is the next one to send.
     */
    /**
     * Collects every all-seat recipient, but only its first entry is passed to sendAllmicGift
     * here.
     */
    /**
     * Queue of mic slots still to receive an "all" confession gift. The head is always the next
     * target.
     */
    private List<Micinfo> allSendGift = new ArrayList<>();
    private int openChat = 1;
    private WrapContentLinearLayoutManager wcLinearLayoutManger;
    List<SocketEvent> rankMembers = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        /**
         * Every message, whatever its what value, triggers notifyData. This handler also runs the
         * marquee hide timer.
         */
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
    LinearLayout lin_addtime;//加时自己bar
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
    
    /**
     * Seconds left to answer a game invite.
     */
    private int agreeSec = 10;

    //红包dialog是否包含金币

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
    /**
     * Whether my dice faces are drawn directly rather than behind the look button. Reset to false
     * in states 0-2 and 9.
     */
    private boolean haveShowShaiziResult = false;


    private long jiaodianTimesec = 0;

    /**
     * For each countdown, the long is whole seconds left when the view opened; the double is
     * elapsed time, reset to 0 on each open.
     */
    private double jiaodianTimesecCur;

    private long someoneDialogSec = 0;
    private double someoneDialogSecCur = 0;//当前播放的时间
    /**
     * Empty means no count is picked yet.
     */
    private String currentShaiCount = "";//当前用户选择的叫点
    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;//别人叫点UI
    @BindView(R.id.someprogress_bar)
    SquareProgressView someprogress_bar;

    private int curHisPos = 0;

    private boolean isNeedFeeToyao = false;
    /**
     * Holds the multiplier from the most recent drink or baoxiang choice.
     */
    /**
     * The drink and baoxiang dialogs already multiply their counts by it, so the sent count is
     * used as it stands.
     */
    private int mBeishu;
    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;//叫点时间


    /**
     * 叫点时候的ui
     */
    @BindView(R.id.jiaodian_view)
    ConstraintLayout jiaodian_view;//叫点UI
    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;//反劈
    private boolean isBeginGame = false;

    /**
     * This list is shared by the recharge handler and the banner click delegate, which reads it by
     * position.
     */
    List<HuodongEntity> imgIds = new ArrayList<HuodongEntity>();

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;


    private List<MsgBean> gaobaiBeans = new ArrayList<MsgBean>();
    private boolean isPlayGaobai = false;
    /**
     * 确认支付私聊消息费用后为true
     */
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


    /**
     * 创建红包窗口
     */
    Dialog createReddialog;
    LIveRedPac currentCoinlIveRedPac;
    LIveRedPac currentRenqilIveRedPac;
    private String currentRequestRedPacID;
    private Dialog dialog;
    private DialogPlus dialogPlusSecret;
    protected boolean isFirst;
    private boolean isKaipai;//是否已经开牌
    @BindView(R.id.iv_close_room_audio_switch)
    ImageView ivRoomAudioSwitch;
    private MsgBean lastEffectModel;
    private long lastEffectModelSendTime;
    @BindView(R.id.lin_bottom)
    RelativeLayout lin_bottom;

    //在线人数
    private String liveCount;
    private AnimationDrawable mAnimationDrawable;
    @BindView(R.id.banner)
    BGABanner mBGABanner;
    private Dialog mDrinkDialog;
    
    //接收线程是否超时的
    boolean mIsTimeOut;
    private Dialog mResultDialog;
    private Disposable mTempDatasDisposable;
    private Dialog openPacketDialog;
    private String peopleCount; //最大管理人数
    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;
    private Dialog recGameTipDialog;

    /**
     * 红包发送详情
     */
    private RedSendPacDetail redSendPacDetail;
    @BindView(R.id.rl_music_action_container)
    ConstraintLayout rl_music_action_container;
    /**
     * Current recipient. It may be the "all" entry created in the dialog.
     */
    /**
     * Must be set before a "200" gift reply arrives; a userid of "all" means every occupied seat.
     */
    private Micinfo selectMicInfo;
    Disposable subscribe;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;
    private int timeSec;//记录首次进入房间，连接服务器的时间


    //红包金币说明
    private TextView tvFee;
    @BindView(R.id.tv_coin_packet_count)
    DropFake tv_coin_packet_count;
    @BindView(R.id.tv_coin_packet_name)
    TextView tv_coin_packet_name;
    private TextView tv_sec;
    @BindView(R.id.tv_secrettalk_count)
    DropFake tv_secrettalk_count;  //私聊未读印
    /**
     * Re-read from img_shaibg's background on every use.
     */
    private AnimationDrawable yaoAnimationDrawable;
    private boolean isFirstRefreshGame = true;
    private String sendgaobaiContent = "";
    private boolean isJoinSuccess = false;
    private boolean flag = true;
    private int faieJoinWangyiRoomCount = 0;
    private float musicVolume = 1.0F;


    /**
     * These hold "1" or "0" for the options of the last game created, and are reused for invites
     * when gameDetail is null.
     */
    private String numberZhai = "";
    private String numberPi = "";

    //消息是否正在发送中
    private boolean isOperate = false;
    private boolean isQuickSpeak = false; //快速语音标记
    private boolean isStopSpeak = false;  //快速语音标记
    /**
     * -1 means no dice countdown is running.
     */
    /**
     * Seconds left to roll. Starts at -1, is set in state 3 and is zeroed in states 4 and 5.
     */
    private long timeShaiziTimeSec = -1;
    private long meiliRefreshCount = 0L;
    boolean isPacketTimeout = false;
    /**
     * -1 means no countdown is set.
     */
    /**
     * -1 means no add-time countdown is running.
     */
    long secLeftJiaodian = -1;
    /**
     * 发送礼物
     */
    /**
     * 1 to 3, matching the gift row last tapped. It is reset to 1 each time the dialog opens,
     * while the row backgrounds only change on tap.
     */
    int giftType = 1;
    /**
     * giftType picks which of the three counts below is used; a value other than 1, 2 or 3 sends
     * nothing.
     */
    String giftId = "";

    /**
     * Current count per slot. It starts at the slot's minimum and is what send transmits.
     */
    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;

    /**
     * Lower bounds for the minus buttons, set from beishu when the dialog opens.
     */
    /**
     * Lowest count allowed for each slot. Each call recomputes it from group_values times the
     * multiplier.
     */
    int minGiftNum1 = 1;
    int minGiftNum2 = 1;
    int minGiftNum3 = 1;

    /**
     * Set by the result dialog so that receviceOpenBaoxiang can find the box, which means the open
     * reply must come after that dialog was built.
     */
    private String bxId = "";

    @Override
    protected void initView() {
        AppLog.e("时间","刚进入" + System.currentTimeMillis());
        isFirst = true;
        myUserId = SpUtils.getString("user_ID", "");
        //初始化计时器
        initPacketTimer();
        giftAnimUtil = new GiftAnimUtil(this, relParent);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycleMic.setLayoutManager(manager);
        recycleMic.setHasFixedSize(true);
        micAdapter = new MicAdapter(miclist);
        micAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_go) {
                    showSocketLoading();
                    //开始游戏
                    isPrepare = true;
                    ChatRoomSocketApi.prepareGame(true);
                } else if (view.getId() == R.id.btn_exit_game) {
                    //取消准备
                    showSocketLoading();
                    isPrepare = false;
                    ChatRoomSocketApi.prepareGame(false);
                } else if (view.getId() == R.id.btn_look_shai) {
                    //查看骰子结果
                    if (currrntShaiziResult != null) {
                        Micinfo micinfo = isinMic(myUserId);
                        if (micinfo != null) {
                            haveShowShaiziResult = true;
                            micinfo.setShowGameResult(true);
                            micinfo.setShaiziResult(currrntShaiziResult);
                            AppLog.e("列表刷新1");
                            // The seat list is refreshed in full because the change is made on the
                            // Micinfo object in place. Nothing happens unless a dice result exists
                            // and the current user holds a seat.
                            micAdapter.setNewData(miclist);
                        }
                    }
                } else if (view.getId() == R.id.btn_add_10s) {
                    //加10秒
                    showAdd10sFeeAlert();

                }
            }
        });
        recycleMic.setAdapter(micAdapter);
        // Builds 8 seats. The expression i + 1 + "" evaluates left to right, so the seat numbers
        // are "2" through "9" (for example, i = 1 gives "2"), not string concatenations like "11".
        for (int i = 1; i < 9; i++) {
            Micinfo mivinfo = new Micinfo();
            mivinfo.setIsboss(false);
            mivinfo.setState("0");
            mivinfo.setWeizi(i + 1 + "");
            mivinfo.setMacsound("1");
            mivinfo.setMeiliCount(0);
            miclist.add(mivinfo);
        }
        AppLog.e("列表刷新2");
        micAdapter.setNewData(miclist);
        //房间常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initPermission();
        Intent intent = getIntent();

        if (intent != null) {
            roomInfo = (RoomListResponse) intent.getSerializableExtra("data");
            isFromWindow = intent.getBooleanExtra("is_from_window", false);
            isPush = intent.getBooleanExtra("is_push", false);
            isShowMusic = intent.getBooleanExtra("isShowMusic", false);
            isJingyin = intent.getBooleanExtra("isJingyin", false);
        }
        // Without room data, the rest of setup is skipped. The seat grid and the packet timer set
        // up above stay active.
        if (roomInfo == null) {
            toast("加载房间出错");
            return;
        }
        // Only room type "9" shows the seat grid. For other types, INVISIBLE keeps the header's
        // layout space while hiding it.
        if ("9".equals(roomInfo.getRoom_number_pop())) {
            //语音房
            recycleMic.setVisibility(View.VISIBLE);
            flHead.setVisibility(View.VISIBLE);
        } else {
            recycleMic.setVisibility(View.GONE);
            flHead.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(roomInfo.getRoot_service_number_id())) {
            tvRenqi.setText("人气：" + roomInfo.getRoot_service_number_id());
        }

        ImageLoader.displayImg(this, roomInfo.getSend_user_pic(), anchorIvHeadIcon);
        tvNickName.setText(roomInfo.getSend_name_nike());
        // An empty or "0" login id falls back to showing the compere id, with no badge.
        if (!TextUtils.isEmpty(roomInfo.getUserloginid())  && !"0".equals(roomInfo.getUserloginid())) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
            tvUserId.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvUserId.setCompoundDrawablePadding(3);
            tvUserId.setText(roomInfo.getUserloginid());
        } else {
            tvUserId.setText("ID " + roomInfo.getRoom_compere());
        }
        if (TextUtils.isEmpty(roomInfo.getSend_user_charm()))
            tvMeiliCount.setText("热度：0");
        else
            tvMeiliCount.setText("热度：" + roomInfo.getSend_user_charm());
        ImageLoader.displayImg(this, roomInfo.getRoom_bg_pic(), ivLiveBg);
        ViewGroup.LayoutParams layoutParams = messageListView.getLayoutParams();
        // The chat list takes two thirds of the screen width, for example 720 px on a 1080 px
        // screen.
        layoutParams.width = ScreenUtils.getScreenWidth() * 2 / 3;
        messageListView.setLayoutParams(layoutParams);
        RecyclerViewNoBugLinearLayoutManager manager1 = new RecyclerViewNoBugLinearLayoutManager(this);
        messageListView.setLayoutManager(manager1);
        messageListView.setHasFixedSize(true);
        messageListView.requestDisallowInterceptTouchEvent(true);
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new LiveMessagAdapter(datas, this);
        messageListView.setAdapter(adapter);
        //初始化公告
        MsgBean bean = new MsgBean();
        bean.setHeadUrl(roomInfo.getSend_user_pic());
        bean.setUserName(roomInfo.getSend_name_nike());
        bean.setNewsType(9);
        bean.setContent("主播公告:" + roomInfo.getRoom_notice());
        // The list always starts with two entries: the compere notice (type 9) and the global
        // notice (type 16).
        datas.add(bean);
        //全服公告
        MsgBean bean1 = new MsgBean();
        bean1.setNewsType(16);
        bean1.setContent(" 全服公告:PP官方提倡绿色健康交友体验，任何传播违法、低俗、色情、政治等不良信息都将被封停账号。网警24小时在线巡查！同时请警惕上当受骗！任何软件上的问题请联系官方客服。");
        datas.add(bean1);
        adapter.notifyDataSetChanged();
        //点击事件
        adapter.setOnItemClickListener(new TCChatMsgListAdapter.OnitemClickListener() {
            @Override
            public void click(MsgBean bean) {
                // Type 19 messages point to another room. Tapping one re-requests room info only
                // when it names a different room; tapping one for the current room is ignored.
                if (bean.getNewsType() == 19) {
                    if (!ObjectUtils.equals(roomInfo.getService_id(), bean.getRoomId()))
                        requestRoomInfo(bean.getRoomId(), bean.getUserSendId());
                } else {
                    if (!TextUtils.isEmpty(bean.getUserSendId())) {
                        showUserInfoDialog(bean.getUserSendId(), false);
                    }
                }
            }
        });
        //加入socket聊天室
        try {
            // Only the compere's own connect is postponed by 2 s. The delayed task re-checks
            // roomInfo because the room may be gone by the time it runs. Any exception in either
            // path is swallowed here.
            if (ObjectUtils.equals(roomInfo.getRoom_compere(), myUserId)) {
                //延迟2s 加入房间
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (roomInfo == null) return;
                        ChatRoomSocketManger.getInstance().setIPAndPort(roomInfo.getService_ip(), roomInfo.getService_prot());
                        ChatRoomSocketManger.getInstance().connect();
                    }
                }, 2000);
            } else {
                if (roomInfo == null) return;
                AppLog.e("时间","开始连socket" + System.currentTimeMillis());
                ChatRoomSocketManger.getInstance().setIPAndPort(roomInfo.getService_ip(), roomInfo.getService_prot());
                ChatRoomSocketManger.getInstance().connect();
            }
        } catch (Exception e) {

        }

        //======调控自己的音乐音量大小。
        music_song_volume_control.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps seek progress to a 0..1 mixing volume (progress 50 gives 0.5). The same
                // value is applied to both local playback and the sent stream.
                musicVolume = (progress * 1.0f) / 100.0f;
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
        timer_packet_count.setText("12");

        //游戏-倒计时控件
        quareProgress.setRoundedCorners(true, 10);
        quareProgress.setColor(Color.parseColor("#B4FD07"));
        someprogress_bar.setRoundedCorners(true, 10);
        someprogress_bar.setColor(Color.parseColor("#B4FD07"));
    }

    private void notifyMessageList() {
        if (adapter != null) {
            // Assumes the new message was appended at the end of datas.
            adapter.notifyItemInserted(datas.size() - 1);
            messageListView.scrollToPosition(datas.size() - 1);
        }
    }

    /**
     * Ticks every 200 ms after an initial 1 s delay, so the first game tick arrives about 1.2 s
     * after subscribing. It runs until gameDisposable is disposed.
     */
    private void initGameTimer() {
        Observable.interval(200, TimeUnit.MILLISECONDS)
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        gameDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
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

    private void initPacketTimer() {
        // Ticks every second for the life of the screen until packetDisposable is disposed. It
        // starts before roomInfo is read from the intent, which is why dealConnectTask must cope
        // with a null room.
        Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                packetDisposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                //1s一次：未加入成功时检测连接，否则处理丢包检测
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

    /**
     * With isDelete, the cached messages are cleared and an empty list is emitted, so nothing is
     * appended. Otherwise, all cached messages are loaded off the main thread and appended on it.
     */
    private void addTempDatas(boolean isDelete) {
        mTempDatasDisposable = Observable.create(new ObservableOnSubscribe<List<TempLiveMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TempLiveMessage>> emitter) throws Exception {
                if (isDelete) {
                    DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().deleteAll();
                    emitter.onNext(new ArrayList<TempLiveMessage>());
                } else {
                    emitter.onNext(DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().loadAll());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TempLiveMessage>>() {
                    @Override
                    public void accept(List<TempLiveMessage> tempLiveMessages) throws Exception {
                        if (ObjectUtils.isNotEmpty(tempLiveMessages)) {
                            for (TempLiveMessage message : tempLiveMessages) {
                                MsgBean bean = new MsgBean();
                                bean.setHeadUrl(message.getHeadUrl());
                                bean.setUserName(message.getUserName());
                                bean.setOtherTip(message.getOtherTip());
                                bean.setHeadFrameUrl(message.getHeadFrameUrl());
                                bean.setHonourableUrl(message.getHonourableUrl());
                                bean.setIsRedName(message.getIsRedName());
                                bean.setCurrentUserId(message.getCurrentUserId());
                                // Restored messages are always marked unread and not from the
                                // current user, whatever was stored.
                                bean.setIsRead(false);
                                bean.setIsSelf(false);
                                bean.setResult(message.getResult());
                                bean.setContent(message.getContent());
                                bean.setNewsType(message.getNewsType());
                                bean.setGiftName(message.getGiftName());
                                bean.setGiftPic(message.getGiftPic());
                                bean.setGiftEffect(message.getGiftEffect());
                                bean.setSendTime(message.getSendTime());
                                bean.setUid(message.getUid());
                                bean.setUserSendId(message.getUserSendId());
                                bean.setGiftCount(message.getGiftCount());
                                bean.setGiftRecName(message.getGiftRecName());
                                datas.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            // The greater-than-1 check skips scrolling when the list holds at most
                            // one entry.
                            if (datas.size() > 1) {
                                messageListView.scrollToPosition(datas.size() - 1);
                            }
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
    }

    private void requestRoomInfo(String roomId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("roomid", roomId);
        // The sign is computed over userid and roomid only, so it must be added after both and
        // before any other entry.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getRoomKey(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<RoomListResponse>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(RoomListResponse response) {
                        if (response != null) {
                            // The current socket is dropped and this screen finishes before the
                            // new room data is posted, leaving the subscriber to open the other
                            // room.
                            ChatRoomSocketManger.getInstance().disconnect();
                            finish();
                            EventBus.getDefault().post(response);
                        } else {
                            toast("获取失败");
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }
                });
    }

    /**
     * Runs once a second from the packet timer until the join succeeds, so timeSec counts whole
     * seconds spent trying to join. A non-compere reconnects once at 3 s. The compere, whose first
     * connect is already delayed 2 s, reconnects once at 6 s. Everyone gives up at 16 s by leaving
     * the room and finishing. Each retry fires exactly once because it uses ==.
     */
    private void dealConnectTask() {
        try {
            timeSec++;
            // The increment happens before this check, so a null roomInfo still advances timeSec
            // but never triggers a retry or exit.
            if (roomInfo == null) {
                AppLog.e("timeSec = null");
                return;
            }
            if (!ObjectUtils.equals(roomInfo.getRoom_compere(), myUserId)) {
                AppLog.e("timeSec = " + timeSec);
                if (timeSec == 3) {
                    ChatRoomSocketManger.getInstance().disconnect();
                    ChatRoomSocketManger.getInstance().setIPAndPort(roomInfo.getService_ip(), roomInfo.getService_prot());
                    ChatRoomSocketManger.getInstance().connect();
                } else if (timeSec > 15) {
                    ChatRoomSocketManger.getInstance().disconnect();
                    leaveRoom();
                    ToastUtils.showShort("加入房间失败");
                    finish();
                }
            } else {
                if (timeSec == 6) {
                    ChatRoomSocketManger.getInstance().disconnect();
                    ChatRoomSocketManger.getInstance().setIPAndPort(roomInfo.getService_ip(), roomInfo.getService_prot());
                    ChatRoomSocketManger.getInstance().connect();
                } else if (timeSec > 15) {
                    ChatRoomSocketManger.getInstance().disconnect();
                    leaveRoom();
                    ToastUtils.showShort("加入房间失败");
                    finish();
                }
            }
            if (tvNumTime != null) {
                tvNumTime.setText(timeSec + "");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Every call reconnects the socket and arms a 5 s fallback that hides the loading view.
     * hideSocketLoading clears mIsTimeOut, so a fallback that is still pending does nothing after
     * a proper reply.
     */
    protected void showSocketLoading() {
        mIsTimeOut = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    hideLoading();
                    mIsTimeOut = false;
                }
            }
        }, 5000);
        // The timeout is armed before this check, so the loading view still clears after 5 s when
        // there is no room.
        if (roomInfo == null) return;
        ChatRoomSocketManger.getInstance().setIPAndPort(roomInfo.getService_ip(), roomInfo.getService_prot());
        ChatRoomSocketManger.getInstance().connect();
    }

    protected void hideSocketLoading() {
        hideLoading();
        isOperate = false;
        mIsTimeOut = false;
    }


    @Override
    protected void initListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(45));
                params.bottomToBottom = R.id.relroot;
                params.bottomMargin = ScreenUtil.dip2px(8);
                if(lin_bottom!=null){
                    lin_bottom.setLayoutParams(params);
                }
            }

            @Override
            public void keyBoardHide(int height) {

            }});

    }


    private void initPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                AppLog.e("onRequestPermissionFailure",permissions.get(0));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                AppLog.e("onRequestPermissionFailure",permissions.get(0));
            }
        }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), permissions);


    }

    /**
     * Joins the AVChat audio room room_sdk_id. isCaster sets the session role and whether the mic
     * button is shown. Any exception thrown during setup shows a toast and finishes the activity.
     */
    public void joinRoom(final String room_sdk_id,final boolean isCaster) {
        try {
            long currentChatId = AVChatManager.getInstance().getCurrentChatId();
            if(ObjectUtils.isNotEmpty(roomInfo)&&ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all())){
                AppLog.e("roomSdkId = "+roomInfo.getJson_sdk_all().get(0).getRoomsdk_id() +" currentChatId = "+currentChatId);
                // currentChatId is a long, so it is compared as a decimal string with the first
                // sdk entry's id. A match means the SDK is already in this room, so nothing is
                // redone.
                if(ObjectUtils.equals(String.valueOf(currentChatId),roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())){
                    return;
                }
                // The previous room is left only when currentChatId is non-zero and a name was
                // recorded for it in AppContants.roomNames. leaveRoom2 is asynchronous, so
                // joinRoom2 below is issued without waiting for it.
                if(currentChatId!=0&&AppContants.roomNames!=null&&ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())){
                    String s = AppContants.roomNames.get(String.valueOf(currentChatId));
                    if(ObjectUtils.isNotEmpty(s)){
                        AVChatManager.getInstance().leaveRoom2(s, new AVChatCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                AppContants.roomNames.remove(String.valueOf(currentChatId));
                                // The microphone is left muted here; a successful join below
                                // unmutes it again.
                                AVChatManager.getInstance().setMicrophoneMute(true);
                                AppLog.e("退出房间成功 + AVChatManager");
                            }

                            @Override
                            public void onFailed(int i) {
                                AppLog.e("退出房间成功 + AVChatManager code = "+i);
                            }

                            @Override
                            public void onException(Throwable throwable) {

                            }
                        });
                    }
                }
            }


            // Audio quality, role, speaker and the state observer are applied only when enableRtc
            // returns true, but joinRoom2 is attempted either way.
            boolean enableRtc = AVChatManager.getInstance().enableRtc();
            if(enableRtc){
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_HIGH_QUALITY,true);
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY,false);
                AVChatParameters parameters = new AVChatParameters();
                // Role 0 for the caster, 1 for everyone else.
                if(isCaster){
                    parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE,0);
                }else{
                    parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE,1);
                }
                AVChatManager.getInstance().setParameters(parameters);
                AVChatManager.getInstance().setSpeaker(true);
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().observeAVChatState(stateObserver,true);
            }
            LogE("加入网易房间："+room_sdk_id+"  "+enableRtc);
            AVChatManager.getInstance().joinRoom2(room_sdk_id, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData data) {
                    // Maps roomsdk_id to room_sdk_id. The next joinRoom looks up the room to leave
                    // using String.valueOf(currentChatId) as the key.
                    if(AppContants.roomNames!=null&&ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())) {
                        AppContants.roomNames.put(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id(),room_sdk_id);
                    }
                    // Reset so the retry limit counts only consecutive failures.
                    faieJoinWangyiRoomCount=0;
                    // The mic is unmuted on every successful join, listeners included; for
                    // listeners only the mic button is hidden.
                    AVChatManager.getInstance().setMicrophoneMute(false);
                    if(!isCaster){
                        if(ivHuaTong!=null){
                            ivHuaTong.setVisibility(View.GONE);
                        }
                    }else{
                        if(ivHuaTong!=null){
                            ivHuaTong.setVisibility(View.VISIBLE);
                            ivHuaTong.setSelected(!AVChatManager.getInstance().isMicrophoneMute());
                        }

                    }
                    // Sent only after the audio join has succeeded.
                    SocketApi.sendHandlerCall(1);
                    LogE("加入网易房间成功"+room_sdk_id);
                }

                @Override
                public void onFailed(int code) {
                    LogE("加入网易房间失败"+code);
                    // The count persists across attempts. Failures 1 to 9 trigger another try; the
                    // 10th and later only show a toast.
                    faieJoinWangyiRoomCount++;
                    // When Room_time_long is "0", the room is recreated behind a loading
                    // indicator. Otherwise room info is requested again, and xiamic() runs
                    // whatever the count is.
                    if(roomInfo!=null&&"0".equals(roomInfo.getRoom_time_long())){
                        if(faieJoinWangyiRoomCount<10){
                            showSocketLoading();
                            ChatRoomSocketApi.createRoom();
                        }else{
                            toast("加入房间失败");
                        }
                    }else{
                        if(faieJoinWangyiRoomCount<10){
                            ChatRoomSocketApi.getSingleRoomInfo();
                        }else{
                            toast("加入房间失败");
                        }
                        xiamic();
                    }

                }

                @Override
                public void onException(Throwable exception) {
                    toast("加入房间失败 ");
                    xiamic();
                }
            });
        } catch (Exception e) {
            AppLog.e("currentChatId = "+e.getMessage());
            ToastUtils.showShort("加入音频房间失败 , e ="+e.getMessage());
            finish();
        }
    }

    /**
     * Affects only the audio heard from others; the own microphone is untouched.
     */
    protected void muteRoomAudio(boolean mute) {
        AVChatManager.getInstance().muteAllRemoteAudio(mute);
    }



    /**
     * Needs roomInfo to be set.
     */
    private void getGameHistoryList() {
        Map<String, String> params = new HashMap<>();
        params.put("roomsdkid", roomInfo.getRoom_id());
        // The sign is computed over the map before it is added, so it covers only roomsdkid.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService()
                .gameDahuasai(params)
                .compose(CommonTransformer.<List<GameResult>>compose())
                .subscribe(new BaseObserver<List<GameResult>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<GameResult> datas) {
                        // A null or empty history shows nothing, and errors are dropped silently.
                        // onFinish hides the loading indicator in every case.
                        if (datas != null && datas.size() > 0) {
                            showGameHistory(datas);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int ret, String msg) {

                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * The ll_online_count and more_member branches dereference roomInfo without a check, so
     * roomInfo must be set before those views can be tapped.
     */
    @OnClick({R.id.iv_close_room_audio_switch,R.id.anchor_iv_head_icon, R.id.lin_text, R.id.img_gift, R.id.view_pac, R.id.img_invite, R.id.img_game_begin, R.id.img_game_end, R.id.btn_game_go, R.id.btn_exit_game, R.id.lin_packet, R.id.btn_game_history, R.id.img_menu, R.id.img_share, R.id.btn_add_10s, R.id.img_mic, R.id.img_rule, R.id.img_game_yao, R.id.tv_secrettalk, R.id.btn_look_shai,R.id.btn_baoxiang_call,R.id.iv_more_action,R.id.ll_online_count,R.id.iv_pause_or_play,R.id.iv_next,R.id.tv_close_audio,R.id.relroot,R.id.more_member})
    public void onClickViewed(final View view) {
        switch (view.getId()) {
            case R.id.btn_baoxiang_call:
                // The timestamp makes the lottery page URL different on every open.
                String url = "http://apk.example:8001/Api/Prize/Prize.html?r="+ System.currentTimeMillis();
                NewLotteryDialog newLotteryDialog = new NewLotteryDialog();
                Bundle bundles = new Bundle();
                bundles.putString("web_url", url);
                newLotteryDialog.setArguments(bundles);
                newLotteryDialog.show(getSupportFragmentManager(),null);
                break;
            case R.id.btn_game_history:
                getGameHistoryList();
                break;
            case R.id.img_game_yao://摇晃骰子
                // When isinAllMicPos returns 0, the large dice background animates. Otherwise the
                // user's mic entry is flagged and the list is rebound so the adapter can show the
                // animation on that seat.
                if (isinAllMicPos(myUserId) == 0) {
                    yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                    // Started only when not already running, so repeated taps do not restart it.
                    if (yaoAnimationDrawable!=null&&!yaoAnimationDrawable.isRunning()) {
                        yaoAnimationDrawable.start();
                        yaoAnimationDrawable.setVisible(true, true);
                    }
                } else {
                    Micinfo micinfo = isinMic(myUserId);
                    if (micinfo != null){
                        micinfo.setShowYaoanim(true);
                    }
                    AppLog.e("列表刷新3");
                    micAdapter.setNewData(miclist);
                }
                // The loading indicator stays until the socket replies. The paid or free shake
                // request is chosen by isNeedFeeToyao.
                showSocketLoading();
                SoundManager.getInstance(this).playShaiziSound();
                if (isNeedFeeToyao) {
                    ChatRoomSocketApi.feeYaoShaizi(true);
                } else {
                    ChatRoomSocketApi.yaoShaizi(true);
                }

                break;
            case R.id.btn_look_shai://查看骰子结果
                // With no one in micAlllist, nothing is shown. With people present, the result is
                // shown only once one has arrived.
                if(!ObjectUtils.isNotEmpty(micAlllist)){
                    return;
                }
                if(currrntShaiziResult!=null){
                    game_result.setVisibility(View.VISIBLE);
                    lin_game_view.setVisibility(View.INVISIBLE);
                    img_game_size1.setImageResource(getShaiziDrawable(currrntShaiziResult.getOne()));
                    img_game_size2.setImageResource(getShaiziDrawable(currrntShaiziResult.getTwo()));
                    img_game_size3.setImageResource(getShaiziDrawable(currrntShaiziResult.getThree()));
                    img_game_size4.setImageResource(getShaiziDrawable(currrntShaiziResult.getFour()));
                    img_game_size5.setImageResource(getShaiziDrawable(currrntShaiziResult.getFive()));
                    // Records that the dice were revealed for the current result.
                    haveShowShaiziResult = true;
                }

                break;
            case R.id.tv_secrettalk://消息密聊
                // The unread badge is cleared before the activity is hidden and the event is
                // posted.
                tv_secrettalk_count.setVisibility(View.GONE);
                hideActivity();
                EventBus.getDefault().post(new SecretMsgEnity());
                break;
            case R.id.btn_exit_game://退出游戏

                // The local flag changes before the server confirms; the reply only ends the
                // loading state.
                isPrepare=false;
                ChatRoomSocketApi.prepareGame(false);
                showSocketLoading();
                break;
            case R.id.btn_game_go://准备游戏
                isPrepare=true;
                ChatRoomSocketApi.prepareGame(true);
                showSocketLoading();
                break;
            case R.id.lin_packet://显示红包
                showOpenPacketDialog(false);
                break;


            case R.id.ll_online_count://显示在线用户
                // Without a service id the online list cannot be queried, so a toast is shown and
                // nothing else happens.
                if(TextUtils.isEmpty(roomInfo.getService_id()))
                {
                    ToastUtils.showShort("获取失败！");
                    return;
                }
                // The list is cleared and pageId reset to 1 before the dialog opens, so paging
                // restarts from the first page.
                onlineUserBeanList.clear();
                pageId = 1;
                showOnlineuserDialog(false,0);
                loadOnlineUser(roomInfo.getService_id(),false);
                break;
            case R.id.img_game_begin://开始游戏
                // As with the prepare buttons, isBeginGame changes before the server answers.
                isBeginGame=true;
                ChatRoomSocketApi.beginGame(true);
                showSocketLoading();
                break;
            case R.id.img_game_end://结束游戏
                ChatRoomSocketApi.beginGame(false);
                isBeginGame=false;
                showSocketLoading();
                break;
            case R.id.lin_text:
                showMsgDialog("");
                break;
            case R.id.img_rule:
                showGameRule();
                break;
            case R.id.img_invite://邀请
                showGameInviteDialog();
                break;
            case R.id.img_gift:
                // The preference defaults to true, so the free-gift check runs unless it was
                // stored as false. The gift dialog opens either way.
                boolean isShowFreeGift = SPUtils.getInstance().getBoolean("show_baiobai_gift",true);
                if(isShowFreeGift){
                    ChatRoomSocketApi.getCanSendOneGift();
                }
                showGiftDialog();
                break;
            case R.id.btn_add_10s:
                showAdd10sFeeAlert();
                break;
            case R.id.view_pac:
                showOpenPacketDialog(true);
                break;
            case R.id.img_share:
                showEmoticDialog();
                break;
            case R.id.img_menu://显示菜单
                showMenuDialog();
                break;
            case R.id.anchor_iv_head_icon:
                if(roomInfo!=null&&roomInfo.getRoom_compere()!=null){
                    showUserInfoDialog(roomInfo.getRoom_compere(),false);
                }

                break;
            case R.id.img_mic://关闭/打开麦
                muteSelfAudio();
                // The toast and button state are read back from the SDK after toggling, so they
                // follow the actual mute state.
                if(AVChatManager.getInstance().isMicrophoneMute()){
                    ToastUtils.showShort("话筒已关闭");
                }else{
                    ToastUtils.showShort("话筒已打开");
                }
                ivHuaTong.setSelected(AVChatManager.getInstance().isMicrophoneMute());
                break;
            case R.id.more_member:
                hideActivity();
                Bundle extras=new Bundle();
                extras.putString("roomUserId",roomInfo.getRoom_compere());
                ActivityUtils.startActivity(extras,ContributionRankActivity.class);
                break;
            case R.id.iv_more_action:
                rl_music_action_container.setVisibility(View.VISIBLE);
                break;
            case R.id.relroot:
                rl_music_action_container.setVisibility(View.GONE);
                break;
            case R.id.iv_close_room_audio_switch:
                // The new state is the inverse of the button's selection, which keeps "selected"
                // meaning remote audio is muted.
                isJingyin = !ivRoomAudioSwitch.isSelected();
                ivRoomAudioSwitch.setSelected(isJingyin);
                muteRoomAudio(isJingyin);
                break;
            case R.id.iv_pause_or_play:
                playOrPauseMusic();
                break;
            case R.id.iv_next:
                playNextMusic();
                break;
            case R.id.tv_close_audio:
                // Stopping the mix also hides both music panels.
                AVChatManager.getInstance().stopAudioMixing();
                rl_music_action_container.setVisibility(View.GONE);
                rel_music.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 游戏邀麦
     */
    private void showGameInviteDialog() {

        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress);
        pickDialog.setContentView(R.layout.dialog_invite);
        RecyclerView rv = pickDialog.findViewById(R.id.rv);

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecycleViewDivider(
                BaseLiveActivity.this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));

        final List<Micinfo> micinfos = new ArrayList<>();
        for (Micinfo micinfo : micAlllist) {
            // Only mics whose state is "1" are listed. getState() must not be null here.
            if (micinfo.getState().equals("1")) {
                if (gameDetail != null) {
                    // Users already taking part in the current game are left out of the invite
                    // list.
                    if (isIntheGame(micinfo.getUserid(), gameDetail.getDa_game_all())) {
                        continue;
                    } else {
                        // Clears the invite flag each time the dialog opens. These are the same
                        // Micinfo objects held in micAlllist, so the flag is reset there too.
                        micinfo.setInvite(false);
                        micinfos.add(micinfo);
                    }
                } else {
                    micinfo.setInvite(false);
                    micinfos.add(micinfo);
                }
            }
        }


        GameInviteAdapter adapter = new GameInviteAdapter(micinfos);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invite:
                        if (ObjectUtils.isNotEmpty(micinfos)) {
                            // Each user can be invited only once per dialog. The flag set below
                            // turns further taps into no-ops.
                            if (!micinfos.get(position).isInvite()) {
                                //邀请Ta
                                if (gameDetail != null) {
                                    ChatRoomSocketApi.inviteGame(micinfos.get(position).getUserid(),
                                            "1", gameDetail.getNumber_zhai(), gameDetail.getNumber_pi());
                                } else {
                                    // With no game detail, the options from the last game created
                                    // in this activity are used. Both values are "" until a game
                                    // has been created here.
                                    ChatRoomSocketApi.inviteGame(micinfos.get(position).getUserid(),
                                            "1", numberZhai, numberPi);
                                }
                                micinfos.get(position).setInvite(true);
                                adapter.setNewData(micinfos);
                            }
                        }
                        break;
                }
            }
        });
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        lp.width = d.getWidth(); // 宽度
        // The sheet spans the full screen width and half the screen height.
        lp.height = d.getHeight() / 2; // 高度
        dialogWindow.setAttributes(lp);
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);
        pickDialog.show();
    }

    /*
    表情
     */
    private void showEmoticDialog() {
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress);
        pickDialog.setContentView(R.layout.dialog_emotion);
        EmoticonPickerView emoticonPickerView = pickDialog.findViewById(R.id.emoticon_picker_view);
        emoticonPickerView.show(new IEmoticonSelectedListener() {
            @Override
            public void onStickerSelected(TalkFaceBean.GiftValueBean bean) {
                sendPicMessage(bean.getGroup_values());
                pickDialog.dismiss();
            }
        });

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        lp.width = d.getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);

        pickDialog.show();
    }

    /**
     * 邀请分享
     */
    private void showShareDialog() {
        // Kept in a field so onClick can dismiss it after a share target is chosen.
        dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_share_invite);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        RadioButton rb1 = dialog.findViewById(R.id.rb1);
        RadioButton rb2 = dialog.findViewById(R.id.rb2);
        RadioButton rb3 = dialog.findViewById(R.id.rb3);
        RadioButton rb4 = dialog.findViewById(R.id.rb4);

        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb1:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rb2:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rb3:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.rb4:
                share(SHARE_MEDIA.QZONE);
                break;
        }
        // Every click routed to this listener dismisses the share dialog, including ids not
        // matched above.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSongEvent(Songpos msg) {
        // Both mixing volumes are set on every song event, even when no music list is loaded.
        AVChatManager.getInstance().setAudioMixingPlaybackVolume(0.5F);
        AVChatManager.getInstance().setAudioMixingSendVolume(0.5F);

        // musicData is a static list on the other BaseLiveActivity class. While it is null, the
        // music bar stays hidden and nothing plays. Any exception in the block below is swallowed,
        // leaving the UI as it was.
        if (com.elderix.project.module.live.BaseLiveActivity.musicData != null) {
            try {
                rel_music.setVisibility(View.VISIBLE);
                currentpos = msg.getPos();
                // Stops the current mix before handing over to playOrPauseMusic with the newly
                // selected position.
                resetForNextPlay();
                playOrPauseMusic();
            } catch (Exception ignored) {

            }
        }
    }

    private void resetForNextPlay() {
        AVChatManager.getInstance().stopAudioMixing();
    }

    /**
     * 切换下一首
     */
    protected void playNextMusic() {
        try {
            // A null or empty list returns early. This also keeps the modulo below from dividing
            // by zero.
            if (com.elderix.project.module.live.BaseLiveActivity.musicData == null
                    || com.elderix.project.module.live.BaseLiveActivity.musicData.size() == 0) {
                return;
            }
            resetForNextPlay();
            // Wraps to the first track after the last one. With 3 tracks, currentpos 2 becomes (2
            // + 1) % 3 = 0.
            currentpos = (currentpos + 1) % com.elderix.project.module.live.BaseLiveActivity.musicData.size();
            // If the start fails, the tag and selected state keep their old values. The button
            // then still reflects the previous track.
            if (!AVChatManager.getInstance().startAudioMixing(com.elderix.project.module.live.BaseLiveActivity.musicData.get(currentpos).path, true, false, 0, musicVolume)) {
                ToastUtils.showShort("播放下一首失败");
                return;
            }
            // Storing the new path makes the next playOrPauseMusic call pause and resume this
            // track rather than start one from the list.
            iv_pause_or_play.setTag(com.elderix.project.module.live.BaseLiveActivity.musicData.get(currentpos).path);
            iv_pause_or_play.setSelected(true);
            updateMusicPlayUI();
        } catch (Exception ignored) {
        }
    }

    /**
     * 播放或暂停当前音乐
     */
    protected void playOrPauseMusic() {
        // The button's selected state means "playing" and its tag holds the path of the track last
        // started. If selected, this pauses. If not selected and the tag is empty, it starts
        // musicData[currentpos]. Otherwise it resumes the paused track. Afterwards the selected
        // state flips.
        boolean pause = iv_pause_or_play.isSelected();
        String playingPath = (String) iv_pause_or_play.getTag();
        if (pause) {
            AVChatManager.getInstance().pauseAudioMixing();
        } else {
            if (TextUtils.isEmpty(playingPath)) {
                // If the start fails, this returns before the tag and selected state are touched,
                // so the button stays in its stopped state.
                if (!AVChatManager.getInstance().startAudioMixing(com.elderix.project.module.live.BaseLiveActivity.musicData.get(currentpos).path, false, false, 0, musicVolume)) {
                    ToastUtils.showShort("播放失败");
                    return;
                }
                iv_pause_or_play.setTag(com.elderix.project.module.live.BaseLiveActivity.musicData.get(currentpos).path);
            } else {
                AVChatManager.getInstance().resumeAudioMixing(); // 恢复
            }
        }
        iv_pause_or_play.setSelected(!pause);
        updateMusicPlayUI();
    }

    /**
     * 静音
     */
    protected void muteSelfAudio() {
        // Toggles the microphone: a muted mic is unmuted and vice versa.
        boolean mute = !AVChatManager.getInstance().isMicrophoneMute();
        AVChatManager.getInstance().setMicrophoneMute(mute);
    }

    /**
     * 换背景、设置房间管理员
     */
    private void showMenuDialog() {
        final Dialog pickDialog2 = new Dialog(this, R.style.Custom_Progress2);
        pickDialog2.setContentView(R.layout.dialog_menu);

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = pickDialog2.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth(); // 宽度
        pickDialog2.getWindow().setAttributes(lp);


        pickDialog2.findViewById(R.id.lin_paidui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑房间
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomInfo", roomInfo);
                bundle.putBoolean("is_live", true);

                ActivityUtils.startActivity(bundle, UpdateRoomConfigActivity.class);
                pickDialog2.dismiss();
            }
        });

        pickDialog2.findViewById(R.id.ll_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current public-chat state: 1 sends 0, anything else
                // sends 1. openChat itself is not changed here.
                ChatRoomSocketApi.setOpenChat("A38", openChat == 1 ? 0 : 1);
                pickDialog2.dismiss();
            }
        });


        pickDialog2.findViewById(R.id.lin_shaizi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起游戏
                showGameShaiziDialog();
                pickDialog2.dismiss();
            }
        });

        pickDialog2.findViewById(R.id.ll_paimai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite queue mode: 0 sends 1, anything else sends 0. micType is
                // not changed here.
                ChatRoomSocketApi.setMicType(micType == 0 ? 1 : 0);
                pickDialog2.dismiss();
            }
        });
        pickDialog2.findViewById(R.id.icon_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MusicListFragment().show(getSupportFragmentManager(), "");
                pickDialog2.dismiss();
            }
        });
        pickDialog2.findViewById(R.id.icon_change_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(LiveBgActivity.class);
                pickDialog2.dismiss();
            }
        });

        pickDialog2.findViewById(R.id.icon_set_manger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRoomMangerFragment = new SetRoomMangerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomInfo.getRoom_sdk_id());
                bundle.putString("people", peopleCount);
                setRoomMangerFragment.setArguments(bundle);
                setRoomMangerFragment.show(getSupportFragmentManager(), "");
                pickDialog2.dismiss();
            }
        });
        TextView tv_paimai_typ = pickDialog2.findViewById(R.id.tv_paimai_type);
        tvOpenChat = pickDialog2.findViewById(R.id.tv_open_chat);
        LinearLayout icon_set_manger = pickDialog2.findViewById(R.id.icon_set_manger);
        LinearLayout lin_shaizi = pickDialog2.findViewById(R.id.lin_shaizi);

        // Only the room compere sees the manager entry. INVISIBLE keeps its space in the layout.
        if (!roomInfo.getRoom_compere().equals(myUserId)) {
            icon_set_manger.setVisibility(View.INVISIBLE);
        } else {
            icon_set_manger.setVisibility(View.VISIBLE);
        }

        // The dice game entry appears only when getRoom_number_pop() equals "9".
        if (roomInfo.getRoom_number_pop().equals("9")) {
            lin_shaizi.setVisibility(View.VISIBLE);
        } else {
            lin_shaizi.setVisibility(View.INVISIBLE);
        }

        if (openChat == 1) {
            tvOpenChat.setText("关闭公屏聊天");
        } else {
            tvOpenChat.setText("开启公屏聊天");
        }

        if (micType == 1) {
            tv_paimai_typ.setText("关闭排麦");
        } else {
            tv_paimai_typ.setText("开启排麦");
        }
        pickDialog2.setCanceledOnTouchOutside(true);
        pickDialog2.setCancelable(true);
        pickDialog2.show();
    }

    //骰子签玩法
    private void showGameShaiziDialog() {
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress);
        pickDialog.setContentView(R.layout.dialog_set_rule);
        TextView tv_skip = pickDialog.findViewById(R.id.tv_skip);
        Button btn_ok = pickDialog.findViewById(R.id.btn_ok);
        CheckBox cb_zhai = pickDialog.findViewById(R.id.cb_zhai);
        CheckBox cb_pi = pickDialog.findViewById(R.id.cb_pi);

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog.dismiss();
                showSocketLoading();
                // Skipping creates the game with both options off and records "0" for both.
                ChatRoomSocketApi.createGame("1", false, false);
                numberPi = "0";
                numberZhai = "0";
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog.dismiss();
                showSocketLoading();
                ChatRoomSocketApi.createGame("1", cb_zhai.isChecked(), cb_pi.isChecked());
                // The recorded values match the checkbox states sent in the request just above.
                numberPi = cb_pi.isChecked() ? "1" : "0";
                numberZhai = cb_zhai.isChecked() ? "1" : "0";
            }
        });

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);
        pickDialog.show();
    }


    /**
     * 评论的弹框
     */
    protected void showMsgDialog(String type) {
        BottomCommentDialog bottomCommentDialog = new BottomCommentDialog(this, true, true, true, "来聊聊天..", type, new BottomCommentDialog.SendListener() {
            @Override
            public void send(String content) {
                sendMessage(content);
            }

            @Override
            public void sendPic(TalkFaceBean.GiftValueBean content) {
                // Picking a sticker in this dialog opens the red-packet dialog instead of sending
                // the sticker.
                showRedPacketDialog();
            }

        });
        bottomCommentDialog.show();

        bottomCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * istimer selects the timed packet (currentRenqilIveRedPac), otherwise the coin packet
     * (currentCoinlIveRedPac).
     */
    private void showOpenPacketDialog(final boolean istimer) {
        openPacketDialog = new Dialog(this, R.style.Custom_Progress);
        openPacketDialog.setContentView(R.layout.open_packet_view);
        ImageView img_close = openPacketDialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPacketDialog.dismiss();
            }
        });

        RelativeLayout frm_kai = openPacketDialog.findViewById(R.id.frm_kai);

        frm_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开红包
                if (istimer) {
                    // The chosen packet must be non-null at this point. Its id is recorded as the
                    // one being requested before the request goes out.
                    currentRequestRedPacID = currentRenqilIveRedPac.getRed_id();
                    ChatRoomSocketApi.getRedPkg(currentRenqilIveRedPac.getRed_id());
                } else {
                    currentRequestRedPacID = currentCoinlIveRedPac.getRed_id();
                    ChatRoomSocketApi.getRedPkg(currentCoinlIveRedPac.getRed_id());
                }
            }
        });

        img_open = openPacketDialog.findViewById(R.id.img_open);
        tv_Redtime = openPacketDialog.findViewById(R.id.tv_time);
        // Timed packets show the countdown text instead of the open button.
        img_open.setVisibility(istimer ? View.GONE : View.VISIBLE);
        tv_Redtime.setVisibility(istimer ? View.VISIBLE : View.GONE);

        // Once no countdown seconds remain, the open button is shown whatever the packet type.
        if (timerPacketSec <= 0) {
            img_open.setVisibility(View.VISIBLE);
            tv_Redtime.setVisibility(View.GONE);
        }

        CircleImageView img_head = openPacketDialog.findViewById(R.id.img_head);
        TextView tv_name = openPacketDialog.findViewById(R.id.tv_name);
        TextView tv_desc = openPacketDialog.findViewById(R.id.tv_desc);


        if (istimer) {
            if (currentRenqilIveRedPac != null) {
                ImageLoader.displayImg(this, currentRenqilIveRedPac.getSenduser_pic(),
                        img_head);
                tv_name.setText(currentRenqilIveRedPac.getSendusername());
                tv_desc.setText(currentRenqilIveRedPac.getRed_bag_exp());
            }
        } else {
            if (currentCoinlIveRedPac != null) {
                ImageLoader.displayImg(this, currentCoinlIveRedPac.getSenduser_pic(),
                        img_head);
                tv_name.setText(currentCoinlIveRedPac.getSendusername());
                tv_desc.setText(currentCoinlIveRedPac.getRed_bag_exp());
            }
        }

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = openPacketDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sized from ScreenUtil rather than the Display fetched above: the full screen less 40dp
        // in width and less 150dp in height.
        lp.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(40.0F); // 宽度

        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150.0F);
        dialogWindow.setAttributes(lp);
        openPacketDialog.setCanceledOnTouchOutside(true);
        openPacketDialog.setCancelable(true);
        openPacketDialog.show();
    }

    /**
     * 发红包窗口
     */
    private void showRedPacketDialog() {
        // Reset on every open so the flag matches the coin tab, which the dialog shows first.
        isCoin = true;

        createReddialog = new Dialog(BaseLiveActivity.this, R.style.Custom_Progress);
        createReddialog.setContentView(R.layout.send_red_packet);
        ImageView imgHelp = (ImageView) createReddialog.findViewById(R.id.img_help);
        ImageView imgBack = (ImageView) createReddialog.findViewById(R.id.img_back);
        TextView tvSend = (TextView) createReddialog.findViewById(R.id.tv_send);
        TextView tvCoin = (TextView) createReddialog.findViewById(R.id.tv_coin);

        // The balance comes from the locally cached "goldTotal" value, not from the server. If
        // nothing is cached it shows "0".
        tvCoin.setText("金币余额: " + SpUtils.getString("goldTotal", "0"));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createReddialog.dismiss();
            }
        });

        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tab selected at tap time so the help layout matches the packet type.
                showHelpDialog(isCoin);
            }
        });

        TextView tv_renqi_tip = (TextView) createReddialog.findViewById(R.id.tv_renqi_tip);

        TextView tv_coin_packet = (TextView) createReddialog.findViewById(R.id.tv_coin_packet);
        TextView tv_renqi_packet = (TextView) createReddialog.findViewById(R.id.tv_renqi_packet);
        EditText edit_coin_count = (EditText) createReddialog.findViewById(R.id.edit_coin_count);
        EditText edit_packet_count = (EditText) createReddialog.findViewById(R.id.edit_packet_count);
        EditText edit_packet_name = (EditText) createReddialog.findViewById(R.id.edit_packet_name);

        tv_coin_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于500金币");
                edit_packet_count.setHint("不低于5个不大于100个");
                tv_renqi_tip.setVisibility(View.VISIBLE);
                isCoin = false;
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: amount, then packet count, then description. The first
                // failure shows a toast and stops, so nothing is sent.
                if (!TextUtils.isEmpty(edit_coin_count.getText())) {
                    int gold = Integer.valueOf(edit_coin_count.getText().toString());
                    if (isCoin) {
                        // Minimum amount is 100 gold for coin packets and 500 for the other type.
                        if (gold < 100) {
                            toast("金币数不得小于100");
                            return;
                        }
                    } else {
                        if (gold < 500) {
                            toast("金币数不得小于500");
                            return;
                        }
                    }


                    if (!TextUtils.isEmpty(edit_packet_count.getText())) {

                        int packCount = Integer.valueOf(edit_packet_count.getText().toString());
                        if (isCoin) {
                            // The check allows 1 to 50 packets for coin packets and 5 to 100 for
                            // the other type.
                            if (packCount < 1 || packCount > 50) {
                                toast("红包数不得小于1或者大于50");
                                return;
                            }
                        } else {
                            if (packCount < 5 || packCount > 100) {
                                toast("红包数不得小于5或者大于100");
                                return;
                            }
                        }


                        if (!TextUtils.isEmpty(edit_packet_name.getText())) {

                            // Type code 2 is the coin packet and 1 is the other type. Amount and
                            // count are sent as the trimmed text typed by the user, not as the
                            // parsed ints.
                            if (isCoin) ChatRoomSocketApi.createRedPkg(2,
                                    edit_packet_name.getText().toString().trim(),
                                    edit_packet_count.getText().toString().trim(),
                                    edit_coin_count.getText().toString().trim());
                            else
                                ChatRoomSocketApi.createRedPkg(1,
                                        edit_packet_name.getText().toString().trim(),
                                        edit_packet_count.getText().toString().trim(),
                                        edit_coin_count.getText().toString().trim());

                            // The dialog stays open. The loading indicator stays up until a socket
                            // reply hides it.
                            showSocketLoading();


                        } else {
                            toast("请填写后红包描述");
                        }


                    } else {
                        toast("请填写后红包个数");
                    }

                } else {
                    toast("请填写金币数");
                }




            }
        });

        getWindowManager().getDefaultDisplay();
        Window window = createReddialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fills the whole screen using the sizes cached in ScreenUtil.
        lp.width = ScreenUtil.screenWidth;
        lp.height = ScreenUtil.screenHeight;
        window.setAttributes(lp);

        createReddialog.setCanceledOnTouchOutside(true);
        createReddialog.setCancelable(true);
        createReddialog.show();
    }

    /**
     * Shows everyone who claimed a packet. redSendPacDetail must already be set, and data needs at
     * least one entry because the description is read from the first entry.
     */
    private void showPacketDetail(List<AllPacketBean> data) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.packet_detail_view);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the detail asks the server again for the room's packets so their states
                // are refreshed.
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());

            }
        });

        ImageView imgBack = (ImageView) dialog.findViewById(R.id.img_close);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imgHead = (ImageView) dialog.findViewById(R.id.img_head);
        ImageLoader.displayImg(BaseLiveActivity.this, redSendPacDetail.getSenduser_pic(), imgHead);
        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
        tvName.setText(redSendPacDetail.getSendusername());

        TextView tvDetail = (TextView) dialog.findViewById(R.id.tv_lin_count);
        // Example: 3 claims on a 10-packet, 500-gold packet gives "己领取3/10个共500金币".
        tvDetail.setText("己领取" + data.size() + "/" + redSendPacDetail.getBag_number() + "个共" + redSendPacDetail.getSend_money() + "金币");
        TextView tvDesc = (TextView) dialog.findViewById(R.id.tv_desc);
        tvDesc.setText(data.get(0).getRed_bag_expl());

        TextView tvCoin = (TextView) dialog.findViewById(R.id.tv_coin);
        TextView tvManCoin = (TextView) dialog.findViewById(R.id.tv_man);

        // After a timeout, tvManCoin is shown in place of the user's own amount.
        if (isPacketTimeout) {
            tvManCoin.setVisibility(View.VISIBLE);
            tvCoin.setVisibility(View.GONE);
        } else {
            tvManCoin.setVisibility(View.GONE);
            tvCoin.setVisibility(View.VISIBLE);
        }

        for (AllPacketBean packetBean : data) {
            // Fills in only the current user's share. If the user has no claim in data, tvCoin
            // keeps its layout text.
            if (packetBean.getAccpetuserid().equals(myUserId)) {
                tvCoin.setText("" + packetBean.getOne_number());
                break;
            }
        }


        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, R.color.white));
        recyclerView.setAdapter(new PacketDetailAdapter(data));

        getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.screenWidth;
        // Height is the full screen minus 150dp.
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);

        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }




    private void showHelpDialog(boolean isCoin) {
        final Dialog dialog = new Dialog(BaseLiveActivity.this, R.style.Custom_Progress);
        if (isCoin) dialog.setContentView(R.layout.help_dialog);
        else
            dialog.setContentView(R.layout.help_renqidialog);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        // These fields point at the newest help dialog so the fee reply requested below can fill
        // them in.
        tvFee = (TextView) dialog.findViewById(R.id.tv_fee);
        tvRenqiFee = (TextView) dialog.findViewById(R.id.tv_renqi_fee);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        // The request is sent after the fee views are bound, so the reply has views to write into.
        SocketApi.getPayRedFee();

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        lp.width = defaultDisplay.getWidth();
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }




    /**
     * 发送消息
     *
     * @param content
     */
    private void sendMessage(String content) {
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }
        currentMsgbean = new MsgBean();
        final ChatRoomMsgSendData sendData = new ChatRoomMsgSendData();
        sendData.setCmdType("W1");

        // Five characters are substituted before sending: α→δ, β→ε, |→ζ, -→η, γ→θ. "|" is escaped
        // because replaceAll takes a regex. No replacement produces a character that a later step
        // would replace. Example: "a-b|c" becomes "aηbζc". The local copy stores this substituted
        // text too.
        String sendContent = content.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ");


        sendData.setContent(sendContent);
        sendData.setType(0);
        sendData.setSendUserId(myUserId);
        sendData.setRecUserId("0");
        // The same time-based uid goes on both the outgoing packet and currentMsgbean, so the two
        // can be linked.
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());

        sendData.setUid(uid);

        currentMsgbean.setContent(sendContent);
        // Send time is stored as whole seconds, as a string.
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(0);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setCurrentUserId(myUserId);

        currentMsgbean.setUid(uid);
        currentMsgbean.setGiftRecName("");

        showSocketLoading();
        // Set before sending so a second tap during the send is turned away at the top of this
        // method.
        isOperate = true;
        ChatRoomSocketManger.getInstance().send(sendData.toString());
    }

    /**
     * 加载在线用户
     * @param roomId
     */

    protected void loadOnlineUser(String roomId, final boolean isLoad) {
        Map<String, String> map = new HashMap<>();
        map.put("roomid", roomId);
        map.put("pageid", pageId + "");
        // The sign covers only roomid and pageid. It is computed before "sign" itself is added to
        // the map.
        String signStr = CommonUtils.signAfterMd5(map);
        map.put("sign", signStr);
        Http.getHttpService().getRoomOnlineUser(map)
                .compose(CommonTransformer.<List<OnlineUserBean>>compose())
                .subscribe(new BaseObserver<List<OnlineUserBean>>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(List<OnlineUserBean> onlineUserLists) {

                        // An empty page ends paging only when it answers a load-more. An empty
                        // first page leaves the list unchanged.
                        if (onlineUserLists.size() == 0) {
                            if (isLoadEnd) onlineUserAdapter.loadMoreEnd();
                        } else {
                            if (isLoadEnd) {
                                onlineUserAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }

                            // The page is appended, pageId is advanced, and the whole list is
                            // handed back to the adapter.
                            onlineUserBeanList.addAll(onlineUserLists);
                            pageId++;
                            onlineUserAdapter.setNewData(onlineUserBeanList);

                            // tv_count is null until the online-user sheet has been built.
                            if (tv_count != null)
                                tv_count.setText("在线" + liveCount + "人");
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
                        // Runs after both success and failure, so the loading indicator always
                        // goes away.
                        hideLoading();
                    }
                });
    }

    protected void showOnlineuserDialog(boolean isHost, int myJoinMicPos) {

        View view = View.inflate(this, R.layout.online_user_fragment, null);
        // Rebound each time the sheet opens so loadOnlineUser updates the visible count.
        tv_count = view.findViewById(R.id.tv_count);
        //refreshLayout
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.refresh);
        swipeRefreshLayout.setRefreshing(false);
        // Pull-to-refresh is switched off. New pages come only from load-more.
        swipeRefreshLayout.setEnabled(false);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        // The new adapter wraps the same shared list, so pages loaded earlier show up again.
        onlineUserAdapter = new OnlineUserAdapter(onlineUserBeanList, this, isHost,roomInfo.getRoom_compere());
        rv.setAdapter(onlineUserAdapter);

        onlineUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_baomic:
                        bottomSheetDialog.dismiss();
                        showSocketLoading();
                        // The sheet closes first. The seat sent is myJoinMicPos + 2; for example,
                        // 0 sends "2".
                        ChatRoomSocketApi.inviteMic((myJoinMicPos + 2) + "", onlineUserBeanList.get(position).getUserid());
                        break;

                }
            }
        });

        onlineUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The first trigger starts a page load. A trigger while that load is pending ends
                // paging.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadOnlineUser(roomInfo.getService_id(), true);
                } else {
                    onlineUserAdapter.loadMoreEnd();
                }
            }
        }, rv);

        rv.setNestedScrollingEnabled(false);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.dialogSheet);
        bottomSheetDialog.setContentView(view);
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Peek height is the screen height minus 200dp.
        mDialogBehavior.setPeekHeight(com.luck.picture.lib.tools.ScreenUtils.getScreenHeight(this) - ScreenUtil.dip2px(200));
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet closed dismisses the dialog and puts the behavior back to
                // collapsed.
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

                // Any exception from opening the user card is swallowed, and the sheet may already
                // be dismissed.
                try{
                    if(onlineUserBeanList != null && onlineUserBeanList.size() > 0){
                        bottomSheetDialog.dismiss();
                        showUserInfoDialog(onlineUserBeanList.get(position).getUserid(),false);
                    }
                }catch (Exception e){

                }
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * 拆开红包消息返回
     * @param event
     */
    @Override
    public void receviceChaiRedPkgResult(SocketEvent event) {
        super.receviceChaiRedPkgResult(event);
        String code = event.getStatusCode();
        //拆红包结果
        hideLoading();
        // Any reply clears the timeout flag before the status code is checked.
        mIsTimeOut = false;

        // 200 fetches the packet's send detail, 201 reports a format error, and 202 marks the
        // packet expired. Other codes change nothing except the flags above.
        if ("200".equals(code)) {
            isRedPacTimeout = false;
            //获取红包发送详情
            SocketApi.getRedPkgSendDetail(currentPacketID);
        } else if ("201".equals(code)) {
            toast("格式错误");
        } else if ("202".equals(code)) {
            toast("红包已过期");
            // Only the first stored row with this packet id is set to state 2.
            List<MsgBean> packetBeans = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().
                    where(MsgBeanDao.Properties.RedPacID.eq(currentPacketID)).list();

            if (ObjectUtils.isNotEmpty(packetBeans)) {
                packetBeans.get(0).setRedPacketState(2);

                DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(packetBeans.get(0));
            }

            // Marks only the first matching message in the in-memory list, then refreshes the
            // message list.
            for (MsgBean msgBean : secretdatas) {
                if (currentPacketID.equals(msgBean.getRedPacID())) {
                    msgBean.setRedPacketState(2);
                    msgRecyAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }


    }

    /**
     * 红包领取详情
     */
    private void showSecPacketDetail(RedSendPacDetail redSendPacDetail) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.singlepacket_detail_view);

        ImageView imgBack = (ImageView) dialog.findViewById(R.id.img_close);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CircleImageView imgHead = (CircleImageView) dialog.findViewById(R.id.img_head);
        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tvCoin = (TextView) dialog.findViewById(R.id.tv_coin);


        ImageLoader.displayImg(this, redSendPacDetail.getSenduser_pic(), imgHead);


        tvName.setText(redSendPacDetail.getSendusername());
        tv_desc.setText(redSendPacDetail.getRed_bag_exp());
        tvCoin.setText(redSendPacDetail.getSend_money() + "");

        getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.screenWidth;
        // Height is the full screen minus 150dp, the same as the full detail dialog.
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);

        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void receviceRedSendPkgDetail(SocketEvent evnet) {
        super.receviceRedSendPkgDetail(evnet);
        String msg = evnet.getMsg();
        // Only replies longer than 6 characters are parsed as JSON. Shorter replies are ignored.
        if (msg.length() > 6) {
            RedSendPacDetail buySecretResponse = new Gson().fromJson(msg, RedSendPacDetail.class);
            if (buySecretResponse != null) {
                // isRedPacTimeout picks the dialog: expired packets only show the detail and leave
                // the database untouched.
                if (isRedPacTimeout) {
                    showTimeoutPacketDetail(buySecretResponse);
                } else {
                    showSecPacketDetail(buySecretResponse);
                    // The stored packet message is looked up by currentPacketID. Only the first
                    // match gets state 1, count, total and time written back.
                    List<MsgBean> msgBeans = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.RedPacID.eq(currentPacketID)).list();
                    if (ObjectUtils.isNotEmpty(msgBeans)) {
                        msgBeans.get(0).setRedPacketState(1);
                        msgBeans.get(0).setRedPacCount(buySecretResponse.getBag_number() + "");
                        msgBeans.get(0).setRedPacSumMoney(buySecretResponse.getSend_money() + "");
                        msgBeans.get(0).setRedPacTime(TimeUtil.getNowDatetime());
                        DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(msgBeans.get(0));
                        // This mirrors the new state into the in-memory list so the adapter
                        // redraws without reloading from the database. It stops at the first
                        // matching packet.
                        for (MsgBean msgBean : datas) {
                            if (currentPacketID.equals(msgBean.getRedPacID())) {
                                msgBean.setRedPacketState(1);
                                msgRecyAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示红包详情
     *
     * @param buySecretResponse
     */
    private void showTimeoutPacketDetail(RedSendPacDetail buySecretResponse) {
        final Dialog dialog = new Dialog(this,
                R.style.Custom_Progress);
        dialog.setContentView(R.layout.timeoutpacket_detail_view);
        ImageView imageView = dialog.findViewById(R.id.img_close);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CircleImageView img_head = (CircleImageView) dialog.findViewById(R.id.img_head);
        TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tv_coin = (TextView) dialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, buySecretResponse.getSenduser_pic(), img_head);
        tv_name.setText(buySecretResponse.getSendusername());
        tv_desc.setText(buySecretResponse.getRed_bag_exp());
        // The claimed count is always shown as 0 of bag_number for an expired packet.
        tv_coin.setText("该红包已过期，已领取0/" + buySecretResponse.getBag_number() + "共" + buySecretResponse.getSend_money() + "金币");
        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.screenWidth;
        // The dialog fills the screen width, and its height is the screen height minus 150dp.
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * 发送私语消息
     *
     * @param content
     */
    private void sendSecretMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            toast("输入消息为空");
            return;
        }
        if (isOperate) {
            toast("消息正在发送中，请稍等");
        }
        isOperate = true;
        currentSecretBean = new MsgBean();
        MsgSendData msgSendData = new MsgSendData();
        msgSendData.setCmdType("W1");
        msgSendData.setNeedFee(isNeedFee);
        currentSecretBean.setContent(content);
        // Send time is stored in seconds, not milliseconds.
        currentSecretBean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentSecretBean.setNewsType(0);
        currentSecretBean.setUserSendId(currentSecretId);

        currentSecretBean.setCurrentUserId(myUserId);
        // Each reserved character is swapped for a substitute before sending. No substitute is a
        // pattern of a later replaceAll, so the chain never re-maps its own output.
        String sendContent = content.replaceAll("\\α", "\\δ").replaceAll("\\β", "\\ε").replaceAll("\\|", "\\ζ").replaceAll("-", "\\η").replaceAll("\\γ", "\\θ");

        msgSendData.setContent(sendContent);
        msgSendData.setSendUserId(myUserId);
        msgSendData.setRecUserId(currentSecretId);
        // The packet and the local bean carry the same uid, which ties the stored message to the
        // one sent.
        final String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        msgSendData.setUid(uid);
        currentSecretBean.setUid(uid);
        // This flag arms the 10-second fallback below. Clearing it earlier, as recJoinRoomRsponse
        // does, stops the fallback from hiding the loading state.
        mIsTimeOut = true;
        // hide the loading state if no answer arrived within 10 seconds
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mIsTimeOut) {
                    hideLoading();
                    mIsTimeOut = false;
                }
            }
        }, 10000);

        // A null result from send is treated as a failed send: the busy flag is reset and the
        // socket reconnects.
        if (SocketManger.getInstance().send(msgSendData.toString()) == null) {
            hideLoading();
            isOperate = false;
            SocketManger.getInstance().connect();
        }
    }


    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();

        actions.add(new ImageAction(new ImageAction.OnClickListener() {
            @Override
            public void click() {

            }
        }));
        return actions;
    }

    /**
     * Loads the next older page (offset page * pageSize) of the current conversation and puts it
     * in front of the messages already shown.
     */
    private void notifyMsg() {
        Flowable.create(new FlowableOnSubscribe<List<MsgBean>>() {

            @Override
            public void subscribe(FlowableEmitter<List<MsgBean>> emitter) throws Exception {
                List<RecentConnectNews> connectNews = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(currentSecretId),
                        RecentConnectNewsDao.Properties.CurrentUserId.eq(myUserId))
                        .list();
                // The conversation's unread count is subtracted from the global private-message
                // unread total, clamped at 0, and then zeroed on the conversation.
                if (connectNews != null && connectNews.size() > 0) {
                    int secretUnReadCount = (int) (SpUtils.get("secret_news_unread_count", 0));
                    secretUnReadCount = secretUnReadCount - connectNews.get(0).getUnReadCount();
                    SpUtils.put("secret_news_unread_count", secretUnReadCount > 0 ? secretUnReadCount : 0);
                    connectNews.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(connectNews.get(0));
                }
                // isDown stays true while a page loads and is reset only when the page is
                // non-empty.
                isDown = true;
                if (pagelist != null) {
                    pagelist.clear();
                }
                // Rows are in ascending send time, so a lower page number means older messages.
                pagelist = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(currentSecretId),
                        MsgBeanDao.Properties.CurrentUserId.eq(myUserId)).orderAsc(MsgBeanDao.Properties.SendTime).offset((int) (page * pageSize)).limit(pageSize).list();
                position = pagelist.size();
                emitter.onNext(pagelist);


            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MsgBean>>() {
            @Override
            public void accept(List<MsgBean> msgBeanList) throws Exception {
                if (msgBeanList.size() != 0) {
                    // The older page goes first and the messages already shown are appended after
                    // it, which keeps the list oldest-first.
                    pagelist.addAll(secretdatas);
                    secretdatas.clear();

                    secretdatas.addAll(pagelist);
                    pullList.refreshComplete();
                    msgRecyAdapter.updateShowTimeItem(secretdatas);
                    msgRecyAdapter.notifyDataSetChanged();
                    // This scrolls to the last message of the newly loaded block, the point where
                    // it joins the messages already shown.
                    pullToRefreshRecyclerView.smoothScrollToPosition(position - 1);
                    isDown = false;
                    // At page 0 there is nothing older, so pull-to-refresh is hidden. Otherwise
                    // page steps back one to prepare the next older load.
                    if (page == 0) {
                        pullList.refreshComplete();
                        pullList.setPullGone();
                    } else {
                        page--;
                    }

                } else {
                    if (page == 0) {
                        pullList.refreshComplete();
                        pullList.setPullGone();
                    }

                }
            }
        });
    }

    /**
     * First load of a conversation. It picks the starting page so the newest messages are shown,
     * then pages backwards through notifyMsg.
     */
    private void notifyMsgFirst(String sendUserId) {
        Flowable.create(new FlowableOnSubscribe<List<MsgBean>>() {

            @Override
            public void subscribe(FlowableEmitter<List<MsgBean>> emitter) throws Exception {
                long count = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                        MsgBeanDao.Properties.CurrentUserId.eq(myUserId)).count();
                // Example with pageSize 10. For count 20: page 1, limit 10, rows 10–19. For count
                // 25: page 1, limit 20, rows 10–24 (15 messages), so the partial last page comes
                // with a full page before it. For count 7: page 0, limit 10, all 7 rows.
                long size = count / pageSize;
                int other = pageSize;
                if (size > 0) {
                    if (count % pageSize == 0) {
                        //整除的时候

                        page = size - 1;
                    } else {
                        page = size - 1;
                        other = pageSize * 2;
                    }
                } else {
                    // With fewer than one full page of messages, everything loads from offset 0
                    // and no older page exists.
                    page = size - 0;
                }
                List<RecentConnectNews> connectNews = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(sendUserId),
                        RecentConnectNewsDao.Properties.CurrentUserId.eq(myUserId))
                        .list();
                if (connectNews != null && connectNews.size() > 0) {
                    int secretUnReadCount = (int) (SpUtils.get("secret_news_unread_count", 0));
                    secretUnReadCount = secretUnReadCount - connectNews.get(0).getUnReadCount();
                    SpUtils.put("secret_news_unread_count", secretUnReadCount > 0 ? secretUnReadCount : 0);
                    connectNews.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(connectNews.get(0));
                }
                isDown = true;
                if (pagelist != null) {
                    pagelist.clear();
                }
                pagelist = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                        MsgBeanDao.Properties.CurrentUserId.eq(myUserId)).orderAsc(MsgBeanDao.Properties.SendTime).offset((int) (page * pageSize)).limit(other).list();
                // position is the size of the loaded block, used for scrolling once it is merged.
                position = pagelist.size();
                emitter.onNext(pagelist);


            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MsgBean>>() {
            @Override
            public void accept(List<MsgBean> msgBeanList) throws Exception {
                if (msgBeanList.size() != 0) {
                    pagelist.addAll(secretdatas);
                    secretdatas.clear();

                    secretdatas.addAll(pagelist);
                    pullList.refreshComplete();
                    msgRecyAdapter.updateShowTimeItem(secretdatas);
                    msgRecyAdapter.notifyDataSetChanged();
                    pullToRefreshRecyclerView.smoothScrollToPosition(position - 1);
                    isDown = false;
                    if (page == 0) {
                        pullList.refreshComplete();
                        pullList.setPullGone();
                    } else {
                        // For count 25 this leaves page 0, so the next pull loads rows 0–9 and
                        // then hides pull-to-refresh.
                        page--;
                    }

                } else {
                    if (page == 0) {
                        pullList.refreshComplete();
                        pullList.setPullGone();
                    }

                }
            }
        });
    }

    @Override
    protected void recChatRoomLoginMsg(SocketEvent evnet) {
        super.recLoginMsg(evnet);
        String statusCode = evnet.getStatusCode();
        // Status codes arrive as strings. Codes other than 220, 200 and 222 are ignored.
        switch (statusCode) {
            // Kicked from the room: the chat-room socket is dropped and the screen closes when the
            // dialog is confirmed.
            case "220":
                ChatRoomSocketManger.getInstance().disconnect();
                EasyAlertDialogHelper.showOneButtonDiolag(this, "", "您已经被踢出房间", "知道了", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
            // Login succeeded: the join request is sent with the room password and service id, and
            // rank and manager limits are requested straight away.
            case "200":
                AppLog.e("时间","登陆成功"+System.currentTimeMillis());
                try {
                    if (roomInfo != null) {
                        if (roomInfo == null) {
                            return;
                        }

                        AppLog.e("时间","开始加入房间"+System.currentTimeMillis());
                        JoinRoomSendData joinRoomSendData = new JoinRoomSendData(myUserId, roomInfo.getRoom_passwrod(),roomInfo.getService_id()+"");
                        ChatRoomSocketManger.getInstance().send(joinRoomSendData.toString());
                        ChatRoomSocketApi.getThreeRank();
                        ChatRoomSocketApi.getMaxManagePeople();
                    }
                } catch (Exception e) {

                }
                break;
            // Banned account: handled the same way as a kick, with a different message.
            case "222":
                ChatRoomSocketManger.getInstance().disconnect();
                EasyAlertDialogHelper.showOneButtonDiolag(this, "", "您帐号被封,无法加入聊天室", "知道了", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
        }


    }

    @Override
    protected void recJoinRoomRsponse(SocketEvent evnet) {
        super.recJoinRoomRsponse(evnet);
        // Any join reply counts as an answer, so the send fallback is disarmed and the wait
        // overlay hidden before the status is checked.
        mIsTimeOut = false;
        llWaitBg.setVisibility(View.GONE);
        isJoinSuccess = true;
        String statusCode = evnet.getStatusCode();
        switch (statusCode) {
            // Codes 201–203 are fatal: the socket disconnects and the screen closes. Codes 204,
            // 205, 207 and 208 only show a message. Code 206 leaves the room.
            case "201":
                toast("聊天室人员已满");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "202":
                toast(" 密码错误");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "203":
                toast("聊天室ID不存在");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "204":
                toast("聊天室未开播");
                break;
            case "205":
                toast("聊天室没有主持人");
                break;
            case "206":
                toast("聊天室已下播");
                leaveRoom();
                break;
            case "207":
                toast("无时间戳或密码少于2个参数");
                break;
            case "208":
                toast("重复进入聊天室");
                break;

            case "200":
                AppLog.e("时间","加入房间成功"+System.currentTimeMillis());
                hideLoading();
                // A room_time_long of "0" only requests single-room info. Any other value also
                // calls joinWangyiRoom and requests mic details.
                if(ObjectUtils.equals(roomInfo.getRoom_time_long(),"0")){
                    ChatRoomSocketApi.getSingleRoomInfo();
                }else {
                    joinWangyiRoom();
                    ChatRoomSocketApi.getMicDeitail();
                }
                // These requests are sent after every successful join, whichever branch ran above.
                ChatRoomSocketApi.getMicType();
                ChatRoomSocketApi.getMeili();
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
                SocketApi.getRechargeMoney();
                ChatRoomSocketApi.getLiveManageList();

                ChatRoomSocketApi.sendShowAiyi();
                break;
        }
    }
    @Override
    protected void recCreatRoom(SocketEvent event) {
        super.recCreatRoom(event);
        switch (event.getStatusCode()) {
            case "200":
                break;
            case "201":
                break;
            case "202":
                break;
            case "203":
                break;
            case "204":
                break;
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
            default:
                break;
        }
    }

    /**
     * Does nothing when roomInfo is null. The microphone is muted and RTC disabled before leaving,
     * and all errors are swallowed.
     */
    protected void leaveRoom() {
        try {
            if (roomInfo == null) return;
            AVChatManager.getInstance().setMicrophoneMute(true);
            AVChatManager.getInstance().disableRtc();
            AVChatManager.getInstance().leaveRoom2(roomInfo.getRoom_sdk_id(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // Only the first entry of json_sdk_all is removed from AppContants.roomNames,
                    // and only after a successful leave.
                    if (AppContants.roomNames != null &&
                            ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id()))
                        AppContants.roomNames.remove(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id());
                    ivHuaTong.setVisibility(View.GONE);
                    SocketApi.sendHandlerCall(0);
                }

                @Override
                public void onFailed(int code) {
                    AppLog.e("失败");
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void recChatRoom(SocketEvent event) {
        super.recChatRoom(event);
        try {
            // A red-packet message only triggers a red-packet query and adds no chat line.
            if (!TextUtils.isEmpty(event.getNewsBean().getRedPacID())) {
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
            } else {
                // The nickname is the text before the first comma of OtherTip.
                String[] split = event.getNewsBean().getOtherTip().split(",");
                String nick = split[0];
                MsgBean msgBean = new MsgBean();
                msgBean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                msgBean.setUserName(nick);
                msgBean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                msgBean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                msgBean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                msgBean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                msgBean.setCurrentUserId(myUserId);
                msgBean.setIsRead(false);
                msgBean.setIsSelf(false);
                msgBean.setResult(CommonUtils.isNull(event.getNewsBean().getResult()));
                msgBean.setContent(event.getNewsBean().getContent());
                if ("W1".equals(event.getNewsBean().getCmd())) {
                    msgBean.setNewsType(0);
                } else if ("W2".equals(event.getNewsBean().getCmd())) {
                    //gif
                    msgBean.setNewsType(1);
                    // The sender id is the text before the first "-" of the event user name. A
                    // position of -1 skips the popup over the mic.
                    int pos = isinAllMicPos(event.getUserName().split("-")[0]);
                    if (pos != -1) {
                        showGifInMic(pos, msgBean);
                    }
                    if (!TextUtils.isEmpty(CommonUtils.isNull(event.getNewsBean().getResult())) && !TextUtils.isEmpty(CommonUtils.getTypeByPicUrl(msgBean.getContent()))) {
                        // Removing before re-posting restarts the timer, so message 0 is delivered
                        // once, 2 s after the latest such result.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                } else if ("W9".equals(event.getNewsBean().getCmd())) {
                    msgBean.setNewsType(7);
                    List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    // The gift id is matched against every cached gift group. break leaves only
                    // the inner loop, so the scan of the remaining groups continues.
                    for (Gift gift : gifts) {
                        for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                            if (("" + giftValueBean.getId()).equals(event.getNewsBean().getGiftId())) {
                                msgBean.setGiftName(giftValueBean.getGift_name());
                                msgBean.setGiftPic(giftValueBean.getGift_iocn());
                                msgBean.setGiftEffect(giftValueBean.getGift_effects());
                                break;
                            }
                        }
                    }
                }
                msgBean.setSendTime(event.getNewsBean().getTime());
                msgBean.setUid(event.getNewsBean().getUid());
                msgBean.setUserSendId(event.getUserName().split("-")[0]);
                msgBean.setCurrentUserId(myUserId);
                msgBean.setGiftCount(event.getNewsBean().getGiftCount());
                if (event.getNewsBean().getRecName() != null)
                    msgBean.setGiftRecName(event.getNewsBean().getRecName());
                // The list is trimmed only after it passes 900 entries, and then cut back to 800
                // by dropping the oldest first, so trimming happens in batches rather than on
                // every message. For example, at 901 entries the 101 oldest are removed.
                if (datas.size() > 900) {
                    while (datas.size() > 800) {
                        datas.remove(0);
                    }
                }
                // Messages without a gift name go straight into the chat list. Gifts without an
                // effect are only shown through the combo banner and are not added to the list.
                if (TextUtils.isEmpty(msgBean.getGiftName())) {
                    datas.add(msgBean);
                    notifyMessageList();
                } else {
                    if (!TextUtils.isEmpty(msgBean.getGiftEffect())) {
                        datas.add(msgBean);
                        notifyMessageList();
                        //连击控制
                        if (!compare(msgBean)) {
                            svgaGiftAnimView.showAnim(msgBean);
                        } else {
                            if (System.currentTimeMillis() - lastEffectModelSendTime > 3 * 1000) {
                                svgaGiftAnimView.showAnim(msgBean);
                            }
                        }
                        lastEffectModel = msgBean;
                        lastEffectModelSendTime = System.currentTimeMillis();
                        // A gift count that is not numeric throws here. The outer catch then drops
                        // the rest of this message's handling.
                        msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                        giftAnimUtil.addComboData(msgBean);
                    } else {
                        msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                        giftAnimUtil.addComboData(msgBean);
                    }
                    // Each incoming gift message triggers sending for the first queued all-mic
                    // gift. When draw_probability_one is 1, the confession variant with
                    // sendgaobaiContent is used.
                    if (allSendGift != null && allSendGift.size() > 0) {
                        if (allSendGift.get(0).getGiftStr().getDraw_probability_one() == 1)
                            sendGaobaiAllmicGift(sendgaobaiContent, allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                        else
                            sendAllmicGift(allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private void showGifInMic(int pos, MsgBean msgBean) {
        try {
            ImageView image_mic = new ImageView(this);
            ImageLoader.displayImg(this, msgBean.getContent(), image_mic);
            PopupWindow popupWindow = new PopupWindow(image_mic,
                    ScreenUtil.dip2px(58), ScreenUtil.dip2px(58));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
            final String emoji_domain = CommonUtils.getTypeByPicUrl(msgBean.getContent());
            // When the image resolves to a type, a final frame from
            // "ani_emoji/<type>_<result>.png" is swapped in after 2 s and the popup closes 1 s
            // later. Either path keeps the popup up for 3 s in total.
            if (!TextUtils.isEmpty(emoji_domain)) {
                new Handler().postDelayed(() -> {
                    Bitmap emoji_bitmap = CommonUtils.getImageFromAssetsFile(this, "ani_emoji/" + emoji_domain + "_" + msgBean.getResult() + ".png");
                    image_mic.setImageBitmap(emoji_bitmap);
                    new Handler().postDelayed(() -> {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }, 1 * 1000);
                }, 2 * 1000);
            } else {
                new Handler().postDelayed(() -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }, 3 * 1000);
            }

            if (pos == 0) {
                popupWindow.showAsDropDown(imgHostHead, ScreenUtil.dip2px(-3), ScreenUtil.dip2px(-60));
            } else if (pos <= 4) {
                // Mic slots 1–4 form one row that splits the screen into eighths. Slot centres sit
                // at width/8·(2·pos−1), and 29 dp is half the 58 dp popup. For example, on a 1080
                // px screen slot 2 gives 135·3 = 405 px before the 29 dp shift.
                popupWindow.showAsDropDown(recycleMic, ScreenUtil.screenWidth / 8 * (2 * pos - 1) - ScreenUtil.dip2px(29), ScreenUtil.dip2px(-195));
            } else {
                // Slots 5–8 form the lower row, so 2·pos−9 maps slot 5 back to the first column
                // (1/8 of the width). The row is placed 100 dp lower than the first.
                popupWindow.showAsDropDown(recycleMic, ScreenUtil.screenWidth / 8 * (2 * pos - 9) - ScreenUtil.dip2px(29), ScreenUtil.dip2px(-95));
            }
        } catch (Exception e) {

        }
    }

    /**
     * True when the message has the same gift name and the same sender as the last effect gift.
     * lastEffectModel is only ever set from messages that carry a gift name.
     */
    private boolean compare(MsgBean msgBean) {
        if (msgBean != null && lastEffectModel != null) {
            if (lastEffectModel.getGiftName().equals(msgBean.getGiftName())
                    && lastEffectModel.getUserSendId().equals(msgBean.getUserSendId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void recviceAdminMsgResponce(SocketEvent event) {
        // Admin messages are shown 2 s after arrival. Type 0 is ignored and every other type is
        // shown as type 17.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MsgBean msgBean = CommonUtils.Y2ToBean(event);
                    if (msgBean == null) return;
                    switch (msgBean.getNewsType()) {
                        case 0:
                            break;
                        default:
                            msgBean.setNewsType(17);
                            datas.add(msgBean);
                            notifyMessageList();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 2 * 1000);
    }

    @Override
    protected void recRoomJiesanRsponse(SocketEvent event) {
        // RTC and the socket are dropped first. Only a non-host in a room whose room_time_long is
        // "1" gets a dialog that finishes on confirm. A null roomInfo throws into the catch, which
        // finishes at once.
        super.recRoomJiesanRsponse(event);
        leaveRoom();
        ChatRoomSocketManger.getInstance().disconnect();
        try {
            if (ObjectUtils.equals(roomInfo.getRoom_time_long(), "1") && !isZhubo)
                EasyAlertDialogHelper.showOneButtonDiolag(this, "温馨提示", "直播已结束", "确定",
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
        } catch (Exception e) {
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }
    }

    @Override
    protected void joinChatRoom(SocketEvent event) {
        super.joinChatRoom(event);
        // Dash-separated fields: [1] sender id, [2] nickname, [3] id used for the mount lookup
        // ("0" means a plain join line), and [4]–[7] optional head, honour, frame and extra head
        // URLs. Messages with fewer than 4 fields are ignored.
        String s = event.getMsg();
        String[] split = s.split("-");
        if (split.length > 3) {
            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(16);
            msgBean.setUserSendId(split[1]);
            String userid = split[3];
            if (!userid.equals("0")) {
                msgBean.setUserName(split[2]);
                if (split.length > 4) {
                    msgBean.setHeadUrl(split[4]);
                }
                if (split.length > 5) {
                    msgBean.setHonourableUrl(split[5]);
                }
                if (split.length > 6) {
                    msgBean.setHeadFrameUrl(split[6]);
                }
                if (split.length > 7) {
                    msgBean.setRecHeadUrl(split[7]);
                }
                // The user's own join is delayed 1.5 s before its mount animation runs.
                if (split[1].equals(myUserId)) {
                    handler.postDelayed(() -> {
                        playZuojiaAnim(userid, msgBean);
                    }, 1500);
                } else {
                    playZuojiaAnim(userid, msgBean);
                }
            } else {
                msgBean.setContent(split[2] + " 加入直播间");
                datas.add(msgBean);
                notifyMessageList();

            }
        }


    }

    private void playZuojiaAnim(String userid, MsgBean msgBean) {
        // The database query runs on the io scheduler and the result is handled on the main
        // thread. When nothing matches, an empty ShopUserResponse is emitted, so no mount
        // animation and no join line are shown.
        subscribe = Observable.create(new ObservableOnSubscribe<ShopUserResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ShopUserResponse> e) throws Exception {
                List<ShopUserResponse> responsesList = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().
                        queryBuilder().where(ShopUserResponseDao.Properties.Id.eq(userid)).list();
                if (ObjectUtils.isNotEmpty(responsesList))
                    e.onNext(responsesList.get(0));
                else
                    e.onNext(new ShopUserResponse());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShopUserResponse>() {
            @Override
            public void accept(ShopUserResponse shopUserResponse) throws Exception {
                if (!TextUtils.isEmpty(shopUserResponse.getGroup_values_two())) {
                    MsgBean model = new MsgBean();
                    model.setGiftEffect(shopUserResponse.getGroup_values_two());
                    svgaGiftAnimView.showAnim(model);
                    msgBean.setContent(msgBean.getUserName() + " 驾驶" + shopUserResponse.getGroup_name() + "进入直播间");
                    datas.add(msgBean);
                    notifyMessageList();
                    model.setUserName(msgBean.getUserName());
                    model.setGiftRecName(shopUserResponse.getGroup_name());
                    model.setRecHeadUrl(msgBean.getRecHeadUrl());
                    model.setHonourableUrl(msgBean.getHonourableUrl());
                    model.setHeadFrameUrl(msgBean.getHeadFrameUrl());
                    model.setHeadUrl(msgBean.getHeadUrl());
                    giftAnimUtil.loadJoinRomm(model);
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
        // The field keeps only the latest subscription. Each one is handed to bindDisposable.
        bindDisposable(subscribe);
    }


    @Override
    protected void exitChatRoomResponce(SocketEvent event) {
        super.exitChatRoomResponce(event);
        try {
            // Charm data is requested on every exit response, before the code is checked.
            ChatRoomSocketApi.getMeili();
            switch (event.getMsg()) {
                // 300 means this user left. A host of a room whose room_time_long is "1" also
                // clears the temporary live messages and opens LiveEndActivity with the room's
                // start time, host and id.
                case "300":
                    leaveRoom();
                    ChatRoomSocketManger.getInstance().disconnect();
                    if (roomInfo != null && ObjectUtils.equals(roomInfo.getRoom_time_long(), "1") && isZhubo) {
                        DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().deleteAll();
                        Bundle bundle = new Bundle();
                        bundle.putLong("createTime", roomInfo.getRoot_time());
                        bundle.putString("headUrl", roomInfo.getSend_user_pic());
                        bundle.putString("nick", roomInfo.getSend_name_nike());
                        bundle.putString("roomId", roomInfo.getService_id());
                        goActivity(LiveEndActivity.class, bundle);
                    }
                    finish();
                    break;
            }
        } catch (Exception e) {
            leaveRoom();
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }
    }


    /**
     * 麦序接口返回
     */
    @Override
    public void recMicResponce(SocketEvent event) {
        if (event.getMsg() == null) return;
        // Replies longer than 6 characters are treated as mic detail payloads and trigger a detail
        // refresh. Shorter ones are status codes.
        if (event.getMsg().length() > 6) {
            ChatRoomSocketApi.getMicDeitail();
        } else {
            hideSocketLoading();
            switch (event.getMsg()) {
                case "200":
                    AppLog.e("上麦成功");
                    isIntheMic = true;
                    switchToMic(true);
                    break;
                case "201":
                    toast("参数个数不对");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    // 203 queues the user for the mic, so the loading indicator is shown again
                    // while waiting.
                    showSocketLoading();
                    ChatRoomSocketApi.paiMic();
                    break;
                case "204":
                    toast("麦上有人，不能上麦");
                    break;
                case "205":
                    toast("用户不在线");
                    break;
                case "206":
                    ToastUtils.showShort("当前位置只有房主和管理员才能上哦！");
                    break;
                case "207":
                    toast("游戏中，不能切麦");
                    break;
                case "208":
                    ToastUtils.showShort("游戏结束才能上该麦位");
                    break;
                case "209":
                    ToastUtils.showShort("麦位已锁定，无法上麦");
                    break;
                default:
                    break;
            }
        }
    }


    protected void switchToMic(boolean mic) {
        AVChatParameters mAVChatParameters = new AVChatParameters();
        // Role 0 is set when taking the mic and role 1 otherwise. The mic button's selected state
        // mirrors the current mute state.
        if (mic) {
            mAVChatParameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
            ivHuaTong.setVisibility(View.VISIBLE);
            if (ivHuaTong != null) {
                ivHuaTong.setSelected(AVChatManager.getInstance().isMicrophoneMute());
            }
        } else {
            mAVChatParameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
            ivHuaTong.setVisibility(View.GONE);
        }
        AVChatManager.getInstance().setParameters(mAVChatParameters);
    }


    @Override
    public void recPaiMicResponce(SocketEvent message) {
        if (message.getStatusCode() != null) {
            hideSocketLoading();
            switch (message.getStatusCode()) {
                case "200":
                    // For ordinary users a 200 only means the queue request went through; owners
                    // and managers are seated at once, so the seat list is fetched again.
                    if (!isZhubo && !isRoomManger) {
                        toast("排麦成功，等待抱麦");
                    } else {
                        isIntheMic = true;
                        switchToMic(true);
                        ChatRoomSocketApi.getMicDeitail();
                        AppLog.e("上麦成功");
                    }
                    break;
                case "201":
                    toast("参数个数不对");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    toast("上麦方式错误");
                    // On a wrong-mode reply the request is sent again for the seat last clicked.
                    ChatRoomSocketApi.upOrDownMic(currenClickMicpos);
                    break;
                case "204":
                    toast("排麦申请成功，等待同意");
                    break;
                case "205":
                    toast("用户不在线");
                    break;
                case "206":
                    toast("不是管理员或房主");
                    break;
                case "207":
                    toast("游戏中，不能切麦");
                    break;
            }
        }
    }

    private void showLiveListHelpTip() {
        recycleMic.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the grid has laid out its children; getChildAt(7) is the 8th visible
                // child, not adapter position 7, so more than 7 seats are required.
                if (miclist != null && miclist.size() > 7) {
                    View viewByPosition = recycleMic.getChildAt(7);
                    //建立自定义样式
                    HighlightOptions options2 = new HighlightOptions.Builder().setOnHighlightDrewListener(new OnHighlightDrewListener() {
                        @Override
                        public void onHighlightDrew(Canvas canvas, RectF rectF) {
                            Paint paint = new Paint();
                            paint.setColor(Color.WHITE);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                            canvas.drawRect(rectF, paint);
                        }
                    }).build();
                    NewbieGuide.with(BaseLiveActivity.this)//传入activity
                            .setLabel("live_mic")//设置引导页标示（以后需要重新显示此页面时需要才能根据Tag来区分）
                            .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(viewByPosition, options2).setLayoutRes(R.layout.miclist_tip))//传入要高亮的控件，设置引导页布局
                            .show();
                }
            }
        });
    }

    private void showGiftHelpTip() {
        NewbieGuide.with(BaseLiveActivity.this)//传入activity
                .setLabel("first_enter_live_gift")//设置引导页标示（以后需要重新显示此页面时需要才能根据Tag来区分）
                .addGuidePage(GuidePage.newInstance().addHighLight(img_gift).setLayoutRes(R.layout.view_gift_tip))//传入要高亮的控件，设置引导页布局
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The seat-list tip is chained to show after the gift tip is closed.
                        showLiveListHelpTip();
                    }
                }).show();
    }


    @Override
    public void recXiamic(SocketEvent message) {
        super.recXiamic(message);
        // A long message is a broadcast naming the user who left as "id-..."; the seat list is
        // fetched only when that id is not mine, and also when the name cannot be split.
        if (message.getMsg() != null && message.getMsg().length() > 6) {
            AppLog.e("下麦成功, 获取详情");
            try {
                if (!message.getUserName().split("-")[0].equals(myUserId)) {
                    ChatRoomSocketApi.getMicDeitail();
                }
            } catch (Exception e) {
                ChatRoomSocketApi.getMicDeitail();
            }
        } else {
            hideSocketLoading();
            // A short message is the status of my own leave request.
            if ("200".equals(message.getMsg())) {
                AppLog.e("下麦成功200");
                xiaMicDeal();
            } else if ("203".equals(message.getMsg())) {
                ToastUtils.showShort("游戏中，不能下麦");
            } else {
                AppLog.e("下麦失败");
            }
        }
    }

    /**
     * Appends a type-16 entry with the given text and refreshes the message list.
     */
    protected void notifySysdats(String msg) {
        MsgBean msgBean = new MsgBean();
        msgBean.setNewsType(16);
        msgBean.setContent(msg);
        datas.add(msgBean);
        notifyMessageList();
    }

    @Override
    public void recMicDetail(SocketEvent message) {
        super.recMicDetail(message);
        // Replies longer than 6 characters carry the seat list as JSON; shorter ones are bare
        // status codes and only reach the mic-button and tip steps below.
        if (message.getMsg().length() > 6) {
            List<Micinfo> newinfo = GsonUtils.fromJson(message.getMsg(), new TypeToken<List<Micinfo>>() {
            }.getType());
            // A full list has 9 entries: index 0 is the host seat and the other 8 are the seats
            // shown in the grid.
            if (newinfo.size() == 9) {
                micAlllist.clear();
                micAlllist.addAll(newinfo);
                // isIntheMic is cleared here once a refreshed list no longer holds my user id.
                if (isIntheMic) {//我在麦上 
                    if (isinAllMic(myUserId) == null) { //但是离开麦时，切换状态
                        switchToMic(false);
                    }
                }

                //判断host头像状态
                switch (newinfo.get(0).getState()) {
                    case "0":
                        imgHostHead.setImageResource(R.drawable.empty_mic);
                        ivHeadFrame.setVisibility(View.GONE);
                        tvHostName.setText("主持人");
                        break;
                    case "1":
                        ImageLoader.displayImg(BaseLiveActivity.this, newinfo.get(0).getUserpic(), imgHostHead);
                        tvHostName.setText(newinfo.get(0).getUsernmae());
                        if (!TextUtils.isEmpty(newinfo.get(0).getUser_employ_frame())) {
                            ivHeadFrame.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, newinfo.get(0).getUser_employ_frame(), ivHeadFrame);
                        } else {
                            ivHeadFrame.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        tvHostName.setText("主持人");
                        imgHostHead.setImageResource(R.drawable.mic_lock);
                        break;
                    case "3":
                        tvHostName.setText("主持人");
                        ImageLoader.displayImg(BaseLiveActivity.this, newinfo.get(0).getUserpic(), imgHostHead, R.drawable.empty_mic, R.drawable.empty_mic);
                        break;
                }

                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    if (newinfo.get(0).getState().equals("1")) {
                        lin_aiyi.setVisibility(View.VISIBLE);
                        tv_aiyi_count.setText(newinfo.get(0).getLove_int() + "");
                    } else {
                        lin_aiyi.setVisibility(View.GONE);
                    }
                }
                // The host entry is dropped so miclist holds only the 8 grid seats, which is why
                // index 7 below is the last seat.
                newinfo.remove(0);
                miclist.clear();
                miclist.addAll(newinfo);

                // When the room's time-long value is "0", the last grid seat is flagged as the
                // boss seat.
                if (roomInfo != null && ObjectUtils.equals(roomInfo.getRoom_time_long(),"0")) {
                    if (miclist.size() == 8) {
                        miclist.get(7).setIsboss(true);
                    }
                }
                // The adapter gets the new list here only after the first refresh and while no
                // game detail is held; in the other cases a game detail request is sent instead.
                if (isFirstRefreshGame) {
                    ChatRoomSocketApi.getGameDetail();
                    isFirstRefreshGame = false;
                } else if (gameDetail != null) {
                    ChatRoomSocketApi.getGameDetail();
                } else {
                    AppLog.e("列表刷新4");
                    micAdapter.setNewData(miclist);
                }
            } else if (ObjectUtils.isNotEmpty(newinfo)) {
                micAlllist.clear();
                micAlllist.addAll(newinfo);
                miclist.clear();
                miclist.addAll(newinfo);
            }
            if (roomInfo != null) {
                if (isinAllMic(myUserId) != null) {
                    if (isZhubo && ObjectUtils.equals(roomInfo.getRoom_time_long(),"1")) {
                        imc_mic.setVisibility(View.GONE);
                    } else {
                        imc_mic.setImageResource(R.drawable.xiamic);
                        imc_mic.setVisibility(View.VISIBLE);
                    }
                } else {
                    imc_mic.setVisibility(View.GONE);
                    imc_mic.setImageResource(R.drawable.shangmai);
                }
            }
        }
        // This runs on every seat-detail reply, including short status replies.
        showGiftHelpTip();
    }


    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足",
                "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        hideActivity();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_live", true);
                        ActivityUtils.startActivity(bundle, RechargeActivity.class);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }


    /**
     * Sends the gift to the head of allSendGift and then drops that head, so each call handles one
     * recipient.
     */
    private void sendAllmicGift(Gift.GiftValueBean giftStr, String giftNum, String sendGiftUserId, String sendGiftUserName, boolean isBagshow) {
        String nowTime = CommonUtils.convertStringN(System.currentTimeMillis());
        String myUserId = this.myUserId;
        // Falls back to the numeric id when gift_id is empty.
        String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : giftStr.getGift_id() + "";
        // giftNum must parse as an integer or Integer.valueOf throws; type 4 marks a gift from the
        // bag and 1 a regular one.
        SocketApi.sendRoomGiftCmd(new RoomGiftSendData(myUserId, sendGiftUserId, nowTime, giftId, Integer.valueOf(giftNum), isBagshow ? 4 : 1));

        if (allSendGift.size() > 0) {
            allSendGift.remove(0);
        }
    }

    @Override
    public void sendChatRoomResponce(SocketEvent socketEvent) {
        super.sendChatRoomResponce(socketEvent);
        try {
            hideSocketLoading();
            if (socketEvent.getStatusCode() == null) {
                return;
            }
            // Status arrives as "code-count", for example "300-5": the code becomes "300" and the
            // count "5" is stored as the top count.
            String[] itemString = socketEvent.getStatusCode().split("-");
            if (itemString.length > 0) {
                socketEvent.setStatusCode(itemString[0]);
            }
            if (itemString.length > 1) {
                socketEvent.setTopCount(itemString[1]);
            }
            switch (socketEvent.getStatusCode()) {
                case "300":
                    break;
                case "302":
                    ToastUtils.showShort("失败时间戳不存在");
                    break;
                case "305":
                    break;
                case "306":
                    break;
                case "307":
                    break;
                // 309 means the balance is too low, so the recharge prompt is offered.
                case "309":
                    //余额不足 弹窗
                    showRechargeDialog();
                    break;
                case "311":
                    toast("您被禁言了！");
                    break;
                case "312":
                    toast("公屏已关闭，无法发言！");
                    break;
                case "313":
                    showOpenVipDialog("开通VIP才能发送此表情哦！");
                    break;
            }
        } catch (Exception e) {

        }
    }

    protected void showGiftDialog() {
        // Without a network connection the dialog is not opened at all.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        // Repeated quick taps are ignored so only one dialog opens.
        if (!CommonUtils.isFastClick()) {
            GiftShopDialog Dialog = new GiftShopDialog();
            Bundle bundle = new Bundle();
            bundle.putString("head_url", "");
            bundle.putString("nick_name", "");
            bundle.putBoolean("is_hai_talk", false);
            bundle.putBoolean("is_live", true);
            Dialog.setArguments(bundle);
            Dialog.setMicList(micAlllist);
            Dialog.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
                @Override
                public void onShowDialog() {
                    if (SPUtils.getInstance().getBoolean("First_show_dialog_tip", true)) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is cleared before the tip shows so it appears only on
                                // the first dialog open; the 500 ms delay lets the dialog finish
                                // showing.
                                SPUtils.getInstance().put("First_show_dialog_tip", false);
                                showGiftShowDialogTip();
                            }
                        }, 500);
                    }
                }

                @Override
                public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean giftStr, String giftNum, String sendGiftUserId, String sendGiftUserName, boolean isBagshow) {
                    if (TextUtils.isEmpty(sendGiftUserId)) {
                        ToastUtils.showShort("请选择要送给的人");
                    } else if (ObjectUtils.equals(sendGiftUserId, myUserId)) {
                        ToastUtils.showShort("不能送自己");
                    } else if (giftStr.getDraw_probability_one() == 1 || giftStr.getBase_number() == 1) {
                        showEditGaobaoDialog(giftStr, giftNum, sendGiftUserId, sendGiftUserName, isBagshow, false, "");
                    } else {
                        // "all" targets every seat in state "1" except my own, queuing each with
                        // the chosen gift, count and bag flag; only the first queued entry is sent
                        // here.
                        if (ObjectUtils.equals(sendGiftUserId, "all")) {
                            for (int i = 0; i < micAlllist.size(); i++) {
                                if (micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId)) {
                                    micAlllist.get(i).setGiftStr(giftStr);
                                    micAlllist.get(i).setGiftNum(giftNum);
                                    micAlllist.get(i).setBagshow(isBagshow);
                                    allSendGift.add(micAlllist.get(i));
                                }
                            }
                            if (allSendGift.size() > 0) {
                                sendAllmicGift(allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                            }
                        } else {
                            String nowTime = CommonUtils.convertStringN(System.currentTimeMillis());
                            String myUserId = BaseLiveActivity.this.myUserId;
                            String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : giftStr.getGift_id() + "";
                            SocketApi.sendRoomGiftCmd(new RoomGiftSendData(myUserId, sendGiftUserId, nowTime, giftId, Integer.valueOf(giftNum), isBagshow ? 4 : 1));
                        }
                        if (giftStr.getBase_number() == 1) {
                            Dialog.dismiss();
                        }
                    }
                }

                @Override
                public void charge() {
                    hideActivity();
                    Intent intent = new Intent(BaseLiveActivity.this, RechargeActivity.class);
                    intent.putExtra("is_live", true);
                    // CLEAR_TOP brings an existing recharge screen to the front and closes the
                    // screens above it.
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }

                @Override
                public void onGiftDisMiss() {

                }
            });
            Dialog.show(getSupportFragmentManager(), null);
        }
    }
    
    /**
     * Shows the confession-text dialog for a gift. With isOnePer true the gift goes to recuserID.
     * Otherwise sendGiftUserId is the target, and the value "all" sends it to every occupied mic
     * slot except the user's own.
     */
    private void showEditGaobaoDialog(
            Gift.GiftValueBean giftStr, String giftNum,
            String sendGiftUserId, String userName,
            boolean isBagshow, boolean isOnePer, String recuserID) {
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress2);
        pickDialog.setContentView(R.layout.edit_gaobai_view);
        
        EditText editText = (EditText) pickDialog.findViewById(R.id.etit_gaobai);
        pickDialog.findViewById(R.id.easy_dialog_negative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog.dismiss();
            }
        });
        pickDialog.findViewById(R.id.easy_dialog_positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnePer) {
                    // The flag is set before the delayed check is scheduled, so hideLoading runs
                    // only if nothing has cleared it within the 10000 ms.
                    mIsTimeOut=true;
                    // 10秒后仍处于超时状态则隐藏加载
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 10000);
    
                    String curTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    AppLog.e("内容3 = " + editText.getText().toString());
                    // The gift id is getGift_id() when that is non-empty, otherwise getId() as
                    // text. For example, an empty gift_id with id 12 sends "12". The last argument
                    // is 4 for a bag gift and 1 otherwise.
                    SocketApi.sendGaobaiGiftCmd(editText.getText().toString(),
                            myUserId, recuserID,
                            curTime, TextUtils.isEmpty(giftStr.getGift_id()) ?
                                    (giftStr.getId() + "") : giftStr.getGift_id() + "",
                            giftNum, (isBagshow) ? 4 : 1);
                    pickDialog.dismiss();
                } else {
                    if (ObjectUtils.equals(sendGiftUserId, "all")) {
                        // Only slots whose state is "1" and whose user is not myUserId are queued.
                        // Each queued Micinfo is changed in place to carry the gift, the count and
                        // the bag flag.
                        for (int i = 0; i < micAlllist.size(); i++) {
                            if (micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId)) {
                                micAlllist.get(i).setGiftStr(giftStr);
                                micAlllist.get(i).setGiftNum(giftNum);
                                micAlllist.get(i).setBagshow(isBagshow);
                                allSendGift.add(micAlllist.get(i));
                            }
                        }
                        // Only the head of the queue is sent here, and sendGaobaiAllmicGift
                        // removes it afterwards. The remaining entries wait in allSendGift, and
                        // the text is kept in sendgaobaiContent.
                        if (allSendGift.size() > 0) {
                            sendgaobaiContent = editText.getText().toString();
                            sendGaobaiAllmicGift(sendgaobaiContent, allSendGift.get(0).getGiftStr(),
                                    allSendGift.get(0).getGiftNum(),
                                    allSendGift.get(0).getUserid(),
                                    allSendGift.get(0).getUsernmae(),
                                    allSendGift.get(0).isBagshow());
                        }
                    } else {
    
                        String curTime = CommonUtils.convertStringN(System.currentTimeMillis());
                        AppLog.e("内容2 = " + editText.getText().toString());
                        SocketApi.sendGaobaiGiftCmd(editText.getText().toString(),
                                myUserId, sendGiftUserId,
                                curTime, TextUtils.isEmpty(giftStr.getGift_id()) ?
                                        (giftStr.getId() + "") : giftStr.getGift_id() + "",
                                giftNum, (isBagshow) ? 4 : 1);
                    }
                    pickDialog.dismiss();
                }
            }
        });
        
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = pickDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Stretches the centred dialog to the full display width.
        lp.width = d.getWidth();
        
        pickDialog.getWindow().setAttributes(lp);
        pickDialog.setCanceledOnTouchOutside(false);
        pickDialog.setCancelable(true);
        pickDialog.show();
        
    }
    
    /**
     * Sends one confession gift to sendGiftUserId and then drops the queue head, so each call
     * moves the "all" queue on by one entry. An empty queue is left as it is.
     */
    private void sendGaobaiAllmicGift(String content, Gift.GiftValueBean giftStr, String giftNum,
                                      String sendGiftUserId, String userName, boolean isBagshow) {
        String curTime = CommonUtils.convertStringN(System.currentTimeMillis());
        SocketApi.sendGaobaiGiftCmd(content,
                myUserId, sendGiftUserId,
                curTime, TextUtils.isEmpty(giftStr.getGift_id()) ?
                        (giftStr.getId() + "") : giftStr.getGift_id() + "",
                giftNum, (isBagshow) ? 4 : 1);
        if (allSendGift.size() > 0) {
            allSendGift.remove(0);
        }
    }
    
    //礼物提示弹窗
    private void showGiftShowDialogTip() {
        // Any exception while building or showing the tip is swallowed, so a failure simply shows
        // nothing.
        try {
            final Dialog pickDialog = new Dialog(this, R.style.Theme_dialog);
            pickDialog.setContentView(R.layout.view_giftdialog_tip);
            pickDialog.findViewById(R.id.lin_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickDialog.dismiss();
                }
            });
            
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            Window window = pickDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = d.getWidth();
            lp.alpha = 0.7f;
            pickDialog.getWindow().setAttributes(lp);
            
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = SizeUtils.dp2px(180);
            // The division is done before the doubling and is integer division. A 1080 px screen
            // gives 270 * 2 = 540 px, and a 1081 px screen also gives 540.
            params.rightMargin = (ScreenUtils.getScreenWidth() / 4) * 2;
            LinearLayout ll_gift_tip = (LinearLayout) pickDialog.findViewById(R.id.ll_gift_tip);
            ll_gift_tip.setLayoutParams(params);
            
            pickDialog.setCanceledOnTouchOutside(true);
            pickDialog.setCancelable(true);
            pickDialog.show();
            
        } catch (Exception e) {
        
        }
    }
    
    protected void showGiftDialog(UserData userData) {
        // Being offline or tapping repeatedly returns before any dialog is created.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        if (CommonUtils.isFastClick()) {
            return;
        }
        //第一步：定义一个GiftDialog 对象
        GiftShopDialog fragment = new GiftShopDialog();
        //第二步：保存住对方的头像 和 昵称
        Bundle arguments = new Bundle();
        arguments.putString("head_url", userData.getUser_pic());
        arguments.putString("nick_name", userData.getName_nike());
        fragment.setArguments(arguments);
        //第三步：设置监听
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void onShowDialog() {
            }
            
            @Override
            public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean value, String number, String sendGiftUserId, String userName, boolean isBagshow) {
                // Gifts where neither draw_probability_one nor base_number equals 1 are sent
                // straight away as a room gift. All other gifts open the confession-text dialog
                // instead.
                if (!(value.getDraw_probability_one() == 1 || value.getBase_number() == 1)) {
                    mIsTimeOut=true;
                    // 10秒后仍处于超时状态则隐藏加载
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 10000);
                    
                    String curTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    // number must be decimal integer text, since Integer.valueOf throws on
                    // anything else and nothing here catches it.
                    SocketApi.sendRoomGiftCmd(new RoomGiftSendData(myUserId, userData.getUserid(), curTime,
                            TextUtils.isEmpty(value.getGift_id()) ? (value.getId() + "") : value.getGift_id() + "", Integer.valueOf(number), (isBagshow) ? 4 : 1));
                    if (value.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                    return;
                }
                // Passes isOnePer as true, so the confession goes to the profile's own user id
                // instead of sendGiftUserId.
                showEditGaobaoDialog(value, number, sendGiftUserId, userName, isBagshow, true, userData.getUserid());
            }
            
            @Override
            public void onGiftDisMiss() {
            }
            
            @Override
            public void charge() {//充值页面
                // hideActivity runs before the recharge screen starts. is_live is passed as true.
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing RechargeActivity
                // in the task.
                hideActivity();
                Intent intent = new Intent(BaseLiveActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", true);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }
    
    @Override
    public void recMicType(SocketEvent data) {
        super.recMicType(data);
        // Three-character codes are replies to this user's own set request. Any other code is the
        // room's mic mode, where "1" means free mic and everything else means locked.
        if (data.getStatusCode().length() == 3) {
            if (data.getStatusCode().equals("200")) {
                ToastUtils.showShort("设置成功");
            } else if (data.getStatusCode().equals("201")) {
                ToastUtils.showShort("您没有权限设置哦");
            } else if (data.getStatusCode().equals("202")) {
                ToastUtils.showShort("格式错误");
            }
            
        } else {
            if (data.getStatusCode().equals("1")) {
                //自由上下麦
                micType = 1;
                // In free mode the icon is shown only for the host or a manager. For everyone else
                // the current visibility is left unchanged.
                if (isZhubo || isRoomManger) {
                    imc_mic.setVisibility(View.VISIBLE);
                    imc_mic.setImageResource(R.drawable.shangmai);
                }
            } else {
                micType = 0;
                // In locked mode the button is shown, with the leave-mic icon, only while myUserId
                // occupies a slot.
                if (isinAllMic(myUserId) == null) {
                    imc_mic.setVisibility(View.GONE);
                } else {
                    imc_mic.setVisibility(View.VISIBLE);
                    imc_mic.setImageResource(R.drawable.xiamic);
                }
            }
        }
    }
    
    @Override
    public void recSetLiveBg(SocketEvent data) {
        super.recSetLiveBg(data);
        try {
            // The URL is the text between the first "β" and the first "-" of the message, so
            // "xβbg.png-1" gives "bg.png". A URL containing "-" is cut at that point. Any
            // exception from the splitting, such as for a message without "β", is swallowed and
            // the event is ignored.
            String code = data.getMsg().split("-")[0].split("β")[1];
            // Only values ending in .png or .jpg are applied. roomInfo is updated too, so it
            // matches the background on screen.
            if (!TextUtils.isEmpty(code) && (code.endsWith(".png") || code.endsWith(".jpg"))) {
                AppLog.e("接收到的背景图片：" + code);
                ImageLoader.displayImg(this, code, ivLiveBg);
                if (roomInfo != null) {
                    roomInfo.setRoom_bg_pic(code);
                }
            } else if (data.getMsg().split("-")[0].equals("203")) {
                ToastUtils.showShort("您没有权限更换背景哦");
            }
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onReceiveThreeRank(SocketEvent event) {
        super.onReceiveThreeRank(event);
        if (event == null || event.getNewsBean() == null)
            return;
        // rankMembers is nulled in onDestroy, so events arriving after destruction are dropped.
        if (rankMembers == null)
            return;
        // Avatars are filled in arrival order, with the first three events going to members 1, 2
        // and 3. Later events are added to the list but not displayed.
        if (rankMembers.size() == 0) {
            imgMember1.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, event.getNewsBean().getHeadUrl(), imgMember1);
        } else if (rankMembers.size() == 1) {
            imgMember2.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, event.getNewsBean().getHeadUrl(), imgMember2);
        } else if (rankMembers.size() == 2) {
            imgMember3.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, event.getNewsBean().getHeadUrl(), imgMember3);
        }
        rankMembers.add(event);
    }
    
    /**
     * The answer to a message or a gift (S2): as for a gift from the bag, loading is hidden and
     * isOperate is cleared for every status code; the codes show what the project's room screen
     * shows.
     */
    @Override
    protected void recSendMsgResponce(SocketEvent event) {
        super.recSendMsgResponce(event);
        hideSocketLoading();
        switch (event.getStatusCode()) {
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
                showRechargeDialog();
                break;
            case "308":
                toast("礼物ID错误");
                break;
            case "309":
                toast("礼物数量错误");
                break;
            case "310":
                showNoVip();
                break;
            case "311":
                toast("无此礼物信息");
                break;
            case "312":
                showOpenVipDialog("需要开通VIP哦");
                break;
        }
    }

    @Override
    protected void recRoomBagRsponse(SocketEvent data) {
        super.recRoomBagRsponse(data);
        // Loading is hidden and isOperate is cleared for every status code. This includes codes
        // with no toast, such as "300" and "305", and unknown codes.
        hideSocketLoading();
        isOperate = false;
        switch (data.getStatusCode()) {
            case "300":
                break;
            case "302":
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "305":
                break;
            case "307":
                ToastUtils.showShort("背包余额不足");
                break;
            case "308":
                ToastUtils.showShort("背包无此礼物");
                break;
        }
        
    }
    
    @Override
    public void onReceiveOpenChat(SocketEvent data) {
        super.onReceiveOpenChat(data);
        // A38 is the reply to a change request. A39 carries the current state: "0" sets openChat
        // to 0 and any other code sets it to 1.
        if (data.getCmId().equals("A38")) {
            if (data.getStatusCode().equals("200")) {
               
            } else {
                if (data.getStatusCode().equals("201")) {
                    ToastUtils.showShort("格式错误");
                } else if (data.getStatusCode().equals("202")) {
                    ToastUtils.showShort("您没有权限更改哦~");
                }
            }
        } else if (data.getCmId().equals("A39")) {
            if (data.getStatusCode().equals("0")) {
                openChat = 0;
                // The label is the menu's next action, as the menu itself sets it; the menu's
                // view exists only once the menu has been opened.
                if (tvOpenChat != null) {
                    tvOpenChat.setText("开启公屏聊天");
                }
                
            } else {
                openChat = 1;
                if (tvOpenChat != null) {
                    tvOpenChat.setText("关闭公屏聊天");
                }
            }
        } else if (data.getCmId().equals("A40")) {
            
        }
    }
    
    @Override
    public void onReceiveInviteBaoMic(SocketEvent data) {
        super.onReceiveInviteBaoMic(data);
        hideSocketLoading();
        switch (data.getStatusCode()) {
            case "200"://成功
                toast("邀请成功，等待同意");
                break;
            case "201":
            case "202"://数据类型错误
                toast("数据错误");
                break;
            case "203"://没有权限
                toast("无权限");
                break;
            case "204"://麦上有人不能操作
                toast("麦上有人不能操作");
                break;
            case "205"://不在线
                toast("用户不在线");
                break;
            case "206"://不是管理员
                toast("不是管理员或房主");
                break;
        }
        
    }
    
    @Override
    public void onRecLockMic(SocketEvent data) {
        super.onRecLockMic(data);
        // Any lock broadcast triggers a fresh mic-detail request instead of updating the local
        // lists.
        ChatRoomSocketApi.getMicDeitail();
        
    }
    
    @Override
    public void onLockMicResponce(SocketEvent data) {
        super.onLockMicResponce(data);
        hideSocketLoading();
        if (data != null) {
            switch (data.getStatusCode()) {
                case "200"://成功
                    toast("操作成功");
                    // Only a successful lock reply refreshes the mic details. Error codes just
                    // show a toast.
                    ChatRoomSocketApi.getMicDeitail();
                    break;
                case "201":
                case "202"://数据类型错误
                    toast("数据错误");
                    break;
                case "203"://没有权限
                    toast("无权限");
                    break;
                case "204"://麦上有人不能操作
                    toast("麦上有人不能操作");
                    break;
            }
        }
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is nulled as well as cleared, so onReceiveThreeRank returns early for events
        // that arrive after destruction.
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
        if (roomInfo != null) {
            roomInfo = null;
        }
        if (dialogPlusSecret != null) {
            dialogPlusSecret = null;
        }
        // Lists are cleared and nulled only when they are non-empty. An empty list keeps its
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
        // musicData is a static field on another class, so it is cleared rather than replaced, and
        // every user of that field sees the change.
        if (com.elderix.project.module.live.BaseLiveActivity.musicData != null) {
            com.elderix.project.module.live.BaseLiveActivity.musicData.clear();
        }
    
        kaipai_view = null;
        someone_jiaopai_view = null;
        pi_view = null;
        fanpi_view = null;
        dialog = null;
        if (mTempDatasDisposable!=null&&!mTempDatasDisposable.isDisposed()){
            mTempDatasDisposable.dispose();
            mTempDatasDisposable=null;
        }
        // The AV chat observer is unregistered before leaveRoom, which is the last step of the
        // teardown.
        AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        leaveRoom();
    }
    /**
     * True if the current user has an entry in miclist. Any exception, such as a null entry or a
     * null user id, is swallowed and reported as "not on mic".
     */
    protected boolean isinMic() {
        try {
            for (Micinfo micinfo : miclist) {
                if (micinfo.getUserid().equals(myUserId)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the miclist entry for userId, or null. Null entries are skipped and userId is the
     * receiver of equals, so an entry with a null user id is fine here, but userId itself must not
     * be null.
     */
    protected Micinfo isinMic(String userId) {
        for (Micinfo micinfo : miclist) {
            if (micinfo == null) {
                continue;
            }
            if (userId.equals(micinfo.getUserid())) {
                return micinfo;
            }
        }
        return null;

    }

    /**
     * Searches micAlllist rather than miclist. There is no null guard or catch here, so a null
     * entry or an entry with a null user id throws.
     */
    protected Micinfo isinAllMic(String userId) {
        for (Micinfo micinfo : micAlllist) {
            if (micinfo.getUserid().equals(userId)) {
                return micinfo;
            }
        }
        return null;
    }

    /**
     * Returns the index of userId in micAlllist, or -1 when it is absent.
     */
    protected int isinAllMicPos(String userId) {
        for (int i = 0; i < micAlllist.size(); i++) {
            if (micAlllist.get(i).getUserid().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Management menu for another user. The chosen item is matched by its label text, so each
     * string added below must equal its case label exactly.
     */
    private void showMangerDialog(String otherUserId) {
        Bundle bundle = new Bundle();
        BottomMenuDialog dialog = new BottomMenuDialog();
        ArrayList<String> bottomMenus = new ArrayList<>();
        // Kicking off the mic is offered only when the target currently holds a seat in miclist.
        if (isinMic(otherUserId) != null) {
            bottomMenus.add("将TA踢下麦位");
        }
        bottomMenus.add("禁言");
        bottomMenus.add("踢出房间");
        bottomMenus.add("踢出游戏");
        bundle.putStringArrayList("bottommenus", bottomMenus);
        dialog.setArguments(bundle);
        dialog.setItemClickListener((bottommenus, postion) -> {
            switch (bottommenus.get(postion)) {
                case "将TA踢下麦位":
                    // The loading indicator is raised before each request. For the kick-off-mic
                    // and kick-out-of-room requests it is cleared by onForceMicResponce and
                    // onRecTiExitRoom.
                    showSocketLoading();
                    ChatRoomSocketApi.foceDownMic(otherUserId);
                    break;
                case "禁言":
                    showSocketLoading();
                    ChatRoomSocketApi.Jinyan(otherUserId);
                    break;
                case "踢出房间":
                    showSocketLoading();
                    ChatRoomSocketApi.tiExitRoom(otherUserId);
                    break;
                case "踢出游戏":
                    showSocketLoading();
                    ChatRoomSocketApi.tiGame(otherUserId);
                    break;
            }
            if (dialog.isVisible()) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.TAG);
    }

    /**
     * Loads the user's profile and shows it as a card. hitXiaMai controls whether the leave-mic
     * action appears.
     */
    protected void showUserInfoDialog(String u_id, boolean hitXiaMai) {
        //获取用户资料
        Map<String, String> map = new HashMap<>();
        map.put("userid", u_id);
        // The signature is computed before "sign" is put into the map, so it covers only "userid".
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);
        Http.getHttpService().getUseEditall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(UserData userData) {
                        // A null profile or a failed request shows nothing. The error callbacks
                        // below are empty.
                        if (userData == null) {
                            return;
                        }
                        DialogPlus dialog = DialogUtils.getDialog(BaseLiveActivity.this, R.layout.layout_user_info, Gravity.CENTER, true, new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.tv_user_aite:
                                        showMsgDialog("@" + userData.getName_nike() + "  ");
                                        break;
                                    case R.id.tv_gift:
                                        showGiftDialog(userData);
                                        break;
                                    case R.id.message:
                                        // Returning here skips dialog.dismiss(), so a repeated
                                        // fast tap leaves the card open.
                                        if (CommonUtils.isFastClick()) {
                                            return;
                                        }
                                        hideActivity();
                                        Intent intent = new Intent(BaseLiveActivity.this, SingleMessageActivity.class);
                                        intent.putExtra("send_user_id", userData.getUserid());
                                        intent.putExtra("send_user_name", userData.getName_nike());
                                        intent.putExtra("send_user_headurl", userData.getUser_pic());
                                        intent.putExtra("is_live",true);
                                        ActivityUtils.startActivity(intent);
                                        break;
                                    case R.id.per_main_page:
                                        hideActivity();
                                        // The user id "0" is treated as anonymous. This return
                                        // also skips dialog.dismiss().
                                        if (ObjectUtils.equals(userData.getUserid(), "0")) {
                                            ToastUtils.showShort("无法查看匿名用户哦~");
                                            return;
                                        }
                                        CommonUtils.goPersonMain(BaseLiveActivity.this, userData.getUserid());
                                        break;
                                    case R.id.tv_user_manger:
                                        showMangerDialog(userData.getUserid());
                                        break;
                                    case R.id.tv_xiamai:            //下麦
                                        // xiamic runs 250 ms after the tap, so dialog.dismiss()
                                        // below runs first. Handler() binds to the looper of the
                                        // click thread.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                xiamic();
                                            }
                                        }, 250);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
                        View view = dialog.getHolderView();
                        ImageView img_host_head = (ImageView) view.findViewById(R.id.img_host_head);

                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        ImageView iv_user_sex = (ImageView) view.findViewById(R.id.iv_user_sex);
                        ImageView iv_user_lev = (ImageView) view.findViewById(R.id.iv_user_lev);
                        ImageView iv_charm_lev = (ImageView) view.findViewById(R.id.iv_charm_lev);
                        ImageView iv_treasure_lev = (ImageView) view.findViewById(R.id.iv_treasure_lev);
                        TextView tv_id = (TextView) view.findViewById(R.id.tv_id);
                        TextView tv_sign = (TextView) view.findViewById(R.id.tv_sign);
                        TextView tv_meili = (TextView) view.findViewById(R.id.tv_meili_count);
                        TextView tv_caifu = (TextView) view.findViewById(R.id.tv_caifu_count);
                        TextView tv_fans = (TextView) view.findViewById(R.id.tv_fans_count);//粉丝数
                        TextView tv_user_manger = (TextView) view.findViewById(R.id.tv_user_manger);
                        TextView message = (TextView) view.findViewById(R.id.message);
                        TextView per_main_page = (TextView) view.findViewById(R.id.per_main_page);
                        TextView tv_gift = (TextView) view.findViewById(R.id.tv_gift);
                        ImageView iv_lianghao = (ImageView) view.findViewById(R.id.iv_lianghao);
                        ImageView iv_head_frmale = (ImageView) view.findViewById(R.id.iv_head_frmale);
                        TextView tv_xiamai = view.findViewById(R.id.tv_xiamai);
                        TextView tv_user_aite = (TextView) view.findViewById(R.id.tv_user_aite);
                        ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_pic(), img_host_head);
                        tv_name.setText(userData.getName_nike());
                        // A login id that is non-empty and not "0" is shown as the ID and marks
                        // the card with iv_lianghao. Otherwise the plain user id is shown.
                        if (!TextUtils.isEmpty(userData.getUserloginid()) && !userData.getUserloginid().equals("0")) {
                            iv_lianghao.setVisibility(View.VISIBLE);
                            tv_id.setText("ID号：" + userData.getUserloginid());
                        } else {
                            tv_id.setText("ID号：" + userData.getUserid());
                            iv_lianghao.setVisibility(View.GONE);
                        }
                        tv_sign.setText(userData.getUser_Signature());
                        tv_meili.setText((CommonUtils.stringToWan(userData.getUser_charm())));
                        tv_caifu.setText(CommonUtils.stringToWan(userData.getUser_treasure()));
                        tv_fans.setText(userData.getFans() + "");
                        // Each badge is made visible only when its image address is non-empty.
                        // Otherwise it keeps its layout default.
                        if (!TextUtils.isEmpty(userData.getUser_sex_addres())) {
                            iv_user_sex.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_sex_addres(), iv_user_sex);
                        }
                        if (!TextUtils.isEmpty(userData.getUser_vip_pic_addres())) {
                            iv_user_lev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_vip_pic_addres(), iv_user_lev);
                        }
                        if (!TextUtils.isEmpty(userData.getUser_charm_lev_addres())) {
                            iv_charm_lev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_charm_lev_addres(), iv_charm_lev);
                        }
                        if (!TextUtils.isEmpty(userData.getUser_treasure_lev_addres())) {
                            iv_treasure_lev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_treasure_lev_addres(), iv_treasure_lev);
                        }
                        if (hitXiaMai) {
                            tv_xiamai.setVisibility(View.VISIBLE);
                        } else {
                            tv_xiamai.setVisibility(View.GONE);
                        }
                        // On the user's own card, messaging, gifts, @-mention and management are
                        // hidden. Management is shown for others only to a room manager or the
                        // compere.
                        if (userData.getUserid().equals(myUserId)) {
                            tv_user_manger.setVisibility(View.GONE);
                            message.setVisibility(View.GONE);
                            tv_gift.setVisibility(View.GONE);
                            tv_user_aite.setVisibility(View.GONE);
                        } else {
                            message.setVisibility(View.VISIBLE);
                            tv_gift.setVisibility(View.VISIBLE);
                            if (isRoomManger || isZhubo) {
                                tv_user_manger.setVisibility(View.VISIBLE);
                            } else {
                                tv_user_manger.setVisibility(View.GONE);
                            }
                        }
                        if (!TextUtils.isEmpty(userData.getUser_employ_frame())) {
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_employ_frame(), iv_head_frmale);
                        }
                        dialog.show();
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    public void onForceMicResponce(SocketEvent event) {
        super.onForceMicResponce(event);
        hideSocketLoading();
        if (event == null) {
            return;
        }
        // A message longer than 6 characters is a broadcast payload. A shorter one is a status
        // code such as "200".
        int length = event.getMsg().length();
        if (length > 6) {
            // The payload is made of "-"-separated records, each split on "β". A record whose
            // first field is "W1" passes its second field to notifySysdats. For example, "W1βtext"
            // gives "text".
            String[] systemdatas = event.getMsg().split("-");
            for (String systemdata : systemdatas) {
                String[] split = systemdata.split("β");
                if ("W1".equals(split[0])) {
                    if (split.length > 1) {
                        notifySysdats(CommonUtils.isNull(split[1]));
                    }
                }
            }
            // The second "-" field of the user name is the affected user. If it is the current
            // user, local leave-mic handling runs.
            String[] split = event.getUserName().split("-");
            if (split.length > 1) {
                if (split[1].equals(myUserId)) {
                    xiaMicDeal();
                }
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

    /**
     * This response carries its result in getStatusCode(), not getMsg().
     */
    @Override
    public void onBlockMicResponce(SocketEvent event) {
        super.onBlockMicResponce(event);
        hideSocketLoading();
        if (event == null) {
            return;
        }
        switch (event.getStatusCode()) {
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


    /**
     * The message format is "index-flag", where index is 1-based in micAlllist. For example, "3-1"
     * reads micAlllist.get(2). If that seat is the current user, flag "1" sets the AVChat role to
     * 0 and any other flag sets it to 1.
     */
    @Override
    public void onRecBlockMic(SocketEvent event) {//(index-0/1)
        super.onRecBlockMic(event);
        // The mic details are refreshed before parsing, so a bad index or a non-numeric value
        // still refreshes and the exception is swallowed.
        ChatRoomSocketApi.getMicDeitail();
        try {
            String[] split = event.getMsg().split("-");
            if (split.length > 1) {
                String index = split[0];
                String flag = split[1];
                String userid = micAlllist.get(Integer.parseInt(index) - 1).getUserid();
                if (userid.equals(myUserId)) {
                    if (flag.equals("1")) {
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
                        AVChatManager.getInstance().setParameters(parameters);
                    } else {
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
                        AVChatManager.getInstance().setParameters(parameters);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * The event is forwarded to the manager fragment first, when that fragment exists.
     */
    @Override
    public void onRecRoomMangerList(SocketEvent event) {
        super.onRecRoomMangerList(event);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.onRecRoomMangerList(event);
        }
        int length = event.getMsg().length();
        // Only messages longer than 6 characters carry the list. A user name equal to myUserId
        // means the current user is a manager.
        if (length > 6) {
            try {
                if (event.getUserName().equals(myUserId)) {//是房间管理员
                    isRoomManger = true;
                    img_menu.setVisibility(View.VISIBLE);
                    if (micType == 1) {
                        imc_mic.setVisibility(View.VISIBLE);
                        imc_mic.setImageResource(R.drawable.shangmai);
                    }
                } else {//不是房间管理员
                    isRoomManger = false;
                    // A null roomInfo throws here and is swallowed, which leaves the menu and mic
                    // icons unchanged.
                    if (roomInfo.getRoom_compere().equals(myUserId)) {
                        img_menu.setVisibility(View.VISIBLE);
                    } else {
                        img_menu.setVisibility(View.GONE);
                    }
                    if (micType == 0) {
                        {
                            // A non-manager in mode 0 sees the mic icon only while seated in
                            // micAlllist.
                            if (isinAllMic(myUserId) == null) {
                                imc_mic.setVisibility(View.GONE);
                            } else {
                                imc_mic.setVisibility(View.VISIBLE);
                                imc_mic.setImageResource(R.drawable.xiamic);
                            }
                        }
                    }
                }

            } catch (Exception e) {

            }

        }
    }


    @Override
    public void onDelRoomMangerResponce(SocketEvent event) {
        super.onDelRoomMangerResponce(event);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.onDelRoomMangerResponce(event);
        }
    }

    @Override
    protected void recChatRoomList(SocketEvent event) {
        super.recChatRoomList(event);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.recChatRoomList(event);
        }
    }

    @Override
    public void onSetRoomMangerResponce(SocketEvent event) {
        super.onSetRoomMangerResponce(event);
        if (event == null) {
            return;
        }
        switch (event.getStatusCode()) {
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

    /**
     * The manager flag is cleared at once and set again by onRecRoomMangerList when the refreshed
     * list names the current user.
     */
    @Override
    public void onRecRoomMangeChange(SocketEvent event) {
        super.onRecRoomMangeChange(event);
        ChatRoomSocketApi.getLiveManageList();
        isRoomManger = false;
    }


    @Override
    public void onRecTiExitRoom(SocketEvent event) {
        super.onRecTiExitRoom(event);
        if (event == null) {
            return;
        }
        int length = event.getMsg().length();
        // The same payload rules apply as in onForceMicResponce. A short message is the status of
        // this user's own kick request.
        if (length > 6) {
            String[] systemdatas = event.getMsg().split("-");
            for (String systemdata : systemdatas) {
                String[] split = systemdata.split("β");
                if ("W1".equals(split[0])) {
                    if (split.length > 1) {
                        notifySysdats(CommonUtils.isNull(split[1]));
                    }
                }
            }
            String[] split = event.getUserName().split("-");
            if (split.length > 1) {
                if (split[1].equals(myUserId)) {
                    // The order matters. The exit notice is sent while the socket is still open,
                    // cached live messages are cleared, and only then is the socket disconnected.
                    // The activity finishes only when the dialog button is pressed.
                    ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData(myUserId);
                    ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString());
                    DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().deleteAll();
                    leaveRoom();
                    ChatRoomSocketManger.getInstance().disconnect();
                    EasyAlertDialogHelper.showOneButtonDiolag(this, "",
                            "您已经被踢出房间", "知道了", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                }
            }
        } else {
            // The loading indicator is cleared only in the short-status branch, and not for
            // broadcasts.
            hideSocketLoading();
            switch (event.getMsg()) {
                case "200":
                    toast("踢人成功");
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "203":
                    toast("无权限");
                    break;
                case "205":
                    toast("不能操作管理员");
                    break;
                case "206":
                    toast("不能操作主持人");
                    break;
            }
        }

    }

    /**
     * tvRenqi may still be unbound when this arrives. In that case the count is not stored either.
     * A null event is swallowed by the catch.
     */
    @Override
    public void onRecLiveCount(SocketEvent event) {
        super.onRecLiveCount(event);
        try {
            if (tvRenqi != null) {
                liveCount = event.getMsg();
                tvRenqi.setText("人气：" + event.getMsg());
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onRecJinya(SocketEvent event) {
        super.onRecJinya(event);
        if (event == null) {
            return;
        }
        // Server status replies are short codes such as "200", so anything longer than 6
        // characters is treated as a broadcast mute notice. The payload is a "-" separated list of
        // "β" separated fields. The field after a "W1" tag goes to notifySysdats.
        if (event.getMsg().length() > 6) {
            //是3Y禁言
            String[] jinyaStr = event.getMsg().split("-");
            for (String str : jinyaStr) {
                String[] infoStr = str.split("β");
                if ("W1".equals(infoStr[0])) {
                    if (infoStr.length > 1) {
                        notifySysdats(CommonUtils.isNull(infoStr[1]));
                    }
                }
            }

            // The user name field is split on "-", and its second part is the muted user's id. The
            // alert is shown only when that id is our own.
            String[] userstrs = event.getUserName().split("-");
            if (userstrs.length > 1 && userstrs[1].equals(myUserId)) {
                EasyAlertDialogHelper.showOneButtonDiolag(BaseLiveActivity.this, "", "您已经被禁言", "知道了", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            //是后台请求返回的
            hideSocketLoading();
            // Unknown codes keep -1 and show no toast. The loading indicator has already been
            // hidden either way.
            int typeOfCommand = -1;
            switch (event.getMsg()) {
                case "200":
                    typeOfCommand = 0;
                    break;
                case "201":
                    typeOfCommand = 1;
                    break;
                case "202":
                    typeOfCommand = 2;
                    break;
                case "203":
                    typeOfCommand = 3;
                    break;
                case "204":
                    typeOfCommand = 4;
                    break;
            }
            switch (typeOfCommand) {
                case 0:
                    toast("禁言成功");
                    break;
                case 1:
                    toast("参数错误");
                case 2:
                    toast("格式错误");
                    break;
                case 3:
                    toast("无权限禁言");
                    break;
                case 4:
                    toast("不能操作管理员");
                    break;
            }
        }

    }

    @Override
    protected void recviceMsgResponce(SocketEvent event) {
        super.recviceMsgResponce(event);
        // The badge is hidden at 0 and capped at 99 otherwise, so 150 unread shows "99".
        int count = (int) SpUtils.get("secret_news_unread_count", 0);
        if (tv_secrettalk_count != null) {
            if (count == 0) {
                tv_secrettalk_count.setVisibility(View.GONE);
            } else {
                tv_secrettalk_count.setVisibility(View.VISIBLE);
                if (count > 99) {
                    count = 99;
                }
                tv_secrettalk_count.setText(count + "");
            }
        }
    }


    private void showOpenVipDialog(String msg) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", msg, "去开通", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    private void showFeeAlert(String fee) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "对方开启了消息付费，确认花费" + fee + "金币？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // The flag is set before resending, and the resend happens only if a pending
                // secret message is stored.
                isNeedFee = true;
                if (currentSecretBean != null) {
                    sendSecretMessage(currentSecretBean.getContent());
                }
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    private void showAdd10sFeeAlert() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "每次加时间都要支付10金币", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                showSocketLoading();
                // The loading indicator is shown before the delay request is sent.
                ChatRoomSocketApi.delayJiaoDian();
            }

            @Override
            public void doCancelAction() {
            }
        }).show();
    }

    private void showNoVip() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "权限不足", "开通VIP才能发送此礼物哦", "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }


    @Override
    public void onRecMeili(SocketEvent event) {
        super.onRecMeili(event);
        try {
            tvMeiliCount.setText("热度：" + event.getMsg());

        } catch (Exception e) {

        }
    }

    @Override
    public void recviceY2MsgResponce(SocketEvent event) {
        super.recviceY2MsgResponce(event);
        try {
            AppLog.e("收到Y12" + event.getMsg());
            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(18);
            msgBean.setOtherTip("Y2");
            // Y2 and Y12 notices share news type 18 and the "β系统公告:γ" framing, and differ only in
            // otherTip.
            msgBean.setContent("β系统公告:γ" + event.getMsg());
            datas.add(msgBean);
            notifyMessageList();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRecY12Result(SocketEvent event) {
        super.onRecY12Result(event);
        try {

            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(18);
            msgBean.setOtherTip("Y12");
            msgBean.setContent("β系统公告:γ" + event.getMsg());
            datas.add(msgBean);
            notifyMessageList();
        } catch (Exception e) {

        }
    }

    @Override
    protected void chatroomconnectDisconnect() {
        super.chatroomconnectDisconnect();
        try {
            if (isFirst&&roomInfo != null) {
                // A null getRoom_time_long() throws, and the catch then finishes the activity.
                if (roomInfo.getRoom_time_long().equals("1")) {
                    if (isZhubo) {
                    } else {
                    }
                }
            }
        } catch (Exception e) {
            finish();
        }

    }


    /**
     * The volume map is keyed by user id. Entry 0 of micAlllist drives the header ring in circle,
     * and each user's mic frame is then updated. For the local user, a level above 0 is reported
     * through sendMicVoice with the mic index i, at most once every 2500 ms. Any exception is
     * swallowed, so one bad entry drops the rest of this callback.
     */
    private void onAudioVolume(final Map<String, Integer> volume) {
        try {
            for (int i = 0; i < micAlllist.size(); i++) {
                Micinfo micinfo = micAlllist.get(i);
                if (volume.containsKey(micinfo.getUserid()) && i == 0) {
                    mAnimationDrawable = (AnimationDrawable) circle.getBackground();
                    // The header ring stops when the speaker's level is 0 (this is checked only
                    // once roomInfo is loaded) or when the mic button is selected. Otherwise it
                    // starts if it is not already running.
                    if ((roomInfo != null && findVolumeStep(volume.get(micinfo.getUserid())) == 0) || ivHuaTong.isSelected()) {
                        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                            //停止播放
                            mAnimationDrawable.stop();
                            //回到第一帧
                            mAnimationDrawable.selectDrawable(0);
                        }
                    } else {
                        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.start();
                            //设置可见
                            mAnimationDrawable.setVisible(true, true);
                        }
                    }

                } else if (i == 0) {
                    mAnimationDrawable = (AnimationDrawable) circle.getBackground();
                    if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                        //停止播放
                        mAnimationDrawable.stop();
                        //回到第一帧
                        mAnimationDrawable.selectDrawable(0);
                    }
                }

                //以下是麦上的动图框
                if (volume.containsKey(micinfo.getUserid())) {
                    // Only a mic whose getMacsound() is "1" shows its real level. Any other value
                    // forces the frame to stop.
                    if (micinfo.getMacsound().equals("1")) {
                        updateStatus(findVolumeStep(volume.get(micinfo.getUserid())), micinfo);
                    } else {
                        updateStatus(0, micinfo);
                    }
                }
                if (volume.containsKey(micinfo.getUserid())) {
                    if (micinfo.getUserid().equals(myUserId)) {
                        // currentTime keeps the last report time, so reports come no closer than
                        // 2500 ms apart. For example, callbacks at 0, 1000 and 2600 ms report only
                        // at 0 and 2600.
                        if (System.currentTimeMillis() - currentTime >= 2500) {
                            currentTime = System.currentTimeMillis();
                            if (findVolumeStep(volume.get(micinfo.getUserid())) > 0) {
                                if (!isQuickSpeak) {
                                    isQuickSpeak = true;
                                    isQuickSpeak = false;
                                    isStopSpeak = false;
                                    ChatRoomSocketApi.sendMicVoice(i, true);
                                }
                            } else if (!isStopSpeak) {
                                isStopSpeak = true;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void receviceMicVoice(SocketEvent event) {
        super.receviceMicVoice(event);
    }

    /**
     * 更新麦时状态
     */
    private void updateStatus(int status, Micinfo micinfo) {
        try {
            if (miclist != null) {
                int a = 0;
                for (Micinfo micinfo1 : miclist) {
                    if (micinfo.getUserid().equals(micinfo1.getUserid())) {
                        //更新的是那个在播放
                        View itemView = recycleMic.getLayoutManager().findViewByPosition(a);
                        ImageView imageView = itemView.findViewById(R.id.circle);
                        AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
                        if (status == 0) {
                            if (background != null && background.isRunning()) {
                                //停止播放
                                background.stop();
                                //回到第一帧
                                background.selectDrawable(0);
                            }
                        } else {
                            if (background != null && !background.isRunning()) {
                                //开始播放
                                background.start();
                                //设置可见
                                background.setVisible(true, true);
                            }
                        }
                        // Stops at the first user id match, so only one mic view per user is
                        // animated.
                        return;
                    }
                    a = a + 1;
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * 声音转换等级，最高8级
     */
    private int findVolumeStep(int volume) {
        // Maps a raw volume to a level from 0 to 8. The volume is divided by 40, then the level is
        // the number of halvings until it reaches 0, which is floor(log2(step)) + 1. So 0–39 gives
        // 0, 40 gives 1, 80 gives 2 and 320 gives 4. Any volume of 5120 or more (step 128) reaches
        // the cap of 8, and negative volumes give 0.
        int step = volume / 40;
        int count = 0;
        while (step > 0) {
            ++count;
            step /= 2;
        }
        return count > 8 ? 8 : count;
    }


    @Override
    public void receviceSingleRoom(SocketEvent event) {
        super.receviceSingleRoom(event);
        if (TextUtils.isEmpty(event.getMsg())) {
            return;
        }
        // joinWangyiRoom and the mic detail request run for every parsed room. A Room_number_pop
        // of "9" shows the mic grid and header. Any other value hides the grid and keeps the
        // header's space as INVISIBLE.
        roomInfo = new Gson().fromJson(event.getMsg(), RoomListResponse.class);
        if (roomInfo != null) {
            joinWangyiRoom();
            ChatRoomSocketApi.getMicDeitail();
            // A null Room_number_pop throws here, after the join and the mic request have already
            // been sent.
            if (roomInfo.getRoom_number_pop().equals("9")) {
                recycleMic.setVisibility(View.VISIBLE);
                flHead.setVisibility(View.VISIBLE);
            } else {
                recycleMic.setVisibility(View.GONE);

                flHead.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The share card is built off screen and captured as a bitmap. Its background is the cached
     * splash file named by the md5 of splashUrl, or ic_splash when that file is absent.
     */
    private void share(SHARE_MEDIA share_media) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        View inflate = LayoutInflater.from(BaseLiveActivity.this).inflate(R.layout.view_share, null, false);
        ImageView iv_qrcode = (ImageView) inflate.findViewById(R.id.iv_qrcode);
        ImageView iv_bg = (ImageView) inflate.findViewById(R.id.iv_bg);
        String splashUrl = SPUtils.getInstance().getString("splashUrl");
        String smallImg = AppContants.imgFile + "/" + CommonUtils.md5(splashUrl);
        File file = new File(smallImg);
        if (file.exists()) {
            iv_bg.setImageBitmap(BitmapFactory.decodeFile(smallImg));
        } else {
            iv_bg.setImageResource(R.drawable.ic_splash);
        }
        RelativeLayout rl_bg = (RelativeLayout) inflate.findViewById(R.id.rl_bg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtil.getScreenWidth(), UiUtil.getScreenHeight());
        rl_bg.setLayoutParams(layoutParams);
        Bitmap bitmap = createQRCodeBitmap("http://download.example:8001/Api/Down/html/index.html", UiUtil.dip2px(80), UiUtil.dip2px(80)
                , "UTF-8", "L", "1", Color.BLACK, Color.WHITE);
        iv_qrcode.setImageBitmap(bitmap);
        // Layout must come before viewSaveToImage, because an unattached inflated view has no size
        // until measured and laid out.
        this.layoutView(inflate, width, height);
        Bitmap bmp = CommonUtils.viewSaveToImage(inflate);
        UMImage image = new UMImage(this, bmp);
        UMImage thumb = new UMImage(this, bmp);
        image.setThumb(thumb);
        new ShareAction(BaseLiveActivity.this).withMedia(image)//分享内容
                .setPlatform(share_media)//分享平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();//执行分享
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI so the share callbacks get the outcome.
        UMShareAPI.get(BaseLiveActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 生成二维码
     *
     * @param text        需要生成二维码的文字、网址等
     * @param width       生成的二维码的宽
     * @param height      生成的二维码的高
     * @param character_set 字符集，如“UTF-8”
     * @param error_correction    容错级别，如“L”
     * @param margin      边距，如“1”
     * @param color_black 二维码中黑色块的颜色
     * @param color_white 二维码中白色块的颜色
     *
     * @return 生成二维码的Bitmap
     */
    private Bitmap createQRCodeBitmap(String text, int width, int height, String character_set, String error_correction, String margin, int color_black, int color_white) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Zero sizes pass this check. Empty text, negative sizes and WriterException all return
        // null.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            // Hints are passed only when non-empty, so ZXing defaults apply to the rest.
            Hashtable<EncodeHintType, String> qrParam = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                qrParam.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                qrParam.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                qrParam.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, qrParam);
            // Pixels are row-major at y * width + x. With width 240, pixel (3, 2) is index 483. An
            // ARGB_8888 bitmap of 240x240 uses 230,400 bytes.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The width is forced exactly, and the height may grow up to 10000 px to fit the content. The
     * final layout then uses the measured size, so the rendered bitmap is as tall as the content.
     */
    private void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。
         */
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private void sendPicMessage(String msg) {
        // 图片消息
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }
        // isOperate allows one picture message in flight; a second call while it is set only shows
        // a toast.
        isOperate = true;
        ChatRoomMsgSendData bean = new ChatRoomMsgSendData();
        bean.setCmdType("W2");
        // α, β, |, - and γ are field separators in socket messages; β, γ and - are also split on
        // when parsing above. They are swapped for δ, ε, ζ, η and θ so the content cannot break
        // the framing. "|" is escaped because replaceAll takes a regex.
        bean.setContent(msg.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ"));
        bean.setSendUserId(myUserId);
        bean.setRecUserId("0");
        bean.setUid(CommonUtils.convertStringN(System.currentTimeMillis()));
        mIsTimeOut = true;
        // The Handler is bound to the calling thread's Looper, so this must run on a Looper
        // thread. After 15 s, if mIsTimeOut is still true, a timeout toast is shown and isOperate
        // is cleared so sending can resume.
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
        }, 15000);
        ChatRoomSocketManger.getInstance().send(bean.toString());
    }

    /**
     * 通知adapter更新消息
     */
    private void notifyData() {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                // Every message is marked shown before a full refresh. An empty list skips the
                // refresh.
                datas.get(i).setIsShow(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void receviceMicType(SocketEvent event) {
        MsgBean msgBean = new MsgBean();
        super.receviceMicType(event);
        msgBean.setNewsType(16);
        // A status code of "0" means free mic (micType 0). Any other value means queued mic
        // (micType 1). Either way a type 16 notice is appended.
        if (event.getStatusCode().equals("0")) {
            msgBean.setContent("当前房间为自由麦模式");
            micType = 0;
            if (isZhubo || isRoomManger) {
            } else {
            }
        } else {
            micType = 1;
            msgBean.setContent("当前房间为排麦模式");
        }
        datas.add(msgBean);
        notifyMessageList();
    }

    @Override
    public void receviceMaxManagePeople(SocketEvent event) {
        super.receviceMaxManagePeople(event);
        // An empty message keeps the previous peopleCount.
        if (!TextUtils.isEmpty(event.getMsg())) {
            peopleCount = event.getMsg();
        }
    }


    @Override
    public void receviceZhiboPacket(SocketEvent event) {
        super.receviceZhiboPacket(event);
        /*房间创建了直播*/
        if (event.getMsg() != null) {
            try {
                String[] text = event.getMsg().split("-");
                // At least 5 "-" fields are required: name, ip, port, room id and sender id.
                if (text.length > 4) {
                    String userName = text[0];
                    // The display name is the text before the first "[", with "<" and ">" removed,
                    // plus the text after the first "]". For example, "<Amy>[7]x" becomes "Amyx".
                    // A name without "[" makes substring throw, and the packet is dropped by the
                    // catch.
                    String msgname = userName.substring(0, userName.indexOf("[")).replaceAll("<", "").replaceAll(">", "") + userName.substring(userName.indexOf("]") + 1);
                    MsgBean msgBean = new MsgBean();
                    msgBean.setNewsType(19);
                    msgBean.setContent(msgname);
                    msgBean.setIp(text[1]);
                    msgBean.setPort(text[2]);
                    msgBean.setRoomId(text[3]);
                    msgBean.setUserSendId(text[4]);
                    // The message is added only once the adapter exists, so packets that arrive
                    // earlier are not kept.
                    if (adapter != null) {
                        datas.add(msgBean);
                        notifyMessageList();
                    }
                }

            } catch (Exception e) {

            }
        }

    }

    @Override
    public void receviceChaiZhiboPacket(SocketEvent event) {
        if (!TextUtils.isEmpty(event.getMsg())) {
            String[] text = event.getMsg().split("-");
            // At least two "-" fields are needed, and only the second (the name) is shown.
            if (text.length > 1) {
                String userid = text[0];
                String userName = text[1];
                MsgBean msgBean = new MsgBean();
                msgBean.setNewsType(16);
                msgBean.setContent(userName);
                datas.add(msgBean);
                notifyMessageList();
            }
        }
    }

    /**
     * On success it closes the create dialog, announces the new packet to the room, and asks for
     * the room's packet list again so the banners refresh. Codes 201 and 207 have no branch and do
     * nothing.
     */
    @Override
    public void receviceZhiboCreatePacket(SocketEvent event) {
        super.receviceZhiboCreatePacket(event);
        hideSocketLoading();
        String packetId = "";
        // The status arrives as "code-packetId", so "200-42" gives code "200" and packet id "42".
        // Index 1 is read only on the 200 branch.
        String code = event.getStatusCode().split("-")[0];
        if (code.equals("200")) {
            packetId = event.getStatusCode().split("-")[1];
            if (createReddialog != null)
                createReddialog.dismiss();
            ChatRoomSocketApi.sendRedPkgMgs(CommonUtils.convertStringN(System.currentTimeMillis()), "红包来了", packetId);
            ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
        } else if (code.equals("202")) {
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

    /**
     * Rebuilds both red-packet banners from the server's list. Any exception is swallowed, so the
     * views keep their previous state.
     */
    @Override
    public void receviceQryPacResult(SocketEvent event) {
        super.receviceQryPacResult(event);
        try {
            if (!TextUtils.isEmpty(event.getMsg())) {
                // A message of six characters or fewer is treated as an empty packet list, and
                // both banners are hidden.
                if (event.getMsg().length() > 6) {
                    List<LIveRedPac> liveRedPl = GsonUtils.fromJson(event.getMsg(), new TypeToken<List<LIveRedPac>>() {
                    }.getType());
                    if (ObjectUtils.isNotEmpty(liveRedPl)) {
                        int countAvger = 0;
                        int countRandom = 0;
                        boolean isHadShowAvger = false;
                        boolean isHadShowRand = false;
                        for (int i = 0; i < liveRedPl.size(); i++) {
                            LIveRedPac temp = liveRedPl.get(i);
                            // Type "1" packets feed the timer banner and every other type feeds
                            // the coin banner. Only the first packet of each kind is kept as
                            // current and shown; the rest only add to the counts.
                            if (temp.getTypeid().equals("1")) {
                                countRandom++;
                                if (!isHadShowRand) {
                                    isHadShowRand = true;
                                    currentRenqilIveRedPac = temp;
                                    // 第一个显示
                                    lin_timer_packet.setVisibility(View.VISIBLE);
                                    // The packet's createtime is read as epoch milliseconds and
                                    // the countdown runs to five minutes after it. Created 60,000
                                    // ms ago gives (300,000 − 60,000) / 1000 = 240 s; older than
                                    // five minutes gives zero or less and shows "00:00".
                                    int sec = (int) ((Long.valueOf(temp.getCreatetime()) + 5 * 60 * 1000 - System.currentTimeMillis()) / 1000);
                                    if (sec > 0) {
                                        timerPacketSec = sec;
                                        tv_timer_packet.setText(CommonUtils.secondsToTime(sec));
                                    } else {
                                        tv_timer_packet.setText("00:00");
                                    }
                                }
                            } else {
                                countAvger++;
                                if (!isHadShowAvger) {
                                    currentCoinlIveRedPac = temp;
                                    isHadShowAvger = true;
                                    lin_packet.setVisibility(View.VISIBLE);
                                    tv_coin_packet_name.setText(temp.getSendusername() + "的红包");
                                }
                            }
                        }
                        timer_packet_count.setText(countRandom + "");
                        tv_coin_packet_count.setText(countAvger + "");
                        // This runs after the loop and overrides the VISIBLE set inside it, so the
                        // counts alone decide the final visibility.
                        if (countRandom <= 0) {
                            lin_timer_packet.setVisibility(View.GONE);
                        } else {
                            lin_timer_packet.setVisibility(View.VISIBLE);
                        }
                        if (countAvger <= 0) {
                            lin_packet.setVisibility(View.GONE);
                        } else {
                            lin_packet.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    lin_packet.setVisibility(View.GONE);
                    lin_timer_packet.setVisibility(View.GONE);
                }
            } else {
                lin_packet.setVisibility(View.GONE);
                lin_timer_packet.setVisibility(View.GONE);
            }
        } catch (Exception w) {
        }
    }

    /**
     * Each call adds 0.2 to every elapsed counter, even for timers that are idle. Whoever sets a
     * total must also zero its elapsed counter, or the timer can expire on the very next call.
     * Progress is remaining × 100 / total. With total 10 and elapsed 2.4 that gives 76. The total
     * > 0 guard also keeps the division off zero.
     */
    private void dealGameTimerTask() {
        someoneDialogSecCur = someoneDialogSecCur + 0.2;
        piDialogSecCur = piDialogSecCur + 0.2;
        fanpiDialogSecCur = fanpiDialogSecCur + 0.2;
        jiaodianTimesecCur = jiaodianTimesecCur + 0.2;
        kaiapiDialogSecCur = kaiapiDialogSecCur + 0.2;
        if (someoneDialogSec > 0) {
            if (someoneDialogSecCur >= someoneDialogSec) {
                someoneDialogSecCur = 0;
                someoneDialogSec = 0;
                if (quareProgress != null) {
                    quareProgress.setVisibility(View.GONE);
                }
            } else {
                if (someprogress_bar != null) {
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

    /**
     * Each call counts every seconds-based timer down by one.
     */
    private void dealPacketTimerTask() {
        if (!isPlayGaobai)
            startScrool();
        if (meiliRefreshCount == 120) {
            ChatRoomSocketApi.getMeili();
            meiliRefreshCount = 0;
        }
        timerPacketSec = timerPacketSec - 1;
        agreeSec = agreeSec - 1;
        timeShaiziTimeSec = timeShaiziTimeSec - 1;
        secLeftJiaodian = secLeftJiaodian - 1;
        // Values start at -1 and stay negative when idle. The view is hidden only on the call
        // where the value lands exactly on 0, so the hide happens once.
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

        // Reaching exactly 0 hides the add-time controls and clears the local user's add-time flag
        // in the mic list, once.
        if (secLeftJiaodian <= 0) {
            if (secLeftJiaodian == 0) {
                if (rel_jiaopai_view != null) {
                    rel_jiaopai_view.setVisibility(View.GONE);
                }
                if (lin_addtime != null) {
                    lin_addtime.setVisibility(View.GONE);
                }
                Micinfo info = isinMic(myUserId);
                if (info != null && micAdapter != null) {
                    info.setAddTime(false);
                    micAdapter.setNewData(miclist);
                }
            }

        } else {
            if (tv_time_left_sec != null) {
                tv_time_left_sec.setText("" + secLeftJiaodian);
            }
            // A position of 0 means the local user is not in a mic-list row (see
            // receviceGameAgreeResponse), so only positive positions are updated. Position n maps
            // to adapter row n - 1.
            int pos = isinAllMicPos(myUserId);
            if (pos > 0 && recycleMic != null) {
                View view = recycleMic.getLayoutManager().findViewByPosition(pos - 1);
                TextView textView = view.findViewById(R.id.tv_time_left_sec);
                if (textView != null) {
                    textView.setText("" + secLeftJiaodian);
                }
            }
        }
        if (tv_timer_packet != null) {
            // When the timer-packet countdown runs out, both labels show "00:00" and the open
            // button is revealed.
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


        // The invite countdown starts at 10 in showRecGameTip. At 0 the dialog closes without
        // sending any answer, and negative values do nothing.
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
     * Both 200 and 202 go on to fetch the send detail for currentRequestRedPacID, which must
     * already be set. isPacketTimeout records which case it was.
     */
    @Override
    public void receviceZhiboChaiResult(SocketEvent event) {
        super.receviceZhiboChaiResult(event);
        String status = event.getStatusCode();
        if ("200".equals(status)) {
            isPacketTimeout = false;
            ChatRoomSocketApi.getRedPkgSendDetail(currentRequestRedPacID);
        } else if ("201".equals(status)) {
            toast("格式错误");
        } else if ("202".equals(status)) {
            toast("红包已过期");
            isPacketTimeout = true;
            ChatRoomSocketApi.getRedPkgSendDetail(currentRequestRedPacID);
        } else if ("203".equals(status)) {
            toast("时间未到");
        } else if ("204".equals(status)) {
            toast("不能自己抢自己的红包");
        } else if ("205".equals(status)) {
            toast("已领取过红包了");
        }
    }

    /**
     * This is the second step of the open chain. Storing redSendPacDetail is what lets
     * receviceRedPacDetail go on to show the result.
     */
    @Override
    public void receviceZhiboRedSendPkgDetail(SocketEvent event) {
        super.receviceZhiboRedSendPkgDetail(event);
        String msg = event.getMsg();
        if (msg.length() > 6) {
            Gson gson = new Gson();
            redSendPacDetail = gson.fromJson(msg, RedSendPacDetail.class);
            if (redSendPacDetail != null) {
                ChatRoomSocketApi.getRedPkgDetail(currentRequestRedPacID);
            }
        }
    }

    /**
     * This is the last step. It needs redSendPacDetail from the previous step, and it closes the
     * open dialog before showing the per-recipient list.
     */
    @Override
    public void receviceRedPacDetail(SocketEvent event) {
        super.receviceRedPacDetail(event);
        if (!TextUtils.isEmpty(event.getMsg())) {
            if (null != redSendPacDetail) {
                if (event.getMsg().length() > 6) {
                    if (openPacketDialog != null && openPacketDialog.isShowing()) {
                        openPacketDialog.dismiss();
                    }
                    List<AllPacketBean> packetDetail = GsonUtils.fromJson(event.getMsg(), new TypeToken<List<AllPacketBean>>() {
                    }.getType());
                    if (ObjectUtils.isNotEmpty(packetDetail)) {
                        showPacketDetail(packetDetail);
                    }
                }
            }
        }
    }

    /**
     * Success needs no handling here; only failures are reported.
     */
    @Override
    public void receviceCreateGameResponse(SocketEvent event) {
        super.receviceCreateGameResponse(event);
        hideSocketLoading();
        if (event != null) {
            String statusCode = event.getStatusCode();
            switch (statusCode) {
                case "200":

                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("无权限开启游戏");
                    break;
                case "203":
                    toast("游戏不存在");
                    break;
                case "204":
                    toast("麦位上少于2人，无法开启游戏");
                    break;
                case "205":
                    toast("游戏已开启，请勿重复开启");
                    break;
            }
        }
    }

    /**
     * The success branch only does anything if the local user tapped accept in the invite dialog.
     */
    @Override
    public void receviceGameAgreeResponse(SocketEvent event) {
        super.receviceGameAgreeResponse(event);
        hideSocketLoading();
        if (event != null) {
            String statusCode = event.getStatusCode();
            switch (statusCode) {
                case "200":
                    if (isGameAgree) {
                        // Position 0 shows the standalone game view. Any other position marks the
                        // user's mic entry as joined (state 1) and refreshes the list.
                        if (isinAllMicPos(myUserId) == 0) {
                            lin_game_view.setVisibility(View.VISIBLE);
                        } else {
                            isinMic(myUserId).setGameState(1);
                            AppLog.e("列表刷新6");
                            micAdapter.setNewData(miclist);
                        }
                        // 并且发送时间
                        ChatRoomSocketApi.sendTime();
                    }
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("游戏不存在");
                    break;
                case "203":
                    toast("不在麦位上");
                    break;
                case "204":
                    toast("已加入游戏，不能重复加入");
                    break;
            }
        }
    }

    /**
     * The message is "gameType-isZhai-isPi-nickname" and needs at least four parts; any further
     * parts are ignored. An invite sent by the local user is accepted straight away without a
     * prompt.
     */
    @Override
    public void receviceOtherInviteResponse(SocketEvent event) {
        super.receviceOtherInviteResponse(event);
        if (event != null && !TextUtils.isEmpty(event.getMsg())) {
            String msg = event.getMsg();
            String[] array = msg.split("-");
            if (array.length > 3) {
                String gameType = array[0];
                String isZhai = array[1];
                String isPi = array[2];
                String nickname = array[3];
                String sendUserName = event.getUserName();
                // 发起者不显示提示
                if (sendUserName.equals(myUserId)) {
                    ChatRoomSocketApi.responseGame(gameType, true);
                } else {
                    showRecGameTip(gameType, isZhai, isPi, nickname);
                }
            }
        }
    }

    /**
     * Resets the countdown to 10 before showing, so dealPacketTimerTask counts this invite from
     * the start. isGameAgree is set before the request goes out, so the response handler knows
     * which answer was sent.
     */
    private void showRecGameTip(String gameType, String isZhai, String isPi, String nickname) {
        recGameTipDialog = new Dialog(this, R.style.Custom_Progress);
        recGameTipDialog.setContentView(R.layout.dialog_rec_game_invite);
        agreeSec = 10;
        TextView tv_desc = recGameTipDialog.findViewById(R.id.tv_desc);
        tv_sec = recGameTipDialog.findViewById(R.id.tv_sec);
        Button btn_ok = recGameTipDialog.findViewById(R.id.btn_ok);
        Button btn_refuse = recGameTipDialog.findViewById(R.id.btn_refuse);
        CheckBox cb_zhai = recGameTipDialog.findViewById(R.id.cb_zhai);
        CheckBox cb_pi = recGameTipDialog.findViewById(R.id.cb_pi);
        // The flags are on only when the invite part is exactly "1".
        cb_pi.setChecked(isPi.equals("1"));
        cb_zhai.setChecked(isZhai.equals("1"));
        tv_desc.setText(nickname + "开启了大话骰游戏是否加入？");
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recGameTipDialog.dismiss();
                showSocketLoading();
                isGameAgree = false;
                ChatRoomSocketApi.responseGame(gameType, false);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recGameTipDialog.dismiss();
                showSocketLoading();
                isGameAgree = true;
                ChatRoomSocketApi.responseGame(gameType, true);
            }
        });

        getWindowManager().getDefaultDisplay();
        Window window = recGameTipDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 17 is Gravity.CENTER, so the dialog is centred.
        window.setGravity(17);
        window.setAttributes(layoutParams);
        recGameTipDialog.setCanceledOnTouchOutside(true);
        recGameTipDialog.setCancelable(true);
        recGameTipDialog.show();
    }


    /**
     * A state change only triggers a fresh detail request; the result arrives in
     * receviceGameDetail.
     */
    @Override
    public void receviceGameState(SocketEvent event) {
        super.receviceGameState(event);
        ChatRoomSocketApi.getGameDetail();
    }

    @Override
    public void receviceGameDetail(SocketEvent event) {
        super.receviceGameDetail(event);
        dealGameDetail(event);
    }


    @Override
    public void receviceInviteGameResponse(SocketEvent socketEvent) {
        super.receviceInviteGameResponse(socketEvent);
        if(socketEvent !=null){
            switch (socketEvent.getStatusCode()){
                case "204"://此状态不允许邀请
                    ToastUtils.showShort("此状态不允许邀请");
                    break;
                case "203"://此用户不在麦上，不能邀请
                    ToastUtils.showShort("用户不在麦上，不能邀请");
                    break;
                case "202"://格式错误
                    toast("格式错误");
                    break;
                case "201"://无权限
                    toast("没有权限邀请");
                    break;
            }
        }
    }

    //服务费
    @Override
    public void recevicePayRedFee(SocketEvent socketEvent) {
        super.recevicePayRedFee(socketEvent);
        try {
            if (null != socketEvent) {
                if (null != tvFee) {
                    // The message is used as a percentage, e.g. "5" gives "系统抽取5%手续费". A null view
                    // is skipped, and any exception leaves both texts as they were.
                    tvFee.setText("1.金币红包可以在好友私信、直播间赠送，用户领取随机分配金额，系统抽取" + socketEvent.getMsg() + "%手续费。");
                }
                if (null != tvRenqiFee) {
                    tvRenqiFee.setText("4.系统抽取" + socketEvent.getMsg() + "%佣金");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void recevicePrepareGame(SocketEvent socketEvent) {
        super.recevicePrepareGame(socketEvent);
        // Loading is hidden before the null check, so it closes even when the event is null.
        hideSocketLoading();
        if(socketEvent !=null){
            switch (socketEvent.getStatusCode()){
                case "203"://游戏没有数据
                    toast("游戏没有数据");
                    break;
                case "202"://格式错误
                    toast("格式错误");
                    break;
            }
        }

    }

    @Override
    public void receviceTiGameResult(SocketEvent socketEvent) {
        super.receviceTiGameResult(socketEvent);
        hideSocketLoading();
        if(socketEvent !=null){
            switch (socketEvent.getStatusCode()){
                case "203"://格式错误
                    toast("格式错误");
                    break;
                case "202"://不在游戏中
                    toast("不在游戏中");
                    break;
                case "201"://无权限
                    toast("无权限操作");
                    break;
                case "200":// 踢出游戏成功
                    toast("踢出游戏成功");
                    break;
            }
        }
    }

    @Override
    public void receviceGameBeginResult(SocketEvent socketEvent) {
        super.receviceGameBeginResult(socketEvent);
        hideSocketLoading();
        if(socketEvent !=null){
            String status = socketEvent.getStatusCode();
            switch (status){
                case "204"://无权限
                    toast("无权限操作");
                    break;
                case "203"://玩家数量少于2
                    toast("玩家数量少于2");
                    break;
                case "202"://有玩家没有准备
                    toast("有玩家没有准备");
                    break;
                case "201"://格式错误
                    toast("格式错误");
                    break;
                case "200"://开始游戏
                    img_game_begin.setVisibility(View.GONE);
                    img_invite.setVisibility(View.GONE);
                    img_game_end.setVisibility(View.GONE);
                    lin_game_view.setVisibility(View.INVISIBLE);
                    game_result.setVisibility(View.GONE);
                    // Mic game states are reset only while isBeginGame is false. setNewData gets
                    // the same list so every row is redrawn.
                    if(micAdapter !=null&&!isBeginGame) {
                        for (Micinfo micinfo : miclist) {
                            micinfo.setGameState(0);

                        }
                        AppLog.e("列表刷新7");
                        micAdapter.setNewData(miclist);
                    }

                    break;
                case "1"://开始游戏成功
                    img_invite.setVisibility(View.GONE);
                    img_game_begin.setVisibility(View.GONE);
                    img_game_end.setVisibility(View.GONE);
                    break;
                case "0"://结束游戏成功
                    imgGameRule.setVisibility(View.GONE);
                    toast("游戏停止");
                    img_invite.setVisibility(View.GONE);
                    img_game_begin.setVisibility(View.GONE);
                    img_game_end.setVisibility(View.GONE);
                    lin_game_view.setVisibility(View.INVISIBLE);
                    game_result.setVisibility(View.GONE);
                    // Unlike "200", stopping the game resets every mic row to game state 0
                    // whenever the adapter exists.
                    if(micAdapter !=null) {
                        for (Micinfo micinfo : miclist) {
                            micinfo.setGameState(0);
                        }
                        AppLog.e("列表刷新8");
                        micAdapter.setNewData(miclist);
                    }
                    break;
            }
        }

    }

    /**
     * Cancel only closes the dialog; no request is sent and no loading is shown.
     */
    private void showYaishaziFeeAlert() {

        //需要收费
        EasyAlertDialogHelper.createOkCancelDiolag(BaseLiveActivity.this, null, "确认花费10金币重摇吗?最多摇3次）", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                //显示socket加载进度
                showSocketLoading();
                ChatRoomSocketApi.feeYaoShaizi(true);


            }
        }).show();
    }
    @Override
    public void receviceYaoshaiziResult(SocketEvent socketEvent) {
        super.receviceYaoshaiziResult(socketEvent);
        hideSocketLoading();
        // Set before the status check, so the button shows the re-roll image even for a null event
        // or an error code.
        img_game_yao.setImageResource(R.drawable.yao_again);
        if(socketEvent !=null){
            switch (socketEvent.getStatusCode()){
                case "208"://重摇超出次数
                    ToastUtils.showShort("重摇超出次数");
                    break;
                case "207":
                    // Status 207 sends the roll request again at once instead of reporting an
                    // error.
                    ChatRoomSocketApi.yaoShaizi(true);
                    break;
                case "206"://钱币不够需要充值
                    showRechargeDialog();
                    break;
                case "205"://需要收取10金币
                    // Paid re-roll path: the flag is set, then the user must confirm. OK sends
                    // feeYaoShaizi(true), and its reply comes back through
                    // receviceFeeYaoshaiziResult.
                    isNeedFeeToyao = true;
                    showYaishaziFeeAlert();

                    break;
                case "204"://游戏状态不对
                    toast("游戏状态不对");
                    break;
                case "203"://现在不是摇骰子时间
                    toast("现在不是摇骰子时间");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "1":
                    img_game_yao.setVisibility(View.GONE);
                    tv_shai_time.setVisibility(View.GONE);
                    // The roll countdown field starts at -1 and is set to 0 here once the roll is
                    // finished.
                    timeShaiziTimeSec = 0;
                    break;
                case "200":
                    // When isinAllMicPos returns 0 for the current user, the game panel shows only
                    // the look button in its button row. Otherwise only this user's mic row is set
                    // to state 3 with its result cleared.
                    if(isinAllMicPos(myUserId)==0){
                        lin_game_view.setVisibility(View.VISIBLE);
                        lin_game_buttons.setVisibility(View.VISIBLE);
                        btn_game_go.setVisibility(View.GONE);
                        btn_exit_game.setVisibility(View.GONE);
                        btn_game_begining.setVisibility(View.GONE);
                        btn_game_begin.setVisibility(View.GONE);
                        btn_look_shai.setVisibility(View.VISIBLE);

                    }else {
                        Micinfo micinfo = isinMic(myUserId);
                        // If the user is on no mic, no row changes, but the list is still
                        // refreshed.
                        if(micinfo !=null){
                            micinfo.setGameState(3);
                            micinfo.setShaiziResult(null);
                            micinfo.setShowGameResult(false);
                        }
                        AppLog.e("列表刷新9");
                        micAdapter.setNewData(miclist);
                    }

                    break;
            }
        }
    }


    @Override
    public void receviceFeeYaoshaiziResult(SocketEvent socketEvent) {
        super.receviceFeeYaoshaiziResult(socketEvent);
        hideSocketLoading();
        if(socketEvent !=null){
            switch (socketEvent.getStatusCode()){
                case "208"://重摇超出次数
                    toast("已超过次数");
                    if(img_game_yao !=null) {
                        img_game_yao.setVisibility(View.GONE);
                    }

                    break;
                case "207":
                    // Loading was hidden on entry, so it is shown again for the roll request
                    // resent on 207.
                    showSocketLoading();
                    ChatRoomSocketApi.yaoShaizi(true);
                    break;
                case "206"://钱币不够需要充值
                    showRechargeDialog();
                    break;
                case "205"://已超过摇色子次数
                    toast("已超过摇色子次数");
                    if(img_game_yao !=null) {
                        img_game_yao.setVisibility(View.GONE);
                    }

                    break;
                case "204"://游戏状态不对
                    toast("游戏状态不对");
                    break;
                case "203"://现在不是摇骰子时间
                    toast("现在不是摇骰子时间");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "1":
                    img_game_yao.setVisibility(View.GONE);
                    tv_shai_time.setVisibility(View.GONE);
                    timeShaiziTimeSec = 0;
                    break;
                case "200":
                    toast("开始摇色子");
                    // Same layout rule as the plain roll reply: the look-only button row for an
                    // isinAllMicPos result of 0, otherwise this user's mic row is reset.
                    if(isinAllMicPos(myUserId)==0){
                        lin_game_view.setVisibility(View.VISIBLE);
                        lin_game_buttons.setVisibility(View.VISIBLE);
                        btn_game_go.setVisibility(View.GONE);
                        btn_exit_game.setVisibility(View.GONE);
                        btn_game_begining.setVisibility(View.GONE);
                        btn_game_begin.setVisibility(View.GONE);
                        btn_look_shai.setVisibility(View.VISIBLE);

                    }else {
                        Micinfo micinfo = isinMic(myUserId);
                        if(micinfo !=null){
                            micinfo.setGameState(3);
                            micinfo.setShaiziResult(null);
                            micinfo.setShowGameResult(false);
                        }
                        AppLog.e("列表刷新10");
                        micAdapter.setNewData(miclist);
                    }

                    break;
            }
        }
    }
    @Override
    public void receviceBeginjiao(SocketEvent socketEvent){
        super.receviceBeginjiao(socketEvent);
        // Hides the jiaopai view on every begin event, including a null one.
        if(someone_jiaopai_view !=null){
            someone_jiaopai_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void receviceShaiziResult(SocketEvent socketEvent) {
        super.receviceShaiziResult(socketEvent);
        if (socketEvent != null && !TextUtils.isEmpty(socketEvent.getMsg())) {
            // Only a message longer than 6 characters is parsed as ShaiziResult JSON. A shorter
            // non-empty message is reported as a wrong game state, and an empty one is ignored.
            if (socketEvent.getMsg().length() > 6) {
                //结果
                currrntShaiziResult = new Gson().fromJson(socketEvent.getMsg(), ShaiziResult.class);
                // Cleared on every new result so the fresh result can be shown again.
                haveShowShaiziResult = false;
                if(isinAllMicPos(myUserId)==0){
                    lin_game_view.setVisibility(View.VISIBLE);
                    game_result.setVisibility(View.GONE);
                    lin_game_buttons.setVisibility(View.VISIBLE);
                    btn_game_go.setVisibility(View.GONE);
                    btn_exit_game.setVisibility(View.GONE);
                    btn_game_begining.setVisibility(View.GONE);
                    btn_game_begin.setVisibility(View.GONE);
                    btn_look_shai.setVisibility(View.VISIBLE);
                    if(yaoAnimationDrawable !=null){
                        // After 1000 ms the shake animation is stopped and reset to its first
                        // frame, but only if it is still running. The field is read when the delay
                        // ends, not when the task is posted.
                        handler.postDelayed(()->{
                            if(yaoAnimationDrawable.isRunning()){
                                yaoAnimationDrawable.stop();
                                yaoAnimationDrawable.selectDrawable(0);
                            }

                        },1000);
                    }

                }else {
                    // The mic row update waits 1000 ms and reads currrntShaiziResult only when it
                    // runs, so a newer result that arrives within that second is the one shown.
                    handler.postDelayed(()->{
                        Micinfo micinfo = isinMic(myUserId);
                        if(micinfo !=null){
                            micinfo.setGameState(4);
                            micinfo.setShowYaoanim(false);
                            micinfo.setShaiziResult(currrntShaiziResult);
                            micinfo.setShowGameResult(false);
                        }
                        AppLog.e("列表刷新11");
                        micAdapter.setNewData(miclist);
                    },1000);


                }
            } else {
                toast("游戏状态不对");
            }
        }

    }


    @Override
    public void receviceListShaiziResult(SocketEvent socketEvent) {
        super.receviceListShaiziResult(socketEvent);
        if(socketEvent !=null){
            try{
                // The sender name is the text before the first comma of otherTip, e.g. "abc,def"
                // gives "abc". Any exception in this block, such as a null news bean, drops the
                // message without notice.
                String userName = socketEvent.getNewsBean().getOtherTip().split(",")[0];
                MsgBean msgBean = new MsgBean();
                msgBean.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
                msgBean.setUserName(userName);
                msgBean.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
                msgBean.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
                msgBean.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
                msgBean.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
                msgBean.setCurrentUserId(myUserId);
                msgBean.setIsRead(false);//是否阅读过
                msgBean.setIsSelf(false);//是否是自己发送
                msgBean.setContent(socketEvent.getNewsBean().getContent());//		信息
                msgBean.setNewsType(22);//		消息类型
                msgBean.setSendTime(socketEvent.getNewsBean().getTime());//发送时间
                msgBean.setUid(socketEvent.getNewsBean().getUid());//		uid
                // The sender id is the part of the socket user name before the first "-", e.g.
                // "1024-abc" gives "1024".
                msgBean.setUserSendId(socketEvent.getUserName().split("-")[0]);//		用户id
                msgBean.setCurrentUserId(myUserId);
                msgBean.setShaiziCount(socketEvent.getNewsBean().getShaiziCount());
                datas.add(msgBean);
                notifyMessageList();
            }catch (Exception e){

            }


        }
    }


    private void showSomeOneJiaodianView(GameDetail.DaGameall daGameall, boolean setData, boolean isHua, boolean isFanHua) {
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


            //需要减去serviceTime 进行倒计时
            Long time = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
            // daojishi_time is an absolute deadline in ms; subtracting local time and serviceTime
            // gives ms left. Example: deadline 1,000,015,000, now 1,000,000,000, serviceTime 2,000
            // → 13,000 ms → 13 s. Long.valueOf throws on an empty or non-numeric value.
            jiaodianTimesec = time / 1000;
            jiaodianTimesecCur = 0.0;
            // Integer division truncates toward zero, so up to 999 ms past the deadline still
            // gives 0 and shows the progress bar; only a full second late hides it.
            if (jiaodianTimesec < 0) {
                quareProgress.setVisibility(View.GONE);
                Log.e("zs", "叫點倒計時小於0");
            } else {
                quareProgress.setVisibility(View.VISIBLE);
                // Every countdown starts the bar at 99, not 100.
                quareProgress.setProgress(99);
                jiaodianTimesecCur = 0;
                Log.e("zs", "叫點倒計時" + jiaodianTimesec);
            }


            //开牌出结果
            if (setData) {
                img_result.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(gameDetail.getNumber_shu()));

                tv_name.setText(daGameall.getUsername());
                ImageLoader.displayImg(this, daGameall.getUser_pic(), img_head);
                // An empty or "0" login id means none: the plain user id is shown with an "ID:"
                // prefix and no icon; otherwise the login id is shown with icon_lianghao.
                if (!TextUtils.isEmpty(daGameall.getUserloginid()) && !"0".equals(daGameall.getUserloginid())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
                    tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_id.setCompoundDrawablePadding(3);
                    tv_id.setText(daGameall.getUserloginid());
                } else {
                    tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_id.setText("ID:" + daGameall.getUserid());
                }
                tv_count.setText(gameDetail.getNumber_sum() + "个");
                tv_desc.setVisibility(View.GONE);
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(daGameall.getUsername() + "正在叫牌中...");
            }

            //当前局设置的斋破斋
            if (gameDetail.getGame_state_zhai().equals("0")) {
                // Values other than "0", "1" and "2" leave the text from the previous round in
                // place.
                tv_zhai.setText("");
            } else if (gameDetail.getGame_state_zhai().equals("1")) {
                tv_zhai.setText("斋");
            } else if (gameDetail.getGame_state_zhai().equals("2")) {
                tv_zhai.setText("破斋");
            }


            //如果是反劈，或者劈 需要额外展示
            if (isHua || isFanHua) {
                // Pi and fan-pi rows show the caller (userid_jiaopai), overwriting the name, id
                // and avatar set above. If no entry matches, the views keep their earlier content
                // and visibility.
                List<GameDetail.DaGameall> da_game_all = gameDetail.getDa_game_all();
                if (ObjectUtils.isNotEmpty(da_game_all)) {

                    for (GameDetail.DaGameall game : da_game_all) {
                        if (game.getUserid().equals(gameDetail.getUserid_jiaopai())) {

                            tv_name.setText(game.getUsername());
                            if (!TextUtils.isEmpty(game.getUserloginid()) && !"0".equals(game.getUserloginid())) {
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
                                tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tv_id.setCompoundDrawablePadding(3);
                                tv_id.setText(game.getUserloginid());
                            } else {
                                tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                tv_id.setText("ID:" + game.getUserid());
                            }
                            ImageLoader.displayImg(this, game.getUser_pic(), img_head);
                            //谁点的
                            if (!TextUtils.isEmpty(gameDetail.getUsername_zhangyou())) {
                                tv_beishu.setVisibility(View.VISIBLE);
                                //X3倍
                                if (isHua) {
                                    tv_desc.setVisibility(View.GONE);
                                    tv_pi_desc.setVisibility(View.VISIBLE);
                                    tv_pi_desc.setText(gameDetail.getUsername_zhangyou() + "”劈”的" + game.getUsername());
                                }
                                if (isFanHua) {
                                    tv_desc.setVisibility(View.VISIBLE);
                                    tv_pi_desc.setVisibility(View.GONE);
                                    tv_desc.setText(daGameall.getUsername() + "”反劈”的" + gameDetail.getUsername_zhangyou());

                                }
                                tv_beishu.setText("X" + gameDetail.getChenng_beishu() + "倍");
                            }
                            // Returning at the first match means later entries are ignored.
                            return;
                        }
                    }
                }
            } else {
                // Only the plain path hides the pi label and multiplier, so they stay hidden until
                // a pi or fan-pi round shows them.
                tv_pi_desc.setVisibility(View.GONE);
                tv_beishu.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns before touching any view when the deadline has passed, so the panel keeps whatever
     * it showed before.
     */
    private void showSomeoneJiaopai(GameDetail.DaGameall daGameall) {
        //需要减去serviceTime 进行倒计时
        Long time = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
        someoneDialogSec = time / 1000;
        if (someoneDialogSec < 0) {
            Log.e("zs", "其他人叫點到家時小於0");
            return;
        }
        Log.e("zs", "其他人叫點到家時" + someoneDialogSec);
        someoneDialogSecCur = 0;
        someprogress_bar.setVisibility(View.VISIBLE);
        someprogress_bar.setProgress(99);
        CircleImageView img_head = someone_jiaopai_view.findViewById(R.id.img_head);
        TextView tv_name = someone_jiaopai_view.findViewById(R.id.tv_name);
        TextView tv_id = someone_jiaopai_view.findViewById(R.id.tv_id);
        TextView tv_desc = someone_jiaopai_view.findViewById(R.id.tv_desc);

        ImageLoader.displayImg(this, daGameall.getUser_pic(), img_head);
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
        tv_desc.setText(daGameall.getUsername() + "正在叫牌中...");
        someone_jiaopai_view.setVisibility(View.VISIBLE);
    }


    /**
     * Maps the checkbox and the round's current zhai state to the state sent: no zhai in the room
     * → "0"; current "1": checked "2", else "1"; current "2": checked "1", else "0"; otherwise
     * checked "1", else "0". s is the face "1".."6", sent with the chosen count.
     */
    private void jiaodian(CheckBox cb_zhai, String s) {
        if (gameDetail != null) {
            // The loading shown here is hidden in receviceJiaoPaiResponce, whatever code comes
            // back.
            showSocketLoading();
            String game_state_zhai = "0";

            //有几个斋，如没有斋就是0
            if (gameDetail.getNumber_zhai().equals("0")) {
                //表示开房时候，没有斋破斋
                game_state_zhai = "0";
            } else if (gameDetail.getGame_state_zhai().equals("1")) {
                //斋=1，破斋=2，不斋=0
                if (cb_zhai.isChecked()) {
                    game_state_zhai = "2";
                } else {
                    game_state_zhai = "1";
                }
            } else if (gameDetail.getGame_state_zhai().equals("2")) {
                //破斋的时候
                if (cb_zhai.isChecked()) {
                    game_state_zhai = "1";
                } else {
                    game_state_zhai = "0";
                }
            } else {
                if (cb_zhai.isChecked()) {
                    game_state_zhai = "1";
                } else {
                    game_state_zhai = "0";
                }
            }
            ChatRoomSocketApi.jiaoDian(currentShaiCount, s, game_state_zhai);
        }
    }

    /**
     * 弹出叫点界面
     */
    private void showJiaoPaiDialog() {
        // Clearing the count means a value from an earlier round is never sent; the face buttons
        // refuse until a count is picked again.
        currentShaiCount = "";
        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        ImageView img6 = findViewById(R.id.img6);
        CheckBox cb_zhai = findViewById(R.id.cb_zhai);
        // Each call to this method replaces these listeners; they all read currentShaiCount when
        // clicked, not when set.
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
        Group frmBottom = findViewById(R.id.frm_bottom);

        if (gameDetail != null) {
            // With the round at "1" (zhai), checking the box means breaking it, which jiaodian
            // sends as "2"; the label follows that. For any number_zhai other than "1" the bottom
            // group is hidden, but jiaodian still reads the box.
            if (gameDetail.getNumber_zhai().equals("1")) {
                if (gameDetail.getGame_state_zhai().equals("1")) {
                    cb_zhai.setText("破斋");
                } else {
                    cb_zhai.setText("斋");
                }
            } else {
                frmBottom.setVisibility(View.GONE);
            }
        }

        //设置RecycleView
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager);
        List<ShaiSelectCount> shaiSelectCounts = new ArrayList<>();


        // Count options run from max(player count, number_sum) to player count × 5 inclusive.
        // Example: 4 players, number_sum "6" → 6..20, 15 items. If number_sum exceeds player count
        // × 5, the list is empty. A non-numeric number_sum throws.
        int daGameAllCount = gameDetail.getDa_game_all().size();
        int sumCount = 0;
        if (!TextUtils.isEmpty(gameDetail.getNumber_sum())) {
            sumCount = Integer.valueOf(gameDetail.getNumber_sum());
        }
        int startCount = daGameAllCount;
        if (sumCount > daGameAllCount) {
            startCount = sumCount;
        }
        //初始叫的个数
        for (int i = startCount; i < daGameAllCount * 5 + 1; i++) {
            shaiSelectCounts.add(new ShaiSelectCount("" + i, false));
        }
        ShaiCountAdapter adapter = new ShaiCountAdapter(shaiSelectCounts, this);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The top group stays hidden until a count is first picked.
                lin_top.setVisibility(View.VISIBLE);
                for (ShaiSelectCount sh : shaiSelectCounts) {
                    sh.setSelect(false);
                }
                shaiSelectCounts.get(position).setSelect(true);
                // Every item is cleared before one is set, so at most one count is selected;
                // passing the same list redraws the marks.
                adapter.setNewData(shaiSelectCounts);
                currentShaiCount = shaiSelectCounts.get(position).getCount();
            }
        });

        recycleView.setAdapter(adapter);


    }

    /**
     * A passed deadline returns before the buttons get listeners or the panel is shown.
     */
    private void showKaiPaiDialog() {
        kaiapiDialogSecCur = 0;

        //需要减去serviceTime 进行倒计时
        Long time = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
        kaiapiDialogSec = time / 1000;
        AppLog.e("开牌倒计时 = " + kaiapiDialogSec);
        if (kaiapiDialogSec < 0) {
            Log.e("zs", "开牌倒计时小于0");
            return;
        }
        Log.e("zs", "开牌倒计时" + kaiapiDialogSec);
        kaiapiDialogSecCur = 0;


        ImageView img_kai = kaipai_view.findViewById(R.id.img_kai);
        ImageView img_notkai = kaipai_view.findViewById(R.id.img_notkai);
        ImageView img_pi = kaipai_view.findViewById(R.id.img_pi);

        quareProgress.setVisibility(View.VISIBLE);
        quareProgress.setProgress(99);
        // The pi button appears only when number_pi is "1".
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
                // The choice is recorded as soon as it is sent, before the server answers.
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
    public void receviceJiaoPaiResponce(SocketEvent socketEvent) {
        super.receviceJiaoPaiResponce(socketEvent);
        // Runs for every reply, including a null event and codes not listed, so the loading never
        // stays up after a reply.
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    //叫牌成功，关闭view
                    rel_jiaopai_view.setVisibility(View.GONE);
                    lin_addtime.setVisibility(View.GONE);
                    Micinfo micinfo = isinMic(myUserId);
                    if (micinfo != null) {
                        micinfo.setAddTime(false);
                        AppLog.e("列表刷新12");
                        micAdapter.setNewData(miclist);
                    }

                    break;
                case "204":
                    toast("没有轮到你叫牌");
                    break;
                case "208":
                    toast("当前叫的为1，必须为斋");
                    break;
                case "210":
                    toast("超出叫牌个数了");
                    break;
                case "209":
                    toast("当前状态不能叫牌");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "205":
                    toast("没有开启斋的规则");

                    break;
                case "206":
                    toast("飞（破斋）个数不够");

                    break;
                case "203": //传叫牌个数，小于上家。规则不对
                    toast("小于上家，规则不对");
                    break;

                case "207":
                    toast("当前无斋，不能飞");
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
                    // Each successful delay adds 10 s. Example: 5 → 15; from the unset -1 it
                    // becomes 9.
                    secLeftJiaodian += 10;
                    rel_jiaopai_view.setVisibility(View.VISIBLE);

                    // When isinAllMicPos returns 0 the extra time is shown in lin_addtime;
                    // otherwise the user's mic entry is flagged and the list redrawn.
                    if (isinAllMicPos(myUserId) == 0) {
                        lin_addtime.setVisibility(View.VISIBLE);
                        tv_time_left_sec.setText(secLeftJiaodian + "");
                    } else {
                        Micinfo micinfo = isinMic(myUserId);
                        if (micinfo != null) {
                            micinfo.setAddTime(true);
                            AppLog.e("列表刷新13");
                            micAdapter.setNewData(miclist);
                        }
                    }

                    break;

                case "208":
                    toast("超出次数");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203": //不是叫牌状态
                    toast("不是叫牌状态");
                    break;
                case "205": //余额不足
                    toast("余额不足");
                    break;
                case "204": //没有轮到你叫牌
                    toast("没有轮到你叫牌");
                    break;

            }
        }

    }


    @Override
    public void receviceToKaipai(SocketEvent socketEvent) {
        super.receviceToKaipai(socketEvent);


    }

    /**
     * The loading indicator and kaipai_view are cleared before the null check, so they are cleared
     * even for a null event. "200" and any unlisted status code show no toast.
     */
    @Override
    public void receviceKaipaiResponce(SocketEvent event) {
        super.receviceKaipaiResponce(event);
        hideSocketLoading();
        if (kaipai_view != null) {
            kaipai_view.setVisibility(View.GONE);
        }

        if (event != null) {

            switch (event.getStatusCode()) {

                case "200":
                    break;
                case "201"://格式错误
                    toast("格式错误");
                    break;
                case "202"://当前为叫牌人
                    toast("当前为叫牌人，不能开牌");
                    break;
                case "203"://被开参数错误
                    toast("被开参数错误");
                    break;
                case "204"://已有开牌人
                    toast("已有开牌人");
                    break;
                case "209":
                    toast("不是开牌状态");
                    break;

            }
        }
    }

    /**
     * Adds a type 23 message to the chat list. The display name is the part of otherTip before its
     * first comma, so "abc,xyz" gives "abc". The sender id is the part of the event user name
     * before its first "-", so "123-x" gives "123".
     */
    @Override
    public void receviceSomeoneKaipai(SocketEvent event) {
        super.receviceSomeoneKaipai(event);
        if (event != null) {
            try {
                String s = event.getNewsBean().getOtherTip().split(",")[0];
                MsgBean bean = new MsgBean();
                bean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                bean.setUserName(s);
                bean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                bean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                bean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                bean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                bean.setCurrentUserId(myUserId);
                bean.setIsRead(false);
                bean.setIsSelf(false);
                bean.setContent(event.getNewsBean().getContent());
                bean.setNewsType(23);
                bean.setSendTime(event.getNewsBean().getTime());
                bean.setUid(event.getNewsBean().getUid());
                bean.setUserSendId(event.getUserName().split("-")[0]);
                bean.setCurrentUserId(myUserId);
                bean.setShaiziCount(event.getNewsBean().getShaiziCount());
                // The bean is added only after every field is set. If any getter throws first (for
                // example when there is no news bean), the whole message is dropped silently.
                datas.add(bean);
                notifyMessageList();
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void receviceGameResult(SocketEvent event) {
        super.receviceGameResult(event);
        if (event != null) {

            try {
                // Messages of six characters or fewer are ignored without parsing. Any JSON
                // failure is swallowed, so no dialog appears.
                if (!TextUtils.isEmpty(event.getMsg()) && event.getMsg().length() > 6) {
                    Gson gson = new Gson();
                    GameResult gameResult = gson.fromJson(event.getMsg(), GameResult.class);
                    if (gameResult != null) {

                        showGameResultDialog(gameResult);

                    }
                }
            } catch (Exception e) {

            }

        }

    }

    /**
     * Returns the userid of the first row whose result equals "胜利", or an empty string when no row
     * does.
     */
    private String getWinId(GameResult gameResult) {
        for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
            if (bean.getJieguo().equals("胜利")) {
                return bean.getUserid();
            }
        }
        return "";
    }

    //游戏结果
    private void showGameResultDialog(GameResult gameResult) {
        try {

            // Dismissing the old dialog fires its dismiss listener, so a loser can get the
            // punishment dialog for the previous result before the new result is shown.
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.dismiss();
                mResultDialog = null;
            }


            mResultDialog = new Dialog(this, R.style.Custom_Progress);

            mResultDialog.setContentView(R.layout.game_result_dialog);

            ImageView imgClose = mResultDialog.findViewById(R.id.img_close);


            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mResultDialog.dismiss();
                }
            });

            // Any dismissal (close button, outside touch or back) runs this check. If the current
            // user is among the losers, the punishment dialog opens with the winner's id, the
            // reward type and the multiplier. The return makes sure it opens only once, even if
            // the user appears in more than one losing row.
            mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
                        if (bean.getJieguo().equals("失败") && bean.getUserid().equals(myUserId)) {
                            showPunishmentDialog(getWinId(gameResult), gameResult.getReward_type(), gameResult.getChenng_beishu());

                            return;
                        }
                    }
                }
            });
            TextView tvLeft = mResultDialog.findViewById(R.id.tv_left);
            TextView tvRight = mResultDialog.findViewById(R.id.tv_right);
            ImageView imgShai = mResultDialog.findViewById(R.id.tv_shai);
            TextView tvGameCreateTime = mResultDialog.findViewById(R.id.tv_game_create_time);
            CircleImageView ivPic = mResultDialog.findViewById(R.id.iv_jiaopai_pic);
            TextView tvNick = mResultDialog.findViewById(R.id.tv_jiaopai_nick);
            ImageView ivLianghao = mResultDialog.findViewById(R.id.iv_lianghao);
            TextView tvId_JP = mResultDialog.findViewById(R.id.tv_userid);
            TextView tvCount = mResultDialog.findViewById(R.id.tv_jiaopai_count);
            ImageView ivShai = mResultDialog.findViewById(R.id.tv_jiaopai_shai);
            TextView tvZhai = mResultDialog.findViewById(R.id.tv_zhai);

            // The header is filled from the participant whose userid equals the jiaopai user id.
            // If none matches, those views keep their layout defaults.
            if (ObjectUtils.isNotEmpty(gameResult)) {

                for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {

                    if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {

                        ImageLoader.displayImg(this, bean.getUser_pic(), ivPic);

                        tvNick.setText(bean.getUsername());


                        // An empty or "0" login id means the plain userid is shown and the
                        // lianghao icon is hidden. Any other login id is shown with the icon.
                        if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                            ivLianghao.setVisibility(View.GONE);
                            tvId_JP.setText("ID：" + bean.getUserid());
                        } else {
                            ivLianghao.setVisibility(View.VISIBLE);
                            tvId_JP.setText("ID：" + bean.getUserloginid());
                        }


                        tvCount.setText(gameResult.getNumber_sum() + "个");

                        ivShai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));

                        // Only 0, 1 and 2 are handled. Any other value leaves the text as it
                        // already was.
                        if (gameResult.getGame_state_zhai() == 0) {
                            tvZhai.setText("");
                        } else if (gameResult.getGame_state_zhai() == 1) {
                            tvZhai.setText("斋");
                        } else if (gameResult.getGame_state_zhai() == 2) {
                            tvZhai.setText("破斋");
                        }


                    }

                }


            }


            // create_time must be a decimal string of epoch milliseconds. A parse failure reaches
            // the catch below, and the dialog is never shown because show() is the last step.
            tvGameCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(gameResult.getCreate_time())));


            // The text is split around its first bracket pair. For "abc[5]def", the left view gets
            // "abc", the die image is the one for 5, and the right view gets "def". Non-numeric
            // text inside the brackets throws, and so does a "]" placed before the "[". Either way
            // the whole dialog is dropped silently.
            String number_all_exp = gameResult.getNumber_all_exp();
            if (number_all_exp.contains("[") && number_all_exp.contains("]")) {
                String firstStr = number_all_exp.substring(0, number_all_exp.indexOf("["));
                String endStr = number_all_exp.substring(number_all_exp.indexOf("]") + 1);
                String shaiz = number_all_exp.substring(number_all_exp.indexOf("[") + 1, number_all_exp.indexOf("]"));
                tvLeft.setText(firstStr);
                tvRight.setText(endStr);
                imgShai.setImageResource(getShaiziDrawable(Integer.valueOf(shaiz)));
            } else {
                tvLeft.setText(number_all_exp);
                imgShai.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            }

            RecyclerView recyclerView = mResultDialog.findViewById(R.id.recycle_view);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter receives both the participant list and the whole result.
            GameResultRecyAdapter gameResultRecyAdapter = new GameResultRecyAdapter(gameResult.getDa_game_all(), gameResult);
            recyclerView.setAdapter(gameResultRecyAdapter);


            // Both result dialogs are stretched to the full display width and height.
            Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            Window dialogWindow = mResultDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.width = d.getWidth(); //宽度为屏幕宽度
            lp.height = d.getHeight();
            dialogWindow.setAttributes(lp);
            // Because the dialog can be cancelled, back and outside touches also run the
            // punishment check in the dismiss listener.
            mResultDialog.setCanceledOnTouchOutside(true);
            mResultDialog.setCancelable(true);


            mResultDialog.show();

        } catch (Exception e) {

        }

    }


    //游戏记录
    private void showGameHistory(List<GameResult> datas) {

        try {

            // The index is shared by both navigation buttons. They keep it within 0 to size minus
            // 1.
            curHisPos = 0;

            Dialog dialog = new Dialog(this, R.style.Custom_Progress);

            dialog.setContentView(R.layout.game_history_dialog);
            ImageView imgClose = dialog.findViewById(R.id.img_close);

            Button btnLast = dialog.findViewById(R.id.last_game);
            Button btnNext = dialog.findViewById(R.id.next_game);

            TextView tvGameCreateTime = dialog.findViewById(R.id.tv_game_create_time);
            RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);

            CircleImageView ivPic = dialog.findViewById(R.id.iv_jiaopai_pic);
            TextView tvNick = dialog.findViewById(R.id.tv_jiaopai_nick);
            ImageView ivLianghao = dialog.findViewById(R.id.iv_lianghao);
            TextView tvId_JP = dialog.findViewById(R.id.tv_userid);
            TextView tvCount = dialog.findViewById(R.id.tv_jiaopai_count);
            ImageView ivShai = dialog.findViewById(R.id.tv_jiaopai_shai);
            TextView tvZhai = dialog.findViewById(R.id.tv_zhai);

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // This reads element 0 before the emptiness check further down. An empty list
            // therefore throws, the error is logged, and no dialog opens.
            GameResultRecyAdapter gameResultRecyAdapter = new GameResultRecyAdapter(datas.get(0).getDa_game_all(), datas.get(0));
            recyclerView.setAdapter(gameResultRecyAdapter);

            btnLast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing back at the first game only shows a toast, and the index stays at
                    // 0.
                    if (curHisPos == 0) {
                        toast("没有了哦");
                    } else {
                        curHisPos--;

                        if (ObjectUtils.isNotEmpty(datas)) {
                            tvGameCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));

                            GameResult gameResult = datas.get(curHisPos);

                            if (ObjectUtils.isNotEmpty(gameResult)) {

                                // If no participant matches the jiaopai user id, the header views
                                // keep the previous game's values, while the list below still
                                // switches.
                                for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {

                                    if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {

                                        ImageLoader.displayImg(BaseLiveActivity.this, bean.getUser_pic(), ivPic);

                                        tvNick.setText(bean.getUsername());


                                        if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                                            ivLianghao.setVisibility(View.GONE);
                                            tvId_JP.setText("ID：" + bean.getUserid());
                                        } else {
                                            ivLianghao.setVisibility(View.VISIBLE);
                                            tvId_JP.setText("ID：" + bean.getUserloginid());
                                        }

                                        tvCount.setText(gameResult.getNumber_sum() + "个");

                                        ivShai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));

                                        if (gameResult.getGame_state_zhai() == 0) {
                                            tvZhai.setText("");
                                        } else if (gameResult.getGame_state_zhai() == 1) {
                                            tvZhai.setText("斋");
                                        } else if (gameResult.getGame_state_zhai() == 2) {
                                            tvZhai.setText("破斋");
                                        }


                                    }

                                }

                            }

                        }


                        // Only the participant list is replaced here. The result object that was
                        // passed at construction stays the first game's.
                        gameResultRecyAdapter.setNewData(datas.get(curHisPos).getDa_game_all());
                    }
                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Pressing forward at the last game only shows a toast, so the index never
                    // reaches size.
                    if ((curHisPos + 1) >= datas.size()) {
                        toast("没有了哦");
                    } else {
                        curHisPos++;
                        if (ObjectUtils.isNotEmpty(datas)) {
                            tvGameCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));

                            GameResult gameResult = datas.get(curHisPos);

                            if (ObjectUtils.isNotEmpty(gameResult)) {

                                for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {

                                    if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {

                                        ImageLoader.displayImg(BaseLiveActivity.this, bean.getUser_pic(), ivPic);

                                        tvNick.setText(bean.getUsername());


                                        if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                                            ivLianghao.setVisibility(View.GONE);
                                            tvId_JP.setText("ID：" + bean.getUserid());
                                        } else {
                                            ivLianghao.setVisibility(View.VISIBLE);
                                            tvId_JP.setText("ID：" + bean.getUserloginid());
                                        }

                                        tvCount.setText(gameResult.getNumber_sum() + "个");

                                        ivShai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));

                                        if (gameResult.getGame_state_zhai() == 0) {
                                            tvZhai.setText("");
                                        } else if (gameResult.getGame_state_zhai() == 1) {
                                            tvZhai.setText("斋");
                                        } else if (gameResult.getGame_state_zhai() == 2) {
                                            tvZhai.setText("破斋");
                                        }


                                    }

                                }


                            }

                        }


                        gameResultRecyAdapter.setNewData(datas.get(curHisPos).getDa_game_all());
                    }
                }
            });


            if (ObjectUtils.isNotEmpty(datas) && datas.size() > 0) {
                tvGameCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));
                GameResult gameResult = datas.get(curHisPos);
                if (ObjectUtils.isNotEmpty(gameResult)) {
                    for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
                        if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                            ImageLoader.displayImg(this, bean.getUser_pic(), ivPic);
                            tvNick.setText(bean.getUsername());
                            if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                                ivLianghao.setVisibility(View.GONE);
                                tvId_JP.setText("ID：" + bean.getUserid());
                            } else {
                                ivLianghao.setVisibility(View.VISIBLE);
                                tvId_JP.setText("ID：" + bean.getUserloginid());
                            }
                            tvCount.setText(gameResult.getNumber_sum() + "个");
                            ivShai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                            if (gameResult.getGame_state_zhai() == 0) {
                                tvZhai.setText("");
                            } else if (gameResult.getGame_state_zhai() == 1) {
                                tvZhai.setText("斋");
                            } else if (gameResult.getGame_state_zhai() == 2) {
                                tvZhai.setText("破斋");
                            }
                        }
                    }
                }
            }

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            Window dialogWindow = dialog.getWindow();

            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.width = d.getWidth(); //宽度为屏幕宽度
            lp.height = d.getHeight();
            dialogWindow.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            dialog.show();
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }


    }

    //惩罚dialog
    private void showPunishmentDialog(String winId, int rewardType, int beishu) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_punishment);
        Button btn_drink = dialog.findViewById(R.id.btn_drink);
        Button btn_maoxian = dialog.findViewById(R.id.btn_maoxian);

        // Reward type 1 selects the drink image and the drink dialog. Every other value selects
        // the img_sengbao image and the baoxiang dialog.
        if (rewardType == 1) {
            btn_drink.setBackground(getResources().getDrawable(R.drawable.drink));
        } else {
            btn_drink.setBackground(getResources().getDrawable(R.drawable.img_sengbao));
        }


        btn_drink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The multiplier is stored in the field only when this button is clicked. Choosing
                // the other button leaves the field unchanged.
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
            public void onClick(View view) {
                dialog.dismiss();
                // The loading indicator is shown before the socket request, so it stays visible
                // until a response handler hides it.
                showSocketLoading();
                ChatRoomSocketApi.damaoxian();
            }
        });


        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        // The attributes are applied again without changes, so this dialog keeps the size set by
        // its style and layout. It is not stretched to the screen like the other two.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
    }


    /**
     * Builds and shows the drink-gift dialog for the round won by winid. beishu multiplies each
     * gift's base count, and values of 0 or less count as 1. If anything fails while building, the
     * exception is swallowed and no dialog appears.
     */
    private void showDrinkDialog(final String winid, final int cailiaoid, final int beishu) {

        try {
            List<GameGift> gameGifts = DbHelper.getInstance().getDaoSession().getGameGiftDao().loadAll();

            if (ObjectUtils.isEmpty(gameGifts)) return;

            // Reset so every opening starts with slot 1 chosen, even if the last dialog ended on
            // slot 2 or 3.
            giftType = 1;

            mDrinkDialog = new Dialog(this, R.style.Custom_Progress);
            mDrinkDialog.setContentView(R.layout.drink_dialog);

            final FrameLayout frm_gift3 = mDrinkDialog.findViewById(R.id.frm_gift3);
            final FrameLayout frm_gift2 = mDrinkDialog.findViewById(R.id.frm_gift2);
            final FrameLayout frm_gift1 = mDrinkDialog.findViewById(R.id.frm_gift1);

            LinearLayout lin2 = mDrinkDialog.findViewById(R.id.lin2);
            LinearLayout lin3 = mDrinkDialog.findViewById(R.id.lin3);

            ImageView close = mDrinkDialog.findViewById(R.id.img_close);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissing is followed straight away by the punishment dialog, using the
                    // same winner, material id and multiplier.
                    mDrinkDialog.dismiss();

                    showPunishmentDialog(winid , cailiaoid , beishu);


                }
            });


            // The rows for slots 2 and 3 are hidden when fewer game gifts exist than the slot
            // number.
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



            // The starting count for slot 1 is group_values times the multiplier. For example, "3"
            // with beishu 2 gives 6. That value is also the floor the minus button stops at. A
            // non-numeric group_values throws here, so the dialog is never shown.
            minGiftNum1 = Integer.valueOf(gameGifts.get(0).getGroup_values()) * (beishu <= 0 ? 1 : beishu);
            gift1Num = minGiftNum1;

            // Slots 2 and 3 are set only when that many game gifts exist. Otherwise their counts
            // and floors keep whatever an earlier call or the field initializer left.
            if (gameGifts.size() > 1) {
                minGiftNum2 = Integer.valueOf(gameGifts.get(1).getGroup_values()) * (beishu <= 0 ? 1 : beishu);
                gift2Num = minGiftNum2;
            }

            if (gameGifts.size() > 2) {
                minGiftNum3 = Integer.valueOf(gameGifts.get(2).getGroup_values()) * (beishu <= 0 ? 1 : beishu);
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


            RecyclerView mRecyclerView = (RecyclerView) mDrinkDialog.findViewById(R.id.anchor_rv_avatar);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // This local list hides the datas field. Only occupied seats (state "1") other than
            // the current user are offered. The winner, if seated, starts selected and becomes
            // selectMicInfo.
            final List<Micinfo> datas = new ArrayList<>();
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

            // The "all" entry goes first, and only when at least one other seated user exists. Its
            // weizi "-1" and userid "all" mark it as not a real seat.
            if (datas.size() > 0) {
                Micinfo micinfo = new Micinfo();
                micinfo.setUsernmae("全麦");
                micinfo.setWeizi("-1");
                micinfo.setUserid("all");
                micinfo.setSelect(false);
                datas.add(0, micinfo);
            }

            final MiclineUserAdapter adapter = new MiclineUserAdapter(datas, this);
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    boolean canchoose = true;//默认可以  只有 在选择了非赢家的时候才是false
                    // Choosing "all" marks every entry selected. Choosing the winner clears all
                    // marks first, so only the winner stays selected. Choosing anyone else shows a
                    // toast and changes nothing.
                    if (datas.get(position).getUserid().equals("all")) {
                        for (Micinfo micinfo : datas) {
                            micinfo.setSelect(true);
                        }
                    } else {
                        if (!datas.get(position).getUserid().equals(winid) && !datas.get(position).getUserid().equals("all")) {
                            ToastUtils.showShort("只能送给赢家或者全麦");
                            canchoose = false;
                        } else {
                            for (Micinfo micinfo : datas) {
                                micinfo.setSelect(false);
                            }
                        }
                    }


                    if (canchoose) {
                        datas.get(position).setSelect(true);
                        // The whole list is handed back so the adapter redraws every mark, not
                        // just the tapped row.
                        selectMicInfo = datas.get(position);
                        adapter.setNewData(datas);
                    }
                }
            });


            Button btn_send = (Button) mDrinkDialog.findViewById(R.id.btn_send);
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing is sent until some recipient is held. The send call itself carries
                    // only the gift key and count.
                    if (selectMicInfo == null) {
                        return;
                    }

                    // Only the chosen slot's count is sent. Counts of the other slots are ignored.
                    if (gift1Num == 0 && gift2Num == 0 && gift3Num == 0) return;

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
            final TextView tv_add1 = mDrinkDialog.findViewById(R.id.tv_add1);
            final TextView tv_desc2 = mDrinkDialog.findViewById(R.id.tv_desc2);
            final TextView tv_add2 = mDrinkDialog.findViewById(R.id.tv_add2);
            final TextView tv_desc3 = mDrinkDialog.findViewById(R.id.tv_desc3);
            final TextView tv_add3 = mDrinkDialog.findViewById(R.id.tv_add3);
            final EditText edit_count1 = mDrinkDialog.findViewById(R.id.edit_count1);
            final EditText edit_count2 = mDrinkDialog.findViewById(R.id.edit_count2);
            final EditText edit_count3 = mDrinkDialog.findViewById(R.id.edit_count3);
            TextView tv_gift_name3 = mDrinkDialog.findViewById(R.id.tv_gift_name3);
            TextView tv_gift_name2 = mDrinkDialog.findViewById(R.id.tv_gift_name2);
            TextView tv_gift_name1 = mDrinkDialog.findViewById(R.id.tv_gift_name1);

            ImageView img_gift3 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift3);
            ImageView img_gift2 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift2);
            ImageView img_gift1 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift1);


            // The initial coin text is the per-gift value times the count. For example, "10" with
            // a count of 6 shows 60.
            tv_coin1.setText(String.valueOf(Integer.parseInt(gameGifts.get(0).getGroup_values_one()) * gift1Num));
            edit_count1.setText(String.valueOf(gift1Num));


            // Names and pictures come from the separate Gift table, matched by group_key. A slot
            // with no match keeps the layout's default name and image.
            List<Gift> list = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

            Gift.GiftValueBean giftValueBean = getGiftValueByid(gameGifts.get(0).getGroup_key(), list);
            if (giftValueBean != null) {
                tv_gift_name1.setText(giftValueBean.getGift_name());
                ImageLoader.displayImg(this, giftValueBean.getGfit_pic(), img_gift1);
            }


            if (gameGifts.size() > 1) {
                tv_coin2.setText(String.valueOf(Integer.parseInt(gameGifts.get(1).getGroup_values_one()) * gift2Num));
                edit_count2.setText(gift2Num + "");

                giftValueBean = getGiftValueByid(gameGifts.get(1).getGroup_key(), list);
                if (giftValueBean != null) {
                    tv_gift_name2.setText(giftValueBean.getGift_name());
                    ImageLoader.displayImg(this, giftValueBean.getGfit_pic(), img_gift2);
                }


            }

            if (gameGifts.size() > 2) {
                tv_coin3.setText(String.valueOf(Integer.parseInt(gameGifts.get(2).getGroup_values_one()) * gift3Num));
                edit_count3.setText(String.valueOf(gift3Num));
                giftValueBean = getGiftValueByid(gameGifts.get(2).getGroup_key(), list);
                if (giftValueBean != null) {
                    tv_gift_name3.setText(giftValueBean.getGift_name());
                    ImageLoader.displayImg(this, giftValueBean.getGfit_pic(), img_gift3);
                }

            }


            tv_desc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Minus never goes below the starting count for the slot. Plus has no upper
                    // bound. Both rewrite the coin and count texts.
                    if (gift1Num > minGiftNum1) {
                        gift1Num--;
                    }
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


            // Stretches the dialog to the full display width and anchors it at the bottom. Back
            // and outside taps are disabled, so the close icon is the only way this method
            // provides to dismiss it.
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            Window dialogWindow = mDrinkDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = d.getWidth();
            dialogWindow.setAttributes(p);

            mDrinkDialog.setCanceledOnTouchOutside(false);
            mDrinkDialog.setCancelable(false);
            mDrinkDialog.show();
        } catch (Exception e) {

        }

    }


    /**
     * Returns the first GiftValueBean, across all gifts, whose gift_id equals groupkey. Returns
     * null when the list is empty or nothing matches. groupkey must not be null.
     */
    private Gift.GiftValueBean getGiftValueByid(String groupkey, List<Gift> gifts) {
        if (ObjectUtils.isNotEmpty(gifts)) {
            for (Gift gift : gifts) {
                for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                    if (groupkey.equals(giftValueBean.getGift_id())) {
                        return giftValueBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 送宝箱的Dialog，最多显示三个宝箱
     */
    private void showSendBaoxiangDialog(String winid,int rewardType,int beishu) {
      // Any exception while building the dialog is swallowed, and then no dialog is shown.
      try {
          List<Baoxiang> gameGifts = DbHelper.getInstance().getDaoSession().getBaoxiangDao().loadAll();

          // With no stored gift rows the dialog is not built and the earlier state is kept.
          if (ObjectUtils.isEmpty(gameGifts)) {
              return;
          }

          giftType = 1;
          // beishu sets both the starting count and the floor for each gift, e.g. beishu 3 gives
          // count 3 and minus stops at 3. A value of 0 or less falls back to 1.
          gift1Num = beishu > 0 ? beishu : 1;
          gift2Num = beishu > 0 ? beishu : 1;
          gift3Num = beishu > 0 ? beishu : 1;

          minGiftNum1 = beishu > 0 ? beishu : 1;
          minGiftNum2 = beishu > 0 ? beishu : 1;
          minGiftNum3 = beishu > 0 ? beishu : 1;

          mDrinkDialog = new Dialog(this, R.style.Custom_Progress);
          mDrinkDialog.setContentView(R.layout.baoxiang_dialog);

          FrameLayout frm_gift3 = mDrinkDialog.findViewById(R.id.frm_gift3);
          FrameLayout frm_gift2 = mDrinkDialog.findViewById(R.id.frm_gift2);
          FrameLayout frm_gift1 = mDrinkDialog.findViewById(R.id.frm_gift1);

          LinearLayout layout3 = mDrinkDialog.findViewById(R.id.lin2);
          LinearLayout layout4 = mDrinkDialog.findViewById(R.id.lin3);


          ImageView img_close = mDrinkDialog.findViewById(R.id.img_close);
          img_close.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // This is the only dismiss path shown, because the dialog cannot be cancelled by
                  // back or by an outside touch. Closing always goes on to the punishment dialog
                  // with the same arguments.
                  mDrinkDialog.dismiss();
                  showPunishmentDialog(winid,rewardType,beishu);
              }
          });



          // Three or more rows show both extra layouts, two rows show one, and one row shows
          // neither. Rows past the third are never used.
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
          LinearLayoutManager manager3 = new LinearLayoutManager(this);
          manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
          recyclerView.setLayoutManager(manager3);
          // This local list shadows the message list field datas. Inside this dialog datas means
          // the selectable mic users.
          List<Micinfo> datas = new ArrayList<>();
          for (int i = 0; i < micAlllist.size(); i++) {
              //跳过未上麦的和自己
              if (!micAlllist.get(i).getState().equals("1") || micAlllist.get(i).getUserid().equals(myUserId)) {
                  continue;
              } else {

                  // The winner is preselected. If winid is not among the on-mic users other than
                  // me, selectMicInfo keeps its earlier value, which is null until something sets
                  // it.
                  if (winid.equals(micAlllist.get(i).getUserid())) {
                      micAlllist.get(i).setSelect(true);
                      selectMicInfo = micAlllist.get(i);
                  } else {
                      micAlllist.get(i).setSelect(false);
                  }

                  datas.add(micAlllist.get(i));
              }
          }
          //麦上有人时在首位加入全麦选项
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
              public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                  // Picking "all" marks every entry. Picking anyone but the winner shows a toast
                  // and leaves the current selection unchanged.
                  if (datas.get(i).getUserid().equals("all")) {//选择全麦的情况
                      for (Micinfo micinfo : datas) {
                          micinfo.setSelect(true);
                      }
                  } else { //如果不是全麦的情况就判断是否选择赢家或者全麦
                      if (!datas.get(i).getUserid().equals(winid) && !datas.get(i).getUserid().equals("all")) {
                          ToastUtils.showShort("只能送给赢家或者全麦");
                          return;
                      } else {
                          for (Micinfo micinfo : datas) {
                              micinfo.setSelect(false);
                          }
                      }
                  }
                  // Picking the winner clears the other marks first, so only one entry stays
                  // selected. The same list is then handed back to refresh the rows.
                  datas.get(i).setSelect(true);
                  selectMicInfo = datas.get(i);
                  baseQuickAdapter.setNewData(datas);
              }
          });


          Button btn_send = mDrinkDialog.findViewById(R.id.btn_send);
          btn_send.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (selectMicInfo == null)
                      return;
                  if (gift1Num == 0 && gift2Num == 0 && gift3Num == 0)
                      return;

                  StringBuilder stringBuilder = new StringBuilder();

                  // For "all", recipients are rebuilt from micAlllist when send is pressed, using
                  // the same filter as the dialog list (on mic, not me). Ids are joined with "-",
                  // e.g. "12-34".
                  if (selectMicInfo.getUserid().equals("all")) {
                      for (Micinfo micinfo : micAlllist) {
                          if (micinfo.getState().equals("1") && !myUserId.equals(micinfo.getUserid())) {
                              stringBuilder.append(micinfo.getUserid()).append("-");
                          }
                      }
                      //去掉末尾的分隔符
                      if (!TextUtils.isEmpty(stringBuilder)) {
                          stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                      }
                  } else {

                      // A single recipient is only refused when myUserId is empty. The recipient
                      // id itself is not checked here.
                      if ("".equals(myUserId)) {
                          ToastUtils.showShort("不能送给自己");
                          return;
                      }
                      stringBuilder.append(selectMicInfo.getUserid());
                  }
                  // Nothing is sent when no recipient id was collected, for example "all" chosen
                  // with nobody else on mic.
                  if (TextUtils.isEmpty(stringBuilder.toString())) {
                      return;
                  }

                  // giftType 1, 2 or 3 picks gameGifts index 0, 1 or 2, and uses that gift's own
                  // count. Sending leaves the dialog open.
                  if (giftType == 1) {
                      giftId = gameGifts.get(0).getId() + "";
                      ChatRoomSocketApi.sendBaoxiangList(giftId, gift1Num + "", stringBuilder.toString());
                  }
                  if (giftType == 2) {
                      giftId = gameGifts.get(1).getId() + "";
                      ChatRoomSocketApi.sendBaoxiangList(giftId, gift2Num + "", stringBuilder.toString());
                  }
                  if (giftType == 3) {
                      giftId = gameGifts.get(2).getId() + "";
                      ChatRoomSocketApi.sendBaoxiangList(giftId, gift3Num + "", stringBuilder.toString());
                  }

              }
          });



          TextView tv_coin1 = mDrinkDialog.findViewById(R.id.tv_coin1);
          TextView tv_coin2 = mDrinkDialog.findViewById(R.id.tv_coin2);
          TextView tv_coin3 = mDrinkDialog.findViewById(R.id.tv_coin3);

          TextView desc1 = mDrinkDialog.findViewById(R.id.tv_desc1);
          TextView add1 = mDrinkDialog.findViewById(R.id.tv_add1);
          TextView desc2 = mDrinkDialog.findViewById(R.id.tv_desc2);
          TextView add2 = mDrinkDialog.findViewById(R.id.tv_add2);
          TextView desc3 = mDrinkDialog.findViewById(R.id.tv_desc3);
          TextView add3 = mDrinkDialog.findViewById(R.id.tv_add3);
          EditText edit_count1 = mDrinkDialog.findViewById(R.id.edit_count1);
          EditText edit_count2 =mDrinkDialog.findViewById(R.id.edit_count2);
          EditText edit_count3 = mDrinkDialog.findViewById(R.id.edit_count3);
          TextView tv_gift_name3 = mDrinkDialog.findViewById(R.id.tv_gift_name3);
          TextView tv_gift_name2 = mDrinkDialog.findViewById(R.id.tv_gift_name2);
          TextView tv_gift_name1 = mDrinkDialog.findViewById(R.id.tv_gift_name1);
          ImageView img_gift3 = mDrinkDialog.findViewById(R.id.img_gift3);
          ImageView img_gift2 = mDrinkDialog.findViewById(R.id.img_gift2);
          ImageView img_gift1 = mDrinkDialog.findViewById(R.id.img_gift1);

          // Shown cost is group_order times count, e.g. group_order 20 and count 3 shows 60.
          tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
          edit_count1.setText(String.valueOf(gift1Num));

          // The second and third gift views are only filled when that many rows exist.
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


          desc1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Minus never goes below the floor set from beishu, but the text is refreshed on
                  // every click, even when the count is unchanged.
                  if (gift1Num > minGiftNum1) {
                      gift1Num--;
                  }

                  tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                  edit_count1.setText(String.valueOf(gift1Num));
              }
          });

          add1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Plus is capped at 10. If beishu is above 10 the count stays at beishu and plus
                  // does nothing.
                  if (gift1Num < 10) {
                      gift1Num++;

                      tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                      edit_count1.setText(String.valueOf(gift1Num));
                  }
              }
          });


          desc2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  if (gift2Num > minGiftNum2) {
                      gift2Num--;

                  }

                  tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                  edit_count2.setText(String.valueOf(gift2Num));
              }
          });

          add2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (gift2Num < 10) {
                      gift2Num++;

                      tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                      edit_count2.setText(String.valueOf(gift2Num));
                  }
              }
          });

          desc3.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  if (gift3Num > minGiftNum3) {
                      gift3Num--;

                  }
                  tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                  edit_count3.setText(String.valueOf(gift3Num));
              }
          });

          add3.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (gift3Num < 10) {
                      gift3Num++;
                      tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                      edit_count3.setText(String.valueOf(gift3Num));
                  }
              }
          });

          final Display defaultDisplay = getWindowManager().getDefaultDisplay();
          final Window window = mDrinkDialog.getWindow();
          window.setGravity(Gravity.BOTTOM);
          final WindowManager.LayoutParams attributes = window.getAttributes();
          // Full display width, anchored to the bottom.
          attributes.width = defaultDisplay.getWidth();
          window.setAttributes(attributes);


          mDrinkDialog.setCanceledOnTouchOutside(false);
          mDrinkDialog.setCancelable(false);
          mDrinkDialog.show();
      }catch (Exception e){

      }


    }


    /**
     * 收到大冒险的响应
     *（201:格式错误，202:游戏还未结束，206:已发送）
     */
    @Override
    public void receviceDamaoxianResponce(SocketEvent event) {
        super.receviceDamaoxianResponce(event);
        // The loading indicator is cleared before any check, so it also goes away for a null event
        // or an unlisted status code.
        hideSocketLoading();
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("游戏还未结束");
                    break;
                case "206":
                    ToastUtils.showShort("已发送");
                    break;
            }
        }
    }

    /**
     * 收到大冒险列表信息
     */
    @Override
    public void receviceDamaoxianList(SocketEvent event) {
        super.receviceDamaoxianList(event);
        if (event != null) {
            String msg = event.getMsg();
            MsgBean msgBean = new MsgBean();
            // The event text is appended to the shared message list as type 16, then the list is
            // refreshed.
            msgBean.setNewsType(16);
            msgBean.setContent(msg);
            datas.add(msgBean);
            notifyMessageList();
        }
    }

    /**
     * 收到失败的提示信息
     */
    @Override
    public void receviceFaileList(SocketEvent event) {
        super.receviceFaileList(event);
        if (event != null) {
            String msg = event.getMsg();
            MsgBean msgBean = new MsgBean();
            // Same as the list handler, but the row is typed 24.
            msgBean.setNewsType(24);
            msgBean.setContent(msg);
            datas.add(msgBean);
            notifyMessageList();
        }
    }

    /**
     * 收到劈的响应
     * (201:格式错误，202:叫牌人不允许劈,203:自己的麦位索引不对,204:被劈人索引不对，205已有人占用劈,206反劈只允许当前叫牌人操作,209当前状不允许此操作)
     */
    @Override
    public void recevicePiResponce(SocketEvent event) {
        super.recevicePiResponce(event);
        hideSocketLoading();
        // The view is hidden whatever the status code is, and only after a null check on the bound
        // view.
        if (kaipai_view != null) {
            kaipai_view.setVisibility(View.GONE);
        }
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("叫牌人不允许劈");
                    break;
                case "203":
                    toast("自己的麦位索引不对");
                    break;
                case "204":
                    toast("被劈人索引不对");
                    break;
                case "205":
                    toast("已有人占用劈");
                    break;
                case "206":
                    toast("反劈只允许当前叫牌人操作");
                    break;
                case "209":
                    toast("当前状不允许此操作");
                    break;
            }
        }

    }

    @Override
    public void receviceFanPiResponce(SocketEvent socketEvent) {
        super.receviceFanPiResponce(socketEvent);
        // Each panel button shows the socket loading state before sending, so every reply hides it
        // first, whatever its code.
        hideSocketLoading();
        // The 劈 panel closes on any reply, including the error codes below, so a failed action
        // needs a fresh panel.
        if (pi_view != null) {
            pi_view.setVisibility(View.GONE);
        }
        if (socketEvent != null) {
            // Codes not listed, including 200, show no toast.
            switch (socketEvent.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("叫牌人不允许劈");
                    break;
                case "203":
                    toast("自己的麦位索引不对");
                    break;
                case "204":
                    toast("被劈人索引不对");
                    break;
                case "205":
                    toast("已有人占用劈");
                    break;
                case "206":
                    toast("反劈只允许当前叫牌人操作");
                    break;
                case "209":
                    toast("当前状不允许此操作");
                    break;
            }
        }
    }

    @Override
    public void receviceAgreePiResponce(SocketEvent socketEvent) {
        super.receviceAgreePiResponce(socketEvent);
        hideSocketLoading();
        if (pi_view != null) {
            pi_view.setVisibility(View.GONE);
        }
        if (socketEvent != null) {
            // This handler switches on the message text, while the 反劈 reply handler switches on
            // the status code.
            switch (socketEvent.getMsg()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("不是被劈人，不能回复");
                    break;
                case "203":
                    toast("状态不对");
                    break;
            }
        }
    }

    @Override
    public void receviceAgreeFanPiResponce(SocketEvent socketEvent) {
        super.receviceAgreeFanPiResponce(socketEvent);
        hideSocketLoading();
        if (fanpi_view != null) {
            fanpi_view.setVisibility(View.GONE);
        }
        if (socketEvent != null) {
            switch (socketEvent.getMsg()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("不是反劈人，不能回复");
                    break;
                case "203":
                    toast("状态不对");
                    break;
            }
        }
    }

    @Override
    public void receviceBeipi(SocketEvent socketEvent) {
        super.receviceBeipi(socketEvent);
        if (socketEvent != null) {
            if (socketEvent != null) {
                try {
                    // The display name is the text before the first comma of otherTip. If it is
                    // null, the exception is caught and the message is not added.
                    String userName = socketEvent.getNewsBean().getOtherTip().split(",")[0];
                    MsgBean recviceRoomMessageBean = new MsgBean();
                    recviceRoomMessageBean.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
                    recviceRoomMessageBean.setUserName(userName);
                    recviceRoomMessageBean.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
                    recviceRoomMessageBean.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
                    recviceRoomMessageBean.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
                    recviceRoomMessageBean.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
                    recviceRoomMessageBean.setCurrentUserId(myUserId);
                    recviceRoomMessageBean.setIsRead(false);
                    recviceRoomMessageBean.setIsSelf(false);
                    recviceRoomMessageBean.setContent(socketEvent.getNewsBean().getContent());
                    // Both the 被劈 and 被反劈 handlers tag their chat messages with the same type 23.
                    recviceRoomMessageBean.setNewsType(23);
                    recviceRoomMessageBean.setSendTime(socketEvent.getNewsBean().getTime());
                    recviceRoomMessageBean.setUid(socketEvent.getNewsBean().getUid());
                    // The sender id is the part of the event's user name before the first "-".
                    recviceRoomMessageBean.setUserSendId(socketEvent.getUserName().split("-")[0]);
                    recviceRoomMessageBean.setCurrentUserId(myUserId);
                    recviceRoomMessageBean.setShaiziCount(socketEvent.getNewsBean().getShaiziCount());
                    // The message is appended only after every field is set, so a partly built
                    // message never reaches the list.
                    datas.add(recviceRoomMessageBean);
                    notifyMessageList();
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void receviceBeiFanpi(SocketEvent socketEvent) {
        super.receviceBeiFanpi(socketEvent);
        if (socketEvent != null) {
            if (socketEvent != null) {
                try {
                    String userName = socketEvent.getNewsBean().getOtherTip().split(",")[0];
                    MsgBean recviceRoomMessageBean = new MsgBean();
                    recviceRoomMessageBean.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
                    recviceRoomMessageBean.setUserName(userName);
                    recviceRoomMessageBean.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
                    recviceRoomMessageBean.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
                    recviceRoomMessageBean.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
                    recviceRoomMessageBean.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
                    recviceRoomMessageBean.setCurrentUserId(myUserId);
                    recviceRoomMessageBean.setIsRead(false);
                    recviceRoomMessageBean.setIsSelf(false);
                    recviceRoomMessageBean.setContent(socketEvent.getNewsBean().getContent());
                    recviceRoomMessageBean.setNewsType(23);
                    recviceRoomMessageBean.setSendTime(socketEvent.getNewsBean().getTime());
                    recviceRoomMessageBean.setUid(socketEvent.getNewsBean().getUid());
                    recviceRoomMessageBean.setUserSendId(socketEvent.getUserName().split("-")[0]);
                    recviceRoomMessageBean.setCurrentUserId(myUserId);
                    recviceRoomMessageBean.setShaiziCount(socketEvent.getNewsBean().getShaiziCount());
                    datas.add(recviceRoomMessageBean);
                    notifyMessageList();
                } catch (Exception ex) {
                }
            }
        }
    }

    /*倒计时*/
    private void showPiDialog() {
        piDialogSecCur = 0;
        // Seconds left, measured on the server clock: deadline - (local now + offset). For
        // example, deadline 1,000,000, local now 980,000 and offset 5,000 give 15,000 ms, which is
        // 15 s. Division truncates toward zero, so up to 999 ms past the deadline still gives 0
        // and passes the check below.
        piDialogSec = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
        // If the deadline has passed, the method returns before binding listeners or showing the
        // panel, so the panel stays as it was.
        if (piDialogSec < 0) {
            Log.e("zs", "劈牌倒计时小于0");
            return;
        }
        Log.e("zs", "劈牌倒计时" + piDialogSec);

        ImageView img_kai = (ImageView) pi_view.findViewById(R.id.img_kai);
        ImageView img_notkai = (ImageView) pi_view.findViewById(R.id.img_notkai);
        ImageView img_pi = (ImageView) pi_view.findViewById(R.id.img_pi);
        quareProgress.setVisibility(View.VISIBLE);

        piDialogSecCur = 0;
        quareProgress.setProgress(99.0);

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

        // The panel is made visible only after all three listeners are bound, so no tap can reach
        // a stale handler.
        pi_view.setVisibility(View.VISIBLE);
    }

    private void showFaPiDialog() {
        fanpiDialogSecCur = 0;
        // Uses the same deadline field and offset as the 劈 countdown. See the example there.
        fanpiDialogSec = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
        if (fanpiDialogSec < 0) {
            Log.e("zs", "反劈牌倒计时小于0");
            return;
        }
        Log.e("zs", "反劈牌倒计时" + fanpiDialogSec);
        ImageView img_kai = (ImageView) fanpi_view.findViewById(R.id.img_kai);
        ImageView img_notkai = (ImageView) fanpi_view.findViewById(R.id.img_notkai);
        quareProgress.setVisibility(View.VISIBLE);

        fanpiDialogSecCur = 0;
        quareProgress.setProgress(99.0);

        img_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreeFanPi(true);
            }
        });

        img_notkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreeFanPi(false);
            }
        });

        // The 反劈 panel has no 反劈 button, only accept and decline.
        fanpi_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void receviceServiceTime(SocketEvent sockeEvent) {
        super.receviceServiceTime(sockeEvent);
        try {
            // For example, server 1,000,500 and local 1,000,000 give an offset of 500. A null or
            // non-numeric message resets the offset to 0, so countdowns fall back to the local
            // clock.
            serviceTime = (Long.parseLong(sockeEvent.getMsg()) - System.currentTimeMillis());
        } catch (Exception ex) {
            serviceTime = 0;
        }
    }

    /**
     * Applies one game update to the shared views and the mic list. Messages longer than 6
     * characters are parsed as a GameDetail JSON. The short message "201" hides every game panel
     * and clears the mic game states. Any other short message only refreshes the mic list. Both
     * short cases stop the game timer. Every exception is swallowed by the outer catch, so a bad
     * field leaves the screen partly updated and skips the later steps, including the final
     * setNewData.
     */
    private void dealGameDetail(SocketEvent socketEvent) {

        try {
            if (socketEvent != null && !TextUtils.isEmpty(socketEvent.getMsg())) {
                // Messages of 6 characters or fewer are status codes, not game JSON.
                if (socketEvent.getMsg().length() > 6) {

                    //启动定时器
                    if (gameDisposable == null) {
                        // The timer is started only when none exists. State 9 and short messages
                        // dispose it and null the field, so the next game update starts a fresh
                        // one.
                        initGameTimer();
                    }

                    // These buttons are updated before parsing, so they change even if parsing
                    // fails or yields null.
                    imgGameRule.setVisibility(View.VISIBLE);
                    if (isIntheGame(myUserId)) {
                        ivHistoryBtn.setVisibility(View.VISIBLE);
                    } else {
                        ivHistoryBtn.setVisibility(View.GONE);
                    }
                    //解析游戏详情
                    gameDetail = new Gson().fromJson(socketEvent.getMsg(), GameDetail.class);

                    // A null parse leaves the rule and history buttons already updated but changes
                    // nothing else.
                    if (gameDetail == null) {
                        return;
                    }
                    List<GameDetail.DaGameall> da_game_all = gameDetail.getDa_game_all();

                    //游戏状态
                    switch (gameDetail.getGame_runing()) {
                        // States 0-2 are handled alike. Only the host or a room manager sees the
                        // begin, invite and end controls. Any shown dice result is cleared for the
                        // next round.
                        case "0":
                        case "1":
                        case "2":
                            if (isZhubo || isRoomManger) {
                                img_game_begin.setVisibility(View.VISIBLE);
                                img_invite.setVisibility(View.VISIBLE);
                                img_game_end.setVisibility(View.VISIBLE);
                            } else {
                                img_game_begin.setVisibility(View.GONE);
                                img_invite.setVisibility(View.GONE);
                                img_game_end.setVisibility(View.GONE);
                            }
                            game_result.setVisibility(View.GONE);
                            currrntShaiziResult = null;
                            haveShowShaiziResult = false;
                            jiaodian_view.setVisibility(View.GONE);
                            break;
                        // State 9 ends the round. Every game panel is hidden, the result is
                        // cleared and the timer is stopped.
                        case "9":
                            img_kaipai_state.setVisibility(View.GONE);
                            if (isZhubo || isRoomManger) {
                                img_game_begin.setVisibility(View.VISIBLE);
                                img_invite.setVisibility(View.VISIBLE);
                                img_game_end.setVisibility(View.VISIBLE);
                            } else {
                                img_game_begin.setVisibility(View.GONE);
                                img_invite.setVisibility(View.GONE);
                                img_game_end.setVisibility(View.GONE);
                            }
                            //隐藏叫点界面
                            if (jiaodian_view != null) {
                                jiaodian_view.setVisibility(View.GONE);
                            }
                            //隐藏摇骰子按钮
                            lin_game_view.setVisibility(View.INVISIBLE);
                            //隐藏游戏结果
                            game_result.setVisibility(View.GONE);
                            currrntShaiziResult = null;
                            haveShowShaiziResult = false;
                            //隐藏别人叫牌界面
                            if (someone_jiaopai_view != null) {
                                someone_jiaopai_view.setVisibility(View.GONE);
                            }
                            //隐藏开牌界面
                            if (kaipai_view != null) {
                                kaipai_view.setVisibility(View.GONE);
                            }
                            //隐藏叫点界面
                            if (jiaodian_view != null) {
                                jiaodian_view.setVisibility(View.GONE);
                            }
                            //隐藏翻pi界面
                            if (fanpi_view != null) {
                                fanpi_view.setVisibility(View.GONE);
                            }
                            //隐藏pi界面
                            if (pi_view != null) {
                                pi_view.setVisibility(View.GONE);
                            }
                            //回合已经结束，停掉定时器
                            if (gameDisposable != null && !gameDisposable.isDisposed()) {
                                gameDisposable.dispose();
                                gameDisposable = null;
                            }
                            // Mic entries are reset here only when no player list came with the
                            // update. With a list, the mic section below resets them.
                            if (ObjectUtils.isEmpty(da_game_all)) {
                                if (micAdapter != null) {
                                    for (Micinfo micinfo : miclist) {
                                        micinfo.setGameState(0);
                                    }
                                    micAdapter.setNewData(miclist);
                                }

                            }
                            break;
                        // Rolling state. Controls for starting, inviting and ending the game are
                        // hidden for everyone.
                        case "3":
                            //隐藏开始游戏按钮
                            img_game_end.setVisibility(View.GONE);
                            img_game_begin.setVisibility(View.GONE);
                            img_invite.setVisibility(View.GONE);
                            if (ObjectUtils.isNotEmpty(da_game_all)) {
                                //如果我在游戏中则显示摇骰子按钮
                                if (isIntheGame(da_game_all)) {
                                    // Seconds left = (deadline - now - serviceTime) / 1000,
                                    // truncated. For example, deadline 1,000,060,500, now
                                    // 1,000,000,000 and serviceTime 0 give 60 seconds. A gap of
                                    // 999 ms gives 0, so the roll button is not shown. A
                                    // non-numeric daojishi_time makes Long.valueOf throw, which
                                    // aborts the whole update.
                                    long time = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
                                    //结束时间大于0秒才显示，摇骰子
                                    if (time > 0) {
                                        //显示摇骰子
                                        img_game_yao.setVisibility(View.VISIBLE);
                                        tv_shai_time.setVisibility(View.VISIBLE);
                                        timeShaiziTimeSec = time;
                                    }
                                }
                            }
                            break;
                        // Calling state. The open panel and roll controls are hidden, and the roll
                        // countdown is zeroed.
                        case "4":
                            if (kaipai_view != null) {
                                kaipai_view.setVisibility(View.GONE);
                            }
                            img_kaipai_state.setVisibility(View.GONE);
                            img_game_yao.setVisibility(View.GONE);
                            tv_shai_time.setVisibility(View.GONE);
                            timeShaiziTimeSec = 0;
                            if (gameDetail.getUserid_jiaopai().equals(myUserId)) {
                                // Opening the call panel only when it is not already visible keeps
                                // repeated state-4 updates from re-opening the call dialog and
                                // resetting the countdown.
                                if (rel_jiaopai_view.getVisibility() != View.VISIBLE) {
                                    long time = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
                                    //结束时间大于0秒才显示叫牌
                                    if (time > 0) {
                                        secLeftJiaodian = time;
                                        //位置0在主界面显示加时，其它位置在麦位上显示
                                        if (isinAllMicPos(myUserId) == 0) {
                                            lin_addtime.setVisibility(View.VISIBLE);
                                            tv_time_left_sec.setText("" + secLeftJiaodian);
                                        } else {
                                            Micinfo mic = isinMic(myUserId);
                                            if (mic != null) {
                                                mic.setAddTime(true);
                                            }
                                        }
                                        rel_jiaopai_view.setVisibility(View.VISIBLE);
                                        jiaodian_view.setVisibility(View.GONE);
                                        //显示叫牌对话框
                                        showJiaoPaiDialog();
                                    }
                                }

                                // This break leaves the switch without looking for another caller.
                                // The mic section below still runs.
                                break;
                            }
                            if (ObjectUtils.isNotEmpty(da_game_all)) {
                                for (GameDetail.DaGameall daGameall : da_game_all) {
                                    // Only the first entry matching the caller is used.
                                    if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                        //已有叫点数则显示叫点，否则说明别人正在叫牌
                                        if (!TextUtils.isEmpty(gameDetail.getNumber_shu()) && !gameDetail.getNumber_shu().equals("0")) {
                                            someone_jiaopai_view.setVisibility(View.GONE);
                                            //叫点界面显示
                                            showSomeOneJiaodianView(daGameall, false, false, false);
                                        } else {
                                            //隐藏叫点界面
                                            jiaodian_view.setVisibility(View.GONE);
                                            //显示稍等
                                            showSomeoneJiaopai(daGameall);
                                        }
                                        //只处理第一个叫牌的人
                                        break;
                                    }

                                }
                            }
                            break;
                        // Only non-callers get an open state. kai_pai_state 1 shows the not-opened
                        // image, and 0 shows the opening-in-progress image. On a mic entry these
                        // map to KaiPaiState 2 and 1, and any other value maps to 0.
                        case "5":
                            //隐藏稍等喊牌界面
                            someone_jiaopai_view.setVisibility(View.GONE);
                            //隐藏摇骰子按钮
                            img_game_yao.setVisibility(View.GONE);
                            tv_shai_time.setVisibility(View.GONE);
                            timeShaiziTimeSec = 0;
                            //隐藏叫牌界面
                            rel_jiaopai_view.setVisibility(View.GONE);
                            if (ObjectUtils.isNotEmpty(da_game_all)) {
                                //开牌状态
                                for (GameDetail.DaGameall gameall : da_game_all) {
                                    //非叫牌的人显示开牌状态
                                    if (!gameDetail.getUserid_jiaopai().equals(gameall.getUserid())) {
                                        if (isinAllMicPos(gameall.getUserid()) == 0) {
                                            if (gameall.getKai_pai_state() == 1) {
                                                img_kaipai_state.setImageResource(R.drawable.bukai);
                                                img_kaipai_state.setVisibility(View.VISIBLE);
                                            } else if (gameall.getKai_pai_state() == 0) {
                                                img_kaipai_state.setImageResource(R.drawable.kaipai_ing);
                                                img_kaipai_state.setVisibility(View.VISIBLE);
                                            } else {
                                                img_kaipai_state.setVisibility(View.GONE);
                                            }
                                        } else {
                                            Micinfo micinfo = isinMic(gameall.getUserid());
                                            if (micinfo != null) {
                                                if (gameall.getKai_pai_state() == 1) {
                                                    micinfo.setKaiPaiState(2);
                                                } else if (gameall.getKai_pai_state() == 0) {
                                                    micinfo.setKaiPaiState(1);
                                                } else {
                                                    micinfo.setKaiPaiState(0);
                                                }

                                            }
                                        }
                                    }
                                }

                                for (GameDetail.DaGameall daGameall : da_game_all) {
                                    //叫牌的人
                                    if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                        //显示叫牌人的叫点
                                        showSomeOneJiaodianView(daGameall, true, false, false);
                                    }
                                    //显示自己的开牌按钮
                                    if (daGameall.getUserid().equals(myUserId) && daGameall.getKai_pai_state() == 0 && !gameDetail.getUserid_jiaopai().equals(myUserId)) {
                                        if (kaipai_view != null) {
                                            kaipai_view.setVisibility(View.GONE);
                                        }
                                        showKaiPaiDialog();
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

                            // Unlike states 4 and 5, this loop has no empty check. A null
                            // da_game_all throws here, and the catch skips the mic section.
                            for (GameDetail.DaGameall daGameall : da_game_all) {
                                //叫牌的人
                                if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                    //显示叫牌人的叫点
                                    showSomeOneJiaodianView(daGameall, false, true, false);
                                }
                                //叫牌确实是自己
                                if (daGameall.getUserid().equals(myUserId) && daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                    if (daGameall.getKai_pai_state() == 0) {
                                        showPiDialog();
                                    }
                                }
                            }
                            break;
                        case "7":
                            img_kaipai_state.setVisibility(View.GONE);
                            if (someone_jiaopai_view != null) {
                                someone_jiaopai_view.setVisibility(View.GONE);
                            }
                            img_kaipai_state.setVisibility(View.GONE);
                            for (GameDetail.DaGameall daGameall : da_game_all) {
                                //叫牌的人
                                if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                    //显示叫牌人的叫点
                                    showSomeOneJiaodianView(daGameall, false, false, true);
                                }
                                //开牌的是自己
                                if (daGameall.getUserid().equals(myUserId) && daGameall.getUserid().equals(gameDetail.getKaipai_userid())) {
                                    if (daGameall.getKai_pai_state() == 0) {
                                        showFaPiDialog();
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    //麦序逻辑
                    if (ObjectUtils.isNotEmpty(da_game_all)) {
                        //所有麦上数据状态重置
                        for (Micinfo micinfo : miclist) {
                            // In state 5 the switch above has just written each player's kai-pai
                            // state, so the reset is skipped to keep it. In state 3 the roll
                            // animation flags are likewise not reset here.
                            if (!gameDetail.getGame_runing().equals("5")) {
                                micinfo.setKaiPaiState(0);
                            }
                            if (!gameDetail.getGame_runing().equals("3")) {
                                micinfo.setShowYaoanim(false);
                            }
                            // Mic entries not named in da_game_all stay at game state 0 after this
                            // reset.
                            micinfo.setGameState(0);
                        }

                        // The main roll area starts hidden. It becomes visible again only if a
                        // seat-0 player's branch below shows it.
                        lin_game_view.setVisibility(View.INVISIBLE);

                        for (GameDetail.DaGameall daGameall : da_game_all) {

                            //摇骰子阶段
                            if (gameDetail.getGame_runing().equals("3")) {
                                if (daGameall.getUserid().equals(myUserId)) {
                                    if (isinAllMic(daGameall.getUserid()) == null) {
                                        //自己不在麦上就上麦
                                        ChatRoomSocketApi.upOrDownMic(daGameall.getWeizi());

                                    }
                                    //摇满3次隐藏摇骰子按钮
                                    if (daGameall.getNumber_yao() >= 3) {
                                        img_game_yao.setVisibility(View.GONE);
                                    }
                                }
                                // A player in seat 0 is drawn in the large lin_game_view on the
                                // main screen. Every other player is drawn on the mic list at
                                // index weizi - 2, so weizi 2 maps to index 0. Seats below 2 are
                                // skipped by the check. The upper end is not checked, so a weizi
                                // past the end of miclist throws, and the catch drops the rest of
                                // the update.
                                if (isinAllMicPos(daGameall.getUserid()) == 0) {
                                    if (daGameall.getUserid().equals(myUserId)) {
                                        //如果还没摇骰子
                                        if (daGameall.getOne() == 0) {
                                            lin_game_view.setVisibility(View.VISIBLE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            game_result.setVisibility(View.GONE);

                                        } else {
                                            // Once the result has been revealed, the five faces
                                            // are drawn directly. Until then only the look button
                                            // is offered.
                                            if (haveShowShaiziResult) {
                                                btn_look_shai.setVisibility(View.GONE);
                                                //显示结果
                                                game_result.setVisibility(View.VISIBLE);
                                                lin_game_buttons.setVisibility(View.INVISIBLE);
                                                lin_game_view.setVisibility(View.INVISIBLE);
                                                img_game_size1.setImageResource(getShaiziDrawable(daGameall.getOne()));
                                                img_game_size2.setImageResource(getShaiziDrawable(daGameall.getTwo()));
                                                img_game_size3.setImageResource(getShaiziDrawable(daGameall.getThree()));
                                                img_game_size4.setImageResource(getShaiziDrawable(daGameall.getFour()));
                                                img_game_size5.setImageResource(getShaiziDrawable(daGameall.getFive()));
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
                                            // My result is kept after every state-3 update so the
                                            // look button and mic entry can show it later.
                                            currrntShaiziResult = new ShaiziResult();
                                            currrntShaiziResult.setOne(daGameall.getOne());
                                            currrntShaiziResult.setTwo(daGameall.getTwo());
                                            currrntShaiziResult.setThree(daGameall.getThree());
                                            currrntShaiziResult.setFour(daGameall.getFour());
                                            currrntShaiziResult.setFive(daGameall.getFive());
                                        }
                                    } else {
                                        //别人在摇骰子
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.INVISIBLE);
                                        game_result.setVisibility(View.GONE);
                                    }
                                    if (!daGameall.getUserid().equals(myUserId)) {
                                        // The roll animation runs only while someone other than me
                                        // is in seat 0. A background that is not an
                                        // AnimationDrawable throws ClassCastException, which the
                                        // catch swallows.
                                        yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                                        if (yaoAnimationDrawable != null && !yaoAnimationDrawable.isRunning()) {
                                            yaoAnimationDrawable.start();
                                            yaoAnimationDrawable.setVisible(true, false);

                                        }
                                    }
                                } else {
                                    // Mic game states used here are: 1 or 2 waiting (from state_se
                                    // 0 or 1), 3 rolling, 4 calling, and 5 for states 5-7.
                                    if (ObjectUtils.isNotEmpty(miclist) && daGameall.getWeizi() - 2 >= 0) {
                                        Micinfo micinfo = miclist.get(daGameall.getWeizi() - 2);
                                        micinfo.setGameState(3);
                                        if (daGameall.getUserid().equals(myUserId)) {
                                            // state_se 3 marks a player who has finished rolling.
                                            // Only then is the result rebuilt here. Otherwise the
                                            // mic entry gets whatever currrntShaiziResult already
                                            // holds, which may be null after states 0-2 or 9.
                                            if (daGameall.getState_se() == 3) {
                                                currrntShaiziResult = new ShaiziResult();
                                                currrntShaiziResult.setOne(daGameall.getOne());
                                                currrntShaiziResult.setTwo(daGameall.getTwo());
                                                currrntShaiziResult.setThree(daGameall.getThree());
                                                currrntShaiziResult.setFour(daGameall.getFour());
                                                currrntShaiziResult.setFive(daGameall.getFive());
                                            }

                                            micinfo.setShaiziResult(currrntShaiziResult);
                                            micinfo.setShowGameResult(haveShowShaiziResult);
                                        } else {
                                            micinfo.setShaiziResult(null);
                                            micinfo.setShowGameResult(false);

                                        }

                                        if (!daGameall.getUserid().equals(myUserId)) {
                                            micinfo.setShowYaoanim(true);
                                        }
                                    }
                                }

                            } else if (gameDetail.getGame_runing().equals("4")) {
                                if (daGameall.getUserid().equals(myUserId)) {
                                    if (isinAllMic(daGameall.getUserid()) == null) {
                                        //不在麦上就上麦
                                        ChatRoomSocketApi.upOrDownMic(daGameall.getWeizi());
                                    }
                                }
                                if (isinAllMicPos(daGameall.getUserid()) == 0) {
                                    lin_game_view.setVisibility(View.VISIBLE);
                                    lin_game_buttons.setVisibility(View.INVISIBLE);
                                    //摇完骰子
                                    if (daGameall.getState_se() == 3) {
                                        lin_game_buttons.setVisibility(View.VISIBLE);
                                        btn_game_go.setVisibility(View.GONE);
                                        btn_exit_game.setVisibility(View.GONE);
                                        btn_game_begining.setVisibility(View.GONE);
                                        btn_game_begin.setVisibility(View.GONE);

                                        if (daGameall.getUserid().equals(myUserId)) {
                                            currrntShaiziResult = new ShaiziResult();
                                            currrntShaiziResult.setOne(daGameall.getOne());
                                            currrntShaiziResult.setTwo(daGameall.getTwo());
                                            currrntShaiziResult.setThree(daGameall.getThree());
                                            currrntShaiziResult.setFour(daGameall.getFour());
                                            currrntShaiziResult.setFive(daGameall.getFive());

                                            if (haveShowShaiziResult) {
                                                btn_look_shai.setVisibility(View.GONE);
                                                //显示结果
                                                game_result.setVisibility(View.VISIBLE);
                                                lin_game_view.setVisibility(View.INVISIBLE);
                                                lin_game_buttons.setVisibility(View.INVISIBLE);
                                                img_game_size1.setImageResource(getShaiziDrawable(daGameall.getOne()));
                                                img_game_size2.setImageResource(getShaiziDrawable(daGameall.getTwo()));
                                                img_game_size3.setImageResource(getShaiziDrawable(daGameall.getThree()));
                                                img_game_size4.setImageResource(getShaiziDrawable(daGameall.getFour()));
                                                img_game_size5.setImageResource(getShaiziDrawable(daGameall.getFive()));
                                            } else {
                                                //显示查看骰子按钮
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
                                    // Stopping the animation and selecting frame 0 leaves the dice
                                    // on the first frame, so the next start begins from the
                                    // beginning.
                                    yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                                    if (yaoAnimationDrawable != null && yaoAnimationDrawable.isRunning()) {
                                        yaoAnimationDrawable.stop();
                                        yaoAnimationDrawable.selectDrawable(0);
                                    }
                                } else {
                                    if (ObjectUtils.isNotEmpty(miclist) && daGameall.getWeizi() - 2 >= 0) {
                                        Micinfo micinfo = miclist.get(daGameall.getWeizi() - 2);
                                        micinfo.setShowYaoanim(false);
                                        micinfo.setGameState(4);
                                        if (daGameall.getState_se() == 3) {
                                            if (daGameall.getUserid().equals(myUserId)) {
                                                micinfo.setShowGameResult(haveShowShaiziResult);
                                                currrntShaiziResult = new ShaiziResult();
                                                currrntShaiziResult.setOne(daGameall.getOne());
                                                currrntShaiziResult.setTwo(daGameall.getTwo());
                                                currrntShaiziResult.setThree(daGameall.getThree());
                                                currrntShaiziResult.setFour(daGameall.getFour());
                                                currrntShaiziResult.setFive(daGameall.getFive());
                                                micinfo.setShaiziResult(currrntShaiziResult);
                                            } else {
                                                micinfo.setShowGameResult(false);
                                                micinfo.setShaiziResult(null);
                                            }
                                        }

                                    }

                                }

                            } else if (gameDetail.getGame_runing().equals("5") || gameDetail.getGame_runing().equals("6") || gameDetail.getGame_runing().equals("7")) {
                                if (daGameall.getUserid().equals(myUserId)) {
                                    if (isinAllMic(daGameall.getUserid()) == null) {
                                        //不在麦上就上麦
                                        ChatRoomSocketApi.upOrDownMic(daGameall.getWeizi());
                                    }
                                }

                                if (isinAllMicPos(daGameall.getUserid()) == 0) {
                                    lin_game_buttons.setVisibility(View.VISIBLE);
                                    btn_game_go.setVisibility(View.GONE);
                                    btn_exit_game.setVisibility(View.GONE);
                                    btn_game_begining.setVisibility(View.GONE);
                                    btn_game_begin.setVisibility(View.GONE);
                                    game_result.setVisibility(View.GONE);
                                    if (daGameall.getUserid().equals(myUserId)) {
                                        currrntShaiziResult = new ShaiziResult();
                                        currrntShaiziResult.setOne(daGameall.getOne());
                                        currrntShaiziResult.setTwo(daGameall.getTwo());
                                        currrntShaiziResult.setThree(daGameall.getThree());
                                        currrntShaiziResult.setFour(daGameall.getFour());
                                        currrntShaiziResult.setFive(daGameall.getFive());
                                        if (haveShowShaiziResult) {
                                            btn_look_shai.setVisibility(View.GONE);
                                            //显示结果
                                            game_result.setVisibility(View.VISIBLE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            lin_game_view.setVisibility(View.INVISIBLE);
                                            img_game_size1.setImageResource(getShaiziDrawable(daGameall.getOne()));
                                            img_game_size2.setImageResource(getShaiziDrawable(daGameall.getTwo()));
                                            img_game_size3.setImageResource(getShaiziDrawable(daGameall.getThree()));
                                            img_game_size4.setImageResource(getShaiziDrawable(daGameall.getFour()));
                                            img_game_size5.setImageResource(getShaiziDrawable(daGameall.getFive()));
                                        } else {
                                            //显示查看骰子按钮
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
                                    // In states 5-7 my result is always attached to my mic entry.
                                    // Other players' entries get none.
                                    if (ObjectUtils.isNotEmpty(miclist) && daGameall.getWeizi() - 2 >= 0) {
                                        Micinfo micinfo = miclist.get(daGameall.getWeizi() - 2);
                                        micinfo.setShowYaoanim(false);
                                        micinfo.setGameState(5);
                                        if (daGameall.getUserid().equals(myUserId)) {
                                            currrntShaiziResult = new ShaiziResult();
                                            currrntShaiziResult.setOne(daGameall.getOne());
                                            currrntShaiziResult.setTwo(daGameall.getTwo());
                                            currrntShaiziResult.setThree(daGameall.getThree());
                                            currrntShaiziResult.setFour(daGameall.getFour());
                                            currrntShaiziResult.setFive(daGameall.getFive());
                                            micinfo.setShaiziResult(currrntShaiziResult);
                                            micinfo.setShowGameResult(haveShowShaiziResult);
                                        } else {
                                            micinfo.setShaiziResult(null);
                                            micinfo.setShowGameResult(false);

                                        }
                                    }
                                }

                            } else {
                                // Waiting, ended and unknown states clear the pay-to-roll flag and
                                // restore the default roll image.
                                isNeedFeeToyao = false;
                                btn_look_shai.setVisibility(View.GONE);
                                img_game_yao.setImageResource(R.drawable.yao);
                                if (isinAllMicPos(daGameall.getUserid()) == 0) {
                                    // Throws if micAlllist is empty. The catch then drops the rest
                                    // of this update.
                                    micAlllist.get(0).setShaiziResult(null);
                                    // state_se 0: the seat-0 player sees go and exit buttons, and
                                    // everyone else sees begin. state_se 1 shows the in-progress
                                    // button. On mic entries these become game state 1 and 2.
                                    if (daGameall.getState_se() == 0) {
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.VISIBLE);
                                        if (daGameall.getUserid().equals(myUserId)) {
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
                                    } else if (daGameall.getState_se() == 1) {
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.VISIBLE);
                                        btn_game_go.setVisibility(View.GONE);
                                        btn_exit_game.setVisibility(View.GONE);
                                        btn_game_begining.setVisibility(View.VISIBLE);
                                        btn_game_begin.setVisibility(View.GONE);
                                    }


                                } else {

                                    if (ObjectUtils.isNotEmpty(miclist) && daGameall.getWeizi() - 2 >= 0) {
                                        Micinfo micinfo = miclist.get(daGameall.getWeizi() - 2);
                                        micinfo.setShaiziResult(null);
                                        if (daGameall.getState_se() == 0) {
                                            micinfo.setGameState(1);
                                        } else if (daGameall.getState_se() == 1) {
                                            micinfo.setGameState(2);

                                        }
                                    }
                                }
                            }
                        }
                        AppLog.e("列表刷新14");

                        micAdapter.setNewData(miclist);
                    }
                } else {
                    // "201" hides every game panel and the rule button and resets mic game states.
                    if (socketEvent.getMsg().equals("201")) {
                        img_invite.setVisibility(View.GONE);
                        img_game_begin.setVisibility(View.GONE);
                        img_game_end.setVisibility(View.GONE);
                        //隐藏叫点界面
                        jiaodian_view.setVisibility(View.GONE);
                        //隐藏别人叫牌界面
                        someone_jiaopai_view.setVisibility(View.GONE);
                        //隐藏叫牌界面
                        rel_jiaopai_view.setVisibility(View.GONE);
                        //隐藏开牌界面
                        kaipai_view.setVisibility(View.GONE);
                        //隐藏pi界面
                        pi_view.setVisibility(View.GONE);
                        //隐藏翻pi界面
                        fanpi_view.setVisibility(View.GONE);

                        if (micAdapter != null) {
                            for (Micinfo micinfo : miclist) {
                                micinfo.setGameState(0);
                            }
                            AppLog.e("列表刷新15");

                            micAdapter.setNewData(miclist);
                        }

                        imgGameRule.setVisibility(View.GONE);
                    } else {
                        // Any other short code only refreshes the mic list.
                        if (micAdapter != null) {
                            micAdapter.setNewData(miclist);
                        }
                    }

                    // Every short message stops the game timer.
                    if (gameDisposable != null && !gameDisposable.isDisposed()) {
                        gameDisposable.dispose();
                        gameDisposable = null;
                    }
                }
            }
        } catch (Exception e) {

        }
    }



    /**
     * The list and every entry's userid must be non-null, or this throws.
     */
    private boolean isIntheGame(List<GameDetail.DaGameall> daGameall) {
        for (GameDetail.DaGameall item : daGameall) {
            if (item.getUserid().equals(myUserId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isIntheGame(String id, List<GameDetail.DaGameall> daGameall) {
        for (GameDetail.DaGameall item : daGameall) {
            if (item.getUserid().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when there is no game detail or player list yet.
     */
    public boolean isIntheGame(String id) {
        if (gameDetail != null && gameDetail.getDa_game_all() != null) {
            for (GameDetail.DaGameall item : gameDetail.getDa_game_all()) {
                if (item.getUserid().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first entry matching myUserId, or null if none.
     */
    private GameDetail.DaGameall isIntheGameObject(List<GameDetail.DaGameall> daGameall) {
        for (GameDetail.DaGameall item : daGameall) {
            if (item.getUserid().equals(myUserId)) {
                return item;
            }
        }
        return null;
    }


    /**
     * 结束游戏送礼返回
     */
    @Override
    public void receviceEndGameGift(SocketEvent socketEvent) {
        super.receviceEndGameGift(socketEvent);
        // Codes not listed here are ignored without feedback.
        switch (socketEvent.getMsg()) {
            case "200":
                // The dialog is closed before the gift goes out, so it cannot be used to send
                // twice.
                if (mDrinkDialog != null && mDrinkDialog.isShowing()) {
                    mDrinkDialog.dismiss();
                }

                if (selectMicInfo.getUserid().equals("all")) {//全麦赠送
                    for (int i = 0; i < micAlllist.size(); i++) {
                        if (micAlllist.get(i).getState().equals("1")) {
                            if (!micAlllist.get(i).getUserid().equals(myUserId)) {
                                if (giftType == 1) {
                                    Gift.GiftValueBean data = new Gift.GiftValueBean();
                                    data.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(data);
                                    micAlllist.get(i).setGiftNum("" + gift1Num);
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                                if (giftType == 2) {
                                    Gift.GiftValueBean data = new Gift.GiftValueBean();
                                    data.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(data);
                                    micAlllist.get(i).setGiftNum("" + gift2Num);
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                                if (giftType == 3) {
                                    Gift.GiftValueBean data = new Gift.GiftValueBean();
                                    data.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(data);
                                    micAlllist.get(i).setGiftNum("" + gift3Num);
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                            }
                        }
                    }
                    if(allSendGift.size()>0){
                        sendAllmicGift(allSendGift.get(0).getGiftStr(),allSendGift.get(0).getGiftNum(),allSendGift.get(0).getUserid(),allSendGift.get(0).getUsernmae(),false);
                    }
                } else {
                    // One timestamp is shared by whichever send runs below.
                    String time = CommonUtils.convertStringN(System.currentTimeMillis());
                    if (giftType == 1) {
                        RoomGiftSendData data = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), time, giftId, gift1Num, 1);
                        SocketApi.sendRoomGiftCmd(data);
                    }
                    if (giftType == 2) {
                        RoomGiftSendData data = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), time, giftId, gift2Num, 1);
                        SocketApi.sendRoomGiftCmd(data);
                    }
                    if (giftType == 3) {
                        RoomGiftSendData data = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), time, giftId, gift3Num, 1);
                        SocketApi.sendRoomGiftCmd(data);
                    }
                }
                break;
            case "201":
                ToastUtils.showShort("格式出错");
                break;
            case "202":
                ToastUtils.showShort("参数错误");
                break;
            case "203":
                showRechargeDialog();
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

    /**
     * 接受打开宝箱返回
     */
    @Override
    public void receviceEndBaoxiang(SocketEvent socketEvent) {
        super.receviceEndBaoxiang(socketEvent);
        // Only "200" closes the dialog; error codes leave it open so the user can retry.
        switch (socketEvent.getMsg()) {
            case "200":
                if (mDrinkDialog != null && mDrinkDialog.isShowing()) {
                    mDrinkDialog.dismiss();
                }
                break;
            case "201":
                ToastUtils.showShort("格式出错");
                break;
            case "202":
                ToastUtils.showShort("参数错误");
                break;
            case "203":
                showRechargeDialog();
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

    /**
     * 宝箱历史记录
     */
    @Override
    public void receviceBaoxiangList(SocketEvent event) {
        super.receviceBaoxiangList(event);
        // A null event is ignored; otherwise the raw message is appended as a type 24 entry and
        // the list refreshed.
        if (event != null) {
            String msg = event.getMsg();
            MsgBean bean = new MsgBean();
            bean.setNewsType(24);
            bean.setContent(msg);
            datas.add(bean);
            notifyMessageList();
        }
    }

    /**
     * 接收用户抽取结果
     */
    @Override
    public void receviceSendBaoxiang(SocketEvent socketEvent) {
        super.receviceSendBaoxiang(socketEvent);
        // Any failure while building the dialog is swallowed, and no dialog is shown.
        try {
            showBaoxiangResultDialog(BaseLiveActivity.this, socketEvent.getMsg());
        } catch (Exception e) {
        }
    }

    /**
     * 宝箱结果
     */
    private void showBaoxiangResultDialog(Context context, String result) {
        try {
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.dismiss();
                mResultDialog = null;
            }
            Dialog dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_baoxiang_result);

            Display display = getWindowManager().getDefaultDisplay();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            // The dialog spans the full display width.
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);

            ImageView ivGift = dialog.findViewById(R.id.iv_baoxiang);
            TextView tveName = dialog.findViewById(R.id.tv_baoxiang_name);
            // The result is "id-count", e.g. "12-3" gives bxId "12" and number "3". Without a "-"
            // this throws and no dialog appears.
            String s[] = result.split("-");
            bxId = s[0];
            String number = s[1];
            // If no stored box matches bxId, the image and name stay empty.
            List<Baoxiang> baoxianglists = daoSession.getBaoxiangDao().queryBuilder().build().list();
            for (Baoxiang baoxiang : baoxianglists) {
                if (String.valueOf(baoxiang.getId()).equals(bxId)) {
                    ImageLoader.displayImg(BaseLiveActivity.this, baoxiang.getGroup_values_one(), ivGift);
                    tveName.setText(baoxiang.getGroup_name() + " x" + number);
                }
            }

            // This tap is the only way out, since the dialog is neither cancelable nor closed by
            // outside taps; the whole result string is sent back unchanged.
            ivGift.setOnClickListener(v -> {
                dialog.dismiss();
                //取开活动宝箱
                ChatRoomSocketApi.openBaoxiang(result);
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
        }
    }

    private void upMicIFInGanme() {
        if (gameDetail != null) {
            if (ObjectUtils.isNotEmpty(gameDetail.getDa_game_all())) {
                isIntheGameObject(gameDetail.getDa_game_all());
            }
        }
    }

    /**
     * 开取宝箱返回
     */
    @Override
    public void receviceOpenBaoxiang(SocketEvent event) {
        super.receviceOpenBaoxiang(event);
        String msg = event.getMsg();
        switch (msg) {
            case "200":
                //开取宝箱成功
                Baoxiang baoxiang = DbHelper.getInstance().getDaoSession().getBaoxiangDao().queryBuilder().where(BaoxiangDao.Properties.Id.eq(bxId)).unique();
                if (ObjectUtils.isNotEmpty(baoxiang)) {
                    MsgBean data = new MsgBean();
                    data.setGiftEffect(baoxiang.getGroup_values_two());
                    if (svgaGiftAnimView != null) {
                        svgaGiftAnimView.showAnim(data);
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


    /**
     * 背包数量变化 监控获奖结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange bagChange) {
        // Only type 3 changes are treated as draw results.
        if (bagChange.getType() == 3) {
            String content = bagChange.getGiftList();

            Log.e("zs", "onReceiveVersionEvent背包发生变化");
            //推迟3秒显示
            handler.postDelayed(() -> endDraw(content), 3000);
        }
    }

    // 结束抽取
    public void endDraw(String drawResult) {
        try {
            isOperate = false;
            AppLog.e("endDraw" + drawResult);
            List<BegResponse> begResponses = new ArrayList<>();
            // Without a comma the whole string is one entry; a part with no ":" throws and is
            // logged below.
            if (!drawResult.contains(",")) {
                String s[] = drawResult.split(":");
                String key = s[0];
                String number = s[1];
                List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

                BegResponse begResponse = new BegResponse();
                for (Gift gift : gifts) {
                    List<Gift.GiftValueBean> giftlist = gift.getGift_value();
                    for (Gift.GiftValueBean data : giftlist) {
                        if (("" + data.getId()).equals(key)) {
                            begResponse.setGift_id(data.getGift_id());
                            begResponse.setPrice_number(data.getPrice_number());
                            begResponse.setGfit_pic(data.getGfit_pic());
                            begResponse.setGift_effects(data.getGift_effects());
                            begResponse.setGift_iocn(data.getGift_iocn());
                            // A gift_money that is not an integer throws here, so no dialog
                            // appears and later entries are skipped.
                            begResponse.setGift_money(Integer.parseInt(data.getGift_money()));
                            begResponse.setGift_name(data.getGift_name());

                            begResponse.setNumber(number);
                            begResponses.add(begResponse);
                            // This break leaves only the inner list; later gift groups are still
                            // scanned.
                            break;
                        }
                    }
                }
                // The bag is updated even when no gift matched, so the dialog may list fewer items
                // than were drawn.
                changeBeg(new BagChange(3, key, number));

            } else {
                String drawArray[] = drawResult.split(",");
                for (int m = 0; m < drawArray.length; m++) {
                    String s[] = drawArray[m].split(":");
                    String key = s[0];
                    String number = s[1];
                    List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    BegResponse begResponse = new BegResponse();
                    for (Gift gift : gifts) {
                        List<Gift.GiftValueBean> giftlist = gift.getGift_value();
                        for (Gift.GiftValueBean data : giftlist) {
                            if (("" + data.getId()).equals(key)) {
                                begResponse.setGift_id(data.getGift_id());
                                begResponse.setPrice_number(data.getPrice_number());
                                begResponse.setGfit_pic(data.getGfit_pic());
                                begResponse.setGift_effects(data.getGift_effects());
                                begResponse.setGift_iocn(data.getGift_iocn());
                                begResponse.setGift_money(Integer.parseInt(data.getGift_money()));
                                begResponse.setGift_name(data.getGift_name());

                                begResponse.setNumber(number);
                                begResponses.add(begResponse);
                                break;
                            }
                        }
                    }
                    changeBeg(new BagChange(3, key, number));
                }
            }
            // The dialog is shown only after every entry has been applied to the bag.
            showLotteryResultDialog(BaseLiveActivity.this, begResponses);
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * 背包变化
     */
    private void changeBeg(BagChange bagChange) {
        // unique() expects at most one row per gift id.
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
        //已经有本地背包用户
        if (begResponse != null) {
            // A count that is not an integer is swallowed and leaves the row unchanged.
            try {
                //判断最后数量变化
                int x = (Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number()) ? "0" : begResponse.getPrice_number())) + Integer.parseInt(bagChange.getNum());
                //如果最终变化小于0
                if (x <= 0) {
                    //删除此记录
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
                } else {
                    begResponse.setPrice_number(String.valueOf(Integer.parseInt(bagChange.getNum()) + Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number()) ? "0" : begResponse.getPrice_number())));
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
                }
            } catch (Exception e) {
            }
        } else {
            //没有本地背包用户，添加
            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            // The new row takes the given count as-is, and nothing is inserted when no gift has
            // this id.
            BegResponse begResponse2 = new BegResponse();
            for (Gift gift : gifts) {
                List<Gift.GiftValueBean> giftlist = gift.getGift_value();
                for (Gift.GiftValueBean data : giftlist) {
                    if (("" + data.getId()).equals(bagChange.getGiftId())) {
                        begResponse2.setGift_id("" + data.getId());
                        begResponse2.setPrice_number(bagChange.getNum());
                        begResponse2.setGfit_pic(data.getGfit_pic());
                        begResponse2.setGift_effects(data.getGift_effects());
                        begResponse2.setGift_iocn(data.getGift_iocn());
                        begResponse2.setGift_money(Integer.parseInt(data.getGift_money()));
                        begResponse2.setGift_name(data.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(begResponse2);
                        break;
                    }
                }
            }
        }
    }


    /**
     * 显示 抽取结果
     */
    private void showLotteryResultDialog(Context context, List<BegResponse> begResponses) {
        try {
            Dialog dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display display = getWindowManager().getDefaultDisplay();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);

            RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);
            LinearLayout ll_view = dialog.findViewById(R.id.ll_view);
            ImageView iv_anim = dialog.findViewById(R.id.iv_anim);
            try {
                // The background must be an AnimationDrawable, or the animation is skipped.
                // Stopping first makes it restart from the first frame.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
                animationDrawable.stop();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();

                }
            } catch (Exception e) {

            }
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = null;
            // Columns by item count: 1 uses a list; 2 or 4 use 2 columns; 3, 5, 6 or 9 use 3; 7,
            // 8, 10, 11 or 12 use 4. Any other count, including 0, leaves no layout manager, so
            // nothing is laid out.
            if (begResponses.size() == 1) {
                layoutManager = new LinearLayoutManager(context);
            } else if (begResponses.size() == 2 || begResponses.size() == 4) {
                layoutManager = new GridLayoutManager(context, 2);
            } else if (begResponses.size() == 3 || begResponses.size() == 9 || begResponses.size() == 6 || begResponses.size() == 5) {
                layoutManager = new GridLayoutManager(context, 3);
            } else if (begResponses.size() == 7 || begResponses.size() == 11 || begResponses.size() == 8 || begResponses.size() == 12 || begResponses.size() == 10) {
                layoutManager = new GridLayoutManager(context, 4);
            }
            recyclerView.setLayoutManager(layoutManager);
            BaoxiangResultAdapter baoxiangResultAdapter = new BaoxiangResultAdapter(begResponses);
            recyclerView.setAdapter(baoxiangResultAdapter);
            // Unlike the box dialog, this one also closes on back or an outside tap.
            ll_view.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {

    }

    protected void upMic() {

    };

    protected void xiaMicDeal() {

    }

    protected void joinWangyiRoom() {
    }

    @Override
    public void receviceGetRechargeMoney(SocketEvent socketEvent) {
        super.receviceGetRechargeMoney(socketEvent);
        // The list is rebuilt on every event so repeated events do not stack entries. A
        // non-numeric message leaves it empty and skips the banner update.
        imgIds.clear();
        try {
            int price = Integer.parseInt(socketEvent.getMsg());
            // The recharge amount picks the banner set. An amount of 98 or more shows only type 3.
            // From 6 to 97 it shows types 2 and 3, and below 6 it shows types 1 and 3. For
            // example, "30" gives the type 2 first-charge image followed by the type 3 image.
            if (price >= 98) {
                imgIds.add(new HuodongEntity(3, R.drawable.icon_yueka));
            } else if (price >= 6) {
                imgIds.add(new HuodongEntity(2, R.drawable.icon_shouchong));
                imgIds.add(new HuodongEntity(3, R.drawable.icon_yueka));
            } else {
                imgIds.add(new HuodongEntity(1, R.drawable.icon_shouchong));
                imgIds.add(new HuodongEntity(3, R.drawable.icon_yueka));
            }
            if (imgIds != null && imgIds.size() > 0) {

                mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, HuodongEntity>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, HuodongEntity model, int position) {
                        itemView.setImageResource(model.getImgId());
                    }
                });
                mBGABanner.setData(imgIds, null);
                mBGABanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        // Types 1 and 2 open the "typejump2" target and every other type opens
                        // "typejump1". The clicked position indexes the current imgIds list.
                        if (imgIds.get(position).getType() == 1) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                hideActivity();
                                AppBannerUtils.linkActive("typejump2", "", true);
                            }
                        } else if (imgIds.get(position).getType() == 2) {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                hideActivity();
                                AppBannerUtils.linkActive("typejump2", "", true);
                            }
                        } else {
                            if (ObjectUtils.isNotEmpty(imgIds)) {
                                hideActivity();
                                AppBannerUtils.linkActive("typejump1", "", true);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    private void showGameRule() {
        DialogPlus mEditDialog = DialogUtils.getDialog40(this, R.layout.dialog_rule_game, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
        SpanUtils.with((TextView) mEditDialog.getHolderView().findViewById(R.id.tv_content))
                .append("【开启游戏】：房主或者管理可在底部菜单“☰”点击大话色按钮开启，游戏分为普通、斋、劈三种玩法，勾选斋或者劈为开启对应的玩法，不勾选为普通规则玩法。\n")
                .append("【加入游戏】：玩家上麦，房主或者管理邀请后方可加入游戏\n")
                .append("【叫点】 ：加入游戏的玩家轮流叫点，需要在上家叫的骰子个数或者骰子点数的基础上往上加。\n")
                .append("【斋】：“ ").appendImage(zoomImage(R.drawable.sezi1, SizeUtils.dp2px(20), SizeUtils.dp2px(20)), 2)
                .append("”不可以当任何数字使用。\n")
                .append("【飞】：在斋的时候，可以通过飞去掉斋。需要叫双倍或以上的骰子数。赠送加倍数量的宝箱。\n")
                .append("【开】：当判断上一名叫点玩家所叫的骰子数不足全场实际拥有的骰子数时，即可开骰。\n")
                .append("【劈】：无视叫骰顺序直接劈指定的一名玩家，劈将会双倍结算赠送宝箱的数量。\n")
                .append("【反劈】：当被劈的时候，可以选择反劈回去，输家赠送的宝箱再加倍，即4倍。\n")
                .append("【重摇】：摇骰子的时候觉得点数不好可以花费10金币进行重摇，每局游戏可以重摇3次。\n")
                .append("【受】：被其他玩家劈后，选择受表示接受开骰子，输家将需要赠送2倍数量的宝箱。\n")
                .append("【不受】：被其他玩家劈后，选择受即表示认输只需要赠送1倍数量的宝箱给对方即可。\n").create();

        mEditDialog.show();

    }

    /**
     * The resource is decoded at full size and then stretched to exactly w by h pixels, so the
     * aspect ratio is not kept.
     */
    public Drawable zoomImage(int drawableId, int w, int h) {
        Resources res = getResources();
        Bitmap bm = BitmapFactory.decodeResource(res, drawableId);
        Bitmap newbm = Bitmap.createScaledBitmap(bm, w,
                h, true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(res, newbm);
        return bitmapDrawable;
    }

    @Override
    public void receviceZhuboNotice(SocketEvent socketEvent) {
        // roomInfo must be set before a host notice arrives. The notice is added as news type 9
        // under the room sender's picture and name.
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadUrl(roomInfo.getSend_user_pic());
        msgBean.setUserName(roomInfo.getSend_name_nike());
        msgBean.setNewsType(9);
        msgBean.setContent("主播公告:" + socketEvent.getMsg());
        datas.add(msgBean);
        notifyMessageList();
    }

    public void xiamic() {
        showSocketLoading();
        ChatRoomSocketApi.xiaMic();

    }


    /**
     * Each confession message is parsed into a MsgBean and queued for the marquee. Empty or
     * unparsable messages are dropped, and the gift count is always "1".
     */
    @Override
    public void receviceGaobai(SocketEvent socketEvent) {
        super.receviceGaobai(socketEvent);
        if (socketEvent != null && !TextUtils.isEmpty(socketEvent.getMsg())) {
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<GaobaiInfo>() {
                }.getType();
                GaobaiInfo gaobaiInfo = gson.fromJson(socketEvent.getMsg(), type);
                if (gaobaiInfo != null) {
                    MsgBean msgBean = new MsgBean();
                    msgBean.setType(1);
                    msgBean.setGiftPic(gaobaiInfo.getGift_pic());
                    msgBean.setHeadUrl(gaobaiInfo.getSend_user_pic());
                    msgBean.setContent(gaobaiInfo.getBody());
                    msgBean.setUserName(gaobaiInfo.getSend_username());
                    msgBean.setGiftRecName(gaobaiInfo.getAccpet_username());
                    msgBean.setGiftCount("1");
                    msgBean.setRecHeadUrl(gaobaiInfo.getAccpet_user_pic());
                    msgBean.setGiftName(gaobaiInfo.getGift_name());
                    gaobaiBeans.add(msgBean);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Only the head of gaobaiBeans is shown. isPlayGaobai is true from here until the hide timer
     * clears it.
     */
    private void startScrool() {
        try {
            if (marqueeView == null) {
                return;
            }
            if (ObjectUtils.isEmpty(gaobaiBeans)) {
                return;
            }
            isPlayGaobai = true;

            final MsgBean gaobaiInfo = gaobaiBeans.get(0);

            marqueeView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = marqueeView.getLayoutParams();
            layoutParams.width = UiUtil.getScreenWidth() - ScreenUtil.dip2px(40);
            // Multiplying before dividing keeps the ratio in integer math; 129 / 726 alone would
            // be 0. On a 1080 px wide screen this gives 1080 * 129 / 726 = 191 px.
            layoutParams.height = UiUtil.getScreenWidth() * 129 / 726;
            marqueeView.requestLayout();

            View view = View.inflate(this, R.layout.item_gaobai_danmu, null);
            LinearLayout lin_scrool = view.findViewById(R.id.lin_scrool);
            ViewGroup.LayoutParams layout_params = lin_scrool.getLayoutParams();
            // The scrolling row is 150 dp wider than the screen, while the marquee itself is the
            // screen width minus 40 dp, so the content always overruns the viewport it scrolls
            // through.
            layout_params.width = UiUtil.getScreenWidth() + ScreenUtil.dip2px(150);
            layout_params.height = UiUtil.getScreenWidth() * 129 / 726;
            lin_scrool.setLayoutParams(layout_params);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_send_name = view.findViewById(R.id.tv_send_name);
            ImageView img_gift = view.findViewById(R.id.img_gift);
            CircleImageView img_head = view.findViewById(R.id.img_head);
            CircleImageView img_accept_head = view.findViewById(R.id.img_accept_head);
            TextView tv_gaobaiyu = view.findViewById(R.id.tv_gaobaiyu);

            TextView tv_rec_name = view.findViewById(R.id.tv_rec_name);
            TextView gift_count = view.findViewById(R.id.gift_count);
            TextView gift_name = view.findViewById(R.id.gift_name);

            ImageLoader.displayImg(this, gaobaiInfo.getHeadUrl(), img_head);
            ImageLoader.displayImg(this, gaobaiInfo.getRecHeadUrl(), img_accept_head);
            ImageLoader.displayImg(this, gaobaiInfo.getGiftPic(), img_gift);
            if (ObjectUtils.isEmpty(gaobaiInfo.getContent())) {
                tv_gaobaiyu.setVisibility(View.GONE);
            } else {
                tv_gaobaiyu.setVisibility(View.VISIBLE);
            }
            tv_content.setText(gaobaiInfo.getContent());
            tv_send_name.setText(gaobaiInfo.getUserName());
            tv_rec_name.setText(gaobaiInfo.getGiftRecName());
            gift_count.setText("X" + gaobaiInfo.getGiftCount());
            gift_name.setText(gaobaiInfo.getGiftName());

            marqueeView.addViewInQueue(view);

            marqueeView.setScrollSpeed(10);
            marqueeView.setScrollDirection(2);
            marqueeView.setViewMargin(15);
            marqueeView.startScroll();
            //定时器，十二秒之后将跑马灯隐藏
            handler.postDelayed(() -> {
                if (marqueeView != null) {
                    marqueeView.stopScroll();
                    marqueeView.removeViewInQueue();
                    marqueeView.setVisibility(View.GONE);
                    isPlayGaobai = false;
                    gaobaiBeans.remove(0);
                }
            }, 12000);
        } catch (Exception e) {

        }

    }

    @Override
    public void receviceLoveChange(SocketEvent socketEvent) {
        super.receviceLoveChange(socketEvent);
        try {
            if (ObjectUtils.isEmpty(socketEvent.getMsg())) {
                return;
            }
            if (!socketEvent.getMsg().contains("-")) {
                return;
            }
            // The message is dash-separated and needs at least three parts: index 1 is the user id
            // and index 2 is the love value. For example, "x-1001-250" sets user 1001 to 250. A
            // non-numeric value throws and is swallowed.
            String[] msgs = socketEvent.getMsg().split("-");
            if (msgs.length <= 2) {
                return;
            }
            String useriid = msgs[1];
            int love_int = Integer.valueOf(msgs[2]);
            int pos = isinAllMicPos(useriid);
            // Position 0 is shown in lin_aiyi, outside the seat list. A position p > 0 maps to
            // adapter item p - 1 in recycleMic, and a negative position is ignored.
            if (pos == 0) {
                if (ObjectUtils.isNotEmpty(micAlllist)) {
                    micAlllist.get(0).setLove_int(love_int);
                }
                // show_aiyi defaults to true when it was never stored.
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    lin_aiyi.setVisibility(View.VISIBLE);
                    tv_aiyi_count.setText(love_int + "");
                }

            } else if (pos > 0) {
                RecyclerView.LayoutManager manager = recycleMic.getLayoutManager();
                // findViewByPosition returns null for a seat that is not laid out. The exception
                // that follows is caught, so that seat's count is not updated.
                View view = manager.findViewByPosition(pos - 1);
                LinearLayout lin_meili = view.findViewById(R.id.lin_meili);
                View view_meili = (View) recycleMic.getLayoutManager().findViewByPosition(pos - 1);
                TextView tv_meili_count1 = view_meili.findViewById(R.id.tv_meili_count1);
                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_meili.setVisibility(View.GONE);
                } else {
                    lin_meili.setVisibility(View.VISIBLE);
                    tv_meili_count1.setText(love_int + "");
                }
            }


        } catch (Exception e) {

        }
    }


    @Override
    public void receviceUpdateRoomConfig(SocketEvent event) {
        try {
            String rong_config = event.getMsg();
            JSONObject jsonObject = new JSONObject(rong_config);
            roomInfo.setRoom_notice(jsonObject.getString("room_notice"));
            roomInfo.setRoom_pic(jsonObject.getString("room_pic"));
            // Only the exact string "1" turns the love count on; any other value turns it off. A
            // missing key throws JSONException, and any fields set before it stay changed.
            if (jsonObject.getString("love_show_bit").equals("1")) {
                SPUtils.getInstance().put("show_aiyi", true);
            } else {
                SPUtils.getInstance().put("show_aiyi", false);
            }
            // The seat items are rebound so they pick up the new show_aiyi value.
            if (micAdapter != null) {
                micAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void updateMusicPlayUI() {

    }


    @Override
    public void receviceShowAiyi(SocketEvent event) {
        try {
            // An empty message leaves the stored flag unchanged. No views are refreshed here, so
            // they change on their next bind.
            if (ObjectUtils.isNotEmpty(event.getMsg())) {
                if (event.getMsg().equals("1")) {
                    SPUtils.getInstance().put("show_aiyi", true);
                } else {
                    SPUtils.getInstance().put("show_aiyi", false);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and hands off to hideActivity instead of finishing the activity.
            case KeyEvent.KEYCODE_BACK: {
                hideActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideActivity() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The room sender's picture is saved whenever the activity stops, if room info was loaded.
        if (roomInfo != null) {
            SPUtils.getInstance().put("user_room_pic", roomInfo.getSend_user_pic());
        }
        LogE("onStop()");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogE("onRestart()");
    }

    @Override
    public void receviceForbidLive(SocketEvent event) {
        // The room is left and the socket dropped before the dialog, so the closed room sends
        // nothing more while the prompt is up.
        leaveRoom();
        ChatRoomSocketManger.getInstance().disconnect();
        try {
            EasyAlertDialogHelper.showOneButtonDiolag(this, "温馨提示", "当前聊天室已被巡查关闭。如有问题，请联系客服。", "确定", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            // If the dialog cannot be shown, the activity is closed directly instead of waiting
            // for a button press.
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogE("onResume()");
    }

    /**
     * Faces 1 to 6 map to their dice images. Any other value, including 0 or 7, gets the unknown
     * image.
     */
    public static int getShaiziDrawable(int num) {
        switch (num) {
            case 1:
                return R.drawable.sezi1;
            case 2:
                return R.drawable.sezi2;
            case 3:
                return R.drawable.sezi3;
            case 4:
                return R.drawable.sezi4;
            case 5:
                return R.drawable.sezi5;
            case 6:
                return R.drawable.sezi6;
            default:
                return R.drawable.shai_unknow;
        }
    }
}
