/*
 * Shows the user's real-name and financial verification states as icons and sends taps on the
 * three certification rows to the right screen or a prompt. onResume reloads the single stored
 * UserData row and redraws both icons, so a status written to the local database by a
 * certification screen shows when the user returns. The click handler reads the same userData
 * field, which is only set in onResume. showNoticeDialog offers a follow-up action for a blocked
 * tap, chosen by a numeric type.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.login.BindPhoneActivity;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;

public class BeGodActivity extends BaseActivity {

    @BindView(R.id.iv_shiming)
    ImageView ivShiming;
    @BindView(R.id.iv_caiwu)
    ImageView ivCaiwu;
    /**
     * Snapshot of the locally stored user, refreshed on every onResume; each click check reads
     * this copy, not the database.
     */
    private UserData userData;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setCenterTitle("申请大神");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded here rather than in initData so that a status changed on another screen is shown
        // when the user comes back, such as the financial form setting audi_bank to 1.
        userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        // Status codes follow the meaning in the skill branch below: 0 not verified, 1 applying, 2
        // rejected, 3 verified. Any other value leaves the icon as it was.
        if (userData.getAudi_Authentication() == 0) {
            ivShiming.setImageResource(R.drawable.icon_wrz);
        } else if (userData.getAudi_Authentication() == 1) {
            ivShiming.setImageResource(R.drawable.icon_ysq);

        } else if (userData.getAudi_Authentication() == 2) {
            ivShiming.setImageResource(R.drawable.icon_bph);
        } else if (userData.getAudi_Authentication() == 3) {
            ivShiming.setImageResource(R.drawable.icon_yrz);
        }
        // Same four-way mapping for the financial status.
        if (userData.getAudi_bank() == 0) {
            ivCaiwu.setImageResource(R.drawable.icon_wrz);
        } else if (userData.getAudi_bank() == 1) {
            ivCaiwu.setImageResource(R.drawable.icon_ysq);

        } else if (userData.getAudi_bank() == 2) {
            ivCaiwu.setImageResource(R.drawable.icon_bph);
        } else if (userData.getAudi_bank() == 3) {
            ivCaiwu.setImageResource(R.drawable.icon_yrz);
        }
    }

    @OnClick({R.id.ll_smrz, R.id.ll_jnrz, R.id.ll_cwrz})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.ll_smrz: //实名认证
                // A bound phone number is required first; if it is empty, a type 3 dialog opens
                // whose OK goes to BindPhoneActivity.
                if (ObjectUtils.isEmpty(userData.getUser_mobile_phone())) {
                    showNoticeDialog(3, "当前未绑定手机号码，是否前往绑定？");
                    return;
                }
                // Only statuses 0 and 2 can start a new application; a tap while applying (1) or
                // verified (3) does nothing.
                if (userData.getAudi_Authentication() == 0 || userData.getAudi_Authentication() == 2) {
                    ActivityUtils.startActivity(ShimingrenzhengActivity.class);

                }
                break;
            case R.id.ll_jnrz: // 技能认证
                /**
                 * 技能认证前提:
                 *  实名认证成功后才可以申请技能认证
                 *  userData.getAudi_Authentication()    // 0: 未认证 1:申请中 2:未通过 3:已认证
                 */
                if (userData.getAudi_Authentication() == 0 || userData.getAudi_Authentication() == 2) {
                    showNoticeDialog(1, "当前未实名验证，是否前往？");
                } else if (userData.getAudi_Authentication() == 1) {
                    showNoticeDialog(2, "实名认证正在审核中，通过后才能申请哦！");
                } else {
                    ActivityUtils.startActivity(SkillCertificationActivity.class);
                }
                break;
            case R.id.ll_cwrz: //财务认证
                if (ObjectUtils.isEmpty(userData.getUser_mobile_phone())) {
                    showNoticeDialog(3, "当前未绑定手机号码，是否前往绑定？");
                    return;
                }
                // Financial verification needs real-name status 3. Once that holds, the form opens
                // only for bank status 0 or 2, so after a submission sets it to 1 a tap is
                // ignored.
                if (userData.getAudi_Authentication() != 3) {
                    ToastUtils.showShort("实名认证通过才能财务认证哦");
                } else {
                    if (userData.getAudi_bank() == 0 || userData.getAudi_bank() == 2) {
                        ActivityUtils.startActivity(CaiwuRZActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * On OK, type 1 opens the real-name screen and type 3 the phone binding screen. Type 2 has no
     * OK action, so that dialog only informs, and Cancel does nothing for any type.
     */
    private void showNoticeDialog(int type, String message) {                          // 使用回调方式调用
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", message, true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    public void doCancelAction() {
                    }

                    public void doOkAction() {
                        if (type == 1) { // 进行实名认证
                            ActivityUtils.startActivity(ShimingrenzhengActivity.class);
                        } else if (type == 3) { // 绑定手机号
                            ActivityUtils.startActivity(BindPhoneActivity.class);
                        }
                    }
                }).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_be_god;
    }


}
