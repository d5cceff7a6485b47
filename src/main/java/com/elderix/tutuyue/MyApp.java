/*
 * Sets up process-wide state when the app starts and watches activity lifecycles. onCreate stores
 * static handles to the application and creates the global dialog queue. It then initialises the
 * database, the NIM client with any saved login, networking, UI helpers, the job manager and the
 * voice player, and starts InitAppService. Notifications and the AV chat kit are set up only in
 * the main process. A counter of started activities shows when the last visible one stops, and at
 * that point a floating exit window service may be started.
 */
package com.elderix.tutuyue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.elderix.libbase.config.PP;
import com.elderix.project.common.interceptor.TokenExceptionInterceptor;
import com.elderix.project.common.interceptor.TokenHeaderInterceptor;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.project.service.InitAppService;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.login.SplashActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatOptions;
import com.elderix.tutuyue.mvpactivity.messages.NimSDKOptionConfig;
import com.elderix.tutuyue.service.MyJobService;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.CallWindowUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.ExitHomeWindowService;
import com.elderix.tutuyue.utils.floatpermisson.rom.ExitWindowUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.AVChatKit;

import java.util.LinkedList;
import java.util.Queue;

public class MyApp extends Application {

    /**
     * Set in onCreate and returned by getAppContext; it holds the Application itself, so it
     * outlives activities, but reads made before onCreate get null.
     */
    private static Context mContext;
    /**
     * Public static handle to the running application, also set in onCreate; getInstances returns
     * this same field.
     */
    public static MyApp instances;
    /**
     * Counts activities between onActivityStarted and onActivityStopped, and reaching zero means
     * nothing is visible. Example: A starts (1), B starts (2), A stops (1), B stops (0), and only
     * that last stop runs the background branch.
     */
    private int mFinalCount;
    /**
     * Shared queue of pending dialog types, recreated empty on every onCreate and null before
     * that.
     */
    public static Queue<DialogType> mDialogQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        instances = this;
        //全局弹框队列
        mDialogQueue = new LinkedList<>();
        DbHelper.initDb(this);
        SDKOptions options = NimSDKOptionConfig.getSDKOptions(this);
        // Options come from NimSDKOptionConfig, and getLoginInfo returns null when no account or
        // token is saved, so init then gets no stored login.
        NIMClient.init(this, getLoginInfo(),options );
        // 初始化网络请求服务
        PP.init(this)
                .withEduHttp(this, "http://api.example:8001/", false,
                        new TokenExceptionInterceptor(),new TokenHeaderInterceptor())
                .config();
        UiUtil.initialize(this);
        configureJobManager();
        VoicePlayerManger.getInstance().init(this);

        // InitAppService is started in every process that runs onCreate, because this call sits
        // outside the main-process check below.
        startService(new Intent(this, InitAppService.class));

        // 仅主进程初始化通知和音视频通话
        if (NIMUtil.isMainProcess(this)) {
            // Application.onCreate runs once in each process of the app, so this guard limits
            // notification toggling and AV chat setup to the main process.
            NIMClient.toggleNotification(true);
            initAVChatKit();
        }
        // Registered once for the life of the process; only the started and stopped callbacks do
        // any work.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mFinalCount++;

                // Any activity coming to the front dismisses whatever ExitWindowUtil has on
                // screen.
                ExitWindowUtil.getInstance().dismissWindow();
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pairs with the increment in onActivityStarted; the check below fires only on the
                // stop that leaves no started activity.
                mFinalCount--;

                //如果mFinalCount ==0，说明app退到后台

                if (mFinalCount == 0&&activity!=null){
                    // Any exception from the checks or the service start is caught and printed, so
                    // a failure here does not escape the lifecycle callback.
                    try {
                        // Matching uses simple class name strings, so a renamed class stops
                        // matching and any class with one of these names matches; if the last
                        // activity to stop is one of these screens, nothing is started.
                        if(activity.getClass().getSimpleName().equals("SplashActivity")||
                                activity.getClass().getSimpleName().equals("LoginActivity2")||
                                activity.getClass().getSimpleName().equals("RegisterActivity")||
                                activity.getClass().getSimpleName().equals("CompleteMaterialActivity")||
                                activity.getClass().getSimpleName().equals("LivePlayNewActivity")||
                                activity.getClass().getSimpleName().equals("AVChatActivity")||
                                activity.getClass().getSimpleName().equals("LotteryActivity")){
                            return;
                        }
                        // Only users for whom UserManager.isSeiyu is true go further, and each
                        // guard returns early, so the service starts only when neither window is
                        // showing and neither LivePlayNewActivity nor AVChatActivity is in the
                        // stack.
                        if(UserManager.getInstance().isSeiyu()){
                            if (WindowUtil.getInstance().isShowing()){
                                return;
                            }
                            if (CallWindowUtil.getInstance().isShowing()){
                                return;
                            }
                            if(ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)){
                                return;
                            }
                            if(ActivityUtils.isActivityExistsInStack(AVChatActivity.class)){
                                return;
                            }

                            // Without the floating window permission nothing is started.
                            if (FloatWindowManager.checkPermission(activity)){
                                Intent intent = new Intent(activity, ExitHomeWindowService.class);
                                // From Android O a service started while the app is in the
                                // background must use startForegroundService, and that service
                                // must then call startForeground promptly or the system raises an
                                // error.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent);
                                } else {
                                    startService(intent);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached and before onCreate, so
        // classes in secondary dex files can be loaded by the time onCreate uses them.
        super.attachBaseContext(base);

        // 方法数过大问题
        MultiDex.install(base);
    }

    /**
     * Returns the context stored in onCreate, or null if called earlier.
     */
    public static Context getAppContext() {
        return mContext;
    }

    public static MyApp getInstances() {
        return instances;
    }


    /**
     * Builds the job queue configuration and replaces jobManager; onCreate calls it once, and
     * getJobManager calls it again only if the field is still null.
     */
    private void configureJobManager() {
        Configuration.Builder builder =
                new Configuration.Builder(this)
                        .customLogger(new CustomLogger() {
                            @Override
                            public boolean isDebugEnabled() {
                                // Debug is reported as enabled, but every logging method below has
                                // an empty body, so nothing is printed.
                                return true;
                            }

                            @Override
                            public void d(String text, Object... args) {

                            }

                            @Override
                            public void e(Throwable t, String text, Object... args) {
                            }

                            @Override
                            public void e(String text, Object... args) {
                            }

                            @Override
                            public void v(String text, Object... args) {

                            }
                        })
                        .minConsumerCount(1)//always keep at least one consumer alive
                        .maxConsumerCount(3)//up to 3 consumers at a time
                        .loadFactor(3)//3 jobs per consumer
                        .consumerKeepAlive(120);//wait 2 minute
        // The framework JobScheduler exists from API 21, so MyJobService is registered as the
        // scheduler only there; older devices get no scheduler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.scheduler(FrameworkJobSchedulerService.createSchedulerFor(this,
                    MyJobService.class), true);
        }
        jobManager = new JobManager(builder.build());
    }

    private JobManager jobManager;

    /**
     * Synchronized lazy getter: concurrent first calls build the manager once, and after onCreate
     * the field is normally already set.
     */
    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            configureJobManager();
        }

        return jobManager;
    }

    /**
     * The logout override passes the kit's logout to MainActivity.logout with true, and
     * SplashActivity and the logo drawable are set as entrance activity and notification icon
     * before AVChatKit.init receives the options.
     */
    private void initAVChatKit() {
        AVChatOptions options = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                MainActivity.logout(context, true);
            }
        };
        options.entranceActivity = SplashActivity.class;
        options.notificationIconRes = R.drawable.icon_logo;
        AVChatKit.init(options);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        MyApp app = (MyApp) context.getApplicationContext();
        // Creates the proxy on the first call and caches it on the application, so later calls
        // reuse one server; the context's application context must be MyApp or the cast throws
        // ClassCastException.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Reads the saved user_ID and user_token, and both must be non-empty to build a LoginInfo; for
     * example, an ID with an empty token yields null.
     */
    private LoginInfo getLoginInfo() {
        String account = SpUtils.getString("user_ID", "");
        String token = SpUtils.getString("user_token", "");

        if (!ObjectUtils.isEmpty(account) && !ObjectUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }
}
