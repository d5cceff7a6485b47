package com.elderix.tutuyue.mvpactivity.live;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SecretMsgEnity;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SoftKeyBoardListener;
import com.elderix.tutuyue.utils.SoundManager;
import com.elderix.tutuyue.widget.NewLotteryDialog;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen for live voice rooms.
 */
public abstract class BaseLiveActivity extends BaseActivity  implements View.OnClickListener{

    private Dialog dialog;
    @BindView(R.id.img_shaibg)
    ImageView img_shaibg;
    private AnimationDrawable yaoAnimationDrawable;
    @BindView(R.id.game_result)
    LinearLayout game_result;
    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;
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
    MicAdapter micAdapter;
    List<Micinfo> miclist = new ArrayList<>();
    List<Micinfo> micAlllist = new ArrayList<>();
    String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WAKE_LOCK",
            "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();
    @BindView(R.id.tv_secrettalk_count)
    DropFake tv_secrettalk_count;
    @BindView(R.id.img_mic)
    ImageView ivHuaTong;
    RoomListResponse roomInfo;
    private boolean isNeedFeeToyao;
    ShaiziResult currrntShaiziResult;
    private boolean isBeginGame;
    @BindView(R.id.rel_music)
    RelativeLayout rel_music;
    private boolean isPrepare;
    Disposable subscribe;
    @BindView(R.id.relroot)
    ConstraintLayout relroot;
    @BindView(R.id.iv_close_room_audio_switch)
    ImageView ivRoomAudioSwitch;
    @BindView(R.id.lin_bottom)
    RelativeLayout lin_bottom;
    @BindView(R.id.rl_music_action_container)
    ConstraintLayout rl_music_action_container;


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

    public String myUserId = "";

    private int faieJoinWangyiRoomCount = 0;

    protected int pageId = 1;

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
                                AppContants.roomNames.remove(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id());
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
    protected boolean isJingyin = false;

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

    private boolean haveShowShaiziResult = false;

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



}
