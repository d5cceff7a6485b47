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
import com.elderix.tutuyue.bean.IncomeRecordResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a paged list of the user's income records, with pull-to-refresh and scroll-to-load-more.
 * initView builds the adapter and listeners, initData triggers the first fetch, and loadData's
 * callbacks hand rows to resolveData. The shared fields mPageNum, isLoadMore and isFirstLoad
 * choose the page to request, whether rows are appended or replaced, and whether an error or empty
 * reply fills the screen or only shows a toast or footer state.
 */
public class IncomeRecordActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    List<MultiItemEntity> mDataList;
    /**
     * Page to request next; it starts at 1 and grows by one after each non-empty page.
     */
    private int mPageNum = 1;
    /**
     * Set when the load-more footer fires and cleared only by refresh.
     */
    private boolean isLoadMore;
    /**
     * True until a page has been shown; only onRetry sets it again.
     */
    private boolean isFirstLoad = true;
    private ItemListAdapter mAdapter;

    @Override
    protected void initData() {
        showLoading();
        loadData();
    }

    @Override
    protected void initView() {
        setCenterTitle("收益记录");
        initRecyclerView();

    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        // Posting moves the reload to the view's next message-loop pass.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * isFirstLoad is left alone, so once a page has shown, a failed refresh toasts instead of
     * showing the retry view.
     */
    private void refresh() {
        isLoadMore = false;
        mPageNum = 1;
        loadData();
    }


    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad = true;
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("pageid", String.valueOf(mPageNum));
        // userid and pageid are signed before the sign entry is added, so parameters put after
        // this line are left out of the signature.
        map.put("sign", CommonUtils.signAfterMd5(map));

        PPHttp.get("http://api.example:8001/Api/assessmoney.aspx")
                .params(map)
                .lifeCycle(this.<List<IncomeRecordResponse>>bindUntilDestroy())
                .execute(new EduHttpCallBack<List<IncomeRecordResponse>>() {
                    @Override
                    public void onHttpSuccess(List<IncomeRecordResponse> result) {
                        // The spinner is still up because onComplete hides it afterwards; a
                        // refresh drops the old rows and resets the page to 1 before resolveData
                        // moves it to 2.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(mDataList)) {
                                mDataList.clear();
                            }
                            mPageNum = 1;
                        }
                        resolveData(result);

                    }

                    @Override
                    public void onHttpError(String code, String errorMsg) {
                        // Example: the first load fails, so the retry view shows and the flag
                        // drops; a failure after that only toasts, and a failed load-more also
                        // marks the footer failed.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(errorMsg);
                            if (isLoadMore) {
                                mAdapter.loadMoreFail();
                            }
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // Any empty reply except one to a load-more, a refresh included, shows the
                        // empty view; an empty load-more page only closes the footer.
                        if (isFirstLoad || !isLoadMore) {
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

    /**
     * A null or empty list returns early, with the page counter and view state unchanged.
     */
    private void resolveData(List<IncomeRecordResponse> response) {
        if (ObjectUtils.isEmpty(response)) {
            return;
        }
        isFirstLoad = false;
        mPageNum++;
        // Replace path for a first load or refresh; the append path adds rows through the adapter
        // only.
        if (!isLoadMore) {
            mDataList.addAll(response);
            mAdapter.setNewData(mDataList);
        } else {
            if (response.size() > 0) {
                mAdapter.addData(response);
            }
        }
        // Pages hold 20 rows: a short page of 5 ends load-more, and a full page of 20 re-arms the
        // footer to fetch the next page.
        if (response.size() < 20) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();
    }
}
