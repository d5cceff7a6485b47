/*
 * Lists the live rooms of one room type in a two-column grid and opens the player for the room the
 * user taps. The title and room type id come from the intent extras. loadData sends a signed,
 * paged request and appends each non-empty page to dataList, which the adapter shows directly.
 * pageid tracks the next page, and isLoadEnd keeps load-more to one request at a time. On a tap,
 * the first entry of AppContants.roomNames decides the route: the same room reopens the player,
 * another room is left first, and a room whose password is not "0" asks for a password.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveRoomAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveTypeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.type_title)
    ActivityTitle mTitle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    private LiveRoomAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, onRefresh sets it back to 1, and it goes up by one
     * only after a page that returns rooms.
     */
    private int pageid = 1;
    /**
     * Set to true when a load-more request starts. A non-empty page or a failure resets it to
     * false. After an empty page it stays true, so later load-more requests only call loadMoreEnd.
     */
    private boolean isLoadEnd = false;
    /**
     * The same list object is given to the adapter and passed again through setNewData, so
     * clearing or appending here changes what the grid shows.
     */
    private List<RoomListResponse> dataList = new ArrayList<>();
    private String mRoomTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_type;
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new LiveRoomAdapter(dataList);
        recyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty1, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // A second load-more request that arrives while one is still running, or after the last
        // page, does not load again. It just tells the adapter there is no more data.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadData(pageid);
                } else {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        // Without extras no type id is set and no first load runs, so the grid stays empty until a
        // pull-to-refresh.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");
            mTitle.setTitle(title);
            mRoomTypeId = extras.getString("roomTypeId");
            showLoading();
            loadData(pageid);
        }
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {


    }


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    private void loadData(int pageid) {

        Map<String, String> request = new HashMap<>();
        request.put("userid", SpUtils.getString("user_ID", ""));
        request.put("pageid", "" + pageid);
        request.put("type_id", mRoomTypeId);
        // The sign is computed over the three entries already in the map, so it must be added last
        // and is not part of its own input.
        request.put("sign", CommonUtils.signAfterMd5(request));
        Http.getHttpService().getRoomOneData(
                request)
                .compose(CommonTransformer.<List<RoomListResponse>>compose())
                .subscribe(new BaseObserver<List<RoomListResponse>>(MyApp.getInstances()) {
                    @Override
                    protected void onSuccess(List<RoomListResponse> beans) {
                        // A refresh keeps the old rooms until its reply arrives. Only on success,
                        // while still refreshing and with the network up, are they dropped before
                        // the new page is added.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            if (NetworkUtil.isNetworkAvailable(LiveTypeActivity.this)) {
                                dataList.clear();
                            }
                        }
                        // Example: page 1 returns 10 rooms, so dataList holds 10 and pageid
                        // becomes 2. Page 2 then returns 0 rooms, so loadMoreEnd is called and
                        // pageid stays 2.
                        if (beans.size() == 0) {
                            if (isLoadEnd) {
                                mAdapter.loadMoreEnd();
                            }
                            // On page 1 with no rooms, the list (possibly just cleared) is set
                            // again so the adapter can show its empty view.
                            if (LiveTypeActivity.this.pageid == 1) {
                                mAdapter.setNewData(dataList);
                            }
                        } else {
                            if (isLoadEnd) {
                                mAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            dataList.addAll(beans);
                            LiveTypeActivity.this.pageid++;
                            mAdapter.setNewData(dataList);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed load-more is marked as failed and can run again. pageid was not
                        // advanced, so the same page is requested next time.
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Same handling as onError, for a failure reported with a code and
                        // message.
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        try {
                            // Stops the pull-to-refresh spinner and hides the first-load
                            // indicator. Any exception thrown here is caught and ignored.
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            hideLoading();
                        } catch (Exception e) {

                        }
                    }

                });
    }

    @Override
    public void onRefresh() {
        // Only the page number is reset here. The list is cleared later in onSuccess, and
        // isLoadEnd keeps its value.
        pageid = 1;
        loadData(pageid);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // A room with no SDK entries can't be joined, so the tap ends with a toast.
        if (dataList.get(position).getJson_sdk_all().size() == 0) {
            ToastUtils.showShort("加入失败");
            return;
        }

        // Repeated taps in quick succession are dropped, so the dialogs and the player are not
        // opened twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        int type = 0;
        // roomNames holds the room the user is already in. Its first entry is compared with the
        // tapped room's SDK id: a match reopens the player, and a mismatch asks to leave the old
        // room first.
        if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
            String cache = CommonUtils.getFirstOrNull(AppContants.roomNames);
            if (dataList.get(position).getRoom_sdk_id().equals(cache)) {
                type = 1;
            } else {
                showExitDialogToOther(position, false);
                return;
            }
        }
        if (type == 0) {
            // A password of "0" marks an open room that starts playing at once. Any other value
            // opens the password dialog.
            if (dataList.get(position).getRoom_passwrod().equals("0")) {
                AppUtils.startPlayActivity(LiveTypeActivity.this, dataList.get(position).getService_ip(),
                        dataList.get(position).getService_prot(),
                        dataList.get(position).getService_id(),
                        dataList.get(position).getRoom_passwrod());
            } else {
                showReportAndBlack(position);
            }
        } else {
            // Re-entering the current room closes the floating window and brings up
            // LivePlayNewActivity without joining again.
            WindowUtil.getInstance().dismissWindow(true);
            ActivityUtils.startActivity(LivePlayNewActivity.class);
        }
    }


    /******************
     * 退出之前房间的提示弹框
     *******************/
    private void showExitDialogToOther(int pos, boolean isBeforeRoom) {
        // On OK the old room is left in order: the exit message is sent over the chat-room socket,
        // the socket is disconnected, any player screen is finished, the floating window is
        // closed, and then the SDK room is left. Cancel does nothing.
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "", "进入这个房间将退出之前的房间?", false,
                new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doOkAction() {
                        // 退出之前的房间
                        ExitChatRoomSendData mSendData = new ExitChatRoomSendData(SpUtils.getString("user_ID", ""));
                        ChatRoomSocketManger.getInstance().send(mSendData.toString());
                        ChatRoomSocketManger.getInstance().disconnect();
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        WindowUtil.getInstance().dismissWindow(true);
                        leaveOtherWangyiRoom(pos, isBeforeRoom);
                    }

                    @Override
                    public void doCancelAction() {

                    }

                }).show();
    }

    /**
     * Mutes the microphone and disables RTC, then leaves the SDK room named by the first roomNames
     * entry. roomNames is cleared on every outcome, and only success opens the room at position in
     * dataList.
     */
    protected void leaveOtherWangyiRoom(final int position, boolean isBeforeRoom) {
        try {
            String cache = CommonUtils.getFirstOrNull(AppContants.roomNames);
            AVChatManager.getInstance().setMicrophoneMute(true);
            AVChatManager.getInstance().disableRtc();
            AVChatManager.getInstance().leaveRoom2(cache, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    AppContants.roomNames.clear();
                    AppUtils.startPlayActivity(LiveTypeActivity.this, dataList.get(position).getService_ip(),
                            dataList.get(position).getService_prot(),
                            dataList.get(position).getService_id(),
                            dataList.get(position).getRoom_passwrod());

                }

                @Override
                public void onFailed(int code) {
                    AppLog.e("失败");
                    AppContants.roomNames.clear();
                    ToastUtils.showShort("加入失败");
                }

                @Override
                public void onException(Throwable exception) {
                    AppContants.roomNames.clear();
                    ToastUtils.showShort("加入失败");
                }
            });
        } catch (Exception e) {

        }
    }

    /*******************
     * 房间密码页面
     *******************/
    private void showReportAndBlack(final int position) {
        // Builds a centered password dialog that can be cancelled. The tapped position is captured
        // so the sure button can check that room's password.
        DialogPlus dialogReport = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();

        dialogReport.show();

        final EditText editPsd = (EditText) holderView.findViewById(R.id.edit_room_psd);


        holderView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                    return;
                } else {
                    // The typed text must match the room password exactly. A mismatch shows a
                    // toast and leaves the dialog open for another try.
                    if (!dataList.get(position).getRoom_passwrod().equals(editPsd.getText().toString())) {
                        ToastUtils.showShort("房间密码错误");
                        return;
                    }
                    // Any player screen already on the stack is finished before this room's player
                    // starts.
                    if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                        ActivityUtils.finishActivity(LivePlayNewActivity.class);
                    }
                    AppUtils.startPlayActivity(LiveTypeActivity.this, dataList.get(position).getService_ip(),
                            dataList.get(position).getService_prot(),
                            dataList.get(position).getService_id(),
                            dataList.get(position).getRoom_passwrod());
                    dialogReport.dismiss();
                }
            }
        });

        holderView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialogReport.dismiss());
    }

}
