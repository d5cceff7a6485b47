/*
 * Shows a logout button whose tap sends a logout request over the socket; receviceLogout handles
 * the server's reply. On status 200 it ends the session: both socket connections, open activities,
 * saved preferences, the NIM login and the floating window, then it opens the login screen. On 201
 * it shows a server error.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.live.BaseLiveActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;

public class LogoutActivity extends BaseActivity {


    @OnClick({R.id.tv_logout})
    public void onClickViewed(View view){
        switch (view.getId()) {
            case R.id.tv_logout:
                // Nothing else happens on tap; all cleanup waits for the reply.
                SocketApi.logout();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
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

    @Override
    protected void initView() {

    }

    @Override
    public void receviceLogout(SocketEvent event) {
        super.receviceLogout(event);
        try {
            // Any exception in these steps is caught and dropped, so the steps after the one that
            // threw are skipped and no message is shown.
            if (event.getStatusCode().equals("200")) {
                toast("注销成功");
                SocketManger.getInstance().disconnect();
                ChatRoomSocketManger.getInstance().disconnect();
                // The login screen is started only at the end, after this clear.
                CActivityManager.getInstance().clearAll();
                SpUtils.put("user_phone","");
                SpUtils.put("user_psd","");
                SpUtils.clear();
                NIMClient.getService(AuthService.class).logout();
                WindowUtil.getInstance().dismissWindow(true);
                // Finishes the live room only when one is in the back stack.
                if (ActivityUtils.isActivityExistsInStack(BaseLiveActivity.class)) {
                    ActivityUtils.finishActivity(BaseLiveActivity.class);
                }
                startActivity(new Intent(LogoutActivity.this, LoginActivity2.class));
            } else if (event.getStatusCode().equals("201")) {
                toast("服务器错误");
            }
        } catch (Exception e) {

        }
    }
}
