/*
 * Logs a user in over a persistent socket connection and routes them on to the next screen. Before
 * a login or registration can go ahead, the activity must hold menu and configuration data, which
 * comes from the launching intent or from an HTTP fetch that also refreshes local database tables
 * and preferences. The fields account and psd carry the credentials from a click, through
 * connectSuccess, to loginSuccess. The server's reply arrives in recLoginMsg as a status code.
 * showSocketLoading and hideSocketLoading share mIsTimeOut as a 5-second watchdog. Third-party
 * login turns a platform token into credentials and then uses the same socket login path.
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.project.common.helper.ThirdLoginHelper;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.ThirdPartyData;
import com.elderix.project.utils.UMengUtils;
import com.elderix.tutuyue.BuildConfig;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.BaseLiveActivity;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.PhoneUtils;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.widget.CustomerVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getLayoutId reads this annotation back through reflection, so the layout is declared only here.
 */
@LayoutId(id = R.layout.activity_login2)
public class LoginActivity2 extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.et_psd)
    EditText mEditPsd;
    @BindView(R.id.ll_psd)
    LinearLayout llPsd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_protocol_t)
    TextView tvProtocol2;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * These hold the trimmed phone and the password (hashed, or as the server returned it) between
     * the moment they are read and the later socket callbacks that send or save them.
     */
    private String account, psd;
    /**
     * This is null until configuration data arrives; login and registration both check it and
     * fetch the data first when it is missing.
     */
    private MenureserveResponse mMenureserveResponse;
    /**
     * This is true while a socket request waits for a reply. The delayed check in
     * showSocketLoading reports a timeout only if the flag is still set, and hideSocketLoading
     * clears it.
     */
    boolean mIsTimeOut;
    /**
     * The view is built in code with the application context and set to null in onDestroy, so
     * every lifecycle method checks it first.
     */
    CustomerVideoView videoView;

    @Override
    protected void initView() {
        // The video view is inserted at index 0 of rlLogin, so it is drawn beneath the container's
        // other children.
        videoView = new CustomerVideoView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(layoutParams);
        rlLogin.addView(videoView, 0);
        // Only the build flavour with PP equal to 1 plays the bundled background clip; other
        // builds add the view but give it no source.
        if (BuildConfig.PP == 1) {
            try {
                String pkName = this.getPackageName();
                String uri = "android.resource://" + pkName + "/" + R.raw.pp_login;
                videoView.setVideoURI(Uri.parse(uri));
                videoView.start();
                // Once the clip is prepared it starts and loops, so it keeps repeating while the
                // screen is shown.
                videoView.setOnPreparedListener(mp -> {
                    mp.start();
                    mp.setLooping(true);
                });
            } catch (Exception e) {
            }
        }
        // A caller can pass preloaded configuration under the key "data", which avoids a network
        // request here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMenureserveResponse = bundle.getParcelable("data");
        }
        // Type -1 matches neither follow-up branch in the success handler, so this fetch only
        // fills the caches.
        if (mMenureserveResponse == null) {
            getMenuReserveData(-1);
        }

        // The consent dialog appears until the user taps agree, which is the only place "isFirst"
        // is set to false.
        if (SPUtils.getInstance().getBoolean("isFirst", true)) {
            showRule();
        }

        // A saved phone number and password are prefilled only when the stored phone passes the
        // phone check. Otherwise both saved values are cleared.
        account = SpUtils.getString("user_phone", "");
        if (CommonUtils.isPhone(account)) {
            psd = SpUtils.getString("user_psd", "");
            mEditPhone.setText(account);
            mEditPsd.setText(psd);
        } else {
            SpUtils.put("user_phone", "");
            SpUtils.put("user_psd", "");
            mEditPsd.setText("");
            mEditPsd.setText("");
        }
        // Both agreement text views get the same clickable links, built by setProtocol.
        if (tvProtocol != null) {
            setProtocol(tvProtocol);
        }
        if (tvProtocol2 != null) {
            setProtocol(tvProtocol2);
        }
    }

    /**
     * On API 26 and above the service is started in the foreground, which requires the service to
     * call startForeground soon after. Older versions use a plain start. This runs only after the
     * profile fetch in loginSuccess succeeds.
     */
    private void checkVersion() {
        Intent intent = new Intent(this, CheckVersionService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * The type argument picks what happens after a successful fetch. 1 opens registration. 2
     * resumes a login: it sends at once if the socket is connected, or else connects and lets
     * connectSuccess send. Any other value only refreshes the caches.
     */
    private void getMenuReserveData(int type) {
        try {
            // The endpoint depends on the PP build flavour, and any flavour other than 1 or 2
            // keeps the first default.
            String baseUrl = "http://menu-a.example:8001/Api/Menureserve.aspx";
            if (BuildConfig.PP == 1) {
                baseUrl = "http://menu-a.example:8001/Api/Menureserve.aspx";
            } else if (BuildConfig.PP == 2) {
                baseUrl = "http://menu-b.example:8001/Api/Menureserve.aspx";
            }
            // The signature is computed after "channel" is added, so the sign covers it. It must
            // be the last parameter put.
            Map<String, String> map = new HashMap<>();
            map.put("channel", "1031");
            map.put("sign", CommonUtils.signAfterMd5(map));
            Http.getHttpService().menuReserve(baseUrl, map)
                    .compose(CommonTransformer.compose())
                    .subscribe(new BaseObserver<MenureserveResponse>(MyApp.getAppContext()) {
                        @Override
                        protected void onSuccess(MenureserveResponse menureserveResponse) {
                            // A null response leaves mMenureserveResponse null, so the next login
                            // or register tap fetches again.
                            if (menureserveResponse == null) {
                                return;
                            }
                            try {
                                // Each table is cleared and then bulk-inserted in one transaction,
                                // so the cache is replaced rather than merged.
                                DbHelper.getInstance().getDaoSession().getTypeBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getTypeBeanDao().insertInTx(menureserveResponse.getType());
                                DbHelper.getInstance().getDaoSession().getAdBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getAdBeanDao().insertInTx(menureserveResponse.getAd());
                                DbHelper.getInstance().getDaoSession().getTopBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getTopBeanDao().insertInTx(menureserveResponse.getTop());
                                // The chat room address, port and id, the protocol URLs and the
                                // isIos flag are written to preferences for later reads.
                                SpUtils.put("chat_room_remote_ip", menureserveResponse.getChatip());
                                SpUtils.put("chat_room_remote_port", menureserveResponse.getChatprot());
                                SpUtils.put("chat_room_id", menureserveResponse.getChatid());
                                SPUtils.getInstance().put("user_protocol", menureserveResponse.getPrivacy_protocol());
                                SPUtils.getInstance().put("private_protocol", menureserveResponse.getUser_protocol());
                                SPUtils.getInstance().put("isIos", menureserveResponse.isIos());
                                //本地缓存闪屏数据
                                CommonUtils.downPic(MyApp.getAppContext(), menureserveResponse.getPicUrl());
                                // The room ad and room type tables are replaced only when their
                                // DAO is available. Otherwise they keep their earlier contents.
                                if (daoSession.getRoomAdDao() != null) {
                                    daoSession.getRoomAdDao().deleteAll();
                                    daoSession.getRoomAdDao().insertInTx(menureserveResponse.getRoom_ad());
                                }
                                if (daoSession.getRoomTypeDao() != null) {
                                    daoSession.getRoomTypeDao().deleteAll();
                                    daoSession.getRoomTypeDao().insertInTx(menureserveResponse.getRoom_type());
                                }
                                // This is assigned only after every cache write succeeds. An
                                // exception earlier in the block jumps to the catch and leaves the
                                // field unchanged.
                                mMenureserveResponse = menureserveResponse;
                                if (type == 1) {
                                    Intent intent = new Intent(LoginActivity2.this, RegisterActivity.class);
                                    intent.putExtra("data", mMenureserveResponse);
                                    startActivity(intent);
                                } else if (type == 2) {
                                    // With the socket already up, the fields are read again and
                                    // sent directly. An empty phone or password ends the flow
                                    // silently.
                                    if (SocketManger.getInstance().isConnect()) {
                                        account = getEditPhone();
                                        psd = getEditPsd();
                                        if (ObjectUtils.isEmpty(account) || ObjectUtils.isEmpty(psd)) {
                                            return;
                                        }
                                        login2(account, psd);
                                    } else {
                                        // When the socket is not connected, the credentials are
                                        // parked in the fields and a connection is opened.
                                        // connectSuccess then sends them, and showSocketLoading
                                        // arms the timeout meanwhile.
                                        account = getEditPhone();
                                        psd = getEditPsd();
                                        showSocketLoading();
                                        SocketManger.getInstance().connect();
                                    }
                                }
                            } catch (Exception e) {
                                AppLog.e("====" + e.getMessage());
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {

                        }

                        @Override
                        protected void onFail(int code, String msg) {

                        }

                        // This hides the loading indicator that the register tap showed before
                        // fetching.
                        @Override
                        protected void onFinish() {
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
        } catch (Error e) {
            // Only an Error reaches this toast; an Exception is caught by the block above without
            // any message.
            ToastUtils.showShort("获取失败");
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    /**
     * One handler serves every bound click id. isFastClick drops rapid repeat taps on login and
     * register.
     */
    @OnClick({R.id.tv_login, R.id.tv_jump, R.id.tv_forget_psd, R.id.rl_login_phone, R.id.iv_qq_login, R.id.iv_wechat_login, R.id.iv_qq, R.id.iv_wechat})
    public void onClickViewed(View vew) {
        switch (vew.getId()) {
            case R.id.tv_login:
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // The checks run in order (empty phone, malformed phone, empty password), and each
                // shows its own toast and returns early.
                if (TextUtils.isEmpty(getEditPhone())) {
                    toast("手机号码不能为空！");
                    return;
                }
                if (!CommonUtils.isPhone(getEditPhone())) {
                    toast("请输入正确的手机号码");
                    return;
                }
                if (ObjectUtils.isEmpty(getEditPsd())) {
                    toast("密码不能为空！");
                    return;
                }
                // With no configuration loaded yet, the login is handed to the fetch with type 2,
                // so credentials are sent only after the caches are filled.
                if (mMenureserveResponse == null) {
                    getMenuReserveData(2);
                    return;
                }
                account = getEditPhone();
                psd = getEditPsd();
                login2(account, psd);
                break;
            case R.id.tv_jump:
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // The loading shown here is hidden in the fetch's onFinish, and registration opens
                // from its success handler.
                if (mMenureserveResponse == null) {
                    showLoading();
                    getMenuReserveData(1);
                    return;
                }
                Intent intent = new Intent(LoginActivity2.this, RegisterActivity.class);
                intent.putExtra("data", mMenureserveResponse);
                startActivity(intent);
                break;
            case R.id.tv_forget_psd:
                Intent intent2 = new Intent(LoginActivity2.this, ForgetPsdActivity.class);
                startActivity(intent2);
                break;
            // Playback stops and the container holding the video is hidden.
            case R.id.rl_login_phone:
                if (videoView != null) {
                    videoView.stopPlayback();
                }
                rlLogin.setVisibility(View.GONE);
                break;
            // Both QQ ids go through the same flow, and both WeChat ids below do the same.
            case R.id.iv_qq_login:
            case R.id.iv_qq:
                thirdPlatformLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_wechat_login:
            case R.id.iv_wechat:
                thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
                break;
            default:
                break;
        }
    }

    /**
     * The saved credentials are cleared before sending, so only a reply with code 200
     * (loginSuccess) writes them back. A failed or timed-out attempt leaves nothing stored. The
     * timeout watchdog is then armed, and the serialized login data, including a device id, goes
     * out on the socket.
     */
    private void login2(String phone, String psd) {
        //发送登录前，清除账户缓存
        SpUtils.put("user_phone", "");
        SpUtils.put("user_psd", "");
        showSocketLoading();
        LoginSendData loginData = new LoginSendData(phone, psd, PhoneUtils.getUniquePsuedoID(), "1.0.0");
        SocketManger.getInstance().send(loginData.toString());
    }

    /**
     * The layout id is read from the LayoutId annotation on the runtime class.
     */
    @Override
    protected int getLayoutId() {
        LayoutId layaoutId = this.getClass().getAnnotation(LayoutId.class);
        return layaoutId.id();
    }


    /**
     * When the socket connects with credentials waiting, they are sent. With nothing to send, the
     * connection is closed instead of being kept open.
     */
    @Override
    protected void connectSuccess() {
        super.connectSuccess();
        hideSocketLoading();
        if (ObjectUtils.isEmpty(account) || ObjectUtils.isEmpty(psd)) {
            SocketManger.getInstance().disconnect();
        } else {
            login2(account, psd);
        }
    }

    /**
     * Clearing the flag here stops the watchdog from showing a timeout after a disconnect has
     * already been reported.
     */
    @Override
    protected void connectDisconnect() {
        super.connectDisconnect();
        hideSocketLoading();
    }

    /**
     * Every reply first ends the loading state and disarms the watchdog, then branches on the
     * status code string.
     */
    @Override
    protected void recLoginMsg(SocketEvent socketEvent) {
        super.recLoginMsg(socketEvent);
        hideSocketLoading();
        switch (socketEvent.getStatusCode()) {
            // 登录成功
            case "200":
                // Two preference flags are set to true before the post-login routing in
                // loginSuccess.
                SPUtils.getInstance().put("show_aiyi", true);
                SPUtils.getInstance().put("show_baiobai_gift", true);
                loginSuccess(socketEvent);
                break;
            // Codes 201 to 204 share one dialog telling the user the credentials are wrong, and
            // the socket is then closed.
            case "201":
            case "202":
            case "203":
            case "204":
                DialogPlus dialogPlus = DialogUtils.getDialog40(LoginActivity2.this, R.layout.dialog_notice, Gravity.CENTER, true, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                });
                TextView tvContent = (TextView) dialogPlus.getHolderView().findViewById(R.id.tv_content);
                tvContent.setText("账号或密码错误，请重新输入");
                dialogPlus.show();
                SocketManger.getInstance().disconnect();
                break;
            // Codes 205 to 207 only show a toast and leave the socket as it is, while 208 also
            // disconnects.
            case "205":
                // 205 强制断开
                toast("强制断开链结，密码尝试过多");
                break;
            case "206":
                // 206 强制断开
                toast(" 强制断开，多人上线被T");
                break;
            case "207":
                // 207 强制断开
                toast("没有验证登陆，发送其它信息强制下线");
                break;
            case "208":
                // 208 强制断开
                toast("闲置时间过长，不登陆，强制退出");
                SocketManger.getInstance().disconnect();
                break;
            // Codes 222 to 224 show a toast only.
            case "222":
            case "223":
            case "224":
                ToastUtils.showShort("您因违规无法登录，请稍后再试！");
                break;
            case "225":
                DialogPlus dialog = DialogUtils.getDialog40(LoginActivity2.this, R.layout.dialog_notice, Gravity.CENTER, true, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                });
                TextView tvContent2 = (TextView) dialog.getHolderView().findViewById(R.id.tv_content);
                tvContent2.setText("您帐号已注销，无法恢复");
                dialog.show();
                SocketManger.getInstance().disconnect();
                break;
            // After disconnecting, login2 is called again with the remembered account when a
            // password is held.
            case "213":
                // 断开链接
                SocketManger.getInstance().disconnect();
                if (ObjectUtils.isEmpty(psd)) {
                    return;
                }
                login2(account, psd);
                break;
            default:
                break;
        }
    }


    /**
     * Credentials and the user id are saved only once the server has accepted them. A type info of
     * "0" opens the profile-completion screen with the user id and configuration, then disconnects
     * and finishes. Any other value fetches the full profile and then opens the main screen.
     */
    private void loginSuccess(SocketEvent socketEvent) {
        SpUtils.put("user_phone", account);
        SpUtils.put("user_psd", psd);
        SpUtils.put("user_ID", socketEvent.getUseId());
        // Any type info value other than "0" takes the profile-fetch path below.
        if (!socketEvent.getTypeInfo().equals("0")) {
            Map<String, String> map = new HashMap();
            map.put("userid", socketEvent.getUseId());
            map.put("sign", CommonUtils.signAfterMd5(map));
            showLoading();
            Http.getHttpService().getUseEditall(map)
                    .compose(CommonTransformer.compose())
                    .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
                        @Override
                        protected void onSuccess(UserData useEdit_all) {
                            // The user table is cleared before the insert, so it holds one row,
                            // for the user just logged in.
                            DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getUserDataDao().insert(useEdit_all);
                            checkVersion();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("homeData", mMenureserveResponse);
                            // The configuration travels to the main screen under the key
                            // "homeData", and this activity finishes so back navigation does not
                            // return to login.
                            goActivity(MainActivity.class, bundle);
                            finish();
                        }

                        @Override
                        protected void onError(ApiException ex) {

                        }

                        @Override
                        protected void onFail(int code, String msg) {
                            // On failure the socket is closed, so the session is not left logged
                            // in without a stored profile.
                            toast("获取个人资料失败");
                            SocketManger.getInstance().disconnect();
                        }

                        @Override
                        protected void onFinish() {
                            hideLoading();
                        }
                    });
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userId", socketEvent.getUseId());
            bundle.putParcelable("data", mMenureserveResponse);
            ActivityUtils.startActivity(bundle, CompleteMaterialActivity.class);
            SocketManger.getInstance().disconnect();
            finish();
        }
    }


    /**
     * This returns the phone text trimmed of surrounding whitespace, and it is empty when the
     * field is blank.
     */
    private String getEditPhone() {
        return mEditPhone.getText().toString().trim();
    }

    /**
     * An empty field gives an empty string. Trimmed text longer than 30 characters is returned
     * unchanged, and anything shorter is hashed with CommonUtils.md5. For example, a typed
     * "abc123" (6 characters) is hashed. A password restored from preferences at startup is an
     * earlier result of this method, so if that hash exceeds 30 characters (such as a 32-character
     * hex digest) it passes through instead of being hashed again.
     */
    private String getEditPsd() {
        if (ObjectUtils.isEmpty(mEditPsd.getText().toString().trim())) {
            return "";
        }
        if (StringUtils.length(mEditPsd.getText().toString().trim()) > 30) {
            return mEditPsd.getText().toString().trim();
        } else {
            return CommonUtils.md5(mEditPsd.getText().toString().trim());
        }
    }

    /**
     * This shows loading, sets the flag and posts a check 5000 ms later on a Handler for the
     * current thread's looper. If no socket callback has cleared the flag by then, the check hides
     * loading, shows a toast and disconnects.
     */
    private void showSocketLoading() {
        showLoading();
        mIsTimeOut = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    //超时登陆失败
                    hideLoading();
                    toast("登陆失败，请重试");
                    SocketManger.getInstance().disconnect();
                    mIsTimeOut = false;
                }
            }
        }, 5000);
    }

    /**
     * Every socket callback calls this to end the loading state and disarm the pending timeout
     * check.
     */
    private void hideSocketLoading() {
        hideLoading();
        mIsTimeOut = false;
    }


    /**
     * No presenter is used; the screen talks to the socket and HTTP services directly.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * The consent dialog cannot be dismissed without a choice. Cancel closes this activity. Agree
     * disconnects the socket and clears the first-run flag so the dialog is not shown again. If
     * the content view is missing, the method returns before the dialog is shown.
     */
    private void showRule() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Custom_Progress);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_rule_private, null);
            builder.setView(view);
            AlertDialog dialog = builder.create();

            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvCancel.setOnClickListener(view2 -> {
                dialog.dismiss();
                finish();
            });
            tvSure.setOnClickListener(view2 -> {
                SocketManger.getInstance().disconnect();
                SPUtils.getInstance().put("isFirst", false);
                dialog.dismiss();
            });
            if (tvContent == null) {
                return;
            }
            // The two links open WebActivity2 with the URL under "web_url". Each link first checks
            // that configuration and its URL are present, then throttles repeat taps.
            SpanUtils.with(tvContent)
                    .append("    在您使用笔芯语音交友APP前，请您认真阅读并了解")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                    .setFontSize(13, true)
                    .append("《用户协议》")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_1D9AFF))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mMenureserveResponse == null || TextUtils.isEmpty(mMenureserveResponse.getPrivacy_protocol())) {
                                toast("获取失败");
                                return;
                            }
                            if (!CommonUtils.isFastClick()) {
                                Intent intent = new Intent(LoginActivity2.this, WebActivity2.class);
                                intent.putExtra("web_url", mMenureserveResponse.getPrivacy_protocol());
                                startActivity(intent);
                            }
                        }

                        // This sets the link colour without calling the superclass, so the default
                        // underline is not applied.
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtils.getColor(R.color.color_67C0FF));
                        }
                    })
                    .setFontSize(13, true)
                    .append("和")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                    .setFontSize(13, true)
                    .append("《隐私政策》")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_1D9AFF))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mMenureserveResponse == null || TextUtils.isEmpty(mMenureserveResponse.getUser_protocol())) {
                                toast("获取失败");
                                return;
                            }
                            if (!CommonUtils.isFastClick()) {
                                Intent intent = new Intent(LoginActivity2.this, WebActivity2.class);
                                intent.putExtra("web_url", mMenureserveResponse.getUser_protocol());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtils.getColor(R.color.color_67C0FF));
                        }
                    })
                    .setFontSize(13, true)
                    .append("，点击同意即表示你已阅读并同意全部条款")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                    .create();
            // Back presses and outside touches are ignored, so the user must tap one of the two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * The video pauses here with the activity and resumes in onResume.
     */
    @Override
    protected void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }

    /**
     * On each resume, any floating window is dismissed, and any live activity still in the back
     * stack is finished, before the superclass runs.
     */
    @Override
    protected void onResume() {
        if (videoView != null) {
            videoView.resume();
        }
        try {
            WindowUtil.getInstance().dismissWindow(true);
            if (ActivityUtils.isActivityExistsInStack(BaseLiveActivity.class)) {
                ActivityUtils.finishActivity(BaseLiveActivity.class);
            }
        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * Playback stops and the views are released, so later lifecycle calls see null and skip the
     * video.
     */
    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        tvProtocol = null;
        tvProtocol2 = null;
        super.onDestroy();
    }

    /**
     * Every activity result is forwarded to UMengUtils along with this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMengUtils.onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * The helper runs the platform authorization and hands the resulting ThirdPartyData to
     * requestThirdLogin.
     */
    private void thirdPlatformLogin(SHARE_MEDIA share_media) {
        ThirdLoginHelper.thirdLogin(this, share_media, (data) -> {
            requestThirdLogin(data);
        });
    }

    /**
     * Any open socket is closed first. The token name is cleaned and signed with the profile
     * fields, and the server answers with a JSON array whose first object supplies IsNew and the
     * password. That password is used as-is by login2, bypassing getEditPsd's hashing. An empty
     * array or unparsable reply shows a failure toast.
     */
    private void requestThirdLogin(ThirdPartyData thirdPartyData) {
        SocketManger.getInstance().disconnect();
        showLoading();
        // The pipe is escaped because replaceAll takes a regular expression; for example
        // "ab-c|d_e" becomes "abcde".
        String tokenName = thirdPartyData.getTokenName().replaceAll("-", "")
                .replaceAll("\\|", "")
                .replaceAll("_", "");

        Map<String, String> map = new HashMap<>();
        map.put("tokeName", tokenName);
        map.put("sex", "" + thirdPartyData.getSex());
        map.put("nickName", thirdPartyData.getNickName());
        map.put("headPortrait", thirdPartyData.getHeadPortrait());
        map.put("channelID", thirdPartyData.getChannelId());
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/GetUserInfoByTokeName.aspx")
                .params(map)
                .execute(new HttpCallBack<String>() {
                    @Override
                    public void onError(HttpException exception) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        try {
                            JSONArray object = new JSONArray(result);
                            if (object.length() > 0) {
                                JSONObject jsonObject = object.getJSONObject(0);
                                // The cleaned token becomes the account, so loginSuccess later
                                // saves it as the stored phone value.
                                account = tokenName;
                                int isNew = jsonObject.getInt("IsNew");
                                SPUtils.getInstance().put("isNew", isNew);
                                psd = jsonObject.getString("userpassword");
                                hideLoading();
                                login2(account, psd);
                            } else {
                                toast("登陆失败，请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("登陆失败，请重试");
                        }
                        AppLog.e("第三方登录返回的信息");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This builds the agreement sentence with two clickable links on the given TextView. Each link
     * opens WebActivity2 through a bundle once configuration and the matching URL are present.
     */
    private void setProtocol(TextView tvProtocol) {
        SpanUtils.with(tvProtocol)
                .append("登录即代表你同意笔芯语音交友")
                .append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (mMenureserveResponse == null || TextUtils.isEmpty(mMenureserveResponse.getPrivacy_protocol())) {
                            toast("获取失败");
                            return;
                        }
                        if (!CommonUtils.isFastClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", mMenureserveResponse.getPrivacy_protocol());
                            ActivityUtils.startActivity(bundle, WebActivity2.class);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Without a call to the superclass, the link gets this colour and no
                        // underline.
                        ds.setColor(ColorUtils.getColor(R.color.color_67C0FF));
                    }
                })
                .append("和")
                .append("《隐私协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (mMenureserveResponse == null || TextUtils.isEmpty(mMenureserveResponse.getUser_protocol())) {
                            toast("获取失败");
                            return;
                        }
                        if (!CommonUtils.isFastClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", mMenureserveResponse.getUser_protocol());
                            ActivityUtils.startActivity(bundle, WebActivity2.class);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ColorUtils.getColor(R.color.color_67C0FF));
                    }
                })
                .create();
    }

}
