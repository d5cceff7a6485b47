package com.elderix.project.module.live;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.elderix.bixin.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.LIveRedPac;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.drop.DropFake;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for a live room. It overrides the socket callbacks from BaseActivity for red packets
 * and the dice game, and every override calls super before doing its own work. Several callbacks
 * read views and fields such as micAdapter and myUserId that are never assigned here, so the null
 * checks on them matter.
 */
public abstract class BaseLiveActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener {
    private boolean isGameAgree;
    private boolean isBeginGame;
    @BindView(R.id.img_game_begin)
    ImageView img_game_begin;
    @BindView(R.id.img_game_end)
    ImageView img_game_end;
    @BindView(R.id.img_invite)
    Button img_invite;
    @BindView(R.id.img_rule)
    Button imgGameRule;
    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;
    @BindView(R.id.game_result)
    LinearLayout game_result;
    List<Micinfo> miclist = new ArrayList<>();
    @BindView(R.id.lin_packet)
    FrameLayout lin_packet;
    @BindView(R.id.tv_coin_packet_name)
    TextView tv_coin_packet_name;
    @BindView(R.id.tv_coin_packet_count)
    DropFake tv_coin_packet_count;
    @BindView(R.id.lin_timer_packet)
    Group lin_timer_packet;
    @BindView(R.id.timer_packet_count)
    DropFake timer_packet_count;
    @BindView(R.id.tv_timer_packet)
    TextView tv_timer_packet;
    private int timerPacketSec;

    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;
    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;
    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;
    private Dialog recGameTipDialog;
    private TextView tv_sec;
    private int agreeSec = 10;
    private List<MsgBean> datas = new ArrayList<>();
    private MicAdapter micAdapter;
    private String myUserId;
    private LIveRedPac currentCoinlIveRedPac;
    private LIveRedPac currentRenqilIveRedPac;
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
}
