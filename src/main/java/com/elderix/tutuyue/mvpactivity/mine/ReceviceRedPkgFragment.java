/*
 * Shows the user's received red packets as a paged list under a header that holds the received
 * count and coin total. initWidget builds the list and header, then sends the first page request
 * and the totals request side by side. The adapter's load-more callback fetches later pages
 * through loadDatas. The fields pageId, mDataList and isLoadEnd carry the paging state between a
 * request and its callbacks. Each request signs its parameter map with CommonUtils.signAfterMd5
 * once the other entries are in place.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ReceivcePkgData;
import com.elderix.tutuyue.bean.ReceivceTotalData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.ReceviceRedPkgAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Received red packet list, with a header that shows the total count and amount.
 */
public class ReceviceRedPkgFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    /**
     * Next page to request, starting at 1. It advances only after a page returns items, so a page
     * that fails is retried with the same number.
     */
    private int pageId = 1;
    private ReceviceRedPkgAdapter mAdapter;
    private final List<ReceivcePkgData> mDataList = new ArrayList<>();
    private TextView mTvCount;
    private TextView mTvJinbi;
    /**
     * True while a load-more request is pending, which lets the callbacks tell a load-more reply
     * from the first load. An empty page leaves it set, so every later load-more trigger calls
     * loadMoreEnd and sends no request.
     */
    private boolean isLoadEnd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recevice_red_pkg_b;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initWidget(View view) {
        mRecyclerView = view.findViewById(R.id.recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReceviceRedPkgAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.view_head_red_pkg, null);
        mTvCount = headView.findViewById(R.id.tv_count);
        mTvJinbi = headView.findViewById(R.id.tv_jinbi);
        // The header is added to the adapter, so it scrolls as the first row above the packet
        // items.
        mAdapter.addHeaderView(headView);
        mAdapter.setOnLoadMoreListener(() -> {
            // Only one load-more request runs at a time. A trigger while one is pending ends the
            // footer instead of sending a second request.
            if (!isLoadEnd) {
                isLoadEnd = true;
                loadDatas(pageId);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);
        // The first page and the totals are requested together. Only the list request hides the
        // loading view, in its onFinish.
        showLoading();
        loadDatas(pageId);
        loadReceiveTotal();
    }

    private void loadReceiveTotal() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        // The sign is computed over the map before the map holds "sign", so every parameter that
        // must be signed has to be put before this line.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().getReceivceTotal(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<ReceivceTotalData>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(ReceivceTotalData data) {
                        // For example, a count of 3 shows 共收到3个红包. If the request fails, the
                        // header keeps its layout text, because the error callbacks do nothing.
                        mTvCount.setText(String.format("共收到%s个红包", data.getAccpet_count_redbag()));
                        mTvJinbi.setText(data.getMoney_accpet_bag());
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFail(int code, String errorMsg) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    private void loadDatas(int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("pageid", String.valueOf(pageNum));
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().getReceivcePkgList(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ReceivcePkgData>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ReceivcePkgData> data) {
                        // Empty page: on a load-more it ends the footer; on the first load (pageId
                        // still 1) it shows the empty list.
                        if (data == null || data.size() == 0) {
                            if (isLoadEnd) {
                                mAdapter.loadMoreEnd();
                            }
                            if (pageId == 1) {
                                mAdapter.setNewData(mDataList);
                            }
                        } else {
                            // Non-empty page, for example 10 items from page 1: the footer is
                            // completed if this was a load-more, the items are appended, pageId
                            // becomes 2 and the adapter is refreshed with the grown list.
                            if (isLoadEnd) {
                                mAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            mDataList.addAll(data);
                            pageId = pageId + 1;
                            mAdapter.setNewData(mDataList);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed load-more marks the footer as failed and clears the flag, so
                        // the next trigger retries the same pageId. A failed first load changes
                        // nothing.
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFail(int code, String errorMsg) {
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Runs for every list reply, on success and on failure alike.
                        hideLoading();
                    }
                });
    }

    @Override
    protected View getContentView() {
        return null;
    }
}
