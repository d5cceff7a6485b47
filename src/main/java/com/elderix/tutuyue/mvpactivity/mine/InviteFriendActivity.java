/*
 * Entry screen with two image buttons: iv_invite opens InviteActivity and iv_share opens
 * ShareCenterActivity, both started through ActivityUtils with no extras.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.tutuyue.R;

public class InviteFriendActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        setCenterTitle("邀请好友");


    }

    /**
     * InviteFriendActivity_ViewBinding calls this from debounced click listeners on both views.
     */
    @OnClick({R.id.iv_invite, R.id.iv_share})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_invite:
                ActivityUtils.startActivity(InviteActivity.class);
                break;
            case R.id.iv_share:
                ActivityUtils.startActivity(ShareCenterActivity.class);
                break;
        }
    }
}
