/*
 * Registers a new account from a phone number, SMS code and password, then logs in over the app's
 * socket and opens the profile-completion screen. initView keeps the MenureserveResponse extra,
 * which supplies the agreement page URLs and is later handed on to CompleteMaterialActivity. A
 * register click validates the fields and posts a signed request. On success the user ID is kept
 * in userId and the credentials are saved, then login2 runs at once if the socket is connected, or
 * connectSuccess runs it after connect() completes. recLoginMsg finishes the flow when the socket
 * reply carries status "200".
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.elderix.tutuyue.bean.RegisterResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.PhoneUtils;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The layout ID is read back from this annotation by getLayoutId, so the two must stay together.
 */
@LayoutId(id = R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_sure_psd)
    EditText mEtSurePsd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * Starts true, so the agreement box counts as accepted until the user taps it off.
     */
    private boolean isChecked = true;
    /**
     * Null when the activity was started without a "data" extra; both agreement links then show a
     * failure toast instead of opening.
     */
    private MenureserveResponse menureserveResponse;
    /**
     * Set only in the register success callback and read in recLoginMsg, so it is null if a login
     * reply arrives before registration succeeds.
     */
    private String userId;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            menureserveResponse = intent.getParcelableExtra("data");
        }
    }

    @Override
    protected int getLayoutId() {
        // getAnnotation returns null when the annotation is absent, which would make this throw a
        // NullPointerException.
        return getClass().getAnnotation(LayoutId.class).id();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @OnClick({R.id.iv_check, R.id.tv_register, R.id.tv_html_private, R.id.tv_html_user, R.id.tv_get_code})
    public void onClickViewed(View view) {
        // Each case returns early on the first failed check, so at most one toast is shown per
        // click.
        switch (view.getId()) {
            case R.id.iv_check:
                // Swaps both the flag and the icon together so the image always reflects whether
                // registration is allowed.
                if (isChecked) {
                    ivCheck.setImageResource(R.drawable.blue_no_ok);
                    isChecked = false;
                } else {
                    isChecked = true;
                    ivCheck.setImageResource(R.drawable.blue_ok);
                }
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(getEditPhone())) {
                    toast("手机号码不能为空！");
                    return;
                }
                if (!CommonUtils.isPhone(getEditPhone())) {
                    toast("请填写正确的手机号码");
                    return;
                }

                // Checked after validation, so rapid repeat taps still get validation toasts but
                // cannot send duplicate SMS requests.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                String url = "http://sms.example:8001/Api/NeteaseCloud/Sendcode.aspx";
                Map<String, String> map = new HashMap<>();
                // The request is chosen by BuildConfig.PP: 1 and 2 each pick an endpoint and
                // parameter names. For any other value the default URL is called with an empty
                // map.
                if (BuildConfig.PP == 1) {
                    url = "http://sms.example:8001/Api/NeteaseCloud/Sendcode.aspx";
                    map.put("mobile", getEditPhone());
                    map.put("deviceId", PhoneUtils.getUniquePsuedoID());
                    // The sign entry must be added last because signAfterMd5 reads the entries
                    // already in the map; a key added after it would not be covered.
                    map.put("sign", CommonUtils.signAfterMd5(map));
                } else if (BuildConfig.PP == 2) {
                    url = "http://sms.example:8001/Api/SMS/Huyi/SendSms.aspx";
                    map.put("PhoneNumbers", getEditPhone());
                    map.put("SignName", "笔芯语音交友");
                    map.put("TemplateCode", "1");
                    map.put("Sign", CommonUtils.signAfterMd5(map));
                }
                Http.getHttpService().verifyCode(url, map)
                        .compose(CommonTransformer.compose())
                        .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                            @Override
                            protected void onError(ApiException e) {
                                AppLog.e("onError", e.message);
                            }

                            @Override
                            protected void onSuccess(Object o) {
                                // The button is passed through a WeakReference so the running
                                // timer does not keep the TextView alive after the activity goes
                                // away.
                                CommonUtils.startTimer(RegisterActivity.this, new WeakReference<TextView>(mTvGetCode),
                                        "发送验证码", 60, 1);
                            }

                            @Override
                            protected void onFail(int code, String message) {
                                AppLog.e("onFail", message);
                            }

                            @Override
                            protected void onFinish() {
                            }
                        });
                break;
            case R.id.tv_register:
                if (TextUtils.isEmpty(getEditPhone())) {
                    toast("手机号码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(getEditCode())) {
                    toast("验证码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(getEditPsd())) {
                    toast("密码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(getEditPsd())) {
                    toast("密码不能为空！");
                    return;
                }
                if (!getEditPsd().equals(getEditSurePsd())) {
                    toast("两次密码不一致，请重新输入！");
                    return;
                }
                if (!CommonUtils.isPhone(getEditPhone())) {
                    toast("请填写正确的手机号码");
                    return;
                }

                if (!isChecked) {
                    ToastUtils.showShort("请先阅读并同意用户、隐私等协议");
                    return;
                }
                // Loading is hidden in onFinish, which pairs this call with the end of the
                // request.
                showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("channelid", "1031");
                params.put("mobile", getEditPhone());
                params.put("verifycode", getEditCode());
                // The password is sent as its MD5 hash, not as typed. The same hash is stored
                // locally and used again in the socket login.
                params.put("password", CommonUtils.md5(getEditPsd()));
                params.put("devicetoken", PhoneUtils.getUniquePsuedoID());
                // As with the SMS request, sign is computed from the entries already put, so it
                // must stay the final put.
                params.put("sign", CommonUtils.signAfterMd5(params));
                Http.getHttpService().register(params)
                        .compose(CommonTransformer.compose())
                        .subscribe(new BaseObserver<RegisterResponse>(MyApp.getAppContext()) {
                            @Override
                            protected void onError(ApiException e) {

                            }

                            @Override
                            protected void onSuccess(RegisterResponse response) {
                                userId = response.getUserid();
                                // The trimmed phone and hashed password are saved together with
                                // the returned user ID before the socket login starts.
                                SpUtils.put("user_phone", getEditPhone());
                                SpUtils.put("user_psd", CommonUtils.md5(getEditPsd()));
                                SpUtils.put("user_ID", userId);
                                // Closes the login screen underneath, so finishing this activity
                                // later does not return to it.
                                ActivityUtils.finishActivity(LoginActivity2.class);
                                // If already connected, the login frame goes out now. Otherwise
                                // the connect call leads to connectSuccess, which sends it once
                                // the link is up.
                                if (SocketManger.getInstance().isConnect()) {
                                    login2();
                                } else {
                                    SocketManger.getInstance().connect();
                                }
                            }

                            @Override
                            protected void onFail(int code, String message) {

                            }

                            @Override
                            protected void onFinish() {
                                hideLoading();
                            }
                        });
                break;
            case R.id.tv_html_user:
                // Opens only when the response exists and holds a non-empty URL, and isFastClick
                // drops repeat taps. Otherwise a failure toast is shown.
                if (menureserveResponse != null && !TextUtils.isEmpty(menureserveResponse.getPrivacy_protocol())) {
                    if (!CommonUtils.isFastClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", menureserveResponse.getPrivacy_protocol());
                        ActivityUtils.startActivity(bundle, WebActivity2.class);
                    }
                } else {
                    toast("获取失败");
                }
                break;
            case R.id.tv_html_private:
                if (menureserveResponse != null && !TextUtils.isEmpty(menureserveResponse.getUser_protocol())) {
                    if (!CommonUtils.isFastClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", menureserveResponse.getUser_protocol());
                        ActivityUtils.startActivity(bundle, WebActivity2.class);
                    }
                } else {
                    toast("获取失败");
                }
                break;
        }
    }

    /**
     * Re-reads the edit fields rather than using stored values, so whatever the fields hold when
     * the socket connects is what gets sent.
     */
    private void login2() {
        if (TextUtils.isEmpty(getEditPhone())) {
            toast("手机号码不能为空！");
            return;
        }
        if (!CommonUtils.isPhone(getEditPhone())) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(getEditPsd())) {
            toast("密码不能为空！");
            return;
        }
        // The login frame carries the phone, the MD5 of the password, the device ID and a fixed
        // version string, serialised through toString.
        LoginSendData data = new LoginSendData(getEditPhone(), CommonUtils.md5(getEditPsd()), PhoneUtils.getUniquePsuedoID(),"1.0.0");
        // A null result from send is reported to the user as a dropped socket that is
        // reconnecting; no retry is made here.
        if (SocketManger.getInstance().send(data.toString()) == null) {
            toast("socket已断开,正在重连中。。。");
        }
    }

    /**
     * All four getters trim, so input made only of spaces counts as empty in the validation
     * checks.
     */
    private String getEditPhone() {
        return mEtPhone.getText().toString().trim();
    }

    private String getEditCode() {
        return mEtCode.getText().toString().trim();
    }

    private String getEditPsd() {
        return mEtPsd.getText().toString().trim();
    }

    private String getEditSurePsd() {
        return mEtSurePsd.getText().toString().trim();
    }

    @Override
    protected void connectSuccess() {
        super.connectSuccess();
        // Sends the login frame as soon as a connection opens, completing the path started by
        // connect() in the register success callback.
        login2();
    }

    @Override
    protected void recLoginMsg(SocketEvent event) {
        super.recLoginMsg(event);
        // Only status "200" is acted on; any other status leaves the user on this screen.
        switch (event.getStatusCode()) {
            case "200":
                Bundle bundle = new Bundle();
                // Carries the ID saved at registration and the agreement data on to
                // CompleteMaterialActivity, then finishes so back navigation skips this screen.
                bundle.putString("userId", userId);
                bundle.putParcelable("data", menureserveResponse);
                goActivity(CompleteMaterialActivity.class, bundle);
                finish();
                break;
        }
    }
}
