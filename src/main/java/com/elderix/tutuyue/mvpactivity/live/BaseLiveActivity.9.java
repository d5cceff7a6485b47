package com.elderix.tutuyue.mvpactivity.live;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.GiftShopDialog;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间页面的基类
 */

public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;

    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;
    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;
    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;
    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;
    @BindView(R.id.iv_live_bg)
    ImageView ivLiveBg;
    @BindView(R.id.imc_mic)
    ImageView imc_mic;
    @BindView(R.id.img_member1)
    CircleImageView imgMember1;
    @BindView(R.id.img_member2)
    CircleImageView imgMember2;
    @BindView(R.id.img_member3)
    CircleImageView imgMember3;
    
    // 在麦上用户的信息集合
    List<Micinfo> miclist = new ArrayList<>();
    // 在所有坑位上的信息
    List<Micinfo> micAlllist = new ArrayList<>();
    // 显示的消息列表
    List<MsgBean> datas = new ArrayList<>();
    private Dialog dialog;
    private DialogPlus dialogPlusSecret;
    private Disposable gameDisposable;
    private Disposable packetDisposable;
    private AnimationDrawable mAnimationDrawable;
    private TextView tvOpenChat;
    private long meiliRefreshCount = 0L;
    
    protected boolean isZhubo; // 我是否是主播
    protected boolean isRoomManger; // 是否是管理员
    
    private int openChat = 1;
    public String myUserId = "";
    
    protected int micType = 0; // 自由上下麦(1)  锁麦(0)，根据socket回调进行改变
    RoomListResponse roomInfo;
    
    private String sendgaobaiContent = "";
    
    private boolean isJoinSuccess = false;
    private boolean isOperate = false;
    
    /**
     * Shows the confession-text dialog for a gift. With isOnePer true the gift goes to recuserID.
     * Otherwise sendGiftUserId is the target, and the value "all" sends it to every occupied mic
     * slot except the user's own.
     */
    private void showEditGaobaoDialog(
            Gift.GiftValueBean giftStr, String giftNum,
            String sendGiftUserId, String userName,
            boolean isBagshow, boolean isOnePer, String recuserID) {
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress2);
        pickDialog.setContentView(R.layout.edit_gaobai_view);
        
        EditText editText = (EditText) pickDialog.findViewById(R.id.etit_gaobai);
        pickDialog.findViewById(R.id.easy_dialog_negative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog.dismiss();
            }
        });
        pickDialog.findViewById(R.id.easy_dialog_positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnePer) {
                    // The flag is set before the delayed check is scheduled, so hideLoading runs
                    // only if nothing has cleared it within the 10000 ms.
                    mIsTimeOut=true;
                    // 10秒后仍处于超时状态则隐藏加载
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 10000);
    
                    String curTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    AppLog.e("内容3 = " + editText.getText().toString());
                    // The gift id is getGift_id() when that is non-empty, otherwise getId() as
                    // text. For example, an empty gift_id with id 12 sends "12". The last argument
                    // is 4 for a bag gift and 1 otherwise.
                    SocketApi.sendGaobaiGiftCmd(editText.getText().toString(),
                            myUserId, recuserID,
                            curTime, TextUtils.isEmpty(giftStr.getGift_id()) ?
                                    (giftStr.getId() + "") : giftStr.getGift_id() + "",
                            giftNum, (isBagshow) ? 4 : 1);
                    pickDialog.dismiss();
                } else {
                    if (ObjectUtils.equals(sendGiftUserId, "all")) {
                        // Only slots whose state is "1" and whose user is not myUserId are queued.
                        // Each queued Micinfo is changed in place to carry the gift, the count and
                        // the bag flag.
                        for (int i = 0; i < micAlllist.size(); i++) {
                            if (micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId)) {
                                micAlllist.get(i).setGiftStr(giftStr);
                                micAlllist.get(i).setGiftNum(giftNum);
                                micAlllist.get(i).setBagshow(isBagshow);
                                allSendGift.add(micAlllist.get(i));
                            }
                        }
                        // Only the head of the queue is sent here, and sendGaobaiAllmicGift
                        // removes it afterwards. The remaining entries wait in allSendGift, and
                        // the text is kept in sendgaobaiContent.
                        if (allSendGift.size() > 0) {
                            sendgaobaiContent = editText.getText().toString();
                            sendGaobaiAllmicGift(sendgaobaiContent, allSendGift.get(0).getGiftStr(),
                                    allSendGift.get(0).getGiftNum(),
                                    allSendGift.get(0).getUserid(),
                                    allSendGift.get(0).getUsernmae(),
                                    allSendGift.get(0).isBagshow());
                        }
                    } else {
    
                        String curTime = CommonUtils.convertStringN(System.currentTimeMillis());
                        AppLog.e("内容2 = " + editText.getText().toString());
                        SocketApi.sendGaobaiGiftCmd(editText.getText().toString(),
                                myUserId, sendGiftUserId,
                                curTime, TextUtils.isEmpty(giftStr.getGift_id()) ?
                                        (giftStr.getId() + "") : giftStr.getGift_id() + "",
                                giftNum, (isBagshow) ? 4 : 1);
                    }
                    pickDialog.dismiss();
                }
            }
        });
        
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = pickDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Stretches the centred dialog to the full display width.
        lp.width = d.getWidth();
        
        pickDialog.getWindow().setAttributes(lp);
        pickDialog.setCanceledOnTouchOutside(false);
        pickDialog.setCancelable(true);
        pickDialog.show();
        
    }
    
    /**
     * Queue of mic slots still to receive an "all" confession gift. The head is always the next
     * target.
     */
    private List<Micinfo> allSendGift = new ArrayList<>();
    
    /**
     * Sends one confession gift to sendGiftUserId and then drops the queue head, so each call
     * moves the "all" queue on by one entry. An empty queue is left as it is.
     */
    private void sendGaobaiAllmicGift(String content, Gift.GiftValueBean giftStr, String giftNum,
                                      String sendGiftUserId, String userName, boolean isBagshow) {
        String curTime = CommonUtils.convertStringN(System.currentTimeMillis());
        SocketApi.sendGaobaiGiftCmd(content,
                myUserId, sendGiftUserId,
                curTime, TextUtils.isEmpty(giftStr.getGift_id()) ?
                        (giftStr.getId() + "") : giftStr.getGift_id() + "",
                giftNum, (isBagshow) ? 4 : 1);
        if (allSendGift.size() > 0) {
            allSendGift.remove(0);
        }
    }
    
    //礼物提示弹窗
    private void showGiftShowDialogTip() {
        // Any exception while building or showing the tip is swallowed, so a failure simply shows
        // nothing.
        try {
            final Dialog pickDialog = new Dialog(this, R.style.Theme_dialog);
            pickDialog.setContentView(R.layout.view_giftdialog_tip);
            pickDialog.findViewById(R.id.lin_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickDialog.dismiss();
                }
            });
            
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            Window window = pickDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = d.getWidth();
            lp.alpha = 0.7f;
            pickDialog.getWindow().setAttributes(lp);
            
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = SizeUtils.dp2px(180);
            // The division is done before the doubling and is integer division. A 1080 px screen
            // gives 270 * 2 = 540 px, and a 1081 px screen also gives 540.
            params.rightMargin = (ScreenUtils.getScreenWidth() / 4) * 2;
            LinearLayout ll_gift_tip = (LinearLayout) pickDialog.findViewById(R.id.ll_gift_tip);
            ll_gift_tip.setLayoutParams(params);
            
            pickDialog.setCanceledOnTouchOutside(true);
            pickDialog.setCancelable(true);
            pickDialog.show();
            
        } catch (Exception e) {
        
        }
    }
    
    GiftAnimUtil giftAnimUtil;
    
    Disposable subscribe;
    
    protected void showGiftDialog(UserData userData) {
        // Being offline or tapping repeatedly returns before any dialog is created.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        if (CommonUtils.isFastClick()) {
            return;
        }
        //第一步：定义一个GiftDialog 对象
        GiftShopDialog fragment = new GiftShopDialog();
        //第二步：保存住对方的头像 和 昵称
        Bundle arguments = new Bundle();
        arguments.putString("head_url", userData.getUser_pic());
        arguments.putString("nick_name", userData.getName_nike());
        fragment.setArguments(arguments);
        //第三步：设置监听
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void onShowDialog() {
            }
            
            @Override
            public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean value, String number, String sendGiftUserId, String userName, boolean isBagshow) {
                // Gifts where neither draw_probability_one nor base_number equals 1 are sent
                // straight away as a room gift. All other gifts open the confession-text dialog
                // instead.
                if (!(value.getDraw_probability_one() == 1 || value.getBase_number() == 1)) {
                    mIsTimeOut=true;
                    // 10秒后仍处于超时状态则隐藏加载
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 10000);
                    
                    String curTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    // number must be decimal integer text, since Integer.valueOf throws on
                    // anything else and nothing here catches it.
                    SocketApi.sendRoomGiftCmd(new RoomGiftSendData(myUserId, userData.getUserid(), curTime,
                            TextUtils.isEmpty(value.getGift_id()) ? (value.getId() + "") : value.getGift_id() + "", Integer.valueOf(number), (isBagshow) ? 4 : 1));
                    if (value.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                    return;
                }
                // Passes isOnePer as true, so the confession goes to the profile's own user id
                // instead of sendGiftUserId.
                showEditGaobaoDialog(value, number, sendGiftUserId, userName, isBagshow, true, userData.getUserid());
            }
            
            @Override
            public void onGiftDisMiss() {
            }
            
            @Override
            public void charge() {//充值页面
                // hideActivity runs before the recharge screen starts. is_live is passed as true.
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing RechargeActivity
                // in the task.
                hideActivity();
                Intent intent = new Intent(BaseLiveActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", true);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }
    
    @Override
    public void recMicType(SocketEvent data) {
        super.recMicType(data);
        // Three-character codes are replies to this user's own set request. Any other code is the
        // room's mic mode, where "1" means free mic and everything else means locked.
        if (data.getStatusCode().length() == 3) {
            if (data.getStatusCode().equals("200")) {
                ToastUtils.showShort("设置成功");
            } else if (data.getStatusCode().equals("201")) {
                ToastUtils.showShort("您没有权限设置哦");
            } else if (data.getStatusCode().equals("202")) {
                ToastUtils.showShort("格式错误");
            }
            
        } else {
            if (data.getStatusCode().equals("1")) {
                //自由上下麦
                micType = 1;
                // In free mode the icon is shown only for the host or a manager. For everyone else
                // the current visibility is left unchanged.
                if (isZhubo || isRoomManger) {
                    imc_mic.setVisibility(View.VISIBLE);
                    imc_mic.setImageResource(R.drawable.shangmai);
                }
            } else {
                micType = 0;
                // In locked mode the button is shown, with the leave-mic icon, only while myUserId
                // occupies a slot.
                if (isinAllMic(myUserId) == null) {
                    imc_mic.setVisibility(View.GONE);
                } else {
                    imc_mic.setVisibility(View.VISIBLE);
                    imc_mic.setImageResource(R.drawable.xiamic);
                }
            }
        }
    }
    
    @Override
    public void recSetLiveBg(SocketEvent data) {
        super.recSetLiveBg(data);
        try {
            // The URL is the text between the first "β" and the first "-" of the message, so
            // "xβbg.png-1" gives "bg.png". A URL containing "-" is cut at that point. Any
            // exception from the splitting, such as for a message without "β", is swallowed and
            // the event is ignored.
            String code = data.getMsg().split("-")[0].split("β")[1];
            // Only values ending in .png or .jpg are applied. roomInfo is updated too, so it
            // matches the background on screen.
            if (!TextUtils.isEmpty(code) && (code.endsWith(".png") || code.endsWith(".jpg"))) {
                AppLog.e("接收到的背景图片：" + code);
                ImageLoader.displayImg(this, code, ivLiveBg);
                if (roomInfo != null) {
                    roomInfo.setRoom_bg_pic(code);
                }
            } else if (data.getMsg().split("-")[0].equals("203")) {
                ToastUtils.showShort("您没有权限更换背景哦");
            }
        } catch (Exception e) {
        }
    }

    private Disposable mTempDatasDisposable;
    
    //接收线程是否超时的
    boolean mIsTimeOut;
    
    List<SocketEvent> rankMembers = new ArrayList<>();
    
    @Override
    public void onReceiveThreeRank(SocketEvent event) {
        super.onReceiveThreeRank(event);
        if (event == null || event.getNewsBean() == null)
            return;
        // rankMembers is nulled in onDestroy, so events arriving after destruction are dropped.
        if (rankMembers == null)
            return;
        // Avatars are filled in arrival order, with the first three events going to members 1, 2
        // and 3. Later events are added to the list but not displayed.
        if (rankMembers.size() == 0) {
            imgMember1.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, event.getNewsBean().getHeadUrl(), imgMember1);
        } else if (rankMembers.size() == 1) {
            imgMember2.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, event.getNewsBean().getHeadUrl(), imgMember2);
        } else if (rankMembers.size() == 2) {
            imgMember3.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, event.getNewsBean().getHeadUrl(), imgMember3);
        }
        rankMembers.add(event);
    }
    
    @Override
    protected void recRoomBagRsponse(SocketEvent data) {
        super.recRoomBagRsponse(data);
        // Loading is hidden and isOperate is cleared for every status code. This includes codes
        // with no toast, such as "300" and "305", and unknown codes.
        hideSocketLoading();
        isOperate = false;
        switch (data.getStatusCode()) {
            case "300":
                break;
            case "302":
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "305":
                break;
            case "307":
                ToastUtils.showShort("背包余额不足");
                break;
            case "308":
                ToastUtils.showShort("背包无此礼物");
                break;
        }
        
    }
    
    @Override
    public void onReceiveOpenChat(SocketEvent data) {
        super.onReceiveOpenChat(data);
        // A38 is the reply to a change request. A39 carries the current state: "0" sets openChat
        // to 0 and any other code sets it to 1.
        if (data.getCmId().equals("A38")) {
            if (data.getStatusCode().equals("200")) {
               
            } else {
                if (data.getStatusCode().equals("201")) {
                    ToastUtils.showShort("格式错误");
                } else if (data.getStatusCode().equals("202")) {
                    ToastUtils.showShort("您没有权限更改哦~");
                }
            }
        } else if (data.getCmId().equals("A39")) {
            if (data.getStatusCode().equals("0")) {
                openChat = 0;
                tvOpenChat.setText("关闭公屏聊天");
                
            } else {
                openChat = 1;
                tvOpenChat.setText("开启公屏聊天");
            }
        } else if (data.getCmId().equals("A40")) {
            
        }
    }
    
    @Override
    public void onReceiveInviteBaoMic(SocketEvent data) {
        super.onReceiveInviteBaoMic(data);
        hideSocketLoading();
        switch (data.getStatusCode()) {
            case "200"://成功
                toast("邀请成功，等待同意");
                break;
            case "201":
            case "202"://数据类型错误
                toast("数据错误");
                break;
            case "203"://没有权限
                toast("无权限");
                break;
            case "204"://麦上有人不能操作
                toast("麦上有人不能操作");
                break;
            case "205"://不在线
                toast("用户不在线");
                break;
            case "206"://不是管理员
                toast("不是管理员或房主");
                break;
        }
        
    }
    
    @Override
    public void onRecLockMic(SocketEvent data) {
        super.onRecLockMic(data);
        // Any lock broadcast triggers a fresh mic-detail request instead of updating the local
        // lists.
        ChatRoomSocketApi.getMicDeitail();
        
    }
    
    @Override
    public void onLockMicResponce(SocketEvent data) {
        super.onLockMicResponce(data);
        hideSocketLoading();
        if (data != null) {
            switch (data.getStatusCode()) {
                case "200"://成功
                    toast("操作成功");
                    // Only a successful lock reply refreshes the mic details. Error codes just
                    // show a toast.
                    ChatRoomSocketApi.getMicDeitail();
                    break;
                case "201":
                case "202"://数据类型错误
                    toast("数据错误");
                    break;
                case "203"://没有权限
                    toast("无权限");
                    break;
                case "204"://麦上有人不能操作
                    toast("麦上有人不能操作");
                    break;
            }
        }
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is nulled as well as cleared, so onReceiveThreeRank returns early for events
        // that arrive after destruction.
        if (rankMembers != null) {
            rankMembers.clear();
            rankMembers = null;
        }
        isJoinSuccess = false;
        if (packetDisposable != null && !packetDisposable.isDisposed()) {
            packetDisposable.dispose();
        }
        if (gameDisposable != null && !gameDisposable.isDisposed()) {
            gameDisposable.dispose();
        }
        if (giftAnimUtil != null) {
            giftAnimUtil.clear();
            giftAnimUtil = null;
        }
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
            svgaGiftAnimView = null;
        }
        if (!ObjectUtils.isEmpty(subscribe)) {
            removeDisposable(subscribe);
        }
        try {
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
        } catch (Exception e) {
        }
        meiliRefreshCount = 0;
        if (roomInfo != null) {
            roomInfo = null;
        }
        if (dialogPlusSecret != null) {
            dialogPlusSecret = null;
        }
        // Lists are cleared and nulled only when they are non-empty. An empty list keeps its
        // reference.
        if (ObjectUtils.isNotEmpty(datas)) {
            datas.clear();
            datas = null;
        }
        if (ObjectUtils.isNotEmpty(micAlllist)) {
            micAlllist.clear();
            micAlllist = null;
        }
        if (ObjectUtils.isNotEmpty(miclist)) {
            miclist.clear();
            miclist = null;
        }
        // musicData is a static field on another class, so it is cleared rather than replaced, and
        // every user of that field sees the change.
        if (com.elderix.project.module.live.BaseLiveActivity.musicData != null) {
            com.elderix.project.module.live.BaseLiveActivity.musicData.clear();
        }
    
        kaipai_view = null;
        someone_jiaopai_view = null;
        pi_view = null;
        fanpi_view = null;
        dialog = null;
        if (mTempDatasDisposable!=null&&!mTempDatasDisposable.isDisposed()){
            mTempDatasDisposable.dispose();
            mTempDatasDisposable=null;
        }
        // The AV chat observer is unregistered before leaveRoom, which is the last step of the
        // teardown.
        AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        leaveRoom();
    }
}
