package com.elderix.tutuyue.mvpactivity.live;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for live room screens. Each handler below calls the BaseActivity version first, then
 * updates the game views from the event's status code.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener  {

    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;
    @BindView(R.id.lin_game_buttons)
    LinearLayout lin_game_buttons;
    @BindView(R.id.btn_game_go)
    Button btn_game_go;
    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;
    @BindView(R.id.btn_game_begining)
    Button btn_game_begining;
    @BindView(R.id.btn_game_begin)
    Button btn_game_begin;
    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;
    @BindView(R.id.game_result)
    LinearLayout game_result;
    @BindView(R.id.img_rule)
    Button imgGameRule;

    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;
    @BindView(R.id.img_game_yao)
    ImageView img_game_yao;
    @BindView(R.id.img_game_begin)
    ImageView img_game_begin;
    @BindView(R.id.img_game_end)
    ImageView img_game_end;
    @BindView(R.id.img_invite)
    Button img_invite;
    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;
    List<Micinfo> miclist = new ArrayList<>();
    List<MsgBean> datas = new ArrayList<>();
    MicAdapter micAdapter;
    public String myUserId="";
    ShaiziResult currrntShaiziResult;
    MyHandler handler = new MyHandler();
    private AnimationDrawable yaoAnimationDrawable;
    private long timeShaiziTimeSec = -1;
    private boolean isBeginGame;
    private boolean isNeedFeeToyao;
    private boolean haveShowShaiziResult = false;
    private TextView tvFee;
    private TextView tvRenqiFee;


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

}
