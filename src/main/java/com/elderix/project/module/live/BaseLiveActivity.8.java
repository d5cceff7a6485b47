package com.elderix.project.module.live;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.mvpactivity.live.SetRoomMangerFragment;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.BottomMenuDialog;
import com.elderix.tutuyue.widget.GiftShopDialog;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Updated from socket manager-list events; it controls whether the manager button is shown.
     */
    protected boolean isRoomManger;
    private int isXiaoChuangExit;
    private boolean mIsTimeOut;
    private String myUserId;
    private OnlineUserAdapter onlineUserAdapter;
    private RoomListResponse roomInfo;
    private SetRoomMangerFragment setRoomMangerFragment;
    Disposable subscribe;
    private TextView tv_count;
    private String liveCount = "0";
    /**
     * Index i holds mic number i + 1, as used in onRecBlockMic.
     */
    List<Micinfo> micAlllist = new ArrayList<>();
    private List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();
    /**
     * Paging is 1-based and advances only after a non-empty page.
     */
    private int pageId = 1;
    private boolean isLoadEnd = false;

    /**
     * Loading is hidden before the status is checked, so it is cleared even for codes that show no
     * toast.
     */
    @Override
    public void onBlockMicResponce(SocketEvent socketEvent) {
        super.onBlockMicResponce(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                // Only a successful block or unblock refreshes the mic details. 201 and 202 share
                // one message.
                case "200":
                    toast("操作成功");
                    ChatRoomSocketApi.getMicDeitail();
                    break;
                case "201":
                case "202":
                    toast("数据错误");
                    break;
                case "203":
                    toast("无权限");
                    break;
            }
        }

    }

    @Override
    public void onRecBlockMic(SocketEvent socketEvent) {
        super.onRecBlockMic(socketEvent);
        // The mic detail refresh is requested before parsing, so it is sent even when the message
        // is malformed.
        ChatRoomSocketApi.getMicDeitail();
        try {
            String msg = socketEvent.getMsg();
            // The message is expected as "mic-action", for example "3-1" for mic 3, action 1.
            // Anything without a dash is ignored after the refresh above.
            String[] split = msg.split("-");
            if (split.length > 1) {
                String mic = split[0];
                String action = split[1];
                // Mic numbers are 1-based, so mic "3" reads micAlllist index 2. A non-numeric mic,
                // an index outside the list or a null user id throws, and the empty catch below
                // drops the whole message.
                if (micAlllist.get(Integer.valueOf(mic) - 1).getUserid().equals(myUserId)) {//该麦位上是自己
                    // Only this device's own role changes. Action "1" sets multi-mode role 0; any
                    // other action sets role 1.
                    if (action.equals("1")) { //取消屏蔽
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
                        AVChatManager.getInstance().setParameters(parameters);
                    } else {//屏蔽某麦位
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
                        AVChatManager.getInstance().setParameters(parameters);
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onRecRoomMangerList(SocketEvent socketEvent) {
        super.onRecRoomMangerList(socketEvent);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.onRecRoomMangerList(socketEvent);
        }
        // Only a list message longer than 6 characters updates isRoomManger. Shorter messages
        // leave the flag as it was.
        if (socketEvent.getMsg().length() > 6) {
            try {
                // The flag is set by comparing the event's user name with myUserId. A null user
                // name throws, and the catch keeps the previous value.
                if (socketEvent.getUserName().equals(myUserId)) {
                    isRoomManger = true;
                } else {
                    isRoomManger = false;
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    protected void recChatRoomList(SocketEvent socketEvent) {
        super.recChatRoomList(socketEvent);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.recChatRoomList(socketEvent);
        }
    }

    @Override
    public void onDelRoomMangerResponce(SocketEvent socketEvent) {
        super.onDelRoomMangerResponce(socketEvent);

        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.onDelRoomMangerResponce(socketEvent);

        }
    }

    @Override
    public void onSetRoomMangerResponce(SocketEvent socketEvent) {
        super.onSetRoomMangerResponce(socketEvent);
        // Codes outside 200–205 show no message.
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    toast("设置管理员成功");
                    break;
                case "201":
                    toast("无权限设置管理员");
                    break;
                case "202":
                    toast("管理员数量已满");
                    break;
                case "203":
                    toast("格式错误");
                    break;
                case "204":
                    toast("此人不在线");
                    break;
                case "205":
                    toast("重复设置");
                    break;
            }
        }
    }

    @Override
    public void onRecRoomMangeChange(SocketEvent socketEvent) {
        super.onRecRoomMangeChange(socketEvent);
        // Any manager change clears the flag first and re-requests the list. The reply goes
        // through onRecRoomMangerList, which decides again whether this user is a manager.
        ChatRoomSocketApi.getLiveManageList();
        isRoomManger = false;
    }

    private void showMangerDialog(final String userid) {
        Bundle bundle = new Bundle();
        final BottomMenuDialog menuDialog = new BottomMenuDialog();
        ArrayList<String> strmenulist = new ArrayList<>();
        // The mic entries are added only when the user is on a mic. micinfo is captured here, so
        // the block action uses the mic as it was when the menu opened.
        final Micinfo micinfo = isinMic(userid);
        if (micinfo != null) {
            strmenulist.add("将TA踢下麦位");
            strmenulist.add("屏蔽麦位");
        }
        strmenulist.add("禁言");
        strmenulist.add("踢出房间");
        strmenulist.add("踢出游戏");
        bundle.putStringArrayList("bottommenus", strmenulist);
        menuDialog.setArguments(bundle);

        // Items are matched by their display text. A label changed above must also be changed in
        // these case lines, or that item does nothing.
        menuDialog.setItemClickListener((menuList, position) -> {
            switch ((String) menuList.get(position)) {
                case "将TA踢下麦位":
                    showSocketLoading();
                    ChatRoomSocketApi.foceDownMic(userid);//下麦
                    break;
                case "屏蔽麦位":
                    if (micinfo != null) {
                        // Blocking sends the mic position as a string, with true meaning block.
                        // Unlike the other actions, it shows no loading.
                        ChatRoomSocketApi.blockMic("" + micinfo.getWeizi(), true);//true 屏蔽
                    }
                    break;
                case "禁言":
                    showSocketLoading();
                    ChatRoomSocketApi.Jinyan(userid);//禁言
                    break;
                case "踢出房间":
                    showSocketLoading();
                    ChatRoomSocketApi.tiExitRoom(userid);//踢出房间
                    break;
                case "踢出游戏":
                    showSocketLoading();
                    ChatRoomSocketApi.tiGame(userid);//踢出游戏
                    break;
            }
            // Dismiss runs only while the dialog is visible.
            if (menuDialog.isVisible()) {
                menuDialog.dismiss();
            }
        });


        menuDialog.show(getSupportFragmentManager(), menuDialog.TAG);
    }

    protected void showUserInfoDialog(final String userId, boolean show_xiamai) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        // The sign is computed over the map before the "sign" key is added. Every other parameter
        // must be put above this line or it is not covered by the signature.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getUseEditall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(final UserData userData) {

                        if (userData == null) {
                            return;

                        }


                        // All view binding runs inside this try. Any exception here silently skips
                        // dialog.show().
                        try {
                            final DialogPlus dialog = DialogUtils.getDialog(BaseLiveActivity.this, R.layout.layout_user_info, Gravity.CENTER, true, new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    switch (view.getId()) {
                                        case R.id.iv_head_frmale:
                                        case R.id.per_main_page:
                                            // A user id of "0" stands for an anonymous user, whose
                                            // main page cannot be opened.
                                            if (ObjectUtils.equals(userData.getUserid(), "0")) {
                                                ToastUtils.showShort("无法查看匿名用户哦~");
                                                return;
                                            }
                                            CommonUtils.goPersonMain(BaseLiveActivity.this, userData.getUserid());
                                            dialog.dismiss();
                                            break;
                                        case com.daasuu.ei.R.id.message:
                                            // The fast-click guard keeps a double tap from opening
                                            // two chat screens.
                                            if (CommonUtils.isFastClick()) {
                                                return;
                                            }
                                            Intent intent = new Intent(BaseLiveActivity.this,
                                                    SingleMessageActivity.class);
                                            intent.putExtra("send_user_id", userData.getUserid());
                                            intent.putExtra("send_user_name", userData.getName_nike());
                                            intent.putExtra("send_user_headurl", userData.getUser_pic());
                                            intent.putExtra("is_live", true);
                                            ActivityUtils.startActivity(intent);
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_gift:
                                            showGiftDialog(userData);
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_user_manger://管理员
                                            showMangerDialog(userData.getUserid());
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_user_aite://@他
                                            showMsgDialog("@" + userData.getName_nike() + "  ");
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_xiamai://下麦
                                            // The mic leave runs 250 ms later, after the dismiss
                                            // below has already been called.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    xiamic();
                                                }
                                            }, 250);
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_id://ID
                                            try {
                                                if (userData != null) {
                                                    //获取剪贴板管理器：
                                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                                                    ClipData mClipData = ClipData.newPlainText("Label", userData.getUserid());
                                                    // 将ClipData内容放到系统剪贴板里。
                                                    cm.setPrimaryClip(mClipData);
                                                    ToastUtils.showShort("ID复制成功");
                                                }
                                            } catch (Exception e) {
                                            }
                                            break;
                                    }
                                }
                            });

                            final View holderView = dialog.getHolderView();
                            ImageView imgProfile = (ImageView) holderView
                                    .findViewById(R.id.img_host_head);// 头像ImageView
                            TextView tv_name = (TextView) holderView
                                    .findViewById(R.id.tv_name);
                            ImageView iv_sex = (ImageView) holderView.findViewById(R.id.iv_user_sex);
                            ImageView iv_user_lev = (ImageView) holderView.findViewById(R.id.iv_user_lev);
                            ImageView iv_meili_lev = (ImageView) holderView.findViewById(R.id.iv_charm_lev);
                            ImageView iv_caifu_lev = (ImageView) holderView.findViewById(R.id.iv_treasure_lev);
                            TextView tv_xh = (TextView) holderView.findViewById(R.id.tv_id);
                            TextView tv_sign = (TextView) holderView.findViewById(R.id.tv_sign);
                            TextView tv_meili_count = (TextView) holderView.findViewById(R.id.tv_meili_count);
                            TextView tv_caifu_count = (TextView) holderView.findViewById(R.id.tv_caifu_count);
                            TextView tv_fans_count = (TextView) holderView.findViewById(R.id.tv_fans_count);
                            TextView user_mang = (TextView) holderView.findViewById(R.id.tv_user_manger);
                            TextView message = (TextView) holderView.findViewById(com.daasuu.ei.R.id.message);
                            TextView tv_main_page = (TextView) holderView.findViewById(R.id.per_main_page);
                            TextView tv_send_gift = (TextView) holderView.findViewById(R.id.tv_gift);
                            ImageView iv_liangHao = (ImageView) holderView.findViewById(R.id.iv_lianghao);
                            ImageView iv_head_frmale = (ImageView) holderView.findViewById(R.id.iv_head_frmale);
                            TextView tv_xiamai = (TextView) holderView.findViewById(R.id.tv_xiamai);
                            TextView tv_aite = (TextView) holderView.findViewById(R.id.tv_user_aite);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_pic(), imgProfile);
                            tv_name.setText(userData.getName_nike());
                            // The login id is shown with the icon only when it is non-empty and
                            // not "0". Otherwise the plain user id is shown and the icon is
                            // hidden.
                            if (!TextUtils.isEmpty(userData.getUserloginid()) && !userData.getUserloginid().equals("0")) {
                                iv_liangHao.setVisibility(View.VISIBLE);
                                tv_xh.setText("ID号：" + userData.getUserloginid());
                            } else {
                                tv_xh.setText("ID号：" + userData.getUserid());
                                iv_liangHao.setVisibility(View.GONE);
                            }
                            tv_sign.setText(userData.getUser_Signature());
                            tv_meili_count.setText(CommonUtils.stringToWan(userData.getUser_charm()));
                            tv_caifu_count.setText(CommonUtils.stringToWan(userData.getUser_treasure()));
                            tv_fans_count.setText(userData.getFans() + "");

                            if (!TextUtils.isEmpty(userData.getUser_sex_addres())) {
                                iv_sex.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_sex_addres(), iv_sex);
                            }
                            if (!TextUtils.isEmpty(userData.getUser_vip_pic_addres())) {
                                iv_user_lev.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_vip_pic_addres(), iv_user_lev);
                            }
                            if (!TextUtils.isEmpty(userData.getUser_charm_lev_addres())) {
                                iv_meili_lev.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_charm_lev_addres(), iv_meili_lev);
                            }
                            if (!TextUtils.isEmpty(userData.getUser_treasure_lev_addres())) {
                                iv_caifu_lev.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_treasure_lev_addres(), iv_caifu_lev);
                            }
                            if (show_xiamai) {
                                tv_xiamai.setVisibility(View.VISIBLE);
                            } else {
                                tv_xiamai.setVisibility(View.GONE);
                            }
                            // On the user's own card the manager, message, gift and @ buttons are
                            // hidden, so these actions never target oneself.
                            if (userData.getUserid().equals(myUserId)) {//自己 取消操作底部按钮
                                user_mang.setVisibility(View.GONE);
                                message.setVisibility(View.GONE);
                                tv_send_gift.setVisibility(View.GONE);
                                tv_aite.setVisibility(View.GONE);
                            } else {//别人的
                                message.setVisibility(View.VISIBLE);
                                tv_send_gift.setVisibility(View.VISIBLE);
                                // Other users get the manager button when this user is a room
                                // manager or the room's compere. If roomInfo is null this throws,
                                // and the catch below means the dialog is never shown.
                                if (isRoomManger || roomInfo.getRoom_compere().equals(myUserId)) {//是主播 或者是管理员 显示管理员按钮
                                    user_mang.setVisibility(View.VISIBLE);
                                } else {
                                    user_mang.setVisibility(View.GONE);
                                }
                            }
                            if (!TextUtils.isEmpty(userData.getUser_employ_frame())) {
                                ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_employ_frame(), iv_head_frmale);
                            }
                            dialog.show();
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errNo, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * 显示礼物
     */
    protected void showGiftDialog(UserData userData) {
        // Without a network the dialog is not opened and a toast explains why.
        if (!NetworkUtil.isNetworkAvailable(this)) {//无网络
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        // Repeated fast taps do not open a second gift shop.
        if (CommonUtils.isFastClick()) {
            return;
        }
        final GiftShopDialog fragment = new GiftShopDialog();
        Bundle bundle = new Bundle();
        bundle.putString("head_url", userData.getUser_pic());
        bundle.putString("nick_name", userData.getName_nike());
        fragment.setArguments(bundle);
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void onShowDialog() {
            }

            @Override
            public void onGiftDisMiss() {
            }

            @Override
            public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean giftStr, String giftNum, final String sendGiftUserId,
                                          String giftExtra, boolean is_zuoji) {
                // Gifts with draw_probability_one or base_number equal to 1 take the edit dialog
                // path instead of the direct socket send. In both paths the shop closes only when
                // base_number is 1.
                if (giftStr.getDraw_probability_one() == 1 || giftStr.getBase_number() == 1) {
                    showEditGaobaoDialog(giftStr, giftNum, sendGiftUserId, giftExtra, is_zuoji, true, userData.getUserid());//高爆
                    if (giftStr.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                } else {
                    // This arms a 10-second (10 * 1000 ms) check: if mIsTimeOut is still true by
                    // then, the loading indicator is hidden.
                    mIsTimeOut = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 10 * 1000);
                    String sendTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    String sendUserId = myUserId;
                    String recUserId = userData.getUserid();
                    // The gift id comes from getGift_id, falling back to getId when that is empty.
                    String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? giftStr.getId() + "" : giftStr.getGift_id() + "";
                    // giftNum must be a decimal integer string. Integer.valueOf throws otherwise,
                    // and nothing here catches it.
                    int number = Integer.valueOf(giftNum);
                    // Type 4 marks a zuoji gift; every other gift is sent as type 1.
                    int type = is_zuoji ? 4 : 1;
                    RoomGiftSendData giftData = new RoomGiftSendData(sendUserId, recUserId, sendTime, giftId,
                            number, type);
                    SocketApi.sendRoomGiftCmd(giftData);
                    if (giftStr.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                }
            }

            @Override
            public void charge() {
                Intent intent = new Intent(BaseLiveActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", true);
                // CLEAR_TOP lets the recharge screen reuse an existing instance in the task
                // instead of stacking another copy.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }

    protected void loadOnlineUser(String roomId) {
        Map<String, String> map = new HashMap<>();
        map.put("roomid", roomId);
        // pageId goes into the signed map, so it must be set before the sign line below.
        map.put("pageid", pageId + "");
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getRoomOnlineUser(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<OnlineUserBean>>(MyApp.getAppContext()) {


                    @Override
                    protected void onSuccess(List<OnlineUserBean> onlineUserBeenList) {
        // An empty page ends paging only when isLoadEnd is set. It does not advance pageId, so the
        // next call asks for the same page again.
        if (onlineUserBeenList.size() == 0) {
            if (isLoadEnd) {
                onlineUserAdapter.loadMoreEnd();
            }
        } else {
            if (isLoadEnd) {
                onlineUserAdapter.loadMoreComplete();
                isLoadEnd = false;
            }
            // Pages are appended to one list and the whole list is handed to the adapter. pageId
            // goes up only after a non-empty page, for example page 1, then 2, and so on.
            onlineUserBeanList.addAll(onlineUserBeenList);
            pageId++;
            onlineUserAdapter.setNewData(onlineUserBeanList);
            if (tv_count!=null){
                tv_count.setText("在线" + liveCount + "人");
            }
        }



                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errNo, String msg) {

                    }

                    @Override
                    protected void onFinish() {
                        // Loading is hidden on every outcome, including errors, which are
                        // otherwise ignored.
                        hideLoading();
            }
        });

    }

    /**
     * 静音或恢复所有远端音频
     */
    protected void muteRoomAudio(boolean isMute) {
        // This affects only remote audio playback; the local microphone is not touched.
        AVChatManager.getInstance().muteAllRemoteAudio(isMute);
    }


    private void showExitDialog() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {

            @Override
            public void doOkAction() {
                // The flag is set before leaving the room so that it is already 1 when the leave
                // completes.
                isXiaoChuangExit = 1;
                ChatRoomSocketApi.leaveRoom();
            }

            @Override
            public void doCancelAction() {

            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "退出直播间", "退出直播间将停止直播,是否要确认退出?", true,
                listener).show();
    }
}
