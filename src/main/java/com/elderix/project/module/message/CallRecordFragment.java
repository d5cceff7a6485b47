/*
 * Shows one paged list of call records for the tab type given at creation, and lets the user open
 * a record, rate a call or call the other party again. Data comes from a signed GET request, one
 * page per call, with pageId advancing after each non-empty page. Pull-to-refresh resets to page 1
 * and load-more appends. Pressing the call button stores the counterpart in fields and asks the
 * socket whether the call may go ahead. The audio call itself starts later, when a CallOther event
 * arrives, which CallRecordActivity posts on a success status.
 */
package com.elderix.project.module.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.CallRecordData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.CallOther;
import com.elderix.tutuyue.mvpactivity.messages.CallDetailActivity;
import com.elderix.tutuyue.mvpactivity.messages.CommentCallActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.AVChatKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallRecordFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Next page to request; starts at 1, goes up only after a non-empty page, and is reset to 1 by
     * refresh.
     */
    private int pageId = 1;
    /**
     * While true, errors and empty results replace the whole page with retry or empty views;
     * afterwards they only affect the load-more footer.
     */
    private boolean isFirstLoad = true;
    private ItemListAdapter mAdapter;
    /**
     * Set by the load-more listener and cleared only by refresh; decides whether results replace
     * the list or are appended to it.
     */
    private boolean isLoadMore;
    /**
     * Backing list for first and refreshed loads; cleared when a refresh succeeds.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    /**
     * Tab type from 1 to 4, read from the arguments; 4 switches the row button from calling to
     * rating.
     */
    private int type;
    /**
     * Pending call target, set on a button press and cleared once a CallOther event has placed the
     * call. The three fields below hold its nickname, avatar and price.
     */
    private String callid;
    private String calllNickName;
    private String callHeadUrl;
    private String priceCall;

    /**
     * The type travels in the arguments so it survives fragment recreation; it is read back in
     * onLazyInitView.
     */
    public static CallRecordFragment getInstance(int type) {
        CallRecordFragment fragment = new CallRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void updateConfig(FragmentConfig config) {
        config.setOpenEventBus(true);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Without arguments nothing is loaded and the loading view stays; the type defaults to 1
        // if the key is missing.
        showLoading();
        AppLog.e("onLazyInitView");
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 1);
            loadData();
        }
    }


    private void initRecyclerView() {
        // Refresh goes through post, so it runs on a later pass of the main thread after the
        // listener returns.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));

        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests the current pageId and marks the results for appending.
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();

        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only CallRecordData rows open details; the record is passed serialized under the key
            // enity.
            if (mAdapter.getData().get(position) instanceof CallRecordData) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("enity", (CallRecordData) adapter.getData().get(position));
                ActivityUtils.startActivity(bundle, CallDetailActivity.class);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_state) {
                    // On the type 4 tab the button opens the rating screen, and only when the
                    // current user is the record's userid_see side.
                    if (type == 4) {
                        if (mAdapter.getData().get(position) instanceof CallRecordData) {
                            if (ObjectUtils.equals(((CallRecordData) adapter.getData().get(position)).getUserid_see(), UserManager.getInstance().getUserId())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("chat_id", ((CallRecordData) adapter.getData().get(position)).getCall_one_id());
                                bundle.putString("accept_userid", ((CallRecordData) adapter.getData().get(position)).getSee_userid());
                                bundle.putString("accept_userheadurl", ((CallRecordData) adapter.getData().get(position)).getUser_pic());
                                bundle.putString("accept_namenick", ((CallRecordData) adapter.getData().get(position)).getAccpet_name_nike());
                                ActivityUtils.startActivity(bundle, CommentCallActivity.class);
                            }
                        }
                    } else {//呼叫
                        String stateUserid = "";
                        if (mAdapter.getData().get(position) instanceof CallRecordData) {
                            // The counterpart depends on which side the current user is on. As
                            // userid_see, the other party is see_userid with the accept name and
                            // user_pic; otherwise it is userid_see with the sender's name and
                            // picture.
                            if (ObjectUtils.equals(((CallRecordData) adapter.getData().get(position)).getUserid_see(), UserManager.getInstance().getUserId())) {
                                stateUserid = ((CallRecordData) adapter.getData().get(position)).getSee_userid();
                                calllNickName = ((CallRecordData) adapter.getData().get(position)).getAccpet_name_nike();
                                callHeadUrl = ((CallRecordData) adapter.getData().get(position)).getUser_pic();
                                priceCall = ((CallRecordData) adapter.getData().get(position)).getCall_pric();
                            } else {
                                stateUserid = ((CallRecordData) adapter.getData().get(position)).getUserid_see();
                                calllNickName = ((CallRecordData) adapter.getData().get(position)).getSend_name_nike();
                                callHeadUrl = ((CallRecordData) adapter.getData().get(position)).getSend_user_pic();
                                priceCall = ((CallRecordData) adapter.getData().get(position)).getCall_pric();
                            }
                            // callid is stored before the balance check and stays set until a
                            // CallOther event consumes it.
                            callid = stateUserid;
                            try {
                                // With the isFuli flag set, the balance check is skipped.
                                if (SPUtils.getInstance().getBoolean("isFuli", false)) {
                                    SocketApi.canCall(stateUserid);
                                } else {
                                    // The balance must be strictly greater than the call price:
                                    // goldTotal 5 with price 5 shows the recharge dialog, while 6
                                    // with price 5 asks to call. A non-numeric balance or price
                                    // throws, and the catch below ends the click with nothing
                                    // shown.
                                    if (Double.parseDouble(SpUtils.getString("goldTotal", "0")) <= Double.parseDouble(((CallRecordData) adapter.getData().get(position)).getCall_pric())) {
                                        showRechargeDialog();
                                    } else {
                                        SocketApi.canCall(stateUserid);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

        });
    }

    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "余额不足",
                "当前拨打余额不足1分钟，请立即充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallOther callOther) {
        // Every subscribed page receives the event; a page with no pending target ignores it.
        if (TextUtils.isEmpty(callid)) {
            return;
        }
        UserData userData = UserManager.getInstance().getUserData();
        // Starts an audio call to the stored counterpart with the stored price. It passes the
        // current user's nickname and picture, or empty strings when no user data is loaded.
        AVChatKit.outgoingCall(getContext(), callid, calllNickName, callHeadUrl, AVChatType.AUDIO.getValue(), 1,
                userData != null ? CommonUtils.isNull(userData.getName_nike()) : "",
                userData != null ? CommonUtils.isNull(userData.getUser_pic()) : "", priceCall);
        // Clearing the target means a repeated CallOther event does not dial again.
        callid = null;
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Restoring isFirstLoad means another failure shows the retry view again instead of a
        // toast.
        isFirstLoad = true;
        loadData();
    }


    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(pageId));
        map.put("typeid", String.valueOf(type));
        // The signature is computed over userid, pageid and typeid, before sign itself is added to
        // the map.
        map.put("sign", CommonUtils.signAfterMd5(map));
        ((Request) PPHttp.get("Api/sound_call/calltelallbrow.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy()))
                .execute(new EduHttpCallBack<List<CallRecordData>>() {
                    @Override
                    public void onHttpSuccess(List<CallRecordData> details) {
                        // On a pull-to-refresh the old rows are dropped, so resolveData rebuilds
                        // the list from page 1.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(datas)) {
                                datas.clear();
                            }
                            pageId = 1;
                        }
                        resolveData(details);
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        // A first-load failure clears isFirstLoad, so the next failure is reported
                        // as a toast and a failed footer instead.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(errorMessage);
                            mAdapter.loadMoreFail();
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty first load shows the empty view; an empty later page ends
                        // load-more.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showEmpty();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-to-refresh spinner once the request has completed.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }

                    }
                });
    }

    private void resolveData(List<CallRecordData> list) {
        // An empty list returns before pageId moves, so the same page is requested again next
        // time.
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        isFirstLoad = false;
        pageId++;
        for (int i = 0; i < list.size(); i++) {
            // Each record is tagged with this tab's type before display.
            list.get(i).setType(type);
        }
        // First and refreshed loads go through datas and replace the adapter content; load-more
        // pages are appended directly.
        if (!isLoadMore) {
            datas.addAll(list);
            mAdapter.setNewData(datas);
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        // Pages hold up to 20 records: a page of 12 ends load-more, while exactly 20 allows
        // another request.
        if (list.size() < 20) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();
    }


    private void refresh() {
        // Resets paging state so the response replaces the list instead of being appended.
        isLoadMore = false;
        isFirstLoad = true;
        pageId = 1;
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

}
