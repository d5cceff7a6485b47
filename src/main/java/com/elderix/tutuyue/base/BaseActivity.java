/*
 * Serves as the common parent of the app's screens. onCreate inflates the subclass layout, lays a
 * barrage overlay on top, binds views and attaches the presenter, and only then runs initView,
 * initListener and initData. Every instance registers on the EventBus, so each open screen
 * receives every SocketEvent; onReceiveSocketEvent routes it by event id and command id to
 * overridable hooks, most of them empty here. A few hooks carry built-in flows: version update,
 * call-fee reminders, recharge and task reward dialogs, medal and live-push dialogs, and a
 * nine-slot egg-smash board whose fields are shared between its dialog callbacks and the result
 * subscriber. onDestroy undoes the registrations made in onCreate.
 */
package com.elderix.tutuyue.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbDadaManage;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.event.DialogShowTip;
import com.elderix.project.event.SmashResultEvent;
import com.elderix.project.listen.PlaySvgaListener;
import com.elderix.project.model.McvIconData;
import com.elderix.project.model.SmashData;
import com.elderix.project.model.SmashEggData;
import com.elderix.project.module.call.ReceiveCallActivity;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.project.module.live.adapter.SmashAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.PushData;
import com.elderix.tutuyue.bean.RechargeAwardData;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.VersionEntity;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvp.IView;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.adapter.LotteryResultAdapter;
import com.elderix.tutuyue.mvpactivity.live.BaseLiveActivity;
import com.elderix.tutuyue.mvpactivity.live.adapter.TaskScAdapter;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogManger;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.DownloadListener;
import com.elderix.tutuyue.utils.DownloadManager;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtils;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.utils.rx.RxLifecycleCompositor;
import com.elderix.tutuyue.widget.BaseDialog;
import com.elderix.tutuyue.widget.EasyAlertDialog;
import com.elderix.tutuyue.widget.ProgressLoadingDialog;
import com.elderix.tutuyue.widget.RotateTextView;
import com.elderix.tutuyue.widget.ScreenSwitch;
import com.elderix.tutuyue.widget.danmu.DanmuAdapter;
import com.umeng.analytics.MobclickAgent;
import com.bralaren.gen.DaoSession;
import com.bralaren.gen.UserMedalBeanDao;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Generic over the presenter type so mPresenter is typed for subclasses. As IView it receives
 * loading calls from the presenter, and as a network listener it reacts to connectivity. As
 * SocketInterface it must provide every socket hook, so the class carries many empty methods for
 * subclasses to override.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements IView, NetworkUtils.OnNetworkStatusChangedListener, SocketInterface {
    public static int SCAN_QUEST_CODE = 0;
    /**
     * Static, so one instance is shared by all screens. showExitDialogToOther skips building a new
     * dialog while this one is showing, both of its buttons reset it to null, and the onDestroy of
     * any screen also drops the reference.
     */
    private static EasyAlertDialog easyAlertDialog;
    /**
     * Stays null for the splash and login screens and after onDestroy; every path here that adds a
     * barrage item checks for null first.
     */
    DanmuContainerView barrageView;
    /**
     * Set in onCreate before initView runs. Subclasses and the reward, medal and user lookups here
     * can therefore query the local database from their first callback on.
     */
    public DaoSession daoSession;
    private FragmentManager fragmentManager;
    /**
     * Holds the call-fee reminder sheet. showCallTip dismisses a showing one before replacing it,
     * and onDestroy dismisses it only when it is still showing.
     */
    DialogPlus mDialog;
    /**
     * Result of loadPresenter; it may be null, and every use here checks for that first.
     */
    protected P mPresenter;
    private ProgressLoadingDialog mProgressDialog;
    private Unbinder mUnBinder;
    /**
     * The fragment last passed to showFragment; it is hidden before the next target is shown in
     * fl_content.
     */
    private BaseFragment showFragment;
    /**
     * Created on the first showSmashEgg of this screen and reused by later boards. The click
     * listeners and the result subscriber write slot changes through it.
     */
    private SmashAdapter smashAdapter;
    /**
     * Nine slots built by receviceSmashData; it stays null until a Z11 event arrives. Slot
     * positions double as the indexes sent in smash requests and read back from results.
     */
    private List<SmashData> smashDataList;
    /**
     * Both labels point at views of the most recently shown smash dialog and are null before any
     * board opens; Z12 updates refresh them only when they are set.
     */
    private TextView tvSmashCnt;
    private TextView tvSmashPrice;
    private Dialog versionDialog;
    protected View view;
    /**
     * Time in milliseconds of the last accepted smash tap. A new tap on an unopened egg needs more
     * than 2000 ms since then, and each result event resets it to 0 so the next tap is accepted at
     * once.
     */
    private long clickTime = 0;
    /**
     * Kept as the raw strings from the Z12 payload. The count is parsed with Integer.parseInt when
     * a smash is sent, and these defaults are only what the board shows before the first Z12
     * arrives.
     */
    private String smashCnt = "0";
    private String smashPrice = "10";
    /**
     * True from an accepted smash tap until a result event, an animation finish or a tap on an
     * opened slot. While it is true, the refresh button on the board sends nothing.
     */
    private boolean isRunning = false;

    /**
     * Layout resource that getView inflates during onCreate, before views are bound.
     */
    protected abstract int getLayoutId();

    /**
     * Called last in onCreate, after initView and initListener, so views and listeners already
     * exist when data starts arriving.
     */
    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initView();

    /**
     * Called after ButterKnife binding. A null result is allowed and simply means no attachView or
     * detachView call ever happens.
     */
    protected abstract P loadPresenter();

    /**
     * The setup order matters. The content view must be set before the overlay is added and before
     * ButterKnife binds. The DAO session and presenter must exist before initCommonData attaches
     * the view, and the three init hooks run last so subclasses see a fully prepared screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentManager = getSupportFragmentManager();
        setContentView(getView());
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // subclass that registered earlier from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NetworkUtils.registerNetworkStatusChangedListener(this);
        String localClassName = getClass().getSimpleName();
        // The overlay is skipped by comparing simple class names. A subclass with either name, in
        // any package, gets no barrageView, and every barrage add becomes a no-op.
        if (!"SplashActivity".equals(localClassName) && !"LoginActivity2".equals(localClassName)) {
            this.barrageView = new DanmuContainerView(this);
            DanmuAdapter mAdapter = new DanmuAdapter(this);
            this.barrageView.setAdapter(mAdapter);
            // Speed and gravity values are passed straight to the overlay library's view.
            this.barrageView.setSpeed(4);
            this.barrageView.setGravity(7);
            // -1 is MATCH_PARENT, so the strip spans the full width, 160 dp tall and 50 dp down
            // from the top. addContentView places it over the inflated layout rather than
            // replacing it.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, ScreenUtil.dip2px(160.0f));
            flp.topMargin = ScreenUtil.dip2px(50.0f);
            addContentView(this.barrageView, flp);
        }
        this.daoSession = DbHelper.getInstance().getDaoSession();
        this.mUnBinder = ButterKnife.bind(this);
        this.mPresenter = loadPresenter();
        // This registration is paired with remove in onDestroy; last() on this manager decides
        // which screen applies task rewards.
        CActivityManager.getInstance().addNew(this);
        initCommonData();
        initView();
        initListener();
        initData();
    }

    /**
     * Attaches this screen to the presenter so presenter callbacks such as showLoading land here;
     * it is skipped when loadPresenter returned null.
     */
    private void initCommonData() {
        P p = this.mPresenter;
        if (p != null) {
            p.attachView(this);
        }
    }

    /**
     * Inflates with a null parent so the layout's own root is used, and keeps the result in view
     * for subclasses. A second call inflates a fresh tree and overwrites the field.
     */
    public View getView() {
        this.view = View.inflate(this, getLayoutId(), null);
        return this.view;
    }

    /**
     * Any earlier loading dialog is hidden first so only one is tracked. The new one is built on
     * the top activity, which need not be this screen, with an empty message.
     */
    @Override
    public void showLoading() {
        hideLoading();
        this.mProgressDialog = CommonUtils.showLoadingDialog(ActivityUtils.getTopActivity(), "");
    }

    @Override
    public void showLoading(String msg) {
        hideLoading();
        this.mProgressDialog = CommonUtils.showLoadingDialog(ActivityUtils.getTopActivity(), msg);
    }

    /**
     * Only a showing dialog is dismissed. The field keeps the old instance until the next
     * showLoading replaces it.
     */
    @Override
    public void hideLoading() {
        ProgressLoadingDialog progressLoadingDialog = this.mProgressDialog;
        if (progressLoadingDialog != null && progressLoadingDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
    }

    public void toast(String info) {
        ToastUtils.showShort(info);
    }

    /**
     * Logs under this screen's runtime class, so messages from subclasses carry the subclass name.
     */
    public void LogE(String msg) {
        AppLog.e(getClass(), msg);
    }

    /**
     * Each registered screen receives the update event and builds its own dialog, on the main
     * thread as the subscription requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(VersionEntity entity) {
        showNoticeDialog(entity);
    }

    /**
     * The event id picks the channel: -1 and 1 report the main socket state, 2 carries main socket
     * messages, and -2 marks a payload that could not be parsed. 3 and 4 report the chat room
     * socket state, and 5 carries chat room messages. Inside ids 2 and 5 the command id picks the
     * hook. Some command ids, such as E0 to E3 and F4, reach different hooks depending on which
     * socket delivered them, and a command id with no branch is dropped silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSocketEvent(SocketEvent event) {
        if (event.getEventId() == -1) {
            connectDisconnect();
        } else if (event.getEventId() == 1) {
            connectSuccess();
        } else if (event.getEventId() == 2) {
            // On status 206 the whole session is torn down. Both sockets disconnect, tracked
            // screens are cleared, and stored preferences and room names are wiped. Then the login
            // screen opens, the floating window is dismissed and any live room screen is finished.
            // The return keeps recLoginMsg from seeing this status; every other L1 status goes to
            // it.
            if ("L1".equals(event.getCmId())) {
                if ("206".equals(event.getStatusCode())) {
                    toast("\u60a8\u7684\u8d26\u53f7\u5df2\u88ab\u6324\u4e0b\u7ebf\uff01");
                    SocketManger.getInstance().disconnect();
                    ChatRoomSocketManger.getInstance().disconnect();
                    CActivityManager.getInstance().clearAll();
                    SpUtils.clear();
                    AppContants.roomNames.clear();
                    startActivity(new Intent(this, LoginActivity2.class));
                    WindowUtil.getInstance().dismissWindow(true);
                    if (ActivityUtils.isActivityExistsInStack(BaseLiveActivity.class)) {
                        ActivityUtils.finishActivity(BaseLiveActivity.class);
                    }
                    return;
                }
                recLoginMsg(event);
            } else if ("S2".equals(event.getCmId())) {
                recSendMsgResponce(event);
            } else if ("F4".equals(event.getCmId())) {
                recBagSendMsgResponce(event);
            } else if ("S1".equals(event.getCmId())) {
                recviceMsgResponce(event);
            } else if ("J1".equals(event.getCmId())) {
                recForceClose();
            } else if ("Y2".equals(event.getCmId())) {
                // The status code is overwritten with "1" before the hand-off, so the handler sees
                // "1" whatever the server sent; Y10 below does the same with "2".
                event.setStatusCode("1");
                recviceY2MsgResponce(event);
            } else if (!"Y9".equals(event.getCmId())) {
                if ("Y10".equals(event.getCmId())) {
                    event.setStatusCode("2");
                    recviceAdminMsgResponce(event);
                } else if ("Y8".equals(event.getCmId())) {
                    recviceY8AllMsgResponce(event);
                } else if ("A36".equals(event.getCmId())) {
                    onReceiveZhuboStatus(event);
                } else if ("A37".equals(event.getCmId())) {
                    onReceiveApplyZhuboStatus(event);
                } else if ("C1".equals(event.getCmId())) {
                    recviceRevokeMsg(event);
                } else if ("C2".equals(event.getCmId())) {
                    recviceSendRevokeResponce(event);
                } else if ("Q1".equals(event.getCmId())) {
                    recviceExitAPPResponce(event);
                } else if ("S0".equals(event.getCmId())) {
                    recCreatRoom(event);
                } else if ("T0".equals(event.getCmId())) {
                    // Status 778 repeats the teardown used for 206, except that stored preferences
                    // are kept and this screen also finishes itself. Any other T0 status does
                    // nothing.
                    if ("778".equals(event.getStatusCode())) {
                        toast("\u804a\u5929\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u91cd\u65b0\u767b\u5f55");
                        SocketManger.getInstance().disconnect();
                        ChatRoomSocketManger.getInstance().disconnect();
                        CActivityManager.getInstance().clearAll();
                        AppContants.roomNames.clear();
                        startActivity(new Intent(this, LoginActivity2.class));
                        WindowUtil.getInstance().dismissWindow(true);
                        if (ActivityUtils.isActivityExistsInStack(BaseLiveActivity.class)) {
                            ActivityUtils.finishActivity(BaseLiveActivity.class);
                        }
                        finish();
                    }
                } else if ("Y3".equals(event.getCmId())) {
                    // Only status 999 gives feedback; other Y3 results are ignored.
                    if ("999".equals(event.getStatusCode())) {
                        toast("\u5173\u952e\u5b57\u4e0d\u5408\u6cd5");
                    }
                } else if ("G3".equals(event.getCmId())) {
                    recLookPersonRsponse(event);
                } else if ("G4".equals(event.getCmId())) {
                    recBlackPersonRsponse(event);
                } else if ("G6".equals(event.getCmId())) {
                    recCancelBlackPersonRsponse(event);
                } else if ("G18".equals(event.getCmId())) {
                    recLoginStateRsponse(event);
                } else if ("G17".equals(event.getCmId())) {
                    recSetChatFeeRsponse(event);
                } else if ("X7".equals(event.getCmId())) {
                    // Balances arrive under two command ids each, through the same two hooks: X7
                    // and M14 store diamonds, X6 and M13 store coins.
                    recDemonRsponse(event.getMsg());
                } else if ("X6".equals(event.getCmId())) {
                    recCoinRsponse(event.getMsg());
                } else if ("X16".equals(event.getCmId())) {
                    recExchangeCoinsResponce(event);
                } else if ("M13".equals(event.getCmId())) {
                    recCoinRsponse(event.getMsg());
                } else if ("M14".equals(event.getCmId())) {
                    recDemonRsponse(event.getMsg());
                } else if ("L2".equals(event.getCmId())) {
                    recCompleteMaterial(event.getStatusCode());
                } else if ("Z3".equals(event.getCmId())) {
                    recRewardRsponse(event);
                } else if ("R1".equals(event.getCmId())) {
                    recSignRsponse(event);
                } else if ("M35".equals(event.getCmId())) {
                    // The hook runs first and the toast follows, so a subclass that overrides
                    // receviceBlack still gets the message shown.
                    receviceBlack(event);
                    toast("\u5df2\u88ab\u5bf9\u65b9\u52a0\u5165\u9ed1\u540d\u5355\uff01");
                } else if ("M36".equals(event.getCmId())) {
                    onRecTonghua(event);
                } else if ("Y12".equals(event.getCmId())) {
                    onRecY12Result(event);
                } else if ("L5".equals(event.getCmId())) {
                    receviceLianghaoResponse(event);
                } else if ("L3".equals(event.getCmId())) {
                    receviceUpdateLianghao(event);
                } else if ("L7".equals(event.getCmId())) {
                    receviceClearUserId(event);
                } else if ("DU1".equals(event.getCmId())) {
                    receviceLogout(event);
                } else if ("L6".equals(event.getCmId())) {
                    receviceBuyLianghao(event);
                } else if ("L16".equals(event.getCmId())) {
                    receviceBuyHeadFrame(event);
                } else if ("L8".equals(event.getCmId())) {
                    receviceBuyCar(event);
                } else if ("L17".equals(event.getCmId())) {
                    receviceAllHeadFrame(event);
                } else if ("L11".equals(event.getCmId())) {
                    receviceAllCar(event);
                } else if ("L22".equals(event.getCmId())) {
                    receviceCurrentFrame(event);
                } else if ("L18".equals(event.getCmId())) {
                    receviceUpdateFrame(event);
                } else if ("L19".equals(event.getCmId())) {
                    receviceDeleteFrame(event);
                } else if ("L9".equals(event.getCmId())) {
                    receviceUpdateCar(event);
                } else if ("L10".equals(event.getCmId())) {
                    receviceDeleteCar(event);
                } else if ("L20".equals(event.getCmId())) {
                    receviceCurrentCar(event);
                } else if ("M31".equals(event.getCmId())) {
                    receviceXun(event);
                } else if ("E0".equals(event.getCmId())) {
                    receviceSendRedPkgResult(event);
                } else if ("E1".equals(event.getCmId())) {
                    receviceChaiRedPkgResult(event);
                } else if ("E4".equals(event.getCmId())) {
                    receviceRedPkgDetail(event);
                } else if ("E3".equals(event.getCmId())) {
                    receviceRedSendPkgDetail(event);
                } else if ("W22".equals(event.getCmId())) {
                    receviceGifPos(event);
                } else if ("E2".equals(event.getCmId())) {
                    recevicePacket(event);
                } else if ("Y13".equals(event.getCmId())) {
                    receviceZhiboPacket(event);
                } else if ("E7".equals(event.getCmId())) {
                    recevicePayRedFee(event);
                } else if ("X91".equals(event.getCmId())) {
                    receviceGetRechargeMoney(event);
                } else if ("BX06".equals(event.getCmId()) || "BX98".equals(event.getCmId())) {
                    receviceRechargeAward(event);
                } else if ("R4".equals(event.getCmId())) {
                    receviceYinka(event);
                } else if ("R5".equals(event.getCmId())) {
                    receviceJinka(event);
                } else if ("M29".equals(event.getCmId())) {
                    receviceTaskReward(event);
                } else if ("Y16".equals(event.getCmId())) {
                    receviceGaobai(event);
                } else if ("M37".equals(event.getCmId())) {
                    recevicePushLive(event);
                } else if ("M38".equals(event.getCmId())) {
                    receviceGreet(event);
                } else if ("M39".equals(event.getCmId())) {
                    recevicePrivateChat(event);
                } else if ("M61".equals(event.getCmId())) {
                    receviceGenfUserInfo(event);
                } else if ("M62".equals(event.getCmId())) {
                    receviceCalltoLive(event);
                } else if ("M76".equals(event.getCmId())) {
                    receviceCallFee(event);
                } else if ("M81".equals(event.getCmId())) {
                    receviceCallDetail(event);
                } else if ("M77".equals(event.getCmId())) {
                    receviceCallComment(event);
                } else if ("M72".equals(event.getCmId())) {
                    receviceCallInfo(event);
                } else if ("Z11".equals(event.getCmId())) {
                    receviceSmashData(event);
                } else if ("Z12".equals(event.getCmId())) {
                    // The payload is "count-price": "3-10" sets smashCnt to "3" and smashPrice to
                    // "10", then refreshes any open board labels. A payload without '-', such as
                    // "5", still sets smashCnt to "5" before msgs[1] throws, and the catch drops
                    // the rest.
                    try {
                        String[] msgs = event.getMsg().split("-");
                        this.smashCnt = msgs[0];
                        this.smashPrice = msgs[1];
                        if (this.tvSmashPrice != null) {
                            this.tvSmashPrice.setText("\u6bcf\u6b21\u7838\u8981" + this.smashPrice);
                        }
                        if (this.tvSmashCnt != null) {
                            this.tvSmashCnt.setText("\u514d\u8d39\u6b21\u6570" + this.smashCnt + "\u6b21");
                        }
                    } catch (Exception e) {
                    }
                } else if ("P13".equals(event.getCmId())) {
                    // Opens the incoming-call screen from the top activity, in a new task with
                    // CLEAR_TOP, and marks it with isMatch true, which the base M62 path does not
                    // set. The JSON parse sits outside any try, so a bad payload throws out of
                    // this subscriber.
                    Intent intent = new Intent();
                    intent.setClass(ActivityUtils.getTopActivity(), ReceiveCallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    PushData data = new Gson().fromJson(event.getMsg(), PushData.class);
                    bundle.putSerializable("data", data);
                    bundle.putBoolean("isMatch", true);
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            }
        } else if (event.getEventId() == -2) {
            // A -2 event only toasts; no hook is called.
            toast("\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef");
        } else if (event.getEventId() == 3) {
            chatroomConnectSuccess();
        } else if (event.getEventId() == 4) {
            chatroomconnectDisconnect();
        } else if (event.getEventId() == 5 && !isFinishing()) {
            // a room screen that is closing leaves the room socket's answers to the one after it
            if ("L1".equals(event.getCmId())) {
                recChatRoomLoginMsg(event);
            } else if ("S4".equals(event.getCmId())) {
                joinChatRoom(event);
            } else if ("S7".equals(event.getCmId())) {
                exitChatRoomResponce(event);
            } else if ("S9".equals(event.getCmId())) {
                sendChatRoomResponce(event);
            } else if ("S5".equals(event.getCmId()) || "D1".equals(event.getCmId())) {
                recChatRoom(event);
            } else if ("S6".equals(event.getCmId())) {
                recChatRoomList(event);
            } else if ("S8".equals(event.getCmId())) {
                recJoinRoomRsponse(event);
            } else if ("T0".equals(event.getCmId())) {
                if ("778".equals(event.getStatusCode())) {
                    SocketManger.getInstance().disconnect();
                    ChatRoomSocketManger.getInstance().disconnect();
                    CActivityManager.getInstance().clearAll();
                    AppContants.roomNames.clear();
                    startActivity(new Intent(this, LoginActivity2.class));
                    WindowUtil.getInstance().dismissWindow(true);
                    if (ActivityUtils.isActivityExistsInStack(BaseLiveActivity.class)) {
                        ActivityUtils.finishActivity(BaseLiveActivity.class);
                    }
                    finish();
                }
            } else if ("Y3".equals(event.getCmId())) {
                if ("999".equals(event.getStatusCode())) {
                    toast("\u5173\u952e\u5b57\u4e0d\u5408\u6cd5");
                }
            } else if ("M13".equals(event.getCmId())) {
                recCoinRsponse(event.getMsg());
            } else if ("Z3".equals(event.getCmId())) {
                recRewardRsponse(event);
            } else if ("Y2".equals(event.getCmId())) {
                event.setStatusCode("1");
                recviceY2MsgResponce(event);
            } else if (!"Y9".equals(event.getCmId())) {
                // On the room socket the admin message arrives as Y11 rather than Y10, with the
                // same status rewrite to "2".
                if ("Y11".equals(event.getCmId())) {
                    event.setStatusCode("2");
                    recviceAdminMsgResponce(event);
                } else if ("F4".equals(event.getCmId())) {
                    // The same F4 command goes to recBagSendMsgResponce on the main socket but to
                    // recRoomBagRsponse here.
                    recRoomBagRsponse(event);
                } else if ("S3".equals(event.getCmId())) {
                    recRoomJiesanRsponse(event);
                } else if ("A7".equals(event.getCmId())) {
                    recMicResponce(event);
                } else if ("A8".equals(event.getCmId())) {
                    recPaiMicResponce(event);
                } else if ("A19".equals(event.getCmId())) {
                    recMicDetail(event);
                } else if ("A10".equals(event.getCmId())) {
                    recXiamic(event);
                } else if ("A6".equals(event.getCmId())) {
                    recMicType(event);
                } else if ("A17".equals(event.getCmId())) {
                    recSetLiveBg(event);
                } else if ("A34".equals(event.getCmId())) {
                    onReceiveThreeRank(event);
                } else if ("A38".equals(event.getCmId()) || "A39".equals(event.getCmId()) || "A40".equals(event.getCmId())) {
                    onReceiveOpenChat(event);
                } else if ("A22".equals(event.getCmId())) {
                    onReceiveInviteBaoMic(event);
                } else if ("A23".equals(event.getCmId())) {
                    onReceiveBaoMic(event);
                } else if ("A24".equals(event.getCmId())) {
                    onLockMicResponce(event);
                } else if ("A26".equals(event.getCmId())) {
                    onRecLockMic(event);
                } else if ("A21".equals(event.getCmId())) {
                    onForceMicResponce(event);
                } else if ("A25".equals(event.getCmId())) {
                    onBlockMicResponce(event);
                } else if ("A27".equals(event.getCmId())) {
                    onRecBlockMic(event);
                } else if ("A2".equals(event.getCmId())) {
                    onRecRoomMangerList(event);
                } else if ("A4".equals(event.getCmId())) {
                    onDelRoomMangerResponce(event);
                } else if ("A3".equals(event.getCmId())) {
                    onSetRoomMangerResponce(event);
                } else if ("A5".equals(event.getCmId())) {
                    onRecRoomMangeChange(event);
                } else if ("A13".equals(event.getCmId())) {
                    onRecJinya(event);
                } else if ("A15".equals(event.getCmId())) {
                    onRecTiExitRoom(event);
                } else if ("A20".equals(event.getCmId())) {
                    onRecLiveCount(event);
                } else if ("A33".equals(event.getCmId())) {
                    onRecMeili(event);
                } else if ("S2".equals(event.getCmId())) {
                    recSendMsgResponce(event);
                } else if ("A1".equals(event.getCmId())) {
                    recviceCreateRoomResponce(event);
                } else if ("M43".equals(event.getCmId())) {
                    receviceSingleRoom(event);
                } else if ("M14".equals(event.getCmId())) {
                    recDemonRsponse(event.getMsg());
                } else if ("A32".equals(event.getCmId())) {
                    receviceMicType(event);
                } else if ("A42".equals(event.getCmId())) {
                    receviceMicVoice(event);
                } else if ("A43".equals(event.getCmId())) {
                    receviceMaxManagePeople(event);
                } else if ("Y13".equals(event.getCmId())) {
                    receviceZhiboPacket(event);
                } else if ("E0".equals(event.getCmId())) {
                    receviceZhiboCreatePacket(event);
                } else if ("E5".equals(event.getCmId())) {
                    receviceQryPacResult(event);
                } else if ("E1".equals(event.getCmId())) {
                    receviceZhiboChaiResult(event);
                } else if ("E6".equals(event.getCmId())) {
                    receviceRedPacDetail(event);
                } else if ("E3".equals(event.getCmId())) {
                    receviceZhiboRedSendPkgDetail(event);
                } else if ("N1".equals(event.getCmId())) {
                    receviceCreateGameResponse(event);
                } else if ("N2".equals(event.getCmId())) {
                    receviceOtherInviteResponse(event);
                } else if ("N3".equals(event.getCmId())) {
                    receviceGameAgreeResponse(event);
                } else if ("N01".equals(event.getCmId())) {
                    receviceGameState(event);
                } else if ("N20".equals(event.getCmId())) {
                    receviceGameDetail(event);
                } else if ("N22".equals(event.getCmId())) {
                    receviceInviteGameResponse(event);
                } else if ("E2".equals(event.getCmId())) {
                    receviceChaiZhiboPacket(event);
                } else if ("N4".equals(event.getCmId())) {
                    recevicePrepareGame(event);
                } else if ("N14".equals(event.getCmId())) {
                    receviceTiGameResult(event);
                } else if ("N0".equals(event.getCmId())) {
                    receviceGameBeginResult(event);
                } else if ("N5".equals(event.getCmId())) {
                    receviceYaoshaiziResult(event);
                } else if ("N66".equals(event.getCmId())) {
                    receviceYaoshaiziResult(event);
                } else if ("N13".equals(event.getCmId())) {
                    receviceBeginjiao(event);
                } else if ("N12".equals(event.getCmId())) {
                    receviceShaiziResult(event);
                } else if ("SN0".equals(event.getCmId())) {
                    receviceListShaiziResult(event);
                } else if ("N6".equals(event.getCmId())) {
                    receviceJiaoPaiResponce(event);
                } else if ("N77".equals(event.getCmId())) {
                    receviceDelayJiaoPaiResponce(event);
                } else if ("N17".equals(event.getCmId())) {
                    receviceToKaipai(event);
                } else if ("N7".equals(event.getCmId())) {
                    receviceKaipaiResponce(event);
                } else if ("F7".equals(event.getCmId())) {
                    receviceSomeoneKaipai(event);
                } else if ("N00".equals(event.getCmId())) {
                    receviceGameResult(event);
                } else if ("N15".equals(event.getCmId())) {
                    receviceDamaoxianResponce(event);
                } else if ("N21".equals(event.getCmId())) {
                    receviceDamaoxianList(event);
                } else if ("N31".equals(event.getCmId())) {
                    receviceFaileList(event);
                } else if ("N8".equals(event.getCmId())) {
                    recevicePiResponce(event);
                } else if ("F8".equals(event.getCmId())) {
                    receviceBeipi(event);
                } else if ("N9".equals(event.getCmId())) {
                    receviceFanPiResponce(event);
                } else if ("N10".equals(event.getCmId())) {
                    receviceAgreePiResponce(event);
                } else if ("F9".equals(event.getCmId())) {
                    receviceBeiFanpi(event);
                } else if ("N11".equals(event.getCmId())) {
                    receviceAgreeFanPiResponce(event);
                } else if ("Time".equals(event.getCmId())) {
                    receviceServiceTime(event);
                } else if ("N30".equals(event.getCmId())) {
                    receviceEndGameGift(event);
                } else if ("N32".equals(event.getCmId())) {
                    receviceEndBaoxiang(event);
                } else if ("N33".equals(event.getCmId())) {
                    receviceBaoxiangList(event);
                } else if ("BX02".equals(event.getCmId())) {
                    receviceSendBaoxiang(event);
                } else if ("BX66".equals(event.getCmId())) {
                    receviceOpenBaoxiang(event);
                } else if ("M52".equals(event.getCmId())) {
                    receviceZhuboNotice(event);
                } else if ("M63".equals(event.getCmId())) {
                    receviceLoveChange(event);
                } else if ("M64".equals(event.getCmId())) {
                    receviceUpdateRoomConfigCode(event);
                } else if ("M67".equals(event.getCmId())) {
                    receviceShowAiyi(event);
                } else if ("M68".equals(event.getCmId())) {
                    receviceUpdateRoomConfig(event);
                } else if ("M69".equals(event.getCmId())) {
                    receviceForbidLive(event);
                }
            }
        }
    }

    /**
     * Converts the event with CommonUtils.Y2ToBean and queues the bean on the barrage overlay;
     * parse failures are printed and dropped.
     */
    protected void recviceAllMsgResponce(SocketEvent event) {
        try {
            MsgBean bean = CommonUtils.Y2ToBean(event);
            if (bean != null && this.barrageView != null) {
                this.barrageView.addDanmu(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Y8 message becomes one barrage item of news type 8. The same bean is then passed to
     * recviceY8ToOthersAllMsgResponce, even on screens without an overlay.
     */
    protected void recviceY8AllMsgResponce(SocketEvent event) {
        try {
            // For "[h.png]Hi" the url is "h.png" and the content is "Hi". A payload without ']'
            // makes substring throw, which the catch prints and drops.
            String msg = event.getMsg();
            MsgBean bean = new MsgBean();
            // message format: [headUrl]content
            String headUrl = msg.substring(msg.indexOf("[") + 1, msg.indexOf("]"));
            String content = msg.substring(msg.indexOf("]") + 1);
            bean.setHeadUrl(headUrl);
            bean.setContent(content);
            bean.setNewsType(8);
            if (this.barrageView != null) {
                this.barrageView.addDanmu(bean);
            }
            recviceY8ToOthersAllMsgResponce(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; screens that track the main socket override this and the other connection
     * hooks below.
     */
    protected void connectDisconnect() {
    }

    protected void connectSuccess() {
    }

    protected void chatroomConnectSuccess() {
    }

    protected void chatroomconnectDisconnect() {
    }

    protected void joinChatRoom(SocketEvent event) {
    }

    protected void exitChatRoomResponce(SocketEvent event) {
    }

    protected void sendChatRoomResponce(SocketEvent event) {
    }

    protected void recChatRoomList(SocketEvent event) {
    }

    /**
     * Called after the Y8 barrage item is added, so overrides can show the same bean elsewhere.
     */
    protected void recviceY8ToOthersAllMsgResponce(MsgBean bean) {
    }

    protected void recLookPersonRsponse(SocketEvent event) {
    }

    protected void recBlackPersonRsponse(SocketEvent event) {
    }

    protected void recCancelBlackPersonRsponse(SocketEvent event) {
    }

    protected void recConcernRsponse(SocketEvent event) {
    }

    protected void recCompleteMaterial(String status) {
    }

    protected void recLoginStateRsponse(SocketEvent event) {
    }

    protected void recSetChatFeeRsponse(SocketEvent event) {
    }

    /**
     * Stores the raw balance string under "goldTotal" and posts CoinChange so listening screens
     * can reread it. The diamond balance below is stored without an event.
     */
    protected void recCoinRsponse(String msg) {
        SpUtils.put("goldTotal", msg);
        EventBus.getDefault().post(new CoinChange());
    }

    protected void recDemonRsponse(String msg) {
        SpUtils.put("diamondTotal", msg);
    }

    protected void recviceAdminMsgResponce(SocketEvent event) {
    }

    /**
     * Parses the gift broadcast into one barrage item per comma-separated entry. For a first entry
     * "Ann[u.png]Bob[r.png]>[g.png]x3", the sender head is "u.png", the gift image "g.png" and the
     * content "x3". Its receiver part "Bob[r.png]>" yields head "r.png" and name "Bob", so the
     * user name becomes "AnnBob". There is no try here, so a malformed entry throws out of the
     * caller.
     */
    @Override
    public void recviceY2MsgResponce(SocketEvent event) {
        String[] array = event.getMsg().split(",");
        for (int i = 0; i < array.length; i++) {
            String item = array[i];
            String userHeadUrl = item.substring(item.indexOf("[") + 1, item.indexOf("]"));
            String giftUrl = item.substring(item.lastIndexOf("[") + 1, item.lastIndexOf("]"));
            String headUrl = "";
            String fromName;
            String toName;
            String content;
            if (i == 0) {
                fromName = item.substring(0, item.indexOf("["));
                // toName ends just after the last '>', so without a bracket pair it keeps the '>';
                // "Bob>" gives the user name "AnnBob>".
                toName = item.substring(item.indexOf("]") + 1, item.lastIndexOf(">") + 1);
                // the receiver part may carry its own head url in brackets
                if (toName.contains("[") && toName.contains("]")) {
                    headUrl = toName.substring(toName.indexOf("[") + 1, toName.indexOf("]"));
                    toName = toName.substring(0, toName.indexOf("["));
                }
                content = item.substring(item.lastIndexOf("]") + 1);
            } else {
                // Later entries take everything up to and including the first '>' as the name and
                // carry no receiver head. For "Cy>[g.png]x1" the name is "Cy>", and because that
                // entry has one bracket pair, both head and gift image are "g.png".
                fromName = item.substring(0, item.indexOf(">") + 1);
                toName = "";
                content = item.substring(item.lastIndexOf("]") + 1);
            }
            MsgBean bean = new MsgBean();
            bean.setUserName(fromName + toName);
            bean.setHeadUrl(userHeadUrl);
            bean.setGiftPic(giftUrl);
            bean.setContent(content);
            bean.setRecHeadUrl(headUrl);
            bean.setNewsType(5);
            if (this.barrageView != null) {
                this.barrageView.addDanmu(bean);
            }
        }
    }

    protected void recviceMsgResponce(SocketEvent event) {
    }

    protected void recviceSendRevokeResponce(SocketEvent event) {
    }

    protected void recviceRevokeMsg(SocketEvent event) {
    }

    protected void recviceExitAPPResponce(SocketEvent event) {
    }

    protected void recBagSendMsgResponce(SocketEvent event) {
    }

    protected void recExchangeCoinsResponce(SocketEvent event) {
    }

    protected void recRoomBagRsponse(SocketEvent event) {
    }

    protected void recJoinRoomRsponse(SocketEvent event) {
    }

    protected void recRoomJiesanRsponse(SocketEvent event) {
    }

    protected void recChatRoomLoginMsg(SocketEvent event) {
    }

    protected void recLoginMsg(SocketEvent event) {
    }

    protected void recChatRoom(SocketEvent event) {
    }

    protected void recSendMsgResponce(SocketEvent event) {
    }

    protected void recRewardRsponse(SocketEvent event) {
    }

    protected void recForceClose() {
    }

    protected void recSignRsponse(SocketEvent event) {
    }

    protected void recCreatRoom(SocketEvent event) {
    }

    /**
     * Builds a fresh update dialog on every call and stores it in versionDialog for onDestroy. The
     * close button finishes this screen rather than only the dialog. The update button downloads
     * into a folder under external storage and feeds progress to the bar. A downloaded file is
     * installed only when isSignedLikeThisApp accepts it; otherwise it is deleted, and a failed
     * download changes nothing on screen.
     */
    public void showNoticeDialog(VersionEntity ve) {
        this.versionDialog = new BaseDialog(this, R.style.BaseDialog, R.layout.version_dialog_layout);
        RotateTextView tvVersion = (RotateTextView) this.versionDialog.findViewById(R.id.tv_versionCode);
        Button tvUpdate = (Button) this.versionDialog.findViewById(R.id.tv_update);
        ContentLoadingProgressBar loadingPb = (ContentLoadingProgressBar) this.versionDialog.findViewById(R.id.pb);
        ImageView tvCancel = (ImageView) this.versionDialog.findViewById(R.id.tv_cancel);
        tvVersion.setText(ve.getVersion());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager.downloadAPK(BaseActivity.this, ve.getUrl(), Environment.getExternalStorageDirectory() + "/AllenVersionPath", BaseActivity.class, new DownloadListener() {
                    @Override
                    public void onCheckerDownloading(int progress) {
                        loadingPb.setProgress(progress);
                    }

                    @Override
                    public void onCheckerDownloadSuccess(File file) {
                        // The signature check decides between installing and deleting. A null file
                        // fails the check through its caught exception and is then skipped by the
                        // null test.
                        if (BaseActivity.this.isSignedLikeThisApp(file)) {
                            DownloadManager.installApk(BaseActivity.this, file);
                        } else if (file != null) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onCheckerDownloadFail() {
                    }
                });
            }
        });
        // Keeps a finishing screen from showing a dialog over a window that is going away.
        if (!isFinishing() && this.versionDialog != null && !this.versionDialog.isShowing()) {
            this.versionDialog.show();
        }
    }

    /**
     * Accepts the file only when it parses as a package, has this app's package name, carries at
     * least one signature, and its signature array equals the installed one element by element, in
     * order. Any exception, including a null file, yields false. An archive of this package signed
     * with a different key fails at Arrays.equals.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo current = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, current.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases what onCreate and the dialogs acquired: views, presenter link, version dialog,
     * barrage items, the shared alert reference, the call tip sheet, helper dialogs, the network
     * listener, the CActivityManager entry and the EventBus subscription, then any loading dialog.
     * Unregistering stops later socket events from reaching this finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.mUnBinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        P p = this.mPresenter;
        if (p != null) {
            p.detachView();
        }
        Dialog dialog = this.versionDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.versionDialog = null;
        }
        DanmuContainerView danmuContainerView = this.barrageView;
        if (danmuContainerView != null) {
            danmuContainerView.relesetDanmu();
            this.barrageView = null;
        }
        // The reference is static, so destroying any screen forgets a dialog that another screen
        // may still be showing.
        if (easyAlertDialog != null) {
            easyAlertDialog = null;
        }
        // Only a showing sheet is dismissed and cleared; a hidden one keeps its reference.
        DialogPlus dialogPlus = this.mDialog;
        if (dialogPlus != null && dialogPlus.isShowing()) {
            this.mDialog.dismiss();
            this.mDialog = null;
        }
        EasyAlertDialogHelper.disMissDialog();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        CActivityManager.getInstance().remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoading();
    }

    /**
     * Returns the first row of the local user table, or null when the table is empty; which row
     * comes first depends on the DAO's loadAll order.
     */
    public UserData getUser_2() {
        List<UserData> results = this.daoSession.getUserDataDao().loadAll();
        if (results == null || results.size() <= 0) {
            return null;
        }
        return results.get(0);
    }

    /**
     * All four navigation helpers end in ScreenSwitch.switchActivity. The overloads without a
     * request code pass 0, and those without a bundle pass null.
     */
    public void goActivityForResult(Class<?> cls, int requestCode) {
        ScreenSwitch.switchActivity(this, cls, null, requestCode);
    }

    public void goActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        ScreenSwitch.switchActivity(this, cls, bundle, requestCode);
    }

    public void goActivity(Class<?> targetActivityCls, Bundle bundle) {
        goActivityForResult(targetActivityCls, bundle, 0);
    }

    public void goActivity(Class<?> targetActivityCls) {
        goActivity(targetActivityCls, null);
    }

    /**
     * Adds the target under tag "TAG"+index only when it is not yet added, no fragment holds that
     * tag and addToBackStack is true. Otherwise it only hides the current fragment and shows the
     * target, and the flag never puts the transaction on the back stack. Example: (A,0,true) adds
     * A; (B,1,true) hides A and adds B; (A,0,true) again hides B and shows A.
     */
    public void showFragment(BaseFragment targetFragment, int index, boolean addToBackStack) {
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        if (!targetFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("TAG" + index) == null && addToBackStack) {
            if (this.showFragment != null) {
                ft.hide(this.showFragment).add(R.id.fl_content, targetFragment, "TAG" + index);
            } else {
                ft.add(R.id.fl_content, targetFragment, "TAG" + index);
            }
        } else if (this.showFragment != null) {
            ft.hide(this.showFragment).show(targetFragment);
        } else {
            ft.show(targetFragment);
        }
        this.showFragment = targetFragment;
        // Committing with state loss allows calls after onSaveInstanceState, and
        // executePendingTransactions applies the change at once, so isAdded is already true on the
        // next call. When the screen is finishing nothing is committed, yet showFragment has
        // already moved to the target.
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Losing the network drops both socket clients. onConnected below only logs and reconnects
     * nothing itself.
     */
    @Override
    public void onDisconnected() {
        Log.e("zs", "\u65ad\u7f51\u4e86");
        SocketManger.getInstance().getLocalSocketClient().disconnect();
        ChatRoomSocketManger.getInstance().getLocalSocketClient().disconnect();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        AppLog.e("zs", "\u6765\u7f51\u4e86");
    }

    /**
     * Each resume reports to the analytics agent and hands this screen to
     * DialogManger.showTopDialog, the same call made for DialogShowTip events.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        DialogManger.showTopDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Ties the disposable to this screen's lifecycle observer from RxLifecycleCompositor;
     * removeDisposable takes it back out.
     */
    public final void bindDisposable(Disposable disposable) {
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle()).addDisposable(disposable);
    }

    public final void removeDisposable(Disposable disposable) {
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle()).removeDisposable(disposable);
    }

    /**
     * Matches five screen classes by simple name, the same name-based test that onCreate uses for
     * two of them.
     */
    private boolean isNotShowWindow() {
        String simpleName = getClass().getSimpleName();
        return "SplashActivity".equals(simpleName) || "LoginActivity2".equals(simpleName)
                || "RegisterActivity".equals(simpleName) || "LivePlayNewActivity".equals(simpleName)
                || "CompleteMaterialActivity".equals(simpleName);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * These overrides of the socket interface have empty bodies. The dispatcher above calls them,
     * and subclasses override the ones that matter to them.
     */
    @Override
    public void onReceiveZhuboStatus(SocketEvent event) {
    }

    @Override
    public void onReceiveApplyZhuboStatus(SocketEvent event) {
    }

    @Override
    public void onRecTonghua(SocketEvent event) {
    }

    @Override
    public void onRecY12Result(SocketEvent event) {
    }

    @Override
    public void receviceLianghaoResponse(SocketEvent event) {
    }

    @Override
    public void receviceUpdateLianghao(SocketEvent event) {
    }

    @Override
    public void receviceClearUserId(SocketEvent event) {
    }

    @Override
    public void receviceLogout(SocketEvent event) {
    }

    @Override
    public void receviceGifPos(SocketEvent event) {
    }

    @Override
    public void receviceBuyLianghao(SocketEvent event) {
    }

    @Override
    public void receviceBuyHeadFrame(SocketEvent event) {
    }

    @Override
    public void receviceBuyCar(SocketEvent event) {
    }

    @Override
    public void receviceAllHeadFrame(SocketEvent event) {
    }

    @Override
    public void receviceAllCar(SocketEvent event) {
    }

    @Override
    public void receviceCurrentFrame(SocketEvent event) {
    }

    @Override
    public void receviceUpdateFrame(SocketEvent event) {
    }

    @Override
    public void receviceDeleteFrame(SocketEvent event) {
    }

    @Override
    public void receviceUpdateCar(SocketEvent event) {
    }

    @Override
    public void receviceDeleteCar(SocketEvent event) {
    }

    @Override
    public void receviceCurrentCar(SocketEvent event) {
    }

    @Override
    public void recMicResponce(SocketEvent event) {
    }

    @Override
    public void recPaiMicResponce(SocketEvent event) {
    }

    @Override
    public void recXiamic(SocketEvent event) {
    }

    @Override
    public void recSetLiveBg(SocketEvent event) {
    }

    @Override
    public void recMicType(SocketEvent event) {
    }

    @Override
    public void recMicDetail(SocketEvent event) {
    }

    @Override
    public void receviceSendRedPkgResult(SocketEvent event) {
    }

    @Override
    public void receviceChaiRedPkgResult(SocketEvent event) {
    }

    @Override
    public void receviceChaiZhiboPacket(SocketEvent event) {
    }

    @Override
    public void receviceRedPkgDetail(SocketEvent event) {
    }

    @Override
    public void receviceRedSendPkgDetail(SocketEvent event) {
    }

    @Override
    public void recevicePacket(SocketEvent event) {
    }

    @Override
    public void receviceGetRechargeMoney(SocketEvent event) {
    }

    @Override
    public void receviceYinka(SocketEvent event) {
    }

    @Override
    public void receviceJinka(SocketEvent event) {
    }

    @Override
    public void receviceGaobai(SocketEvent event) {
    }

    @Override
    public void receviceBlack(SocketEvent event) {
    }

    /**
     * Only three statuses act: 203 opens the recharge prompt, and 204 and 208 open the reminder
     * sheet with two different messages. Every other status, listed or not, returns quietly. A
     * null status code makes the string switch throw NullPointerException, which the catch prints.
     */
    @Override
    public void receviceCallFee(SocketEvent event) {
        if (event != null) {
            try {
                switch (event.getStatusCode()) {
                    case "200":
                        return;
                    case "201":
                        return;
                    case "203":
                        showRechargeDialog();
                        return;
                    case "204":
                        showCallTip("\u901a\u8bdd\u63d0\u9192:\u4f59\u989d\u8fd8\u52693\u5206\u949f\uff0c\u8bf7\u7acb\u5373\u5145\u503c");
                        return;
                    case "205":
                        return;
                    case "208":
                        showCallTip("\u901a\u8bdd\u63d0\u9192:\u4f59\u989d\u8fd8\u52691\u5206\u949f\uff0c\u8bf7\u7acb\u5373\u5145\u503c");
                        return;
                    case "209":
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The prompt is shown on the top activity, but its OK action navigates from this screen
     * through goActivity. Cancel does nothing beyond closing it.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "\u4f59\u989d\u4e0d\u8db3", "\u5f53\u524d\u4f59\u989d\u4e0d\u8db3\uff0c\u662f\u5426\u524d\u5f80\u5145\u503c", "\u524d\u5f80", "\u53d6\u6d88", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                BaseActivity.this.goActivity(RechargeActivity.class);
            }

            @Override
            public void doCancelAction() {
            }
        }).show();
    }

    /**
     * Replaces any showing reminder with a new sheet at gravity 17, which is CENTER. tv_give_up
     * dismisses and opens the recharge screen, and tv_use only dismisses; the message goes into
     * tv_content before show.
     */
    private void showCallTip(String message) {
        DialogPlus dialogPlus = this.mDialog;
        if (dialogPlus != null && dialogPlus.isShowing()) {
            this.mDialog.dismiss();
            this.mDialog = null;
        }
        this.mDialog = DialogUtils.getDialog(ActivityUtils.getTopActivity(), R.layout.dialog_3min_call, 17, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_give_up:
                        dialog.dismiss();
                        BaseActivity.this.goActivity(RechargeActivity.class);
                        return;
                    case R.id.tv_use:
                        dialog.dismiss();
                        return;
                    default:
                        return;
                }
            }
        });
        TextView tevContent = (TextView) this.mDialog.getHolderView().findViewById(R.id.tv_content);
        tevContent.setText(message);
        this.mDialog.show();
    }

    /**
     * Same DialogManger call as onResume, driven by an event instead of a lifecycle callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveShowDialog(DialogShowTip tip) {
        DialogManger.showTopDialog(this);
    }

    /**
     * The status code carries the medal id, and a matching row in the local medal table opens the
     * medal dialog. A non-numeric code, a failed query or a missing row shows nothing, because
     * errors fall into the empty catch.
     */
    @Override
    public void receviceXun(SocketEvent event) {
        try {
            int id = Integer.parseInt(event.getStatusCode());
            UserMedalBean medalBean = (UserMedalBean) this.daoSession.getUserMedalBeanDao().queryBuilder().where(UserMedalBeanDao.Properties.Id.eq(id)).build().unique();
            if (ObjectUtils.isNotEmpty(medalBean)) {
                showXunzhangResultDialog(medalBean);
            }
        } catch (Exception e) {
        }
    }

    /**
     * View model for one tile in the recharge award grid. getAwardGift sets giftType to 0 for
     * coins, 1 for gifts, 2 and 3 for goods from two shop tables, 4 for the three membership ids
     * and 5 for login ids. A tile gets its picture from either giftResId or giftImg. days holds
     * the gift count for type 1 and goods_day otherwise.
     */
    public static class TaskGift {
        private String days;
        private String giftDesc;
        private String giftImg;
        private int giftResId;
        private int giftType;

        public String getDays() {
            return this.days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getGiftDesc() {
            return this.giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public String getGiftImg() {
            return this.giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public int getGiftType() {
            return this.giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public int getGiftResId() {
            return this.giftResId;
        }

        public void setGiftResId(int giftResId) {
            this.giftResId = giftResId;
        }
    }

    /**
     * The JSON parse has no try around it, so a malformed body throws out of the dispatcher; an
     * empty parse result shows nothing.
     */
    private void receviceRechargeAward(SocketEvent event) {
        String msg = event.getMsg();
        RechargeAwardData data = new Gson().fromJson(msg, RechargeAwardData.class);
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        showAwardResultDialog(getAwardGift(data), event.getCmId());
    }

    /**
     * Full-width centred dialog with a fixed three-column grid that cannot scroll vertically, so
     * every tile must fit on screen. The title depends only on whether the command id is BX06;
     * BX98 is the only other id the dispatcher sends here. Tapping ll_view or outside dismisses
     * the dialog, and any error is swallowed.
     */
    private void showAwardResultDialog(List<TaskGift> taskGifts, String cmId) {
        try {
            Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display d = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(17);
            lp.width = d.getWidth();
            dialog.getWindow().setAttributes(lp);
            RecyclerView recycleView = (RecyclerView) dialog.findViewById(R.id.recycle_view);
            LinearLayout ll_view = (LinearLayout) dialog.findViewById(R.id.ll_view);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            recycleView.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recycleView.setLayoutManager(gridLayoutManager);
            if (cmId.equals("BX06")) {
                tvTitle.setText("\u60a8\u7684\u9996\u51b2\u793c\u53056\u5143\u793c\u76d2\u793c\u54c1\u5df2\u5230\u5e10\u3002\n\u5305\u542b\u4ee5\u4e0b\u7269\u54c1\uff1a");
            } else {
                tvTitle.setText("\u60a8\u7684\u9996\u51b2\u793c\u530598\u5143\u793c\u76d2\u793c\u54c1\u5df2\u5230\u5e10\u3002\n\u5305\u542b\u4ee5\u4e0b\u7269\u54c1\uff1a");
            }
            recycleView.setAdapter(new TaskScAdapter(taskGifts));
            ll_view.setOnClickListener(v -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Builds tiles in a fixed order: coins, gifts, two kinds of shop goods, memberships, then
     * login ids. Award entries are matched against local tables, so an id missing locally gives no
     * tile and a repeated id gives repeated tiles. Example: jb_money "500" plus gift_all holding
     * id 7 with number 2, with gift 7 stored, gives a coin tile "500" then a gift tile with days
     * "2".
     */
    private List<TaskGift> getAwardGift(RechargeAwardData data) {
        List<TaskGift> taskGifts = new ArrayList<>();
        // A coin amount of exactly "0" is skipped, as is an empty one.
        if (ObjectUtils.isNotEmpty(data.getJb_money()) && !data.getJb_money().equals("0")) {
            TaskGift task = new TaskGift();
            task.setGiftType(0);
            task.setGiftResId(R.drawable.ic_gift_coin);
            task.setGiftDesc(data.getJb_money());
            taskGifts.add(task);
        }
        if (ObjectUtils.isNotEmpty(data.getGift_all())) {
            // Every stored gift value is compared with every award entry by the string form of its
            // id, so the work grows with both lists.
            for (Gift gift : this.daoSession.getGiftDao().loadAll()) {
                for (Gift.GiftValueBean gfit : gift.getGift_value()) {
                    for (int i = 0; i < data.getGift_all().size(); i++) {
                        if (String.valueOf(data.getGift_all().get(i).getGift_id()).equals("" + gfit.getId())) {
                            TaskGift task2 = new TaskGift();
                            task2.setGiftType(1);
                            task2.setDays("" + data.getGift_all().get(i).getGift_number());
                            task2.setGiftDesc(gfit.getGift_name());
                            task2.setGiftImg(gfit.getGfit_pic());
                            taskGifts.add(task2);
                        }
                    }
                }
            }
        }
        if (ObjectUtils.isNotEmpty(data.getGoos_tx_room())) {
            for (ShopUserResponse u : this.daoSession.getShopUserResponseDao().loadAll()) {
                for (int i2 = 0; i2 < data.getGoos_tx_room().size(); i2++) {
                    // Goods ids are compared as strings against the local table's id; the frame
                    // block below applies the same rule to its own table.
                    if (String.valueOf(data.getGoos_tx_room().get(i2).getGoods_id()).equals(u.getId())) {
                        TaskGift task3 = new TaskGift();
                        task3.setGiftType(2);
                        task3.setDays("" + data.getGoos_tx_room().get(i2).getGoods_day());
                        task3.setGiftDesc(u.getGroup_name());
                        task3.setGiftImg(u.getGroup_values());
                        taskGifts.add(task3);
                    }
                }
            }
        }
        if (ObjectUtils.isNotEmpty(data.getGoos_pic_xg())) {
            for (ShopUserFrameResponse f : this.daoSession.getShopUserFrameResponseDao().loadAll()) {
                for (int i3 = 0; i3 < data.getGoos_pic_xg().size(); i3++) {
                    if (String.valueOf(data.getGoos_pic_xg().get(i3).getGoods_id()).equals(f.getId())) {
                        TaskGift task4 = new TaskGift();
                        task4.setGiftType(3);
                        task4.setDays(data.getGoos_pic_xg().get(i3).getGoods_day());
                        task4.setGiftDesc(f.getGroup_name());
                        task4.setGiftImg(f.getGroup_values());
                        taskGifts.add(task4);
                    }
                }
            }
        }
        if (ObjectUtils.isNotEmpty(data.getGoos_vip_id())) {
            for (int i4 = 0; i4 < data.getGoos_vip_id().size(); i4++) {
                // Only goods ids 108, 109 and 110 become membership tiles, each with its own label
                // and drawable; other ids are dropped.
                if (data.getGoos_vip_id().get(i4).getGoods_id().equals("108")) {
                    TaskGift task5 = new TaskGift();
                    task5.setGiftType(4);
                    task5.setDays(data.getGoos_vip_id().get(i4).getGoods_day());
                    task5.setGiftDesc("\u94c2\u91d1\u4f1a\u5458");
                    task5.setGiftResId(R.drawable.ic_bojin);
                    taskGifts.add(task5);
                } else if (data.getGoos_vip_id().get(i4).getGoods_id().equals("109")) {
                    TaskGift task6 = new TaskGift();
                    task6.setGiftType(4);
                    task6.setDays(data.getGoos_vip_id().get(i4).getGoods_day());
                    task6.setGiftDesc("\u94bb\u77f3\u4f1a\u5458");
                    task6.setGiftResId(R.drawable.ic_zuanshi);
                    taskGifts.add(task6);
                } else if (data.getGoos_vip_id().get(i4).getGoods_id().equals("110")) {
                    TaskGift task7 = new TaskGift();
                    task7.setGiftType(4);
                    task7.setDays(data.getGoos_vip_id().get(i4).getGoods_day());
                    task7.setGiftDesc("\u738b\u8005\u4f1a\u5458");
                    task7.setGiftResId(R.drawable.ic_wangzhe);
                    taskGifts.add(task7);
                }
            }
        }
        if (ObjectUtils.isNotEmpty(data.getGoos_login_id())) {
            // Login ids need no lookup: every entry becomes a tile whose description is the id
            // itself.
            for (int i5 = 0; i5 < data.getGoos_login_id().size(); i5++) {
                TaskGift task8 = new TaskGift();
                task8.setGiftType(5);
                task8.setGiftResId(R.drawable.ic_liang_bg);
                task8.setGiftDesc(data.getGoos_login_id().get(i5).getGoods_id());
                task8.setDays(data.getGoos_login_id().get(i5).getGoods_day());
                taskGifts.add(task8);
            }
        }
        return taskGifts;
    }

    @Override
    public void receviceTaskReward(SocketEvent socketEvent) {
        // The payload is "id:count" or "id:count,id:count". "12:3,15:1" yields up to two tiles and
        // two bag updates. The bag update is posted even when the gift id is not stored locally. A
        // pair without ':' throws out of this method. Every open screen receives M29; only the most
        // recently opened one applies it, once.
        if (CActivityManager.getInstance().last() != this) {
            return;
        }
        String msg = socketEvent.getMsg();
        List<ActiDataBean> list = new ArrayList<>();
        // A payload without a comma takes the single-pair path. Both paths build the same tiles
        // and bag updates for each pair, and the dialog is shown even when no tile matched.
        if (!msg.contains(",")) {
            String[] s = msg.split(":");
            String id2 = s[0];
            String count2 = s[1];
            for (Gift gift : this.daoSession.getGiftDao().loadAll()) {
                for (Gift.GiftValueBean gfit : gift.getGift_value()) {
                    if (id2.equals("" + gfit.getId())) {
                        ActiDataBean activeGiftBean = new ActiDataBean();
                        activeGiftBean.setNumber(count2);
                        activeGiftBean.setGfit_pic(gfit.getGfit_pic());
                        activeGiftBean.setName(gfit.getGift_name());
                        activeGiftBean.setMoneyall(gfit.getGift_money());
                        list.add(activeGiftBean);
                    }
                }
            }
            // The bag change is type 1 with the gift id and count kept as strings, handed to
            // CommonUtils.changeBeg.
            CommonUtils.changeBeg(new BagChange(1, id2, count2));
        } else {
            String[] split = msg.split(",");
            for (int i = 0; i < split.length; i++) {
                String[] s2 = split[i].split(":");
                String id3 = s2[0];
                String count3 = s2[1];
                for (Gift gift2 : this.daoSession.getGiftDao().loadAll()) {
                    for (Gift.GiftValueBean gfit2 : gift2.getGift_value()) {
                        if (id3.equals("" + gfit2.getId())) {
                            ActiDataBean activeGiftBean2 = new ActiDataBean();
                            activeGiftBean2.setNumber(count3);
                            activeGiftBean2.setGfit_pic(gfit2.getGfit_pic());
                            activeGiftBean2.setName(gfit2.getGift_name());
                            activeGiftBean2.setMoneyall(gfit2.getGift_money());
                            list.add(activeGiftBean2);
                        }
                    }
                }
                CommonUtils.changeBeg(new BagChange(1, id3, count3));
            }
        }
        showTaskRewardResultDialog(list);
    }

    /**
     * The column count follows the tile count: 1 tile uses a vertical list, 2 or 4 use two
     * columns, 3, 5, 6 or 9 use three, and 7, 8, 10, 11 or 12 use four. For any other count,
     * including 0 or more than 12, setLayoutManager receives null. Example: 5 tiles give three
     * columns, a row of 3 and a row of 2.
     */
    private void showTaskRewardResultDialog(List<ActiDataBean> list) {
        try {
            Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display d = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(17);
            lp.width = d.getWidth();
            dialog.getWindow().setAttributes(lp);
            RecyclerView recycleView = (RecyclerView) dialog.findViewById(R.id.recycle_view);
            LinearLayout ll_view = (LinearLayout) dialog.findViewById(R.id.ll_view);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            tvTitle.setText("\u606d\u559c\u4f60\u83b7\u5f97\u4efb\u52a1\u5956\u52b1");
            recycleView.setHasFixedSize(true);
            // Declared as LinearLayoutManager because GridLayoutManager extends it, so every
            // branch can assign to one variable.
            LinearLayoutManager linearLayoutManager = null;
            if (list.size() == 1) {
                linearLayoutManager = new LinearLayoutManager(ActivityUtils.getTopActivity());
            } else if (list.size() == 2 || list.size() == 4) {
                linearLayoutManager = new GridLayoutManager(ActivityUtils.getTopActivity(), 2);
            } else if (list.size() == 3 || list.size() == 9 || list.size() == 6 || list.size() == 5) {
                linearLayoutManager = new GridLayoutManager(ActivityUtils.getTopActivity(), 3);
            } else if (list.size() == 7 || list.size() == 11 || list.size() == 8 || list.size() == 12 || list.size() == 10) {
                linearLayoutManager = new GridLayoutManager(ActivityUtils.getTopActivity(), 4);
            }
            recycleView.setLayoutManager(linearLayoutManager);
            recycleView.setAdapter(new LotteryResultAdapter(list));
            ll_view.setOnClickListener(v -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the medal's name and its group_values_two image in the shared result layout. The image
     * load uses this screen as context, while the dialog belongs to the top activity; errors are
     * swallowed.
     */
    private void showXunzhangResultDialog(UserMedalBean medalBean) {
        try {
            Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_xunzhang_result);
            Display d = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(17);
            lp.width = d.getWidth();
            dialog.getWindow().setAttributes(lp);
            LinearLayout ll_view = (LinearLayout) dialog.findViewById(R.id.ll_view);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            ImageView ivXunzhang = (ImageView) dialog.findViewById(R.id.iv_xunzhang);
            TextView tvXunzhangName = (TextView) dialog.findViewById(R.id.tv_xunzhang_name);
            tvTitle.setText("\u606d\u559c\u4f60\u70b9\u4eae\u52cb\u7ae0");
            tvXunzhangName.setText(medalBean.getGroup_name());
            ImageLoader.displayImg(this, medalBean.getGroup_values_two(), ivXunzhang);
            ll_view.setOnClickListener(v -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Waits three seconds on the calling thread's looper, which the MAIN subscription makes the UI
     * thread, then shows the greeting sheet on whatever activity is on top. Empty payloads and any
     * payload exactly three characters long, such as "200", show nothing. Either button sends its
     * answer, 0 or 1, and every click closes the sheet.
     */
    @Override
    public void receviceGreet(final SocketEvent socketEvent) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ObjectUtils.isEmpty(socketEvent.getMsg()) && StringUtils.length(socketEvent.getMsg()) != 3) {
                        DialogPlus dialogPlus = DialogUtils.getDialog40(ActivityUtils.getTopActivity(), R.layout.dialog_push_hudong, 17, false, new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        SocketApi.sendAgreeGreet(0);
                                        break;
                                    case R.id.tv_sure:
                                        SocketApi.sendAgreeGreet(1);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
                        TextView tev_content = (TextView) dialogPlus.getHolderView().findViewById(R.id.tv_content);
                        tev_content.setText(socketEvent.getMsg());
                        dialogPlus.show();
                    }
                }
            }, 3000);
        } catch (Exception e) {
        }
    }

    @Override
    public void recevicePrivateChat(SocketEvent event) {
    }

    @Override
    public void receviceServiceTime(SocketEvent event) {
    }

    /**
     * Parses the payload into PushData and shows a centred invite sheet. tv_sure sends
     * sendGenFRoomInfo with the pusher's user id; any other click only dismisses. The ID line
     * prefers the login id, with its badge visible, and falls back to the user id when the login
     * id is empty or "0". Any parse or view error is swallowed.
     */
    @Override
    public void recevicePushLive(SocketEvent socketEvent) {
        try {
            if (ObjectUtils.isEmpty(socketEvent.getMsg())) {
                return;
            }
            final PushData pushData = new Gson().fromJson(socketEvent.getMsg(), PushData.class);
            DialogPlus dialogPlus = DialogUtils.getDialog40(ActivityUtils.getTopActivity(), R.layout.dialog_live_push_new, 17, false, new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    switch (view.getId()) {
                        case R.id.tv_refuse:
                        default:
                            dialog.dismiss();
                            return;
                        case R.id.tv_sure:
                            SocketApi.sendGenFRoomInfo(pushData.getUserid());
                            dialog.dismiss();
                            return;
                    }
                }
            });
            View liveView = dialogPlus.getHolderView();
            ImageView ivBg = (ImageView) liveView.findViewById(R.id.iv_bg);
            ImageView ivHead = (ImageView) liveView.findViewById(R.id.iv_head);
            TextView tvNick = (TextView) liveView.findViewById(R.id.tv_nick);
            TextView tvUserid = (TextView) liveView.findViewById(R.id.tv_userid);
            ImageView ivXingqiu = (ImageView) liveView.findViewById(R.id.iv_lianghao);
            TextView tvContent = (TextView) liveView.findViewById(R.id.tv_content);
            ImageLoader.displayImg(this, pushData.getUser_detail(), ivBg);
            ImageLoader.displayCircleImg(this, pushData.getUserpic(), ivHead);
            tvNick.setText(pushData.getUsernmae());
            tvContent.setText(pushData.getMessage_body());
            if (!ObjectUtils.isEmpty(pushData.getUserloginid()) && !ObjectUtils.equals(pushData.getUserloginid(), "0")) {
                tvUserid.setText("ID\uff1a" + pushData.getUserloginid());
                ivXingqiu.setVisibility(View.VISIBLE);
            } else {
                tvUserid.setText("ID\uff1a" + pushData.getUserid());
                ivXingqiu.setVisibility(View.GONE);
            }
            dialogPlus.show();
        } catch (Exception e) {
        }
    }

    /**
     * A payload containing '-' is split, and fields 3 and 4 are taken as room and user id;
     * "a-b-c-R9-U5" gives room "R9" and user "U5". If room names are recorded, the user is asked
     * before switching; otherwise room info is requested directly. An empty payload and "201" each
     * toast, and fewer than five fields throw into the empty catch.
     */
    @Override
    public void receviceGenfUserInfo(SocketEvent socketEvent) {
        try {
            if (ObjectUtils.isEmpty(socketEvent.getMsg())) {
                ToastUtils.showShort("\u83b7\u53d6\u5931\u8d25");
            } else if (socketEvent.getMsg().contains("-")) {
                String[] msgs = socketEvent.getMsg().split("-");
                String roomId = msgs[3];
                String userId = msgs[4];
                if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                    showExitDialogToOther(roomId, userId);
                } else {
                    AppUtils.requestRoomInfo(this, roomId, userId);
                }
            } else if (socketEvent.getMsg().equals("201")) {
                ToastUtils.showShort("\u54ce\uff0c\u6211\u4e0b\u64ad\u4e86\uff0c\u4f60\u7b49\u4f1a\u6765\u5427\u3002");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only one switch prompt is built while another is showing. Confirming sends an exit record
     * with the stored user id to the room socket, empties the temporary live message table and
     * disconnects the room socket, and only then leaves the media room. Either button clears the
     * shared reference.
     */
    private void showExitDialogToOther(final String roomId, final String userId) {
        EasyAlertDialog easyAlertDialog2 = easyAlertDialog;
        if (easyAlertDialog2 == null || !easyAlertDialog2.isShowing()) {
            easyAlertDialog = EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "", "\u662f\u5426\u52a0\u5165\u4ed6\u7684\u76f4\u64ad\u95f4?", false, new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {
                    BaseActivity.easyAlertDialog = null;
                }

                @Override
                public void doOkAction() {
                    ExitChatRoomSendData data = new ExitChatRoomSendData(SpUtils.getString("user_ID", ""));
                    ChatRoomSocketManger.getInstance().send(data.toString());
                    DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().deleteAll();
                    ChatRoomSocketManger.getInstance().disconnect();
                    BaseActivity.this.leaveOtherWangyiRoom(roomId, userId);
                    BaseActivity.easyAlertDialog = null;
                }
            });
            easyAlertDialog.show();
        }
    }

    /**
     * Mutes the microphone and disables RTC before leaving the first recorded room, which is null
     * when none is recorded. Only success finishes any LivePlayNewActivity and requests the new
     * room's info. Failure and exception just clear the recorded room names.
     */
    protected void leaveOtherWangyiRoom(final String roomId, final String userId) {
        try {
            final String room = CommonUtils.getFirstOrNull(AppContants.roomNames);
            AVChatManager.getInstance().setMicrophoneMute(true);
            AVChatManager.getInstance().disableRtc();
            AVChatManager.getInstance().leaveRoom2(room, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    AppContants.roomNames.clear();
                    if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                        ActivityUtils.finishActivity(LivePlayNewActivity.class);
                    }
                    AppUtils.requestRoomInfo(BaseActivity.this, roomId, userId);
                }

                @Override
                public void onFailed(int code) {
                    AppLog.e("\u5931\u8d25");
                    AppContants.roomNames.clear();
                }

                @Override
                public void onException(Throwable exception) {
                    AppContants.roomNames.clear();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The acknowledgement is sent before any check, so it goes out even for calls that are then
     * dropped. The call screen opens only when the payload is non-empty, no chat is active, the
     * parse gives data, no room is recorded and MainActivity is in the stack. Unlike the P13 path,
     * it sets no isMatch flag.
     */
    @Override
    public void receviceCalltoLive(SocketEvent socketEvent) {
        try {
            SocketApi.receiveTonghua();
            if (ObjectUtils.isEmpty(socketEvent.getMsg())) {
                return;
            }
            if (AVChatManager.getInstance().getCurrentChatId() != 0) {
                return;
            }
            PushData pushData = new Gson().fromJson(socketEvent.getMsg(), PushData.class);
            if (ObjectUtils.isEmpty(pushData)) {
                return;
            }
            if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                return;
            }
            if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", pushData);
            ActivityUtils.startActivity(bundle, ReceiveCallActivity.class);
        } catch (Exception e) {
        }
    }

    @Override
    public void receviceCallDetail(SocketEvent socketEvent) {
    }

    @Override
    public void receviceCallComment(SocketEvent socketEvent) {
    }

    @Override
    public void receviceCallInfo(SocketEvent socketEvent) {
    }

    @Override
    public void recviceCreateRoomResponce(SocketEvent event) {
    }

    @Override
    public void recevicePrepareGame(SocketEvent event) {
    }

    @Override
    public void receviceTiGameResult(SocketEvent event) {
    }

    @Override
    public void receviceFeeYaoshaiziResult(SocketEvent event) {
    }

    @Override
    public void receviceGameBeginResult(SocketEvent event) {
    }

    @Override
    public void receviceYaoshaiziResult(SocketEvent event) {
    }

    @Override
    public void receviceBeginjiao(SocketEvent event) {
    }

    @Override
    public void receviceShaiziResult(SocketEvent event) {
    }

    @Override
    public void receviceListShaiziResult(SocketEvent event) {
    }

    @Override
    public void receviceJiaoPaiResponce(SocketEvent event) {
    }

    @Override
    public void receviceDelayJiaoPaiResponce(SocketEvent event) {
    }

    @Override
    public void receviceToKaipai(SocketEvent event) {
    }

    @Override
    public void receviceKaipaiResponce(SocketEvent event) {
    }

    @Override
    public void receviceSomeoneKaipai(SocketEvent event) {
    }

    @Override
    public void receviceGameResult(SocketEvent event) {
    }

    @Override
    public void receviceDamaoxianResponce(SocketEvent event) {
    }

    @Override
    public void receviceDamaoxianList(SocketEvent event) {
    }

    @Override
    public void receviceFaileList(SocketEvent event) {
    }

    @Override
    public void recevicePiResponce(SocketEvent event) {
    }

    @Override
    public void receviceBeipi(SocketEvent event) {
    }

    @Override
    public void receviceFanPiResponce(SocketEvent event) {
    }

    @Override
    public void receviceAgreePiResponce(SocketEvent event) {
    }

    @Override
    public void receviceBeiFanpi(SocketEvent event) {
    }

    @Override
    public void receviceAgreeFanPiResponce(SocketEvent event) {
    }

    @Override
    public void receviceEndGameGift(SocketEvent event) {
    }

    @Override
    public void receviceEndBaoxiang(SocketEvent event) {
    }

    @Override
    public void receviceBaoxiangList(SocketEvent event) {
    }

    @Override
    public void receviceSendBaoxiang(SocketEvent event) {
    }

    @Override
    public void receviceOpenBaoxiang(SocketEvent event) {
    }

    @Override
    public void onReceiveOpenChat(SocketEvent event) {
    }

    @Override
    public void receviceZhuboNotice(SocketEvent event) {
    }

    @Override
    public void onReceiveThreeRank(SocketEvent event) {
    }

    @Override
    public void onRecTiExitRoom(SocketEvent event) {
    }

    @Override
    public void onRecLiveCount(SocketEvent event) {
    }

    @Override
    public void onRecMeili(SocketEvent event) {
    }

    @Override
    public void onRecJinya(SocketEvent event) {
    }

    @Override
    public void onLockMicResponce(SocketEvent event) {
    }

    @Override
    public void onRecLockMic(SocketEvent event) {
    }

    @Override
    public void onForceMicResponce(SocketEvent event) {
    }

    @Override
    public void onBlockMicResponce(SocketEvent event) {
    }

    @Override
    public void onRecBlockMic(SocketEvent event) {
    }

    @Override
    public void onRecRoomMangerList(SocketEvent event) {
    }

    @Override
    public void onDelRoomMangerResponce(SocketEvent event) {
    }

    @Override
    public void onSetRoomMangerResponce(SocketEvent event) {
    }

    @Override
    public void onRecRoomMangeChange(SocketEvent event) {
    }

    @Override
    public void onReceiveInviteBaoMic(SocketEvent event) {
    }

    @Override
    public void onReceiveBaoMic(SocketEvent event) {
    }

    @Override
    public void receviceSingleRoom(SocketEvent event) {
    }

    @Override
    public void receviceLoveChange(SocketEvent event) {
    }

    @Override
    public void receviceShowAiyi(SocketEvent event) {
    }

    @Override
    public void receviceForbidLive(SocketEvent event) {
    }

    @Override
    public void receviceUpdateRoomConfigCode(SocketEvent event) {
    }

    @Override
    public void receviceUpdateRoomConfig(SocketEvent event) {
    }

    @Override
    public void receviceMicType(SocketEvent event) {
    }

    @Override
    public void receviceMicVoice(SocketEvent event) {
    }

    @Override
    public void receviceMaxManagePeople(SocketEvent event) {
    }

    @Override
    public void receviceGameAgreeResponse(SocketEvent event) {
    }

    @Override
    public void receviceGameState(SocketEvent event) {
    }

    @Override
    public void receviceGameDetail(SocketEvent event) {
    }

    @Override
    public void receviceInviteGameResponse(SocketEvent event) {
    }

    @Override
    public void receviceOtherInviteResponse(SocketEvent event) {
    }

    @Override
    public void receviceCreateGameResponse(SocketEvent event) {
    }

    @Override
    public void recevicePayRedFee(SocketEvent event) {
    }

    @Override
    public void receviceZhiboPacket(SocketEvent event) {
    }

    @Override
    public void receviceZhiboCreatePacket(SocketEvent event) {
    }

    @Override
    public void receviceQryPacResult(SocketEvent event) {
    }

    @Override
    public void receviceZhiboChaiResult(SocketEvent event) {
    }

    @Override
    public void receviceRedPacDetail(SocketEvent event) {
    }

    @Override
    public void receviceZhiboRedSendPkgDetail(SocketEvent event) {
    }

    /**
     * Every Z11 event rebuilds nine fresh slots indexed 0 to 8, throwing away the previous board.
     * "000" opens an empty board, "222" only resets an existing adapter and "201" toasts. Anything
     * else is read as a JSON array: an empty array asks again with getSmashData(0), and a
     * non-empty one fills slots and opens the board. isFastClick can suppress the opening in both
     * cases that open the board.
     */
    private void receviceSmashData(SocketEvent socketEvent) {
        this.smashDataList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            SmashData smashData = new SmashData();
            smashData.setIndexnumber(i);
            this.smashDataList.add(smashData);
        }
        AppLog.e("receviceSmashData");
        if (socketEvent.getMsg().equals("000")) {
            if (CommonUtils.isFastClick()) {
                return;
            }
            showSmashEgg(this.smashDataList);
        } else if (socketEvent.getMsg().equals("222")) {
            SmashAdapter smashAdapter2 = this.smashAdapter;
            if (smashAdapter2 != null) {
                smashAdapter2.setNewData(this.smashDataList);
            }
        } else if (socketEvent.getMsg().equals("201")) {
            ToastUtils.showShort("\u683c\u5f0f\u9519\u8bef");
        } else {
            try {
                String json = socketEvent.getMsg();
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() > 0) {
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    List<SmashEggData> smashEggDataList = new Gson().fromJson(json, new TypeToken<List<SmashEggData>>() {
                    }.getType());
                    if (ObjectUtils.isNotEmpty(smashEggDataList) && ObjectUtils.isNotEmpty(this.smashDataList)) {
                        for (int i2 = 0; i2 < this.smashDataList.size(); i2++) {
                            for (int j = 0; j < smashEggDataList.size(); j++) {
                                // Slot index and payload index are compared as strings, so slot 4
                                // matches "4" but not "04".
                                if (String.valueOf(this.smashDataList.get(i2).getIndexnumber()).equals(smashEggDataList.get(j).getIndexnumber())) {
                                    SmashData data = this.smashDataList.get(i2);
                                    SmashEggData smashEggData = smashEggDataList.get(j);
                                    data.setGoodsId(smashEggData.getGroup_key());
                                    data.setGroup_values_one(smashEggData.getGroup_values_one());
                                    // Each category label sets a goods type code: 212, 202, 203,
                                    // 204, 205, 206 or 207. These are the same codes
                                    // onEventManThread reads from a smash result. Title, image and
                                    // description are set only when the local lookup finds the id,
                                    // and an unknown label leaves the slot's goods type unset.
                                    if (smashEggData.getGroup_values().equals("\u91d1\u5e01")) {
                                        data.setGoodsType("212");
                                        McvIconData mcvIconData = DbDadaManage.queryMcvIconById(smashEggData.getGroup_key());
                                        if (mcvIconData != null) {
                                            data.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u91d1\u5e01");
                                            data.setGoodsImgUrl(mcvIconData.getGroup_key());
                                            data.setGoodsDesc("+" + smashEggData.getGroup_values_one() + "\u91d1\u5e01");
                                        }
                                    } else if (smashEggData.getGroup_values().equals("\u8d22\u5bcc\u503c")) {
                                        data.setGoodsType("202");
                                        McvIconData mcvIconData2 = DbDadaManage.queryMcvIconById(smashEggData.getGroup_key());
                                        if (mcvIconData2 != null) {
                                            data.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u8d22\u5bcc");
                                            data.setGoodsImgUrl(mcvIconData2.getGroup_key());
                                            data.setGoodsDesc("+" + smashEggData.getGroup_values_one() + "\u8d22\u5bcc\u503c");
                                        }
                                    } else if (smashEggData.getGroup_values().equals("\u9b45\u529b\u503c")) {
                                        data.setGoodsType("203");
                                        McvIconData mcvIconData3 = DbDadaManage.queryMcvIconById(smashEggData.getGroup_key());
                                        if (mcvIconData3 != null) {
                                            data.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u9b45\u529b");
                                            data.setGoodsImgUrl(mcvIconData3.getGroup_key());
                                            data.setGoodsDesc("+" + smashEggData.getGroup_values_one() + "\u9b45\u529b\u503c");
                                        }
                                    } else if (smashEggData.getGroup_values().equals("\u7269\u54c1")) {
                                        data.setGoodsType("204");
                                        Gift.GiftValueBean giftValueBean = DbDadaManage.queryGiftById(smashEggData.getGroup_key());
                                        if (giftValueBean != null) {
                                            data.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u793c\u7269");
                                            data.setGoodsImgUrl(giftValueBean.getGfit_pic());
                                            data.setGoodsDesc(giftValueBean.getGift_name() + "x" + smashEggData.getGroup_values_one());
                                        }
                                    } else if (smashEggData.getGroup_values().equals("\u4f1a\u5458")) {
                                        data.setGoodsType("205");
                                        McvIconData mcvIconData4 = DbDadaManage.queryMcvIconById(smashEggData.getGroup_key());
                                        if (mcvIconData4 != null) {
                                            data.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u4f1a\u5458");
                                            data.setGoodsImgUrl(mcvIconData4.getGroup_key());
                                            data.setGoodsDesc("\u4f1a\u5458\u6709\u6548\u671f" + smashEggData.getGroup_values_one() + "\u5929");
                                        }
                                    } else if (smashEggData.getGroup_values().equals("\u50cf\u6846")) {
                                        data.setGoodsType("206");
                                        ShopUserFrameResponse shopUserFrameResponse = DbDadaManage.queryShopFrameById(smashEggData.getGroup_key());
                                        if (shopUserFrameResponse != null) {
                                            data.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u5934\u50cf\u6846");
                                            data.setGoodsImgUrl(shopUserFrameResponse.getGroup_values());
                                            data.setGoodsDesc("\u6709\u6548\u671f" + smashEggData.getGroup_values_one() + "\u5929");
                                        }
                                    } else if (smashEggData.getGroup_values().equals("\u5750\u9a91")) {
                                        data.setGoodsType("207");
                                        ShopUserResponse shopUserResponse = DbDadaManage.queryShopUserById(smashEggData.getGroup_key());
                                        if (shopUserResponse != null) {
                                            data.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u5ea7\u9a7e");
                                            data.setGoodsImgUrl(shopUserResponse.getGroup_values());
                                            data.setGoodsDesc("\u6709\u6548\u671f" + smashEggData.getGroup_values_one() + "\u5929");
                                        }
                                    }
                                    // Filled slots get showEgg false, so a tap opens the result
                                    // dialog instead of sending a smash request.
                                    data.setShowEgg(false);
                                    data.setChui(false);
                                    this.smashDataList.set(i2, data);
                                }
                            }
                        }
                        showSmashEgg(this.smashDataList);
                    }
                } else {
                    // An empty array triggers another request with argument 0, and no board opens
                    // until a non-empty answer arrives.
                    SocketApi.getSmashData(0);
                }
            } catch (JSONException e) {
                // A payload that is not JSON ends here with the board unchanged; errors thrown by
                // Gson are not caught by this clause.
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call creates a new bottom sheet (gravity 80 is BOTTOM) and repoints the label fields at
     * its views. The adapter is created once and reused with the new slot list. iv_tip opens the
     * rules, and tv_change asks for the free count and a refreshed board unless a smash is
     * running.
     */
    private void showSmashEgg(List<SmashData> smashDataList2) {
        this.smashDataList = smashDataList2;
        DialogPlus dialogPlus = DialogUtils.getDialog(ActivityUtils.getTopActivity(), R.layout.dialog_smash, 80, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                if (id == R.id.iv_tip) {
                    BaseActivity.this.showSmashRuleDialog();
                } else if (id == R.id.tv_change) {
                    if (BaseActivity.this.isRunning) {
                        return;
                    }
                    SocketApi.getSmashCnt();
                    SocketApi.getSmashData(2);
                }
            }
        });
        View liveView = dialogPlus.getHolderView();
        this.tvSmashCnt = (TextView) liveView.findViewById(R.id.tv_smash_cnt);
        this.tvSmashPrice = (TextView) liveView.findViewById(R.id.tv_smash_price);
        this.tvSmashCnt.setText("\u514d\u8d39\u6b21\u6570" + this.smashCnt + "\u6b21");
        this.tvSmashPrice.setText("\u6bcf\u6b21\u7838\u8981" + this.smashPrice);
        RecyclerView rvSmash = (RecyclerView) liveView.findViewById(R.id.recycle_view);
        rvSmash.setHasFixedSize(true);
        rvSmash.setLayoutManager(new GridLayoutManager(ActivityUtils.getTopActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (this.smashAdapter == null) {
            this.smashAdapter = new SmashAdapter(this.smashDataList);
        }
        rvSmash.setAdapter(this.smashAdapter);
        this.smashAdapter.setNewData(this.smashDataList);
        this.smashAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // at most one smash request every two seconds
                if (BaseActivity.this.smashDataList.get(position).isShowEgg() && System.currentTimeMillis() - BaseActivity.this.clickTime > 2000) {
                    BaseActivity.this.isRunning = true;
                    BaseActivity.this.clickTime = System.currentTimeMillis();
                    SocketApi.sendSmash(position);
                    // The label shows one less than smashCnt without changing the field. With
                    // smashCnt "3", two quick smashes both show 2 until a Z12 refresh arrives, and
                    // a zero count leaves the label alone.
                    if (Integer.parseInt(BaseActivity.this.smashCnt) > 0) {
                        BaseActivity.this.tvSmashCnt.setText("\u514d\u8d39\u6b21\u6570" + (Integer.parseInt(BaseActivity.this.smashCnt) - 1) + "\u6b21");
                    }
                } else if (!BaseActivity.this.smashDataList.get(position).isShowEgg()) {
                    // Tapping an opened slot clears the running flag and reopens its result. A tap
                    // on an unopened slot within 2 s of the last accepted one does nothing.
                    BaseActivity.this.isRunning = false;
                    SmashData smashData = BaseActivity.this.smashDataList.get(position);
                    smashData.setChui(false);
                    smashData.setShowEgg(false);
                    BaseActivity.this.smashDataList.set(position, smashData);
                    BaseActivity.this.smashAdapter.setData(position, smashData);
                    BaseActivity.this.showSmashResultDialog(smashData);
                }
            }
        });
        // When a slot's animation finishes, the slot is closed the same way as a tap on an opened
        // slot, and its result is shown.
        this.smashAdapter.setPlaySvgaListener(new PlaySvgaListener() {
            @Override
            public void onFinished(int position) {
                BaseActivity.this.isRunning = false;
                SmashData smashData = BaseActivity.this.smashDataList.get(position);
                smashData.setChui(false);
                smashData.setShowEgg(false);
                BaseActivity.this.smashDataList.set(position, smashData);
                BaseActivity.this.smashAdapter.setData(position, smashData);
                BaseActivity.this.showSmashResultDialog(smashData);
            }
        });
        dialogPlus.show();
    }

    /**
     * No thread mode is given, so EventBus runs this on the thread that posted the event. Every
     * result first clears isRunning and clickTime so the next tap is accepted at once. A four-part
     * "type-pos-id-result" fills the slot; 201 opens the recharge prompt, 208 and 209 toast, and
     * 211 toasts and requests the board again. Errors, including those on screens whose
     * smashDataList is still null, fall into the empty catch.
     */
    @Subscribe
    public void onEventManThread(SmashResultEvent event) {
        try {
            this.isRunning = false;
            this.clickTime = 0;
            String str = event.getEvent().getMsg();
            AppLog.e("result = " + str + "  " + event.getEvent().getCmId());
            if (str.contains("-")) {
                String[] array = str.split("-");
                // "210-pos" closes that slot without touching its goods fields, so the result
                // dialog shows whatever the slot already holds.
                if (array[0].equals("210")) {
                    ToastUtils.showShort("\u6b64\u86cb\u5df2\u7838\uff0c\u8bf7\u7838\u5176\u5b83\u7684\u5427~");
                    int position = Integer.parseInt(array[1]);
                    SmashData smashData = this.smashDataList.get(position);
                    smashData.setChui(false);
                    smashData.setShowEgg(false);
                    this.smashDataList.set(position, smashData);
                    this.smashAdapter.setData(position, smashData);
                    showSmashResultDialog(smashData);
                } else if (array.length == 4) {
                    // Example: "204-3-17-2" fills slot 3 with gift 17 and the description "<gift
                    // name>x2", and marks it chui. It then posts a bag change of gift 17, count 2,
                    // through CommonUtils.changeBeg.
                    int position2 = Integer.parseInt(array[1]);
                    String type = array[0];
                    String id = array[2];
                    String result = array[3];
                    SmashData smashData2 = this.smashDataList.get(position2);
                    if (type.equals("202")) {
                        McvIconData mcvIconData = DbDadaManage.queryMcvIconById(id);
                        if (mcvIconData != null) {
                            smashData2.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u8d22\u5bcc");
                            smashData2.setGoodsImgUrl(mcvIconData.getGroup_key());
                            smashData2.setGoodsDesc("+" + result + "\u8d22\u5bcc\u503c");
                        }
                    } else if (type.equals("203")) {
                        McvIconData mcvIconData2 = DbDadaManage.queryMcvIconById(id);
                        if (mcvIconData2 != null) {
                            smashData2.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u9b45\u529b");
                            smashData2.setGoodsImgUrl(mcvIconData2.getGroup_key());
                            smashData2.setGoodsDesc("+" + result + "\u9b45\u529b\u503c");
                        }
                    } else if (type.equals("204")) {
                        Gift.GiftValueBean giftValueBean = DbDadaManage.queryGiftById(id);
                        if (giftValueBean != null) {
                            smashData2.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u793c\u7269");
                            smashData2.setGoodsImgUrl(giftValueBean.getGfit_pic());
                            smashData2.setGoodsDesc(giftValueBean.getGift_name() + "x" + result);
                        }
                    } else if (type.equals("205")) {
                        McvIconData mcvIconData3 = DbDadaManage.queryMcvIconById(id);
                        if (mcvIconData3 != null) {
                            smashData2.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u4f1a\u5458");
                            smashData2.setGoodsImgUrl(mcvIconData3.getGroup_key());
                            smashData2.setGoodsDesc("\u4f1a\u5458\u6709\u6548\u671f" + result + "\u5929");
                        }
                    } else if (type.equals("206")) {
                        ShopUserFrameResponse shopUserFrameResponse = DbDadaManage.queryShopFrameById(id);
                        if (shopUserFrameResponse != null) {
                            smashData2.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u5934\u50cf\u6846");
                            smashData2.setGoodsImgUrl(shopUserFrameResponse.getGroup_values());
                            smashData2.setGoodsDesc("\u6709\u6548\u671f" + result + "\u5929");
                        }
                    } else if (type.equals("207")) {
                        ShopUserResponse shopUserResponse = DbDadaManage.queryShopUserById(id);
                        if (shopUserResponse != null) {
                            smashData2.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u5ea7\u9a7e");
                            smashData2.setGoodsImgUrl(shopUserResponse.getGroup_values());
                            smashData2.setGoodsDesc("\u6709\u6548\u671f" + result + "\u5929");
                        }
                    } else if (type.equals("212")) {
                        McvIconData mcvIconData4 = DbDadaManage.queryMcvIconById(id);
                        if (mcvIconData4 != null) {
                            smashData2.setGoodsTitle("\u606d\u559c\u83b7\u5f97\u91d1\u5e01");
                            smashData2.setGoodsImgUrl(mcvIconData4.getGroup_key());
                            smashData2.setGoodsDesc("+" + result + "\u91d1\u5e01");
                        }
                    }
                    // The lookup fields are set only when a row is found, while type, id, amount
                    // and chui are always written. A missing local row therefore leaves the slot
                    // without title or image.
                    smashData2.setChui(true);
                    smashData2.setGoodsType(type);
                    smashData2.setGoodsId(id);
                    smashData2.setGroup_values_one(result);
                    this.smashDataList.set(position2, smashData2);
                    this.smashAdapter.setData(position2, smashData2);
                    // a gift won goes into the app's bag, once: only the screen showing the board has its adapter
                    if (type.equals("204")) {
                        CommonUtils.changeBeg(new BagChange(1, id, result));
                    }
                }
            } else if (str.equals("201")) {
                // On 201 the recharge prompt opens unless isFastClick reports a recent call.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                showRechargeDialog();
            } else if (str.equals("208")) {
                ToastUtils.showShort("\u5df2\u8fc7\u6709\u6548\u671f");
            } else if (str.equals("209")) {
                ToastUtils.showShort("\u6570\u636e\u683c\u5f0f\u9519\u8bef");
            } else if (str.equals("211")) {
                ToastUtils.showShort("\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5\uff01");
                SocketApi.getSmashData(1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Renders a slot's title, description and image in the medal result layout on the top
     * activity; errors are swallowed.
     */
    private void showSmashResultDialog(SmashData data) {
        try {
            Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_xunzhang_result);
            Display d = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(17);
            lp.width = d.getWidth();
            dialog.getWindow().setAttributes(lp);
            LinearLayout ll_view = (LinearLayout) dialog.findViewById(R.id.ll_view);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            ImageView ivXunzhang = (ImageView) dialog.findViewById(R.id.iv_xunzhang);
            TextView tvXunzhangName = (TextView) dialog.findViewById(R.id.tv_xunzhang_name);
            tvTitle.setText(data.getGoodsTitle());
            tvXunzhangName.setText(data.getGoodsDesc());
            AppLog.e(data.getGoodsImgUrl());
            ImageLoader.displayImg(ActivityUtils.getTopActivity(), data.getGoodsImgUrl(), ivXunzhang);
            ll_view.setOnClickListener(v -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Plain rules dialog on the top activity using the Custom_Progress style. Unlike the result
     * dialogs it has no try, so a failure here reaches the board's click listener.
     */
    private void showSmashRuleDialog() {
        Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_rule_smash);
        Display d = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(17);
        lp.width = d.getWidth();
        window.setAttributes(lp);
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
