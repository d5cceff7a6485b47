package com.elderix.tutuyue.mvpactivity.live;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.GiftShopDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for a live room: it keeps the seat lists in step with socket replies, toggles the
 * mic button, and sends gifts from the gift dialog.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    MicAdapter micAdapter;
    @BindView(R.id.img_host_head)
    CircleImageView imgHostHead;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;
    @BindView(R.id.img_gift)
    ImageView img_gift;
    @BindView(R.id.imc_mic)
    ImageView imc_mic;
    @BindView(R.id.lin_aiyi)
    LinearLayout lin_aiyi;
    @BindView(R.id.tv_aiyi_count)
    TextView tv_aiyi_count;
    @BindView(R.id.iv_head_frmale)
    ImageView ivHeadFrame;
    protected int currenClickMicpos;
    protected boolean isIntheMic = false;

    List<Micinfo> miclist = new ArrayList<>();
    List<Micinfo> micAlllist = new ArrayList<>();
    List<MsgBean> datas = new ArrayList<>();
    GameDetail gameDetail;
    protected boolean isRoomManger;//房管
    protected boolean isZhubo;//房主
    RoomListResponse roomInfo;
    public String myUserId = "";
    private boolean isFirstRefreshGame = true;


    @Override
    public void recPaiMicResponce(SocketEvent message) {
        if (message.getStatusCode() != null) {
            hideSocketLoading();
            switch (message.getStatusCode()) {
                case "200":
                    // For ordinary users a 200 only means the queue request went through; owners
                    // and managers are seated at once, so the seat list is fetched again.
                    if (!isZhubo && !isRoomManger) {
                        toast("排麦成功，等待抱麦");
                    } else {
                        isIntheMic = true;
                        switchToMic(true);
                        ChatRoomSocketApi.getMicDeitail();
                        AppLog.e("上麦成功");
                    }
                    break;
                case "201":
                    toast("参数个数不对");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    toast("上麦方式错误");
                    // On a wrong-mode reply the request is sent again for the seat last clicked.
                    ChatRoomSocketApi.upOrDownMic(currenClickMicpos);
                    break;
                case "204":
                    toast("排麦申请成功，等待同意");
                    break;
                case "205":
                    toast("用户不在线");
                    break;
                case "206":
                    toast("不是管理员或房主");
                    break;
                case "207":
                    toast("游戏中，不能切麦");
                    break;
            }
        }
    }

    private void showLiveListHelpTip() {
        recycleMic.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the grid has laid out its children; getChildAt(7) is the 8th visible
                // child, not adapter position 7, so more than 7 seats are required.
                if (miclist != null && miclist.size() > 7) {
                    View viewByPosition = recycleMic.getChildAt(7);
                    //建立自定义样式
                    HighlightOptions options2 = new HighlightOptions.Builder().setOnHighlightDrewListener(new OnHighlightDrewListener() {
                        @Override
                        public void onHighlightDrew(Canvas canvas, RectF rectF) {
                            Paint paint = new Paint();
                            paint.setColor(Color.WHITE);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                            canvas.drawRect(rectF, paint);
                        }
                    }).build();
                    NewbieGuide.with(BaseLiveActivity.this)//传入activity
                            .setLabel("live_mic")//设置引导页标示（以后需要重新显示此页面时需要才能根据Tag来区分）
                            .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(viewByPosition, options2).setLayoutRes(R.layout.miclist_tip))//传入要高亮的控件，设置引导页布局
                            .show();
                }
            }
        });
    }

    private void showGiftHelpTip() {
        NewbieGuide.with(BaseLiveActivity.this)//传入activity
                .setLabel("first_enter_live_gift")//设置引导页标示（以后需要重新显示此页面时需要才能根据Tag来区分）
                .addGuidePage(GuidePage.newInstance().addHighLight(img_gift).setLayoutRes(R.layout.view_gift_tip))//传入要高亮的控件，设置引导页布局
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The seat-list tip is chained to show after the gift tip is closed.
                        showLiveListHelpTip();
                    }
                }).show();
    }


    @Override
    public void recXiamic(SocketEvent message) {
        super.recXiamic(message);
        // A long message is a broadcast naming the user who left as "id-..."; the seat list is
        // fetched only when that id is not mine, and also when the name cannot be split.
        if (message.getMsg() != null && message.getMsg().length() > 6) {
            AppLog.e("下麦成功, 获取详情");
            try {
                if (!message.getUserName().split("-")[0].equals(myUserId)) {
                    ChatRoomSocketApi.getMicDeitail();
                }
            } catch (Exception e) {
                ChatRoomSocketApi.getMicDeitail();
            }
        } else {
            hideSocketLoading();
            // A short message is the status of my own leave request.
            if ("200".equals(message.getMsg())) {
                AppLog.e("下麦成功200");
                xiaMicDeal();
            } else if ("203".equals(message.getMsg())) {
                ToastUtils.showShort("游戏中，不能下麦");
            } else {
                AppLog.e("下麦失败");
            }
        }
    }

    /**
     * Appends a type-16 entry with the given text and refreshes the message list.
     */
    protected void notifySysdats(String msg) {
        MsgBean msgBean = new MsgBean();
        msgBean.setNewsType(16);
        msgBean.setContent(msg);
        datas.add(msgBean);
        notifyMessageList();
    }

    @Override
    public void recMicDetail(SocketEvent message) {
        super.recMicDetail(message);
        // Replies longer than 6 characters carry the seat list as JSON; shorter ones are bare
        // status codes and only reach the mic-button and tip steps below.
        if (message.getMsg().length() > 6) {
            List<Micinfo> newinfo = GsonUtils.fromJson(message.getMsg(), new TypeToken<List<Micinfo>>() {
            }.getType());
            // A full list has 9 entries: index 0 is the host seat and the other 8 are the seats
            // shown in the grid.
            if (newinfo.size() == 9) {
                micAlllist.clear();
                micAlllist.addAll(newinfo);
                // isIntheMic is cleared here once a refreshed list no longer holds my user id.
                if (isIntheMic) {//我在麦上 
                    if (isinAllMic(myUserId) == null) { //但是离开麦时，切换状态
                        switchToMic(false);
                    }
                }

                //判断host头像状态
                switch (newinfo.get(0).getState()) {
                    case "0":
                        imgHostHead.setImageResource(R.drawable.empty_mic);
                        ivHeadFrame.setVisibility(View.GONE);
                        tvHostName.setText("主持人");
                        break;
                    case "1":
                        ImageLoader.displayImg(BaseLiveActivity.this, newinfo.get(0).getUserpic(), imgHostHead);
                        tvHostName.setText(newinfo.get(0).getUsernmae());
                        if (!TextUtils.isEmpty(newinfo.get(0).getUser_employ_frame())) {
                            ivHeadFrame.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, newinfo.get(0).getUser_employ_frame(), ivHeadFrame);
                        } else {
                            ivHeadFrame.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        tvHostName.setText("主持人");
                        imgHostHead.setImageResource(R.drawable.mic_lock);
                        break;
                    case "3":
                        tvHostName.setText("主持人");
                        ImageLoader.displayImg(BaseLiveActivity.this, newinfo.get(0).getUserpic(), imgHostHead, R.drawable.empty_mic, R.drawable.empty_mic);
                        break;
                }

                if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
                    lin_aiyi.setVisibility(View.GONE);
                } else {
                    if (newinfo.get(0).getState().equals("1")) {
                        lin_aiyi.setVisibility(View.VISIBLE);
                        tv_aiyi_count.setText(newinfo.get(0).getLove_int() + "");
                    } else {
                        lin_aiyi.setVisibility(View.GONE);
                    }
                }
                // The host entry is dropped so miclist holds only the 8 grid seats, which is why
                // index 7 below is the last seat.
                newinfo.remove(0);
                miclist.clear();
                miclist.addAll(newinfo);

                // When the room's time-long value is "0", the last grid seat is flagged as the
                // boss seat.
                if (roomInfo != null && ObjectUtils.equals(roomInfo.getRoom_time_long(),"0")) {
                    if (miclist.size() == 8) {
                        miclist.get(7).setIsboss(true);
                    }
                }
                // The adapter gets the new list here only after the first refresh and while no
                // game detail is held; in the other cases a game detail request is sent instead.
                if (isFirstRefreshGame) {
                    ChatRoomSocketApi.getGameDetail();
                    isFirstRefreshGame = false;
                } else if (gameDetail != null) {
                    ChatRoomSocketApi.getGameDetail();
                } else {
                    AppLog.e("列表刷新4");
                    micAdapter.setNewData(miclist);
                }
            } else if (ObjectUtils.isNotEmpty(newinfo)) {
                micAlllist.clear();
                micAlllist.addAll(newinfo);
                miclist.clear();
                miclist.addAll(newinfo);
            }
            if (roomInfo != null) {
                if (isinAllMic(myUserId) != null) {
                    if (isZhubo && ObjectUtils.equals(roomInfo.getRoom_time_long(),"1")) {
                        imc_mic.setVisibility(View.GONE);
                    } else {
                        imc_mic.setImageResource(R.drawable.xiamic);
                        imc_mic.setVisibility(View.VISIBLE);
                    }
                } else {
                    imc_mic.setVisibility(View.GONE);
                    imc_mic.setImageResource(R.drawable.shangmai);
                }
            }
        }
        // This runs on every seat-detail reply, including short status replies.
        showGiftHelpTip();
    }


    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足",
                "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        hideActivity();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_live", true);
                        ActivityUtils.startActivity(bundle, RechargeActivity.class);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }


    /**
     * Sends the gift to the head of allSendGift and then drops that head, so each call handles one
     * recipient.
     */
    private void sendAllmicGift(Gift.GiftValueBean giftStr, String giftNum, String sendGiftUserId, String sendGiftUserName, boolean isBagshow) {
        String nowTime = CommonUtils.convertStringN(System.currentTimeMillis());
        String myUserId = this.myUserId;
        // Falls back to the numeric id when gift_id is empty.
        String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : giftStr.getGift_id() + "";
        // giftNum must parse as an integer or Integer.valueOf throws; type 4 marks a gift from the
        // bag and 1 a regular one.
        SocketApi.sendRoomGiftCmd(new RoomGiftSendData(myUserId, sendGiftUserId, nowTime, giftId, Integer.valueOf(giftNum), isBagshow ? 4 : 1));

        if (allSendGift.size() > 0) {
            allSendGift.remove(0);
        }
    }

    @Override
    public void sendChatRoomResponce(SocketEvent socketEvent) {
        super.sendChatRoomResponce(socketEvent);
        try {
            hideSocketLoading();
            if (socketEvent.getStatusCode() == null) {
                return;
            }
            // Status arrives as "code-count", for example "300-5": the code becomes "300" and the
            // count "5" is stored as the top count.
            String[] itemString = socketEvent.getStatusCode().split("-");
            if (itemString.length > 0) {
                socketEvent.setStatusCode(itemString[0]);
            }
            if (itemString.length > 1) {
                socketEvent.setTopCount(itemString[1]);
            }
            switch (socketEvent.getStatusCode()) {
                case "300":
                    break;
                case "302":
                    ToastUtils.showShort("失败时间戳不存在");
                    break;
                case "305":
                    break;
                case "306":
                    break;
                case "307":
                    break;
                // 309 means the balance is too low, so the recharge prompt is offered.
                case "309":
                    //余额不足 弹窗
                    showRechargeDialog();
                    break;
                case "311":
                    toast("您被禁言了！");
                    break;
                case "312":
                    toast("公屏已关闭，无法发言！");
                    break;
                case "313":
                    showOpenVipDialog("开通VIP才能发送此表情哦！");
                    break;
            }
        } catch (Exception e) {

        }
    }

    protected void showGiftDialog() {
        // Without a network connection the dialog is not opened at all.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        // Repeated quick taps are ignored so only one dialog opens.
        if (!CommonUtils.isFastClick()) {
            GiftShopDialog Dialog = new GiftShopDialog();
            Bundle bundle = new Bundle();
            bundle.putString("head_url", "");
            bundle.putString("nick_name", "");
            bundle.putBoolean("is_hai_talk", false);
            bundle.putBoolean("is_live", true);
            Dialog.setArguments(bundle);
            Dialog.setMicList(micAlllist);
            Dialog.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
                @Override
                public void onShowDialog() {
                    if (SPUtils.getInstance().getBoolean("First_show_dialog_tip", true)) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is cleared before the tip shows so it appears only on
                                // the first dialog open; the 500 ms delay lets the dialog finish
                                // showing.
                                SPUtils.getInstance().put("First_show_dialog_tip", false);
                                showGiftShowDialogTip();
                            }
                        }, 500);
                    }
                }

                @Override
                public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean giftStr, String giftNum, String sendGiftUserId, String sendGiftUserName, boolean isBagshow) {
                    if (TextUtils.isEmpty(sendGiftUserId)) {
                        ToastUtils.showShort("请选择要送给的人");
                    } else if (ObjectUtils.equals(sendGiftUserId, myUserId)) {
                        ToastUtils.showShort("不能送自己");
                    } else if (giftStr.getDraw_probability_one() == 1 || giftStr.getBase_number() == 1) {
                        showEditGaobaoDialog(giftStr, giftNum, sendGiftUserId, sendGiftUserName, isBagshow, false, "");
                    } else {
                        // "all" targets every seat in state "1" except my own, queuing each with
                        // the chosen gift, count and bag flag; only the first queued entry is sent
                        // here.
                        if (ObjectUtils.equals(sendGiftUserId, "all")) {
                            for (int i = 0; i < micAlllist.size(); i++) {
                                if (micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId)) {
                                    micAlllist.get(i).setGiftStr(giftStr);
                                    micAlllist.get(i).setGiftNum(giftNum);
                                    micAlllist.get(i).setBagshow(isBagshow);
                                    allSendGift.add(micAlllist.get(i));
                                }
                            }
                            if (allSendGift.size() > 0) {
                                sendAllmicGift(allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                            }
                        } else {
                            String nowTime = CommonUtils.convertStringN(System.currentTimeMillis());
                            String myUserId = BaseLiveActivity.this.myUserId;
                            String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : giftStr.getGift_id() + "";
                            SocketApi.sendRoomGiftCmd(new RoomGiftSendData(myUserId, sendGiftUserId, nowTime, giftId, Integer.valueOf(giftNum), isBagshow ? 4 : 1));
                        }
                        if (giftStr.getBase_number() == 1) {
                            Dialog.dismiss();
                        }
                    }
                }

                @Override
                public void charge() {
                    hideActivity();
                    Intent intent = new Intent(BaseLiveActivity.this, RechargeActivity.class);
                    intent.putExtra("is_live", true);
                    // CLEAR_TOP brings an existing recharge screen to the front and closes the
                    // screens above it.
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }

                @Override
                public void onGiftDisMiss() {

                }
            });
            Dialog.show(getSupportFragmentManager(), null);
        }
    }

    MyHandler handler = new MyHandler();
    /**
     * Queue of seats waiting to receive an "all" gift; index 0 is the next one to send.
     */
    private List<Micinfo> allSendGift = new ArrayList<>();
}
