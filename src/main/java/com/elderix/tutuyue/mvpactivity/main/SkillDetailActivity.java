/*
 * Lists the service skills of one type, passed in as a TypeBean extra, and loads them page by page
 * from the typeData call. initView reads the type and builds the adapter over dataList,
 * initListener wires pull-to-refresh, load-more and row clicks, and initData starts the first
 * load. Every load goes through loadDatas, whose onSuccess either replaces or extends dataList
 * depending on isLoadMore, and advances page only when a non-empty page came back.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.SkillDetailAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The providers of one skill type ("typeDetailData"), paged; a row opens the provider's skill.
 */
public class SkillDetailActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private SkillDetailAdapter mAdapter;
    /**
     * The adapter is handed this same list, so clearing or adding here changes what the rows show.
     */
    private final List<ServiceSkill> dataList = new ArrayList<>();
    private TypeBean typeBean;
    /**
     * Next page to request, starting at 1; refresh resets it and a non-empty result advances it.
     */
    private int page = 1;
    /**
     * False makes the next successful result replace the list; true appends to it.
     */
    private boolean isLoadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_detail_b;
    }

    @Override
    protected void initView() {
        typeBean = getIntent().getParcelableExtra("typeDetailData");
        ActivityTitle title = findViewById(R.id.skill_title);
        if (typeBean != null) {
            title.setTitle(typeBean.getGroup_key());
        }
        refreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SkillDetailAdapter(dataList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Refresh starts again from page 1 and replaces the list; the spinner is turned off in
        // onFinish.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            isLoadMore = false;
            loadDatas();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadDatas();
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row position indexes dataList directly to pick the skill whose ids go to the
            // detail screen.
            ServiceSkill skill = dataList.get(position);
            Intent intent = new Intent(this, SkillUserDetailActivity.class);
            intent.putExtra("skill_id", skill.getSkillId());
            intent.putExtra("skill_base_id", skill.getSkill_base_id());
            intent.putExtra("user_id", skill.getUser_all_id());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // Without a type there is no type_id to send, so nothing is loaded and only a toast is
        // shown.
        if (typeBean == null) {
            toast("跳转失败，请检查网络！");
            return;
        }
        showLoading();
        loadDatas();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    private void loadDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("pageid", String.valueOf(page));
        map.put("type_id", String.valueOf(typeBean.getType_id()));
        // The signature is computed last, over the three entries already in the map, so a
        // parameter added after this line is left out of it.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().typeData(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> data) {
                        // Example: a refresh at page 1 that returns ten items clears the list,
                        // adds ten rows and sets page to 2; a later load-more that returns nothing
                        // keeps those rows and page 2, and marks the end.
                        if (!isLoadMore) {
                            dataList.clear();
                        }
                        if (data == null || data.size() == 0) {
                            mAdapter.setNewData(dataList);
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        dataList.addAll(data);
                        page++;
                        mAdapter.setNewData(dataList);
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    protected void onFail(int resultCode, String message) {
                        // A failed page leaves dataList and page as they were, so the next
                        // load-more asks for the same page again.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onFinish() {
                        // Closes both the loading dialog shown by initData and the pull-to-refresh
                        // spinner, since either may have started this load.
                        hideLoading();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
