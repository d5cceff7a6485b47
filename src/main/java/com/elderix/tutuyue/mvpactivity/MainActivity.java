package com.elderix.tutuyue.mvpactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.ReceiveTonghuaEvent;
import com.elderix.project.module.live.LiveFragment;
import com.elderix.tutuyue.BuildConfig;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.OrderNewsTip;
import com.elderix.tutuyue.bean.eventbus.SecretMsgEnity;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.eventbus.SystemNewsTip;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.live.BaseLiveActivity;
import com.elderix.tutuyue.mvpactivity.live.LivePlayActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.mvpactivity.main.NewHomeFragment;
import com.elderix.tutuyue.mvpactivity.messages.MessagesFragment;
import com.elderix.tutuyue.mvpactivity.messages.RookieBenefitsActivity;
import com.elderix.tutuyue.mvpactivity.mine.MineFragment;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogManger;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@LayoutId(id = R.layout.activity_main)
public class MainActivity extends BaseActivity implements BottomBarLayout.OnItemSelectedListener {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.bbl)
    BottomBarLayout bbl;


    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    private long exitTime = 0;
    NewHomeFragment homeFragment;
    MessagesFragment messagesFragment;
    MineFragment mineFragment;
    private MenureserveResponse mMenureserveResponse;
    private int lastPos = 0;
    private boolean isFromLive;
    private boolean flag = false;
    private boolean ios = true;
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    LiveFragment liveFragment;

    @Override
    protected BasePresenter loadPresenter() {

        return null;
    }

    @Override
    protected int getLayoutId() {

        LayoutId annotation = this.getClass().getAnnotation(LayoutId.class);
        return annotation.id();
    }

    @Override
    protected void initView() {
        // ios stays true unless BuildConfig.PP is 2, in which case the stored "isIos" flag decides
        // it. It must be settled before any tab index below is chosen.
        if (BuildConfig.PP==2){
            ios = SPUtils.getInstance().getBoolean("isIos",true);
        }

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                isFromLive = extras.getBoolean("isFromLive", false);
                // From a live page, either the messages tab or the home/live tab is opened
                // directly, and the configuration in "homeData" is not read.
                if (isFromLive) {
                    //是跳到私信
                    if (extras.getBoolean("isGoMessage", false)) {
                        // Resetting the stored unread count before notifyMsg() makes the messages
                        // badge clear immediately.
                        lastPos = 2;
                        SpUtils.put("secret_news_unread_count", 0);
                        notifyMsg();
                        if (messagesFragment == null) {
                            messagesFragment = new MessagesFragment();
                            showFragment(messagesFragment, 2, true);
                        } else {
                            showFragment(messagesFragment, 2, false);
                        }
                        if (bbl != null) {
                            bbl.setCurrentItem(ios?2:1);
                        }
                    } else {//跳到主页
                        // Without ios there is no live tab, so home is shown. With it, the live
                        // tab at position 1 is the landing tab.
                        if (!ios){
                            homeFragment = new NewHomeFragment();
                            showFragment(homeFragment, 0, true);
                            if (bbl != null) {
                                bbl.setCurrentItem(0);
                            }
                        }else {
                            liveFragment=new LiveFragment();
                            showFragment(liveFragment,1,true);
                            if (bbl != null) {
                                bbl.setCurrentItem(1);
                            }
                        }

                    }
                } else {
                    //第一次跳到首页，保存配置数据
                    mMenureserveResponse = (MenureserveResponse) extras.getParcelable("homeData");
                    // First entry shows home in slot lastPos, which is still 0 here.
                    homeFragment = new NewHomeFragment();
                    showFragment(homeFragment, lastPos, true);
                }
            }

            // Pushes the content below the status bar, since the bar color is set separately
            // below.
            BarUtils.addMarginTopEqualStatusBarHeight(flContent);
            //设置状态栏颜色
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
            //设置状态栏黑色字体
            BarUtils.setStatusBarLightMode(this, true);


            // The top dialog is shown again 5 seconds after setup so that dialogs queued in the
            // meantime get displayed.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    DialogManger.showTopDialog(MainActivity.this);
                }
            }, 5000);

        } catch (Exception e) {

        }

    }

    @Override
    protected void initData() {
        // Relies on ios having been set in initView. Removing item 1 here shifts every later tab
        // down by one, which is why messages is addressed as ios?2:1 throughout.
        if (!ios){
            bbl.removeItem(1);
        }
        LogE("mainActivity initData");
        if (!isFromLive) {

            // Credentials come from SpUtils with empty defaults. The NIM login is skipped entirely
            // when arriving from a live page.
            String userId = SpUtils.getString("user_ID", "");
            String userToken = SpUtils.getString("user_token", "");

            SocketApi.loginWangyi(new LoginInfo(userId, userToken, "YOUR_NIM_APP_KEY"), new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {

                    LogE("网易云通信 登录成功");
                }

                @Override
                public void onFailed(int i) {


                    LogE("网易云通信 登录失败:" + i);
                }

                @Override
                public void onException(Throwable throwable) {


                }
            });
            try {
                // If there were no extras, mMenureserveResponse is null and this throws. A
                // non-numeric value throws too. Either way the catch below skips both the update
                // dialog and the float-window prompt.
                int ver_audi = Integer.valueOf(mMenureserveResponse.getVer_audi());

                // Only a value above 10039 queues dialog type 2 with the response and shows it at
                // once.
                if (10039 < ver_audi) {
                    MyApp.mDialogQueue.offer(new DialogType(2, mMenureserveResponse));
                    DialogManger.showTopDialog(MainActivity.this);
                } else if (UserManager.getInstance().isSeiyu()&&SPUtils.getInstance().getBoolean("showFirstWindow", true)) {
                    // The flag is cleared before asking, so the prompt appears once. cancel() sets
                    // it back to true so the user is asked again next time.
                    SPUtils.getInstance().put("showFirstWindow", false);
                    if (!(FloatWindowManager.checkPermission(this))) {
                        FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                            @Override
                            public void cancel() {
                                SPUtils.getInstance().put("showFirstWindow", true);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void initListener() {

        bbl.setOnItemSelectedListener(this);
        // Registered with true here and unregistered with false in onDestroy. The two calls must
        // stay paired so the SDK does not keep a reference to this activity after it is destroyed.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCodeObserver, true);
    }



    /**
     * Tab positions depend on ios. When it is false, item 1 was removed in initData, so the tabs
     * are 0 home, 1 messages, 2 mine. When it is true, they are 0 home, 1 live, 2 messages, 3
     * mine. The second argument to showFragment is a fixed slot per fragment (home 0, live 1,
     * messages 2, mine 3), not the tab position.
     */
    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {

        try {
            if (!ios){
                switch (currentPosition) {
                    case 0:
                        lastPos = currentPosition;
                        if (homeFragment == null) {
                            homeFragment = new NewHomeFragment();
                            Bundle bundle = new Bundle();
                            homeFragment.setArguments(bundle);
                            showFragment(homeFragment, 0, true);
                        } else {
                            showFragment(homeFragment, 0, false);
                        }
                        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
                        //设置状态栏黑色字体
                        BarUtils.setStatusBarLightMode(this, true);
                        break;
                    case 1:
                        lastPos = currentPosition;
                        SpUtils.put("secret_news_unread_count", 0);
                        notifyMsg();
                        if (messagesFragment == null) {
                            messagesFragment = new MessagesFragment();
                            showFragment(messagesFragment, 2, true);
                        } else {
                            showFragment(messagesFragment, 2, false);
                        }
                        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
                        //设置状态栏黑色字体
                        BarUtils.setStatusBarLightMode(this, true);
                        break;
                    case 2:
                        lastPos = currentPosition;
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            showFragment(mineFragment, 3, true);
                        } else {
                            showFragment(mineFragment, 3, false);
                        }
                        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_413B49));
                        BarUtils.setStatusBarLightMode(this, false);
                        break;

                }
            }else {
                switch (currentPosition) {
                    case 0:
                        lastPos = currentPosition;
                        if (homeFragment == null) {
                            homeFragment = new NewHomeFragment();
                            Bundle bundle = new Bundle();
                            homeFragment.setArguments(bundle);
                            showFragment(homeFragment, 0, true);
                        } else {
                            showFragment(homeFragment, 0, false);
                        }
                        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
                        //设置状态栏黑色字体
                        BarUtils.setStatusBarLightMode(this, true);
                        break;
                    case 1:
                        // Unlike the other cases, selecting the live tab leaves lastPos unchanged.
                        if (liveFragment==null){
                            liveFragment=new LiveFragment();
                            showFragment(liveFragment,1,true);
                        } else {
                            showFragment(liveFragment,1,false);
                        }
                        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
                        //设置状态栏黑色字体
                        BarUtils.setStatusBarLightMode(this, true);
                        break;
                    case 2:
                        lastPos = currentPosition;
                        SpUtils.put("secret_news_unread_count", 0);
                        notifyMsg();
                        if (messagesFragment == null) {
                            messagesFragment = new MessagesFragment();
                            showFragment(messagesFragment, 2, true);
                        } else {
                            showFragment(messagesFragment, 2, false);
                        }
                        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
                        //设置状态栏黑色字体
                        BarUtils.setStatusBarLightMode(this, true);
                        break;
                    case 3:
                        lastPos = currentPosition;
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            showFragment(mineFragment, 3, true);
                        } else {
                            showFragment(mineFragment, 3, false);
                        }
                        // The mine tab uses a dark status bar with light icons. Every other tab
                        // restores white with dark icons.
                        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_413B49));
                        BarUtils.setStatusBarLightMode(this, false);
                        break;

                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogE("MainActivity 保存数据");
    }

    /**
     * 重写按下返回键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //用户点击返回键，执行退出相关逻辑
            case KeyEvent.KEYCODE_BACK:
                //调用退出提示方法
                exit();
                // Returning false without calling super keeps the first back press from finishing
                // this activity. Only exit() decides whether to quit.
                return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击两次返回键退出程序代码实现
     */
    public void exit() {
        // exitTime starts at 0, so the first press always shows the toast. Example: press at t,
        // again at t+1500 ms and the app quits; again at t+2500 ms and the toast shows again with
        // the timer restarted.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            toast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Activities, sockets, the activity manager, room names and the dialog queue are all
            // cleared before System.exit(0), which ends the process.
            ActivityUtils.finishAllActivities();
            SocketManger.getInstance().disconnect();
            ChatRoomSocketManger.getInstance().disconnect();
            CActivityManager.getInstance().clearAll();
            AppContants.roomNames.clear();
            if (MyApp.mDialogQueue != null) {
                MyApp.mDialogQueue.clear();
            }
            System.exit(0);
        }
    }

    @Override
    protected void recForceClose() {
        // After the forced close, sockets, queues and floating windows are cleared, any live
        // activity is finished, and the login screen is started on top.
        super.recForceClose();
        SocketManger.getInstance().disconnect();
        ChatRoomSocketManger.getInstance().disconnect();
        CActivityManager.getInstance().clearAll();
        if (MyApp.mDialogQueue != null) {
            MyApp.mDialogQueue.clear();
        }
        AppContants.roomNames.clear();
        WindowUtil.getInstance().dismissWindow(true);
        if (ActivityUtils.isActivityExistsInStack(BaseLiveActivity.class)) {
            ActivityUtils.finishActivity(BaseLiveActivity.class);
        }
        Intent it = new Intent(MainActivity.this, LoginActivity2.class);
        startActivity(it);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSecretMsgEnityEvent(SecretMsgEnity enity) {
        // Does the same work as selecting the messages tab, then moves the bottom bar to it. The
        // bbl check only guards the bar calls, not the fragment switch.
        lastPos = 2;
        SpUtils.put("secret_news_unread_count", 0);
        notifyMsg();
        if (messagesFragment == null) {
            messagesFragment = new MessagesFragment();
            showFragment(messagesFragment, 2, true);
        } else {
            showFragment(messagesFragment, 2, false);
        }
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        //设置状态栏黑色字体
        BarUtils.setStatusBarLightMode(this, true);
        if (bbl == null) return;
        bbl.setCurrentItem(ios?2:1);
    }


    @Override
    protected void recviceMsgResponce(final SocketEvent socketEvent) {
        super.recviceMsgResponce(socketEvent);
        // The badge is refreshed before the fragment is told, so both reflect the same stored
        // count.
        notifyMsg();
        if (messagesFragment != null) {
            messagesFragment.recMsgResponce();
        }
    }

    public void notifyMsg() {
        // The stored value is cast to int, so it must have been saved as an Integer. A count of 0
        // hides the badge, and any other value shows the number and a message dot.
        int count = (int) SpUtils.get("secret_news_unread_count", 0);
        // bbl may be null before views are bound, for example when a socket message arrives early.
        if (bbl == null) return;
        if (count == 0) {
            bbl.setUnread(ios?2:1, 0);
            bbl.hideNotify(ios?2:1);
        } else {
            bbl.setUnread(ios?2:1, count);
            bbl.setMsg(ios?2:1, "");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSystemNewsTipEvent(SystemNewsTip enity) {
        bbl.setMsg(ios?2:1, "");
        if (messagesFragment != null)
            messagesFragment.onReceiveSystemNewsTipEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderNewsTipEvent(OrderNewsTip enity) {
        bbl.setMsg(ios?2:1, "");
        if (messagesFragment != null)
            messagesFragment.onReceiveOrderNewsTipEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGotoRoom(RoomListResponse entity) {
        //进入新房间
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        ActivityUtils.startActivity(bundle, LivePlayActivity.class);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen refreshes the badge and reloads user data.
        notifyMsg();
        loadUserData();


    }
    private int count =1;
    /**
     * count starts at 1 and is only incremented inside the delayed retry, so at most 4 retries run
     * (count 1 to 4) for the life of this activity. It is never reset, so later onResume calls get
     * no more retries once it reaches 5.
     */
    private void loadUserData() {
        // The sign is computed over the params before "sign" itself is added, so the signed set is
        // just userid.
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        String md5 = CommonUtils.signAfterMd5(params);
        params.put("sign", md5);
        Http.getHttpService().getUseEditall(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserData>(this) {
                    @Override
                    protected void onSuccess(UserData userData) {
                        try {
                            if (ObjectUtils.isNotEmpty(userData)) {
                                // An empty or "0" nickname schedules a retry 1000 ms later that
                                // first sends sendSaveInfoSucc and then reloads. The database row
                                // below is still replaced with this response.
                                if (ObjectUtils.isEmpty(userData.getName_nike())||userData.getName_nike().equals("0")){
                                    if (count<5){
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                count++;
                                                SocketApi.sendSaveInfoSucc(userData.getUserid());
                                                loadUserData();
                                            }
                                        },1000);
                                    }
                                }

                                // deleteAll before insert keeps the UserData table at one row, the
                                // latest response.
                                DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getUserDataDao().insert(userData);

                            }
                        } catch (Exception e) {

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
                    }
                });

    }


    /**
     * 消息通知
     */
    @Override
    protected void recviceAdminMsgResponce(final SocketEvent socketEvent) {
        try {
            // Forwarding waits 2 seconds. The homeFragment null check is inside run() so it is
            // read when the delay ends, not when the message arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (homeFragment == null) return;
                    homeFragment.recviceAdminMsgResponce(socketEvent);

                }
            }, 2 * 1000);
        } catch (Exception e) {

        }

    }

    @Override
    protected void recviceY8ToOthersAllMsgResponce(MsgBean msgBean) {
        super.recviceY8ToOthersAllMsgResponce(msgBean);
        try {
            if (homeFragment == null) return;
            homeFragment.recviceY8ToOthersAllMsgResponce(msgBean);
        } catch (Exception e) {

        }
    }

    @Override
    protected void recviceAllMsgResponce(final SocketEvent socketEvent) {
        super.recviceAllMsgResponce(socketEvent);
        try {
            // All-user messages are forwarded to the home fragment's admin handler, after the same
            // 2 second delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (homeFragment == null) return;
                    homeFragment.recviceAdminMsgResponce(socketEvent);

                }
            }, 2 * 1000);
        } catch (Exception e) {

        }
    }

    @Override
    public void recviceY2MsgResponce(final SocketEvent socketEvent) {
        super.recviceY2MsgResponce(socketEvent);
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (homeFragment == null) return;
                    homeFragment.recviceY2MsgResponce(socketEvent);

                }
            }, 2 * 1000);
        } catch (Exception e) {

        }
    }

    Observer<StatusCode> statusCodeObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            LogE("网易登录状态：" + statusCode.name());
            // wontAutoLogin means the SDK will not retry, so local state is wiped. SpUtils.clear()
            // also removes user_ID and user_token, and then only the login screen is left.
            if (statusCode.wontAutoLogin()) {
                // 被踢出、账号被禁用、密码错误等情况，自动登录失败，需要返回到登录界面进行重新登录操作
                //呼叫登录界面
                ToastUtils.showShort("您的账号已被挤下线！code = " + statusCode);
                SocketManger.getInstance().disconnect();
                ChatRoomSocketManger.getInstance().disconnect();
                CActivityManager.getInstance().clearAll();
                SpUtils.clear();
                AppContants.roomNames.clear();
                WindowUtil.getInstance().dismissWindow(true);
                ActivityUtils.finishAllActivities();
                ActivityUtils.startActivity(LoginActivity2.class);
            } else if (statusCode.shouldReLogin()) {
                // 网络原因等导致自动登录失败，重新登录
                String userId= SpUtils.getString("user_ID","");
                String userToken=SpUtils.getString("user_token","");

                SocketApi.loginWangyi(new LoginInfo(userId, userToken, "YOUR_NIM_APP_KEY"), new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {

                        LogE("网易云通信 登录成功");
                    }

                    @Override
                    public void onFailed(int i) {


                        LogE("网易云通信 登录失败:" + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {


                    }
                });

            }
        }
    };

    /**
     * 签到结果
     */
    @Override
    protected void recSignRsponse(SocketEvent baseResponce) {
        super.recSignRsponse(baseResponce);
        // Only these four status codes show a toast. Any other code is ignored.
        switch (baseResponce.getStatusCode()) {
            case "300":
                toast("签到成功");
                break;
            case "301":
                toast("签到时间格式不对");
                break;
            case "501":
                toast("已签到");
                break;
            case "502":
                toast("签到时间不对");
                break;
        }
    }


    /**
     * fromHome is carried as the APP_QUIT extra.
     */
    public static void logout(Context context, boolean fromHome) {
        Intent extra = new Intent();
        extra.putExtra(EXTRA_APP_QUIT, fromHome);
        start(context, extra);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes those above it. The
     * reused instance gets the intent via onNewIntent, so getIntent() in initView still returns
     * the first intent.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
    @Override
    public void onReceiveZhuboStatus(SocketEvent baseResponce) {
        super.onReceiveZhuboStatus(baseResponce);
        if (liveFragment!=null){
            liveFragment.onReceiveZhuboStatus(baseResponce);
        }
    }

    @Override
    public void onRecTonghua(SocketEvent baseResponce) {
        super.onRecTonghua(baseResponce);
        AppLog.e("收到了领取免费通话次数机会"+baseResponce.getMsg());
        //显示弹出窗口
        if (MyApp.mDialogQueue != null) {
            // Dialog type 4 carries the message text. showTopDialog is called even when the queue
            // is null.
            MyApp.mDialogQueue.offer(new DialogType(4,baseResponce.getMsg()));
        }
        DialogManger.showTopDialog(MainActivity.this);

    }

    private void showReportAndBlack(String url) {
        try {
            DialogPlus dialogReport = DialogPlus.newDialog(this)
                    .setBackgroundColorResId(R.color.transparent)
                    .setOverlayBackgroundResource(R.color.transparent_40)
                    .setContentHolder(new ViewHolder(R.layout.dialog_img))
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .create();

            ImageView imageView = (ImageView) dialogReport.getHolderView().findViewById(R.id.iv);

            if (imageView == null) return;


            if (!TextUtils.isEmpty(url)) {
                // Only urls ending in lowercase .png, .jpg or .gif show the dialog. The click
                // listener is attached either way.
                if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".gif")) {
                    ImageLoader.displayImg(this, url, imageView);
                    dialogReport.show();
                }
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap claims the reward over the socket, opens RookieBenefitsActivity and
                    // closes the dialog.
                    flag = true;
                    SocketApi.receiveTonghua();
                    ActivityUtils.startActivity(RookieBenefitsActivity.class);
                    dialogReport.dismiss();
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogE("MainActivity ondetroy");
        // Matches the registration in initListener.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCodeObserver, false);

    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. A null code throws
     * and is swallowed by the catch.
     */
    @Subscribe
    public void onEventManThread(ReceiveTonghuaEvent message) {
        try{
            // Only code "200" opens RookieBenefitsActivity.
            if (message.getCode().equals("200")) {
                ActivityUtils.startActivity(RookieBenefitsActivity.class);
            }
        }catch (Exception e){

        }
    }
}
