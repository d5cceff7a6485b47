/*
 * Runs a chat-room screen over a socket connection. Text, sticker and gift sends go out as socket
 * packets, and replies and room traffic come back through handler methods that take a SocketEvent
 * and update a RecyclerView message list, a top banner, a danmaku barrage and gift animations.
 * Each send sets up currentMsgbean, raises isOperate and mIsTimeOut, and starts a delayed timeout
 * tagged with mSendSeq. The response handlers clear those flags and, on status "300", turn
 * currentMsgbean into a list entry or the banner. ButterKnife binds views in onCreateView and
 * unbinds them in onDestroyView, so delayed callbacks that touch the list or barrage check the
 * view for null first.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.adapter.MsgRecyAdapter;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.AppLog;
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
import com.elderix.tutuyue.widget.LotteryDialog;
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
 * 海聊聊天室
 */
public class HaitalkFragment extends BaseFragment implements IEmoticonSelectedListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    @BindView(R.id.audioRecord)
    Button audioRecord;

    @BindView(R.id.textMessageLayout)
    RelativeLayout textMessageLayout;

    @BindView(R.id.switchLayout)
    FrameLayout switchLayout;
    @BindView(R.id.messageListView)
    RecyclerView messageListView;
    @BindView(R.id.buttonMoreFuntionInText)
    ImageView buttonMoreFuntionInText;
    @BindView(R.id.buttonSendMessage)
    TextView buttonSendMessage;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.audioTextSwitchLayout)
    FrameLayout audioTextSwitchLayout;
    @BindView(R.id.buttonAudioMessage)
    ImageView buttonAudioMessage;

    @BindView(R.id.message_activity_list_view_container)
    FrameLayout messageActivityListViewContainer;

    @BindView(R.id.sendLayout)
    FrameLayout sendLayout;

    @BindView(R.id.team_notify_bar_panel)
    FrameLayout teamNotifyBarPanel;

    @BindView(R.id.messageActivityBottomLayout)
    LinearLayout messageActivityBottomLayout;

    @BindView(R.id.barrageView)
    DanmuContainerView barrageView;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;
    @BindView(R.id.rel_parent)
    RelativeLayout relParent;
    @BindView(R.id.ll_combo)
    LinearLayout llCombo;
    @BindView(R.id.btn_baoxiang_call)
    ImageButton btnBaoxiangCall;
    @BindView(R.id.btn_gift_call)
    ImageButton btnGiftCall;
    @BindView(R.id.ll_common)
    LinearLayout llCommon;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.emoticon_picker_view)
    EmoticonPickerView emoticonPickerView;
    @BindView(R.id.emoji_button)
    ImageView emojiButton;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * Created in initWidget; the send path, the response handlers and the back button all call it,
     * so they rely on initWidget having run.
     */
    private InputPanel inputPanel;

    private MsgRecyAdapter adapter;

    /**
     * The same list instance backs MsgRecyAdapter: entries are appended here and then handed back
     * through setNewData(datas).
     */
    private List<MsgBean> datas = new ArrayList<>();

    private GiftAnimUtil giftAnimUtil;

    /**
     * Describes the most recent outgoing message; the "300" branch of the response handlers fills
     * in head and name and then shows or stores it, so every send replaces it before its packet
     * goes out.
     */
    private MsgBean currentMsgbean;
    /**
     * Holds the last gift dialog opened by the gift button; each click replaces it.
     */
    GiftShopDialog fragment;
    /**
     * True while a send awaits its reply; the response handlers set it false, and a timeout
     * runnable acts only while it is still true.
     */
    private boolean mIsTimeOut;
    /**
     * Counts chat sends so a timer only acts on the send that started it.
     */
    private int mSendSeq;
    /**
     * Set the first time a paid (type 2) headline is attempted and never cleared in this class, so
     * the cost confirmation dialog appears at most once per fragment instance.
     */
    private boolean isToutiaoTip = false;
    /**
     * Mirrors the headline checkbox of the input panel and picks the message type on send and on
     * the "305"/"307" resends.
     */
    private boolean isToutiao;

    @Override
    protected View getContentView() {
        return null;
    }

    /**
     * Guards against overlapping sends: while true, sendMessage and sendPicMessage only show a
     * toast and return. Response handlers, saveSelfMessage and the text/sticker timeouts clear it.
     */
    private boolean isOperate = false;

    /**
     * Sets up the title bar with its back handler, the input panel and its send/headline
     * callbacks, the message list with its adapter and portrait clicks, the barrage and the gift
     * animation helper.
     */
    @Override
    protected void initWidget(View view) {
        titleLayout.setBackgroundColor(UiUtil.getColor(mActivity, R.color.white));
        titleLayout.setTitleBarDividerColor(R.color.white)
                .setTitle("嗨聊").setTitleTextColor(R.color.color_333333).setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing the panel may throw if it is not ready; the exception is ignored so
                // the exit steps below still run.
                try {
                    inputPanel.collapse(true);
                } catch (Exception e) {

                }
                relTop.setVisibility(View.GONE);
                if (mActivity != null) {
                    if (mActivity instanceof MainActivity) {
                    } else {

                    }
                }
                // The exit packet carries the stored user ID and is sent before disconnect(),
                // because after disconnecting there is no connection to carry it.
                ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData((String) SpUtils.get("user_ID", ""));
                ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString());
                ChatRoomSocketManger.getInstance().disconnect();

            }
        });

        inputPanel = new InputPanel(view, mActivity, getActionList(), new InputPanel
                .PanelLitener() {
            @Override
            public void doScrollToBottomN() {
                doScrollToBottom();
            }

            @Override
            public void sendMessageN(String text) {
                // Empty text never reaches sendMessage; only a toast asking for input is shown.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort("请输入消息");
                    return;
                }
                // Picks the message type: 0 for an ordinary message, 1 for a headline when the
                // stored flag says a headline count remains, and 2 for a headline without a
                // remaining count, which leads to the fee confirmation in sendMessage.
                if (isToutiao) {
                    Boolean has_top_news_count = (Boolean) SpUtils.get("has_top_news_count", false);
                    if (has_top_news_count) {//有次数
                        sendMessage(text, 1);
                    } else {
                        sendMessage(text, 2);
                    }

                } else {
                    sendMessage(text, 0);
                }

            }

            @Override
            public void toutiaoClick(boolean checked) {//判断是否为头条选中状态
                // Turning the headline option on shows the stored remaining count as the input
                // hint, for example "剩余头条数3" when top_news_count is "3"; turning it off clears the
                // hint.
                isToutiao = checked;
                if (isToutiao) {
                    String top_news_count = (String) SpUtils.get("top_news_count", "");
                    editTextMessage.setHint("剩余头条数" + top_news_count);
                } else {
                    editTextMessage.setHint("");
                }
            }
        }, true);
        // Emoticon selections from the panel are routed to onStickerSelected, which sends them as
        // picture messages.
        inputPanel.setListener(this);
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

        messageListView.setLayoutManager(new LinearLayoutManager(mActivity));
        messageListView.requestDisallowInterceptTouchEvent(true);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling of the list collapses the input panel; only the idle state
                // leaves it open.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    inputPanel.collapse(false);
                }
            }
        });
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MsgRecyAdapter(datas, mActivity);
        messageListView.setAdapter(adapter);
        DanmuAdapter danmuAdapter = new DanmuAdapter(getContext());
        barrageView.setAdapter(danmuAdapter);
        barrageView.setSpeed(4);
        barrageView.setGravity(7);
        // Gift combo animations are drawn inside relParent.
        giftAnimUtil = new GiftAnimUtil(mActivity, relParent);
        // Left portraits belong to other senders and right portraits to the current user; each
        // click opens the matching profile.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions here, such as a position no longer in datas or a null user name, are
                // swallowed so a stale click does nothing.
                try {
                    if (view.getId() == R.id.message_item_portrait_left) {
                        // Senders whose name is "匿名" (anonymous) get a toast instead of a profile
                        // page.
                        if (!datas.get(position).getUserName().equals("匿名")) {
                            CommonUtils.goPersonMain(HaitalkFragment.this.getContext(), datas.get(position).getUserSendId());
                        } else {
                            CommonUtils.showToast(HaitalkFragment.this.getContext(), "对方设置匿名，您无法查看");
                        }
                    } else if (view.getId() == R.id.message_item_portrait_right) {
                        CommonUtils.goPersonMain(HaitalkFragment.this.getContext(), datas.get(position).getCurrentUserId());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Scrolls to the last entry after 1500 ms so the list has laid out the new data first; because
     * views may already be unbound by then, the list is checked for null.
     */
    private void doScrollToBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageListView != null) {
                    messageListView.scrollToPosition(datas.size() - 1);
                }
            }
        }, 1500);
    }

    /**
     * Sends a text message with type 0, 1 or 2. Type 2 first passes through a one-time fee
     * confirmation. Otherwise it records the message in currentMsgbean, shows loading, starts a 10
     * second timeout and writes the packet to the socket.
     */
    private void sendMessage(String contend, int toutiao) {
        // Only one send may be pending; a second tap while one is in flight is refused here.
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }
        // The first paid headline sets the flag and leaves through the dialog; its OK button calls
        // this method again, and with the flag now set the send proceeds. Cancel leaves the flag
        // set, so the next type 2 send goes out without asking.
        if (!isToutiaoTip && toutiao == 2) {
            isToutiaoTip = true;
            showFeeAlert(contend, toutiao);
            return;
        }
        isOperate = true;
        currentMsgbean = new MsgBean();
        ChatRoomMsgSendData chatRoomMsgSendData = new ChatRoomMsgSendData();
        chatRoomMsgSendData.setCmdType("W1");
        // replaceAll takes a regular expression, so the pipe is escaped; unescaped it would be an
        // empty alternation. No replacement character is itself replaced later in the chain, so
        // each input character changes at most once. The substituted text goes into both the
        // payload and currentMsgbean.
        contend = contend.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ");
        chatRoomMsgSendData.setContent(contend);
        chatRoomMsgSendData.setSendUserId((String) SpUtils.get("user_ID", ""));
        chatRoomMsgSendData.setRecUserId("0");
        chatRoomMsgSendData.setType(toutiao);

        // One ID from the current millisecond time is shared by the payload and the local bean.
        String uuId = CommonUtils.convertStringN(System.currentTimeMillis());
        chatRoomMsgSendData.setUid(uuId);
        currentMsgbean.setToutiaoType(toutiao);
        currentMsgbean.setContent(contend);
        // Send time is stored in whole seconds as text, for example 1700000000123 ms becomes
        // "1700000000".
        currentMsgbean.setSendTime("" + System.currentTimeMillis() / 1000);
        currentMsgbean.setNewsType(0);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
        currentMsgbean.setUid(uuId);
        showLoading();
        mIsTimeOut = true;
        // Tags this send's timeout. If another send starts before it fires, mSendSeq has moved on
        // and this runnable does nothing. Example: send A gets seq 1, send B gets seq 2, and A's
        // timer then sees 1 != 2.
        final int seq = ++mSendSeq;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires only when no reply arrived (the handlers clear mIsTimeOut) and no newer
                // send replaced this one; it then hides loading and releases isOperate.
                if (mIsTimeOut && seq == mSendSeq) {
                    ToastUtils.showShort("发送消息超时");
                    hideLoading();
                    mIsTimeOut = true;
                    isOperate = false;
                }
            }
        }, 10000);
        com.vilyever.socketclient.helper.SocketPacket string = ChatRoomSocketManger.getInstance().send(chatRoomMsgSendData.toString());
        // A null packet from send() means no packet went out; only a reconnect toast is shown, and
        // loading plus isOperate stay set until the timeout clears them.
        if (string == null) {
            ToastUtils.showShort("嗨聊已断开,正在重连中。。。");
        }
    }

    /**
     * OK re-enters sendMessage with the same text and type; cancel does nothing.
     */
    private void showFeeAlert(String contend, int toutiao) {
        EasyAlertDialogHelper.createOkCancelDiolag(mActivity, null, "确认花费10金币购买头条消息吗?", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                sendMessage(contend, toutiao);
            }
        }).show();
    }

    /**
     * 输入面板的扩展操作，子类可重写
     */
    protected List<BaseAction> getActionList() {
        // The input panel's extra actions; this class supplies none, and subclasses may override
        // to add some.
        return new ArrayList<>();
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view inflated by the base class; every bound field is
        // null before this.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is why delayed callbacks check
        // views before use.
        unbinder.unbind();
    }

    @Override
    public void onStickerSelected(TalkFaceBean.GiftValueBean emoticon) {
        // The sticker's group value is sent as the message content.
        sendPicMessage(emoticon.getGroup_values());
    }

    /**
     * Same flow as sendMessage but with command "W2", news type 1, no headline type and a 12
     * second timeout. Here the local bean keeps the original content, because it is set before the
     * character substitution that is applied only to the payload.
     */
    private void sendPicMessage(String contend) {
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }
        isOperate = true;
        currentMsgbean = new MsgBean();
        ChatRoomMsgSendData chatRoomMsgSendData = new ChatRoomMsgSendData();
        chatRoomMsgSendData.setCmdType("W2");
        currentMsgbean.setContent(contend);
        currentMsgbean.setIsSelf(true);
        currentMsgbean.setSendTime("" + System.currentTimeMillis() / 1000);
        currentMsgbean.setNewsType(1);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setToutiaoType(0);
        currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
        contend = contend.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ");
        chatRoomMsgSendData.setContent(contend);
        chatRoomMsgSendData.setSendUserId((String) SpUtils.get("user_ID", ""));
        chatRoomMsgSendData.setRecUserId("0");
        String uuId = CommonUtils.convertStringN(System.currentTimeMillis());
        chatRoomMsgSendData.setUid(uuId);
        currentMsgbean.setUid(uuId);
        mIsTimeOut = true;
        final int seq = ++mSendSeq;
        showLoading();
        // The timeout works like the one in sendMessage: it fires only if no reply came and no
        // newer send started, then clears loading and isOperate.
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
        }, 12000);
        com.vilyever.socketclient.helper.SocketPacket string = ChatRoomSocketManger.getInstance().send(chatRoomMsgSendData.toString());
        if (string == null) {
            ToastUtils.showShort("嗨聊已断开,正在重连中。。。");
        }

    }

    /**
     * Turns an incoming room event into a MsgBean. It skips echoes of the user's own messages,
     * shows "D1" events in the top banner and appends all others to the list, starting gift
     * animations when the message names a gift.
     */
    public void recChatRoom(SocketEvent aEvent) {
        // The sender ID is the part of the user name before the first "-", e.g. "123-x" gives
        // "123"; a match with the stored user ID means this client sent it.
        String s = aEvent.getUserName().split("-")[0];
        if (s.equals((String) SpUtils.get("user_ID", ""))) {
            return;
        }
        // The display name is the first comma-separated field of otherTip, e.g. "Tom,vip" gives
        // "Tom"; a null otherTip would throw here.
        String[] split = aEvent.getNewsBean().getOtherTip().split(",");
        String names = split[0];
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadUrl(CommonUtils.isNull(aEvent.getNewsBean().getHeadUrl()));
        msgBean.setUserName(names);
        msgBean.setOtherTip(CommonUtils.isNull(aEvent.getNewsBean().getOtherTip()));
        msgBean.setHeadFrameUrl(CommonUtils.isNull(aEvent.getNewsBean().getHeadFrameUrl()));
        msgBean.setHonourableUrl(CommonUtils.isNull(aEvent.getNewsBean().getHonourableUrl()));
        msgBean.setIsRedName(CommonUtils.isNull(aEvent.getNewsBean().getIsRedName()));
        msgBean.setCurrentUserId((String) SpUtils.get("user_ID", ""));
        msgBean.setIsRead(false);
        msgBean.setIsSelf(false);
        msgBean.setContent(aEvent.getNewsBean().getContent());
        // Maps the command to a news type: W1→0, W2→1, W3→3, W4→4, W5→5, W6→6, W9→7, W11→8; any
        // other command leaves the bean's default.
        if ("W1".equals(aEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(0);
        } else if ("W2".equals(aEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(1);
        }
        if ("W3".equals(aEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(3);
        } if ("W4".equals(aEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(4);
        } if ("W5".equals(aEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(5);
        }
        if ("W6".equals(aEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(6);
        }
        if ("W9".equals(aEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(7);
            // Gift details come from the gift table in the local database. The event's gift ID is
            // compared as text with each stored gift's numeric ID.
            List<Gift> dbHaTalkBeanList = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            for (Gift gift : dbHaTalkBeanList) {
                for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                    String gift_id = aEvent.getNewsBean().getGiftId();
                    if ((giftValueBean.getId() + "").equals(gift_id)) {
                        msgBean.setGiftName(giftValueBean.getGift_name());
                        msgBean.setGiftPic(giftValueBean.getGift_iocn());
                        msgBean.setGiftEffect(giftValueBean.getGift_effects());
                        // The break ends only the inner loop, so later gift groups are still
                        // scanned, and a later match would overwrite these fields.
                        break;
                    }
                }
            }
        }
        if ("W11".equals(aEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(8);
        }

        // Headline events only refresh the banner; they are not added to the list and get no time
        // or UID.
        if ("D1".equals(aEvent.getCmId())) {//头条
            relTop.setVisibility(View.VISIBLE);
            tvNickname.setText(names);
            ImageLoader.displayImg(mActivity, msgBean.getHeadUrl(), imgHead);
            tvMessage.setText(msgBean.getContent());
        } else {
            msgBean.setSendTime(aEvent.getNewsBean().getTime());
            msgBean.setUid(aEvent.getNewsBean().getUid());
            msgBean.setUserSendId(aEvent.getUserName().split("-")[0]);
            msgBean.setCurrentUserId(SpUtils.getString("user_ID", ""));
            msgBean.setGiftCount(aEvent.getNewsBean().getGiftCount());
            if (aEvent.getNewsBean().getRecName() != null) {
                msgBean.setGiftRecName(aEvent.getNewsBean().getRecName());
            }
            // The whole list is passed back to the adapter after each append.
            datas.add(msgBean);
            adapter.setNewData(datas);
            doScrollToBottom();
            // A gift with an effect also plays the SVGA animation; both branches queue a combo
            // whose amount is parsed from the gift count, and a non-numeric or null count would
            // throw.
            if (!TextUtils.isEmpty(msgBean.getGiftName())) {
                if (!TextUtils.isEmpty(msgBean.getGiftEffect())) {
                    svgaGiftAnimView.showAnim(msgBean);
                    msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                    giftAnimUtil.addComboData(msgBean);
                    AppLog.e("zs", "礼物特效" + msgBean.getGiftEffect());
                } else {
                    msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                    giftAnimUtil.addComboData(msgBean);
                }
            }
        }


    }

    /**
     * Handles the reply to a text or sticker send. It clears the pending state, splits the status
     * code and acts on it: "300" shows the sent message, "305" and "307" resend the panel's text,
     * "306" updates the stored headline count, "309" offers recharge and "302" shows a toast.
     */
    public void sendChatRoomResponce(SocketEvent aEvent) {
        // The pending state is cleared before the switch, so the "305"/"307" resends below pass
        // the isOperate check in sendMessage.
        hideLoading();
        mIsTimeOut = false;
        isOperate = false;
        // A missing status code ends handling with the state already cleared.
        if (aEvent.getStatusCode() == null) {
            return;
        }
        // The code may carry a headline count after a dash: "306-5" becomes status "306" with top
        // count "5"; a plain "300" leaves the top count as it was.
        String[] statusSplits = aEvent.getStatusCode().split("-");
        if (statusSplits.length > 0) {
            aEvent.setStatusCode(statusSplits[0]);
        }
        if (statusSplits.length > 1) {
            aEvent.setTopCount(statusSplits[1]);
        }

        switch (aEvent.getStatusCode()) {
            case "300":
                // Success: the panel text is restored through restoreText(true), then the stored
                // user's picture and nickname go onto currentMsgbean.
                inputPanel.restoreText(true);
                UserData user = getUser();
                currentMsgbean.setHeadUrl(user != null ? CommonUtils.isNull(user.getUser_pic()) : "");
                currentMsgbean.setUserName(user != null ? CommonUtils.isNull(user.getName_nike()) : "");
                // Headline types 1 and 2 without a gift are shown in the banner instead of the
                // list; all other messages are appended through saveSelfMessage.
                if (currentMsgbean.getToutiaoType() == 1 || currentMsgbean.getToutiaoType() == 2) {
                    if (!TextUtils.isEmpty(currentMsgbean.getGiftName())) {
                        saveSelfMessage("", "");
                    } else {
                        relTop.setVisibility(View.VISIBLE);
                        tvNickname.setText(currentMsgbean.getUserName());
                        ImageLoader.displayImg(mActivity, currentMsgbean.getHeadUrl(), imgHead);
                        tvMessage.setText(currentMsgbean.getContent());
                    }
                } else {
                    saveSelfMessage("", "");
                }
                // Gift animation runs the same way as for incoming gifts; currentMsgbean gets a
                // gift name only from the gift send path.
                if (!TextUtils.isEmpty(currentMsgbean.getGiftName())) {
                    if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                        svgaGiftAnimView.showAnim(currentMsgbean);
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                        AppLog.e("zs", "礼物特效" + currentMsgbean.getGiftEffect());
                    } else {
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    }
                }
                break;
            case "302":
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "305":
                if (isToutiao) {
                    // Resends the current panel text as type 2 or 0 depending on the headline
                    // checkbox.
                    sendMessage(inputPanel.getEditText(), 2);
                } else {
                    sendMessage(inputPanel.getEditText(), 0);
                }
                break;
            case "306":
                try {
                    // Stores the count from the split status, e.g. "306-0" stores "0" and marks no
                    // headlines left, while "306-4" marks some left. A null top count throws on
                    // equals and is swallowed by the catch.
                    SpUtils.put("top_news_count", aEvent.getTopCount());
                    if (!aEvent.getTopCount().equals("0")) {
                        SpUtils.put("has_top_news_count", true);
                    } else {
                        SpUtils.put("has_top_news_count", false);
                    }
                    if (isToutiao) {
                        String top_news_count = (String) SpUtils.get("top_news_count", "");
                        editTextMessage.setHint("剩余头条数" + top_news_count);
                    } else {
                        editTextMessage.setHint("");
                    }
                } catch (Exception e) {

                }
                break;
            case "307":
                // Marks headlines as available and stores the count, then resends as type 1 when
                // the checkbox is on, so no fee dialog is involved.
                SpUtils.put("has_top_news_count", true);
                SpUtils.put("top_news_count", aEvent.getTopCount());
                if (isToutiao) {
                    sendMessage(inputPanel.getEditText(), 1);
                } else {
                    sendMessage(inputPanel.getEditText(), 0);
                }
                break;
            case "309":
                // Offers a dialog that opens the recharge screen.
                showRechargeDialog();
                break;
        }
    }

    /**
     * Handles the reply to a backpack gift send. It clears the pending state like
     * sendChatRoomResponce but does not split the status code, so only exact codes match; "307"
     * and "308" only show toasts.
     */
    public void sendChatRoomBagResponce(SocketEvent aEvent) {
        hideLoading();
        mIsTimeOut = false;
        isOperate = false;

        // getStatusCode() must not be null here: a switch on a null String throws
        // NullPointerException.
        switch (aEvent.getStatusCode()) {
            case "300":
                inputPanel.restoreText(true);
                UserData user = getUser();
                currentMsgbean.setHeadUrl(user != null ? CommonUtils.isNull(user.getUser_pic()) : "");
                currentMsgbean.setUserName(user != null ? CommonUtils.isNull(user.getName_nike()) : "");
                if (currentMsgbean.getToutiaoType() == 1 || currentMsgbean.getToutiaoType() == 2) {
                    if (!TextUtils.isEmpty(currentMsgbean.getGiftName())) {
                        saveSelfMessage("", "");
                    } else {
                        relTop.setVisibility(View.VISIBLE);
                        tvNickname.setText(currentMsgbean.getUserName());
                        ImageLoader.displayImg(mActivity, currentMsgbean.getHeadUrl(), imgHead);
                        tvMessage.setText(currentMsgbean.getContent());
                    }
                } else {
                    saveSelfMessage("", "");
                }
                if (!TextUtils.isEmpty(currentMsgbean.getGiftName())) {
                    if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                        svgaGiftAnimView.showAnim(currentMsgbean);
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                        AppLog.e("zs", "礼物特效" + currentMsgbean.getGiftEffect());
                    } else {
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    }
                }
                break;
            case "302":
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "305":
                if (isToutiao) {
                    sendMessage(inputPanel.getEditText(), 2);
                } else {
                    sendMessage(inputPanel.getEditText(), 0);
                }
                break;
            case "307":
                ToastUtils.showShort("背包余额不足");
                break;
            case "308":
                ToastUtils.showShort("背包无此礼物");
                break;
        }
    }

    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(mActivity, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                // OK opens RechargeActivity through the base class helper; cancel does nothing.
                goActivity(RechargeActivity.class);
            }
        }).show();
    }

    /**
     * Copies currentMsgbean into a new bean marked as self and read, with the stored user's
     * picture and nickname, then appends it to the list. Both callers in this class pass empty
     * strings for the sender ID and receiver head URL.
     */
    private void saveSelfMessage(String userSendId, String RechHeadurl) {
        MsgBean meMsgBean = new MsgBean();
        UserData user = getUser();
        meMsgBean.setHeadUrl(user != null ? CommonUtils.isNull(user.getUser_pic()) : "");
        meMsgBean.setUserName(user != null ? CommonUtils.isNull(user.getName_nike()) : "");
        meMsgBean.setIsRead(true);
        meMsgBean.setIsSelf(true);
        meMsgBean.setGiftRecName(currentMsgbean.getGiftRecName());

        meMsgBean.setContent(currentMsgbean.getContent());
        meMsgBean.setNewsType(currentMsgbean.getNewsType());
        // Falls back to the current time in seconds when the pending bean has no send time.
        if (TextUtils.isEmpty(currentMsgbean.getSendTime())) {
            meMsgBean.setSendTime("" + System.currentTimeMillis() / 1000);
        } else {
            meMsgBean.setSendTime(currentMsgbean.getSendTime());
        }
        meMsgBean.setUid(currentMsgbean.getUid());
        meMsgBean.setUserSendId(userSendId);
        meMsgBean.setRecHeadUrl(RechHeadurl);
        meMsgBean.setCurrentUserId(SpUtils.getString("user_ID", ""));
        meMsgBean.setGiftCount(currentMsgbean.getGiftCount());

        meMsgBean.setGiftPic(currentMsgbean.getGiftPic());
        meMsgBean.setGiftName(currentMsgbean.getGiftName());
        meMsgBean.setGiftEffect(currentMsgbean.getGiftEffect());

        datas.add(meMsgBean);
        adapter.setNewData(datas);
        // Releases the send guard again, after the response handler already cleared it.
        isOperate = false;
        doScrollToBottom();
    }

    @OnClick({R.id.btn_gift_call})
    public void onViewClicked(View view) {
        // Opens the gift shop after a network check and a fast-click check.
        if (view.getId() == R.id.btn_gift_call) {
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                ToastUtils.showShort("网络连接异常，请检查您的网络状态");
                return;
            }

            if (CommonUtils.isFastClick()) {
                return;
            }

            // The dialog opens with empty head and name and the is_hai_talk flag set; the receiver
            // is chosen inside it.
            fragment = new GiftShopDialog();
            Bundle bundle = new Bundle();
            bundle.putString("head_url", "");
            bundle.putString("nick_name", "");
            bundle.putBoolean("is_hai_talk", true);
            fragment.setArguments(bundle);
            fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
                @Override
                public void charge() {
                    //点击充值
                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                    intent.putExtra("is_live", false);
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }

                @Override
                public void onShowDialog() {
                }

                @Override
                public void onGiftDisMiss() {

                }

                @Override
                public void onGiftSendClicked(GiftShopDialog fragment,
                                              Gift.GiftValueBean giftBean,
                                              String number,
                                              String userSendId,
                                              String nameNick,
                                              boolean isBagGift) {

                    // A gift needs a receiver; without one only a toast is shown.
                    if (TextUtils.isEmpty(userSendId)) {
                        ToastUtils.showShort("请选择要送给的人");
                        return;
                    }

                    // Gift sends share mSendSeq with text sends, so a later send of either kind
                    // makes this timer do nothing. This path never sets isOperate, and its timeout
                    // only hides loading.
                    mIsTimeOut = true;
                    final int seq = ++mSendSeq;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut && seq == mSendSeq) {
                                hideLoading();
                                mIsTimeOut = true;
                            }
                        }
                    }, 12000);
                    //礼物消息
                    currentMsgbean = new MsgBean();
                    String uuId = CommonUtils.convertStringN(System.currentTimeMillis());
                    currentMsgbean.setUid(uuId);
                    currentMsgbean.setSendTime("" + System.currentTimeMillis() / 1000);
                    currentMsgbean.setNewsType(7);
                    currentMsgbean.setUserSendId(userSendId);
                    currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
                    currentMsgbean.setGiftCount(number);
                    currentMsgbean.setGiftRecName(nameNick);
                    currentMsgbean.setGiftName(giftBean.getGift_name());
                    currentMsgbean.setGiftPic(giftBean.getGift_iocn());
                    currentMsgbean.setGiftCount(number);
                    currentMsgbean.setIsSelf(true);
                    currentMsgbean.setGiftEffect(giftBean.getGift_effects());
                    String user_ID = (String) SpUtils.get("user_ID", "");
                    // Uses gift_id when present, otherwise the numeric id, e.g. gift_id empty and
                    // id 12 gives "12".
                    String s = TextUtils.isEmpty(giftBean.getGift_id()) ? giftBean.getId() + "" : giftBean.getGift_id() + "";
                    // The amount chosen in the dialog must be numeric text; Integer.valueOf throws
                    // otherwise.
                    int i = Integer.valueOf(number);
                    int type = 1;
                    // Backpack gifts are sent as type 4 and shop gifts as type 1.
                    if (isBagGift) {
                        type = 4;
                    } else {
                        type = 1;
                    }

                    RoomGiftSendData roomGiftSendData = new RoomGiftSendData(user_ID, userSendId, uuId, s, i, type);
                    SocketApi.sendRoomGiftCmd(roomGiftSendData);

                }
            });
            fragment.show(getFragmentManager(), null);
        }
    }

    /**
     * Returns the first row of the local user table, or null when the table is empty; callers fall
     * back to empty head and name on null.
     */
    public UserData getUser() {
        List<UserData> userDatas = DbHelper.getInstance().getDaoSession().getUserDataDao().loadAll();
        if (userDatas != null && userDatas.size() > 0) {
            return userDatas.get(0);
        }
        return null;
    }

    /**
     * After a 2 second delay, converts the admin event to a bean and adds it to the barrage. Null
     * beans are skipped, a view already unbound is checked, and conversion errors are only
     * printed.
     */
    public void recviceAdminMsgResponce(SocketEvent aEvent) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MsgBean msgBean = CommonUtils.Y2ToBean(aEvent);
                    if (msgBean == null) {
                        return;
                    }
                    if (barrageView != null) {
                        barrageView.addDanmu(msgBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);


    }

    /**
     * Parses a number from the event message. It takes the text before the first "-", splits it on
     * "β" and parses the second piece if there is one, otherwise the first. For example "aβ12-x"
     * gives 12 and "7" gives 7; non-numeric text throws NumberFormatException.
     */
    public void recRewardRsponse(SocketEvent aEvent) {
        String s = aEvent.getMsg().split("-")[0];
        String[] strings = s.split("β");
        int i = 0;
        if (strings.length > 1) {
            i = Integer.valueOf(strings[1]);
        } else {
            i = Integer.valueOf(strings[0]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the SVGA view when it is still bound.
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
        }
    }

    @OnClick(R.id.btn_baoxiang_call)
    public void onViewClicked() {
        // The current millisecond time is appended to the query so each opening requests a
        // distinct URL.
        String url = "http://apk.example:8001/Api/Prize/Prize.html?r=" + System.currentTimeMillis();
        LotteryDialog fragment = new LotteryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), null);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment and then bound in onCreateView.
        return R.layout.haitalk_activity;
    }

    @Override
    protected void lazyLoad() {

    }
}
