/*
 * Lets a user reset a forgotten password by phone: one button asks for an SMS code, the other
 * submits the new password together with that code. Both buttons go to onClickViewed. It checks
 * the fields, read through trimmed getters, then builds a parameter map that ends with a sign
 * entry and sends it through Http.getHttpService(), wrapped by CommonTransformer. Results come
 * back in BaseObserver callbacks: a sent code starts a timer on the code button, and a successful
 * reset closes the screen. There is no presenter, and all state lives in the five bound views.
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.tutuyue.BuildConfig;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.PhoneUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ForgetPsdActivity extends BaseActivity {
    /**
     * Phone input used by both buttons; its trimmed text is what gets validated and sent.
     */
    @BindView(R.id.edit_phone)
    EditText mEtPhone;
    /**
     * Code-request button; after a successful send it is also handed to the resend timer.
     */
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_sure_psd)
    EditText mEtPsdSure;

    /**
     * No presenter is supplied; requests are made directly from the click handler.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Handles both buttons. Each failed check shows a toast and returns before any map or request
     * is built.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_register})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: {
                // Empty is checked before format so a blank field gets its own message; because
                // getEditPhone trims, a field of only spaces counts as empty.
                if (TextUtils.isEmpty(getEditPhone())) {
                    toast("手机号码不能为空！");
                    return;
                }
                if (!CommonUtils.isPhone(getEditPhone())) {
                    toast("请填写正确的手机号码");
                    return;
                }

                String url = "http://api.example:8001/Api/NeteaseCloud/Sendcode.aspx";
                Map<String,String>map = new HashMap<>();
                // BuildConfig.PP picks the SMS route and its parameter names. For any value other
                // than 1 or 2 the map stays empty and the request goes to the first URL with no
                // parameters.
                if (BuildConfig.PP==1){
                    //网易短息通道
                    url = "http://api.example:8001/Api/NeteaseCloud/Sendcode.aspx";
                    map.put("mobile",getEditPhone());
                    map.put("deviceId", PhoneUtils.getUniquePsuedoID());
                    // The sign is computed from the map as filled so far, so it is put after the
                    // other entries.
                    map.put("sign", CommonUtils.signAfterMd5(map));
                }else if (BuildConfig.PP==2){
                    //互亿无线短息通道
                    url = "http://api.example:8001/Api/SMS/Huyi/SendSms.aspx";
                    map.put("PhoneNumbers",getEditPhone());
                    map.put("SignName","笔芯语音交友");
                    map.put("TemplateCode","2");
                    map.put("Sign", CommonUtils.signAfterMd5(map));
                }

                // The URL is passed on each call, so one service method serves both routes.
                Http.getHttpService().verifyCode(url,map) .compose(CommonTransformer.<Object>compose())
                        .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                            @Override
                            protected void onSuccess(Object object) {
                                toast("发送成功");
                                // The button is held through a WeakReference so the running timer
                                // does not keep the view strongly reachable.
                                CommonUtils.startTimer(ForgetPsdActivity.this,new WeakReference<>(mTvGetCode),"发送验证码",60,1);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                // Failures are only logged: no toast is shown and the timer is not
                                // started.
                                AppLog.e("onError", e.message);
                            }

                            @Override
                            protected void onFail(int i, String s) {
                                AppLog.e("onFail", s);
                            }

                            @Override
                            protected void onFinish() {

                            }
                        });
                break;
            }

            case R.id.tv_register: {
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
                if (TextUtils.isEmpty(getEditPsdSure())) {
                    toast("密码不能为空！");
                    return;
                }

                // Compared after trimming, so "abc " and "abc" match. This runs before the
                // phone-format check, so a mismatch is reported first.
                if (!getEditPsd().equals(getEditPsdSure())) {
                    toast("两次密码不一致，请重新输入！");
                    return;
                }
                if (!CommonUtils.isPhone(getEditPhone())) {
                    toast("请填写正确的手机号码");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("mobile", getEditPhone());
                map.put("verifycode", getEditCode());
                // Only an MD5 hash of the password is sent, and the sign is computed after mobile,
                // verifycode and password are already in the map.
                map.put("password", CommonUtils.md5(getEditPsd()));
                map.put("sign", CommonUtils.signAfterMd5(map));

                Http.getHttpService().findPassword(map) .compose(CommonTransformer.<Object>compose())
                        .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                            @Override
                            protected void onSuccess(Object o) {
                                toast("修改成功！");
                                // The screen closes only on success. Both failure callbacks do
                                // nothing, so the entered values stay in place when the call
                                // fails.
                                finish();
                            }

                            @Override
                            protected void onError(ApiException e) {

                            }

                            @Override
                            protected void onFail(int i, String s) {

                            }

                            @Override
                            protected void onFinish() {

                            }
                        });
                break;
            }
        }
    }

    /**
     * Each getter trims, so leading and trailing spaces never reach validation or the request.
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

    private String getEditPsdSure() {
        return mEtPsdSure.getText().toString().trim();
    }

    @Override
    protected void initListener() {

    }
}
