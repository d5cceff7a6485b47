package com.elderix.project.module.live;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.widget.CircleImageView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared base for live audio rooms: joins the audio room, sets up the room socket queries, and
 * renders the host seat, guest seats and message list from socket events.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.img_host_head)
    CircleImageView imgHostHead;
    @BindView(R.id.img_mic)
    ImageView ivHuaTong;
    @BindView(R.id.iv_head_frmale)
    ImageView ivHeadFrame;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;

    @BindView(R.id.anchor_iv_head_icon)
    CircleImageView anchorIvHeadIcon;
    @BindView(R.id.tv_id)
    TextView tvUserId;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_meili_count)
    TextView tvMeiliCount;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.btn_concern)
    Button btnConcern;
    @BindView(R.id.lin_aiyi)
    LinearLayout lin_aiyi;
    @BindView(R.id.tv_aiyi_count)
    TextView tv_aiyi_count;

    List<Micinfo> micAlllist = new ArrayList<>();
    List<Micinfo> miclist = new ArrayList<>();

    ImageView ivLiveBg;
    Group llWaitBg;

    Disposable subscribe;

    private RoomListResponse roomInfo;

    private LiveMessagAdapter adapter;
    private List<MsgBean> datas = new ArrayList<>();

    private GameDetail gameDetail; //游戏详情
    private MicAdapter micAdapter;
    private boolean isFirstRefreshGame = true;

    private String myUserId;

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

    private int failJoinCount = 0;

    private boolean isJoinSuccess = false;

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
}
