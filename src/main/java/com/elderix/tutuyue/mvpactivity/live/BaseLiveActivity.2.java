package com.elderix.tutuyue.mvpactivity.live;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.TempLiveMessage;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.frame_head)
    FrameLayout flHead;
    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;
    @BindView(R.id.iv_live_bg)
    ImageView ivLiveBg;
    @BindView(R.id.timer_packet_count)
    DropFake timer_packet_count;
    @BindView(R.id.anchor_iv_head_icon)
    CircleImageView anchorIvHeadIcon;//主播头像
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_id)
    TextView tvUserId;
    @BindView(R.id.tv_meili_count)
    TextView tvMeiliCount;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.music_song_volume_control)
    SeekBar music_song_volume_control;
    @BindView(R.id.rel_parent)
    RelativeLayout relParent;
    @BindView(R.id.messageListView)
    RecyclerView messageListView;
    @BindView(R.id.tv_count_time)
    TextView tvNumTime;
    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;
    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;//查看骰子结果按钮
    List<Micinfo> miclist = new ArrayList<>();
    GiftAnimUtil giftAnimUtil;//礼物动画控制类
    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;
    @BindView(R.id.someprogress_bar)
    SquareProgressView someprogress_bar;
    MicAdapter micAdapter;
    //语音聊天室内容
    LiveMessagAdapter adapter;
    List<MsgBean> datas = new ArrayList<>();
    private Disposable gameDisposable;
    private Disposable packetDisposable;
    private Disposable mTempDatasDisposable;

    RoomListResponse roomInfo;
    //------掷骰子----
    ShaiziResult currrntShaiziResult;

    protected boolean isFromWindow = false;
    protected boolean isPush = false;

    protected boolean isShowMusic; //跳转进来是否打开音乐dialog
    protected boolean isJingyin = false;//跳转进来是否禁麦
    public String myUserId = "";
    Disposable subscribe;
    boolean mIsTimeOut;//连接超时
    private boolean isJoinSuccess = false;
    private int timeSec;//记录首次进入房间，连接服务器的时间
    private float musicVolume = 1.0f;
    private boolean isPrepare;
    protected boolean isFirst;
    private boolean isOperate = false;
    private boolean haveShowShaiziResult = false;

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
}
