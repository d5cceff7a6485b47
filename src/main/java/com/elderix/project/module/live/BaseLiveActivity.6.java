package com.elderix.project.module.live;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elderix.bixin.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.GiftShopDialog;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for live room screens. It reacts to dice game socket events, builds dice result chat
 * messages, handles status replies from room chat sends, and opens the gift shop with its send
 * rules.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private AnimationDrawable yaoAnimationDrawable;// 摇色子动画
    private String myUserId;
    List<Micinfo> micAlllist = new ArrayList<>();
    private List<MsgBean> datas = new ArrayList<>();
    private MyHandler handler = new MyHandler();
    /**
     * Starts at -1. It is set to 0 when a dice reply carries status "1".
     */
    private long timeShaiziTimeSec = -1;
    /**
     * Cleared whenever a new dice result arrives, so each round's result counts as not yet shown.
     */
    private boolean haveShowShaiziResult = false;
    @Override
    public void receviceBeginjiao(SocketEvent socketEvent) {
        super.receviceBeginjiao(socketEvent);
        if(someone_jiaopai_view!=null){
            someone_jiaopai_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void receviceListShaiziResult(SocketEvent event) {
        super.receviceListShaiziResult(event);
        if(event!=null){
            try {
                // The user name is the part of otherTip before the first comma, e.g. "Tom,12"
                // gives "Tom". If anything here throws, the message is not added to the list.
                String otherTip=event.getNewsBean().getOtherTip().split(",")[0];
                //新消息逻辑
                MsgBean baseMessage=new MsgBean();
                baseMessage.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                baseMessage.setUserName(otherTip);
                baseMessage.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                baseMessage.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                baseMessage.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                baseMessage.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                baseMessage.setCurrentUserId(myUserId);
                baseMessage.setIsRead(false);
                baseMessage.setIsSelf(false);
                baseMessage.setContent(event.getNewsBean().getContent());
                baseMessage.setNewsType(22);
                baseMessage.setSendTime(event.getNewsBean().getTime());
                baseMessage.setUid(event.getNewsBean().getUid());
                // The sender id is the part of the event user name before the first "-", e.g.
                // "1001-xx" gives "1001".
                baseMessage.setUserSendId(event.getUserName().split("-")[0]);
                baseMessage.setCurrentUserId(myUserId);
                baseMessage.setShaiziCount(event.getNewsBean().getShaiziCount());
                datas.add(baseMessage);
                notifyMessageList();

            }catch (Exception e){
            }
        }
    }

    @Override
    public void receviceShaiziResult(SocketEvent event) {
        super.receviceShaiziResult(event);
        if (event != null && !TextUtils.isEmpty(event.getMsg())) {
            // A payload longer than 6 characters is parsed as a ShaiziResult JSON. Anything
            // shorter is treated as a wrong-state reply.
            if (event.getMsg().length() > 6) {
                currrntShaiziResult = new Gson().fromJson(event.getMsg(), ShaiziResult.class);
                haveShowShaiziResult=false;
                // When isinAllMicPos returns 0, the result goes to the game panel views. Otherwise
                // it goes to this user's mic entry in the list.
                if (isinAllMicPos(myUserId) == 0) {
                    lin_game_view.setVisibility(View.VISIBLE);
                    game_result.setVisibility(View.GONE);
                    lin_game_buttons.setVisibility(View.VISIBLE);
                    btn_game_go.setVisibility(View.GONE);
                    btn_exit_game.setVisibility(View.GONE);
                    btn_game_begining.setVisibility(View.GONE);
                    btn_game_begin.setVisibility(View.GONE);
                    btn_look_shai.setVisibility(View.VISIBLE);
                    if(yaoAnimationDrawable!=null){
                        // The shake animation stops 1000 ms later and rests on frame 0. The field
                        // is read again when the delayed task runs.
                        handler.postDelayed(()->{
                            if (yaoAnimationDrawable.isRunning()) {
                                yaoAnimationDrawable.stop();
                                yaoAnimationDrawable.selectDrawable(0); // 停在第一帧
                            }
                        },1000);
                    }
                } else {
                    // After 1000 ms this user's mic entry moves to game state 4 and holds the
                    // result, with the animation and result display off. The list is refreshed
                    // even when the user is not on a mic.
                    handler.postDelayed(()->{
                        Micinfo micinfo1 = isinMic(myUserId);
                        if (micinfo1 != null) {
                            micinfo1.setGameState(4);
                            micinfo1.setShowYaoanim(false);
                            micinfo1.setShaiziResult(currrntShaiziResult);
                            micinfo1.setShowGameResult(false);
                        }
                        AppLog.e( "列表刷新11");
                        micAdapter.setNewData(miclist);
                    },1000);
                }
            } else {
                toast("游戏状态不对");
            }
        }
    }

    @Override
    public void receviceTiGameResult(SocketEvent socketEvent) {
        super.receviceTiGameResult(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            // Status codes not listed here are ignored without a message.
            switch (socketEvent.getStatusCode()) {
                case "200":
                    toast("踢出游戏成功");
                    break;
                case "201":
                    toast("无权限操作");
                    break;
                case "202":
                    toast("不在游戏中");
                    break;
                case "203":
                    toast("格式错误");
                    break;
            }
        }
    }

    @Override
    public void receviceFeeYaoshaiziResult(SocketEvent event) {
        super.receviceFeeYaoshaiziResult(event);
        hideSocketLoading();
        if(event!=null){
            switch (event.getStatusCode()) {
                case "200":
                    toast("开始摇色子");
                    if (isinAllMicPos(myUserId) == 0) {
                        lin_game_view.setVisibility(View.VISIBLE);
                        lin_game_buttons.setVisibility(View.VISIBLE);
                        btn_game_go.setVisibility(View.GONE);
                        btn_exit_game.setVisibility(View.GONE);
                        btn_game_begining.setVisibility(View.GONE);
                        btn_game_begin.setVisibility(View.GONE);
                        btn_look_shai.setVisibility(View.VISIBLE);
                    } else {
                        Micinfo micinfo1 = isinMic(myUserId);
                        if(micinfo1!=null){
                            // State 3 marks a fresh roll, so any earlier result on the entry is
                            // cleared.
                            micinfo1.setGameState(3);
                            micinfo1.setShaiziResult(null);
                            micinfo1.setShowGameResult(false);
                        }
                        AppLog.e( "列表刷新10");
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
                    toast("已超过摇色子次数");
                    if(img_game_yao!=null){
                        img_game_yao.setVisibility(View.GONE);
                    }
                    break;
                case "206":
                    showRechargeDialog();
                    break;
                case "207":
                    // 返回207，先遮罩，然后发送再摇一次
                    showSocketLoading();
                    ChatRoomSocketApi.yaoShaizi(true);
                    break;
                case "208":
                    toast("已超过次数");
                    if(img_game_yao!=null){
                        img_game_yao.setVisibility(View.GONE);
                    }
                    break;
                // Status "1" hides the dice button and its countdown and sets the countdown
                // seconds to 0.
                case "1":
                    img_game_yao.setVisibility(View.GONE);
                    tv_shai_time.setVisibility(View.GONE);
                    timeShaiziTimeSec=0;
                    break;
            }
        }
    }

    private ShaiziResult currrntShaiziResult;

    @Override
    protected void sendChatRoomResponce(SocketEvent socketEvent) {
        // The parent handles the raw status code before it is split below.
        super.sendChatRoomResponce(socketEvent);
        try {
            hideSocketLoading();
            // Loading is hidden first, so an empty status still clears the overlay.
            if (ObjectUtils.isEmpty(socketEvent.getStatusCode())) {
                return;
            }
            // A code like "309-5" is rewritten on the event to "309", with "5" stored as the top
            // count. A code without "-" is left as it is.
            String[] statusSp = socketEvent.getStatusCode().split("-");
            if (statusSp.length > 0) {
                socketEvent.setStatusCode(statusSp[0]);
            }
            if (statusSp.length > 1) {
                socketEvent.setTopCount(statusSp[1]);
            }
            switch (socketEvent.getStatusCode()) {
                case "302":
                    ToastUtils.showShort("失败时间戳不存在");
                    break;
                case "311": {
                    toast("您被禁言了！");
                }
                break;
                case "312": {
                    toast("公屏已关闭，无法发言！");
                }
                break;
                case "313":
                    showOpenVipDialog("开通VIP才能发送此表情哦！");
                    break;
                case "309": {
                    showRechargeDialog();
                }
                break;
            }
        } catch (Exception e) {

        }
    }
    private void showRechargeDialog(){
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                Bundle b=new Bundle();
                // Tells the recharge screen it was opened from a live room.
                b.putBoolean("is_live",true);
                ActivityUtils.startActivity(b, RechargeActivity.class);
            }
        }).show();
    }

    private void showOpenVipDialog(String tip){

        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示",tip, "去开通", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                Bundle b=new Bundle();
                b.putBoolean("is_live",true);
                ActivityUtils.startActivity(b, MyVipActivity.class);
            }
        }).show();
    }

    protected void showGiftDialog() {
        // The network check comes before the fast-click guard, so an offline tap shows the toast
        // and is not counted as a click.
        if(!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        if(CommonUtils.isFastClick()){
            return;
        }
        GiftShopDialog fragment = new GiftShopDialog();
        Bundle args = new Bundle();
        args.putString("head_url", "");
        args.putString("nick_name",  "");
        args.putBoolean("is_hai_talk", false);
        args.putBoolean("is_live",true);
        fragment.setArguments(args);
        fragment.setMicList(micAlllist);
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void onShowDialog() {
                //仅首次显示时提示
                if(SPUtils.getInstance().getBoolean("First_show_dialog_tip",true)){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.getInstance().put("First_show_dialog_tip",false);
                            showGiftShowDialogTip();
                        }
                    },500);
                }

            }

            @Override
            public void onGiftSendClicked(GiftShopDialog dialogFragment, Gift.GiftValueBean gift, String count, String userid, String username, boolean isBagshow) {
                if(TextUtils.isEmpty(userid)){
                    ToastUtils.showShort("请选择要送给的人");
                    return;
                }
                if(ObjectUtils.equals(userid,myUserId)){
                    ToastUtils.showShort("不能送自己");
                    return;
                }
                // Gifts with draw_probability_one or base_number equal to 1 go through the edit
                // dialog instead of being sent here. Only base_number 1 also closes the shop.
                if (gift.getDraw_probability_one() == 1 || gift.getBase_number() == 1) {
                    showEditGaobaoDialog(gift, count, userid, username, isBagshow, false, "");
                    if (gift.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                } else {
                    // For "all", every mic entry in state "1" except this user gets the gift
                    // fields and is appended to allSendGift. Only the head of that list is sent
                    // here.
                    if(ObjectUtils.equals(userid,"all")){
                        for (int i = 0; i < micAlllist.size(); i++) {
                            if(micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId) ){
                                micAlllist.get(i).setGiftStr(gift);
                                micAlllist.get(i).setGiftNum(count);
                                micAlllist.get(i).setBagshow(isBagshow);
                                allSendGift.add(micAlllist.get(i));
                            }
                        }
                        if(allSendGift.size()>0){
                            sendAllmicGift(allSendGift.get(0).getGiftStr(),allSendGift.get(0).getGiftNum(),allSendGift.get(0).getUserid(),allSendGift.get(0).getUsernmae(),allSendGift.get(0).isBagshow());
                        }

                    }else{
                        // The send time comes from the current clock at the moment of the click.
                        String sendtime = CommonUtils.convertStringN(System.currentTimeMillis());
                        // 礼物赠送指令
                        SocketApi.sendRoomGiftCmd(new RoomGiftSendData(myUserId, userid, sendtime, TextUtils.isEmpty(gift.getGift_id())?gift.getId()+"":gift.getGift_id()+"", Integer.valueOf(count), isBagshow?4:1));
                    }
                    if (gift.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                }
            }

            @Override
            public void onGiftDisMiss() {

            }

            @Override
            public void charge() {
                Bundle b=new Bundle();
                b.putBoolean("is_live",true);
                ActivityUtils.startActivity(b, RechargeActivity.class);
            }
        });
        fragment.show(getSupportFragmentManager(), null);

    }
    /**
     * One-time hint overlay over the gift shop. Tapping anywhere on its root closes it.
     */
    private void showGiftShowDialogTip(){
        try {
            Dialog pickDialog2 = new Dialog(this,R.style.Theme_dialog);
                pickDialog2.setContentView(R.layout.view_giftdialog_tip);
                pickDialog2.findViewById(R.id.lin_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickDialog2.dismiss();
                    }
                });
                Display d = getWindowManager().getDefaultDisplay();
                Window dialogWindow = pickDialog2.getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.BOTTOM);
                p.width = d.getWidth();
                // Alpha applies to the whole dialog window, so the hint shows through at 70%.
                p.alpha = 0.7f;
                pickDialog2.getWindow().setAttributes(p);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin= SizeUtils.dp2px(180);
                // Integer division makes this half the screen width, rounded down to a multiple of
                // 2. For example 1080/4*2 = 540 and 1081/4*2 = 540.
                lp.rightMargin=ScreenUtils.getScreenWidth()/4*2;
                ((LinearLayout)pickDialog2.findViewById(R.id.ll_gift_tip)).setLayoutParams(lp);
                pickDialog2.setCanceledOnTouchOutside(true);
                pickDialog2.setCancelable(true);
                pickDialog2.show();
        }catch (Exception e){

        }
    }
    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;
    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;

    private List<Micinfo> allSendGift = new ArrayList<>();

    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;
    @BindView(R.id.btn_game_begining)
    Button btn_game_begining;
    @BindView(R.id.img_game_yao)
    ImageView img_game_yao;
    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;
    @BindView(R.id.btn_game_go)
    Button btn_game_go;
    @BindView(R.id.btn_game_begin)
    Button btn_game_begin;
    @BindView(R.id.lin_game_buttons)
    LinearLayout lin_game_buttons;
    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;
    @BindView(R.id.game_result)
    LinearLayout game_result;
    private MicAdapter micAdapter;
    /**
     * The mic adapter is refreshed from this list. micAlllist is what the gift shop receives and
     * what "all" sends scan.
     */
    List<Micinfo> miclist = new ArrayList<>();
}
