/*
 * Shows a pull-to-refresh list of browse records in one of two modes chosen by the "type" extra.
 * Type 0 lists visitors and resets a stored recent-visitor tip count; any other value lists the
 * user's own browsing. initView reads the extra, sets up the list and starts loadData, which sends
 * a signed GET with the stored user id and passes results through resolveData into the shared
 * datas list, ending with a bottom marker. On success, finishRefresh empties datas before new rows
 * are appended, so each refresh replaces the list rather than growing it.
 */
package com.elderix.project.module.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.model.ListBottomData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.BrowseResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private String reqUrl;
    private int type;
    /**
     * The same list object is handed to the adapter; it is emptied in finishRefresh and refilled
     * in resolveData.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    private ItemListAdapter mAdapter;
    /**
     * Decides between the retry screen and a toast on error; it turns false after the first
     * non-empty success or the first error, and onRetry sets it back to true.
     */
    private boolean isFirstLoad = true;


    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, the title, list and request are never set up, so the screen stays as the
        // layout left it.
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            if (type == 0) {
                setCenterTitle("最近来访");
                reqUrl = "http://api.example:8001/Api/commbrow.aspx";
                SPUtils.getInstance().put("recentNewsTipCount",0);
            } else {
                setCenterTitle("浏览足迹");
                reqUrl = "http://api.example:8001/Api/browse.aspx";
            }

            initRecyclerView();
            showLoading();
            loadData();
        }
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        // The signature is computed before the sign key is added, so it covers only the userid
        // entry.
        params.put("sign", CommonUtils.signAfterMd5(params));

        ((Request) PPHttp.get(reqUrl)
                .params(params)
                .lifeCycle(bindUntilDestroy()))
                .execute(new EduHttpCallBack<List<BrowseResponse>>() {
                    @Override
                    public void onHttpSuccess(List<BrowseResponse> result) {
                        // Clearing runs before resolveData appends: with 3 old rows plus the
                        // marker and a 2-item reply, the list ends as 2 rows plus a new marker, 3
                        // entries in all.
                        finishRefresh(true);
                        resolveData(result);
                    }

                    @Override
                    public void onHttpError(String errCode, String errMsg) {
                        finishRefresh(false);
                        // Only the first failure shows the retry screen; later failures keep the
                        // existing rows visible and show the error message as a toast.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(errMsg);
                            showContent();
                        }

                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // Passes false so datas is not cleared; the old rows stay in the list
                        // object while the empty view is shown.
                        finishRefresh(false);
                        showEmpty();
                    }
                });
    }

    private void resolveData(List<BrowseResponse> result) {

        // An empty result leaves isFirstLoad unchanged, so a later error can still show the retry
        // screen.
        if (ObjectUtils.isEmpty(result)) {
            showEmpty();
            return;
        }

        isFirstLoad = false;

        for (int i = 0; i < result.size(); i++) {
            BrowseResponse response = result.get(i);
            // Stamps the page mode onto every item before it is added to the shared list.
            response.setType(type);
        }

        datas.addAll(result);
        for (int i = 0; i < datas.size(); i++) {

        }
        // The marker is always the last entry, and item clicks ignore it because it is not a
        // BrowseResponse.
        datas.add(new ListBottomData());
        mAdapter.setNewData(datas);
        showContent();
    }

    private void initRecyclerView() {
        // Posting defers the reload to a later pass of the UI thread instead of running it inside
        // the refresh callback.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(
                this::refresh));

        mAdapter = new ItemListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only BrowseResponse rows open a profile: type 0 takes the id from getUserid_see, and
            // any other type takes it from getSee_userid.
            if(mAdapter.getData().get(position) instanceof BrowseResponse){
                if(type == 0){
                    CommonUtils.goPersonMain(this,((BrowseResponse) adapter.getData().get(position)).getUserid_see());
                }else {
                    CommonUtils.goPersonMain(this,((BrowseResponse) adapter.getData().get(position)).getSee_userid());
                }
            }
        });
    }

    private void refresh() {
        loadData();
    }


    @Override
    protected void onRetry() {
        showLoading();
        // Reset so that a failed retry shows the retry screen again instead of a toast.
        isFirstLoad = true;
        loadData();
    }

    private void finishRefresh(boolean isSuccess) {
        if (!ObjectUtils.isEmpty(refreshLayout)) {
            // Old rows are dropped only when the new request succeeded, so a failed refresh leaves
            // the current list intact.
            if (!ObjectUtils.isEmpty(datas) && isSuccess)
                datas.clear();
            refreshLayout.setRefreshing(false);
        }
    }

}
