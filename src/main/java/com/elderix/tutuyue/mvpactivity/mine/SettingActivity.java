/*
 * Shows the account settings screen. Each time it resumes, it fetches the user's privacy settings
 * over HTTP, caches them in privacBean and sets three switches from them, with the message-send
 * switch taken from the locally stored UserData instead. Toggling a switch by hand sends a socket
 * command. The reply comes back as a SocketEvent, which either commits the new state into
 * checked1, checked5 or checked6 or puts the switch back to the stored value. The other rows open
 * sub-screens, and the exit row tears down the session and returns to the login screen.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.PrivacBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.baseKey.LoginStateBean;
import com.elderix.tutuyue.bean.eventbus.EditPrice;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.MessageCloseCmd;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.tv_hmd)
    TextView tvHmd;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.btn_exit_app)
    TextView btnExitApp;
    @BindView(R.id.switch_message)
    Switch switchMessage;
    @BindView(R.id.switch_message_send)
    Switch switchMessageSend;
    @BindView(R.id.switch_accept_phone)
    Switch switchAcceptPhone;
    @BindView(R.id.title_setting)
    ActivityTitle mTitle;
    @BindView(R.id.view_accept_phone)
    View viewAcceptPhone;
    @BindView(R.id.ll_accept_phone)
    LinearLayout llAcceptPhone;
    /**
     * The checked fields hold the last state the server confirmed, not what the switch currently
     * shows; onReceviceSwitch flips them on success and restores the switches from them on
     * failure.
     */
    private boolean checked1;//新消息提示开关
    private boolean checked5;//接受私信开关
    private boolean checked6;//接听电话开关
    /**
     * Local user record loaded in initView; it is null when the table has no row.
     */
    private UserData mUserData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
    /**
     * Last privacy settings from the server, null until the first fetch succeeds; it is passed to
     * PrivacyAndPrivilegesActivity and patched by the EventBus handlers.
     */
    PrivacBean privacBean;
    private void getPrivac() {
        showLoading();
        Map<String,String>map=new HashMap<>();
        map.put("userid",(String) SpUtils.get("user_ID",""));
        // The sign is computed over a map that holds only userid and is then added, so the signed
        // content excludes the sign itself.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().userprivateset(map)
                .compose(CommonTransformer.<PrivacBean>compose())
                .subscribe(new BaseObserver<PrivacBean>(MyApp.getAppContext()) {
                    @Override
                    protected void onError(ApiException ex) {
                        hideLoading();
                        // Both the error path and the failure-code path close the screen; onFinish
                        // does nothing, so each branch has to call hideLoading itself.
                        finish();

                    }

                    @Override
                    protected void onSuccess(PrivacBean privacBean) {
                        hideLoading();
                        // A null body leaves the previous privacBean and switch states in place.
                        if(privacBean!=null){
                            SettingActivity.this.privacBean = privacBean;
                            reFreshData(privacBean);
                        }
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                        hideLoading();
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                    }
                });

    }

    private void reFreshData(PrivacBean bean) {
        try {
            checked1 = bean.isUser_close_message();
            // checked5 comes from the local UserData, not from the bean; when the record or its
            // flag is null, the previous checked5 is kept.
            if (mUserData != null && mUserData.getUser_push_bit() != null) {
                checked5 = mUserData.getUser_push_bit();
            }
            checked6 = bean.isUser_service_state();
            // These setChecked calls do fire the listeners, but the isPressed check there stops
            // them from sending commands.
            switchMessage.setChecked(checked1);
            switchMessageSend.setChecked(checked5);
            switchAcceptPhone.setChecked(checked6);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initListener() {
        switchMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change made by the user's touch goes further; programmatic setChecked
                // calls from reFreshData and onReceviceSwitch return here, so they don't send a
                // command back to the server.
                if (!buttonView.isPressed()) {
                    return;
                }
                // The switch has already flipped on screen; checked1 changes only when
                // onReceviceSwitch gets the G15 reply.
                SocketApi.setMessageCloseCmd(new MessageCloseCmd((String) SpUtils.get("user_ID", ""),isChecked));

            }
        });
        switchMessageSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                SocketApi.setMessageSend(isChecked);
            }
        });
        switchAcceptPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Warns only when the switch is turned on; turning it off sends the command
                // without a toast.
                if (isChecked) {
                    ToastUtils.showShort("开启后您将无法接听PP来电");
                }
                SocketApi.setAcceptPhone(isChecked);
            }
        });
    }
@Override
protected void initView() {
    BarUtils.addMarginTopEqualStatusBarHeight(mTitle);
    BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
    BarUtils.setStatusBarLightMode(this, true);
    // unique() gives the single UserData row or null; reFreshData reads mUserData, so it must be
    // set before the privacy response arrives.
    mUserData = daoSession.getUserDataDao().queryBuilder().build().unique();
    // A record whose Sound_audi is "2" hides the accept-phone row and its divider; in every other
    // case, including when there is no record, both are shown.
    if (ObjectUtils.isNotEmpty(mUserData)&& "2".equals(mUserData.getSound_audi())) {
        llAcceptPhone.setVisibility(View.GONE);
        viewAcceptPhone.setVisibility(View.GONE);
    } else {
        llAcceptPhone.setVisibility(View.VISIBLE);
        viewAcceptPhone.setVisibility(View.VISIBLE);
    }
}

    @OnClick({R.id.tv_yinsi, R.id.tv_hmd, R.id.btn_exit_app, R.id.tv_feed_back, R.id.tv_about, R.id.tv_zhuxiao})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_yinsi:
                Bundle bundle=new Bundle();
                // If the fetch hasn't finished yet, privacBean is null and is passed on as null.
                bundle.putSerializable("privacBean",privacBean);
                goActivity(PrivacyAndPrivilegesActivity.class,bundle);

                break;
            case R.id.tv_hmd:
                goActivity(BlackListActivity.class);
                break;
            case R.id.btn_exit_app:
                showQuitDialog();
                break;
            case R.id.tv_feed_back:
                goActivity(FeedBackActivity.class);
                break;
            case R.id.tv_about:
                goActivity(AboutUsActivity.class);
                break;
            case R.id.tv_zhuxiao:
                goActivity(LogoutActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateEvent(LoginStateBean bean) {
        // Keeps the cached bean in step with changes made on other screens; before the first fetch
        // there is nothing to update.
        if (privacBean != null) {
            privacBean.setUser_login_state(bean.getGroup_values());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditPriceEvent(EditPrice editPrice) {
        if (privacBean != null) {
            privacBean.setUser_message_money(editPrice.getPrice());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceviceSwitch(SocketEvent event) {
        try {
            hideLoading();
            // An event with an empty status code is ignored apart from hiding the loading
            // indicator.
            if (!TextUtils.isEmpty(event.getStatusCode())) {
                switch (event.getStatusCode()) {
                    // On success the stored flag is flipped rather than read from the switch. For
                    // example, checked1 is false, the user turns the message switch on, and G15
                    // returns 200: checked1 becomes true, and setChecked(true) matches what is
                    // already shown.
                    case "200"://设置成功
                        switch (event.getCmId()) {
                            case "G15":
                                checked1 = !checked1;
                                switchMessage.setChecked(checked1);
                                break;
                            case "G20":
                                checked5 = !checked5;
                                // Only the G20 result is also written back to the local UserData
                                // row, which reFreshData reads on the next resume.
                                if (mUserData != null) {
                                    mUserData.setUser_push_bit(checked5);
                                    daoSession.getUserDataDao().update(mUserData);
                                }
                                switchMessageSend.setChecked(checked5);
                                break;
                            case "M80":
                                checked6 = !checked6;
                                switchAcceptPhone.setChecked(checked6);
                                break;
                        }
                        break;
                    // Any other status puts the switch back to the last confirmed value. For
                    // example, checked6 is false and the user turned the switch on; an error reply
                    // for M80 turns it off again.
                    default://设置失败
                        switch (event.getCmId()) {
                            case "G15":
                                switchMessage.setChecked(checked1);
                                break;
                            case "G20":
                                switchMessageSend.setChecked(checked5);
                                break;
                            case "M80":
                                switchAcceptPhone.setChecked(checked6);
                                break;
                        }
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from a sub-screen reloads the switches and
        // privacBean.
        getPrivac();
    }

    private void showQuitDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(SettingActivity.this, "温馨提示", "确定退出当前账号？", "确定", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        // The sockets are closed and the activity stack is cleared before any
                        // local data is wiped.
                        SocketManger.getInstance().disconnect();
                        ChatRoomSocketManger.getInstance().disconnect();
                        CActivityManager.getInstance().clearAll();
                        SpUtils.put("user_phone", "");
                        SpUtils.put("user_psd", "");
                        // Blanks the saved phone and password, then clears the whole SpUtils
                        // store.
                        SpUtils.clear();
                        if (MyApp.mDialogQueue != null) {
                            MyApp.mDialogQueue.clear();
                        }
                        AppContants.roomNames.clear();
                        SPUtils.getInstance().clear();
                        // These three flags are written back after clear(), so they survive
                        // logout; moving them above the clear would wipe them.
                        SPUtils.getInstance().put("show_aiyi", true);
                        SPUtils.getInstance().put("show_baiobai_gift", true);
                        SPUtils.getInstance().put("isFirst", false);
                        // Also logs out of the NIM SDK, closes the floating window and finishes
                        // any running LivePlayNewActivity before opening the login screen.
                        NIMClient.getService(AuthService.class).logout();
                        WindowUtil.getInstance().dismissWindow(true);
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        startActivity(new Intent(SettingActivity.this, LoginActivity2.class));
                    }
                }).show();
    }
}
