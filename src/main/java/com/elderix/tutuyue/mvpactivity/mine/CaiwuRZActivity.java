/*
 * Collects a payout account for financial verification and submits it. The radio group switches
 * the form between bank card and Alipay, and onClickViewed checks both fields, signs the request
 * and posts it. On success the stored user row is rewritten with audi_bank set to 1 and the screen
 * closes, so the calling screen shows the pending state when it reloads the row. initView loads
 * mUserData, which the success handler later writes back, so it must run before any submit.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class CaiwuRZActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edit_account)
    EditText mEtAccount;
    @BindView(R.id.edit_address)
    EditText mEtAddress;
    @BindView(R.id.radio_bank)
    RadioButton radioBank;
    @BindView(R.id.radio_alipay)
    RadioButton radioAlipay;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Local copy of the stored user; it is changed and inserted again after a successful
     * submission.
     */
    private UserData mUserData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_caiwu_renzheng;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For a bank card the address field is cleared and made editable again, which
                // undoes the fixed text set for Alipay.
                if (checkedId == R.id.radio_bank) {
                    mEtAccount.setHint("请填写您的银行卡号");
                    mEtAddress.setHint("请填写您的开户行地址");
                    mEtAddress.setText("");
                    mEtAddress.setEnabled(true);
                } else if (checkedId == R.id.radio_alipay) {
                    mEtAccount.setHint("请填写您的支付宝账号");
                    // For Alipay the address field is filled and locked, so the non-empty address
                    // check on submit passes without user input.
                    mEtAddress.setText("支付宝");
                    mEtAddress.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mUserData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        tvName.setText(mUserData.getUser_true_name());
    }

    @OnClick(R.id.tv_submit)
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Checks run on trimmed text: an account of three spaces becomes empty and is
                // rejected before any request is sent.
                if (TextUtils.isEmpty(getEditAccount())) {
                    toast("账号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(getEditAddress())) {
                    toast("开户行地址不能为空！");

                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("userid", (String) SpUtils.getString("user_ID", ""));
                map.put("cardnumber",getEditAccount());
                map.put("backaddress",getEditAddress());
                // Signed last, over userid, cardnumber and backaddress, before the sign key itself
                // is added.
                map.put("sign", CommonUtils.signAfterMd5(map));
                showLoading();
                Http.getHttpService().financial(map)
                        .compose(CommonTransformer.compose())
                        .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                            @Override
                            protected void onSuccess(Object o) {
                                toast("提交成功，请耐心等待审核");
                                // The table is cleared and the updated object inserted, leaving a
                                // single row for the unique() queries in initView and
                                // BeGodActivity.
                                DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                                mUserData.setAudi_bank(1);
                                DbHelper.getInstance().getDaoSession().getUserDataDao().insert(mUserData);
                                finish();
                            }

                            @Override
                            protected void onError(ApiException e) {

                            }

                            @Override
                            protected void onFail(int code, String message) {
                                // A server failure shows its message when one is given; onError
                                // does nothing here.
                                if (!TextUtils.isEmpty(message))
                                    toast(message);

                            }

                            @Override
                            protected void onFinish() {
                                // Hides the loading indicator started just before the request.
                                hideLoading();
                            }
                        });
                break;
        }
    }

    private String getEditAddress() {
        return mEtAddress.getText().toString().trim();
    }

    private String getEditAccount() {
        return mEtAccount.getText().toString().trim();
    }
}
