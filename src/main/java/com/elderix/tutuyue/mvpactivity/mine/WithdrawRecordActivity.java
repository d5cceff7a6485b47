/*
 * Withdrawal history list: pages of records are fetched over HTTP, appended to one shared list and
 * shown through WithdrawRecordAdapter. initData loads the first page behind a loading indicator,
 * and the adapter's load-more callback fetches later pages. pageid is the next page to request and
 * advances only after a non-empty page, while isLoadEnd is true while a load-more request is
 * pending or after an empty load-more page.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.WithdrawResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.WithdrawRecordAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//提现记录
public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private WithdrawRecordAdapter mAdapter;

    private int pageid = 1;
    private boolean isLoadEnd = false;

    private List<WithdrawResponse> datas = new ArrayList<>();

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WithdrawRecordAdapter(datas);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
        // If nothing is flagged it flags a request and fetches pageid; otherwise it ends load-more
        // at once.
        mAdapter.setOnLoadMoreListener(() -> {
            if (!isLoadEnd) {
                isLoadEnd = true;
                loadDatas(pageid);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        showLoading();
        loadDatas(pageid);
    }

    private void loadDatas(int pageid) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("pageid", String.valueOf(pageid));

        // The signature covers only userid and pageid, because it is computed before sign itself
        // is put into the map.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().drawmoney(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<WithdrawResponse>>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(List<WithdrawResponse> s) {
                        // An empty load-more page ends load-more but leaves isLoadEnd true, so
                        // later scrolls go straight to loadMoreEnd; on the initial load nothing
                        // changes and the empty view stays.
                        if (s.size() == 0) {
                            if (isLoadEnd) {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            if (isLoadEnd) {
                                mAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            // Example: page 1 returns 10 records, datas holds 10 and pageid
                            // becomes 2, so the next load-more asks for page 2.
                            datas.addAll(s);
                            WithdrawRecordActivity.this.pageid++;
                            mAdapter.setNewData(datas);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Failures clear the flag without advancing pageid, so a retry asks for
                        // the same page.
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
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
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_money;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

}
