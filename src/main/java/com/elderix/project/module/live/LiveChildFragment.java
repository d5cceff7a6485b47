/*
 * Lists live rooms for one room type, loaded page by page from a room-list endpoint, with
 * pull-to-refresh and load-more. lazyLoad picks the endpoint from the roomTypeId argument and
 * issues the first request; loadData signs the parameters, appends each non-empty page to dataList
 * and advances page, while isLoadEnd tracks load-more requests. Tapping a room either reopens the
 * room already joined, asks to leave a different joined room first, or opens the player directly
 * or after a password dialog. After a load finishes, a guide highlights one list item while the
 * isFirstEnterLive flag is still set, and dismissing it opens the room with the largest root
 * service number id.
 */
package com.elderix.project.module.live;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.bixin.R;
import com.elderix.project.common.help.ItemCourseDecoration;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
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
import com.elderix.tutuyue.utils.MyContentLinearLayoutManager;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Backing list handed to the adapter and passed back on every setNewData, so the adapter, the
     * click handlers and the guide all read this one instance.
     */
    private List<RoomListResponse> dataList = new ArrayList<>();
    private LiveRoomAdapter mAdapter;
    /**
     * Next page to request, starting at 1; advanced only after a non-empty response and reset to 1
     * by onRefresh.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending; cleared when that page arrives non-empty or the
     * request fails, and left true after an empty page so later load-more calls go straight to
     * loadMoreEnd.
     */
    private boolean isLoadEnd = false;
    /**
     * Set once views are bound and cleared by lazyLoad, so the first request runs only after
     * binding and only once.
     */
    private boolean isPrepared;

    /**
     * Set in lazyLoad and read by loadData, so loadData relies on lazyLoad having run first.
     */
    private String reqUrl;
    private String roomTypeId;

    /**
     * The type id travels in the arguments bundle; lazyLoad reads it back, and an empty id selects
     * the roomtype endpoint and leaves type_id out of the request.
     */
    public static LiveChildFragment getInstance(String typeId) {
        LiveChildFragment fragment = new LiveChildFragment();
        Bundle args = new Bundle();
        args.putString("roomTypeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        isPrepared = true;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new MyContentLinearLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new ItemCourseDecoration());
        mAdapter = new LiveRoomAdapter(dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1,null));
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(dataList == null || dataList.size() == 0 ) {
                    return;
                }

                // A room whose SDK list is empty cannot be joined, so the tap ends with a failure
                // toast.
                if(dataList.get(position).getJson_sdk_all().size()==0){
                    ToastUtils.showShort("加入失败");
                    return;
                }
                // Taps that CommonUtils.isFastClick reports as too quick are dropped.
                if(CommonUtils.isFastClick()){
                    return;
                }
                //进入房间前，判断是否在房间内
                boolean isInRoom = false;
                // The first entry of AppContants.roomNames is the room currently joined: a
                // different SDK id needs the leave dialog before entering, while the same id just
                // brings the existing player back.
                if(ObjectUtils.isNotEmpty(AppContants.roomNames)){
                    String firstSdkId = CommonUtils.getFirstOrNull(AppContants.roomNames);
                    if(!dataList.get(position).getRoom_sdk_id().equals(firstSdkId)){//进入另一个房间，先退出之前的直播间
                        showExitDialogToOther(position,false);
                        return;
                    }else{
                        isInRoom = true;
                    }
                }
                if(!isInRoom){
                    // A password of "0" means no password, so the player starts with "0" as its
                    // password argument; any other value opens the password dialog.
                    if(dataList.get(position).getRoom_passwrod().equals("0")){//不需要密码
                        AppUtils.startPlayActivity(getActivity(),dataList.get(position).getService_ip(),dataList.get(position).getService_prot(),
                                dataList.get(position).getService_id(),dataList.get(position).getRoom_passwrod());
                    }else{//需要密码
                        showReportAndBlack(position);
                    }
                }else{
                    // Rejoining the same room dismisses the floating window and reopens the player
                    // without new connection parameters.
                    WindowUtil.getInstance().dismissWindow(true);
                    ActivityUtils.startActivity(LivePlayNewActivity.class);
                }

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The first request marks a load as pending; a call arriving while the flag is
                // still set, including after an empty page, ends load-more instead of requesting
                // again.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadData(page);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    /**
     * 显示退出之前房间的对话框
     */
    private void showExitDialogToOther(int pos,boolean isAPP) {
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "", "进入这个房间将退出之前的房间?", false, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                // The exit message is sent before the socket disconnects and the old player is
                // closed first; the tapped room is entered only after the voice room has been
                // left.
                ExitChatRoomSendData sendData = new ExitChatRoomSendData(SpUtils.getString("user_ID",""));
                ChatRoomSocketManger.getInstance().send(sendData.toString());

                if(ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)){
                    ActivityUtils.finishActivity(LivePlayNewActivity.class);
                }

                WindowUtil.getInstance().dismissWindow(true);
                ChatRoomSocketManger.getInstance().disconnect();
                leaveOtherWangyiRoom(pos,isAPP);
            }
        }).show();
    }

    /**
     * 退出之前的网易聊天室
     */
    protected void leaveOtherWangyiRoom(int position,boolean isAPP) {
        // Mutes and disables RTC before leaving the room named by the first entry of roomNames;
        // every callback clears roomNames, so the next tap is treated as not being in any room.
        try {
            String firstSdkId = CommonUtils.getFirstOrNull(AppContants.roomNames);
            AVChatManager.getInstance().setMicrophoneMute(true);
            AVChatManager.getInstance().disableRtc();
            AVChatManager.getInstance().leaveRoom2(firstSdkId, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    AppContants.roomNames.clear();
                    // position is the index captured at tap time and is looked up again in
                    // dataList when the callback runs.
                    if(dataList.get(position).getRoom_passwrod().equals("0")){//不需要密码
                        AppUtils.startPlayActivity(getActivity(),dataList.get(position).getService_ip(),dataList.get(position).getService_prot(),
                                dataList.get(position).getService_id(),dataList.get(position).getRoom_passwrod());
                    }else{
                        showReportAndBlack(position);
                    }
                }

                @Override
                public void onFailed(int i) {
                    AppLog.e("失败");
                    AppContants.roomNames.clear();
                    ToastUtils.showShort("加入失败");
                }

                @Override
                public void onException(Throwable throwable) {
                    AppContants.roomNames.clear();
                    ToastUtils.showShort("加入失败");
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Password dialog for a protected room: empty input gets a prompt, a match starts the player,
     * and a mismatch keeps the dialog open so the user can retry.
     */
    private void showReportAndBlack(int position) {
        DialogPlus dialogReport = DialogPlus.newDialog(getContext())
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        EditText editPsd = holderView.findViewById(R.id.edit_room_psd);
        TextView tvSure = holderView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(editPsd.getText().toString())){
                    ToastUtils.showShort("请输入房间密码");
                    return;
                }
                // Entered text must equal the room password exactly; any running player is
                // finished before the new one starts.
                if(dataList.get(position).getRoom_passwrod().equals(editPsd.getText().toString())){
                    if(ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)){
                        ActivityUtils.finishActivity(LivePlayNewActivity.class);
                    }

                    AppUtils.startPlayActivity(getActivity(),dataList.get(position).getService_ip(),dataList.get(position).getService_prot(),
                            dataList.get(position).getService_id(),dataList.get(position).getRoom_passwrod());
                    dialogReport.dismiss();
                }else{
                    ToastUtils.showShort("房间密码错误");
                }
            }
        });
        View tvCancel = holderView.findViewById(R.id.tv_cancel);
        // Cancel only closes the dialog; nothing is entered.
        tvCancel.setOnClickListener(view->{dialogReport.dismiss();});
    }

    @Override
    protected void lazyLoad() {
        // Loads only when visible, prepared and still empty; clearing isPrepared stops later
        // visibility changes from loading again.
        if (isVisible && isPrepared && dataList.size() == 0) {
            isPrepared = false;
            Bundle arguments = getArguments();
            // With no arguments nothing is requested and reqUrl stays unset.
            if (arguments != null) {
                roomTypeId = arguments.getString("roomTypeId", "");
                if (ObjectUtils.isEmpty(roomTypeId)) {
                    reqUrl = "http://api.example:8001/Api/roomtype.aspx";
                } else {
                    reqUrl = "http://api.example:8001/Api/roomtypeone.aspx";
                }
                showLoading();
                loadData(page);
            }
        }
    }

    private void loadData(int pageId) {
        try {
            // The sign is computed over userid, pageid and the optional type_id before "sign"
            // itself is added, so it never covers its own value; for page 2 with type "5" the
            // signed map is userid, pageid=2, type_id=5.
            Map<String, String> map = new HashMap<>();
            map.put("userid", SpUtils.getString("user_ID", ""));
            map.put("pageid", String.valueOf(pageId));
            if (!ObjectUtils.isEmpty(roomTypeId)) {
                map.put("type_id", roomTypeId);
            }
            String sign = CommonUtils.signAfterMd5(map);
            map.put("sign", sign);
            Http.getHttpService().getRoomList(reqUrl, map)
                    .compose(CommonTransformer.compose())
                    .subscribe(new BaseObserver<List<RoomListResponse>>(MyApp.getAppContext()) {
                        @Override
                        protected void onError(ApiException e) {
                            // Only a failed load-more is reported to the adapter and unlocked; a
                            // failed first load or refresh leaves the list as it was.
                            if (isLoadEnd) {
                                isLoadEnd = false;
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        protected void onSuccess(List<RoomListResponse> data) {
                            // During a refresh the old rows are dropped only if the network check
                            // passes; otherwise the response is appended to the rows already
                            // shown.
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                boolean networkAvailable = NetworkUtil.isNetworkAvailable(getContext());
                                if (networkAvailable) {
                                    dataList.clear();
                                }
                            }
                            // An empty page does not advance page; on page 1 the adapter still
                            // gets the (possibly cleared) list so its empty view can appear.
                            if (data.size() == 0) {
                                //暂无更多数据
                                if (isLoadEnd) {
                                    mAdapter.loadMoreEnd();
                                }
                                if (pageId == 1) {
                                    mAdapter.setNewData(dataList);
                                }
                            } else {
                                if (isLoadEnd) {
                                    mAdapter.loadMoreComplete();
                                    isLoadEnd = false;
                                }
                                // Each non-empty page is appended and page advances, so after
                                // pages 1 and 2 page is 3 and the next load-more sends pageid=3.
                                dataList.addAll(data);
                                page = page + 1;
                                mAdapter.setNewData(dataList);
                            }
                        }

                        @Override
                        protected void onFinish() {
                            try {
                                // Runs after success or failure: stops the refresh spinner, hides
                                // loading, and offers the guide while the flag, defaulting to
                                // true, is still set.
                                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                    mRefreshLayout.setRefreshing(false);
                                }
                                hideLoading();
                                //判断是否是第一次进入直播,如果是则展示引导动画
                                boolean isFirstLogin = SPUtils.getInstance().getBoolean("isFirstEnterLive", true);
                                if (isFirstLogin) {
                                    showLiveListHelpTip();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        protected void onFail(int errCode, String errMsg) {
                            if (isLoadEnd) {
                                isLoadEnd = false;
                                mAdapter.loadMoreFail();
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 显示直播列表的帮助引导
     */
    private void showLiveListHelpTip() {
        try {
            // Posted so it runs after the adapter has laid out rows; the second visible child is
            // highlighted when there is one, otherwise the first.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (dataList != null && dataList.size() > 0) {
                        if (recyclerView == null || recyclerView.getChildCount() < 1) {
                            return;
                        }
                        View target = recyclerView.getChildAt(recyclerView.getChildCount() > 1 ? 1 : 0);
                        HighlightOptions options = new HighlightOptions.Builder()
                                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                                    @Override
                                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                                        // Draws a white dashed outline, 10 pixels wide with
                                        // 20-pixel dashes and gaps, around the highlighted item.
                                        Paint paint = new Paint();
                                        paint.setColor(Color.WHITE);
                                        paint.setStyle(Paint.Style.STROKE);
                                        paint.setStrokeWidth(10);
                                        paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                                        canvas.drawRect(rectF, paint);
                                    }
                                })
                                .build();
                        NewbieGuide.with(getActivity())
                                .setLabel("isFirstEnterLive")
                                .alwaysShow(false)//总是显示，调试时可以打开
                                .addGuidePage(
                                        GuidePage.newInstance()
                                                .addHighLightWithOptions(target, options)
                                                .setLayoutRes(R.layout.livelist_tip)
                                ).setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {

                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                //进入编号最大的直播间
                                try {
                                    if (ObjectUtils.isNotEmpty(dataList)) {
                                        // position holds the index of the largest id seen so far;
                                        // for ids 12, 30 and 7 it ends at 1. An id that fails to
                                        // parse throws, is caught, and no room is opened.
                                        int position = 0;
                                        for (int i = 0; i < dataList.size(); i++) {
                                            long curId = Long.parseLong(dataList.get(i).getRoot_service_number_id());
                                            long basicId = Long.parseLong(dataList.get(position).getRoot_service_number_id());
                                            if (curId > basicId) {
                                                position = i;
                                            }
                                        }
                                        AppUtils.startPlayActivity(getActivity(),dataList.get(position).getService_ip(),dataList.get(position).getService_prot(),
                                                dataList.get(position).getService_id(),dataList.get(position).getRoom_passwrod());
                                    }
                                }catch (Exception e){

                                }
                            }
                        })
                                .show();
                        // The flag is cleared as soon as the guide is shown, so later loads
                        // finishing in onFinish do not call the guide again.
                        SPUtils.getInstance().put("isFirstEnterLive", false);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public void onRefresh() {
        // Rows are not cleared here; loadData clears them when the first page returns, so the old
        // list stays visible until then.
        page = 1;
        loadData(page);
    }
}
