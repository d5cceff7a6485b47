/*
 * Shows the signed-in user's orders in a pull-to-refresh list and opens the detail screen for a
 * tapped order. initView puts an adapter over the shared datas list and registers this activity as
 * the refresh and item-click listener. initData shows the loading view and calls loadDatas, which
 * sends a signed request for the user's orders. On success the results are added to datas, and the
 * list is cleared first only during a pull-to-refresh with the network up. onFinish stops the
 * spinner and hides the loading view whatever the outcome, and onRefresh simply runs loadDatas
 * again.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.MyOrderListAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *功能描述：我的-我的订单-列表
 */
public class MyOrderListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;

    private MyOrderListAdapter mAdapter;
    /**
     * Single backing list shared by the adapter, loadDatas and onItemClick; the adapter positions
     * index straight into it.
     */
    private List<OrderListResponse> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initData() {
        showLoading();
        loadDatas();
    }

    private void loadDatas() {
        // userid comes from SpUtils, or "" when nothing is stored; sign is computed while the map
        // holds only userid and is put in afterwards.
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);
        Http.getHttpService().orderList(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<OrderListResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<OrderListResponse> data) {
                        // Clearing only happens while the refresh spinner is showing and the
                        // network is available. For example, refreshing with 5 orders shown and 3
                        // returned leaves 3, while the first load appends to the empty list.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            if (NetworkUtil.isNetworkAvailable(MyOrderListActivity.this)) {
                                datas.clear();
                            }
                        }
                        datas.addAll(data);
                        // The adapter is handed the same datas list it was built with, so this
                        // call refreshes the display with the new contents.
                        mAdapter.setNewData(datas);
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFinish() {
                        // The spinner reset is wrapped in try so that hideLoading below always
                        // runs.
                        try {
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {

                        }
                        hideLoading();
                    }
                });

    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps datas itself rather than a copy; that is why onSuccess can refill
        // datas and call setNewData on it.
        mAdapter = new MyOrderListAdapter(datas);
        // The inflated empty layout is shown while the list has no items, including while the
        // first request is still in flight.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The only guard is a non-empty list. The order id is turned into a string by
        // concatenating it with "" before it goes into the bundle.
        if (datas != null && datas.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", "" + datas.get(position).getOrder_id());
            goActivity(OrderDetailActivity.class, bundle);
        }

    }

    @Override
    public void onRefresh() {
        // The spinner is already showing at this point, so onSuccess replaces the list instead of
        // appending to it.
        loadDatas();
    }
}
