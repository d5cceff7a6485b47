package com.elderix.project.module.live;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    //礼物动画
    private GiftAnimUtil giftAnimUtil;
    Disposable subscribe;


    SvgaGiftAnimView svgaGiftAnimView;//礼物特效动画

    //messageView
    private LiveMessagAdapter adapter;//适配器
    private List<MsgBean> datas = new ArrayList<>();
    private MyHandler handler = new MyHandler();

    private String myUserId;
    private long lastEffectModelSendTime;//时间
    private MsgBean lastEffectModel;
    private List<Micinfo> allSendGift = new ArrayList<>();//队列礼物连发
    private boolean mIsTimeOut;//标记是否超时


    private String sendgaobaiContent = "";//全麦高摆专用


    private RoomListResponse roomInfo;
    private String connectIp, connectPort;
    private boolean isOperate=false;//是否正在操作


    private void getGameHistoryList() {
        Map<String,String> map = new HashMap<>();
        map.put("roomsdkid",roomInfo.getRoom_id());
        // The sign is computed over the parameters before "sign" itself is put, so it does not
        // cover itself.
        map.put("sign",CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .gameDahuasai(map)
                .compose(CommonTransformer.<List<GameResult>>compose())
                .subscribe(new BaseObserver<List<GameResult>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<GameResult> datas) {
                        // An empty or null history shows nothing.
                        if (datas!=null && datas.size()>0){
                            showGameHistory(datas);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }


    //麦上数据
    List<Micinfo> micAlllist = new ArrayList<>();

    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;//麦位

    @BindView(R.id.messageListView)
    RecyclerView messageListView;

    @BindView(R.id.img_host_head)
    CircleImageView imgHostHead;


    /**
     * The database lookup runs on the io thread and the result is handled on the main thread. A
     * missing record emits an empty ShopUserResponse, so the subscriber's empty check on
     * group_values_two skips it without a separate path.
     */
    private void playZuojiaAnim(String id, MsgBean msgBean){
        subscribe = Observable.create(new ObservableOnSubscribe<ShopUserResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ShopUserResponse> emitter) throws Exception {
                List<ShopUserResponse> list = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().queryBuilder().where(ShopUserResponseDao.Properties.Id.eq(id)).list();
                if (ObjectUtils.isNotEmpty(list)){
                    ShopUserResponse shopUserResponse = list.get(0);
                    emitter.onNext(shopUserResponse);
                }else {
                    emitter.onNext(new ShopUserResponse());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShopUserResponse>() {
                    @Override
                    public void accept(ShopUserResponse shopUserResponse) throws Exception {
                        if (!TextUtils.isEmpty(shopUserResponse.getGroup_values_two())) {
                            MsgBean msgiftBean = new MsgBean();
                            msgiftBean.setGiftEffect(shopUserResponse.getGroup_values_two());
                            svgaGiftAnimView.showAnim(msgiftBean);

                            // The entry message is added to the list only when the vehicle has an
                            // effect.
                            msgBean.setContent( msgBean.getUserName() + " 驾驶" + shopUserResponse.getGroup_name() + "进入直播间");
                            datas.add(msgBean);
                            notifyMessageList();

                            msgiftBean.setUserName(msgBean.getUserName());
                            msgiftBean.setGiftRecName(shopUserResponse.getGroup_name());
                            msgiftBean.setRecHeadUrl(msgBean.getRecHeadUrl());
                            msgiftBean.setHonourableUrl(msgBean.getHonourableUrl());
                            msgiftBean.setHeadFrameUrl(msgBean.getHeadFrameUrl());
                            msgiftBean.setHeadUrl(msgBean.getHeadUrl());
                            giftAnimUtil.loadJoinRomm(msgiftBean);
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
        bindDisposable(subscribe);
    }

    /**
     * 广播消息
     *
     * @param event
     */
    @Override
    protected void recviceAdminMsgResponce(final SocketEvent event) {
        // Broadcasts are shown 2s after they arrive. Messages of type 0 are dropped; every other
        // type is shown as type 17.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //做非空处理，防止播通知导致crash
                    MsgBean msgBean = CommonUtils.Y2ToBean(event);
                    if (msgBean == null) return;
                    if (msgBean.getNewsType() != 0) {
                        msgBean.setNewsType(17);
                        datas.add(msgBean);
                        notifyMessageList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 2000);

    }

    /**
     * 用于接收创建房间的结果提示
     *
     * @param event
     */
    @Override
    protected void recCreatRoom(SocketEvent event) {
        super.recCreatRoom(event);
        // Status codes other than these three are ignored here.
        switch (event.getStatusCode()) {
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
        }
    }

    /**
     * 用于接收聊天消息数据
     *
     * @param event
     */
    @Override
    protected void recChatRoom(SocketEvent event) {
        super.recChatRoom(event);
        String senduserId;
        try {
            //先看是否是红包消息
            if (ObjectUtils.isNotEmpty(event.getNewsBean().getRedPacID())) {
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
                return;
            }

            String otherTip = event.getNewsBean().getOtherTip();
            // The user name is the first comma-separated field of otherTip. A null otherTip
            // throws, and the catch drops the whole message.
            String realTip = otherTip.split(",")[0];
            final MsgBean messageModel = new MsgBean();


            messageModel.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
            messageModel.setUserName(realTip);
            messageModel.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
            messageModel.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));   /*设置头像會框url*/
            messageModel.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));    /*设置霸气值url*/
            messageModel.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));    /*设置是否红名*/
            messageModel.setCurrentUserId(myUserId);
            messageModel.setIsRead(false);
            messageModel.setIsSelf(false);

            messageModel.setResult(CommonUtils.isNull(event.getNewsBean().getResult()));

            messageModel.setContent(event.getNewsBean().getContent());
            if ("W1".equals(event.getNewsBean().getCmd())) {    /*消息的命令*/
                messageModel.setNewsType(0);                /*0 表示是聊天消息*/
            } else if ("W2".equals(event.getNewsBean().getCmd())) {
                messageModel.setNewsType(1);

                // The sender id is the part of the event user name before the first "-".
                int posin = isinAllMicPos(event.getUserName().split("-")[0]);
                if (posin != -1) {//判断发送表情的人是否在麦上，显示麦上表情提示
                    showGifInMic(posin, messageModel);
                }
                // Only emojis that carry a result and a known type restart the timer. Removing any
                // pending message 0 first means a burst sends a single message to handler, 2s
                // after the last one.
                if (!TextUtils.isEmpty(CommonUtils.isNull(event.getNewsBean().getResult())) && !TextUtils.isEmpty(CommonUtils.getTypeByPicUrl(messageModel.getContent()))) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            }
            if ("W9".equals(event.getNewsBean().getCmd())) {
                messageModel.setNewsType(7);
                // The break only leaves the inner loop. If the id appears in several gift groups,
                // the last matching group wins.
                List<Gift> giftlist = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

                for (int i = 0; i < giftlist.size(); i++) {
                    for (int j = 0; j < giftlist.get(i).getGift_value().size(); j++) {
                        // Ids are compared as strings, because the event carries the gift id as
                        // text.
                        if (("" + giftlist.get(i).getGift_value().get(j).getId()).equals(event.getNewsBean().getGiftId())) {
                            messageModel.setGiftName(giftlist.get(i).getGift_value().get(j).getGift_name());
                            messageModel.setGiftPic(giftlist.get(i).getGift_value().get(j).getGift_iocn());
                            messageModel.setGiftEffect(giftlist.get(i).getGift_value().get(j).getGift_effects());

                            break;
                        }
                    }
                }
            }


            messageModel.setSendTime(event.getNewsBean().getTime());       //设置时间
            messageModel.setUid(event.getNewsBean().getUid());            //设置用户Id
            senduserId = event.getUserName().split("-")[0];
            messageModel.setUserSendId(senduserId);                       //设置发送者的ID
            messageModel.setCurrentUserId(myUserId);                    //设置当前的用户Id
            messageModel.setGiftCount(event.getNewsBean().getGiftCount());//送礼物数目

            if (event.getNewsBean().getRecName() != null) {
                messageModel.setGiftRecName(event.getNewsBean().getRecName());
            }

            // Once the list passes 900 messages, the oldest are dropped from the head until 800
            // remain. For example, 901 messages lose the first 101. The gap means trimming runs
            // about once per 100 messages rather than on every new one.
            if (datas.size() > 900) {
                while (true) {
                    if (datas.size() > 800) {
                        datas.remove(0);
                    } else {
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(messageModel.getGiftName())) {//特效礼物
                if (!TextUtils.isEmpty(messageModel.getGiftEffect())) {
                    datas.add(messageModel);
                    notifyMessageList();
                    // lastEffectModel and its time are updated after every effect gift, including
                    // suppressed ones. The same gift from the same sender, arriving each time
                    // within 3s of the previous one, keeps its effect from replaying.
                    if (!compare(messageModel)) {//比较本次礼物和上次礼物是否相等
                        svgaGiftAnimView.showAnim(messageModel);//界面显示

                    } else {
                        //相等时 3秒内不重复播放特效
                        if (System.currentTimeMillis() - lastEffectModelSendTime > 3000) {
                            svgaGiftAnimView.showAnim(messageModel);
                        }
                    }

                    lastEffectModel = messageModel;
                    lastEffectModelSendTime = System.currentTimeMillis();


                    // A gift count that is not a number throws here. The outer catch ends
                    // handling, after the message was already added to the list.
                    messageModel.setMulti_amount(Integer.valueOf(messageModel.getGiftCount()));
                    giftAnimUtil.addComboData(messageModel);

                } else {//普通礼物

                    //普通礼物也需要显示连创
                    messageModel.setMulti_amount(Integer.valueOf(messageModel.getGiftCount()));
                    giftAnimUtil.addComboData(messageModel);
                }
                // Every incoming gift message sends the head of the all-mic queue, and the send
                // removes that head. The queue therefore drains one entry per gift message
                // received. Entries whose gift has draw_probability_one == 1 go through the gaobai
                // variant with sendgaobaiContent.
                if (null != allSendGift && allSendGift.size() > 0) {
                    if (allSendGift.get(0).getGiftStr().getDraw_probability_one() == 1) {
                        sendGaobaiAllmicGift(sendgaobaiContent, allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                    } else {
                        sendAllmicGift(allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), allSendGift.get(0).isBagshow());
                    }
                }
            } else {
                datas.add(messageModel);
                notifyMessageList();
            }
        } catch (Exception e) {

        }
    }

    private void showGifInMic(int posin, final MsgBean messageModel) {
        try {
            // 58dp popup; the 29dp used in the offsets below is half of it.
            int dp58 = ScreenUtil.dip2px(58);
            ImageView giftimg = new ImageView(BaseLiveActivity.this);
            ImageLoader.displayImg(BaseLiveActivity.this, messageModel.getContent(), giftimg);
            final PopupWindow mPopWindow = new PopupWindow(giftimg, dp58, dp58);
            mPopWindow.setOutsideTouchable(false);
            Drawable bg = getResources().getDrawable(R.drawable.transparent_bg);
            mPopWindow.setBackgroundDrawable(bg);

            final String typeByPicUrl = CommonUtils.getTypeByPicUrl(messageModel.getContent());
            if (!TextUtils.isEmpty(typeByPicUrl)) {
                // Emojis with a type show their animated image for 2s. The image is then replaced
                // by the asset "ani_emoji/<type>_<result>.png" and the popup closes 1s later, so
                // both branches close after 3s in total.
                new Handler().postDelayed(() -> {
                    Bitmap imageFromAssetsFile = CommonUtils.getImageFromAssetsFile(BaseLiveActivity.this, "ani_emoji/" + typeByPicUrl + "_" + messageModel.getResult() + ".png");
                    giftimg.setImageBitmap(imageFromAssetsFile);
                    new Handler().postDelayed(() -> {
                        if (mPopWindow != null) {
                            mPopWindow.dismiss();
                        }
                    }, 1000);
                }, 2000);
            } else {
                new Handler().postDelayed(() -> {
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                }, 3000);
            }
            if (posin == 0) {
                mPopWindow.showAsDropDown(imgHostHead, ScreenUtil.dip2px(-3), ScreenUtil.dip2px(-60));
            } else if (posin <= 4) {
                // First row of mic seats, positions 1 to 4. screenWidth / 8 * (2p - 1) is the
                // centre of column p in a row of four: 1/8, 3/8, 5/8 or 7/8 of the width.
                // Subtracting 29dp, half the 58dp popup, centres the popup on that seat.
                mPopWindow.showAsDropDown(recycleMic, ScreenUtil.screenWidth / 8 * (posin * 2 - 1) - ScreenUtil.dip2px(29), ScreenUtil.dip2px(-185));
            } else {
                // Second row, positions 5 to 8. (2p - 9) maps 5 to 8 back onto the same column
                // centres, 1/8 to 7/8. The smaller upward offset of -85dp, against -185dp for the
                // first row, places it one row lower.
                mPopWindow.showAsDropDown(recycleMic, ScreenUtil.screenWidth / 8 * (posin * 2 - 9) - ScreenUtil.dip2px(29), ScreenUtil.dip2px(-85));
            }
        } catch (Exception e) {

        }
    }


    /**
     * Assumes the message was appended at the end of datas. It does nothing until adapter is set.
     */
    private void notifyMessageList() {
        if (adapter != null) {
            adapter.notifyItemInserted(datas.size() - 1);
            messageListView.scrollToPosition(datas.size() - 1);
        }
    }

    private void notifyData() {
        // An empty list leaves the adapter untouched.
        if (datas != null && datas.size() > 0){
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setIsShow(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 比较两个礼物是否相同
     *
     * @param messageModel
     * @return
     */
    private boolean compare(MsgBean messageModel) {
        // Two gifts count as the same only when both gift name and sender id match.
        if (messageModel == null) {
            return false;
        }
        if (lastEffectModel == null) { // 从来没有播放过礼物,肯定会和上次发的不一样
            return false;
        }
        String first = lastEffectModel.getGiftName();
        String second = messageModel.getGiftName();
        String first_sender = lastEffectModel.getUserSendId();
        String second_sender = messageModel.getUserSendId();
        boolean ret;

        ret = first.equals(second) && first_sender.equals(second_sender);
        return ret;
    }

    /**
     * 判断用户id是否在麦上
     */

    protected int isinAllMicPos(String id) {
        // Returns the index of the first seat holding this user, or -1. Index 0 is the host seat,
        // see showGifInMic.
        int position = -1;
        for (int i = 0; i < micAlllist.size(); i++) {
            Micinfo micbity = micAlllist.get(i);
            if (micbity.getUserid().equals(id)) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * 高摆麦上所有人送礼物
     */
    private void sendGaobaiAllmicGift(String sendgaobaiContent, Gift.GiftValueBean gift, String giftCount, String userSendId, String usernmae, boolean bagshow) {
        String timeStr = CommonUtils.convertStringN(System.currentTimeMillis());
        // The gift id is gift_id when present, otherwise id. The last argument is 4 when bagshow
        // is set, otherwise 1.
        SocketApi.sendGaobaiGiftCmd(sendgaobaiContent, myUserId, userSendId, timeStr,
                TextUtils.isEmpty(gift.getGift_id()) ? gift.getId() + "" : gift.getGift_id() + "", giftCount, bagshow ? 4 : 1);
        if (allSendGift.size() > 0) {
            allSendGift.remove(0);
        }
    }

    /**
     * 麦上所有人送礼物，每次发送队列中的第一个
     */
    private void sendAllmicGift(Gift.GiftValueBean gift, String giftCount, String userSendId, String usernmae, boolean bagshow) {
        String timeStr = CommonUtils.convertStringN(System.currentTimeMillis());
        RoomGiftSendData giftSendData = new RoomGiftSendData(
                myUserId,
                userSendId,
                timeStr,
                TextUtils.isEmpty(gift.getGift_id()) ? gift.getId() + "" : gift.getGift_id() + "",
                Integer.valueOf(giftCount),
                bagshow ? 4 : 1
        );
        SocketApi.sendRoomGiftCmd(giftSendData);
        if (allSendGift.size() > 0) {
            allSendGift.remove(0);
        }
    }

    /**
     * 显示给socket服务器发消息的loading
     */
    protected void showSocketLoading() {
        // hideSocketLoading clears mIsTimeOut, which turns the pending 5s timeout into a no-op.
        mIsTimeOut = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    hideLoading();
                    isOperate=false;
                    mIsTimeOut = false;
                }
            }
        }, 5000);
        // Without room info the loading is still shown and the timeout still hides it, but no
        // reconnect is made.
        if (roomInfo == null) {
            return;
        }
        ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
        ChatRoomSocketManger.getInstance().connect();
    }

    /**
     * 消除给socket服务器发消息的loading
     */
    protected void hideSocketLoading() {
        hideLoading();
        isOperate=false;
        mIsTimeOut = false;
    }
}
