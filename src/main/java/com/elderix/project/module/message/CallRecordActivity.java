/*
 * Shows call records in four tabs, each backed by a CallRecordFragment, and reacts to call-status
 * events from EventBus. Success statuses are re-posted as a CallOther event, which the fragments
 * listen for to start the call they prepared. Other statuses show a short message or a recharge
 * prompt. EventBus is switched on through the activity config so the subscriber below receives
 * events.
 */
package com.elderix.project.module.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.tutuyue.bean.socket.CallOther;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallRecordActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Tab titles; their count sets the number of pages, and their order maps to the type passed to
     * each page.
     */
    private String[] titles = new String[]{"全部", "拨打", "接听", "未评价"};

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        config.setOpenEventBus(true);
    }

    @Override
    protected void initView() {
        setCenterTitle("通话记录");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets type position + 1, so tabs 0 to 3 become types 1 to 4. Type 4 is
                // the tab where the fragment's row button opens the comment screen instead of
                // calling.
                return CallRecordFragment.getInstance(position + 1);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit of 4 covers the three other pages, so once created every page stays alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_call_record;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity callOther) {
        // Codes 200 and 205 both count as success; any code not listed here is ignored without
        // feedback.
        switch (callOther.getStautsCode()) {
            case "205":
            case "200":
                // The fragments' CallOther subscriber places the call using the target it stored
                // when the call button was pressed.
                EventBus.getDefault().post(new CallOther());
                break;
            case "201":
                ToastUtils.showShort("格式错误");
                break;
            case "202":
                ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                break;
            case "203":
                ToastUtils.showShort("对方开起了请勿打扰");
                break;
            case "204":
                // Code 204 is answered with the recharge dialog instead of a toast.
                showRechargeDialog();
                break;
            case "206":
                ToastUtils.showShort("用户正在通话中");
        }
    }

    private void showRechargeDialog() {
        // Confirming opens RechargeActivity; cancelling only closes the dialog.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足",
                "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }
}
