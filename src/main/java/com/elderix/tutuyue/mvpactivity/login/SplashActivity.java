/*
 * Startup screen that shows a cached or bundled splash image, asks for storage permissions, caches
 * server configuration, and then tries to log in automatically over a socket with the stored phone
 * and password. initData starts the permission request and a config fetch of type 0. Every
 * permission outcome calls countDown, which after 200 ms either goes to onIntent (connect or log
 * in) or opens LoginActivity2. connectSuccess then logs in, or first runs a type 1 fetch that logs
 * in when it ends. login arms a 3.5 s timeout guarded by mIsTimeOut and flag, and recLoginMsg
 * reads the reply to choose MainActivity, CompleteMaterialActivity or LoginActivity2.
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.BuildConfig;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.messages.DemoCache;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.PhoneUtils;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    /**
     * Both storage permissions are requested together, but the result never blocks startup because
     * every PermissionUtil callback leads to countDown.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Set true when credentials are sent and cleared when a reply arrives or the send fails; the
     * delayed check in login treats a still-true value as no reply.
     */
    private boolean mIsTimeOut;
    /**
     * Null until a config fetch finishes all its cache writes; it is passed as "data" or
     * "homeData" to the next screen and may still be null then.
     */
    private MenureserveResponse mMenureserveResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;

    }

    @Override
    protected void initData() {
        AppLog.e("initData");

        initPermission();
        // A new instance starts with this field null, so the first fetch runs with type 0 and
        // refreshes the cache without starting a login.
        if (mMenureserveResponse == null) {
            getMenuReserveData(0);
        }
    }

    /**
     * Counts login timeouts across calls and is never reset: the first timeout (0 to 1) reconnects
     * and the second (1 to 2) gives up.
     */
    private int flag = 0;

    /**
     * With type 1 the login follows the request whether it succeeds, throws inside onSuccess,
     * errors or fails; with type 0 it only refreshes the cache.
     */
    private void getMenuReserveData(final int type) {

        try {
            String url = "http://menu-primary.example:8001/Api/Menureserve.aspx";
            // Any PP value other than 1 or 2 keeps the default host.
            if (BuildConfig.PP == 1) {
                url = "http://menu-primary.example:8001/Api/Menureserve.aspx";
            } else if (BuildConfig.PP == 2) {
                url = "http://menu-secondary.example:8001/Api/Menureserve.aspx";
            }

            Map<String, String> mapRoot = new HashMap<>();
            mapRoot.put("channel", "1031");
            // The sign is computed over the map before "sign" itself is added, so only "channel"
            // is signed.
            mapRoot.put("sign", CommonUtils.signAfterMd5(mapRoot));
            Http.getHttpService().menuReserve(url, mapRoot)
                    .compose(CommonTransformer.compose())
                    .subscribe(new BaseObserver<MenureserveResponse>(MyApp.getAppContext()) {

                        @Override
                        protected void onSuccess(MenureserveResponse companyResponse) {


                            // A null body returns here, so the cache is left untouched and a type
                            // 1 fetch does not go on to login.
                            if (companyResponse == null) {
                                return;
                            }

                            try {
                                // 直播-----------------
                                // 缓存到数据库中
                                DbHelper.getInstance().getDaoSession().getTypeBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getTypeBeanDao().insertInTx(companyResponse.getType());

                                DbHelper.getInstance().getDaoSession().getAdBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getAdBeanDao().insertInTx(companyResponse.getAd());

                                DbHelper.getInstance().getDaoSession().getTopBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getTopBeanDao().insertInTx(companyResponse.getTop());

                                // The chat room address, port and id are stored in preferences.
                                SpUtils.put("chat_room_remote_ip", companyResponse.getChatip());
                                SpUtils.put("chat_room_remote_port", companyResponse.getChatprot());
                                SpUtils.put("chat_room_id", companyResponse.getChatid());

                                CommonUtils.downPic(MyApp.getAppContext(), companyResponse.getPicUrl());
                                // The room ad and room type tables go through the activity's
                                // daoSession, not through DbHelper.
                                SplashActivity.this.daoSession.getRoomAdDao().deleteAll();
                                SplashActivity.this.daoSession.getRoomAdDao().insertInTx(companyResponse.getRoom_ad());

                                SplashActivity.this.daoSession.getRoomTypeDao().deleteAll();
                                SplashActivity.this.daoSession.getRoomTypeDao().insertInTx(companyResponse.getRoom_type());
                                // Assigned only after every cache write has succeeded; if one
                                // throws, the field stays null and a later successful login still
                                // ends on LoginActivity2.
                                mMenureserveResponse = companyResponse;

                                SPUtils.getInstance().put("user_protocol", companyResponse.getPrivacy_protocol());
                                SPUtils.getInstance().put("private_protocol", companyResponse.getUser_protocol());
                                SPUtils.getInstance().put("isIos", mMenureserveResponse.isIos());

                                if (type == 1) {
                                    login();
                                }
                            } catch (Exception e) {
                                if (type == 1) {
                                    login();
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            if (type == 1) {
                                login();
                            }
                        }

                        @Override
                        protected void onFail(int code, String message) {
                            if (type == 1) {
                                login();
                            }
                        }

                        @Override
                        protected void onFinish() {

                        }
                    });
        } catch (Error e) {
            // Only failures while building the request reach these handlers; errors from the
            // network call arrive through onError and onFail.
            ToastUtils.showShort("获取失败");
        } catch (Exception e) {

        }
    }

    private void initPermission() {
        // Granted, denied and never-ask-again all continue to countDown, so startup moves on
        // whatever the user chooses.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                //请求权限成功
                countDown();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                //请求权限失败
                countDown();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                countDown();
            }
        }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), permissions);
    }

    /**
     * A relaunch into this activity refreshes the config cache with type 0, stores the new intent,
     * and then reconnects or logs in again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLog.e("onNewIntent");
        getMenuReserveData(0);
        setIntent(intent);
        onIntent();
    }

    private void onIntent() {
        // With a live socket the login is sent now; otherwise only a connection is started, and
        // connectSuccess takes over from there.
        if (SocketManger.getInstance().isConnect()) {
            login();
        } else {
            SocketManger.getInstance().connect();
        }
    }

    private void login() {
        // Empty strings are used if nothing is stored, which can happen when this is reached
        // through onNewIntent without canAutoLogin having been checked.
        String userPhone = SpUtils.getString("user_phone", "");
        String userPsd = SpUtils.getString("user_psd", "");

        LoginSendData loginSendData = new LoginSendData(userPhone, userPsd, PhoneUtils.getUniquePsuedoID(), "1.0.0");

        // Armed before sending so that a reply handled by recLoginMsg can disarm it. Example: no
        // reply in 3500 ms with flag 0 makes flag 1, drops the socket and reconnects 50 ms later,
        // and connectSuccess calls login again; a second silent 3500 ms makes flag 2 and opens
        // LoginActivity2.
        mIsTimeOut = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {

                    flag++;

                    // Limits the reconnect to one attempt.
                    if (flag < 2) {  //超时后重连一次

                        SocketManger.getInstance().disconnect();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SocketManger.getInstance().connect();
                            }
                        }, 50);

                    } else {

                        SocketManger.getInstance().disconnect();
                        Intent intent = new Intent(SplashActivity.this, LoginActivity2.class);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", mMenureserveResponse);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();

                    }


                }
            }
        }, 3500);

        // A null result from send counts as an immediate failure: the timeout is disarmed so it
        // cannot act later, and the user goes to the login screen.
        if (SocketManger.getInstance().send(loginSendData.toString()) == null) {

            mIsTimeOut = false;
            SocketManger.getInstance().disconnect();
            Intent intent = new Intent(SplashActivity.this, LoginActivity2.class);

            Bundle bundle = new Bundle();
            bundle.putParcelable("data", mMenureserveResponse);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();

        }
    }

    private void checkVersion() {
        Intent intent = new Intent(this, CheckVersionService.class);
        // From Android 8.0 on, a service started in the background must be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void countDown() {
        // The 200 ms timer runs on the io scheduler, and the result is delivered on the main
        // thread because it starts activities.
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Auto-login is tried only when both a phone and a password are stored.
                if (canAutoLogin()) {
                    onIntent();
                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity2.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", mMenureserveResponse);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    private boolean canAutoLogin() {
        String userPhone = SpUtils.getString("user_phone", "");
        String userPsd = SpUtils.getString("user_psd", "");
        return !TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(userPsd);
    }




    @Override
    protected void initView() {

        // When the app is launched from its icon (MAIN action with the LAUNCHER category) while
        // this activity is not the task root, it finishes so that a second splash does not open on
        // top of the running task.
        if (!isTaskRoot()) { //非任务根Activity且由桌面图标启动时，直接关闭
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }


        // With no stored URL the default string is still hashed, and the lookup then usually finds
        // no file.
        String imgUrl = SPUtils.getInstance().getString("splashUrl", "xxxx");

        // The cached image is named after the MD5 of its URL inside AppContants.imgFile; if the
        // file is missing, the bundled drawable is shown instead.
        String imgFileFormat = AppContants.imgFile + "/" + CommonUtils.md5(imgUrl);

        File file = new File(imgFileFormat);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFileFormat);
            ivSplash.setImageBitmap(bitmap);
        } else {
            ivSplash.setImageResource(R.drawable.ic_splash);
        }

        // Set while this screen is alive and cleared in onDestroy.
        DemoCache.setMainTaskLaunching(true);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter; all work is done directly in the activity.
        return null;
    }

    @Override
    protected void connectSuccess() {
        AppLog.e("connectSuccess");
        super.connectSuccess();
        // Without config, the chat room socket is dropped and login waits for a type 1 fetch; with
        // config already loaded, login is sent right away.
        if (mMenureserveResponse == null) {
            ChatRoomSocketManger.getInstance().disconnect();
            getMenuReserveData(1);
        } else {
            login();
        }
    }

    @Override
    protected void connectDisconnect() {
        AppLog.e("connectDisconnect");
        super.connectDisconnect();
    }

    @Override
    protected void recLoginMsg(SocketEvent socketEvent) {
        AppLog.e("recLoginMsg");
        super.recLoginMsg(socketEvent);

        // "200" is success, "213" disconnects the socket and then falls through to default, and
        // any other code sends the user to the login screen.
        switch (socketEvent.getStatusCode()) {
            case "200":

                // Disarms the pending timeout so it cannot reconnect or navigate after this reply.
                mIsTimeOut = false;

                // A successful login without cached config still goes to LoginActivity2 and drops
                // the socket.
                if (mMenureserveResponse == null) {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity2.class);
                    Bundle bundle = new Bundle();
                    SocketManger.getInstance().disconnect();

                    bundle.putParcelable("data", mMenureserveResponse);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    return;
                }

                // A typeInfo of "0" sends the user to CompleteMaterialActivity with their user id;
                // any other value loads the profile.
                if (socketEvent.getTypeInfo().equals("0")) {
                    // 进入完善资料页面
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", socketEvent.getUseId());
                    bundle.putParcelable("data", mMenureserveResponse);
                    goActivity(CompleteMaterialActivity.class, bundle);
                    finish();
                    return;

                } else {
                    // 保存到数据库中,把用户ID存储到SP中
                    Map<String, String> map = new HashMap<>();
                    map.put("userid", socketEvent.getUseId());
                    map.put("sign", CommonUtils.signAfterMd5(map));
                    // On success, the single cached UserData row is replaced, the user id is saved
                    // and the version check starts; on error or fail, MainActivity still opens but
                    // without those steps.
                    Http.getHttpService().getUseEditall(map)
                            .compose(CommonTransformer.<UserData>compose())
                            .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
                                @Override
                                protected void onSuccess(UserData userData) {
                                    DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                                    DbHelper.getInstance().getDaoSession().getUserDataDao().insert(userData);
                                    SpUtils.put("user_ID", socketEvent.getUseId());
                                    checkVersion();

                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("homeData", mMenureserveResponse);
                                    goActivity(MainActivity.class, bundle);
                                    finish();

                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("homeData", mMenureserveResponse);
                                    goActivity(MainActivity.class, bundle);
                                    finish();
                                }

                                @Override
                                protected void onFail(int errCode, String errMsg) {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("homeData", mMenureserveResponse);
                                    goActivity(MainActivity.class, bundle);
                                    finish();
                                }

                                @Override
                                protected void onFinish() {

                                }
                            });
                    // Returns here because the request continues asynchronously and the case must
                    // not fall through into "213".
                    return;

                }
            case "213":
                // No break after this, so the default branch runs next and opens LoginActivity2.
                SocketManger.getInstance().disconnect();
            default:

                mIsTimeOut = false;
                Intent intent = new Intent(SplashActivity.this, LoginActivity2.class);

                Bundle bundle = new Bundle();
                bundle.putParcelable("data", mMenureserveResponse);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in initView once the splash screen is gone.
        DemoCache.setMainTaskLaunching(false);
    }
}
