/*
 * Shows a paged two-column grid of live rooms fetched over HTTP and routes a tap on a room into
 * the player. Intent extras select the per-type endpoint; without them a general hot list is
 * loaded. initView picks the endpoint and builds the list, initData fires the first request, and
 * both pull-to-refresh and the adapter's load-more listener call loadData again. mPageNum,
 * isLoadMore and isFirstLoad are shared between these entry points and the HTTP callbacks, and
 * decide whether a response replaces or extends the list and whether an error shows the retry
 * screen or a toast.
 */
package com.elderix.project.module.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.help.ItemCourseDecoration;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.mvpactivity.live.LivePlayActivity;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveRoomAdapter;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLiveHotActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Built over mDataList itself, so clearing mDataList during a refresh also empties the rows
     * the adapter was given through setNewData.
     */
    private LiveRoomAdapter mAdapter;
    List<RoomListResponse> mDataList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * 1-based page sent as pageid; resolveData advances it after each non-empty page and refresh
     * resets it to 1.
     */
    private int mPageNum = 1;
    /**
     * True while the current request came from the load-more listener; it makes resolveData append
     * instead of replace and lets an error call loadMoreFail.
     */
    private boolean isLoadMore;
    /**
     * True until the first response of a load cycle arrives; it picks the full-screen retry or
     * empty state over a toast or load-more end. refresh and onRetry set it again.
     */
    private boolean isFirstLoad = true;

    /**
     * Sent as type_id; stays null when the activity starts without extras, and loadData then
     * leaves the parameter out.
     */
    private String mRoomTypeId;

    private String reqUrl;

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {
        // With extras the title and room type come from the caller and the per-type endpoint is
        // used; without them a fixed title and the generic endpoint are used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setCenterTitle(bundle.getString("title"));
            mRoomTypeId = bundle.getString("roomTypeId");
            reqUrl = "http://api.example:8001/Api/roomtypeone.aspx";
        } else {
            setCenterTitle("热门");
            reqUrl = "http://api.example:8001/Api/roomtype.aspx";
        }

        initRecyclerView();
    }

    @Override
    protected void initData() {
        showLoading();
        loadData();
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();

        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.app_white));
        // refresh is posted to the layout's message queue, so it runs after the refresh listener
        // has returned.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));

        //优化
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addItemDecoration(new ItemCourseDecoration());
        mAdapter = new LiveRoomAdapter(mDataList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Sets the flag before requesting, so the response for the current mPageNum is appended
        // rather than replacing the list.
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        // Taps on rows open a room, with extra steps when the user is already in one or the room
        // has a password.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean isInRoom = false;
            //加入房间
            RoomListResponse respone = (RoomListResponse) adapter.getData().get(position);
            if (ObjectUtils.isEmpty(respone)) {
                ToastUtils.showShort("加入失败");
                return;
            } else {
                // A tap that CommonUtils.isFastClick reports as too quick is dropped, so one room
                // is not opened twice.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // When roomNames holds an entry, only its first element is compared with the
                // tapped room's sdk id: a match means the user is already in that room, while any
                // other room asks to leave the current one first and stops here.
                if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                    String s = CommonUtils.getFirstOrNull(AppContants.roomNames);
                    if (respone.getRoom_sdk_id().equals(s)) {
                        isInRoom = true;
                    } else {
                        showExitDialogToOther(respone, false);
                        return;
                    }

                }

                if (!isInRoom) {
                    // A password of "0" means an open room and starts the player at once; any
                    // other value, for example "1234", goes through the password dialog.
                    if (respone.getRoom_passwrod().equals("0")) {
                        AppUtils.startPlayActivity(NewLiveHotActivity.this, respone.getService_ip(), respone.getService_prot(), respone.getService_id(), respone.getRoom_passwrod());

                    } else {
                        showReportAndBlack(respone);
                    }
                } else {
                    // Returning to the room already joined only closes the floating window and
                    // brings LivePlayNewActivity forward, without a new connection.
                    WindowUtil.getInstance().dismissWindow(true);
                    ActivityUtils.startActivity(LivePlayNewActivity.class);
                }


            }


        });

    }


    /**
     * The typed text must equal the room password exactly. Empty input or a mismatch keeps the
     * dialog open with a toast. On a match the floating window and any LivePlayNewActivity in the
     * stack are closed before the player starts for this room.
     */
    private void showReportAndBlack(RoomListResponse roomListResponse) {
        final DialogPlus dialogReport = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        EditText editPsd = holderView.findViewById(R.id.edit_room_psd);
        holderView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                    return;
                }
                if (!roomListResponse.getRoom_passwrod().equals(editPsd.getText().toString())) {
                    ToastUtils.showShort("房间密码错误");
                    return;
                }

                WindowUtil.getInstance().dismissWindow(true);
                if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                    ActivityUtils.finishActivity(LivePlayNewActivity.class);
                }
                AppUtils.startPlayActivity(NewLiveHotActivity.this, roomListResponse.getService_ip(), roomListResponse.getService_prot(), roomListResponse.getService_id(), roomListResponse.getRoom_passwrod());
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialogReport.dismiss();
        });
    }


    /**
     * Cancel does nothing, so the user stays in the current room. isBeforeRoom is only passed on
     * to leaveOtherWangyiRoom.
     */
    private void showExitDialogToOther(RoomListResponse bean, boolean isBeforeRoom) {
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "", "进入这个房间将退出之前的房间?", false, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {

                // The exit message, built from the stored user id, is sent before the socket is
                // disconnected below, so it goes out while the connection is still open.
                ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData(SpUtils.getString("user_ID", ""));
                ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString());

                if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                    ActivityUtils.finishActivity(LivePlayNewActivity.class);
                }

                WindowUtil.getInstance().dismissWindow(true);
                ChatRoomSocketManger.getInstance().disconnect();


                leaveOtherWangyiRoom(bean, isBeforeRoom);


            }
        }).show();
    }

    /**
     * Leaves the room named by the first entry of roomNames after muting the microphone and
     * disabling RTC. Only a successful leave clears roomNames and starts the player for the new
     * room. A failure code, a callback exception or an exception thrown here all end in
     * onLeaveRoomFailed.
     */
    protected void leaveOtherWangyiRoom(RoomListResponse bean, boolean isBeforeRoom) {
        try {
            String s = CommonUtils.getFirstOrNull(AppContants.roomNames);
            AVChatManager.getInstance().setMicrophoneMute(true);
            AVChatManager.getInstance().disableRtc();
            AVChatManager.getInstance().leaveRoom2(s, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    AppContants.roomNames.clear();

                    AppUtils.startPlayActivity(NewLiveHotActivity.this, bean.getService_ip(), bean.getService_prot(), bean.getService_id(), bean.getRoom_passwrod());

                }

                @Override
                public void onFailed(int i) {
                    AppLog.e("失败");
                    onLeaveRoomFailed();
                }

                @Override
                public void onException(Throwable throwable) {
                    onLeaveRoomFailed();
                }
            });
        } catch (Exception e) {
            onLeaveRoomFailed();
        }


    }

    /**
     * roomNames is cleared even on failure, so the next tap is not treated as being inside the old
     * room.
     */
    private void onLeaveRoomFailed() {
        AppContants.roomNames.clear();
        ToastUtils.showShort("加入失败");
    }

    /**
     * Resets all three flags, so the response is treated as a fresh first page that replaces the
     * list instead of extending it.
     */
    private void refresh() {
        isLoadMore = false;
        isFirstLoad = true;
        mPageNum = 1;
        loadData();
    }

    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad = true;
        loadData();
    }

    /**
     * sign is computed from the map after userid, pageid and the optional type_id are in it, so it
     * must be added last to cover every other parameter.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("pageid", String.valueOf(mPageNum));
        if (!ObjectUtils.isEmpty(mRoomTypeId)) params.put("type_id", mRoomTypeId);
        params.put("sign", CommonUtils.signAfterMd5(params));


        // bindUntilDestroy ties the request to the activity's lifecycle, so it is bound to end
        // when the activity is destroyed.
        PPHttp.get(reqUrl)
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<RoomListResponse>>() {
                    @Override
                    public void onHttpSuccess(List<RoomListResponse> t) {
                        // During a pull-to-refresh the old rows are cleared before resolveData
                        // adds the new ones. mPageNum is set to 1 here, and resolveData then moves
                        // it to 2.
                        if (null != refreshLayout && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(mDataList)) mDataList.clear();
                            mPageNum = 1;//防止fresh时分页混乱
                        }
                        isFirstLoad = false;
                        resolveData(t);
                    }


                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        // The first failure of a cycle shows the full-screen retry. Later failures
                        // show the server message as a toast and mark a pending load-more as
                        // failed so it can be tried again.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(errorMsg);
                            if (isLoadMore) mAdapter.loadMoreFail();
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty first response shows the empty screen. An empty later page just
                        // ends load-more, which also covers a next page that does not exist.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showEmpty();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }


                    @Override
                    public void onComplete() {
                        // Stops the refresh spinner after both success and error, so it cannot
                        // keep spinning after a failed refresh.
                        if (null != refreshLayout && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * An empty list returns without moving mPageNum. A full page has 20 rows: with mPageNum 1 and
     * 20 rows the list is set, mPageNum becomes 2 and more can load; a next page of 7 rows is
     * appended, mPageNum becomes 3 and load-more ends.
     */
    private void resolveData(List<RoomListResponse> data) {
        if (ObjectUtils.isEmpty(data)) return;
        mPageNum++;
        if (!isLoadMore) {
            // Rows go into the shared mDataList, which is then handed to the adapter as its whole
            // data set.
            mDataList.addAll(data);
            mAdapter.setNewData(mDataList);
        } else {
            if (data.size() > 0) {
                mAdapter.addData(data);
            }
        }
        if (data.size() < 20) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();
    }


    /**
     * Uses the same password dialog and checks as showReportAndBlack. On a match it passes the
     * whole room object as "data" to LivePlayActivity instead of going through
     * AppUtils.startPlayActivity, and it does not close LivePlayNewActivity.
     */
    private void showEditRoomPsd(RoomListResponse roomListResponse) {
        final DialogPlus dialogReport = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        EditText editPsd = holderView.findViewById(R.id.edit_room_psd);
        holderView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                    return;
                }
                if (!roomListResponse.getRoom_passwrod().equals(editPsd.getText().toString())) {
                    ToastUtils.showShort("房间密码错误");

                    return;
                }

                WindowUtil.getInstance().dismissWindow(true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", roomListResponse);
                ActivityUtils.startActivity(bundle, LivePlayActivity.class);
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialogReport.dismiss();
        });

    }
}
