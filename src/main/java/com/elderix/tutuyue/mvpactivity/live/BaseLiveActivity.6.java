package com.elderix.tutuyue.mvpactivity.live;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.JoinRoomSendData;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.MsgSendData;
import com.elderix.tutuyue.bean.RecentConnectNews;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.mvpactivity.adapter.MsgRecyAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.BaseAction;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.input.ImageAction;
import com.elderix.tutuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.elderix.tutuyue.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.bralaren.gen.MsgBeanDao;
import com.bralaren.gen.RecentConnectNewsDao;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for a live chat room. It handles chat-room login and join replies, red packet detail
 * replies, and the paged private-message list stored in the local database.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    RoomListResponse roomInfo;
    List<MsgBean> datas = new ArrayList<>();
    PullToRefreshLayout pullList;
    public String myUserId = "";
    @BindView(R.id.ll_wait_bg)
    Group llWaitBg;
    boolean isRedPacTimeout;
    private MsgRecyAdapter msgRecyAdapter;
    private boolean isJoinSuccess = false;
    private boolean isOperate = false;
    private List<MsgBean> secretdatas = new ArrayList<>();
    private List<MsgBean> pagelist = new ArrayList<>();
    public boolean isDown = false;
    private long page = 0;
    private int pageSize = 10;
    private int position;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    Disposable subscribe;

    private String currentPacketID;
    private MsgBean currentSecretBean;
    private String currentSecretId;
    private boolean isNeedFee = false;
    boolean mIsTimeOut;

    @Override
    public void receviceRedSendPkgDetail(SocketEvent evnet) {
        super.receviceRedSendPkgDetail(evnet);
        String msg = evnet.getMsg();
        // Only replies longer than 6 characters are parsed as JSON. Shorter replies are ignored.
        if (msg.length() > 6) {
            RedSendPacDetail buySecretResponse = new Gson().fromJson(msg, RedSendPacDetail.class);
            if (buySecretResponse != null) {
                // isRedPacTimeout picks the dialog: expired packets only show the detail and leave
                // the database untouched.
                if (isRedPacTimeout) {
                    showTimeoutPacketDetail(buySecretResponse);
                } else {
                    showSecPacketDetail(buySecretResponse);
                    // The stored packet message is looked up by currentPacketID. Only the first
                    // match gets state 1, count, total and time written back.
                    List<MsgBean> msgBeans = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.RedPacID.eq(currentPacketID)).list();
                    if (ObjectUtils.isNotEmpty(msgBeans)) {
                        msgBeans.get(0).setRedPacketState(1);
                        msgBeans.get(0).setRedPacCount(buySecretResponse.getBag_number() + "");
                        msgBeans.get(0).setRedPacSumMoney(buySecretResponse.getSend_money() + "");
                        msgBeans.get(0).setRedPacTime(TimeUtil.getNowDatetime());
                        DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(msgBeans.get(0));
                        // This mirrors the new state into the in-memory list so the adapter
                        // redraws without reloading from the database. It stops at the first
                        // matching packet.
                        for (MsgBean msgBean : datas) {
                            if (currentPacketID.equals(msgBean.getRedPacID())) {
                                msgBean.setRedPacketState(1);
                                msgRecyAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示红包详情
     *
     * @param buySecretResponse
     */
    private void showTimeoutPacketDetail(RedSendPacDetail buySecretResponse) {
        final Dialog dialog = new Dialog(this,
                R.style.Custom_Progress);
        dialog.setContentView(R.layout.timeoutpacket_detail_view);
        ImageView imageView = dialog.findViewById(R.id.img_close);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CircleImageView img_head = (CircleImageView) dialog.findViewById(R.id.img_head);
        TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tv_coin = (TextView) dialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, buySecretResponse.getSenduser_pic(), img_head);
        tv_name.setText(buySecretResponse.getSendusername());
        tv_desc.setText(buySecretResponse.getRed_bag_exp());
        // The claimed count is always shown as 0 of bag_number for an expired packet.
        tv_coin.setText("该红包已过期，已领取0/" + buySecretResponse.getBag_number() + "共" + buySecretResponse.getSend_money() + "金币");
        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.screenWidth;
        // The dialog fills the screen width, and its height is the screen height minus 150dp.
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * 发送私语消息
     *
     * @param content
     */
    private void sendSecretMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            toast("输入消息为空");
            return;
        }
        if (isOperate) {
            toast("消息正在发送中，请稍等");
        }
        isOperate = true;
        currentSecretBean = new MsgBean();
        MsgSendData msgSendData = new MsgSendData();
        msgSendData.setCmdType("W1");
        msgSendData.setNeedFee(isNeedFee);
        currentSecretBean.setContent(content);
        // Send time is stored in seconds, not milliseconds.
        currentSecretBean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentSecretBean.setNewsType(0);
        currentSecretBean.setUserSendId(currentSecretId);

        currentSecretBean.setCurrentUserId(myUserId);
        // Each reserved character is swapped for a substitute before sending. No substitute is a
        // pattern of a later replaceAll, so the chain never re-maps its own output.
        String sendContent = content.replaceAll("\\α", "\\δ").replaceAll("\\β", "\\ε").replaceAll("\\|", "\\ζ").replaceAll("-", "\\η").replaceAll("\\γ", "\\θ");

        msgSendData.setContent(sendContent);
        msgSendData.setSendUserId(myUserId);
        msgSendData.setRecUserId(currentSecretId);
        // The packet and the local bean carry the same uid, which ties the stored message to the
        // one sent.
        final String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        msgSendData.setUid(uid);
        currentSecretBean.setUid(uid);
        // This flag arms the 10-second fallback below. Clearing it earlier, as recJoinRoomRsponse
        // does, stops the fallback from hiding the loading state.
        mIsTimeOut = true;
        // hide the loading state if no answer arrived within 10 seconds
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mIsTimeOut) {
                    hideLoading();
                    mIsTimeOut = false;
                }
            }
        }, 10000);

        // A null result from send is treated as a failed send: the busy flag is reset and the
        // socket reconnects.
        if (SocketManger.getInstance().send(msgSendData.toString()) == null) {
            hideLoading();
            isOperate = false;
            SocketManger.getInstance().connect();
        }
    }


    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();

        actions.add(new ImageAction(new ImageAction.OnClickListener() {
            @Override
            public void click() {

            }
        }));
        return actions;
    }

    /**
     * Loads the next older page (offset page * pageSize) of the current conversation and puts it
     * in front of the messages already shown.
     */
    private void notifyMsg() {
        Flowable.create(new FlowableOnSubscribe<List<MsgBean>>() {

            @Override
            public void subscribe(FlowableEmitter<List<MsgBean>> emitter) throws Exception {
                List<RecentConnectNews> connectNews = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(currentSecretId),
                        RecentConnectNewsDao.Properties.CurrentUserId.eq(myUserId))
                        .list();
                // The conversation's unread count is subtracted from the global private-message
                // unread total, clamped at 0, and then zeroed on the conversation.
                if (connectNews != null && connectNews.size() > 0) {
                    int secretUnReadCount = (int) (SpUtils.get("secret_news_unread_count", 0));
                    secretUnReadCount = secretUnReadCount - connectNews.get(0).getUnReadCount();
                    SpUtils.put("secret_news_unread_count", secretUnReadCount > 0 ? secretUnReadCount : 0);
                    connectNews.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(connectNews.get(0));
                }
                // isDown stays true while a page loads and is reset only when the page is
                // non-empty.
                isDown = true;
                if (pagelist != null) {
                    pagelist.clear();
                }
                // Rows are in ascending send time, so a lower page number means older messages.
                pagelist = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(currentSecretId),
                        MsgBeanDao.Properties.CurrentUserId.eq(myUserId)).orderAsc(MsgBeanDao.Properties.SendTime).offset((int) (page * pageSize)).limit(pageSize).list();
                position = pagelist.size();
                emitter.onNext(pagelist);


            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MsgBean>>() {
            @Override
            public void accept(List<MsgBean> msgBeanList) throws Exception {
                if (msgBeanList.size() != 0) {
                    // The older page goes first and the messages already shown are appended after
                    // it, which keeps the list oldest-first.
                    pagelist.addAll(secretdatas);
                    secretdatas.clear();

                    secretdatas.addAll(pagelist);
                    pullList.refreshComplete();
                    msgRecyAdapter.updateShowTimeItem(secretdatas);
                    msgRecyAdapter.notifyDataSetChanged();
                    // This scrolls to the last message of the newly loaded block, the point where
                    // it joins the messages already shown.
                    pullToRefreshRecyclerView.smoothScrollToPosition(position - 1);
                    isDown = false;
                    // At page 0 there is nothing older, so pull-to-refresh is hidden. Otherwise
                    // page steps back one to prepare the next older load.
                    if (page == 0) {
                        pullList.refreshComplete();
                        pullList.setPullGone();
                    } else {
                        page--;
                    }

                } else {
                    if (page == 0) {
                        pullList.refreshComplete();
                        pullList.setPullGone();
                    }

                }
            }
        });
    }

    /**
     * First load of a conversation. It picks the starting page so the newest messages are shown,
     * then pages backwards through notifyMsg.
     */
    private void notifyMsgFirst(String sendUserId) {
        Flowable.create(new FlowableOnSubscribe<List<MsgBean>>() {

            @Override
            public void subscribe(FlowableEmitter<List<MsgBean>> emitter) throws Exception {
                long count = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                        MsgBeanDao.Properties.CurrentUserId.eq(myUserId)).count();
                // Example with pageSize 10. For count 20: page 1, limit 10, rows 10–19. For count
                // 25: page 1, limit 20, rows 10–24 (15 messages), so the partial last page comes
                // with a full page before it. For count 7: page 0, limit 10, all 7 rows.
                long size = count / pageSize;
                int other = pageSize;
                if (size > 0) {
                    if (count % pageSize == 0) {
                        //整除的时候

                        page = size - 1;
                    } else {
                        page = size - 1;
                        other = pageSize * 2;
                    }
                } else {
                    // With fewer than one full page of messages, everything loads from offset 0
                    // and no older page exists.
                    page = size - 0;
                }
                List<RecentConnectNews> connectNews = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(sendUserId),
                        RecentConnectNewsDao.Properties.CurrentUserId.eq(myUserId))
                        .list();
                if (connectNews != null && connectNews.size() > 0) {
                    int secretUnReadCount = (int) (SpUtils.get("secret_news_unread_count", 0));
                    secretUnReadCount = secretUnReadCount - connectNews.get(0).getUnReadCount();
                    SpUtils.put("secret_news_unread_count", secretUnReadCount > 0 ? secretUnReadCount : 0);
                    connectNews.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(connectNews.get(0));
                }
                isDown = true;
                if (pagelist != null) {
                    pagelist.clear();
                }
                pagelist = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                        MsgBeanDao.Properties.CurrentUserId.eq(myUserId)).orderAsc(MsgBeanDao.Properties.SendTime).offset((int) (page * pageSize)).limit(other).list();
                // position is the size of the loaded block, used for scrolling once it is merged.
                position = pagelist.size();
                emitter.onNext(pagelist);


            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MsgBean>>() {
            @Override
            public void accept(List<MsgBean> msgBeanList) throws Exception {
                if (msgBeanList.size() != 0) {
                    pagelist.addAll(secretdatas);
                    secretdatas.clear();

                    secretdatas.addAll(pagelist);
                    pullList.refreshComplete();
                    msgRecyAdapter.updateShowTimeItem(secretdatas);
                    msgRecyAdapter.notifyDataSetChanged();
                    pullToRefreshRecyclerView.smoothScrollToPosition(position - 1);
                    isDown = false;
                    if (page == 0) {
                        pullList.refreshComplete();
                        pullList.setPullGone();
                    } else {
                        // For count 25 this leaves page 0, so the next pull loads rows 0–9 and
                        // then hides pull-to-refresh.
                        page--;
                    }

                } else {
                    if (page == 0) {
                        pullList.refreshComplete();
                        pullList.setPullGone();
                    }

                }
            }
        });
    }

    @Override
    protected void recChatRoomLoginMsg(SocketEvent evnet) {
        super.recLoginMsg(evnet);
        String statusCode = evnet.getStatusCode();
        // Status codes arrive as strings. Codes other than 220, 200 and 222 are ignored.
        switch (statusCode) {
            // Kicked from the room: the chat-room socket is dropped and the screen closes when the
            // dialog is confirmed.
            case "220":
                ChatRoomSocketManger.getInstance().disconnect();
                EasyAlertDialogHelper.showOneButtonDiolag(this, "", "您已经被踢出房间", "知道了", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
            // Login succeeded: the join request is sent with the room password and service id, and
            // rank and manager limits are requested straight away.
            case "200":
                AppLog.e("时间","登陆成功"+System.currentTimeMillis());
                try {
                    if (roomInfo != null) {
                        if (roomInfo == null) {
                            return;
                        }

                        AppLog.e("时间","开始加入房间"+System.currentTimeMillis());
                        JoinRoomSendData joinRoomSendData = new JoinRoomSendData(myUserId, roomInfo.getRoom_passwrod(),roomInfo.getService_id()+"");
                        ChatRoomSocketManger.getInstance().send(joinRoomSendData.toString());
                        ChatRoomSocketApi.getThreeRank();
                        ChatRoomSocketApi.getMaxManagePeople();
                    }
                } catch (Exception e) {

                }
                break;
            // Banned account: handled the same way as a kick, with a different message.
            case "222":
                ChatRoomSocketManger.getInstance().disconnect();
                EasyAlertDialogHelper.showOneButtonDiolag(this, "", "您帐号被封,无法加入聊天室", "知道了", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
        }


    }

    @Override
    protected void recJoinRoomRsponse(SocketEvent evnet) {
        super.recJoinRoomRsponse(evnet);
        // Any join reply counts as an answer, so the send fallback is disarmed and the wait
        // overlay hidden before the status is checked.
        mIsTimeOut = false;
        llWaitBg.setVisibility(View.GONE);
        isJoinSuccess = true;
        String statusCode = evnet.getStatusCode();
        switch (statusCode) {
            // Codes 201–203 are fatal: the socket disconnects and the screen closes. Codes 204,
            // 205, 207 and 208 only show a message. Code 206 leaves the room.
            case "201":
                toast("聊天室人员已满");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "202":
                toast(" 密码错误");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "203":
                toast("聊天室ID不存在");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "204":
                toast("聊天室未开播");
                break;
            case "205":
                toast("聊天室没有主持人");
                break;
            case "206":
                toast("聊天室已下播");
                leaveRoom();
                break;
            case "207":
                toast("无时间戳或密码少于2个参数");
                break;
            case "208":
                toast("重复进入聊天室");
                break;

            case "200":
                AppLog.e("时间","加入房间成功"+System.currentTimeMillis());
                hideLoading();
                // A room_time_long of "0" only requests single-room info. Any other value also
                // calls joinWangyiRoom and requests mic details.
                if(ObjectUtils.equals(roomInfo.getRoom_time_long(),"0")){
                    ChatRoomSocketApi.getSingleRoomInfo();
                }else {
                    joinWangyiRoom();
                    ChatRoomSocketApi.getMicDeitail();
                }
                // These requests are sent after every successful join, whichever branch ran above.
                ChatRoomSocketApi.getMicType();
                ChatRoomSocketApi.getMeili();
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
                SocketApi.getRechargeMoney();
                ChatRoomSocketApi.getLiveManageList();

                ChatRoomSocketApi.sendShowAiyi();
                break;
        }
    }

}
