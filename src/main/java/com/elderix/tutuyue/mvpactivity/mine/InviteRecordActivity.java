/*
 * Lists the users this account has invited. initView sets up a RecyclerView with ItemListAdapter,
 * turns off pull-to-refresh and starts a single signed GET request. The callback fills the adapter
 * or switches to the empty, retry or content state. isFirstLoad decides whether an error shows the
 * full retry view or only a toast, and onRetry resets it before loading again.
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
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.InviteRecordData;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRecordActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private ItemListAdapter mAdapter;
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setCenterTitle("邀请记录");
        // Pull-to-refresh is off; reloading happens only through onRetry.
        refreshLayout.setEnabled(false);
        mAdapter = new ItemListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        showLoading();
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The sign is computed over params before it is added, so the hash covers only userid;
        // userid comes from SharedPreferences and is empty if absent.
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("sign", CommonUtils.signAfterMd5(params));
        ((Request) PPHttp.get("http://api.invite.example:8001/Api/user_referrer/user_referrer.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy()))
                .execute(new EduHttpCallBack<List<InviteRecordData>>() {
                    @Override
                    public void onHttpSuccess(List<InviteRecordData> inviteRecordData) {
                        // A null or empty list shows the empty state and leaves isFirstLoad
                        // unchanged.
                        if (ObjectUtils.isEmpty(inviteRecordData)) {
                            showEmpty();
                            return;
                        }
                        isFirstLoad = false;
                        // Rows build up in mDataList, which nothing here clears, and setNewData
                        // gives the adapter that same list.
                        mDataList.addAll(inviteRecordData);
                        mAdapter.setNewData(mDataList);
                        showContent();


                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        // The first failure shows the retry view and clears the flag; later
                        // failures show the message as a toast and return to the content state.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(msg);
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        showEmpty();
                    }
                });
    }

    /**
     * Stays true until the first non-empty success or the first error; onRetry sets it back so a
     * failed retry shows the retry view again.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad = true;
        loadData();
    }
}
