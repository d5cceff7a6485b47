/*
 * Lists the red packets the user has sent, under a header showing the total count and amount.
 * initWidget sets up the adapter and header, then starts the first page request and the totals
 * request side by side; later pages come from the adapter's load-more listener. isLoadEnd is set
 * when a load-more request is issued, and it is cleared when a page with rows arrives or a request
 * fails. After an empty page it stays set, so further load-more requests end at once without a
 * network call. pageId moves forward only after a page with rows.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.SendPkgData;
import com.elderix.tutuyue.bean.SendTotalData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.SendRedPkgAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendRedPkgFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * Next page to request, starting at 1.
     */
    private int pageId = 1;

    private SendRedPkgAdapter mAdapter;
    /**
     * Handed to the adapter at construction; after every non-empty page, setNewData is called
     * again with this same list.
     */
    private List<SendPkgData> mDataList = new ArrayList<>();
    private TextView mTvCount;
    private TextView mTvJinbi;

    private boolean isLoadEnd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_red_pkg;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initWidget(View view) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SendRedPkgAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated without a parent, then added as an adapter header so it scrolls with the rows.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.view_head_red_pkg, null);
        mTvCount = (TextView) headView.findViewById(R.id.tv_count);
        mTvJinbi = (TextView) headView.findViewById(R.id.tv_jinbi);
        mAdapter.addHeaderView(headView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                if (!isLoadEnd) {
                    // Setting the flag before the request marks a load-more in progress. The
                    // callbacks below check it to decide whether to touch the adapter's load-more
                    // state.
                    isLoadEnd = true;
                    loadDatas(pageId);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRecyclerView);
        showLoading();
        loadDatas(pageId);
        loadSendTotal();
    }

    private void loadSendTotal() {
        Map<String,String> params = new HashMap<>();
        String userId = SpUtils.getString("user_ID", "");
        params.put("userid", userId);
        // Only userid is signed here, since this request has no page parameter.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().getSendTotal(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<SendTotalData>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(SendTotalData data) {
                        // The count is inserted into the sentence. Errors and failures leave the
                        // header text unchanged.
                        mTvCount.setText(String.format("共发出%s个红包", data.getSend_count_redbag()));
                        mTvJinbi.setText(data.getSend_money__bag());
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
        Map<String,String> params = new HashMap<>();
        String userId = SpUtils.getString("user_ID", "");
        params.put("userid", userId);
        params.put("pageid", String.valueOf(pageNum));
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().getSendPkgList(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<SendPkgData>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<SendPkgData> data) {
                        // An empty page ends load-more only when it answered a load-more request;
                        // on the first page it just shows the empty list.
                        if (data.size() == 0) {
                            //提示无数据了
                            if (isLoadEnd) {
                                mAdapter.loadMoreEnd();
                            }
                            if (pageId == 1){
                                mAdapter.setNewData(mDataList);
                            }
                        } else {
                            if (isLoadEnd) {
                                mAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            mDataList.addAll(data);
                            // For example, a first page of 10 rows leaves mDataList holding 10
                            // items and pageId at 2.
                            pageId = pageId + 1;
                            mAdapter.setNewData(mDataList);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failure on the first page touches only the loading view, which
                        // onFinish hides in every case.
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
                        hideLoading();
                    }
                });

    }

    @Override
    protected View getContentView() {
        return null;
    }
}
