/*
 * Screen where the current user attaches a phone number and password to the account. A click on
 * the get-code view validates the phone, drops rapid repeat taps, posts a signed SMS request and,
 * on success, hands that same view to CommonUtils.startTimer with the values 60 and 1. A click on
 * the submit view checks every field locally, then posts the user id, phone, code and MD5 of the
 * password with a signature. On success it calls SocketApi.sendSaveInfoSucc with the user id,
 * writes the phone into the cached user data and closes; failures of either request show the error
 * message in a toast.
 */
package com.elderix.project.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号码
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Fields assigned by BindPhoneActivity_ViewBinding; they are null before binding and again
     * after unbind.
     */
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

    /**
     * Layout id given to BaseActivity; it must contain every id bound here, because the binding
     * looks each one up as a required view.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setCenterTitle("绑定手机");
    }

    /**
     * Dispatches on the clicked view id; each branch returns with a toast at the first failed
     * check, so no request is sent unless every check passes.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_register})
    public void onClickViewed(View view) {

        switch (view.getId()) {
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(getEditPhone())) {
                    ToastUtils.showShort("手机号码不能为空！");
                    return;
                }

                if (!CommonUtils.isPhone(getEditPhone())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }

                // Checked after validation, so invalid input always gets its toast; when
                // CommonUtils.isFastClick returns true the request is skipped without feedback.
                if (CommonUtils.isFastClick()) {
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("PhoneNumbers", getEditPhone());
                params.put("SignName", "示例平台");
                params.put("TemplateCode", "3");
                // The signature is computed from the entries already in the map, so it must be
                // added last; anything put in afterwards would not be covered by it.
                params.put("Sign", CommonUtils.signAfterMd5(params));

                PPHttp.post("Api/SMS/Huyi/SendSms.aspx")
                        .params(params)
                        .lifeCycle(this.bindUntilDestroy())
                        .execute(new ProgressHttpCallBack<Object>(this) {
                            @Override
                            public void onError(HttpException e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object o) {
                                // The countdown starts only after the server accepts the send; the
                                // view is passed inside a WeakReference, so that reference alone
                                // does not keep the view reachable.
                                CommonUtils.startTimer(BindPhoneActivity.this, new WeakReference<>(mTvGetCode),
                                        "发送验证码", 60, 1);
                                ToastUtils.showShort("发送成功");
                            }
                        });

                break;
            case R.id.tv_register:
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // appears; for example, an empty code together with mismatched passwords reports
                // only the empty code.
                if (TextUtils.isEmpty(getEditPhone())) {
                    ToastUtils.showShort("手机号码不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(getEditCode())) {
                    ToastUtils.showShort("验证码不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(getEditPsd())) {
                    ToastUtils.showShort("密码不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(getEditPsd())) {
                    ToastUtils.showShort("密码不能为空！");
                    return;
                }

                // Both values come from trimming getters, so a password and its confirmation
                // differing only by trailing spaces count as equal.
                if (!getEditPsd().equals(getEditSurePsd())) {
                    ToastUtils.showShort("两次密码不一致，请重新输入！");
                    return;
                }

                // The format check comes after the field checks, so a malformed phone is reported
                // only once the code and both passwords are filled in.
                if (!CommonUtils.isPhone(getEditPhone())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }

                Map<String, String> mapRegister = new HashMap<>();
                // The user id comes from UserManager's cached state, not from the form.
                mapRegister.put("UserID", UserManager.getInstance().getUserId());
                mapRegister.put("PhoneNumbers", getEditPhone());
                mapRegister.put("MobileCode", getEditCode());
                mapRegister.put("SmsPlatform", "1");
                // Only the MD5 of the trimmed password is sent; the confirmation field is not part
                // of the request.
                mapRegister.put("PassWord", CommonUtils.md5(getEditPsd()));
                // Added last so the signature covers all five preceding entries.
                mapRegister.put("Sign", CommonUtils.signAfterMd5(mapRegister));

                PPHttp.post("Api/BindPhoneNumbers.aspx")
                        .params(mapRegister)
                        .lifeCycle(this.bindUntilDestroy())
                        .execute(new ProgressHttpCallBack<Object>(this) {
                            @Override
                            public void onError(HttpException e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.showShort("绑定成功");

                                // The cached user is read first; its id goes to sendSaveInfoSucc
                                // before its phone field is changed.
                                UserData user = UserManager.getInstance().getUserData();

                                SocketApi.sendSaveInfoSucc(user.getUserid());

                                // Writes the newly bound phone into the cached user and stores it
                                // back through setUserData so later readers of UserManager see it.
                                user.setUser_mobile_phone(getEditPhone());
                                UserManager.getInstance().setUserData(user);

                                // The screen closes only on success; on error it stays open with
                                // the form filled so the user can retry.
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * Every getter trims surrounding whitespace, so checks and request values all use trimmed text
     * and a field holding only spaces counts as empty.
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
}
