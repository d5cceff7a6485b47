/*
 * Keeps one long-lived TCP connection to the app's chat server, turns each incoming text packet
 * into app events, and sends outgoing text commands. getLocalSocketClient lazily builds and
 * configures the library client and registers three delegates. socketClientDelegate drives the
 * lifecycle: a successful connect starts an Rx heartbeat and, after a reconnect, re-sends the
 * login. A disconnect that the user did not cause schedules delayed retries. onResponse splits
 * every message on pipes and, by the command code in field 2, updates preferences, queues dialogs
 * or background jobs, or posts an EventBus event.
 */
package com.elderix.tutuyue.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.CallToSeiyuuEvent;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.CheckEditEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.project.event.ExchangeTxtEvent;
import com.elderix.project.event.GrabOrderEvent;
import com.elderix.project.event.IdleAnchorEvent;
import com.elderix.project.event.InviteRecordEvent;
import com.elderix.project.event.MatchResultEvent;
import com.elderix.project.event.NewWelfareEvent;
import com.elderix.project.event.ReceiveTonghuaEvent;
import com.elderix.project.event.SetVoicePriceEvent;
import com.elderix.project.event.SmashResultEvent;
import com.elderix.project.event.UpdateVoiceEvent;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.SocketResponceListener;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.utils.messagejob.AllMessageJob;
import com.elderix.tutuyue.utils.messagejob.MessageJob;
import com.elderix.tutuyue.utils.messagejob.OrderNewsJob;
import com.elderix.tutuyue.utils.messagejob.SystemNewsJob;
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

public class SocketManger {

    /**
     * Built on first use by getLocalSocketClient and set to null by disconnect, so the next access
     * after a disconnect creates and configures a fresh client.
     */
    private SocketClient localSocketClient;
    /**
     * Created when the class is initialised, so getInstance normally returns this object without
     * entering the locked block.
     */
    private static SocketManger manager = new SocketManger();
    //判断是不是退出登录导致连接断开（非网络原因导致连接断开--退出应用、退出登录等）
    private boolean isUserExit = false;
    //判断是否重连
    private boolean isReConnect = false;
    //重连次数
    private int reConnectCount = 0;
    //最大重连次数
    private final int maxReconnectCount = 5;
    //发送心跳的时间
    private final int mHeartBeatDelayTime = 60;
    //暂停心跳检测
    private boolean tickPaused = false;
    //判断心跳是否有响应
    private boolean hasResponce = false;
    //socket超时时间
    private long socketTimeout = 8000;

    /**
     * Handle to the running heartbeat interval; stored from onSubscribe so that startHeartBeat and
     * cancelHeartDisposable can stop the previous timer.
     */
    Disposable mHeartDisposable;

    private SocketManger() {

    }

    /**
     * Returns the shared instance; the locked second null check makes sure only one instance is
     * created if the field is ever found null.
     */
    public static SocketManger getInstance() {
        if (manager == null) {
            synchronized (SocketManger.class) {
                if (manager == null) {
                    manager = new SocketManger();
                }
            }
        }
        return manager;
    }

    /**
     * 是否已连接
     */
    public boolean isConnect() {
        // Goes through getLocalSocketClient, so after disconnect this builds a new, unconnected
        // client (with delegates registered) and returns false.
        return getLocalSocketClient().isConnected();
    }

    /**
     * Guards against starting a second connect while one is pending; cleared by onConnected,
     * onDisconnected and disconnect.
     */
    private boolean isConnecting = false;

    /**
     * 建立新的socket连接
     */
    public void connect() {
        // Clearing the exit flag first lets onDisconnected retry if this attempt later drops.
        isUserExit = false;
        // A second call while an attempt is pending does nothing, so repeated failed sends do not
        // stack connect calls.
        if (!isConnecting) {
            isConnecting = true;
            getLocalSocketClient().connect();
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Stops the current client before the flags are changed and the client is discarded;
        // tickPaused makes any pending heartbeat tick a no-op.
        getLocalSocketClient().disconnect();
        isUserExit = true;
        tickPaused = true;
        isConnecting = false;
        // Must run before the field is cleared: removeAllSocketClientDelegate reaches the client
        // through getLocalSocketClient and would otherwise build a new one just to remove
        // delegates from it.
        removeAllSocketClientDelegate();
        // Dropping the reference also makes a pending retry task in onDisconnected see a different
        // client and skip its reconnect.
        localSocketClient = null;
        //通知连接断开
        SocketEvent msgEvent = new SocketEvent();
        // Event id -1 is the same "disconnected" signal onDisconnected posts, so listeners see one
        // event type for both paths.
        msgEvent.setEventId(-1);
        EventBus.getDefault().post(msgEvent);
        //取消心跳
        cancelHeartDisposable();
    }

    /**
     * 发送消息
     */
    public SocketPacket send(String sendMsg) {
        AppLog.e("zs", "发送指令：" + sendMsg);
        // A null packet from sendString is handled below as a failed send that needs a new
        // connection.
        SocketPacket socketPacket = getLocalSocketClient().sendString(sendMsg);
        // On failure the reconnect flag is set so onConnected re-sends login; the counter is then
        // 1, which is the attempt number logged. The unsent message is not queued and the caller
        // gets null.
        if (socketPacket == null) {
            //重连
            isReConnect = true;
            reConnectCount = 0;
            reConnectCount++;
            connect();
            AppLog.e("zs", "重连第" + reConnectCount + "次");
        }
        return socketPacket;
    }

    /**
     * 发送消息
     */
    public void send(String tag, String sendMsg, SocketResponceListener listener) {
        AppLog.e("zs", "发送指令：" + sendMsg);
        // Without a listener nothing is sent at all.
        if (listener == null) return;
        SocketPacket socketPacket = getLocalSocketClient().sendString(sendMsg);
        if (socketPacket == null) {
            //重连
            isReConnect = true;
            reConnectCount = 0;
            reConnectCount++;
            connect();
            AppLog.e("zs", "重连第" + reConnectCount + "次");
            // The listener hears only about the failure; a successful send produces no callback
            // here, and replies arrive through onResponse.
            listener.connectError();
        }
    }

    /**
     * 发送数据
     */
    public SocketPacket send(byte[] bytes) {
        // Raw bytes are handed straight to the client; unlike the string overloads, a failed send
        // starts no reconnect.
        return getLocalSocketClient().sendData(bytes);
    }

    /**
     * 反注册所有的delegate
     */
    public void removeAllSocketClientDelegate() {
        // Removes the same delegate objects that getLocalSocketClient registered, so the old
        // client no longer calls back into this manager.
        getLocalSocketClient().removeSocketClientDelegate(socketClientDelegate);
        getLocalSocketClient().removeSocketClientSendingDelegate(socketClientSendingDelegate);
        getLocalSocketClient().removeSocketClientReceiveDelegate(socketClientReceivingDelegate);
    }

    /**
     * 获取本地SocketClient
     */
    public SocketClient getLocalSocketClient() {
        // Each caller in this class reaches the client through here, so a cleared field is rebuilt
        // with the full address, encoding, framing and delegate setup before use.
        if (localSocketClient == null) {
            localSocketClient = new SocketClient();
            setupAddress(localSocketClient);
            setupEncoding(localSocketClient);
            setupReadToTrailerForReceiver(localSocketClient);
            setupReadByLengthForSender(localSocketClient);
            // Delegates are registered once per client instance; disconnect removes them before
            // the instance is discarded.
            localSocketClient.registerSocketClientDelegate(socketClientDelegate);
            localSocketClient.registerSocketClientSendingDelegate(socketClientSendingDelegate);
            localSocketClient.registerSocketClientReceiveDelegate(socketClientReceivingDelegate);
        }
        return localSocketClient;
    }

    /**
     * Re-sends the stored credentials as a login command; within this class it runs only from
     * onConnected after a reconnect.
     */
    protected void login() {
        String nickname = SpUtils.getString("user_phone", "");
        String uid = SpUtils.getString("user_psd", "");
        // If either stored value is empty, no login is sent and the reconnected socket stays
        // without a login from this method.
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(uid)) {
            // The wire text is whatever LoginSendData.toString builds from the two stored values,
            // the device ID from PhoneUtils and the fixed string "1.0.0".
            LoginSendData data = new LoginSendData(nickname, uid, PhoneUtils.getUniquePsuedoID(), "1.0.0");
            String msg = data.toString();
            send(msg);
        }
    }

    //心跳包
    public void startHeartBeat() {
        // Stops any earlier timer so repeated connects do not leave several heartbeats running.
        if (mHeartDisposable != null && !mHeartDisposable.isDisposed()) {
            mHeartDisposable.dispose();
        }
        // First tick fires at once, then every 60 seconds. onConnected sets hasResponce to true
        // just before this, so the first tick passes and clears it. If no packet arrives before
        // the tick at 60 s, that tick drops the link. Example: connect at 0 s, a packet at 30 s,
        // none after: the tick at 60 s passes, and the tick at 120 s disconnects.
        Observable.interval(0, mHeartBeatDelayTime, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable mDisposable) {
                        // Saving the disposable here is what lets the timer be cancelled later.
                        mHeartDisposable = mDisposable;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // Ticks are handled on an io scheduler thread, not the main thread.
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
     * One heartbeat check: a tick that finds no packet since the last tick drops the connection,
     * so that onDisconnected's retry logic opens a new one.
     */
    public void runHearBeat() {
        // Paused only between disconnect and the next onConnected.
        if (!tickPaused) {
            if (!hasResponce) {
                //无响应断开连接
                if (com.blankj.utilcode.util.NetworkUtils.isAvailable()) {
                    reConnectCount = 0;
                    isUserExit = false;
                    // isUserExit is cleared and the counter reset first so onDisconnected treats
                    // this as a network drop and starts a full series of retries.
                    getLocalSocketClient().disconnect();
                } else {
                    ToastUtils.showShort("网络异常");
                }
            }
            // Cleared on every unpaused tick; onResponse sets it again whenever any packet
            // arrives.
            hasResponce = false;
        }
    }

    /**
     * 取消心跳
     */
    public void cancelHeartDisposable() {
        // Leaves the field pointing at the disposed handle; startHeartBeat replaces it on the next
        // successful connect.
        if (mHeartDisposable != null && !mHeartDisposable.isDisposed()) {
            mHeartDisposable.dispose();
        }
    }

    private static final String UTF8 = "UTF-8";

    /**
     * 设置地址
     */
    private void setupAddress(SocketClient socketClient) {
        // Host comes from AppContants.REMOTE_IP on port 7070, with a connection timeout of 10000.
        socketClient.getAddress().setRemoteIP(AppContants.REMOTE_IP);
        socketClient.getAddress().setRemotePort("7070");
        socketClient.getAddress().setConnectionTimeout(10000);

        // The library's own heartbeat is switched off on the next line, so this interval has no
        // effect while it stays off; liveness is checked only by startHeartBeat.
        socketClient.getHeartBeatHelper().setHeartBeatInterval(10000L);
        socketClient.getHeartBeatHelper().setSendHeartBeatEnabled(false);
    }

    /**
     * 设置编码方式
     */
    private void setupEncoding(SocketClient socketClient) {
        socketClient.setCharsetName(UTF8);
    }

    /**
     * 设置读取数据
     */
    private void setupReadToTrailerForReceiver(SocketClient socketClient) {
        // Incoming bytes are cut into packets at the trailer below, so one server message becomes
        // one onResponse call.
        socketClient.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadToTrailer);
        // The trailer is the UTF-8 encoding of this character; the same character ends the reply
        // that onResponse builds for T0.
        socketClient.getSocketPacketHelper().setReceiveTrailerData("γ".getBytes(Charset.forName("utf-8")));
        // The library's receive timeout is enabled at 120000 with its own handling, separate from
        // the 60-second heartbeat check.
        socketClient.getSocketPacketHelper().setReceiveTimeout(120000L);
        socketClient.getSocketPacketHelper().setReceiveTimeoutEnabled(true);
    }

    /**
     * 设置发送超时
     */
    private void setupReadByLengthForSender(SocketClient socketClient) {
        // Only sets a send timeout of 10000 and enables it; no read strategy is set for sending.
        socketClient.getSocketPacketHelper().setSendTimeout(10000L);
        socketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);
    }

    /**
     * Lifecycle and message callbacks for the current client; the retry task checks which client
     * fired so that an old client cannot reconnect.
     */
    private SocketClientDelegate socketClientDelegate = new SocketClientDelegate() {
        // Resets all reconnect state on success: counter to 0, heartbeat marked as answered so the
        // immediate first tick does not drop the link, and ticks unpaused after a disconnect
        // paused them.
        @Override
        public void onConnected(SocketClient client) {
            AppLog.e("zs", "SocketClient: onConnected");
            //连接成功
            SocketEvent msgEvent = new SocketEvent();
            // Event id 1 tells EventBus listeners that the link is up.
            msgEvent.setEventId(1);
            EventBus.getDefault().post(msgEvent);
            reConnectCount = 0;
            hasResponce = true;
            tickPaused = false;
            // Cleared so a later connect() call is accepted.
            isConnecting = false;
            //socket 连接成功后心跳包维持
            startHeartBeat();
            // Only reconnects re-send login; the flag is set by the failed-send paths and by the
            // retry task.
            if (isReConnect) {
                //登录
                login();
                isReConnect = false;
            }
        }

        // Posts the disconnect event, then starts a retry unless the user caused the drop.
        @Override
        public void onDisconnected(SocketClient client) {
            AppLog.e("zs", "SocketClient: onDisconnected");
            //连接断开
            SocketEvent msgEvent = new SocketEvent();
            msgEvent.setEventId(-1);
            EventBus.getDefault().post(msgEvent);
            // Cleared so the retry task or a caller may connect again.
            isConnecting = false;
            if (!isUserExit) {
                // Allows a retry for counter values 0 to 5, so at most six delayed retries run
                // between successful connects unless another path resets the counter.
                if (reConnectCount < maxReconnectCount + 1) {
                    // The wait runs on an AsyncTask worker thread so the 5-second sleep does not
                    // block the callback thread.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            // An interrupted sleep is only logged, and the retry then goes on at
                            // once.
                            try {
                                //休眠5s
                                Thread.sleep(5000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // If disconnect or a rebuild replaced the client during the wait, this
                            // old client is not reconnected.
                            if (client != localSocketClient) {
                                return null;
                            }
                            //重连
                            isReConnect = true;
                            reConnectCount++;
                            AppLog.e("zs", "重连第" + reConnectCount + "次");
                            client.connect();
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                        }
                    }.execute();
                }
            }
        }

        @Override
        public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
            // Parses one server message. Fields are split on "|"; field 1 is the user name, field
            // 2 the command code, and field 3 the payload, and field 0 is not read. Most commands
            // fill statusCode or msg and fall through to one generic SocketEvent post at the end.
            // Branches that end in return post a dedicated event, queue a job or a dialog, or only
            // update stored data.
            AppLog.e("zs", "SocketClient: onResponse: " + responsePacket.getMessage());
            // Any packet, even an empty one, counts as a heartbeat answer, so this is set before
            // the emptiness check.
            hasResponce = true;
            if (TextUtils.isEmpty(responsePacket.getMessage())) return;
            try {
                // The pipe is escaped because split takes a regex. A payload that itself contains
                // a raw pipe is cut at that pipe, and only the part before it is used.
                String[] infos = responsePacket.getMessage().split("\\|");
                // Messages with fewer than four fields post event id -2 and nothing else; for
                // example "a|b|S2" splits into three fields.
                if (infos.length < 4) {
                    SocketEvent eventBusMsg = new SocketEvent();
                    eventBusMsg.setEventId(-2);
                    EventBus.getDefault().post(eventBusMsg);
                    return;
                }
                // Event id 2 marks a parsed message; for example "a|b|S2|1" gives userName b, cmId
                // S2 and statusCode 1.
                SocketEvent msg = new SocketEvent();
                msg.setEventId(2);
                msg.setUserName(infos[1]);
                msg.setCmId(infos[2]);
                if (infos[2].equals("T0")) {
                    msg.setStatusCode(infos[3]);
                    // For this status code the stored user ID is sent back in the same pipe format
                    // with "-0" appended. The generic event is still posted afterwards.
                    if ("777".equals(infos[3])) {
                        //发送用户id给服务器
                        String sendString = "α|" + (String) SpUtils.get("user_ID", "") + "-0|T0|777|γ";
                        // Goes through the same singleton, so a failed send here starts the usual
                        // reconnect.
                        SocketManger.getInstance().send(sendString);
                    }
                } else if (infos[2].equals("L1")) {//登入
                    //状态码-用户ID-用户token-用户金币余额-用户钻石余额
                    String[] userinfos = infos[3].split("-");
                    if (userinfos.length > 0)
                        msg.setStatusCode(userinfos[0]);
                    if (userinfos.length > 1)
                        msg.setUseId(userinfos[1]);
                    if (userinfos.length > 2) {
                        msg.setToken(userinfos[2]);
                        SpUtils.put("user_token", userinfos[2]);
                    }
                    if (userinfos.length > 3)
                        SpUtils.put("goldTotal", userinfos[3]);
                    if (userinfos.length > 4)
                        SpUtils.put("diamondTotal", userinfos[4]);
                    if (userinfos.length > 5) {
                        msg.setTypeInfo(userinfos[5]);
                    }
                } else if (infos[2].equals("S2")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("F4")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("S1")) {//公屏消息
                    msg.setMsg(infos[3]);

                    SocketEvent.NewsBean newsBean = new SocketEvent.NewsBean();
                    // The payload is a list of "-" separated entries, each a tag and a value
                    // joined by β; each tag selects one field of the news bean, and a later entry
                    // overwrites an earlier one with the same field.
                    String[] newContents = infos[3].split("-");
                    for (String newContent : newContents) {
                        // When the value after β is empty, split drops it, which is why every
                        // branch checks for a second element.
                        String[] detailInfos = newContent.split("β");
                        if ("W8".equals(detailInfos[0])) {//用户ID
                            if (detailInfos.length > 1)
                                newsBean.setUid(isNull(detailInfos[1]));
                        } else if ("W9".equals(detailInfos[0])) {//礼物ID
                            newsBean.setCmd(detailInfos[0]);
                            if (detailInfos.length > 1) {
                                newsBean.setGiftId(isNull(detailInfos[1]));
                            }
                        } else if ("W7".equals(detailInfos[0])) {//时间
                            if (detailInfos.length > 1) {
                                if (ObjectUtils.isNotEmpty(detailInfos[1])) {
                                    // A 13-character value is read as milliseconds and divided by
                                    // 1000, so 1000000000999 becomes "1000000000". A non-numeric
                                    // value throws here, which drops the whole message through the
                                    // outer catch.
                                    if (detailInfos[1].length() == 13) { //13位毫秒时间戳转为秒
                                        newsBean.setTime(String.valueOf((Long.parseLong(detailInfos[1])) / 1000));
                                    } else {
                                        newsBean.setTime(isNull(detailInfos[1]));
                                    }
                                }
                            }
                        } else if ("W0".equals(detailInfos[0])) {//礼物数量
                            if (detailInfos.length > 1) {
                                newsBean.setGiftCount(isNull(detailInfos[1]));
                            }
                        } else if ("W12".equals(detailInfos[0])) {//荣誉图标 URL
                            if (detailInfos.length > 1) {
                                newsBean.setHonourableUrl(isNull(detailInfos[1]));
                            }
                        } else if ("W13".equals(detailInfos[0])) {//头像地址 URL
                            if (detailInfos.length > 1) {
                                newsBean.setHeadUrl(isNull(detailInfos[1]));
                            }
                        } else if ("W14".equals(detailInfos[0])) {//头像框地址 URL
                            if (detailInfos.length > 1) {
                                newsBean.setHeadFrameUrl(isNull(detailInfos[1]));
                            }
                        } else if ("W15".equals(detailInfos[0])) {//公屏提示
                            if (detailInfos.length > 1) {
                                newsBean.setOtherTip(isNull(detailInfos[1]));
                            }
                        } else if ("W16".equals(detailInfos[0])) {//用户名字是否显示红色
                            if (detailInfos.length > 1) {
                                newsBean.setIsRedName(isNull(detailInfos[1]));
                            }
                        } else if ("W23".equals(detailInfos[0])) {//红包描述
                            if (detailInfos.length > 1) {
                                newsBean.setRedPacDesc(isNull(detailInfos[1]));
                            }
                        } else if ("W24".equals(detailInfos[0])) {//红包唯一 id
                            if (detailInfos.length > 1) {
                                newsBean.setRedPacID(isNull(detailInfos[1]));
                            }
                        } else if ("W22".equals(detailInfos[0])) {//红包结果
                            if (detailInfos.length > 1) {
                                newsBean.setResult(isNull(detailInfos[1]));
                            }
                        } else if ("W1".equals(detailInfos[0]) || "W2".equals(detailInfos[0])
                                || "W3".equals(detailInfos[0]) || "W4".equals(detailInfos[0])
                                || "W5".equals(detailInfos[0]) || "W6".equals(detailInfos[0])) {
                            // W1 to W6 set the command and the text content; W9 also sets the
                            // command, so whichever of these comes last decides it.
                            newsBean.setCmd(detailInfos[0]);
                            if (detailInfos.length > 1) {
                                // Maps substitute characters back into the delimiter characters
                                // the framing uses. replace works on literal text, so ζ becomes a
                                // backslash followed by a pipe.
                                newsBean.setContent(detailInfos[1].replace("δ","α").replace("ε","β").replace("ζ", "\\|")
                                .replace("η", "-").replace("θ", "γ"));
                            }
                        }
                    }
                    msg.setNewsBean(newsBean);
                    // Public-screen messages are handed to MessageJob in the background and not
                    // posted on EventBus here.
                    MyApp.getInstances().getJobManager().addJobInBackground(new MessageJob(msg));
                    return;
                } else if (infos[2].equals("J1")) {
                    //仅转发事件
                } else if (infos[2].equals("Y3")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("Y2") || infos[2].equals("Y9")
                        || infos[2].equals("Y10") || infos[2].equals("Y11")
                        || infos[2].equals("Y8")) {
                    msg.setMsg(infos[3]);
                    // These commands go only to AllMessageJob; the return skips the generic post.
                    MyApp.getInstances().getJobManager().addJobInBackground(new AllMessageJob(msg));
                    return;
                } else if (infos[2].equals("C1")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("C2")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("Q1")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("S0")) {
                    //状态码-用户ID-房间ID-房间信息服务器IP-房间信息服务器端口
                    String[] userinfos = infos[3].split("-");
                    if (userinfos.length > 0)
                        msg.setStatusCode(userinfos[0]);
                    if (userinfos.length > 1)
                        msg.setUseId(userinfos[1]);
                    if (userinfos.length > 2)
                        msg.setRoomId(userinfos[2]);
                    if (userinfos.length > 3)
                        msg.setChatIp(userinfos[3]);
                    if (userinfos.length > 4)
                        msg.setChatPort(userinfos[4]);
                } else if (infos[2].equals("G1")) {//关注
                    EventBus.getDefault().post(new ConcernSuccEvent(infos[3]));
                    return;
                } else if (infos[2].equals("G2")) {//取消关注
                    EventBus.getDefault().post(new CancelConcernEvent(infos[3]));
                    return;
                } else if (infos[2].equals("G3")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G4")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G6")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("Y5")) {
                    //最近消息未读数加一
                    int count = SPUtils.getInstance().getInt("recentNewsTipCount", 0);
                    // Increments the stored unread count; the generic event is still posted
                    // afterwards, with only user name and command set.
                    SPUtils.getInstance().put("recentNewsTipCount", ++count);
                } else if (infos[2].equals("X1")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X5")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X11")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X13")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X9")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X10")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X14")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X3")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("M88")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("L2")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("M66")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X17")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("M19") || infos[2].equals("M20")
                        || infos[2].equals("M21") || infos[2].equals("M22")
                        || infos[2].equals("M23") || infos[2].equals("M24")
                        || infos[2].equals("M12")) {//订单消息
                    // Unlike S1, order messages are both queued to OrderNewsJob and, with no
                    // return, posted as the generic event.
                    msg.setMsg(infos[3]);
                    MyApp.getInstances().getJobManager().addJobInBackground(new OrderNewsJob(msg));
                } else if (infos[2].equals("Z1")) {
                    //仅转发事件
                } else if (infos[2].equals("Z2")) {
                    //仅转发事件
                } else if (infos[2].equals("X7")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("X6")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("G18")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G17")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("R1")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("X16")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("M13")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M14")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M30")) {//查询仓库
                    EventBus.getDefault().post(new BagChange(1, infos[3]));
                    return;
                } else if (infos[2].equals("M34")) {//仓库变化
                    try {
                        // Expects "key:value". A payload without a colon throws on arr[1], and the
                        // exception is swallowed, so no BagChange is posted.
                        String[] arr = infos[3].split(":");
                        EventBus.getDefault().post(new BagChange(2, arr[0], arr[1]));
                    } catch (Exception e) {
                    }
                    return;
                } else if (infos[2].equals("M32")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M5") || infos[2].equals("M6")
                        || infos[2].equals("M7") || infos[2].equals("M17")
                        || infos[2].equals("M9") || infos[2].equals("M10")
                        || infos[2].equals("M11") || infos[2].equals("M15")
                        || infos[2].equals("Y6") || infos[2].equals("Y7")
                        || infos[2].equals("M25") || infos[2].equals("M16")
                        || infos[2].equals("M45") || infos[2].equals("M47")
                        || infos[2].equals("M48") || infos[2].equals("M49")
                        || infos[2].equals("M50") || infos[2].equals("M51")
                        || infos[2].equals("M70")) {//系统消息
                    msg.setMsg(infos[3]);
                    // Also falls through, so system messages reach both SystemNewsJob and EventBus
                    // listeners.
                    MyApp.getInstances().getJobManager().addJobInBackground(new SystemNewsJob(msg));
                } else if (infos[2].equals("Z3")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M35")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("H1")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("H2")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G13")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G7")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G8")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G9")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G10")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G11")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G0")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G12")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("G15") || infos[2].equals("G20") || infos[2].equals("M80")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("A36")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("A29")) {
                    EventBus.getDefault().post(new ConcernEvent(infos[3]));
                    return;
                } else if (infos[2].equals("A37")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("M33")) {
                    msg.setStatusCode(infos[3] + "");

                } else if (infos[2].equals("M36")) {//福利
                    // Marks the welfare flag and at once calls SocketApi.receiveTonghua, then
                    // posts the generic event.
                    SPUtils.getInstance().put("isFuli", true);
                    SocketApi.receiveTonghua();
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("S10")) {//接收通话
                    EventBus.getDefault().post(new ReceiveTonghuaEvent(infos[3]));
                    return;
                } else if (infos[2].equals("Y12")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M3")) {//魅力等级提升
                    try {
                        msg.setStatusCode(infos[3]);//用户等级
                        // A non-numeric level throws and is swallowed, so nothing is stored or
                        // shown.
                        int level = Integer.parseInt(msg.getStatusCode());
                        UserData userData = UserManager.getInstance().getUserData();
                        if (userData != null) {
                            int charmLevel = userData.getUser_charm_lev_number();
                            // Only a rise above the stored level updates UserData and queues
                            // dialog type 5; an equal or lower level is ignored. M4 below does the
                            // same with the treasure level and dialog type 6.
                            if (level > charmLevel) {
                                userData.setUser_charm_lev_number(level);
                                UserManager.getInstance().setUserData(userData);
                                // Without a queue nothing is added, but showTopDialog still runs.
                                if (MyApp.mDialogQueue != null) {
                                    MyApp.mDialogQueue.offer(new DialogType(5, msg));
                                }
                                DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                            }
                        }
                    } catch (Exception e) {

                    }
                    return;
                } else if (infos[2].equals("M4")) {//财富等级提升
                    try {
                        msg.setStatusCode(infos[3]);//用户等级
                        int level = Integer.parseInt(msg.getStatusCode());
                        UserData userData = UserManager.getInstance().getUserData();
                        if (userData != null) {
                            int charmLevel = userData.getUser_treasure_lev_number();
                            if (level > charmLevel) {
                                userData.setUser_treasure_lev_number(level);
                                UserManager.getInstance().setUserData(userData);
                                if (MyApp.mDialogQueue != null) {
                                    MyApp.mDialogQueue.offer(new DialogType(6, msg));
                                }
                                DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                            }
                        }
                    } catch (Exception e) {

                    }
                    return;
                } else if (infos[2].equals("L5")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("L3")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L7")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("DU1")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L6")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L16")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L8")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L17")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L11")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L22")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L18")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L19")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L20")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L9")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("L10")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("M31")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("E0")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("E1")) {
                    msg.setStatusCode(infos[3] + "");
                } else if (infos[2].equals("E4")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("E3")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("E2")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("W22")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("Y13")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("L23")) {
                    EventBus.getDefault().post(new InviteRecordEvent(infos[3] + ""));
                    return;
                } else if (infos[2].equals("E7")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("X91")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("R0")) {
                    msg.setMsg(infos[3] + "");
                    // A "-" payload queues dialog type 3 with the second part only when the first
                    // part is "6"; other first parts show nothing. A payload without "-" queues
                    // dialog type 1 with the whole message. No EventBus event is posted in either
                    // case.
                    if (infos[3].contains("-")) {
                        String[] vData = infos[3].split("-");
                        if (vData[0].equals("6")) {
                            if (MyApp.mDialogQueue != null)
                                MyApp.mDialogQueue.offer(new DialogType(3, vData[1]));
                            DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                        }
                    } else {
                        if (MyApp.mDialogQueue != null)
                            MyApp.mDialogQueue.offer(new DialogType(1, msg));
                        DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                    }
                    return;
                } else if (infos[2].equals("BX06") || infos[2].equals("BX98")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("R4")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("R5")) {
                    msg.setMsg(infos[3] + "");
                } else if (infos[2].equals("M46")) {
                    EventBus.getDefault().post(new CheckEditEvent(infos[3]));
                    return;
                } else if (infos[2].equals("X88")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("M29")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M60")) {
                    // Exactly "1" stores false; any other payload stores true.
                    if ("1".equals(infos[3])) {
                        SPUtils.getInstance().put("show_baiobai_gift", false);
                    } else {
                        SPUtils.getInstance().put("show_baiobai_gift", true);
                    }
                    return;
                } else if (infos[2].equals("Y16")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M38")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M39")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M37")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M61")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M62")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M79")) {
                    msg.setStatusCode(infos[3]);
                    EventBus.getDefault().post(new CallReCoredEnity(msg.getStatusCode()));
                    return;
                } else if (infos[2].equals("M76")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("M81")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("M78")) {
                    EventBus.getDefault().post(new SetVoicePriceEvent(infos[3]));
                    return;
                } else if (infos[2].equals("M77")) {
                    msg.setStatusCode(infos[3]);
                } else if (infos[2].equals("M71")) {
                    String content = infos[3];
                    // With a "-" the flag and image are stored and NewWelfareEvent is posted.
                    // Without one, no return is reached and only the generic event is posted.
                    if (content.contains("-")) {
                        String[] vData = content.split("-");
                        if (!vData[0].equals("0")) {
                            SPUtils.getInstance().put("isFuli", true);
                            SPUtils.getInstance().put("imgFuli", vData[1]);
                        } else {
                            SPUtils.getInstance().put("isFuli", false);
                        }
                        EventBus.getDefault().post(new NewWelfareEvent(vData[0], vData[1]));
                        return;
                    }
                } else if (infos[2].equals("M72")) {
                    EventBus.getDefault().post(new IdleAnchorEvent(infos[3]));
                    return;
                } else if (infos[2].equals("M90")) {
                    EventBus.getDefault().post(new ExchangeTxtEvent(infos[3]));
                    return;
                } else if (infos[2].equals("Z11")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("Z10")) {
                    msg.setMsg(infos[3]);
                    EventBus.getDefault().post(new SmashResultEvent(msg));
                    return;
                } else if (infos[2].equals("Z12")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("P13")) {
                    msg.setMsg(infos[3]);
                } else if (infos[2].equals("P10")) {
                    EventBus.getDefault().post(new MatchResultEvent(infos[3]));
                    return;
                } else if (infos[2].equals("P14")) {
                    msg.setMsg(infos[3]);
                    EventBus.getDefault().post(new CallToSeiyuuEvent(msg));
                    return;
                } else if (infos[2].equals("P11")) {
                    msg.setMsg(infos[3]);
                    EventBus.getDefault().post(new GrabOrderEvent(msg));
                    return;
                } else if (infos[2].equals("M100")) {//声音修改
                    msg.setMsg(infos[3]);
                    EventBus.getDefault().post(new UpdateVoiceEvent(infos[3]));
                    return;
                }
                // Reached by every branch without a return, including command codes not listed
                // above; those arrive with only userName and cmId set.
                EventBus.getDefault().post(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Sending callbacks only log each packet's hash, progress and data; they change no state.
     */
    private SocketClientSendingDelegate socketClientSendingDelegate = new SocketClientSendingDelegate() {
        @Override
        public void onSendPacketBegin(SocketClient client, SocketPacket sendingPacket) {
            AppLog.e("zs", "SocketClient: onSendPacketBegin: " + sendingPacket.hashCode() + "   " + Arrays.toString(sendingPacket.getData()));
        }

        @Override
        public void onSendPacketCancel(SocketClient client, SocketPacket cancelPacket) {
            AppLog.e("zs", "SocketClient: onSendPacketCancel: " + cancelPacket.hashCode());
        }

        @Override
        public void onSendingPacketInProgress(SocketClient client, SocketPacket sendingPacket, float progress, int sendedLength) {
            AppLog.e("zs", "SocketClient: onSendingPacketInProgress: " + sendingPacket.hashCode() + " : " + progress + " : " + sendedLength);
        }

        @Override
        public void onSendPacketEnd(SocketClient client, SocketPacket sendPacket) {
            AppLog.e("zs", "SocketClient: onSendPacketEnd: " + sendPacket.hashCode());
        }
    };

    /**
     * Receiving callbacks only log; parsed content is handled in onResponse.
     */
    private SocketClientReceivingDelegate socketClientReceivingDelegate = new SocketClientReceivingDelegate() {
        @Override
        public void onReceivePacketBegin(SocketClient client, SocketResponsePacket responsePacket) {
            AppLog.e("zs", "SocketClient: onReceivePacketBegin: " + responsePacket.hashCode());
        }

        @Override
        public void onReceivePacketEnd(SocketClient client, SocketResponsePacket responsePacket) {
            AppLog.e("zs", "SocketClient: onReceivePacketEnd: " + responsePacket.hashCode());
        }

        @Override
        public void onReceivePacketCancel(SocketClient client, SocketResponsePacket cancelPacket) {
            AppLog.e("zs", "SocketClient: onReceivePacketCancel: " + cancelPacket.hashCode());
        }

        @Override
        public void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket responsePacket, float progress, int receivedLength) {
            AppLog.e("zs", "SocketClient: onReceivingPacketInProgress: " + responsePacket.hashCode() + " : " + progress + " : " + receivedLength);
        }
    };

    /**
     * Lets callers mark a drop as user-caused without the full teardown done by disconnect; while
     * it is true, onDisconnected schedules no retry.
     */
    public void setUserExit(boolean userExit) {
        isUserExit = userExit;
    }

    /**
     * Returns "" for null and the input otherwise, so bean fields are set to text and not to null.
     */
    private String isNull(String str) {
        if (str == null) return "";
        return str;
    }
}
