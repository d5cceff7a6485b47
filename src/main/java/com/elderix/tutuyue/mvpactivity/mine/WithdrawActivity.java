/*
 * Withdrawal screen: it shows the diamond balance and service-charge rate, checks the locally
 * stored user's phone binding, identity review and bank review in turn, and only when all pass
 * validates the typed amount and sends it over the socket. The user row is reloaded on each
 * resume, so the checks in onClickViewed see the current statuses. The result comes back as an X17
 * socket event to onReceviceWithdraw, which hides the loading indicator and reports the status
 * code.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.login.BindPhoneActivity;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//提现界面
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.coin_title)
    ActivityTitle withdrawTitle;
    @BindView(R.id.edit_num)
    EditText mEtNum;
    @BindView(R.id.tv_diamond_count)
    TextView tvDiamondCount;
    @BindView(R.id.tv_service_change)
    TextView tvServiceChange;
    /**
     * Local user row set in onResume; null when the table has no row, and then the confirm button
     * does nothing.
     */
    private UserData mUserData;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        withdrawTitle.setMoreListener(view -> goActivity(WithdrawRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to 0 when the preference key is absent; recDemonRsponse also writes this
        // label.
        tvDiamondCount.setText("钻石余额：" + SpUtils.getString("diamondTotal", "0"));
        // Queried on every resume, so returning from the phone-binding or verification screens
        // refreshes the statuses the confirm checks use.
        mUserData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        try {
            // The charge is scaled to a percentage and truncated by the int cast, e.g. 0.125
            // becomes 12.5 and then 12%; a null user row throws here and the catch shows 6%
            // instead.
            tvServiceChange.setText((int) (mUserData.getUser_service_charge() * 100) + "%");
        } catch (Exception e) {
            tvServiceChange.setText("6%");
        }
    }

    @OnClick({R.id.tv_sure, R.id.tv_tips})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (mUserData == null) {
                    break;
                }
                // The first failing check shows a dialog: phone, then identity status (0 or 2
                // offers to go verify, 1 means under review), then bank status with the same
                // codes; only other status values reach the amount checks.
                if (ObjectUtils.isEmpty(mUserData.getUser_mobile_phone())) {
                    showNoticeDialog(4, "当前未绑定手机号码，是否前往绑定？");
                } else if (mUserData.getAudi_Authentication()==0
                    || mUserData.getAudi_Authentication()==2) {   //没有实名认证
                    showNoticeDialog(1, "当前未实名验证，是否前往？");
                } else if (mUserData.getAudi_Authentication()  == 1) {
                    showNoticeDialog(2, "实名认证正在审核中，请稍后再来哟！");
                }
                else if (mUserData.getAudi_bank() == 0 || mUserData.getAudi_bank() == 2) {
                    showNoticeDialog(3, "当前未财务认证，是否前往？");
                } else if (mUserData.getAudi_bank() == 1) {
                    showNoticeDialog(2, "财务认证正在审核中，请稍后再来哟！");
                } else {
                    // Blank text, a literal 0, non-numeric text and non-multiples of 1000 each
                    // stop with a toast before anything is sent.
                    if (TextUtils.isEmpty(getEditNum())) {
                        toast("提现不能为空！");
                        return;
                    }
                    if (getEditNum().equals("0")) {
                        toast("提现金额必须大于0");
                        return;
                    }
                    long amount;
                    try {
                        amount = Long.parseLong(getEditNum());
                    } catch (NumberFormatException e) {
                        toast("提现失败，请输入正确的数字");
                        return;
                    }
                    // For example 2500 leaves 500 and is rejected, while 3000 leaves 0 and passes.
                    if (amount % 1000 != 0) {
                        toast("提现必须是1000的整数倍");
                        return;
                    }
                    showLoading();
                    // Sends the stored user id and the trimmed text rather than the parsed number;
                    // the loading indicator stays up until the X17 reply.
                    SocketApi.sendWithdraw(SpUtils.getString("user_ID", ""), getEditNum());
                }
                break;
            case R.id.tv_tips:
                EasyAlertDialogHelper.showOneButtonDiolag(this, "提现规则",
                    UiUtil.getString(this, R.string.withdraw_rule),
                    "知道了", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
    }

    public String getEditNum() {
        return mEtNum.getText().toString().trim();
    }

    @Override
    protected void recDemonRsponse(String i) {
        super.recDemonRsponse(i);
        tvDiamondCount.setText("钻石余额：" + i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceviceWithdraw(SocketEvent event) {
        try {
            if (event.getCmId().equals("X17")) {
                hideLoading();
                // 301 reports an invalid number, 500 clears the input and reports the request as
                // submitted, 501 reports too low a balance; other codes only hide the loading
                // indicator.
                switch (event.getStatusCode()) {
                    case "301":
                        toast("提现失败，请输入正确的数字");
                        break;
                    case "500":
                        mEtNum.setText("");
                        mEtNum.setHint("请输入提现数量");
                        toast("提交成功，请耐心等待");
                        break;
                    case "501":
                        toast("账户余额不足提现要求");

                        break;

                }
            }
        } catch (Exception e) {
        }

    }

    private void showNoticeDialog(int type ,String text){
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", text,
            true, new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doOkAction() {

                    // OK acts by type: 1 opens ShimingrenzhengActivity, 3 opens CaiwuRZActivity, 4
                    // opens BindPhoneActivity, and 2, used for pending reviews, does nothing.
                    if (type == 1) {
                        goActivity(ShimingrenzhengActivity.class);
                    } else if (type == 3) {
                        goActivity(CaiwuRZActivity.class);
                    } else if (type == 4) {
                        ActivityUtils.startActivity(BindPhoneActivity.class);
                    }
                }

                @Override
                public void doCancelAction() {
                }
            }).show();
    }

}
