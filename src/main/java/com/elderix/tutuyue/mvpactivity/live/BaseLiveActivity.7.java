package com.elderix.tutuyue.mvpactivity.live;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.bralaren.gen.ShopUserResponseDao;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 房主头像
     */
    @BindView(R.id.img_host_head)
    CircleImageView imgHostHead;
    /**
     * 麦序
     */
    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;
    /**
     * 开启关麦
     */
    @BindView(R.id.img_mic)
    ImageView ivHuaTong;
    Disposable subscribe;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;
    protected boolean isZhubo;
    RoomListResponse roomInfo;
    protected boolean isIntheMic = false;
    GiftAnimUtil giftAnimUtil;
    @Override
    protected void recCreatRoom(SocketEvent event) {
        super.recCreatRoom(event);
        switch (event.getStatusCode()) {
            case "200":
                break;
            case "201":
                break;
            case "202":
                break;
            case "203":
                break;
            case "204":
                break;
            case "208":
                ChatRoomSocketApi.getSingleRoomInfo();
                break;
            case "211":
                ToastUtils.showShort("接口数据创建不成功");
                break;
            case "214":
                ChatRoomSocketApi.getSingleRoomInfo();
                ToastUtils.showShort("前面有人在创建,请等待20秒。");
                break;
            default:
                break;
        }
    }


    List<MsgBean> datas = new ArrayList<>();
    public String myUserId = "";

    /**
     * Does nothing when roomInfo is null. The microphone is muted and RTC disabled before leaving,
     * and all errors are swallowed.
     */
    protected void leaveRoom() {
        try {
            if (roomInfo == null) return;
            AVChatManager.getInstance().setMicrophoneMute(true);
            AVChatManager.getInstance().disableRtc();
            AVChatManager.getInstance().leaveRoom2(roomInfo.getRoom_sdk_id(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // Only the first entry of json_sdk_all is removed from AppContants.roomNames,
                    // and only after a successful leave.
                    if (AppContants.roomNames != null &&
                            ObjectUtils.isNotEmpty(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id()))
                        AppContants.roomNames.remove(roomInfo.getJson_sdk_all().get(0).getRoomsdk_id());
                    ivHuaTong.setVisibility(View.GONE);
                    SocketApi.sendHandlerCall(0);
                }

                @Override
                public void onFailed(int code) {
                    AppLog.e("失败");
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } catch (Exception e) {

        }

    }


    private String sendgaobaiContent = "";
    private List<Micinfo> allSendGift = new ArrayList<>();

    @Override
    protected void recChatRoom(SocketEvent event) {
        super.recChatRoom(event);
        try {
            // A red-packet message only triggers a red-packet query and adds no chat line.
            if (!TextUtils.isEmpty(event.getNewsBean().getRedPacID())) {
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
            } else {
                // The nickname is the text before the first comma of OtherTip.
                String[] split = event.getNewsBean().getOtherTip().split(",");
                String nick = split[0];
                MsgBean msgBean = new MsgBean();
                msgBean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                msgBean.setUserName(nick);
                msgBean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                msgBean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                msgBean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                msgBean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                msgBean.setCurrentUserId(myUserId);
                msgBean.setIsRead(false);
                msgBean.setIsSelf(false);
                msgBean.setResult(CommonUtils.isNull(event.getNewsBean().getResult()));
                msgBean.setContent(event.getNewsBean().getContent());
                if ("W1".equals(event.getNewsBean().getCmd())) {
                    msgBean.setNewsType(0);
                } else if ("W2".equals(event.getNewsBean().getCmd())) {
                    //gif
                    msgBean.setNewsType(1);
                    // The sender id is the text before the first "-" of the event user name. A
                    // position of -1 skips the popup over the mic.
                    int pos = isinAllMicPos(event.getUserName().split("-")[0]);
                    if (pos != -1) {
                        showGifInMic(pos, msgBean);
                    }
                    if (!TextUtils.isEmpty(CommonUtils.isNull(event.getNewsBean().getResult())) && !TextUtils.isEmpty(CommonUtils.getTypeByPicUrl(msgBean.getContent()))) {
                        // Removing before re-posting restarts the timer, so message 0 is delivered
                        // once, 2 s after the latest such result.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                } else if ("W9".equals(event.getNewsBean().getCmd())) {
                    msgBean.setNewsType(7);
                    List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    // The gift id is matched against every cached gift group. break leaves only
                    // the inner loop, so the scan of the remaining groups continues.
                    for (Gift gift : gifts) {
                        for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                            if (("" + giftValueBean.getId()).equals(event.getNewsBean().getGiftId())) {
                                msgBean.setGiftName(giftValueBean.getGift_name());
                                msgBean.setGiftPic(giftValueBean.getGift_iocn());
                                msgBean.setGiftEffect(giftValueBean.getGift_effects());
                                break;
                            }
                        }
                    }
                }
                msgBean.setSendTime(event.getNewsBean().getTime());
                msgBean.setUid(event.getNewsBean().getUid());
                msgBean.setUserSendId(event.getUserName().split("-")[0]);
                msgBean.setCurrentUserId(myUserId);
                msgBean.setGiftCount(event.getNewsBean().getGiftCount());
                if (event.getNewsBean().getRecName() != null)
                    msgBean.setGiftRecName(event.getNewsBean().getRecName());
                // The list is trimmed only after it passes 900 entries, and then cut back to 800
                // by dropping the oldest first, so trimming happens in batches rather than on
                // every message. For example, at 901 entries the 101 oldest are removed.
                if (datas.size() > 900) {
                    while (datas.size() > 800) {
                        datas.remove(0);
                    }
                }
                // Messages without a gift name go straight into the chat list. Gifts without an
                // effect are only shown through the combo banner and are not added to the list.
                if (TextUtils.isEmpty(msgBean.getGiftName())) {
                    datas.add(msgBean);
                    notifyMessageList();
                } else {
                    if (!TextUtils.isEmpty(msgBean.getGiftEffect())) {
                        datas.add(msgBean);
                        notifyMessageList();
                        //连击控制
                        if (!compare(msgBean)) {
                            svgaGiftAnimView.showAnim(msgBean);
                        } else {
                            if (System.currentTimeMillis() - lastEffectModelSendTime > 3 * 1000) {
                                svgaGiftAnimView.showAnim(msgBean);
                            }
                        }
                        lastEffectModel = msgBean;
                        lastEffectModelSendTime = System.currentTimeMillis();
                        // A gift count that is not numeric throws here. The outer catch then drops
                        // the rest of this message's handling.
                        msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                        giftAnimUtil.addComboData(msgBean);
                    } else {
                        msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                        giftAnimUtil.addComboData(msgBean);
                    }
                    // Each incoming gift message triggers sending for the first queued all-mic
                    // gift. When draw_probability_one is 1, the confession variant with
                    // sendgaobaiContent is used.
                    if (allSendGift != null && allSendGift.size() > 0) {
                        if (allSendGift.get(0).getGiftStr().getDraw_probability_one() == 1)
                            sendGaobaiAllmicGift(sendgaobaiContent, allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                        else
                            sendAllmicGift(allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private void showGifInMic(int pos, MsgBean msgBean) {
        try {
            ImageView image_mic = new ImageView(this);
            ImageLoader.displayImg(this, msgBean.getContent(), image_mic);
            PopupWindow popupWindow = new PopupWindow(image_mic,
                    ScreenUtil.dip2px(58), ScreenUtil.dip2px(58));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
            final String emoji_domain = CommonUtils.getTypeByPicUrl(msgBean.getContent());
            // When the image resolves to a type, a final frame from
            // "ani_emoji/<type>_<result>.png" is swapped in after 2 s and the popup closes 1 s
            // later. Either path keeps the popup up for 3 s in total.
            if (!TextUtils.isEmpty(emoji_domain)) {
                new Handler().postDelayed(() -> {
                    Bitmap emoji_bitmap = CommonUtils.getImageFromAssetsFile(this, "ani_emoji/" + emoji_domain + "_" + msgBean.getResult() + ".png");
                    image_mic.setImageBitmap(emoji_bitmap);
                    new Handler().postDelayed(() -> {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }, 1 * 1000);
                }, 2 * 1000);
            } else {
                new Handler().postDelayed(() -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }, 3 * 1000);
            }

            if (pos == 0) {
                popupWindow.showAsDropDown(imgHostHead, ScreenUtil.dip2px(-3), ScreenUtil.dip2px(-60));
            } else if (pos <= 4) {
                // Mic slots 1–4 form one row that splits the screen into eighths. Slot centres sit
                // at width/8·(2·pos−1), and 29 dp is half the 58 dp popup. For example, on a 1080
                // px screen slot 2 gives 135·3 = 405 px before the 29 dp shift.
                popupWindow.showAsDropDown(recycleMic, ScreenUtil.screenWidth / 8 * (2 * pos - 1) - ScreenUtil.dip2px(29), ScreenUtil.dip2px(-195));
            } else {
                // Slots 5–8 form the lower row, so 2·pos−9 maps slot 5 back to the first column
                // (1/8 of the width). The row is placed 100 dp lower than the first.
                popupWindow.showAsDropDown(recycleMic, ScreenUtil.screenWidth / 8 * (2 * pos - 9) - ScreenUtil.dip2px(29), ScreenUtil.dip2px(-95));
            }
        } catch (Exception e) {

        }
    }

    private MsgBean lastEffectModel;
    private long lastEffectModelSendTime;

    /**
     * True when the message has the same gift name and the same sender as the last effect gift.
     * lastEffectModel is only ever set from messages that carry a gift name.
     */
    private boolean compare(MsgBean msgBean) {
        if (msgBean != null && lastEffectModel != null) {
            if (lastEffectModel.getGiftName().equals(msgBean.getGiftName())
                    && lastEffectModel.getUserSendId().equals(msgBean.getUserSendId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void recviceAdminMsgResponce(SocketEvent event) {
        // Admin messages are shown 2 s after arrival. Type 0 is ignored and every other type is
        // shown as type 17.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MsgBean msgBean = CommonUtils.Y2ToBean(event);
                    if (msgBean == null) return;
                    switch (msgBean.getNewsType()) {
                        case 0:
                            break;
                        default:
                            msgBean.setNewsType(17);
                            datas.add(msgBean);
                            notifyMessageList();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 2 * 1000);
    }

    MyHandler handler = new MyHandler();

    @Override
    protected void recRoomJiesanRsponse(SocketEvent event) {
        // RTC and the socket are dropped first. Only a non-host in a room whose room_time_long is
        // "1" gets a dialog that finishes on confirm. A null roomInfo throws into the catch, which
        // finishes at once.
        super.recRoomJiesanRsponse(event);
        leaveRoom();
        ChatRoomSocketManger.getInstance().disconnect();
        try {
            if (ObjectUtils.equals(roomInfo.getRoom_time_long(), "1") && !isZhubo)
                EasyAlertDialogHelper.showOneButtonDiolag(this, "温馨提示", "直播已结束", "确定",
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
        } catch (Exception e) {
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }
    }

    @Override
    protected void joinChatRoom(SocketEvent event) {
        super.joinChatRoom(event);
        // Dash-separated fields: [1] sender id, [2] nickname, [3] id used for the mount lookup
        // ("0" means a plain join line), and [4]–[7] optional head, honour, frame and extra head
        // URLs. Messages with fewer than 4 fields are ignored.
        String s = event.getMsg();
        String[] split = s.split("-");
        if (split.length > 3) {
            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(16);
            msgBean.setUserSendId(split[1]);
            String userid = split[3];
            if (!userid.equals("0")) {
                msgBean.setUserName(split[2]);
                if (split.length > 4) {
                    msgBean.setHeadUrl(split[4]);
                }
                if (split.length > 5) {
                    msgBean.setHonourableUrl(split[5]);
                }
                if (split.length > 6) {
                    msgBean.setHeadFrameUrl(split[6]);
                }
                if (split.length > 7) {
                    msgBean.setRecHeadUrl(split[7]);
                }
                // The user's own join is delayed 1.5 s before its mount animation runs.
                if (split[1].equals(myUserId)) {
                    handler.postDelayed(() -> {
                        playZuojiaAnim(userid, msgBean);
                    }, 1500);
                } else {
                    playZuojiaAnim(userid, msgBean);
                }
            } else {
                msgBean.setContent(split[2] + " 加入直播间");
                datas.add(msgBean);
                notifyMessageList();

            }
        }


    }

    private void playZuojiaAnim(String userid, MsgBean msgBean) {
        // The database query runs on the io scheduler and the result is handled on the main
        // thread. When nothing matches, an empty ShopUserResponse is emitted, so no mount
        // animation and no join line are shown.
        subscribe = Observable.create(new ObservableOnSubscribe<ShopUserResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ShopUserResponse> e) throws Exception {
                List<ShopUserResponse> responsesList = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().
                        queryBuilder().where(ShopUserResponseDao.Properties.Id.eq(userid)).list();
                if (ObjectUtils.isNotEmpty(responsesList))
                    e.onNext(responsesList.get(0));
                else
                    e.onNext(new ShopUserResponse());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShopUserResponse>() {
            @Override
            public void accept(ShopUserResponse shopUserResponse) throws Exception {
                if (!TextUtils.isEmpty(shopUserResponse.getGroup_values_two())) {
                    MsgBean model = new MsgBean();
                    model.setGiftEffect(shopUserResponse.getGroup_values_two());
                    svgaGiftAnimView.showAnim(model);
                    msgBean.setContent(msgBean.getUserName() + " 驾驶" + shopUserResponse.getGroup_name() + "进入直播间");
                    datas.add(msgBean);
                    notifyMessageList();
                    model.setUserName(msgBean.getUserName());
                    model.setGiftRecName(shopUserResponse.getGroup_name());
                    model.setRecHeadUrl(msgBean.getRecHeadUrl());
                    model.setHonourableUrl(msgBean.getHonourableUrl());
                    model.setHeadFrameUrl(msgBean.getHeadFrameUrl());
                    model.setHeadUrl(msgBean.getHeadUrl());
                    giftAnimUtil.loadJoinRomm(model);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
        // The field keeps only the latest subscription. Each one is handed to bindDisposable.
        bindDisposable(subscribe);
    }


    @Override
    protected void exitChatRoomResponce(SocketEvent event) {
        super.exitChatRoomResponce(event);
        try {
            // Charm data is requested on every exit response, before the code is checked.
            ChatRoomSocketApi.getMeili();
            switch (event.getMsg()) {
                // 300 means this user left. A host of a room whose room_time_long is "1" also
                // clears the temporary live messages and opens LiveEndActivity with the room's
                // start time, host and id.
                case "300":
                    leaveRoom();
                    ChatRoomSocketManger.getInstance().disconnect();
                    if (roomInfo != null && ObjectUtils.equals(roomInfo.getRoom_time_long(), "1") && isZhubo) {
                        DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().deleteAll();
                        Bundle bundle = new Bundle();
                        bundle.putLong("createTime", roomInfo.getRoot_time());
                        bundle.putString("headUrl", roomInfo.getSend_user_pic());
                        bundle.putString("nick", roomInfo.getSend_name_nike());
                        bundle.putString("roomId", roomInfo.getService_id());
                        goActivity(LiveEndActivity.class, bundle);
                    }
                    finish();
                    break;
            }
        } catch (Exception e) {
            leaveRoom();
            ChatRoomSocketManger.getInstance().disconnect();
            finish();
        }
    }


    /**
     * 麦序接口返回
     */
    @Override
    public void recMicResponce(SocketEvent event) {
        if (event.getMsg() == null) return;
        // Replies longer than 6 characters are treated as mic detail payloads and trigger a detail
        // refresh. Shorter ones are status codes.
        if (event.getMsg().length() > 6) {
            ChatRoomSocketApi.getMicDeitail();
        } else {
            hideSocketLoading();
            switch (event.getMsg()) {
                case "200":
                    AppLog.e("上麦成功");
                    isIntheMic = true;
                    switchToMic(true);
                    break;
                case "201":
                    toast("参数个数不对");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    // 203 queues the user for the mic, so the loading indicator is shown again
                    // while waiting.
                    showSocketLoading();
                    ChatRoomSocketApi.paiMic();
                    break;
                case "204":
                    toast("麦上有人，不能上麦");
                    break;
                case "205":
                    toast("用户不在线");
                    break;
                case "206":
                    ToastUtils.showShort("当前位置只有房主和管理员才能上哦！");
                    break;
                case "207":
                    toast("游戏中，不能切麦");
                    break;
                case "208":
                    ToastUtils.showShort("游戏结束才能上该麦位");
                    break;
                case "209":
                    ToastUtils.showShort("麦位已锁定，无法上麦");
                    break;
                default:
                    break;
            }
        }
    }


    protected void switchToMic(boolean mic) {
        AVChatParameters mAVChatParameters = new AVChatParameters();
        // Role 0 is set when taking the mic and role 1 otherwise. The mic button's selected state
        // mirrors the current mute state.
        if (mic) {
            mAVChatParameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
            ivHuaTong.setVisibility(View.VISIBLE);
            if (ivHuaTong != null) {
                ivHuaTong.setSelected(AVChatManager.getInstance().isMicrophoneMute());
            }
        } else {
            mAVChatParameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
            ivHuaTong.setVisibility(View.GONE);
        }
        AVChatManager.getInstance().setParameters(mAVChatParameters);
    }

}
