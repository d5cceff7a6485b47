/*
 * Screen where the current user submits a referral code. The submit click rejects an empty code,
 * skips rapid repeat taps, then posts the user id and trimmed code with a signature over those two
 * entries. On success it records isNew as 1 through SPUtils and closes; on error it shows the
 * error message in a toast.
 */
package com.elderix.project.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写邀请码
 */
public class EditInviteActivity extends BaseActivity {

    /**
     * Holds the referral code typed by the user, bound to the edit_phone id of this screen's
     * layout.
     */
    @BindView(R.id.edit_phone)
    EditText mEtPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_invite;
    }

    @Override
    protected void initView() {
        setCenterTitle("填写邀请码");
    }

    @OnClick({R.id.tv_register})
    public void onClickViewed(View view) {

        switch (view.getId()) {
            case R.id.tv_register:
                if (TextUtils.isEmpty(getEditPhone())) {
                    ToastUtils.showShort("邀请码不能为空！");
                    return;
                }

                // Placed after the empty check, so an empty field always gets its toast while a
                // valid but rapid repeat is dropped silently.
                if (CommonUtils.isFastClick()) {
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("userid", UserManager.getInstance().getUserId());
                params.put("referrer", getEditPhone());
                // Added last so the signature covers both userid and referrer.
                params.put("Sign", CommonUtils.signAfterMd5(params));

                PPHttp.post("Api/InsertReferrer.aspx")
                        .params(params)
                        .lifeCycle(this.bindUntilDestroy())
                        .execute(new ProgressHttpCallBack<Object>(this) {
                            @Override
                            public void onError(HttpException e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.showShort("填写成功");
                                // The isNew flag is stored only after the server accepts the code,
                                // just before the screen closes.
                                SPUtils.getInstance().put("isNew", 1);
                                finish();
                            }
                        });

                break;
        }
    }

    /**
     * Trims the input, so a code of only spaces is rejected as empty and the sent code has no
     * surrounding whitespace.
     */
    private String getEditPhone() {
        return mEtPhone.getText().toString().trim();
    }
}
