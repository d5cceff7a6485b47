package com.elderix.project.module.live;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for a live room. It handles socket replies for gifts, mic control, the public chat
 * switch and the background, and releases room state in onDestroy.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;
    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;
    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;
    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;
    @BindView(R.id.img_member1)
    CircleImageView imgMember1;
    @BindView(R.id.img_member2)
    CircleImageView imgMember2;
    @BindView(R.id.img_member3)
    CircleImageView imgMember3;
    SvgaGiftAnimView svgaGiftAnimView;

    private RoomListResponse roomInfo;

    private GiftAnimUtil giftAnimUtil;
    ImageView ivLiveBg;

    private Disposable packetDisposable;
    private Disposable gameDisposable;

    private boolean mIsTimeOut;

    public static List<Song> musicData = new ArrayList<>();

    List<Micinfo> micAlllist = new ArrayList<>();
    List<Micinfo> miclist=new ArrayList<>();

    private List<MsgBean> datas = new ArrayList<>();
    private OnlineUserAdapter onlineUserAdapter;
    private List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();
    private List<Micinfo> allSendGift = new ArrayList<>();

    private TextView tv_count;

    private String sendgaobaiContent = "";

    private BottomSheetDialog bottomSheetDialog;

    private BottomSheetBehavior mDialogBehavior;
    private String myUserId;
    private boolean isOperate = false;

    private long meiliRefreshCount = 0;

    private int openChat = 1;

    private TextView tvOpenChat;
    private boolean isJoinSuccess = false;

    private boolean isLoadEnd = false;
    Disposable subscribe;

    private int isXiaoChuangExit;
    private AnimationDrawable mAnimationDrawable;
    List<SocketEvent> rankMembers = new ArrayList<>();

    /**
     * Shows a text dialog for a confession gift. If isOnePer is set, the gift goes straight to
     * recuserID; otherwise sendGiftUserId is used, where "all" means every other member on a mic.
     */
    private void showEditGaobaoDialog(Gift.GiftValueBean giftStr, String giftNum, String sendGiftUserId, String extraStr, boolean isBagshow, boolean isOnePer, String recuserID) {
        final Dialog pickDialog2 = new Dialog(BaseLiveActivity.this, R.style.Custom_Progress2);
        pickDialog2.setContentView(R.layout.edit_gaobai_view);
        EditText etit = (EditText) pickDialog2.findViewById(R.id.etit_gaobai);

        pickDialog2.findViewById(R.id.easy_dialog_negative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog2.dismiss();
            }
        });

        pickDialog2.findViewById(R.id.easy_dialog_positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is raised before sending. If it is still set 10000 ms later, the
                // loading indicator is hidden, so it cannot stay up when no reply arrives.
                if (isOnePer) {
                    mIsTimeOut = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 10000);
                    String createTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    AppLog.e("内容3 = " + etit.getText().toString());
                    // The gift id comes from getGift_id when that is non-empty, otherwise from
                    // getId. The last argument is 4 for a gift sent from the bag and 1 otherwise.
                    SocketApi.sendGaobaiGiftCmd(etit.getText().toString(), myUserId, recuserID,
                            createTime, TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : (giftStr.getGift_id() + ""), giftNum
                            , isBagshow ? 4 : 1);

                    pickDialog2.dismiss();

                } else {
                    // "all" targets every member on a mic except the sender. Matches are appended
                    // to allSendGift, which is not cleared here, and only its first entry is sent
                    // from this handler.
                    if (ObjectUtils.equals(sendGiftUserId, "all")) {
                        for (int i = 0; i < micAlllist.size(); i++) {
                            //上麦的人员并去掉自己
                            if (micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId)) {
                                micAlllist.get(i).setGiftStr(giftStr);
                                micAlllist.get(i).setGiftNum(giftNum);
                                micAlllist.get(i).setBagshow(isBagshow);                       //是否是从背包送出
                                allSendGift.add(micAlllist.get(i));
                            }
                        }

                        // If no other member is on a mic, nothing is sent, but the dialog is still
                        // dismissed.
                        if (allSendGift.size() > 0) {
                            // The text is stored in a field so it outlives this dialog.
                            sendgaobaiContent = etit.getText().toString();
                            sendGaobaiAllmicGift(sendgaobaiContent, allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());

                        }

                    } else {
                        String createTime = CommonUtils.convertStringN(System.currentTimeMillis());
                        AppLog.e("内容2 = " + etit.getText().toString());
                        SocketApi.sendGaobaiGiftCmd(etit.getText().toString(), myUserId, sendGiftUserId,
                                createTime, TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : (giftStr.getGift_id() + ""), giftNum
                                , isBagshow ? 4 : 1);

                    }
                    pickDialog2.dismiss();

                }
            }
        });
        Display display = getWindowManager().getDefaultDisplay();  //获取屏幕宽高用
        Window window = pickDialog2.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        // The dialog spans the full display width.
        lp.width = display.getWidth(); //设置宽度

        pickDialog2.getWindow().setAttributes(lp);
        // Tapping outside does not close the dialog, but the back key still does.
        pickDialog2.setCanceledOnTouchOutside(false);
        pickDialog2.setCancelable(true);

        pickDialog2.show();
    }

    /**
     * Shows online users in a bottom sheet. Each call builds a new adapter over the shared
     * onlineUserBeanList.
     */
    private void showOnlineuserDialog(boolean isCompere, int micFrom) {
        View fragemnt_online_user_main_content_view_root = View.inflate(this, R.layout.online_user_fragment, null);

        tv_count = fragemnt_online_user_main_content_view_root.findViewById(R.id.tv_count);
        SwipeRefreshLayout srl = fragemnt_online_user_main_content_view_root.findViewById(R.id.refresh);
        srl.setRefreshing(false);
        srl.setEnabled(false);

        RecyclerView recyclerView = fragemnt_online_user_main_content_view_root.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));

        // roomInfo must already be set, because it is read here without a null check.
        onlineUserAdapter = new OnlineUserAdapter(onlineUserBeanList, this, isCompere,roomInfo.getRoom_compere());
        recyclerView.setAdapter(onlineUserAdapter);

        onlineUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_baomic) {
                    bottomSheetDialog.dismiss();
                    // The mic index sent is micFrom plus 2, as a string; for example, micFrom 3
                    // sends "5".
                    ChatRoomSocketApi.inviteMic((micFrom + 2) + "", onlineUserBeanList.get(position).getUserid());
                }
            }
        });

        onlineUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The first load-more request fetches once more and sets isLoadEnd. Every later
                // request while the flag stays true just ends loading.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadOnlineUser(roomInfo.getService_id());
                } else {
                    onlineUserAdapter.loadMoreEnd();
                }

            }
        }, recyclerView);

        recyclerView.setNestedScrollingEnabled(false);

        bottomSheetDialog = new BottomSheetDialog(this, R.style.dialogSheet);
        bottomSheetDialog.setContentView(fragemnt_online_user_main_content_view_root);
        mDialogBehavior = BottomSheetBehavior.from((View) fragemnt_online_user_main_content_view_root.getParent());
        // The peek height is the screen height minus 200dp. On a 1920px-high screen at density 3,
        // that is 1920 − 600 = 1320px.
        mDialogBehavior.setPeekHeight(com.luck.picture.lib.tools.ScreenUtils.getScreenHeight(this) - ScreenUtil.dip2px(200));
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet away dismisses the dialog and puts the behavior back to
                // collapsed, so it is not left in the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        onlineUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception, such as a position outside the list, is swallowed and the tap is
                // ignored.
                try {
                    if (onlineUserBeanList != null && onlineUserBeanList.size() > 0) {
                        bottomSheetDialog.dismiss();
                        showUserInfoDialog(onlineUserBeanList.get(position).getUserid(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

        bottomSheetDialog.show();
    }

    @Override
    public void recSetLiveBg(SocketEvent event) {
        super.recSetLiveBg(event);
        try {
            // The expected shape is "<x>β<url>-<rest>", and the URL is the part after the first
            // "β" of the first "-" segment. A message without "β" throws, and the catch below
            // drops it silently.
            String[] s = event.getMsg().split("-");
            String bgUrl = s[0].split("β")[1];

            // Only .png, .jpg and .gif URLs are displayed. If the first segment is exactly "203",
            // the change was refused for lack of permission.
            if (!TextUtils.isEmpty(bgUrl)&&(bgUrl.endsWith(".png") ||bgUrl.endsWith(".jpg")||bgUrl.endsWith(".gif"))) {
                AppLog.e("接收到的背景图片：" + bgUrl);
                ImageLoader.displayImg(this, bgUrl, ivLiveBg,R.drawable.ic_avchat_call_bg,R.drawable.ic_avchat_call_bg);
                // Keeps roomInfo in step, so later reads of the room background get the new URL.
                if (roomInfo!=null){
                    roomInfo.setRoom_bg_pic(bgUrl);
                }
            }else if (s[0].equals("203")){
                ToastUtils.showShort("您没有权限更换背景哦");
            }
        } catch (Exception e) {
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogE("onDestroy()");
        // rankMembers becomes null, so onReceiveThreeRank ignores rank events that arrive after
        // destroy.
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
        // These lists are cleared and nulled only when non-empty; an empty list keeps its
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
        // musicData is static and shared by every instance, so it is emptied but never set to null
        // here.
        if (musicData != null) {
            musicData.clear();
        }
        kaipai_view = null;
        someone_jiaopai_view = null;
        pi_view = null;
        fanpi_view = null;
        // This must run before stateObserver is nulled, so the registered observer can still be
        // passed for removal.
        AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        stateObserver = null;
        isXiaoChuangExit = 0;
        // leaveRoom runs last, after local room state has been released.
        leaveRoom();
    }

    @Override
    public void onReceiveThreeRank(SocketEvent event) {
        super.onReceiveThreeRank(event);
        if (event == null || event.getNewsBean() == null){
            return;
        }
        // Avatars fill slots 1 to 3 in arrival order. From the fourth event on, entries are still
        // recorded but no slot changes.
        if (rankMembers != null){
            if (rankMembers.size() == 0){
                imgMember1.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,event.getNewsBean().getHeadUrl(),imgMember1);
            }else if (rankMembers.size() == 1){
                imgMember2.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,event.getNewsBean().getHeadUrl(),imgMember2);
            }else if (rankMembers.size() == 2){
                imgMember3.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this,event.getNewsBean().getHeadUrl(),imgMember3);
            }
            rankMembers.add(event);
        }
    }

    @Override
    protected void recRoomBagRsponse(SocketEvent event) {
        super.recRoomBagRsponse(event);
        hideSocketLoading();
        // isOperate is reset for every response code. "300" and unlisted codes show no message.
        isOperate = false;
        switch (event.getStatusCode()) {
            case "300":
                break;
            case "302":
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "308":
                ToastUtils.showShort("背包无此礼物");
                break;
            case "307":
                ToastUtils.showShort("背包余额不足");
                break;
        }
    }

    @Override
    public void onReceiveOpenChat(SocketEvent event) {
        super.onReceiveOpenChat(event);
        if (event.getCmId().equals("A38")) {
            // Status "200" and unlisted codes show no message.
            if (!event.getStatusCode().equals("200")) {
                if (event.getStatusCode().equals("201")) {
                    ToastUtils.showShort("格式错误");
                } else if (event.getStatusCode().equals("202")) {
                    ToastUtils.showShort("您没有权限更改哦~");
                }
            }
        } else if (event.getCmId().equals("A39")) {
            // Status "0" sets openChat to 0 and the label to the close action. Any other status
            // sets openChat to 1 and the label to the open action.
            if (event.getStatusCode().equals("0")) {
                openChat = 0;
                tvOpenChat.setText("关闭公屏聊天");
            } else {
                openChat = 1;
                tvOpenChat.setText("开启公屏聊天");
            }
        } else if (event.getCmId().equals("A40")) {
        }
    }

    @Override
    public void onReceiveInviteBaoMic(SocketEvent event) {
        super.onReceiveInviteBaoMic(event);
        hideSocketLoading();
        switch (event.getStatusCode()) {
            case "200":
                toast("邀请成功，等待同意");
                break;
            case "201":
            case "202":
                toast("数据错误");
                break;
            case "203":
                toast("无权限");
                break;
            case "204":
                toast("麦上有人不能操作");
                break;
            case "205":
                toast("用户不在线");
                break;
            case "206":
                toast("不是管理员或房主");
                break;
        }
    }

    @Override
    public void onRecLockMic(SocketEvent event) {
        super.onRecLockMic(event);
        // Every lock notice re-fetches mic details, so the seats reflect the new lock state.
        ChatRoomSocketApi.getMicDeitail();
    }

    @Override
    public void onLockMicResponce(SocketEvent event) {
        super.onLockMicResponce(event);
        hideSocketLoading();
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    toast("操作成功");
                    // Only success re-fetches mic details; failure codes leave the seats as they
                    // are.
                    ChatRoomSocketApi.getMicDeitail();
                    break;
                case "201":
                case "202":
                    toast("数据错误");
                    break;
                case "203":
                    toast("无权限");
                    break;
                case "204":
                    toast("麦上有人不能操作");
                    break;
            }
        }
    }

    @Override
    public void onForceMicResponce(SocketEvent event) {
        super.onForceMicResponce(event);
        hideSocketLoading();
        if (event != null) {
            // A message longer than six characters is read as a broadcast payload of "-"-separated
            // segments; anything shorter is read as a bare status code such as "200".
            if (event.getMsg().length() > 6) {
                String msg = event.getMsg();
                String[] split1 = msg.split("-");
                for (String subStr : split1) {
                    String[] split2 = subStr.split("β");
                    // Only segments of the form "W1β<text>" are forwarded. split always returns at
                    // least one element, so reading index 0 before the length check is safe.
                    if ("W1".equals(split2[0]) && split2.length > 1) {
                        notifySysdats(CommonUtils.isNull(split2[1]));
                    }
                }
                // Mic details are requested for every broadcast. When the second "-" part of the
                // user name equals myUserId, one extra request is sent before the general one.
                String[] strings = event.getUserName().split("-");
                if (strings.length > 1 && strings[1].equals(myUserId)) {
                    ChatRoomSocketApi.getMicDeitail();
                }
                ChatRoomSocketApi.getMicDeitail();
            } else {
                switch (event.getMsg()) {
                    case "200":
                        AppLog.e("强制下麦成功");
                        ChatRoomSocketApi.getMicDeitail();
                        break;
                    case "201":
                    case "202":
                        toast("数据错误");
                        break;
                    case "203":
                        toast("无权限");
                        break;
                    case "204":
                        toast("不能操作主持人");
                        break;
                    case "205":
                        toast("不在麦上");
                        break;
                    case "206":
                        ToastUtils.showShort("游戏中，不能强制下麦");

                        break;
                }
            }
        }
    }


}
