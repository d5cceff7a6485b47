/*
 * Shows the signed-in user's recharge history as a paged list with pull-to-refresh and
 * scroll-to-load-more. initData shows the loading view and calls loadData. refresh, onRetry and
 * the adapter's load-more listener each set or reset the shared flags (mPageNum, isLoadMore,
 * isFirstLoad) and then call loadData again. Each successful response goes to resolveData, which
 * merges rows, advances the page and tells the adapter whether more pages may follow. The error
 * and empty callbacks choose between the full-screen retry or empty views and the adapter's
 * load-more states.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.RechargeRecordResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter on results that are not load-more; it is cleared on
     * refresh and when the first page is retried.
     */
    List<MultiItemEntity> mDataList;

    /**
     * Next page to request, starting at 1; only resolveData advances it, and only after a
     * non-empty page.
     */
    private int mPageNum = 1;
    private ItemListAdapter mAdapter;
    /**
     * Set by the load-more listener and reset only by refresh(), so it decides in resolveData
     * whether rows go through adapter.addData or into mDataList.
     */
    private boolean isLoadMore;
    /**
     * While true, a failure or empty result replaces the whole screen with the retry or empty view
     * instead of a toast or a load-more state.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        showLoading();
        loadData();
    }

    @Override
    protected void initView() {
        setCenterTitle("充值记录");
        initRecyclerView();
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        // Posting runs refresh on a later pass of the main thread rather than inside the swipe
        // callback.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::refresh));
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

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
        // Only a failed first page discards the rows, so retrying a later page keeps what is
        // already shown.
        if (mPageNum == 1) {
            mDataList.clear();
        }
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("pageid", String.valueOf(mPageNum));
        // The signature is computed over userid and pageid before sign itself is added to the map.
        String sign = CommonUtils.signAfterMd5(params);
        params.put("sign", sign);
        String url = "http://app-host.example:8001/Api/rushmoney.aspx";
       PPHttp.get(url)
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<RechargeRecordResponse>>() {
                    @Override
                    public void onHttpSuccess(List<RechargeRecordResponse> data) {
                        // A still-spinning refresh layout marks this as a pull-to-refresh answer,
                        // so the old rows are dropped and the page reset before the new first page
                        // is merged in.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(mDataList)) {
                                mDataList.clear();
                            }
                            mPageNum = 1;
                        }
                        resolveData(data);
                    }

                    @Override
                    public void onHttpError(String s, String msg) {
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(msg);
                            if (isLoadMore) {
                                mAdapter.loadMoreFail();
                            }
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showEmpty();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void resolveData(List<RechargeRecordResponse> data) {
        // An empty list changes nothing here; empty responses are handled by onHttpSuccessEmpty.
        if (ObjectUtils.isEmpty(data)) return;

        mPageNum++;
        if (!isLoadMore) {
            mDataList.addAll(data);
            mAdapter.setNewData(mDataList);
        } else {
            if (data.size() > 0)
                mAdapter.addData(data);
        }

        // A page of fewer than 20 rows is treated as the last. For example, 20 rows leave
        // load-more enabled with mPageNum moved on, while 7 rows end it.
        if (data.size() < 20) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        isFirstLoad = false;
        showContent();
    }
}
