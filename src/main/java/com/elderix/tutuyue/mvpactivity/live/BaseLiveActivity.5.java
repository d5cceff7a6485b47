package com.elderix.tutuyue.mvpactivity.live;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.AllPacketBean;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.MsgRecyAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.OnlineUserBean;
import com.elderix.tutuyue.mvpactivity.adapter.PacketDetailAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.bralaren.gen.MsgBeanDao;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for live-room screens. It holds the red-packet create, detail and help dialogs,
 * the online-user bottom sheet and chat sending. Subclasses supply roomInfo and react to socket
 * replies.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {


    protected BottomSheetDialog bottomSheetDialog;
    private OnlineUserAdapter onlineUserAdapter;
    /**
     * Holds every online-user page loaded so far, in arrival order. It is shared with each
     * OnlineUserAdapter and never cleared in this class, so entries that arrive again are appended
     * again.
     */
    List<OnlineUserBean> onlineUserBeanList = new ArrayList<>();
    //当前用户id
    public String myUserId = "";

    //红包dialog是否包含金币

    private boolean isCoin = true;


    //红包金币说明
    private TextView tvFee;
    // 人气抽佣比例
    private TextView tvRenqiFee;

    //消息是否正在发送中
    private boolean isOperate = false;

    //在线人数
    private String liveCount;


    /**
     * Next page to ask for. It starts at 1 and advances only after a non-empty page arrives.
     */
    protected int pageId = 1;
    /**
     * True while a load-more request is in flight. A second load-more trigger during that time
     * ends paging instead of sending another request.
     */
    protected boolean isLoadEnd = false;

    Disposable subscribe;

    private List<MsgBean> secretdatas = new ArrayList<>();


    /**
     * 创建红包窗口
     */
    Dialog createReddialog;

    /**
     * 发红包窗口
     */
    private void showRedPacketDialog() {
        // Reset on every open so the flag matches the coin tab, which the dialog shows first.
        isCoin = true;

        createReddialog = new Dialog(BaseLiveActivity.this, R.style.Custom_Progress);
        createReddialog.setContentView(R.layout.send_red_packet);
        ImageView imgHelp = (ImageView) createReddialog.findViewById(R.id.img_help);
        ImageView imgBack = (ImageView) createReddialog.findViewById(R.id.img_back);
        TextView tvSend = (TextView) createReddialog.findViewById(R.id.tv_send);
        TextView tvCoin = (TextView) createReddialog.findViewById(R.id.tv_coin);

        // The balance comes from the locally cached "goldTotal" value, not from the server. If
        // nothing is cached it shows "0".
        tvCoin.setText("金币余额: " + SpUtils.getString("goldTotal", "0"));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createReddialog.dismiss();
            }
        });

        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tab selected at tap time so the help layout matches the packet type.
                showHelpDialog(isCoin);
            }
        });

        TextView tv_renqi_tip = (TextView) createReddialog.findViewById(R.id.tv_renqi_tip);

        TextView tv_coin_packet = (TextView) createReddialog.findViewById(R.id.tv_coin_packet);
        TextView tv_renqi_packet = (TextView) createReddialog.findViewById(R.id.tv_renqi_packet);
        EditText edit_coin_count = (EditText) createReddialog.findViewById(R.id.edit_coin_count);
        EditText edit_packet_count = (EditText) createReddialog.findViewById(R.id.edit_packet_count);
        EditText edit_packet_name = (EditText) createReddialog.findViewById(R.id.edit_packet_name);

        tv_coin_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于100金币");
                edit_packet_count.setHint("不低于1个不大于100个");
                tv_renqi_tip.setVisibility(View.GONE);
                isCoin = true;
            }
        });

        tv_renqi_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于500金币");
                edit_packet_count.setHint("不低于5个不大于100个");
                tv_renqi_tip.setVisibility(View.VISIBLE);
                isCoin = false;
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: amount, then packet count, then description. The first
                // failure shows a toast and stops, so nothing is sent.
                if (!TextUtils.isEmpty(edit_coin_count.getText())) {
                    int gold = Integer.valueOf(edit_coin_count.getText().toString());
                    if (isCoin) {
                        // Minimum amount is 100 gold for coin packets and 500 for the other type.
                        if (gold < 100) {
                            toast("金币数不得小于100");
                            return;
                        }
                    } else {
                        if (gold < 500) {
                            toast("金币数不得小于500");
                            return;
                        }
                    }


                    if (!TextUtils.isEmpty(edit_packet_count.getText())) {

                        int packCount = Integer.valueOf(edit_packet_count.getText().toString());
                        if (isCoin) {
                            // The check allows 1 to 50 packets for coin packets and 5 to 100 for
                            // the other type.
                            if (packCount < 1 || packCount > 50) {
                                toast("红包数不得小于1或者大于50");
                                return;
                            }
                        } else {
                            if (packCount < 5 || packCount > 100) {
                                toast("红包数不得小于5或者大于100");
                                return;
                            }
                        }


                        if (!TextUtils.isEmpty(edit_packet_name.getText())) {

                            // Type code 2 is the coin packet and 1 is the other type. Amount and
                            // count are sent as the trimmed text typed by the user, not as the
                            // parsed ints.
                            if (isCoin) ChatRoomSocketApi.createRedPkg(2,
                                    edit_packet_name.getText().toString().trim(),
                                    edit_packet_count.getText().toString().trim(),
                                    edit_coin_count.getText().toString().trim());
                            else
                                ChatRoomSocketApi.createRedPkg(1,
                                        edit_packet_name.getText().toString().trim(),
                                        edit_packet_count.getText().toString().trim(),
                                        edit_coin_count.getText().toString().trim());

                            // The dialog stays open. The loading indicator stays up until a socket
                            // reply hides it.
                            showSocketLoading();


                        } else {
                            toast("请填写后红包描述");
                        }


                    } else {
                        toast("请填写后红包个数");
                    }

                } else {
                    toast("请填写金币数");
                }




            }
        });

        getWindowManager().getDefaultDisplay();
        Window window = createReddialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fills the whole screen using the sizes cached in ScreenUtil.
        lp.width = ScreenUtil.screenWidth;
        lp.height = ScreenUtil.screenHeight;
        window.setAttributes(lp);

        createReddialog.setCanceledOnTouchOutside(true);
        createReddialog.setCancelable(true);
        createReddialog.show();
    }

    /**
     * 红包发送详情
     */
    private RedSendPacDetail redSendPacDetail;

    /**
     * Shows everyone who claimed a packet. redSendPacDetail must already be set, and data needs at
     * least one entry because the description is read from the first entry.
     */
    private void showPacketDetail(List<AllPacketBean> data) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.packet_detail_view);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the detail asks the server again for the room's packets so their states
                // are refreshed.
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());

            }
        });

        ImageView imgBack = (ImageView) dialog.findViewById(R.id.img_close);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imgHead = (ImageView) dialog.findViewById(R.id.img_head);
        ImageLoader.displayImg(BaseLiveActivity.this, redSendPacDetail.getSenduser_pic(), imgHead);
        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
        tvName.setText(redSendPacDetail.getSendusername());

        TextView tvDetail = (TextView) dialog.findViewById(R.id.tv_lin_count);
        // Example: 3 claims on a 10-packet, 500-gold packet gives "己领取3/10个共500金币".
        tvDetail.setText("己领取" + data.size() + "/" + redSendPacDetail.getBag_number() + "个共" + redSendPacDetail.getSend_money() + "金币");
        TextView tvDesc = (TextView) dialog.findViewById(R.id.tv_desc);
        tvDesc.setText(data.get(0).getRed_bag_expl());

        TextView tvCoin = (TextView) dialog.findViewById(R.id.tv_coin);
        TextView tvManCoin = (TextView) dialog.findViewById(R.id.tv_man);

        // After a timeout, tvManCoin is shown in place of the user's own amount.
        if (isPacketTimeout) {
            tvManCoin.setVisibility(View.VISIBLE);
            tvCoin.setVisibility(View.GONE);
        } else {
            tvManCoin.setVisibility(View.GONE);
            tvCoin.setVisibility(View.VISIBLE);
        }

        for (AllPacketBean packetBean : data) {
            // Fills in only the current user's share. If the user has no claim in data, tvCoin
            // keeps its layout text.
            if (packetBean.getAccpetuserid().equals(myUserId)) {
                tvCoin.setText("" + packetBean.getOne_number());
                break;
            }
        }


        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, R.color.white));
        recyclerView.setAdapter(new PacketDetailAdapter(data));

        getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.screenWidth;
        // Height is the full screen minus 150dp.
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);

        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }




    private void showHelpDialog(boolean isCoin) {
        final Dialog dialog = new Dialog(BaseLiveActivity.this, R.style.Custom_Progress);
        if (isCoin) dialog.setContentView(R.layout.help_dialog);
        else
            dialog.setContentView(R.layout.help_renqidialog);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        // These fields point at the newest help dialog so the fee reply requested below can fill
        // them in.
        tvFee = (TextView) dialog.findViewById(R.id.tv_fee);
        tvRenqiFee = (TextView) dialog.findViewById(R.id.tv_renqi_fee);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        // The request is sent after the fee views are bound, so the reply has views to write into.
        SocketApi.getPayRedFee();

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        lp.width = defaultDisplay.getWidth();
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }




    /**
     * 发送消息
     *
     * @param content
     */
    private void sendMessage(String content) {
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }
        currentMsgbean = new MsgBean();
        final ChatRoomMsgSendData sendData = new ChatRoomMsgSendData();
        sendData.setCmdType("W1");

        // Five characters are substituted before sending: α→δ, β→ε, |→ζ, -→η, γ→θ. "|" is escaped
        // because replaceAll takes a regex. No replacement produces a character that a later step
        // would replace. Example: "a-b|c" becomes "aηbζc". The local copy stores this substituted
        // text too.
        String sendContent = content.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ");


        sendData.setContent(sendContent);
        sendData.setType(0);
        sendData.setSendUserId(myUserId);
        sendData.setRecUserId("0");
        // The same time-based uid goes on both the outgoing packet and currentMsgbean, so the two
        // can be linked.
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());

        sendData.setUid(uid);

        currentMsgbean.setContent(sendContent);
        // Send time is stored as whole seconds, as a string.
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(0);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setCurrentUserId(myUserId);

        currentMsgbean.setUid(uid);
        currentMsgbean.setGiftRecName("");

        showSocketLoading();
        // Set before sending so a second tap during the send is turned away at the top of this
        // method.
        isOperate = true;
        ChatRoomSocketManger.getInstance().send(sendData.toString());
    }

    /**
     * 加载在线用户
     * @param roomId
     */

    protected void loadOnlineUser(String roomId, final boolean isLoad) {
        Map<String, String> map = new HashMap<>();
        map.put("roomid", roomId);
        map.put("pageid", pageId + "");
        // The sign covers only roomid and pageid. It is computed before "sign" itself is added to
        // the map.
        String signStr = CommonUtils.signAfterMd5(map);
        map.put("sign", signStr);
        Http.getHttpService().getRoomOnlineUser(map)
                .compose(CommonTransformer.<List<OnlineUserBean>>compose())
                .subscribe(new BaseObserver<List<OnlineUserBean>>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(List<OnlineUserBean> onlineUserLists) {

                        // An empty page ends paging only when it answers a load-more. An empty
                        // first page leaves the list unchanged.
                        if (onlineUserLists.size() == 0) {
                            if (isLoadEnd) onlineUserAdapter.loadMoreEnd();
                        } else {
                            if (isLoadEnd) {
                                onlineUserAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }

                            // The page is appended, pageId is advanced, and the whole list is
                            // handed back to the adapter.
                            onlineUserBeanList.addAll(onlineUserLists);
                            pageId++;
                            onlineUserAdapter.setNewData(onlineUserBeanList);

                            // tv_count is null until the online-user sheet has been built.
                            if (tv_count != null)
                                tv_count.setText("在线" + liveCount + "人");
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {
                        // Runs after both success and failure, so the loading indicator always
                        // goes away.
                        hideLoading();
                    }
                });
    }

    protected BottomSheetBehavior mDialogBehavior;

    protected void showOnlineuserDialog(boolean isHost, int myJoinMicPos) {

        View view = View.inflate(this, R.layout.online_user_fragment, null);
        // Rebound each time the sheet opens so loadOnlineUser updates the visible count.
        tv_count = view.findViewById(R.id.tv_count);
        //refreshLayout
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.refresh);
        swipeRefreshLayout.setRefreshing(false);
        // Pull-to-refresh is switched off. New pages come only from load-more.
        swipeRefreshLayout.setEnabled(false);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        // The new adapter wraps the same shared list, so pages loaded earlier show up again.
        onlineUserAdapter = new OnlineUserAdapter(onlineUserBeanList, this, isHost,roomInfo.getRoom_compere());
        rv.setAdapter(onlineUserAdapter);

        onlineUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_baomic:
                        bottomSheetDialog.dismiss();
                        showSocketLoading();
                        // The sheet closes first. The seat sent is myJoinMicPos + 2; for example,
                        // 0 sends "2".
                        ChatRoomSocketApi.inviteMic((myJoinMicPos + 2) + "", onlineUserBeanList.get(position).getUserid());
                        break;

                }
            }
        });

        onlineUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The first trigger starts a page load. A trigger while that load is pending ends
                // paging.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadOnlineUser(roomInfo.getService_id(), true);
                } else {
                    onlineUserAdapter.loadMoreEnd();
                }
            }
        }, rv);

        rv.setNestedScrollingEnabled(false);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.dialogSheet);
        bottomSheetDialog.setContentView(view);
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Peek height is the screen height minus 200dp.
        mDialogBehavior.setPeekHeight(com.luck.picture.lib.tools.ScreenUtils.getScreenHeight(this) - ScreenUtil.dip2px(200));
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet closed dismisses the dialog and puts the behavior back to
                // collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        onlineUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Any exception from opening the user card is swallowed, and the sheet may already
                // be dismissed.
                try{
                    if(onlineUserBeanList != null && onlineUserBeanList.size() > 0){
                        bottomSheetDialog.dismiss();
                        showUserInfoDialog(onlineUserBeanList.get(position).getUserid(),false);
                    }
                }catch (Exception e){

                }
            }
        });

        bottomSheetDialog.show();
    }

    private String currentPacketID;

    /**
     * 拆开红包消息返回
     * @param event
     */
    @Override
    public void receviceChaiRedPkgResult(SocketEvent event) {
        super.receviceChaiRedPkgResult(event);
        String code = event.getStatusCode();
        //拆红包结果
        hideLoading();
        // Any reply clears the timeout flag before the status code is checked.
        mIsTimeOut = false;

        // 200 fetches the packet's send detail, 201 reports a format error, and 202 marks the
        // packet expired. Other codes change nothing except the flags above.
        if ("200".equals(code)) {
            isRedPacTimeout = false;
            //获取红包发送详情
            SocketApi.getRedPkgSendDetail(currentPacketID);
        } else if ("201".equals(code)) {
            toast("格式错误");
        } else if ("202".equals(code)) {
            toast("红包已过期");
            // Only the first stored row with this packet id is set to state 2.
            List<MsgBean> packetBeans = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().
                    where(MsgBeanDao.Properties.RedPacID.eq(currentPacketID)).list();

            if (ObjectUtils.isNotEmpty(packetBeans)) {
                packetBeans.get(0).setRedPacketState(2);

                DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(packetBeans.get(0));
            }

            // Marks only the first matching message in the in-memory list, then refreshes the
            // message list.
            for (MsgBean msgBean : secretdatas) {
                if (currentPacketID.equals(msgBean.getRedPacID())) {
                    msgBean.setRedPacketState(2);
                    msgRecyAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }


    }

    /**
     * 红包领取详情
     */
    private void showSecPacketDetail(RedSendPacDetail redSendPacDetail) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.singlepacket_detail_view);

        ImageView imgBack = (ImageView) dialog.findViewById(R.id.img_close);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CircleImageView imgHead = (CircleImageView) dialog.findViewById(R.id.img_head);
        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tvCoin = (TextView) dialog.findViewById(R.id.tv_coin);


        ImageLoader.displayImg(this, redSendPacDetail.getSenduser_pic(), imgHead);


        tvName.setText(redSendPacDetail.getSendusername());
        tv_desc.setText(redSendPacDetail.getRed_bag_exp());
        tvCoin.setText(redSendPacDetail.getSend_money() + "");

        getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.screenWidth;
        // Height is the full screen minus 150dp, the same as the full detail dialog.
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);

        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    boolean isRedPacTimeout;

    boolean mIsTimeOut;

    MsgBean currentMsgbean;





    boolean isPacketTimeout = false;
    private MsgRecyAdapter msgRecyAdapter;


    TextView tv_count;
    RoomListResponse roomInfo;

}
