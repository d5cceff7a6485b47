/*
 * Shows eight privacy switches for the current user, seeds them from a PrivacBean passed in the
 * launching intent, and sends each user toggle to the server as a socket command. A toggle only
 * shows a loading indicator and sends the command; the matching checked flag changes only when a
 * SocketEvent comes back. On a 200 reply the flag for that command id is flipped and the switch is
 * set to it. On a 202 reply the switch is put back to the flag and a dialog offers the VIP page.
 * The flags therefore hold the last state the server confirmed, while a switch may briefly show
 * the user's pending choice.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.PrivacBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.CharmCloseCmd;
import com.elderix.tutuyue.bean.socket.GonggaoCloseCmd;
import com.elderix.tutuyue.bean.socket.LookCloseCmd;
import com.elderix.tutuyue.bean.socket.PrivacyTalkCmd;
import com.elderix.tutuyue.bean.socket.SendGiftCmd;
import com.elderix.tutuyue.bean.socket.TrasureCloseCmd;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivacyAndPrivilegesActivity extends BaseActivity {


    /**
     * The eight switches pair one to one with the checked flags below and with one command id each
     * in onReceviceSwitch.
     */
    @BindView(R.id.switch1)
    Switch mSwitch1;
    @BindView(R.id.switch2)
    Switch mSwitch2;
    @BindView(R.id.switch3)
    Switch mSwitch3;
    @BindView(R.id.switch4)
    Switch mSwitch4;
    @BindView(R.id.switch5)
    Switch mSwitch5;

    @BindView(R.id.switch6)
    Switch mSwitch6;
    @BindView(R.id.switch7)
    Switch mSwitch7;
    @BindView(R.id.switch8)
    Switch mSwitch8;


    /**
     * Initial settings from the launching intent; null when the extra is missing, in which case
     * the switches keep their layout defaults and every flag stays false.
     */
    PrivacBean privacBean;

    /**
     * Last state the server confirmed for the switch with the same number; both reply branches of
     * onReceviceSwitch read these to decide what that switch should show.
     */
    private boolean checked1;
    private boolean checked2;
    private boolean checked3;
    private boolean checked4;
    private boolean checked5;
    private boolean checked6;
    private boolean checked7;
    private boolean checked8;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    /**
     * Empty: the switches get their values in initData and their listeners in initListener.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing intent, missing extras or a missing "privacBean" entry all leave privacBean
        // null and skip the seeding below.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                privacBean = (PrivacBean) extras.getSerializable("privacBean");
            }
            if (privacBean != null) {
                // Each flag is copied before its switch is set, so the two agree. If the listeners
                // are already attached, these setChecked calls reach them, but the isPressed check
                // there makes them return without sending anything.
                checked1 = privacBean.isUser_charm_bit();
                mSwitch1.setChecked(checked1);

                checked2 = privacBean.isUser_treasure_bit();
                mSwitch2.setChecked(checked2);

                checked3 = privacBean.isUser_notice_bit();
                mSwitch3.setChecked(checked3);

                checked4 = privacBean.isUser_brow_bit();
                checked5 = privacBean.isUser_anonymity();
                checked6 = privacBean.isUser_message_anonymity();
                checked7 = privacBean.isUser_room_list_bit();
                checked8 = privacBean.isUser_communicate_anonymity();
                mSwitch4.setChecked(checked4);
                mSwitch5.setChecked(checked5);
                mSwitch6.setChecked(checked6);
                mSwitch7.setChecked(checked7);
                mSwitch8.setChecked(checked8);
            }
        }
    }

    /**
     * This screen has no presenter; it talks to the server through SocketApi directly.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // Every listener follows the same pattern: ignore changes not made by a press, show
        // loading, then send the new value together with the stored user id, which defaults to an
        // empty string when none is saved.
        mSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calls to setChecked from initData and from the reply handler also reach this
                // listener. Returning here when the switch is not pressed stops those calls from
                // sending a new command, which would otherwise produce another reply in a loop.
                if (!buttonView.isPressed()){
                    return;
                }
                showLoading();
                SocketApi.seCharmCloseCmd(new CharmCloseCmd((String) SpUtils.get("user_ID",""),isChecked));
            }
        });

        mSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){
                    return;
                }
                showLoading();
                SocketApi.seTrasureCloseCmd(new TrasureCloseCmd((String) SpUtils.get("user_ID",""),isChecked));
            }
        });

        mSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){
                    return;
                }
                showLoading();
                SocketApi.seGonggaoCloseCmd(new GonggaoCloseCmd((String) SpUtils.get("user_ID",""),isChecked));
            }
        });

        mSwitch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){
                    return;
                }
                showLoading();
                SocketApi.seLookCloseCmd(new LookCloseCmd((String) SpUtils.get("user_ID",""),isChecked));
            }
        });
        mSwitch5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){
                    return;
                }
                showLoading();
                SocketApi.setSendGiftCmd(new SendGiftCmd((String) SpUtils.get("user_ID",""),isChecked));
            }
        });
        mSwitch6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){
                    return;
                }
                showLoading();
                SocketApi.setPrivacyTalkCmd(new PrivacyTalkCmd((String) SpUtils.get("user_ID",""),isChecked));
            }
        });
        mSwitch7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){
                    return;
                }
                showLoading();
                // Switches 7 and 8 pass the user id and the value straight to SocketApi instead of
                // building a command object, and they read the id with getString instead of
                // casting.
                SocketApi.setPrivacyRoomCmd(SpUtils.getString("user_ID",""),isChecked);
            }
        });
        mSwitch8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){
                    return;
                }
                showLoading();
                SocketApi.setPrivacyVoiceCmd(SpUtils.getString("user_ID",""),isChecked);
            }
        });
    }


    /**
     * Runs on the main thread for every SocketEvent, so hideLoading is called even for events from
     * other commands. Only status codes 202 and 200 change a switch; an empty code or any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceviceSwitch(SocketEvent socketEvent) {
        try {
            hideLoading();
            if (!TextUtils.isEmpty(socketEvent.getStatusCode())) {
                switch (socketEvent.getStatusCode()) {
                    //提示开通VIP，设置回原值
                    case "202":
                        // The command id picks which switch reverts; the dialog below still
                        // appears when the id matches none of the eight cases.
                        switch (socketEvent.getCmId()) {
                            case "G13":
                                mSwitch1.setChecked(checked1);
                                break;
                            case "G7":
                                mSwitch2.setChecked(checked2);
                                break;
                            case "G8":
                                mSwitch3.setChecked(checked3);
                                break;
                            case "G9":
                                mSwitch4.setChecked(checked4);
                                break;
                            case "G10":
                                mSwitch5.setChecked(checked5);
                                break;
                            case "G11":
                                mSwitch6.setChecked(checked6);
                                break;
                            case "G0":
                                mSwitch7.setChecked(checked7);
                                break;
                            case "G12":
                                mSwitch8.setChecked(checked8);
                                break;
                        }
                        showNoVip();
                        break;
                    case "200":
                        //更改成功，更改标志位
                        switch (socketEvent.getCmId()) {
                            case "G13":
                                // The flag is inverted, not read from the event. Example: checked1
                                // is false, the user turns switch1 on, and a 200 with G13 makes
                                // checked1 true, so setChecked(true) changes nothing visible; a
                                // 202 with G13 would instead call setChecked(false) and turn the
                                // switch back off.
                                checked1 = !checked1;
                                mSwitch1.setChecked(checked1);
                                break;
                            case "G7":
                                checked2 = !checked2;
                                mSwitch2.setChecked(checked2);
                                break;
                            case "G8":
                                checked3 = !checked3;
                                mSwitch3.setChecked(checked3);
                                break;
                            case "G9":
                                checked4 = !checked4;
                                mSwitch4.setChecked(checked4);
                                break;
                            case "G10":
                                checked5 = !checked5;
                                mSwitch5.setChecked(checked5);
                                break;
                            case "G11":
                                checked6 = !checked6;
                                mSwitch6.setChecked(checked6);
                                break;
                            case "G0":
                                checked7 = !checked7;
                                mSwitch7.setChecked(checked7);
                                break;
                            case "G12":
                                checked8 = !checked8;
                                mSwitch8.setChecked(checked8);
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shown after a 202 reply, when the switch has already been reverted; confirming opens
     * MyVipActivity, and cancelling only closes the dialog.
     */
    private void  showNoVip(){
        EasyAlertDialogHelper.createOkCancelDiolag(this,
                "权限不足",
                "当前权限不足，是否前往开通",
                "确定",
                "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        goActivity(MyVipActivity.class);
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }
}
