/*
 * Runs the live room screen for the room owner. It joins the room's audio session through
 * AVChatManager: free rooms go through joinRoom and timed rooms through joinRoomFirst. Taps on the
 * host avatar, the mic seats, the leave-mic frame and the exit icon become ChatRoomSocketApi
 * requests. Server replies arrive in recviceCreateRoomResponce, which replaces roomInfo with the
 * parsed room and joins again, with the mic on only if myUserId holds a seat. roomInfo, micType,
 * currenClickMicpos and the seat lists are inherited fields shared with the base screen, and
 * roomInfo must already be set when initView runs.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowService;
import com.elderix.tutuyue.widget.BottomMenuDialog;

import java.util.ArrayList;

/**
 * Owner-side screen. It only receives seat-list taps itself, and turns each tap into a seat action
 * menu.
 */
public class LivePushActivity extends BaseLiveActivity implements BaseQuickAdapter.OnItemClickListener {


    TCChatMsgListAdapter adapter;
    /**
     * Holds the most recently built seat menu, so the menu's own click listener can dismiss it
     * after handling a choice.
     */
    BottomMenuDialog bottomMenuDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.live_push_activity;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is supplied; this screen calls ChatRoomSocketApi and AVChatManager
        // directly.
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        super.initView();
        // The owner flag is set after super.initView, so anything the base initView does still
        // sees the previous value of isZhubo.
        isZhubo = true;
        // Taps on mic seats go to onItemClick below.
        micAdapter.setOnItemClickListener(this);
        //如果是房主不显示关注
        btnConcern.setVisibility(View.GONE);

        // Without room data nothing can be joined, so the screen closes and shows an error toast.
        if (roomInfo == null) {
            finish();
            toast("加载房间出错");
        }
    }


    @Override
    protected void joinWangyiRoom() {
        // A room_time_long of exactly "0" marks a free room. Any other string, for example "30",
        // takes the timed path through joinRoomFirst. Both paths join without the mic (false).
        super.joinWangyiRoom();
        //0 不收费,  > 0 开始收费
        if (roomInfo.getRoom_time_long().equals("0")) {
            //加入网易房间
            joinRoom(roomInfo.getRoom_sdk_id(), false);

        } else {
            //加入收费房
            joinRoomFirst(roomInfo.getRoom_sdk_id(), false);
        }
    }


    /**
     * Joins a timed room's audio session. It first leaves any other session the SDK is still in,
     * then enables RTC and sets the audio options, then calls joinRoom2. On success it claims the
     * host seat through upMic. Every exception thrown while setting this up is caught and only
     * logged.
     */
    public void joinRoomFirst(final String room_sdk_id, final boolean isMic) {

        try {
            // A chat id of 0 is treated as having no active session, per the != 0 check below.
            long currentChatId = AVChatManager.getInstance().getCurrentChatId();
            if (ObjectUtils.isNotEmpty(roomInfo) && ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all())) {
                AppLog.e("roomSdkId = " + roomInfo.getJson_sdk_all().get(0).getRoomsdk_id() + " currentChatId = " + currentChatId);
                // If the active chat id already equals the first sdk entry's room id, the user is
                // already in this session and nothing is redone. For example, currentChatId 12345
                // and roomsdk_id "12345" return here.
                if (String.valueOf(currentChatId).equals(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())) {
                    return;
                }
                // AppContants.roomNames maps a chat id string to the room name that was used to
                // join it; the entry is written in the join success callback. Leaving a session
                // needs that name, which is looked up next.
                if (currentChatId != 0 && AppContants.roomNames != null) {
                    if (ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())) {
                        String roomId = AppContants.roomNames.get(String.valueOf(currentChatId));
                        if (ObjectUtils.isNotEmpty(roomId)) {
                            // leaveRoom2 completes asynchronously, and the join further down does
                            // not wait for it.
                            AVChatManager.getInstance().leaveRoom2(roomId, new AVChatCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    // The mapping is removed first. Muting happens only if this
                                    // session is still the current one, so a session joined in the
                                    // meantime is not muted.
                                    AppContants.roomNames.remove(String.valueOf(currentChatId));
                                    if (AVChatManager.getInstance().getCurrentChatId() == currentChatId) {
                                        AVChatManager.getInstance().setMicrophoneMute(true);
                                    }
                                    AppLog.e("退出房间成功 + AVChatManager");
                                }

                                @Override
                                public void onFailed(int i) {
                                    AppLog.e("退出房间成功 + AVChatManager code = " + i);
                                }

                                @Override
                                public void onException(Throwable throwable) {

                                }
                            });
                        }
                    }

                }
            }
            // The result of enableRtc only gates the parameter setup; joinRoom2 is attempted
            // either way.
            boolean isEable = AVChatManager.getInstance().enableRtc();
            //必须数 是一个音视频开关打开的标记，大多数情况下应始终调用，否则 SDK 无法正常工作
            if (isEable) //Start the rtc module
            {
                //48kHz 高清语音，音乐场景有听感提升，会增加网络流量
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
                //声音由主播设备的听筒还是扬声器出，它会影响从服务器下发的语音质量，如果设置为 true，由听筒出声，音量会被减弱
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);

                AVChatParameters parameters = new AVChatParameters();
                //是否启动直播转码模式。使用直播模式时，码流的分辨率，帧率，码率由设置值决定，不随发言人的变化而变化。
                //默认情况下不考虑发言者角色，是否全员可以发言。在默认情况下，当一个人改变发言者角色，则所有该房间内的设备都会收到通知
                parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
                //设置多人音视频房间内初始的身份。之后也可动态修改。 0表示发言人（主播），1表示旁观者（观众），2表示等待就绪状态（服务器暂时为其保留发言人的位置）。
                if (isMic) {
                    parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
                } else {
                    parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
                }
                AVChatManager.getInstance().setParameters(parameters);
                //设置扬声器
                AVChatManager.getInstance().setSpeaker(true);
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                //监测房间内的连麦状态，比如On、Connect等
                AVChatManager.getInstance().observeAVChatState(stateObserver, true);
            }
            LogE("加入网易房间：" + room_sdk_id + isEable);

            // Joins as an audio-only session. The outcome arrives in one of the three callbacks
            // below.
            AVChatManager.getInstance().joinRoom2(room_sdk_id, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData avChatData) {
                    if (AppContants.roomNames != null && ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all())
                            && ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id())) {
                        // Records which room name belongs to this chat id, so that a later join
                        // can leave this session first.
                        AppContants.roomNames.put(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id(), room_sdk_id);
                    }
                    // With the mic, it unmutes and shows the mic icon, selected while unmuted.
                    // Without the mic, it mutes and hides the icon. Both branches skip everything
                    // when ivHuaTong is null.
                    if (isMic) {
                        if (ivHuaTong != null) {
                            AVChatManager.getInstance().setMicrophoneMute(false);
                            ivHuaTong.setVisibility(View.VISIBLE);
                            ivHuaTong.setSelected(!AVChatManager.getInstance().isMicrophoneMute());
                        }

                    } else {
                        if (ivHuaTong != null) {
                            AVChatManager.getInstance().setMicrophoneMute(true);
                            ivHuaTong.setVisibility(View.GONE);
                        }
                    }
                    currenClickMicpos = 1;//主播的位置默认是1
                    //切换成主播身份
                    upMic();
                    LogE("加入网易房间成功");
                    SocketApi.sendHandlerCall(1);
                }

                @Override
                public void onFailed(int i) {
                    LogE("加入网易房间失败" + i);
                    if (roomInfo.getRoom_time_long().equals("0")) {
                        showSocketLoading();
                        ChatRoomSocketApi.createRoom();
                    } else {
                        if (i == 404) {
                            ChatRoomSocketApi.createRoom();
                        }
                        xiamic();
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    toast("加入房间失败 ");
                    xiamic();
                }
            });
        } catch (Exception e) {
            AppLog.e("currentChatId = " + e.getMessage());
        }


    }

    @Override
    protected void upMic() {
        if (micType == 0) {
            ChatRoomSocketApi.upOrDownMic(currenClickMicpos);
        } else {
            ChatRoomSocketApi.paiMic();
        }
    }

    @OnClick({R.id.frm_xiamic, R.id.img_exit, R.id.img_host_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frm_xiamic:
                // A user who holds no seat only gets a toast here.
                if (isinAllMic(myUserId) == null) {
                    ToastUtils.showShort("跳转到排麦队列列表");
                    return;
                }
                //下麦操作
                if (roomInfo.getRoom_time_long().equals("0")) {
                    if (micType == 0) {
                        xiamic();
                    } else {
                        ToastUtils.showShort("跳转到排麦队列列表");
                    }
                } else {
                    if (micType == 0) {
                        imc_mic.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showShort("跳转到排麦队列列表");
                    }
                }
                break;
            case R.id.img_host_head:
                // Seat 1 is the host seat. In a free room, a user who holds no seat requests seat
                // 1 (or queues). If the first seat entry is the user, their own info card opens.
                // Otherwise a request for seat 1 is sent under a loading spinner. In a timed room
                // a request is sent only when the user holds no seat.
                if (roomInfo.getRoom_time_long().equals("0")) {
                    //免费房
                    if (isinAllMic(myUserId) == null) {
                        if (micType == 0) {
                            ChatRoomSocketApi.upOrDownMic(1);
                        } else {
                            ChatRoomSocketApi.paiMic();
                        }
                    } else {
                        // micAlllist index 0 is read as the host seat, so this assumes the list is
                        // not empty whenever the user holds a seat.
                        if (micAlllist.get(0).getUserid().equals(myUserId)) {
                            showUserInfoDialog(micAlllist.get(0).getUserid(), true);
                        } else {
                            showSocketLoading();
                            if (micType == 0) {
                                ChatRoomSocketApi.upOrDownMic(1);
                            } else {
                                ChatRoomSocketApi.paiMic();
                            }
                        }
                    }

                } else {
                    if (isinAllMic(myUserId) == null) {
                        if (micType == 0) {
                            ChatRoomSocketApi.upOrDownMic(1);
                        } else {
                            ChatRoomSocketApi.paiMic();
                        }
                    }
                }
                break;
            case R.id.img_exit:
                showExitDialog();
                break;
        }
    }

    /**
     * Asks for confirmation before leaving. Only the OK action does anything.
     */
    private void showExitDialog() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                // The local leave and finish run only when ChatRoomSocketApi.leaveRoom() returns
                // null; otherwise the screen stays open.
                if (ChatRoomSocketApi.leaveRoom() == null) {
                    leaveRoom();
                    finish();
                }
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "退出直播间",
                "退出直播间将停止直播,是否要确认退出?", true, listener).show();
    }

    /**
     * Acts only when miclist holds exactly 8 seats. Position 0..7 maps to seat number position +
     * 2, because seat 1 is the host. A seat state of "0" opens the open-seat menu, "1" opens the
     * user's own card or the occupied-seat menu, and "2" opens the locked-seat menu (mode 3). Any
     * other state is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ObjectUtils.isEmpty(miclist)) {
            return;
        }
        if (miclist.size() != 8) {
            return;
        }
        Micinfo micinfo = miclist.get(position);
        //上不上 麦
        switch (micinfo.getState()) {
            case "0":
                showForbidMicDialog(0, position, micinfo);
                break;
            case "1":
                if (micinfo.getUserid().equals(UserManager.getInstance().getUserId())) {
                    showUserInfoDialog(micinfo.getUserid(), true);
                } else {
                    showForbidMicDialog(1, position, micinfo);
                }
                break;
            case "2":
                showForbidMicDialog(3, position, micinfo);
                break;
        }
    }

    /**
     * Builds the menu labels from the seat mode and dispatches on the label the user picks. The
     * labels added here and the case strings below must match exactly, or a choice silently does
     * nothing.
     */
    private void showForbidMicDialog(int state, final int position, final Micinfo micinfo) {
        Bundle bundle = new Bundle();
        bottomMenuDialog = new BottomMenuDialog();
        ArrayList<String> items = new ArrayList<>();

        if (state == 0) {
            items.add("邀请上麦");
            items.add("锁定麦位");
            // Taking a seat directly is offered only in free rooms.
            if (roomInfo.getRoom_time_long().equals("0")) {
                items.add("上麦");
            }
        } else if (state == 1) {
            if (micinfo.getUserid().equals(myUserId)) {
                items.add("下麦");
            } else {
                items.add("将TA踢下麦位");
                // A macsound of "1" offers blocking the seat's audio; any other value offers
                // reopening it.
                if (micinfo.getMacsound().equals("1")) {
                    items.add("屏蔽麦位");
                } else {
                    items.add("打开麦位");
                }
            }
        }
        // This is a separate if, so mode 3 gets only the unlock entry, plus the game kick when it
        // applies.
        if (state == 3) {
            items.add("解锁麦位");
        }
        // The game kick is appended for any seat mode whenever that seat's user is in a game.
        if (isIntheGame(micinfo.getUserid())) {
            items.add("将TA踢出游戏");
        }
        bundle.putStringArrayList("bottommenus", items);
        bottomMenuDialog.setArguments(bundle);
        bottomMenuDialog.setItemClickListener((dataList, which) -> {
            String tannish = (String) dataList.get(which);
            switch (tannish) {
                case "下麦":
                    xiamic();
                    break;
                case "上麦":
                    showSocketLoading();
                    if (micType == 0) {
                        // Seat number is position + 2. For example, position 0 becomes seat 2 and
                        // position 7 becomes seat 9.
                        currenClickMicpos = position + 2;
                        ChatRoomSocketApi.upOrDownMic(currenClickMicpos);
                    } else {
                        ChatRoomSocketApi.paiMic();
                    }
                    break;
                case "邀请上麦":
                    // The online user list and its page counter are reset so the dialog loads from
                    // page 1.
                    onlineUserBeanList.clear();
                    pageId = 1;
                    //弹出在线用户列表
                    showOnlineuserDialog(true, position);
                    loadOnlineUser(roomInfo.getService_id(), true);
                    break;
                case "锁定麦位":
                    showSocketLoading();
                    // Seat numbers are sent as strings, for example "5" for position 3.
                    ChatRoomSocketApi.lockMic(position + 2 + "", true);
                    break;
                case "屏蔽麦位": {
                    showSocketLoading();
                    ChatRoomSocketApi.blockMic(position + 2 + "", true);
                }
                break;
                case "将TA踢下麦位":
                    showSocketLoading();
                    // Uses the micinfo captured when the menu was built, not miclist at click
                    // time.
                    ChatRoomSocketApi.foceDownMic(micinfo.getUserid());
                    break;
                case "解锁麦位":
                    showSocketLoading();
                    ChatRoomSocketApi.lockMic((position + 2) + "", false);
                    break;
                case "打开麦位":
                    showSocketLoading();
                    ChatRoomSocketApi.blockMic((position + 2) + "", false);
                    break;
                case "将TA踢出游戏":
                    showSocketLoading();
                    ChatRoomSocketApi.tiGame(micinfo.getUserid());
                    break;

            }

            // The dialog is dismissed only if it is still showing when the choice has been
            // handled.
            if (bottomMenuDialog.isVisible()) {
                // 点击子项后关闭对话框
                bottomMenuDialog.dismiss();
            }
        });
        bottomMenuDialog.show(getSupportFragmentManager(), bottomMenuDialog.TAG);
    }


    @Override
    public void recviceCreateRoomResponce(SocketEvent e) {
        super.recviceCreateRoomResponce(e);
        hideSocketLoading();
        if (e != null) {
            if (roomInfo.getRoom_time_long().equals("0")) {
                if (e.getMsg().length() > 6) {
                    // roomInfo is replaced wholesale, so the join below uses the sdk id from the
                    // server reply.
                    roomInfo = new Gson().fromJson(e.getMsg(), new TypeToken<RoomListResponse>() {
                    }.getType());
                    // A user who holds a seat joins with the mic on; anyone else joins as a
                    // listener.
                    if (isinAllMic(myUserId) != null) {
                        //加入网易房间
                        joinRoom(roomInfo.getRoom_sdk_id(), true);
                    } else {
                        //加入网易房间但不上麦
                        joinRoom(roomInfo.getRoom_sdk_id(), false);
                    }
                } else {
                    if (e.getMsg().equals("202")) {
                        // 202 不提示
                    } else if (e.getMsg().equals("203")) {
                        showSocketLoading();
                        ChatRoomSocketApi.getSingleRoomInfo();
                    } else {
                        toast("创建房间失败");
                    }
                }
            } else {
                // Same split for timed rooms, but both joins go through joinRoomFirst.
                if (e.getMsg().length() > 6) {
                    roomInfo = new Gson().fromJson(e.getMsg(), new TypeToken<RoomListResponse>() {
                    }.getType());
                    if (isinAllMic(myUserId) != null) {
                        //加入网易付费房间并上麦
                        joinRoomFirst(roomInfo.getRoom_sdk_id(), true);
                    } else {
                        //加入网易付费房间但不上麦
                        joinRoomFirst(roomInfo.getRoom_sdk_id(), false);
                    }
                } else {
                    if (e.getMsg().equals("202")) {
                        // 202 不提示
                    } else if (e.getMsg().equals("203")) {
                        showSocketLoading();
                        ChatRoomSocketApi.getSingleRoomInfo();
                    } else {
                        toast("创建房间失败");
                    }
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }


    @Override
    protected void xiaMicDeal() {
        super.xiaMicDeal();
        isIntheMic = false;
        switchToMic(false);
        ChatRoomSocketApi.getMicDeitail();
    }

    /**
     * With overlay permission it moves to the floating window. Otherwise it requests permission,
     * and if the user cancels it leaves the room over the socket. Any exception falls back to the
     * exit dialog.
     */
    private void showSmallWindow() {
        try {
            if (FloatWindowManager.checkPermission(this)) {
                windowDeal();
            } else {
                FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                    @Override
                    public void cancel() {
                        ChatRoomSocketApi.leaveRoom();
                    }
                });
            }
        } catch (Exception e) {
            showExitDialog();
        }
    }

    /**
     * Captures the music state (a selected iv_pause_or_play means music is shown) and whether the
     * user holds a seat. It finishes the screen in both branches, then hands the room and these
     * flags to FloatWindowService.
     */
    private void windowDeal() {
        boolean isShowMusic = false;
        if (!iv_pause_or_play.isSelected()) {
            isShowMusic = false;
        } else {
            isShowMusic = true;
        }
        boolean isPush = false;
        if (isinAllMic(myUserId) == null) {
            isPush = false;
            finish();
        } else {
            isPush = true;
            finish();
        }
        Intent service = new Intent(LivePushActivity.this, FloatWindowService.class);
        service.putExtra("room_info", roomInfo);
        service.putExtra("is_push", isPush);
        service.putExtra("is_zhubo", true);
        service.putExtra("isShowMusic", isShowMusic);
        service.putExtra("isJingyin", isJingyin);
        // From API 26 on, the service is started as a foreground service; earlier versions use a
        // plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    private void releasePlayer() {

    }




}
