/*
 * Runs a single chat-room screen over a shared socket connection: initData points the
 * ChatRoomSocketManger singleton at a stored host and port and connects, and the login reply then
 * triggers the room join. Text and sticker sends build a command, store a copy in currentMsgbean,
 * and guard themselves with isOperate plus a sequence-checked timeout. Server replies arrive
 * through overridden base-class callbacks, which clear those flags, map status codes to toasts,
 * dialogs or resends, and either append MsgBean items to datas or push them to the barrage view.
 * Headline state is shared through the stored "has_top_news_count" and "top_news_count" keys.
 * Leaving sends an exit command and disconnects, from the back button or from onDestroy.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.JoinRoomSendData;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.mvpactivity.adapter.MsgRecyAdapter;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.BaseAction;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.GiftShopDialog;
import com.elderix.tutuyue.widget.NewLotteryDialog;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.danmu.DanmuAdapter;
import com.elderix.tutuyue.widget.emoij.EmoticonPickerView;
import com.elderix.tutuyue.widget.emoij.IEmoticonSelectedListener;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.elderix.tutuyue.widget.input.InputPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 嗨聊
 */

public class HaitalkActivity extends BaseActivity implements IEmoticonSelectedListener {

    /**
     * Backing list handed to MsgRecyAdapter, which receives the same instance on every setNewData
     * call. The item-click handler indexes it by adapter position, so list positions must match
     * what the adapter shows.
     */
    private List<MsgBean> datas = new ArrayList<>();

    @BindView(R.id.team_notify_bar_panel)
    FrameLayout teamNotifyBarPanel;
    @BindView(R.id.messageListView)
    RecyclerView messageListView;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.rel_parent)
    RelativeLayout relParent;
    @BindView(R.id.message_activity_list_view_container)
    FrameLayout messageActivityListViewContainer;
    @BindView(R.id.emoji_button)
    ImageView emojiButton;
    @BindView(R.id.buttonSendMessage)
    TextView buttonSendMessage;
    @BindView(R.id.buttonAudioMessage)
    ImageView buttonAudioMessage;
    @BindView(R.id.buttonMoreFuntionInText)
    ImageView buttonMoreFuntionInText;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.textMessageLayout)
    RelativeLayout textMessageLayout;
    @BindView(R.id.audioTextSwitchLayout)
    FrameLayout audioTextSwitchLayout;
    @BindView(R.id.audioRecord)
    Button audioRecord;
    @BindView(R.id.switchLayout)
    FrameLayout switchLayout;
    @BindView(R.id.sendLayout)
    FrameLayout sendLayout;
    @BindView(R.id.emoticon_picker_view)
    EmoticonPickerView emoticonPickerView;
    @BindView(R.id.messageActivityBottomLayout)
    LinearLayout messageActivityBottomLayout;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.barrageView)
    DanmuContainerView barrageView;
    @BindView(R.id.ll_common)
    LinearLayout llCommon;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;
    @BindView(R.id.ll_combo)
    LinearLayout llCombo;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_baoxiang_call)
    ImageButton btnBaoxiangCall;
    @BindView(R.id.btn_gift_call)
    ImageButton btnGiftCall;
    Unbinder unbinder;

    private MsgRecyAdapter adapter;

    /**
     * Overridden with an empty body, so these base-class events have no effect here; the public
     * recviceAdminMsgResponceN below has its own barrage handling.
     */
    @Override
    protected void recviceAdminMsgResponce(SocketEvent event) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.haitalk_activity;
    }

    /**
     * Created in initView. The response handlers call restoreText and getEditText on it, so they
     * assume initView has already run.
     */
    private InputPanel inputPanel;

    /**
     * Set only by the panel's toutiaoClick callback. It picks the type code in sendMessageN and in
     * the 305/307 resends, and it decides which input hint is shown.
     */
    private boolean isToutiao;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
    }

    /**
     * Empty strings are the defaults when no host or port is stored. The join request is not sent
     * from here; recChatRoomLoginMsg sends it when the login reply carries status "200".
     */
    @Override
    protected void initData() {
        String ip = (String) SpUtils.get("chat_room_remote_ip", "");
        String port = (String) SpUtils.get("chat_room_remote_port", "");
        ChatRoomSocketManger.getInstance().setIPAndPort(ip, port);
        ChatRoomSocketManger.getInstance().connect();
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.white));
        titleLayout.setTitleBarDividerColor(R.color.white)
                .setTitle("嗨聊")
                .setTitleTextColor(R.color.color_333333)
                .setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Wrapped so that a failure while collapsing the panel cannot stop the
                        // exit command, disconnect and finish that follow.
                        try {
                            inputPanel.collapse(true);
                        } catch (Exception e) {
                        }
                        relTop.setVisibility(View.GONE);
                        // The exit command goes out before disconnect, while the socket is still
                        // open; onDestroy then sees a closed client and skips its own exit.
                        ExitChatRoomSendData data = new ExitChatRoomSendData((String) SpUtils.get("user_ID", ""));
                        ChatRoomSocketManger.getInstance().send(data.toString());
                        ChatRoomSocketManger.getInstance().disconnect();
                        finish();
                    }
                });

        // The panel reports scroll requests, send requests and headline toggles back through this
        // listener, so all sending starts in this activity.
        inputPanel = new InputPanel(view, HaitalkActivity.this, this.getActionList(), new InputPanel.PanelLitener() {
            @Override
            public void doScrollToBottomN() {
                doScrollToBottom();
            }

            @Override
            public void sendMessageN(String str) {

                //如果头条消息个数大于零 发送type=1,如果小于零，判断是否到过头条 如果到过 直接发送，如果没到过，弹框让其进行选择
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.showShort("请输入消息");
                    return;
                }
                // Type mapping: toggle off gives 0; toggle on with the stored flag true gives 1;
                // toggle on with the flag false gives 2, which sendMessage first routes to the fee
                // dialog once.
                if (isToutiao) {
                    boolean hasTopNewsCount = (boolean) SpUtils.get("has_top_news_count", false);
                    //如果大于0
                    if (hasTopNewsCount) {
                        sendMessage(str, 1);
                    } else {
                        sendMessage(str, 2);
                    }
                } else {
                    sendMessage(str, 0);
                }

            }

            @Override
            public void toutiaoClick(boolean isToutiao) {
                HaitalkActivity.this.isToutiao = isToutiao;
                if (HaitalkActivity.this.isToutiao) {
                    // The hint shows the stored count string as it is; a stored "3" gives
                    // "剩余头条数3", and the empty default gives the bare label.
                    String topNewsCount = (String) SpUtils.get("top_news_count", "");
                    editTextMessage.setHint("剩余头条数" + topNewsCount);
                } else {
                    editTextMessage.setHint("");
                }
            }
        }, true);
        // Emoticon picks come back to onStickerSelected through this listener.
        inputPanel.setListener(this);

        //监听@
        inputPanel.addAitTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        messageListView.setLayoutManager(new LinearLayoutManager(this));
        // Asks the list's parent views not to intercept its touch events.
        messageListView.requestDisallowInterceptTouchEvent(true);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 收起面板
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    inputPanel.collapse(false);
                }
            }
        });
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter reads datas directly; later appends become visible through
        // setNewData(datas).
        adapter = new MsgRecyAdapter(datas, this);
        messageListView.setAdapter(adapter);

        // The barrage view is filled by recviceAdminMsgResponceN and recviceY2MsgResponce, not by
        // the message list.
        DanmuAdapter danmuAdapter = new DanmuAdapter(this);
        barrageView.setAdapter(danmuAdapter);
        barrageView.setSpeed(4);//弹幕速度
        barrageView.setGravity(7);

        // Combo animations are drawn over relParent; recChatRoom feeds it gift messages.
        giftAnimUtil = new GiftAnimUtil(this, relParent);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The left portrait opens the sender's profile unless the sender's name is the
                    // anonymous label, which gets a toast instead. The right portrait opens the
                    // current user's own profile.
                    if (view.getId() == R.id.message_item_portrait_left) {
                        if (!datas.get(position).getUserName().equals("匿名")) {
                            CommonUtils.goPersonMain(HaitalkActivity.this, datas.get(position).getUserSendId());
                        } else {
                            CommonUtils.showToast(HaitalkActivity.this, "对方设置匿名，您无法查看");
                        }

                    } else if (view.getId() == R.id.message_item_portrait_right) {

                        //自己
                        CommonUtils.goPersonMain(HaitalkActivity.this, datas.get(position).getCurrentUserId());
                    }

                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Posts the scroll 500 + 1000 = 1500 ms later. The last index is read when the runnable runs,
     * so messages appended during the delay are included.
     */
    private void doScrollToBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view can be unbound by then if the screen has closed, so the null check
                // skips the scroll in that case.
                if (messageListView != null) {
                    messageListView.scrollToPosition(datas.size() - 1);//跳到最后一行
                }
            }
        }, 500 + 1000);
    }

    /**
     * Set true by each send and false by response handlers. A timeout runnable acts only while it
     * is still true.
     */
    private boolean mIsTimeOut;
    /**
     * Each send increments this value and its timeout captures the new value. For example, send A
     * takes seq 1 and gets a reply, then send B takes seq 2; when A's timer fires it sees 1 != 2
     * and does nothing, so only the newest send can time out.
     */
    private int mSendSeq;

    private void sendMessage(String content, int toutiaoType) {
        //1头条 0自由 2消耗头条
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }

        // isToutiaoTip is set before the dialog opens, so the OK action's call back into this
        // method passes this check and sends. Because the field is never reset, later type-2 sends
        // skip the prompt for this instance.
        if (!isToutiaoTip) {
            if (toutiaoType == 2) {
                //消耗头条
                isToutiaoTip = true;
                showFeeAlert(content, toutiaoType);
                return;
            }
        }

        // Set only after the fee check; a send that returns to show the dialog leaves the guard
        // clear.
        isOperate = true;

        currentMsgbean = new MsgBean();

        ChatRoomMsgSendData data = new ChatRoomMsgSendData();
        // "W1" is the command that recChatRoom maps back to newsType 0 for incoming text.
        data.setCmdType("W1");
        // replaceAll takes a regex, which is why "|" is escaped. currentMsgbean stores the
        // substituted text, whereas sendPicMessage keeps the original emoticon in its bean.
        content = content.replaceAll("α", "δ");
        content = content.replaceAll("β", "ε");
        content = content.replaceAll("\\|", "ζ");
        content = content.replaceAll("-", "η");
        content = content.replaceAll("γ", "θ");

        data.setContent(content);
        data.setSendUserId((String) SpUtils.get("user_ID", ""));
        data.setRecUserId("0");
        data.setType(toutiaoType);
        // The same uid goes into the outgoing command and into currentMsgbean, which ties the
        // local copy to the server's record.
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        data.setUid(uid);
        //发送的消息
        currentMsgbean.setToutiaoType(toutiaoType);
        currentMsgbean.setContent(content);
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(0);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
        currentMsgbean.setUid(uid);

        showLoading();
        mIsTimeOut = true;
        // The increment happens before the timer is posted, so the runnable captures this send's
        // own sequence number.
        final int seq = ++mSendSeq;
        //超时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut && seq == mSendSeq) {
                    ToastUtils.showShort("发送消息超时");
                    hideLoading();
                    mIsTimeOut = true;
                    isOperate = false;
                }
            }
        }, 5 * 1000 * 2);

        // A null result is treated as a lost connection. Only isOperate is cleared, so the user
        // can retry; the loading indicator stays until the timeout hides it.
        Object send = ChatRoomSocketManger.getInstance().send(data.toString());
        if (send == null) {
            ToastUtils.showShort("嗨聊已断开,正在重连中。。。");
            isOperate = false;
        }


    }

    /**
     * OK calls sendMessage again with the same content and type. Because isToutiaoTip is already
     * true, that call skips this dialog and sends. Cancel does nothing, so no message is sent.
     */
    private void showFeeAlert(String content, int toutiaoType) {
        //是否花费10金币送出头条消息
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                sendMessage(content, toutiaoType);
            }

            @Override
            public void doCancelAction() {
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "确认花费10金币购买头条消息吗?", true, listener).show();

    }

    /**
     * Returns a new empty list. The method is protected, so a subclass can supply panel actions.
     */
    protected List<BaseAction> getActionList() {
        return new ArrayList<>();
    }

    @Override
    public void onStickerSelected(TalkFaceBean.GiftValueBean giftValueBean) {
        // The sticker's group value is sent as the message content.
        sendPicMessage(giftValueBean.getGroup_values());
    }

    /**
     * Holds the latest outgoing message and is replaced by each text, sticker or gift send.
     * saveSelfMessage copies its fields.
     */
    private MsgBean currentMsgbean;
    /**
     * Single in-flight guard shared by text and sticker sends. It is cleared by reply handlers, by
     * a send that returns null, by timeouts and by saveSelfMessage.
     */
    private boolean isOperate = false;

    private void sendPicMessage(String emoticon) {
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }
        isOperate = true;

        currentMsgbean = new MsgBean();

        ChatRoomMsgSendData data = new ChatRoomMsgSendData();
        // "W2" maps back to newsType 1 in recChatRoom. No type is set on this command; only the
        // bean carries toutiaoType 0.
        data.setCmdType("W2");

        currentMsgbean.setContent(emoticon);
        currentMsgbean.setIsSelf(true);
        String time = System.currentTimeMillis() / 1000 + "";
        currentMsgbean.setSendTime(time);
        currentMsgbean.setNewsType(1);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setToutiaoType(0);
        currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));

        // The same five substitutions as in sendMessage, applied only to the sent copy;
        // currentMsgbean keeps the unaltered emoticon.
        String emoticon1 = emoticon.replaceAll("α", "δ");
        emoticon1 = emoticon1.replaceAll("β", "ε");
        emoticon1 = emoticon1.replaceAll("\\|", "ζ");
        emoticon1 = emoticon1.replaceAll("-", "η");
        emoticon1 = emoticon1.replaceAll("γ", "θ");

        data.setContent(emoticon1);
        data.setSendUserId((String) SpUtils.get("user_ID", ""));
        data.setRecUserId("0");
        String uId = CommonUtils.convertStringN(System.currentTimeMillis());
        data.setUid(uId);//消息唯一ID
        currentMsgbean.setUid(uId);

        mIsTimeOut = true;
        final int seq = ++mSendSeq;
        showLoading();
        //超时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut && seq == mSendSeq) {
                    ToastUtils.showShort("发送消息超时");
                    hideLoading();
                    mIsTimeOut = true;
                    isOperate = false;
                }
            }
        }, 6 * 1000 * 2);

        Object send = ChatRoomSocketManger.getInstance().send(data.toString());
        if (send == null) {
            ToastUtils.showShort("嗨聊已断开,正在重连中。。。");
            isOperate = false;
        }


    }

    /**
     * Called from recRoomBagRsponse. The flags are cleared before the switch so that the 305
     * resend below can pass the isOperate guard.
     */
    public void sendChatRoomBagResponce(SocketEvent event) {
        hideLoading();
        mIsTimeOut = false;//取消超时操作
        isOperate = false;
        switch (event.getStatusCode()) {
            case "300":
                //哎呀，好无聊呀，一直在群发相同的消息
                inputPanel.restoreText(true);
                break;
            case "302":
                //失败时间戳不存在
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "305":
                //消息没有刷新 检查长连接是否存在  重发
                if (isToutiao) {
                    sendMessage(inputPanel.getEditText(), 2);
                } else {
                    sendMessage(inputPanel.getEditText(), 0);
                }
                break;
            case "307":
                //  背包余额不足
                ToastUtils.showShort("背包余额不足");
                break;
            case "308":
                //  背包无此礼物
                ToastUtils.showShort("背包无此礼物");
                break;
            case "310":
                // Status 310 leads to the VIP dialog in this handler, in sendChatRoomResponce and
                // in recSendMsgResponce.
                showNoVip();
                break;
        }
    }

    private void showNoVip() {
        //开通VIP才能发送此礼物哦
        EasyAlertDialogHelper.OnDialogActionListener no_vip_listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // The OK action opens the VIP page; cancel does nothing.
                goActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "权限不足", "开通VIP才能发送此礼物哦", "确定", "取消", true, no_vip_listener).show();

    }

    /**
     * Reached from code 309 in sendChatRoomResponce and code 307 in recSendMsgResponce.
     */
    private void showRechargeDialog() {
        //当前余额不足，是否前往充值
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(RechargeActivity.class);
            }

            @Override
            public void doCancelAction() {
            }
        }).show();
    }

    /**
     * Builds a local copy of the last outgoing message from currentMsgbean, plus the name and
     * avatar of the first stored user. Both are empty when no user row exists.
     */
    private void saveSelfMessage(String recName, String recHeadUrl) {

        MsgBean messageBean = new MsgBean();
        UserData user = getUser_2();
        if (user != null) {
            messageBean.setHeadUrl(CommonUtils.isNull(user.getUser_pic()));
            messageBean.setUserName(CommonUtils.isNull(user.getName_nike()));
        } else {
            messageBean.setHeadUrl("");
            messageBean.setUserName("");
        }
        messageBean.setIsRead(true);
        messageBean.setIsSelf(true);

        messageBean.setGiftRecName(currentMsgbean.getGiftRecName());
        messageBean.setContent(currentMsgbean.getContent());
        messageBean.setNewsType(currentMsgbean.getNewsType());
        // Falls back to the current time in seconds when the pending message has no send time.
        if (TextUtils.isEmpty(currentMsgbean.getSendTime())) {
            messageBean.setSendTime(System.currentTimeMillis() / 1000 + "");
        } else {
            messageBean.setSendTime(currentMsgbean.getSendTime());
        }
        messageBean.setUid(currentMsgbean.getUid());
        // The recName argument is stored as the sender id of the saved item.
        messageBean.setUserSendId(recName);
        messageBean.setRecHeadUrl(recHeadUrl);
        messageBean.setCurrentUserId(SpUtils.getString("user_ID", ""));
        messageBean.setGiftCount(currentMsgbean.getGiftCount());
        messageBean.setGiftPic(currentMsgbean.getGiftPic());
        messageBean.setGiftName(currentMsgbean.getGiftName());
        messageBean.setGiftEffect(currentMsgbean.getGiftEffect());

        datas.add(messageBean);
        adapter.setNewData(datas);

        // Appending the copy counts as completion, so the send guard is cleared here.
        isOperate = false;
        doScrollToBottom();

    }

    @OnClick(R.id.btn_gift_call)
    public void onViewClicked(View view) {
        // The network check and the fast-click guard both return before any dialog is created.
        if (view.getId() == R.id.btn_gift_call) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtils.showShort("网络连接异常，请检查您的网络状态");
                return;
            }
            if (CommonUtils.isFastClick()) {
                return;
            }
            // A new dialog is created on every accepted click and kept in fragment. Empty head and
            // nickname arguments plus the is_hai_talk flag configure it for this screen.
            fragment = new GiftShopDialog();
            Bundle extras = new Bundle();

            extras.putString("head_url", "");
            extras.putString("nick_name", "");
            extras.putBoolean("is_hai_talk", true);

            fragment.setArguments(extras);
            fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
                @Override
                public void onShowDialog() {
                }

                @Override
                public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean giftValue, String count, String userId, String userName, boolean isPack) {
                    //是否有点击赠送对象
                    if (TextUtils.isEmpty(userId)) {
                        ToastUtils.showShort("请选择要送给的人");
                        return;
                    }
                    // This path neither shows loading nor touches isOperate. Its timeout therefore
                    // only hides loading and does not block text or sticker sends.
                    mIsTimeOut = true;
                    final int seq = ++mSendSeq;
                    //超时
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut && seq == mSendSeq) {

                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 6 * 1000 * 2);

                    // newsType 7 matches what recChatRoom assigns to incoming "W9" gift messages.
                    currentMsgbean = new MsgBean();
                    String uId = CommonUtils.convertStringN(System.currentTimeMillis());
                    currentMsgbean.setUid(uId);
                    currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
                    currentMsgbean.setNewsType(7);
                    currentMsgbean.setUserSendId(userId);
                    currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
                    currentMsgbean.setGiftCount(count);
                    currentMsgbean.setGiftRecName(userName);
                    currentMsgbean.setGiftName(giftValue.getGift_name());
                    currentMsgbean.setGiftPic(giftValue.getGift_iocn());
                    currentMsgbean.setGiftCount(count);
                    currentMsgbean.setIsSelf(true);
                    currentMsgbean.setGiftEffect(giftValue.getGift_effects());

                    String userId1 = (String) SpUtils.get("user_ID", "");
                    String giftId;
                    // Prefers gift_id and falls back to the numeric id; with gift_id empty and id
                    // 12, giftId is "12".
                    if (TextUtils.isEmpty(giftValue.getGift_id())) {
                        giftId = giftValue.getId() + "";
                    } else {
                        giftId = giftValue.getGift_id() + "";
                    }
                    // Integer.valueOf throws NumberFormatException on a non-numeric count, and
                    // nothing in this callback catches it. The last argument is 4 for bag gifts
                    // and 1 otherwise.
                    RoomGiftSendData data = new RoomGiftSendData(userId1, userId, uId, giftId, Integer.valueOf(count), isPack ? 4 : 1);

                    SocketApi.sendRoomGiftCmd(data);
                }

                @Override
                public void onGiftDisMiss() {
                    ;
                }

                @Override
                public void charge() {
                    // Opens recharge with is_live false; CLEAR_TOP reuses an existing
                    // RechargeActivity in the task rather than stacking a new one above it.
                    Intent intent = new Intent(HaitalkActivity.this, RechargeActivity.class);
                    intent.putExtra("is_live", false);
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }

            });
            fragment.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public UserData getUser_2() {
        // Returns the first row of the user table, or null when the table is empty.
        List<UserData> data = DbHelper.getInstance().getDaoSession().getUserDataDao().loadAll();
        if (data != null && data.size() > 0) {
            return data.get(0);
        }
        return null;
    }

    private GiftAnimUtil giftAnimUtil;

    /**
     * Waits 2000 ms before converting the event with Y2ToBean and adding the result to the
     * barrage. A null bean is skipped, and conversion errors are printed rather than thrown.
     */
    public void recviceAdminMsgResponceN(final SocketEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MsgBean bean = CommonUtils.Y2ToBean(event);
                    if (bean == null) {
                        return;
                    }
                    if (barrageView != null) {
                        barrageView.addDanmu(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    public void recRewardRsponseN(SocketEvent event) {
        // Keeps the text before the first "-", then the part after the first "β" if there is one.
        // For example, "xβ25-y" becomes "xβ25", then "25", then 25. A non-numeric part throws, and
        // recRewardRsponse catches it.
        String string = event.getMsg().split("-")[0];

        String reward = string.split("β").length > 1 ? string.split("β")[1] : string.split("β")[0];
        int i = Integer.valueOf(reward).intValue();

    }

    /**
     * Holds the most recently opened gift dialog.
     */
    GiftShopDialog fragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (svgaGiftAnimView != null) {
            // Releases the SVGA animation view so it stops drawing after the screen is gone.
            svgaGiftAnimView.clear();
        }
        // The title's back button has already left and disconnected; other ways out leave here.
        if (ChatRoomSocketManger.getInstance().getLocalSocketClient().isConnected()) {
            ExitChatRoomSendData exitData = new ExitChatRoomSendData((String) SpUtils.get("user_ID", ""));
            ChatRoomSocketManger.getInstance().send(exitData.toString());
            ChatRoomSocketManger.getInstance().disconnect();
        }
    }

    @OnClick(R.id.btn_baoxiang_call)
    public void onViewClicked() {
        // The current time is appended as a query parameter, so each opening loads a distinct URL.
        String url = "http://apk.lottery.example:8001/Api/Prize/Prize.html?r=" + System.currentTimeMillis();
        NewLotteryDialog newLotteryDialog = new NewLotteryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        newLotteryDialog.setArguments(bundle);
        newLotteryDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void sendChatRoomResponce(SocketEvent event) {
        super.sendChatRoomResponce(event);
        // Any exception in this handler, for example from an uninitialised panel, is swallowed,
        // and the rest of the switch is skipped.
        try {
            // The flags are cleared before parsing, so even a reply with a null status ends the
            // loading state and frees the send guard.
            hideLoading();
            mIsTimeOut = false;//取消超时操作
            isOperate = false;
            if (event.getStatusCode() == null) {
                return;
            }
            // A status can carry a count after a dash; "306-5" becomes code "306" with topCount
            // "5", while a plain "306" leaves topCount as it was.
            String[] split = event.getStatusCode().split("-");
            if (split != null && split.length > 0) {
                event.setStatusCode(split[0]);
            }
            if (split != null && split.length > 1) {
                //剩余头条数
                event.setTopCount(split[1]);
            }
            switch (event.getStatusCode()) {
                case "300":
                    //哎呀，好无聊呀，一直在群发相同的消息
                    inputPanel.restoreText(true);
                    break;
                case "302":
                    //失败时间戳不存在
                    ToastUtils.showShort("失败时间戳不存在");
                    break;
                case "305":
                    //消息没有刷新 检查长连接是否存在  重发
                    if (isToutiao) {
                        sendMessage(inputPanel.getEditText(), 2);
                    } else {
                        sendMessage(inputPanel.getEditText(), 0);
                    }
                    break;
                case "306":
                    //消息发送成功
                    if (event.getTopCount() != null) {
                        SpUtils.put("top_news_count", event.getTopCount());
                        if (!event.getTopCount().equals("0")) {
                            SpUtils.put("has_top_news_count", true);
                        } else {
                            SpUtils.put("has_top_news_count", false);
                        }
                    }
                    if (isToutiao) {
                        String topNewsCount = (String) SpUtils.get("top_news_count", "");
                        editTextMessage.setHint("剩余头条数" + topNewsCount);
                    } else {
                        editTextMessage.setHint("");
                    }
                    break;
                case "307":
                    //房主头条足够
                    SpUtils.put("has_top_news_count", true);
                    // Status 307 records that headlines are available and resends the panel text
                    // as type 1 when the headline toggle is on, or as type 0 when it is off.
                    SpUtils.put("top_news_count", event.getTopCount());
                    if (isToutiao) {
                        sendMessage(inputPanel.getEditText(), 1);
                    } else {
                        sendMessage(inputPanel.getEditText(), 0);
                    }
                    break;
                case "309":
                    showRechargeDialog();
                    break;
                case "310":
                    showNoVip();
                    break;
                case "313":
                    //聊天发表情需要开通VIP
                    showOpenVipDialog("开通VIP才能发送此表情哦！");
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same dialog as the no-argument overload below, but the message text comes from the caller.
     */
    private void showOpenVipDialog(String tip) {
        EasyAlertDialogHelper.OnDialogActionListener no_vip_listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", tip, "去开通", "取消", true, no_vip_listener).show();

    }

    @Override
    protected void recRoomBagRsponse(SocketEvent event) {
        super.recRoomBagRsponse(event);
        try {
            // Bag replies are handled by sendChatRoomBagResponce, whose status codes mean
            // different things from those in sendChatRoomResponce; any exception is swallowed.
            sendChatRoomBagResponce(event);
        } catch (Exception e) {

        }
    }

    @Override
    protected void recChatRoom(SocketEvent event) {
        super.recChatRoom(event);
        try {
            String otherTip = event.getNewsBean().getOtherTip();
            // The first comma-separated field of otherTip becomes the display name and the banner
            // name. A null otherTip throws, and the catch drops the whole message.
            String[] split = otherTip.split(",");
            String level = split[0];
            MsgBean messageBean = new MsgBean();
            messageBean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
            messageBean.setUserName(level);
            messageBean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
            messageBean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
            messageBean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
            messageBean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
            messageBean.setCurrentUserId((String) SpUtils.get("user_ID", ""));//放进去当前用户ID
            messageBean.setIsRead(false);
            // The part of the event's user name before the first "-" is compared with the stored
            // user id to decide which side of the list shows the message.
            if (event.getUserName().split("-")[0].equals((String) SpUtils.get("user_ID", ""))) {
                //是自己
                messageBean.setIsSelf(true);
            } else {
                messageBean.setIsSelf(false);
            }
            messageBean.setContent(event.getNewsBean().getContent());
            // Command to newsType mapping: W1→0, W2→1, W3–W6 keep their digit, W9→7, W11→8; any
            // other command leaves the bean's default type.
            if ("W1".equals(event.getNewsBean().getCmd())) {
                // 文字消息
                messageBean.setNewsType(0);
            } else if ("W2".equals(event.getNewsBean().getCmd())) {
                // 表情消息
                messageBean.setNewsType(1);
            }
            if ("W3".equals(event.getNewsBean().getCmd())) {
                messageBean.setNewsType(3);
            }
            if ("W4".equals(event.getNewsBean().getCmd())) {
                messageBean.setNewsType(4);
            }
            if ("W5".equals(event.getNewsBean().getCmd())) {
                messageBean.setNewsType(5);
            }
            if ("W6".equals(event.getNewsBean().getCmd())) {
                messageBean.setNewsType(6);
            }
            if ("W9".equals(event.getNewsBean().getCmd())) {
                //礼物消息，从本地礼物表补全礼物信息
                messageBean.setNewsType(7);

                String giftId = event.getNewsBean().getGiftId();
                List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                // The break exits only the inner loop. The outer loop keeps scanning, so a
                // matching id in a later gift group overwrites the fields set by an earlier match.
                for (Gift g : gifts) {
                    List<Gift.GiftValueBean> gift_value = g.getGift_value();
                    for (Gift.GiftValueBean gv : gift_value) {
                        if (("" + gv.getId()).equals(giftId)) {
                            messageBean.setGiftName(gv.getGift_name());
                            messageBean.setGiftPic(gv.getGift_iocn());
                            messageBean.setGiftEffect(gv.getGift_effects());
                            break;
                        }
                    }
                }
            }
            if ("W11".equals(event.getNewsBean().getCmd())) {
                messageBean.setNewsType(8);
            }
            // A "D1" event only fills the top banner and is not added to the message list.
            if ("D1".equals(event.getCmId())) {
                //进入房间
                relTop.setVisibility(View.VISIBLE);
                tvNickname.setText(level);
                ImageLoader.displayImg(this, messageBean.getHeadUrl(), imgHead);
                tvMessage.setText(messageBean.getContent());
            } else {
                messageBean.setSendTime(event.getNewsBean().getTime());
                //直播间消息唯一ID
                messageBean.setUid(event.getNewsBean().getUid());
                //发送人ID
                messageBean.setUserSendId(event.getUserName().split("-")[0]);
                messageBean.setCurrentUserId(SpUtils.getString("user_ID", ""));
                //礼物数量
                messageBean.setGiftCount(event.getNewsBean().getGiftCount());
                if (null != event.getNewsBean().getRecName()) {
                    //礼物接收者
                    messageBean.setGiftRecName(event.getNewsBean().getRecName());
                }
                //当消息超过1100条时，移除最早的消息直到剩1000条
                if (datas.size() > 1100) {
                    // With 1101 items, the 101 oldest are removed, leaving 1000 before the new
                    // message makes it 1001. Trimming starts only above 1100, so it runs in
                    // batches rather than on every message.
                    while (datas.size() > 1000) {
                        datas.remove(0);
                    }
                }
                datas.add(messageBean);
                adapter.setNewData(datas);

                doScrollToBottom();
                //添加礼物连击
                if (!TextUtils.isEmpty(messageBean.getGiftName())) {
                    if (!TextUtils.isEmpty(messageBean.getGiftEffect())) {
                        //有礼物特效
                        svgaGiftAnimView.showAnim(messageBean);
                        //播放连击式礼物动画
                        messageBean.setMulti_amount(Integer.valueOf(messageBean.getGiftCount()));
                        giftAnimUtil.addComboData(messageBean);
                        Log.e("zs", "礼物特效" + messageBean.getGiftEffect());
                    } else {
                        //播放连击式礼物动画
                        messageBean.setMulti_amount(Integer.valueOf(messageBean.getGiftCount()));
                        giftAnimUtil.addComboData(messageBean);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void recRewardRsponse(SocketEvent event) {
        super.recRewardRsponse(event);
        try {
            // Parse errors from recRewardRsponseN are swallowed here.
            recRewardRsponseN(event);
        } catch (Exception e) {

        }
    }

    @Override
    protected void recChatRoomLoginMsg(SocketEvent event) {
        super.recLoginMsg(event);
        //接收登录返回信息
        switch (event.getStatusCode()) {
            case "200":
                if (event.getTopCount() != null) {
                    SpUtils.put("has_top_news_count", true);
                    SpUtils.put("top_news_count", event.getTopCount());
                } else {
                    SpUtils.put("has_top_news_count", false);
                }

                // Blocks the calling thread for one second before the join request is built.
                SystemClock.sleep(1000);
                String chat_room_id = (String) SpUtils.get("chat_room_id", "");
                // The room id comes from the stored "chat_room_id" key, with an empty default.
                JoinRoomSendData data = new JoinRoomSendData((String) SpUtils.get("user_ID", ""), "0", chat_room_id);
                Object send = ChatRoomSocketManger.getInstance().send(data.toString());
                if (send == null) {
                    toast("嗨聊已断开,正在重连中。。。");
                }
                break;
            case "201":
                //频道人员已满
                break;
            case "202":
                //用户ID不存在
                break;
            case "203":
                //频道ID不存在
                break;
            case "204":
                //频道不匹配
                break;
            case "205":
                //会话密钥不存在
                break;
            case "206":
                //会话密钥失效
                break;
            case "207":
                //会话密钥不正确
                break;
            case "208":
                //用户ID不正确
                break;
        }

    }

    @Override
    protected void recJoinRoomRsponse(SocketEvent event) {
        super.recJoinRoomRsponse(event);
        // Only codes 201 and 203 produce a toast; success and the other failures pass silently.
        switch (event.getStatusCode()) {
            case "200":
                //加入成功
                break;
            case "201":
                //频道人员已满
                toast("聊天室人员已满");
                break;
            case "202":
                //用户ID不存在
                break;
            case "203":
                //频道ID不存在
                toast("聊天室ID不存在");
                break;
            case "204":
                //频道不匹配
                break;
            case "205":
                //会话密钥不存在
                break;
            case "206":
                //会话密钥失效
                break;
            case "207":
                //会话密钥不正确
                break;
            case "208":
                //用户ID不正确
                break;
        }
    }

    @Override
    public void recviceY2MsgResponce(SocketEvent event) {
        super.recviceY2MsgResponce(event);
        try {
            String msg = event.getMsg();
            // Each comma-separated entry becomes one barrage item with newsType 5.
            String[] split = msg.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                //索引
                int indexLev = s.indexOf("[") + 1;
                int lastIndexLev = s.indexOf("]");
                String headUrl = s.substring(indexLev, lastIndexLev);
                //索引
                int indexFl = s.lastIndexOf("[") + 1;
                int lastIndexFl = s.lastIndexOf("]");
                String giftPic = s.substring(indexFl, lastIndexFl);
                String picLink = "";
                String personName1 = "";
                String personName2 = "";

                String content = "";

                // Trace for the first entry "A[h]B>[g]txt": the head is "h", the gift picture is
                // "g", personName1 is "A", personName2 is "B>" (ending at the last ">"), and the
                // content is "txt".
                if (i == 0) {
                    personName1 = s.substring(0, s.indexOf("["));
                    int indexWord = s.indexOf("]") + 1;
                    int lastIndexWord = s.lastIndexOf(">") + 1;
                    personName2 = s.substring(indexWord, lastIndexWord);

                    //内容
                    content = s.substring(s.lastIndexOf("]") + 1);

                    // When the second name contains its own bracket pair, that pair's text becomes
                    // the picture link and the name is cut at its first "[".
                    if (personName2.contains("[") && personName2.contains("]")) {
                        //索引
                        int indexPL = personName2.indexOf("[") + 1;
                        int lastIndexPL = personName2.indexOf("]");
                        picLink = personName2.substring(indexPL, lastIndexPL);
                        personName2 = personName2.substring(0, personName2.indexOf("["));
                    }
                } else {
                    // Later entries take the name up to and including the first ">" and leave the
                    // picture link and second name empty.
                    int indexName = s.indexOf(">") + 1;
                    personName1 = s.substring(0, indexName);
                    content = s.substring(s.lastIndexOf("]") + 1);
                }

                MsgBean messageBean = new MsgBean();
                messageBean.setUserName(personName1 + personName2);
                messageBean.setHeadUrl(headUrl);
                messageBean.setGiftPic(giftPic);
                messageBean.setContent(content);
                messageBean.setRecHeadUrl(picLink);
                messageBean.setNewsType(5);

                if (barrageView != null) {
                    barrageView.addDanmu(messageBean);
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void recSendMsgResponce(SocketEvent event) {
        super.recSendMsgResponce(event);
        try {
            // Code 300 means success and leaves the guard as it is; every other code, including
            // unknown ones through default, clears isOperate. These codes differ from those in
            // sendChatRoomResponce: 307 here means low balance.
            switch (event.getStatusCode()) {
                case "300":
                    //消息发送成功
                    break;
                case "301":
                    //用户ID不存在
                    isOperate = false;
                    toast("用户已不存在");
                    break;
                case "302":
                    //失败时间戳不存在
                    isOperate = false;
                    toast("失败时间戳不存在");
                    break;
                case "303":
                    //消息UID不存在
                    isOperate = false;
                    toast("消息UID不存在");
                    break;
                case "304":
                    //对方含有免打扰
                    isOperate = false;
                    toast("对方已开启消息免打扰");
                    break;
                case "307":
                    //余额不足
                    isOperate = false;
                    showRechargeDialog();
                    break;
                case "308":
                    //礼物ID错误
                    isOperate = false;
                    toast("礼物ID错误");
                    break;
                case "309":
                    //礼物数量错误
                    isOperate = false;
                    toast("礼物数量错误");
                    break;
                case "310":
                    //开通vip才能发送此礼物哦！
                    isOperate = false;
                    showNoVip();
                    break;
                case "311":
                    //无此礼物信息
                    isOperate = false;
                    toast("无此礼物信息");
                    break;
                case "312":
                    isOperate = false;
                    showOpenVipDialog();
                    break;
                default:
                    isOperate = false;
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fixed-text form used for code 312; the overload above takes the message from its caller.
     */
    private void showOpenVipDialog() {
        EasyAlertDialogHelper.OnDialogActionListener no_vip_listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "开通VIP才能发送此表情哦！", "去开通", "取消", true, no_vip_listener).show();

    }

    /**
     * Set true the first time a type-2 send is attempted and never reset in this class, so the fee
     * prompt appears at most once per screen instance, even if the user cancelled it.
     */
    private boolean isToutiaoTip = false;
}
