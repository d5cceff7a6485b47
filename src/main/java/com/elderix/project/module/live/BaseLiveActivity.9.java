package com.elderix.project.module.live;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.bixin.R;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.mvpactivity.live.LiveEndActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for a live room screen. It reacts to chat-room socket events (kicks, counters, mic
 * seats, joins, dissolution) and handles clicks on the mic-seat list.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;

    List<Micinfo> miclist = new ArrayList<>();
    private String myUserId;
    /**
     * Picks what happens after the RTC room is left. 2 finishes and opens MainActivity with
     * isFromLive. 1 disconnects the socket, shows LiveEndActivity to the host of a room whose
     * room_time_long is "1", then finishes. 0 does neither and only runs the shared cleanup.
     */
    private int isXiaoChuangExit;


    private RoomListResponse roomInfo;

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
        // miclist is read when the entry is clicked, so kick actions target whoever holds the seat
        // at that moment.
        bottomMenuDialog.setItemClickListener((datas, position1) -> {
            switch ((String) datas.get(position1)) {
                case "将TA踢出游戏":
                    ChatRoomSocketApi.tiGame(miclist.get(position).getUserid());
                    break;
                case "上麦":

                    ChatRoomSocketApi.upOrDownMic(position + 2);

                    break;
                case "下麦":
                    xiamic();
                    break;
                case "将TA踢下麦位":
                    ChatRoomSocketApi.foceDownMic(miclist.get(position).getUserid());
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


    protected boolean isRoomManger;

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

    private List<MsgBean> datas = new ArrayList<>();
    private List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();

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


    private BottomMenuDialog bottomMenuDialog;
    private int pageId = 1;


    private MyHandler handler = new MyHandler();
    @BindView(R.id.tv_meili_count)
    TextView tvMeiliCount;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;


    @BindView(R.id.img_gift)
    ImageView img_gift;
    private String liveCount = "0";

}
