/*
 * A full-screen screen for an incoming request, built from the PushData and isMatch flag in the
 * launching intent. In match mode, the two buttons grab or ignore an order through
 * SocketApi.sendGrabOrder, and the result comes back as a GrabOrderEvent toast. In call mode, it
 * first queries free welfare; the NewWelfareEvent reply may open one of two dialogs. Accepting
 * asks SocketApi.canCall, and the CallReCoredEnity reply chooses between a toast, a recharge
 * prompt, or an outgoing audio call through AVChatKit followed by finish. mPushData and isMatch
 * are set once in initView, and every handler and dialog reads them.
 */
package com.elderix.project.module.call;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.GrabOrderEvent;
import com.elderix.project.event.NewWelfareEvent;
import com.elderix.tutuyue.bean.PushData;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.AVChatKit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveCallActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_hang_up)
    TextView tvHangUp;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.iv_hang_up)
    ImageView ivHangUp;
    @BindView(R.id.iv_accept)
    ImageView ivAccept;
    /**
     * Read from the "isMatch" extra, defaulting to false. It selects grab-order mode over call
     * mode for both the layout and the accept button.
     */
    private boolean isMatch;
    /**
     * Deserialized from the "data" extra. It stays null when the extras are absent, so the
     * grab-order and call-start paths check it before use.
     */
    private PushData mPushData;


    @Override
    protected int getLayout() {
        return R.layout.activity_receive_call;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        // The event bus must be switched on here, or none of the @Subscribe handlers below receive
        // welfare, call or grab replies.
        super.updateActivityConfig(config);
        config.setToolbar(false);
        config.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Makes the status bar transparent with light-coloured icons, then moves ivBack down by
        // the bar height so it does not sit under the bar.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
        BarUtils.addMarginTopEqualStatusBarHeight(ivBack);
        BarUtils.setStatusBarLightMode(this, false);
    }


    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // With no extras, nothing is loaded, and the name and avatar stay unset.
        if (extras != null) {
            mPushData = (PushData) extras.getSerializable("data");
            isMatch = extras.getBoolean("isMatch", false);
            if (isMatch) {
                tvHangUp.setVisibility(View.VISIBLE);
                tvAccept.setVisibility(View.VISIBLE);
                ivAccept.setImageResource(R.drawable.ic_match);
                ivHangUp.setImageResource(R.drawable.ic_ignore);
            } else {
                tvHangUp.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                ivAccept.setImageResource(R.drawable.hang_up);
                ivHangUp.setImageResource(R.drawable.gua);
                // Only call mode closes early on missing push data, before any socket query is
                // sent.
                if (ObjectUtils.isEmpty(mPushData)) {
                    finish();
                    return;
                }
                // The welfare result arrives later as a NewWelfareEvent. If the query itself
                // throws, the recharge prompt is shown in its place.
                try {
                    SocketApi.getNewWelfa();//查询免费福利
                } catch (Exception e) {
                    showRechargeDialog();
                }
            }
            tvName.setText(mPushData.getUsernmae());
            ImageLoader.displayCircleImg(this, mPushData.getUserpic(), ivHead);
        }
    }

    /**
     * A code other than "0" offers the direct-call dialog. For "0", the screen warns when balance
     * divided by call price is below 5. For example, goldTotal 40 and price 10 give 4, which shows
     * the dialog; goldTotal 50 gives exactly 5, which does not. Both values must be positive,
     * which also rules out dividing by zero. A parse failure or a null code is swallowed by the
     * catch, and nothing is shown.
     */
    @Subscribe
    public void onEventManThread(NewWelfareEvent event) {
        try {
            if (!event.getCode().equals("0")) {
                showDialog1();
            } else {
                //提示充值
                if (Double.parseDouble(SpUtils.getString("goldTotal", "0")) > 0 &&
                        Double.parseDouble(mPushData.getPrice_sound_call()) > 0 && Double.parseDouble(SpUtils.getString("goldTotal", "0")) / Double.parseDouble(mPushData.getPrice_sound_call()) < 5) {
                    showDialog();
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Back and hang-up both decline with flag 0 and close the screen. Accept sends flag 1 in match
     * mode, or asks canCall in call mode, and then stays open until the reply arrives.
     */
    @OnClick({R.id.iv_back, R.id.iv_hang_up, R.id.iv_accept})
    public void onClikcViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_hang_up:
                if (mPushData != null) {
                    SocketApi.sendGrabOrder(mPushData.getUserid(), 0);
                }
                finish();
                break;
            case R.id.iv_accept:
                if (isMatch) {
                    if (mPushData != null) {
                        SocketApi.sendGrabOrder(mPushData.getUserid(), 1);
                    }
                } else {
                    //返回接听ok
                    SocketApi.canCall(mPushData.getUserid());
                }
                break;
        }
    }

    /**
     * The system back key also declines with flag 0. This happens after super, so it is sent even
     * though the screen is closing.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (mPushData != null) {
            SocketApi.sendGrabOrder(mPushData.getUserid(), 0);
        }
    }

    /**
     * Handles the canCall reply on the main thread. Codes "200" and "205" both start the audio
     * call and close the screen; "204" prompts recharge; the other listed codes only toast. Any
     * unlisted code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity enity) {
        switch (enity.getStautsCode()) {
            case "201":
                ToastUtils.showShort("格式错误");
                break;
            case "202":
                ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                break;
            case "203":
                ToastUtils.showShort("对方开起了请匆打扰");
                break;
            case "204":
                showRechargeDialog();
                break;
            case "205":
            case "200":
                //可以通话，发起呼叫
                if (mPushData != null) {
                    startAudioVideoCall(mPushData);
                    finish();
                }
                break;
            case "206":
                ToastUtils.showShort("用户正在通话中");
                break;
        }
    }

    /**
     * OK opens RechargeActivity, and cancel does nothing. Either way, this screen stays open.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(ReceiveCallActivity.this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }
                }).show();
    }

    /**
     * "Continue" dismisses and asks canCall, whose reply arrives as CallReCoredEnity. "Recharge"
     * opens RechargeActivity without dismissing.
     */
    private void showDialog() {
        DialogPlus dialogPlus = DialogUtils.getDialog(this, R.layout.dialog_free_call, Gravity.CENTER, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_use:
                        dialog.dismiss();
                        //查询
                        SocketApi.canCall(mPushData.getUserid());
                        break;
                    case R.id.tv_give_up:
                        //充值
                        ActivityUtils.startActivity(RechargeActivity.class);
                        break;
                }
            }
        });

        View holderView = dialogPlus.getHolderView();
        TextView tvContent = (TextView) holderView.findViewById(R.id.tv_use);
        TextView tv_content = (TextView) holderView.findViewById(R.id.tv_content);
        TextView tvPriceContent = (TextView) holderView.findViewById(R.id.tv_give_up);

        // Text is set after the dialog is built because showDialog1 shares the same
        // dialog_free_call layout with different wording.
        tv_content.setText("您的通话时长不足5分钟是否充值后接听?");
        tvContent.setText("继续接听");
        tvPriceContent.setText("充值");
        dialogPlus.show();
    }

    /**
     * Shown when the welfare code is not "0". "Use" starts the call directly, without a canCall
     * round trip, and then closes both the dialog and the screen. "Give up" only dismisses,
     * leaving the screen open.
     */
    private void showDialog1() {
        DialogPlus dialogPlus = DialogUtils.getDialog(this, R.layout.dialog_free_call, Gravity.CENTER, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_use:
                        if (mPushData != null) {

                            startAudioVideoCall(mPushData);
                        }
                        dialog.dismiss();
                        finish();
                        break;
                    case R.id.tv_give_up:
                        dialog.dismiss();
                        break;
                }
            }
        });

        View holderView = dialogPlus.getHolderView();
        TextView tvContent = (TextView) holderView.findViewById(R.id.tv_use);
        TextView tv_content = (TextView) holderView.findViewById(R.id.tv_content);
        TextView tvPriceContent = (TextView) holderView.findViewById(R.id.tv_give_up);

        tvContent.setText("使用");
        tvPriceContent.setText("放弃");
        dialogPlus.show();

    }

    /**
     * Places an audio call back to the pushing user, passing their name, avatar and sound-call
     * price. The current user's nickname and avatar go through CommonUtils.isNull, or become empty
     * strings when no user data is loaded.
     */
    public void startAudioVideoCall(PushData pushData) {
        UserData userData = UserManager.getInstance().getUserData();
        AVChatKit.outgoingCall(ReceiveCallActivity.this, pushData.getUserid(),
                pushData.getUsernmae(),
                pushData.getUserpic(),
                AVChatType.AUDIO.getValue(),
                1, userData != null ? CommonUtils.isNull(userData.getName_nike()) : "",
                userData != null ? CommonUtils.isNull(userData.getUser_pic()) : "",
                pushData.getPrice_sound_call()
        );
    }

    /**
     * EventBus tells this overload apart from the welfare handler by its parameter type. The reply
     * to sendGrabOrder is matched on its msg text; unlisted codes stay silent, and any exception,
     * such as a null socket event, is swallowed.
     */
    @Subscribe
    public void onEventManThread(GrabOrderEvent event) {
        try {
            SocketEvent socketEvent = event.getSocketEvent();
            if (socketEvent.getMsg().equals("201")) {
                ToastUtils.showShort("失效用户");
            } else if (socketEvent.getMsg().equals("202")) {
                ToastUtils.showShort("此单已被其它用户抢走");
            } else if (socketEvent.getMsg().equals("203")) {
                ToastUtils.showShort("此单已被你占住，等待接听用户来电");
            } else if (socketEvent.getMsg().equals("200")) {
                ToastUtils.showShort("成功接单，等待用户来电话。");
            } else if (socketEvent.getMsg().equals("205")) {
                ToastUtils.showShort("此单已失效");
            }
        } catch (Exception e) {

        }

    }

}
