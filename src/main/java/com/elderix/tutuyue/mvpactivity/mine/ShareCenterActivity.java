/*
 * Shows the user's invite count and invite earnings. At start it asks the socket for invite data,
 * and the reply arrives as an InviteRecordEvent whose text is split to fill the two labels. The
 * two rows open the invite screen or the invite records.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.event.InviteRecordEvent;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.SocketApi;

import org.greenrobot.eventbus.Subscribe;

public class ShareCenterActivity extends BaseActivity {
    @BindView(R.id.tv_invite_number)
    TextView tvInviteNumber;
    @BindView(R.id.tv_invite_money)
    TextView tvInviteMoney;

    @Override
    protected int getLayout() {
        return R.layout.activity_share_center;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        // Turns on the base class's EventBus handling, which onEventManThread relies on to get the
        // invite reply.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected void initData() {
        SocketApi.getInviteData();
    }

    @Override
    protected void initView() {
        setCenterTitle("分享中心");
    }

    @OnClick({R.id.tv_share, R.id.ll_record})
    public void onClickViewed(View view) {
        switch (view.getId()){
            case R.id.tv_share:
                ActivityUtils.startActivity(InviteActivity.class);
                break;
            case R.id.ll_record:
                ActivityUtils.startActivity(InviteRecordActivity.class);
                break;
        }
    }

    @Subscribe
    public void onEventManThread(InviteRecordEvent inviteRecordEvent) {
        try {
            // The message is dash-separated, with the count at index 1 and the money at index 2;
            // for example, "a-3-12.5" gives 3 and 12.5. A null message or fewer than three parts
            // throws, the exception is caught, and both labels stay as they were.
            String[] split = inviteRecordEvent.getMsg().split("-");
            tvInviteNumber.setText(split[1]);
            tvInviteMoney.setText(split[2]);
        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }
}
