/*
 * Runs a one-to-one chat screen: it pages one conversation's stored messages out of the local
 * database into a list that the RecyclerView adapter shares, sends text, image, gift and red
 * packet commands over the socket, and reacts to the socket result callbacks inherited from
 * BaseActivity. A send is staged in currentMsgbean and guarded by isOperate plus a delayed timeout
 * keyed by mSendSeq. A success result then stores that bean through saveSelfMessage and appends it
 * to the list. Red packets follow a request/reply chain: a tap sets isSelfPacket, hasLinqu,
 * isRedPacTimeout and currentPacketID before the detail reply is read. Database reads run on an
 * RxJava io thread, and their results are applied to the list on the main thread.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.MsgSendData;
import com.elderix.tutuyue.bean.RecentConnectNews;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.bean.socket.GiftSendData;
import com.elderix.tutuyue.bean.socket.RedPacDetail;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.MsgRecyAdapter;
import com.elderix.tutuyue.mvpactivity.main.ShowImageActivity;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.personpage.ReportActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.BaseAction;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.AVChatKit;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.elderix.tutuyue.widget.GiftShopDialog;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.emoij.IEmoticonSelectedListener;
import com.elderix.tutuyue.widget.giftanim.GiftAnimUtil;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.elderix.tutuyue.widget.input.AVChatAction;
import com.elderix.tutuyue.widget.input.ImageAction;
import com.elderix.tutuyue.widget.input.InputPanel;
import com.elderix.tutuyue.widget.input.RedPkgAction;
import com.elderix.tutuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.elderix.tutuyue.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.elderix.tutuyue.widget.pulltorefresh.WrapContentLinearLayoutManager;
import com.elderix.tutuyue.widget.pulltorefresh.base.PullToRefreshView;
import com.elderix.tutuyue.widget.pulltorefresh.base.SlideInOutBottomItemAnimator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bralaren.gen.MsgBeanDao;
import com.bralaren.gen.RecentConnectNewsDao;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单人会话
 */
@LayoutId(id = R.layout.single_message_activity)
public class SingleMessageActivity extends BaseActivity implements IEmoticonSelectedListener {


    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    @BindView(R.id.content_lv)
    PullToRefreshLayout pullList;

    /**
     * Not bound by ButterKnife; initView pulls it out of pullList through returnMylist, so it
     * stays null until initView has run, which is why doScrollToBottom checks it before scrolling.
     */
    PullToRefreshRecyclerView messageListView;

    /**
     * Queues combo gift animations over the root layout; it is created at the end of initView, so
     * socket callbacks that animate gifts depend on initView having run first.
     */
    private GiftAnimUtil giftAnimUtil;

    @BindView(R.id.rel_parent)
    RelativeLayout parent;

    /**
     * Built over the same datas list object, so the refreshes below change datas in place with
     * clear, addAll and add instead of assigning a new list, and then notify the adapter.
     */
    MsgRecyAdapter adapter;
    /**
     * 发送人头像
     */
    private String sendHeadUrl = "";

    /**
     * 发送人id
     */
    String sendUserId = "";

    /**
     * 发送人名字
     */
    private String sendUserName = "";

    /**
     * 消息列表
     */
    List<MsgBean> datas = new ArrayList<>();

    /**
     * 选择的图片
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private InputPanel inputPanel;


    private boolean isLive;//标记是否是直播间过来的

    private boolean isGift;


    /**
     * 当前发送的消息
     */
    private MsgBean currentMsgbean;

    /**
     * Description typed in the red packet dialog, saved when the create request is sent because
     * receviceSendRedPkgResult reads only a status and a packet ID from its reply, and
     * sendPacMessage still needs the text.
     */
    private String redPkgDesc;


    /**
     * Sent with every text and image packet; showFeeAlert sets it to true once the user accepts
     * the paid-message price, and nothing in this class sets it back to false.
     */
    private boolean isNeedFee = false;


    /**
     * 分页
     */
    private long page = 0;
    /**
     * Rows per page for both loaders; notifyMsgFirst may read twice this many on the first load to
     * take in a partial page. The page field above holds the index of the next older page to read.
     */
    private int pageSize = 20;
    /**
     * True while a page load is running on the io thread; the pull-to-refresh callback skips
     * loading while it is set, and a non-empty result clears it again.
     */
    public boolean isDown = false;
    /**
     * Size of the page just read. It is set on the io thread and used on the main thread to scroll
     * to index position - 1, the last row of the older block after it is merged in front.
     */
    private int position;

    private WrapContentLinearLayoutManager wcLinearLayoutManger;

    /**
     * 是否是自己的红包
     */
    private boolean isSelfPacket = false;

    /**
     * 判断是否是领取的红包
     */
    private boolean hasLinqu = false;

    /**
     * Guard that allows one text or image send at a time. A send sets it; a result callback, the
     * timeout runnable, a failed socket write, saveSelfMessage, a block reply or a disconnect
     * clears it.
     */
    private boolean isOperate = false;

    /**
     * 动态获取权限标识
     */
    String permissions[] = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /**
     * 金币红包还是人气红包？
     */
    private boolean isCoin=true;

    /**
     * 是否可以点击
     */
    private boolean isClick=false;

    /**
     * Routes child-view clicks in message rows by view ID: image thumbnails open a viewer, red
     * packet bubbles start the packet flow, and portraits open profile pages. The registration
     * sits inside a try block with an empty catch.
     */
    @Override
    protected void initListener() {
        try {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows of newsType 1 open the viewer, and their content field holds the image
                    // URL; for messages sent from this screen that is the string returned by
                    // upLoadPic.
                    if (R.id.message_item_thumb_thumbnail == view.getId()) {
                        if (datas == null) return;
                        MsgBean bean = datas.get(position);
                        if (bean == null) return;
                        //这里是跳转到查看图片的页面
                        if (bean.getNewsType() == 1) {
                            Intent intent = new Intent(SingleMessageActivity.this, ShowImageActivity.class);
                            Bundle bundle = new Bundle();
                            ArrayList<String> list = new ArrayList<>();
                            list.add(bean.getContent());
                            // The viewer gets a one-item urlList and start index 0. The result
                            // string is added only when MyHandler has marked the row shown and the
                            // result is not empty; receviceGifPos supplies those values.
                            if (bean.getIsShow()==true){
                                if (!TextUtils.isEmpty(bean.getResult())){
                                    bundle.putString("result", bean.getResult());
                                    bundle.putStringArrayList("urlList", list);
                                }else {
                                    bundle.putStringArrayList("urlList", list);
                                }
                            }else {
                                bundle.putStringArrayList("urlList", list);
                            }
                            intent.putExtras(bundle);
                            intent.putExtra("currentPosition", 0);
                            startActivity(intent);
                        }

                    }
                    // This is a separate if rather than an else, so after the thumbnail check the
                    // same click is also tested against the packet bubble and both portraits.
                    if (R.id.left_pac_bg == view.getId()) {
                        if (datas == null) return;
                        MsgBean bean = datas.get(position);
                        if (bean == null) return;
                        //判断是否是红包
                        if (bean.getNewsType() == 19) {
                            if (bean.isSelf()) {
                                isSelfPacket = true;
                                if (bean.getRedPacketState() == 0) {//如果红包状态是未领取--获取红包总个数，以及被领取数，判断自己是否被领取，如果被领过若已失效，就显示已失效，并显示过期时间，然后留在红包总个数，若被领取过，就显示已领取个数并显示已领取金额，以及领取人，并显示领取时间；如果自己没领取过，就显示总个数，红包金额，领取人显示已领取
                                    hasLinqu = false;
                                    // currentPacketID is the ID that receviceRedSendPkgDetail uses
                                    // to mark the stored row claimed, so it has to be set before
                                    // the detail request goes out.
                                    currentPacketID = bean.getRedPacID();
                                    SocketApi.getRedPkgSendDetail(bean.getRedPacID());
                                } else if (bean.getRedPacketState() == 2) {//如果红包状态是失效
                                    hasLinqu = false;
                                    isRedPacTimeout = true;
                                    currentPacketID = bean.getRedPacID();
                                    SocketApi.getRedPkgSendDetail(bean.getRedPacID());

                                } else if (bean.getRedPacketState() == 1) {//如果红包被领取
                                    // For an own packet that is already claimed, currentPacketID
                                    // is left as it was, because the hasLinqu branch of
                                    // receviceRedSendPkgDetail only shows the claim dialog and
                                    // writes nothing.
                                    hasLinqu = true;
                                    SocketApi.getRedPkgSendDetail(bean.getRedPacID());
                                }
                            } else {
                                isSelfPacket = false;
                                // An unclaimed packet from the other side opens the tap-to-open
                                // dialog and sends no query; the packet ID is passed as the first
                                // argument.
                                if (bean.getRedPacketState() == 0) {
                                    showOpenPacketDialog(bean.getRedPacID(), bean.getUserName(), bean.getRedPacDesc(), bean.getHeadUrl());
                                } else if (bean.getRedPacketState() == 2) {
                                    isRedPacTimeout = true;
                                    SocketApi.getRedPkgSendDetail(bean.getRedPacID());
                                } else if (bean.getRedPacketState() == 1) {
                                    // A claimed packet from the other side is shown from values
                                    // already stored on the row (RedPacSumMoney and RedPacTime),
                                    // without any socket request.
                                    showLinquPacketDetail(bean);
                                }
                            }
                        }
                    } else if (R.id.message_item_portrait_left == view.getId()) {
                        // A left portrait whose user name is 匿名 does not open a profile page; it
                        // shows a toast instead.
                        if (!datas.get(position).getUserName().equals("匿名")){
                            CommonUtils.goPersonMain(SingleMessageActivity.this, datas.get(position).getUserSendId());
                        }else {
                            toast("对方设置匿名，您无法查看");
                        }
                    } else if (R.id.message_item_portrait_right == view.getId()) {
                        CommonUtils.goPersonMain(SingleMessageActivity.this, datas.get(position).getCurrentUserId());
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Shows the tap-to-open dialog sized to the screen width minus 40dp and the screen height
     * minus 150dp. Its open button dismisses it and starts NewOpenRedPacActivity, with the first
     * argument as the allRecCount extra and from set to 2. Callers pass the packet ID as that
     * argument.
     */
    private void showOpenPacketDialog(String allRecCount, String userName, String desc, String headUrl) {
        Dialog mDialog = new Dialog(this, R.style.Custom_Progress);
        mDialog.setContentView(R.layout.open_talkpacket_view);
        ImageView imgClose = mDialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        CircleImageView imgHead = mDialog.findViewById(R.id.img_head);
        TextView tvName = mDialog.findViewById(R.id.tv_name);
        TextView tvDesc = mDialog.findViewById(R.id.tv_desc);
        ImageLoader.displayImg(this, headUrl, imgHead);
        tvDesc.setText(desc);
        tvName.setText(userName);
        RelativeLayout openLayout = mDialog.findViewById(R.id.frm_kai);
        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Intent intent = new Intent(SingleMessageActivity.this, NewOpenRedPacActivity.class);
                intent.putExtra("allRecCount", allRecCount);
                intent.putExtra("from", "2");
                startActivity(intent);
            }
        });
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(40);
        p.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(p); //设置生效
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * Reads the peer's ID, name and avatar from the launching intent, builds the title bar, input
     * panel and list, and starts the first page load. The adapter has to exist before
     * notifyMsgFirst's main-thread callback touches it, so the load comes after setAdapter.
     */
    @Override
    protected void initView() {
        /**
         * 获取传递过来的数据
         */
        Intent intent = getIntent();
        if (intent != null) {
            sendUserId = intent.getStringExtra("send_user_id");
            sendUserName = intent.getStringExtra("send_user_name");
            sendHeadUrl = intent.getStringExtra("send_user_headurl");
            isLive = intent.getBooleanExtra("is_live", false);
        }

        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.white));
        titleLayout.setTitleBarDividerColor(R.color.white)
                .setTitle(sendUserName)
                .setTitleTextColor(R.color.color_333333)
                .setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setTitleRightView(R.drawable.ic_more_black_option, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReportAndBlack();
                    }
                });

        // The panel's send callback passes typed text to sendMessage and its scroll callback calls
        // doScrollToBottom; getActionList supplies the image and red packet buttons.
        inputPanel = new InputPanel(this, getActionList(), new InputPanel.PanelLitener() {
            @Override
            public void doScrollToBottomN() {
                doScrollToBottom();
            }

            @Override
            public void sendMessageN(String msgContent) {
                sendMessage(msgContent);
            }


            @Override
            public void toutiaoClick(boolean isCheck) {

            }
        }, false);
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

        pullList.setSlideView(new PullToRefreshView(SingleMessageActivity.this).getSlideView(1));
        messageListView = (PullToRefreshRecyclerView) pullList.returnMylist();
        // A pull-down loads the next older page through notifyMsg, unless an earlier load is still
        // running and isDown is set.
        PullToRefreshLayout.pulltorefreshNotifier mnotifier = new PullToRefreshLayout.pulltorefreshNotifier() {
            @Override
            public void onPull() {
                if (isDown == false){
                    notifyMsg();
                }

            }
        };
        pullList.setpulltorefreshNotifier(mnotifier);

        // 加载聊天列表
        wcLinearLayoutManger = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        messageListView.setLayoutManager(wcLinearLayoutManger);
        messageListView.setItemAnimator(new SlideInOutBottomItemAnimator(messageListView));
        messageListView.requestDisallowInterceptTouchEvent(true);
        // Any scroll state other than idle collapses the input panel, so the panel does not cover
        // the list while the user scrolls through it.
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    inputPanel.collapse(false);
                }
            }
        });
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MsgRecyAdapter(datas, this);
        messageListView.setAdapter(adapter);

        // First page load; it runs after setAdapter because its callback notifies the adapter and
        // scrolls the list.
        notifyMsgFirst();

        // The SVGA gift view is added to the root layout here; recviceMsgResponce and the send
        // result handlers call it to play effects, so it must exist before they run.
        svgaGiftAnimView = new SvgaGiftAnimView(MyApp.getAppContext());
        parent.addView(svgaGiftAnimView);
        giftAnimUtil = new GiftAnimUtil(this, parent);
    }

    /**
     * 刷新消息
     *
     */
    private void notifyMsgFirst() {
        // Works out which page to show first, clears this conversation's unread badge, reads that
        // page on the io thread, and merges it in front of the list on the main thread.
        Flowable.create(new FlowableOnSubscribe<List<MsgBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MsgBean>> e) throws Exception {

                long count = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                        .where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                                MsgBeanDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", ""))).count();

                // Example with pageSize 20 and 45 stored rows: p = 2 with 5 left over, so page = 1
                // and limit = 40, and the read at offset 20 returns rows 20 to 44 (25 rows). With
                // exactly 40 rows, page = 1 and limit stays 20 (rows 20 to 39). With 15 rows, p =
                // 0, so page = 0 and one read covers everything.
                long p = count / pageSize;
                int limit = pageSize;
                if (p > 0) {
                    if (count % pageSize == 0) {//正好取完
                        page = p - 1;
                    } else {//取剩余的条目
                        page = p - 1;
                        limit = pageSize * 2;//取两页的数据
                    }
                } else
                    page = p;
                /**
                 * 消息已读啦
                 */
                List<RecentConnectNews> datas = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder()
                        .where(RecentConnectNewsDao.Properties.UserSendId.eq(sendUserId),
                                RecentConnectNewsDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", ""))).list();
                // Inside this subscribe, datas is a local list of RecentConnectNews that hides the
                // message field. The global unread total in SpUtils is cut by this conversation's
                // count with a floor of 0: 7 minus 3 gives 4, and 2 minus 5 gives 0. Then the
                // conversation's own count is set to zero and saved.
                if (datas != null && datas.size() > 0) {
                    int allCount = (int) SpUtils.get("secret_news_unread_count", 0);
                    allCount = allCount - datas.get(0).getUnReadCount();
                    if (allCount <= 0)
                        allCount = 0;
                    SpUtils.put("secret_news_unread_count", allCount);
                    datas.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(datas.get(0));
                }
                // isDown is raised on the io thread, so a pull that starts before the main-thread
                // callback runs is ignored.
                isDown = true;
                // pagelist is cleared and then replaced by the fresh query, and the callback gets
                // this same list object as integers, so the merge below works on pagelist
                // directly.
                if (pagelist != null) pagelist.clear();
                pagelist = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                        .where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                                MsgBeanDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", "")))
                        .orderAsc(MsgBeanDao.Properties.SendTime)
                        .offset((int) (page * pageSize)).limit(limit).list();
                position = pagelist.size();
                e.onNext(pagelist);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MsgBean>>() {
                    @Override
                    public void accept(List<MsgBean> integers) throws Exception {
                        if (integers.size() != 0) {
                            // The older page is already in pagelist, so appending the rows on
                            // screen and copying everything back into datas puts the older block
                            // first. Example: a loaded page of rows 0 to 19 plus displayed rows 20
                            // to 44 becomes rows 0 to 44 in order.
                            pagelist.addAll(datas);
                            datas.clear();
                            datas.addAll(pagelist);
                            if (pullList != null) {
                                pullList.refreshComplete();
                            }
                            adapter.updateShowTimeItem(datas);
                            adapter.notifyDataSetChanged();
                            // Scrolling to position - 1, the last row of the block just loaded,
                            // puts the view at the boundary between older and newer content
                            // instead of at the top.
                            messageListView.smoothScrollToPosition(position - 1);
                            isDown = false;
                            // Page 0 means nothing older is left, so the pull header is hidden.
                            // Otherwise page is lowered by one for the next pull; in the 45-row
                            // example it goes from 1 to 0.
                            if (page == 0) {
                                if (pullList != null) {
                                    pullList.refreshComplete();
                                    pullList.setPullGone();
                                }
                            } else {
                                page--;
                            }

                        } else {
                            // An empty read at page 0, meaning no stored messages, also hides the
                            // pull header; isDown is not cleared in this branch.
                            if (page == 0) {
                                if (pullList != null) {
                                    pullList.refreshComplete();
                                    pullList.setPullGone();
                                }
                            }
                        }

                    }
                });
    }

    private List<MsgBean> pagelist = new ArrayList<>();

    /**
     * Returns the index of the last full page. 45 rows give 45 / 20 = 2 with a remainder, so 2; 40
     * rows give 2 with none, so 1; 15 rows give 0. Unlike notifyMsgFirst, it never doubles the
     * limit.
     */
    private long getpage() {
        long count = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                .where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                        MsgBeanDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", ""))).count();
        long p = count / pageSize;
        if (p > 0) {
            if (count % pageSize == 0) {//正好取完
                return p - 1;
            }
        }
        return p;
    }


    /**
     * Posts to the calling thread's looper and, 1.5 seconds later, jumps to the last row, so the
     * jump comes after the adapter updates queued just before it. If the list view is gone by
     * then, nothing happens.
     */
    public void doScrollToBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageListView != null)
                    messageListView.scrollToPosition(datas.size() - 1);
            }
        }, 1500);
    }


    /**
     * 发送消息
     *
     * @param msg
     */
    public void sendMessage(String msg) {
        // Empty text is rejected, and through isOperate so is a second send while one is still
        // waiting for its result.
        if (TextUtils.isEmpty(msg)) {
            toast("输入消息为空");
            return;
        }
        if (isOperate) {
            toast("消息正在发送中，请稍等");
            return;
        }
        isOperate = true;
        // currentMsgbean is the local record of this send; the success branch of
        // recSendMsgResponce stores it through saveSelfMessage, so replacing it before the result
        // arrives changes what gets saved.
        currentMsgbean = new MsgBean();
        /**
         * 封装消息体
         */
        MsgSendData msgSend = new MsgSendData();
        msgSend.setCmdType("W1");
        msgSend.setNeedFee(isNeedFee);
        //发给自己
        currentMsgbean.setContent(msg);
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(0);
        currentMsgbean.setUserSendId(sendUserId);
        currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
        // The outgoing copy has five characters swapped one for one (α to δ, β to ε, | to ζ, - to
        // η, γ to θ), while currentMsgbean keeps the original text. replaceAll reads its pattern
        // as a regular expression, which is why the pipe is escaped.
        msgSend.setContent(msg.replaceAll("α", "δ")
                .replaceAll("β", "ε")
                .replaceAll("\\|", "ζ")
                .replaceAll("-", "η")
                .replaceAll("γ", "θ"));
        msgSend.setSendUserId((String) SpUtils.get("user_ID", ""));
        msgSend.setRecUserId(sendUserId);
        // The same uid goes into the packet and the local bean, which lets MyHandler later find
        // the stored row by its Uid column.
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        msgSend.setUid(uid);
        currentMsgbean.setUid(uid);
        // Each send raises mSendSeq and keeps the new value. The 10-second timeout acts only if no
        // result has cleared mIsTimeOut and no later send has raised the sequence. Example: this
        // text takes seq 1, a gift send 4 seconds later takes seq 2, and when this timer fires it
        // sees 1 != 2 and leaves the gift's state alone.
        mIsTimeOut = true;
        final int seq = ++mSendSeq;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut == true && seq == mSendSeq) {
                    hideLoading();
                    isOperate = false;
                    mIsTimeOut = false;
                }

            }
        }, 10000);
        // A null return from SocketManger.send counts as a failed write: the guard is released at
        // once and a reconnect starts, without waiting for the timeout.
        if (SocketManger.getInstance().send(msgSend.toString()) == null) {
            hideLoading();
            isOperate = false;
            SocketManger.getInstance().connect();
        }
    }


    /**
     * 弹出选择照片框
     */
    private void showPictureClick() {
        // Two-item chooser: the camera item goes to open_Camera and the gallery item to
        // getPicFrom. Both come back through onActivityResult under different request codes.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setTitle("");
        customAlertDialog.addItem("拍照", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                open_Camera();
            }
        });
        customAlertDialog.addItem("从手机相册选择", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                getPicFrom();
            }
        });
        customAlertDialog.show();
    }

    /**
     * 打开相机拍摄
     */
    private void open_Camera() {
        // Camera capture with compression on; the result comes back under
        // PictureConfig.REQUEST_CAMERA, and upLoadPic then reads the compressed path of the first
        // selected item.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(PictureConfig.REQUEST_CAMERA);

    }

    /**
     * 打开相册
     */
    private void getPicFrom() {

        // Gallery picker held to one image by maxSelectNum(1) even though selectionMode is
        // MULTIPLE; selectList is passed in as the current selection and refilled in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Builds the input panel's action buttons in order, image first and red packet second. The
     * call action's click handler checks the network and permissions, then asks the server through
     * SocketApi.canCall; the answer arrives in onReceiveCallotherEvent.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction(() -> showPictureClick()));
        // 语音通话入口已创建但未加入面板
        new AVChatAction(AVChatType.AUDIO, new ImageAction.OnClickListener() {

            @Override
            public void click() {

                // Permissions are requested only when a network is available. On success the
                // server is asked whether the call may go ahead, and the call itself starts only
                // when onReceiveCallotherEvent gets an allowed status.
                if (NetworkUtil.isNetworkAvailable(SingleMessageActivity.this)) {
                    PermissionUtil.requestPermission(

                            new PermissionUtil.RequestPermission() {
                                @Override
                                public void onRequestPermissionSuccess() {
                                    SocketApi.canCall(sendUserId);

                                }

                                @Override
                                public void onRequestPermissionFailure(List<String> permissions) {
                                    AppLog.e("onRequestPermissionFailure" , permissions.get(0));
                                }

                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                    AppLog.e("onRequestPermissionFailure" , permissions.get(0));
                                }
                            },
                            new RxPermissions(SingleMessageActivity.this),
                            PermissionUtil.getRxErrorHandle(SingleMessageActivity.this),
                            permissions);
                } else {
                    CommonUtils.showToast(SingleMessageActivity.this, R.string.network_is_not_available);
                }
            }
        });
        actions.add(new RedPkgAction(() -> showRedPacketDialog()));
        return actions;
    }

    Dialog redPkgDialog;

    /**
     * Opens the full-screen red packet form and resets isCoin to the coin type and isClick to true
     * for this opening. With the count and type rows hidden, the send button passes only the
     * recipient, description and coin amount to SocketApi.createRedPkg.
     */
    private void showRedPacketDialog() {
        isCoin=true;
        isClick=true;
        redPkgDialog = new Dialog(SingleMessageActivity.this, R.style.Custom_Progress);
        redPkgDialog.setContentView(R.layout.send_red_packet);
        ImageView imgHelp = redPkgDialog.findViewById(R.id.img_help);
        ImageView imgBack = redPkgDialog.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redPkgDialog.dismiss();
            }
        });
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpDialog(isCoin);
            }
        });
        TextView tv_renqi_tip=redPkgDialog.findViewById(R.id.tv_renqi_tip);
        TextView tv_coin_packet=redPkgDialog.findViewById(R.id.tv_coin_packet);
        TextView tv_renqi_packet=redPkgDialog.findViewById(R.id.tv_renqi_packet);
        EditText edit_coin_count=redPkgDialog.findViewById(R.id.edit_coin_count);
        EditText edit_packet_count=redPkgDialog.findViewById(R.id.edit_packet_count);
        EditText edit_packet_name=redPkgDialog.findViewById(R.id.edit_packet_name);
        LinearLayout ll_type=redPkgDialog.findViewById(R.id.ll_type);
        LinearLayout rl_count=redPkgDialog.findViewById(R.id.rl_count);
        TextView tv_coin=redPkgDialog.findViewById(R.id.tv_coin);
        //隐藏定额和功能相关代码
        rl_count.setVisibility(View.GONE);
        ll_type.setVisibility(View.GONE);
        // The type listeners swap label colours, hints and tip visibility and record the choice in
        // isCoin, which the help button reads to pick its layout.
        View.OnClickListener coinPacketListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于100金币");
                edit_packet_count.setHint("至少1个");
                tv_renqi_tip.setVisibility(View.GONE);
                isCoin=true;
            }
        };
        tv_coin_packet.setOnClickListener(coinPacketListener);
        tv_renqi_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于500金币");
                edit_packet_count.setHint("不低于5个不大于50个");
                tv_renqi_tip.setVisibility(View.VISIBLE);
                isCoin=false;
            }
        });
        // The balance shown comes from the cached goldTotal string, 0 if missing; nothing here
        // updates it while the dialog is open.
        tv_coin.setText("金币余额："+ SpUtils.getString("goldTotal", "0"));
        View tvSend = redPkgDialog.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After trimming, the amount must not be blank and must not equal 0: 0 is
                // rejected, while 00 or 150 pass this check. Any further limits come back as the
                // server's reply codes in receviceSendRedPkgResult.
                if (ObjectUtils.isEmpty(edit_coin_count.getText().toString().trim()) ||ObjectUtils.equals(edit_coin_count.getText().toString().trim(),"0")){
                    ToastUtils.showShort("请输入有效金币数");
                    return;
                }
                if (ObjectUtils.isEmpty(edit_packet_name.getText().toString().trim())){
                    ToastUtils.showShort("红包说明不能为空");
                    return;
                }
                // redPkgDesc is saved before the request because receviceSendRedPkgResult later
                // posts the packet message with it. isClick then blocks further create requests
                // until the dialog is opened again, so repeated taps send one request per opening.
                if (isClick){
                    redPkgDesc=edit_packet_name.getText().toString().trim();
                    SocketApi.createRedPkg(sendUserId, edit_packet_name.getText().toString().trim()
                            , edit_coin_count.getText().toString().trim());
                    isClick=false;
                }
            }
        });

        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = redPkgDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtil.screenWidth; //宽度设置为屏幕宽度
        p.height = ScreenUtil.screenHeight;
        dialogWindow.setAttributes(p); //设置生效
        redPkgDialog.setCanceledOnTouchOutside(true);
        redPkgDialog.setCancelable(true);
        redPkgDialog.show();
    }

    /**
     * Picks the coin or popularity help layout, stores its fee TextView in tvFee, then asks the
     * server for the fee rate. recevicePayRedFee fills tvFee when the reply arrives, so tvFee has
     * to be assigned before the request.
     */
    private void showHelpDialog(boolean isCoinType) {
        Dialog mDialog = new Dialog(SingleMessageActivity.this, R.style.Custom_Progress);
        if (isCoinType){
            mDialog.setContentView(R.layout.help_dialog);
        }else {
            mDialog.setContentView(R.layout.help_renqidialog);
        }

        ImageView imgClose = mDialog.findViewById(R.id.img_close);
        tvFee = mDialog.findViewById(R.id.tv_fee);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        SocketApi.getPayRedFee();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        // Width comes from Display.getWidth in pixels; the height stays as the layout defines it.
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        dialogWindow.setAttributes(p); //设置生效
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * Starts an outgoing call to the peer with the given type. The caller's own nickname and
     * avatar come from getUser_2, or empty strings when it returns null.
     */
    public void startAudioVideoCall(AVChatType type) {
        UserData user_2 = getUser_2();
        AVChatKit.outgoingCall(this, sendUserId, sendUserName, sendHeadUrl, type.getValue(), 1,
                user_2 != null ? CommonUtils.isNull(user_2.getName_nike()) : "", user_2 != null ? CommonUtils.isNull(user_2.getUser_pic()) : "", "");
    }

    /**
     * 刷新消息
     */
    private void notifyMsg() {
        // Reads the page at the current page index for a pull-to-refresh and merges it in front of
        // the list as notifyMsgFirst does, then schedules doScrollToBottom. Continuing the 45-row
        // example, page is 0 here, so this reads rows 0 to 19 and hides the pull header.
        Flowable.create(new FlowableOnSubscribe<List<MsgBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MsgBean>> e) throws Exception {

                List<RecentConnectNews> datas = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder()
                        .where(RecentConnectNewsDao.Properties.UserSendId.eq(sendUserId),
                                RecentConnectNewsDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", ""))).list();

                if (datas != null && datas.size() > 0) {
                    int allCount = (int) SpUtils.get("secret_news_unread_count", 0);
                    allCount = allCount - datas.get(0).getUnReadCount();
                    if (allCount <= 0)
                        allCount = 0;
                    SpUtils.put("secret_news_unread_count", allCount);
                    datas.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(datas.get(0));
                }
                isDown = true;
                if (pagelist != null) pagelist.clear();
                // The limit here is a plain pageSize; only notifyMsgFirst reads two pages at once.
                pagelist = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                        .where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                                MsgBeanDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", "")))
                        .orderAsc(MsgBeanDao.Properties.SendTime)
                        .offset((int) (page * pageSize)).limit(pageSize).list();
                position = pagelist.size();
                e.onNext(pagelist);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MsgBean>>() {
                    @Override
                    public void accept(List<MsgBean> integers) throws Exception {
                        if (integers.size() != 0) {
                            pagelist.addAll(datas);
                            datas.clear();
                            datas.addAll(pagelist);
                            pullList.refreshComplete();
                            adapter.updateShowTimeItem(datas);
                            adapter.notifyDataSetChanged();
                            messageListView.smoothScrollToPosition(position - 1);
                            isDown = false;
                            if (page == 0) {
                                pullList.refreshComplete();
                                pullList.setPullGone();
                            } else {
                                //然后请求下一页
                                page--;
                            }

                        } else {
                            if (page == 0) {
                                pullList.refreshComplete();
                                pullList.setPullGone();
                            }
                        }
                        doScrollToBottom();
                    }
                });
    }

    /**
     * Runs for each incoming message event. It clears this conversation's unread count, reads the
     * single newest stored row by SendTime, and appends it to the list. fresh is filled on the io
     * thread and read in the main-thread callback after onNext, so it holds one row at most.
     */
    private void notifyRecMsg() {
        final List<MsgBean> fresh = new ArrayList<>();
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {

                /**
                 * 消息已读啦
                 */
                List<RecentConnectNews> datas = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder()
                        .where(RecentConnectNewsDao.Properties.UserSendId.eq(sendUserId),
                                RecentConnectNewsDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", ""))).list();
                if (datas != null && datas.size() > 0) {
                    int allCount = (int) SpUtils.get("secret_news_unread_count", 0);
                    allCount = allCount - datas.get(0).getUnReadCount();
                    if (allCount <= 0)
                        allCount = 0;
                    SpUtils.put("secret_news_unread_count", allCount);
                    datas.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(datas.get(0));
                }

                /**
                 * 通知收到新消息啦
                 */
                List<MsgBean> list = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                        .where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                                MsgBeanDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", "")))
                        .orderDesc(MsgBeanDao.Properties.SendTime)
                        .offset(0).limit(1).list();
                if (list != null && list.size() > 0) {
                    fresh.add(list.get(0));
                }
                e.onNext(1);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integers) throws Exception {

                datas.addAll(fresh);
                adapter.updateShowTimeItem(datas);
                adapter.notifyDataSetChanged();
                // Scrolls smoothly right away and again 1.5 seconds later through
                // doScrollToBottom.
                messageListView.smoothScrollToPosition(adapter.getItemCount() - 1);
                doScrollToBottom();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return getClass().getAnnotation(LayoutId.class).id();
    }


    /**
     * Plays the gift effect for an incoming gift before refreshing. A named gift with an effect
     * plays in the SVGA view; one without an effect uses its count as the combo multiplier, so
     * count 3 gives multi_amount 3. Then notifyRecMsg runs for every event, gift or not.
     */
    @Override
    protected void recviceMsgResponce(SocketEvent event) {
        super.recviceMsgResponce(event);
        if (event.getMsgBean() != null){
            if (!TextUtils.isEmpty(event.getMsgBean().getGiftName())) {
                if (!TextUtils.isEmpty(event.getMsgBean().getGiftEffect())){
                    svgaGiftAnimView.showAnim(event.getMsgBean());
                    AppLog.e("zs","礼物特效"+event.getMsgBean().getGiftEffect());
                }else {
                    event.getMsgBean().setMulti_amount(Integer.valueOf(event.getMsgBean().getGiftCount()));
                    giftAnimUtil.addComboData(event.getMsgBean());
                }
            }
        }

        notifyRecMsg();

    }

    @Override
    protected void connectSuccess() {
        super.connectSuccess();
    }

    /**
     * A dropped connection releases the send guard so the user can try again; timeout runnables
     * already posted still fire later.
     */
    @Override
    protected void connectDisconnect() {
        super.connectDisconnect();
        isOperate = false;
    }

    /**
     * Result for a send staged in currentMsgbean. Loading, the timeout flag and the guard are
     * cleared first, then the status is parsed. The code may carry a part after a hyphen: 305-50
     * becomes status 305 with msg 50, which showFeeAlert shows as the price.
     */
    @Override
    protected void recSendMsgResponce(SocketEvent event) {
        super.recSendMsgResponce(event);
        hideLoading();
        mIsTimeOut = false;
        isOperate = false;
        if (event.getStatusCode() == null) {
            return;
        }
        String[] err = event.getStatusCode().split("-");
        if (err.length > 0) {
            event.setStatusCode(err[0]);
        }
        if (err.length > 1) {
            event.setMsg(err[1]);
        }
        String status = event.getStatusCode();
        switch (status) {
            case "300"://发送成功
                // On success, saveSelfMessage stores and appends the staged message in the
                // background, the input box is reset, and the bean gets the user's own avatar and
                // nickname for the gift animation.
                saveSelfMessage();
                inputPanel.restoreText(true);
                UserData user_2 = getUser_2();
                currentMsgbean.setHeadUrl(user_2 != null ? CommonUtils.isNull(user_2.getUser_pic()) : "");
                currentMsgbean.setUserName(user_2 != null ? CommonUtils.isNull(user_2.getName_nike()) : "");

                // Own gifts with an effect play both the SVGA effect and the combo counter;
                // without an effect only the combo counter runs. The count string has to parse as
                // an integer.
                if (!TextUtils.isEmpty(currentMsgbean.getGiftName())) {
                    if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())){
                        svgaGiftAnimView.showAnim(currentMsgbean);
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    }else {
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    }
                }
                break;
            case "301"://用户不存在
                isOperate = false;
                toast("用户已不存在");
                break;
            case "302"://失败时间戳不存在
                isOperate = false;
                toast("失败时间戳不存在");
                break;
            case "303"://UID不存在
                isOperate = false;
                toast("消息UID不存在");
                break;
            case "304"://对方开启免打扰
                isOperate = false;
                toast("对方已开启消息免打扰");
                break;
            case "305"://手动打开私聊收费模式
                isOperate = false;
                showFeeAlert(event.getMsg());
                break;
            case "306":
                isOperate = false;
                toast("用户没有开启消息收费");
                break;
            case "307"://余额不够
                isOperate = false;
                // Code 307 opens the recharge prompt instead of showing a toast.
                showRechargeDialog();
                break;
            case "308":
                isOperate = false;
                toast("礼物ID错误");
                break;
            case "309":
                isOperate = false;
                toast("礼物数量错误");
                break;
            case "310":
                isOperate = false;
                // Codes 310 and 312 send the user to the VIP page, with wording for gifts and
                // stickers respectively.
                showOpenVipDialog("开通VIP才能发送此礼物哦！");
                break;
            case "311":
                isOperate = false;
                toast("无此礼物信息");
                break;
            case "312":
                isOperate = false;
                showOpenVipDialog("开通VIP才能发送此表情哦！");
                break;
            default:
                isOperate = false;
                break;
        }
    }

    /**
     * Same hyphen parsing and success path as recSendMsgResponce, for results that arrive on this
     * channel. Here 307 only shows a toast saying the backpack balance is short, 308 says the
     * backpack lacks the gift, and there are no VIP codes.
     */
    @Override
    protected void recBagSendMsgResponce(SocketEvent event) {
        super.recBagSendMsgResponce(event);
        hideLoading();
        mIsTimeOut = false;
        isOperate = false;
        String[] err = event.getStatusCode().split("-");
        if (err.length > 0) {
            event.setStatusCode(err[0]);
        }
        if (err.length > 1) {
            event.setMsg(err[1]);
        }
        String status = event.getStatusCode();
        switch (status) {
            case "300"://发送成功
                saveSelfMessage();
                inputPanel.restoreText(true);
                UserData user_2 = getUser_2();
                currentMsgbean.setHeadUrl(user_2 != null ? CommonUtils.isNull(user_2.getUser_pic()) : "");
                currentMsgbean.setUserName(user_2 != null ? CommonUtils.isNull(user_2.getName_nike()) : "");

                if (!TextUtils.isEmpty(currentMsgbean.getGiftName())) {
                    if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())){
                        svgaGiftAnimView.showAnim(currentMsgbean);
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                        AppLog.e("zs","礼物特效"+currentMsgbean.getGiftEffect());
                    }else {
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    }
                }
                break;
            case "301"://用户不存在
                isOperate = false;
                toast("用户已不存在");
                break;
            case "302"://失败时间戳不存在
                isOperate = false;
                toast("失败时间戳不存在");
                break;
            case "303"://UID不存在
                isOperate = false;
                toast("消息UID不存在");
                break;
            case "304"://对方开启免打扰
                isOperate = false;
                toast("对方已开启消息免打扰");
                break;
            case "305"://手动打开私聊收费模式
                isOperate = false;
                showFeeAlert(event.getMsg());
                break;
            case "306":
                isOperate = false;
                toast("用户没有开启消息收费");
                break;
            case "307"://余额不够
                // isOperate is not set here, but it was already cleared at the top of the method.
                toast("背包余额不足");
                break;
            case "308":
                isOperate = false;
                toast("背包无此礼物");
                break;
            case "309":
                isOperate = false;
                toast("礼物数量错误");
                break;
            case "311":
                isOperate = false;
                toast("无此礼物信息");
                break;
            default:
                isOperate = false;
                break;
        }
    }

    /**
     * Asks the user to accept the quoted fee. On OK, isNeedFee becomes true and the staged content
     * is sent again, as an image when newsType is 1 and as text otherwise; the resend creates a
     * new currentMsgbean and uid.
     */
    private void showFeeAlert(String fee) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "对方开启了消息付费，确认花费" + fee + "金币？", true, new EasyAlertDialogHelper.OnDialogActionListener() {

            @Override
            public void doOkAction() {
                isNeedFee = true;
                if (currentMsgbean.getNewsType() == 1) {
                    sendPicMessage(currentMsgbean.getContent());
                } else {
                    sendMessage(currentMsgbean.getContent());
                }
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    /**
     * Offers to open RechargeActivity. It is used for a short balance on sends (307), on red
     * packet creation (202) and on call checks (204).
     */
    private void showRechargeDialog() {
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

    //开通vip
    private void showOpenVipDialog(String message) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", message, "去开通", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    /**
     * Copies the staged currentMsgbean into a new row marked read and sent by self, inserts it,
     * then updates or creates this conversation's RecentConnectNews summary, all on the io thread.
     * The main-thread callback appends the row and animates the insert. currentMsgbean is read
     * when the io task runs, not when this method is called.
     */
    private void saveSelfMessage() {
        Observable.create(new ObservableOnSubscribe<MsgBean>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBean> emitter) throws Exception {
                /**
                 * 保存自己的消息并显示
                 */

                MsgBean bean = new MsgBean();
                UserData user_2 = getUser_2();
                bean.setHeadUrl(user_2 != null ? CommonUtils.isNull(user_2.getUser_pic()) : "");
                bean.setUserName(user_2 != null ? CommonUtils.isNull(user_2.getName_nike()) : "");
                bean.setIsRead(true);
                bean.setIsSelf(true);
                bean.setGiftRecName(currentMsgbean.getGiftRecName());
                bean.setContent(currentMsgbean.getContent());
                bean.setNewsType(currentMsgbean.getNewsType());
                // An empty send time falls back to the current Unix time in seconds.
                if (TextUtils.isEmpty(currentMsgbean.getSendTime())) {
                    bean.setSendTime(System.currentTimeMillis() / 1000 + "");
                } else {
                    bean.setSendTime(currentMsgbean.getSendTime());
                }
                bean.setRedPacDesc(currentMsgbean.getRedPacDesc());
                bean.setRedPacID(currentMsgbean.getRedPacID());
                bean.setUid(currentMsgbean.getUid());
                bean.setUserSendId(sendUserId);
                bean.setRecHeadUrl(sendHeadUrl);
                bean.setCurrentUserId(SpUtils.getString("user_ID", ""));
                bean.setGiftCount(currentMsgbean.getGiftCount());
                bean.setGiftPic(currentMsgbean.getGiftPic());
                bean.setGiftName(currentMsgbean.getGiftName());
                bean.setGiftEffect(currentMsgbean.getGiftEffect());
                DbHelper.getInstance().getDaoSession().getMsgBeanDao().insert(bean);
                // The guard is also cleared here, on the io thread, once the insert is done.
                isOperate = false;
                List<RecentConnectNews> news = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao()
                        .queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(bean.getUserSendId()),
                                RecentConnectNewsDao.Properties.CurrentUserId.eq(bean.getCurrentUserId())).list();
                if (news != null && news.size() > 0) {
                    RecentConnectNews recentConnectNews = news.get(0);
                    /**
                     * 消息已读啦
                     */
                    int allCount = (int) SpUtils.get("secret_news_unread_count", 0);
                    // The unread total drops by this conversation's count with a floor of 0, the
                    // same rule the loaders use: 5 in total and 2 here leaves 3.
                    if ((allCount - recentConnectNews.getUnReadCount()) <= 0) {
                        SpUtils.put("secret_news_unread_count", 0);
                    } else {
                        SpUtils.put("secret_news_unread_count", allCount - recentConnectNews.getUnReadCount());
                    }

                    recentConnectNews.setUnReadCount(0);

                    // The summary's cmd follows the message type: 0 gives W1 and 1 gives W2,
                    // matching the command types set by sendMessage and sendPicMessage; 7, used
                    // for gift sends, gives W9; 19, used by sendPacMessage, gives W24. Other types
                    // leave cmd as it was.
                    if (bean.getNewsType() == 0) {
                        recentConnectNews.setCmd("W1");
                    } else if (1 == bean.getNewsType()) {
                        recentConnectNews.setCmd("W2");
                    } else if (7 == bean.getNewsType()) {
                        recentConnectNews.setCmd("W9");
                    } else if (19 == bean.getNewsType()) {
                        recentConnectNews.setCmd("W24");
                    }
                    recentConnectNews.setUserName(sendUserName);
                    recentConnectNews.setGiftCount(bean.getGiftCount());
                    recentConnectNews.setLatestSendContent(bean.getContent());
                    if (TextUtils.isEmpty(bean.getSendTime())) {
                        recentConnectNews.setLatestSendTime(System.currentTimeMillis() / 1000 + "");
                    } else {
                        recentConnectNews.setLatestSendTime(bean.getSendTime());
                    }
                    recentConnectNews.setRedPacDesc(CommonUtils.isNull(bean.getRedPacDesc()));
                    recentConnectNews.setRedPacID(CommonUtils.isNull(bean.getRedPacID()));
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(recentConnectNews);
                } else {
                    /**
                     * 第一次发消息，先生成消息条目
                     */
                    RecentConnectNews recentConnectNews = new RecentConnectNews();
                    // A first message to this peer creates the summary, using the avatar and name
                    // taken from the intent extras.
                    recentConnectNews.setUnReadCount(0);
                    recentConnectNews.setHeadUrl(sendHeadUrl);
                    recentConnectNews.setUserSendId(bean.getUserSendId());
                    recentConnectNews.setCurrentUserId(bean.getCurrentUserId());
                    if (bean.getNewsType() == 0) {
                        recentConnectNews.setCmd("W1");
                    } else if (1 == bean.getNewsType()) {
                        recentConnectNews.setCmd("W2");
                    } else if (7 == bean.getNewsType()) {
                        recentConnectNews.setCmd("W9");
                    } else if (19 == bean.getNewsType()) {
                        recentConnectNews.setCmd("W24");
                    }
                    recentConnectNews.setGiftCount(bean.getGiftCount());
                    recentConnectNews.setLatestSendContent(bean.getContent());
                    if (TextUtils.isEmpty(bean.getSendTime())) {
                        recentConnectNews.setLatestSendTime(System.currentTimeMillis() / 1000 + "");
                    } else {
                        recentConnectNews.setLatestSendTime(bean.getSendTime());
                    }
                    recentConnectNews.setRedPacDesc(CommonUtils.isNull(bean.getRedPacDesc()));
                    recentConnectNews.setRedPacID(CommonUtils.isNull(bean.getRedPacID()));
                    recentConnectNews.setUserName(sendUserName);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().insert(recentConnectNews);
                }
                emitter.onNext(bean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MsgBean>() {
            @Override
            public void accept(MsgBean msgBean) throws Exception {
                /**
                 * 通知UI更新了
                 */
                datas.add(msgBean);

                // The row goes at the end of the list whatever its SendTime, and only that one
                // position is notified.
                adapter.notifyItemInserted(datas.size() - 1);
                messageListView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * There is no presenter; this screen works with SocketApi and the database directly.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first item in selectList is ever uploaded, and maxSelectNum(1) keeps the
        // gallery choice to one. The gallery and camera paths both empty selectList first.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            if (selectList.size() > 0) {
                selectList.clear();
            }
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }
            upLoadPic();
        } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }
            upLoadPic();
        }
    }

    /**
     * 上传图片
     */
    private void upLoadPic() {

        // Uploads the first selected image's compressed file and, on success, sends the returned
        // string as an image message. The signature covers only the userid parameter and is sent
        // twice: once in the form-field map and once inside the wrapped body.
        String userId = (String) SpUtils.get("user_ID", "");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", userId);

        Map<String, RequestBody> fileParamsMap = new HashMap<>();
        RequestBody userBody = RequestBody.create(MultipartBody.FORM, userId);
        RequestBody signBody = RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(paramsMap));
        RequestBody typeBody = RequestBody.create(MultipartBody.FORM, "1");
        fileParamsMap.put("userid", userBody);
        fileParamsMap.put("sign", signBody);
        fileParamsMap.put("types", typeBody);

        String imgPath = selectList.get(0).getCompressPath();
        File file = new File(imgPath);

        MultipartBody fileBody = null;
        try {
            // The image bytes are read into memory and wrapped, together with userid and sign, in
            // an inner multipart body. If reading fails, the exception is printed and fileBody
            // stays null.
            fileBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", userId)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(paramsMap))
                    .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(imgPath)))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The extension is the text after the last dot, in lower case: /a/b.JPG gives jpg. A path
        // with no dot gives the whole path, since lastIndexOf returns -1 and substring(0) follows.
        String extName = imgPath.substring(imgPath.lastIndexOf(".") + 1).toLowerCase();
        // Math.random() * 900 + 100 lies in [100, 1000), so the cast gives a three-digit number
        // from 100 to 999. It is appended to the seconds timestamp in the file name, for example
        // talkVideo plus the seconds plus 457 plus .jpg.
        int number = (int) (Math.random() * 900 + 100);
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", "talkVideo" + System.currentTimeMillis() / 1000 + number + "." + extName, fileBody);
        Http.getHttpService()
                .upLoadImage(body, fileParamsMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onError(ApiException ex) {
                        AppLog.e("onError", ex.message);

                    }

                    @Override
                    protected void onSuccess(String data) {
                        /**
                         * 发送图片消息
                         */
                        sendPicMessage(data);
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                        AppLog.e("onFail", errMsg);
                    }

                    // Loading is hidden whatever the outcome; errors and failures are only logged.
                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }


    /**
     * 发送图片消息
     *
     * @param imaUrl
     */
    private void sendPicMessage(String imaUrl) {
        // Image version of sendMessage: command W2, newsType 1, the URL put through the same
        // character swaps, and a 12-second timeout that also shows a toast. It has no
        // empty-content check, and a null socket write only releases the guard, without
        // reconnecting.
        if (isOperate) {
            toast("消息正在发送中，请稍等");
            return;
        }
        isOperate = true;
        currentMsgbean = new MsgBean();
        /**
         * 封装消息体
         */
        MsgSendData msgSendData = new MsgSendData();
        msgSendData.setCmdType("W2");
        currentMsgbean.setContent(imaUrl);
        currentMsgbean.setIsSelf(true);
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(1);
        currentMsgbean.setUserSendId(sendUserId);
        currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
        msgSendData.setContent(imaUrl.replaceAll("α", "δ")
                .replaceAll("β", "ε")
                .replaceAll("\\|", "ζ")
                .replaceAll("-", "η")
                .replaceAll("γ", "θ"));
        msgSendData.setSendUserId((String) SpUtils.get("user_ID", ""));
        msgSendData.setRecUserId(sendUserId);
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        msgSendData.setUid(uid);
        msgSendData.setNeedFee(isNeedFee);
        currentMsgbean.setUid(uid);
        mIsTimeOut = true;
        final int seq = ++mSendSeq;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut == true && seq == mSendSeq) {
                    toast("发送消息超时");
                    hideLoading();
                    isOperate = false;
                    mIsTimeOut = true;
                }
            }
        }, 12000);
        if (SocketManger.getInstance().send(msgSendData.toString()) == null) {
            isOperate = false;
        }
    }

    @OnClick({R.id.btn_gift_call , R.id.iv_item_close})
    public void onViewClicked(View view) {
        //礼物和话费
        switch (view.getId()){
            case R.id.btn_gift_call:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    toast("网络连接异常，请检查您的网络状态");
                    return;
                }

                // When the show_baiobai_gift preference is true, which is the default, the server
                // is asked about a one-off gift before the fast-click check, so a quick second tap
                // still sends that query.
                if (SPUtils.getInstance().getBoolean("show_baiobai_gift", true)) {
                    SocketApi.getCanSendOneGift();
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Each tap builds a new GiftShopDialog with the peer's avatar and nickname; its
                // callbacks stage and send the gift.
                fragment = new GiftShopDialog();
                Bundle args = new Bundle();
                args.putString("head_url",sendHeadUrl);
                args.putString("nick_name",sendUserName);
                fragment.setArguments(args);
                fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
                    @Override
                    public void onShowDialog() {

                    }

                    @Override
                    public void onGiftDisMiss() {

                    }

                    @Override
                    public void onGiftSendClicked(GiftShopDialog giftShopDialog, Gift.GiftValueBean giftBean, String number, String nickName, String thumbUrl, boolean isBackPacket) {

                        // Gift sends arm the same mIsTimeOut and mSendSeq timeout as text sends,
                        // here for 12 seconds, but they do not set isOperate.
                        mIsTimeOut = true;
                        final int seq = ++mSendSeq;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsTimeOut == true && seq == mSendSeq) {
                                    hideLoading();
                                    isOperate = false;
                                    mIsTimeOut = false;
                                }

                            }
                        }, 12000);

                        // The staged gift bean, newsType 7, keeps the gift's name, icon, effect
                        // and count, so the success handler can animate it and saveSelfMessage can
                        // store it.
                        currentMsgbean = new MsgBean();
                        String uid = CommonUtils.convertStringN(System.currentTimeMillis());
                        currentMsgbean.setUid(uid);
                        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
                        currentMsgbean.setNewsType(7);
                        currentMsgbean.setIsSelf(true);
                        currentMsgbean.setUserSendId(sendUserId);
                        currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));
                        currentMsgbean.setGiftCount(number);
                        currentMsgbean.setGiftRecName(sendUserName);
                        currentMsgbean.setGiftName(giftBean.getGift_name());
                        currentMsgbean.setGiftPic(giftBean.getGift_iocn());
                        currentMsgbean.setGiftEffect(giftBean.getGift_effects());

                        currentMsgbean.setGiftCount(number);

                        // The source type is 4 for a backpack gift and 1 otherwise. The gift ID
                        // falls back to getId when gift_id is empty, and number has to parse as an
                        // integer or Integer.valueOf throws.
                        SocketApi.sendGiftCmd(new GiftSendData(
                                /** 发送者ID*/(String) SpUtils.get("user_ID", ""),
                                //接受者ID
                                sendUserId,
                                //CMD_ID
                                uid,
                                isBackPacket ? 4 : 1,
                                TextUtils.isEmpty(giftBean.getGift_id()) ? giftBean.getId() + "" : giftBean.getGift_id() + "",
                                Integer.valueOf(number)
                        ));
                    }

                    @Override
                    public void charge() {
                        // Recharge opens with is_live set to false and FLAG_ACTIVITY_CLEAR_TOP.
                        Intent intent = new Intent(SingleMessageActivity.this,RechargeActivity.class);
                        intent.putExtra("is_live",false);
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                });
                fragment.show(getSupportFragmentManager(),null);
                break;

        }
    }

    GiftShopDialog fragment;
    /**
     * Fee label of the help dialog opened most recently; recevicePayRedFee writes into it.
     */
    private TextView tvFee;
    SvgaGiftAnimView svgaGiftAnimView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (svgaGiftAnimView != null){
            svgaGiftAnimView.clear();
        }
    }

    /**
     * Back stops the SVGA view by setting isStart to false and calls finish directly, without
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (svgaGiftAnimView != null)
            svgaGiftAnimView.isStart = false;
        finish();
    }


    /**
     * The reward text is parsed as the part before the first hyphen, split on β, with the second
     * piece taken as the coin amount when there is one: 10β20-x gives 20. Parse errors are
     * swallowed.
     */
    @Override
    protected void recRewardRsponse(SocketEvent event) {
        super.recRewardRsponse(event);
        try {
            String[] s = event.getMsg().split("-");
            String msg = s[0];
            String[] coinAndExp = msg.split("β");
            String coin = coinAndExp.length > 1 ? coinAndExp[1] : coinAndExp[0];

            int coinInt = Integer.valueOf(coin);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStickerSelected(TalkFaceBean.GiftValueBean emojicon) {
        // A chosen sticker goes through the image path with its group value as the content, so it
        // is stored and shown as newsType 1.
        sendPicMessage(emojicon.getGroup_values());
    }

    @Override
    protected void recviceAdminMsgResponce(SocketEvent event) {
        super.recviceAdminMsgResponce(event);
    }


    /**
     * 举报拉黑
     */
    private void showReportAndBlack() {
        // Bottom sheet with block, clear history, report and cancel. Clear history deletes every
        // stored message with this peer for the current user in one transaction and empties the
        // list on screen; the RecentConnectNews summary is not changed.
        final DialogPlus dialogReport = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_report_black))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        holderView.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBlackDialog();
                dialogReport.dismiss();
            }
        });
        TextView tvClear = holderView.findViewById(R.id.tv_clear);
        tvClear.setVisibility(View.VISIBLE);
        View line = holderView.findViewById(R.id.view_line2);
        line.setVisibility(View.VISIBLE);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MsgBean> list = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                        .where(MsgBeanDao.Properties.UserSendId.eq(sendUserId),
                                MsgBeanDao.Properties.CurrentUserId.eq(SpUtils.getString("user_ID", "")))
                        .orderAsc(MsgBeanDao.Properties.SendTime).list();
                DbHelper.getInstance().getDaoSession().getMsgBeanDao().deleteInTx(list);
                datas.clear();
                adapter.setNewData(datas);
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting does nothing when the peer ID is 0; otherwise ReportActivity opens
                // with a fixed reportId and the peer as the target.
                if (sendUserId.equals("0")) {
                    return;
                }
                Intent intent = new Intent(SingleMessageActivity.this, ReportActivity.class);
                intent.putExtra("reportId", "48");
                intent.putExtra("reportUserId", sendUserId);
                startActivity(intent);
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dialogReport.dismiss();
        });
    }

    /**
     * 拉黑弹窗提示
     */
    private void showBlackDialog() {
        // The success toast appears as soon as the block command is sent; receviceBlack later only
        // resets the loading and send flags.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "您确认要拉黑吗?", "拉黑将会取消你们的关注关系且无法私信",
                true, new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doOkAction() {
                        SocketApi.blcakPerson(new BlackPersonCmd((String) SpUtils.get("user_ID", ""), sendUserId + ""));
                        toast("拉黑成功");
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    @Override
    public void receviceBlack(SocketEvent event) {
        super.receviceBlack(event);
        hideLoading();
        isOperate = false;
        mIsTimeOut = false;
    }

    /**
     * 接收到了发送红包的结果
     *
     * @param event
     */
    @Override
    public void receviceSendRedPkgResult(SocketEvent event) {
        // Reply to createRedPkg. On success the status reads code-packetID, so 200-abc posts a
        // packet message for abc with the saved description. Other listed codes show a toast or
        // the recharge prompt, unlisted codes do nothing, and the form closes in every case.
        super.receviceSendRedPkgResult(event);
        redPkgDialog.dismiss();
        String msg = event.getStatusCode();
        String[] code=msg.split("-");
        String errorCode=code[0];
        if (errorCode.equals("200")){
            String packetID=code[1];
            sendPacMessage(redPkgDesc, packetID);
        }else if (errorCode.equals("202")){
            showRechargeDialog();
        }else if (errorCode.equals("203")){
            ToastUtils.showShort("发送失败，接收者不正确");
        }else if (errorCode.equals("204")){
            ToastUtils.showShort("红包个数不正确");
        }else if (errorCode.equals("205")){
            ToastUtils.showShort("红包类型错误");
        }else if (errorCode.equals("206")){
            ToastUtils.showShort("文字说明过长");
        }else if (errorCode.equals("208")){
            ToastUtils.showShort("服务器错误");
        }
    }

    String currentPacketID;

    /**
     * Stages a newsType 19 bean with empty content, the description and the packet ID, then sends
     * the packet message; no timeout or isOperate guard is set. When a success result runs
     * saveSelfMessage, it copies RedPacDesc and RedPacID from this bean into the stored row and
     * the summary.
     */
    public void sendPacMessage(String desc, String packID) {
        currentMsgbean = new MsgBean();
        currentMsgbean.setContent("");
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(19);
        currentMsgbean.setUserSendId(sendUserId);
        currentMsgbean.setCurrentUserId(SpUtils.getString("user_ID", ""));

        currentMsgbean.setRedPacDesc(desc);
        currentMsgbean.setRedPacID(packID);
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        currentMsgbean.setUid(uid);

        SocketApi.sendRedPkgMgs(SpUtils.getString("user_ID", ""), sendUserId, uid, desc, packID);
    }

    /**
     * True from the start of a send until a result callback clears it; the delayed timeout
     * runnables act only while it is true.
     */
    boolean mIsTimeOut;
    /**
     * Raised by one for each send; timeout runnables compare their saved value against it, so an
     * older timer cannot reset the state of a newer send.
     */
    private int mSendSeq;

    /**
     * 接收到了拆红包的结果
     *
     * @param event
     */
    @Override
    public void receviceChaiRedPkgResult(SocketEvent event) {
        // Reply to opening a packet. Code 200 clears the expired flag and asks for the send detail
        // of currentPacketID, so receviceRedSendPkgDetail can show the amount and mark the row
        // claimed. Code 202 marks the first stored row and the first row on screen with that ID as
        // expired (state 2).
        super.receviceChaiRedPkgResult(event);
        String code = event.getStatusCode();
        hideLoading();
        mIsTimeOut = false;
        if ("200".equals(code)) {
            //获取详情
            isRedPacTimeout = false;
            SocketApi.getRedPkgSendDetail(currentPacketID);
        } else if ("201".equals(code)) {
            toast("格式错误");
        } else if ("202".equals(code)) {
            toast("红包已过期");
            List<MsgBean> list = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                    .where(MsgBeanDao.Properties.RedPacID.eq(currentPacketID)).list();
            if (ObjectUtils.isNotEmpty(list)) {
                list.get(0).setRedPacketState(2);
                DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(list.get(0));
            }
            for (MsgBean packet : datas) {
                if (currentPacketID.equals(packet.getRedPacID())) {
                    packet.setRedPacketState(2);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Set by a tap on an expired packet and cleared only by a 200 open result;
     * receviceRedSendPkgDetail reads it for packets from the other side.
     */
    boolean isRedPacTimeout = false;

    @Override
    public void receviceRedPkgDetail(SocketEvent event) {
        super.receviceRedPkgDetail(event);
        String msgJson = event.getMsg();
        if (msgJson.length() > 6) {
            RedPacDetail detail = new Gson().fromJson(msgJson, RedPacDetail.class);
        }
    }

    @Override
    public void receviceRedSendPkgDetail(SocketEvent event) {
        // Reply to getRedPkgSendDetail; replies of six characters or fewer are ignored. The dialog
        // depends on the flags set earlier plus show_bit: own and claimed gives the claim dialog;
        // own with show_bit 1 gives the detail dialog and marks the row claimed; other own packets
        // get the waiting dialog; the other side's expired packets get the expired dialog; the
        // rest get the detail dialog and the row is marked claimed.
        super.receviceRedSendPkgDetail(event);
        String msgJson = event.getMsg();
        if (msgJson.length() > 6) {
            RedSendPacDetail detail = new Gson().fromJson(msgJson, RedSendPacDetail.class);
            if (detail != null) {
                if (isSelfPacket) {
                    if (hasLinqu) {//显示别人的领取详情
                        showSelfLinquPacketDetail(detail);
                    } else {
                        if ("1".equals(detail.getShow_bit())) {
                            showPacketDetail(detail);
                            List<MsgBean> list = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                                    .where(MsgBeanDao.Properties.RedPacID.eq(currentPacketID)).list();
                            if (ObjectUtils.isNotEmpty(list)) {
                                // The stored row for currentPacketID gets state 1, the count, the
                                // amount and the current time; showLinquPacketDetail later reads
                                // these back from the row, and notifyPackId updates the copy on
                                // screen.
                                list.get(0).setRedPacketState(1);
                                list.get(0).setRedPacCount(detail.getBag_number() + "");
                                list.get(0).setRedPacSumMoney(detail.getSend_money() + "");
                                list.get(0).setRedPacTime(TimeUtil.getNowDatetime());
                                DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(list.get(0));
                                notifyPackId(currentPacketID);
                            }
                        } else {
                            showWaitPacketDetail(detail);
                        }

                    }
                } else {
                    if (isRedPacTimeout) {
                        showTimeoutPacketDetail(detail);
                    } else {
                        showPacketDetail(detail);
                        List<MsgBean> list = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                                .where(MsgBeanDao.Properties.RedPacID.eq(currentPacketID)).list();
                        if (ObjectUtils.isNotEmpty(list)) {
                            list.get(0).setRedPacketState(1);
                            list.get(0).setRedPacCount(detail.getBag_number() + "");
                            list.get(0).setRedPacSumMoney(detail.getSend_money() + "");
                            list.get(0).setRedPacTime(TimeUtil.getNowDatetime());
                            DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(list.get(0));
                            notifyPackId(currentPacketID);
                        }
                    }
                }
            }
        }
    }

    /**
     * Detail dialog built from the server's send detail: the sender's avatar and name, the
     * description and the amount, at full screen width and the screen height minus 150dp.
     */
    private void showPacketDetail(RedSendPacDetail detail) {
        Dialog mDialog = new Dialog(this, R.style.Custom_Progress);
        mDialog.setContentView(R.layout.singlepacket_detail_view);
        ImageView imgClose = mDialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        CircleImageView imgHead = mDialog.findViewById(R.id.img_head);
        TextView tvName = mDialog.findViewById(R.id.tv_name);
        TextView tvDesc = mDialog.findViewById(R.id.tv_desc);
        TextView tvcoin = mDialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, detail.getSenduser_pic(), imgHead);
        tvName.setText(detail.getSendusername());
        tvDesc.setText((detail.getRed_bag_exp()));
        tvcoin.setText(detail.getSend_money() + "");
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtil.screenWidth; //宽度设置为屏幕宽度
        p.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(p); //设置生效
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    private void showTimeoutPacketDetail(RedSendPacDetail detail) {
        Dialog mDialog = new Dialog(this, R.style.Custom_Progress);
        mDialog.setContentView(R.layout.timeoutpacket_detail_view);
        ImageView imgClose = mDialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        CircleImageView imgHead = mDialog.findViewById(R.id.img_head);
        TextView tvName = mDialog.findViewById(R.id.tv_name);
        TextView tvDesc = mDialog.findViewById(R.id.tv_desc);
        TextView tvcoin = mDialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, detail.getSenduser_pic(), imgHead);
        tvName.setText(detail.getSendusername());
        tvDesc.setText((detail.getRed_bag_exp()));
        // The claimed count is the fixed 0: 5 bags of 500 coins reads 已领取0/5共500金币.
        tvcoin.setText("该红包已过期，已领取" + 0 + "/" + detail.getBag_number() + "共" + detail.getSend_money() + "金币");

        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtil.screenWidth; //宽度设置为屏幕宽度
        p.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(p); //设置生效
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * Waiting dialog for an own packet that is not yet claimed, showing the amount followed by a
     * waiting notice.
     */
    private void showWaitPacketDetail(RedSendPacDetail detail) {
        Dialog mDialog = new Dialog(this, R.style.Custom_Progress);
        mDialog.setContentView(R.layout.wait_packet_detail_view);
        ImageView imgClose = mDialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        CircleImageView imgHead = mDialog.findViewById(R.id.img_head);
        TextView tvName = mDialog.findViewById(R.id.tv_name);
        TextView tvDesc = mDialog.findViewById(R.id.tv_desc);
        TextView tvcoin = mDialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, detail.getSenduser_pic(), imgHead);
        tvName.setText(detail.getSendusername());
        tvDesc.setText((detail.getRed_bag_exp()));
        tvcoin.setText("红包金额" + detail.getSend_money() + "金币,等待对方领取");
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtil.screenWidth; //宽度设置为屏幕宽度
        p.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(p); //设置生效
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * Claim dialog for an own packet that has been claimed. The top shows the sender from the
     * reply; the lower row shows the current user from getUser_2 with the full amount and the
     * reply's createtime.
     */
    private void showSelfLinquPacketDetail(RedSendPacDetail detail) {
        Dialog mDialog = new Dialog(this, R.style.Custom_Progress);
        mDialog.setContentView(R.layout.linqupacket_detail_view);
        ImageView imgClose = mDialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        CircleImageView imgHead = mDialog.findViewById(R.id.img_head);
        TextView tvName = mDialog.findViewById(R.id.tv_name);
        TextView tvDesc = mDialog.findViewById(R.id.tv_desc);
        TextView tvcoin = mDialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, detail.getSenduser_pic(), imgHead);
        tvName.setText(detail.getSendusername());
        tvDesc.setText((detail.getRed_bag_exp()));
        tvcoin.setText("1个红包共" + detail.getSend_money() + "金币");

        CircleImageView imgMineHead = mDialog.findViewById(R.id.img_mine_head);
        TextView tvSendName = mDialog.findViewById(R.id.tv_send_name);
        TextView tvLinquTime = mDialog.findViewById(R.id.tv_send_time);
        TextView tvCoinCount = mDialog.findViewById(R.id.tv_rec_coin);
        tvCoinCount.setText(detail.getSend_money() + "");
        // createtime is in seconds and is multiplied by 1000 for millis2String, so 1500 becomes
        // 1500000 milliseconds.
        tvLinquTime.setText(TimeUtils.millis2String(Long.valueOf(detail.getCreatetime()) * 1000));
        UserData user2 = getUser_2();
        tvSendName.setText(user2.getName_nike());
        ImageLoader.displayImg(this, user2.getUser_pic(), imgMineHead);

        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtil.screenWidth; //宽度设置为屏幕宽度
        p.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(p); //设置生效
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * Claim dialog built only from values stored on the row (RedPacSumMoney and RedPacTime), for
     * the other side's packets that are already claimed; the lower row shows the current user.
     */
    private void showLinquPacketDetail(MsgBean bean) {
        Dialog mDialog = new Dialog(this, R.style.Custom_Progress);
        mDialog.setContentView(R.layout.linqupacket_detail_view);
        ImageView imgClose = mDialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        CircleImageView imgHead = mDialog.findViewById(R.id.img_head);
        TextView tvName = mDialog.findViewById(R.id.tv_name);
        TextView tvDesc = mDialog.findViewById(R.id.tv_desc);
        TextView tvcoin = mDialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, bean.getHeadUrl(), imgHead);
        tvName.setText(bean.getUserName());
        tvDesc.setText((bean.getRedPacDesc()));
        tvcoin.setText("1个红包共" + bean.getRedPacSumMoney() + "金币");

        CircleImageView imgMineHead = mDialog.findViewById(R.id.img_mine_head);
        TextView tvSendName = mDialog.findViewById(R.id.tv_send_name);
        TextView tvLinquTime = mDialog.findViewById(R.id.tv_send_time);
        TextView tvCoinCount = mDialog.findViewById(R.id.tv_rec_coin);
        tvCoinCount.setText(bean.getRedPacSumMoney());
        tvLinquTime.setText(bean.getRedPacTime());
        UserData user2 = getUser_2();
        tvSendName.setText(user2.getName_nike());
        ImageLoader.displayImg(this, user2.getUser_pic(), imgMineHead);

        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtil.screenWidth; //宽度设置为屏幕宽度
        p.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(p); //设置生效
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    @Override
    public void receviceGifPos(SocketEvent event) {
        super.receviceGifPos(event);
        // The message text is result-uid. Each new event removes any pending what 0 message and
        // schedules its own 2 seconds ahead, so of several events within 2 seconds only the last
        // is applied: x-u1 followed by y-u2 one second later leaves only y for u2.
        if (!TextUtils.isEmpty(event.getMsg())) {
            String[] data = event.getMsg().split("-");
            if (data.length > 1) {
                handler.removeMessages(0);
                Message message = new Message();
                message.what = 0;
                message.obj = data;
                handler.sendMessageDelayed(message, 2000);
            }
        }
    }

    @Override
    public void recevicePacket(SocketEvent event) {
        super.recevicePacket(event);
        // The message text is packetID-content. The first stored row with that ID and its copy on
        // screen are marked claimed right away, and 2.5 seconds later a newsType 20 notice row
        // with the content is appended. Since the split is on every hyphen, a content containing a
        // hyphen keeps only its first part.
        if (!TextUtils.isEmpty(event.getMsg())) {
            String[] data = event.getMsg().split("-");
            if (data.length > 1) {
                String packetid = data[0];
                String content = data[1];
                /**
                 * 标记为已领取
                 */
                List<MsgBean> list = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                        .where(MsgBeanDao.Properties.RedPacID.eq(packetid)).list();
                if (ObjectUtils.isNotEmpty(list)) {
                    list.get(0).setRedPacketState(1);
                    DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(list.get(0));
                }
                notifyPackId(packetid);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        MsgBean bean = new MsgBean();
                        bean.setContent(content);
                        bean.setNewsType(20);
                        datas.add(bean);

                        adapter.notifyItemInserted(datas.size() - 1);
                        messageListView.smoothScrollToPosition(adapter.getItemCount() - 1);

                    }
                }, 2500);

            }
        }
    }

    /**
     * Marks the first row on screen that has the packet ID as claimed and redraws the list; the
     * match calls equals on the given ID, so it must not be null.
     */
    private void notifyPackId(String packetid) {
        for (MsgBean packet : datas) {
            if (packetid.equals(packet.getRedPacID())) {
                packet.setRedPacketState(1);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Created in a field initializer on the activity's thread, so it handles messages on that
     * looper. It writes a delayed result to the stored row with the given uid and then to the rows
     * on screen; the image viewer later passes that result on.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String[] data = (String[]) msg.obj;
                String result = data[0];
                String uid = data[1];
                List<MsgBean> list = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                        .where(MsgBeanDao.Properties.Uid.eq(uid)).list();
                if (ObjectUtils.isNotEmpty(list)) {
                    list.get(0).setResult(result);
                    list.get(0).setIsShow(true);
                    DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(list.get(0));
                    notifyData(result, uid);
                }
            }
        }
    }

    MyHandler handler = new MyHandler();

    /**
     * Updates every row on screen whose uid matches, not just the first, then hands the same list
     * back through setNewData to redraw.
     */
    private void notifyData(String result, String uid) {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (uid.equals(datas.get(i).getUid())) {
                    datas.get(i).setIsShow(true);
                    datas.get(i).setResult(result);
                }
            }
            adapter.setNewData(datas);
        }
    }

    @Override
    public void recevicePayRedFee(SocketEvent event) {
        // Reply to getPayRedFee carrying the fee percentage as text; it fills the label of the
        // help dialog opened last, so 5 gives 系统抽取5%手续费. Before any help dialog has opened, tvFee
        // is null and the reply is ignored.
        super.recevicePayRedFee(event);
        if (tvFee != null) {
            try {
                tvFee.setText("1.金币红包可以在好友私信、直播间赠送，用户领取随机分配金额，系统抽取" + event.getMsg() + "%手续费。");
            } catch (Exception e) {

            }
        }
    }

    /**
     * EventBus reply to SocketApi.canCall, delivered on the main thread: 200 and 205 both start an
     * audio call, 204 offers a recharge, 201 to 203 show a toast, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity enity) {
        if (enity != null) {
            try {
                switch (enity.getStautsCode()) {
                    case "200":
                    case "205":
                        startAudioVideoCall(AVChatType.AUDIO);
                        break;
                    case "201":
                        toast("格式错误");
                        break;
                    case "202":
                        toast("用户不存在");
                        break;
                    case "203":
                        toast("对方开起了请匆打扰");
                        break;
                    case "204":
                        showRechargeDialog();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
