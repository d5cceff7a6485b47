/*
 * Keeps one chat-room TCP connection alive and turns each text packet the server sends into an
 * app-wide event. A single SocketClient is built lazily with the stored address, UTF-8 text and a
 * packet trailer, and the three delegate objects made in the constructor are registered on it.
 * When it connects, the manager starts its own heartbeat timer and sends a login request. Every
 * received packet is split into fields and posted as a SocketEvent on EventBus, and some packets
 * are also queued as background jobs. A lost connection is retried every five seconds until the
 * user exits or the attempt limit is reached, and disconnect() drops the client so the next use
 * builds a fresh one.
 */
package com.elderix.tutuyue.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.SocketResponceListener;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.messagejob.AllMessageJob;
import com.elderix.tutuyue.utils.messagejob.LiveMessageJob;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that owns the current SocketClient and all reconnect, heartbeat and login-timeout
 * flags. The delegates read and write these fields from library and background threads.
 */
public class ChatRoomSocketManger {
    /**
     * Created when the class loads, so getInstance() finds it already set and simply returns it.
     */
    private static ChatRoomSocketManger manager = new ChatRoomSocketManger();
    private String ip;
    private String port;
    private SocketClient localSocketClient;
    private SocketClientDelegate socketClientDelegate;
    private SocketClientSendingDelegate socketClientSendingDelegate;
    private SocketClientReceivingDelegate socketClientReceivingDelegate;
    /**
     * Set by disconnect() to stop automatic reconnects. onDisconnected and the delayed retry task
     * both check it, and connect() clears it.
     */
    private boolean isUserExit = false;//退出聊天室
    /**
     * Written when a retry or a failed send starts a reconnect, and cleared in onConnected.
     */
    private boolean isReConnect = false;//是否重连
    /**
     * Counts automatic retries since the last reset. The retry test is count < maxReconnectCount +
     * 1, so counts 0 through 10 allow a retry: at most 11 in a row, after which the count stays at
     * 11. The heartbeat and the login timeout reset it to 0.
     */
    private int reConnectCount = 0;//重连次数
    private final int maxReconnectCount = 10;
    /**
     * Period of the Rx heartbeat, in seconds, given to Observable.interval with TimeUnit.SECONDS.
     */
    private final int mHeartBeatDelayTime = 60;//发送心跳间隔
    Disposable mHeartDisposable;
    /**
     * When true, runHearBeat does nothing. disconnect() sets it and connect() clears it.
     */
    private boolean tickPaused = false;//暂停接收心跳
    /**
     * Liveness flag. onConnected and every onResponse set it, and each heartbeat tick reads it and
     * then clears it, so a whole heartbeat period with no packet forces a disconnect.
     */
    private boolean hasResponce = false;//有响应
    /**
     * How long, in milliseconds, loginChatRoom waits for an L1 reply before it drops the
     * connection.
     */
    private long socketTimeout = 8000;//登录聊天室超时时间
    /**
     * Armed by loginChatRoom just before the login is sent and cleared by an L1 reply or by the
     * timeout runnable.
     */
    private boolean isTimeOut;//登录聊天室是否超时
    /**
     * Guards connect() so a second call does nothing while an attempt is in flight. onConnected,
     * onDisconnected and disconnect() clear it.
     */
    private boolean isConnecting = false;//是否正在连接

    /**
     * Double-checked lazy accessor. Because the field is initialised at class load, the null
     * branch is not reached in the code shown.
     */
    public static ChatRoomSocketManger getInstance() {
        if (manager == null) {
            synchronized (SocketManger.class) {
                if (manager == null) {
                    manager = new ChatRoomSocketManger();
                }
            }
        }
        return manager;
    }

    /**
     * Builds the three delegates once. They are re-registered on every new SocketClient, so the
     * state they touch lives in this manager and not in any one client.
     */
    private ChatRoomSocketManger() {
        socketClientDelegate = new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                // Runs when a socket finishes connecting, on a first connect or on any retry.
                AppLog.e("zs", "聊天室: onConnected");
                SocketEvent se = new SocketEvent();
                // Event id 3 is posted for a connect and id 4 for a disconnect, so listeners can
                // track connection state.
                se.setEventId(3);
                EventBus.getDefault().post(se);
                // The heartbeat interval fires its first tick at once. Setting the flag here means
                // that tick finds true and only clears it. The first check that can disconnect is
                // 60 seconds later.
                hasResponce = true;
                // Restarts the heartbeat timer. Any timer from an earlier connection is disposed
                // first, so only one runs.
                startHeartBeat();
                //登录聊天室
                loginChatRoom();
                isReConnect = false;
                isConnecting = false;
            }

            @Override
            public void onDisconnected(SocketClient client) {
                // Runs for every drop, whether from the server, a timeout, a heartbeat or
                // login-timeout disconnect, or a call to disconnect().
                AppLog.e("zs", "聊天室: onDisconnected");
                isConnecting = false;
                SocketEvent se = new SocketEvent();
                se.setEventId(4);
                EventBus.getDefault().post(se);

                // Retries only while the user has not exited and fewer than 11 retries have run.
                // Once reConnectCount reaches 11, the socket stays down until something resets it
                // or calls connect().
                if (!isUserExit && reConnectCount < maxReconnectCount + 1) {
                    // The five-second wait runs in an AsyncTask, so it sleeps off the thread that
                    // delivered the disconnect callback.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Checked again after the sleep. If disconnect() ran during the wait,
                            // isUserExit is true or localSocketClient has been nulled or replaced,
                            // so this stale retry is dropped.
                            if (isUserExit || client != localSocketClient) {
                                return null;
                            }
                            isReConnect = true;
                            reConnectCount++;
                            // Reconnects the same client object that reported the drop. Its
                            // delegates are still registered, so the result comes back through
                            // onConnected or onDisconnected.
                            client.connect();
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void unused) {
                            super.onPostExecute(unused);
                        }
                    }.execute();
                }
            }

            @Override
            public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                // Each message has the form a|userName|command|payload. Field 1 is the user name,
                // field 2 the command code and field 3 the payload. Fields after index 3 are
                // ignored.
                AppLog.e("zs", "聊天室: onResponse: " + responsePacket.getMessage());
                // Any packet, even an empty or malformed one, counts as proof the connection is
                // alive, so this is set before the checks below.
                hasResponce = true;
                if (TextUtils.isEmpty(responsePacket.getMessage())) {
                    return;
                }
                // String.split drops trailing empty strings. A message such as a|b|C| therefore
                // yields three fields and is discarded by the length check.
                String[] chatMsgs = responsePacket.getMessage().split("\\|");
                if (chatMsgs.length < 4) {
                    return;
                }

                // Event id 5 marks a server message. The user name and command are always set. The
                // branch for the command then fills status, message or news bean, and the event is
                // posted at the end unless that branch returns.
                SocketEvent event = new SocketEvent();
                event.setEventId(5);
                event.setUserName(chatMsgs[1]);
                event.setCmId(chatMsgs[2]);

                // Login reply. Clearing isTimeOut makes the pending 8-second timer do nothing. The
                // payload is split on '-': index 0 goes to the status code, 1 to the message and 6
                // to the top count. A short payload such as 0-ok sets only the first two.
                if (chatMsgs[2].equals("L1")) {//登录聊天室返回
                    isTimeOut = false;
                    String[] a = chatMsgs[3].split("-");
                    if (a.length > 0) {
                        event.setStatusCode(a[0]);
                    }
                    if (a.length > 1) {
                        event.setMsg(a[1]);
                    }
                    if (a.length > 6) {
                        event.setTopCount(a[6]);
                    }
                } else if (chatMsgs[2].equals("S4")) {//系统 封停到期 不封你了
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("S7")) {//系统 封停用户
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("S3")) {//系统 重新登陆聊天室
                    // 只转发事件
                } else if (chatMsgs[2].equals("S9")) {//S9-是否断网提示
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("F4")) { //添加/移除黑名单
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("S5") || chatMsgs[2].equals("D1")) { //直播间消息
                    event.setMsg(chatMsgs[3]);
                    SocketEvent.NewsBean bean = new SocketEvent.NewsBean();
                    String[] list1 = chatMsgs[3].split("-");
                    for (String s : list1) {
                        String[] str1 = s.split("\u03b2");
                        if ("W8".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setUid(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W9".equals(str1[0])) {
                            // W9 and the W1–W6 keys all write cmd, so when a message carries
                            // several of them, the last one in field order wins.
                            bean.setCmd(str1[0]);
                            if (str1.length > 1) {
                                bean.setGiftId(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W7".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setTime(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W0".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setGiftCount(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W12".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHonourableUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W13".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHeadUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W14".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHeadFrameUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W15".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setOtherTip(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W16".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setIsRedName(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W17".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setRecName(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W22".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setResult(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W23".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setRedPacDesc(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W24".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setRedPacID(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W1".equals(str1[0]) || "W2".equals(str1[0]) || "W3".equals(str1[0])
                                || "W4".equals(str1[0]) || "W5".equals(str1[0]) || "W6".equals(str1[0])) {
                            bean.setCmd(str1[0]);
                            // Content cannot hold a raw '-' or '|' because those are the field and
                            // message separators, so substitute characters stand in for them. The
                            // chained replace calls below turn each substitute back into the
                            // separator it stands for.
                            if (str1.length > 1) {
                                //还原内容中转义的分隔符
                                bean.setContent(str1[1].replace("\u03b4", "\u03b1")
                                        .replace("\u03b5", "\u03b2").replace("\u03b6", "|")
                                        .replace("\u03b7", "-").replace("\u03b8", "\u03b3"));
                            }
                        }
                    }
                    event.setNewsBean(bean);
                    // Queued in the background as well as posted at the end of this method, so
                    // subscribers and the job both receive the same event.
                    MyApp.getInstances().getJobManager().addJobInBackground(new LiveMessageJob(event));
                } else if (chatMsgs[2].equals("S6")) {//系统 礼物
                    event.setMsg(chatMsgs[3]);
                    SocketEvent.NewsBean bean = new SocketEvent.NewsBean();
                    String[] list1 = chatMsgs[3].split("-");
                    for (String s : list1) {
                        String[] str1 = s.split("\u03b2");
                        if ("W12".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHonourableUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W13".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHeadUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W14".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHeadFrameUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W15".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setOtherTip(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W16".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setIsRedName(CommonUtils.isNull(str1[1]));
                            }
                        }
                    }
                    event.setNewsBean(bean);
                } else if (chatMsgs[2].equals("S8")) { //系统提示
                    // split always returns at least one element, so index 0 is safe. The top count
                    // is read only when seven or more fields are present.
                    String[] date = chatMsgs[3].split("-");
                    event.setStatusCode(date[0]);
                    if (date.length > 6) {
                        event.setTopCount(date[6]);
                    }
                } else if (chatMsgs[2].equals("T0")) { //系统 聊天室心跳
                    event.setStatusCode(chatMsgs[3]);
                    if ("777".equals(chatMsgs[3])) {
                        String heartBeatMsg = "\u03b1|" + (String) SpUtils.get("user_ID", "") + "-0|T0|777|\u03b3";
                        getInstance().send(heartBeatMsg);
                    }
                } else if (chatMsgs[2].equals("Y3")) { //房间人数+1
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M13")) { //公频
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("Z3")) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M30")) { //转盘
                    // Handled as a BagChange of type 1 carrying the raw payload. The early return
                    // means no SocketEvent is posted.
                    EventBus.getDefault().post(new BagChange(1, chatMsgs[3]));
                    return;
                } else if (chatMsgs[2].equals("M34")) {//积分转盘获得收益
                    try {
                        // The payload is expected as a:b. For example, 5:10 posts BagChange(2,
                        // "5", "10"). With no colon, m34s[1] throws, the catch swallows it, and
                        // nothing is posted.
                        String[] m34s = chatMsgs[3].split(":");
                        EventBus.getDefault().post(new BagChange(2, m34s[0], m34s[1]));
                    } catch (Exception ignored) {
                    }
                    return;
                } else if (chatMsgs[2].equals("Y2") || chatMsgs[2].equals("Y9") ||chatMsgs[2].equals("Y10")||chatMsgs[2].equals("Y11") ) {//转盘中奖
                    event.setMsg(chatMsgs[3]);
                    // These four codes go only to AllMessageJob, and the return skips the EventBus
                    // post.
                    MyApp.getInstances().getJobManager().addJobInBackground(new AllMessageJob(event));
                    return;
                } else if (chatMsgs[2].equals("A7")) { //用户登录聊天室
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A8")) { //留言
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A19")) { //签到
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A10")) { //VIP升级
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A6")) { //用户退出聊天室A6
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A17")) { //撞蛋
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A34")) {//账户变动通知
                    // A payload of six characters or fewer returns through the else below, with
                    // nothing posted. Longer payloads are parsed with the live-message keys,
                    // except for content.
                    if (chatMsgs[3].length() > 6) {
                        event.setMsg(chatMsgs[3]);
                        SocketEvent.NewsBean bean = new SocketEvent.NewsBean();
                        String[] list1 = chatMsgs[3].split("-");
                        for (String s : list1) {
                            String[] str1 = s.split("\u03b2");
                            if ("W8".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setUid(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W9".equals(str1[0])) {
                                bean.setCmd(str1[0]);
                                if (str1.length > 1) {
                                    bean.setGiftId(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W7".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setTime(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W0".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setGiftCount(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W12".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setHonourableUrl(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W13".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setHeadUrl(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W14".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setHeadFrameUrl(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W15".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setOtherTip(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W16".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setIsRedName(CommonUtils.isNull(str1[1]));
                                }
                            } else if ("W17".equals(str1[0])) {
                                if (str1.length > 1) {
                                    bean.setRecName(CommonUtils.isNull(str1[1]));
                                }
                            }
                        }
                        event.setNewsBean(bean);
                    } else return;
                } else if ("A38".equals(chatMsgs[2]) || "A39".equals(chatMsgs[2]) || "A40".equals(chatMsgs[2])) {//发广播弹出动画
                    event.setStatusCode(chatMsgs[3]);
                } else if ("A22".equals(chatMsgs[2])) { //踢出或禁言
                    event.setStatusCode(chatMsgs[3]);
                } else if ("A23".equals(chatMsgs[2])) { //禁言或解除禁言
                    event.setMsg(chatMsgs[3]);
                } else if ("A24".equals(chatMsgs[2])) { //添加或解除黑名单
                    event.setStatusCode(chatMsgs[3]);
                } else if ("A26".equals(chatMsgs[2])) { //提升
                    event.setMsg(chatMsgs[3]);
                } else if ("A21".equals(chatMsgs[2])) { //直播间签到消息
                    event.setMsg(chatMsgs[3]);
                } else if ("A25".equals(chatMsgs[2])) { //更改房间名称
                    event.setStatusCode(chatMsgs[3]);
                } else if ("A27".equals(chatMsgs[2])) { //选中为抽水嘉宾
                    event.setMsg(chatMsgs[3]);
                } else if ("A2".equals(chatMsgs[2])) { //礼物
                    // Parsed like S6: only the decoration keys are copied into the bean before the
                    // event is posted.
                    event.setMsg(chatMsgs[3]);
                    SocketEvent.NewsBean bean = new SocketEvent.NewsBean();
                    String[] list1 = chatMsgs[3].split("-");
                    for (String s : list1) {
                        String[] str1 = s.split("\u03b2");
                        if ("W12".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHonourableUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W13".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHeadUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W14".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHeadFrameUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W15".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setOtherTip(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W16".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setIsRedName(CommonUtils.isNull(str1[1]));
                            }
                        }
                    }
                    event.setNewsBean(bean);

                } else if ("A4".equals(chatMsgs[2])) { //禁言或解除禁言
                    event.setStatusCode(chatMsgs[3]);
                } else if ("A3".equals(chatMsgs[2])) { //踢出
                    event.setStatusCode(chatMsgs[3]);
                } else if ("A5".equals(chatMsgs[2])) { //添加或解除黑名单
                    event.setStatusCode(chatMsgs[3]);
                } else if ("A13".equals(chatMsgs[2])) { //提升
                    event.setMsg(chatMsgs[3]);
                } else if ("A15".equals(chatMsgs[2])) { //直播间签到消息
                    event.setMsg(chatMsgs[3]);
                } else if ("A20".equals(chatMsgs[2])) { //更改房间名称
                    event.setMsg(chatMsgs[3]);
                } else if ("S2".equals(chatMsgs[2])) {
                    event.setStatusCode(chatMsgs[3]);
                } else if ("A33".equals(chatMsgs[2])) { //守护开通消息通告
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M3")) { //魅力升级
                    // Raises the stored charm level only when the payload is higher. With a stored
                    // level of 3, payload 5 saves 5, queues a type-5 dialog and shows the top
                    // dialog; payload 2 changes nothing. Any failure, such as a non-numeric
                    // payload, is swallowed, and the return means no SocketEvent is posted.
                    try {
                        event.setStatusCode(chatMsgs[3]);
                        int level = Integer.parseInt(event.getStatusCode());
                        UserData userData = UserManager.getInstance().getUserData();
                        if (level > userData.getUser_charm_lev_number()) {
                            userData.setUser_charm_lev_number(level);
                            UserManager.getInstance().setUserData(userData);

                            if (MyApp.mDialogQueue != null) {
                                MyApp.mDialogQueue.offer(new DialogType(5, event));
                            }
                            DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                        }
                    } catch (Exception ignored) {

                    }
                    return;
                } else if (chatMsgs[2].equals("M4")) { //财富升级

                    // Same as M3 but for the treasure level and dialog type 6. It also skips the
                    // update when no user data is stored.
                    try {
                        event.setStatusCode(chatMsgs[3]);
                        int level = Integer.parseInt(event.getStatusCode());
                        UserData userData = UserManager.getInstance().getUserData();
                        if (userData != null) {
                            if (level > userData.getUser_treasure_lev_number()) {
                                userData.setUser_treasure_lev_number(level);
                                UserManager.getInstance().setUserData(userData);

                                if (MyApp.mDialogQueue != null) {
                                    MyApp.mDialogQueue.offer(new DialogType(6, event));
                                }
                                DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    return;
                } else if (chatMsgs[2].equals("A1")) { //上传在线人数200人以内
                    event.setMsg(chatMsgs[3]);
                } else if ("M43".equals(chatMsgs[2])) {
                    event.setMsg(chatMsgs[3]);
                } else if ("M14".equals(chatMsgs[2])) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M32")) { //直播单条消息
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M66")) { //黑名单
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A32")) { //动画
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A42")) { //财神城堡
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("A43")) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("Y13")) { //幸运礼物
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("E0")) {
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("E5")) { //e5铜锤和专属座驾
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("E1")) { //银锤
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("E2")) { //喇叭
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("E6")) { //动画
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("E3")) { //房间背景
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N1")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N2")) { //群聊
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N3")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N01")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N20")) { //群聊
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N22")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N4")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N14")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N0")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N5")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N66")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N13")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N6")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N12")) { //群聊
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N77")) { //群聊
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N17")) { //群聊
                    event.setStatusCode(chatMsgs[3]);


                } else if (chatMsgs[2].equals("N7")) { //摇一摇
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N00")) { //收看直播
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N15")) { //转盘
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N21")) { //转盘
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N31")) { //转盘
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N8")) { //转盘
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N9")) { //转盘
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N10")) { //转盘
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N11")) { //转盘
                    event.setMsg(chatMsgs[3]);

                } else if (chatMsgs[2].equals("SN0") || chatMsgs[2].equals("F7") || chatMsgs[2].equals("F8") || chatMsgs[2].equals("F9")) { //私聊
                    event.setMsg(chatMsgs[3]);
                    SocketEvent.NewsBean bean = new SocketEvent.NewsBean();
                    String[] list1 = chatMsgs[3].split("-");
                    for (String s : list1) {
                        String[] str1 = s.split("\u03b2");
                        if ("W8".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setUid(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W7".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setTime(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W12".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHonourableUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W13".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHeadUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W14".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setHeadFrameUrl(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W15".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setOtherTip(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W16".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setIsRedName(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W25".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setShaiziCount(CommonUtils.isNull(str1[1]));
                            }
                        } else if ("W1".equals(str1[0])) {
                            if (str1.length > 1) {
                                bean.setContent(str1[1]);
                            }
                        }
                    }
                    event.setNewsBean(bean);
                } else if (chatMsgs[2].equals("Time")) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N30")) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N32")) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("N33")) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("BX02")) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("BX66")) {
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("BX67")) {
                    // Reported only as a BagChange of type 3, and the return skips the
                    // SocketEvent.
                    EventBus.getDefault().post(new BagChange(3, chatMsgs[3]));
                    return;
                } else if (chatMsgs[2].equals("M52")) { //铭刻昔日
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M60")) { //彩蛋游戏
                    // A payload of exactly "1" stores false for show_baiobai_gift, and any other
                    // payload stores true. Only the preference changes; no event is posted.
                    if ("1".equals(chatMsgs[3])){//开启
                        SPUtils.getInstance().put("show_baiobai_gift",false);
                    }else {
                        SPUtils.getInstance().put("show_baiobai_gift",true);
                    }
                    return;
                } else if (chatMsgs[2].equals("M63")) { //定价随心购
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M67")) { //定价随心购开奖
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M64")) { //图图
                    event.setStatusCode(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M68")) { //宝宝转盘上座谷
                    event.setMsg(chatMsgs[3]);
                } else if (chatMsgs[2].equals("M69")) { //跑马灯
                    event.setMsg(chatMsgs[3]);
                }

                // Reached by every command that did not return, including codes with no branch,
                // which arrive with only user name and cmId set.
                EventBus.getDefault().post(event);
            }
        };

        // Sending callbacks only log packet progress. They change no state.
        socketClientSendingDelegate = new SocketClientSendingDelegate() {

            @Override
            public void onSendPacketBegin(SocketClient client, SocketPacket sendingPacket) {
                AppLog.e("zs", "聊天室: onSendPacketBegin: " + sendingPacket.hashCode() + "   " + Arrays.toString(sendingPacket.getData()));
            }

            @Override
            public void onSendPacketCancel(SocketClient client, SocketPacket sendingPacket) {
                AppLog.e("zs", "聊天室: onSendPacketCancel: " + sendingPacket.hashCode());
            }

            @Override
            public void onSendingPacketInProgress(SocketClient client, SocketPacket sendingPacket, float progress, int sendedLength) {
                AppLog.e("zs", "聊天室: onSendingPacketInProgress: " + sendingPacket.hashCode() + " : " + progress + " : " + sendedLength);
            }

            @Override
            public void onSendPacketEnd(SocketClient client, SocketPacket sendingPacket) {
                Log.e("zs", "聊天室: onSendPacketEnd: " + sendingPacket.hashCode());
            }
        };

        // Receiving callbacks only log. Parsing happens in onResponse of the main delegate.
        socketClientReceivingDelegate = new SocketClientReceivingDelegate() {


            @Override
            public void onReceivePacketBegin(SocketClient client, SocketResponsePacket responsePacket) {
                Log.e("zs", "聊天室: onReceivePacketBegin: " + responsePacket.hashCode());
            }

            @Override
            public void onReceivePacketEnd(SocketClient client, SocketResponsePacket responsePacket) {
                Log.e("zs", "聊天室: onReceivePacketEnd: " + responsePacket.hashCode());
            }

            @Override
            public void onReceivePacketCancel(SocketClient client, SocketResponsePacket responsePacket) {
                Log.e("zs", "聊天室: onReceivePacketCancel: " + responsePacket.hashCode());
            }

            @Override
            public void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket receivingPacket, float progress, int receivedLength) {
                Log.e("zs", "聊天室: onReceivingPacketInProgress: " + receivingPacket.hashCode() + " : " + progress + " : " + receivedLength);
            }
        };

    }

    /**
     * 登录聊天室
     */
    protected void loginChatRoom() {
        // Credentials come from local preferences. With no stored phone, nothing is sent and no
        // timeout is armed, so the session stays connected but not logged in.
        String user_phone = (String) SpUtils.get("user_phone", "");
        String user_psd = SpUtils.getString("user_psd", "");
        if (!TextUtils.isEmpty(user_phone)) {
            LoginSendData loginSendData = new LoginSendData(user_phone, user_psd, PhoneUtils.getUniquePsuedoID(), "1.0.0");
            // The flag is armed before the send, so an L1 reply that arrives quickly clears it and
            // is not overwritten afterwards.
            isTimeOut = true;
            // Fires once, socketTimeout (8000 ms) later. If no L1 reply cleared the flag, it
            // disconnects with the retry counter at 0 and exit cleared, so onDisconnected starts a
            // fresh retry cycle.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isTimeOut) {
                        getLocalSocketClient().disconnect();
                        reConnectCount = 0;
                        isUserExit = false;
                        isTimeOut = false;
                    }
                }
            }, socketTimeout);
            // The login message is the LoginSendData's toString() text, sent through send(String),
            // so a failed send also starts a reconnect.
            send(loginSendData.toString());
        }
    }


    public void connect() {
        // Flags are cleared on every call, even one ignored because an attempt is in progress, so
        // a manual connect re-enables auto reconnect and the heartbeat checks.
        isUserExit = false;
        tickPaused = false;
        if (!isConnecting) {
            isConnecting = true;
            Log.e("zs", "重新连接socket");
            getLocalSocketClient().connect();
        }
    }


    /**
     * 开始心跳
     */
    public void startHeartBeat() {
        //小心内存泄露，退出的时候最好disposable.dispose();断开连接
        //开始一个循环任务，每隔60秒
        if (mHeartDisposable != null && !mHeartDisposable.isDisposed()) {
            mHeartDisposable.dispose();
        }
        // Emits at once and then every 60 seconds. observeOn moves each tick to the io scheduler,
        // so the check and the possible disconnect run off the main thread.
        Observable.interval(0, mHeartBeatDelayTime, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so cancelHeartDisposable and the next startHeartBeat can stop
                        // this timer.
                        mHeartDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long value) {
                        runHearBeat();

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 执行心跳
     */
    public void runHearBeat() {
        // With the flag cleared on each tick, a disconnect happens only when a whole period passes
        // with no packet. Example: the tick at 0 s clears the flag left by onConnected; with
        // nothing received by 60 s, that tick finds false and disconnects.
        if (!tickPaused)//tick
        {
            if (!hasResponce) {
                // Only disconnects when the network looks available, which resets retries and
                // leads to onDisconnected's retry. With no network it only shows a toast and
                // leaves the socket alone.
                if (NetworkUtils.isAvailable()) {
                    reConnectCount = 0;
                    isUserExit = false;
                    getLocalSocketClient().disconnect();
                } else {
                    ToastUtils.showShort("网络异常");
                }
            }
            hasResponce = false;
        }
    }

    /**
     * 关闭心跳
     */
    public void cancelHeartDisposable() {
        // Stops the heartbeat without touching the socket. disconnect() calls it as its last step.
        if (mHeartDisposable != null && !mHeartDisposable.isDisposed()) {
            mHeartDisposable.dispose();
        }
    }

    /**
     * 断开连接，之后不再自动重连
     */
    public void disconnect() {
        // Order matters. The socket is closed while its delegates are still registered. The exit
        // flag and the nulled client then make any pending five-second retry give up. Nulling the
        // field makes the next getLocalSocketClient build a new client with the current address.
        // Event 4 is posted here directly.
        getLocalSocketClient().disconnect();
        isUserExit = true;
        tickPaused = true;
        isConnecting = false;
        removeAllSocketClientDelegate();
        localSocketClient = null;
        SocketEvent se = new SocketEvent();
        se.setEventId(4);
        EventBus.getDefault().post(se);
        cancelHeartDisposable();
    }

    public SocketPacket send(String data) {
        // Treats a null packet from sendString as not connected. It sets the retry count to 1 and
        // calls connect(), which does nothing if an attempt is already running. The null is still
        // returned to the caller.
        AppLog.e("zs", "聊天室发送指令：" + data);
        SocketPacket socketPacket = getLocalSocketClient().sendString(data);
        if (socketPacket == null) {
            isReConnect = true;
            reConnectCount = 0;
            reConnectCount++;
            connect();
            AppLog.e("zs", "重连第" + reConnectCount + "次");
        }
        return socketPacket;
    }

    /**
     * 发送指令，callback 为空时不发送
     */
    public SocketPacket send(String tag, String data, SocketResponceListener callback) {
        // The callback is required: with null, nothing is sent and null is returned. On a failed
        // send it starts the same reconnect as send(String) and also reports connectError to the
        // callback.
        AppLog.e("zs", "发送指令：" + data);
        if (callback == null){
            return null;
        }
        SocketPacket socketPacket = getLocalSocketClient().sendString(data);
        if (socketPacket == null) {
            isReConnect = true;
            reConnectCount = 0;
            reConnectCount++;
            connect();

            AppLog.e("zs", "重连第" + reConnectCount + "次");
            callback.connectError();
        }
        return socketPacket;
    }

    public SocketPacket send(byte[] data) {
        // Raw bytes are handed to the client with no reconnect on failure.
        return getLocalSocketClient().sendData(data);
    }

    public void removeAllSocketClientDelegate() {
        // Goes through getLocalSocketClient, so calling this while no client exists first creates
        // and configures a new one and then removes the delegates from it.
        getLocalSocketClient().removeSocketClientDelegate(socketClientDelegate);
        getLocalSocketClient().removeSocketClientSendingDelegate(socketClientSendingDelegate);
        getLocalSocketClient().removeSocketClientReceiveDelegate(socketClientReceivingDelegate);
    }

    public SocketClient getLocalSocketClient() {
        // The address, encoding, trailer and timeouts are fixed only when a client is created. A
        // later setIPAndPort takes effect only after disconnect() has nulled the client.
        if (localSocketClient == null) {

            localSocketClient = new SocketClient();
            setupAddress(localSocketClient);
            setupEncoding(localSocketClient);
            setupReadToTrailerForReceiver(localSocketClient);
            setupReadByLengthForSender(localSocketClient);

            // The same three delegates are registered on each new client, so the callbacks always
            // act on this manager's shared flags.
            localSocketClient.registerSocketClientDelegate(socketClientDelegate);
            localSocketClient.registerSocketClientSendingDelegate(socketClientSendingDelegate);
            localSocketClient.registerSocketClientReceiveDelegate(socketClientReceivingDelegate);

        }
        return localSocketClient;
    }

    public void setIPAndPort(String ip, String port) {
        // Only stores the values. They are read when getLocalSocketClient next creates a client.
        this.ip = ip;
        this.port = port;
    }

    private void setupAddress(SocketClient client) {
        client.getAddress().setRemoteIP(ip);
        client.getAddress().setRemotePort(port);
        // Connection attempts time out after 6000 ms and end in onDisconnected, which schedules
        // the next retry.
        client.getAddress().setConnectionTimeout(6000);

        client.getHeartBeatHelper().setHeartBeatInterval(8000); //设置心跳间隔 milliseconds
        // The library's own heartbeat is switched off. Liveness is checked by the Rx timer in
        // startHeartBeat and the T0 replies in onResponse.
        client.getHeartBeatHelper().setSendHeartBeatEnabled(false);    //关闭内置心跳功能
    }

    private void setupEncoding(SocketClient client) {
        client.setCharsetName("UTF-8");
    }

    private void setupReadToTrailerForReceiver(SocketClient client) {

        client.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadToTrailer);
        client.getSocketPacketHelper().setReceiveTrailerData(("\u03b3").getBytes(Charset.forName("utf-8")));   //设置接收数据的结尾字节

        // A receive timeout of 120 seconds, in milliseconds, is enabled on top of the 60-second Rx
        // heartbeat.
        client.getSocketPacketHelper().setReceiveTimeout(1000 * 120);
        client.getSocketPacketHelper().setReceiveTimeoutEnabled(true);
    }

    private void setupReadByLengthForSender(SocketClient client) {
        // Sends time out after 30 seconds, in milliseconds.
        client.getSocketPacketHelper().setSendTimeout(1000 * 30);
        client.getSocketPacketHelper().setSendTimeoutEnabled(true);
    }

    public void setUserExit(boolean userExit) {
        // Sets the exit flag directly. true stops automatic retries without closing the socket,
        // and false allows them again.
        isUserExit = userExit;
    }
}
