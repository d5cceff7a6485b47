/*
 * Drives the listener side of a voice live room: it joins the chat-room socket and the NetEase
 * audio session as a non-host, lets the user take or leave mic seats, follow the host, accept seat
 * invitations and leave the room. Seat actions send socket requests through ChatRoomSocketApi, and
 * replies come back through overridden callbacks or EventBus subscribers that update the shared
 * base-class state (roomInfo, micAlllist, miclist, currenClickMicpos, isIntheMic). The follow
 * button's label and the isConcern flag stay in step only through the three follow-related event
 * handlers. Leaving sends an exit message on the room socket before disconnecting it.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowService;

import org.greenrobot.eventbus.Subscribe;

public class LivePlayActivity extends BaseLiveActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Whether the current user follows the host; set only by the follow-related event handlers and
     * read by the follow button to choose between follow and unfollow.
     */
    private boolean isConcern;

    @Override
    protected int getLayoutId() {
        return R.layout.live_play_activity;
    }
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
    @Override
    protected void initView() {
        super.initView();
        // A listener is never the host, so the host-only menu is hidden.
        isZhubo=false;
        img_menu.setVisibility(View.GONE);
        micAdapter.setOnItemClickListener(this);

        // Asks the server whether the user already follows the host; the answer arrives later as a
        // ConcernEvent. Without room info or a host id, the screen closes instead.
        if(ObjectUtils.isNotEmpty(roomInfo) && ObjectUtils.isNotEmpty(roomInfo.getRoom_compere())){
            SocketApi.isConcern( roomInfo.getRoom_compere());
        }else{
            finish();
            toast("加载房间出错");
        }
    }

    @Override
    protected void xiaMicDeal() {
        // After leaving a seat, the audio role drops back to listener and the seat list is fetched
        // again so the grid shows the freed seat.
        super.xiaMicDeal();
        isIntheMic=false;
        switchToMic(false);
        ChatRoomSocketApi.getMicDeitail();
    }

    @OnClick({R.id.btn_concern, R.id.img_host_head, R.id.frm_xiamic, R.id.img_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_concern:
                // Toggles following based on isConcern; the flag changes only when the server
                // reply event arrives, not here.
                if(!isConcern){
                    SocketApi.concern(new ConcernCmd(myUserId,roomInfo.getRoom_compere()));
                }else{
                    SocketApi.cancelConcern(new ConcernCmd(myUserId,roomInfo.getRoom_compere()));
                }
                break;
            case R.id.img_host_head: //点击的是主播
                // Index 0 of micAlllist is the host seat, which the server numbers 1; the
                // eight-seat grid starts at seat 2.
                if(micAlllist!=null&&micAlllist.size()>0){
                    switch (micAlllist.get(0).getState()){
                        case "0":
                            // Only a room manager may take the empty host seat, and only when
                            // room_time_long is the string "0".
                            if(isRoomManger){
                                if(roomInfo.getRoom_time_long().equals("0")){
                                    showSocketLoading();
                                    if(micType==0){  //自由麦
                                        // The chosen seat number is kept so the seat-change reply
                                        // can be matched to this request.
                                        currenClickMicpos=1;
                                        ChatRoomSocketApi.upOrDownMic(1);
                                        //排麦
                                    }else{
                                        ChatRoomSocketApi.paiMic();
                                    }
                                }
                            }
                            break;
                        case "1":
                            showUserInfoDialog(micAlllist.get(0).getUserid(),false);
                            break;
                        case "2":   //锁麦
                            break;
                        case "3":   //屏蔽麦
                            break;
                    }
                }
                break;
            case R.id.frm_xiamic:
                //如果点击的用户已经在麦上了，表明他要下麦
                if(isinAllMic(myUserId)==null){  //他现在没在麦上
                    // In free-seat mode the seat panel is hidden; in queued mode a manager only
                    // sees a toast and anyone else joins the queue.
                    if(micType==0){  //自由麦
                        imc_mic.setVisibility(View.GONE);
                    }else if(isRoomManger){
                        ToastUtils.showShort("跳转到排麦队列列表");
                    }else{
                        ChatRoomSocketApi.paiMic();
                    }
                }else{//他现在已经在麦上下麦了
                    // Leaving a seat uses xiamic() except for a manager in queued mode, who only
                    // sees a toast.
                    if(micType==0){  //自由麦
                        xiamic();
                    }else if(isRoomManger){
                        ToastUtils.showShort("跳转到排麦队列列表");
                    }else{
                        xiamic();
                    }
                }
                break;
            case R.id.img_exit:
                showExitDialog();
                break;
        }
    }

    private void showExitDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(LivePlayActivity.this, "退出直播间", "退出直播间将不再收听该直播,是否要确认退出?", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // The exit message must go out on the room socket before disconnect() closes it,
                // otherwise the server is not told the user left.
                ExitChatRoomSendData data = new ExitChatRoomSendData(myUserId);
                ChatRoomSocketManger.getInstance().send(data.toString());
                isFirst=false;
                leaveRoom();
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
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
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The grid handles taps only when exactly eight seats are loaded, so get(position) stays
        // in range.
        if(ObjectUtils.isEmpty(miclist))return;
        if(miclist.size()!=8)return;
        Micinfo info = miclist.get(position);
        Log.e("zs","点击麦位+"+position);
        switch (info.getState()) {  //0:麦位打开   1:麦位已被占用   2:麦位已被锁定   3:麦位已被屏蔽
            case "0": //表明当前麦位空闲
                showSocketLoading();
                if(micType==0){  //自由麦
                    // Grid positions are offset by 2 because seat 1 is the host seat; tapping grid
                    // item 3 requests seat 5.
                    currenClickMicpos=position+2;
                    ChatRoomSocketApi.upOrDownMic(currenClickMicpos);
                    //排麦
                }else{
                    ChatRoomSocketApi.paiMic();
                }
                break;
            case "1":  //麦位已被占用
                //点击的是自己
                if(info.getUserid().equals(myUserId)){
                    showUserInfoDialog(info.getUserid(),true);
                    return;
                }
                showUserInfoDialog(info.getUserid(),false);
                break;
            case "2":
                toast("当前麦位已被锁定");
                break;
            case "3":
                toast("当前麦位已屏蔽");
                break;
        }
    }

    @Subscribe
    public void recConcernRsponse(ConcernSuccEvent event) {
        // Only code "200" counts as success; any other code leaves the flag and label unchanged.
        if (event.getCode().equals("200")) {//关注成功
            isConcern=true;
            btnConcern.setText("已关注");
            toast("关注成功");
        }
    }

    @Subscribe
    public void onEventManThread(CancelConcernEvent event) {
        if (event.getCode().equals("200")) {//取消关注成功
            isConcern=false;
            btnConcern.setText("关注");
            toast("取消关注成功");
        }
    }

    @Subscribe
    public void onEventManThread(ConcernEvent event) {
        try {
            // Code "0" means the user does not follow the host; every other code is treated as
            // following.
            if (event.getCode().equals("0")) {
                isConcern=false;
                btnConcern.setText("关注");
            } else {
                isConcern=true;
                btnConcern.setText("已关注");
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onReceiveBaoMic(SocketEvent eventData) {
        super.onReceiveBaoMic(eventData);
        try {
            if(eventData.getMsg()!=null){
                // The message is split on "-": part 0 is the offered seat number and part 1 is the
                // inviter's name, so "5-Amy" offers seat 5. Messages with no "-" are ignored.
                String[] split = eventData.getMsg().split("-");
                if (eventData.getMsg().contains("W1β")||split.length<=1) return;

                String pos=split[0];
                EasyAlertDialogHelper.createOkCancelDiolag(LivePlayActivity.this, null, split[1] + ",邀请您上麦,是否同意?", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        showSocketLoading();
                        if(micType==0){  //自由麦
                            // The seat number is parsed only when the user accepts, and is saved
                            // in currenClickMicpos the same way a tapped seat is.
                            currenClickMicpos=Integer.valueOf(pos);
                            ChatRoomSocketApi.upOrDownMic(Integer.valueOf(pos));
                            //排麦
                        }else{
                            ChatRoomSocketApi.paiMic();
                        }
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void switchToMic(boolean isMic) {
        super.switchToMic(isMic);
        AVChatParameters parameters = new AVChatParameters();
        if(isMic){  //上麦
            // The audio session role is 0 while on a seat and 1 while listening; the mute icon
            // appears only on a seat and starts out matching the current mute state.
            parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
            ivHuaTong.setVisibility(View.VISIBLE);
            ivHuaTong.setSelected(AVChatManager.getInstance().isMicrophoneMute());
        }else{
            parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
            ivHuaTong.setVisibility(View.GONE);
        }
        AVChatManager.getInstance().setParameters(parameters);
    }

    @Override
    protected void joinWangyiRoom() {
        super.joinWangyiRoom();
        // The initial join is always as a non-speaker; recviceCreateRoomResponce rejoins with
        // speaking enabled if the user already holds a seat.
        joinRoom(roomInfo.getRoom_sdk_id(),false);
    }

    @Override
    public void recviceCreateRoomResponce(SocketEvent eventData) {
        super.recviceCreateRoomResponce(eventData);
        hideSocketLoading();
        if (eventData != null) {
            // A message longer than six characters is read as room JSON; shorter ones are status
            // codes.
            if (eventData.getMsg().length() > 6) {
                roomInfo = new Gson().fromJson(eventData.getMsg(), RoomListResponse.class);
                if(isinAllMic(myUserId)!=null){
                    // The second joinRoom argument is true when the user already sits on any seat,
                    // so the audio session resumes in the speaking role.
                    joinRoom(roomInfo.getRoom_sdk_id(),true);
                }else{
                    joinRoom(roomInfo.getRoom_sdk_id(),false);
                }
            } else {
                if (eventData.getMsg().equals("202")) {
                    toast("创建时间太短，请稍后重试");
                } else if (eventData.getMsg().equals("203")) {
                    // For code "203" the room info is fetched again rather than shown as an error.
                    showSocketLoading();
                    ChatRoomSocketApi.getSingleRoomInfo();
                } else {
                    toast("创建房间失败");
                }
            }
        }
    }

    private void showSmallWindow() {
        try {
            //判断是否有悬浮窗权限 ，有则打开悬浮窗
            if (FloatWindowManager.checkPermission(this)) {
                windowDeal();
            } else {
                //没有悬浮窗权限 ，去申请权限
                FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                    @Override
                    public void cancel() {
                        ExitChatRoomSendData data = new ExitChatRoomSendData(myUserId);
                        ChatRoomSocketManger.getInstance().send(data.toString());
                        DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().deleteAll();
                        isFirst=false;
                        leaveRoom();
                        ChatRoomSocketManger.getInstance().disconnect();
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while checking or requesting permission falls back to the normal exit
            // confirmation.
            showExitDialog();
        }
    }

    private void windowDeal() {
        // Music playback state, seat state and mute state are handed to FloatWindowService so the
        // floating window can continue as this screen left off.
        boolean isShowMusic = iv_pause_or_play.isSelected();
        boolean isPush;
        // Both branches finish the screen; they differ only in isPush, which is true when the user
        // holds a seat.
        if(isinAllMic(myUserId)==null){
            isPush=false;
            finish();
        }else{
            isPush=true;
            finish();
        }
        Intent intent = new Intent(LivePlayActivity.this, FloatWindowService.class);
        intent.putExtra("room_info", roomInfo);
        intent.putExtra("is_push", isPush);
        intent.putExtra("is_zhubo", false);
        intent.putExtra("isShowMusic", isShowMusic);
        intent.putExtra("isJingyin", isJingyin);
        // From Android 8.0 (API 26), a service started while the app may be in the background has
        // to be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
}
