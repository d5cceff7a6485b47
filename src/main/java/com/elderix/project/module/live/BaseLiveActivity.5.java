package com.elderix.project.module.live;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.bixin.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.eventbus.SecretMsgEnity;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.mvpactivity.live.ContributionRankActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SoundManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.widget.NewLotteryDialog;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.elderix.tutuyue.widget.emoij.EmoticonPickerView;
import com.elderix.tutuyue.widget.emoij.IEmoticonSelectedListener;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间
 */
public abstract class BaseLiveActivity  extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;
    @BindView(R.id.lin_game_buttons)
    LinearLayout lin_game_buttons;
    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;
    @BindView(R.id.btn_game_go)
    Button btn_game_go;
    @BindView(R.id.btn_game_begin)
    Button btn_game_begin;
    @BindView(R.id.btn_game_begining)
    Button btn_game_begining;
    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;
    @BindView(R.id.game_result)
    LinearLayout game_result;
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
    @BindView(R.id.img_game_yao)
    ImageView img_game_yao;
    @BindView(R.id.img_shaibg)
    ImageView img_shaibg;
    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;
    @BindView(R.id.img_mic)
    ImageView ivHuaTong;
    @BindView(R.id.iv_close_room_audio_switch)
    ImageView ivRoomAudioSwitch;
    @BindView(R.id.rel_music)
    RelativeLayout rel_music;
    @BindView(R.id.rl_music_action_container)
    ConstraintLayout rl_music_action_container;

    private boolean isNeedFeeToyao;
    private boolean isPrepare;
    private boolean isBeginGame;
    private ShaiziResult currrntShaiziResult;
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

    private boolean isConcern;
    private boolean haveShowShaiziResult=false;
    private MicAdapter micAdapter;
    /**
     * Index 0 of micAlllist backs the host avatar; miclist feeds micAdapter.
     */
    List<Micinfo> micAlllist=new ArrayList<>();
    List<Micinfo> miclist=new ArrayList<>();//房内人员麦位列表
    /**
     * Starts at -1; the "1" shake response sets it to 0.
     */
    private long timeShaiziTimeSec = -1L;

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
    private boolean isOperate = false;
    private boolean mIsTimeOut;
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
    private String myUserId;
    private RoomListResponse roomInfo;
    private int pageId = 1;

    private List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();

    @BindView(R.id.tv_secrettalk_count)
    DropFake tv_secrettalk_count;

    private AnimationDrawable yaoAnimationDrawable;
}
