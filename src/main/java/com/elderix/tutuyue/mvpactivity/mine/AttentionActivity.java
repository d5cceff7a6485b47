/*
 * Loads the signed-in user's follow or fan list over HTTP and shows it in a pull-to-refresh list.
 * initView picks the title and endpoint from the "type" extra, wires the adapter and refresh, then
 * starts the first load. loadData is shared by the first load, pull-to-refresh and onRetry. Each
 * response replaces the contents of datas, the adapter's backing list, and isFirstLoad decides
 * whether a failure shows the retry page or a toast.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.AttentionResponse;
import com.elderix.tutuyue.mvpactivity.mine.adapter.AttentionAdapter;
import com.elderix.tutuyue.url.UrlHelper;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My follows ("type" 1) or my fans ("type" 2). A row opens that user's page.
 */
public class AttentionActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private AttentionAdapter mAdapter;
    private final List<AttentionResponse> datas = new ArrayList<>();
    /**
     * Defaults to 1; any value other than 2, or a missing extra, gives the follow list.
     */
    private int type = 1;
    /**
     * Endpoint chosen in initView from type and used by every loadData call.
     */
    private String reqUrl;
    /**
     * True until the first response; onRetry sets it again so that a repeated failure shows the
     * retry page instead of a toast.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type", 1);
        }
        if (type == 2) {
            setCenterTitle("我的粉丝");
            reqUrl = UrlHelper.FANS_URL;
        } else {
            setCenterTitle("我的关注");
            reqUrl = UrlHelper.ATTENTION_URL;
        }
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AttentionAdapter(datas);
        recyclerView.setAdapter(mAdapter);
        // The position indexes datas directly, which works because the adapter was built on this
        // same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AttentionResponse item = datas.get(position);
            // userid_see follows see_userid.
            int userId = type == 2 ? item.getUserid_see() : item.getSee_userid();
            // The chosen id goes to the profile screen as a decimal string; for example, 1024
            // becomes "1024".
            CommonUtils.goPersonMain(this, String.valueOf(userId));
        });
        // The load is posted to the layout's message queue instead of being run inside the refresh
        // callback.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::loadData));
        // The first request starts under the loading view; the callbacks replace it with content,
        // the empty page or the retry page.
        showLoading();
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        // The sign is computed from the map as it stands, so it covers only userid; any param put
        // after this line is left out of it.
        params.put("sign", CommonUtils.signAfterMd5(params));
        ((Request) PPHttp.get(reqUrl)
                .params(params)
                .lifeCycle(bindUntilDestroy()))
                .execute(new EduHttpCallBack<List<AttentionResponse>>() {
                    @Override
                    public void onHttpSuccess(List<AttentionResponse> result) {
                        // Every callback first stops the refresh spinner, whether or not the load
                        // came from a pull.
                        stopRefresh();
                        isFirstLoad = false;
                        // Old rows are cleared even for an empty result, so stale entries never
                        // sit next to the empty page.
                        datas.clear();
                        if (ObjectUtils.isEmpty(result)) {
                            mAdapter.setNewData(datas);
                            showEmpty();
                            return;
                        }
                        datas.addAll(result);
                        mAdapter.setNewData(datas);
                        showContent();
                    }

                    @Override
                    public void onHttpError(String errCode, String errMsg) {
                        stopRefresh();
                        // The first failure shows the retry page because there are no rows to
                        // keep; later failures toast the message and keep the rows already shown.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showRetry();
                        } else {
                            ToastUtils.showShort(errMsg);
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        stopRefresh();
                        datas.clear();
                        mAdapter.setNewData(datas);
                        showEmpty();
                    }
                });
    }

    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onRetry() {
        // Resets isFirstLoad so that, if this retry fails too, the retry page appears again.
        showLoading();
        isFirstLoad = true;
        loadData();
    }
}
